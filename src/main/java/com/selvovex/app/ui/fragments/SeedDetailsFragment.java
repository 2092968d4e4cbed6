/*
 * Shows a stack of seed cards (Clip objects held in viewModel.stack) above a list of replies to a
 * card, and keeps both in step with data providers. The fragment arguments decide how the first
 * card is loaded: straight from the arguments, or through a single-seed provider whose property
 * callbacks push synced data into the stack. One RepliesDataProvider is repointed at whichever
 * card is current, and its clips list becomes that card's replies. A play-all mode walks the
 * replies list, playing each holder's track through VoicePlayer and moving on when a track
 * finishes or fails, while scrolling the list collapses or expands the card stack. EventBus
 * events, received only between onStart and onStop, pass bottom-sheet requests, reply sending and
 * search results to the view model.
 */
package com.selvovex.app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.databinding.FragmentSeedDetailsBinding;
import com.selvovex.app.dataproviders.firebase.CommonDataProvider;
import com.selvovex.app.dataproviders.firebase.RepliesDataProvider;
import com.selvovex.app.dataproviders.firebase.SingleSeedDataProvider;
import com.selvovex.app.dataproviders.firebase.SingleSeedFromTimelineDataProvider;
import com.selvovex.app.dataproviders.firebase.SingleSeedResponseDataProvider;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.events.NonUserSeedSearchResultEvent;
import com.selvovex.app.events.SeedCornerButtonAction;
import com.selvovex.app.events.SendReplyRequestEvent;
import com.selvovex.app.events.SendVideoReplyRequestEvent;
import com.selvovex.app.interfaces.OnRecyclerItemClick;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.ui.other.SeedStackAdapter;
import com.selvovex.app.ui.recycler.adapters.RepliesRecyclerAdapter;
import com.selvovex.app.ui.recycler.viewholders.ReplyViewHolder;
import com.selvovex.app.ui.widgets.swipeablestack.WrapContentSwipeStack;
import com.selvovex.app.utility.media.VoicePlayer;
import com.selvovex.app.viewmodels.fragment.SeedDetailsFragmentViewModel;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SeedDetailsFragment extends CommonFragment<SeedDetailsFragmentViewModel> {

    public static final String TAG  = "SeedDetailsFragment";


    /**
     * Values of the "type" argument read by getExtras. Only 0 and 2 get their own branch; 1 and
     * any other value fall to the branch that just places the passed seed in the stack.
     */
    public static final int SEED_PROVIDER_TIMELINE = 0;
    public static final int SEED_PROVIDER_GROUP = 1;

    public static final int SEED_PROVIDER_NOTIFICATION = 2;

    /**
     * Created in onCreateView before getExtras uses it, then reused for every card by changing its
     * parent id. Stopped in onDestroyView.
     */
    RepliesDataProvider repliesDataProvider;
    /**
     * The single-seed provider that getExtras started for a seed from the timeline or a
     * notification; stopped in onDestroyView.
     */
    private CommonDataProvider seedProvider;



    public static final int REPLIES_COLUMNS_COUNT = 1;

    private FragmentSeedDetailsBinding binding;
    private LinearLayoutManager recyclerLayoutManager;

    private RepliesRecyclerAdapter recyclerAdapter;

    private SeedStackAdapter stackAdapter;

    int pastVisiblesItems, visibleItemCount, totalItemCount;



    /**
     * A parentSeedKey is stored only when it is non-null. getExtras checks only that the key
     * exists, so any non-null key sends the seed down the first branch whatever the type.
     */
    public static SeedDetailsFragment newInstance(String parentSeedKey, Clip seed, int providerType) {
        SeedDetailsFragment seedDetailsFragment = new SeedDetailsFragment();
        Bundle bundle = new Bundle();
        if (parentSeedKey != null) {
            bundle.putString("parentSeedKey", parentSeedKey);
        }
        bundle.putParcelable("seed", seed);
        bundle.putInt("type", providerType);
        seedDetailsFragment.setArguments(bundle);
        return seedDetailsFragment;
    }

    /**
     * Shrinks the view from its measured height and then hides it with GONE, instead of leaving it
     * at zero height. The duration is the height in density-independent pixels, used as
     * milliseconds, so 480 px at density 3.0 runs for 160 ms.
     */
    public static void collapse(final View view) {
        int measuredHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            protected void applyTransformation(float f, Transformation transformation) {
                if (f == 1.0f) {
                    view.setVisibility(View.GONE);
                } else {
                    // Example: with a measured height of 400 at f = 0.25, the height becomes 400 -
                    // 100 = 300.
                    view.getLayoutParams().height = measuredHeight - ((int) (measuredHeight * f));
                    view.requestLayout();
                }
            }

            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration((long) ((int) (measuredHeight / view.getContext().getResources().getDisplayMetrics().density)));
        view.startAnimation(animation);
    }

    /**
     * Works the opposite way to collapse. It measures the full height first, shows the view one
     * pixel high and grows it linearly, using the same height-over-density duration.
     */
    public static void expand(final View view) {
        view.measure(-1, -2);
        final int measuredHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            protected void applyTransformation(float f, Transformation transformation) {
                // During the animation the height is a share of the measured height, so 400 at f =
                // 0.5 gives 200. At the end it becomes WRAP_CONTENT, so the view can follow later
                // content changes instead of staying at the measured height.
                view.getLayoutParams().height = f == 1.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (measuredHeight * f);
                view.requestLayout();
            }

            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration((long) ((int) (measuredHeight / view.getContext().getResources().getDisplayMetrics().density)));
        view.startAnimation(animation);
    }








    /**
     * Runs once from onCreateView after bindData, so viewModel and repliesDataProvider already
     * exist. It does nothing when there is no "seed" argument. Every branch ends by calling
     * setReplaysWatcher on the seed read from the arguments.
     */
    private void getExtras() {
        Log.e("TO_DO", "get extrac");
        if (getArguments() != null && getArguments().containsKey("seed")) {
            if (getArguments().containsKey("parentSeedKey")) {
                Clip seed = getArguments().getParcelable("seed");
                // Inserted at index 0 because initRepliesRecycler reads stack entry 0, so the list
                // shows this seed's replies.
                viewModel.stack.add(0, seed);
                initRepliesIfNeeded(seed.getId());
                seed.setReplaysWatcher();

            } else if (getArguments().getInt("type") == SEED_PROVIDER_TIMELINE) {
                Clip seed = getArguments().getParcelable("seed");
                viewModel.stack.add(0, seed);
                SingleSeedFromTimelineDataProvider seedFromTimelineDataProvider = new SingleSeedFromTimelineDataProvider(seed.getId());
                seedProvider = seedFromTimelineDataProvider;
                // Each property change copies the provider's clip into stack entry 0 in place. The
                // card stays the same object while its data follows the provider.
                seedFromTimelineDataProvider.clip.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        viewModel.stack.get(0).updateObject(
                                seedFromTimelineDataProvider.clip.get());
                    }
                });
                seedFromTimelineDataProvider.startSynchronization();
                initRepliesIfNeeded(seed.getId());
                seed.setReplaysWatcher();


            } else if (getArguments().getInt("type") == SEED_PROVIDER_NOTIFICATION) {
                Clip seed = getArguments().getParcelable("seed");
                // A non-empty parent id loads the seed by its parent id and its own id; otherwise
                // it is loaded by its id and author id. In both cases the seed from the arguments
                // is not put in the stack; only the synced clip is added.
                if (!TextUtils.isEmpty(seed.getParentid())) {
                    SingleSeedResponseDataProvider replyDataProvider = new SingleSeedResponseDataProvider(seed.getParentid(), seed.getId());
                    seedProvider = replyDataProvider;
                    // The first property change appends the synced clip to the end of the stack and
                    // points replies at it. Later changes update that entry.
                    replyDataProvider.clip.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                        private Clip added;

                        @Override
                        public void onPropertyChanged(Observable sender, int propertyId) {
                            if (added != null) {
                                added.updateObject(replyDataProvider.clip.get());
                                return;
                            }
                            added = replyDataProvider.clip.get();
                            viewModel.stack.add(
                                    replyDataProvider.clip.get());
                            initRepliesIfNeeded(replyDataProvider.clip.get().getId());
                            if (recyclerAdapter == null) {
                                initRepliesRecycler();
                            }
                        }
                    });
                    replyDataProvider.startSynchronization();
                } else {
                    SingleSeedDataProvider seedDataProvider = new SingleSeedDataProvider(seed.getId(), seed.getAuthorid());
                    seedProvider = seedDataProvider;
                    seedDataProvider.clip.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                        private Clip added;

                        @Override
                        public void onPropertyChanged(Observable sender, int propertyId) {
                            if (added != null) {
                                added.updateObject(seedDataProvider.clip.get());
                                return;
                            }
                            added = seedDataProvider.clip.get();
                            viewModel.stack.add(
                                    seedDataProvider.clip.get());
                            initRepliesIfNeeded(seedDataProvider.clip.get().getId());
                            if (recyclerAdapter == null) {
                                initRepliesRecycler();
                            }
                        }
                    });
                    seedDataProvider.startSynchronization();}
                // If no synced clip has been added yet, the stack is still empty and this call
                // returns without touching the replies provider.
                initRepliesIfNeeded(seed.getId());
                seed.setReplaysWatcher();


            } else {
                Clip seed = getArguments().getParcelable("seed");
                viewModel.stack.add(0, seed);
                initRepliesIfNeeded(seed.getId());
                seed.setReplaysWatcher();
            }
        }
    }

    /**
     * Restarts the replies provider on the given parent id. When the last card in the stack has no
     * replies yet, the provider's clips list becomes that card's replies. With an empty stack
     * nothing happens, and the provider is left as it was.
     */
    private void initRepliesIfNeeded(String parentId) {
        if (viewModel.stack.size() == 0) {
        } else {
            // The provider is stopped before the parent id changes and started again after, so
            // synchronization follows the new parent.
            repliesDataProvider.stopSynchronization();
            repliesDataProvider.setParentId(parentId);
            repliesDataProvider.startSynchronization();
            // A card that already has a non-empty replies list keeps it; a null or empty list is
            // replaced. In the timeline and plain branches the stack has one entry, so the last
            // card is also entry 0, the one the recycler shows.
            if (viewModel.stack.get(viewModel.stack.size() - 1).getReplies() == null || viewModel.stack.get(viewModel.stack.size() - 1).getReplies().size() == 0) {
                Log.e("TO_DO", "init replays");
                viewModel.stack.get(viewModel.stack.size() - 1).setReplies(repliesDataProvider.clips);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG));

        repliesDataProvider = new RepliesDataProvider();

        // Removed again in onDestroyView.
        VoicePlayer.getInstance().addPlayerListener(playerListener);
        setHasOptionsMenu(true);
        // Order matters here. bindData creates the binding and viewModel, getExtras fills the
        // stack, and only then can initRepliesRecycler find entry 0. For a notification seed the
        // stack is still empty at this point, so the recycler is built later by the provider
        // callback.
        bindData(inflater, container);
        getExtras();
        initRepliesRecycler();

        return binding.getRoot();
    }

    private void bindData(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_seed_details, container, false);
        viewModel = new SeedDetailsFragmentViewModel(getActivity());
        binding.setViewModel(viewModel);
        initSeedStack();

        binding.buttonPlayAll.setOnClickListener(onClickListener);

    }
    /**
     * Adapter position of the reply being played in play-all mode.
     */
    private int curretPlayingItem = 0;
    private boolean isPlayAll = false;
    /**
     * Set when the holder for the next reply is not laid out yet. onScrollStateChanged plays that
     * reply once scrolling stops.
     */
    private boolean isPendingPlay = false;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Does nothing until the replies list has laid out at least one row.
            if(binding.reclerviewReplies.getChildCount() > 0) {
                if (!viewModel.isPlaying.get()) {
                    curretPlayingItem = 0;
                    binding.reclerviewReplies.smoothScrollToPosition(curretPlayingItem);
                    isPlayAll = true;
                    viewModel.isPlaying.set(true);

                    try {
                        // findViewHolderForAdapterPosition returns null for a position that is not
                        // laid out. That reply is then played when the scroll becomes idle.
                        ReplyViewHolder holder = (ReplyViewHolder) binding.reclerviewReplies.findViewHolderForAdapterPosition(0);
                        if (holder == null) {
                            isPendingPlay = true;
                            return;
                        }
                        holder.binding.getViewModel().playTrack();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while starting playback ends play-all mode and resets to the
                        // first reply.
                        curretPlayingItem = 0;
                        isPlayAll = false;
                        viewModel.isPlaying.set(false);
                    }

                } else {
                    // isPlayAll is cleared before triggerPlayFinished, so this fragment's
                    // onPlayFinished does not move on to the next reply.
                    isPlayAll = false;
                    isPendingPlay = false;
                    viewModel.isPlaying.set(false);
                    VoicePlayer.getInstance().stopPlaying();
                    VoicePlayer.getInstance().triggerPlayFinished();
                }
            }
        }
    };

    /**
     * Reacts only while play-all is on. Both a finished track and a failed track move on to the
     * next reply, so one bad track does not end the run.
     */
    private VoicePlayer.PlayerListener playerListener = new VoicePlayer.PlayerListener() {
        @Override
        public void onPlayStart() {
            if(isPlayAll) {
                viewModel.isPlaying.set(true);
            }
        }

        @Override
        public void onPlayFinished() {
            if(isPlayAll) {
                performKeepPlaying();
            }
        }

        @Override
        public void onPlayError() {
            if(isPlayAll) {
                performKeepPlaying();
            }
        }
    };

    /**
     * Stops and resets at the end of the list, or when isPlaying was cleared. A holder not yet laid
     * out after smoothScrollToPosition is played when the scroll becomes idle.
     */
    private void performKeepPlaying() {
        // Example: with three replies, finishing item 2 moves the index to 3. Since 3 is not below
        // 3, the else branch resets the index to 0 and turns play-all off.
        curretPlayingItem++;
        if(curretPlayingItem < recyclerAdapter.getItemCount() && viewModel.isPlaying.get()) {
            binding.reclerviewReplies.smoothScrollToPosition(curretPlayingItem);
            ReplyViewHolder holder = (ReplyViewHolder) binding.reclerviewReplies.findViewHolderForAdapterPosition(curretPlayingItem);
            if (holder == null) {
                isPendingPlay = true;
                return;
            }
            try {
                holder.binding.getViewModel().playTrack();
            } catch (Exception e) {
                e.printStackTrace();
                curretPlayingItem = 0;
                isPlayAll = false;
                viewModel.isPlaying.set(false);
            }
        } else {
            curretPlayingItem = 0;
            isPlayAll = false;
            viewModel.isPlaying.set(false);
        }
    }


    /**
     * Sets up the swipe stack over viewModel.stack, with swipeStackListener handling swipes and a
     * child height taken from the app-wide measured seed view height.
     */
    private void initSeedStack() {

        stackAdapter = new SeedStackAdapter(viewModel.stack, getActivity());

        binding.seedStack.setAdapter(stackAdapter);
        binding.seedStack.setAllowedSwipeDirections(1);
        binding.seedStack.setListener(swipeStackListener);
        binding.seedStack.setChildHeight(SelvoVexApp.getInstance().getMeasuredSeedViewHeight());
    }




    /**
     * Does nothing while the stack is empty; onNonUserSeedSearchResult and the notification
     * callbacks call it again once a card exists. The adapter and the list-change callback are
     * both built on the replies of entry 0.
     */
    private void initRepliesRecycler() {
        if(viewModel.stack.size() > 0) {
            recyclerAdapter = new RepliesRecyclerAdapter(viewModel.
                    stack.get(0).getReplies());

            SlideInBottomAnimationAdapter slideInBottomAnimationAdapter = new SlideInBottomAnimationAdapter(recyclerAdapter);
            slideInBottomAnimationAdapter.setDuration(1000);

            viewModel.stack.get(0).getReplies().addOnListChangedCallback(
                    viewModel.onPrimaryItemRepliesChange);
            // The list callback hears only later changes, so the current size is reported once by
            // hand.
            viewModel.onPrimaryItemRepliesChange.sizeChanged(viewModel.stack.get(0).getReplies().size());

            recyclerAdapter.setOnRecyclerItemClick(onReplyClickListener);

            recyclerLayoutManager = new LinearLayoutManager(getContext());
            binding.reclerviewReplies.setLayoutManager(recyclerLayoutManager);
            binding.reclerviewReplies.setAdapter(recyclerAdapter);
            binding.reclerviewReplies.addOnScrollListener(onListScrollListener);
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    private OnRecyclerItemClick onReplyClickListener = new OnRecyclerItemClick() {
        @Override
        public void onClick(int position, View view) {
            Log.e("TO_DO", "on replay click");
        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home (up) acts like back; the method returns false in every case.
        if(item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return false;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            data.getStringExtra("seed");
            Log.e("TO_DO", "set single seed replie");
        }
    }

    /**
     * Like every subscriber here, this receives events only while the fragment is registered, from
     * onStart to onStop.
     */
    @Subscribe
    public void requestSeedBottomSheet(Clip seed) {
        viewModel.showSeedBottomSheet(seed, getChildFragmentManager());
    }



    @Subscribe
    public void onSeedCornerAction(SeedCornerButtonAction action) {
        // Only action type 2 is handled; other action types are ignored.
        if(action.getActionType() == 2){
            binding.seedStack.swipeTopViewToLeft();
        }
    }

    @Subscribe
    public  void onSendReplyRequest(SendReplyRequestEvent event){
        // Both reply requests are passed to the view model with the event's inline flag.
        viewModel.sendReply(event.isInlineReplay());
    }

    @Subscribe
    public  void onSendVideoReplyRequestEvent(SendVideoReplyRequestEvent event){
        viewModel.sendVideoReply(event.isInlineReplay());
    }


    @Subscribe
    public void onNonUserSeedSearchResult(NonUserSeedSearchResultEvent event) {
        // Only fills an empty stack, so later results, or any result while a card is shown, are
        // ignored. The replies provider is pointed at the result before the recycler is built, so
        // the card already has a replies list when initRepliesRecycler reads it.
        if (viewModel.stack.size() == 0) {
            viewModel.stack.add(event.getSeed());
            stackAdapter.notifyDataSetChanged();
            initRepliesIfNeeded(String.valueOf(event.getSeed().getId()));
            initRepliesRecycler();
        }
    }

    private WrapContentSwipeStack.SwipeStackListener swipeStackListener = new WrapContentSwipeStack.SwipeStackListener() {
        @Override
        public void onViewSwipedToLeft(int position) {

            // A swipe on the last remaining card removes nothing. After a removal, the new top
            // card becomes the parent for the replies provider and its replies are shown. The
            // recycler is updated only if it has already been built.
            if (stackAdapter.getCount() > 1) {
                stackAdapter.removeTopSeed();
                Clip topSeed = stackAdapter.getCurrentItem();
                if(topSeed != null) {
                    Log.e("TO_DO", "set on back seed");
                    repliesDataProvider.setParentId(topSeed.getId());
                    repliesDataProvider.startSynchronization();
                    if (recyclerAdapter != null) {
                        recyclerAdapter.setItems(topSeed.getReplies());
                    }
                }
            }
        }

        @Override
        public void onViewSwipedToRight(int position) {
        }

        @Override
        public void onStackEmpty() {
        }
    };

    private RecyclerView.OnScrollListener onListScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // Positive dy collapses the card stack and negative dy expands it. The collapsed flag
            // keeps each animation from restarting on every scroll event.
            if (dy > 0)
            {
                if(!binding.seedStack.isCollapsed()) {
                    collapse(binding.seedStack);
                    binding.seedStack.setCollapsed(true);
                }
            }
            else if (dy <0)
            {
                if(binding.seedStack.isCollapsed()) {
                    expand(binding.seedStack);
                    binding.seedStack.setCollapsed(false);
                }

            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Resumes a play that was put off because the target holder was not laid out. If the
            // holder is still missing, the call on it throws inside the try, and play-all is reset
            // as with any other failure.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isPendingPlay) {
                isPendingPlay = false;
                if (isPlayAll && viewModel.isPlaying.get()) {
                    try {
                        ((ReplyViewHolder) recyclerView.findViewHolderForAdapterPosition(curretPlayingItem)).binding.getViewModel().playTrack();
                    } catch (Exception e) {
                        e.printStackTrace();
                        curretPlayingItem = 0;
                        isPlayAll = false;
                        viewModel.isPlaying.set(false);
                    }
                }
            }
        }

    };

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events arrive only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Stops the replies provider and any single-seed provider started by getExtras, and
        // removes the player listener added in onCreateView.
        repliesDataProvider.stopSynchronization();
        if (seedProvider != null) {
            seedProvider.stopSynchronization();
        }
        VoicePlayer.getInstance().removePlayerListener(playerListener);
        super.onDestroyView();
    }


    public boolean onBackPressed() {
        return false;
    }
}
