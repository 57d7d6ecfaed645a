// Stand-in for Android-PickerView's WheelView (com.contrarywind, not served by any registry):
// a column of items that is dragged up and down (or tapped above/below the middle row) and
// reports the item that settles in the middle.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic = true;
    private int mCurrent;
    //the item position shown in the middle row; fractional while dragging
    private float mPos;
    private float mDownY;
    private float mDownPos;
    private boolean mDragging;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    /**
     * Text size in dp.
     */
    public void setTextSize(float size) {
        mPaint.setTextSize(size * getResources().getDisplayMetrics().density);
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        setCurrentItem(0);
    }

    /**
     * Moves the wheel without telling the listener.
     */
    public void setCurrentItem(int index) {
        mCurrent = Math.max(0, Math.min(count() - 1, index));
        mPos = mCurrent;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrent;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        return mPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mPaint.measureText("0000") * 2);
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rows are drawn flat in two colours, while the public WheelView draws them curved like a
        // turning drum.
        int n = count();
        if (n == 0) {
            return;
        }
        float ih = itemHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int half = (int) (getHeight() / ih / 2) + 1;
        int first = (int) Math.floor(mPos) - half;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int k = first; k <= first + 2 * half + 1; k++) {
            if (!mCyclic && (k < 0 || k >= n)) {
                continue;
            }
            mPaint.setColor(Math.abs(k - mPos) < 0.5f ? 0xFF2A2A2A : 0xFFA8A8A8);
            float y = cy + (k - mPos) * ih - (fm.ascent + fm.descent) / 2;
            canvas.drawText(String.valueOf(mAdapter.getItem(((k % n) + n) % n)), cx, y, mPaint);
        }
        mPaint.setColor(0xFFD5D5D5);
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, mPaint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = count();
        if (n == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownPos = mPos;
                mDragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mPos = mDownPos - dy / itemHeight();
                    if (!mCyclic) {
                        mPos = Math.max(0, Math.min(n - 1, mPos));
                    }
                    invalidate();
                }
                break;
            // Release snaps straight to the nearest row with no fling, while the public WheelView
            // keeps scrolling with inertia before it settles.
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    //a tap moves the tapped row to the middle
                    mPos += Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                }
                settle(n);
                break;
            case MotionEvent.ACTION_CANCEL:
                settle(n);
                break;
        }
        return true;
    }

    private void settle(int n) {
        int k = Math.round(mPos);
        int index = mCyclic ? ((k % n) + n) % n : Math.max(0, Math.min(n - 1, k));
        boolean changed = index != mCurrent;
        mCurrent = index;
        mPos = index;
        invalidate();
        if (changed && mListener != null) {
            mListener.onItemSelected(index);
        }
    }
}
