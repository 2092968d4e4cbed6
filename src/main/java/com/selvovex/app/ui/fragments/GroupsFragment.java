/*
 * Shows the user's groups in a list with pull-to-refresh, backed by a GroupsFragmentViewModel
 * obtained from ViewModelProviders through a factory that takes the activity. onCreateView posts a
 * fragment-change event, inflates and binds the layout, and wires the recycler, popup bubble and
 * refresh listeners. It then hands the view model callbacks for the name field and for hiding the
 * keyboard, and requests the groups. Each onResume requests them again with the spinner shown.
 * Between onStart and onStop the fragment watches the shared new-clips counter: it reloads at once
 * when the list is at its top, and otherwise shows a bubble. Scrolling down to the last item asks
 * the view model for more.
 */
package com.selvovex.app.ui.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableLong;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.FragmentGroupsBinding;
import com.selvovex.app.dataproviders.firebase.GroupTimelineInvalidatorDataProvider;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.interfaces.OnRecyclerItemClick;
import com.selvovex.app.ui.activities.base.CommonActivity;
import com.selvovex.app.ui.fragments.base.CommonArchFragment;
import com.selvovex.app.ui.recycler.adapters.GroupsRecyclerAdapter;
import com.selvovex.app.utility.listeners.OnKaybordAction;
import com.selvovex.app.viewmodels.fragment.GroupsFragmentViewModel;
import com.selvovex.app.viewmodels.fragment.GroupsFragmentViewModelFactory;
import com.webianks.library.PopupBubble;

import org.greenrobot.eventbus.EventBus;

/**
 * Groups fragment
 *
 * Handle logic and user actions for a group list.
 *
 * ViewModel {@link GroupsFragmentViewModel}
 *
 */
public class GroupsFragment extends CommonArchFragment<GroupsFragmentViewModel> {
    /**
     * Sent in ManageFragmentChangeEvent each time the view is created.
     */
    public static final String TAG = "GroupsFragment";

    private FragmentGroupsBinding binding;

    private LinearLayoutManager recyclerLayoutManager;

    private GroupsRecyclerAdapter adapter;

