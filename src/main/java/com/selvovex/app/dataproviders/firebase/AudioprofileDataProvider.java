/*
 * Keeps five observable lists of display chips in step with one user's audio profile clips in
 * Firebase Realtime Database, with one list for each category id from 1 to 5. `newInstance` must
 * set the user key first, because `startSynchronization` builds its query path from it, creates
 * fresh lists, and attaches one child listener to the clips ordered by "sort". Each add, change or
 * remove event parses the snapshot into a Clip and routes it to the list for its category, where
 * `changeClip` also moves a record whose category has changed. `stopSynchronization` empties the
 * lists, detaches the listener and forgets the key.
 */
package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableArrayList;
import android.graphics.Color;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.util.Arrays;
import com.selvovex.app.kotlin.repository.data.Clip;
import com.selvovex.app.ui.widgets.BIORecordView.Record;

/**
 *
 * Singleton DataProvider of a user's audio profile clips
 *
 * Use: AudioprofileDataProvider.getInstance()
 *
 */

public class AudioprofileDataProvider extends CommonDataProvider{

    /**
     * Firebase user id used under "users"; it is null until `newInstance` runs and is set back to
     * null by `stopSynchronization` and `clear`.
     */
    private String key = null;
    /**
     * Kept so the same query can later have its listener removed, and so `clear` can reach its
     * reference.
     */
    private Query query;
    private static AudioprofileDataProvider instance = new AudioprofileDataProvider();

    /**
     * The five lists map category ids 1 to 5 in order: Exp, Edu, Skills, Interes, Cert. Each start
     * replaces them with new objects, so bindings must read these fields again after starting.
     */
    public ObservableArrayList<Record> clipsExp;
    public ObservableArrayList<Record> clipsEdu;
    public ObservableArrayList<Record> clipsSkills;
    public ObservableArrayList<Record> clipsInteres;
    public ObservableArrayList<Record> clipsCert;

