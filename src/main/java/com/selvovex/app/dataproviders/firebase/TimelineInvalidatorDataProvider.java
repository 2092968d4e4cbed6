/*
 * Tracks the current user's counter of new timeline clips and exposes it as both a number and a
 * formatted string. A single shared instance is created on first use. startSynchronization gives
 * both fields fresh values and listens to the counter node, under the current company when one is
 * set. Each value event updates both fields, and clearCounter resets them and writes zero to the
 * database.
 */
package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableField;
import android.databinding.ObservableLong;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.ui.widgets.menuItmeWithBadge.NumberUtils;

public class TimelineInvalidatorDataProvider extends CommonDataProvider {

    private static TimelineInvalidatorDataProvider instance;

    private DatabaseReference reference;


    public static TimelineInvalidatorDataProvider getInstance() {
        if(instance == null) {
            instance = new TimelineInvalidatorDataProvider();
        }

        return instance;
    }

    @Override
    public void startSynchronization() {
        if (!inSynchronization.get()) {
            // Both fields are replaced on every start, so views must bind to them after starting,
            // and before the first start both are null.
            newClipsCounterSize = new ObservableLong(0L);
            newClipsCounter = new ObservableField<>("");

            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
            this.reference = SelvoVexApp.getInstance().currentCompanie == null ? reference.child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("counters") : reference.child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("counters");

            // The listener sits on the timeline entry inside counters, and the field keeps that
            // entry for stop and clearCounter.
            this.reference = this.reference.child("timeline");
            this.reference.addValueEventListener(this.valueEventListener);

            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        if (inSynchronization.get()) {
            newClipsCounterSize = new ObservableLong();
            newClipsCounter = new ObservableField<>("");


            if (valueEventListener != null && reference != null) {
                reference.removeEventListener(valueEventListener);
            }

            inSynchronization.set(false);
        }
    }

    public ObservableField<String> newClipsCounter;
    public ObservableLong newClipsCounterSize;

    private ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // A missing node gives a null value, which leaves both fields unchanged. A stored 12
            // sets the size to 12 and the string to NumberUtils' formatting of 12.
            if (dataSnapshot.getValue() != null) {
                newClipsCounter.set(NumberUtils.formatNumber((long) dataSnapshot.getValue()));
                newClipsCounterSize.set((long) dataSnapshot.getValue());
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };

    public void clearCounter() {
        // Does nothing unless synchronized. The fields change at once, and the write of 0 then
        // comes back as a value event that sets them again.
        if(inSynchronization.get()) {
            newClipsCounter.set("0");
            newClipsCounterSize.set(0L);
            reference.setValue(0);
        }
    }
}
