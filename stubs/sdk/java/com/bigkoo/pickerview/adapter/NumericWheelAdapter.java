// Stand-in for Android-PickerView's NumericWheelAdapter (com.bigkoo.pickerview, not served by any
// registry): the whole numbers from min to max.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int mMin;
    private final int mMax;

    public NumericWheelAdapter(int min, int max) {
        mMin = min;
        mMax = max;
    }

    @Override
    public int getItemsCount() {
        return mMax - mMin + 1;
    }

    @Override
    public Integer getItem(int index) {
        // The index is not checked here; PickerView's adapter gives 0 outside the range.
        return mMin + index;
    }
}
