/*
 * Backs a notifications screen: it shows the shared notifications list from
 * NotificationsDataProvider once that provider is synchronizing, pages and refreshes that list,
 * and marks an item read when it is tapped. Three request objects, for paging, refresh and marking
 * one notification read, each get a callback with the same retry rule: success ends the request, a
 * failure below Constants.REQUEST_RETRY_NUMBER retries (after a token refresh on 403), and a final
 * failure is logged. Only the refresh callback touches the UI, by stopping the swipe spinner.
 * Clearing all and reading all send one-shot requests whose results are not handled.
 */
package com.selvovex.app.viewmodels.fragment;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.request.notifications.APIDelleteAllNotificationActions;
import com.selvovex.app.dataproviders.api.request.notifications.APIGetNotificationsActions;
import com.selvovex.app.dataproviders.api.request.notifications.APIReadAllNotificationActions;
import com.selvovex.app.dataproviders.api.request.notifications.APIReadNotificationActions;
import com.selvovex.app.dataproviders.firebase.NotificationsDataProvider;
import com.selvovex.app.interfaces.APIReqestResponseStatus;
import com.selvovex.app.kotlin.repository.data.Notification;
import com.selvovex.app.ui.activities.MainActivity;
import com.selvovex.app.viewmodels.CommonViewModel;
import com.selvovex.app.utility.constants.Constants;

public class NotificationsFragmentViewModel extends CommonViewModel {
    public ObservableList<Notification> notifications;
    MainActivity mainActivity;
    APIReadNotificationActions apiReadNotificationActions;

