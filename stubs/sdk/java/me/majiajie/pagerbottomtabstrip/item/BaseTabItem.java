// Stand-in for PagerBottomTabStrip's BaseTabItem (me.majiajie, not served by any registry):
// one tab of the bottom bar; the bar only tells it whether it is checked.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    /**
     * Shows the tab as selected or not.
     */
    public abstract void setChecked(boolean checked);
}
