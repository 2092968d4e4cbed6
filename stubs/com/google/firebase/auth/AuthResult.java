// Stand-in for Firebase Authentication (not served): result of a successful sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
