package com.selvovex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.selvovex.app.AppRunner;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals("Alice", SelvoVexApp.getInstance().currentUser.user.getUsername());
        assertEquals("Alice", FirebaseDatabase.readValue("users/" + uid + "/details/username"));
    }
}
