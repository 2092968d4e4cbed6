// Stand-in for Firebase Instance ID (not served): a random token that stays the same for the process
// until deleteInstanceId().
package com.google.firebase.iid;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) token = "iid-" + UUID.randomUUID();
        return token;
    }

    /** Forgets the token; the next getToken() makes a new one. */
    public synchronized void deleteInstanceId() throws IOException {
        token = null;
    }
}
