package com.selvovex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.selvovex.app.dataproviders.ProviderManager;
import com.selvovex.app.dataproviders.api.RetrofitClient;
import com.selvovex.app.dataproviders.firebase.SearchDataProvider;
import com.selvovex.app.dataproviders.api.request.APIRegisterUser;
import com.selvovex.app.kotlin.repository.api.requests.base.APIBaseRequest;
import com.selvovex.app.kotlin.repository.data.user.UserBase;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.user.UserBase;
import com.selvovex.app.utility.general.MD5;

import backend.LocalBackend;

/**
 * The app's host under Robolectric: starts the local REST backend, launches activities from the
 * manifest the way Android does, follows the activities they start, and runs the main looper.
 */
public final class AppRunner {

    private static LocalBackend backend;

    private AppRunner() {
    }

    /** Starts the backend stand-in once per process and points the app's REST client at it. */
    public static LocalBackend backend() {
        if (backend == null) {
            backend = LocalBackend.start();
            System.setProperty("selvovex.api.url", backend.baseUrl());
        }
        return backend;
    }

    /**
     * Starts each test from nothing: no synchronizing providers, no accounts, an empty database
     * and a fresh backend. Static state outlives a test under Robolectric.
     */
    public static void reset() {
        stopActivities();
        if (backend != null) {
            // The last test's requests (those its screens sent while stopping too) are cancelled
            // and their late answers dropped, so that none lands in this test (they would run
            // against this test's application). The wait is in real time: SystemClock.sleep only
            // moves Robolectric's clock.
            retrofit2.Retrofit retrofit = RetrofitClient.getClient(backend.baseUrl());
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher();
            calls.cancelAll();
            for (int i = 0; i < 250 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++)
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
            try {
                java.lang.reflect.Field handler = retrofit.callbackExecutor().getClass().getDeclaredField("handler");
                handler.setAccessible(true);
                ((android.os.Handler) handler.get(retrofit.callbackExecutor())).removeCallbacksAndMessages(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        resetEventBus();
        ProviderManager.stopSynchronization();
        SearchDataProvider.getInstance().stopSynchronization();
        FirebaseAuth.clearAll();
        FirebaseDatabase.clearAll();
        if (backend != null)
            backend.stop();
        backend = null;
        backend();
    }

    /** Resolves the launcher activity from the manifest and starts it as the home screen would. */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        running.add(activity);
        idle();
        return activity;
    }

    /** Starts the activity that the app asked for last, if any. */
    public static Activity followStarted() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : start(next);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs a new user up through the welcome and sign-up screens, as a person would, and returns
     * the screen the app opens afterwards (MainActivity once the backend has answered).
     */
    public static Activity signUp(String name, String email, String password) throws Exception {
        backend();
        // The screens of a user signed out before are closed, as the app's sign-out closes them,
        // and the screens that sign-out asked for are not followed: this starts from the launcher.
        idle();
        stopActivities();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
            idle();
        Activity welcome = launch();
        welcome.findViewById(R.id.textview_signup_button).performClick();
        Activity signUp = followStarted();
        ((EditText) signUp.findViewById(R.id.textview_first_name)).setText(name);
        ((EditText) signUp.findViewById(R.id.textview_email)).setText(email);
        ((EditText) signUp.findViewById(R.id.textview_password)).setText(password);
        signUp.findViewById(R.id.textview_button_text).performClick();
        return awaitStarted(10000);
    }

    /** Waits for the app to start another activity and starts it. */
    public static Activity awaitStarted(long millis) throws Exception {
        Activity[] next = new Activity[1];
        waitFor(() -> {
            try {
                next[0] = followStarted();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return next[0] != null;
        }, millis);
        return next[0];
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean())
                return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        idle();
        return condition.getAsBoolean();
    }

    /** The texts of the views that are shown, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Holds a record button for 600 ms as a person would and opens the post screen the app asks
     * for, or returns null when it asks for none. Robolectric's MediaRecorder writes no audio, so
     * the recording's bytes are written here under the file name the app chose.
     */
    public static Activity holdToRecord(Activity main, int buttonId) throws Exception {
        View button = main.findViewById(buttonId);
        long t = android.os.SystemClock.uptimeMillis();
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next == null || !next.hasExtra("audioFileId"))
            return null;
        java.nio.file.Files.write(new File(main.getFilesDir(), next.getStringExtra("audioFileId")).toPath(), new byte[]{1, 2, 3});
        return followStarted();
    }

    private static final List<Activity> running = new ArrayList<>();

    /**
     * Stops the activities that the last test started. EventBus and the auth stand-in outlive a
     * test, so a screen that never stopped would still take the next test's events.
     */
    public static void stopActivities() {
        android.app.Instrumentation instrumentation =
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (Activity activity : running) {
            try {
                instrumentation.callActivityOnPause(activity);
                instrumentation.callActivityOnStop(activity);
            } catch (RuntimeException e) {
                // A screen of an earlier test that cannot stop any more takes no events either.
            }
        }
        running.clear();
    }

    /**
     * Another user: an account made in the auth stand-in and registered through the app's
     * APIRegisterUser, then signed out again. Returns its ID token (FirebaseAuth.uidForToken gives
     * the uid); act as that user with {@link #callAs}.
     */
    public static String otherUser(String name, String email) {
        backend();
        FirebaseUser user = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123")
                .getResult().getUser();
        UserBase base = new UserBase();
        base.setId(user.getUid());
        base.setUsername(name);
        base.setEmail(email);
        // APIRegisterUser sends the token the app held when call() began, so it is set first.
        String token = user.getToken(true).getResult().getToken();
        callAs(token, new APIRegisterUser(base));
        FirebaseAuth.getInstance().signOut();
        SelvoVexApp.getInstance().token = null;
        return token;
    }

    /** Sends one of the app's requests with the given token (null: as the app would) and waits for the answer. */
    public static boolean callAs(String token, APIBaseRequest<?> request) {
        boolean[] answer = new boolean[2];
        request.setApiReqestResponseStatus((ok, code) -> {
            answer[0] = true;
            answer[1] = ok;
        });
        String own = SelvoVexApp.getInstance().token;
        if (token != null)
            SelvoVexApp.getInstance().token = token;
        request.call();
        if (token != null)
            SelvoVexApp.getInstance().token = own;
        waitFor(() -> answer[0], 10000);
        return answer[1];
    }

    /**
     * Drops every EventBus subscriber: screens of earlier tests stay registered on the static
     * default bus and would take the fragment changes of this test.
     */
    public static void resetEventBus() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Another user as {uid, token}; see {@link #otherUser}. */
    public static String[] registerOther(String name, String email) {
        String token = otherUser(name, email);
        return new String[]{FirebaseAuth.uidForToken(token), token};
    }

    /** A clip as the record screen fills it: an audio file in the app's files and its checksum. */
    public static Clip recordedClip(String authorId, String title) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rec" + System.nanoTime() + ".heaac");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(title.getBytes());
        }
        Clip clip = new Clip();
        clip.setTitle(title);
        clip.setAudio(file.getName());
        clip.setAuthorid(authorId);
        clip.setFilechecksum(MD5.calculateMD5(file));
        return clip;
    }

    /** The audio file of a clip made by recordedClip. */
    public static File audioOf(Clip clip) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), clip.getAudio());
    }
}
