/*
 * Keeps a live, sorted list of the reply clips under one parent clip, mirrored from the database.
 * startSynchronization picks the replies node for parentId, under the current company when one is
 * set, and attaches one child listener. The listener's add, change and remove callbacks edit the
 * shared clips list, which sorts itself by each clip's sort value, highest first.
 * stopSynchronization detaches the listener and empties the list, and getById reads from that
 * list.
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
import com.selvovex.app.utility.ObservableSortedList;

public class RepliesDataProvider extends CommonDataProvider {

    /**
     * Read only when synchronization starts, so setting it while synchronized changes nothing
     * until the next stop and start.
     */
    public String parentId;

    /**
     * Order and identity rules for the list: clips are placed by sort, matched by id, and counted
     * as unchanged when their updatedat values are equal.
     */
    public ObservableSortedList<Clip> clips = new ObservableSortedList<>(Clip.class, new ObservableSortedList.Callback<Clip>() {
        @Override
        public int compare(Clip o1, Clip o2) {
            // The operands are reversed to give descending order; for example, clips with sorts 5
            // and 9 are placed with the 9 first.
            return Long.valueOf(o2.getSort()).compareTo(o1.getSort());
        }

        @Override
        public void onInserted(int position, int count) {

        }

        @Override
        public boolean areItemsTheSame(Clip item1, Clip item2) {
            return item1.getId().equals(item2.getId());
        }

        @Override
        public boolean areContentsTheSame(Clip oldItem, Clip newItem) {
            return oldItem.getUpdatedat().equals(newItem.getUpdatedat());
        }
    });
    private ChildEventListener clipsAddedChildEventListener = new ChildEventListener() {

        @Override
        public void onChildAdded(DataSnapshot s, String previousChildName) {
            Clip clip = null;
            try {
                clip = Clip.Companion.objectWrapper(s);
                // A clip without an id is dropped, and each kept clip also asks for its author's
                // name to be loaded.
                if( clip.getId() != null ) {
                    clips.add(clip);
                    AuthorsNamesDataProvider.getInstance().getUser(clip.getAuthorid());
                }


            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onChildChanged(DataSnapshot s, String previousChildName) {
            Clip clip;
            try {
                clip = Clip.Companion.objectWrapper(s);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                return;
            }
            // This is a linear scan by id, so a change for a clip that is not in the list is
            // ignored.
            if (clips != null && clips.size() > 0) {
                for (int i = 0; i < clips.size(); i++) {
                    try {
                        if (clips.get(i).getId().equals(clip.getId())) {
                            // The change goes into the stored Clip through updateObject, which is
                            // then re-inserted so the list keeps its order.
                            Clip existing = clips.get(i);
                            clips.remove(i);
                            existing.updateObject(clip);
                            clips.add(existing);
                            // The loop stops at the first match, since the removal has shifted the
                            // later indices.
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
        public void onChildRemoved(DataSnapshot s) {
            Clip clip;
            try {
                clip = Clip.Companion.objectWrapper(s);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                return;
            }
            if (clips != null && clips.size() > 0) {
                for (int i = 0; i < clips.size(); i++) {
                    try {
                        // Only the first clip with the removed id is taken out.
                        if (clips.get(i).getId().equals(clip.getId())) {
                            clips.remove(i);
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
        public void onChildMoved(DataSnapshot s, String previousChildName) {
            // Moves are only printed, and the list keeps its own order from sort.
            System.out.println("CLIP: MOVED : " + s);
        }

        @Override
        public void onCancelled(DatabaseError error) {
            System.out.println("CLIP: ERROR : " + error);
        }
    };


    private Query query;

    public RepliesDataProvider() {
    }

    public RepliesDataProvider(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public void startSynchronization() {
        // The guard keeps a second start from attaching the listener twice.
        if (!inSynchronization.get()) {
            // The list is emptied first because attaching the listener replays every existing
            // child as an add.
            clips.clear();
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
            query = SelvoVexApp.getInstance().currentCompanie == null ? reference.child("clipsReplies").child(parentId).child("children").orderByChild("sort") : reference.child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("clipsReplies").child(parentId).child("children").orderByChild("sort");
            query.addChildEventListener(clipsAddedChildEventListener);
            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        if (inSynchronization.get()) {
            clips.clear();
            if (clipsAddedChildEventListener != null && query != null) {
                query.removeEventListener(clipsAddedChildEventListener);
            }

            inSynchronization.set(false);
        }
    }

    /**
     * A linear scan that returns the first clip with the given id, or null when none matches or
     * the list is empty.
     */
    public Clip getById(String id) {
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).getId().equals(id)) {
                return clips.get(i);
            }
        }

        return null;
    }
}
