/*
 * Stand-in for a Firebase Realtime Database reference: a path in the in-memory tree that can be
 * written (a bean is stored as its fields via Gson) and watched.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, 0);
    }

    /** Stores a String, number, Boolean, Map or bean at this path; null removes the node. */
    public Task<Void> setValue(Object value) {
        database.write(path, FirebaseDatabase.toStored(FirebaseDatabase.GSON.toJsonTree(value)));
        // Already complete, unlike Firebase, where the task waits for the server.
        return Tasks.forResult(null);
    }
}
