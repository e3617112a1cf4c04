package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

/**
 * Stand-in for the unpublished sticker library: something a StickerView draws at a place the
 * user can move it to.
 */
public abstract class Sticker {

    float x;
    float y;

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Draws at (0, 0); the sticker view moves the canvas to the sticker's place.
     */
    public abstract void draw(Canvas canvas);

    boolean contains(float px, float py) {
        return px >= x && px <= x + getWidth() && py >= y && py <= y + getHeight();
    }
}
