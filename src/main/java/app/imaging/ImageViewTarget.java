/*
 * Adapts an ImageView to Universal Image Loader's ViewAware: images are set on the referenced
 * view, and an AnimationDrawable is started once set. If the base class reports a width or height
 * of zero or less, the ImageView's private max width or height is read by reflection, falling back
 * to 0. Scale type comes from the live view while it is still referenced.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;

import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.utils.L;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

public class ImageViewTarget extends ViewAware {
    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view) {
        ((ImageView) view).setImageBitmap(bitmap);
    }

    @Override
    protected void setImageDrawableInto(Drawable drawable, View view) {
        ((ImageView) view).setImageDrawable(drawable);
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    /* Reads a private int field of ImageView by reflection; 0 when unset or unreadable. */
    private static int readMaxDimension(Object target, String fieldName) {
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int maxDimension = (Integer) field.get(target);
            // Only values strictly between 0 and Integer.MAX_VALUE count: 480 returns 480, while
            // Integer.MAX_VALUE or -1 returns 0.
            return maxDimension > 0 && maxDimension < Integer.MAX_VALUE ? maxDimension : 0;
        } catch (Exception e) {
            L.e(e);
            return 0;
        }
    }

    @Override
    public int getWidth() {
        int width = super.getWidth();
        if (width <= 0) {
            ImageView imageView = (ImageView) this.viewRef.get();
            // If the view is gone, the base class's non-positive size is returned unchanged.
            if (imageView != null) {
                width = readMaxDimension(imageView, "mMaxWidth");
            }
        }
        return width;
    }

    @Override
    public int getHeight() {
        int height = super.getHeight();
        if (height <= 0) {
            ImageView imageView = (ImageView) this.viewRef.get();
            if (imageView != null) {
                height = readMaxDimension(imageView, "mMaxHeight");
            }
        }
        return height;
    }

    @Override
    public ImageView getWrappedView() {
        return (ImageView) super.getWrappedView();
    }

    @Override
    public ViewScaleType getScaleType() {
        ImageView view = (ImageView) this.viewRef.get();
        return view != null ? ViewScaleType.fromImageView(view) : super.getScaleType();
    }
}
