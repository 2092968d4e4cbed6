/*
 * Shows a pageable list of users for userID, as a fragment driven by FollowingFragmentViewModel.
 * userID has to be put in the public field or set through setUserID before the view is created,
 * because bindData reads it once and no arguments are read. onCreateView builds the binding and
 * view model, connects the adapter to the view model's users list and asks for the first load.
 * Swipes call getUsersFromServer, scrolling down to the end of the list calls loadMore, and a
 * tapped user is only logged.
 */
package com.selvovex.app.ui.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.FragmentFollowingBinding;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.interfaces.OnRecyclerItemClick;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.ui.recycler.adapters.TmpFollowingRecyclerAdapter;
import com.selvovex.app.viewmodels.fragment.FollowingFragmentViewModel;
import com.webianks.library.PopupBubble;

import org.greenrobot.eventbus.EventBus;

public class FollowingFragment extends CommonFragment<FollowingFragmentViewModel> {
    /**
     * This tag is posted in a ManageFragmentChangeEvent each time the view is created.
     */
    public static final String TAG = "FollowingFragment";

    private FragmentFollowingBinding binding;

    /**
     * layout manager for RecyclerView
     */
    private LinearLayoutManager recyclerLayoutManager;

    /**
     * adapter for users list
     */
    private TmpFollowingRecyclerAdapter adapter;

    /**
     * injected userID
     */
    public String userID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //create binding instance
        bindData(inflater, container);
        // This must follow bindData because the adapter reads viewModel.users.
        setupRecycler();

        EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG));

        // The first load passes null, where the swipe refresh passes its layout.
        viewModel.getUsersFromServer(null);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }


    /**
     * add recycler on UI for users list
     */
    private void setupRecycler() {
        // The adapter shares the view model's users list, so updates the view model makes to it
        // reach the list.
        adapter = new TmpFollowingRecyclerAdapter(viewModel.users);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The two-argument getColor exists only from API 23 (M), so older devices use the
            // single-argument form.
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
        } else {
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        }

        // A pull reloads the users through onRefreshListener.
        binding.swipeRefresh.setOnRefreshListener(onRefreshListener);
        //set linear layout manager
        recyclerLayoutManager = new LinearLayoutManager(getContext());
        // binding.emptySeed is registered as the list's empty view.
        binding.recyclerviewSearchProfiles.setEmptyView(binding.emptySeed);
        binding.recyclerviewSearchProfiles.setLayoutManager(recyclerLayoutManager);
        // assign adapter to recycler view
        binding.recyclerviewSearchProfiles.setAdapter(adapter);
        // Paging is driven by this listener, which calls loadMore near the end of the list.
        binding.recyclerviewSearchProfiles.addOnScrollListener(onListScrollListener);

        // Taps on users go to showUserDetails, which only logs them.
        adapter.setOnRecyclerItemClick(showUserDetails);
    }

    /**
     * displays the data using binding and view model
     *
     * @param inflater  LayoutInflater
     * @param container ViewGroup
     */
    private void bindData(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_following, container, false);
        // userID is read only here, so a value set after view creation is not used, and an unset
        // field gives the view model null.
        viewModel = new FollowingFragmentViewModel(getActivity(), userID);
        binding.setViewModel(viewModel);
        // Bindings are applied at once so the returned view already shows view model state.
        binding.executePendingBindings();
    }


    /* *********************************************************************************************
     TOOLBAR MENU ( ? - for now only exit from this fragment)
     ******************************************************************************************** */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menu_empty is inflated for this screen, and the home arrow is handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    /* *********************************************************************************************
     LISTENERS
     ******************************************************************************************** */

    /**
     * user item click, only logged for now
     */
    private OnRecyclerItemClick showUserDetails = new OnRecyclerItemClick() {
        // The tapped index and view are ignored, and only a log line is written.
        @Override
        public void onClick(int index, View action) {
            // TO-DO
            Log.e("TO_DO", "on click on user obj");
        }
    };

    /**
     * load more records on scroll
     */
    private RecyclerView.OnScrollListener onListScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only downward scrolls (dy > 0) are checked for paging.
            if (dy > 0) //check for scroll down
            {
                visibleItemCount = recyclerLayoutManager.getChildCount();
                totalItemCount = recyclerLayoutManager.getItemCount();
                pastVisiblesItems = recyclerLayoutManager.findFirstVisibleItemPosition();

                // With 6 rows laid out, the first at position 14 and 20 items in total, 6 + 14 >=
                // 20, so loadMore runs.
                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    viewModel.loadMore();
                }
            }
        }
    };


    /**
     * Only the scroll listener writes these, recomputing all three on each downward scroll.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;


    /**
     * popup bubble click event callback
     */
    private PopupBubble.PopupBubbleClickListener popupBubbleClickListener = new PopupBubble.PopupBubbleClickListener() {
        // The spinner is started by hand because the reload does not come from a swipe, and the
        // layout goes to getUsersFromServer.
        @Override
        public void bubbleClicked(Context context) {
            binding.swipeRefresh.setRefreshing(true);
            viewModel.getUsersFromServer(binding.swipeRefresh);
        }
    };

    /**
     * reload users on swipe refresh
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The swipe layout already shows its own spinner, so the layout is simply passed along
            // with the reload.
            viewModel.getUsersFromServer(binding.swipeRefresh);
        }
    };

    public String getUserID() {
        return userID;
    }

    /**
     * This only has an effect before onCreateView, when bindData reads userID.
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
