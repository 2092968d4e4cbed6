// Stand-in for Answers (not served): events are not sent anywhere, they are written to
// android.util.Log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static Answers instance;

    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public void logLogin(LoginEvent event) {
        Log.i("Answers", String.valueOf(event));
    }
}
