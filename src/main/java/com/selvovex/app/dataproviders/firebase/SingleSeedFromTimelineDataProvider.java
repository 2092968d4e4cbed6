/*
 * Watches one clip in the current user's timeline feed and keeps the latest copy in an observable
 * field. The clip id is fixed at construction, while the user and company are read from the app
 * each time synchronization starts. A value listener on that node replaces the field's value on
 * each snapshot, and stopSynchronization detaches it.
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

public class SingleSeedFromTimelineDataProvider extends CommonDataProvider {

    public ObservableField<Clip> clip;

    public SingleSeedFromTimelineDataProvider(String clipId) {
        this.clipId = clipId;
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

        // A start while already synchronized does nothing, so the path stays bound to the user and
        // company of the first start until stop is called.
        if (!inSynchronization.get()) {
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
            this.reference = SelvoVexApp.getInstance().currentCompanie == null ?
                    reference
                            .child("userData")
                            .child(SelvoVexApp.getInstance().currentUser.user.getId())
                            .child("feeds")
                            .child("timeline")
                            .child(clipId) :
                    reference
                            .child("company")
                            .child(SelvoVexApp.getInstance().currentCompanie.getId())
                            .child("userData")
                            .child(SelvoVexApp.getInstance().currentUser.user.getId())
                            .child("feeds")
                            .child("timeline")
                            .child(clipId);
            // The field, not the local root, keeps the node so that stop can remove the listener
            // from it.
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
