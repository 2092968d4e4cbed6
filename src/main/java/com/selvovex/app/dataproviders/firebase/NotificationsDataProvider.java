/*
 * Keeps the current user's notifications, read from the notifications node ordered by sort and
 * nested under company/<id> when a company is selected, in an ObservableSortedList that orders
 * entries by their sort value. Each added notification also triggers a lookup of its user through
 * AuthorsNamesDataProvider. Changes update entries with a matching id in place, and removals
 * delete a match. startSynchronization builds the list and attaches the listener, so notifications
 * is null before the first start. stopSynchronization clears the list and detaches the listener.
 */
package com.selvovex.app.dataproviders.firebase;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.Notification;
import com.selvovex.app.utility.ObservableSortedList;

public class NotificationsDataProvider extends CommonDataProvider {
    private static NotificationsDataProvider instance;
    /**
     * Ordered by the compare callback given in startSynchronization rather than by insertion
     * order.
     */
    public ObservableSortedList<Notification> notifications;

    private Query query;

    private ChildEventListener clipsAddedChildEventListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            try {
                Notification clip = Notification.objectWrapper(dataSnapshot);

                // The sorted list places the notification by its sort value, and the user lookup
                // follows; an exception from either is logged.
                notifications.add(clip);
                AuthorsNamesDataProvider.getInstance().getUser(clip.getUserid());

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            System.out.println("Notification: CHANGED : " + dataSnapshot);
            try {
                Notification clip = Notification.objectWrapper(dataSnapshot);

                // Every entry whose id compares equal with == is updated, and the scan does not
                // stop at the first match.
                for (int i = 0; i < notifications.size(); i++) {
                    if (notifications.get(i).getId() == clip.getId()) {
                        notifications.get(i).updateObject(clip);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            System.out.println("Notification: REMOVED : " + dataSnapshot);
            try {
                Notification clip = Notification.objectWrapper(dataSnapshot);
                // The parsed notification is first passed to the list's remove, then the loop
                // removes the first entry with a matching id and returns.
                notifications.remove(clip);

                for (int i = 0; i < notifications.size(); i++) {
                    if (notifications.get(i).getId() == clip.getId()) {
                        notifications.remove(i);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            System.out.println("Notification: MOVED : " + dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            System.out.println("Notification: ERROR : " + databaseError);
        }
    };

    public static NotificationsDataProvider getInstance() {
        if (instance == null) {
            instance = new NotificationsDataProvider();
        }
        return instance;
    }


    @Override
    public void startSynchronization() {
        if (!inSynchronization.get()) {
            // The callback orders by sort value, and it treats two items as the same, and as
            // having the same contents, whenever their ids match. onInserted does nothing.
            notifications = new ObservableSortedList<>(Notification.class, new ObservableSortedList.Callback<Notification>() {
                @Override
                public void onInserted(int position, int count) {
                }

                @Override
                public int compare(Notification e, Notification e2) {
                    // Long.valueOf boxes the first sort value so compareTo can be used, e.g. sort
                    // values 5 and 9 give a negative result, which places 5 first.
                    return Long.valueOf(e.getSort()).compareTo(e2.getSort());
                }

                @Override
                public boolean areItemsTheSame(Notification item1, Notification item2) {
                    return item1.getId() == item2.getId();
                }

                @Override
                public boolean areContentsTheSame(Notification item1, Notification item2) {
                    // Because contents are compared by id only, an entry counts as unchanged as
                    // long as its id is the same.
                    return item1.getId() == item2.getId();
                }
            });

            FirebaseDatabase database = FirebaseDatabase.getInstance();

            if (SelvoVexApp.getInstance().currentCompanie == null) {
                query = database.getReference().child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("notifications");
            }else{
                query = database.getReference().child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("notifications");
            }

            // Server-side ordering only affects delivery order; the list's own compare decides
            // final positions.
            query = query.orderByChild("sort");
            query.addChildEventListener(clipsAddedChildEventListener);
            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        if (inSynchronization.get()) {
            // The list is cleared rather than replaced, so bound views empty immediately.
            notifications.clear();

            if (clipsAddedChildEventListener != null && query != null) {
                query.removeEventListener(clipsAddedChildEventListener);
            }

            inSynchronization.set(false);
        }
    }
}
