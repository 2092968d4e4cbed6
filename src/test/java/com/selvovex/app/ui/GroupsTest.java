/*
 * Covers groups and companies: creating a group through the form, posting clips to it, listing and
 * inviting members, answering invites, reloading the group list when a clip arrives, and a company
 * profile that moves groups and chats under company/<id>/ in the database. The signed-in user
 * works through MainActivity's views, while the other user's actions go through request classes
 * with AppRunner.callAs and that user's token. Private helpers open the groups tab, create groups,
 * find rows by text, tap rows with touch events and press dialog buttons. chooseProfile switches
 * profiles through the drawer and returns the MainActivity started as a result, so callers must
 * continue with that instance.
 */
package com.selvovex.app.ui;

import static com.selvovex.app.ui.ChatsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.database.FirebaseDatabase;
import com.selvovex.app.AppRunner;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.request.bodyobjects.ChatBody;
import com.selvovex.app.dataproviders.api.request.bodyobjects.GroupBody;
import com.selvovex.app.dataproviders.api.request.bodyobjects.GroupInviteBody;
import com.selvovex.app.dataproviders.api.request.chats.APICreateChat;
import com.selvovex.app.dataproviders.api.request.clips.APISendGroupClip;
import com.selvovex.app.dataproviders.api.request.group.APIAnswerToInviteToGroup;
import com.selvovex.app.dataproviders.api.request.group.APICreateGroup;
import com.selvovex.app.dataproviders.api.request.group.APIInviteToGroup;
import com.selvovex.app.events.ChangeFragmentEvent;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.activities.MainActivity;
import com.selvovex.app.ui.fragments.GroupAddMemberFragment;
import com.selvovex.app.ui.fragments.GroupTimelineFragment;
import com.selvovex.app.ui.fragments.UserListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** Groups and companies. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /**
     * Each test begins with no users, groups or companies.
     */
    @Before
    public void setUp() {
        AppRunner.reset();
    }

    /**
     * Used on nodes with a single child, where the first key is that child's id.
     */
    private static String firstKey(String path) {
        return (String) ((Map<?, ?>) FirebaseDatabase.readValue(path)).keySet().iterator().next();
    }

    /** The groups tab, reopened so that it loads GET /v1/group/my again; returns its list. */
    private static RecyclerView openGroups(MainActivity main) {
        // Leaving through the timeline tab first makes the groups fragment be created again, so it
        // requests the list anew.
        main.findViewById(R.id.timeline_icon).performClick();
        main.findViewById(R.id.groups_icon).performClick();
        AppRunner.idle();
        RecyclerView list = shown(main).getView().findViewById(R.id.recyclerview_list);
        // The wait's result is ignored; callers assert the list's content.
        AppRunner.waitFor(() -> list.getChildCount() > 0, 5000);
        return list;
    }

    /**
     * The form must be hidden right after submitting, without waiting; the request itself may
     * still be running.
     */
    private static void createGroup(MainActivity main, String name) {
        main.findViewById(R.id.groups_icon).performClick();
        AppRunner.idle();
        View root = shown(main).getView();
        root.findViewById(R.id.add_button).performClick();
        ((EditText) root.findViewById(R.id.edittext_name)).setText(name);
        // The click goes to the text view inside create_button.
        root.findViewById(R.id.create_button).findViewById(R.id.textview_button_text).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.content_create_group).getVisibility());
    }

    /** Creates the group through the form and returns its id once the user's groups list it. */
    private static String createdGroup(MainActivity main, String name) {
        String me = SelvoVexApp.getInstance().currentUser.user.getId();
        createGroup(main, name);
        // The group exists once the user's groups node is non-null; its only key is then the new
        // group's id.
        AppRunner.waitFor(() -> FirebaseDatabase.readValue("userData/" + me + "/groups") != null, 5000);
        return firstKey("userData/" + me + "/groups");
    }

    /**
     * Searches only the rows currently laid out and fails with the list's texts when none matches.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (AppRunner.texts(list.getChildAt(i)).contains(text))
                return list.getChildAt(i);
        throw new AssertionError(text + " not in " + AppRunner.texts(list));
    }

    /** A finger tap on a row of a list that reads taps through a gesture detector. */
    private static void tap(RecyclerView list, View item) {
        // Middle of the item, in the list's coordinates, where the touch events are sent.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at one spot 50 ms apart make a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the main looper 500 ms so delayed gesture callbacks, such as waiting out a
        // possible second tap, run before the test continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Presses a button of the latest dialog, then lets 300 ms pass for the request it starts.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppRunner.waitFor(() -> false, 300);
    }

    @Test
    public void ownerCreatesAGroupOpensItAndInvitesAMember() throws Exception {
        String[] bob = AppRunner.registerOther("Bob", "bob@example.com");
        MainActivity main = (MainActivity) AppRunner.signUp("Alice", "alice@example.com", "secret123");
        String alice = SelvoVexApp.getInstance().currentUser.user.getId();
        String groupId = createdGroup(main, "Hikers");
        // Alice posts to the group through the API with her own token, so the timeline has content
        // to show.
        Clip clip = AppRunner.recordedClip(alice, "first hike");
        clip.setGroupid(groupId);
        clip.setPrivacy("Group");
        AppRunner.callAs(SelvoVexApp.getInstance().token, new APISendGroupClip(clip, AppRunner.audioOf(clip), null));

        RecyclerView groups = openGroups(main);
        // Each row shows the group's name and the user's role, here Owner.
        assertEquals(Arrays.asList("Hikers", "Owner"), AppRunner.texts(groups));
        groups.getChildAt(0).performClick();
        assertTrue(AppRunner.waitFor(() -> shown(main) instanceof GroupTimelineFragment
                && AppRunner.texts(shown(main).getView()).contains("first hike"), 5000));

        // Members: the timeline's GET /v1/group/members/{id} has loaded them by now.
        shown(main).getView().findViewById(R.id.fab_show_members).performClick();
        // Idle so the members screen is attached before its class is checked.
        AppRunner.idle();
        assertTrue(shown(main) instanceof UserListFragment);
        // The owner is the only member.
        assertEquals(Collections.singletonList("Alice"), AppRunner.texts(shown(main).getView()));

        // Back returns to the group timeline, whose add-members button is used next.
        main.onBackPressed();
        AppRunner.idle();
        shown(main).getView().findViewById(R.id.fab_add_members).performClick();
        AppRunner.idle();
        assertTrue(shown(main) instanceof GroupAddMemberFragment);
        ((SearchView) shown(main).getView().findViewById(R.id.search_view)).setQuery("Bob", true);
        RecyclerView results = shown(main).getView().findViewById(R.id.recyclerview_search_results);
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(results).contains("Bob"), 5000));
        // Choosing Bob opens a confirm dialog; the positive button sends the invite.
        row(results, "Bob").performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Status 1 in Bob's invites: the invite stands, unanswered.
        assertEquals(1L, FirebaseDatabase.readValue("userData/" + bob[0] + "/invites/groups/" + groupId + "/statusid"));
    }

    @Test
    public void inviteeJoinsOneGroupRejectsAnotherAndCannotInvite() throws Exception {
        // The roles swap here: Alice acts through the API and Bob is signed in.
        String[] alice = AppRunner.registerOther("Alice", "alice@example.com");
        MainActivity main = (MainActivity) AppRunner.signUp("Bob", "bob@example.com", "secret123");
        String bob = SelvoVexApp.getInstance().currentUser.user.getId();
        for (String name : new String[]{"Hikers", "Chess"}) {
            GroupBody group = new GroupBody();
            group.setName(name);
            AppRunner.callAs(alice[1], new APICreateGroup(group));
        }
        // Alice invites Bob to each of her two groups.
        for (Object groupId : ((Map<?, ?>) FirebaseDatabase.readValue("userData/" + alice[0] + "/groups")).keySet()) {
            GroupInviteBody invite = new GroupInviteBody();
            invite.setGroupid((String) groupId);
            invite.setUserid(bob);
            AppRunner.callAs(alice[1], new APIInviteToGroup(invite));
        }

        // The requests tab of the own profile (ProfilePagerAdapter builds it so).
        EventBus.getDefault().post(new ChangeFragmentEvent(UserListFragment.newInstance(3, bob), true, UserListFragment.TAG_REQUESTS));
        AppRunner.idle();
        RecyclerView requests = shown(main).getView().findViewById(R.id.recyclerview_user_list);
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(requests).containsAll(Arrays.asList("Hikers", "Chess")), 5000));
        // Positive joins Hikers; neutral on the next line answers Chess the other way.
        tap(requests, row(requests, "Hikers"));
        answer(DialogInterface.BUTTON_POSITIVE);
        tap(requests, row(requests, "Chess"));
        answer(DialogInterface.BUTTON_NEUTRAL);
        // Both answers are gone from the list; only the texts Users and Groups remain.
        assertEquals(Arrays.asList("Users", "Groups"), AppRunner.texts(requests));

        RecyclerView groups = openGroups(main);
        // Only the joined group is listed for Bob.
        assertEquals(Collections.singletonList("Hikers"), AppRunner.texts(groups));
        // Bob's member status is 2 in Hikers, the value the next test sends to accept, and 3 in
        // Chess.
        for (Map.Entry<?, ?> group : ((Map<?, ?>) FirebaseDatabase.readValue("userData/" + alice[0] + "/groups")).entrySet())
            assertEquals("Hikers".equals(((Map<?, ?>) group.getValue()).get("name")) ? 2L : 3L,
                    FirebaseDatabase.readValue("groups/" + group.getKey() + "/members/" + bob + "/statusid"));

        // Only the owner adds members.
        groups.getChildAt(0).performClick();
        assertTrue(AppRunner.waitFor(() -> shown(main) instanceof GroupTimelineFragment, 5000));
        // Bob is a member, not the owner, so the toast appears and the timeline stays.
        shown(main).getView().findViewById(R.id.fab_add_members).performClick();
        assertEquals("Only the owner can invite members", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof GroupTimelineFragment);
    }

    @Test
    public void aSeedPostedInAGroupWhileTheListIsShownReloadsTheList() throws Exception {
        String[] bob = AppRunner.registerOther("Bob", "bob@example.com");
        MainActivity main = (MainActivity) AppRunner.signUp("Alice", "alice@example.com", "secret123");
        String groupId = createdGroup(main, "Hikers");
        GroupInviteBody invite = new GroupInviteBody();
        invite.setGroupid(groupId);
        invite.setUserid(bob[0]);
        // callAs returns whether the request succeeded.
        assertTrue(AppRunner.callAs(SelvoVexApp.getInstance().token, new APIInviteToGroup(invite)));
        // Bob answers with status 2 so he joins Hikers.
        invite.setStatusid(2L);
        assertTrue(AppRunner.callAs(bob[1], new APIAnswerToInviteToGroup(invite)));
        // The list is loaded now, before Chess exists.
        RecyclerView groups = openGroups(main);
        // A group the list has not loaded yet, then Bob's seed in Hikers.
        GroupBody chess = new GroupBody();
        chess.setName("Chess");
        // Chess is created after the list loaded, so it is missing until something reloads the
        // list.
        assertTrue(AppRunner.callAs(SelvoVexApp.getInstance().token, new APICreateGroup(chess)));
        assertFalse(AppRunner.texts(groups).contains("Chess"));
        Clip clip = AppRunner.recordedClip(bob[0], "trail");
        clip.setGroupid(groupId);
        clip.setPrivacy("Group");
        // Bob's clip in Hikers is the only event after Chess was created.
        assertTrue(AppRunner.callAs(bob[1], new APISendGroupClip(clip, AppRunner.audioOf(clip), null)));

        // Chess appearing shows that the clip reloaded the whole list, not just the Hikers row.
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(groups).contains("Chess"), 5000));
    }

    /** Opens the drawer and its account list, and picks the profile with this name. */
    private static MainActivity chooseProfile(MainActivity main, String name) throws Exception {
        ((DrawerLayout) ChatsTest.first(main.getWindow().getDecorView(), DrawerLayout.class)).openDrawer(GravityCompat.START, false);
        ((View) main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_account_header).getParent()).performClick();
        // Clicking the header's parent opens the account list; idling lays out its rows.
        AppRunner.idle();
        row(main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view), name).performClick();
        // Choosing a profile starts a new MainActivity, which is returned in place of the old one.
        return (MainActivity) AppRunner.awaitStarted(10000);
    }

    @Test
    public void aCompanyProfileScopesTheRequestsAndPaths() throws Exception {
        String[] bob = AppRunner.registerOther("Bob", "bob@example.com");
        AppRunner.signUp("Alice", "alice@example.com", "secret123");
        String alice = SelvoVexApp.getInstance().currentUser.user.getId();
        // Company "acme", named Acme, with both users.
        AppRunner.backend().addCompany("acme", "Acme", alice, bob[0]);
        // The next start lists the company (GET /v1/company/my) as a profile in the drawer.
        AppRunner.launch();
        // The started screen lists Acme in the drawer; choosing it makes it the current company.
        MainActivity main = chooseProfile((MainActivity) AppRunner.awaitStarted(10000), "Acme");
        assertEquals("acme", SelvoVexApp.getInstance().currentCompanie.getId());
        assertEquals("Acme", ((android.widget.TextView) main.findViewById(
                com.mikepenz.materialdrawer.R.id.material_drawer_account_header_name)).getText().toString());

        createGroup(main, "Acme team");
        // With the company chosen, the group is stored under company/acme, and the user's own
        // groups node stays empty.
        assertTrue(AppRunner.waitFor(() -> FirebaseDatabase.readValue("company/acme/userData/" + alice + "/groups") != null, 5000));
        assertNull(FirebaseDatabase.readValue("userData/" + alice + "/groups"));
        assertEquals(Arrays.asList("Acme team", "Owner"), AppRunner.texts(openGroups(main)));
        // A chat clip without pictures goes to the company's chat too.
        ChatBody chat = new ChatBody();
        chat.setUserid2(bob[0]);
        // The chat between Alice and Bob is created within the company.
        TimelineTest.as(SelvoVexApp.getInstance().token, new APICreateChat(chat));
        // The chat id is the first key of Alice's chats within the company.
        ChatsTest.sendToChat(new String[]{alice, SelvoVexApp.getInstance().token}, firstKey("company/acme/userData/" + alice + "/chats"), "hello team");
        // Bob's chat counter within the company is 1 after Alice's clip.
        assertEquals(1L, FirebaseDatabase.readValue("company/acme/userData/" + bob[0] + "/counters/chatsCount"));

        main = chooseProfile(main, "Alice");
        // The personal profile leaves no company set.
        assertNull(SelvoVexApp.getInstance().currentCompanie);
        main.findViewById(R.id.groups_icon).performClick();
        // The condition never holds, so this only gives the groups list a second to load before
        // the check.
        AppRunner.waitFor(() -> false, 1000);
        // The company group does not show under the personal profile.
        assertFalse(AppRunner.texts(shown(main).getView()).contains("Acme team"));
    }
}
