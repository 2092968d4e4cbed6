package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableField;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.ui.widgets.menuItmeWithBadge.NumberUtils;

/**
 * Keeps the current user's groups counter live and exposes it as formatted text for the groups
 * badge.
 */
public class GroupsMainBudgyDataProvider extends CommonDataProvider {

    public ObservableField<String> newClipsCounter;
    private DatabaseReference reference;

    private static GroupsMainBudgyDataProvider instance = null;

    public static GroupsMainBudgyDataProvider getInstance() {
        if (instance == null) {
            instance = new GroupsMainBudgyDataProvider();
        }
        return instance;
    }

    @Override
    public void startSynchronization() {
        if (!inSynchronization.get()) {
            // Shows an empty string until the first value arrives.
            newClipsCounter = new ObservableField<>("");
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            // Path is userData/<userId>/counters/groupsCount, under company/<id>/ when a company
            // is selected. A current user must be set.
            reference = SelvoVexApp.getInstance().currentCompanie == null ?
                    database.getReference().child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("counters").child("groupsCount") :
                    database.getReference().child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("counters").child("groupsCount");
            reference.addValueEventListener(valueEventListener);
            inSynchronization.set(true);
        }
    }

    private ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // A missing node leaves the previous text. Firebase returns whole numbers as Long.
            if (dataSnapshot.getValue() != null) {
                newClipsCounter.set(NumberUtils.formatNumber((Long) dataSnapshot.getValue()));
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };

    @Override
    public void stopSynchronization() {
        if (inSynchronization.get()) {
            // A new field is assigned rather than the old one cleared, so views still bound to the
            // old field keep its last text.
            newClipsCounter = new ObservableField<>("");
            if (valueEventListener != null && reference != null) {
                reference.removeEventListener(valueEventListener);
            }
            inSynchronization.set(false);
        }
    }
}
