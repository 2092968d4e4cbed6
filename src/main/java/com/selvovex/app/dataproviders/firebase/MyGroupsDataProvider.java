/*
 * Tracks the groups listed under the current user's groups node, ordered by sortOrder, as an
 * observable list, nested under company/<id> when a company is selected. A group is shown only if
 * it has an id and either the user's membership status is "accepted" or the user owns it.
 * onChildChanged re-checks that rule, so a group can appear, be updated in place or disappear as
 * its status changes. Every group delivered on add is also recorded in map, and its name is
 * requested from GroupNameDataProvider whether or not it is shown. startSynchronization must run
 * before groups or map is read.
 */
package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableArrayList;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.group.Group;

import java.util.HashMap;

public class MyGroupsDataProvider extends CommonDataProvider {
    private static MyGroupsDataProvider instance;
    /**
     * Holds only the groups that pass the listing rule, in arrival order; recreated on each start.
     */
    public ObservableArrayList<Group> groups;
    private Query query;
    /**
     * Keyed and valued by group id for every child seen in onChildAdded, including groups not
     * shown. It is replaced on start, not cleared on stop.
     */
    public HashMap<String,String> map;


    private ChildEventListener clipsAddedChildEventListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            try {
                Group groupData = Group.Companion.objectWrapper(dataSnapshot);

                // A group is listed only if it has an id and its member status is "accepted" or
                // the user owns it. A null member status falls through to the owner check.
                if (groupData.getId() != null && ("accepted".equals(groupData.getMemberStatus()) || groupData.getOwnerid().equals(SelvoVexApp.getInstance().currentUser.user.getId()))) {
                    groups.add(groupData);
                }
                // Recorded even when the group was filtered out above, so map covers every
                // delivered child, not only the listed ones.
                map.put(groupData.getId(),groupData.getId());

                // The name is requested for every added group, listed or not.
                GroupNameDataProvider.getInstance().getGroupName(groupData.getId());

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            Group group = Group.Companion.objectWrapper(dataSnapshot);
            // Same rule as onChildAdded, but equals is called on the current user's id, so a null
            // owner id counts as not owned instead of throwing.
            boolean listed = group.getId() != null && ("accepted".equals(group.getMemberStatus()) || SelvoVexApp.getInstance().currentUser.user.getId().equals(group.getOwnerid()));

            if (groups != null) {
                boolean found = false;
                // Finds the entry by id: listed groups are updated in place and unlisted ones
                // removed. E.g. a group not yet in the list whose status changes to "accepted" is
                // not found, is listed, and so is appended below.
                for (int i = 0; i < groups.size(); i++) {
                    try {
                        if (groups.get(i).getId().equals(group.getId())) {
                            found = true;
                            if (listed) {
                                groups.get(i).updateObject(group);
                            } else {
                                groups.remove(i);
                            }
                            break;
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                }
                // Covers groups that were filtered out on add and now qualify.
                if (!found && listed) {
                    groups.add(group);
                }
            }
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            Group group = Group.Companion.objectWrapper(dataSnapshot);

            if (groups != null && groups.size() > 0) {
                for (int i = 0; i < groups.size(); i++) {
                    try {
                        // Removal is by id only; a group that was never listed finds no match and
                        // nothing happens.
                        if (groups.get(i).getId().equals(group.getId())) {
                            // The loop breaks right after removing by index, so no shifted element
                            // is skipped.
                            groups.remove(i);
                            break;
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            }
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            System.out.println("CLIP: MOVED : " + dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            System.out.println("CLIP: ERROR : " + databaseError);
        }
    };


    public static MyGroupsDataProvider getInstance() {
        if (instance == null) {
            instance = new MyGroupsDataProvider();
        }
        return instance;
    }


    @Override
    public void startSynchronization() {
        if (!inSynchronization.get()) {
            groups = new ObservableArrayList<>();
            map = new HashMap<>();

            FirebaseDatabase database = FirebaseDatabase.getInstance();

            if (SelvoVexApp.getInstance().currentCompanie == null) {
                query = database.getReference().child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("groups");
            }else{
                query = database.getReference().child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("groups");
            }

            // Sorting by sortOrder only sets the initial delivery order. Groups added or
            // re-qualified later are appended at the end.
            query = query.orderByChild("sortOrder");
            query.addChildEventListener(clipsAddedChildEventListener);
            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        if (inSynchronization.get()) {
            // Only groups is cleared here; map keeps its entries until the next start replaces it.
            groups.clear();

            if (clipsAddedChildEventListener != null && query != null) {
                query.removeEventListener(clipsAddedChildEventListener);
            }

            inSynchronization.set(false);
        }
    }
}
