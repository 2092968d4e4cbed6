/*
 * Exercises MainActivity's chat flow: picking a followed user to chat with, opening the chat,
 * exchanging clips, the unread badge on the chat tab, and the error shown when the server refuses
 * a new chat. The signed-in user acts through the views, while the other side's actions are
 * requests sent with that user's token through AppRunner.callAs. Backend and Firebase answers
 * arrive asynchronously, so checks read view texts with AppRunner.texts and poll with
 * AppRunner.waitFor. The static helpers shown, first and sendToChat are also used by GroupsTest.
 */
package com.selvovex.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.FirebaseDatabase;
import com.selvovex.app.AppRunner;
import com.selvovex.app.R;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.request.bodyobjects.ChatBody;
import com.selvovex.app.dataproviders.api.request.bodyobjects.FollowingBody;
import com.selvovex.app.dataproviders.api.request.chats.APICreateChat;
import com.selvovex.app.dataproviders.api.request.clips.APISendChatClip;
import com.selvovex.app.dataproviders.api.request.followers.APISendFollowerRequest;
import com.selvovex.app.events.SendReplyRequestEvent;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.activities.MainActivity;
import com.selvovex.app.ui.fragments.ChatFragment;
import com.selvovex.app.ui.fragments.MassagesFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

/** The chat list, its badge, creating a chat from the followings and the chat timeline. */
@RunWith(RobolectricTestRunner.class)
public class ChatsTest {

    @Before
    public void setUp() {
        // Starts each test from an empty backend and database.
        AppRunner.reset();
    }

    /**
     * The fragment in the container is the screen currently shown, so tests compare its class
     * after navigation.
     */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Depth-first, pre-order search: the view itself if it matches, otherwise the first match
     * among its children in order, or null when nothing matches.
     */
    static View first(View view, Class<?> type) {
        if (type.isInstance(view))
            return view;
        // A view that is not a ViewGroup fails the loop condition at once, so leaves end the
        // recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Sends a clip to a chat as RecordActivity does, with the given user's token. */
    static void sendToChat(String[] user, String chatId, String title) throws Exception {
        // A clip by user[0] with an audio file, addressed to the chat through its id and "Chat"
        // privacy.
        Clip clip = AppRunner.recordedClip(user[0], title);
        clip.setChatid(chatId);
        clip.setPrivacy("Chat");
        // user[1] is that user's token, so the clip is sent as them and not as the signed-in user.
        AppRunner.callAs(user[1], new APISendChatClip(clip, AppRunner.audioOf(clip), null));
    }

    /** Opens the chats tab, the create pane (+) and returns the list of people to chat with. */
    static RecyclerView openCandidates(MainActivity main) {
        // Idling after the tab click lets the fragment attach before its view is read.
        main.findViewById(R.id.chat_icon).performClick();
        AppRunner.idle();
        View root = shown(main).getView();
        // The first floating action button in the chats fragment is the + that opens the create
        // pane.
        first(root, FloatingActionButton.class).performClick();
        RecyclerView people = root.findViewById(R.id.recyclerview_invite_user);
        // The wait's result is ignored; an empty list makes the caller's assertion on its content
        // fail.
        AppRunner.waitFor(() -> people.getChildCount() > 0, 5000);
        return people;
    }

    @Test
    public void chatWithAFollowedUser() throws Exception {
        String[] bob = AppRunner.registerOther("Bob", "bob@example.com");
        MainActivity main = (MainActivity) AppRunner.signUp("Alice", "alice@example.com", "secret123");
        // Same {id, token} layout as registerOther returns, so sendToChat accepts both users.
        String[] alice = {SelvoVexApp.getInstance().currentUser.user.getId(), SelvoVexApp.getInstance().token};
        FollowingBody follow = new FollowingBody();
        follow.setFollowingid(bob[0]);
        // Alice follows Bob through the API, which makes him a chat candidate.
        AppRunner.callAs(alice[1], new APISendFollowerRequest(follow));

        // The followings arrive after the screen opened (GET /v1/following) and fill the list.
        RecyclerView people = openCandidates(main);
        assertEquals(Collections.singletonList("Bob"), AppRunner.texts(people));
        // Bob is the only row, so the first child is his.
        people.getChildAt(0).performClick();
        assertTrue(AppRunner.waitFor(() -> shown(main) instanceof ChatFragment, 5000));
        assertTrue(AppRunner.texts(main.getWindow().getDecorView()).contains("Chat with Bob"));
        // Opening the chat sets the app's current chat id, which the clips below are sent to.
        String chatId = SelvoVexApp.getInstance().getCurrentChatId();

        sendToChat(bob, chatId, "hello alice");
        RecyclerView timeline = shown(main).getView().findViewById(R.id.recyclerview_timeline);
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(timeline).contains("hello alice"), 5000));
        // Bob's clip raises the chat tab badge to 1 while Alice is inside the chat.
        assertEquals(Collections.singletonList("1"), AppRunner.texts(main.findViewById(R.id.chat_icon)));

