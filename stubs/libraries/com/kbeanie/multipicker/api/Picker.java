// Stand-in for the com.kbeanie.multipicker library (camera and gallery image picker), which no
// Maven registry serves; written from how this app calls it.
package com.kbeanie.multipicker.api;

/**
 * Request codes the pickers start their activities with, and where picked files are kept.
 */
public final class Picker {

    public static final int PICK_IMAGE_DEVICE = 3111;
    public static final int PICK_IMAGE_CAMERA = 4222;

    private Picker() {
    }
}
