/*
 * Stand-in for Firebase Storage references: a path under the local storage folder; the download
 * URL is the file's file:// URI, or a failed task when the file is absent.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {
    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                if (joined.length() > 0) {
                    joined.append('/');
                }
                joined.append(segment);
            }
        }
        return new StorageReference(root, joined.toString());
    }

    public Task<Uri> getDownloadUrl() {
        File file = new File(root, path);
        if (path.isEmpty() || !file.isFile()) {
            // A FileNotFoundException, where Firebase fails with a StorageException.
            return Tasks.forException(
                    new FileNotFoundException("Object does not exist at location: " + path));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }
}
