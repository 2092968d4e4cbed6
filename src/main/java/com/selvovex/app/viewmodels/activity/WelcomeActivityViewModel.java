/*
 * Drives the welcome screen's social sign-in with Facebook, Twitter and Google, turning each
 * provider token into a Firebase credential, and opens the login, sign-up and document screens.
 * Facebook and Twitter results arrive through onActivityResult, which forwards them to the
 * callback manager and the Twitter client. Their callbacks sign in to Firebase, and the completion
 * listeners pass the user with a token or email to AuthenticationHelper. Google builds its client
 * on first tap and returns through RC_SIGN_IN. checkIfUserIsLogged must run before the Twitter
 * button or any non-Google result, since it creates those two objects.
 */
package com.selvovex.app.viewmodels.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.TwitterAuthProvider;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.Notification;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.ui.activities.LoginActivity;
import com.selvovex.app.ui.activities.SignUpActivity;
import com.selvovex.app.ui.activities.TermsAndPrivacyActivity;
import com.selvovex.app.utility.firebase.AuthenticationHelper;
import com.selvovex.app.viewmodels.CommonViewModel;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.Arrays;
import com.selvovex.app.utility.constants.Constants;

public class WelcomeActivityViewModel extends CommonViewModel {
    private CallbackManager callbackManager;
    private TwitterAuthClient client;
    /**
     * Facebook token kept by handleFacebookAccessToken so that onLoginWithSocialCompleteFB can
     * pass it on after Firebase sign-in; a later login replaces it.
     */
    AccessToken currentfbToken;
    /**
     * Twitter session kept by handleTwitterSession for the email request made after Firebase
     * sign-in succeeds.
     */
    TwitterSession session;

