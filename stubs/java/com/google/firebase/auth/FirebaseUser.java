/*
 * Stand-in for a Firebase Authentication user: its uid.
 */
package com.google.firebase.auth;

/**
 * Only getUid(); Firebase's user also gives the email and profile.
 */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
