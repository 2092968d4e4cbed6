/*
 * Mirrors the current user's chats node, ordered by each child's updatedat value, into an
 * observable list of Chat objects, nested under company/<id> when a company is selected. Each chat
 * is read from its details child, falling back to the child node itself. On add, the chat gets the
 * other participant as its member, taken from AuthorsNamesDataProvider's cache or from a
 * placeholder user that holds only the id. Changes update the matching chat in place and removals
 * drop it, both matched by chat id. startSynchronization must run before chats is read, and the
 * inherited inSynchronization flag makes repeated start or stop calls no-ops.
 */
package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableArrayList;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.Chat;
import com.selvovex.app.kotlin.repository.data.user.User;

public class MyChatsDataProvider extends CommonDataProvider {
    private static MyChatsDataProvider instance;
    /**
     * Recreated on every start, so bindings to an earlier list stop receiving updates after a
     * restart.
     */
    public ObservableArrayList<Chat> chats;

    private Query query;

    /**
     * One listener object is reused across restarts so stopSynchronization can remove exactly the
     * instance that was added.
     */
    private ChildEventListener clipsAddedChildEventListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            try {
                // A chat's fields may sit under a details child or directly on the chat node, and
                // the details form is tried first.
                Chat chat = Chat.Companion.objectWrapper(dataSnapshot.child("details"));

                if(chat == null){
                    chat  = Chat.Companion.objectWrapper(dataSnapshot);
                }

                // Chats that parse to nothing or have no id are skipped, since later changes and
                // removals are matched by id.
                if(chat == null || chat.getId() == null){
                    return;
                }

                User member = null;

                // The member is whichever participant is not the current user, e.g. userid1=u1,
                // userid2=u2 and current user u1 give member u2. A null userid1 throws here, and
                // the catch below logs it and skips the chat.
                if(chat.getUserid1().equals(SelvoVexApp.getInstance().currentUser.user.getId())) {
                    // A user lookup is requested before the cache is checked. If the user is not
                    // cached at that point, a placeholder holding only the id is used so the chat
                    // is listed at once.
                    AuthorsNamesDataProvider.getInstance().getUser(chat.getUserid2());

                    if (!AuthorsNamesDataProvider.getInstance().usersData.containsKey(chat.getUserid2())) {
                        member = new User();
                        member.setId(chat.getUserid2());
                    } else {
                        member = AuthorsNamesDataProvider.getInstance().usersData.get(chat.getUserid2());
                    }

                }else{
                    AuthorsNamesDataProvider.getInstance().getUser(chat.getUserid1());

                    if (!AuthorsNamesDataProvider.getInstance().usersData.containsKey(chat.getUserid1())) {
                        member = new User();
                        member.setId(chat.getUserid1());
                    } else {
                        member = AuthorsNamesDataProvider.getInstance().usersData.get(chat.getUserid1());
                    }
                }

                // The member is set on the chat before it enters the list, so observers of the
                // list never see the chat without it.
                chat.getMember().set(member);

                chats.add(chat);
            } catch (Exception e) {
                e.printStackTrace();
                // The raw snapshot is logged with the exception to show which payload failed.
                Crashlytics.log(Log.ERROR, "CHAT ERROR", "Body:\n" + dataSnapshot);
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            try {
                // Changes are read from the "details" child, with the same fallback to the snapshot
                // itself as in onChildAdded.
                Chat chat = Chat.Companion.objectWrapper(dataSnapshot.child("details"));

                if(chat == null){
                    chat  = Chat.Companion.objectWrapper(dataSnapshot);
                }

            // Only the first chat with the same id is updated in place, and ids not in the list
            // are ignored rather than added. A NullPointerException in the comparison is logged,
            // and the scan continues.
            if (chats != null && chats.size() > 0) {
                for (int i = 0; i < chats.size(); i++) {
                    try {
                        if (chats.get(i).getId().equals(chat.getId())) {
                            chats.get(i).updateObject(chat);
                            break;
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                }
            }

            }catch (Exception e){
                Crashlytics.logException(e);
                Crashlytics.log(Log.ERROR, "CHAT ERROR, onChange", "Body:\n" + dataSnapshot + "\n\nError:\n");
                e.printStackTrace();
            }
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            // The removed chat is identified the same way as on add: details child first, then the
            // node itself.
            Chat chat = Chat.Companion.objectWrapper(dataSnapshot.child("details"));

            if(chat == null){
                chat  = Chat.Companion.objectWrapper(dataSnapshot);
            }

            if (chats != null && chats.size() > 0) {
                for (int i = 0; i < chats.size(); i++) {
                    try {
                        System.out.println("TO DELETE: " + chat.getId());
                        System.out.println("CURRENT: " + chats.get(i).getId());

                        // The loop breaks right after removing by index, so no element is skipped
                        // after the shift.
                        if (chats.get(i).getId().equals(chat.getId())) {
                            chats.remove(i);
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
            // Moves are only printed, so the list keeps the order in which chats were added.
            System.out.println("CLIP: MOVED : " + dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            System.out.println("CLIP: ERROR : " + databaseError);
        }
    };

    public static MyChatsDataProvider getInstance() {
        if (instance == null) {
            instance = new MyChatsDataProvider();
        }
        return instance;
    }


    @Override
    public void startSynchronization() {
        if (!inSynchronization.get()) {
            chats = new ObservableArrayList<>();

            FirebaseDatabase database = FirebaseDatabase.getInstance();

            if (SelvoVexApp.getInstance().currentCompanie == null) {
                // The personal path is userData/<userId>/chats, and the company path nests the
                // same layout under company/<companyId>.
                query = database.getReference().child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("chats");
            }else{
                query = database.getReference().child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("userData").child(SelvoVexApp.getInstance().currentUser.user.getId()).child("chats");
            }

            // Ordering by updatedat sets the order in which existing chats arrive through
            // onChildAdded. Because each chat is appended, the list starts in ascending updatedat
            // order.
            query = query.orderByChild("updatedat");
            query.addChildEventListener(clipsAddedChildEventListener);
            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        if (inSynchronization.get()) {
            // The list is cleared rather than replaced, so bound views empty immediately.
            chats.clear();

            if (clipsAddedChildEventListener != null && query != null) {
                query.removeEventListener(clipsAddedChildEventListener);
            }

            inSynchronization.set(false);
        }
    }
}
