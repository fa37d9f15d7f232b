/*
 * Stand-in for the result of a Firebase Authentication sign-in; the app reads the user from
 * FirebaseAuth.getCurrentUser().
 */
package com.google.firebase.auth;

/**
 * Has no getUser(), unlike Firebase's AuthResult.
 */
public class AuthResult {

    AuthResult() {
    }
}
