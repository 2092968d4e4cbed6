// Stand-in for Firebase Authentication (not served): Twitter credentials (the token ties the account).
package com.google.firebase.auth;

public class TwitterAuthProvider {

    public static final String PROVIDER_ID = "twitter.com";

    private TwitterAuthProvider() {
    }

    public static AuthCredential getCredential(String token, String secret) {
        return new AuthCredential(PROVIDER_ID, token);
    }
}
