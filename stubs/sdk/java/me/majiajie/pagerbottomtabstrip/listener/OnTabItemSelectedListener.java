// Stand-in for PagerBottomTabStrip's OnTabItemSelectedListener (me.majiajie, not served by any registry).
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    /**
     * A tab other than the current one was selected.
     */
    void onSelected(int index, int old);

    /**
     * The current tab was selected again.
     */
    void onRepeat(int index);
}
