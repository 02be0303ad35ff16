// Stand-in for the com.shivtechs.maplocationpicker library (a map location picker), which no Maven
// registry serves; written from how this app calls it.
package com.shivtechs.maplocationpicker;

/**
 * The keys under which LocationPickerActivity returns the picked place, and the message it shows
 * above the picker.
 */
public class LocationPickerExtras {

    public static final String addressKey = "address";
    public static final String latitudeKey = "latitude";
    public static final String longitudeKey = "longitude";
    /** Bundle extra holding the address lines ("addressline1", "addressline2"). */
    public static final String fullAddressKey = "fullAddress";

    /** Shown at the top of the picker when set. */
    public static String alertMessage;
}
