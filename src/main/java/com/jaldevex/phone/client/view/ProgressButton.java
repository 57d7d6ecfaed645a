package com.jaldevex.phone.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that fills from the left as a download goes on; progress is a percentage, 0 to 100.
 */
public class ProgressButton extends AppCompatButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x55 makes the black fill translucent, so the label stays readable.
        mPaint.setColor(Color.argb(0x55, 0, 0, 0));
    }

    public void setProgress(int progress) {
        // The value is clamped: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 0 and 100 draw no fill: before the download and once it is done the button looks plain.
        if (mProgress > 0 && mProgress < 100) {
            // At width 300 and progress 40 the fill is 120 px wide; dividing by 100f keeps the
            // fraction.
            canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
        }
        // The text is drawn after the fill, so it sits on top of it.
        super.onDraw(canvas);
    }
}
