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

    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), valueType);
    }
}
