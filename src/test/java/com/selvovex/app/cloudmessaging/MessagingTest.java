/*
 * Checks how push messages become system notifications and how a refreshed FCM token gets
 * registered. push() builds the intent that an FCM delivery would carry and starts
 * MessagingService with it directly, and the tests read the result through the
 * ShadowNotificationManager captured in setUp. The notification's saved content intent is then
 * replayed into MainActivity: as a newly started activity, as the launch intent of a controller
 * that is then recreated, and as a new intent to a resumed screen. Each path passes when
 * ProfileFragment fills the fragment container. Two further tests cover the token service's
 * sign-in condition and the session id derived from ANDROID_ID.
 */
package com.selvovex.app.cloudmessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.selvovex.app.AppRunner;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.Notification;
import com.selvovex.app.ui.activities.MainActivity;
import com.selvovex.app.ui.fragments.ProfileFragment;
import com.selvovex.app.utility.general.Generators;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push messages shown as system notifications, and the FCM token sent on refresh. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    /**
     * Shadow of the app's NotificationManager, taken afresh in each setUp after the reset.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        AppRunner.reset();
        notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Starts MessagingService as FCM does, with the message as the intent's extras. */
    private void push(String title, String body, String... data) {
        // The action under which FCM delivers messages to a messaging service.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // A null title or body leaves its key out, as in a data-only message; an empty string is
        // still put.
        if (title != null)
            intent.putExtra("gcm.notification.title", title);
        if (body != null)
            intent.putExtra("gcm.notification.body", body);
        // The varargs are read as key/value pairs, so the count must be even: ("group", "chat")
        // puts one extra.
        for (int i = 0; i < data.length; i += 2)
            intent.putExtra(data[i], data[i + 1]);
        // Creates the service and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(MessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void pushShowsANotificationThatOpensMainWithTheNotification() throws Exception {
        Activity first = AppRunner.signUp("Alice", "alice@example.com", "secret123");

        // Data pairs: group=follower, type=request, authorid=bob-id.
        push("New follower", "Bob is following you", "group", "follower", "type", "request", "authorid", "bob-id");

        assertEquals(1, notifications.size());
        android.app.Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("New follower", shadowOf(shown).getContentTitle());
        assertEquals("Bob is following you", shadowOf(shown).getContentText());
        // The intent wrapped in the notification's PendingIntent, i.e. what a tap would start.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The "noty" extra carries group, type and author id to MainActivity.
        Notification noty = open.getParcelableExtra("noty");
        assertEquals(Notification.NGID_FOLLOWER, noty.getNotificationgroupid());
        assertEquals(Notification.NTID_REQUEST, noty.getNotificationtypeid());
        assertEquals("bob-id", noty.getAuthorid());

        // Tapping it: the earlier main screen is in the background, and a new one acts on "noty".
        AppRunner.resetEventBus();
        // The follower-request notification is expected to lead to the profile screen.
        FragmentActivity opened = (FragmentActivity) AppRunner.start(open);
        assertTrue(AppRunner.waitFor(() -> opened.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof ProfileFragment, 5000));
    }

    @Test
    public void aTappedPushOpensItsScreenOnceAlsoWhenMainIsShownOrRotated() throws Exception {
        // Element 0 of registerOther's result is used as Bob's user id.
        String bob = AppRunner.registerOther("Bob", "bob@example.com")[0];
        AppRunner.signUp("Alice", "alice@example.com", "secret123");
        push("New follower", "Bob is following you", "group", "follower", "type", "request", "authorid", bob);
        Intent open = shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent();
        AppRunner.resetEventBus();

        // A main screen opened by the tap takes the notification once: not again when rotated.
        ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class, open).setup();
        assertTrue(AppRunner.waitFor(() -> opened.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof ProfileFragment, 5000));
        // The back stack size before rotation; recreate must not add an entry for the same
        // notification again.
        int entries = opened.get().getSupportFragmentManager().getBackStackEntryCount();
        opened.recreate();
        AppRunner.idle();
        assertEquals(entries, opened.get().getSupportFragmentManager().getBackStackEntryCount());

        // A tap that reaches the shown main screen as a new intent opens its screen there.
        opened.get().onBackPressed();
        // After going back, the profile must be gone so the next check sees a new navigation.
        AppRunner.idle();
        assertFalse(opened.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ProfileFragment);
        // Pause, new intent, resume is the order in which a running activity receives an intent.
        opened.pause().newIntent(open).resume();
        assertTrue(AppRunner.waitFor(() -> opened.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof ProfileFragment, 5000));
    }

    @Test
    public void dataOnlyMessageShowsNothingAndAnUntitledOneTakesTheAppName() {
        // Neither title nor body: no notification is posted.
        push(null, null, "group", "chat");
        assertEquals(0, notifications.size());

        // An empty title is replaced by the app name, while the body is still shown.
        push("", "Hello");
        assertEquals("SelvoVex", shadowOf(notifications.getAllNotifications().get(0)).getContentTitle());
    }

    @Test
    public void tokenRefreshSendsTheNewTokenOnlyWhenSignedIn() throws Exception {
        // Started before anyone signs in; a call counter of 0 shows that no request left.
        ServiceController<TokenRegistrationService> signedOut = Robolectric.buildService(TokenRegistrationService.class);
        signedOut.create().startCommand(0, 1);
        assertEquals(0, signedOut.get().apiDeviceActions.getCallCounter());

        String token = AppRunner.otherUser("Alice", "alice@example.com");
        FirebaseAuth.getInstance().signInWithEmailAndPassword("alice@example.com", "secret123");
        SelvoVexApp.getInstance().token = token;
        ServiceController<TokenRegistrationService> service = Robolectric.buildService(TokenRegistrationService.class).create();
        int[] answer = new int[1];
        // The listener is set before startCommand so the answer to the token request is caught.
        service.get().apiDeviceActions.setApiReqestResponseStatus((ok, code) -> answer[0] = code);
        service.startCommand(0, 1);
        // Only a 200 answer ends the wait early.
        assertTrue(AppRunner.waitFor(() -> answer[0] == 200, 5000));
    }

    @Test
    public void twoDevicesOfOneModelGetTheirOwnSessionIds() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Only ANDROID_ID changes between the two calls, so a different result shows the id
        // depends on it and not on the device model alone.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1");
        String first = Generators.deviceUnique();
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "b2");
        assertNotEquals(first, Generators.deviceUnique());
    }
}
