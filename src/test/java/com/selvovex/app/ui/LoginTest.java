package com.selvovex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.selvovex.app.AppRunner;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.ui.activities.MainActivity;
import com.selvovex.app.ui.activities.TermsAndPrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Log in by e-mail (A4), forgotten password (A7), terms and privacy (A8), from the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private String uid;

    @Before
    public void setUp() throws Exception {
        AppRunner.reset();
        AppRunner.signUp("Bob", "bob@example.com", "secret123");
        uid = FirebaseAuth.getInstance().getUid();
        FirebaseAuth.getInstance().signOut();
        AppRunner.idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void logInByMailOpensMainAndKeepsTheAddress() throws Exception {
        // A token from an old session: the first request gets 403, the app refreshes it and retries.
        SelvoVexApp.getInstance().token = "expired";
        Activity login = openLogin();
        logIn(login, "bob@example.com", "secret123");

        assertTrue(AppRunner.awaitStarted(10000) instanceof MainActivity);
        assertEquals(uid, SelvoVexApp.getInstance().currentUser.user.getId());
        assertEquals("Bob", SelvoVexApp.getInstance().currentUser.user.getUsername());
        // The next log-in screen offers the address from "LOGINS".
        AutoCompleteTextView mail = openLogin().findViewById(R.id.textview_mail);
        assertEquals(1, mail.getAdapter().getCount());
        assertEquals("bob@example.com", mail.getAdapter().getItem(0));
    }

    @Test
    public void wrongPasswordOrEmptyFieldsShowAnErrorDialog() throws Exception {
        Activity login = openLogin();
        logIn(login, "bob@example.com", "wrong-password");
        assertTrue(dialogText().contains("The password is invalid"));
        logIn(login, "", "");
        assertTrue(dialogText().contains(login.getString(R.string.error_empty_fields)));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(AppRunner.followStarted());
    }

    @Test
    public void forgottenPasswordSendsResetOrShowsError() throws Exception {
        tap(openLogin(), R.string.db_forgotten_password);
        Activity forgotten = AppRunner.followStarted();
        EditText mail = forgotten.findViewById(R.id.edittext_mail_address);

        mail.setText("bob@example.com");
        tap(forgotten, R.string.db_reset_password);
        assertTrue(dialogText().contains("Check Your mail"));
        mail.setText("nobody@example.com");
        tap(forgotten, R.string.db_reset_password);
        assertTrue(dialogText().contains("There is no user record"));
    }

    @Test
    public void termsAndPrivacyShowTheirDocuments() throws Exception {
        Activity welcome = AppRunner.launch();
        int[] titles = {R.string.terms, R.string.privacy_policy};
        for (int title : titles) {
            tap(welcome, title);
            Activity document = AppRunner.followStarted();
            assertTrue(document instanceof TermsAndPrivacyActivity);
            assertEquals(welcome.getString(title), document.getTitle().toString());
            String html = shadowOf((WebView) document.findViewById(R.id.webview_document)).getLastLoadDataWithBaseURL().data;
            assertTrue(html.contains("<h3>" + welcome.getString(title) + "</h3>"));
        }
    }

    private static Activity openLogin() throws Exception {
        AppRunner.launch().findViewById(R.id.textview_login_button).performClick();
        return AppRunner.followStarted();
    }

    private static void logIn(Activity login, String mail, String password) {
        ((EditText) login.findViewById(R.id.textview_mail)).setText(mail);
        ((EditText) login.findViewById(R.id.textview_password)).setText(password);
        tap(login, R.string.db_log_in);
    }

    /** Taps the shown view with this text, as a person would. */
    static void tap(Activity activity, int text) {
        tap(activity.getWindow().getDecorView(), activity.getString(text));
    }

    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        view.performClick();
        AppRunner.idle();
    }

    private static View find(View view, String text) {
        if (!view.isShown())
            return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The message of the dialog shown last. */
    static String dialogText() {
        AppRunner.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
