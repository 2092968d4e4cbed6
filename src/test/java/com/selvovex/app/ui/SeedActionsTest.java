/*
 * Drives the actions on a timeline row under Robolectric. Each test signs a user up through
 * AppRunner, creates clips with post or otherUserPosts, opens the Pregnancy list with
 * openPregnancy and finds a row by its title. It then clicks the row's buttons and checks both the
 * screen and the database paths the backend wrote. The FirebaseAuth singleton's signed-in user is
 * shared state: post files each clip under whoever is signed in at that moment, and setUp resets
 * everything between tests. The dialog helpers act on ShadowDialog's latest dialog, so each answer
 * must follow the click that opened its dialog.
 */
package com.selvovex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.selvovex.app.AppRunner;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.databinding.RowTimelineSeedBinding;
import com.selvovex.app.dataproviders.api.request.APIRegisterUser;
import com.selvovex.app.dataproviders.api.request.clips.APISendNewClip;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.user.UserBase;
import com.selvovex.app.ui.fragments.ProfileFragment;
import com.selvovex.app.utility.general.MD5;
import com.selvovex.app.viewmodels.viewholder.SeedViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Like, the clip menu (report, hide, delete, show author), share and link on a timeline row. */
@RunWith(RobolectricTestRunner.class)
public class SeedActionsTest {

    @Before
    public void setUp() {
        // Clears app, backend and auth state so no test sees another test's users or clips.
        AppRunner.reset();
    }

    /** Posts a clip (with one image if asked) as the signed-in user, through the app's request class. */
    static void post(String title, int category, String privacy, boolean image) throws Exception {
        // Each title gives different file content, so every clip gets its own MD5 checksum.
        File file = write(title + ".heaac", "audio of " + title);
        Clip clip = new Clip();
        clip.setTitle(title);
        clip.setAudio(title + "-audio");
        // The clip belongs to whoever is signed in at this call, which is why otherUserPosts posts
        // before it signs out.
        clip.setAuthorid(FirebaseAuth.getInstance().getUid());
        clip.setPrivacy(privacy);
        clip.setCategoryid(category);
        clip.setFilechecksum(MD5.calculateMD5(file));
        // Without an image, null is what reaches APISendNewClip, and no image checksum is set.
        ArrayList<File> images = null;
        if (image) {
            images = new ArrayList<>(Collections.singletonList(write(title + ".jpg", "image of " + title)));
            clip.setImagechecksum(MD5.calculateMD5(images.get(0)));
        }
        new APISendNewClip(clip, file, images).call();
        String uid = FirebaseAuth.getInstance().getUid();
        // The request may return before the server stores the clip, so this polls for up to 5000
        // ms until the user's clips node, read as a string, contains the title.
        assertTrue(AppRunner.waitFor(() -> String.valueOf(FirebaseDatabase.readValue("users/" + uid + "/clips/all")).contains(title), 5000));
    }

    private static File write(String name, String content) throws Exception {
        // Writes into the Robolectric application's files directory and overwrites any file with
        // the same name.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file;
    }

    /** Another user, signed in and registered with the auth stand-in and the app's request, who posts clips and signs out. */
    static void otherUserPosts(String name, String... titles) throws Exception {
        // The code relies on account creation also signing the new user in, so the next getUid
        // returns this user's id.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(name + "@example.com", "secret123");
        String uid = FirebaseAuth.getInstance().getUid();
        // The app holds a token before it registers a user (its first try fails without one).
        SelvoVexApp.getInstance().token = FirebaseAuth.getInstance().getCurrentUser().getToken(false).getResult().getToken();
        UserBase user = new UserBase();
        user.setId(uid);
        user.setUsername(name);
        user.setEmail(name + "@example.com");
        new APIRegisterUser(user).call();
        // Waits for the stored username, so registration has finished before any clip is posted
        // under this uid.
        assertTrue(AppRunner.waitFor(() -> name.equals(FirebaseDatabase.readValue("users/" + uid + "/details/username")), 5000));
        // Category 2 is the one whose clips the Pregnancy list shows in these tests.
        for (String title : titles) post(title, 2, "Public", false);
        // Signing out leaves the test free to sign up a second user, who then sees these clips on
        // the timeline.
        FirebaseAuth.getInstance().signOut();
    }

