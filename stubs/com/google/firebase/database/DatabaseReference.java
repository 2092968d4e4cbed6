// Stand-in for Firebase Realtime Database (not served): a path in the in-memory tree that can be
// written (setValue, updateChildren, removeValue, push, runTransaction) and listened to.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime = 0;
    private static final int[] lastRandom = new int[12];

    DatabaseReference(List<String> path) {
        super(path, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(Repo.child(path, pathString));
    }

    /** Last path segment, or null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** A child with a new key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(nextPushId());
    }

    public Task<Void> setValue(Object value) {
        Repo.write(Collections.singletonMap(path, Mapper.toStore(value, System.currentTimeMillis())));
        return Tasks.forResult(null);
    }

    /** Writes each entry (a child path relative to here) at once. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        long now = System.currentTimeMillis();
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            writes.put(Repo.child(path, e.getKey()), Mapper.toStore(e.getValue(), now));
        }
        Repo.write(writes);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /**
     * Runs doTransaction on the calling thread with the current value and stores the result if
     * nothing else wrote the node meanwhile (otherwise it runs again). onComplete comes on the main
     * thread.
     */
    public void runTransaction(final Transaction.Handler handler) {
        DatabaseError error = null;
        boolean committed = false;
        Object finalValue;
        while (true) {
            Object current = Repo.read(path);
            MutableData data = new MutableData(current);
            Transaction.Result result;
            try {
                result = handler.doTransaction(data);
            } catch (Throwable t) {
                error = DatabaseError.fromException(t);
                finalValue = current;
                break;
            }
            if (result == null || !result.success) {
                finalValue = current;
                break;
            }
            Object value = Mapper.toStore(result.data.value, System.currentTimeMillis());
            if (Repo.compareAndSet(path, current, value)) {
                committed = true;
                finalValue = value;
                break;
            }
        }
        final DatabaseError e = error;
        final boolean c = committed;
        final DataSnapshot snapshot = new DataSnapshot(path, finalValue, null);
        Repo.post(new Runnable() {
            @Override
            public void run() {
                handler.onComplete(e, c, snapshot);
            }
        });
    }

    private static String nextPushId() {
        synchronized (lastRandom) {
            long now = System.currentTimeMillis();
            if (now == lastPushTime) {
                int i = 11;
                while (i >= 0 && lastRandom[i] == 63) {
                    lastRandom[i] = 0;
                    i--;
                }
                if (i >= 0) lastRandom[i]++;
            } else {
                for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
            }
            lastPushTime = now;
            char[] id = new char[20];
            for (int i = 7; i >= 0; i--) {
                id[i] = PUSH_CHARS.charAt((int) (now % 64));
                now /= 64;
            }
            for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
            return new String(id);
        }
    }

    @Override
    public String toString() {
        return Repo.pathString(path);
    }
}
