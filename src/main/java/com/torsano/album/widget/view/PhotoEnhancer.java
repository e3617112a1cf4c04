/*
 * The setters only store values, which take effect when applyEnhance builds one colour matrix from
 * all three and draws the untouched original through it into a new bitmap. Saturation is applied
 * first, then brightness, then contrast, since each postConcat runs after what is already in the
 * matrix.
 */
package com.torsano.album.widget.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Brightness, saturation and contrast of a picture, each 0..255 with 127 leaving it unchanged.
 */
public class PhotoEnhancer {

    private final Bitmap original;
    /**
     * 127 is the neutral value for all three, so a fresh instance renders an unchanged copy.
     */
    private float brightness = 127;
    private float saturation = 127;
    private float contrast = 127;

    public PhotoEnhancer(Bitmap bitmap) {
        this.original = bitmap;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    /**
     * Renders the original with all three values. type names the value just changed (0
     * saturation, 1 brightness, 2 contrast); each render starts from the original, so the
     * result does not depend on it.
     */
    public Bitmap applyEnhance(int type) {
        ColorMatrix matrix = new ColorMatrix();
        // Dividing by 127 maps 127 to 1, which keeps the colours; 0 gives grey and 255 roughly
        // doubles the saturation.
        matrix.setSaturation(saturation / 127f);
        // Adds brightness minus 127 to each colour channel, so 0 subtracts 127 and 255 adds 128;
        // alpha is left alone.
        float offset = brightness - 127;
        matrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0}));
        float scale = contrast / 127f;
        // The shift keeps 128 fixed while values spread around it: at contrast 255 the scale is
        // about 2.01 and the shift about -129, so 100 becomes about 72 and 200 about 273, which is
        // clamped to 255.
        float shift = 128 * (1 - scale);
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, shift,
                0, scale, 0, 0, shift,
                0, 0, scale, 0, shift,
                0, 0, 0, 1, 0}));
        // A new ARGB_8888 bitmap the size of the original is made on every call; the original is
        // only read.
        Bitmap result = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(original, 0, 0, paint);
        return result;
    }
}
