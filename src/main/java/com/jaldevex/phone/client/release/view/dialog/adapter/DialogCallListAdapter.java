/*
 * Shows call records in a list: each row gets the contact name, the start time, a state icon and a
 * label picked from the record's type, either a missed-call text or a direction plus the call
 * length. updateItem swaps in the whole list and rebinds every row, and a row tap is passed by
 * position to the listener given to setListener.
 */
package com.jaldevex.phone.client.release.view.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.model.call.CallRecordModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DialogCallListAdapter extends RecyclerView.Adapter<DialogCallListAdapter.ViewHolder> {

    /**
     * Stays null until updateItem runs, and getItemCount reads its size, so a list must be
     * supplied before the RecyclerView asks for items. The adapter keeps the caller's list object
     * itself, so later edits to that list reach the rows only after another notifyDataSetChanged.
     */
    private List<CallRecordModel> callRecordModelList;
    private OnItemClickInterface onItemClickInterface;

    public void updateItem(List<CallRecordModel> list){
        this.callRecordModelList = list;
        notifyDataSetChanged();
    }

    @Override
    public DialogCallListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_record_rv, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(DialogCallListAdapter.ViewHolder holder, final int position) {
        CallRecordModel model = callRecordModelList.get(position);
        holder.mTvName.setText(model.getName());
        Date date = new Date(model.getStartTime());
        // The start time in milliseconds is shown as year/month/day hour:minute in the device's
        // default time zone.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy/MM/dd HH:mm");
        holder.mTvStart.setText(sdf.format(date));
        // Type 2 marks a missed call: red icon, red name and no length shown. Any other type
        // counts as answered; 0 gets the outgoing label and every other value the incoming label.
        if (model.getType() == 2){
            holder.mIvEnd.setText("未接来电");
            holder.mIvState.setImageResource(R.mipmap.item_call_record_red);
            holder.mTvName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.call_red));
        }else {
            holder.mIvState.setImageResource(R.mipmap.item_call_record);
            holder.mTvName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.call_un));
            String start;
            if (model.getType() == 0){
                start = "去电";
            }else {
                start = "呼入";
            }

            // The call length in milliseconds is wrapped in a Date and printed as minutes:seconds,
            // so 125000 ms gives "02:05". No hour field is printed, so 3725000 ms also shows
            // "02:05".
            Date dateEnd = new Date(model.getEndTime() - model.getStartTime());
            SimpleDateFormat sdfEnd = new SimpleDateFormat("mm:ss");

            holder.mIvEnd.setText(start + sdfEnd.format(dateEnd) + "分");
        }
        // The click handler is attached only if a listener is set when the row binds, so a
        // listener set later takes effect on the next rebind. The position is the one captured at
        // bind time.
        if (onItemClickInterface != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickInterface.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return callRecordModelList.size();
    }

    public void setListener(OnItemClickInterface onItemClickInterface){
        this.onItemClickInterface = onItemClickInterface;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView mTvName;
        TextView mTvStart;
        TextView mIvEnd;
        ImageView mIvState;

        public ViewHolder(View view){
            super(view);
            this.mTvStart = (TextView) view.findViewById(R.id.item_dialog_music_tv_singer);
            this.mTvName = (TextView) view.findViewById(R.id.item_dialog_music_tv_title);
            this.mIvEnd = (TextView) view.findViewById(R.id.item_call_record_end);
            this.mIvState = (ImageView) view.findViewById(R.id.item_call_record_iv);
        }
    }
}
