/*
 * Stand-in for a Firebase Realtime Database query: the children of a path in key order, optionally
 * only the last n of them, watched through child listeners.
 */
package com.google.firebase.database;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    final int limit;

    Query(FirebaseDatabase database, List<String> path, int limit) {
        this.database = database;
        this.path = path;
        this.limit = limit;
    }

    public Query limitToLast(int limit) {
        // A limit of 0 or less means no limit here; Firebase throws.
        return new Query(database, path, limit);
    }

    /** Reports the current children at once, then every later change, on the main looper. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(path, limit, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(listener);
    }
}
