// Stand-in for the com.kbeanie.multipicker library (camera and gallery image picker), which no
// Maven registry serves; written from how this app calls it.
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

/**
 * Receives the images a picker delivered, or the reason it could not deliver any.
 */
public interface ImagePickerCallback {

    void onImagesChosen(List<ChosenImage> images);

    void onError(String message);
}
