/*
 * Draws a light-gray baseline along the bottom of the view, with a near-white filled semicircular
 * bump of radius 50 in the horizontal middle. The paint is set up on attach, and onDraw switches
 * it to fill and back.
 */
package com.jaldevex.phone.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LineView extends View {

    private Paint mPaint = new Paint();
    private Rect mSizeRect = new Rect();
    private RectF mArcRect = new RectF();
    private int RADIUS = 50;

    public LineView(Context context) {
        super(context);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mPaint.setStrokeWidth(2);
        mPaint.setColor(0xffe6e6e6);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.getClipBounds(mSizeRect);
        // Centers the 100-pixel bump: a 300-pixel-wide view gives 100, so the bump spans 100 to
        // 200.
        int left = (mSizeRect.width() - 2 * RADIUS) / 2;
        // The oval is height+49 tall, so it is a true half circle only when the view is 51 pixels
        // high.
        mArcRect.set(left, mSizeRect.top + 1, 2 * RADIUS + left, mSizeRect.bottom + RADIUS);

        canvas.drawLine(0, mSizeRect.height(), left, mSizeRect.height(), mPaint);
        // A sweep of -180 degrees from 0 runs counterclockwise over the top, so only the upper
        // half is drawn.
        canvas.drawArc(mArcRect, 0, -180, false, mPaint);

        // The fill paints over the inner half of the outline; the paint is reset afterwards
        // because the last line reuses it.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xfffbfbfb);
        canvas.drawArc(mArcRect, 0, -180, false, mPaint);
        mPaint.setColor(0xffe6e6e6);
        mPaint.setStyle(Paint.Style.STROKE);

        canvas.drawLine(2 * RADIUS + left, mSizeRect.height(), mSizeRect.width(), mSizeRect.height(), mPaint);
    }
}
