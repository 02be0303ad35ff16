// Stand-in for the com.kbeanie.multipicker library (camera and gallery image picker), which no
// Maven registry serves; written from how this app calls it.
package com.kbeanie.multipicker.api.entity;

/**
 * A picked image with its size and, when the picker generates them, a smaller thumbnail copy.
 */
public class ChosenImage extends ChosenFile {

    private int width;
    private int height;
    private String thumbnailPath;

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

    /**
     * The thumbnail's path, or the original's when no thumbnail was made.
     */
    public String getThumbnailPath() {
        return thumbnailPath != null ? thumbnailPath : getOriginalPath();
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
