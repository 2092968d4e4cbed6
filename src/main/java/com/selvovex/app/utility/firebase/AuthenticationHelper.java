/*
 * Completes a sign-in by building the app's user record from a Firebase user and registering it
 * with the server through APIRegisterUser. The overloads differ in where email and username come
 * from: the Firebase user, an explicit email argument, or a Graph API me request made with a
 * Facebook token. When sign-up data is given, its nickname replaces the display name.
 * reqAndSaveData sends the request, retrying and refreshing the token on failure, and on success
 * navigates to the authorized module and logs the login. When the retries run out, deleteUser
 * removes the Firebase account, the user is signed out and the app token is cleared.
 */
package com.selvovex.app.utility.firebase;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.request.APIRegisterUser;
import com.selvovex.app.dataproviders.api.request.bodyobjects.UserBody;
import com.selvovex.app.interfaces.APIReqestResponseStatus;
import com.selvovex.app.kotlin.repository.data.user.SignUpData;
import com.selvovex.app.kotlin.repository.data.user.UserBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.selvovex.app.utility.constants.Constants;

/**
 * Helper class with static methods for registering authenticated users
 */

@SuppressWarnings("SameParameterValue")
public class AuthenticationHelper {

    /**
     * Same as the four-argument overload with no sign-up data, so the username is the Firebase
     * display name.
     */
    public static void saveUserAdditionalData(final Activity context, FirebaseUser newUser, final String provider){

        saveUserAdditionalData(context, null, newUser, provider);
    }

    public static void saveUserAdditionalData(final Activity context, final SignUpData userSignUpData, final FirebaseUser newUser, final String provider) {

        if (newUser != null) {

            List<? extends UserInfo> providers = newUser.getProviderData();
            // Nothing is registered unless the Firebase user has exactly two provider entries; the
            // last entry supplies the provider id and the display name for the UserBody.
            if(providers.size() != 2) {
                return;
            }

            UserInfo userInfo = providers.get(providers.size()-1);


            /**
             * Register User
             */
            UserBody userBody = new UserBody();
            // When sign-up data is passed, getNickName() must not return null, because get() is
            // called on its result directly.
            userBody.setName(userSignUpData != null ? userSignUpData.getNickName().get() : userInfo.getDisplayName());

            List<String> s = new ArrayList<>();
            s.add(userInfo.getProviderId());
            userBody.setProviders(s);
            userBody.setId(newUser.getUid());

            /**
             * Register as current User
             */
            UserBase ub = new UserBase();
            ub.setId(newUser.getUid());
            ub.setEmail(newUser.getEmail());
            // The username comes from the Firebase user, while the UserBody name above comes from
            // the last provider entry; with sign-up data, both are replaced by the nickname.
            ub.setUsername(userSignUpData != null ? userSignUpData.getNickName().get() : newUser.getDisplayName());

            // A null or empty email becomes the literal "EMPTY", so the record always carries a
            // non-empty email.
            if(TextUtils.isEmpty(ub.getEmail())) {

                ub.setEmail("EMPTY");
            }

            reqAndSaveData(ub, context, provider);
        }
    }

    /**
     * Works like the four-argument overload, but the email is taken from the email argument
     * instead of the Firebase user.
     */
    public static void saveUserAdditionalData(final Activity context, final SignUpData userSignUpData, final FirebaseUser newUser, final String email, final String provider) {

        if (newUser != null) {

            List<? extends UserInfo> providers = newUser.getProviderData();

            if(providers.size() != 2) {
                return;
            }

            UserInfo userInfo = providers.get(providers.size()-1);
            /**
             * Register User
             */
            UserBody userBody = new UserBody();
            userBody.setName(userSignUpData != null ? userSignUpData.getNickName().get() : userInfo.getDisplayName());

            List<String> s = new ArrayList<>();
            s.add(userInfo.getProviderId());
            userBody.setProviders(s);
            userBody.setId(newUser.getUid());

            /**
             * Register as current User
             */
            UserBase ub = new UserBase();
            ub.setId(newUser.getUid());
            ub.setEmail(email);
            ub.setUsername(userSignUpData != null ? userSignUpData.getNickName().get() : newUser.getDisplayName());

            if (TextUtils.isEmpty(ub.getEmail())) {
                ub.setEmail("EMPTY");
            }

            reqAndSaveData(ub, context, provider);
        }

    }


