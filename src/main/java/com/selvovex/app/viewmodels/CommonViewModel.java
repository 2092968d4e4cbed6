package com.selvovex.app.viewmodels;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.selvovex.app.dataproviders.ProviderManager;
import com.selvovex.app.events.ChangedLoginStatusEvent;
import com.selvovex.app.ui.activities.WelcomeActivity;
import com.selvovex.app.utility.listeners.OnKaybordAction;

import org.greenrobot.eventbus.EventBus;

/**
 * Common ViewModel class
 */
public abstract class CommonViewModel {

    /**
     * Set to false by subclasses whose screens are used before sign-in, which keeps the auth
     * listener from ever being registered.
     */
    protected boolean needsAuthentication = true;
    public FirebaseAuth firebaseAuth;
    protected Activity context;
    protected OnKaybordAction onKaybordAction;
    /**
     * Authentication state listener created as instance object,
     * is called when user is logged in (registered, authorized) in app,
     * and when user is logged out (deauthorized)
     */
    protected FirebaseAuth.AuthStateListener authStateListener = new FirebaseAuth.AuthStateListener() {
        @Override
        public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {

            // Sign-in only broadcasts a ChangedLoginStatusEvent. Sign-out goes to logOut, which
            // subclasses may override.
            if (firebaseAuth.getCurrentUser() != null) {

                /* User is signed in / authorized */
                ChangedLoginStatusEvent changedLoginStatusEvent = new ChangedLoginStatusEvent(0);
                EventBus.getDefault().post(changedLoginStatusEvent);

            } else {

                /* User signed out / deauthorized */
                logOut();
            }
        }
    };

    /**
     * Constructor
     */
    public CommonViewModel(Activity context) {

        this.context = context;
        // This is the shared default instance, so anything registered on it stays there until
        // removed.
        firebaseAuth = FirebaseAuth.getInstance();
    }

    /**
     * This method is called on each logOut call
     */
    public void logOut() {
        returnToWelcomeActivity();
    }

    /**
     * Navigate to Welcome Activity
     */
    private void returnToWelcomeActivity() {
        /* Stop synchronization */
        ProviderManager.stopSynchronization();

        /* Navigate to Welcome Activity */
        Intent intent = new Intent(context, WelcomeActivity.class);
        // With finishAffinity, these flags leave the Welcome screen as the only activity, so Back
        // cannot return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.finishAffinity();
        context.startActivity(intent);
    }

    /**
     * This class is not a lifecycle ViewModel, so the owning screen must call onStart and onStop
     * itself.
     */
    public void onStart() {

        /* Add ViewModel's AuthListener  */
        if (needsAuthentication) {
            // Firebase invokes the listener right after registration as well, not only on later
            // changes.
            firebaseAuth.addAuthStateListener(authStateListener);
        }
    }

    public void onStop() {

        /* Remove ViewModel's AuthListener  */
        if (needsAuthentication) {
            // Skipping this call leaves the listener on the shared FirebaseAuth, still calling
            // into this object.
            firebaseAuth.removeAuthStateListener(authStateListener);
        }
    }

    /**
     * Injects {@link OnKaybordAction} to ViewModel instance
     */
    public void setOnKaybordAction(OnKaybordAction onKaybordAction) {
        this.onKaybordAction = onKaybordAction;
    }
}
