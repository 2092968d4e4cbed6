/*
 * Caches user details, keyed by user id, in an observable map that views can bind to.
 * `startSynchronization` only picks the base reference: global "users", or the current company's
 * "users". `getUser` then does a one-time read of that user's "details" node, and the listener
 * stores the parsed User in the map. `getUser` therefore needs a started provider, because
 * `reference` is set only at start.
 */
package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableArrayMap;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.user.User;

public class AuthorsNamesDataProvider extends CommonDataProvider {

    /**
     * A repeat fetch for the same id replaces the earlier entry, because `put` overwrites it.
     */
    public ObservableArrayMap<String,User> usersData;
    private Query query;
    DatabaseReference reference;

    private static AuthorsNamesDataProvider instance = null;

    public static AuthorsNamesDataProvider getInstance(){
        if(instance == null){
            instance = new AuthorsNamesDataProvider();
        }
        return instance;
    }

    @Override
    public void startSynchronization() {
        if(!inSynchronization.get()){
            usersData = new ObservableArrayMap<>();
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            // The company choice is fixed when synchronization starts; a later change of company
            // only takes effect after a stop and a new start.
            reference = SelvoVexApp.getInstance().currentCompanie == null ?
                    database.getReference().child("users") :
                    database.getReference().child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("users");

            inSynchronization.set(true);
        }
    }

    ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            try {
                User user = User.Companion.objectWrapper(dataSnapshot);
                // Snapshots that parse to null or have no id are not cached.
                if(user != null && user.getId() != null) {
                    usersData.put(user.getId(), user);
                }
            }catch (Exception e){
                e.printStackTrace();
                Log.e("AuthorsNamesDataProv", dataSnapshot.toString());
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };

    ValueEventListener valueEventListener2 = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            try {
                User.Companion.objectWrapper(dataSnapshot);
            }catch (Exception e){
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };

    public void getUser(String userID){
        // Each call overwrites `query`, so `stopSynchronization` only sees the most recent lookup.
        query = reference.child(userID).child("details");
        query.addListenerForSingleValueEvent(valueEventListener);
    }

    @Override
    public void stopSynchronization() {
        if(inSynchronization.get()){
            // The cache is emptied in place, so bound views lose every cached user.
            usersData.clear();
            if (query != null) {
                query.removeEventListener(valueEventListener);
            }
            inSynchronization.set(false);
        }
    }
}
