package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Stand-in for the unpublished image-editor library's native filters: filter i of the app's
 * R.array.filters done with Android's colour matrices (0 the original, 1 black and white,
 * 2 old photo, 3 cool, 4 warm, 5 negative, 6 vivid).
 */
public class PhotoProcessing {

    /**
     * The bitmap with filter number index applied; filter 0 returns it as it is.
     */
    public static Bitmap IL1Iii(Bitmap bitmap, int index) {
        ColorMatrix matrix = new ColorMatrix();
        ColorMatrix tint = new ColorMatrix();
        switch (index) {
            case 1:
                matrix.setSaturation(0);
                break;
            case 2:
                matrix.setSaturation(0);
                tint.setScale(1f, 0.85f, 0.65f, 1f);
                break;
            case 3:
                tint.setScale(0.8f, 0.95f, 1.25f, 1f);
                break;
            case 4:
                tint.setScale(1.25f, 1f, 0.8f, 1f);
                break;
            case 5:
                tint.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            case 6:
                matrix.setSaturation(1.8f);
                break;
            default:
                return bitmap;
        }
        matrix.postConcat(tint);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