    /**
     * The callback fields are already set when this body runs, because field initializers run
     * right after super. That lets initNetworkRequest hand them to the requests.
     */
    public NotificationsFragmentViewModel(MainActivity mainActivity) {
        super(mainActivity);
        this.mainActivity = mainActivity;
        // Starts with an empty list, so loadMore and notyMakeAction have a list even before the
        // provider's list is adopted.
        initObservables(context);
        initNetworkRequest();
        setupList();
    }
    private void initObservables(Context context) {
        notifications = new ObservableArrayList<>();
    }
    /**
     * Callback for marking one notification read; its failures are only logged, never shown to the
     * user.
     */
    APIReqestResponseStatus apiReadNotificationActionsReqestResponseStatus = new APIReqestResponseStatus() {

        @Override
        public void respons(boolean status, int respCode) {
            if(status){
                apiReadNotificationActions.resetCallCounter();
            }else{
                // For example, with a limit of 3, counter values 0 to 2 retry and 3 gives up.
                if (apiReadNotificationActions.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (respCode == 403) {
                        TokenProvider tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean success) {
                                if (success) {
                                    apiReadNotificationActions.call();
                                } else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                }
                            }
                        });
                        tokenProvider.getToken();
                    } else {
                        apiReadNotificationActions.call();
                    }
                } else {
                    Log.e("REQUEST_ERROR", "Error log with code:" + respCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + respCode);
                }
            }
        }
    };

    /**
     * Paging request, kept apart from the refresh request so each has its own processing flag and
     * counter.
     */
    APIGetNotificationsActions loadMoreAction;
    APIReqestResponseStatus loadMoreApiReqestResponseStatus = new APIReqestResponseStatus() {

        @Override
        public void respons(boolean status, int respCode) {
            if(status){
                loadMoreAction.resetCallCounter();
            }else{
                if (loadMoreAction.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (respCode == 403) {
                        TokenProvider tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean success) {
                                if (success) {
                                    loadMoreAction.call();
                                } else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                }
                            }
                        });
                        tokenProvider.getToken();
                    } else {
                        loadMoreAction.call();
                    }
                } else {
                    Log.e("REQUEST_ERROR", "Error log with code:" + respCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + respCode);
                }
            }
        }
    };
    /**
     * Refresh request, always sent with parameter 0.
     */
    APIGetNotificationsActions getNotificationsActions;
    APIReqestResponseStatus getNotificationsFromServerReqestResponseStatus = new APIReqestResponseStatus() {

        @Override
        public void respons(boolean status, int respCode) {
            // Success stops the refresh spinner after a 500 ms delay; a final failure or a failed
            // token refresh stops it at once.
            if(status){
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
            }else{
                // A 403 refreshes the token and retries only if that works; any other code retries
                // at once.
                if (getNotificationsActions.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (respCode == 403) {
                        TokenProvider tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean success) {
                                if (success) {
                                    getNotificationsActions.call();
                                } else {
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                    if (srl != null) {
                                        srl.setRefreshing(false);
                                    }
                                }
                            }
                        });
                        tokenProvider.getToken();
                    } else {
                        getNotificationsActions.call();
                    }
                } else {
                    Log.e("REQUEST_ERROR", "Error log with code:" + respCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + respCode);
                    if (srl != null) {
                        srl.setRefreshing(false);
                    }
                }
            }
        }
    };
    private void initNetworkRequest() {
        loadMoreAction = new APIGetNotificationsActions();
        loadMoreAction.setApiReqestResponseStatus(loadMoreApiReqestResponseStatus);
        getNotificationsActions = new APIGetNotificationsActions();
        getNotificationsActions.setApiReqestResponseStatus(getNotificationsFromServerReqestResponseStatus);
        apiReadNotificationActions = new APIReadNotificationActions();
        apiReadNotificationActions.setApiReqestResponseStatus(apiReadNotificationActionsReqestResponseStatus);
    }
    private void setupList() {
        // If the provider is already synchronizing, its list is taken now. Otherwise a one-shot
        // watcher on inSynchronization adopts the list the first time the flag turns true.
        if(NotificationsDataProvider.getInstance().inSynchronization.get()){
            // From here the field points at the provider's own list rather than a copy.
            notifications = NotificationsDataProvider.getInstance().notifications;
        }else{
            NotificationsDataProvider.getInstance().inSynchronization.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if(NotificationsDataProvider.getInstance().inSynchronization.get()){
                        notifications = NotificationsDataProvider.getInstance().notifications;
                        // Removal happens only on a true value, so changes to false leave the
                        // watcher in place.
                        sender.removeOnPropertyChangedCallback(this);
                    }
                }
            });
        }
    }
    /**
     * The offset is the number of notifications held, so 15 notifications request the next page
     * with 15; skipped while a page is still loading.
     */
    public void loadMore() {
        if (notifications != null) {
            if (!loadMoreAction.isProcessing()) {
                loadMoreAction.setParams((long)notifications.size());
                loadMoreAction.call();
            }
        }
    }
    SwipeRefreshLayout srl;
    /**
     * srl is stored even when a refresh is already running and no new call is made, so the running
     * request's callback stops the newest layout.
     */
    public void getUsersFromServer(SwipeRefreshLayout srl){
        this.srl = srl;
        if (!getNotificationsActions.isProcessing()) {
            getNotificationsActions.setParams((long) 0);
            getNotificationsActions.call();
        }
    }
    /**
     * Only unread items (getIsread() equal to 0) send a request. The one shared request object
     * takes this id as its parameter, so a later tap overwrites it.
     */
    private void readNotifi(Notification notification){
        if(notification.getIsread() == 0){
            apiReadNotificationActions.setParams(notification.getId());
            apiReadNotificationActions.call();
        }
    }
    /**
     * pos indexes notifications. The read request starts before MainActivity acts on the item, and
     * MainActivity is called whether or not the item was already read.
     */
    public void notyMakeAction(int pos){
        Notification notification = notifications.get(pos);
        readNotifi(notification);
        mainActivity.notyMakeAction(notification);
    }

    /**
     * A fresh request with no callback set, so its outcome is not handled here.
     */
    public void clearAll(){
        new APIDelleteAllNotificationActions().call();
    }

    /**
     * Same as clearAll: a one-shot request whose result is not observed.
     */
    public void readAll(){
        new APIReadAllNotificationActions().call();
    }
}
