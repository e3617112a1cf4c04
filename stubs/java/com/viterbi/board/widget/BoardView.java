/*
 * Strokes are parallel lists in which path i is drawn with paint i. Each ACTION_DOWN appends a
 * path with the current paint, and each move extends the last path. Setters rebuild paint as a
 * copy of paintModel, so a new colour reaches only later strokes. setDrawType and setEraserWidth
 * take effect only after the next updatePaint.
 */
package com.viterbi.board.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.viterbi.board.widget.paint.PaintConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's drawing-board library: a transparent board. A finger draws a stroke
 * with the pen (its colour, PaintConfig.paintWidth) when the draw type is 123, or wipes the
 * strokes along its path at the eraser width when it is 127; what lies under the board stays.
 */
public class BoardView extends View {

    private static final int ERASER = 127;
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private Paint paintModel = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paint;
    private int drawType = 123;
    private int eraserWidth = 30;

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintModel.setStyle(Paint.Style.STROKE);
        paintModel.setStrokeCap(Paint.Cap.ROUND);
        paintModel.setStrokeJoin(Paint.Join.ROUND);
        paintModel.setColor(Color.WHITE);
        setPaintModel(paintModel);
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    /**
     * Makes the paint of the next stroke from the draw type: the pen, or the eraser.
     */
    public void updatePaint() {
        paint = new Paint(paintModel);
        if (drawType == ERASER) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStrokeWidth(eraserWidth);
        }
    }

    public int getEraserWidth() {
        return eraserWidth;
    }

    public void setEraserWidth(int eraserWidth) {
        this.eraserWidth = eraserWidth;
    }

    public Paint getPaintModel() {
        return paintModel;
    }

    /**
     * Makes the paint the pen, at PaintConfig.paintWidth.
     */
    public void setPaintModel(Paint paintModel) {
        this.paintModel = paintModel;
        paintModel.setStrokeWidth(PaintConfig.paintWidth);
        updatePaint();
    }

    public void setPaintColor(int color) {
        paintModel.setColor(color);
        updatePaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The strokes get a layer of their own, so the eraser clears strokes only.
        int layer = canvas.saveLayer(null, null);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Path path = new Path();
            path.moveTo(event.getX(), event.getY());
            paths.add(path);
            paints.add(paint);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
        }
        invalidate();
        return true;
    }
}
