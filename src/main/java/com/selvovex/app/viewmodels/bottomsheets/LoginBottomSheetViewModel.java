/*
 * Signs a user in with email and password through Firebase Auth, then loads that user's profile
 * from the app API and adds it to the app-wide profile list. onLoginButtonClick checks the fields,
 * hides the keyboard, starts the sign-in and shows a progress dialog. onLoginCompleteListener
 * takes over when sign-in ends. On success it logs a login event and requests the user by Firebase
 * uid, retrying failed requests. On failure it shows an error dialog. The progressDialog field is
 * shared by the click handler and the callbacks, and each path that ends the flow dismisses it.
 */
package com.selvovex.app.viewmodels.bottomsheets;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.data.CustomProfileDrawerItem;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.dataproviders.api.request.APIGetUserByIdActions;
import com.selvovex.app.interfaces.APIReqestResponseStatusWithData;
import com.selvovex.app.kotlin.repository.data.user.LoginData;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.utility.dialogs.DialogHelper;
import com.selvovex.app.utility.dialogs.OneOptionDialogModel;
import com.selvovex.app.viewmodels.CommonViewModel;

import java.util.List;
import com.selvovex.app.utility.constants.Constants;

public class LoginBottomSheetViewModel extends CommonViewModel{

    /**
     * Holds the typed mail address and password, read through getMailAddress().get() and
     * getPassword().get() when sign-in starts.
     */
    public LoginData loginData = new LoginData();
    public List<String> userLogins;
    /**
     * Set when sign-in starts and dismissed by whichever callback ends the flow: auth failure,
     * profile loaded, token refresh failure or retries used up.
     */
    private ProgressDialog progressDialog;

    /**
     * Created once per view model and combined with the loaded user data through withUser before
     * it is added to the app's profiles.
     */
    private CustomProfileDrawerItem user = new CustomProfileDrawerItem(SelvoVexApp.getInstance().getApplicationContext(),SelvoVexApp.getInstance().options);


    public LoginBottomSheetViewModel(Activity activity) {
        super(activity);
    }

    public void onLoginButtonClick(View v){
        // When loginData reports empty, only an error dialog is shown and no sign-in request is
        // sent.
        if (loginData.isEmpty()){
            showSignUpErrorDialog(context.getString(R.string.error_empty_fields));
            return;
        }
        // The keyboard handler from CommonViewModel may be unset, so hiding the keyboard is
        // skipped in that case.
        if (onKaybordAction != null){
            onKaybordAction.hide();
        }

        FirebaseAuth.getInstance().signInWithEmailAndPassword(loginData.getMailAddress().get(), loginData.getPassword().get())
                .addOnCompleteListener(onLoginCompleteListener);
        // The dialog is shown after the sign-in request is sent. The completion listener later
        // dismisses it through this field.
        progressDialog = DialogHelper.showProgressDialog(context,R.string.logging_in);
    }

    /**
     * Handles the end of the Firebase sign-in. Success chains into the profile request, and
     * failure goes to handleAuthenticationException.
     */
    private OnCompleteListener<AuthResult> onLoginCompleteListener = new OnCompleteListener<AuthResult>() {
        @Override
        public void onComplete(@NonNull Task<AuthResult> task) {
            if (task.isSuccessful()){
                // Records a successful login with platform, app version and provider as custom
                // attributes before the profile is fetched.
                Answers.getInstance().logLogin(new LoginEvent()
                        .putMethod("Digits")
                        .putSuccess(true)
                        .putCustomAttribute("Platform", context.getString(R.string.osType))
                        .putCustomAttribute("Version", SelvoVexApp.getInstance().getVersion())
                        .putCustomAttribute("Provider","FIREBASE"));

                FirebaseAuth auth = FirebaseAuth.getInstance();
                APIGetUserByIdActions apiGetUserByIdActions = new APIGetUserByIdActions();
                // The uid of the account that just signed in, so the API profile fetched belongs
                // to that same account.
                apiGetUserByIdActions.setParams(auth.getUid());
                apiGetUserByIdActions.setApiReqestResponseStatusWithData(new APIReqestResponseStatusWithData<User>() {
                    @Override
                    public void respons(boolean status, int code, User data) {
                        if (!status){
                            // Retry up to a few times, refreshing the token on 403
                            if (apiGetUserByIdActions.getCallCounter() < Constants.REQUEST_RETRY_NUMBER){
                                // A 403 first fetches a fresh token, and only a completed refresh
                                // sends the request again. Any other failure code, such as 500, is
                                // resent at once. Both paths reuse the same action object, so its
                                // call counter keeps counting across attempts.
                                if (code == 403) {
                                    TokenProvider tokenProvider = new TokenProvider(new TokenProvider.TokenRefreshComplete() {
                                        @Override
                                        public void withStatus(boolean complete) {
                                            if (complete){
                                                apiGetUserByIdActions.call();
                                            }else{
                                                progressDialog.dismiss();
                                                showSignUpErrorDialog(context.getString(R.string.dialog_log_in_error_title));
                                                Log.e("FIREBASE","Error while generating tokken");
                                                Crashlytics.log("FIREBASE Error while generating tokken");
                                            }
                                        }
                                    });
                                    tokenProvider.getToken();
                                }else{
                                    apiGetUserByIdActions.call();
                                }
                            }else {
                                // Once retries run out, the error is logged. The dialog
                                // closes and the user sees an error message.
                                progressDialog.dismiss();
                                showSignUpErrorDialog(context.getString(R.string.dialog_log_in_error_title));
                                Log.e("REQUEST_ERROR","Error log with code:"+code);
                                Crashlytics.log("REQUEST_ERROR Error log with code:"+code);
                            }

                        }else{
                            // The loaded user is merged into the user field, added to the shared
                            // profile list, and the counter is reset so a later use of this action
                            // starts from zero attempts.
                            SelvoVexApp.getInstance().profiles.add(user.withUser(data,context));
                            progressDialog.dismiss();
                            apiGetUserByIdActions.resetCallCounter();
                        }
                    }
                });
                // First attempt. Retries are issued from the callback above on the same object.
                apiGetUserByIdActions.call();

            }
            else{
                // Sign-in itself failed, so no profile request is made.
                progressDialog.dismiss();
                handleAuthenticationException(task);
            }
        }
    };

    /**
     * A FirebaseAuthException shows its own localized message. Any other exception, or none, fails
     * the instanceof test and falls back to the generic log-in error string.
     */
    private void handleAuthenticationException(@NonNull Task<AuthResult> task){
        String messageError = task.getException() instanceof FirebaseAuthException
                ? ((FirebaseAuthException) task.getException()).getLocalizedMessage()
                : context.getString(R.string.dialog_log_in_error_title);
        showSignUpErrorDialog(messageError);
    }

    /**
     * Every error in this class goes through this one-button dialog, with the sign-up error title
     * and the given text as message.
     */
    private void showSignUpErrorDialog(String text){
        OneOptionDialogModel model = new OneOptionDialogModel(context.getString(R.string.dialog_sign_up_error_title),text);
        model.setPositiveButtonText(context.getString(android.R.string.ok));
        DialogHelper.showOneOptionDialog(context,model);
    }


}
