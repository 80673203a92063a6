/*
 * Lays out the list horizontally and, after every layout pass and every horizontal scroll,
 * rescales each attached child by the distance of its centre from the list's centre.
 */
package com.garlazo.iphone.controlcenter.alarm.utilities;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The background chooser's list: one horizontal row in which the tile at the centre shows at full
 * size and the others shrink with their distance from it (down to 85 %), redone on each layout and
 * scroll.
 */
public class CustomZoomLayoutManager extends LinearLayoutManager {
    private static final float SHRINK_AMOUNT = 0.15f;
    private static final float SHRINK_DISTANCE = 0.9f;

    public CustomZoomLayoutManager() {
        // LinearLayoutManager keeps no reference to the context it is given.
        super(null, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scales only after super has moved the children, so the distances are taken at their
        // scrolled positions.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float midpoint = getWidth() / 2.0f;
        float d1 = SHRINK_DISTANCE * midpoint;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Before the list has a width, midpoint is 0 and d1 would be 0, so the division below
            // is skipped rather than run with a zero divisor.
            if (child == null || midpoint <= 0) {
                continue;
            }
            float childMidpoint = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.0f;
            float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
            // Width 1000 gives midpoint 500 and d1 450; a child centred at 275 gets d 225 and
            // scale 0.925, while one centred at 0 is clamped to d 450 and gets 0.85.
            float scale = 1.0f - SHRINK_AMOUNT * d / d1;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
