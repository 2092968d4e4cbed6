package com.selvovex.app.utility.multipicker.api.callbacks;

import com.selvovex.app.utility.multipicker.api.entity.ChosenImage;

import java.util.List;

/**
 * Result of a picker's submit(Intent): the chosen images, copied into the picker's cache folder,
 * or a message saying why none could be read. Called on the thread that called submit.
 */
public interface ImagePickerCallback {

    void onImagesChosen(List<ChosenImage> images);

    void onError(String message);
}
