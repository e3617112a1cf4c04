/*
 * Shows the bitmap fitted and centred, and reports its matrix and on-screen rectangle; it never
 * zooms.
 */
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the unpublished image-edit library: an image view that shows its bitmap fitted to
 * the view and tells where it lies on screen. This stand-in never zooms.
 */
public class ImageViewTouchBase extends ImageView {

    public enum DisplayType {
        FIT_TO_SCREEN
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * FIT_TO_SCREEN: the whole bitmap, as large as the view allows, centred.
     */
    public void setDisplayType(DisplayType type) {
        // The type argument is ignored, so every call sets FIT_CENTER.
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Nothing to switch: this stand-in has no zoom.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * The matrix that puts the bitmap on screen.
     */
    public Matrix getImageViewMatrix() {
        return new Matrix(getImageMatrix());
    }

    /**
     * Where the bitmap lies in the view.
     */
    public RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        return rect;
    }
}
