package com.selvovex.app.utility.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.selvovex.app.utility.multipicker.utils.CustomFileProvider;

import java.io.File;

/**
 * Takes one photo with the device's camera app. pickImage makes an empty file in the cache folder,
 * asks the camera to write the photo there (request code PICK_IMAGE_CAMERA) and returns the
 * file's path; the owner keeps the path so a picker rebuilt after the screen was recreated can be
 * given it again with reinitialize. submit then reports the photo in that file.
 */
public class CameraImagePicker extends Picker {

    // Authority of the CustomFileProvider entry in the manifest that shares the cache folders.
    public static final String FILE_PROVIDER_AUTHORITY_SUFFIX = ".multipicker.fileprovider";

    private String path;

    public CameraImagePicker(Activity activity) {
        super(activity);
    }

    public CameraImagePicker(Fragment fragment) {
        super(fragment);
    }

    public String pickImage() {
        File output = newCacheFile("jpg");
        path = output.getAbsolutePath();

        // The camera app writes through a content Uri; a file Uri may not leave the app.
        Uri uri = CustomFileProvider.getUriForFile(getContext(),
                getContext().getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX, output);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, PICK_IMAGE_CAMERA);
        return path;
    }

    public void reinitialize(String path) {
        this.path = path;
    }

    // The photo is in the output file, so the result Intent itself is not read.
    @Override
    public void submit(Intent data) {
        if (callback == null) {
            return;
        }
        if (path == null) {
            callback.onError("The camera picker has no output file; call reinitialize first");
            return;
        }
        deliver(new File(path), "image/jpeg");
    }
}
