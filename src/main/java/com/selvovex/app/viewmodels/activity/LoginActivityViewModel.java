/*
 * Runs the e-mail sign-in screen. onLoginButtonClick checks loginData, starts a Firebase
 * e-mail/password sign-in and shows a progress dialog, which the completion listener closes. On
 * success the address is added to a stored list of earlier logins, a login event goes to Answers,
 * and the app moves to its signed-in part. On failure the error appears in a one-button dialog.
 * The class also opens the forgotten-password screen.
 */
package com.selvovex.app.viewmodels.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthException;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.user.LoginData;
import com.selvovex.app.ui.activities.ForgottenPasswordActivity;
import com.selvovex.app.utility.SharedPrefsHelper;
import com.selvovex.app.utility.dialogs.DialogHelper;
import com.selvovex.app.utility.dialogs.OneOptionDialogModel;
import com.selvovex.app.viewmodels.CommonViewModel;

import java.util.List;

/**
 * LogInActivity ViewModel class
 */
public class LoginActivityViewModel extends CommonViewModel {
    private ProgressDialog progressDialog;

    public List<String> userLogins;
    public LoginData loginData = new LoginData();

    public LoginActivityViewModel(Activity context) {

        super(context);
        // The user is not signed in yet on this screen, so the base auth listener is never
        // attached. Its signed-out branch would otherwise call logOut and leave this screen.
        needsAuthentication = false;
        // Earlier addresses are read from shared preferences under the key LOGINS, and the same
        // key is written back after each successful sign-in.
        userLogins = SharedPrefsHelper.getStringListFromUser("LOGINS");
    }

    public void onLoginButtonClick(View view) {

        /* Validate all fields */
        if (!loginData.isEmpty()) {

            /* Hide keyboard */
            if (onKaybordAction != null) {
                // The keyboard hook is optional and is only present once setOnKaybordAction has
                // been called.
                onKaybordAction.hide();
            }

            /* Sign in with E-mail and password */
            Task<AuthResult> authResult = firebaseAuth.signInWithEmailAndPassword(loginData.getMailAddress().get(), loginData.getPassword().get());

            // The listener is attached before progressDialog is assigned on the next line. This
            // order works because Task delivers completion to main-thread listeners only after
            // this click handler returns.
            authResult.addOnCompleteListener(onLoginCompleteListener);
            progressDialog = DialogHelper.showProgressDialog(context, R.string.logging_in);

        } else {
            // The same error dialog reports empty fields, so the user sees it without any network
            // call.
            showSignUpErrorDialog(context.getString(R.string.error_empty_fields));
        }
    }

    public void onForgottenPasswordClick(View view) {
        /* Navigate to ForgottenPasswordActivity */
        Intent intent = new Intent(context, ForgottenPasswordActivity.class);
        context.startActivity(intent);
    }

    private OnCompleteListener<AuthResult> onLoginCompleteListener = new OnCompleteListener<AuthResult>() {
        @Override
        public void onComplete(@NonNull Task<AuthResult> task) {
            // Dismissed first on both outcomes, so no spinner stays over the next screen or the
            // error dialog.
            progressDialog.dismiss();
            if (task.isSuccessful()) {
                // Appended only when not already present, so signing in again with the same
                // address keeps a single entry.
                if (!userLogins.contains(loginData.getMailAddress().get())) {
                    userLogins.add(loginData.getMailAddress().get());
                }
                // The whole list is written back on every success, even when the address was
                // already in it.
                SharedPrefsHelper.storeStringListFromUser("LOGINS", userLogins);
                // Records a successful login with fixed method and provider labels, plus the
                // platform string and app version as custom attributes.
                Answers.getInstance().logLogin(new LoginEvent()
                        .putMethod("Digits")
                        .putSuccess(true)
                        .putCustomAttribute("Platform", context.getString(R.string.osType))
                        .putCustomAttribute("Version", SelvoVexApp.getInstance().getVersion())
                        .putCustomAttribute("Provider", "FIREBASE"));
                // The app singleton decides where a signed-in user goes, starting from this
                // activity.
                SelvoVexApp.getInstance().navigateToAuthorizedModule(context);
            } else {
                handleAuthenticationException(task);
            }
        }
    };

    /**
     * Handle Authentication Task exception, check what type of exceptions has occurred,
     * and react accordingly getting error infos and showing them for user
     */
    private void handleAuthenticationException(@NonNull Task<AuthResult> task) {

        String errorMessage = "";

        // A null exception fails the instanceof test, so it also gets the generic title string
        // below.
        if (task.getException() instanceof FirebaseAuthException) {

            errorMessage = ((FirebaseAuthException) task.getException()).getLocalizedMessage();
        } else {

            errorMessage = context.getString(R.string.dialog_log_in_error_title);
        }

        showSignUpErrorDialog(errorMessage);
    }

    /**
     * Shows error dialog, when logging in went wrong for some reason
     */
    private void showSignUpErrorDialog(String errorMessage) {

        // The two-argument constructor sets the title and message in one step, where the
        // forgotten-password screen uses setters.
        OneOptionDialogModel oneOptionDialogModel = new OneOptionDialogModel(context.getString(R.string.dialog_sign_up_error_title),
                errorMessage);
        oneOptionDialogModel.setPositiveButtonText(context.getString(android.R.string.ok));

        DialogHelper.showOneOptionDialog(context, oneOptionDialogModel);
    }
}
