/*
 * Shows one scrolling list of seeds (clips) in one of several modes chosen by the "seedListType"
 * argument: a timeline (type 1), or a user's clips (type 2 and any other value). onCreateView
 * builds the binding and view model, hands the arguments to the view model, wires the
 * RecyclerView, and fetches from the server when the relevant cache is empty. Refreshes come from
 * the swipe gesture, a popup bubble, onResume, or, for the timeline only, a shared new-clips
 * counter that is observed between onStart and onStop. Tapping an item posts an EventBus event
 * that opens a detail fragment, and EventBus Clip events open a bottom sheet.
 */
package com.selvovex.app.ui.fragments;

import android.arch.lifecycle.ViewModelProviders;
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
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.FragmentTimelineBinding;
import com.selvovex.app.dataproviders.firebase.TimelineInvalidatorDataProvider;
import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.interfaces.OnRecyclerItemClick;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.fragments.base.CommonArchFragment;
import com.selvovex.app.ui.recycler.adapters.SeedRecyclerAdapter;
import com.selvovex.app.ui.recycler.decorators.VerticalSpacingDecorator;
import com.selvovex.app.viewmodels.fragment.SeedListFragmentViewModel;
import com.selvovex.app.viewmodels.fragment.SeedListFragmentViewModelFactory;
import com.webianks.library.PopupBubble;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Seed list functionality:
 * <p>
 * Timeline, user seeds and user public seeds.
 */

public class SeedListFragment extends CommonArchFragment<SeedListFragmentViewModel> {

    public final static String TAG = "SeedListFragment";
    public final static String TAG_TIMELINE = "TimelineFragment";
    public final static String TAG_USER_SEEDS = "UserSeedsFragment";

    private FragmentTimelineBinding binding;
    private LinearLayoutManager recyclerLayoutManager;
    private SeedRecyclerAdapter adapter;
    /**
     * Written only by the scroll listener on downward scrolls, to test whether the last loaded
     * item has come into view.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;

    /**
     * Opens the detail screen for the tapped seed. A position at or past the current seedList size
     * is ignored, so a click on a row that no longer exists posts nothing.
     */
    private OnRecyclerItemClick showSeedDetails = new OnRecyclerItemClick() {
        @Override
        public void onClick(int position, View itemView) {

            if (position < viewModel.seedList.size()) {
                SeedDetailsFragment fragment = SeedDetailsFragment.newInstance(null, viewModel.seedList.get(position), 0);
                ChangeFragmentEvent changeFragmentEvent = new ChangeFragmentEvent(fragment, true, "SeedDetailsFragment");
                addSharedElementTransitionIfPossible(itemView, fragment, changeFragmentEvent);
                EventBus.getDefault().post(changeFragmentEvent);
            }
        }
    };

