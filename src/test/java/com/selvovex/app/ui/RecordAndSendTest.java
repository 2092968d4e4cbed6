/*
 * Robolectric tests for recording and posting clips: a user record is started by holding a record
 * button, the post screen is filled in (title, category, picture) and Post is tapped. Each test
 * then reads FirebaseDatabase to check where the clip landed: the user's clips, a parent's
 * replies, a group or a chat, or that nothing was stored when the input was refused. The static
 * helpers (posting, posting a seed, building a gallery answer, choosing a picture, reading a
 * single child) are package-visible and are also used by ProfileTest. setUp resets AppRunner and
 * grants the microphone, camera and storage permissions before every test.
 */
package com.selvovex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.selvovex.app.AppRunner;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.TokenProvider;
import com.selvovex.app.ui.activities.RecordActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

/** The record button, the post screen and the five kinds of clip it sends. */
@RunWith(RobolectricTestRunner.class)
public class RecordAndSendTest {

    /**
     * Set in setUp and used to grant or deny permissions and to peek at activities started from
     * the application.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppRunner.reset();
        app = RuntimeEnvironment.getApplication();
        // All four are granted up front; the last test denies RECORD_AUDIO again to check that it
        // is requested.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps Post (its click sits on the button's text) and waits for the upload to close the screen. */
    static void post(Activity record) {
        record.findViewById(R.id.post_btn).findViewById(R.id.textview_button_text).performClick();
        // The wait's result is not checked here; callers assert isFinishing or check the database
        // themselves.
        AppRunner.waitFor(record::isFinishing, 5000);
    }

    /** Records on the timeline and posts a new seed in "All things". */
    static void postSeed(Activity main, String title) throws Exception {
        Activity record = AppRunner.holdToRecord(main, R.id.record_button);
        ((EditText) record.findViewById(R.id.editText_record_title)).setText(title);
        ((Spinner) record.findViewById(R.id.pick_category)).setSelection(2);
        post(record);
    }

    /** The answer of a gallery: a one-colour 40 x 30 PNG file. */
    static Intent picture(Activity activity, String name, int color) throws Exception {
        // Defaults to a 40 x 30 picture, which ProfileTest relies on to see it scaled to 540 wide.
        return picture(activity, name, color, 40, 30);
    }

