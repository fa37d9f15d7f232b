/*
 * Stand-in for a Firebase Realtime Database snapshot: the value stored under a key, which can be
 * rebuilt into a bean with Gson.
 */
package com.google.firebase.database;

/**
 * Lacks getKey() and getChildren(), which Firebase's snapshot has.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), valueType);
    }
}
