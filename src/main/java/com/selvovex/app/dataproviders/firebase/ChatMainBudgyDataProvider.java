/*
 * Mirrors the current user's chat counter ("counters/chatsCount", under the user's own "userData"
 * or the company's copy of it) into an observable display string. A persistent value listener
 * formats each new number with `NumberUtils`. `clearCounter` writes zero, and `decrementCounter`
 * lowers the value atomically through a transaction. Both writes do nothing unless synchronization
 * is running, because `reference` is set in `startSynchronization`.
 */
package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableField;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.ui.widgets.menuItmeWithBadge.NumberUtils;

public class ChatMainBudgyDataProvider extends CommonDataProvider {

    public ObservableField<String> newClipsCounter;
    private DatabaseReference reference;

    private static ChatMainBudgyDataProvider instance = null;

    public static ChatMainBudgyDataProvider getInstance(){
        if(instance == null){
            instance = new ChatMainBudgyDataProvider();
        }
        return instance;
    }

    @Override
    public void startSynchronization() {
        if(!inSynchronization.get()){
            // Starts as an empty string, so nothing is displayed until the first non-null value
            // arrives.
            newClipsCounter = new ObservableField<>("");
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            reference = SelvoVexApp.getInstance().currentCompanie == null ?
                    database.getReference().child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("counters").child("chatsCount") :
                    database.getReference().child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("counters").child("chatsCount");
            reference.addValueEventListener(valueEventListener);
            inSynchronization.set(true);
        }
    }

    private ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            if(dataSnapshot.getValue() != null){
                // The stored value is cast to Long, because Firebase returns whole numbers as
                // Long; a missing node leaves the last text in place.
                newClipsCounter.set(NumberUtils.formatNumber((Long)dataSnapshot.getValue()));
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };

    @Override
    public void stopSynchronization() {
        if(inSynchronization.get()){
            // Swaps in a new empty field instead of clearing the old one; bindings still holding
            // the old field keep its last text.
            newClipsCounter = new ObservableField<>("");
            if (valueEventListener != null && reference != null) {
                reference.removeEventListener(valueEventListener);
            }
            inSynchronization.set(false);
        }
    }

    public void clearCounter(){
        if(inSynchronization.get()){
            // Writes zero directly; the listener then reports 0 and the text updates.
            reference.setValue(0);
        }
    }

    public void decrementCounter(){
        if(inSynchronization.get()){

            // Firebase may run `doTransaction` more than once if other writes conflict. Examples:
            // 3 becomes 2, 0 stays 0 because it is clamped, and a missing value becomes 0.
            reference.runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData mutableData) {
                    Integer i;
                    if (mutableData.getValue() == null) {
                        i = 0;
                    } else {
                        i = mutableData.getValue(Integer.class) - 1;
                        i = i < 0 ? 0 : i;
                    }
                    mutableData.setValue(i);
                    return Transaction.success(mutableData);
                }

                @Override
                public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {

                }
            });

        }
    }
}
