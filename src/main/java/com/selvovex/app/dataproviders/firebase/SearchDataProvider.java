/*
 * Holds the current user's search results, read from the database as one block and kept in an
 * observable list. A single shared instance is created on first use. startSynchronization makes a
 * new list and listens to the user's results node, under the current company when one is set,
 * ordered by username. Each value event rebuilds the list from scratch, and clearResults deletes
 * the node and empties the list.
 */
package com.selvovex.app.dataproviders.firebase;

import android.databinding.ObservableArrayList;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.selvovex.app.SelvoVexApp;
import com.selvovex.app.kotlin.repository.data.SearchResult;

public class SearchDataProvider extends CommonDataProvider {
    private static SearchDataProvider instance;
    private Query query;
    public static SearchDataProvider getInstance() {
        if(instance == null) {
            instance = new SearchDataProvider();
        }

        return instance;
    }

    /**
     * This is null until the first start, and each start puts a new list here, so views must read
     * it after starting.
     */
    public ObservableArrayList<SearchResult> searchResults;

    private ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // A value event carries the whole node, so the list is cleared and refilled rather
            // than merged.
            searchResults.clear();
            for(DataSnapshot snapshot : dataSnapshot.getChildren()) {
                try {
                    SearchResult result = SearchResult.Companion.objectWrapper(snapshot);
                    // A result with an empty id is still added, but no author name is requested
                    // for it.
                    if (!TextUtils.isEmpty(result.getId())) {
                        AuthorsNamesDataProvider.getInstance().getUser(result.getId());
                    }

                    searchResults.add(result);
                }catch (Exception e) {
                    e.printStackTrace();

                    Crashlytics.logException(e);
                }
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };

    @Override
    public void startSynchronization() {
        if(!inSynchronization.get()) {
            searchResults = new ObservableArrayList<>();
            DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

            // Children arrive in username order, and the loop keeps that order when filling the
            // list.
            query = SelvoVexApp.getInstance().currentCompanie == null ? reference.child("searchResults").child(SelvoVexApp.getInstance().currentUser.user.getId()).orderByChild("username") : reference.child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("searchResults").child(SelvoVexApp.getInstance().currentUser.user.getId()).orderByChild("username");
            query.addValueEventListener(valueEventListener);

            inSynchronization.set(true);
        }
    }

    @Override
    public void stopSynchronization() {
        if(inSynchronization.get()) {
            // The list object is kept and only emptied here, until the next start replaces it.
            searchResults.clear();

            if(valueEventListener != null && query != null) {
                query.removeEventListener(valueEventListener);
            }

            inSynchronization.set(false);
        }
    }

    public void clearResults() {
        // Removes the current user's results node (under the current company, if any) in the
        // database and empties the local list at once, without waiting for a value event.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        (SelvoVexApp.getInstance().currentCompanie == null ? reference.child("searchResults").child(SelvoVexApp.getInstance().currentUser.user.getId()) : reference.child("company").child(SelvoVexApp.getInstance().currentCompanie.getId()).child("searchResults").child(SelvoVexApp.getInstance().currentUser.user.getId())).removeValue();
        searchResults.clear();
    }
}
