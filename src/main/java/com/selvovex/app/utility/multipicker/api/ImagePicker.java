package com.selvovex.app.utility.multipicker.api;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick one image from the device's gallery or file apps. pickImage starts the
 * picking screen with request code PICK_IMAGE_DEVICE; the owner passes the result Intent of that
 * request to submit, which copies the image into the cache folder and calls the callback.
 */
public class ImagePicker extends Picker {

    public ImagePicker(Activity activity) {
        super(activity);
    }

    public ImagePicker(Fragment fragment) {
        super(fragment);
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, PICK_IMAGE_DEVICE);
    }

    @Override
    public void submit(Intent data) {
        if (callback == null) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        // Some pickers return their single item only in the clip data.
        if (uri == null && data != null && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
            uri = data.getClipData().getItemAt(0).getUri();
        }
        if (uri == null) {
            callback.onError("No image was picked");
            return;
        }

        ContentResolver resolver = getContext().getContentResolver();
        String mimeType = resolver.getType(uri);
        if (mimeType == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);

        File copy = newCacheFile(extension == null ? "jpg" : extension);
        try {
            copy(resolver, uri, copy);
        } catch (IOException e) {
            copy.delete();
            callback.onError("Could not read the picked image: " + e.getMessage());
            return;
        }
        deliver(copy, mimeType == null ? "image/jpeg" : mimeType);
    }

    private void copy(ContentResolver resolver, Uri uri, File target) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
