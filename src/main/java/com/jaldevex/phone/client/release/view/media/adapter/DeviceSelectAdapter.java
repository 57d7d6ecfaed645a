/*
 * Lists device titles and marks one row as selected with a red title and a visible icon, leaving
 * the others black with the icon hidden. updateData replaces the titles and the selection. Tapping
 * a row moves the selection, redraws every row and reports the position to the listener set with
 * setListener.
 */
package com.jaldevex.phone.client.release.view.media.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;

import java.util.ArrayList;
import java.util.List;

public class DeviceSelectAdapter extends RecyclerView.Adapter<DeviceSelectAdapter.ViewHolder> {

    /**
     * -1 means no row is selected, since no position equals it.
     */
    private int selectIndex = -1;
    private List<String> titleList = new ArrayList<>();
    private OnItemClickInterface onItemClickInterface;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mItemTvTitle.setText(titleList.get(position));
        // Both branches set color and visibility, because a recycled holder keeps whatever the row
        // it last showed had.
        if (selectIndex == position) {
            holder.mIvSelect.setVisibility(View.VISIBLE);
            holder.mItemTvTitle.setTextColor(Color.RED);
        }else {
            holder.mItemTvTitle.setTextColor(Color.BLACK);
            holder.mIvSelect.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is redrawn so the previously selected row loses its mark as well.
                selectIndex = position;
                notifyDataSetChanged();
                // The listener is optional; with none set, a tap still moves the selection.
                if (onItemClickInterface != null)
                    onItemClickInterface.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titleList.size();
    }


    /**
     * Copies the items into the adapter's own list, so later changes to objectList don't show. A
     * select of -1, or any value outside the list, marks no row.
     */
    public void updateData(List<String> objectList, int select) {
        titleList.clear();
        titleList.addAll(objectList);
        selectIndex = select;
        notifyDataSetChanged();
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mItemTvTitle;
        private ImageView mIvSelect;

        public ViewHolder(@NonNull View view) {
            super(view);
            mItemTvTitle = view.findViewById(R.id.item_device_tv_title);
            mIvSelect = view.findViewById(R.id.item_device_iv_select);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops tap reports.
     */
    public void setListener(OnItemClickInterface onItemClickInterface) {


        this.onItemClickInterface = onItemClickInterface;
    }
}
