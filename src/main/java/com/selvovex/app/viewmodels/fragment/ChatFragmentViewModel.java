/*
 * Backs a chat screen by holding the chat passed in the fragment arguments and posting reply
 * events for it. It keeps two timeline request objects for that chat: one pages further using the
 * number of clips the chat already holds as the offset, and one reloads from offset zero for
 * pull-to-refresh. seeds is pointed at the shared timeline provider's clip list once that provider
 * reports it is synchronizing. Failed requests are retried while their call counter is below
 * Constants.REQUEST_RETRY_NUMBER, with a token refresh first on a 403. When retries run out they
 * are logged, sent to Crashlytics and shown as a toast. getDataFromArguments and initProviders
 * must run before loadMore, getClipsFromServer or the send methods, since those use currentChat
 * and the request fields.
 */
package com.selvovex.app.viewmodels.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.request.chats.APIChatTimelineActions;
import com.selvovex.app.dataproviders.firebase.ChatTimelineDataProvider;
import com.selvovex.app.events.SendSeedEvent;
import com.selvovex.app.events.SendVideoSeedEvent;
import com.selvovex.app.interfaces.APIReqestResponseStatus;
import com.selvovex.app.kotlin.repository.data.Chat;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.utility.ObservableSortedList;
import com.selvovex.app.viewmodels.CommonViewModel;

import org.greenrobot.eventbus.EventBus;
import com.selvovex.app.utility.constants.Constants;

public class ChatFragmentViewModel extends CommonViewModel {
    /**
     * Stays null until the timeline provider's inSynchronization flag is true, either at once in
     * setupLists or later from its one-shot callback.
     */
    public ObservableSortedList<Clip> seeds;//from firebase source

    /**
     * Set by getClipsFromServer and read by hideLoader; stays null if no refresh was started, and
     * then no spinner is touched.
     */
    SwipeRefreshLayout srl;

    public ObservableField<Chat> currentChat;
    /**
     * Two separate request objects, so a page load and a refresh each keep their own isProcessing
     * state and call counter and can run side by side.
     */
    APIChatTimelineActions loadMoreTimelineAction, getTimelineClipsFromServer;

    public ChatFragmentViewModel(Activity activity) {
        super(activity);

        initObservables();

    }

    private void initObservables() {
        currentChat = new ObservableField<>();
    }

    /**
     * Both requests target the given chat's id and get their own response callbacks. This must run
     * before loadMore or getClipsFromServer, which use these fields without a null check.
     */
    public void initProviders(Chat chat) {
        loadMoreTimelineAction = new APIChatTimelineActions(chat.getId());
        loadMoreTimelineAction.setApiReqestResponseStatus(loadMoreApiReqestResponseStatus);

        getTimelineClipsFromServer = new APIChatTimelineActions(chat.getId());
        getTimelineClipsFromServer.setApiReqestResponseStatus(getClipsFromServerReqestResponseStatus);
    }


