/*
 * Shows a pull-to-refresh list of clips through a view model that onCreateView creates and
 * configures from the fragment arguments. A fetch is started from onResume, from a swipe, from a
 * tap on the popup bubble, and from the new-clips counter on a shared data provider. When that
 * counter changes while the user has scrolled down, the fragment shows a bubble instead of
 * reloading. Scrolling down to the end asks the view model for more items, but only when its list
 * type is 1. Tapping a row posts a ChangeFragmentEvent on EventBus to open SeedDetailsFragment,
 * and onStart/onStop add and remove both the counter callback and the EventBus registration.
 */
package com.selvovex.app.ui.fragments.categories;

import android.content.Context;
import android.databinding.DataBindingUtil;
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
import com.selvovex.app.dataproviders.firebase.categories.ToddlerTimelineInvalidatorDataProvider;
import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.interfaces.OnRecyclerItemClick;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.fragments.SeedDetailsFragment;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.ui.recycler.adapters.SeedRecyclerAdapter;
import com.selvovex.app.ui.recycler.decorators.VerticalSpacingDecorator;
import com.selvovex.app.viewmodels.fragment.categories.ToddlerListFragmentViewModel;
import com.webianks.library.PopupBubble;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ToddlerListFragment extends CommonFragment<ToddlerListFragmentViewModel> {

    public static final String TAG = "ToddlerListFragment";

    private FragmentTimelineBinding binding;
    private SeedRecyclerAdapter adapter;

    private LinearLayoutManager recyclerLayoutManager;
    /**
     * Scratch values recomputed on each downward scroll and read only inside onScrolled.
     */
    int visibleItemCount;
    int totalItemCount;
    int pastVisiblesItems;

    private OnRecyclerItemClick showSeedDetails = new OnRecyclerItemClick() {
        @Override
        public void onClick(int position, View view) {
            // A click whose position is no longer inside seedList, for example after the list
            // shrank, is ignored.
            if (position < viewModel.seedList.size()) {

                Clip firestoreClip = viewModel.seedList.get(position);
                final SeedDetailsFragment fragment = SeedDetailsFragment.newInstance(
                        null, firestoreClip, 0);

                ChangeFragmentEvent event = new ChangeFragmentEvent(fragment, true, "SeedDetailsFragment");
                // The transition pair is attached before posting, so whichever subscriber performs
                // the fragment change receives it with the event.
                addSharedElementTransitionIfPossible(view, fragment, event);

                EventBus.getDefault().post(event);
            }
        }
    };

    /**
     * The arguments are stored under "seedListType" and "user", and onCreateView passes them
     * unchanged to viewModel.setupSeedListData.
     */
    public static Fragment newInstance(int type, String user) {
        Bundle bundle = new Bundle();
        bundle.putInt("seedListType", type);
        bundle.putString("user", user);
        Fragment fragment = new ToddlerListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindData must run first because it creates the binding and the view model that every
        // later line uses. setupSeedListData runs before init, so the adapter is built over the
        // list after it has been set up.
        bindData(inflater, container);
        EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG));
        viewModel.setupSeedListData(getArguments());
        init();
        setHasOptionsMenu(true);
        // The spinner is switched on before any data arrives, and onResume switches it on again
        // when it starts the fetch.
        binding.swipeRefresh.setRefreshing(true);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.swipeRefresh.setRefreshing(true);
        // Runs on every resume, so coming back from the details screen reloads the list. Every
        // call site in this class passes the SwipeRefreshLayout to getClipsFromServer.
        viewModel.getClipsFromServer(binding.swipeRefresh);
    }

    private void bindData(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_timeline, container, false);
        // A new view model is created each time the view is created, so no list state survives a
        // view rebuild in this fragment.
        viewModel = new ToddlerListFragmentViewModel(getActivity());
    }

    private RecyclerView.OnScrollListener onListScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Example: with 5 children on screen, first visible position 15 and 20 items in total,
            // 5 + 15 >= 20 and loadMore runs. The check is repeated on each scroll event while the
            // last item stays in view.
            if (dy > 0) //check for scroll down
            {
                visibleItemCount = recyclerLayoutManager.getChildCount();
                totalItemCount = recyclerLayoutManager.getItemCount();
                pastVisiblesItems = recyclerLayoutManager.findFirstVisibleItemPosition();
                if (viewModel.listType == 1) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        viewModel.loadMore();
                    }
                }
            }
        }
    };

    private android.databinding.Observable.OnPropertyChangedCallback onCounterChangeSize
            = new android.databinding.Observable.OnPropertyChangedCallback() {

        @Override
        public void onPropertyChanged(android.databinding.Observable observable, int propertyId) {
            //if value changed and greater than 0
            ObservableLong value = (ObservableLong) observable;
            // Counter values of zero or less cause nothing.
            if (value.get() > 0) {
                // Example: a position of 3 means the user has scrolled into the list, so a bubble
                // is shown. A position of 0 triggers a reload. So does -1, which is returned when
                // no item is fully visible.
                int fPos = ((LinearLayoutManager) binding.recyclerviewTimeline
                        .getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (fPos > 0) {
                    //people are reading content, so inform them with a bubble
                    showBubble(value.get());
                } else {
                    //just refresh
                    binding.swipeRefresh.setRefreshing(true);
                    viewModel.getClipsFromServer(binding.swipeRefresh);
                }
            }
        }
    };

    private PopupBubble.PopupBubbleClickListener popupBubbleClickListener = new PopupBubble.PopupBubbleClickListener() {
        @Override
        public void bubbleClicked(Context context) {
            // Tapping the bubble starts the same fetch as a manual refresh.
            binding.swipeRefresh.setRefreshing(true);
            viewModel.getClipsFromServer(binding.swipeRefresh);
        }
    };

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The bubble is hidden because this fetch brings in the clips it announced. The
            // spinner is not switched on here because the swipe gesture already shows it.
            binding.popupBubble.hide();
            viewModel.getClipsFromServer(binding.swipeRefresh);
        }
    };

    private void init() {
        // The adapter wraps viewModel.seedList directly, so it shows whatever the view model puts
        // into that list.
        adapter = new SeedRecyclerAdapter(viewModel.seedList);
        int padding = (int) getResources().getDimension(R.dimen.small_spacing);
        // getColor with a Theme argument only exists from API 23. Older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.swipeRefresh.setColorSchemeColors(
                    getResources().getColor(R.color.colorPrimary, null));
        } else {
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        }
        binding.swipeRefresh.setOnRefreshListener(onRefreshListener);
        recyclerLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerviewTimeline.setEmptyView(binding.emptySeed);
        binding.recyclerviewTimeline.setLayoutManager(recyclerLayoutManager);
        binding.recyclerviewTimeline.addItemDecoration(new VerticalSpacingDecorator(padding, true));
        binding.recyclerviewTimeline.setAdapter(adapter);
        binding.recyclerviewTimeline.addOnScrollListener(onListScrollListener);
        // The bubble is attached to the recycler so that the library can tie it to the list.
        binding.popupBubble.setRecyclerView(binding.recyclerviewTimeline);
        binding.popupBubble.setPopupBubbleListener(popupBubbleClickListener);
        binding.popupBubble.withAnimation(true);
        adapter.setOnRecyclerItemClick(showSeedDetails);
    }

    public void showBubble(long count) {
        // A null binding means onCreateView has not run yet, and the call then does nothing.
        if (binding != null) {
            binding.popupBubble.updateText("New seeds");
            // Example: a count of 1 gives "New seed" and a count of 4 gives "4 new seeds". A count
            // of zero or less keeps the default "New seeds".
            if (count == 1) {
                binding.popupBubble.updateText("New seed");
            }
            if (count > 1) {
                binding.popupBubble.updateText(count + " new seeds");
            }
            binding.popupBubble.show();
        }
    }

    private void addSharedElementTransitionIfPossible(View view, Fragment nextFragment, ChangeFragmentEvent event) {
        // Below API 21 no transitions are set and the event carries no transition pair. From API
        // 21 on, the same set of bounds and transform changes animates the shared element on both
        // enter and return. This fragment fades out and the next one fades in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String transitionName = ViewCompat.getTransitionName(view);
            TransitionSet transitionSet = new TransitionSet();
            ChangeBounds enterBound = new ChangeBounds();
            ChangeTransform enterTransform = new ChangeTransform();
            transitionSet.addTransition(enterBound);
            transitionSet.addTransition(enterTransform);
            setExitTransition(new Fade());
            nextFragment.setSharedElementEnterTransition(transitionSet);
            nextFragment.setEnterTransition(new Fade());
            nextFragment.setSharedElementReturnTransition(transitionSet);
            event.setTransitionPair(new Pair<>(view, transitionName));
        }
    }

    /**
     * EventBus delivers any posted Clip here, but only between onStart and onStop, while the
     * fragment is registered. The bottom sheet is then shown in the child fragment manager.
     */
    @Subscribe
    public void requestSeedBottomSheet(Clip seed) {
        viewModel.showSeedBottomSheet(seed, getChildFragmentManager());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Adding the callback here and removing it in onStop stops the provider singleton from
        // refreshing or showing bubbles on a stopped fragment, and from keeping a reference to it.
        ToddlerTimelineInvalidatorDataProvider.getInstance()
                .newClipsCounterSize.addOnPropertyChangedCallback(onCounterChangeSize);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ToddlerTimelineInvalidatorDataProvider.getInstance()
                .newClipsCounterSize.removeOnPropertyChangedCallback(onCounterChangeSize);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }
        // false is returned even after home is handled, so the menu event still passes to other
        // handlers.
        return false;
    }
}
