package com.selvovex.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start command (see README): under Robolectric it creates the Application from the
 * manifest, launches the manifest's launcher activity, saves target/screen.png and prints the
 * texts of the visible views. Run with exec:java; surefire does not pick it up.
 */
public class AppStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Screen.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void show() throws Exception {
            AppRunner.backend();
            Activity activity = AppRunner.launch();
            for (Activity next = AppRunner.followStarted(); next != null; next = AppRunner.followStarted())
                activity = next;
            AppRunner.waitFor(() -> false, 1000);
            File png = AppRunner.screenshot(activity, new File("target/screen.png"));
            System.out.println("Screen: " + activity.getClass().getSimpleName() + " -> " + png.getPath());
            for (String text : AppRunner.texts(activity.getWindow().getDecorView()))
                System.out.println("  " + text);
        }
    }
}
