/*
 * Feeds the function menu grid with seven icons, each paired by index with a title.
 * MyApplication.SIMPLE_UI changes only the third title. Each tile reports its position to the
 * listener on click and dims its icon while a finger is down.
 */
package com.jaldevex.phone.client.release.view.function.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;

public class FunctionRecyclerAdapter extends RecyclerView.Adapter<FunctionRecyclerAdapter.ViewHolder> {

    /**
     * icon and title are parallel arrays, and getItemCount uses title.length, so both must keep
     * the same length and order.
     */
    private int[] icon;
    private int[] title;
    private OnItemClickInterface onItemClickInterface;

    public FunctionRecyclerAdapter() {
        icon = new int[]{R.mipmap.btn_fqkz, R.mipmap.btn_dssz, R.mipmap.btn_bdyy, R.mipmap.btn_yyxz, R.mipmap.btn_yckg, R.mipmap.btn_sjts, R.mipmap.fun_call_icon};
        // The flag is read once, at construction, so changing it later does not relabel an adapter
        // that already exists.
        if (!MyApplication.SIMPLE_UI) {
            title = new int[]{R.string.partition, R.string.time, R.string.local, R.string.source, R.string.open, R.string.push, R.string.call};
        } else {
            title = new int[]{R.string.partition, R.string.time, R.string.music_mode, R.string.source, R.string.open, R.string.push, R.string.call};
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_rv, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mItemIvIcon.setImageResource(icon[position]);
        holder.mItemTvTitle.setText(title[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickInterface != null) {
                    // The listener receives the adapter position, which indexes the order fixed in
                    // the constructor.
                    onItemClickInterface.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_CANCEL also restores the alpha, so a press that turns into a scroll does
                // not leave the icon dimmed.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        holder.mItemIvIcon.setAlpha(0.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        holder.mItemIvIcon.setAlpha(1f);
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener above still
                // fires.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return title.length;
    }

    public void setListener(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mItemTvTitle;
        private ImageView mItemIvIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemIvIcon = itemView.findViewById(R.id.item_function_iv_icon);
            mItemTvTitle = itemView.findViewById(R.id.item_function_tv_title);
        }
    }
}
