/*
 * Bottom-bar tab built in code: a centered vertical layout with a square icon over a 12sp title.
 * Icons and text colors are stored in fields, and every setter reapplies them through setChecked
 * with the current state. So they can be set in any order, before or after the tab is checked.
 */
package com.jaldevex.phone.client.release.view.main;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * One item of the home screen's bottom bar: an icon above a title, both changing when checked.
 */
public class SpecialTab extends BaseTabItem {

    private final ImageView mIcon;
    private final TextView mTitle;
    /**
     * These four start at 0 until initialize and the color setters supply values.
     */
    private int mDefaultDrawable;
    private int mCheckedDrawable;
    private int mDefaultTextColor;
    private int mCheckedTextColor;
    /**
     * Remembered so that a later setter redraws the tab in the same checked state.
     */
    private boolean mChecked;

    public SpecialTab(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        // 24dp converted to pixels. At density 3 the icon is 72 by 72 px.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        layout.addView(mIcon, new LinearLayout.LayoutParams(size, size));
        mTitle = new TextView(context);
        // The float overload of setTextSize uses sp, so the title follows the user's font scale.
        mTitle.setTextSize(12);
        layout.addView(mTitle);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initialize(@DrawableRes int drawableRes, @DrawableRes int checkedDrawableRes, String title) {
        mDefaultDrawable = drawableRes;
        mCheckedDrawable = checkedDrawableRes;
        mTitle.setText(title);
        // Redraws with the new drawables in the current checked state.
        setChecked(mChecked);
    }

    public void setTextDefaultColor(int color) {
        mDefaultTextColor = color;
        setChecked(mChecked);
    }

    public void setTextCheckedColor(int color) {
        mCheckedTextColor = color;
        setChecked(mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        mIcon.setImageResource(checked ? mCheckedDrawable : mDefaultDrawable);
        // Both the icon and the text color switch together with the state.
        mTitle.setTextColor(checked ? mCheckedTextColor : mDefaultTextColor);
    }
}
