/*
 * Shows seven day rows, with labels from mDayName and on/off state from mDayCheck, Sunday at index
 * 0. updateItem replaces the flags with a copy of the caller's array. A tap flips one flag,
 * redraws only that row and reports the index and new state to the listener.
 */
package com.jaldevex.phone.client.release.view.function.alarm.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The seven week days of an alarm, Sunday first; a tap turns a day on or off.
 */
public class AlarmDayAdapter extends RecyclerView.Adapter<AlarmDayAdapter.ViewHolder> {

    private final String[] mDayName = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    //每天的选中状态 "1"选中 "0"未选中
    private String[] mDayCheck = {"0", "0", "0", "0", "0", "0", "0"};
    private OnAlarmDayItemClickInterface mListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Converts 8 dp to pixels. For example, a density of 2.0 gives 16 px above and below the
        // label.
        int padding = Math.round(8 * parent.getResources().getDisplayMetrics().density);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.mTvDay.setText(mDayName[position]);
        // A flag array shorter than seven leaves the missing days off instead of failing.
        boolean isCheck = position < mDayCheck.length && "1".equals(mDayCheck[position]);
        holder.mTvDay.setSelected(isCheck);
        // One colour marks days that are on and another days that are off. Both are fully opaque
        // ARGB values.
        holder.mTvDay.setTextColor(isCheck ? 0xFFEB3534 : 0xFF999999);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, because the position captured at bind
                // time may be stale after the list changes.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION || index >= mDayCheck.length) {
                    return;
                }
                // Any value other than "1" counts as off, so a tap on it stores "1".
                boolean check = !"1".equals(mDayCheck[index]);
                mDayCheck[index] = check ? "1" : "0";
                notifyItemChanged(index);
                if (mListener != null) {
                    mListener.onCheckClick(index, check);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // There are always seven rows, so extra flags in a longer array are never shown.
        return mDayName.length;
    }

    /**
     * Day flags, "1" or "0", Sunday first.
     */
    public void updateItem(String[] dayCheck) {
        // Cloned so that later taps don't write into the caller's array. A null array throws here.
        mDayCheck = dayCheck.clone();
        notifyDataSetChanged();
    }

    public void setListener(OnAlarmDayItemClickInterface listener) {
        mListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvDay;

        ViewHolder(TextView view) {
            super(view);
            mTvDay = view;
        }
    }

    public interface OnAlarmDayItemClickInterface {
        void onCheckClick(int position, boolean isCheck);
    }
}
