/*
 * Robolectric checks of MainActivity's shell, each starting from AppRunner.reset(). One test
 * relaunches a signed-in Alice through WelcomeActivity and walks the bottom bar. After each tap it
 * checks the fragment in the container, the toolbar title, the logo visibility and which icon
 * shows its indicator. The other test lets Bob post a clip and a chat message, checks that the
 * timeline and chat badges count them, and checks that opening a category clears the timeline
 * badge. Pauses after each step let the app's asynchronous work land before the asserts.
 */
package com.selvovex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.selvovex.app.AppRunner;
import com.selvovex.app.R;
import com.selvovex.app.dataproviders.api.request.bodyobjects.ChatBody;
import com.selvovex.app.dataproviders.api.request.chats.APICreateChat;
import com.selvovex.app.ui.activities.MainActivity;
import com.selvovex.app.ui.activities.WelcomeActivity;
import com.selvovex.app.ui.fragments.CategoriesListFragment;
import com.selvovex.app.ui.fragments.GroupsFragment;
import com.selvovex.app.ui.fragments.MassagesFragment;
import com.selvovex.app.ui.fragments.ProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The main screen, its bottom bar, toolbar title and badges. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.reset();
    }

    @Test
    public void signedInStartShowsTheTimelineAndTheBottomBarOpensEachScreen() throws Exception {
        AppRunner.signUp("Alice", "alice@example.com", "secret123");
        AppRunner.resetEventBus();
        // Alice stays signed in after signUp, so the entry screen must be WelcomeActivity, which
        // then hands over to MainActivity.
        Activity welcome = AppRunner.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        MainActivity main = (MainActivity) AppRunner.awaitStarted(10000);
        // The condition never holds, so this only lets half a second pass for the first fragment
        // and toolbar to settle.
        AppRunner.waitFor(() -> false, 500);

        // The timeline (categories) shows the logo and no title.
        assertScreen(main, CategoriesListFragment.class, "", R.id.timeline_icon);
        assertEquals(View.VISIBLE, main.viewModel.toolbarLogoVisibility.get());
        tap(main, R.id.groups_icon);
        assertScreen(main, GroupsFragment.class, "Groups", R.id.groups_icon);
        assertEquals(View.GONE, main.viewModel.toolbarLogoVisibility.get());
        tap(main, R.id.chat_icon);
        assertScreen(main, MassagesFragment.class, "Messages", R.id.chat_icon);
        tap(main, R.id.profile_icon);
        assertScreen(main, ProfileFragment.class, "My profile", R.id.profile_icon);
        tap(main, R.id.timeline_icon);
        assertScreen(main, CategoriesListFragment.class, "", R.id.timeline_icon);
    }

    @Test
    public void badgesFollowTheCounters() throws Exception {
        String[] bob = TimelineTest.otherUser("Bob", "bob@example.com");
        Activity main = AppRunner.signUp("Alice", "alice@example.com", "secret123");
        String alice = ((MainActivity) main).viewModel.firebaseAuth.getUid();
        // Before Bob posts anything, both badges are hidden rather than shown with 0.
        assertEquals(View.GONE, badge(main, R.id.timeline_icon).getVisibility());
        assertEquals(View.GONE, badge(main, R.id.chat_icon).getVisibility());

        // Bob's post to the pregnancy category is one new clip for Alice, so after a short pause
        // the timeline badge reads 1.
        TimelineTest.post(bob, "Kicks", TimelineTest.PREGNANCY, null, null);
        AppRunner.waitFor(() -> false, 300);
        assertEquals("1", badge(main, R.id.timeline_icon).getText().toString());

        TimelineTest.as(bob[1], new APICreateChat(new ChatBody(alice)));
        // Bob's chats node holds only the chat just created, so its first key is that chat's id,
        // and posting with it sends Bob's message into that chat.
        String chat = ((Map<?, ?>) FirebaseDatabase.readValue("userData/" + bob[0] + "/chats")).keySet().iterator().next().toString();
        TimelineTest.post(bob, "Hello", 0, null, chat);
        AppRunner.waitFor(() -> false, 300);
        // One unread message makes the chat badge visible with the count 1.
        assertEquals(View.VISIBLE, badge(main, R.id.chat_icon).getVisibility());
        assertEquals("1", badge(main, R.id.chat_icon).getText().toString());

        // Opening a category fetches the new clips, and the timeline badge goes.
        TimelineTest.open(main, R.id.category_pregnancy_btn);
        assertEquals(View.GONE, badge(main, R.id.timeline_icon).getVisibility());
    }

    private static void tap(Activity main, int icon) {
        main.findViewById(icon).performClick();
        AppRunner.waitFor(() -> false, 500);
    }

    private static void assertScreen(Activity main, Class<?> screen, String title, int selectedIcon) {
        assertEquals(screen, TimelineTest.current(main).getClass());
        // String.valueOf turns a null title into "null", so the timeline's expected "" holds only
        // when the title is set to an empty string.
        assertEquals(title, String.valueOf(((Toolbar) main.findViewById(R.id.toolbar)).getTitle()));
        // Only the selected icon's indicator may show: with R.id.groups_icon selected, the four
        // checks expect false, true, false, false.
        for (int icon : new int[]{R.id.timeline_icon, R.id.groups_icon, R.id.chat_icon, R.id.profile_icon})
            assertEquals(icon == selectedIcon, main.findViewById(icon).findViewById(R.id.indicator).isShown());
    }

    private static TextView badge(Activity main, int icon) {
        // The badge is the counter TextView inside each bottom-bar icon's view.
        return main.findViewById(icon).findViewById(R.id.counter);
    }
}
