package com.selvovex.app.utility.multipicker.api.entity;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * One picked image: the path of its copy in the picker's cache folder and, when the picker was
 * asked for them, its size, dimensions and thumbnail. The orientation is read from the file's EXIF
 * data whenever it is asked for.
 */
public class ChosenImage {

    private String originalPath;
    private String mimeType;
    private long size;
    private int width;
    private int height;
    private String thumbnailPath;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    // Size in bytes; 0 unless metadata was generated.
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    // Width and height in pixels; 0 unless metadata was generated.
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    // Null unless thumbnails were generated.
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    /**
     * One of the ExifInterface.ORIENTATION_* values of the file, ORIENTATION_UNDEFINED when the
     * file has no EXIF orientation or cannot be read.
     */
    public int getOrientation() {
        if (originalPath == null) {
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
        try {
            ExifInterface exif = new ExifInterface(originalPath);
            return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            e.printStackTrace();
            return ExifInterface.ORIENTATION_UNDEFINED;
        }
    }
}
