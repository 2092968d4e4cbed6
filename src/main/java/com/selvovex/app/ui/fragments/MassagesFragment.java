/*
 * Lists the user's chats and offers a list of users to start a new chat with, both bound to a
 * MessagesFragmentViewModel created anew with each view. onCreateView first starts requests for
 * the user's chats and followings, posts a fragment-change event and binds the layout. It then
 * sets up the chat list (pull-to-refresh, popup bubble, paging) and the candidate list, whose
 * adapter is kept on the view model. The host toolbar title follows createContentVisibility. The
 * options menu shows its first two items, home goes back, and onDestroyView tells the view model
 * to remove its followers watcher.
 */
package com.selvovex.app.ui.fragments;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.databinding.FragmentMessagesBinding;
import com.selvovex.app.dataproviders.api.request.chats.APIMyChatsActions;
import com.selvovex.app.dataproviders.api.request.followers.APIGetFollowingsActions;
import com.selvovex.app.events.ManageFragmentChangeEvent;
import com.selvovex.app.interfaces.OnRecyclerItemClick;
import com.selvovex.app.ui.activities.MainActivity;
import com.selvovex.app.ui.fragments.base.CommonFragment;
import com.selvovex.app.ui.recycler.adapters.ChatsRecyclerAdapter;
import com.selvovex.app.ui.recycler.adapters.GroupMemberCandidateRecyclerAdapter;
import com.selvovex.app.viewmodels.fragment.MessagesFragmentViewModel;
import com.webianks.library.PopupBubble;

import org.greenrobot.eventbus.EventBus;

public class MassagesFragment extends CommonFragment<MessagesFragmentViewModel> {

    public final static String TAG = "MassagesFragment";

    private FragmentMessagesBinding binding;

    private ChatsRecyclerAdapter adapter;

    private LinearLayoutManager recyclerLayoutManager;

    int pastVisiblesItems;
    int visibleItemCount;
    int totalItemCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Both requests start before the layout is bound, and their results are not read in this
        // method.
        new APIMyChatsActions().call();

        // Needs SelvoVexApp's currentUser and its user to be set; if either is null this throws
        // NullPointerException.
        APIGetFollowingsActions apiGetFollowingsActions = new APIGetFollowingsActions(SelvoVexApp.getInstance().currentUser.user.getId());
        // The followings request is made with params 0L and 1000.
        apiGetFollowingsActions.setParams(0L, 1000);
        apiGetFollowingsActions.call();

        EventBus.getDefault().post(new ManageFragmentChangeEvent(TAG));

        bindData(inflater, container);

        // Both setups read binding and viewModel, so they must come after bindData.
        setupRecycler();
        setupUserListRecycler();

