package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableArrayMap;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.group.Group;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches group details (name and the rest of the group) by group id, read from
 * groups/<groupId>/details. Each lookup is a single read, not a live listener.
 */
public class GroupNameDataProvider extends CommonDataProvider {

    /**
     * Created once and only cleared, so map callbacks added by adapters stay attached across
     * restarts.
     */
    public ObservableArrayMap<String, Group> groupsData = new ObservableArrayMap<>();

    // Lookups still waiting for their answer, so stop can detach them.
    private Map<Query, ValueEventListener> pending = new HashMap<>();

    private static GroupNameDataProvider instance = null;

    public static GroupNameDataProvider getInstance() {
        if (instance == null) {
            instance = new GroupNameDataProvider();
        }
        return instance;
    }

    @Override
    public void startSynchronization() {
        if (!inSynchronization.get()) {
            inSynchronization.set(true);
        }
    }

    // groups, or company/<id>/groups when a company is selected, read at each lookup.
    private DatabaseReference groupsReference() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        return SelvoVexApp.getInstance().currentCompanie == null ?
                database.getReference().child("groups") :
                database.getReference().child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("groups");
    }

    /**
     * Reads the group's details once and stores them in groupsData under groupId, the id asked
     * for. The result arrives later; a group without details is not stored.
     */
    public void getGroupName(final String groupId) {
        if (groupId == null) {
            return;
        }
        final Query query = groupsReference().child(groupId).child("details");
        if (pending.containsKey(query)) {
            return;
        }
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                pending.remove(query);
                try {
                    Group group = Group.Companion.objectWrapper(dataSnapshot);
                    if (group != null) {
                        groupsData.put(groupId, group);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("GroupNameDataProvider", dataSnapshot.toString());
                    Crashlytics.logException(e);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                pending.remove(query);
            }
        };
        pending.put(query, listener);
        query.addListenerForSingleValueEvent(listener);
    }

    @Override
    public void stopSynchronization() {
        if (inSynchronization.get()) {
            groupsData.clear();
            for (Map.Entry<Query, ValueEventListener> entry : pending.entrySet()) {
                entry.getKey().removeEventListener(entry.getValue());
            }
            pending.clear();
            inSynchronization.set(false);
        }
    }
}
