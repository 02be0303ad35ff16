package app.complaints;

/**
 * Marks the screen that lists transfer applications for comments; the comments adapter is given
 * it together with the row click listener.
 */
public interface CommentsListener {
}
