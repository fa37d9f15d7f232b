/*
 * Stand-in for a Firebase Realtime Database error: a code and a message. The in-memory stand-in
 * never cancels a listener, so only a test would make one.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    public DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
