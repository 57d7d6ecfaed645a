/*
 * Shows a list of homes, one row per entry with the home's name and a divider line, and reports
 * row taps by index to a listener. The host fills the list through updateData and registers the
 * listener through setListener.
 */
package com.jaldevex.phone.client.release.view.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.model.home.HomeListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：家庭管理
 */

public class HomeManagerAdapter extends RecyclerView.Adapter<HomeManagerAdapter.ViewHolder> {

    /**
     * The adapter keeps its own list, which updateData refills in place so the row count always
     * matches what was last bound.
     */
    private List<HomeListModel.DataBean> titleList = new ArrayList<>();
    private OnItemClickInterface onItemClickInterface;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.mItemTvTitle.setText(titleList.get(position).getHomeName());

        // The divider is hidden only under the last row. The else branch is needed because a
        // recycled holder may still have its line hidden from an earlier last-row bind.
        if (position == (titleList.size() - 1)) {
            holder.mItemLine.setVisibility(View.INVISIBLE);
        } else {
            holder.mItemLine.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setListener are ignored. The index is the one captured at bind
                // time, and it stays current because updateData rebinds every row.
                if (onItemClickInterface != null) {
                    onItemClickInterface.onItemClick(position);
                }
            }
        });
    }

    @Override
    public HomeManagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_manager, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return titleList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mItemTvTitle;
        private View mItemLine;

        public ViewHolder(View view) {
            super(view);
            this.mItemTvTitle = (TextView) view.findViewById(R.id.item_home_manager_tv_title);
            this.mItemLine = (View) view.findViewById(R.id.item_home_manager_view);
        }
    }

    public void updateData(List<HomeListModel.DataBean> data) {
        // Clearing and then adding copies the caller's entries, so later edits to the passed list
        // do not show up until updateData is called again.
        this.titleList.clear();
        titleList.addAll(data);
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }
}
