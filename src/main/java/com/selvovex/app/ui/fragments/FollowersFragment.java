/*
 * Shows a pageable list of users for one userID, as a fragment driven by
 * FollowersFragmentViewModel. bindData resolves userID once and creates the view model with it,
 * then setupRecycler connects the adapter to the view model's users list. A swipe calls
 * getUsersFromServer with the swipe layout, and scrolling down to the end of the list calls
 * loadMore. Unlike FollowingFragment, onCreateView asks for no fetch itself. Tapping a user only
 * writes a log line.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.FragmentFollowersBinding;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.interfaces.OnRecyclerItemClick;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.ui.recycler.adapters.TmpFollowingRecyclerAdapter;
import com.selvovex.app.viewmodels.fragment.FollowersFragmentViewModel;
import com.webianks.library.PopupBubble;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a list of users for userID. userID must be set through newInstance or setUserID before the
 * view is created, because bindData reads it once.
 */
public class FollowersFragment extends CommonFragment<FollowersFragmentViewModel> {
    /**
     * This tag is posted in a ManageFragmentChangeEvent each time the view is created.
     */
    public static final String TAG = "FollowersFragment";

    private FragmentFollowersBinding binding;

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
    private String userID;

    /**
     * set new fragment instance with inject data to transfer
     */
    public static Fragment newInstance(String userID) {
        // The id is stored under "id", the key bindData reads when setUserID was not called.
        Fragment fragment = new FollowersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", userID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //create binding instance
        bindData(inflater, container);
        // This runs after bindData because the adapter reads viewModel.users, which needs the view
        // model to exist.
        setupRecycler();

        // The change event is posted after the binding and list are set up.
        EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG));
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    /**
     * add recycler on UI for users list
     */
    private void setupRecycler() {
        // The adapter holds the view model's users list, so the view model's updates to that list
        // reach this adapter.
        adapter = new TmpFollowingRecyclerAdapter(viewModel.users);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The two-argument getColor exists only from API 23 (M), and older devices use the
            // deprecated single-argument form.
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
        } else {
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        }
        // A pull reloads the user list through onRefreshListener.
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_followers, container, false);
        // A userID set earlier wins over the argument. With neither present, userID stays null and
        // the view model is built with null.
        if (userID == null && getArguments() != null) {
            userID = getArguments().getString("id");
        }
        // A fresh view model is created with each view, so a refresh or paging state from an
        // earlier view is not kept.
        viewModel = new FollowersFragmentViewModel(getActivity(), userID);
        binding.setViewModel(viewModel);
        // Bindings are applied now rather than on the next frame, so the layout reflects the view
        // model before the view is returned.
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


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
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

                // With 8 rows laid out, the first at position 12 and 20 items in total, 8 + 12 >=
                // 20, so loadMore runs.
                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    viewModel.loadMore();
                }
            }
        }
    };


    /**
     * These are written only by the scroll listener, which recomputes all three before the
     * comparison.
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
            // The swipe layout shows its own spinner, so this only passes the layout along with
            // the reload.
            viewModel.getUsersFromServer(binding.swipeRefresh);
        }
    };

    public String getUserID() {
        return userID;
    }

    /**
     * A value set here is read only by bindData, so it has no effect on a view that already
     * exists.
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }


}
