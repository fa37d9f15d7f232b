/*
 * Stand-in for a Firebase Realtime Database error, the type of ChildEventListener.onCancelled. The
 * in-memory stand-in never cancels a listener, so none is ever made.
 */
package com.google.firebase.database;

/**
 * Has no getMessage() or toException(), which Firebase's error has.
 */
public class DatabaseError {

    private DatabaseError() {
    }
}