    private ChildEventListener clipsAddedChildEventListener = new ChildEventListener() {

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
            Clip clip;
            try {
                clip = Clip.Companion.objectWrapper(dataSnapshot);
                // Clips without an id are never shown, and a category id outside 1 to 5 is ignored
                // on add.
                if(clip.getId() != null) {
                    switch (clip.getCategoryid()) {
                        case 1:
                            clipsExp.add(generateRecord(clip));
                            break;
                        case 2:
                            clipsEdu.add(generateRecord(clip));
                            break;
                        case 3:
                            clipsSkills.add(generateRecord(clip));
                            break;
                        case 4:
                            clipsInteres.add(generateRecord(clip));
                            break;
                        case 5:
                            clipsCert.add(generateRecord(clip));
                            break;
                        default:
                            //Nothing...
                            break;
                    }
                }
            } catch (Exception e) {
                // A snapshot that fails to parse or route is logged and dropped, so the listener
                // keeps receiving later events.
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
            try {
                Clip clip = Clip.Companion.objectWrapper(dataSnapshot);
                switch (clip.getCategoryid()) {
                    case 1:
                        changeClip(clipsExp, clip);
                        break;
                    case 2:
                        changeClip(clipsEdu, clip);
                        break;
                    case 3:
                        changeClip(clipsSkills, clip);
                        break;
                    case 4:
                        changeClip(clipsInteres, clip);
                        break;
                    case 5:
                        changeClip(clipsCert, clip);
                        break;
                    // A category outside 1 to 5 gives a null target, so `changeClip` only removes
                    // the clip from every list.
                    default:
                        changeClip(null, clip);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            try {
                Clip clip = Clip.Companion.objectWrapper(dataSnapshot);
                switch (clip.getCategoryid()) {
                    case 1:
                        // Removal only searches the list for the category carried by the removed
                        // snapshot.
                        removeClip(clipsExp, clip);
                        break;
                    case 2:
                        removeClip(clipsEdu, clip);
                        break;
                    case 3:
                        removeClip(clipsSkills, clip);
                        break;
                    case 4:
                        removeClip(clipsInteres, clip);
                        break;
                    case 5:
                        removeClip(clipsCert, clip);
                        break;
                    default:
                        //Nothing...
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
            // Moves are only printed; list order is set only by the order in which records were
            // added.
            System.out.println("CLIP: MOVED : " + dataSnapshot);
        }
        @Override
        public void onCancelled(DatabaseError databaseError) {

            System.out.println("CLIP: ERROR : " + databaseError);
        }
    };

    public static AudioprofileDataProvider getInstance(){
        return instance;
    }

    /**
     *
     * Sets the key(key) passed as parameter on the singleton.
     * If a different key was already in use, synchronization is stopped first.
     *
     * @param key - firebase user's ID we want to get data from
     */
    public void newInstance(String key){

        // The first key is simply stored. The same key again is a no-op, so a running sync
        // continues. A different key stops the current sync first, which clears the lists and
        // detaches the listener. Synchronization does not restart here; `startSynchronization`
        // must be called again.
        if(instance.key == null){
            this.key = key;
        } else if (!instance.key.equals(key)){
            instance.stopSynchronization();
            this.key = key;
        }
    }

    /**
     * Finds the first record whose seed id equals the clip's id and updates that seed in place, so
     * the same Record object stays in the list. A record with a null seed or id throws inside the
     * try, is logged, and the search moves on.
     */
    private void updateClip(ObservableArrayList<Record> list, Clip clip) {
        if(list!=null && list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                try {
                    if (list.get(i).getSeed().getId().equals(clip.getId())) {
                        list.get(i).getSeed().updateObject(clip);
                        break;
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        }
    }

    /**
     * Uses the same id match as `updateClip`. The break after `remove` matters because removal
     * shifts the later indices, and only the first match is removed.
     */
    private void removeClip(ObservableArrayList<Record> list, Clip clip) {
        if(list!=null && list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                try {
                    if (list.get(i).getSeed().getId().equals(clip.getId())) {
                        list.remove(i);
                        break;
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        }
    }

    /**
     * Applies a changed clip. Its record is removed from every list but the one for its category
     * id, then updated in place there, or added there if it was not yet in that list. A null
     * target only removes it.
     */
    private void changeClip(ObservableArrayList<Record> target, Clip clip) {
        // Example: a clip changes from category 1 to 2. It is removed from `clipsExp`, is not
        // found in `clipsEdu`, and so a new record is added there.
        for (ObservableArrayList<Record> list : Arrays.asList(clipsExp, clipsEdu, clipsSkills, clipsInteres, clipsCert)) {
            if (list != target) {
                removeClip(list, clip);
            }
        }
        if (target == null) {
            return;
        }
        // A clip with a null id matches no record and is not added, so such a clip is only removed
        // from the other lists.
        if (containsClip(target, clip)) {
            updateClip(target, clip);
        } else if (clip.getId() != null) {
            target.add(generateRecord(clip));
        }
    }

    /**
     * Records with a null seed or seed id are skipped instead of throwing. A null clip id never
     * matches, because `equals(null)` is false.
     */
    private boolean containsClip(ObservableArrayList<Record> list, Clip clip) {
        for (Record record : list) {
            if (record.getSeed() != null && record.getSeed().getId() != null
                    && record.getSeed().getId().equals(clip.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void startSynchronization() {
        // The flag guard stops a second start from creating new lists and attaching the listener
        // twice.
        if(!inSynchronization.get()){

            clipsExp = new ObservableArrayList<>();
            clipsEdu = new ObservableArrayList<>();
            clipsSkills = new ObservableArrayList<>();
            clipsInteres = new ObservableArrayList<>();
            clipsCert = new ObservableArrayList<>();

            FirebaseDatabase database = FirebaseDatabase.getInstance();
            // The path uses the key from `newInstance`, so that method has to be called before
            // this one.
            DatabaseReference ref = database.getReference().child("users").child(key).child("clips").child("audioprofile");
            // Ordering by "sort" makes the initial `onChildAdded` calls arrive in sort order, and
            // because each record is appended, every list starts out in that order.
            query = ref.orderByChild("sort");
            query.addChildEventListener(clipsAddedChildEventListener);

            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        if(inSynchronization.get()){
            // The lists are cleared in place, so views bound to them show empty lists until the
            // next start.
            clipsExp.clear();
            clipsEdu.clear();
            clipsSkills.clear();
            clipsInteres.clear();
            clipsCert.clear();

            if (clipsAddedChildEventListener != null && query != null) {
                query.removeEventListener(clipsAddedChildEventListener);
            }
            key = null;
            inSynchronization.set(false);
        }
    }

    /**
     * Clears the local lists and deletes the whole audio profile node in the database. The
     * listener stays attached and the flag is unchanged. The lists and the query are only created
     * by `startSynchronization`, so it must have run first.
     */
    public void clear(){
        key = null;
        clipsExp.clear();
        clipsEdu.clear();
        clipsSkills.clear();
        clipsInteres.clear();
        clipsCert.clear();
        query.getRef().removeValue();
    }

    /**
     * Builds a deletable chip labelled with the clip's title and keeps the clip as its seed; the
     * seed is what every id lookup in this class matches on.
     */
    private Record generateRecord(Clip clip){
        Record record = new Record(clip.getTitle());

        record.tagTextColor = Color.parseColor("#FFFFFF"); //color of text
        record.layoutColor = Color.parseColor("#BF72B1C8");
        record.layoutColorPress = Color.parseColor("#72B1C8");
        record.setSeed(clip);
        record.radius = 20;
        record.tagTextSize = 14;
        record.layoutBorderSize = 1;
        record.layoutBorderColor = Color.parseColor("#FFFFFF");
        record.isDeletable = true;

        return record;
    }

}
