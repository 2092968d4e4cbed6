/*
 * Registers a new account with email and password through Firebase, then refreshes the ID token
 * and passes the new user and the form data to AuthenticationHelper. onSignUpButtonClick validates
 * the bound SignUpData, starts account creation and shows a progress dialog. onCreateUserComplete
 * then closes that dialog and either continues to the token step or turns the failure into a
 * one-button error dialog. needsAuthentication is cleared because this screen is used before
 * anyone is signed in.
 */
package com.selvovex.app.viewmodels.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.user.SignUpData;
import com.selvovex.app.ui.activities.TermsAndPrivacyActivity;
import com.selvovex.app.utility.dialogs.DialogHelper;
import com.selvovex.app.utility.dialogs.OneOptionDialogModel;
import com.selvovex.app.utility.firebase.AuthenticationHelper;
import com.selvovex.app.viewmodels.CommonViewModel;

public class SignUpActivityViewModel extends CommonViewModel {

    public boolean isLanguageSetted = false;
    private ProgressDialog progressDialog;
    /**
     * Form state bound to the view; its mail address and password observables are read when the
     * account is created and again when choosing an error message.
     */
    public SignUpData signUpData;

    /**
     * Runs when account creation finishes; the dialog opened in onSignUpButtonClick is dismissed
     * first, so it closes on success and on failure alike.
     */
    private OnCompleteListener<AuthResult> onCreateUserComplete = new OnCompleteListener<AuthResult>() {
        @Override
        public void onComplete(@NonNull final Task<AuthResult> taskMain) {
            progressDialog.dismiss();
            if (taskMain.isSuccessful()) {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user != null) {
                    // getToken(true) forces a fresh ID token, which is stored on the app singleton
                    // before the user data is saved; if the token request fails, nothing is saved
                    // and no message is shown.
                    user.getToken(true).addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        @Override
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()) {
                                String idToken = task.getResult().getToken();
                                SelvoVexApp.getInstance().token = idToken;
                                // The user comes from the creation result rather than from
                                // getCurrentUser, and the tag MAIL records the sign-up method.
                                FirebaseUser taskUser = taskMain.getResult().getUser();
                                AuthenticationHelper.saveUserAdditionalData(context, signUpData, taskUser, "MAIL");
                            }
                        }
                    });
                } else {
                    Log.e("AUTH_ERROR", "Auth is null");
                    Crashlytics.log("AUTH_ERROR: Auth is null in " + "TokenProvider line 91");
                }
            } else {
                checkExceptionAndShowDialog(taskMain);
            }
        }
    };

    public SignUpActivityViewModel(@NonNull Activity context) {
        super(context);
        this.needsAuthentication = false;
        signUpData = new SignUpData();
    }


    public void onSignUpButtonClick(View view) {
        // Any existing session is signed out before validation, so even a rejected empty form
        // leaves no user signed in.
        FirebaseAuth.getInstance().signOut();
        if (signUpData.isEmpty()) {
            showSignUpErrorDialog(context.getString(R.string.error_empty_fields_signup));
            return;
        }
        // The progress dialog is created after the request is sent; onCreateUserComplete dismisses
        // whichever dialog this field holds when it runs.
        firebaseAuth.createUserWithEmailAndPassword(signUpData.getMailAddress().get(), signUpData.getPassword()
                .get()).addOnCompleteListener(this.onCreateUserComplete);
        progressDialog = DialogHelper.showProgressDialog(context, R.string
                .please_wait, R.string.signing_up);
    }

    private void checkExceptionAndShowDialog(@NonNull Task<AuthResult> task) {
        String errorMsgToShow;

        // Firebase auth errors show their own localized text. Other failures are chosen by
        // password length: a 5-character password gives the short-password message, while 6 or
        // more characters gives the generic sign-up error string.
        if (task.getException() instanceof FirebaseAuthException) {
            FirebaseAuthException e = (FirebaseAuthException) task.getException();
            errorMsgToShow = e.getLocalizedMessage();
        } else {
            if (!TextUtils.isEmpty(signUpData.getPassword().get()) && signUpData.getPassword()
                    .get().length() >= 6) {
                errorMsgToShow = context.getString(R.string.dialog_sign_up_error_title);
            } else {
                errorMsgToShow = context.getString(R.string.dialog_sign_up_short_pass_msg);
            }
        }
        showSignUpErrorDialog(errorMsgToShow);
    }

    private void showSignUpErrorDialog(String msg) {
        OneOptionDialogModel model = new OneOptionDialogModel(context.getString(R.string
                .dialog_sign_up_error_title)
                , msg);
        model.setPositiveButtonText(context.getString(android.R.string.ok));
        DialogHelper.showOneOptionDialog(context, model);
    }

    /**
     * Opens TermsAndPrivacyActivity with the id under the documentId extra, the same key used by
     * WelcomeActivityViewModel.showDocument.
     */
    public void showDocument(final int id) {
        Intent intent = new Intent(context, TermsAndPrivacyActivity.class);
        intent.putExtra("documentId", id);
        context.startActivity(intent);
    }

}