    /** Taps the Pregnancy category and waits until its list shows the given number of rows. */
    static RecyclerView openPregnancy(Activity main, int rows) {
        main.findViewById(R.id.category_pregnancy_btn).performClick();
        AppRunner.idle();
        RecyclerView list = main.findViewById(R.id.recyclerview_timeline);
        // A child count of zero also holds before loading has finished, so an empty list is
        // confirmed by the empty placeholder becoming visible.
        if (rows == 0) {
            assertTrue(AppRunner.waitFor(() -> main.findViewById(R.id.empty_seed).isShown(), 5000));
            assertEquals(0, list.getChildCount());
            return list;
        }
        // Both conditions are needed: the expected row count and no pending adapter updates, so
        // the rows are bound before they are read.
        assertTrue(AppRunner.waitFor(() -> list.getChildCount() == rows && !list.hasPendingAdapterUpdates(), 5000));
        // The condition is always false, so this only waits 300 ms to let late binding settle; its
        // result is ignored.
        AppRunner.waitFor(() -> false, 300);
        return list;
    }

    /**
     * Only attached child views are searched, so a row that is not laid out is missed and the
     * AssertionError names the title.
     */
    static RowTimelineSeedBinding row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RowTimelineSeedBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            if (title.equals(row.textviewSeedTitle.getText().toString())) return row;
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * A depth-first search that returns the first visible TextView whose text equals the given
     * text exactly, or null; callers click the result directly, so a missing label ends in a
     * NullPointerException.
     */
    static View shown(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static Dialog openMenu(RowTimelineSeedBinding row) {
        // The row's "More" label opens the bottom sheet, which is then taken as the latest dialog.
        shown(row.getRoot(), "More").performClick();
        AppRunner.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    /**
     * Clicks a DialogInterface button, such as BUTTON_POSITIVE, on the most recent dialog; the
     * cast fails if that dialog is not a support AlertDialog.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppRunner.idle();
    }

    private static Fragment current(Activity main) {
        return ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void likeIsSentAndTheRowShowsTheRaisedCount() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        post("mine", 2, "Public", false);
        RowTimelineSeedBinding row = row(openPregnancy(main, 1), "mine");
        // With no likes yet, the likes container is hidden.
        assertEquals(View.GONE, row.likesContainer.getVisibility());
        // Alice is the author, so the like count is stored under her own clips node.
        String path = "users/" + FirebaseAuth.getInstance().getUid() + "/clips/all/" + row.getViewModel().getItem().getId();

        shown(row.getRoot(), "Like").performClick();
        assertTrue(AppRunner.waitFor(() -> Long.valueOf(1).equals(FirebaseDatabase.readValue(path + "/likes")), 5000));

        // Going back and reopening rebuilds the list from the server, so the count shown is the
        // stored value.
        main.onBackPressed();
        AppRunner.idle();
        row = row(openPregnancy(main, 1), "mine");
        assertEquals(View.VISIBLE, row.likesContainer.getVisibility());
        assertEquals("1", row.textviewLikeCounter.getText().toString());
    }

    @Test
    public void reportAndHideTakeAnotherUsersClipsOffTheTimeline() throws Exception {
        // Bob posts before Alice signs up, so Alice's timeline starts with his two clips.
        otherUserPosts("Bob", "first", "second");
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        RecyclerView list = openPregnancy(main, 2);
        String uid = FirebaseAuth.getInstance().getUid();
        String firstId = row(list, "first").getViewModel().getItem().getId();

        // Another user's clip: no delete; cancelling the hide dialog sends nothing.
        Dialog sheet = openMenu(row(list, "first"));
        assertEquals(View.GONE, sheet.findViewById(R.id.textview_delete_seed).getVisibility());
        sheet.findViewById(R.id.textview_hide_seed).performClick();
        AppRunner.idle();
        assertFalse(sheet.isShowing());
        answer(DialogInterface.BUTTON_NEGATIVE);
        AppRunner.waitFor(() -> false, 300);
        // After the cancel and a 300 ms pause, the clip is still in Alice's timeline feed.
        assertNotNull(FirebaseDatabase.readValue("userData/" + uid + "/feeds/timeline/" + firstId));

        openMenu(row(list, "first")).findViewById(R.id.textview_hide_seed).performClick();
        AppRunner.idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming the hide removes the clip only from Alice's own feed node.
        assertTrue(AppRunner.waitFor(() -> FirebaseDatabase.readValue("userData/" + uid + "/feeds/timeline/" + firstId) == null, 5000));
        assertTrue(main.findViewById(R.id.category_pregnancy_btn).isShown());

        // Only "second" is left once the hidden clip is gone.
        list = openPregnancy(main, 1);
        openMenu(row(list, "second")).findViewById(R.id.textview_report_seed).performClick();
        AppRunner.idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.seed_is_reported), ShadowToast.getTextOfLatestToast());
        // A short pause so the report reaches the backend before the list reloads.
        AppRunner.waitFor(() -> false, 500);

        main.onBackPressed();
        AppRunner.idle();
        // After the reload no rows remain, so the reported clip has also left the timeline.
        openPregnancy(main, 0);
    }

    @Test
    public void deleteRemovesOnesOwnClip() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        post("mine", 2, "Public", false);
        Dialog sheet = openMenu(row(openPregnancy(main, 1), "mine"));
        // The delete item is visible only on the signed-in user's own clip, unlike the other
        // user's clip in the previous test.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.textview_delete_seed).getVisibility());

        sheet.findViewById(R.id.textview_delete_seed).performClick();
        AppRunner.idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        String uid = FirebaseAuth.getInstance().getUid();
        // The clips node held only this clip, so deleting it leaves the whole node null.
        assertTrue(AppRunner.waitFor(() -> FirebaseDatabase.readValue("users/" + uid + "/clips/all") == null, 5000));

        openPregnancy(main, 0);
    }

    @Test
    public void avatarAndMenuOpenTheAuthorsProfile() throws Exception {
        otherUserPosts("Bob", "hello");
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        RecyclerView list = openPregnancy(main, 1);
        // Alice is signed in now, so Bob's uid comes from the row's item and not from getUid.
        String bob = row(list, "hello").getViewModel().getItem().getAuthorid();

        row(list, "hello").profileContainer.performClick();
        AppRunner.idle();
        assertTrue(current(main) instanceof ProfileFragment);
        // The profile fragment receives the author's uid under the argument "id".
        assertEquals(bob, current(main).getArguments().getString("id"));

        main.onBackPressed();
        AppRunner.idle();
        RecyclerView reloaded = main.findViewById(R.id.recyclerview_timeline);
        // The list is reloaded after going back, so the test waits for the title's text instead of
        // a row count.
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(reloaded).contains("hello"), 5000));
        Dialog sheet = openMenu(row(reloaded, "hello"));
        sheet.findViewById(R.id.textview_show_author).performClick();
        AppRunner.idle();
        assertFalse(sheet.isShowing());
        assertTrue(current(main) instanceof ProfileFragment);
        // The profile shows the author and, in its clips tab, the author's clip.
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("Bob", "hello")), 5000));
    }

    @Test
    public void shareSendsTheClipLinkAndLinkOpensABrowser() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        post("mine", 2, "Public", false);
        RowTimelineSeedBinding row = row(openPregnancy(main, 1), "mine");
        SeedViewModel viewModel = row.getViewModel();

        shown(row.getRoot(), "Share").performClick();
        // The share click starts an ACTION_SEND intent whose text is the share host plus the clip
        // id.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://share.example/" + viewModel.getItem().getId(), share.getStringExtra(Intent.EXTRA_TEXT));

        // The backend takes no link with a clip, so the link button stays hidden; its handler is
        // called as the button's binding would.
        assertEquals(View.INVISIBLE, row.textviewReply.getVisibility());
        viewModel.getItem().setLink("example.com/more");
        viewModel.goToLink();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://example.com/more", link.getDataString());
        viewModel.getItem().setLink("https://example.com/x");
        viewModel.goToLink();
        assertEquals("https://example.com/x", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
