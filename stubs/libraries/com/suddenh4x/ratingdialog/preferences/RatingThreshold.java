// Stand-in for the awesome-app-rating library (com.suddenh4x.ratingdialog), which no Maven registry
// serves under the names tried; written from how this app calls it.
package com.suddenh4x.ratingdialog.preferences;

/**
 * The star rating from which a rating counts as good.
 */
public enum RatingThreshold {
    NONE, HALF, ONE, ONE_AND_A_HALF, TWO, TWO_AND_A_HALF, THREE, THREE_AND_A_HALF, FOUR,
    FOUR_AND_A_HALF, FIVE
}