    /**
     * Scratch values rewritten on every downward scroll event; they carry no state between events.
     */
    int pastVisiblesItems;
    int visibleItemCount;
    int totalItemCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Posted before the layout exists, so subscribers hear of the fragment before any data is
        // requested.
        EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG));

        bindData(inflater, container);

        // init must follow bindData: it reads viewModel.groups for the adapter and the views from
        // binding.
        init();

        // Lets the view model clear or read the name field and hide the keyboard without holding
        // views itself.
        viewModel.setOnNameClear(onNameClear);
        viewModel.setOnKaybordAction(onKaybordAction);

        // The first request passes no refresh layout. onResume, which runs after this, requests
        // again with one.
        viewModel.getFromServer(null);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner is turned on by hand here because, unlike a pull gesture, resuming does not
        // start it.
        binding.swipeRefresh.setRefreshing(true);
        viewModel.getFromServer(binding.swipeRefresh);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The counter lives in a singleton, so the callback is added in onStart and removed in
        // onStop. This keeps a stopped fragment from reacting to it.
        GroupTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.addOnPropertyChangedCallback(onCounterChangeSize);
    }

    @Override
    public void onStop() {
        super.onStop();
        GroupTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.removeOnPropertyChangedCallback(onCounterChangeSize);
    }

    /**
     * Bind layout to view model
     */
    private void bindData(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_groups, container, false);

        viewModel = new GroupsFragmentViewModel(getActivity());
        // The factory is needed because the view model's constructor takes the activity.
        // setContext then gives the provided instance the current activity.
        viewModel = ViewModelProviders.of(this, new GroupsFragmentViewModelFactory(getActivity())).get(GroupsFragmentViewModel.class);
        viewModel.setContext(getActivity());

        binding.setViewModel(viewModel);
    }

    /**
     * Init UI, setup listeners, pre filling views
     */
    private void init() {
        adapter = new GroupsRecyclerAdapter(viewModel.groups);

        // getColor(int, Theme) exists only from API 23 (M), so older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
        } else {
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        }

        binding.swipeRefresh.setOnRefreshListener(onRefreshListener);

        recyclerLayoutManager = new LinearLayoutManager(this.getContext());
        binding.recyclerviewList.setEmptyView(binding.empty);
        binding.recyclerviewList.setLayoutManager(recyclerLayoutManager);
        binding.recyclerviewList.setAdapter(adapter);
        binding.recyclerviewList.addOnScrollListener(onListScrollListener);

        // Attaching the bubble to the recycler ties its display to that list.
        binding.popupBubble.setRecyclerView(binding.recyclerviewList);
        binding.popupBubble.setPopupBubbleListener(popupBubbleClickListener);
        binding.popupBubble.withAnimation(true);

        adapter.setOnRecyclerItemClick(showSeedDetails);
    }

    /**
     * Show pupup bubble when new data preparing in ViewModel
     */
    public void showBubble(long size) {
        // binding is null until onCreateView runs, and the call then does nothing.
        if (binding != null) {

            // Default text, kept for a size of 0 or below. A size of 1 gives "New seed" and a size
            // of 5 gives "5 new seeds".
            binding.popupBubble.updateText("New seeds");

            if (size == 1) {
                binding.popupBubble.updateText("New seed");
            }

            if (size > 1) {
                binding.popupBubble.updateText(size + " new seeds");
            }

            binding.popupBubble.show();
        }
    }

    /**
     * Syncs the tapped group first, then opens its timeline, both by adapter position.
     */
    private OnRecyclerItemClick showSeedDetails = new OnRecyclerItemClick() {
        @Override
        public void onClick(int position, View view) {
                viewModel.synchroGroup(position);
                viewModel.showGroupTimeline(position);
        }
    };

    /**
     * Handle scroll action of recycler
     *
     */
    private RecyclerView.OnScrollListener onListScrollListener
            = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // Upward scrolls never trigger paging.
            if (dy > 0) //check for scroll down
            {
                visibleItemCount = recyclerLayoutManager.getChildCount();
                totalItemCount = recyclerLayoutManager.getItemCount();
                pastVisiblesItems = recyclerLayoutManager.findFirstVisibleItemPosition();

                // Example: 4 children shown, first visible position 16, 20 items in total, so 4 +
                // 16 >= 20 and loadMore runs. It can run on several scroll events in a row while
                // the end stays in view.
                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    viewModel.loadMore();
                }
            }
        }
    };

    /**
     * Observer of the count of new seeds in the user's groups, added between onStart and onStop
     */
    private ObservableLong.OnPropertyChangedCallback onCounterChangeSize = new ObservableLong.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {

            ObservableLong counter = (ObservableLong) sender;

            // A counter of zero is ignored.
            if (counter.get() > 0) {
                LinearLayoutManager recyclerLayoutManager = (LinearLayoutManager) binding.recyclerviewList.getLayoutManager();

                // The position is 0 at the top and -1 when no item is fully visible, as with an
                // empty list. Both reload at once. Any other position shows the bubble instead of
                // moving the list under the user.
                int position = recyclerLayoutManager.findFirstCompletelyVisibleItemPosition();

                if (position <= 0) {
                    binding.swipeRefresh.setRefreshing(true);
                    viewModel.getFromServer(binding.swipeRefresh);
                } else
                    showBubble(counter.get());
            }
        }
    };

    /**
     * Pupup bubble click listener
     */
    private PopupBubble.PopupBubbleClickListener popupBubbleClickListener = new PopupBubble.PopupBubbleClickListener() {
        @Override
        public void bubbleClicked(Context context) {
            // A bubble tap turns on the spinner itself before reloading, as no pull gesture
            // started it.
            binding.swipeRefresh.setRefreshing(true);
            viewModel.getFromServer(binding.swipeRefresh);
        }
    };

    /**
     * Recycler refresh click listener
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A pull already shows the spinner, so only the bubble is hidden before reloading.
            binding.popupBubble.hide();
            viewModel.getFromServer(binding.swipeRefresh);
        }
    };

    /**
     * Keyboard hide action listener
     */
    private OnKaybordAction onKaybordAction = new OnKaybordAction() {
        // Casts the host to CommonActivity. Any other host throws ClassCastException.
        @Override
        public void hide() {
            ((CommonActivity)getActivity()).hideKeyboard();
        }
    };

    /**
     * Group name field listener
     */
    private GroupsFragmentViewModel.OnNameChange onNameClear = new GroupsFragmentViewModel.OnNameChange() {
        @Override
        public void clear() {
            // Empties the group name field when the view model asks.
            binding.edittextName.setText("");
        }

        @Override
        public void setName() {
            // Copies the field's current text into the view model's groupName.
            viewModel.groupName.set(binding.edittextName.getText().toString());
        }
    };
}
