/*
 * Shows the user's notifications as a list that loads more as you scroll and refreshes on a swipe.
 * onCreateView binds the layout, builds the view model and requests a first page and a server
 * load. It then wires the RecyclerView, whose adapter shares the view model's notifications
 * collection. It also starts the notifications provider's synchronization if it isn't already
 * running and clears that provider's counter. Scrolling to the bottom calls loadMore, a swipe
 * refetches, and the menu items mark all notifications read or clear them.
 */
package com.selvovex.app.ui.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.FragmentNotificationsBinding;
import com.selvovex.app.dataproviders.firebase.NotificationsMainBudgyDataProvider;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.interfaces.OnRecyclerItemClick;
import com.selvovex.app.ui.activities.MainActivity;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.ui.recycler.adapters.NotificationsRecyclerAdapter;
import com.selvovex.app.viewmodels.fragment.NotificationsFragmentViewModel;
import com.webianks.library.PopupBubble;

import org.greenrobot.eventbus.EventBus;

public class NotificationsFragment extends CommonFragment<NotificationsFragmentViewModel>{

    public static final String TAG = "NotificationsFragment";

    private FragmentNotificationsBinding binding;

    private LinearLayoutManager recyclerLayoutManager;

    private NotificationsRecyclerAdapter adapter;

    /**
     * Scratch values written by the scroll listener on each downward scroll and read only inside
     * it.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;



    private OnRecyclerItemClick showUserDetails = new OnRecyclerItemClick() {
        @Override
        public void onClick(int position, View v) {
            // The adapter reports the clicked row's position, and the view model acts on the
            // notification at that index.
            viewModel.notyMakeAction(position);
        }
    };


    /**
     * Stores the phrase under "searchPhrase" in the arguments; nothing in this class reads it
     * back.
     */
    public static Fragment newInstance(String searchPhrase) {
        Fragment f = new NotificationsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("searchPhrase", searchPhrase);

        f.setArguments(bundle);

        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first: it creates viewModel, which the following calls and setupRecycler use.
        bindData(inflater, container);
        viewModel.loadMore();
        setupRecycler();

        EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG));

        // The first load passes null as the refresh layout, whereas the swipe handler passes
        // binding.swipeRefresh.
        viewModel.getUsersFromServer(null);
        // Without this flag the framework does not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);

        // Starts synchronization only when the provider reports it is not already synchronizing,
        // so a second visit does not start it again.
        if (NotificationsMainBudgyDataProvider.getInstance().inSynchronization.get()) {
            NotificationsMainBudgyDataProvider.getInstance();
        } else {
            NotificationsMainBudgyDataProvider.getInstance().startSynchronization();
            NotificationsMainBudgyDataProvider.getInstance();
        }
        // Runs on every view creation, whether or not synchronization was just started.
        NotificationsMainBudgyDataProvider.getInstance().clearCounter();

        return binding.getRoot();
    }


    private void setupRecycler() {
        // The adapter is given the view model's notifications collection directly, so it shows
        // whatever the view model puts there.
        adapter = new NotificationsRecyclerAdapter(viewModel.notifications);

        //checking SDK for refresher color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getColor(int, Theme) needs API 23 (M); older devices use the single-argument form.
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
        } else {
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        }

        binding.swipeRefresh.setOnRefreshListener(onRefreshListener);

        recyclerLayoutManager = new LinearLayoutManager(getContext());
        // Shows binding.emptySeed in place of the list while the adapter has no items.
        binding.recyclerviewSearchProfiles.setEmptyView(binding.emptySeed);
        binding.recyclerviewSearchProfiles.setLayoutManager(recyclerLayoutManager);
        binding.recyclerviewSearchProfiles.setAdapter(adapter);
        binding.recyclerviewSearchProfiles.addOnScrollListener(onListScrollListener);
        adapter.setOnRecyclerItemClick(showUserDetails);

    }

    private RecyclerView.OnScrollListener onListScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Upward scrolls (dy < 0) and horizontal-only scrolls (dy == 0) never trigger paging.
            if(dy > 0) //check for scroll down
            {
                visibleItemCount = recyclerLayoutManager.getChildCount();
                totalItemCount = recyclerLayoutManager.getItemCount();
                pastVisiblesItems = recyclerLayoutManager.findFirstVisibleItemPosition();

                // With 5 rows on screen, the first at position 15 and 20 items in total, 5 + 15 =
                // 20 >= 20, so the last row is visible and another page is requested. This can
                // fire again on later scroll events before the new page arrives.
                if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                {
                    viewModel.loadMore();
                }
            }
        }
    };

    private PopupBubble.PopupBubbleClickListener popupBubbleClickListener = new PopupBubble.PopupBubbleClickListener() {
        @Override
        public void bubbleClicked(Context context) {
            binding.swipeRefresh.setRefreshing(true);
            viewModel.getUsersFromServer(binding.swipeRefresh);
        }
    };

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Passes the refresh layout to the view model, unlike the first load in onCreateView,
            // which passes null.
            viewModel.getUsersFromServer(binding.swipeRefresh);
        }
    };

    private void bindData(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_notifications, container, false);
        // getActivity() must be a MainActivity here; any other host throws ClassCastException.
        viewModel = new NotificationsFragmentViewModel((MainActivity) getActivity());
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
    }

    public NotificationsFragment() {
        // Required empty constructor
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items already in the shared menu, for example those of the activity, so only
        // this screen's items appear.
        menu.clear();
        inflater.inflate(R.menu.menu_notifications, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            case R.id.action_read:
                viewModel.readAll();
                break;
            case R.id.action_clear:
                viewModel.clearAll();
                break;
            default:
                break;
        }
        // The selected action has already run; the return value comes from the superclass, so this
        // method never reports the item as consumed itself.
        return super.onOptionsItemSelected(item);
    }
}
