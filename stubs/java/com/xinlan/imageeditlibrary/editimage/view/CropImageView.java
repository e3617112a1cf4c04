package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the unpublished image-edit library: draws a crop rectangle over the image and dims
 * the rest. The user drags the rectangle or one of its corners; it stays inside the image and,
 * when a ratio (width / height) is set, at that ratio; -1 is free.
 */
public class CropImageView extends View {

    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PointF anchor = new PointF();
    private final float corner;
    private float ratio = -1;
    private boolean moving;
    private boolean resizing;
    private int dirX;
    private int dirY;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        corner = 24 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(corner / 12);
    }

    /**
     * The image's place on screen; the crop covers all of it, free.
     */
    public void setCropRect(RectF rect) {
        setRatioCropRect(rect, -1);
    }

    /**
     * The largest rectangle of the ratio centred in the image (all of it when free).
     */
    public void setRatioCropRect(RectF rect, float ratio) {
        this.ratio = ratio;
        imageRect.set(rect);
        cropRect.set(rect);
        if (ratio > 0) {
            float w = Math.min(rect.width(), rect.height() * ratio);
            cropRect.inset((rect.width() - w) / 2, (rect.height() - w / ratio) / 2);
        }
        invalidate();
    }

    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.save();
        canvas.clipRect(cropRect, Region.Op.DIFFERENCE);
        canvas.drawRect(imageRect, paint);
        canvas.restore();
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(i % 2 == 0 ? cropRect.left : cropRect.right, i < 2 ? cropRect.top : cropRect.bottom, corner / 4, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(cropRect, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A corner near the finger is dragged while the opposite one stays; else the
                // whole rectangle moves when the finger is inside it.
                resizing = false;
                for (int i = 0; i < 4; i++) {
                    dirX = i % 2 == 0 ? -1 : 1;
                    dirY = i < 2 ? -1 : 1;
                    float cx = dirX < 0 ? cropRect.left : cropRect.right;
                    float cy = dirY < 0 ? cropRect.top : cropRect.bottom;
                    if (Math.hypot(x - cx, y - cy) < corner) {
                        anchor.set(dirX < 0 ? cropRect.right : cropRect.left, dirY < 0 ? cropRect.bottom : cropRect.top);
                        resizing = true;
                        break;
                    }
                }
                moving = !resizing && cropRect.contains(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (moving) {
                    cropRect.offset(clamp(x - lastX, imageRect.left - cropRect.left, imageRect.right - cropRect.right),
                            clamp(y - lastY, imageRect.top - cropRect.top, imageRect.bottom - cropRect.bottom));
                } else if (resizing) {
                    resize(x, y);
                }
                invalidate();
                break;
        }
        lastX = x;
        lastY = y;
        return moving || resizing;
    }

    private void resize(float x, float y) {
        float maxW = dirX > 0 ? imageRect.right - anchor.x : anchor.x - imageRect.left;
        float maxH = dirY > 0 ? imageRect.bottom - anchor.y : anchor.y - imageRect.top;
        float w = clamp((x - anchor.x) * dirX, corner, maxW);
        float h = clamp((y - anchor.y) * dirY, corner, maxH);
        if (ratio > 0) {
            w = Math.min(w, maxH * ratio);
            h = w / ratio;
        }
        cropRect.set(anchor.x, anchor.y, anchor.x + w * dirX, anchor.y + h * dirY);
        cropRect.sort();
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
