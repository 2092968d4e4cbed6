/*
 * Shows the messages of one chat and handles the reply requests for it, as a fragment driven by
 * ChatFragmentViewModel through data binding. onCreateView builds the binding and view model,
 * gives the view model the arguments, prepares its providers and lists, wires the list, sets the
 * toolbar title and asks for the first batch of clips. Reply requests arrive over EventBus only
 * between onStart and onStop and go straight to the view model. A swipe, a bubble click or the
 * new-message counter callback calls getClipsFromServer again, and scrolling down to the end of
 * the list calls loadMore.
 */
package com.selvovex.app.ui.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableLong;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.databinding.FragmentChatBinding;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.events.SendReplyRequestEvent;
import com.selvovex.app.events.SendVideoReplyRequestEvent;
import com.selvovex.app.kotlin.repository.data.Chat;
import com.selvovex.app.ui.activities.MainActivity;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.ui.recycler.adapters.MessagesRecyclerAdapter;
import com.selvovex.app.ui.recycler.decorators.VerticalSpacingDecorator;
import com.selvovex.app.viewmodels.fragment.ChatFragmentViewModel;
import com.webianks.library.PopupBubble;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatFragment extends CommonFragment<ChatFragmentViewModel> {

    public static final String TAG = "ChatFragment";

    private FragmentChatBinding binding;


    private LinearLayoutManager recyclerLayoutManager;

    private MessagesRecyclerAdapter adapter;


    /**
     * set new fragment instance with inject data to transfer
     */
    public static Fragment newInstance(Chat currentChat) {
        // The chat is stored as a Parcelable under "chat", and onCreateView passes the whole
        // arguments bundle to the view model's getDataFromArguments.
        Fragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("chat", currentChat);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The order below matters: bindData creates viewModel, getDataFromArguments fills
        // currentChat, and initProviders, setupLists and the title line all read currentChat, so
        // moving any step earlier would meet a null view model or an empty chat.
        EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG));

        //create binding instance
        bindData(inflater, container);
        //pass fragment arguments to view model
        viewModel.getDataFromArguments(getArguments());
        //init providers
        viewModel.initProviders(viewModel.currentChat.get());
        //set up lists for the current chat
        viewModel.setupLists(viewModel.currentChat.get());
        // This has to run after setupLists because the adapter is built around viewModel.seeds.
        setupRecycler();

        ((MainActivity) getActivity()).viewModel
                .toolbarTitle.set("Chat with " + viewModel.currentChat.get().getMember().get().getUsername());

        // This makes the activity call onPrepareOptionsMenu, which hides the menu items this
        // screen does not use.
        setHasOptionsMenu(true);

        //get current chat messages
        viewModel.getClipsFromServer(null);

        // The first load passes null where the refresh paths pass the swipe layout. The returned
        // root is the view inflated in bindData.
        return binding.getRoot();
    }


    /**
     * displays the data using binding and view model
     *
     * @param inflater  LayoutInflater
     * @param container ViewGroup
     */
    private void bindData(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat, container, false);
        // A fresh view model is created each time the view is created, so data held by the view
        // model does not carry over from an earlier view.
        viewModel = new ChatFragmentViewModel(getActivity());
        binding.setViewModel(viewModel);
    }

    /**
     * add recycler on UI for chat messages
     */
    private void setupRecycler() {
        // The adapter shares the view model's seeds list, so changes the view model makes to it
        // reach the list without further calls here.
        adapter = new MessagesRecyclerAdapter(viewModel.seeds);
        // spacing between items
        int mDividerId = (int) getResources().getDimension(R.dimen.small_spacing);
        // swipe to refresh seed items
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The two-argument getColor exists only from API 23 (M), so older devices use the
            // single-argument form.
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
        } else {
            binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        }
        binding.swipeRefresh.setOnRefreshListener(onRefreshListener);

        recyclerLayoutManager = new LinearLayoutManager(getContext());
        // binding.emptySeed is registered as the list's empty view.
        binding.recyclerviewTimeline.setEmptyView(binding.emptySeed);
        binding.recyclerviewTimeline.setLayoutManager(recyclerLayoutManager);
        // getDimension returns pixels as a float, and the int cast drops the fraction, so 8.75 px
        // becomes 8 px of spacing.
        binding.recyclerviewTimeline.addItemDecoration(new VerticalSpacingDecorator(mDividerId, true));
        binding.recyclerviewTimeline.setAdapter(adapter);
        // This listener drives paging by calling loadMore near the end of the list.
        binding.recyclerviewTimeline.addOnScrollListener(onListScrollListener);

        // The bubble is tied to the list, and a click on it reloads clips through
        // popupBubbleClickListener.
        binding.popupBubble.setRecyclerView(binding.recyclerviewTimeline);
        binding.popupBubble.setPopupBubbleListener(popupBubbleClickListener);
        binding.popupBubble.withAnimation(true);

    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits reply events to the time the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * hide the first two toolbar menu items for this fragment
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Items 1 and 0 are hidden by index, so this needs the activity's menu to hold at least
        // two items when it is prepared.
        menu.getItem(1).setVisible(false);
        menu.getItem(0).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Subscribe
    public void onSendReplyRequest(SendReplyRequestEvent event) {
        // Only the inline flag is taken from the event, and the view model does the sending.
        viewModel.sendReply(event.isInlineReplay());
    }

    /**
     * send video reply event handle
     *
     * @param event event object
     */
    @Subscribe
    public void onSendVideoReplyRequestEvent(SendVideoReplyRequestEvent event) {
        // Only the inline flag is taken from the event and passed to sendVideoReply.
        viewModel.sendVideoReply(event.isInlineReplay());
    }

    /* *********************************************************************************************
    METHODS FOR CHECKING FOR NEW SEED AND DISPLAY POPUP BUBBLE (START)
    ******************************************************************************************** */

    /**
     * display popup bubble if chat has new messages
     *
     * @param newitems number of new messages
     */
    public void showBubble(long newitems) {
        // binding is null until onCreateView has run, so an earlier call does nothing.
        if (binding != null) {
            // "New seeds" is the default, so 0 or a negative count keeps it, 1 gives "New seed"
            // and 5 gives "5 new seeds".
            binding.popupBubble.updateText("New seeds");

            if (newitems == 1) {
                binding.popupBubble.updateText("New seed");
            }

            if (newitems > 1) {
                binding.popupBubble.updateText(newitems + " new seeds");
            }

            binding.popupBubble.show();
        }
    }

    /**
     * monitoring changes of new elements of chat
     */
    private Observable.OnPropertyChangedCallback onCounterChangeSize = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // The cast needs this callback to be registered on an ObservableLong.
            ObservableLong counter = (ObservableLong) sender;
            if (counter.get() > 0) {
                // The position is 0 when the top item is fully visible and -1 when no item is
                // fully visible. Both go to the else branch and reload at once. With 3 new items
                // and position 4, the bubble shows "3 new seeds" instead.
                int firstItem = ((LinearLayoutManager) binding.recyclerviewTimeline.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if (firstItem > 0) {
                    showBubble(counter.get());
                } else {
                    binding.swipeRefresh.setRefreshing(true);
                    viewModel.getClipsFromServer(binding.swipeRefresh);
                }
            }

        }
    };

    /**
     * popup bubble click event callback
     */
    private PopupBubble.PopupBubbleClickListener popupBubbleClickListener = new PopupBubble.PopupBubbleClickListener() {
        @Override
        public void bubbleClicked(Context context) {
            // The spinner is started by hand because this refresh does not come from a swipe
            // gesture.
            binding.swipeRefresh.setRefreshing(true);
            viewModel.getClipsFromServer(binding.swipeRefresh);
        }
    };

    /**
     * hide popup bubble and refresh event
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The bubble is hidden because the pull reloads the clips it was announcing.
            binding.popupBubble.hide();
            viewModel.getClipsFromServer(binding.swipeRefresh);
        }
    };

    /* *********************************************************************************************
    METHODS FOR CHECKING FOR NEW SEED AND DISPLAY POPUP BUBBLE (END)
    ******************************************************************************************** */

    /* *********************************************************************************************
     LISTENERS
     ******************************************************************************************** */

    /**
     * load more records on scroll
     */
    private RecyclerView.OnScrollListener onListScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Upward scrolls and horizontal-only moves (dy <= 0) never trigger paging.
            if (dy > 0) //check for scroll down
            {
                visibleItemCount = recyclerLayoutManager.getChildCount();
                totalItemCount = recyclerLayoutManager.getItemCount();
                pastVisiblesItems = recyclerLayoutManager.findFirstVisibleItemPosition();

                // With 10 rows laid out, the first at position 40 and 50 items in total, 10 + 40
                // >= 50, so loadMore runs. Each further downward scroll event that still meets
                // this test calls loadMore again.
                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    viewModel.loadMore();
                }
            }
        }
    };


    /**
     * Only the scroll listener writes these, and it recomputes all three on every downward scroll
     * event before they are compared.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;


}
