/*
 * Sends the device's refreshed Firebase Cloud Messaging token to the app's backend whenever
 * Firebase reports a new one, but only while a Firebase user is signed in.
 */
package com.selvovex.app.cloudmessaging;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.request.APINewTokenActions;
import com.selvovex.app.dataproviders.api.request.bodyobjects.DeviceBody;

public class TokenRegistrationService extends FirebaseInstanceIdService {

    APINewTokenActions apiDeviceActions = new APINewTokenActions();

    @Override
    public void onTokenRefresh() {
        // Get updated token.
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d("Device FCM token: ", "refreshed");
        sendTokenToServer(token);
    }

    private void sendTokenToServer(String token){

        // With no signed-in user the new token is not sent, and nothing in this class sends it
        // later.
        if(FirebaseAuth.getInstance().getCurrentUser() != null) {
            DeviceBody upToken = new DeviceBody();
            upToken.setSessiontoken(token);
            // The request body pairs the token with the id from SelvoVexApp's getDeviceId_2; the
            // reused apiDeviceActions gets these params set before call().
            upToken.setSessionid(SelvoVexApp.getInstance().getDeviceId_2());
            apiDeviceActions.setParams(upToken);
            apiDeviceActions.call();
        }
    }
}
