// Stand-in for Firebase Storage (not served): download URLs point at a local file server. Its base
// URL is the system property "selvovex.files.url", or "http://127.0.0.1/files/".
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
