package com.selvovex.app.utility.general;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Helper methods for files.
 */
public class FilesHelper {

    /**
     * Writes the bitmap as a JPEG (quality 90) to a new temp file (in java.io.tmpdir, the app's
     * cache folder on Android) and returns it. Returns null when the file cannot be written.
     */
    public static File getBitmapTempFile(Bitmap bitmap) {
        try {
            File file = File.createTempFile("image", ".jpg");
            try (OutputStream os = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
