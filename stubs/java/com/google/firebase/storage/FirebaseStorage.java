/*
 * Stand-in for Firebase Storage: serves files from a local folder as file:// URIs; no server.
 * The folder is "stubs/storage" relative to the working directory. Every bucket maps to that one
 * folder.
 */
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private final File root = new File("stubs/storage").getAbsoluteFile();

    public static FirebaseStorage getInstance() {
        FirebaseApp.getInstance();
        // A new instance on each call; Firebase returns one per app.
        return new FirebaseStorage();
    }

    public static FirebaseStorage getInstance(FirebaseApp app, String bucketUrl) {
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        return new StorageReference(root, "");
    }
}
