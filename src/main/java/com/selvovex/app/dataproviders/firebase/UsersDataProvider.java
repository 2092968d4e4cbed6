/*
 * Keeps a single shared list of users read from the Firebase Realtime Database users node,
 * top-level or under the selected company, sorted by username. startSynchronization builds the
 * list and attaches the child listener. stopSynchronization empties the list and detaches the
 * listener. Only added children change the list, while changes, removals and moves are printed. So
 * during one sync session entries are added but never updated or dropped.
 */
package com.selvovex.app.dataproviders.firebase;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.user.User;
import com.selvovex.app.utility.ObservableSortedList;

public class UsersDataProvider extends CommonDataProvider {

    /**
     * Replaced on each start; null until the first start.
     */
    public ObservableSortedList<User> users;
    private Query query;

    /**
     * Lazily creates the shared instance; it is not started here.
     */
    public static UsersDataProvider getInstance() {
        if(instance == null) {
            instance = new UsersDataProvider();
        }
        return instance;
    }

    private static UsersDataProvider instance;

    @SuppressWarnings("Unchecked")
    @Override
    public void startSynchronization() {
        // Skips a second start so the listener is attached only once.
        if (inSynchronization.get()) {
            return;
        }

        users = new ObservableSortedList<>(User.class, new ObservableSortedList.Callback<User>() {

            @Override
            public int compare(User o1, User o2) {
                // String.compareTo is case-sensitive, so "Zed" sorts before "adam".
                return o1.getUsername().compareTo(o2.getUsername());
            }

            @Override
            public boolean areItemsTheSame(User item1, User item2) {
                // Users with the same id count as the same item.
                return item1.getId().equals(item2.getId());
            }

            @Override
            public boolean areContentsTheSame(User oldItem, User newItem) {
                // Matching updatedat means contents are treated as unchanged.
                return oldItem.getUpdatedat().equals(newItem.getUpdatedat());
            }

            @Override
            public void onInserted(int position, int count) {

            }
        });


        FirebaseDatabase db = FirebaseDatabase.getInstance();

        DatabaseReference ref;
        if (SelvoVexApp.getInstance().currentCompanie == null) {
            // Without a company, users are read from the root users node; with one, from
            // company/{companyId}/users.
            ref = db.getReference();
        } else {
            ref = db.getReference().child("company")
                    .child(SelvoVexApp.getInstance().currentCompanie.getId());
        }
        // The server orders by a username child of each user node, while the stored user is parsed
        // from its details child and sorted locally by compare.
        query = ref.child("users").orderByChild("username");
        query.addChildEventListener(clipsAddedChildEventListener);

        inSynchronization.set(true);
    }

    @SuppressWarnings("Unchecked")
    @Override
    public void stopSynchronization() {
        if (!inSynchronization.get()) {
            return;
        }
        // Items are cleared but the list object stays, so it is empty rather than null after stop.
        users.clear();

        if (clipsAddedChildEventListener != null && query != null) {
            query.removeEventListener(clipsAddedChildEventListener);
        }

        inSynchronization.set(false);
    }

    private ChildEventListener clipsAddedChildEventListener = new ChildEventListener() {

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            try {
                // Each user node's fields are read from its details child.
                User user = User.Companion.objectWrapper(dataSnapshot.child("details"));
                // Users with a null or empty id or username are skipped, which also keeps compare
                // from seeing a null username.
                if (!(TextUtils.isEmpty(user.getId()) || TextUtils.isEmpty(user.getUsername()))) {
                    users.add(user);
                }
            } catch (Exception e) {
                // Parse or list failures are logged rather than thrown from the callback.
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            // Updated user data is only printed, and the list keeps the old entry.
            System.out.println("USERDATA: CHANGED : " + dataSnapshot);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            System.out.println("USERDATA: REMOVED : " + dataSnapshot);
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            System.out.println("USERDATA: MOVED : " + dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            System.out.println("USERDATA: ERROR : " + databaseError);

        }


    };


}
