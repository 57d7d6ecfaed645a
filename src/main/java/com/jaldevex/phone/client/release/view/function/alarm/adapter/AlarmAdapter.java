/*
 * Shows a list of timed alarms, each as a row with its 1-based index, a zero-padded time with ON
 * or OFF, and an action label with the selected weekdays. The adapter owns one list, which
 * updateItem refills and getData exposes. Row taps and delete taps go to a single optional
 * listener. A delete first notifies the listener, then drops the row locally and redraws the whole
 * list.
 */
package com.jaldevex.phone.client.release.view.function.alarm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.AlarmModel;

import java.util.ArrayList;
import java.util.List;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.ViewHolder> {

    /**
     * Created once in the constructor and never replaced, so a reference from getData stays valid
     * across updateItem calls.
     */
    private List<AlarmModel.DataBean> alarmList ;
    private OnAlarmItemClickInterface listener;

    public AlarmAdapter() {
        alarmList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timing_rv,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Builds each row's text from the alarm's time string, open flag, weekday flags and type, then
     * wires click handlers to the bound position.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AlarmModel.DataBean dataBean = alarmList.get(position);
        // Expects "hour:minute" with at least one colon, since time[1] is read unguarded; each
        // part shorter than two characters gets a leading zero, so "7:5" becomes "07:05".
        String[] time = dataBean.getAlarmplaytime().split(":");
        String disTime = (time[0].length() > 1?time[0]:"0" + time[0]) + ":" + (time[1].length() > 1?time[1]:"0" + time[1]);
        holder.mTvTime.setText(disTime + (dataBean.isAlarmopen()?"  ON":"  OFF"));
        // Converts the 0-based adapter position to a 1-based display number.
        holder.mTvIndex.setText(position + 1 + "");
        // Comma-separated flags where index 0 is Sunday through index 6 Saturday; only the exact
        // string "1" selects a day, and entries past index 6 are ignored.
        String[] week = dataBean.getAlarmtimedata().split(",");
        int type = dataBean.getType();
        StringBuilder weekDis = new StringBuilder();
        for (int j = 0; j < week.length; j++) {
            switch (j) {
                case 0:
                    weekDis.append(week[j].equals("1")?",周日":"");
                    break;
                case 1:
                    weekDis.append(week[j].equals("1")?",周一":"");
                    break;
                case 2:
                    weekDis.append(week[j].equals("1")?",周二":"");
                    break;
                case 3:
                    weekDis.append(week[j].equals("1")?",周三":"");
                    break;
                case 4:
                    weekDis.append(week[j].equals("1")?",周四":"");
                    break;
                case 5:
                    weekDis.append(week[j].equals("1")?",周五":"");
                    break;
                case 6:
                    weekDis.append(week[j].equals("1")?",周六":"");
                    break;
            }
        }
        // Type 0 means play, 1 means stop, and any other value means restart; substring(1) drops
        // the leading comma, so "1,0,1,0,0,0,0" gives ",周日,周二" and the label "定时播放，周日,周二", while
        // no selected day leaves the bare label.
        if (type == 0) {
            if (weekDis.toString().length() > 1) {
                holder.mTvDay.setText("定时播放，" + weekDis.toString().substring(1));
            } else {
                holder.mTvDay.setText("定时播放");
            }
        } else if (type == 1) {
            if (weekDis.toString().length() > 1) {
                holder.mTvDay.setText("定时停止，" + weekDis.toString().substring(1));
            } else {
                holder.mTvDay.setText("定时停止");
            }
        } else {
            if (weekDis.toString().length() > 1) {
                holder.mTvDay.setText("定时重启，" + weekDis.toString().substring(1));
            } else {
                holder.mTvDay.setText("定时重启");
            }
        }
        // The handler captures the position passed to this bind call, not a position looked up at
        // click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // With no listener set, a delete tap does nothing at all; otherwise the listener sees the
        // position before the item is removed.
        holder.mRlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(position);
                    alarmList.remove(position);
                    notifyDataSetChanged();

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return alarmList.size();
    }

    /**
     * Looks up the row's views once per inflated row so binding only sets text and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            mTvDay = (TextView) view.findViewById(R.id.item_timing_tv_day);
            mTvIndex = (TextView) view.findViewById(R.id.item_timing_tv_index);
            mTvTime = (TextView) view.findViewById(R.id.item_timing_tv_time);
            mIvDelete = (ImageView) view.findViewById(R.id.item_timing_iv_delete);
            mRlDelete = (RelativeLayout) view.findViewById(R.id.item_timing_rl_delete);
        }
        TextView mTvDay;
        TextView mTvIndex;
        TextView mTvTime;
        ImageView mIvDelete;
        RelativeLayout mRlDelete;
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen.
     */
    public void updateItem(List<AlarmModel.DataBean> alarmList) {
        this.alarmList.clear();
        this.alarmList.addAll(alarmList);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself; changes made through it skip any notify call, so the view
     * may not reflect them.
     */
    public List<AlarmModel.DataBean> getData() {
        return alarmList;
    }

    public void setListener(OnAlarmItemClickInterface listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for a row tap and a delete tap, both given the adapter position.
     */
    public interface OnAlarmItemClickInterface {
        void onItemClick(int position);
        void onDeleteClick(int position);
    }
}