    /**
     * Created once by initGoogleSSO and reused; it is also used to sign out of Google after each
     * Firebase attempt.
     */
    public GoogleApiClient mGoogleApiClient;
    /**
     * Registered with FirebaseAuth in initGoogleSSO; it keeps the app-wide current user id in step
     * with auth state.
     */
    public FirebaseAuth.AuthStateListener mAuthListener;
    GoogleApiClient.OnConnectionFailedListener mOnConnectionFailedListener = new
            GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                    Log.e("Google sighIn", "onConnectionFailed:" + connectionResult);
                }
            };
    /**
     * Bound visibility of the screen's interactive part; it starts visible and checkIfUserIsLogged
     * sets it visible again.
     */
    public ObservableInt interactivePartVisibility;

    /**
     * Facebook completion: on success the Firebase user is saved with the stored Facebook token
     * and the tag FB; failures are only logged.
     */
    private OnCompleteListener onLoginWithSocialCompleteFB = new OnCompleteListener<AuthResult>() {
        @Override
        public void onComplete(@NonNull Task<AuthResult> task) {
            if (!task.isSuccessful()) {
                Log.e("ERROR", "signInWithCredential: " + task.getException());
            } else {
                FirebaseUser firebaseUser = task.getResult().getUser();
                AuthenticationHelper.saveUserAdditionalData(context, null, firebaseUser, currentfbToken, "FB");
            }
        }
    };

    /**
     * Attached only by handleTwitterSession; a failed Firebase sign-in is only logged.
     */
    private OnCompleteListener onLoginWithSocialCompleteAll = new OnCompleteListener<AuthResult>() {
        @Override
        public void onComplete(@NonNull final Task<AuthResult> task) {
            if (!task.isSuccessful()) {
                Log.e("ERROR", "signInWithCredential: " + task.getException());
            } else {
                // The email is requested from Twitter with the session stored by
                // handleTwitterSession, only after Firebase sign-in succeeds. If that request
                // fails, a toast is shown, no user data is saved and the user is signed out.
                TwitterAuthClient authClient = new TwitterAuthClient();

                authClient.requestEmail(session, new Callback<String>() {
                    @Override
                    public void success(Result<String> result) {
                        FirebaseUser firebaseUser = task.getResult().getUser();
                        // result.data holds the email returned by the Twitter request, which is
                        // saved with the tag TWITTER.
                        AuthenticationHelper.saveUserAdditionalData(context, null, firebaseUser, result.data, "TWITTER");
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        System.out.println("!!" + exception);
                        Toast toast = Toast.makeText(context, "Twitter account need to have configured email", Toast
                                .LENGTH_LONG);
                        toast.show();
                        FirebaseAuth.getInstance().signOut();
                    }
                });

            }
        }
    };

    /**
     * Registered with LoginManager in registerSocialLoginCallbacks; only onSuccess continues the
     * flow, while cancel and error are logged.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            handleFacebookAccessToken(loginResult.getAccessToken());

        }

        @Override
        public void onCancel() {
            Log.d("FB", "facebook:onCancel");
        }

        @Override
        public void onError(FacebookException error) {
            Log.d("FB", "facebook:onError %s", error);
        }
    };

    /**
     * Passed to client.authorize; success forwards the session to handleTwitterSession, and
     * failure does nothing.
     */
    private Callback<TwitterSession> twitterCallback = new Callback<TwitterSession>() {
        @Override
        public void success(Result<TwitterSession> result) {
            TwitterSession session = result.data;
            handleTwitterSession(session);
        }

        @Override
        public void failure(TwitterException e) {

        }
    };

    public WelcomeActivityViewModel(@NonNull Activity context) {
        super(context);
        this.needsAuthentication = false;
        interactivePartVisibility = new ObservableInt(View.VISIBLE);

    }

    /**
     * Creates the callback manager and Twitter client that onActivityResult and the Twitter button
     * use; calling it again replaces both and registers the Facebook callback on the new manager.
     */
    private void registerSocialLoginCallbacks() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
        client = new TwitterAuthClient();
    }

    /**
     * When Firebase already has a user, the welcome screen is skipped and the app moves to its
     * signed-in part with the given notification; with no user nothing happens.
     */
    private void checkForLoggedUser(Notification notification) {
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null) {
            SelvoVexApp.getInstance().navigateToAuthorizedModule(context, notification);
        }
    }

    public void onFacebookLoginButtonClick(View view) {
        // The result returns through onActivityResult to callbackManager and from there to
        // facebookCallback.
        LoginManager.getInstance().logInWithReadPermissions(context, Arrays.asList
                ("email", "public_profile", "user_friends"));
    }

    public void onGoogleLoginButtonClick(View view) {
        initGoogleSSO();

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        // request code of the Google sign-in result
        context.startActivityForResult(signInIntent, Constants.RC_SIGN_IN);
    }

    /**
     * Builds the Google client and auth listener only on the first call; the null check also keeps
     * the listener from being added to FirebaseAuth twice. The cast requires context to be an
     * AppCompatActivity for enableAutoManage.
     */
    private void initGoogleSSO() {
        if (mGoogleApiClient == null) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder
                    (GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(context.getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .enableAutoManage((AppCompatActivity) context, mOnConnectionFailedListener)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();

            mAuthListener = new FirebaseAuth.AuthStateListener() {
                @Override
                public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                    FirebaseUser user = firebaseAuth.getCurrentUser();
                    // Creates the app's user holder when it is missing, then copies the Firebase
                    // uid into it on every auth state change, whether signed in or signed out.
                    if (SelvoVexApp.getInstance().currentUser.user == null) {
                        SelvoVexApp.getInstance().currentUser.user = new User();
                    }
                    SelvoVexApp.getInstance().currentUser.user.setId(firebaseAuth.getUid());
                    if (user != null) {
                        Log.d("Google sighIn", "onAuthStateChanged:signed_in:" + user.getUid());
                    } else {
                        Log.d("Google sighIn", "onAuthStateChanged:signed_out");
                    }
                }
            };
            FirebaseAuth.getInstance().addAuthStateListener(mAuthListener);
        }
    }

    public void onTwitterLoginButtonClick(View view) {
        // Relies on client, which is created by registerSocialLoginCallbacks.
        client.authorize(context, twitterCallback);
    }

    public void onLogInButtonClick(View view) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens SignUpActivity, whose view model creates email and password accounts.
     */
    public void onSignInButtonClick(View view) {
        Intent intent = new Intent(context, SignUpActivity.class);
        context.startActivity(intent);
    }

    /**
     * Uses the same documentId extra as SignUpActivityViewModel.showDocument.
     */
    public void showDocument(final int id) {
        Intent intent = new Intent(context, TermsAndPrivacyActivity.class);
        intent.putExtra("documentId", id);
        context.startActivity(intent);
    }

    /******************  HANDLING FUNCTIONS FOR DIFFERENT ACTIVITY RESULTS **************/

    private void handleTwitterSession(TwitterSession session) {
        // The session is stored before sign-in starts, so the completion listener can request the
        // email with it.
        AuthCredential credential = TwitterAuthProvider.getCredential(session.getAuthToken().token,
                session.getAuthToken().secret);
        this.session = session;
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener
                (onLoginWithSocialCompleteAll);
    }

    private void handleFacebookAccessToken(AccessToken token) {
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        Task<AuthResult> task = firebaseAuth.signInWithCredential(credential);
        // The token is stored before the listener is attached, so it is in place when
        // onLoginWithSocialCompleteFB reads it.
        currentfbToken = token;
        task.addOnCompleteListener(onLoginWithSocialCompleteFB);
    }

    /**
     * Results are routed by request code: RC_SIGN_IN goes to Google handling, and every other code
     * is offered to both the Facebook callback manager and the Twitter client.
     */
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == Constants.RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                handleGoogleSession(account);
            } else {
                // Google Sign In failed, update UI appropriately
                Toast toast = Toast.makeText(context, "Authentication failed.", Toast.LENGTH_SHORT);
                toast.show();
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            client.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleGoogleSession(final GoogleSignInAccount acct) {
        // Only the Google ID token is used; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener((AppCompatActivity) context, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // The Google client is signed out as soon as Firebase sign-in completes,
                        // whether it succeeded or failed.
                        Auth.GoogleSignInApi.signOut(mGoogleApiClient);
                        if (task.isSuccessful()) {
                            // Sign in success, store the signed-in user's data
                            FirebaseUser firebaseUser = task.getResult().getUser();
                            // The Google account's email is saved with the tag GOOGLE.
                            AuthenticationHelper.saveUserAdditionalData(context, null, firebaseUser, acct.getEmail(), "GOOGLE");
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w("Google sighIn", "signInWithCredential", task.getException());
                            Toast.makeText(context, "Authentication failed.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Sets up the Facebook and Twitter callbacks first, so they exist even when no redirect
     * happens, then redirects if a Firebase user exists, and finally makes the interactive part
     * visible.
     */
    public void checkIfUserIsLogged(Notification notification) {
        registerSocialLoginCallbacks();
        checkForLoggedUser(notification);
        interactivePartVisibility.set(View.VISIBLE);
    }
}
