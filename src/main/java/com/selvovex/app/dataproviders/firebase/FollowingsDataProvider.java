package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableArrayList;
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

/**
 *
 * Singleton DataProvider of the users a user follows
 *
 * Use: FollowingsDataProvider.getInstance()
 *
 */
public class FollowingsDataProvider extends CommonDataProvider {

    private String key = null;
    private Query query;

    private static FollowingsDataProvider instance = new FollowingsDataProvider();

    /**
     * One entry per child of userData/<key>/followings, in the order of their usernames at the
     * first load. Replaced with a new list on each startSynchronization, so holders re-read it
     * after starting.
     */
    public ObservableArrayList<User> users;

    private ChildEventListener usersChildEventListener = new ChildEventListener() {

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
            try {
                // A child that fails to parse is logged and skipped. Users without an id are not
                // added.
                User user = User.Companion.objectWrapper(dataSnapshot);
                if (user != null && !TextUtils.isEmpty(user.getId())) {
                    users.add(user);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
            // Updates the matching user in place, so rows bound to it stay the same object.
            User user = User.Companion.objectWrapper(dataSnapshot);
            int index = indexOf(user);
            if (index >= 0) {
                users.get(index).updateObject(user);
            }
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            int index = indexOf(User.Companion.objectWrapper(dataSnapshot));
            if (index >= 0) {
                users.remove(index);
            }
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
            System.out.println("FOLLOWINGS: MOVED : " + dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            System.out.println("FOLLOWINGS: ERROR : " + databaseError);
        }
    };

    public static FollowingsDataProvider getInstance() {
        return instance;
    }

    /**
     *
     * Sets the user whose followings are listed. If a different user was already in use,
     * synchronization is stopped first. Nothing is started here.
     *
     * @param key - firebase user's ID we want to get data from
     */
    public void newInstance(String key) {
        if (this.key == null) {
            this.key = key;
        } else if (!this.key.equals(key)) {
            stopSynchronization();
            this.key = key;
        }
    }

    // Position of the user with the same id, or -1.
    private int indexOf(User user) {
        if (user == null || user.getId() == null || users == null) {
            return -1;
        }
        for (int i = 0; i < users.size(); i++) {
            if (user.getId().equals(users.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void startSynchronization() {
        // newInstance must have set the key, because it forms the database path.
        if (!inSynchronization.get()) {
            users = new ObservableArrayList<>();

            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference ref = SelvoVexApp.getInstance().currentCompanie == null ?
                    database.getReference().child("userData").child(key).child("followings") :
                    database.getReference().child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("userData").child(key).child("followings");

            query = ref.orderByChild("username");
            query.addChildEventListener(usersChildEventListener);

            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        if (inSynchronization.get()) {
            // The list is emptied but kept, so holders see zero users.
            users.clear();

            if (usersChildEventListener != null && query != null) {
                query.removeEventListener(usersChildEventListener);
            }
            inSynchronization.set(false);
        }
    }
}
