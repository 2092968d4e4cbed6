/*
 * Keeps an observable User in step with the current user's "users/<id>/details" node in Firebase
 * Realtime Database through a persistent value listener. Both branches of the company check build
 * the same path. The first snapshot sets the field; later snapshots update that same User in
 * place. Stopping detaches the listener and replaces the field with a new empty one.
 */
package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableField;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.user.User;

public class CurrentUsersDataProvider extends CommonDataProvider {

    public ObservableField<User> user;
    DatabaseReference reference;

    private static CurrentUsersDataProvider instance = null;

    public static CurrentUsersDataProvider getInstance(){
        if(instance == null){
            instance = new CurrentUsersDataProvider();
        }
        return instance;
    }

    @Override
    public void startSynchronization() {
        if(!inSynchronization.get()){
            // A fresh empty field on each start makes the first snapshot take the `set` branch
            // below.
            user = new ObservableField<User>();
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            // The path needs `currentUser.user` to be set before synchronization starts.
            reference = SelvoVexApp.getInstance().currentCompanie == null ?
                    database.getReference().child("users").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("details") :
                    database.getReference().child("users").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("details");
            // The listener stays attached until `stopSynchronization`, so every later edit to the
            // node is delivered.
            reference.addValueEventListener(valueEventListener);
            inSynchronization.set(true);
        }
    }

    private ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            User u = User.Companion.objectWrapper(dataSnapshot);
            // The first snapshot sets the user in the existing field. Later snapshots update the
            // existing User in place, so holders of user.get() see every change.
            if(user.get() == null){
                user.set(u);
            }//keep reference
            else {
                user.get().updateObject(u);
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };

    @Override
    public void stopSynchronization() {
        if(inSynchronization.get()){
            // After a restart, bindings to the old field no longer receive updates; they must read
            // the new field.
            user = new ObservableField<>();
            if (valueEventListener != null && reference != null) {
                reference.removeEventListener(valueEventListener);
            }
            inSynchronization.set(false);
        }
    }
}
