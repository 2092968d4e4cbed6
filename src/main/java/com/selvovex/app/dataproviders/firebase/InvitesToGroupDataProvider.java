/*
 * Keeps an observable list of the current user's group invites in step with the invites/groups
 * node under that user's data in the Firebase Realtime Database, nested under company/<id> when a
 * company is selected. startSynchronization builds a fresh list, resolves the path and attaches
 * one child listener. The listener then appends, updates or drops invites as children are added,
 * changed or removed, matching entries by group id. stopSynchronization empties the list and
 * detaches the listener. The inherited inSynchronization flag turns repeated start or stop calls
 * into no-ops, and groupsData stays null until the first start.
 */
package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableArrayList;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.group.InviteToGroup;

public class InvitesToGroupDataProvider extends CommonDataProvider {
    private static InvitesToGroupDataProvider instance;
    /**
     * Replaced with a new list on every start and cleared on stop, so anything bound to an earlier
     * list sees no updates after a restart.
     */
    public ObservableArrayList<InviteToGroup> groupsData;

    /**
     * Kept so stopSynchronization detaches the listener from the same query it was attached to.
     */
    private Query query;

    /**
     * One listener object is reused across every start/stop cycle, because removeEventListener
     * needs the same instance that was added.
     */
    private ChildEventListener clipsAddedChildEventListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            try {
                // Any exception from parsing or from the group-name request is logged, and the
                // child is skipped.
                InviteToGroup clip = InviteToGroup.Companion.objectWrapper(dataSnapshot);

                // Invites without a group id are not listed, since later changes and removals are
                // matched by group id.
                if (clip.getGroupid() != null) {
                    groupsData.add(clip);
                    // Asks GroupNameDataProvider for the invited group's name each time an invite
                    // is listed.
                    GroupNameDataProvider.getInstance().getGroupName(clip.getGroupid());
                }

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            InviteToGroup chat;
            try {
                chat = InviteToGroup.Companion.objectWrapper(dataSnapshot);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                // A snapshot that cannot be parsed leaves the list unchanged.
                return;
            }

            if (groupsData != null && groupsData.size() > 0) {
                for (int i = 0; i < groupsData.size(); i++) {
                    try {
                        // Only the first entry with the same group id is updated in place, and
                        // unknown ids are ignored rather than added. A NullPointerException during
                        // the comparison is logged, and the scan moves on to the next entry.
                        if (groupsData.get(i).getGroupid().equals(chat.getGroupid())) {
                            groupsData.get(i).updateObject(chat);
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
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            InviteToGroup chat;
            try {
                chat = InviteToGroup.Companion.objectWrapper(dataSnapshot);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                return;
            }

            if (groupsData != null && groupsData.size() > 0) {
                for (int i = 0; i < groupsData.size(); i++) {
                    try {
                        if (groupsData.get(i).getGroupid().equals(chat.getGroupid())) {
                            // The loop breaks right after removing by index, so the element
                            // shifted into slot i is never examined.
                            groupsData.remove(i);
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
            // Moves are only printed, and the list keeps its arrival order.
            System.out.println("CLIP: MOVED : " + dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            System.out.println("CLIP: ERROR : " + databaseError);
        }
    };
    DatabaseReference reference;

    public static InvitesToGroupDataProvider getInstance() {
        if (instance == null) {
            instance = new InvitesToGroupDataProvider();
        }
        return instance;
    }


    @Override
    public void startSynchronization() {
        if (!inSynchronization.get()) {
            // A fresh list on each start, so invites from an earlier user or company are not
            // carried over.
            groupsData = new ObservableArrayList<>();

            FirebaseDatabase database = FirebaseDatabase.getInstance();

            // With no company selected, the personal userData branch is used; otherwise the same
            // layout nested under the company id, e.g. company c1 and user u1 give
            // company/c1/userData/u1.
            if (SelvoVexApp.getInstance().currentCompanie == null) {
                reference = database.getReference().child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId());
            }else{
                reference = database.getReference().child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId());
            }

            // Once attached, the listener fires onChildAdded for each invite already present, then
            // for later additions.
            query = reference.child("invites").child("groups");
            query.addChildEventListener(clipsAddedChildEventListener);
            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        if (inSynchronization.get()) {
            // The list is cleared rather than replaced, so bound views see it emptied; the next
            // start swaps in a new list anyway.
            groupsData.clear();

            if (clipsAddedChildEventListener != null && query != null) {
                query.removeEventListener(clipsAddedChildEventListener);
            }

            inSynchronization.set(false);
        }
    }
}
