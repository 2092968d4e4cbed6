/*
 * Robolectric tests for the own profile, other users' profiles, the BIO audio tag and the profile
 * picture. Each test drives the screens through AppRunner (sign-ups, taps, waits), then checks the
 * texts the views show and values read back from FirebaseDatabase paths. setUp runs before every
 * test and grants the microphone permission before any screen opens. Seeds are posted with
 * RecordAndSendTest's helpers, so changes there change these tests. Other users are created with
 * AppRunner.registerOther and act through AppRunner.callAs, while Alice is the signed-in user
 * whose screens are inspected.
 */
package com.selvovex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Parcel;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.selvovex.app.AppRunner;
import com.selvovex.app.R;
import com.selvovex.app.cloudmessaging.MessagingService;
import com.selvovex.app.dataproviders.api.request.bodyobjects.FollowingBody;
import com.selvovex.app.dataproviders.firebase.CurrentUsersDataProvider;
import com.selvovex.app.dataproviders.api.request.clips.APISendNewClip;
import com.selvovex.app.dataproviders.api.request.followers.APISendFollowerRequest;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.Companie;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.ui.fragments.bottomsheets.UserImageSettingsBottomSheet;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Own profile, BIO audio profile and profile image. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Runs before every test, so each test begins from the state AppRunner.reset leaves and with
     * RECORD_AUDIO granted, which the BIO test needs to hold the record button.
     */
    @Before
    public void setUp() throws Exception {
        AppRunner.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Collects texts from the whole decor view; tests index into the result (0 is the screen
     * title, 1 the user name), so they depend on the view-tree order.
     */
    static List<String> texts(Activity main) {
        return AppRunner.texts(main.getWindow().getDecorView());
    }

    /**
     * The wait's result is not checked here; callers rely on their own later assertions to fail if
     * the expected text never appeared.
     */
    static void openProfile(Activity main, String expected) {
        main.findViewById(R.id.profile_icon).performClick();
        AppRunner.waitFor(() -> texts(main).contains(expected), 10000);
    }

    @Test
    public void ownProfileShowsNameTabsAndOwnSeeds() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        RecordAndSendTest.postSeed(main, "Hello seed");

        // Waiting for the seed title rather than for a tab name makes sure the Seeds list has
        // loaded before the texts are read.
        openProfile(main, "Hello seed");

        List<String> texts = texts(main);
        assertEquals("My profile", texts.get(0));
        assertEquals("Alice", texts.get(1));
        // subList(2, 5) takes indices 2, 3 and 4: the three tabs right after the title and the
        // name.
        assertEquals(List.of("Seeds", "Requests", "About"), texts.subList(2, 5));
        assertTrue(texts.contains("Hello seed"));
    }

    @Test
    public void anotherUsersProfileListsTheirPublicSeedsAndTheirBioCannotBeRecorded() throws Exception {
        Activity bobMain = AppRunner.signUp("Bob", "bob@example.com", "secret123");
        RecordAndSendTest.postSeed(bobMain, "Bob says hi");
        // Unregistering Bob's main screen from the EventBus stops it from receiving events meant
        // for Alice's session in the same process, before Alice signs up.
        EventBus.getDefault().unregister(bobMain);
        FirebaseAuth.getInstance().signOut();
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        // In "All things", Bob's seed is the only one, so the first profile_container found
        // belongs to him and opens his profile.
        main.findViewById(R.id.category_all_btn).performClick();
        AppRunner.waitFor(() -> main.findViewById(R.id.profile_container) != null, 10000);
        main.findViewById(R.id.profile_container).performClick();
        AppRunner.waitFor(() -> texts(main).contains("About"), 10000);

        List<String> texts = texts(main);
        assertEquals(List.of("Profile", "Bob"), texts.subList(0, 2));
        // Only the own profile has a Requests tab, so its absence shows this is Bob's profile and
        // not Alice's.
        assertFalse(texts.contains("Requests"));
        assertTrue(texts.contains("Bob says hi"));
        // On the own profile this tap makes recorder_view VISIBLE (see the BIO test); on someone
        // else's it stays GONE.
        main.findViewById(R.id.record_exp).performClick();
        AppRunner.idle();
        assertEquals(View.GONE, main.findViewById(R.id.recorder_view).getVisibility());
    }

    @Test
    public void followersOpenedFromAPushOrTheNotificationsListShowTheirOwnProfile() throws Exception {
        // registerOther gives an array: index 0 is the user's id, used as authorid and in the seed
        // title, and index 1 is passed to callAs to act as that user.
        String[] carol = AppRunner.registerOther("Carol", "carol@example.com");
        String[] bob = AppRunner.registerOther("Bob", "bob@example.com");
        for (String[] other : new String[][]{carol, bob}) {
            // For an id "c1" the title is "Seed of c1"; showsProfileOf waits for that exact text
            // to prove the right profile loaded.
            Clip clip = AppRunner.recordedClip(other[0], "Seed of " + other[0]);
            // The clips are made Public so that they appear on the profile Alice opens.
            clip.setPrivacy("Public");
            assertTrue(AppRunner.callAs(other[1], new APISendNewClip(clip, AppRunner.audioOf(clip), null)));
        }
        AppRunner.signUp("Alice", "alice@example.com", "secret123");
        // Follow pushes from Carol, then from Bob: each tap opens a main screen on a profile by id.
        showsProfileOf(tapFollowPush(carol[0]), "Carol", carol[0]);
        Activity main = tapFollowPush(bob[0]);
        showsProfileOf(main, "Bob", bob[0]);

        // Bob's follow, tapped in the notifications list.
        FollowingBody body = new FollowingBody();
        // Bob follows Alice; the request is sent as Bob through callAs(bob[1]) so it reaches
        // Alice's notifications list.
        body.setFollowingid(FirebaseAuth.getInstance().getUid());
        assertTrue(AppRunner.callAs(bob[1], new APISendFollowerRequest(body)));
        // The wait asks for exactly one row, Bob's follow, before the row is tapped.
        shadowOf(main).clickMenuItem(Menu.FIRST);
        AppRunner.waitFor(() -> main.findViewById(R.id.recyclerview_search_profiles) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerview_search_profiles)).getChildCount() == 1, 5000);
        ((RecyclerView) main.findViewById(R.id.recyclerview_search_profiles)).getChildAt(0).performClick();
        showsProfileOf(main, "Bob", bob[0]);

        // Tapping the profile icon after viewing Bob must go back to Alice's own profile, which
        // alone shows "Requests".
        openProfile(main, "Requests");
        assertEquals(List.of("My profile", "Alice"), texts(main).subList(0, 2));
    }

    @Test
    public void anotherUsersCountsLeaveTheOwnCountsAlone() throws Exception {
        // Bob follows Carol, so Bob's profile shows a followings count of 1, while Alice follows
        // nobody.
        String[] carol = AppRunner.registerOther("Carol", "carol@example.com");
        String[] bob = AppRunner.registerOther("Bob", "bob@example.com");
        FollowingBody body = new FollowingBody();
        body.setFollowingid(carol[0]);
        assertTrue(AppRunner.callAs(bob[1], new APISendFollowerRequest(body)));
        AppRunner.signUp("Alice", "alice@example.com", "secret123");
        Activity main = tapFollowPush(bob[0]);

        assertTrue(AppRunner.waitFor(() -> main.findViewById(R.id.textview_followings) != null
                && "1".equals(((TextView) main.findViewById(R.id.textview_followings)).getText().toString()), 10000));
        // Alice's own stored user keeps 0: showing Bob's counts must not overwrite the signed-in
        // user's numbers in CurrentUsersDataProvider.
        assertEquals(0, CurrentUsersDataProvider.getInstance().user.get().getFollowingsNumber());
    }

    @Test
    public void aUserPassedToAProfileInABundleKeepsItsFields() {
        User user = new User();
        user.setId("u1");
        user.setUsername("Bob");
        user.setEmail("bob@example.com");
        user.setPrivacy("Private");
        user.setCompanies(List.of(new Companie("acme", "Acme")));
        user.setFollowersNumber(2);
        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        // Writing moves the parcel's position to the end; rewinding to 0 lets createFromParcel
        // read the fields from the start.
        parcel.setDataPosition(0);
        User back = User.CREATOR.createFromParcel(parcel);
        assertEquals("u1", back.getId());
        assertEquals("Bob", back.getUsername());
        assertEquals("bob@example.com", back.getEmail());
        assertEquals("Private", back.getPrivacy());
        // The list comparison relies on Companie's equals, since a new Companie is compared with
        // the unparcelled one.
        assertEquals(List.of(new Companie("acme", "Acme")), back.getCompanies());
        assertEquals(2, back.getFollowersNumber());
    }

    /** Shows a follow push from the given user and starts the screen its tap opens; the tap clears it. */
    private static Activity tapFollowPush(String authorId) throws Exception {
        // Builds MessagingService with extras shaped like a follower push for authorId and
        // delivers it once with startCommand, which posts the notification.
        Robolectric.buildService(MessagingService.class, new Intent().putExtra("gcm.notification.title", "New follower")
                .putExtra("group", "follower").putExtra("type", "request").putExtra("authorid", authorId)).create().startCommand(0, 1);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // get(0) assumes this push's notification is the only one; the cancelAll below keeps it so
        // for the next call. The saved intent is the one inside the notification's PendingIntent.
        Intent open = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        manager.cancelAll();
        // The EventBus is reset before the new screen starts, so the returned activity is the one
        // that receives events.
        AppRunner.resetEventBus();
        return AppRunner.start(open);
    }

    /**
     * Waits for the seed titled from the id, then checks the title "Profile" and the name at
     * indices 0 and 1; Requests is not checked here.
     */
    private static void showsProfileOf(Activity main, String name, String id) {
        assertTrue(AppRunner.waitFor(() -> texts(main).contains("Seed of " + id), 10000));
        assertEquals(List.of("Profile", name), texts(main).subList(0, 2));
        assertTrue(texts(main).containsAll(List.of("Seeds", "About")));
    }

    @Test
    public void bioTagIsRecordedShownKeptAndDeleted() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        // The BIO clip is stored at users/<uid>/clips/audioprofile.
        String bio = "users/" + FirebaseAuth.getInstance().getUid() + "/clips/audioprofile";
        openProfile(main, "About");
        ((TabLayout) main.findViewById(R.id.tablayout_profile_tabs)).getTabAt(2).select();
        main.findViewById(R.id.record_exp).performClick();
        AppRunner.idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.recorder_view).getVisibility());

        Activity record = AppRunner.holdToRecord(main, R.id.visualisation_button_record);
        // The BIO recording offers no category picker; the stored categoryid is 1 anyway, checked
        // below.
        assertFalse(record.findViewById(R.id.pick_category).isShown());
        ((EditText) record.findViewById(R.id.editText_record_title)).setText("Ten years of baking");
        RecordAndSendTest.post(record);

        assertEquals(1L, RecordAndSendTest.only(bio).get("categoryid"));
        // The tag shows the title and a × sign, the × being the delete control used below.
        assertEquals(List.of("Ten years of baking", "\u00D7"), AppRunner.texts(main.findViewById(R.id.bio_experiance)));
        // Leaving the profile clears the local copy; coming back loads it again.
        main.findViewById(R.id.timeline_icon).performClick();
        // Waiting for the title proves the tag was loaded again from the database rather than kept
        // on screen.
        openProfile(main, "Ten years of baking");

        ViewGroup tag = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bio_experiance)).getChildAt(0);
        // Child 1 of the first tag is the × view; tapping it must remove both the database value
        // and the tag view.
        tag.getChildAt(1).performClick();
        AppRunner.waitFor(() -> FirebaseDatabase.readValue(bio) == null, 10000);
        assertNull(FirebaseDatabase.readValue(bio));
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.bio_experiance)).getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileImageFromGalleryIsUploadedOnceStorageMayBeRead() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        String imageId = "users/" + FirebaseAuth.getInstance().getUid() + "/details/imageid";
        openProfile(main, "About");

        chooseFromGallery(main);
        // Without CAMERA and storage permissions, choosing from the gallery only asks for CAMERA
        // first.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Drains every activity started for a result and checks that none of them is the gallery
        // picker.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; )
            assertNotEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chooseFromGallery(main);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returns a 40 x 30 transparent PNG as the gallery's answer.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, RecordAndSendTest.picture(main, "photo", Color.TRANSPARENT));

        Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.imageview_profile)).getDrawable()).getBitmap();
        // The shown bitmap is 540 wide, so the 40 x 30 picture was scaled up before being
        // displayed.
        assertEquals(540, shown.getWidth());
        AppRunner.waitFor(() -> FirebaseDatabase.readValue(imageId) != null, 10000);
        assertNotNull(FirebaseDatabase.readValue(imageId));
        // Uploading the image must leave the main screen open.
        assertFalse(main.isFinishing());

        // A photo already 540 x 540 needs neither scaling nor turning (on a device these give back
        // the same bitmap: hence the native graphics), and is uploaded as well.
        Object first = FirebaseDatabase.readValue(imageId);
        chooseFromGallery(main);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                RecordAndSendTest.picture(main, "square", Color.BLUE, 540, 540));
        // Waits until the stored image id differs from the first upload, which shows the 540 x 540
        // photo was uploaded too.
        AppRunner.waitFor(() -> !first.equals(FirebaseDatabase.readValue(imageId)), 10000);
        assertNotEquals(first, FirebaseDatabase.readValue(imageId));
    }

    /** Taps the profile image, then "Choose from gallery" on the sheet it opens. */
    static void chooseFromGallery(Activity main) {
        // The tap opens a UserImageSettingsBottomSheet as a child fragment of the fragment tagged
        // "ProfileFragment".
        main.findViewById(R.id.rounded_image_container).performClick();
        AppRunner.idle();
        Fragment profile = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ProfileFragment");
        // Clicks "Choose from gallery" on every such sheet that has a view, skipping any fragment
        // without one.
        for (Fragment sheet : profile.getChildFragmentManager().getFragments())
            if (sheet instanceof UserImageSettingsBottomSheet && sheet.getView() != null)
                sheet.getView().findViewById(R.id.textview_choose_photo).performClick();
        AppRunner.idle();
    }
}
