/*
 * Robolectric tests of the timeline by category and of a clip's details screen, plus two unit
 * checks on Clip parceling and on elapsed-time text. Most tests first create another user with
 * otherUser, then have that user post clips with post, and only then sign Alice up and open a
 * category, so the clips already exist when her list first loads. The as helper lends the other
 * user's token to the app for a single request, which is the one piece of app state these helpers
 * change and restore. Each test starts from AppRunner.reset, so the same names and emails are
 * reused freely.
 */
package com.selvovex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.selvovex.app.AppRunner;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.request.APIRegisterUser;
import com.selvovex.app.dataproviders.api.request.clips.APISendChatClip;
import com.selvovex.app.dataproviders.api.request.clips.APISendNewClip;
import com.selvovex.app.dataproviders.api.request.clips.APISendReplyClip;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.user.UserBase;
import com.selvovex.app.ui.fragments.SeedDetailsFragment;
import com.selvovex.app.ui.recycler.viewholders.ReplyViewHolder;
import com.selvovex.app.utility.general.DateHelper;
import com.selvovex.app.utility.media.VoicePlayer;
import com.selvovex.app.viewmodels.viewholder.ReplySeedViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Timeline by category and clip details, with clips another user posts through the backend. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

    /**
     * Category ids put on posted clips; the tests expect category_pregnancy_btn to list the 2s and
     * category_school_btn the 4s.
     */
    static final int PREGNANCY = 2, SCHOOL = 4;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, because each test registers the same users and emails again.
        AppRunner.reset();
    }

    /** Another user: an account in the auth stand-in registered through the app's request; {uid, token}. */
    static String[] otherUser(String name, String email) {
        AppRunner.backend();
        // The task's result is read at once, so this relies on the task being complete when the
        // call returns.
        FirebaseUser user = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123")
                .getResult().getUser();
        // Bob's own token, so the register request and later posts are authorised as Bob and not
        // as whoever the app has signed in.
        String token = user.getToken(false).getResult().getToken();
        UserBase base = new UserBase();
        base.setId(user.getUid());
        base.setUsername(name);
        base.setEmail(email);
        as(token, new APIRegisterUser(base));
        // Signing out leaves no one signed in for the later sign up; the returned token is still
        // used by post afterwards, index 0 as the author id and 1 as the token.
        FirebaseAuth.getInstance().signOut();
        return new String[]{user.getUid(), token};
    }

    static void as(String token, APIBaseRequest<?> request) {
        // The app's token is swapped in only around call() and put back as soon as call() returns,
        // before the wait, so the request must read the token inside call() itself.
        String own = SelvoVexApp.getInstance().token;
        SelvoVexApp.getInstance().token = token;
        request.call();
        SelvoVexApp.getInstance().token = own;
        // The wait's result is ignored, so a request still processing after 10 s does not fail the
        // helper; the test fails later on what is missing.
        AppRunner.waitFor(() -> !request.isProcessing(), 10000);
    }

    /** Posts a public clip as the user through the app's own send request (a reply, a chat clip or a seed); a seed's id. */
    static String post(String[] user, String title, int category, String parentId, String chatId) throws Exception {
        File file = File.createTempFile("clip", ".heaac");
        // Three bytes are enough content; the file's random name becomes the clip's audio name,
        // which the play-all test later finds in the played URLs.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Clip clip = new Clip();
        clip.setTitle(title);
        clip.setAuthorid(user[0]);
        clip.setPrivacy("Public");
        clip.setCategoryid(category);
        clip.setFilechecksum("");
        clip.setAudio(file.getName());
        clip.setParentid(parentId);
        clip.setChatid(chatId);
        // A parent id makes a reply even when a chat id is also given; with neither the clip is a
        // new seed.
        as(user[1], parentId != null ? new APISendReplyClip(clip, file, null)
                : chatId != null ? new APISendChatClip(clip, file, null) : new APISendNewClip(clip, file, null));
        // The seed's id is found by title under the author's clips/all node, so replies and chat
        // clips, which are not listed there, normally give null. With two clips of the same title,
        // whichever the map yields first is returned.
        Map<?, ?> mine = (Map<?, ?>) FirebaseDatabase.readValue("users/" + user[0] + "/clips/all");
        if (mine != null)
            for (Map.Entry<?, ?> e : mine.entrySet())
                if (title.equals(((Map<?, ?>) e.getValue()).get("title")))
                    return (String) e.getKey();
        return null;
    }

    static Fragment current(Activity main) {
        // The fragment now shown in the activity's container, used to check which screen a click
        // opened.
        return ((AppCompatActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void open(Activity main, int button) {
        // The pause after the click gives the fragment change and its first fetch up to 1500 ms; a
        // condition that never holds makes waitFor act only as a pause.
        main.findViewById(button).performClick();
        AppRunner.waitFor(() -> false, 1500);
    }

    @Test
    public void clipsShowInTheirOwnCategoryOnly() throws Exception {
        String[] bob = otherUser("Bob", "bob@example.com");
        post(bob, "Morning sickness", PREGNANCY, null, null);
        post(bob, "First day at school", SCHOOL, null, null);
        // Alice signs up after both of Bob's clips exist, so the first load of each category
        // already holds them.
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");

        open(main, R.id.category_pregnancy_btn);
        List<String> pregnancy = AppRunner.texts(main.findViewById(R.id.fragment_container));
        assertTrue(pregnancy.contains("Morning sickness"));
        assertFalse(pregnancy.contains("First day at school"));
        // Back to the category buttons before the next one is clicked.
        main.onBackPressed();
        open(main, R.id.category_school_btn);
        List<String> school = AppRunner.texts(main.findViewById(R.id.fragment_container));
        assertTrue(school.contains("First day at school"));
        assertFalse(school.contains("Morning sickness"));
        main.onBackPressed();
        open(main, R.id.category_toodler_btn);
        // A category with no clips shows only the empty text, so the whole list of texts is
        // exactly that one entry.
        assertEquals("[No seeds yet]", AppRunner.texts(main.findViewById(R.id.fragment_container)).toString());
    }

    @Test
    public void newClipsReloadAtTheTopAndShowTheBubbleFurtherDown() throws Exception {
        String[] bob = otherUser("Bob", "bob@example.com");
        for (String title : new String[]{"Kicks", "Cravings", "Names"})
            post(bob, title, PREGNANCY, null, null);
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        open(main, R.id.category_pregnancy_btn);
        RecyclerView list = main.findViewById(R.id.recyclerview_timeline);
        View bubble = main.findViewById(R.id.popup_bubble);
        // Just Bob's three seeds, all on the first load.
        assertEquals(3, list.getAdapter().getItemCount());

        // At the top of the list a new clip is fetched at once.
        post(bob, "Scans", PREGNANCY, null, null);
        // While the list sits at its top, the fourth clip appears within 5 s without any tap, and
        // the bubble stays hidden.
        assertTrue(AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 4, 5000));
        assertEquals(View.GONE, bubble.getVisibility());

        // Further down the bubble announces it, and a tap on it fetches it.
        list.scrollToPosition(3);
        // A short pause lets the scroll settle before the next clip is posted.
        AppRunner.waitFor(() -> false, 300);
        post(bob, "Hospital bag", PREGNANCY, null, null);
        // The result is ignored here; the next assertion fails if the bubble never showed.
        AppRunner.waitFor(() -> bubble.getVisibility() == View.VISIBLE, 5000);
        assertEquals("New seed", ((android.widget.TextView) bubble).getText().toString());
        // Still 4: while the list is scrolled down, the new clip is only announced, not fetched.
        assertEquals(4, list.getAdapter().getItemCount());
        bubble.performClick();
        // The tap fetches the fifth clip and hides the bubble again.
        assertTrue(AppRunner.waitFor(() -> list.getAdapter().getItemCount() == 5, 5000));
        assertEquals(View.GONE, bubble.getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        String[] bob = otherUser("Bob", "bob@example.com");
        for (int i = 0; i < 27; i++)
            post(bob, "Clip " + i, PREGNANCY, null, null);
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        open(main, R.id.category_pregnancy_btn);
        RecyclerView list = main.findViewById(R.id.recyclerview_timeline);
        // 27 clips but only 25 rows, so the first page holds 25.
        assertEquals(25, list.getAdapter().getItemCount());
        // Scrolls 400 px at a time, at most 30 times with 100 ms pauses, and stops as soon as the
        // count changes; reaching 27 means the next page brought the remaining 27 − 25 = 2.
        for (int i = 0; i < 30 && list.getAdapter().getItemCount() == 25; i++) {
            list.scrollBy(0, 400);
            AppRunner.waitFor(() -> false, 100);
        }
        assertEquals(27, list.getAdapter().getItemCount());
    }

    @Test
    public void aFetchThatKeepsFailingSaysSo() throws Exception {
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        // Stopped after sign up, so only the category's fetch meets the dead server.
        AppRunner.backend().stop();
        open(main, R.id.category_pregnancy_btn);
        assertTrue(AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        // The exact text of the latest toast, error code included.
        assertEquals("Server error (-666). Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void clipOpensWithItsRepliesAndPlayAllPlaysThemInTurn() throws Exception {
        // Robolectric's player plays every source for 100 ms; the URLs it is given are kept.
        List<String> played = new ArrayList<>();
        // DataSource keeps the URL in a private field named dataSource, read here by reflection.
        Field url = DataSource.class.getDeclaredField("dataSource");
        url.setAccessible(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                played.add((String) url.get(source));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        String[] bob = otherUser("Bob", "bob@example.com");
        String seed = post(bob, "Morning sickness", PREGNANCY, null, null);
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        open(main, R.id.category_pregnancy_btn);
        RecyclerView list = main.findViewById(R.id.recyclerview_timeline);
        // The first row is Bob's only seed; clicking it opens its details.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRunner.waitFor(() -> false, 1500);

        assertTrue(current(main) instanceof SeedDetailsFragment);
        assertTrue(AppRunner.texts(main.findViewById(R.id.seed_stack)).contains("Morning sickness"));
        RecyclerView replies = main.findViewById(R.id.reclerview_replies);
        // The list's parent also holds the "No replies yet" text, so texts are read from there
        // rather than from the list alone.
        View area = (View) replies.getParent();
        assertEquals("[No replies yet]", AppRunner.texts(area).toString());

        // Replies posted meanwhile are listed as they arrive.
        post(bob, "Ginger tea", PREGNANCY, seed, null);
        post(bob, "Crackers", PREGNANCY, seed, null);
        // Gives both replies up to 500 ms to arrive before the texts are read.
        AppRunner.waitFor(() -> false, 500);
        List<String> shown = AppRunner.texts(area);
        assertTrue(shown.contains("Ginger tea") && shown.contains("Crackers"));
        assertFalse(shown.contains("No replies yet"));

        main.findViewById(R.id.button_play_all).performClick();
        // One second of main-looper time covers both 100 ms clips played one after the other.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Exactly two sources were prepared, in row order, each URL holding that reply's audio
        // name.
        assertEquals(2, played.size());
        assertTrue(played.get(0).contains(reply(replies, 0).getItem().getAudio()));
        assertTrue(played.get(1).contains(reply(replies, 1).getItem().getAudio()));
        assertEquals(2, reply(replies, 0).playerState);
        assertEquals(2, reply(replies, 1).playerState);
        // Each row's icon turns from pause to played once its reply has finished.
        assertEquals(R.drawable.player_played, reply(replies, 0).playButtonSrcId.get());
        assertEquals(R.drawable.player_played, reply(replies, 1).playButtonSrcId.get());
        assertFalse(VoicePlayer.getInstance().isPlaying());
    }

    @Test
    public void aClipPassedToItsDetailsInABundleKeepsItsFields() {
        Clip clip = new Clip();
        clip.setId("c1");
        clip.setTitle("Morning sickness");
        clip.setAuthorname("Bob");
        clip.setLikes(3);
        clip.setSort(42L);
        clip.setCategoryid(PREGNANCY);
        clip.setImage("c1Image0");
        Parcel parcel = Parcel.obtain();
        clip.writeToParcel(parcel, 0);
        // The parcel must be rewound to its start before it is read back.
        parcel.setDataPosition(0);
        Clip back = Clip.CREATOR.createFromParcel(parcel);
        assertEquals("c1", back.getId());
        assertEquals("Morning sickness", back.getTitle());
        assertEquals("Bob", back.getAuthorname());
        assertEquals(3, back.getLikes());
        assertEquals(42L, back.getSort());
        assertEquals(PREGNANCY, back.getCategoryid());
        assertEquals("c1Image0", back.getImage());
    }

    @Test
    public void aRowOfAClipADayAndHalfAnHourOldReadsOneDayAgo() {
        long created = Calendar.getInstance().getTimeInMillis() - TimeUnit.MINUTES.toMillis(24 * 60 + 30);
        // created is now minus 24 × 60 + 30 = 1470 minutes, one day and thirty minutes back, which
        // must still read as "1 day ago".
        assertEquals("1 day ago", DateHelper.getElapsedTimesinceTimestampString(RuntimeEnvironment.getApplication(), created));
    }

    /** The view model of a reply row; its playerState is 1 idle, 2 played to the end, 4 playing. */
    private static ReplySeedViewModel reply(RecyclerView replies, int position) {
        // Throws if the row at that position is not laid out, since the view holder is then null.
        return ((ReplyViewHolder) replies.findViewHolderForAdapterPosition(position)).binding.getViewModel();
    }
}
