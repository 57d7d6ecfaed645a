/*
 * Lists eight fixed sound mode names and shows the selected one in red. The selection starts from
 * the mode passed to the constructor and changes on a tap or through updateItem. Each change
 * redraws the whole list, and a tap also passes its position to the listener.
 */
package com.jaldevex.phone.client.release.view.function.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;

public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.ViewHolder> {

    private OnItemClickInterface onItemClickInterface;
    private String[] title;
    private int selectIndex;

    public SoundAdapter(int mode) {
        title = new String[]{"普通", "古典", "舞曲", "柔和", "人声", "嘻哈", "爵士", "超重低音"};
        // mode is used directly as a row index, so a value outside 0 to 7 leaves every row black.
        selectIndex = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound_title, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mItemTvTitle.setText(title[position]);
        if (selectIndex == position) {
            holder.mItemTvTitle.setTextColor(Color.RED);
        } else {
            holder.mItemTvTitle.setTextColor(Color.BLACK);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is updated and redrawn before the listener runs, so it moves even
                // if the listener does nothing.
                selectIndex = position;
                notifyDataSetChanged();
                if (onItemClickInterface != null) {
                    onItemClickInterface.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return title.length;
    }

    public void updateItem(int selectIndex){
        // Sets the highlight without calling the listener, so the list can follow outside state
        // without sending anything back.
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mItemTvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemTvTitle = itemView.findViewById(R.id.item_sound_tv_title);
        }
    }
}
