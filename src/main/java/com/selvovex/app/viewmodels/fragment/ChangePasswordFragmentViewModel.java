/*
 * Changes the signed-in user's password and display name. changePassword first validates the form.
 * It then re-checks the old password by signing in again with the current email, calls
 * updatePassword only if that succeeds, and on success posts navigation to SeedListFragment. Both
 * stages use one shared progressDialog field. changeName sends the name field through an API
 * action and navigates to the same fragment when the response reports success.
 */
package com.selvovex.app.viewmodels.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.selvovex.app.R;
import com.selvovex.app.dataproviders.api.request.user.APISetUserNameActions;
import com.selvovex.app.dataproviders.firebase.CurrentUsersDataProvider;
import com.selvovex.app.events.ChangeFragmentFactory;
import com.selvovex.app.interfaces.APIReqestResponseStatus;
import com.selvovex.app.kotlin.repository.data.user.ChangePasswordData;
import com.selvovex.app.utility.dialogs.DialogHelper;
import com.selvovex.app.utility.dialogs.OneOptionDialogModel;
import com.selvovex.app.viewmodels.CommonViewModel;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordFragmentViewModel extends CommonViewModel {
    /**
     * Holds the old, new and confirmation passwords from the form, which validation and the
     * listeners read.
     */
    public ChangePasswordData changePasswordData =
            new ChangePasswordData();

    public ObservableField<String> name;

    private ProgressDialog progressDialog;

    public ChangePasswordFragmentViewModel(Activity activity) {
        super(activity);

        // Prefilled from CurrentUsersDataProvider. The user must already be loaded, or getUsername
        // is called on null and throws.
        name = new ObservableField<>(CurrentUsersDataProvider.getInstance().user.get()
                                                                                 .getUsername());
    }

    public void changePassword() {
        // Validation shows its own error dialog before returning false.
        if (!validateChangePasswordDataAndShowDialogIfNeeded()) {
            return;
        }

        FirebaseUser currentUser = firebaseAuth.getCurrentUser();

        // With no signed-in user, or a user without an email, nothing happens and no dialog is
        // shown.
        if (currentUser != null && currentUser.getEmail() != null) {
            progressDialog = DialogHelper.showProgressDialog(context, R.string.changing_password);
            // Signing in with the stored email and the typed old password proves the old password
            // before it is replaced.
            firebaseAuth.signInWithEmailAndPassword(currentUser.getEmail(),
                    changePasswordData.getOldPassword())
                    .addOnCompleteListener(onLoginCompleteListener);
        }
    }

    public void changeName(){
        // A null or empty name is ignored without any message.
        if(TextUtils.isEmpty(name.get())){
            return;
        }

        APISetUserNameActions apiSetUserNameActions = new APISetUserNameActions();
        apiSetUserNameActions.setParams(name.get());
        apiSetUserNameActions.setApiReqestResponseStatus(new APIReqestResponseStatus() {
            @Override
            public void respons(boolean success, int errorCode) {
                // Only success is acted on, and errorCode is not read.
                if(success){
                    EventBus.getDefault().post(ChangeFragmentFactory.getChangeFragmentEventByFragmentTag("SeedListFragment"));
                }

            }
        });

        // Called after the listener is set, so the response always has a receiver.
        apiSetUserNameActions.call();
    }


    /**
     * The checks run in order and stop at the first failure. With an empty old password and
     * mismatched new passwords, only the empty-old message appears. Example: new abc1 with
     * confirmation abc2 passes the three empty checks and fails the equality check.
     */
    private boolean validateChangePasswordDataAndShowDialogIfNeeded() {
        if (TextUtils.isEmpty(changePasswordData.getOldPassword())) {
            String errorTitle = context.getString(R.string.change_pwd_error);
            String errorText = context.getString(R.string.chnage_pwd_empty_old_msg);
            DialogHelper.showOneOptionDialog(context, errorTitle, errorText);
            return false;

        } else if (TextUtils.isEmpty(changePasswordData.getNewPassword())) {
            String errorTitle = context.getString(R.string.change_pwd_error);
            String errorText = context.getString(R.string.change_pwd_empty_new_msg);
            DialogHelper.showOneOptionDialog(context, errorTitle, errorText);
            return false;

        } else if (TextUtils.isEmpty(changePasswordData.getNewPasswordConfirmation())) {
            String errorTitle = context.getString(R.string.change_pwd_error);
            String errorText = context.getString(R.string.change_pwd_empty_confirmation_msg);
            DialogHelper.showOneOptionDialog(context, errorTitle, errorText);
            return false;

        } else if (!TextUtils.equals(changePasswordData.getNewPassword(), changePasswordData.getNewPasswordConfirmation())) {
            String errorTitle = context.getString(R.string.change_pwd_error);
            String errorText = context.getString(R.string.change_pwd_missmatch_msg);
            DialogHelper.showOneOptionDialog(context, errorTitle, errorText);
            return false;

        }
        return true;
    }

    /**
     * This listener reads changePasswordCompleteListener only inside onComplete, which runs after
     * construction. The later declaration of that field therefore does no harm.
     */
    private OnCompleteListener<AuthResult>
            onLoginCompleteListener = new OnCompleteListener<AuthResult>() {

        @Override
        public void onComplete(@NonNull Task<AuthResult> task) {
            // The dialog is dismissed here and not shown again for the updatePassword stage.
            progressDialog.dismiss();
            FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
            // The current user is read again after sign-in, and the update goes to that user.
            if (task.isSuccessful() && firebaseUser != null) {
                firebaseUser.updatePassword(changePasswordData.getNewPassword())
                            .addOnCompleteListener(changePasswordCompleteListener);

            } else {
                progressDialog.dismiss();
                String dialogTitle = context.getString(R.string.change_pwd_error);
                // A wrong old password and any other sign-in failure show the same message.
                String dialogText = context.getString(R.string.change_pwd_auth_msg);
                DialogHelper.showOneOptionDialog(context, dialogTitle, dialogText);
            }
        }
    };

    private OnCompleteListener<Void> changePasswordCompleteListener = new OnCompleteListener<Void>() {

        @Override
        public void onComplete(@NonNull Task<Void> task) {
            progressDialog.dismiss();
            if (task.isSuccessful()) {
                // After the password changes, the screen navigates to the seed list.
                EventBus.getDefault().post(ChangeFragmentFactory.getChangeFragmentEventByFragmentTag("SeedListFragment"));
            } else {
                handleAuthenticationException(task);
            }
        }
    };

    /**
     * Shows a dialog describing why the password change failed.
     */
    private void handleAuthenticationException(@NonNull Task<Void> task) {
        String dialogTitle = context.getString(R.string.dialog_change_password_error);
        // A FirebaseAuthException's localized message is shown as is. Any other failure gets the
        // generic change-password string.
        if (task.getException() instanceof FirebaseAuthException) {
            FirebaseAuthException e = (FirebaseAuthException) task.getException();
            DialogHelper.showOneOptionDialog(context, dialogTitle, e.getLocalizedMessage());
        } else {
            DialogHelper.showOneOptionDialog(context, dialogTitle, context.getString(R.string.dialog_change_pwd_error));
        }
    }

    private void showChangingPasswordError(String errorText) {
        OneOptionDialogModel oneOptionDialogModel = new OneOptionDialogModel(
                context.getString(R.string.dialog_sign_up_error_title),
                errorText);
        oneOptionDialogModel.setPositiveButtonText(context.getString(android.R.string.ok));
        DialogHelper.showOneOptionDialog(context, oneOptionDialogModel);
    }
}
