// Stand-in for Twitter Kit's TwitterCore (not served): the Fabric kit that carries the auth
// config; TwitterAuthClient finds it through Fabric.
package com.twitter.sdk.android.core;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class TwitterCore extends Kit {

    private final TwitterAuthConfig authConfig;

    public TwitterCore(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    /** The kit registered with Fabric.with, or null when none was. */
    public static TwitterCore getInstance() {
        return Fabric.getKit(TwitterCore.class);
    }

    public TwitterAuthConfig getAuthConfig() {
        return authConfig;
    }
}
