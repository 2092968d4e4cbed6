/*
 * Shows a swipe-to-refresh, paged list of clips from a view model, with a popup bubble that
 * announces new clips counted by a shared invalidator provider. onCreateView creates the binding
 * and view model, hands the arguments to the view model and wires the recycler, adapter and
 * listeners. Each resume reloads the list. A manual pull, a bubble tap or a counter change near
 * the top also reloads through getClipsFromServer, always passing the same SwipeRefreshLayout.
 * Counter and EventBus listening are limited to the span between onStart and onStop, and tapping
 * an item posts a fragment change event with a shared-element transition.
 */
package com.selvovex.app.ui.fragments.categories;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableLong;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.FragmentTimelineBinding;
import com.selvovex.app.dataproviders.firebase.categories.SchoolTimelineInvalidatorDataProvider;
import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.interfaces.OnRecyclerItemClick;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.fragments.SeedDetailsFragment;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.ui.recycler.adapters.SeedRecyclerAdapter;
import com.selvovex.app.ui.recycler.decorators.VerticalSpacingDecorator;
import com.selvovex.app.viewmodels.fragment.categories.SchoolListFragmentViewModel;
import com.webianks.library.PopupBubble;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SchoolListFragment extends CommonFragment<SchoolListFragmentViewModel>{

    public final static String TAG = "SchoolListFragment";
    private FragmentTimelineBinding binding;
    private SeedRecyclerAdapter adapter;
    private LinearLayoutManager recyclerLayoutManager;
    /**
     * Written only inside the scroll listener on downward scrolls and read nowhere else.
     */
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;

    /**
     * Both values travel in the argument bundle under "seedListType" and "user" and reach the view
     * model through setupSeedListData in onCreateView.
     */
    public static Fragment newInstance(int seedListType, String user){
        Bundle bundle = new Bundle();
        bundle.putInt("seedListType", seedListType);
        bundle.putString("user", user);
        Fragment fragment = new SchoolListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding and the view model are created here, so this must come before
        // setupSeedListData and init, which use the view model and its seedList.
        bindData(inflater, container);
        EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG));
        viewModel.setupSeedListData(getArguments());
        init();
        setHasOptionsMenu(true);
        // The spinner starts in the refreshing state before any reload is requested.
        binding.swipeRefresh.setRefreshing(true);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail screen refetches the list.
        binding.swipeRefresh.setRefreshing(true);
        viewModel.getClipsFromServer(binding.swipeRefresh);
    }

    private void bindData(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_timeline, container, false);
        viewModel = new SchoolListFragmentViewModel(getActivity());
    }

    private void init(){
        adapter = new SeedRecyclerAdapter(viewModel.seedList);
        int spacing = (int)getResources().getDimension(R.dimen.small_spacing);
        // getColor(int, Theme) is available only from API 23, and older releases fall back to the
        // one-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
        }else{
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        }
        binding.swipeRefresh.setOnRefreshListener(onRefreshListener);
        recyclerLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerviewTimeline.setEmptyView(binding.emptySeed);
        binding.recyclerviewTimeline.setLayoutManager(recyclerLayoutManager);
        binding.recyclerviewTimeline.addItemDecoration(new VerticalSpacingDecorator(spacing, true));
        binding.recyclerviewTimeline.setAdapter(adapter);
        binding.recyclerviewTimeline.addOnScrollListener(onListScrollListener);
        binding.popupBubble.setRecyclerView(binding.recyclerviewTimeline);
        binding.popupBubble.setPopupBubbleListener(popupBubbleClickListener);
        binding.popupBubble.withAnimation(true);
        adapter.setOnRecyclerItemClick(showSeedDetails);
    }

    private RecyclerView.OnScrollListener onListScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy){
            // Upward scrolls are ignored. For example, with 4 visible rows starting at position 8
            // out of 12 items, 4 + 8 >= 12 triggers loadMore. The check runs again on every
            // downward scroll event at the end of the list.
            if (dy > 0){
                visibleItemCount = recyclerLayoutManager.getChildCount();
                totalItemCount = recyclerLayoutManager.getItemCount();
                pastVisiblesItems = recyclerLayoutManager.findFirstVisibleItemPosition();
                // only list type 1 loads further pages when the end is reached
                if (viewModel.listType == 1){
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        viewModel.loadMore();
                    }
                }
            }
        }
    };

    private OnRecyclerItemClick showSeedDetails = new OnRecyclerItemClick() {
        @Override
        public void onClick(int position, View view) {
            // A tap whose position is past the end of seedList, for example after a reload
            // shortened it, is dropped.
            if (position < viewModel.seedList.size()) {
                SeedDetailsFragment fragment = SeedDetailsFragment.newInstance(null, viewModel.seedList.get(position), 0);
                ChangeFragmentEvent event = new ChangeFragmentEvent(fragment, true, "SeedDetailsFragment");
                addSharedElementTransitionIfPossible(view, fragment, event);
                EventBus.getDefault().post(event);
            }
        }
    };

    private Observable.OnPropertyChangedCallback onCounterChangeSize = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            ObservableLong observableLong = (ObservableLong)observable;
            // Only a positive count acts. With pos > 0, the user is reading further down, so the
            // list is left in place and the bubble shows the count. With pos 0 at the top, or -1
            // when no row is fully visible such as an empty list, the list reloads directly.
            if (observableLong.get() > 0){
                LinearLayoutManager layoutManager =  (LinearLayoutManager)binding.recyclerviewTimeline.getLayoutManager();
                int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (pos > 0)
                    showBubble(observableLong.get());
                else {
                    binding.swipeRefresh.setRefreshing(true);
                    viewModel.getClipsFromServer(binding.swipeRefresh);
                }
            }
        }
    };

    private PopupBubble.PopupBubbleClickListener popupBubbleClickListener = new PopupBubble.PopupBubbleClickListener() {
        @Override
        public void bubbleClicked(Context context) {
            binding.swipeRefresh.setRefreshing(true);
            viewModel.getClipsFromServer(binding.swipeRefresh);
        }
    };

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The spinner is already showing from the pull, so only the bubble is hidden before
            // reloading.
            binding.popupBubble.hide();
            viewModel.getClipsFromServer(binding.swipeRefresh);
        }
    };

    /**
     * Example texts: size 1 gives "New seed", size 5 gives "5 new seeds", and size 0 or less
     * leaves "New seeds". Nothing happens while the binding is still null.
     */
    public void showBubble(long size){
        if (binding != null) {
            binding.popupBubble.updateText("New seeds");
            if (size == 1){
                binding.popupBubble.updateText("New seed");
            }
            if (size > 1){
                binding.popupBubble.updateText(size+" new seeds");
            }
            binding.popupBubble.show();
        }
    }

    private void addSharedElementTransitionIfPossible(View sharedView, Fragment fragment, ChangeFragmentEvent event){
        // On API levels below 21 nothing is attached, and the event goes out without a transition
        // pair. Otherwise one ChangeBounds and ChangeTransform set is the detail fragment's
        // shared-element enter and return transition, both fragments fade, and the event carries
        // the tapped view with its transition name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String transitionName = ViewCompat.getTransitionName(sharedView);
            TransitionSet enterTransitionSet = new TransitionSet();
            enterTransitionSet.addTransition(new ChangeBounds());
            enterTransitionSet.addTransition(new ChangeTransform());
            setExitTransition(new Fade());
            fragment.setSharedElementEnterTransition(enterTransitionSet);
            fragment.setEnterTransition(new Fade());
            fragment.setSharedElementReturnTransition(enterTransitionSet);
            event.setTransitionPair(new Pair<>(sharedView, transitionName));
        }
    }

    /**
     * EventBus delivers posted Clip objects here only between register in onStart and unregister
     * in onStop, and each opens a bottom sheet through the view model.
     */
    @Subscribe
    public void requestSeedBottomSheet(Clip mData){
        viewModel.showSeedBottomSheet(mData, getChildFragmentManager());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The add and remove calls use the same callback instance, so the provider singleton no
        // longer references this fragment after onStop. Counter and bus events therefore arrive
        // only while the fragment is started.
        SchoolTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.addOnPropertyChangedCallback(onCounterChangeSize);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        SchoolTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.removeOnPropertyChangedCallback(onCounterChangeSize);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            getActivity().onBackPressed();
        }
        // false is returned for every item, home included, so the selection is never reported as
        // consumed.
        return false;
    }

}
