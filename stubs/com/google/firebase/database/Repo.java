// Stand-in for Firebase Realtime Database (not served): the in-memory tree shared by the whole
// process, its listener registrations and the events they get. Values are plain Java: Map<String,
// Object>, Long, Double, String, Boolean. Maps are never changed once stored (every write copies the
// maps along its path), so a snapshot can keep the subtree it was given.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class Repo {

    static final Object LOCK = new Object();
    private static Map<String, Object> root = null;
    private static final List<Registration> registrations = new ArrayList<>();

    private Repo() {
    }

    /** One listener added on one query. */
    static final class Registration {
        final Query query;
        final Object listener;
        final boolean single;
        volatile boolean active = true;
        Object lastValue;

        Registration(Query query, Object listener, boolean single) {
            this.query = query;
            this.listener = listener;
            this.single = single;
        }
    }

    /**
     * Paths are only split on slashes here, while the real database throws a DatabaseException for
     * paths that contain '.', '#', '$', '[' or ']'.
     */
    static List<String> parsePath(String path) {
        List<String> out = new ArrayList<>();
        if (path != null) {
            for (String s : path.split("/")) {
                if (!s.isEmpty()) out.add(s);
            }
        }
        return out;
    }

    static String pathString(List<String> path) {
        return path.isEmpty() ? "/" : "/" + String.join("/", path);
    }

    @SuppressWarnings("unchecked")
    static Object getIn(Object node, List<String> path, int from) {
        for (int i = from; i < path.size(); i++) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(path.get(i));
        }
        return node;
    }

    /** Returns a copy of node with value put at path; empty maps are pruned to null. */
    @SuppressWarnings("unchecked")
    private static Object setIn(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        Map<String, Object> copy = node instanceof Map ? new HashMap<>((Map<String, Object>) node) : new HashMap<>();
        Object child = setIn(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) copy.remove(path.get(i));
        else copy.put(path.get(i), child);
        return copy.isEmpty() ? null : copy;
    }

    static Object read(List<String> path) {
        synchronized (LOCK) {
            return getIn(root, path, 0);
        }
    }

    /** Writes already-converted values (path -> value) at once and sends the events they cause. */
    @SuppressWarnings("unchecked")
    static void write(Map<List<String>, Object> writes) {
        synchronized (LOCK) {
            Object newRoot = root;
            for (Map.Entry<List<String>, Object> w : writes.entrySet()) {
                newRoot = setIn(newRoot, w.getKey(), 0, w.getValue());
            }
            root = (Map<String, Object>) newRoot;
            fireChanges();
        }
    }

    /** Writes value at path only if the node still holds expected. */
    static boolean compareAndSet(List<String> path, Object expected, Object value) {
        synchronized (LOCK) {
            if (getIn(root, path, 0) != expected) return false;
            write(Collections.singletonMap(path, value));
            return true;
        }
    }

    static void clear() {
        synchronized (LOCK) {
            root = null;
            for (Registration r : registrations) r.active = false;
            registrations.clear();
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void add(final Registration reg) {
        synchronized (LOCK) {
            final Object value = getIn(root, reg.query.path, 0);
            reg.lastValue = value;
            registrations.add(reg);
            if (reg.listener instanceof ValueEventListener) {
                postValue(reg, value);
            } else {
                ChildEventListener l = (ChildEventListener) reg.listener;
                String prev = null;
                for (String key : sortedKeys(value, reg.query.orderBy)) {
                    postChild(reg, l, ChildEvent.ADDED, childSnap(reg, value, key), prev);
                    prev = key;
                }
            }
        }
    }

    static void remove(Query query, Object listener) {
        synchronized (LOCK) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration r = registrations.get(i);
                if (r.listener == listener && r.query.path.equals(query.path)
                        && Objects.equals(r.query.orderBy, query.orderBy)) {
                    r.active = false;
                    registrations.remove(i);
                }
            }
        }
    }

    private static void fireChanges() {
        for (Registration reg : new ArrayList<>(registrations)) {
            if (reg.single) continue;
            Object oldValue = reg.lastValue;
            Object newValue = getIn(root, reg.query.path, 0);
            if (Objects.equals(oldValue, newValue)) continue;
            reg.lastValue = newValue;
            if (reg.listener instanceof ValueEventListener) {
                postValue(reg, newValue);
            } else {
                fireChildChanges(reg, (ChildEventListener) reg.listener, oldValue, newValue);
            }
        }
    }

    private enum ChildEvent { ADDED, CHANGED, REMOVED, MOVED }

    @SuppressWarnings("unchecked")
    private static void fireChildChanges(Registration reg, ChildEventListener l, Object oldValue, Object newValue) {
        Map<String, Object> oldMap = oldValue instanceof Map ? (Map<String, Object>) oldValue : Collections.<String, Object>emptyMap();
        Map<String, Object> newMap = newValue instanceof Map ? (Map<String, Object>) newValue : Collections.<String, Object>emptyMap();
        List<String> oldOrder = sortedKeys(oldValue, reg.query.orderBy);
        List<String> newOrder = sortedKeys(newValue, reg.query.orderBy);

        for (String key : oldOrder) {
            if (!newMap.containsKey(key)) postChild(reg, l, ChildEvent.REMOVED, childSnap(reg, oldValue, key), null);
        }
        for (int i = 0; i < newOrder.size(); i++) {
            String key = newOrder.get(i);
            if (!oldMap.containsKey(key)) {
                postChild(reg, l, ChildEvent.ADDED, childSnap(reg, newValue, key), i == 0 ? null : newOrder.get(i - 1));
            }
        }
        // A changed child has moved when its previous sibling, among the children present both
        // before and after, is not the same any more.
        List<String> oldCommon = new ArrayList<>();
        for (String k : oldOrder) if (newMap.containsKey(k)) oldCommon.add(k);
        List<String> newCommon = new ArrayList<>();
        for (String k : newOrder) if (oldMap.containsKey(k)) newCommon.add(k);
        List<String> changed = new ArrayList<>();
        for (int i = 0; i < newCommon.size(); i++) {
            String key = newCommon.get(i);
            if (Objects.equals(oldMap.get(key), newMap.get(key))) continue;
            changed.add(key);
            int j = oldCommon.indexOf(key);
            String prevOld = j == 0 ? null : oldCommon.get(j - 1);
            String prevNew = i == 0 ? null : newCommon.get(i - 1);
            if (!Objects.equals(prevOld, prevNew)) {
                postChild(reg, l, ChildEvent.MOVED, childSnap(reg, newValue, key), previousIn(newOrder, key));
            }
        }
        for (String key : changed) {
            postChild(reg, l, ChildEvent.CHANGED, childSnap(reg, newValue, key), previousIn(newOrder, key));
        }
    }

    private static String previousIn(List<String> order, String key) {
        int i = order.indexOf(key);
        return i <= 0 ? null : order.get(i - 1);
    }

    @SuppressWarnings("unchecked")
    private static DataSnapshot childSnap(Registration reg, Object parent, String key) {
        List<String> p = new ArrayList<>(reg.query.path);
        p.add(key);
        return new DataSnapshot(p, ((Map<String, Object>) parent).get(key), null);
    }

    private static void postValue(final Registration reg, Object value) {
        final DataSnapshot snap = new DataSnapshot(reg.query.path, value, reg.query.orderBy);
        post(new Runnable() {
            @Override
            public void run() {
                if (!reg.active) return;
                if (reg.single) remove(reg.query, reg.listener);
                ((ValueEventListener) reg.listener).onDataChange(snap);
            }
        });
    }

    private static void postChild(final Registration reg, final ChildEventListener l, final ChildEvent type,
                                  final DataSnapshot snap, final String previousChildName) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!reg.active) return;
                switch (type) {
                    case ADDED: l.onChildAdded(snap, previousChildName); break;
                    case CHANGED: l.onChildChanged(snap, previousChildName); break;
                    case MOVED: l.onChildMoved(snap, previousChildName); break;
                    default: l.onChildRemoved(snap);
                }
            }
        });
    }

    // ---- ordering ----

    /** Children keys of node in query order: by the value at orderBy (a child path), or by key. */
    @SuppressWarnings("unchecked")
    static List<String> sortedKeys(Object node, final List<String> orderBy) {
        if (!(node instanceof Map)) return new ArrayList<>();
        final Map<String, Object> map = (Map<String, Object>) node;
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                if (orderBy != null) {
                    int c = compareValues(getIn(map.get(a), orderBy, 0), getIn(map.get(b), orderBy, 0));
                    if (c != 0) return c;
                }
                return compareKeys(a, b);
            }
        });
        return keys;
    }

    /** Firebase order: null, false, true, numbers, strings, objects. */
    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    private static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (ra == 3) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (ra == 4) return ((String) a).compareTo((String) b);
        return 0;
    }

    /** Keys that are 32-bit integers come first, in numeric order, then the others as strings. */
    static int compareKeys(String a, String b) {
        Integer ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    }

    static Integer asInt(String s) {
        if (!s.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long l = Long.parseLong(s);
        return l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE ? (int) l : null;
    }

    static List<String> child(List<String> path, String childPath) {
        List<String> p = new ArrayList<>(path);
        p.addAll(parsePath(childPath));
        return p;
    }
}
