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
import com.selvovex.app.dataproviders.firebase.categories.AllThingsTimelineInvalidatorDataProvider;
import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.interfaces.OnRecyclerItemClick;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.fragments.SeedDetailsFragment;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.ui.recycler.adapters.SeedRecyclerAdapter;
import com.selvovex.app.ui.recycler.decorators.VerticalSpacingDecorator;
import com.selvovex.app.viewmodels.fragment.categories.AllThingsListFragmentViewModel;
import com.webianks.library.PopupBubble;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllThingsListFragment extends CommonFragment<AllThingsListFragmentViewModel> {

    public static final String TAG = "AllThingsListFragment";
    private SeedRecyclerAdapter adapter;
    private LinearLayoutManager recyclerLayoutManager;
    private FragmentTimelineBinding binding;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * The keys "seedListType" and "user" are read back when onCreateView passes getArguments() to
     * setupSeedListData.
     */
    public static Fragment newInstance(int seedListType, String user) {
        Bundle args = new Bundle();
        args.putInt("seedListType", seedListType);
        args.putString("user", user);

        Fragment fragment = new AllThingsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //Show seed details
    private OnRecyclerItemClick showSeedDetails = new OnRecyclerItemClick() {
        @Override public void onClick(int viewIndex, View view) {
            // A click index past the end of seedList posts no event, for example a stale index
            // after the list has shrunk.
            if (viewIndex < viewModel.seedList.size()) {
                //Show a seedDetailsFragment to see a seed details
                SeedDetailsFragment fragment = SeedDetailsFragment.newInstance(null, viewModel.seedList.get(viewIndex), 0);
                //Maybe add a shared element transition
                ChangeFragmentEvent fragmentEvent = new ChangeFragmentEvent(fragment, true, "SeedDetailsFragment");
                addSharedElementTransitionIfPossible(view, fragment, fragmentEvent);
                EventBus.getDefault().post(fragmentEvent);
            }
        }
    };

    //Load more clips when the list is scrolled down to its end
    private RecyclerView.OnScrollListener onListScrollListener = new RecyclerView.OnScrollListener() {
        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only downward scrolls are checked, so upward scrolling never triggers loading.
            if (dy > 0) {
                visibleItemCount = recyclerLayoutManager.getChildCount();
                totalItemCount = recyclerLayoutManager.getItemCount();
                pastVisiblesItems = recyclerLayoutManager.findFirstVisibleItemPosition();
                //Only list type 1 loads more pages
                if (viewModel.listType == 1) {
                    // True once the last item is on screen. For example, 5 children shown from
                    // position 15 of 20 gives 20 >= 20. It stays true for every further downward
                    // scroll step at the end, so loadMore can be called several times before new
                    // items arrive.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        viewModel.loadMore();
                    }
                }
            }
        }
    };

    //If there are new clips data the counter will change and we will show the popup bubble
    private Observable.OnPropertyChangedCallback onCounterChangeSize = new Observable.OnPropertyChangedCallback() {
        @Override public void onPropertyChanged(Observable sender, int propertyId) {
            // The cast holds because this callback is only added to newClipsCounterSize, in
            // onStart.
            ObservableLong counterNew = (ObservableLong) sender;
            // A counter of zero or less does nothing.
            if (counterNew.get() > 0) {
                int visibleItemPosition = ((LinearLayoutManager) binding.recyclerviewTimeline.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Position 0 means the top item is fully shown, and -1 means no item is fully
                // shown, as with an empty list. In both cases the list reloads at once instead of
                // offering the bubble.
                if (visibleItemPosition <= 0) {
                    binding.swipeRefresh.setRefreshing(true);
                    viewModel.getClipsFromServer(binding.swipeRefresh);
                } else {
                    showBubble(counterNew.get());
                }
            }
        }
    };

    //Listener to control if user taps on the bubble and show seed list refreshed animation
    private PopupBubble.PopupBubbleClickListener popupBubbleClickListener = new PopupBubble.PopupBubbleClickListener() {
        @Override public void bubbleClicked(Context context) {
            binding.swipeRefresh.setRefreshing(true);
            viewModel.getClipsFromServer(binding.swipeRefresh);
        }
    };


    /**
     * The swipe gesture already shows the spinner, so this only hides the bubble before reloading.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            binding.popupBubble.hide();
            viewModel.getClipsFromServer(binding.swipeRefresh);
        }
    };

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate the root layout and create the view model
        this.bindData(inflater, container);

        EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG));

        // bindData must run first because it creates the viewModel used here and in init.
        viewModel.setupSeedListData(this.getArguments());

        this.init();
        //Ensure that the app has the icons on the actionbar
        setHasOptionsMenu(true);

        //Acting as a loading screen while the activity is created
        binding.swipeRefresh.setRefreshing(true);
        return binding.getRoot();
    }

    /**
     * Clips are first fetched here and again on every resume; onCreateView only turns the spinner
     * on.
     */
    @Override public void onResume() {
        super.onResume();
        binding.swipeRefresh.setRefreshing(true);
        viewModel.getClipsFromServer(binding.swipeRefresh);
    }

    /*
    * Goes back when the home button is selected. Returns false so the
    * Activity implementation of onOptionsItemSelected still runs.
    */
    @Override public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return false;
    }

    /*
    * Binds data to get the current inflated view from DataBinding and sets the ViewModel
    */
    private void bindData(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_timeline,
                container, false);
        // A new view model is created with each view, so list state is rebuilt on every
        // onCreateView.
        viewModel = new AllThingsListFragmentViewModel(getActivity());
    }

    private void init() {
        // The adapter wraps the same seedList that the click handler indexes into.
        adapter = new SeedRecyclerAdapter(viewModel.seedList);

        int spacing = (int) getResources().getDimension(R.dimen.small_spacing);
        //Tint the refresh indicator with the primary color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The getColor overload that takes a Theme exists from API 23; older versions use the
            // single-argument form.
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
        } else {
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        }

        //Indicate SwipeRefreshListener
        binding.swipeRefresh.setOnRefreshListener(onRefreshListener);

        //Adding some recycler view params to its root view
        recyclerLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerviewTimeline.setEmptyView(binding.emptySeed);
        binding.recyclerviewTimeline.setLayoutManager(recyclerLayoutManager);
        // init runs once per freshly inflated view, so each list gets only one spacing decorator.
        binding.recyclerviewTimeline.addItemDecoration(new VerticalSpacingDecorator(spacing, true));
        binding.recyclerviewTimeline.setAdapter(adapter);

        //Add a scroll listener to load more clips at the end of the list
        binding.recyclerviewTimeline.addOnScrollListener(onListScrollListener);

        //Eventually we will have some data and therefore some bubble notification
        binding.popupBubble.setRecyclerView(binding.recyclerviewTimeline);
        binding.popupBubble.setPopupBubbleListener(popupBubbleClickListener);
        binding.popupBubble.withAnimation(true);

        adapter.setOnRecyclerItemClick(showSeedDetails);
    }

    public void showBubble(long newOnes) {
        //Check just in case that the binding isnt dead yet
        if (binding != null) {
            binding.popupBubble.updateText("New seeds");
            // 1 gives "New seed", 3 gives "3 new seeds", and 0 or less keeps "New seeds".
            if (newOnes == 1) {
                binding.popupBubble.updateText("New seed");
            }
            if (newOnes > 1) {
                binding.popupBubble.updateText(newOnes + " new seeds");
            }
            binding.popupBubble.show();
        }
    }

    private void addSharedElementTransitionIfPossible(View view, Fragment fragment, ChangeFragmentEvent fragmentEvent) {
        // These transition APIs need API 21; below that, the event is posted without a transition
        // pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String stringTransition = ViewCompat.getTransitionName(view);
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(new ChangeBounds());
            transitionSet.addTransition(new ChangeTransform());

            // Fades this list fragment out while the shared element moves.
            setExitTransition(new Fade());
            //Adding enter and return animations to shared element details fragment
            fragment.setSharedElementEnterTransition(transitionSet);
            fragment.setEnterTransition(new Fade());
            fragment.setSharedElementReturnTransition(transitionSet);
            // Pairs the clicked view with its transition name for the shared element change.
            fragmentEvent.setTransitionPair(new Pair<View, String>(view, stringTransition));
        }
    }

    /**
     * Receives every Clip posted on the default bus between onStart and onStop. The child fragment
     * manager ties the sheet to this fragment.
     */
    @Subscribe
    public void requestSeedBottomSheet(Clip seed) {
        viewModel.showSeedBottomSheet(seed, getChildFragmentManager());
    }


    @Override public void onStart() {
        super.onStart();
        // Adding here and removing in onStop keeps counter updates and bus events away while the
        // fragment is stopped.
        AllThingsTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.addOnPropertyChangedCallback(onCounterChangeSize);
        EventBus.getDefault().register(this);
    }

    @Override public void onStop() {
        super.onStop();
        AllThingsTimelineInvalidatorDataProvider.getInstance().newClipsCounterSize.removeOnPropertyChangedCallback(onCounterChangeSize);
        EventBus.getDefault().unregister(this);
    }

}
