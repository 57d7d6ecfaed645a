package com.jaldevex.phone.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Multi-line text field for messages, written from the top left.
 */
public class BaseCustemEditView extends AppCompatEditText {

    public BaseCustemEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // START instead of LEFT follows right-to-left layouts; TOP keeps text from being centred
        // vertically.
        setGravity(Gravity.TOP | Gravity.START);
    }
}