        // GONE or INVISIBLE sets the title to messages; any other value sets create chat. The host
        // must be MainActivity, or the cast throws.
        viewModel.createContentVisibility.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                if(viewModel.createContentVisibility.get() == View.GONE ||
                        viewModel.createContentVisibility.get() == View.INVISIBLE){
                    ((MainActivity)getActivity()).viewModel.toolbarTitle.set(getString(R.string.messages));
                }
                else{
                    ((MainActivity)getActivity()).viewModel.toolbarTitle.set(getString(R.string.create_chat));
                }
            }
        });

        // Needed for onPrepareOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    /**
     * Bind layout to view model
     */
    private void bindData(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_messages, container, false);

        // Built with new rather than a provider, so each created view gets a fresh view model.
        viewModel = new MessagesFragmentViewModel(getActivity());

        binding.setViewModel(viewModel);
    }

    private OnRecyclerItemClick onChatClick = new OnRecyclerItemClick() {
        @Override
        public void onClick(int position, View view) {
            viewModel.showChat(position);
        }
    };

    private OnRecyclerItemClick onRecyclerUserItemClick = new OnRecyclerItemClick() {
        @Override
        public void onClick(int position, View view) {
            viewModel.creatChat(position);
        }
    };

    private OnRecyclerItemClick showSeedDetails = new OnRecyclerItemClick() {
        @Override
        public void onClick(int position, View view) {
            viewModel.showChat(position);
        }
    };

    private void setupRecycler() {

        // The adapter shows viewModel.chats, the list the view model fills and pages.
        adapter = new ChatsRecyclerAdapter(viewModel.chats);

        // Both refresh layouts get the primary colour, but only swipeRefreshGroups gets a listener
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.swipeRefreshUsers.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
            binding.swipeRefreshGroups.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
        } else {
            binding.swipeRefreshUsers.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
            binding.swipeRefreshGroups.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        }

        binding.swipeRefreshGroups.setOnRefreshListener(onRefreshListener);

        recyclerLayoutManager = new LinearLayoutManager(this.getContext());
        binding.recyclerviewList.setEmptyView(binding.empty);
        binding.recyclerviewList.setLayoutManager(recyclerLayoutManager);
        binding.recyclerviewList.setAdapter(adapter);
        binding.recyclerviewList.addOnScrollListener(onListScrollListener);

        binding.popupBubble.setRecyclerView(binding.recyclerviewList);
        binding.popupBubble.setPopupBubbleListener(popupBubbleClickListener);
        binding.popupBubble.withAnimation(true);

        adapter.setOnRecyclerItemClick(onChatClick);
    }

    private void setupUserListRecycler() {
        binding.recyclerviewInviteUser.setEmptyView(binding.emptyFrientList);
        // The adapter is stored on the view model together with its list, viewModel.list. It is
        // set on the recycler only after that.
        viewModel.adapter = new GroupMemberCandidateRecyclerAdapter(viewModel.list);
        binding.recyclerviewInviteUser.setAdapter(viewModel.adapter);
        binding.recyclerviewInviteUser.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Tapping a candidate passes its position to creatChat.
        viewModel.adapter.setOnRecyclerItemClick(onRecyclerUserItemClick);
    }


    /**
     * Handle scroll action of recycler
     */
    private RecyclerView.OnScrollListener onListScrollListener
            = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            if (dy > 0) //check for scroll down
            {
                visibleItemCount = recyclerLayoutManager.getChildCount();
                totalItemCount = recyclerLayoutManager.getItemCount();
                pastVisiblesItems = recyclerLayoutManager.findFirstVisibleItemPosition();

                // Same rule as in the groups list. Example: 5 shown + first visible 25 >= 30
                // total, so loadMoreChats runs.
                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    viewModel.loadMoreChats();
                }
            }
        }
    };

    /**
     * Observer for chat list changed size
     */
    private ObservableLong.OnPropertyChangedCallback onCounterChangeSize = new ObservableLong.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {

            ObservableLong counter = (ObservableLong) sender;

            if (counter.get() > 0) {
                LinearLayoutManager recyclerLayoutManager = (LinearLayoutManager) binding.recyclerviewList.getLayoutManager();

                int position = recyclerLayoutManager.findFirstCompletelyVisibleItemPosition();

                if (position <= 0) {
                    binding.swipeRefreshGroups.setRefreshing(true);
                    viewModel.getChatsFromServer(binding.swipeRefreshGroups);
                } else
                    showBubble(counter.get());
            }
        }
    };

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Items are taken by index, so the menu must hold at least two items or this throws
        // IndexOutOfBoundsException.
        menu.getItem(1).setVisible(true);
        menu.getItem(0).setVisible(true);

        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Pupup bubble click listener
     */
    private PopupBubble.PopupBubbleClickListener popupBubbleClickListener = new PopupBubble.PopupBubbleClickListener() {
        @Override
        public void bubbleClicked(Context context) {
            // A bubble tap turns the spinner on by hand, then reloads the chats.
            binding.swipeRefreshGroups.setRefreshing(true);
            viewModel.getChatsFromServer(binding.swipeRefreshGroups);
        }
    };

    /**
     * Recycler refresh click listener
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The pull gesture shows the spinner itself, so only the bubble is hidden.
            binding.popupBubble.hide();
            viewModel.getChatsFromServer(binding.swipeRefreshGroups);
        }
    };

    /**
     * Does nothing before the layout is bound. A size of 1 reads "New chat" and 3 reads "3 new
     * chats". A size of 0 or below keeps "New chats".
     */
    public void showBubble(long size) {
        if (binding != null) {

            binding.popupBubble.updateText("New chats");

            if (size == 1) {
                binding.popupBubble.updateText("New chat");
            }

            if (size > 1) {
                binding.popupBubble.updateText(size + " new chats");
            }

            binding.popupBubble.show();
        }
    }

    @Override
    public void onDestroyView() {
        // The watcher is removed before super so the view model stops its updates before the view
        // goes away.
        viewModel.removeFollowersWatcher();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home triggers a back press, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
