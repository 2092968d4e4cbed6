/*
 * Keeps two data-binding observables in step with a per-user count stored in Firebase Realtime
 * Database under userData/<current user id>/counters/timeline. The listener is attached by
 * startSynchronization and removed by stopSynchronization; an inherited flag makes each call act
 * only once per cycle. While attached, the listener writes every non-null server value into both
 * observables. clearCounter zeroes the count on screen and in the database.
 */
package com.selvovex.app.dataproviders.firebase.categories;

import android.databinding.ObservableField;
import android.databinding.ObservableLong;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.dataproviders.firebase.CommonDataProvider;
import com.selvovex.app.ui.widgets.menuItmeWithBadge.NumberUtils;

public class OffTopicTimelineInvalidatorDataProvider extends CommonDataProvider {

    private static OffTopicTimelineInvalidatorDataProvider instance;

    /**
     * Assigned by startSynchronization and read by stopSynchronization and clearCounter; it is
     * null until the first start.
     */
    private DatabaseReference reference;


    public ObservableLong newClipsCounterSize;
    public ObservableField<String> newClipsCounter;

    public static OffTopicTimelineInvalidatorDataProvider getInstance() {
        if (instance == null) {
            instance = new OffTopicTimelineInvalidatorDataProvider();
        }
        return instance;
    }

    @Override
    public void startSynchronization() {
        // The flag turns repeated starts into no-ops, so the listener is attached at most once per
        // start/stop pair.
        if (!inSynchronization.get()) {
            newClipsCounterSize = new ObservableLong(0);
            newClipsCounter = new ObservableField<>("");
            reference = FirebaseDatabase.getInstance().getReference().child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("counters").child("timeline");
            reference.addValueEventListener(valueEventListener);
            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        if (inSynchronization.get()) {
            // Fresh objects replace the ones handed out earlier; ObservableLong() starts at 0.
            newClipsCounterSize = new ObservableLong();
            newClipsCounter = new ObservableField<>("");
            if (valueEventListener != null && reference != null)
                reference.removeEventListener(valueEventListener);

            inSynchronization.set(false);
        }
    }

    /**
     * Held in a field so that removeEventListener receives the same object that
     * addValueEventListener was given.
     */
    private ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot.getValue() != null) {
                // The cast assumes a whole-number value, which Firebase returns as a Long.
                newClipsCounter.set(NumberUtils.formatNumber((long) dataSnapshot.getValue()));
                newClipsCounterSize.set((long) dataSnapshot.getValue());
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };

    public void clearCounter() {
        // Guarded because reference is only assigned once synchronization has started.
        if (inSynchronization.get()) {
            newClipsCounter.set("0");
            newClipsCounterSize.set(0);
            reference.setValue(0);
        }
    }

}
