/*
 * Keeps a live, sorted list of one group's clips. newInstance picks the group.
 * startSynchronization builds a fresh ObservableSortedList and attaches a child listener to the
 * group's clips node, which sits under company/<id> when a company is selected. The listener then
 * adds, updates in place or removes clips by id. stopSynchronization empties the list and detaches
 * the listener. The group must be set before the first start, because its id forms the database
 * path.
 */
package com.selvovex.app.dataproviders.firebase;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.kotlin.repository.data.group.Group;
import com.selvovex.app.utility.ObservableSortedList;

/**
 *
 * Singleton DataProvider of a group's clips, read from groups/<groupId>/clips ordered by sort
 *
 * Use: GroupTimelineDataProvider.getInstance()
 *
 */
public class GroupTimelineDataProvider extends CommonDataProvider {

    private Group group;
    private Query query;

    private static GroupTimelineDataProvider instance = new GroupTimelineDataProvider();

    /**
     * Stays null until the first start and is replaced with a new list on every start, so holders
     * must re-read it after starting. Stop only clears it.
     */
    public ObservableSortedList<Clip> clips;

    private ChildEventListener clipsAddedChildEventListener = new ChildEventListener() {

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
            try {
                Clip clip = Clip.Companion.objectWrapper(dataSnapshot);
                // Clips without an id are not added, since every later change and removal finds
                // its clip by id. A child that fails to parse is logged and dropped.
                if (clip.getId() != null) {
                    clips.add(clip);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
            // Updates the matching clip and re-inserts it in order; the element bound to views
            // stays the same object.
            Clip clip;
            try {
                clip = Clip.Companion.objectWrapper(dataSnapshot);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                return;
            }
            for (int i = 0; i < clips.size(); i++) {
                if (clips.get(i).getId() != null && clips.get(i).getId().equals(clip.getId())) {
                    Clip existing = clips.get(i);
                    existing.updateObject(clip);
                    // Removing and adding the clip again makes the sorted list place it by its
                    // possibly new sort value. For example, if its sort changes from 5 to 12, it
                    // moves after a clip with sort 10.
                    clips.remove(i);
                    clips.add(existing);
                    break;
                }
            }
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            Clip clip;
            try {
                clip = Clip.Companion.objectWrapper(dataSnapshot);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                return;
            }
            // Only the first clip with a matching id is removed. A removal for an id not in the
            // list changes nothing.
            for (int i = 0; i < clips.size(); i++) {
                if (clips.get(i).getId() != null && clips.get(i).getId().equals(clip.getId())) {
                    clips.remove(i);
                    break;
                }
            }
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
            // Order comes from the list's comparator, not from Firebase.
            System.out.println("GROUP CLIP: MOVED : " + dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            System.out.println("GROUP CLIP: ERROR : " + databaseError);
        }
    };

    public static GroupTimelineDataProvider getInstance() {
        return instance;
    }

    /**
     *
     * Sets the group passed as parameter on the singleton.
     * If a different group was already in use, synchronization is stopped first.
     *
     * @param group - group we want to get clips of; needs a non-null id
     */
    public void newInstance(Group group) {
        // A later call with the same id keeps the old Group object and leaves any running sync
        // alone. A different id stops sync but does not restart it, so the caller must call
        // startSynchronization again.
        if (this.group == null) {
            this.group = group;
        } else if (!this.group.getId().equals(group.getId())) {
            stopSynchronization();
            this.group = group;
        }
    }

    @Override
    public void startSynchronization() {
        if (!inSynchronization.get()) {
            // Sorted ascending by sort, like the group screen's own list; matched by id.
            clips = new ObservableSortedList<>(Clip.class, new ObservableSortedList.Callback<Clip>() {
                @Override
                public int compare(Clip o1, Clip o2) {
                    // Ascending by sort: a clip with sort 3 comes before one with sort 7.
                    return Long.valueOf(o1.getSort()).compareTo(Long.valueOf(o2.getSort()));
                }

                @Override
                public boolean areItemsTheSame(Clip o1, Clip o2) {
                    // Expects every stored clip to have an id, which onChildAdded ensures.
                    return o1.getId().equals(o2.getId());
                }

                @Override
                public boolean areContentsTheSame(Clip o1, Clip o2) {
                    // Contents count as unchanged whenever updatedat is equal, even if other
                    // fields differ.
                    return o1.getUpdatedat().equals(o2.getUpdatedat());
                }

                @Override
                public void onInserted(int position, int count) {

                }
            });
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference ref = SelvoVexApp.getInstance().currentCompanie == null ?
                    database.getReference().child("groups").child(group.getId()).child("clips") :
                    database.getReference().child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("groups").child(group.getId()).child("clips");

            // Firebase delivers the first load ascending by sort, but each clip is still placed by
            // the comparator above.
            query = ref.orderByChild("sort");
            query.addChildEventListener(clipsAddedChildEventListener);

            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        if (inSynchronization.get()) {
            // Only the clips are cleared. The group stays, so a restart syncs the same group
            // again.
            clips.clear();
            if (clipsAddedChildEventListener != null && query != null) {
                query.removeEventListener(clipsAddedChildEventListener);
            }
            inSynchronization.set(false);
        }
    }
}
