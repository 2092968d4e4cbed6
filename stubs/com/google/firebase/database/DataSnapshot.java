// Stand-in for Firebase Realtime Database (not served): an unchangeable copy of the data at a
// location, read as plain Java (Long for whole numbers, Double for decimals) or into the app's classes.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final List<String> path;
    private final Object value;
    private final List<String> orderBy;

    DataSnapshot(List<String> path, Object value, List<String> orderBy) {
        this.path = path;
        this.value = value;
        this.orderBy = orderBy;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return Mapper.toPlain(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return Mapper.convert(value, valueType);
    }

    public DataSnapshot child(String path) {
        List<String> rel = Repo.parsePath(path);
        return new DataSnapshot(Repo.child(this.path, path), Repo.getIn(value, rel, 0), null);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public boolean hasChildren() {
        return value instanceof Map;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /** Children in the order of the query that produced this snapshot (key order otherwise). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        for (String key : Repo.sortedKeys(value, orderBy)) {
            out.add(new DataSnapshot(Repo.child(path, key), ((Map<?, ?>) value).get(key), null));
        }
        return out;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
