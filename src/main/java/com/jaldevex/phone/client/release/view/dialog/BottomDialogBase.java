package com.jaldevex.phone.client.release.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * Dialog that sits at the bottom of the screen at full width. The content is set up by onCreate()
 * from inside this constructor, so subclass constructors can use their views right after super().
 */
public abstract class BottomDialogBase extends Dialog {

    public BottomDialogBase(@NonNull Context context) {
        super(context);
        // Window features must be requested before any content is added, so this comes before
        // onCreate().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window attributes are set after the content exists, so they apply to the built window.
        onCreate();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width with no decor padding and a transparent background lets the content reach
        // both screen edges.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = android.R.style.Animation_InputMethod;
        window.setAttributes(lp);
    }

    /**
     * Sets the content view and finds the views.
     */
    protected abstract void onCreate();
}
