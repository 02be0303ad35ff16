/*
 * Contract for an image destination that takes a bitmap or drawable and reports its size, scale
 * type, id and backing View.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

public interface ImageTarget {
    boolean setBitmap(Bitmap bitmap);
    boolean setDrawable(Drawable drawable);
    boolean isLoadCleared();
    int getWidth();
    int getHeight();
    ViewScaleType getRequest();
    int getId();
    View getView();
}
