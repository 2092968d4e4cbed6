/*
 * Links a Facebook or Twitter login to the signed-in Firebase user from an accounts settings
 * screen. addProvider starts the SDK login for a provider id. The host must pass its activity
 * results to onActivityResult so the Facebook CallbackManager and the TwitterAuthClient can
 * deliver them to facebookCallback or twitterCallback. A successful SDK login turns the token into
 * an AuthCredential and calls linkWithCredential, with a progress dialog held in a shared field.
 * The completion listener dismisses that dialog, then shows an error dialog or adds the provider
 * id to the observable providers list.
 */
package com.selvovex.app.viewmodels.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.TwitterAuthProvider;
import com.selvovex.app.R;
import com.selvovex.app.utility.dialogs.DialogHelper;
import com.selvovex.app.viewmodels.CommonViewModel;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.Arrays;

public class AccountsSettingsViewModel extends CommonViewModel {
    /**
     * Created in the constructor and bound to facebookCallback through LoginManager, so Facebook
     * results that reach onActivityResult are sent to that callback.
     */
    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override public void onSuccess(LoginResult loginResult) {
            // The Facebook token becomes a Firebase credential and is linked. Cancel does nothing;
            // an error is logged and shown in a dialog.
            handleFacebookAccessToken(loginResult.getAccessToken());
        }

        @Override public void onCancel() {
        }

        @Override public void onError(FacebookException error) {
            Log.e("FB", "facebook:onError %s", error);
            DialogHelper.showOneOptionDialog(context,
                    context.getString(R.string.dialog_link_account_error_title),
                    context.getString(R.string.dialog_link_accounts_error));
        }
    };

    /**
     * The same instance that calls authorize must also get onActivityResult, or twitterCallback
     * never fires.
     */
    private TwitterAuthClient client;
    private Callback<TwitterSession> twitterCallback = new Callback<TwitterSession>() {
        @Override public void success(Result<TwitterSession> result) {
            // The session carries the OAuth token and secret that handleTwitterSession turns into
            // a Firebase credential.
            TwitterSession session = result.data;
            handleTwitterSession(session);
        }

        // Failure logs the exception and shows the same generic link-error dialog as the Facebook
        // error path.
        @Override public void failure(TwitterException e) {
            Log.e("Twitter", "twitter:failure", e);
            DialogHelper.showOneOptionDialog(context,
                    context.getString(R.string.dialog_link_account_error_title),
                    context.getString(R.string.dialog_link_accounts_error));
        }
    };


    /**
     * Provider ids linked while this view model lives. It starts empty, only grows, and
     * updateUsersProviders keeps it free of duplicates.
     */
    public ObservableList<String> providers;

    /**
     * Both link flows share this field. Each handle method overwrites it, and the completion
     * listener dismisses whichever dialog was shown last.
     */
    private ProgressDialog progressDialog;

    public AccountsSettingsViewModel(Activity activity) {
        super(activity);
        // Callbacks are registered at construction, so a login result that arrives later already
        // has a listener.
        registerSocialLoginCallbacks();
        initProviders();
    }

    private void initProviders() {
        providers = new ObservableArrayList<>();
    }

    private void registerSocialLoginCallbacks() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);

        client = new TwitterAuthClient();
    }

    /**
     * Dispatches on a Firebase provider id string. Any other id matches no case and does nothing.
     * A null id throws NullPointerException, because Java's switch on a String dereferences it.
     */
    public void addProvider(String providerId, Activity activity) {
        switch (providerId) {
            case FacebookAuthProvider.PROVIDER_ID:
                addFacebookProvider(activity);
                break;
            case TwitterAuthProvider.PROVIDER_ID:
                addTwitterProvider(activity);
                break;
        }
    }

    private void addFacebookProvider(Activity activity) {
        // Opens Facebook login with the public_profile and user_friends read permissions. The
        // result comes back through onActivityResult to facebookCallback.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(
                "public_profile", "user_friends"));
    }

    private void addTwitterProvider(Activity activity) {
        client.authorize(activity, twitterCallback);
    }

    private void handleFacebookAccessToken(AccessToken token) {
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        // With no signed-in Firebase user the token is dropped quietly: there is no dialog and no
        // link.
        if (firebaseUser != null) {
            progressDialog = DialogHelper.showProgressDialog(context, R.string.linking_account);
            // The listener captures the provider id, so a successful link records which provider
            // was added.
            firebaseUser.linkWithCredential(credential)
                        .addOnCompleteListener(getLoginWithSocialCompleteListener(FacebookAuthProvider.PROVIDER_ID));
        }
    }

    private void handleTwitterSession(TwitterSession session) {
        // A Twitter credential needs both the OAuth token and its secret.
        AuthCredential credential = TwitterAuthProvider.getCredential(
                session.getAuthToken().token,
                session.getAuthToken().secret);
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            progressDialog = DialogHelper.showProgressDialog(context, R.string.linking_account);
            firebaseUser.linkWithCredential(credential)
                        .addOnCompleteListener(getLoginWithSocialCompleteListener(TwitterAuthProvider.PROVIDER_ID));
        }
    }


    /**
     * Builds a new listener for each link attempt and captures providerId in it. The return type
     * is the raw OnCompleteListener, but the task it handles is an AuthResult task.
     */
    private OnCompleteListener getLoginWithSocialCompleteListener(final String providerId) {
        return new OnCompleteListener<AuthResult>() {
            @Override public void onComplete(@NonNull Task<AuthResult> task) {
                // Dismissed before branching, so the dialog closes on success and on failure
                // alike.
                progressDialog.dismiss();
                if (!task.isSuccessful()) {
                    handleAuthenticationException(task);
                } else {
                    updateUsersProviders(providerId);
                }
            }
        };
    }

    private void updateUsersProviders(String providerId) {
        // Linking Twitter twice still leaves a single Twitter entry in the list.
        if (!providers.contains(providerId))
            providers.add(providerId);
    }

    /**
     * Shows a dialog describing why linking the account failed.
     */
    private void handleAuthenticationException(@NonNull Task<AuthResult> task) {
        String dialogTitle = context.getString(R.string.dialog_link_account_error_title);
        // A FirebaseAuthException brings its own localized message, which is shown as is. Any
        // other exception, or none, gets the generic string resource.
        if (task.getException() instanceof FirebaseAuthException) {
            FirebaseAuthException e = (FirebaseAuthException) task.getException();
            DialogHelper.showOneOptionDialog(context, dialogTitle, e.getLocalizedMessage());
        } else {
            DialogHelper.showOneOptionDialog(context, dialogTitle, context.getString(R.string.dialog_link_accounts_error));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Pass the activity result back to the Facebook and Twitter SDKs
        callbackManager.onActivityResult(requestCode, resultCode, intent);
        // Both SDKs get every result. Without this forwarding neither login callback ever runs.
        client.onActivityResult(requestCode, resultCode, intent);
    }
}
