/*
 * Keeps a sorted observable list of one chat's clips in step with "chats/<id>/clips" in Firebase
 * Realtime Database. `newInstance` picks the chat, and `startSynchronization` creates the list,
 * ordered ascending by each clip's sort field, and attaches one child listener. Adds insert parsed
 * clips, changes update the matching element and reinsert it so its position follows any new sort
 * value, and removes delete it by id. `stopSynchronization` clears the list and detaches the
 * listener but keeps the chat.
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
import com.selvovex.app.kotlin.repository.data.Chat;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.utility.ObservableSortedList;

/**
 *
 * Singleton DataProvider of a chat's clips
 *
 * Use: ChatTimelineDataProvider.getInstance()
 *
 */
public class ChatTimelineDataProvider extends CommonDataProvider{

    /**
     * The chat whose id builds the query path; it must be set by `newInstance` before starting.
     */
    private Chat chat;
    private Query query;

    private static ChatTimelineDataProvider instance = new ChatTimelineDataProvider();

    /**
     * Recreated on every start, so bindings must read the field again after
     * `startSynchronization`.
     */
    public ObservableSortedList<Clip> clips;

    private ChildEventListener clipsAddedChildEventListener = new ChildEventListener() {

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
            Clip clip;
            try {
                clip = Clip.Companion.objectWrapper(dataSnapshot);
                // Clips with a null id are never inserted, so the id comparisons below only meet
                // them if they arrive some other way.
                if(clip.getId() != null) {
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
            // stays the same object. Entries with a null id are logged and skipped.
            Clip clip;
            try {
                clip = Clip.Companion.objectWrapper(dataSnapshot);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                return;
            }
            if(clips!=null && clips.size()>0){
                for (int i = 0; i < clips.size(); i++) {
                    try {
                        if (clips.get(i).getId().equals(clip.getId())) {
                            Clip existing = clips.get(i);
                            // The element is removed and added again because the sorted list
                            // places elements only on insert. Example: a clip whose sort changes
                            // from 5 to 1 moves ahead of a clip with sort 3.
                            clips.remove(i);
                            existing.updateObject(clip);
                            clips.add(existing);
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
            Clip clip;
            try {
                clip = Clip.Companion.objectWrapper(dataSnapshot);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                return;
            }
            if(clips!=null && clips.size()>0){
                for (int i = 0; i < clips.size(); i++) {
                    try {
                        if (clips.get(i).getId().equals(clip.getId())) {
                            // The break is needed because removal shifts the later indices; only
                            // the first clip with the matching id goes.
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
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
            // Moves are only printed, because the comparator already places clips when they are
            // added or changed.
            System.out.println("CLIP: MOVED : " + dataSnapshot);
        }
        @Override
        public void onCancelled(DatabaseError databaseError) {

            System.out.println("CLIP: ERROR : " + databaseError);
        }
    };

    public static ChatTimelineDataProvider getInstance(){
        return instance;
    }

    /**
     *
     * Sets the chat passed as parameter on the singleton.
     * If a different chat was already in use, synchronization is stopped first.
     *
     * @param chat - firebase chat we want to get data from
     */
    public void newInstance(Chat chat){
        // The first chat is simply stored. A chat with the same id is a no-op, and a different id
        // stops synchronization first. A null chat on a later call would throw at `getId()`. The
        // caller must start synchronization again afterwards.
        if(instance.chat == null){
            if(this.chat == null)
                this.chat = new Chat();
            this.chat = chat;
        } else if (!instance.chat.getId().equals(chat.getId())){
            instance.stopSynchronization();
            if(this.chat == null)
                this.chat = new Chat();
            this.chat = chat;
        }
    }

    @Override
    public void startSynchronization() {
        if(!inSynchronization.get()){
            clips = new ObservableSortedList<>(Clip.class, new ObservableSortedList.Callback<Clip>() {
                @Override
                public int compare(Clip o1, Clip o2) {
                    // Ascending by sort: a clip with sort 10 comes before one with sort 20.
                    return Long.valueOf(o1.getSort()).compareTo(Long.valueOf(o2.getSort()));
                }

                @Override
                public boolean areItemsTheSame(Clip o1, Clip o2) {
                    // Identity is the clip id, which the list uses to tell whether two entries are
                    // the same item.
                    return o1.getId().equals(o2.getId());
                }

                @Override
                public boolean areContentsTheSame(Clip o1, Clip o2) {
                    // Contents count as unchanged while `updatedat` is equal, so an edit that
                    // keeps `updatedat` is treated as no content change.
                    return o1.getUpdatedat().equals(o2.getUpdatedat());
                }

                @Override
                public void onInserted(int position, int count) {

                }
            });
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference ref = SelvoVexApp.getInstance().currentCompanie == null ?
                    database.getReference().child("chats").child(chat.getId()).child("clips") :
                    database.getReference().child("chats").child(chat.getId()).child("clips");

            query = ref.orderByChild("sort");
            query.addChildEventListener(clipsAddedChildEventListener);

            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        if(inSynchronization.get()){
            // The list is emptied in place; `chat` stays set, so starting again reads the same
            // chat.
            clips.clear();

            if (clipsAddedChildEventListener != null && query != null) {
                query.removeEventListener(clipsAddedChildEventListener);
            }
            inSynchronization.set(false);
        }
    }

}
