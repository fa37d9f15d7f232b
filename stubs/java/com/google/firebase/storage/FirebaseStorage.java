/*
 * Stand-in for Firebase Storage: serves files from a local folder as file:// URIs; no server.
 * The folder is the system property "stubs.storage" if set, else "stubs/storage" relative to the
 * working directory. Every bucket maps to that one folder.
 */
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private final File root;

    private FirebaseStorage() {
        String folder = System.getProperty("stubs.storage");
        if (folder == null || folder.isEmpty()) {
            folder = "stubs/storage";
        }
        this.root = new File(folder).getAbsoluteFile();
    }

    public static FirebaseStorage getInstance() {
        FirebaseApp.getInstance();
        return new FirebaseStorage();
    }

    public static FirebaseStorage getInstance(FirebaseApp app, String bucketUrl) {
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        return new StorageReference(root, "");
    }
}
