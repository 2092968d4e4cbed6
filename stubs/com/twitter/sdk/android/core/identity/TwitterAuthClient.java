// Stand-in for Twitter Kit's TwitterAuthClient (not served): a plain local sign-in. Nothing
// external is started; authorize hands back a session for a local stand-in account whose token and
// secret are derived from the consumer key, so the same app config always gives the same account.
// Results arrive on the main thread, after the calling code has returned, as with the real client.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class TwitterAuthClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        TwitterCore core = TwitterCore.getInstance();
        TwitterAuthConfig config = core != null ? core.getAuthConfig() : null;
        if (config == null || TextUtils.isEmpty(config.getConsumerKey())) {
            deliverFailure(callback, new TwitterException("Twitter Kit has no consumer key; register TwitterCore with Fabric.with first"));
            return;
        }
        String key = config.getConsumerKey();
        String token = derive(key, "token");
        String secret = derive(key + ":" + config.getConsumerSecret(), "secret");
        String userName = "twitter_" + token.substring(0, 8);
        final TwitterSession session = new TwitterSession(new TwitterAuthToken(token, secret), userName);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.success(new Result<>(session));
            }
        });
    }

    /** The stand-in account's address is built from its user name. */
    public void requestEmail(TwitterSession session, final Callback<String> callback) {
        if (session == null || session.getAuthToken() == null || TextUtils.isEmpty(session.getUserName())) {
            deliverFailure(callback, new TwitterException("No Twitter session to request the email for"));
            return;
        }
        final String email = session.getUserName() + "@twitter.example";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.success(new Result<>(email));
            }
        });
    }

    /** authorize starts no activity, so no result belongs to this client; nothing to do. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void deliverFailure(final Callback<?> callback, final TwitterException exception) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.failure(exception);
            }
        });
    }

    private static String derive(String seed, String purpose) {
        return UUID.nameUUIDFromBytes((purpose + ":" + seed).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
    }
}
