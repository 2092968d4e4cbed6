/*
 * Watches one reply clip, the entry for clipId among the children of parentId in the replies node,
 * and keeps the latest copy in an observable field. It reads the same node that
 * RepliesDataProvider lists, under the current company when one is set. Each snapshot replaces the
 * field's value, and starting again detaches and re-attaches the listener.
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

public class SingleSeedResponseDataProvider extends CommonDataProvider {

    private String parentId;

    public ObservableField<Clip> clip;

    public SingleSeedResponseDataProvider(String parentId, String clipId) {
        this.clipId = clipId;
        this.parentId = parentId;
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

        // A repeated start detaches the old listener first, so the path is rebuilt for the current
        // company without adding a second listener.
        if (inSynchronization.get()) {
            if (valueEventListener != null && reference != null) {
                reference.removeEventListener(valueEventListener);
            }

            inSynchronization.set(false);
        }

        if (!inSynchronization.get()) {
            // The local holds the database root, while the field keeps the reply node for stop to
            // detach from.
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
            this.reference = SelvoVexApp.getInstance().currentCompanie == null ? reference.child("clipsReplies").child(parentId).child("children").child(clipId) : reference.child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("clipsReplies").child(parentId).child("children").child(clipId);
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
