/*
 * Keeps a panelState and moves all children together by translation. Touches are handled only
 * while the panel is EXPANDED or DRAGGING. The down position is recorded, and once a move passes
 * the touch slop along its dominant axis, the drag locks to that axis, the state becomes DRAGGING
 * and the children follow the finger. On release, slideTo animates the children off screen
 * (COLLAPSED) or back to the origin (EXPANDED). Only after that does it call changeState, which
 * reports the transition to panelCallback and then to each listener.
 */
package com.garlazo.iphone.controlcenter.alarm.ui.customview.panelslidelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import panel.PanelState;

/**
 * The sliding control-center panel: a swipe past a quarter of its height or of screenWidth slides
 * the children out, a shorter one slides them back; panelCallback and the listeners hear each change.
 */
public class CustomPanelLayout extends FrameLayout {

    /** Told of every change of the panel's state. */
    public interface PanelStateListener {
        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /** Told first when the panel's state changes. */
    public interface PanelCallback {
        void refreshPanel();
    }

    private static final long SLIDE_MILLIS = 250L;

    /** Synchronized on itself, as callers that add to it do. */
    public final List<PanelStateListener> panelListeners = Collections.synchronizedList(new ArrayList<>());
    public PanelCallback panelCallback;
    /** The width a horizontal swipe is measured against. */
    public int screenWidth = 1080;

    private PanelState panelState = PanelState.COLLAPSED;
    private final int touchSlop;
    private ValueAnimator slideAnimator;
    private float downX;
    private float downY;
    /** 0 no drag, 1 vertical, 2 horizontal. */
    private int dragAxis;

    public CustomPanelLayout(Context context) {
        this(context, null);
    }

    public CustomPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        // Asking for the current state does nothing unless a slide is running; in that case the
        // slide is replaced by one that ends in the requested state.
        if (state == panelState && slideAnimator == null) {
            return;
        }
        if (state == PanelState.EXPANDED) {
            slideTo(0f, 0f, PanelState.EXPANDED);
        } else {
            // Collapsing by a call slides the panel up by its height; the max keeps the target off
            // the origin before layout, when the height is 0.
            slideTo(0f, -Math.max(getHeight(), 1), PanelState.COLLAPSED);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (panelState != PanelState.EXPANDED && panelState != PanelState.DRAGGING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                // The down is not intercepted, so children such as the sliders still receive taps.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once this returns true, the layout takes the rest of the gesture in onTouchEvent
                // with the axis already set. A child that has disallowed interception keeps the
                // gesture instead.
                return startDragIfMoved(event);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (panelState != PanelState.EXPANDED && panelState != PanelState.DRAGGING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                // This is reached when no child took the down; returning true keeps the rest of
                // the gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragAxis == 0 && !startDragIfMoved(event)) {
                    return true;
                }
                // Only the locked axis moves and the other offset stays 0, so a drag never goes
                // diagonal.
                float dx = dragAxis == 2 ? event.getX() - downX : 0f;
                float dy = dragAxis == 1 ? event.getY() - downY : 0f;
                moveChildren(dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragAxis != 0) {
                    releaseDrag(event.getX() - downX, event.getY() - downY);
                }
                dragAxis = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void touchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        dragAxis = 0;
    }

    private boolean startDragIfMoved(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        // Equal dx and dy, or movement within the slop, starts no drag.
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            dragAxis = 1;
        } else if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragAxis = 2;
        } else {
            return false;
        }
        // Grabbing the panel mid-slide stops the slide where it is.
        cancelSlide();
        changeState(PanelState.DRAGGING);
        return true;
    }

    private void releaseDrag(float dx, float dy) {
        // A vertical drag of more than a quarter of the height, such as 200 px on an 800 px panel,
        // slides the panel off in the swipe's direction, up or down.
        if (dragAxis == 1 && Math.abs(dy) > getHeight() / 4f) {
            slideTo(0f, Math.signum(dy) * Math.max(getHeight(), 1), PanelState.COLLAPSED);
        } else if (dragAxis == 2 && Math.abs(dx) > Math.max(screenWidth, 1) / 4f) {
            // With the default screenWidth of 1080, a horizontal swipe past 270 px slides the
            // panel off by the larger of the view's width and screenWidth, so it leaves the screen
            // fully.
            slideTo(Math.signum(dx) * Math.max(getWidth(), screenWidth), 0f, PanelState.COLLAPSED);
        } else {
            slideTo(0f, 0f, PanelState.EXPANDED);
        }
    }

    /** Moves the children to (toX, toY) and then reports the state; at once if nothing is laid out. */
    private void slideTo(float toX, float toY, PanelState endState) {
        cancelSlide();
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        // The first child's translation stands for all of them, since moveChildren always sets
        // every child alike.
        if (first == null || !isLaidOut() || (first.getTranslationX() == toX && first.getTranslationY() == toY)) {
            moveChildren(toX, toY);
            changeState(endState);
            return;
        }
        final float fromX = first.getTranslationX();
        final float fromY = first.getTranslationY();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SLIDE_MILLIS);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            moveChildren(fromX + (toX - fromX) * f, fromY + (toY - fromY) * f);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // ValueAnimator.cancel also calls onAnimationEnd; this flag keeps a cancelled
                // slide from jumping to its end and reporting its state.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A newer slide may already be stored, so only this animator's own entry is
                // cleared.
                if (slideAnimator == animation) {
                    slideAnimator = null;
                }
                if (!cancelled) {
                    moveChildren(toX, toY);
                    changeState(endState);
                }
            }
        });
        slideAnimator = animator;
        animator.start();
    }

    private void cancelSlide() {
        ValueAnimator animator = slideAnimator;
        // The field is cleared before cancel, so the end callback that cancel triggers finds no
        // match.
        slideAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    private void moveChildren(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(x);
            child.setTranslationY(y);
        }
    }

    private void changeState(PanelState newState) {
        PanelState previous = panelState;
        // Only real transitions are reported, so re-entering DRAGGING or ending where it started
        // calls no one.
        if (previous == newState) {
            return;
        }
        panelState = newState;
        if (panelCallback != null) {
            panelCallback.refreshPanel();
        }
        List<PanelStateListener> listeners;
        synchronized (panelListeners) {
            // Listeners are called on a copy made under the lock. A listener may then add or
            // remove listeners during the call without a ConcurrentModificationException, and the
            // lock is not held while they run.
            listeners = new ArrayList<>(panelListeners);
        }
        for (PanelStateListener listener : listeners) {
            listener.onPanelStateChanged(this, previous, newState);
        }
    }
}
