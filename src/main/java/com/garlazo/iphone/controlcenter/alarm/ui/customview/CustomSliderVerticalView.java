/*
 * Keeps an integer level in value within 0..max and draws it as a white fill rising from the
 * bottom of a rounded box that clips it. Touches map a y position to a level through setLevelAt,
 * which redraws and calls the listener only when the level changes. setValue clamps the same way
 * but stays silent, so code can mirror a system level without echoing it back.
 */
package com.garlazo.iphone.controlcenter.alarm.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.garlazo.iphone.controlcenter.alarm.R;

import floating.LevelListener;

/**
 * The panel's vertical level box (brightness, media volume): a rounded box filled from the bottom
 * up to value / max. Dragging or tapping in the box sets the level under the finger and tells the
 * listener; setValue moves the fill without telling it. The range is 0 to the layout attribute
 * sliderMax (100 when absent).
 */
public class CustomSliderVerticalView extends View {
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boxRect = new RectF();
    private final Path clipPath = new Path();
    private final float cornerRadius;
    private LevelListener listener;
    private int max;
    private int value;

    public CustomSliderVerticalView(Context context) {
        this(context, null);
    }

    public CustomSliderVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSliderVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSliderVerticalView, defStyleAttr, 0);
        try {
            // max is at least 1, so the divisions by max in onDraw and setLevelAt never divide by
            // zero; a sliderMax of 0 or less becomes 1.
            max = Math.max(1, a.getInt(R.styleable.CustomSliderVerticalView_sliderMax, 100));
        } finally {
            // recycle runs even when reading throws, because it sits in the finally block.
            a.recycle();
        }
        cornerRadius = 20 * context.getResources().getDisplayMetrics().density;
        boxPaint.setColor(Color.argb(0x99, 0x30, 0x30, 0x30));
        fillPaint.setColor(Color.WHITE);
        setClickable(true);
    }

    public void setOnBoxedPointsChangeListener(LevelListener listener) {
        this.listener = listener;
    }

    /** Shows value, held within 0..max, without telling the listener. */
    public void setValue(int value) {
        this.value = clamp(value);
        invalidate();
    }

    public int getValue() {
        return value;
    }

    private int clamp(int level) {
        return Math.max(0, Math.min(max, level));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boxRect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(boxRect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        // Clipping to the rounded path hides the fill's square corners; save and restore undo the
        // clip for anything drawn afterwards.
        canvas.clipPath(clipPath);
        canvas.drawRect(boxRect, boxPaint);
        // Example: value 25 of max 100 in a 400 px box puts top at 300, so the fill covers the
        // bottom 100 px.
        float top = getHeight() - getHeight() * (value / (float) max);
        canvas.drawRect(0, top, getWidth(), getHeight(), fillPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero height would divide by zero in setLevelAt.
        if (!isEnabled() || getHeight() <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The panel around would take a vertical drag for itself.
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                setLevelAt(event.getY());
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                setLevelAt(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                setLevelAt(event.getY());
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps whatever level the last move set.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setLevelAt(float y) {
        // The y is measured from the top and turned into a level counted from the bottom. In a 400
        // px box with max 100, y 100 gives round(100 * 300 / 400) = 75. A finger above or below
        // the box clamps to max or 0.
        int level = clamp(Math.round(max * (getHeight() - y) / getHeight()));
        // An unchanged level returns early, so moves within one level don't call the listener
        // again.
        if (level == value) {
            return;
        }
        value = level;
        invalidate();
        if (listener != null) {
            listener.applyLevel(level);
        }
    }
}
