/*
 * Fetches Firebase ID tokens and registers the device's notification token with the backend.
 * Static generateToken refreshes the ID token into SelvoVexApp.token without reporting back.
 * Instance getToken does the same and then reports the outcome to an optional TokenRefreshComplete
 * callback, set through the constructor or setTokenRefreshComplete. sendNotificationTokenToServer
 * packs the instance-ID token and the device id into a DeviceBody and posts it through
 * APINewTokenActions.
 */
package com.selvovex.app.dataproviders;

import android.support.annotation.NonNull;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.request.APINewTokenActions;
import com.selvovex.app.dataproviders.api.request.bodyobjects.DeviceBody;

/**
 *
 *
 *
 * GET AUTH TOKEN
 *
 */


public class TokenProvider {
    /*
    HANDLE TOKEN REFRESH COMPLETE IS TOKEN WAS GENERATED OR IS NOT
     */
    private TokenRefreshComplete tokenRefreshComplete;

    /**
     * With no callback set, getToken only updates SelvoVexApp.token until setTokenRefreshComplete
     * supplies one.
     */
    public TokenProvider() {

    }

    public TokenProvider(TokenRefreshComplete tokenRefreshComplete) {
        this.tokenRefreshComplete = tokenRefreshComplete;
    }

    /**
     * Does nothing when no Firebase user is signed in. Otherwise a new request is built on each
     * call and enqueued asynchronously, so the method returns before the server answers.
     */
    public static void sendNotificationTokenToServer() {
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {

            APINewTokenActions req = new APINewTokenActions();
            DeviceBody deviceBody = new DeviceBody();
            deviceBody.setSessiontoken(FirebaseInstanceId.getInstance().getToken());
            deviceBody.setSessionid(SelvoVexApp.getInstance().getDeviceId_2());
            req.setParams(deviceBody);
            req.call();
        }
    }


    /**
     * getToken(true) forces a refresh. The new ID token is written to SelvoVexApp.token later,
     * on the listener. On failure the old value stays and nothing is reported. With no user it
     * only logs.
     */
    public static void generateToken() {
        FirebaseUser mUser = FirebaseAuth.getInstance().getCurrentUser();
        if (mUser != null) {
            mUser.getToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                public void onComplete(@NonNull Task<GetTokenResult> task) {
                    if (task.isSuccessful()) {
                        String idToken = task.getResult().getToken();
                        SelvoVexApp.getInstance().token = idToken;
                    }
                }
            });
        } else {
            Log.e("AUTH_ERROR", "Auth is null");
            Crashlytics.log("AUTH_ERROR: Auth is null in TokenProvider line 91");
        }
    }

    /**
     * Unlike generateToken, a missing user is reported synchronously by throwing
     * NullPointerException, so callers must catch it. The refresh result itself arrives later on
     * the listener.
     */
    public void getToken() throws NullPointerException {
        FirebaseUser mUser = FirebaseAuth.getInstance().getCurrentUser();
        if (mUser == null) {
            Log.e("AUTH_ERROR", "Auth is null");
            throw new NullPointerException();
        }

        mUser.getToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
            public void onComplete(@NonNull Task<GetTokenResult> task) {
                if (task.isSuccessful()) {
                    String idToken = task.getResult().getToken();
                    SelvoVexApp.getInstance().token = idToken;
                    // The token is stored before the callback runs, so a callback that reads
                    // SelvoVexApp.token sees the new value. A null callback just ends the
                    // listener.
                    if (tokenRefreshComplete == null) {
                        return;
                    }
                    tokenRefreshComplete.withStatus(true);
                } else {
                    if (tokenRefreshComplete == null) {
                        return;
                    }
                    tokenRefreshComplete.withStatus(false);
                }

            }
        });
    }

    public void setTokenRefreshComplete(TokenRefreshComplete tokenRefreshComplete) {
        this.tokenRefreshComplete = tokenRefreshComplete;
    }

    /**
     * withStatus(true) is sent after the new token is stored, and withStatus(false) when the
     * refresh task fails.
     */
    public interface TokenRefreshComplete {
        void withStatus(boolean isOk);
    }
}
