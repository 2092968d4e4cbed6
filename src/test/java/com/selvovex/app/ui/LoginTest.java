package com.selvovex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.Executors;

/**
 * From the welcome screen: log in by e-mail, add account and switch profile, social log in,
 * forgotten password, terms and privacy.
 */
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

    @Test
    public void addAccountInTheDrawerAndSwitchToIt() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        tapDrawerProfile(main, "Add account");
        signInOnSheet(main, "bob@example.com");
        assertEquals("Alice", SelvoVexApp.getInstance().currentUser.user.getUsername());

        tapDrawerProfile(main, "Bob");
        main = AppRunner.awaitStarted(10000);
        assertEquals("Bob", SelvoVexApp.getInstance().currentUser.user.getUsername());
        // Alice stays listed (and Bob after the switch back); an account not signed in asks for
        // its sign-in again before it can be chosen.
        tapDrawerProfile(main, "Alice");
        signInOnSheet(main, "alice@example.com");
        tapDrawerProfile(main, "Alice");
        main = AppRunner.awaitStarted(10000);
        assertEquals("Alice", SelvoVexApp.getInstance().currentUser.user.getUsername());
        tapDrawerProfile(main, "Bob");
    }

    /** Signs in on the login sheet shown last; the sheet adds the account to the profiles. */
    private static void signInOnSheet(Activity main, String mail) {
        int before = SelvoVexApp.getInstance().profiles.size();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.textview_mail)).setText(mail);
        ((EditText) sheet.findViewById(R.id.textview_password)).setText("secret123");
        tap(sheet.getWindow().getDecorView(), main.getString(R.string.add_account));
        assertTrue(AppRunner.waitFor(() -> SelvoVexApp.getInstance().profiles.size() > before, 5000));
    }

    @Test
    public void twitterLogInRegistersTheUser() throws Exception {
        // The social buttons are hidden (SOCIAL_LOGINS_SUPPORT); their bound listeners still run.
        AppRunner.launch().findViewById(R.id.twitter_login_button).performClick();
        assertTrue(AppRunner.awaitStarted(10000) instanceof MainActivity);
        String twitterUid = FirebaseAuth.getInstance().getUid();
        assertTrue(FirebaseDatabase.readValue("users/" + twitterUid + "/details/email").toString().endsWith("@twitter.example"));
        assertEquals(twitterUid, SelvoVexApp.getInstance().currentUser.user.getId());
    }

    @Test
    public void facebookAndGoogleAnswersSignInToFirebase() throws Exception {
        // Their SDKs' sign-in screens cannot run here: the test gives the app each screen's answer.
        // Graph requests get an executor of their own, free of tasks that earlier tests left.
        FacebookSdk.setExecutor(Executors.newSingleThreadExecutor());
        Activity welcome = AppRunner.launch();
        welcome.findViewById(R.id.facebook_login_button).performClick();
        ShadowActivity.IntentForResult facebook = shadowOf(welcome).getNextStartedActivityForResult();
        Parcelable request = facebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token", "fb-app", "fb-user",
                Arrays.asList("email", "public_profile"), null, null, null, null, null);
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        shadowOf(welcome).receiveResult(facebook.intent, Activity.RESULT_OK, new Intent()
                .putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));
        AppRunner.idle();
        // Signed in with the Facebook token; registering then needs Graph API "me", not served here.
        assertEquals("facebook.com", FirebaseAuth.getInstance().getCurrentUser().getProviderData().get(1).getProviderId());
        // Without the profile the login cannot be completed: the user is told and signed out.
        assertTrue(AppRunner.waitFor(() -> FirebaseAuth.getInstance().getCurrentUser() == null, 10000));
        assertEquals(welcome.getString(R.string.dialog_log_in_error_title), ShadowToast.getTextOfLatestToast());

        FirebaseAuth.getInstance().signOut();
        welcome = AppRunner.launch();
        welcome.findViewById(R.id.google_login_button).performClick();
        ShadowActivity.IntentForResult google = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(9001, google.requestCode);
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g1\",\"tokenId\":\"google-id-token\","
                + "\"email\":\"gina@gmail.example\",\"expirationTime\":\"9999999999\",\"grantedScopes\":[],"
                + "\"obfuscatedIdentifier\":\"g1\"}");
        shadowOf(welcome).receiveResult(google.intent, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        // Signed in with the Google token; the app then signs out of its GoogleApiClient, which
        // needs Google Play services (absent here), before it registers the user.
        try {
            AppRunner.idle();
        } catch (IllegalStateException notConnected) {
            assertEquals("GoogleApiClient is not connected yet.", notConnected.getMessage());
        }
        assertEquals("google.com", FirebaseAuth.getInstance().getCurrentUser().getProviderData().get(1).getProviderId());
    }

    /** Opens the drawer's account list and taps the row with this text. */
    private static void tapDrawerProfile(Activity main, String text) {
        // Opened as the toolbar's drawer button does, without its animation (not drawn here).
        View drawer = main.findViewById(R.id.toolbar);
        while (!(drawer instanceof DrawerLayout))
            drawer = (View) drawer.getParent();
        ((DrawerLayout) drawer).openDrawer(GravityCompat.START, false);
        AppRunner.idle();
        // A tap on the account header shows the account list.
        View header = main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header_text_section);
        while (!header.hasOnClickListeners())
            header = (View) header.getParent();
        header.performClick();
        AppRunner.idle();
        // Listed once (the header shows the current account, never tapped here).
        assertEquals(text, 1, java.util.Collections.frequency(AppRunner.texts(main.getWindow().getDecorView()), text));
        View view = find(main.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView))
            view = (View) view.getParent();
        view.performClick();
        AppRunner.idle();
    }

    private static Activity openLogin() throws Exception {
        AppRunner.launch().findViewById(R.id.textview_login_button).performClick();
        return AppRunner.followStarted();
    }

    static void logIn(Activity login, String mail, String password) {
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
