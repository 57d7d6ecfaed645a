/*
 * Backs the push screen's picture grid: position 0 is always an add tile, and positions 1 to n
 * show the n drawables in drawableList. Taps go out through OnPushItemClickInterface, with remove
 * positions shifted down by one so they index the caller's own list. The adapter appends drawables
 * through updateItem and deletes them itself on remove.
 */
package com.jaldevex.phone.client.release.view.function.adapter;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;

import java.util.ArrayList;
import java.util.List;

public class PushAdapter extends RecyclerView.Adapter<PushAdapter.ViewHolder> {

    private List<Drawable> drawableList;
    private OnPushItemClickInterface onPushItemClickInterface;

    public PushAdapter() {
        drawableList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_push_media, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so each branch resets the visibility, size and image that the
        // other branch may have set.
        if (position == 0) {
            holder.mIvRemove.setVisibility(View.GONE);
            // 25 dp is converted to pixels for the add icon, while picture tiles fill their cell.
            holder.mIvAdd.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, holder.mIvAdd.getResources().getDisplayMetrics());
            holder.mIvAdd.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, holder.mIvAdd.getResources().getDisplayMetrics());
            holder.mIvAdd.setImageResource(R.mipmap.btn_zjz);
            holder.mIvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPushItemClickInterface != null) {
                        onPushItemClickInterface.onAddItemClick(position);
                    }
                }
            });
        } else {
            holder.mIvRemove.setVisibility(View.VISIBLE);
            holder.mIvAdd.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.mIvAdd.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Grid position p shows drawable p - 1; for example, position 2 shows the second
            // picture.
            holder.mIvAdd.setImageDrawable(drawableList.get(position - 1));
        }
        holder.mIvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPushItemClickInterface != null) {
                    // The listener gets the same shifted index before the local removal, so the
                    // activity's file list and this drawable list lose the same slot.
                    onPushItemClickInterface.onRemoveItemClick(position - 1);
                }
                drawableList.remove(position - 1);
                // A full refresh rebinds every holder, which also renews the position each
                // listener captures.
                notifyDataSetChanged();
            }
        });
    }

    public void updateItem(List<Drawable> listDrawable) {
        drawableList.addAll(listDrawable);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra cell is counted for the add tile, so an empty list still yields one item.
        return drawableList.size() + 1;
    }


    public void setListener(OnPushItemClickInterface onPushItemClickInterface) {
        this.onPushItemClickInterface = onPushItemClickInterface;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvAdd, mIvRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvRemove = itemView.findViewById(R.id.push_iv_remove);
            mIvAdd = itemView.findViewById(R.id.push_iv_icon);
        }
    }

    public interface OnPushItemClickInterface {
        void onAddItemClick(int position);

        void onRemoveItemClick(int position);
    }
}
