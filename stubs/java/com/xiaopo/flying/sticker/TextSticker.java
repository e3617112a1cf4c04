package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

/**
 * Stand-in for the unpublished sticker library: one line of text in a colour; resizeText sizes
 * the sticker to its text.
 */
public class TextSticker extends Sticker {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private String text = "";
    private int width;
    private int height;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(32 * density);
        padding = (int) (8 * density);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    /**
     * The published resizeText shrinks the text size to fit the sticker's bounds; here the text
     * stays 32dp and the bounds follow the text.
     */
    public void resizeText() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        width = (int) Math.ceil(paint.measureText(text)) + 2 * padding;
        height = (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * padding;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawText(text, padding, padding - paint.getFontMetrics().ascent, paint);
    }
}
