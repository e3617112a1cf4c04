package com.xinlan.imageeditlibrary.editimage.utils;

/**
 * Stand-in for the unpublished image-edit library: a 3x3 matrix (values row by row, as
 * android.graphics.Matrix gives them) and its inverse.
 */
public class Matrix3 {

    private final float[] m;

    public Matrix3(float[] values) {
        m = values.clone();
    }

    /**
     * The adjugate divided by the determinant.
     */
    public Matrix3 inverseMatrix() {
        float a = m[0], b = m[1], c = m[2], d = m[3], e = m[4], f = m[5], g = m[6], h = m[7], i = m[8];
        float[] inv = {
                e * i - f * h, c * h - b * i, b * f - c * e,
                f * g - d * i, a * i - c * g, c * d - a * f,
                d * h - e * g, b * g - a * h, a * e - b * d};
        float det = a * inv[0] + b * inv[3] + c * inv[6];
        for (int k = 0; k < 9; k++) {
            inv[k] /= det;
        }
        return new Matrix3(inv);
    }

    public float[] getValues() {
        return m.clone();
    }
}
