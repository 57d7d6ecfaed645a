/*
 * Builds a menu from two parallel arrays, one string resource and one icon per row, and reports
 * taps by index to the listener. updateItem toggles a marker image on the row at index 3 and asks
 * only that row to rebind. When FunctionUtils reports isQQ, the count drops by one, which leaves
 * out the last pair in the arrays.
 */
package com.jaldevex.phone.client.release.view.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.ViewHolder> {

    /**
     * Must keep the same length and order as icon, since both are read with the same position.
     */
    private int[] title =
            new int[]{R.string.home_manager, R.string.company, R.string.customer, R.string.update, R.string.opinion
                    , R.string.music_state};
    private int[] icon = new int[]{R.mipmap.icon_home, R.mipmap.icon_wdgs, R.mipmap.icon_wdsh,
            R.mipmap.icon_wdjc, R.mipmap.icon_wdyj, R.mipmap.client_music_state};

    private OnItemClickInterface onItemClickInterface;

    private boolean isVis = false;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mItemIvIcon.setImageResource(icon[position]);
        holder.mItemTvTitle.setText(title[position]);

        // isVis is read at bind time, so a change only takes effect once updateItem triggers
        // notifyItemChanged(3).
        if (position == 3 && isVis) {
            holder.mItemIvUpdate.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickInterface != null) {
                    onItemClickInterface.onItemClick(position);
                }
            }
        });
    }

    public void updateItem(boolean isVis) {
        this.isVis = isVis;
        notifyItemChanged(3);
    }

    @Override
    public MineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_rv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Subtracting one hides whichever entry is last in both arrays; with six entries, only
        // rows 0 to 4 are shown.
        return FunctionUtils.getInstance().isQQ() ? (title.length - 1) : title.length;
    }

    public void setListener(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mItemIvIcon;
        private TextView mItemTvTitle;
        private ImageView mItemIvUpdate;

        public ViewHolder(View view) {
            super(view);
            this.mItemIvIcon = (ImageView) view.findViewById(R.id.item_my_iv_icon);
            this.mItemTvTitle = (TextView) view.findViewById(R.id.item_my_tv_name);
            this.mItemIvUpdate = (ImageView) view.findViewById(R.id.item_my_iv_update);
        }
    }
}