    private RecyclerView.OnScrollListener onListScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // Upward or purely horizontal scrolls (dy <= 0) never trigger paging.
            if (dy > 0) //check for scroll down
            {
                visibleItemCount = recyclerLayoutManager.getChildCount();
                totalItemCount = recyclerLayoutManager.getItemCount();
                pastVisiblesItems = recyclerLayoutManager.findFirstVisibleItemPosition();

                if (viewModel.listType == 1) {
                    // Example: 5 rows on screen, first visible index 15 and 20 items in total
                    // gives 5 + 15 >= 20, so the next page is requested. Only the timeline
                    // (listType 1) pages this way.
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                        viewModel.loadMore();
                    }
                }
            }
        }
    };

    /**
     * Reacts to changes of the shared new-clips counter, which onStart registers only for the
     * timeline. A size of 0 or less does nothing.
     */
    private Observable.OnPropertyChangedCallback onCounterChangeSize = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            ObservableLong size = (ObservableLong) observable;
            if (size.get() > 0) {

                int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) binding.recyclerviewTimeline.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // When the list is scrolled away from the top, the bubble announces the new count
                // instead of reloading. When the first row is fully visible, the list refreshes at
                // once with the spinner shown.
                if (firstCompletelyVisibleItemPosition > 0) {
                    showBubble(size.get());
                } else {
                    binding.swipeRefresh.setRefreshing(true);
                    viewModel.getClipsFromServer(binding.swipeRefresh);
                }
            }
        }
    };

    /**
     * A bubble tap runs the same server refresh as a pull-to-refresh, but it turns the spinner on
     * itself because no swipe gesture started it.
     */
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
            // The bubble is hidden because this refresh fetches the clips the bubble was
            // announcing.
            binding.popupBubble.hide();
            viewModel.getClipsFromServer(binding.swipeRefresh);
        }
    };

    /**
     * mode becomes the "seedListType" argument and optionalId the "user" argument. onCreateView
     * passes the whole bundle to setupSeedListData.
     */
    public static Fragment newInstance(int mode, String optionalId) {
        Bundle args = new Bundle();
        args.putInt("seedListType", mode);
        args.putString("user", optionalId);
        Fragment fragment = new SeedListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindData must run first because it creates viewModel, which every later step reads.
        // setupSeedListData must run before init, because init wraps viewModel.seedList in the
        // adapter, and before the getListType checks below.
        bindData(inflater, container);
        viewModel.setupSeedListData(getArguments());
        init();
        setHasOptionsMenu(true);

        if (viewModel.getListType() == 1) {
            EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG));
            // The timeline fetches when it has no seeds, or when a sync is running and new clips
            // are already counted. The other modes fetch only when their own provider's clip list
            // is empty.
            if (viewModel.seedList.size() == 0 ||
                    (TimelineInvalidatorDataProvider.getInstance().inSynchronization.get() && TimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.get() > 0)) {
                viewModel.getClipsFromServer(null);
            }
        } else if (viewModel.getListType() == 2) {
            if (viewModel.userAllClipsDataProvider.clips.size() == 0) {
                viewModel.getClipsFromServer(null);
            }
        } else {
            if (viewModel.userPublicClipsDataProvider.clips.size() == 0) {
                viewModel.getClipsFromServer(null);
            }
        }

        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, whatever the cached data, so a first display can fetch once from
        // onCreateView and again here. Passing swipeRefresh lets the view model control the
        // spinner it has just turned on.
        binding.swipeRefresh.setRefreshing(true);
        viewModel.getClipsFromServer(binding.swipeRefresh);
    }

    private void bindData(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_timeline, container, false);
        // The factory receives the activity; the provider is scoped to this fragment, so the same
        // view model comes back while the fragment lives.
        viewModel = ViewModelProviders.of(this, new SeedListFragmentViewModelFactory(getActivity())).get(SeedListFragmentViewModel.class);
        viewModel.setContext(getActivity());
    }

    private void init() {
        // The adapter shares the view model's seedList, so changes the view model makes to that
        // list feed the rows shown here.
        adapter = new SeedRecyclerAdapter(viewModel.seedList);
        int spacing = (int) getResources().getDimension(R.dimen.small_spacing);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
        else
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        binding.swipeRefresh.setOnRefreshListener(onRefreshListener);
        recyclerLayoutManager = new LinearLayoutManager(getContext());

        // The emptySeed view is handed to the list, which owns showing it when there are no items.
        binding.recyclerviewTimeline.setEmptyView(binding.emptySeed);
        binding.recyclerviewTimeline.setLayoutManager(recyclerLayoutManager);
        binding.recyclerviewTimeline.addItemDecoration(new VerticalSpacingDecorator(spacing, true));
        binding.recyclerviewTimeline.setAdapter(adapter);
        binding.recyclerviewTimeline.addOnScrollListener(onListScrollListener);

        // Attaching the bubble to the RecyclerView lets the library react to list scrolling;
        // withAnimation enables its show and hide animation.
        binding.popupBubble.setRecyclerView(binding.recyclerviewTimeline);
        binding.popupBubble.setPopupBubbleListener(popupBubbleClickListener);
        binding.popupBubble.withAnimation(true);
        adapter.setOnRecyclerItemClick(showSeedDetails);
    }

    /**
     * Picks the text from the count: 1 gives "New seed", 3 gives "3 new seeds", and 0 or below
     * keeps "New seeds". Nothing happens when binding is null.
     */
    public void showBubble(final long counter) {
        if (binding != null) {
            binding.popupBubble.updateText("New seeds");
            if (counter == 1)
                binding.popupBubble.updateText("New seed");
            if (counter > 1)
                binding.popupBubble.updateText(counter + " new seeds");
            binding.popupBubble.show();
        }

    }

    /**
     * On API 21 and above, sets shared-element bounds and transform transitions on the detail
     * fragment, fades this fragment out, and attaches the tapped view with its transition name to
     * the event. On older versions the event carries no transition pair.
     */
    private void addSharedElementTransitionIfPossible(View view, Fragment fragment, ChangeFragmentEvent changeFragmentEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final String transitionName = ViewCompat.getTransitionName(view);
            TransitionSet transitionSet = new TransitionSet();

            ChangeBounds changeBoundsTransition = new ChangeBounds();
            ChangeTransform changeTransformTransition = new ChangeTransform();
            transitionSet.addTransition(changeBoundsTransition);
            transitionSet.addTransition(changeTransformTransition);
            Fade fadeTransition = new Fade();
            this.setExitTransition(fadeTransition);

            fragment.setSharedElementEnterTransition(transitionSet);
            fragment.setEnterTransition(new Fade());
            fragment.setSharedElementReturnTransition(transitionSet);
            changeFragmentEvent.setTransitionPair(new Pair<>(view, transitionName));
        }
    }



    /**
     * Receives posted Clip objects only while registered, that is between onStart and onStop.
     */
    @Subscribe
    public void requestSeedBottomSheet(Clip clip) {
        viewModel.showSeedBottomSheet(clip, getChildFragmentManager());
    }




    @Override
    public void onStart() {
        super.onStart();
        // The counter callback is added only for the timeline. onStop removes it under the same
        // condition, so the two checks must stay alike or the shared provider keeps a reference to
        // this fragment.
        if (viewModel.getListType() == 1)
            TimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.addOnPropertyChangedCallback(onCounterChangeSize);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewModel.getListType() == 1)
            TimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.removeOnPropertyChangedCallback(onCounterChangeSize);
        EventBus.getDefault().unregister(this);
    }



}
