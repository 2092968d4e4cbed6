/*
 * Backs a messages screen: it shows the shared chat list from MyChatsDataProvider, pages and
 * refreshes it with two separate APIMyChatsActions requests, and offers a pane listing the user's
 * followings as candidates for a new one-to-one chat. The constructor fetches chats and
 * followings, then binds to the shared followings list, and each size change there rebuilds the
 * candidate list and refreshes the adapter. Every request callback follows one pattern: success
 * ends the request, a failure below Constants.REQUEST_RETRY_NUMBER retries (after a token refresh
 * when the code is 403), and a final failure logs the code and shows a toast. Opening a chat posts
 * a ChangeFragmentEvent that carries a ChatFragment.
 */
package com.selvovex.app.viewmodels.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.request.bodyobjects.ChatBody;
import com.selvovex.app.dataproviders.api.request.chats.APICreateChat;
import com.selvovex.app.dataproviders.api.request.chats.APIMyChatsActions;
import com.selvovex.app.dataproviders.api.request.followers.APIGetFollowingsActions;
import com.selvovex.app.dataproviders.firebase.FollowingsDataProvider;
import com.selvovex.app.dataproviders.firebase.MyChatsDataProvider;
import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.interfaces.APIChatCreatedReqestResponseStatus;
import com.selvovex.app.interfaces.APIReqestResponseStatus;
import com.selvovex.app.kotlin.repository.data.Chat;
import com.selvovex.app.kotlin.repository.data.group.GroupMemberCandidate;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.ui.fragments.ChatFragment;
import com.selvovex.app.ui.recycler.adapters.GroupMemberCandidateRecyclerAdapter;
import com.selvovex.app.utility.general.OnListSizeChanged;
import com.selvovex.app.viewmodels.CommonViewModel;

import org.greenrobot.eventbus.EventBus;
import com.selvovex.app.utility.constants.Constants;

public class MessagesFragmentViewModel extends CommonViewModel {
    /**
     * Refresh request, always sent with parameter 0; its callback stops the swipe spinner.
     */
    APIMyChatsActions getFromServer;
    /**
     * Paging request, sent with the current chat count. It is kept apart from getFromServer so
     * each has its own processing flag and call counter.
     */
    APIMyChatsActions loadMore;

    public ObservableList<User> followers;
    /**
     * initObservables must run first, because setupList fills list and the request objects it
     * relies on are created there.
     */
    public MessagesFragmentViewModel(Activity activity) {
        super(activity);
        initObservables();
        setupList();
    }

    /**
     * Assigned from outside this class. onFollowersSizeChanged calls notifyDataSetChanged on it,
     * so it must be set before the followings list changes size.
     */
    public GroupMemberCandidateRecyclerAdapter adapter;
    public ObservableList<Chat> chats;
    public Chat newChat;
    public ObservableInt createContentVisibility,listContentVisibility;
    /**
     * Chat candidates built from followers by loadFollowingList; the positions passed to creatChat
     * index this list.
     */
    public ObservableList<GroupMemberCandidate> list;

