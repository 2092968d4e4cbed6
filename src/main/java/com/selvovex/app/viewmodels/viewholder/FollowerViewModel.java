/*
 * Row model for a user that can be followed, showing their username and sending a follow request
 * on click. The constructor builds a request body holding the user's id and attaches the retry
 * callback. Failed requests call again while the action's call counter is below
 * Constants.REQUEST_RETRY_NUMBER, getting a new token first on a 403. After that the error is only
 * logged.
 */
package com.selvovex.app.viewmodels.viewholder;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.util.Log;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.request.bodyobjects.FollowingBody;
import com.selvovex.app.dataproviders.api.request.followers.APISendFollowerRequest;
import com.selvovex.app.interfaces.APIReqestResponseStatus;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.utility.constants.Constants;

public class FollowerViewModel extends CommonItemViewModel<User> {

    private String searchResultTitle;
    APISendFollowerRequest addFollowerAction;
    public ObservableInt statusBackgroundColor = new ObservableInt();
    /**
     * Starts as "Follow"; the code shown here does not change it.
     */
    public ObservableField<String> statusText = new ObservableField<>("Follow");

    public FollowerViewModel(User data) {
        super(data);
        FollowingBody followingBody = new FollowingBody();
        followingBody.setFollowingid(data.getId());
        addFollowerAction = new APISendFollowerRequest(followingBody);
        // The callback field is declared below but, as an instance initializer, it is already set
        // before this constructor body runs.
        addFollowerAction.setApiReqestResponseStatus(addToFollowerApiReqestResponseStatus);
        setData(data);
    }

    /**
     * No failure is shown to the user: a failed token request or a final failed call is only
     * logged.
     */
    APIReqestResponseStatus addToFollowerApiReqestResponseStatus = new APIReqestResponseStatus() {
        @Override
        public void respons(boolean success, int error) {
            if (!success) {
                if (addFollowerAction.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {
                    if (error == 403) {
                        TokenProvider tokenProvider = new TokenProvider((isSucces) -> {
                            if (isSucces) {
                                addFollowerAction.call();
                            } else {
                                Log.e("FIREBASE", "Error while generating tokken");
                                Crashlytics.log("FIREBASE " + "Error while generating tokken");
                            }
                        });
                        tokenProvider.getToken();
                    } else {
                        addFollowerAction.call();
                    }
                } else {
                    Log.e("REQUEST_ERROR", "Error log with code:" + error);
                    Crashlytics.log("REQUEST_ERROR " + "Error log with code:" + error);
                }
            } else {
                // Success resets the counter, so a later follow click gets the full retry count
                // again.
                addFollowerAction.resetCallCounter();
            }
        }
    };

    private void setData(User data) {
        searchResultTitle = data.getUsername();
    }

    public String getSearchResultTitle() {
        return searchResultTitle;
    }

    /**
     * Click handler for binding; the view is unused, and each click sends the same request body
     * with this user's id.
     */
    public void followUser(View v) {
        addFollowerAction.call();
    }
}
