/*
 * Requests the current Facebook user's friends from the Graph API as soon as the view model is
 * built, asking for a fixed list of profile fields. The request runs asynchronously and hands its
 * response to the callback field.
 */
package com.selvovex.app.viewmodels.activity;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.selvovex.app.viewmodels.CommonViewModel;

public class FacebookFriendsActivityViewModel extends CommonViewModel {

    public FacebookFriendsActivityViewModel(Activity context) {
        // Instance field initializers, including callback, run after super returns and before the
        // rest of this constructor, so the request built below never receives a null callback.
        super(context);
        /* Get user's friends */
        getUserFriends();
    }

    /* Callback registered with request */
    private GraphRequest.Callback callback = new GraphRequest.Callback() {
        @Override
        public void onCompleted(GraphResponse response) {

        }
    };

    /**
     * Retrieve a list of friends using the app.
     */
    private void getUserFriends() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, first_name, last_name, middle_name, name, email, picture");

        GraphRequest request = new GraphRequest(
                token,
                "me/friends",
                parameters,
                null,
                callback
        );
        // Returns at once, and the response arrives later through callback.
        request.executeAsync();
    }
}
