/*
 * Shows a number stored at badgeNumber/<userId> (nested under company/<id> when a company is
 * selected) as a formatted string for data binding. startSynchronization creates the field and
 * attaches a value listener that reformats the field through NumberUtils on every change.
 * stopSynchronization swaps in a fresh empty field and detaches the listener. clearCounter writes
 * zero back to the same location while synchronization is on, and the listener then reports that
 * zero as the new value.
 */
package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableField;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.ui.widgets.menuItmeWithBadge.NumberUtils;

public class NotificationsMainBudgyDataProvider extends CommonDataProvider{
    private static NotificationsMainBudgyDataProvider instance;
    /**
     * Replaced on every start and stop, so bindings must re-read this field afterwards.
     */
    public ObservableField<String> newClipsCounter;
    private DatabaseReference reference;

    private ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot.getValue() != null) {
                // The value is cast to Long, which is how the database returns whole numbers; a
                // missing node leaves the last shown text in place.
                newClipsCounter.set(NumberUtils.formatNumber((Long) dataSnapshot.getValue()));
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };

    public static NotificationsMainBudgyDataProvider getInstance() {
        if (instance == null) {
            instance = new NotificationsMainBudgyDataProvider();
        }
        return instance;
    }

    @Override
    public void startSynchronization() {
        if (!inSynchronization.get()) {
            // Starts empty so nothing is shown before the first value arrives.
            newClipsCounter = new ObservableField<>("");

            FirebaseDatabase database = FirebaseDatabase.getInstance();

            if (SelvoVexApp.getInstance().currentCompanie == null) {
                this.reference = database
                        .getReference()
                        .child("badgeNumber")
                        .child(SelvoVexApp.getInstance().currentUser.user.getId());
            }else{
                this.reference = database
                        .getReference()
                        .child("company")
                        .child(SelvoVexApp.getInstance().currentCompanie.getId())
                        .child("badgeNumber")
                        .child(SelvoVexApp.getInstance().currentUser.user.getId());
            }

            this.reference.addValueEventListener(valueEventListener);
            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        if (inSynchronization.get()) {
            // A new field rather than set(""), so observers of the old field keep its last text.
            newClipsCounter = new ObservableField<>("");

            if (valueEventListener != null && this.reference != null) {
                this.reference.removeEventListener(valueEventListener);
            }

            inSynchronization.set(false);
        }
    }

    public void clearCounter(){
        if(inSynchronization.get()) {
            // Does nothing unless start has set up the reference. Writing 0 fires onDataChange,
            // which passes 0 to the formatter.
            this.reference.setValue(0);
        }
    }
}
