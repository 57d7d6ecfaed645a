package com.jaldevex.phone.client.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line text that scrolls (marquee) when it is longer than the view.
 */
public class RollTextView extends AppCompatTextView {

    public RollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A marquee only works on a single line.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the scroll forever.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * The marquee runs only in a focused view, so this view always counts as focused.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
