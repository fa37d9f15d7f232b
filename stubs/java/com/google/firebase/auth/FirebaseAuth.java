/*
 * Stand-in for Firebase Authentication (the sign-in service): accounts are kept in memory per
 * default app; creating one signs it in. No server, passwords are not checked.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final FirebaseApp app;
    private final Set<String> registeredEmails = new HashSet<>();
    private FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    /** Succeeds with a new user, signed in, unless the email is already registered. */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email,
            String password) {
        // Password strength and email format go unchecked, unlike Firebase, which rejects both.
        if (!registeredEmails.add(email.trim().toLowerCase(Locale.ROOT))) {
            return Tasks.forException(
                    new Exception("The email address is already in use by another account."));
        }
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        currentUser = new FirebaseUser(uid);
        return Tasks.forResult(new AuthResult());
    }

    /** The signed-in user, or null. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
