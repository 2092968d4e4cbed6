// Stand-in for Firebase Authentication (not served): one sign-in provider's view of a user.
package com.google.firebase.auth;

public interface UserInfo {
    String getUid();

    String getProviderId();

    String getDisplayName();

    String getEmail();
}
