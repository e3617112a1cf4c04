package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the unpublished sticker library: a layer that draws its stickers. A touch selects
 * the sticker under it and moves it; the selected one is framed with a delete mark at its top-left
 * corner (unless the icons are hidden). Double taps and the delete mark call the listener; this
 * stand-in neither zooms nor flips.
 */
public class StickerView extends View {

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private Sticker handling;
    private Sticker lastTapped;
    private long lastTapTime;
    private boolean showIcons = true;
    private boolean moved;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private OnStickerOperationListener listener;

    /**
     * The published StickerView is a FrameLayout; this stub is a plain View and has only this
     * constructor, the one used when the view comes from a layout with attributes.
     */
    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(iconRadius / 6);
    }

    /**
     * Puts the sticker in the middle and selects it.
     */
    public void addSticker(Sticker sticker) {
        // The published view scales a new sticker to fit the view and waits for layout before
        // placing it. This stub keeps the sticker's own size and places it at once, so before
        // layout getWidth() is 0 and a 100-wide sticker gets x = -50.
        sticker.x = (getWidth() - sticker.getWidth()) / 2f;
        sticker.y = (getHeight() - sticker.getHeight()) / 2f;
        stickers.add(sticker);
        handling = sticker;
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    /**
     * Puts the sticker in the selected one's place; false when none is selected.
     */
    public boolean replace(Sticker sticker) {
        if (handling == null) {
            return false;
        }
        sticker.x = handling.x;
        sticker.y = handling.y;
        stickers.set(stickers.indexOf(handling), sticker);
        handling = sticker;
        invalidate();
        return true;
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.translate(sticker.x, sticker.y);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (showIcons && handling != null) {
            float x = handling.x;
            float y = handling.y;
            float d = iconRadius / 2;
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(x, y, x + handling.getWidth(), y + handling.getHeight(), paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(x, y, iconRadius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawLine(x - d, y - d, x + d, y + d, paint);
            canvas.drawLine(x - d, y + d, x + d, y - d, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (showIcons && handling != null && Math.hypot(x - handling.x, y - handling.y) <= iconRadius) {
                    Sticker deleted = handling;
                    stickers.remove(deleted);
                    handling = null;
                    invalidate();
                    if (listener != null) {
                        listener.onStickerDeleted(deleted);
                    }
                    return false;
                }
                handling = null;
                for (int i = stickers.size() - 1; i >= 0 && handling == null; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        handling = stickers.get(i);
                    }
                }
                invalidate();
                if (handling == null) {
                    return false;
                }
                downX = x;
                downY = y;
                moved = false;
                if (listener != null) {
                    listener.onStickerTouchedDown(handling);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handling.x += x - lastX;
                handling.y += y - lastY;
                moved |= Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (listener == null) {
                    break;
                }
                if (moved) {
                    listener.onStickerDragFinished(handling);
                    break;
                }
                listener.onStickerClicked(handling);
                // A second tap on the same sticker soon after the first is a double tap.
                if (handling == lastTapped && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                    lastTapped = null;
                    listener.onStickerDoubleTapped(handling);
                } else {
                    lastTapped = handling;
                    lastTapTime = event.getEventTime();
                }
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        /**
         * Never called by this stub, since it has no zoom icon; the published view calls it when a
         * zoom drag ends.
         */
        void onStickerZoomFinished(@NonNull Sticker sticker);

        /**
         * Never called by this stub, since it has no flip icon; the published view calls it after
         * a flip.
         */
        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);
    }
}
