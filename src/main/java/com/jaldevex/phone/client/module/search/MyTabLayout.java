package com.jaldevex.phone.client.module.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of tabs; each child view (declared in the layout) is one tab, and the current one is
 * shown selected.
 */
public class MyTabLayout extends LinearLayout {

    private OnItemClickListener mListener;

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the children present after inflation get a click handler; views added later are
     * selectable but not clickable.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Each listener captures its own copy of the index, so tab i always reports position
            // i.
            final int position = i;
            getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
        }
        // Tab 0 starts selected, and the listener is not told about this first selection.
        setCurrentItem(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Selects a tab without telling the listener.
     */
    public void setCurrentItem(int position) {
        // A position outside 0 to childCount - 1 leaves every tab unselected.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
