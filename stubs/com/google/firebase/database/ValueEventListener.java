// Stand-in for Firebase Realtime Database (not served): listener for the whole value at a location.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