    /**
     * Reinitialises the singleton provider for this chat and starts its sync. If the flag is
     * already true, seeds binds at once. Otherwise a callback waits for the flag to turn true,
     * binds seeds, then unregisters itself so it fires only once.
     */
    public void setupLists(Chat chat) {
        ChatTimelineDataProvider.getInstance().newInstance(chat);
        ChatTimelineDataProvider.getInstance().startSynchronization();
        if (ChatTimelineDataProvider.getInstance().inSynchronization.get()) {
            seeds = ChatTimelineDataProvider.getInstance().clips;
        } else {
            ChatTimelineDataProvider.getInstance().inSynchronization.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {

                    if (ChatTimelineDataProvider.getInstance().inSynchronization.get()) {
                        seeds = ChatTimelineDataProvider.getInstance().clips;
                        sender.removeOnPropertyChangedCallback(this);
                    }
                }
            });
        }
    }


    /**
     * Throws IllegalArgumentException when the bundle is null or has no "chat" key. Otherwise it
     * records the chat id app-wide and publishes the chat through currentChat.
     */
    public void getDataFromArguments(@Nullable Bundle arguments) {
        if (arguments != null && arguments.containsKey("chat")) {

            Chat chat = arguments.getParcelable("chat");
            SelvoVexApp.getInstance().setCurrentChatId(chat.getId());
            currentChat.set(chat);
        } else {
            throw new IllegalArgumentException("Empty fragment data");
        }
    }

    public void loadMore() {
        // Skipped while the chat has no clip list or a previous page request is still running, so
        // the same offset is never requested twice at once.
        if (currentChat.get().getClips() != null && !loadMoreTimelineAction.isProcessing()) {

            // The offset is the count of clips already held. For example, 20 clips sends 20, so
            // the server returns what follows them.
            loadMoreTimelineAction.setParams(currentChat.get().getClips().size());
            loadMoreTimelineAction.call();
        }
    }

    public void getClipsFromServer(SwipeRefreshLayout srl) {
        // srl is replaced even when the request below is skipped, so hideLoader stops whichever
        // layout was passed last.
        this.srl = srl;
        if (!getTimelineClipsFromServer.isProcessing()) {
            getTimelineClipsFromServer.setParams(0);
            getTimelineClipsFromServer.call();
        }
    }

    /**
     * Paging callback: success resets the call counter so later failures get a full retry budget.
     * A 403 fetches a new token and retries only if that succeeds. Any other error retries
     * directly.
     */
    APIReqestResponseStatus loadMoreApiReqestResponseStatus = new APIReqestResponseStatus() {
        @Override
        @SuppressLint("StringFormatMatches")
        public void respons(boolean status, int errorRespCode) {

            if (status) {
                loadMoreTimelineAction.resetCallCounter();
            } else {
                if (loadMoreTimelineAction.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (errorRespCode == 403){
                        new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean status) {
                                if (status){
                                    loadMoreTimelineAction.call();
                                }else{
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                    makeToast(String.format(context.getString(R.string.error_api),errorRespCode));
                                }
                            }
                        }).getToken();
                    }else {
                        loadMoreTimelineAction.call();
                    }

                } else {
                    // Retry budget spent: the error code is logged locally and to Crashlytics,
                    // then formatted into the error_api toast.
                    Log.e("REQUEST_ERROR", "Error log with code:" + errorRespCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + errorRespCode);
                    makeToast(String.format(context.getString(R.string.error_api),errorRespCode));
                }
            }
        }
    };

    /**
     * Refresh callback: same retry rules as the paging one, but every path that stops trying also
     * clears the refresh spinner through hideLoader.
     */
    APIReqestResponseStatus getClipsFromServerReqestResponseStatus = new APIReqestResponseStatus() {
        @Override
        @SuppressLint("StringFormatMatches")
        public void respons(boolean status, int errorRespCode) {

            if (status) {
                hideLoader();
            } else {
                if (getTimelineClipsFromServer.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (errorRespCode == 403){
                        new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean status) {
                                if (status){
                                    getTimelineClipsFromServer.call();
                                }else{
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                    hideLoader();
                                    makeToast(String.format(context.getString(R.string.error_api),errorRespCode));
                                }
                            }
                        }).getToken();
                    }else {
                        getTimelineClipsFromServer.call();
                    }

                } else {
                    Log.e("REQUEST_ERROR", "Error log with code:" + errorRespCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + errorRespCode);
                    hideLoader();
                    makeToast(String.format(context.getString(R.string.error_api),errorRespCode));
                }
            }
        }
    };

    /**
     * Posts a SendSeedEvent on the default EventBus, marked as an inline or plain chat reply with
     * privacy "Chat", no group, and the current chat as parent.
     */
    public void sendReply(boolean isInlineSeed) {
        SendSeedEvent event = new SendSeedEvent();
        event.setPrivacy("Chat");
        event.setInlineReplay(isInlineSeed);
        event.setGroupRequest(false);
        event.setParentGroup(null);
        event.setParentChat(currentChat.get());
        event.setChat(true);
        EventBus.getDefault().post(event);
    }

    /**
     * Same as sendReply but posts a SendVideoSeedEvent, so subscribers can tell video replies
     * apart.
     */
    public void sendVideoReply(boolean isInlineSeed) {
        SendVideoSeedEvent event = new SendVideoSeedEvent();
        event.setPrivacy("Chat");
        event.setInlineReplay(isInlineSeed);
        event.setGroupRequest(false);
        event.setParentGroup(null);
        event.setParentChat(currentChat.get());
        event.setChat(true);
        event.setInlineReplay(isInlineSeed);
        EventBus.getDefault().post(event);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a Looper thread. The
     * spinner stops 500 ms later, and srl is checked again when the runnable runs.
     */
    private void hideLoader() {
        if (srl!=null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (srl!=null) {
                        srl.setRefreshing(false);
                    }

                }
            }, 500);
        }
    }

    private  void makeToast(String text){
        Toast.makeText(context,text,Toast.LENGTH_SHORT).show();
    }
}
