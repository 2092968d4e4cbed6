/*
 * Tests audio playback, the full-screen image and video screens, and picture loading in timeline
 * rows, reusing SeedActionsTest's post, openPregnancy and row. Audio goes through VoicePlayer to
 * Robolectric's ShadowMediaPlayer. The test registers each data source beforehand, either with
 * addMediaInfo to let it play or with addException to make it fail. The play button's drawable
 * resource id, read through icon, tells play, pause and played apart. The picture test runs in
 * native graphics mode and checks colours by drawing views into bitmaps and comparing their middle
 * pixels within a tolerance.
 */
package com.selvovex.app.ui;

import static com.selvovex.app.ui.SeedActionsTest.openPregnancy;
import static com.selvovex.app.ui.SeedActionsTest.post;
import static com.selvovex.app.ui.SeedActionsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.selvovex.app.AppRunner;
import com.selvovex.app.R;
import com.selvovex.app.databinding.RowTimelineSeedBinding;
import com.selvovex.app.ui.activities.FullscreenImageActivity;
import com.selvovex.app.ui.activities.FullscreenVideoActivity;
import com.selvovex.app.utility.media.VoicePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import backend.LocalBackend;
import uk.co.senab.photoview.PhotoView;

/**
 * Playback through VoicePlayer on Robolectric's media player; a clip's image and video full screen;
 * pictures and avatars load from the file hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class SeedPlaybackTest {

    @Before
    public void setUp() {
        // Fresh app, backend and auth state for each test.
        AppRunner.reset();
    }

    private static int icon(ImageView view) {
        // Reads the resource id the drawable was created from, so this only matches drawables set
        // from resources.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aPublicClipPlaysFromStorageAndShowsAsPlayed() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        post("song", 2, "Public", false);
        RowTimelineSeedBinding row = row(openPregnancy(main, 1), "song");
        assertEquals(R.drawable.player_play, icon(row.imageviewPlay));
        // A Public clip is expected to stream from the local backend's files URL,
        // audio/clips/<uid>/<audio>.mp3.
        String url = System.getProperty(LocalBackend.FILES_URL_PROPERTY) + "audio/clips/"
                + FirebaseAuth.getInstance().getUid() + "/song-audio.mp3";
        // The MediaInfo gives a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));

        row.imageviewPlay.performClick();
        assertTrue(AppRunner.waitFor(() -> icon(row.imageviewPlay) == R.drawable.player_pause, 5000));
        // Advancing the main looper's clock by 2 s passes the 1 s duration, so the completion
        // callback fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.player_played, icon(row.imageviewPlay));
        assertTrue(row.getViewModel().getItem().getPlayedBoolen());

        // Played again and stopped halfway: the player stops and the row shows it as played.
        row.imageviewPlay.performClick();
        assertTrue(AppRunner.waitFor(() -> icon(row.imageviewPlay) == R.drawable.player_pause, 5000));
        // A second click while the clip is playing stops it halfway.
        row.imageviewPlay.performClick();
        AppRunner.idle();
        assertFalse(VoicePlayer.getInstance().isPlaying());
        assertEquals(R.drawable.player_played, icon(row.imageviewPlay));
    }

    @Test
    public void anUnplayableClipShowsPlayAgain() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        post("draft", 2, "Private", false);
        RowTimelineSeedBinding row = row(openPregnancy(main, 1), "draft");
        // Other clips stream from the audio host after its redirects; here it cannot be reached.
        ShadowMediaPlayer.addException(DataSource.toDataSource(
                "https://audio-prod.media-host.example:7979/audio/draft-audio"), new IOException("offline"));

        row.imageviewPlay.performClick();
        // Waits 3 s for the failure to arrive; the row then falls back to the play icon, and the
        // clip is not marked played.
        AppRunner.waitFor(() -> false, 3000);
        assertEquals(R.drawable.player_play, icon(row.imageviewPlay));
        assertFalse(row.getViewModel().getItem().getPlayedBoolen());
    }

    @Test
    public void aClipsImageOpensFullScreenAndAVideoClipOpensThePlayer() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        post("pic", 2, "Public", true);
        RowTimelineSeedBinding row = row(openPregnancy(main, 1), "pic");
        assertEquals(View.VISIBLE, row.seedPhoto.getVisibility());

        row.seedPhoto.performClick();
        // followStarted brings up the activity the app asked to start.
        Activity image = AppRunner.followStarted();
        assertTrue(image instanceof FullscreenImageActivity);
        // The PATH extra is the image host's prefix followed by the item's image name.
        assertEquals("https://files.example:7979/audioimage/" + row.getViewModel().getItem().getImage(),
                image.getIntent().getStringExtra("PATH"));
        assertTrue(image.findViewById(R.id.image) instanceof PhotoView);

        // A clip with a video id opens the video player instead of playing audio.
        row.getViewModel().getItem().setVideoid("v1");
        row.imageviewPlay.performClick();
        Activity video = AppRunner.followStarted();
        assertTrue(video instanceof FullscreenVideoActivity);
        assertEquals("https://videos.example/v1", video.getIntent().getStringExtra("VIDEO"));
        assertNotNull(video.findViewById(R.id.video));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesShowInTheirRowsAndFullScreenAndTheAuthorsAvatarInARow() throws Exception {
        // Granted up front, so recording and picking from the gallery don't stop at permission
        // prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        ProfileTest.openProfile(main, "About");
        ProfileTest.chooseFromGallery(main);
        // Returns a green picture as the gallery result, making Alice's avatar green; the wait
        // then confirms its image id was stored.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                RecordAndSendTest.picture(main, "me", Color.GREEN));
        assertTrue(AppRunner.waitFor(() -> FirebaseDatabase.readValue(
                "users/" + FirebaseAuth.getInstance().getUid() + "/details/imageid") != null, 10000));
        main.findViewById(R.id.timeline_icon).performClick();
        postWithPicture(main, "red", Color.RED);
        postWithPicture(main, "blue", Color.BLUE);
        // The All category is expected to list both new posts.
        main.findViewById(R.id.category_all_btn).performClick();
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(main.getWindow().getDecorView()).containsAll(List.of("red", "blue")), 10000));
        RecyclerView list = main.findViewById(R.id.recyclerview_timeline);

        for (int color : new int[]{Color.RED, Color.BLUE}) {
            String name = color == Color.RED ? "red" : "blue";
            RowTimelineSeedBinding row = row(list, name);
            // Each row's photo shows its own colour, and its avatar shows the author's green.
            assertTrue(name, shows(row.seedPhoto, color));
            assertTrue(name, shows(row.circleimageviewUser, Color.GREEN));
            row.seedPhoto.performClick();
            Activity image = AppRunner.followStarted();
            shows(image.getWindow().getDecorView(), color);
            File png = AppRunner.screenshot(image, new File("target/fullscreen-" + name + ".png"));
            Bitmap screen = BitmapFactory.decodeFile(png.getPath());
            // The middle pixel of the full-screen screenshot must also match the colour, within
            // the JPEG tolerance.
            int shown = screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2);
            assertTrue(name + " " + Integer.toHexString(shown), near(shown, color));
        }
    }

    /** Waits for the view to show the colour in its middle; the clock runs on, as Picasso's fade-in needs. */
    private static boolean shows(View view, int color) {
        return AppRunner.waitFor(() -> {
            // Each poll advances the main looper's clock by 20 ms, so the image fade-in moves
            // forward while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return near(middle(view), color);
        }, 10000);
    }

    /** The colour in the middle of a view as it draws. */
    private static int middle(View view) {
        // Math.max(1, …) keeps the size valid for a view not yet laid out, since createBitmap
        // rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For a 100×80 view this reads pixel (50, 40).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Whether two colours differ by at most 8 in each channel (pictures travel as JPEG). */
    private static boolean near(int a, int b) {
        // Alpha is ignored. For example, 0xFFF80404 counts as near Color.RED because the channel
        // differences are 7, 4 and 4.
        return Math.abs(Color.red(a) - Color.red(b)) <= 8 && Math.abs(Color.green(a) - Color.green(b)) <= 8
                && Math.abs(Color.blue(a) - Color.blue(b)) <= 8;
    }

    /** Records a seed in "All things" and posts it with a picture chosen from the gallery. */
    private static void postWithPicture(Activity main, String title, int color) throws Exception {
        // Holding the record button yields the record screen, where the title and category are
        // filled in.
        Activity record = AppRunner.holdToRecord(main, R.id.record_button);
        ((EditText) record.findViewById(R.id.editText_record_title)).setText(title);
        ((Spinner) record.findViewById(R.id.pick_category)).setSelection(2);
        RecordAndSendTest.choosePicture(record, title, color);
        RecordAndSendTest.post(record);
    }
}
