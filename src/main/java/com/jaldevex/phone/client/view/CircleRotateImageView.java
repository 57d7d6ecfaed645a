/*
 * Clips itself to an oval through its outline and turns with an ObjectAnimator on the rotation
 * property, one turn per 20 seconds, repeating without end. startRotate creates the animator
 * lazily or resumes it. stopRotate pauses it so the angle is kept. Leaving the window cancels and
 * drops it, so the next start begins again from 0 degrees.
 */
package com.jaldevex.phone.client.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round image (album or user picture) that can turn slowly, as a record does while playing.
 */
public class CircleRotateImageView extends AppCompatImageView {

    private ObjectAnimator mRotateAnimator;

    public CircleRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // A view that is not square gives an ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }

    /**
     * Starts turning, or goes on from where stopRotate left it.
     */
    public void startRotate() {
        if (mRotateAnimator == null) {
            mRotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            mRotateAnimator.setDuration(20000);
            mRotateAnimator.setInterpolator(new LinearInterpolator());
            mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mRotateAnimator.start();
        } else if (mRotateAnimator.isPaused()) {
            mRotateAnimator.resume();
        } else if (!mRotateAnimator.isStarted()) {
            mRotateAnimator.start();
        }
    }

    public void stopRotate() {
        // Only a running animator is paused; a call before startRotate does nothing.
        if (mRotateAnimator != null && mRotateAnimator.isRunning()) {
            mRotateAnimator.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mRotateAnimator != null) {
            mRotateAnimator.cancel();
            mRotateAnimator = null;
        }
        super.onDetachedFromWindow();
    }
}
