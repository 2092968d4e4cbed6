// Stand-in for Firebase Realtime Database (not served): a location with an optional orderByChild,
// to which value and child listeners are added. Callbacks come on the Android main thread.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Query {

    final List<String> path;
    /** Child path the children are ordered by, or null for key order. */
    final List<String> orderBy;

    Query(List<String> path, List<String> orderBy) {
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
        this.orderBy = orderBy;
    }

    public Query orderByChild(String path) {
        return new Query(this.path, Repo.parsePath(path));
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Repo.add(new Repo.Registration(this, listener, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Repo.add(new Repo.Registration(this, listener, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Repo.add(new Repo.Registration(this, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        Repo.remove(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        Repo.remove(this, listener);
    }
}