        // Holding the record button here asks the chat for its reply context; the recording is
        // then sent with the chat's id.
        EventBus.getDefault().post(new SendReplyRequestEvent(true));
        // The reply event the chat answers with marks a chat context and holds the open chat as
        // parent.
        assertTrue(main.viewModel.replyEvent.isChat());
        assertEquals(chatId, main.viewModel.replyEvent.getParentChat().getId());
        // The id comes from the reply context, so the clip reaching the timeline proves that
        // context points at this chat.
        sendToChat(alice, main.viewModel.replyEvent.getParentChat().getId(), "hi bob");
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(timeline).contains("hi bob"), 5000));
        // Two clips under the chat: Bob's and Alice's.
        assertEquals(2, ((Map<?, ?>) FirebaseDatabase.readValue("chats/" + chatId + "/clips")).size());
        // Alice's reply leaves Bob's chat counter at 1.
        assertEquals(1L, FirebaseDatabase.readValue("userData/" + bob[0] + "/counters/chatsCount"));

        // Back from the chat returns to the chat list, where Bob now appears.
        main.onBackPressed();
        AppRunner.idle();
        assertTrue(shown(main) instanceof MassagesFragment);
        assertTrue(AppRunner.texts(shown(main).getView().findViewById(R.id.recyclerview_list)).contains("Bob"));
    }

    @Test
    public void aChatStartedByTheOtherUserIsListedAndOpeningItClearsTheBadge() throws Exception {
        String[] bob = AppRunner.registerOther("Bob", "bob@example.com");
        MainActivity main = (MainActivity) AppRunner.signUp("Alice", "alice@example.com", "secret123");
        ChatBody body = new ChatBody();
        // Bob creates the chat with Alice as the second user, so it starts on his side.
        body.setUserid2(SelvoVexApp.getInstance().currentUser.user.getId());
        AppRunner.callAs(bob[1], new APICreateChat(body));
        // The chat id is the first key of Bob's chats, his only chat.
        String chatId = (String) ((Map<?, ?>) FirebaseDatabase.readValue("userData/" + bob[0] + "/chats")).keySet().iterator().next();
        sendToChat(bob, chatId, "are you there");
        // Lets the badge update before it is read.
        AppRunner.idle();
        assertEquals(Collections.singletonList("1"), AppRunner.texts(main.findViewById(R.id.chat_icon)));

        main.findViewById(R.id.chat_icon).performClick();
        AppRunner.idle();
        RecyclerView chats = shown(main).getView().findViewById(R.id.recyclerview_list);
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(chats).contains("Bob"), 5000));
        // The chat with Bob is the only row.
        chats.getChildAt(0).performClick();
        AppRunner.idle();
        assertTrue(shown(main) instanceof ChatFragment);
        RecyclerView timeline = shown(main).getView().findViewById(R.id.recyclerview_timeline);
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(timeline).contains("are you there"), 5000));
        // GET /v1/clip/chat/{id} marks the chat read: the badge goes away.
        assertTrue(AppRunner.waitFor(() -> AppRunner.texts(main.findViewById(R.id.chat_icon)).isEmpty(), 5000));
    }

    @Test
    public void aChatTheServerRefusesShowsTheErrorAfterTheRetries() throws Exception {
        // Alice has no followings yet, so the ghost written below is the only candidate.
        MainActivity main = (MainActivity) AppRunner.signUp("Alice", "alice@example.com", "secret123");
        // A followed account the server no longer knows: POST /v1/chat answers 404.
        Map<String, Object> ghost = new java.util.HashMap<>();
        // Written straight into the followings node instead of through the API, so the app lists a
        // user the server has no record of.
        ghost.put("id", "ghost");
        ghost.put("username", "Ghost");
        FirebaseDatabase.getInstance().getReference().child("userData")
                .child(SelvoVexApp.getInstance().currentUser.user.getId()).child("followings").child("ghost").setValue(ghost);

        RecyclerView people = openCandidates(main);
        assertEquals(Collections.singletonList("Ghost"), AppRunner.texts(people));
        people.getChildAt(0).performClick();
        // The toast carries the 404 status and appears only once the retries are used up, hence
        // the long wait.
        assertTrue(AppRunner.waitFor(() -> "Server error (404). Please try again.".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A refused chat leaves the chat list shown.
        assertTrue(shown(main) instanceof MassagesFragment);
    }
}
