/*
 * Draws a gradient bar whose eight stops are spaced evenly in two places: in the shader built in
 * onSizeChanged and in colorAt. This keeps the colour drawn under the thumb equal to the one
 * computed. The thumb position is kept as a fraction of the bar, not in pixels, so it survives a
 * resize. Touches turn an x into a fraction and then a colour. setColor goes the other way through
 * nearestFraction, a search over sampled bar colours.
 */
package com.garlazo.iphone.controlcenter.alarm.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import floating.OnColorChangeListener;

/**
 * A horizontal colour bar with a thumb: black through the hues to white. Dragging or tapping the
 * bar picks the colour under the thumb and tells the listener; setColor moves the thumb to the
 * nearest colour of the bar and keeps the colour as given, without telling the listener.
 */
public class CustomSeekBarColor extends View {
    private static final int[] COLORS = {
            0xFF000000, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00,
            0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFFFFFF
    };
    /**
     * nearestFraction tests SAMPLES + 1 positions from 0 to 1 in steps of 1/360, so a set colour
     * lands on the closest of those samples.
     */
    private static final int SAMPLES = 360;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final float barHeight;
    private final float thumbRadius;
    private OnColorChangeListener listener;
    /**
     * The colour starts at the second stop, and the fraction below, 1/7 with eight stops, puts the
     * thumb right on it.
     */
    private int color = COLORS[1];
    /** Where the thumb stands, from 0 (left end) to 1 (right end). */
    private float fraction = 1f / (COLORS.length - 1);

    public CustomSeekBarColor(Context context) {
        this(context, null);
    }

    public CustomSeekBarColor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSeekBarColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density: at density 2 the bar is 16 px high and the thumb has
        // a 24 px radius.
        barHeight = 8 * density;
        thumbRadius = 12 * density;
        thumbStroke.setStyle(Paint.Style.STROKE);
        thumbStroke.setStrokeWidth(2 * density);
        thumbStroke.setColor(Color.WHITE);
        setClickable(true);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        this.color = color;
        this.fraction = nearestFraction(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for the thumb's diameter plus vertical padding; resolveSize lets an
        // exact or at-most spec from the layout override it.
        int wanted = (int) Math.ceil(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float centerY = h / 2f;
        // The bar is inset by thumbRadius at both ends, so a thumb centred on either end stays
        // inside the view.
        barRect.set(getPaddingLeft() + thumbRadius, centerY - barHeight / 2,
                w - getPaddingRight() - thumbRadius, centerY + barHeight / 2);
        // Null positions space the eight colours evenly, the same split that colorAt uses.
        barPaint.setShader(new LinearGradient(barRect.left, 0, barRect.right, 0, COLORS, null,
                Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(barRect, barHeight / 2, barHeight / 2, barPaint);
        float x = barRect.left + fraction * barRect.width();
        float y = getHeight() / 2f;
        thumbPaint.setColor(color);
        canvas.drawCircle(x, y, thumbRadius, thumbPaint);
        canvas.drawCircle(x, y, thumbRadius, thumbStroke);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // This keeps a scrolling parent from taking the drag away.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // falls through: a tap picks a colour too
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float width = barRect.width();
                // The width check avoids dividing by zero before layout or in a view too narrow
                // for the thumb. A touch left or right of the bar clamps to 0 or 1.
                fraction = width > 0 ? clamp((event.getX() - barRect.left) / width) : 0f;
                color = colorAt(fraction);
                invalidate();
                // The listener hears every down, move and up, even when the colour has not
                // changed.
                if (listener != null) {
                    listener.onColorChange(color);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are consumed without changing the colour.
                return true;
        }
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    /** The colour of the bar at the fraction, blended between its two neighbouring stops. */
    private static int colorAt(float fraction) {
        float scaled = clamp(fraction) * (COLORS.length - 1);
        // The index is capped at 6, so fraction 1 uses the last segment with t = 1 and reads
        // COLORS[7], white, without stepping past the array. Example: 0.5 gives scaled 3.5, index
        // 3 and t 0.5, halfway from green to cyan, which is (0, 255, 128).
        int index = Math.min((int) scaled, COLORS.length - 2);
        float t = scaled - index;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        return Color.argb(255,
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    private static float nearestFraction(int target) {
        float best = 0f;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i <= SAMPLES; i++) {
            float candidate = i / (float) SAMPLES;
            int sample = colorAt(candidate);
            long dr = Color.red(sample) - Color.red(target);
            long dg = Color.green(sample) - Color.green(target);
            long db = Color.blue(sample) - Color.blue(target);
            // This is the squared RGB distance held in a long; alpha is ignored.
            long distance = dr * dr + dg * dg + db * db;
            // Strict less-than keeps the leftmost sample on ties. Black returns 0 and white
            // returns 1, each an exact match.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = candidate;
            }
        }
        return best;
    }
}
