/*
 * Watches one clip under its author's clips node and keeps the latest copy in an observable field.
 * The author and clip ids are fixed at construction. startSynchronization attaches a value
 * listener to that node, under the current company when one is set, and each snapshot replaces the
 * field's value.
 */
package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableField;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.Clip;

public class SingleSeedDataProvider extends CommonDataProvider {


    private String audthorId;
    public ObservableField<Clip> clip;


    public SingleSeedDataProvider(String clipId, String audthorId) {
        this.clipId = clipId;
        this.audthorId = audthorId;
        clip = new ObservableField<>();
    }

    private String clipId;

    private ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {

            // A snapshot that fails to convert is logged, and the field keeps its previous clip.
            try {
                Clip c = Clip.Companion.objectWrapper(dataSnapshot);
                clip.set(c);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };


    DatabaseReference reference;

    @Override
    public void startSynchronization() {

        // Calling start again while synchronized detaches the old listener first, so the node path
        // is rebuilt without adding a second listener, picking up a changed company.
        if (inSynchronization.get()) {
            if (valueEventListener != null && reference != null) {
                reference.removeEventListener(valueEventListener);
            }

            inSynchronization.set(false);
        }

        if (!inSynchronization.get()) {
            // The local holds the database root, while the field receives the clip's node so that
            // stop can detach from it.
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
            this.reference = SelvoVexApp.getInstance().currentCompanie == null ? reference.child("users").child(audthorId).child("clips").child("all").child(clipId) : reference.child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("users").child(audthorId).child("clips").child("all").child(clipId);
            this.reference.addValueEventListener(valueEventListener);

            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        // The clip field is left holding its last value after stop.
        if (inSynchronization.get()) {
            if (valueEventListener != null && reference != null) {
                reference.removeEventListener(valueEventListener);
            }


            inSynchronization.set(false);
        }
    }

}
