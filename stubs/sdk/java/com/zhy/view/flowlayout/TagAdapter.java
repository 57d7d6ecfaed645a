// Stand-in for TagAdapter (com.zhy.view.flowlayout, not served by any registry), in the shape this
// app uses: the tags' data, with setData, and the view made for each tag.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private List<T> mData;
    //the layout showing these tags, told when they change
    TagFlowLayout mLayout;

    public TagAdapter(List<T> data) {
        mData = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setData(List<T> data) {
        mData = data;
    }

    /**
     * Rebuilds the tag views of the layout showing this adapter.
     */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.showTags();
        }
    }

    int getCount() {
        return mData == null ? 0 : mData.size();
    }

    T getItem(int position) {
        return mData.get(position);
    }
}
