// Stand-in for the com.kbeanie.multipicker library (camera and gallery image picker), which no
// Maven registry serves; written from how this app calls it.
package com.kbeanie.multipicker.api;

/**
 * Folders a picker can keep its files in.
 */
public final class CacheLocation {

    public static final int EXTERNAL_STORAGE_PUBLIC_DIR = 100;
    public static final int EXTERNAL_STORAGE_APP_DIR = 200;
    public static final int INTERNAL_APP_DIR = 300;

    private CacheLocation() {
    }
}
