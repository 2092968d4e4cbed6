package com.selvovex.app.ui;

import static com.selvovex.app.ui.SeedActionsTest.openPregnancy;
import static com.selvovex.app.ui.SeedActionsTest.post;
import static com.selvovex.app.ui.SeedActionsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.auth.FirebaseAuth;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import backend.LocalBackend;
import uk.co.senab.photoview.PhotoView;

/** A15: playback through VoicePlayer on Robolectric's media player; A28: a clip's image and video full screen. */
@RunWith(RobolectricTestRunner.class)
public class SeedPlaybackTest {

    @Before
    public void setUp() {
        AppRunner.reset();
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aPublicClipPlaysFromStorageAndShowsAsPlayed() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        post("song", 2, "Public", false);
        RowTimelineSeedBinding row = row(openPregnancy(main, 1), "song");
        assertEquals(R.drawable.player_play, icon(row.imageviewPlay));
        String url = System.getProperty(LocalBackend.FILES_URL_PROPERTY) + "audio/clips/"
                + FirebaseAuth.getInstance().getUid() + "/song-audio.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));

        row.imageviewPlay.performClick();
        assertTrue(AppRunner.waitFor(() -> icon(row.imageviewPlay) == R.drawable.player_pause, 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.player_played, icon(row.imageviewPlay));
        assertTrue(row.getViewModel().getItem().getPlayedBoolen());

        // Played again and stopped halfway: the player stops and the row shows it as played.
        row.imageviewPlay.performClick();
        assertTrue(AppRunner.waitFor(() -> icon(row.imageviewPlay) == R.drawable.player_pause, 5000));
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
        Activity image = AppRunner.followStarted();
        assertTrue(image instanceof FullscreenImageActivity);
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
}
