/*
 * Watches one counter node live and publishes the total of new group clips in two forms: formatted
 * text for display and the raw number. startSynchronization creates fresh observables and attaches
 * a value listener. stopSynchronization swaps in fresh empty observables and detaches that
 * listener. Holders must re-read both fields after every start or stop, because the objects are
 * replaced.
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

/**
 * Shared watcher for the count of new clips in the current user's groups, read from
 * userData/<user>/counters/GroupsNewClipsCounter, kept both as formatted text and as a number.
 * The node holds one count per group id; the total is their sum (a plain number is taken as is).
 */
public class GroupTimelineInvalidatorDataProvider extends CommonDataProvider {

    private static GroupTimelineInvalidatorDataProvider instance;

    private DatabaseReference reference;

    /**
     * Null until the first start. After a start it holds an empty string until the first value
     * arrives.
     */
    public ObservableField<String> newClipsCounter;
    public ObservableLong newClipsCounterSize;

    public static GroupTimelineInvalidatorDataProvider getInstance() {
        if (instance == null) {
            instance = new GroupTimelineInvalidatorDataProvider();
        }
        return instance;
    }

    @Override
    public void startSynchronization() {
        if (!inSynchronization.get()) {
            newClipsCounterSize = new ObservableLong(0L);
            newClipsCounter = new ObservableField<>("");

            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
            // Needs currentUser to be set.
            this.reference = SelvoVexApp.getInstance().currentCompanie == null ? reference.child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("counters") : reference.child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("counters");

            this.reference = this.reference.child("GroupsNewClipsCounter");
            // The final location is kept in the field so that stop detaches the listener from the
            // same reference.
            this.reference.addValueEventListener(this.valueEventListener);

            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        if (inSynchronization.get()) {
            // After stop, the number reads 0 and the text is empty. Views still bound to the old
            // objects keep showing the last values.
            newClipsCounterSize = new ObservableLong();
            newClipsCounter = new ObservableField<>("");

            if (valueEventListener != null && reference != null) {
                reference.removeEventListener(valueEventListener);
            }

            inSynchronization.set(false);
        }
    }

    private ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // An absent node leaves both counters unchanged. Whole numbers arrive as Long.
            Object value = dataSnapshot.getValue();
            if (value == null) {
                return;
            }
            long total = 0;
            // A plain number such as 7 gives 7. For a node like {g1: 2, g2: 3}, the loop sums the
            // children to 5. Children that are not whole numbers, such as nested objects, are
            // skipped.
            if (value instanceof Long) {
                total = (Long) value;
            } else {
                for (DataSnapshot group : dataSnapshot.getChildren()) {
                    if (group.getValue() instanceof Long) {
                        total += (Long) group.getValue();
                    }
                }
            }
            newClipsCounter.set(NumberUtils.formatNumber(total));
            newClipsCounterSize.set(total);
        }

        // A cancelled or denied read leaves both counters at their last values.
        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };
}
