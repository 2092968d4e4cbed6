// Stand-in for Firebase Authentication (not served): a provider token to sign in or link with.
package com.google.firebase.auth;

public class AuthCredential {

    private final String provider;
    private final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }

    /** What ties the credential to an account. */
    String key() {
        return token;
    }
}
