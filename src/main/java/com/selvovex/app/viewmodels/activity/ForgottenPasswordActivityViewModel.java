/*
 * Sends a Firebase password-reset e-mail to the address held in forgottenPasswordData.
 * onResetPasswordClick rejects an empty address with an error dialog. Otherwise it starts the
 * request and shows a progress dialog, which the completion listener dismisses. Success shows an
 * info dialog, and failure goes through handleTaskException to an error dialog built the same way.
 */
package com.selvovex.app.viewmodels.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthException;
import com.selvovex.app.R;
import com.selvovex.app.kotlin.repository.data.user.ForgottenPasswordData;
import com.selvovex.app.utility.dialogs.DialogHelper;
import com.selvovex.app.utility.dialogs.OneOptionDialogModel;
import com.selvovex.app.viewmodels.CommonViewModel;

public class ForgottenPasswordActivityViewModel extends CommonViewModel {

    public ForgottenPasswordData forgottenPasswordData = new ForgottenPasswordData();
    private ProgressDialog progressDialog;

    public ForgottenPasswordActivityViewModel(Activity context) {

        super(context);
        // This screen is used without a signed-in user, so onStart and onStop skip the base auth
        // listener. With the listener attached, its signed-out branch would call logOut and send
        // the user to the welcome screen.
        needsAuthentication = false;
    }

    public void onResetPasswordClick(View view) {

        // TextUtils.isEmpty is true for both null and "", so Firebase is never called without an
        // address.
        if (TextUtils.isEmpty(forgottenPasswordData.getMailAddress().get())) {
            showSignUpErrorDialog("You must setup mail address to receive forgotten password!");
        } else {
            Task task = firebaseAuth.sendPasswordResetEmail(forgottenPasswordData.getMailAddress().get());
            // The dialog is stored in the field before the listener is attached, because
            // onComplete dismisses this field.
            progressDialog = DialogHelper.showProgressDialog(context, R.string.assigning_new_password);
            task.addOnCompleteListener(onResetPasswordCompleteListener);
        }
    }

    private OnCompleteListener<AuthResult> onResetPasswordCompleteListener = new OnCompleteListener<AuthResult>() {
        @Override
        public void onComplete(@NonNull Task<AuthResult> task) {
            // Dismissed before either outcome's dialog, so the spinner never stays over the
            // result.
            progressDialog.dismiss();
            if (task.isSuccessful()) {
                showSignUpInfoDialog("Check Your mail and follow instruction to reset password.");
            } else {
                handleTaskException(task);
            }
        }
    };

    /**
     * Handle Authentication Task exception, check what type of exceptions has occurred,
     * and react accordingly getting error infos and showing them for user
     */
    private void handleTaskException(@NonNull Task<AuthResult> task) {

        // A null exception fails the instanceof test, so it also falls back to the generic string
        // below.
        String errorMessage = "";

        if (task.getException() instanceof FirebaseAuthException) {

            errorMessage = ((FirebaseAuthException) task.getException()).getLocalizedMessage();
        } else {

            errorMessage = context.getString(R.string.dialog_log_in_error_title);
        }

        showSignUpErrorDialog(errorMessage);
    }

    /**
     * Shows error dialog, when something went wrong for some reason
     */
    private void showSignUpErrorDialog(String errorMessage) {

        OneOptionDialogModel oneOptionDialogModel = new OneOptionDialogModel();
        oneOptionDialogModel.setTitle(context.getString(R.string.dialog_sign_up_error_title));
        oneOptionDialogModel.setMessage(errorMessage);
        oneOptionDialogModel.setPositiveButtonText(context.getString(android.R.string.ok));

        // Both dialogs in this class share this shape: a title, a message and a single OK button.
        DialogHelper.showOneOptionDialog(context, oneOptionDialogModel);
    }

    private void showSignUpInfoDialog(String infoMessage) {

        OneOptionDialogModel oneOptionDialogModel = new OneOptionDialogModel();
        oneOptionDialogModel.setTitle(context.getString(R.string.dialog_forgotten_title));
        oneOptionDialogModel.setMessage(infoMessage);
        oneOptionDialogModel.setPositiveButtonText(context.getString(android.R.string.ok));

        DialogHelper.showOneOptionDialog(context, oneOptionDialogModel);
    }
}
