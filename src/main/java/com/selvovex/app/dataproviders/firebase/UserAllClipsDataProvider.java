/*
 * Keeps an in-memory list of every clip under one user's "all" clips node in the Firebase Realtime
 * Database, sorted by each clip's sort value. A single shared instance is bound to one user id.
 * startSynchronization builds a fresh sorted list and attaches the child listener, whose add,
 * change and remove callbacks edit that list. stopSynchronization clears the list and detaches the
 * listener. When a company is selected in the app, the node is read from under that company
 * instead of the top-level users node.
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

public class UserAllClipsDataProvider extends CommonDataProvider {

    /**
     * Replaced with a new list on each start, so a reference taken before a restart no longer
     * receives updates; null until the first start.
     */
    public ObservableSortedList<Clip> clips;

    @SuppressWarnings("WeakerAccess")
    public String userID;
    /**
     * Set on start and kept so that stop can detach the listener from the same query.
     */
    private Query query;

    public UserAllClipsDataProvider(String userId) {
        super();
        userID = userId;
    }

    /**
     * A call with another user id than the current instance's stops that instance and makes a new
     * one for that user.
     */
    public static UserAllClipsDataProvider getInstance(String userId) {
        // A null userId with an existing instance fails equals, so a new instance is made. The
        // returned instance is not started here; callers still need startSynchronization.
        if(instance == null || !instance.userID.equals(userId)) {
            if (instance != null) {
                // Stopping first detaches the old listener, so the replaced instance stops editing
                // its list.
                instance.stopSynchronization();
            }
            instance = new UserAllClipsDataProvider(userId);
        }
        return instance;
    }

    private static UserAllClipsDataProvider instance;

    @SuppressWarnings("Unchecked")
    @Override
    public void startSynchronization() {
        // Repeated starts are no-ops, so the listener is never attached twice.
        if (inSynchronization.get()) {
            return;
        }

        clips = new ObservableSortedList<>(Clip.class, new ObservableSortedList.Callback<Clip>() {
            @Override
            public int compare(Clip o1, Clip o2) {
                // Ascending by sort: clips with sort 3, 1, 2 are kept as 1, 2, 3.
                return Long.valueOf(o1.getSort()).compareTo(Long.valueOf(o2.getSort()));
            }

            @Override
            public boolean areItemsTheSame(Clip item1, Clip item2) {
                // Identity is the clip id; entries with equal ids are treated as the same item.
                return item1.getId().equals(item2.getId());
            }

            @Override
            public boolean areContentsTheSame(Clip oldItem, Clip newItem) {
                // Contents count as unchanged while updatedat matches, even if other fields
                // differ.
                return oldItem.getUpdatedat().equals(newItem.getUpdatedat());
            }

            @Override
            public void onInserted(int position, int count) {

            }
        });


        FirebaseDatabase db = FirebaseDatabase.getInstance();

        DatabaseReference ref;

        // With no company selected the path is users/{userID}/clips/all, otherwise
        // company/{companyId}/users/{userID}/clips/all.
        if(SelvoVexApp.getInstance().currentCompanie == null) {
            ref = db.getReference().child("users").child(userID).child("clips").child("all");
        } else {
            ref = db.getReference().child("company")
                    .child(SelvoVexApp.getInstance().currentCompanie.getId())
                    .child("users").child(userID)
                    .child("clips").child("all");

        }
        // Firebase delivers children in sort order, and the local list orders by the same value
        // through compare.
        query = ref.orderByChild("sort");

        query.addChildEventListener(clipsAddedChildEventListener);

        // Set only after the listener is attached.
        inSynchronization.set(true);
    }

    @SuppressWarnings("Unchecked")
    @Override
    public void stopSynchronization() {
        if (!inSynchronization.get()) {
            return;
        }
        // Emptied before the listener is removed; the list object itself stays, so observers see
        // it go empty rather than null.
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
                // Parse failures, and a null clips list, land in the catch and are logged rather
                // than thrown out of the Firebase callback.
                Clip clip = Clip.Companion.objectWrapper(dataSnapshot);

                // Entries whose id did not parse are dropped, since matching in the change and
                // remove callbacks relies on the id.
                if (clip.getId() != null) {
                    clips.add(clip);
                    // Each added clip triggers a request for its author id in the author-name
                    // provider.
                    AuthorsNamesDataProvider.getInstance().getUser(clip.getAuthorid());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            // Finds the clip by id, updates it and re-inserts it in order. An entry with a null id
            // is logged and the scan moves on.
            Clip clip = Clip.Companion.objectWrapper(dataSnapshot);

            if(clips != null && clips.size() > 0) {
                for (int i = 0; i < clips.size(); i++) {
                    try {
                        if (clips.get(i).getId().equals(clip.getId())) {
                            Clip existing = clips.get(i);
                            // Removed before updating, then added back, so the sorted list places
                            // the clip by its new sort value: a clip moving from sort 5 to 1 ends
                            // up ahead of one at sort 2.
                            clips.remove(i);
                            existing.updateObject(clip);
                            clips.add(existing);
                            // Stops at the first match; later entries with the same id are not
                            // touched.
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
            // Only the id of the parsed snapshot is used to find the entry.
            Clip clip = Clip.Companion.objectWrapper(dataSnapshot);
            if(clips != null && clips.size() > 0) {
                for (int i = 0; i < clips.size(); i++) {
                    try {
                        // No match leaves the list unchanged.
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
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            // Position changes are only printed; order is kept locally by compare on the sort
            // value instead.
            System.out.println("CLIP: MOVED : " + dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // A cancelled query is only printed; the sync flag and the list are left as they were.
            System.out.println("CLIP: ERROR : " + databaseError);

        }


    };


}
