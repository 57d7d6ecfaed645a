package com.jaldevex.phone.client.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * Layout that sends circles out from its centre, one every interval, while rippling (shown while
 * a voice message is being recorded).
 */
public class RippleLayout extends RelativeLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mEndRadius = 100;
    private int mInterval = 1000;
    private ValueAnimator mAnimator;

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
        // A ViewGroup skips onDraw by default; without this no circle is ever drawn.
        setWillNotDraw(false);
    }

    public void setRippleColor(int color) {
        mPaint.setColor(color);
    }

    public void setEndRadius(float endRadius) {
        mEndRadius = endRadius;
    }

    /**
     * Milliseconds between two circles; each circle lives for two intervals.
     */
    public void setRippleInternal(int interval) {
        mInterval = interval;
    }

    public void startRipple() {
        // Stopping first keeps a second start from leaving the old animator redrawing.
        stopRipple();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        // One animator cycle lasts one interval and repeats until stopRipple.
        mAnimator.setDuration(mInterval);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopRipple() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Redraws once more so the circles vanish once mAnimator is null.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAnimator == null) {
            return;
        }
        float fraction = (Float) mAnimator.getAnimatedValue();
        int color = mPaint.getColor();
        // Two circles half a life apart: one growing from the centre, one older and fainter.
        for (float f : new float[]{fraction / 2f, fraction / 2f + 0.5f}) {
            // Alpha fades with f from the saved colour. For example, colour alpha 255 at f 0.75
            // gives 63, and the radius is 75 at end radius 100.
            mPaint.setAlpha((int) (Color.alpha(color) * (1f - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mEndRadius * f, mPaint);
        }
        // setAlpha changed the paint, so the colour is restored for the next frame.
        mPaint.setColor(color);
    }
}
