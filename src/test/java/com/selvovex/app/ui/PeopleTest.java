/*
 * Robolectric checks of finding and following other users from Alice's MainActivity. setUp creates
 * Bob through a token, uploads one public seed as him and then signs Alice up, so each test starts
 * on her main screen with Bob searchable. search() drives the toolbar search item through
 * FindFriendsActivity by hand, hands its result back to MainActivity, and returns the list
 * SearchFragment fills. Followers and following reuse that list id and are read through rows().
 * Assertions pair visible texts with the database nodes the server writes, such as search results,
 * followers and chats.
 */
package com.selvovex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.selvovex.app.AppRunner;
import com.selvovex.app.R;
import com.selvovex.app.databinding.FragmentProfileNewBinding;
import com.selvovex.app.dataproviders.api.request.clips.APISendNewClip;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.activities.FacebookFriendsActivity;
import com.selvovex.app.ui.activities.FindFriendsActivity;
import com.selvovex.app.ui.fragments.ChatFragment;
import com.selvovex.app.ui.fragments.FollowersFragment;
import com.selvovex.app.ui.fragments.FollowingFragment;
import com.selvovex.app.ui.fragments.ProfileFragment;
import com.selvovex.app.ui.fragments.SearchFragment;
import com.selvovex.app.utility.general.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Another user's profile, following, find friends and user search. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    private String bob;
    private Activity main;

    /** Bob posts a public seed; then Alice signs up through the app's screens. */
    @Before
    public void setUp() throws Exception {
        AppRunner.reset();
        // Started by SearchFragment, not by ProviderManager, so reset() leaves it on the last test's user.
        String token = AppRunner.otherUser("Bob", "bob@example.com");
        // The uid is derived from Bob's token, so the seed can name him as author and later
        // database paths can name him.
        bob = FirebaseAuth.uidForToken(token);
        File audio = File.createTempFile("seed", ".mp3");
        Files.write(audio.toPath(), new byte[]{1, 2, 3});
        Clip clip = new Clip();
        clip.setTitle("Bob's first seed");
        clip.setAuthorid(bob);
        clip.setPrivacy("Public");
        clip.setCategoryid(1);
        clip.setAudio("bob-audio");
        clip.setFilechecksum(MD5.calculateMD5(audio));
        // The file's three bytes only supply a checksum to send with the upload; calling with
        // Bob's token makes the seed his.
        assertTrue(AppRunner.callAs(token, new APISendNewClip(clip, audio, null)));
        // Alice signs up last, so she is the signed-in user whose screens the tests drive.
        main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
    }

    /** The search menu item → FindFriendsActivity (103) → phrase → result 200 → SearchFragment. */
    private RecyclerView search(String phrase) throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_search);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The result must later be delivered against this same intent and request code for
        // MainActivity to handle it.
        assertEquals(103, started.requestCode);
        // Robolectric only records the started intent, so FindFriendsActivity is started from it
        // here.
        Activity find = AppRunner.start(started.intent);
        assertTrue(find instanceof FindFriendsActivity);
        EditText field = find.findViewById(R.id.edittext_search_people);
        field.setText(phrase);
        // The keyboard's search action submits the phrase, and the activity sets its result and
        // finishes at once.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(find.isFinishing());
        // The finished activity's result code and intent are passed to MainActivity by hand,
        // because Robolectric does not return them on its own.
        shadowOf(main).receiveResult(started.intent, shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
        // The wait's result is ignored, so a search that never shows SearchFragment still returns;
        // callers assert on the list or on a toast.
        AppRunner.waitFor(() -> current() instanceof SearchFragment, 5000);
        return main.findViewById(R.id.recyclerview_search_profiles);
    }

    private Fragment current() {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private List<String> texts() {
        return AppRunner.texts(main.getWindow().getDecorView());
    }

    /** Texts of the list on screen (search results, followers and following share its id). */
    private List<String> rows() {
        return AppRunner.texts(main.findViewById(R.id.recyclerview_search_profiles));
    }

    @Test
    public void findFriendsPhraseListsMatchingUsers() throws Exception {
        RecyclerView results = search("bo");

        assertTrue(AppRunner.waitFor(() -> results.getChildCount() == 1, 5000));
        // A row's texts come in layout order, the follow button's label before the name, and only
        // Bob matches "bo".
        assertEquals("[Follow, Bob]", rows().toString());
        // The server stores each search under the searcher's uid, then under each found user's
        // uid.
        assertEquals("Bob", FirebaseDatabase.readValue("searchResults/" + FirebaseAuth.getInstance().getUid() + "/" + bob + "/username"));
    }

    @Test
    public void anotherUsersProfileShowsTheirSeedsAndOpensAChat() throws Exception {
        RecyclerView results = search("Bob");
        AppRunner.waitFor(() -> results.getChildCount() == 1, 5000);
        // Tapping the row outside its follow button opens Bob's profile.
        results.getChildAt(0).performClick();

        assertTrue(AppRunner.waitFor(() -> texts().contains("Bob's first seed"), 5000));
        assertTrue(current() instanceof ProfileFragment);
        assertTrue(texts().contains("Bob"));

        main.findViewById(R.id.imageview_chat).performClick();
        assertTrue(AppRunner.waitFor(() -> current() instanceof ChatFragment, 5000));
        assertTrue(texts().contains("Chat with Bob"));
        // Opening the chat creates it on the server, so a chats node now exists under Bob's user
        // data.
        assertNotNull(FirebaseDatabase.readValue("userData/" + bob + "/chats"));
    }

    @Test
    public void followFromASearchResultFillsFollowersAndFollowing() throws Exception {
        RecyclerView results = search("Bob");
        AppRunner.waitFor(() -> results.getChildCount() == 1, 5000);
        String alice = FirebaseAuth.getInstance().getUid();

        // The follow button is the row's status_text; tapping it sends the follow that sets Bob's
        // followersNumber to 1.
        results.getChildAt(0).findViewById(R.id.status_text).performClick();
        assertTrue(AppRunner.waitFor(() -> Long.valueOf(1).equals(FirebaseDatabase.readValue("users/" + bob + "/followersNumber")), 5000));
        assertEquals("Alice", FirebaseDatabase.readValue("userData/" + bob + "/followers/" + alice + "/username"));

        // The follower counts are hidden (FOLLOWERS_SUPPORT): their click handlers are called as bound.
        results.getChildAt(0).performClick();
        // The wait also needs the fragment's view, because profileViewModel() reads the data
        // binding from it.
        AppRunner.waitFor(() -> current() instanceof ProfileFragment && current().getView() != null, 5000);
        profileViewModel().goToFollowers();
        assertTrue(AppRunner.waitFor(() -> current() instanceof FollowersFragment && rows().contains("Alice"), 5000));

        // The profile icon opens Alice's own profile, whose following list must show Bob.
        main.findViewById(R.id.profile_icon).performClick();
        AppRunner.waitFor(() -> current() instanceof ProfileFragment && current().getView() != null, 5000);
        profileViewModel().goToFollowing();
        assertTrue(AppRunner.waitFor(() -> current() instanceof FollowingFragment && rows().contains("Bob"), 5000));
    }

    private com.selvovex.app.viewmodels.fragment.ProfileFragmentViewModel profileViewModel() {
        // The cast to FragmentProfileNewBinding holds only while ProfileFragment is current, as
        // the callers wait for.
        FragmentProfileNewBinding binding = DataBindingUtil.getBinding(current().getView());
        return binding.getViewModel();
    }

    @Test
    public void searchWithoutMatchShowsNothingFoundAndAnEmptyPhraseTheServerError() throws Exception {
        RecyclerView results = search("zed");
        AppRunner.waitFor(() -> false, 500);
        // The pause lets the search answer arrive; no rows are bound for "zed".
        assertEquals(0, results.getChildCount());
        assertTrue(texts().contains("Nothing found"));

        // An empty phrase is handed back too; GET /v1/search/ has no such endpoint.
        main.onBackPressed();
        // The server answers the empty phrase's request with 404, which the app shows as a toast.
        search("");
        assertTrue(AppRunner.waitFor(() -> "Server error (404). Please try again.".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void invitesGoByMailAppAndFacebookFriends() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_search);
        Activity find = AppRunner.start(shadowOf(main).getNextStartedActivity());
        ViewGroup rows = (ViewGroup) find.findViewById(R.id.edittext_search_people).getParent();
        // The mail and Facebook rows are taken as the second and third children of the search
        // field's parent, so this depends on that layout order.
        View mail = rows.getChildAt(1), facebook = rows.getChildAt(2);

        mail.performClick();
        // With no installed app able to handle the mail intent, the tap starts nothing.
        assertNull("no mail app, nothing started", shadowOf(find).getNextStartedActivity());
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        // A made-up mail activity with a SENDTO mailto filter in the default category lets the
        // next tap resolve to it.
        shadowOf(find.getPackageManager()).addActivityIfNotPresent(mailApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(find.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
        mail.performClick();
        Intent sent = shadowOf(find).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // The invitation names no recipient, leaving that to the mail app, and carries a fixed
        // subject.
        assertEquals("mailto:", sent.getDataString());
        assertEquals("Join me on SelvoVex", sent.getStringExtra(Intent.EXTRA_SUBJECT));

        // The Facebook row shows only with a Facebook sign-in; its Graph me/friends call cannot reach Facebook here.
        assertEquals(View.GONE, facebook.getVisibility());
        // A current Facebook access token is what makes the Facebook row appear.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", "fb-app", "fb-user", null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
        // The row's visibility is decided when the screen is built, so FindFriendsActivity is
        // started again with its own intent and the row is read from the new instance.
        find = AppRunner.start(find.getIntent());
        facebook = ((ViewGroup) find.findViewById(R.id.edittext_search_people).getParent()).getChildAt(2);
        assertEquals(View.VISIBLE, facebook.getVisibility());
        facebook.performClick();
        // The tap only needs to open FacebookFriendsActivity; nothing here waits on its friends
        // request.
        assertTrue(AppRunner.followStarted() instanceof FacebookFriendsActivity);
    }
}
