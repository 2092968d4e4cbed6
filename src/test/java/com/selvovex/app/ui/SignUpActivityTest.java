/*
 * Tests sign-up through the welcome and sign-up screens. A normal sign-up through AppRunner.signUp
 * lands on MainActivity, with the username held both in the app's current user and in the
 * database. When the backend is stopped, the sign-up ends with an error toast and the auth account
 * no longer signs in.
 */
package com.selvovex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.selvovex.app.AppRunner;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Before
    public void setUp() {
        AppRunner.reset();
    }

    @Test
    public void signUpRegistersTheUserAndOpensTheMainScreen() throws Exception {
        Activity next = AppRunner.signUp("Alice", "alice@example.com", "secret123");

        assertTrue(next instanceof MainActivity);
        String uid = FirebaseAuth.getInstance().getUid();
        assertNotNull(uid);
        // The username is checked both in memory and in the stored user details.
        assertEquals("Alice", SelvoVexApp.getInstance().currentUser.user.getUsername());
        assertEquals("Alice", FirebaseDatabase.readValue("users/" + uid + "/details/username"));
    }

    @Test
    public void aSignUpTheServerNeverRegistersLeavesNoAccountBehind() throws Exception {
        // The server is down, so every register request fails; after the last try the half-made
        // account is deleted.
        AppRunner.backend().stop();
        // launch starts from the welcome screen, where the sign-up button leads to the form.
        Activity welcome = AppRunner.launch();
        welcome.findViewById(R.id.textview_signup_button).performClick();
        Activity signUp = AppRunner.followStarted();
        ((EditText) signUp.findViewById(R.id.textview_first_name)).setText("Alice");
        ((EditText) signUp.findViewById(R.id.textview_email)).setText("alice@example.com");
        ((EditText) signUp.findViewById(R.id.textview_password)).setText("secret123");
        signUp.findViewById(R.id.textview_button_text).performClick();

        // String.valueOf turns a missing toast into "null", so the poll keeps going instead of
        // throwing while it waits up to 10 s.
        assertTrue(AppRunner.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith("Error log with code"), 10000));
        // The failed sign-in shows the auth account no longer exists.
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword("alice@example.com", "secret123")
                .isSuccessful());
    }
}
