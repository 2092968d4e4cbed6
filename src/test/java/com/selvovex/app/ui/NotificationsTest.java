/*
 * Robolectric checks of Alice's notifications, each raised by server calls made with Bob's token
 * while Alice is signed in on MainActivity. Each test triggers a follow, like, reply or group
 * join, then opens the list from the toolbar menu. It then checks the menu count, the badge node,
 * the read flag and the screen each notification opens, reading the database directly for the
 * server's side. current() and texts() inspect the fragment container and the visible text, and
 * waits of up to 5 s cover asynchronous delivery. One test sets an expired token before its tap to
 * cover the app's refresh and retry.
 */
package com.selvovex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.ViewGroup;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.selvovex.app.AppRunner;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.request.bodyobjects.FollowingBody;
import com.selvovex.app.dataproviders.api.request.bodyobjects.GroupBody;
import com.selvovex.app.dataproviders.api.request.bodyobjects.GroupInviteBody;
import com.selvovex.app.dataproviders.api.request.clips.APILikeActions;
import com.selvovex.app.dataproviders.api.request.clips.APISendNewClip;
import com.selvovex.app.dataproviders.api.request.followers.APISendFollowerRequest;
import com.selvovex.app.dataproviders.api.request.group.APIAnswerToInviteToGroup;
import com.selvovex.app.dataproviders.api.request.group.APICreateGroup;
import com.selvovex.app.dataproviders.api.request.group.APIInviteToGroup;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.Notification;
import com.selvovex.app.ui.activities.MainActivity;
import com.selvovex.app.ui.fragments.CategoriesListFragment;
import com.selvovex.app.ui.fragments.GroupTimelineFragment;
import com.selvovex.app.ui.fragments.NotificationsFragment;
import com.selvovex.app.ui.fragments.ProfileFragment;
import com.selvovex.app.ui.fragments.SeedDetailsFragment;
import com.selvovex.app.utility.general.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** Notifications made by another user: badge, list, read, routes, read all and clear all. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private String bobToken;
    private Activity main;
    private String alice;

    @Before
    public void setUp() throws Exception {
        AppRunner.reset();
        // Bob exists only as a token for server calls, while Alice signs up last, so she is the
        // user the app shows and the auth instance reports.
        bobToken = AppRunner.otherUser("Bob", "bob@example.com");
        main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        alice = FirebaseAuth.getInstance().getUid();
    }

    private Fragment current() {
        // This is the fragment now in MainActivity's container; the tests poll it to learn which
        // screen a tap opened.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private List<String> texts() {
        return AppRunner.texts(main.getWindow().getDecorView());
    }

    private void bobFollowsAlice() {
        FollowingBody body = new FollowingBody();
        body.setFollowingid(alice);
        // callAs reports whether the call succeeded; Bob following Alice creates the one
        // notification the follow tests expect.
        assertTrue(AppRunner.callAs(bobToken, new APISendFollowerRequest(body)));
    }

    /** Opens the notifications screen from MainActivity's menu and returns its list. */
    private RecyclerView openNotifications(int rows) {
        shadowOf(main).clickMenuItem(Menu.FIRST);
        // Waits for both the notifications fragment and a list with exactly rows children, so a
        // caller asking for 2 does not pass while only one row is bound.
        assertTrue(AppRunner.waitFor(() -> current() instanceof NotificationsFragment
                && ((RecyclerView) main.findViewById(R.id.recyclerview_search_profiles)).getChildCount() == rows, 5000));
        return main.findViewById(R.id.recyclerview_search_profiles);
    }

    private Object note(String field) {
        // Reads one field of the notification stored under key 1 of Alice's notifications node,
        // the only one the follow tests create.
        return FirebaseDatabase.readValue("userData/" + alice + "/notifications/1/" + field);
    }

    @Test
    public void followNotificationIsBadgedListedAndOpensTheFollower() {
        bobFollowsAlice();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // The menu item's title carries the unread count, so it reads "Notifications (1)" once the
        // follow notification arrives.
        assertTrue(AppRunner.waitFor(() -> "Notifications (1)".equals(String.valueOf(menu.findItem(Menu.FIRST).getTitle())), 5000));

        RecyclerView list = openNotifications(1);
        assertTrue(texts().contains("Bob is following you"));
        // Opening the list resets Alice's badge counter on the server to 0.
        assertTrue(AppRunner.waitFor(() -> Long.valueOf(0).equals(FirebaseDatabase.readValue("badgeNumber/" + alice)), 5000));

        list.getChildAt(0).performClick();
        // Tapping the row marks the notification read (isread 1), then routes to Bob's profile.
        assertTrue(AppRunner.waitFor(() -> Long.valueOf(1).equals(note("isread")), 5000));
        assertTrue(AppRunner.waitFor(() -> current() instanceof ProfileFragment && texts().contains("Bob"), 5000));
    }

    @Test
    public void readAllThenClearAllEmptiesTheList() {
        bobFollowsAlice();
        RecyclerView list = openNotifications(1);

        shadowOf(main).clickMenuItem(R.id.action_read);
        assertTrue(AppRunner.waitFor(() -> Long.valueOf(1).equals(note("isread")), 5000));
        shadowOf(main).clickMenuItem(R.id.action_clear);
        // Clear all empties the adapter and deletes the whole notifications node, so the read
        // below returns null.
        assertTrue(AppRunner.waitFor(() -> list.getChildCount() == 0, 5000));
        assertNull(FirebaseDatabase.readValue("userData/" + alice + "/notifications"));
    }

    @Test
    public void likeOpensTheSeedAndOutdatedOrUnknownNotificationsFallBack() throws Exception {
        File audio = File.createTempFile("seed", ".mp3");
        Files.write(audio.toPath(), new byte[]{1, 2, 3});
        Clip clip = new Clip();
        clip.setTitle("Alice's seed");
        clip.setAuthorid(alice);
        clip.setPrivacy("Public");
        clip.setCategoryid(1);
        clip.setAudio("alice-audio");
        clip.setFilechecksum(MD5.calculateMD5(audio));
        // With no token given, the upload goes out as the signed-in Alice; the first key of her
        // public clips is then the seed Bob likes.
        assertTrue(AppRunner.callAs(null, new APISendNewClip(clip, audio, null)));
        APILikeActions like = new APILikeActions();
        like.setParams(((Map<?, ?>) FirebaseDatabase.readValue("users/" + alice + "/clips/public")).keySet().iterator().next().toString());
        assertTrue(AppRunner.callAs(bobToken, like));

        openNotifications(1).getChildAt(0).performClick();
        assertTrue(AppRunner.waitFor(() -> current() instanceof SeedDetailsFragment && texts().contains("Alice's seed"), 5000));

        Notification outdated = new Notification();
        // A like notification with only its type set names no seed to open, so the app shows a
        // toast instead of routing.
        outdated.setNotificationtypeid(Notification.NTID_LIKE);
        ((MainActivity) main).notyMakeAction(outdated);
        assertEquals("This notification is no longer available", ShadowToast.getTextOfLatestToast());

        ((MainActivity) main).notyMakeAction(new Notification());
        assertTrue(AppRunner.waitFor(() -> current() instanceof CategoriesListFragment, 5000));
    }

    @Test
    public void aSeedOpenedFromALikeListsItsRepliesAndStaysOneSeed() throws Exception {
        // TimelineTest.post takes a user as {uid, token}; Bob's uid is derived from his token, and
        // Alice's pair uses the app's current token.
        String[] bob = {FirebaseAuth.uidForToken(bobToken), bobToken};
        String seed = TimelineTest.post(new String[]{alice, SelvoVexApp.getInstance().token}, "Alice's seed", TimelineTest.PREGNANCY, null, null);
        // Bob's reply names Alice's seed as its parent, and his like below makes a second
        // notification.
        TimelineTest.post(bob, "Congratulations", TimelineTest.PREGNANCY, seed, null);
        APILikeActions like = new APILikeActions();
        like.setParams(seed);
        assertTrue(AppRunner.callAs(bobToken, like));

        RecyclerView list = openNotifications(2);
        // The like, made after the reply, must be the first row.
        assertTrue(AppRunner.texts(list.getChildAt(0)).contains("Bob liked your seed"));
        list.getChildAt(0).performClick();
        assertTrue(AppRunner.waitFor(() -> current() instanceof SeedDetailsFragment, 5000));
        RecyclerView replies = main.findViewById(R.id.reclerview_replies);
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(replies).contains("Congratulations"), 5000));

        // Another reply changes the seed's node: the one seed is updated, not stacked again.
        TimelineTest.post(bob, "Well done", TimelineTest.PREGNANCY, seed, null);
        // With "Congratulations" and "Well done", the replies list holds 2 items once the changed
        // node arrives.
        assertTrue(AppRunner.waitFor(() -> replies.getAdapter().getItemCount() == 2, 5000));
        // The stack shows one card per seed it holds.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.seed_stack)).getChildCount());
    }

    @Test
    public void aJoinedGroupNotificationOpensTheGroupAfterATokenRefresh() {
        GroupBody group = new GroupBody();
        group.setName("Hikers");
        assertTrue(AppRunner.callAs(null, new APICreateGroup(group)));
        GroupInviteBody invite = new GroupInviteBody();
        // Alice belongs only to the group just created, so the first key of her groups node is its
        // id.
        invite.setGroupid(((Map<?, ?>) FirebaseDatabase.readValue("userData/" + alice + "/groups")).keySet().iterator().next().toString());
        invite.setUserid(FirebaseAuth.uidForToken(bobToken));
        assertTrue(AppRunner.callAs(null, new APIInviteToGroup(invite)));
        // Bob answers the invite with status id 2; Alice's list then holds the single notification
        // tapped below.
        invite.setStatusid(2L);
        assertTrue(AppRunner.callAs(bobToken, new APIAnswerToInviteToGroup(invite)));

        RecyclerView list = openNotifications(1);
        // A token from an old session: the group request gets 403, the app refreshes it and retries.
        SelvoVexApp.getInstance().token = "expired";
        list.getChildAt(0).performClick();
        // Hikers shows only if the group request that failed on the expired token was sent again
        // with a fresh one.
        assertTrue(AppRunner.waitFor(() -> current() instanceof GroupTimelineFragment && texts().contains("Hikers"), 5000));
    }
}
