package com.jaldevex.phone.client.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One-line text field for search words and names.
 */
public class SearchEdit extends AppCompatEditText {

    public SearchEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the text on one line and scrolling sideways, so Enter adds no line break.
        setSingleLine(true);
    }
}
