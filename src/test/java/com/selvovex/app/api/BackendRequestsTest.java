/*
 * Drives the app's request classes against the backend as two signed-up users, then checks that
 * what the backend writes reaches the app's Firebase providers. Requests answer asynchronously
 * through callbacks, so results are caught in one-element arrays that the lambdas can write, and
 * polled with AppRunner.waitFor, whose boolean result the assertions check. Whose identity a
 * request carries depends on the single token field of SelvoVexApp, so the test swaps it around
 * the write and restores it afterwards.
 */
package com.selvovex.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.selvovex.app.AppRunner;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.api.request.APIGetUserByIdActions;
import com.selvovex.app.dataproviders.api.request.clips.APISendNewClip;
import com.selvovex.app.dataproviders.firebase.TimelineInvalidatorDataProvider;
import com.selvovex.app.kotlin.repository.api.requests.clips.APITimelineActions;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.ClipT;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.utility.general.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The app's request classes against the backend stand-in, and the app's Firebase providers
 * following what the backend writes.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so users and database content from an earlier test do not carry
        // over.
        AppRunner.reset();
    }

    @Test
    public void anotherUsersClipReachesTheTimelineAndItsCounter() throws Exception {
        // Bob signs up first; his uid and token are saved now, because the second sign-up replaces
        // both the current Firebase user and the app's token.
        AppRunner.signUp("Bob", "bob@example.com", "secret123");
        String bob = FirebaseAuth.getInstance().getUid();
        String bobToken = SelvoVexApp.getInstance().token;
        FirebaseAuth.getInstance().signOut();
        AppRunner.signUp("Alice", "alice@example.com", "secret123");
        String aliceToken = SelvoVexApp.getInstance().token;

        // Read: the user that POST /v1/user registered (APIRegisterUser) comes back by id.
        Object[] user = new Object[1];
        APIGetUserByIdActions getUser = new APIGetUserByIdActions();
        getUser.setParams(bob);
        // The callback stores the data, so a non-null user[0] marks the answer's arrival.
        getUser.setApiReqestResponseStatusWithData((ok, code, data) -> user[0] = data);
        getUser.call();
        assertTrue(AppRunner.waitFor(() -> user[0] != null, 5000));
        assertEquals("Bob", ((User) user[0]).getUsername());

        // Write: Bob (his token, as from his phone) posts a public clip, as RecordActivity does.
        File audio = new File(SelvoVexApp.getInstance().getFilesDir(), bob + "-1.heaac");
        // Any bytes will do; the file only has to exist for the checksum and the upload.
        Files.write(audio.toPath(), new byte[] {1, 2, 3, 4});
        Clip clip = new Clip();
        clip.setTitle("Hello");
        clip.setAudio(audio.getName());
        clip.setAuthorid(bob);
        clip.setPrivacy("Public");
        clip.setCategoryid(3);
        clip.setFilechecksum(MD5.calculateMD5(audio));
        boolean[] sent = new boolean[1];
        // The request uses the app's token, so Bob's token makes the upload his.
        SelvoVexApp.getInstance().token = bobToken;
        APISendNewClip send = new APISendNewClip(clip, audio, null);
        send.setApiReqestResponseStatus((ok, code) -> sent[0] = ok);
        send.call();
        assertTrue(AppRunner.waitFor(() -> sent[0], 5000));
        // Restores Alice's token so the timeline read below is hers.
        SelvoVexApp.getInstance().token = aliceToken;

        // The server's writes reach Alice's timeline counter, which her provider follows.
        TimelineInvalidatorDataProvider counter = TimelineInvalidatorDataProvider.getInstance();
        // One clip by another user gives a counter of 1, kept both as a number and, on the next
        // line, as the string "1".
        assertTrue(AppRunner.waitFor(() -> counter.newClipsCounterSize.get() == 1L, 3000));
        assertEquals("1", counter.newClipsCounter.get());
        assertEquals("Hello", FirebaseDatabase.readValue("users/" + bob + "/clips/all/" + clipId(bob) + "/title"));

        // Read: Alice's timeline has the clip, and reading it clears her counter.
        Object[] timeline = new Object[1];
        APITimelineActions read = new APITimelineActions();
        read.setApiReqestResponseStatusWithData((ok, code, data) -> timeline[0] = data);
        read.call();
        assertTrue(AppRunner.waitFor(() -> timeline[0] != null, 5000));
        // The cast is unchecked; the first element is Bob's clip, the only one posted.
        ClipT first = ((List<ClipT>) timeline[0]).get(0);
        assertEquals("Hello", first.getTitle());
        assertEquals("Bob", first.getAuthorname());
        // Reading the timeline brings the counter back to 0.
        assertTrue(AppRunner.waitFor(() -> counter.newClipsCounterSize.get() == 0L, 3000));
    }

    /**
     * Returns the first key under the user's clips; with a single clip written, that key is its
     * id.
     */
    private static String clipId(String uid) {
        Object all = FirebaseDatabase.readValue("users/" + uid + "/clips/all");
        assertNotNull(all);
        return ((java.util.Map<?, ?>) all).keySet().iterator().next().toString();
    }
}
