package com.selvovex.app.utility.multipicker.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.selvovex.app.utility.multipicker.api.callbacks.ImagePickerCallback;
import com.selvovex.app.utility.multipicker.api.entity.ChosenImage;
import com.selvovex.app.utility.multipicker.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * What the gallery and camera pickers share: the screen that starts the picking intent and gets
 * its result, the callback, the cache folder for picked files, and building a ChosenImage from a
 * file in that folder.
 */
public abstract class Picker {

    // Request codes of the picking intents; onActivityResult tells the pickers apart by them.
    public static final int PICK_IMAGE_DEVICE = 3111;
    public static final int PICK_IMAGE_CAMERA = 4222;

    // Where picked files are kept: the app's internal cache, its external cache, or its external
    // Pictures folder. External folders fall back to the internal cache when storage is missing.
    public static final int CACHE_LOCATION_INTERNAL_CACHE = 100;
    public static final int CACHE_LOCATION_EXTERNAL_CACHE = 200;
    public static final int CACHE_LOCATION_EXTERNAL_PICTURES = 300;

    private static final int THUMBNAIL_SIZE = 500;

    private final Activity activity;
    private final Fragment fragment;

    protected ImagePickerCallback callback;
    protected boolean generateMetadata;
    protected boolean generateThumbnails;
    private int cacheLocation = CACHE_LOCATION_INTERNAL_CACHE;

    protected Picker(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    protected Picker(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void shouldGenerateMetadata(boolean generateMetadata) {
        this.generateMetadata = generateMetadata;
    }

    public void shouldGenerateThumbnails(boolean generateThumbnails) {
        this.generateThumbnails = generateThumbnails;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public void setCacheLocation(int cacheLocation) {
        this.cacheLocation = cacheLocation;
    }

    protected Context getContext() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    // The result comes back to the fragment or activity the picker was built with.
    protected void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    protected File getCacheDir() {
        Context context = getContext();
        File dir = null;
        switch (cacheLocation) {
            case CACHE_LOCATION_EXTERNAL_CACHE:
                dir = context.getExternalCacheDir();
                break;
            case CACHE_LOCATION_EXTERNAL_PICTURES:
                dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                break;
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }

    // A new, not yet existing file in the cache folder.
    protected File newCacheFile(String extension) {
        return new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + "." + extension);
    }

    /**
     * Builds the ChosenImage of a file already in the cache folder and hands it to the callback.
     * A file that is missing or not an image is reported as an error instead.
     */
    protected void deliver(File file, String mimeType) {
        if (callback == null) {
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (!file.exists() || file.length() == 0 || bounds.outWidth <= 0) {
            callback.onError("The picked file is not a readable image");
            return;
        }

        ChosenImage image = new ChosenImage();
        image.setOriginalPath(file.getAbsolutePath());
        image.setMimeType(mimeType);
        if (generateMetadata) {
            image.setSize(file.length());
            image.setWidth(bounds.outWidth);
            image.setHeight(bounds.outHeight);
        }
        if (generateThumbnails) {
            try {
                image.setThumbnailPath(writeThumbnail(file, bounds.outWidth, bounds.outHeight));
            } catch (IOException e) {
                callback.onError("Could not write the thumbnail: " + e.getMessage());
                return;
            }
        }

        List<ChosenImage> images = new ArrayList<>();
        images.add(image);
        callback.onImagesChosen(images);
    }

    // A JPEG copy scaled to fit THUMBNAIL_SIZE square, next to the original.
    private String writeThumbnail(File original, int width, int height) throws IOException {
        int[] size = BitmapUtils.getScaledDimensions(width, height, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
        Bitmap full = BitmapFactory.decodeFile(original.getAbsolutePath());
        if (full == null) {
            throw new IOException("cannot decode " + original.getName());
        }
        Bitmap scaled = Bitmap.createScaledBitmap(full, size[0], size[1], true);
        String name = original.getName();
        int dot = name.lastIndexOf('.');
        File thumbnail = new File(original.getParentFile(),
                "thumb_" + (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        FileOutputStream out = new FileOutputStream(thumbnail);
        try {
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } finally {
            out.close();
        }
        if (scaled != full) {
            scaled.recycle();
        }
        full.recycle();
        return thumbnail.getAbsolutePath();
    }

    public abstract void submit(Intent data);
}
