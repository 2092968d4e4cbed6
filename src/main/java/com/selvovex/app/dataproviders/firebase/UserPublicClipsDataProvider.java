/*
 * Mirrors one user's public clips node in the Firebase Realtime Database as a list sorted by clip
 * sort value. Each instance is built for one user id. startSynchronization creates the list and
 * attaches the child listener, whose callbacks add, update and remove clips by id.
 * stopSynchronization empties the list and detaches the listener. The node sits under the selected
 * company when one is set, otherwise under the top-level users node.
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

public class UserPublicClipsDataProvider extends CommonDataProvider {

    /**
     * A new list is created on every start, so references from before a restart go stale; null
     * until the first start.
     */
    public ObservableSortedList<Clip> clips;
    @SuppressWarnings("WeakerAccess")
    public String userID;
    /**
     * Kept from start so stop removes the listener from the same query.
     */
    private Query query;

    public UserPublicClipsDataProvider(String userId) {
        super();
        userID = userId;
    }

    @SuppressWarnings("Unchecked")
    @Override
    public void startSynchronization() {
        // Guards against attaching a second listener while already syncing.
        if (inSynchronization.get()) {
            return;
        }


        clips = new ObservableSortedList<>(Clip.class, new ObservableSortedList.Callback<Clip>() {
            @Override
            public int compare(Clip o1, Clip o2) {
                // Ascending by sort value, e.g. 10, 2, 7 are held as 2, 7, 10.
                return Long.valueOf(o1.getSort()).compareTo(Long.valueOf(o2.getSort()));
            }

            @Override
            public boolean areItemsTheSame(Clip item1, Clip item2) {
                // Clips with the same id count as the same item.
                return item1.getId().equals(item2.getId());
            }

            @Override
            public boolean areContentsTheSame(Clip oldItem, Clip newItem) {
                // Equal updatedat means contents are treated as unchanged.
                return oldItem.getUpdatedat().equals(newItem.getUpdatedat());
            }

            @Override
            public void onInserted(int position, int count) {

            }
        });


        FirebaseDatabase db = FirebaseDatabase.getInstance();
        DatabaseReference ref;
        // Path is users/{userID}/clips/public, or company/{companyId}/users/{userID}/clips/public
        // when a company is selected.
        if(SelvoVexApp.getInstance().currentCompanie == null) {
            ref = db.getReference().child("users").child(userID).child("clips"). child("public");
        } else {
            ref = db.getReference().child("company")
                    .child(SelvoVexApp.getInstance().currentCompanie.getId())
                    .child("users").child(userID).child("clips"). child("public");
        }

        query = ref.orderByChild("sort");
        // Attached before the flag is set, so the flag is true only once events can arrive.
        query.addChildEventListener(clipsAddedChildEventListener);

        inSynchronization.set(true);

    }

    @SuppressWarnings("Unchecked")
    @Override
    public void stopSynchronization() {
        if (!inSynchronization.get()) {
            return;
        }

        // Clears the items but keeps the list object, so it is empty, not null, after stop.
        clips.clear();

        if (clipsAddedChildEventListener != null && query != null) {
            query.removeEventListener(clipsAddedChildEventListener);
        }

        inSynchronization.set(false);
    }

    private ChildEventListener clipsAddedChildEventListener = new ChildEventListener() {

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            try {
                Clip clip = Clip.Companion.objectWrapper(dataSnapshot);

                // Clips without an id are skipped, since later change and remove lookups match on
                // id.
                if (clip.getId() != null) {
                    clips.add(clip);
                    // Each added clip triggers a lookup of its author id in the author-name
                    // provider.
                    AuthorsNamesDataProvider.getInstance().getUser(clip.getAuthorid());
                }
            } catch (Exception e) {
                // Any parse or list failure is logged instead of escaping the Firebase callback.
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            Clip clip = Clip.Companion.objectWrapper(dataSnapshot);
            // Linear scan by id; the first match is updated and re-inserted in order, and the scan
            // stops. An entry with a null id is logged and skipped.
            for (int i = 0; i < clips.size(); i++) {
                try {
                    if (clips.get(i).getId().equals(clip.getId())) {
                        Clip existing = clips.get(i);
                        // The entry is mutated in place, then removed by index and added again,
                        // which re-sorts it by its new sort value.
                        existing.updateObject(clip);
                        clips.remove(i);
                        clips.add(existing);
                        break;
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            Clip clip = Clip.Companion.objectWrapper(dataSnapshot);
            // Linear scan by id; only the first match is removed, and a missing id leaves the list
            // unchanged.
            for (int i = 0; i < clips.size(); i++) {
                try {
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

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            // Moves are only printed; local order follows compare on sort.
            System.out.println("CLIP: MOVED : " + dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // Cancellation is only printed; the flag and the list stay as they were.
            System.out.println("CLIP: ERROR : " + databaseError);

        }


    };


}
