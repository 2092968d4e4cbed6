package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableList;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.group.Group;
import com.selvovex.app.kotlin.repository.data.user.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the members of the current user's groups from groups/<groupId>/members (one User per
 * child) into the members list of the matching group in MyGroupsDataProvider.groups. Each request
 * is a single read that replaces the list's content; the list object itself is kept, so screens
 * holding it see the new members.
 */
public class GroupMambersDataProvider extends CommonDataProvider {

    private DatabaseReference reference;
    // Requests still waiting for their answer, so stop can detach them.
    private Map<Query, ValueEventListener> pending = new HashMap<>();

    private static GroupMambersDataProvider instance = null;

    public static GroupMambersDataProvider getInstance() {
        if (instance == null) {
            instance = new GroupMambersDataProvider();
        }
        return instance;
    }

    @Override
    public void startSynchronization() {
        if (!inSynchronization.get()) {
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            // groups, or company/<id>/groups when a company is selected.
            reference = SelvoVexApp.getInstance().currentCompanie == null ?
                    database.getReference().child("groups") :
                    database.getReference().child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("groups");
            inSynchronization.set(true);
        }
    }

    // The group with this id among the current user's groups, or null.
    private Group findGroup(String groupId) {
        if (MyGroupsDataProvider.getInstance().groups == null) {
            return null;
        }
        for (Group group : MyGroupsDataProvider.getInstance().groups) {
            if (groupId.equals(group.getId())) {
                return group;
            }
        }
        return null;
    }

    /**
     * Only while synchronizing. The members arrive later; a group that is not among the user's
     * groups when they arrive gets nothing.
     */
    public void getGroupMembers(final String groupId) {
        if (!inSynchronization.get() || groupId == null) {
            return;
        }
        final Query query = reference.child(groupId).child("members");
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                pending.remove(query);
                Group group = findGroup(groupId);
                if (group == null || group.getMembers() == null) {
                    return;
                }
                ObservableList<User> members = group.getMembers();
                members.clear();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    try {
                        // A member that fails to parse or has no id is logged or skipped.
                        User user = User.Companion.objectWrapper(child);
                        if (user != null && !TextUtils.isEmpty(user.getId())) {
                            members.add(user);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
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
            for (Map.Entry<Query, ValueEventListener> entry : pending.entrySet()) {
                entry.getKey().removeEventListener(entry.getValue());
            }
            pending.clear();
            inSynchronization.set(false);
        }
    }
}
