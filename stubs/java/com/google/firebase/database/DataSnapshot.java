/*
 * Stand-in for a Firebase Realtime Database snapshot: a key and the value stored under it, which
 * can be rebuilt into a bean with Gson.
 */
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A copy of the value: Map, List, String, Long, Double, Boolean, or null. */
    public Object getValue() {
        return FirebaseDatabase.toStored(FirebaseDatabase.GSON.toJsonTree(value));
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), valueType);
    }
}
