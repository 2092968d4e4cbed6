/*
 * Shows a group's clips as a scrolling timeline, with pull-to-refresh, a "new seeds" bubble,
 * loading more near the end and an animated jump to a clip's details. onCreateView builds the view
 * model, loads the group from the arguments and backs out if the group or its id is missing.
 * Otherwise it requests the member list and sets up the lists and the recycler. Clips are
 * requested from the server on start and again on resume. EventBus handlers are registered only
 * between onStart and onStop, and the app bar offset listener only between onResume and onPause.
 * The swipe-to-refresh gesture is enabled only while the collapsing header is mostly expanded.
 */
package com.selvovex.app.ui.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableLong;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.FragmentGroupTimelineBinding;
import com.selvovex.app.dataproviders.firebase.GroupMambersDataProvider;
import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.events.SendReplyRequestEvent;
import com.selvovex.app.interfaces.APIReqestResponseStatus;
import com.selvovex.app.interfaces.OnRecyclerItemClick;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.group.Group;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.ui.fragments.bottomsheets.SeedBottomSheetFragment;
import com.selvovex.app.ui.recycler.adapters.SeedRecyclerAdapter;
import com.selvovex.app.ui.recycler.decorators.VerticalSpacingDecorator;
import com.selvovex.app.utility.listeners.BackActionTrigger;
import com.selvovex.app.viewmodels.fragment.GroupTimelineFragmentViewModel;
import com.webianks.library.PopupBubble;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupTimelineFragment extends CommonFragment<GroupTimelineFragmentViewModel> implements AppBarLayout.OnOffsetChangedListener {
  public static final String TAG = "GroupTimeline";
  private FragmentGroupTimelineBinding binding;
  private LinearLayoutManager recyclerLayoutManager;
  /**
   * Scratch values for onListScrollListener, recomputed on each downward scroll.
   */
  int visibleItemCount, totalItemCount, pastVisiblesItems;

  public static Fragment newInstance(Group group) {
    Fragment fragment = new GroupTimelineFragment();
    Bundle   bundle   = new Bundle();
    bundle.putParcelable("groupKey", group);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override @Nullable public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    bindData(inflater, container);
    // The arguments must be loaded into viewModel.group before initProviders and before the null
    // check below, since both read it.
    viewModel.getDataFromArguments(getArguments());
    viewModel.initProviders(viewModel.group.get());
    // A missing group or id triggers a back press and returns the bare view, skipping the
    // recycler, the menu and the change event.
    if (viewModel.group.get() == null || viewModel.group.get().getId() == null) {
      onBackActionTrigger.performOnBack();
      return binding.getRoot();
    }
    // The member list is fetched once the members API call reports back; isSuccess and code are
    // ignored, so this runs after failures too.
    viewModel.apiGroupGetMembersActions.setApiReqestResponseStatus(new APIReqestResponseStatus() {
      @Override public void respons(final boolean isSuccess, final int code) {
        GroupMambersDataProvider.getInstance().getGroupMembers(viewModel.group.get().getId());
      }
    });
    viewModel.apiGroupGetMembersActions.call();
    viewModel.setupLists();
    initRecycler();
    setHasOptionsMenu(true);
    EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG));
    return binding.getRoot();
  }

  private void initRecycler() {
    // The adapter shares the group's clips list, which showSeedDetails also reads to bounds-check
    // positions.
    viewModel.adapter = new SeedRecyclerAdapter(viewModel.group.get().getClips());
    int smallSpacing = (int) getResources().getDimension(R.dimen.small_spacing);
    // The getColor overload taking a Theme exists from API 23; older devices use the one-argument
    // form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
    } else {
      binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    }
    binding.swipeRefresh.setOnRefreshListener(onRefreshListener);
    recyclerLayoutManager = new LinearLayoutManager(getContext());
    recyclerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    binding.recyclerviewTimeline.setEmptyView(binding.emptySeed);
    binding.recyclerviewTimeline.setLayoutManager(recyclerLayoutManager);
    binding.recyclerviewTimeline.addItemDecoration(new VerticalSpacingDecorator(smallSpacing, true));
    binding.recyclerviewTimeline.setAdapter(viewModel.adapter);
    binding.recyclerviewTimeline.addOnScrollListener(onListScrollListener);
    // The bubble is tied to the timeline recycler and its click triggers a refresh through
    // popupBubbleClickListener.
    binding.popupBubble.setRecyclerView(binding.recyclerviewTimeline);
    binding.popupBubble.setPopupBubbleListener(popupBubbleClickListener);
    binding.popupBubble.withAnimation(true);
    viewModel.adapter.setOnRecyclerItemClick(showSeedDetails);
  }

  private void bindData(LayoutInflater inflater, @Nullable ViewGroup container) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_timeline, container, false);
    // The view model receives the back trigger so it can also close this fragment.
    viewModel = new GroupTimelineFragmentViewModel(getActivity(), onBackActionTrigger);
    binding.setViewModel(viewModel);
  }


  BackActionTrigger onBackActionTrigger = new BackActionTrigger() {
    @Override public void performOnBack() {
      getActivity().onBackPressed();
    }
  };

  private OnRecyclerItemClick showSeedDetails = new OnRecyclerItemClick() {
    @Override public void onClick(int position, View v) {
      // Ignores positions beyond the current clips list; with 3 clips, positions 0 to 2 open
      // details and anything higher does nothing.
      if (position <viewModel.group.get().getClips().size()){
        SeedDetailsFragment fragment          = SeedDetailsFragment.newInstance(null, viewModel.group.get().getClips().get(position), 0);
        ChangeFragmentEvent changeFragment    = new ChangeFragmentEvent(fragment, true, "SeedDetailsFragment");
        // The transition pair is attached before the event is posted, so the subscriber that swaps
        // fragments receives it.
        addSharedElementTransitionIfPossible(v, fragment, changeFragment);
        EventBus.getDefault().post(changeFragment);
      }
    }
  };





  private RecyclerView.OnScrollListener onListScrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      // Only downward scrolls are checked; for example, 5 visible rows starting at position 15 of
      // 20 give 15 + 5 = 20 >= 20, so loadMore runs, and it can run again on each further scroll
      // event at the end.
      if (dy > 0) //check for scroll down
      {
        visibleItemCount = recyclerLayoutManager.getChildCount();
        totalItemCount = recyclerLayoutManager.getItemCount();
        pastVisiblesItems = recyclerLayoutManager.findFirstVisibleItemPosition();
        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
          viewModel.loadMore();
        }
      }
    }
  };

  /**
   * For a positive count, a user scrolled away from the top (first fully visible position above 0)
   * gets the bubble instead of a jump; at the top, or when no row is fully visible (-1), clips are
   * refetched directly with the spinner on.
   */
  private Observable.OnPropertyChangedCallback onCounterChangeSize = new Observable.OnPropertyChangedCallback() {
    @Override public void onPropertyChanged(final Observable observableObject, final int i) {
      ObservableLong observableFields = ((ObservableLong) observableObject);
      if (observableFields.get() > 0) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerviewTimeline.getLayoutManager();
        int                 visible       = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (visible > 0) {
          showBubble(observableFields.get());
        }else{
          binding.swipeRefresh.setRefreshing(true);
          viewModel.getClipsFromServer(binding.swipeRefresh);
        }
      }
    }
  };

  private PopupBubble.PopupBubbleClickListener popupBubbleClickListener = new PopupBubble.PopupBubbleClickListener() {
    @Override public void bubbleClicked(Context context) {
      binding.swipeRefresh.setRefreshing(true);
      viewModel.getClipsFromServer(binding.swipeRefresh);
    }
  };

  private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
    @Override public void onRefresh() {
      binding.popupBubble.hide();
      viewModel.getClipsFromServer(binding.swipeRefresh);
    }
  };

  /**
   * Count 1 gives "New seed", 3 gives "3 new seeds", and 0 or less keeps "New seeds"; the binding
   * check covers calls made before the view exists.
   */
  public void showBubble(long count) {
    if (binding != null) {
      binding.popupBubble.updateText("New seeds");
      if (count == 1)
        binding.popupBubble.updateText("New seed");
      if (count > 1)
        binding.popupBubble.updateText(count + " new seeds");
      binding.popupBubble.show();
    }
  }

  @Override
  public void onPrepareOptionsMenu(final Menu menu) {
    // The third menu item is shown only to users who are not the group owner, so the menu needs at
    // least three items here.
    if (!viewModel.isOwner(viewModel.group.get().getOwnerid()))
      menu.getItem(2).setVisible(true);
    menu.getItem(1).setVisible(false);
    menu.getItem(0).setVisible(false);
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      getActivity().onBackPressed();
    } else if(item.getItemId() == R.id.action_more){
      viewModel.leaveGroup();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Receives Clip events posted while this fragment is registered and shows the clip in a bottom
   * sheet owned by the child fragment manager.
   */
  @Subscribe public void requestSeedBottomSheet(Clip groupJoinRequest) {
    if (groupJoinRequest != null) {
      SeedBottomSheetFragment.newInstance(groupJoinRequest).show(getChildFragmentManager(), null);
    }
  }

  private void addSharedElementTransitionIfPossible(View v, Fragment fragment, ChangeFragmentEvent changeFragmentEvent) {
    // Shared element transitions need Lollipop; on older versions the event carries no pair and
    // the fragment changes without them.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      String      element  = ViewCompat.getTransitionName(v);
      TransitionSet transitionSet = new TransitionSet()
          .addTransition(new ChangeBounds())
          .addTransition(new ChangeTransform());
      setExitTransition(new Fade());
      fragment.setSharedElementEnterTransition(transitionSet);
      fragment.setEnterTransition(new Fade());
      fragment.setSharedElementReturnTransition(transitionSet);
      // Pairs the tapped view with its transition name so the new fragment can match the shared
      // element.
      changeFragmentEvent.setTransitionPair(new Pair<>(v, element));
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Passes null, so no refresh indicator is driven by this request; onResume, which follows,
    // requests clips again with the spinner.
    viewModel.getClipsFromServer(null);
    // Registration here is matched by unregister in onStop, so events posted while stopped are not
    // received.
    EventBus.getDefault().register(this);
  }

  @Override public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }


  @Override public void onResume() {
    super.onResume();
    // Re-checks the group on every resume, backing out again if it is missing.
    if (viewModel.group.get() != null && viewModel.group.get().getId() != null){
      binding.swipeRefresh.setRefreshing(true);
      viewModel.getClipsFromServer(binding.swipeRefresh);
    } else {
      onBackActionTrigger.performOnBack();
    }
   // Paired with removal in onPause, so header offsets are tracked only while resumed.
   binding.appbar.addOnOffsetChangedListener(this);
  }

  @Override public void onPause() {
    super.onPause();
    binding.appbar.removeOnOffsetChangedListener(this);
  }

  /**
   * Forwards the event's inline-reply flag to the view model's sendReply.
   */
  @Subscribe public void onSendReplyRequest(SendReplyRequestEvent sendReplyRequest) {
    viewModel.sendReply(sendReplyRequest.isInlineReplay());
  }


  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    boolean enable;
    // With a header height of 400 and a minimum height of 100, an offset of -150 leaves 250 >= 200
    // and refresh stays on, while an offset of -250 leaves 150 < 200 and refresh is turned off.
    if(binding.collapsingRL.getHeight() + verticalOffset < 2 * ViewCompat.getMinimumHeight(binding.collapsingRL)){
      enable = false;
    } else {
      enable = true;
    }
    binding.swipeRefresh.setEnabled(enable);
  }
}