    /** The answer of a gallery: a one-colour PNG file of the given size. */
    static Intent picture(Activity activity, String name, int color, int width, int height) throws Exception {
        // ARGB_8888 keeps the alpha channel, so Color.TRANSPARENT really gives a transparent
        // picture.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The file is named after name in the cache directory; a second call with the same name
        // overwrites it.
        File png = new File(activity.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only the data Uri is set, pointing at the file, as a gallery result intent would carry.
        return new Intent().setData(Uri.fromFile(png));
    }

    /** Adds a picture chosen from the gallery to the seed on the record screen. */
    static void choosePicture(Activity record, String name, int color) throws Exception {
        // The image button opens a sheet; every fragment of the record screen is then assumed to
        // have a view with the choose-photo text.
        record.findViewById(R.id.image_btn).performClick();
        AppRunner.idle();
        for (Fragment sheet : ((FragmentActivity) record).getSupportFragmentManager().getFragments())
            sheet.getView().findViewById(R.id.textview_choose_photo).performClick();
        AppRunner.idle();
        // The picture is handed back as the result of the activity the choose-photo tap started.
        shadowOf(record).receiveResult(shadowOf(record).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                picture(record, name, color));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> only(String path) {
        // If the path holds no value, children is null and size() throws, so callers use this only
        // after something was posted.
        Map<String, Object> children = (Map<String, Object>) FirebaseDatabase.readValue(path);
        assertEquals(1, children.size());
        // Returns the single child's map, whose key is the generated clip key and is ignored.
        return (Map<String, Object>) children.values().iterator().next();
    }

    @Test
    public void newSeedWithAPictureLandsInTheUsersClipsWithItsCategoryAndIsListed() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        String uid = FirebaseAuth.getInstance().getUid();

        Activity record = AppRunner.holdToRecord(main, R.id.record_button);
        assertTrue(record instanceof RecordActivity);
        ((EditText) record.findViewById(R.id.editText_record_title)).setText("Hello seed");
        ((Spinner) record.findViewById(R.id.pick_category)).setSelection(2);
        choosePicture(record, "photo", Color.TRANSPARENT);
        post(record);

        Map<String, Object> clip = only("users/" + uid + "/clips/all");
        assertEquals("Hello seed", clip.get("title"));
        // Spinner position 2 is stored as categoryid 3.
        assertEquals(3L, clip.get("categoryid"));
        // The clip's audio id is the audioFileId extra that the record screen was started with.
        assertEquals(record.getIntent().getStringExtra("audioFileId"), clip.get("audio"));
        // The image id is the audio id with "Image0" appended, so for audio "a1" the image is
        // "a1Image0".
        assertEquals(clip.get("audio") + "Image0", clip.get("image"));
        main.findViewById(R.id.category_all_btn).performClick();
        AppRunner.waitFor(() -> AppRunner.texts(main.getWindow().getDecorView()).contains("Hello seed"), 10000);
        assertTrue(AppRunner.texts(main.getWindow().getDecorView()).contains("Hello seed"));
    }

    @Test
    public void seedWithAPictureSentAgainAfterAFailedPostLandsWithItsPicture() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        Activity record = AppRunner.holdToRecord(main, R.id.record_button);
        ((EditText) record.findViewById(R.id.editText_record_title)).setText("Hello seed");
        ((Spinner) record.findViewById(R.id.pick_category)).setSelection(2);
        choosePicture(record, "photo", Color.TRANSPARENT);
        // A token from an old session: the post gets 403 and the screen stays open.
        SelvoVexApp.getInstance().token = "expired";
        record.findViewById(R.id.post_btn).findViewById(R.id.textview_button_text).performClick();
        AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("Sending new clip error: 403", ShadowToast.getTextOfLatestToast());
        assertFalse(record.isFinishing());

        // The app takes a fresh token (as at every start) and the user taps Post again.
        TokenProvider.generateToken();
        AppRunner.idle();
        post(record);
        // The latest toast is the failure message, so a failed second post shows why.
        assertTrue(ShadowToast.getTextOfLatestToast(), record.isFinishing());
        Map<String, Object> clip = only("users/" + FirebaseAuth.getInstance().getUid() + "/clips/all");
        assertEquals(clip.get("audio") + "Image0", clip.get("image"));
    }

    @Test
    public void replyFromSeedDetailsLandsUnderItsParent() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        postSeed(main, "Hello seed");
        // The parent's id is read before replying, to match against the reply's parentid.
        String parentId = (String) only("users/" + FirebaseAuth.getInstance().getUid() + "/clips/all").get("id");
        main.findViewById(R.id.profile_icon).performClick();
        AppRunner.waitFor(() -> AppRunner.texts(main.getWindow().getDecorView()).contains("Hello seed"), 10000);
        ((RecyclerView) main.findViewById(R.id.recyclerview_timeline)).getChildAt(0).performClick();
        AppRunner.waitFor(() -> AppRunner.texts(main.getWindow().getDecorView()).contains("Play all"), 10000);

        Activity record = AppRunner.holdToRecord(main, R.id.record_button);
        // A reply starts with the parent's title filled in and offers no category picker.
        assertEquals("Hello seed", ((EditText) record.findViewById(R.id.editText_record_title)).getText().toString());
        assertFalse(record.findViewById(R.id.pick_category).isShown());
        post(record);

