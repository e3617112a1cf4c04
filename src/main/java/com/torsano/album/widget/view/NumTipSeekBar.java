/*
 * The constructor adds one text height of top padding, onDraw paints the progress number into that
 * strip above the thumb, and setOnProgressChangeListener forwards only changes the user makes.
 */
package com.torsano.album.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.blankj.utilcode.util.SizeUtils;

/**
 * A seek bar that shows its number above the thumb and reports the changes the user makes.
 */
public class NumTipSeekBar extends SeekBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumTipSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(SizeUtils.sp2px(12));
        paint.setTextAlign(Paint.Align.CENTER);
        // Top padding grows by the text size, which leaves room for the number drawn with its
        // baseline at y equal to the text size.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) paint.getTextSize(), getPaddingRight(), getPaddingBottom());
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        // Installs a new OnSeekBarChangeListener that replaces any set earlier; changes made from
        // code through setProgress are not forwarded.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    listener.onChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Thumb bounds are relative to the padded track, so adding paddingLeft and taking off the
        // thumb offset gives the thumb centre in view coordinates.
        float x = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().centerX();
        canvas.drawText(String.valueOf(getProgress()), x, paint.getTextSize(), paint);
    }

    public interface OnProgressChangeListener {
        void onChange(int progress);
    }
}
