package com.selvovex.app.viewmodels;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.selvovex.app.dataproviders.ProviderManager;
import com.selvovex.app.events.ChangedLoginStatusEvent;
import com.selvovex.app.ui.activities.WelcomeActivity;
import com.selvovex.app.utility.listeners.OnKaybordAction;

import org.greenrobot.eventbus.EventBus;

/**
 * Common Android Architecture ViewModel class
 */
public abstract class CommonArchViewModel extends ViewModel {

    /**
     * Subclasses that work without a signed-in user set this to false in their constructor.
     * onStart and onStop then never touch the listener.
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

            // Both sign-in and sign-out fire this listener. On sign-in it only posts a
            // ChangedLoginStatusEvent, so any reaction is up to the event's subscribers.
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
    public CommonArchViewModel(Activity context) {

        this.context = context;
        // getInstance returns the shared default FirebaseAuth, so a listener left registered
        // outlives this ViewModel.
        firebaseAuth = FirebaseAuth.getInstance();
    }

    /**
     * Points this retained view model at the activity that shows it now, so that after a
     * configuration change it neither keeps nor acts on the destroyed one.
     */
    public void setContext(Activity context) {
        this.context = context;
    }

    /**
     * This method is called on each logOut call
     */
    public void logOut() {

    }

    /**
     * Navigate to Welcome Activity
     */
    private void returnToWelcomeActivity() {
        /* Stop synchronization */
        ProviderManager.stopSynchronization();

        /* Navigate to Welcome Activity */
        Intent intent = new Intent(context, WelcomeActivity.class);
        // Together with finishAffinity, these flags clear the whole back stack, so Back from the
        // Welcome screen cannot reach screens that need a signed-in user.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.finishAffinity();
        context.startActivity(intent);
    }

    public void onStart() {

        /* Add ViewModel's AuthListener  */
        if (needsAuthentication) {
            // Firebase calls the listener once right after it is added, so each onStart reports
            // the current sign-in state.
            firebaseAuth.addAuthStateListener(authStateListener);
        }
    }

    public void onStop() {

        /* Remove ViewModel's AuthListener  */
        if (needsAuthentication) {
            // Must mirror onStart with the same needsAuthentication value, or the listener stays
            // attached to the shared instance.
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
