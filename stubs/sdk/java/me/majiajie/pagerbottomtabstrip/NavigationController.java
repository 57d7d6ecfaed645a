// Stand-in for PagerBottomTabStrip's NavigationController (me.majiajie, not served by any registry):
// keeps which tab is selected and tells the listeners when a tab is tapped or selected in code.
package me.majiajie.pagerbottomtabstrip;

import android.view.View;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class NavigationController {
    private final List<BaseTabItem> mItems;
    private final List<OnTabItemSelectedListener> mListeners = new ArrayList<>();
    private int mSelected = -1;

    NavigationController(List<BaseTabItem> items) {
        mItems = new ArrayList<>(items);
        for (int i = 0; i < mItems.size(); i++) {
            final int index = i;
            mItems.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelect(index);
                }
            });
            mItems.get(i).setChecked(i == 0);
        }
        if (!mItems.isEmpty()) {
            mSelected = 0;
        }
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        mListeners.add(listener);
    }

    /**
     * Selects a tab as a tap would: a new tab gives onSelected(index, old), the current one
     * onRepeat(index). The state is set before the listeners run, so they may select again.
     */
    public void setSelect(int index) {
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        int old = mSelected;
        if (index == old) {
            for (int i = 0; i < mListeners.size(); i++) {
                mListeners.get(i).onRepeat(index);
            }
            return;
        }
        mSelected = index;
        if (old >= 0) {
            mItems.get(old).setChecked(false);
        }
        mItems.get(index).setChecked(true);
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onSelected(index, old);
        }
    }
}
