/*
 * Shows the followers of one user, given by id, by binding users to the shared
 * FollowersDataProvider list and starting that provider's sync if it is not already running. Two
 * request objects drive paging, where the offset is the current list size, and pull-to-refresh,
 * which starts from offset zero. Both response callbacks retry failures while the call counter is
 * below Constants.REQUEST_RETRY_NUMBER, refreshing the token first on a 403. After that they log
 * to Logcat and Crashlytics. Field initialisers for the callbacks run after super(activity) but
 * before the constructor body, so they already exist when initNetworkRequest attaches them.
 */
package com.selvovex.app.viewmodels.fragment;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.request.followers.APIGetFollowersActions;
import com.selvovex.app.dataproviders.firebase.FollowersDataProvider;
import com.selvovex.app.interfaces.APIReqestResponseStatus;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.viewmodels.CommonViewModel;
import com.selvovex.app.utility.constants.Constants;

public class FollowersFragmentViewModel extends CommonViewModel {

    /**
     * Kept apart so a page load and a refresh each track their own isProcessing state and call
     * counter.
     */
    APIGetFollowersActions loadMoreAction, getUsersFromServer;
    SwipeRefreshLayout srl;

    /**
     * Starts as an empty list and is then replaced in setupList by the provider's shared list.
     * Anything holding the first reference keeps seeing the empty list.
     */
    public ObservableList<User> users;

    /**
     * Order matters: the request objects are built before setupList. By the time the constructor
     * returns, users points at the provider's list.
     */
    public FollowersFragmentViewModel(Activity activity, String userId){
        super(activity);
        initObservables(activity);
        initNetworkRequest(userId);
        setupList(userId);
    }

    private void initObservables(Context context){
        users = new ObservableArrayList<>();
    }

    private void initNetworkRequest(String id){
        loadMoreAction = new APIGetFollowersActions(id);
        loadMoreAction.setApiReqestResponseStatus(loadMoreApiReqestResponseStatus);

        getUsersFromServer = new APIGetFollowersActions(id);
        getUsersFromServer.setApiReqestResponseStatus(getClipsFromServerReqestResponseStatus);
    }

    /**
     * newInstance(id) runs first so the singleton targets this user. Both branches end with users
     * pointing at the provider's list, and only a provider that is not yet synchronizing is
     * started.
     */
    private void setupList(String id){
        FollowersDataProvider.getInstance().newInstance(id);
        if (FollowersDataProvider.getInstance().inSynchronization.get()){
            users = FollowersDataProvider.getInstance().users;
        }else{
            FollowersDataProvider.getInstance().startSynchronization();
            users = FollowersDataProvider.getInstance().users;
        }
    }

    public void loadMore() {
        // Skipped while a page request is in flight, so the same offset is not fetched twice.
        if (users!=null && !loadMoreAction.isProcessing()) {

            // Offset equals the users already shown. For example, 30 followers sends 30 so the
            // next page starts after them.
            loadMoreAction.setParams(users.size());
            loadMoreAction.call();
        }
    }

    public void getUsersFromServer(SwipeRefreshLayout srl) {
        // srl is stored even when the refresh is skipped, so the spinner that is stopped later is
        // the last one passed in.
        this.srl = srl;
        if (!getUsersFromServer.isProcessing()) {
            getUsersFromServer.setParams(0);
            getUsersFromServer.call();
        }
    }

    /**
     * Paging callback: success resets the call counter so the next failure gets a full retry
     * budget. Failures only log, with no toast, once retries or the token refresh fail.
     */
    APIReqestResponseStatus loadMoreApiReqestResponseStatus = new APIReqestResponseStatus() {
        @Override
        public void respons(boolean status, int errorRespCode) {

            if (status) {
                loadMoreAction.resetCallCounter();
            } else {
                if (loadMoreAction.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (errorRespCode == 403){
                        new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean status) {
                                if (status){
                                    loadMoreAction.call();
                                }else{
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                }
                            }
                        }).getToken();
                    }else {
                        loadMoreAction.call();
                    }

                } else {
                    Log.e("REQUEST_ERROR", "Error log with code:" + errorRespCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + errorRespCode);
                }
            }
        }
    };

    /**
     * Success stops the spinner 500 ms later, and new Handler() needs a Looper on the calling
     * thread. Final failures and failed token refreshes stop the spinner at once.
     */
    APIReqestResponseStatus getClipsFromServerReqestResponseStatus = new APIReqestResponseStatus() {
        @Override
        public void respons(boolean status, int errorRespCode) {

            if (status) {
                if (srl != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (srl != null) {
                                srl.setRefreshing(false);
                            }

                        }
                    }, 500);
                }
            } else {
                // Retries while the counter is below the limit. A 403 gets a new token first and
                // retries only if that succeeds, while other codes retry at once.
                if (getUsersFromServer.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (errorRespCode == 403){
                        new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                            @Override
                            public void withStatus(boolean status) {
                                if (status){
                                    getUsersFromServer.call();
                                }else{
                                    Log.e("FIREBASE", "Error while generating tokken");
                                    Crashlytics.log("FIREBASE Error while generating tokken");
                                    if (srl != null) {
                                        srl.setRefreshing(false);
                                    }
                                }
                            }
                        }).getToken();
                    }else {
                        getUsersFromServer.call();
                    }

                } else {
                    // Retry budget spent: the code is logged locally and to Crashlytics, and the
                    // spinner is stopped.
                    Log.e("REQUEST_ERROR", "Error log with code:" + errorRespCode);
                    Crashlytics.log("REQUEST_ERROR Error log with code:" + errorRespCode);
                    if (srl != null) {
                        srl.setRefreshing(false);
                    }
                }
            }
        }
    };
}