    private void initObservables(){
        // The field points at the provider's own list rather than a copy.
        chats = MyChatsDataProvider.getInstance().chats;
        loadMore = new APIMyChatsActions();
        loadMore.setApiReqestResponseStatus(loadMoreApiReqestResponseStatus);
        getFromServer = new APIMyChatsActions();
        getFromServer.setApiReqestResponseStatus(getFromServerReqestResponseStatus);
        createContentVisibility = new ObservableInt(View.GONE);
        listContentVisibility = new ObservableInt(View.VISIBLE);
        list = new ObservableArrayList<>();
        followers = new ObservableArrayList<>();
        list.addOnListChangedCallback(onResultsSizeChanged);
        // Asks the server for the current user's followings; the response is not handled in this
        // class.
        new APIGetFollowingsActions(SelvoVexApp.getInstance().currentUser.user.getId()).call();
        // First chat fetch. srl is still null here, so the hideLoader call on its success does
        // nothing.
        getFromServer.call();
    }
    public void showChat(int pos){
        // pos indexes the shared chats list, so it must match the position the view showed.
        Fragment frag = ChatFragment.newInstance(chats.get(pos));
        ChangeFragmentEvent ev = new ChangeFragmentEvent(frag,true,"ChatFragment");
        EventBus.getDefault().post(ev);
    }
    /**
     * Only the create pane's value is checked, and the list pane is set to the opposite. After
     * onCreateButtonClick the list pane is shown, and this call then shows the create pane.
     */
    public void onAddButtonClick(View view){
        if(createContentVisibility.get() == View.GONE){
            createContentVisibility.set(View.VISIBLE);
            listContentVisibility.set(View.GONE);
        }else{
            createContentVisibility.set(View.GONE);
            listContentVisibility.set(View.VISIBLE);
        }
    }
    /**
     * poss indexes `list`, and the candidate is taken when the request is made. If
     * loadFollowingList rebuilds the list before the response arrives, the chat still uses that
     * candidate.
     */
    public void creatChat(int poss){
        Log.e("TO_DO","CREATE NEW CHAT");
        ChatBody body = new ChatBody();
        final GroupMemberCandidate candidate = list.get(poss);
        body.setUserid2(candidate.getUid());
        final APICreateChat apiCreateChat = new APICreateChat(body);
        apiCreateChat.setApiChatCreatedReqestResponseStatus(new APIChatCreatedReqestResponseStatus() {
            @Override
            public void respons(boolean status, int respCode, Chat chat) {
                if(status){
                    // Resets the counter that the failure branch compares with
                    // Constants.REQUEST_RETRY_NUMBER.
                    apiCreateChat.resetCallCounter();
                    // The returned chat gets the candidate's name, and a member built from the
                    // candidate's id and name, before the chat screen opens with it.
                    chat.setName(candidate.getName());
                    User user = new User();
                    user.setId(candidate.getUid());
                    user.setUsername(candidate.getName());
                    chat.getMember().set(user);
                    Fragment frag = ChatFragment.newInstance(chat);
                    ChangeFragmentEvent ev = new ChangeFragmentEvent(frag,true,"ChatFragment");
                    EventBus.getDefault().post(ev);
                }else{
                    // Retries only while the counter is below the limit; for example, with a limit
                    // of 3, counter values 0, 1 and 2 retry and 3 gives up.
                    if (apiCreateChat.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                        // A 403 refreshes the token first and retries only if that succeeds; any
                        // other failure code retries at once.
                        if (respCode == 403) {
                            TokenProvider tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                                @Override
                                public void withStatus(boolean success) {
                                    if (success) {
                                        apiCreateChat.call();
                                    } else {
                                        Log.e("FIREBASE", "Error while generating tokken");
                                        Crashlytics.log("FIREBASE Error while generating tokken");
                                        makeToast(String.format(context.getString(R.string.error_api), respCode + ""));
                                    }
                                }
                            });
                            tokenProvider.getToken();
                        } else {
                            apiCreateChat.call();
                        }
                    } else {
                        // The final failure logs the code and puts it into the error_api message.
                        Log.e("REQUEST_ERROR", "Error log with code:" + respCode);
                        Crashlytics.log("REQUEST_ERROR Error log with code:" + respCode);
                        makeToast(String.format(context.getString(R.string.error_api), respCode + ""));
                    }
                }
            }

            @Override
            public void respons(boolean status, int respCode) {

            }
        });
        apiCreateChat.call();
    }
    /**
     * The create pane is hidden and the list pane is shown.
     */
    public void onCreateButtonClick(View view){
        Log.e("TO_DO","create new chat");
        createContentVisibility.set(View.GONE);
        listContentVisibility.set(View.VISIBLE);
    }
    private void setupList() {
        // Prepares the followings provider for the current user, starting synchronization only if
        // it is not already running. In both cases followers becomes the provider's users list,
        // replacing the empty list made in initObservables.
        FollowingsDataProvider.getInstance().newInstance(SelvoVexApp.getInstance().currentUser.user.getId());
        if(FollowingsDataProvider.getInstance().inSynchronization.get()){
            followers = FollowingsDataProvider.getInstance().users;
        }else{
            FollowingsDataProvider.getInstance().startSynchronization();
            followers = FollowingsDataProvider.getInstance().users;
        }
        // The callback is added to a list the provider owns, so it stays there until
        // removeFollowersWatcher runs.
        followers.addOnListChangedCallback(onFollowersSizeChanged);
        // Builds candidates from the followers already loaded, since the callback covers only
        // later changes.
        loadFollowingList();
    }
    /**
     * Takes this view model's callback off the shared followings list it was added to in
     * setupList, so a closed screen is not kept by it.
     */
    public void removeFollowersWatcher() {
        followers.removeOnListChangedCallback(onFollowersSizeChanged);
    }
    public void loadFollowingList(){
        // Full rebuild rather than a diff: each call clears list, then adds one candidate per
        // follower in the followers' order, with "none" as the third argument.
        list.clear();
        for (User user : followers) {
            GroupMemberCandidate groupMemberCandidate = new GroupMemberCandidate(user.getUsername(),user.getId(),"none",user.getImageid());
            list.add(groupMemberCandidate);
        }

    }
    /**
     * Paging callback. On success only the counter is reset; unlike the refresh callback, it never
     * touches the spinner.
     */
    APIReqestResponseStatus loadMoreApiReqestResponseStatus = new APIReqestResponseStatus() {
        @SuppressLint("StringFormatMatches")
        @Override
        public void respons(boolean status, int respCode) {
            if(status){
                loadMore.resetCallCounter();
            }else{
                if (loadMore.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (respCode == 403) {
                        TokenProvider tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean success) {
                                if (success) {
                                    loadMore.call();
                                } else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE" + " Error while generating tokken");
                                    makeToast(String.format(context.getString(R.string.error_api), respCode));
                                }
                            }
                        });
                        tokenProvider.getToken();
                    } else {
                        loadMore.call();
                    }
                } else {
                    Log.e("REQUEST_ERROR", "Error log with code:" + respCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + respCode);
                    makeToast(String.format(context.getString(R.string.error_api), respCode));
                }
            }
        }
    };
    /**
     * Refresh callback. hideLoader runs on success, on a final failure and on a failed token
     * refresh, so the spinner stops on every path except a retry.
     */
    APIReqestResponseStatus getFromServerReqestResponseStatus = new APIReqestResponseStatus() {
        @SuppressLint("StringFormatMatches")
        @Override
        public void respons(boolean status, int respCode) {
            if(status){
                hideLoader();
            }else{
                if (getFromServer.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (respCode == 403) {
                        TokenProvider tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean success) {
                                if (success) {
                                    getFromServer.call();
                                } else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE" + " Error while generating tokken");
                                    hideLoader();
                                    makeToast(String.format(context.getString(R.string.error_api), respCode));
                                }
                            }
                        });
                        tokenProvider.getToken();
                    } else {
                        getFromServer.call();
                    }
                } else {
                    Log.e("REQUEST_ERROR", "Error log with code:" + respCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + respCode);
                    hideLoader();
                    makeToast(String.format(context.getString(R.string.error_api), respCode));
                }
            }
        }
    };
    /**
     * Runs when the shared followings list reports a change: it rebuilds the candidates, then
     * redraws through adapter.
     */
    private OnListSizeChanged onFollowersSizeChanged = new OnListSizeChanged() {
        @Override
        public void sizeChanged(int newSize) {
            loadFollowingList();
            adapter.notifyDataSetChanged();
        }
    };
    private OnListSizeChanged onResultsSizeChanged = new OnListSizeChanged() {
        @Override
        public void sizeChanged(int newSize) {

        }
    };
    /**
     * Skipped while a page is still in flight. The offset is the number of chats already held, so
     * with 20 chats the next page is requested with parameter 20.
     */
    public void loadMoreChats() {
        if (chats != null) {
            if (!loadMore.isProcessing()) {
                loadMore.setParams((long) chats.size());
                loadMore.call();
            }
        }
    }
    SwipeRefreshLayout srl;
    /**
     * The layout is kept so the callback can stop its spinner. If a refresh is already running, no
     * second call is made, but the new layout still replaces the old one.
     */
    public void getChatsFromServer(SwipeRefreshLayout srl){
        this.srl = srl;
        if (!getFromServer.isProcessing()) {
            getFromServer.setParams((long) 0);
            getFromServer.call();
        }
    }


    /**
     * The Handler is bound to the calling thread's Looper. The spinner stops 500 ms later, and srl
     * is checked again when the runnable runs.
     */
    private void hideLoader(){
        if(srl!=null){
            final Handler handler = new Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    if(srl!=null){
                        srl.setRefreshing(false);
                    }
                }
            };
            handler.postDelayed(r, 500);
        }
    }
    /**
     * Short toast using the context held by CommonViewModel.
     */
    private void makeToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
