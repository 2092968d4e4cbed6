// Stand-in for Firebase Realtime Database (not served): entry point to the one in-memory tree that
// the whole process shares (the app and the local REST backend stand-in).
package com.google.firebase.database;

import java.util.ArrayList;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** Data lives in memory only; the flag changes nothing. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(Repo.parsePath(path));
    }

    /** Plain-Java copy of the value at path (Map, List, Long, Double, String, Boolean) or null, read now. */
    public static Object readValue(String path) {
        return Mapper.toPlain(Repo.read(Repo.parsePath(path)));
    }

    /** Wipes the whole tree and drops every listener, without sending events (tests start empty). */
    public static void clearAll() {
        Repo.clear();
    }
}
