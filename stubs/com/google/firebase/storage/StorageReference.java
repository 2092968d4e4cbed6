// Stand-in for Firebase Storage (not served): a file path whose download URL is the local base URL
// followed by the path.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder p = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            if (p.length() > 0) p.append('/');
            p.append(segment);
        }
        return new StorageReference(p.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    public Task<Uri> getDownloadUrl() {
        String base = System.getProperty("selvovex.files.url", "http://127.0.0.1/files/");
        if (!base.endsWith("/")) base += "/";
        return Tasks.forResult(Uri.parse(base + Uri.encode(path, "/")));
    }
}
