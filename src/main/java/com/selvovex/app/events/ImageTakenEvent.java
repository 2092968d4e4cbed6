package com.selvovex.app.events;

/**
 * Asks the profile screen for a new user image. The request code tells how: 101 takes a photo
 * with the camera, 102 picks one from the gallery.
 */
public class ImageTakenEvent {
    private int requestCode;

    public ImageTakenEvent(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
