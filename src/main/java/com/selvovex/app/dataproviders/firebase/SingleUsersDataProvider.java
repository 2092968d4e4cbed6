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
     * The id is used only on the first call. Later calls return the same instance whatever id they
     * pass.
     */
    public static SingleUsersDataProvider getInstance(String id) {
        if(instance == null) {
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
            // The first snapshot after start puts the user into a new field. Later snapshots are
            // merged into that same User through updateObject.
            if (user.get() == null) {
                user = new ObservableField<>(candidate);
            } else {
                user.get().updateObject(candidate);
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };


    DatabaseReference reference;

    @Override
    public void startSynchronization() {

        if (!inSynchronization.get()) {
            // Starts with an empty field, so the first snapshot is treated as new.
            user = new ObservableField<>();

            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
            this.reference = SelvoVexApp.getInstance().currentCompanie == null ? reference.child("users").child(id).child("details") : reference.child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("users").child(id).child("details");
            this.reference.addValueEventListener(valueEventListener);

            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        if (inSynchronization.get()) {
            // Reset to an empty field, so the next start again treats its first snapshot as new.
            user = new ObservableField<>();

            if (valueEventListener != null && reference != null) {
                reference.removeEventListener(valueEventListener);
            }

            inSynchronization.set(false);
        }
    }
}
