package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableField;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.user.User;

/**
 * Follows the details node of one user, users/<id>/details.
 */
public class SingleUsersDataProvider extends CommonDataProvider {

    public ObservableField<User> user;

    private static SingleUsersDataProvider instance;

    /**
     * Returns the instance for the last id asked for; a call with another id makes a new instance
     * for that id.
     */
    public static SingleUsersDataProvider getInstance(String id) {
        if(instance == null || !instance.id.equals(id)) {
            if (instance != null) {
                instance.stopSynchronization();
            }
            instance = new SingleUsersDataProvider(id);
        }

        return instance;
    }

    private String id;

    public SingleUsersDataProvider(String id) {
        this.id = id;
    }

    private ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            User candidate = User.Companion.objectWrapper(dataSnapshot);
            // Each snapshot is set into the field that start made, in place of the User holding
            // only the id, so whoever took the field sees it.
            user.set(candidate);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };


    DatabaseReference reference;

    @Override
    public void startSynchronization() {

        if (!inSynchronization.get()) {
            // Starts with a User holding only the id, so the id can be read before the first
            // snapshot arrives.
            user = new ObservableField<>(new User());
            user.get().setId(id);

            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
            this.reference = SelvoVexApp.getInstance().currentCompanie == null ? reference.child("users").child(id).child("details") : reference.child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("users").child(id).child("details");
            this.reference.addValueEventListener(valueEventListener);

            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        if (inSynchronization.get()) {
            // Reset to an empty field; the next start puts in a new User holding the id.
            user = new ObservableField<>();

            if (valueEventListener != null && reference != null) {
                reference.removeEventListener(valueEventListener);
            }

            inSynchronization.set(false);
        }
    }
}