        assertEquals(parentId, only("clipsReplies/" + parentId + "/children").get("parentid"));
        // The parent's childrenNumber counter goes up to 1 with the reply.
        assertEquals(1L, FirebaseDatabase.readValue("clipsReplies/" + parentId + "/childrenNumber"));
    }

    @Test
    public void groupClipLandsInTheGroupTimeline() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        main.findViewById(R.id.groups_icon).performClick();
        AppRunner.waitFor(() -> main.findViewById(R.id.add_button) != null, 10000);
        main.findViewById(R.id.add_button).performClick();
        ((EditText) main.findViewById(R.id.edittext_name)).setText("Family");
        main.findViewById(R.id.create_button).findViewById(R.id.textview_button_text).performClick();
        AppRunner.waitFor(() -> FirebaseDatabase.readValue("groups") != null, 10000);
        // Opening the tab again loads the new group.
        main.findViewById(R.id.timeline_icon).performClick();
        main.findViewById(R.id.groups_icon).performClick();
        AppRunner.waitFor(() -> ((RecyclerView) main.findViewById(R.id.recyclerview_list)).getChildCount() > 0, 10000);
        ((RecyclerView) main.findViewById(R.id.recyclerview_list)).getChildAt(0).performClick();
        AppRunner.waitFor(() -> AppRunner.texts(main.getWindow().getDecorView()).contains("Members"), 10000);

        Activity record = AppRunner.holdToRecord(main, R.id.record_button);
        ((EditText) record.findViewById(R.id.editText_record_title)).setText("Group hello");
        post(record);

        // Only one group exists, so the first key of "groups" is its id.
        String groupId = ((Map<?, ?>) FirebaseDatabase.readValue("groups")).keySet().iterator().next().toString();
        Map<String, Object> clip = only("groups/" + groupId + "/clips");
        assertEquals("Group hello", clip.get("title"));
        assertEquals(groupId, clip.get("groupid"));
    }

    @Test
    public void chatClipWithoutTitleLandsInTheChat() throws Exception {
        Activity bobMain = AppRunner.signUp("Bob", "bob@example.com", "secret123");
        postSeed(bobMain, "Bob says hi");
        // Unregistering Bob's main screen from the EventBus stops it from receiving events meant
        // for Alice's session, before she signs up.
        EventBus.getDefault().unregister(bobMain);
        FirebaseAuth.getInstance().signOut();
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        // Bob's seed in "All things" → his profile → chat.
        main.findViewById(R.id.category_all_btn).performClick();
        AppRunner.waitFor(() -> main.findViewById(R.id.profile_container) != null, 10000);
        main.findViewById(R.id.profile_container).performClick();
        AppRunner.idle();
        main.findViewById(R.id.imageview_chat).performClick();
        AppRunner.waitFor(() -> AppRunner.texts(main.getWindow().getDecorView()).contains("Chat with Bob"), 10000);

        Activity record = AppRunner.holdToRecord(main, R.id.record_button);
        // No title is entered: chat clips are posted without one.
        post(record);

        assertTrue(record.isFinishing());
        String chatId = ((Map<?, ?>) FirebaseDatabase.readValue("chats")).keySet().iterator().next().toString();
        Map<String, Object> clip = only("chats/" + chatId + "/clips");
        assertEquals(chatId, clip.get("chatid"));
        // The chat clip is stored with an empty title.
        assertEquals("", clip.get("title"));
    }

    @Test
    public void newSeedNeedsATitleAndACategory() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        Activity record = AppRunner.holdToRecord(main, R.id.record_button);

        record.findViewById(R.id.post_btn).findViewById(R.id.textview_button_text).performClick();
        // With no title, Post shows a dialog instead of uploading.
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Please give your seed a title"));
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) record.findViewById(R.id.editText_record_title)).setText("No category");
        record.findViewById(R.id.post_btn).findViewById(R.id.textview_button_text).performClick();
        // With a title but no category, a second dialog asks for the category.
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Please choose a category"));

        // The condition is never true, so this only lets up to 500 pass to give any upload a
        // chance to happen.
        AppRunner.waitFor(() -> false, 500);
        assertFalse(record.isFinishing());
        // Nothing is stored under the user's clips after the refused posts.
        assertNull(FirebaseDatabase.readValue("users/" + FirebaseAuth.getInstance().getUid() + "/clips"));
    }

    @Test
    public void shortTapOnlyHintsAndWithoutMicrophonePermissionItIsAskedFor() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        View button = main.findViewById(R.id.record_button);
        long t = SystemClock.uptimeMillis();
        // A touch down followed by an up 100 ms later is a short tap, not a hold.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling the main looper for 600 ms lets the tap's delayed handling run before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Hold the button to record", ShadowToast.getTextOfLatestToast());
        // The short tap only shows a hint and starts no record screen.
        assertNull(shadowOf(app).peekNextStartedActivity());

        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // With the microphone denied, holding the button opens no record screen and a RECORD_AUDIO
        // request is made instead.
        assertNull(AppRunner.holdToRecord(main, R.id.record_button));
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }
}
