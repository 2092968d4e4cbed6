/*
 * Tests the settings sheet that opens from the profile screen. setUp signs Carol up and keeps the
 * main activity and her uid. Each test opens one item through openFromSettings, fills in that
 * fragment's fields, and then checks what auth, the database or the backend's sessions now hold.
 * current reads the fragment in the main container, so checks on it see the last completed
 * fragment transaction.
 */
package com.selvovex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.selvovex.app.AppRunner;
import com.selvovex.app.R;
import com.selvovex.app.ui.activities.MainActivity;
import com.selvovex.app.ui.activities.WelcomeActivity;
import com.selvovex.app.ui.fragments.AccountsSettingsFragment;
import com.selvovex.app.ui.fragments.ChangePasswordFragment;
import com.selvovex.app.ui.fragments.SettingsFragment;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Change password and user name, settings, linked accounts and log out, from the profile. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private AppCompatActivity main;
    private String uid;

    @Before
    public void setUp() throws Exception {
        AppRunner.reset();
        // The cast to AppCompatActivity gives access to the support fragment manager used by
        // current.
        main = (AppCompatActivity) AppRunner.signUp("Carol", "carol@example.com", "secret123");
        uid = FirebaseAuth.getInstance().getUid();
    }

    @Test
    public void changePasswordAndUserName() throws Exception {
        openFromSettings(R.string.db_change_password);
        assertTrue(current() instanceof ChangePasswordFragment);
        enterPasswords("secret123", "newsecret", "newsecret");
        LoginTest.tap(main, R.string.change_password);
        // A successful change returns to the fragment tagged "SeedListFragment".
        assertTrue(AppRunner.waitFor(() -> "SeedListFragment".equals(current().getTag()), 5000));
        // Signing in with the new password shows the change reached auth.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("carol@example.com", "newsecret").isSuccessful());

        openFromSettings(R.string.db_change_password);
        ((EditText) main.findViewById(R.id.edittext_name)).setText("Caroline");
        LoginTest.tap(main, R.string.change_name);
        assertTrue(AppRunner.waitFor(() -> "Caroline".equals(FirebaseDatabase.readValue("users/" + uid + "/details/username")), 5000));
    }

    @Test
    public void changePasswordRejectsMismatchAndWrongOldPassword() throws Exception {
        openFromSettings(R.string.db_change_password);
        enterPasswords("secret123", "newsecret", "other");
        LoginTest.tap(main, R.string.change_password);
        // A confirmation that differs from the new password shows the mismatch dialog; a wrong old
        // password shows the auth dialog.
        assertEquals(main.getString(R.string.change_pwd_missmatch_msg), LoginTest.dialogText());
        enterPasswords("wrong", "newsecret", "newsecret");
        LoginTest.tap(main, R.string.change_password);
        assertEquals(main.getString(R.string.change_pwd_auth_msg), LoginTest.dialogText());
        // After both failures the original password still signs in.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("carol@example.com", "secret123").isSuccessful());
    }

    @Test
    public void settingsAndLinkedAccounts() throws Exception {
        openFromSettings(R.string.db_settings);
        assertTrue(current() instanceof SettingsFragment);

        openFromSettings(R.string.settings_accounts);
        assertTrue(current() instanceof AccountsSettingsFragment);
        Fragment accounts = current();
        // At first only the email provider is listed.
        assertEquals(Arrays.asList("Email"), AppRunner.texts(accounts.getView()));

        // The add button opens the provider sheet. Its buttons are hidden by the view model
        // (getTwitterButtonVisibility is GONE), so the bound view is clicked as it is.
        ViewGroup root = (ViewGroup) accounts.getView();
        // The add button is taken to be the last child of the fragment's root view.
        root.getChildAt(root.getChildCount() - 1).performClick();
        AppRunner.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_add_twitter_provider).performClick();
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(accounts.getView()).contains("Twitter"), 3000));
        assertEquals(3, FirebaseAuth.getInstance().getCurrentUser().getProviderData().size());
    }

    @Test
    public void logOutReturnsToWelcome() throws Exception {
        // Waits for at least one push session to exist, so the later empty check proves that
        // logging out removed it.
        assertTrue(AppRunner.waitFor(() -> !AppRunner.backend().sessions(uid).isEmpty(), 5000));
        openFromSettings(R.string.db_log_out);
        // The user is already signed out once the tap returns.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Activity next = AppRunner.awaitStarted(3000);
        assertTrue(next instanceof WelcomeActivity);
        assertTrue(main.isFinishing());
        // The device's push session is deleted on the server, and logging in again works.
        assertTrue(AppRunner.waitFor(() -> AppRunner.backend().sessions(uid).isEmpty(), 5000));
        // The main screen's auth listener asked for the welcome screen as well (CommonViewModel.logOut).
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The started activities were cleared just before, so awaitStarted after login sees
        // MainActivity and not the second welcome request.
        next.findViewById(R.id.textview_login_button).performClick();
        LoginTest.logIn(AppRunner.followStarted(), "carol@example.com", "secret123");
        assertTrue(AppRunner.awaitStarted(10000) instanceof MainActivity);
    }

    private void openFromSettings(int item) {
        main.findViewById(R.id.profile_icon).performClick();
        AppRunner.idle();
        main.findViewById(R.id.imageview_settings).performClick();
        AppRunner.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        // The item is found by its visible string inside the sheet's decor view.
        LoginTest.tap(sheet.getWindow().getDecorView(), main.getString(item));
    }

    private void enterPasswords(String old, String fresh, String confirm) {
        ((EditText) main.findViewById(R.id.edittext_old_password)).setText(old);
        ((EditText) main.findViewById(R.id.edittext_new_password)).setText(fresh);
        ((EditText) main.findViewById(R.id.edittext_confirm_new_password)).setText(confirm);
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
