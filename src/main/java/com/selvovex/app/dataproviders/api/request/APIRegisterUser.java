/*
 * Registers a new user with the backend after first forcing a Firebase ID token refresh. call()
 * asks Firebase for a fresh token. On success it stores the token in SelvoVexApp.token and runs
 * registerUser, which enqueues the request on the base callback. On failure the request is never
 * sent: the processing flag is cleared and code -667 goes to the status listener if one is set.
 */
package com.selvovex.app.dataproviders.api.request;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.ApiUtils;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;
import com.selvovex.app.kotlin.repository.data.user.UserBase;

public class APIRegisterUser extends APIBaseRequest {

    private UserBase newUser;

    public APIRegisterUser(UserBase user) {
        this.newUser = user;
        this.resetCallCounter();
    }

    /**
     * Called from the token listener once the fresh token is stored. It adds the current company
     * id only when one is set.
     */
    public void registerUser() {
        ((SelvoVexApp.getInstance().currentCompanie == null) ?
                        ApiUtils.getAPIService().registerUser(super.getToken(), this.newUser) :
                        ApiUtils.getAPIService().registerUser(super.getToken(), SelvoVexApp.getInstance().currentCompanie.getId(), this.newUser))
                .enqueue(super.getBaseCallback());
    }

    @Override
    public void call() {
        super.call();
        // This requires a signed-in Firebase user, because getCurrentUser() is dereferenced
        // directly. The refresh is forced with true, and everything after it runs later on the
        // listener.
        FirebaseAuth.getInstance().getCurrentUser().getToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
            public void onComplete(@NonNull Task<GetTokenResult> task) {
                if (task.isSuccessful()) {
                    String idToken = task.getResult().getToken();
                    SelvoVexApp.getInstance().token = idToken;
                    registerUser();
                } else {
                    // Nothing is enqueued on this path, so the processing flag is cleared here,
                    // and a listener, when present, receives false with the code -667.
                    APIRegisterUser.this.setProcessing(false);
                    if (APIRegisterUser.this.getApiReqestResponseStatus() != null) {
                        APIRegisterUser.this.getApiReqestResponseStatus().respons(false, -667);
                    }
                }
            }
        });
    }
}
