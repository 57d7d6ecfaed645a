/*
 * Shows three sources, each with a title and an icon taken by index from parallel arrays, and puts
 * a check mark on the row whose index equals selectIndex. The owner sets that index through
 * updateItem. A tap sets it locally, redraws the list, and then reports the position to the
 * listener.
 */
package com.jaldevex.phone.client.release.view.function.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;

public class SourceAdapter extends RecyclerView.Adapter<SourceAdapter.ViewHolder> {

    private String[] title;
    private OnItemClickInterface onItemClickInterface;
    private int[] icon;
    /**
     * -1 matches no row, so no check mark shows until updateItem or a tap sets the index.
     */
    private int selectIndex = -1;

    public SourceAdapter() {
        title = new String[]{"本地", "蓝牙", "外部"};
        icon = new int[]{R.mipmap.icon_bd, R.mipmap.icon_ly, R.mipmap.icon_wb};
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mItemTvTitle.setText(title[position]);
        holder.mIvIcon.setImageResource(icon[position]);
        if (selectIndex == position) {
            holder.mIvSelect.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so a row has the same layout
            // whether it is selected or not.
            holder.mIvSelect.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mark moves at once on a tap. SourceActivity later calls updateItem from its
                // music state, which moves the mark to whichever row that state maps to.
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
        // Unlike a tap, this does not call the listener, so syncing from state sends no command
        // back.
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mItemTvTitle;
        private ImageView mIvIcon, mIvSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemTvTitle = itemView.findViewById(R.id.item_source_tv_title);
            mIvIcon = itemView.findViewById(R.id.item_source_iv_icon);
            mIvSelect = itemView.findViewById(R.id.item_source_iv_select);
        }
    }
}
