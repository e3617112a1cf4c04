/*
 * A drag records the touch x and the current value on ACTION_DOWN. Each move derives a new value
 * from the whole distance since the down event, clamps it to min..max, and repaints and reports it
 * only when it changed; up or cancel ends the gesture. Drawing and touch share pxPerDegree, so the
 * ticks shift by exactly the distance the finger moves.
 */
package com.torsano.album.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler of degree marks (one every 5 degrees) under a centre pointer; dragging it
 * sideways changes the degrees within the range and reports them.
 */
public class DegreeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Two dp per degree, used both for tick spacing and for turning drag distance into degrees.
     */
    private final float pxPerDegree;
    private int min = -45;
    private int max = 45;
    private int currentDegrees;
    private float downX;
    private int downDegrees;
    private ScrollingListener scrollingListener;

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        pxPerDegree = 2 * density;
        paint.setStrokeWidth(density);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the range the degrees stay in.
     */
    public void setDegreeRange(int min, int max) {
        this.min = min;
        this.max = max;
        invalidate();
    }

    /**
     * Stores the value as given without clamping; only drags are held to the range.
     */
    public void setCurrentDegrees(int degrees) {
        currentDegrees = degrees;
        invalidate();
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.scrollingListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float bottom = getHeight();
        paint.setColor(Color.GRAY);
        // Starts at min rounded toward zero to a multiple of 5 (-45 stays -45, -43 gives -40),
        // then places a tick every 5 degrees up to max; multiples of 30 get the taller line.
        for (int d = min - min % 5; d <= max; d += 5) {
            // Offsets each tick from the centre by its distance from the current value, so the
            // current value always sits under the pointer.
            float x = centerX + (d - currentDegrees) * pxPerDegree;
            canvas.drawLine(x, bottom * (d % 30 == 0 ? 0.45f : 0.6f), x, bottom * 0.85f, paint);
        }
        paint.setColor(Color.parseColor("#FF9800"));
        canvas.drawLine(centerX, bottom * 0.35f, centerX, bottom, paint);
        canvas.drawText(currentDegrees + "°", centerX, bottom * 0.3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downDegrees = currentDegrees;
                // The listener is called here without a null check, so one must be set before the
                // bar is touched.
                scrollingListener.onScrollStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measures from the down point rather than from the last move, so rounding does
                // not pile up; moving left raises the value, e.g. 40 px left at 2 px per degree,
                // starting from 0, gives 20.
                int degrees = Math.round(downDegrees + (downX - event.getX()) / pxPerDegree);
                degrees = Math.max(min, Math.min(max, degrees));
                if (degrees != currentDegrees) {
                    setCurrentDegrees(degrees);
                    scrollingListener.onScroll(degrees);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollingListener.onScrollEnd();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }
}
