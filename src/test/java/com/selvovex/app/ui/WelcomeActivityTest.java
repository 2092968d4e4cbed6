/*
 * Launches the app and checks that its first screen is WelcomeActivity showing both buttons, and
 * that each button starts its own activity, sign up and then log in, read from the activity's
 * queue of started intents.
 */
package com.selvovex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvovex.app.AppRunner;
import com.selvovex.app.R;
import com.selvovex.app.ui.activities.LoginActivity;
import com.selvovex.app.ui.activities.SignUpActivity;
import com.selvovex.app.ui.activities.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        AppRunner.reset();
    }

    @Test
    public void launcherShowsWelcomeWithSignUpAndLogIn() throws Exception {
        Activity activity = AppRunner.launch();
        assertTrue(activity instanceof WelcomeActivity);

        TextView signUp = activity.findViewById(R.id.textview_signup_button);
        TextView logIn = activity.findViewById(R.id.textview_login_button);
        assertEquals(View.VISIBLE, signUp.getVisibility());
        assertEquals(View.VISIBLE, logIn.getVisibility());

        signUp.performClick();
        // getNextStartedActivity takes the intent off the queue, so the second call after the
        // log-in click sees only that intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), started.getComponent().getClassName());
        logIn.performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