    /**
     * For a Facebook access token, the email and username come from a Graph API me request.
     * Registration starts only in that request's callback, after this method has returned.
     */
    public static void saveUserAdditionalData(final Activity context, final SignUpData userSignUpData, final FirebaseUser newUser, AccessToken token, final String provider) {

        if (newUser != null) {

            List<? extends UserInfo> providers = newUser.getProviderData();

            if(providers.size() != 2) {
                return;
            }

            UserInfo userInfo = providers.get(providers.size()-1);
            /**
             * Register User
             */
            UserBody userBody = new UserBody();
            userBody.setName(userSignUpData != null ? userSignUpData.getNickName().get() : userInfo.getDisplayName());

            List<String> s = new ArrayList<>();
            s.add(userInfo.getProviderId());
            userBody.setProviders(s);
            userBody.setId(newUser.getUid());

            GraphRequest request = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {

                    // The Graph API returns no object when the request fails. The login cannot be
                    // completed then, so an error is shown and the user signed out.
                    if (object == null) {
                        Toast.makeText(context, R.string.dialog_log_in_error_title, Toast.LENGTH_LONG).show();
                        FirebaseAuth.getInstance().signOut();
                        return;
                    }

                    // getString throws if id, name or email is missing, and then the user is not
                    // registered: the same error is shown and the user signed out.
                    try {
                        object.getString("id");
                        final String name = object.getString("name");
                        final String email = object.getString("email");

                        /**
                         * Register as current User
                         */
                        UserBase ub = new UserBase();
                        // Unlike the other overloads, sign-up data does not change the username
                        // here; the username is the name returned by the Graph API.
                        ub.setId(newUser.getUid());
                        ub.setEmail(email);
                        ub.setUsername(name);
                        reqAndSaveData(ub, context, provider);

                    } catch (JSONException e) {
                        Toast.makeText(context, R.string.dialog_log_in_error_title, Toast.LENGTH_LONG).show();
                        FirebaseAuth.getInstance().signOut();
                    }

                }
            });
            Bundle parameters = new Bundle();
            // Requests id, name and email, which the callback requires, plus a 120 by 120 picture.
            parameters.putString("fields", "id,name,email,picture.width(120).height(120)");
            request.setParameters(parameters);
            request.executeAsync();
        }

    }

    // Register the user on the server, retrying and refreshing the token on failure
    private static void reqAndSaveData(final UserBase userBase, final Activity context, final String provider) {
        // One APIRegisterUser is reused by every retry through call(), and its call counter
        // decides when retrying stops.
        final APIRegisterUser apiRegisterUser = new APIRegisterUser(userBase);
        apiRegisterUser.setApiReqestResponseStatus(new APIReqestResponseStatus() {

            @Override
            public void respons(boolean status, final int errorCode) {

                if (!status) {

                    // Below 4 the request is repeated; at 4 or more the Firebase user is deleted
                    // (while it is still the current user), signed out and the token cleared.
                    if (apiRegisterUser.getCallCounter() < Constants.REQUEST_RETRY_NUMBER) {

                        // On a 403, a new token is fetched through TokenProvider first. The
                        // request is repeated only if that succeeds; otherwise the account is
                        // removed at once, with no further retries.
                        if (errorCode == 403) {


                            new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                                @Override
                                public void withStatus(boolean success) {

                                    if (success) {

                                        apiRegisterUser.call();

                                    } else {
                                        // A failed token refresh ends the login the same way as
                                        // exhausted retries: a toast, deletion of the Firebase
                                        // account, sign-out and a cleared app token.
                                        Toast.makeText(context, "Error log with code:" + errorCode, Toast.LENGTH_LONG).show();
                                        Log.e("FIREBASE", "Error while generating tokken");
                                        Crashlytics.log("FIREBASE Error while generating tokken");
                                        deleteUser();
                                        FirebaseAuth.getInstance().signOut();
                                        SelvoVexApp.getInstance().token = null;

                                    }


                                }
                            }).getToken();

                        } else {

                            // Any other error code repeats the request at once, with the same body
                            // and no delay.
                            apiRegisterUser.call();
                        }

                    } else {

                        Toast.makeText(context, "Error log with code:" + errorCode, Toast.LENGTH_LONG).show();
                        Log.e("REQUEST_ERROR", "Error log with code:" + errorCode);
                        Crashlytics.log("REQUEST_ERROR Error log with code:" + errorCode);

                        deleteUser();
                        FirebaseAuth.getInstance().signOut();
                        SelvoVexApp.getInstance().token = null;
                    }

                } else {

                    // On success the user moves to the authorized module and the login is logged
                    // to Answers; provider must not be null here, because toUpperCase is called on
                    // it.
                    SelvoVexApp.getInstance().navigateToAuthorizedModule(context);

                    Answers.getInstance().logLogin(new LoginEvent()
                            .putMethod("Digits")
                            .putSuccess(true)
                            .putCustomAttribute("Platform", context.getString(R.string.osType))
                            .putCustomAttribute("Version", SelvoVexApp.getInstance().getVersion())
                            .putCustomAttribute("Provider", provider.toUpperCase()));

                    // The counter is reset after a successful registration, so later calls on this
                    // request are not counted against the retry limit.
                    apiRegisterUser.resetCallCounter();
                }

            }

        });
        // Sends the first attempt; everything after it runs in the listener above.
        apiRegisterUser.call();
    }

    /**
     * Deletes the currently signed-in Firebase user asynchronously and only logs the outcome; it
     * does nothing when no user is signed in.
     */
    public static void deleteUser() {

        FirebaseUser fbUser = FirebaseAuth.getInstance().getCurrentUser();

        if(fbUser != null) {

            fbUser.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                    if (task.isSuccessful()) {
                        Log.d("FB", "OK! Works fine!");
                    } else {
                        Log.w("FB", "Something is wrong!");
                    }
                }
            });
        }

    }




}
