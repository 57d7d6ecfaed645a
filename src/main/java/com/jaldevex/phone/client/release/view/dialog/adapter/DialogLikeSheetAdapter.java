/*
 * Lists song sheets by name, each row with a change control that is hidden on the first row and on
 * every row when the type is MUSIC_LIST. updateItem copies the given sheets and stores the type.
 * Taps on a row or on its change control go to the listener set by setOnItemClickInterface, which
 * has a separate callback for each.
 */
package com.jaldevex.phone.client.release.view.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rich.czlylibary.bean.SheetInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class DialogLikeSheetAdapter extends RecyclerView.Adapter<DialogLikeSheetAdapter.ViewHolder> {

    private List<SheetInfo> sheetInfos = new ArrayList<>();
    private MiguTypeEnum typeEnum;
    private OnItemClickInterface onItemClickInterface;

    /**
     * A row tap reports only the position; the change control also reports the sheet name as it is
     * shown in that row.
     */
    public interface OnItemClickInterface{
        void onItemClick(int position);
        void onItemChangIconClick(int position,String name);
    }
    @Override
    public DialogLikeSheetAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_like_rv,parent,false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(DialogLikeSheetAdapter.ViewHolder holder, final int position) {
        holder.mItemEtTitle.setText(sheetInfos.get(position).getSheetName());
        // INVISIBLE keeps the control's space, so the row layout stays the same whether or not it
        // shows. Position 0 never shows it, whatever the type.
        if (typeEnum == MiguTypeEnum.MUSIC_LIST || position == 0 ) {
            holder.mItemIvChanged.setVisibility(View.INVISIBLE);

        } else {
            holder.mItemIvChanged.setVisibility(View.VISIBLE);
        }
        if (onItemClickInterface != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickInterface.onItemClick(position);
                }
            });
        }
        // The title is read from the holder at click time, so the callback gets the text shown
        // then rather than a name captured at bind time.
        if (onItemClickInterface != null) {
            holder.mItemIvChanged.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickInterface.onItemChangIconClick(position,holder.mItemEtTitle.getText().toString());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return sheetInfos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout mItemIvChanged;
        private TextView mItemEtTitle;

        public ViewHolder(View view){
            super(view);
            this.mItemEtTitle = (TextView) view.findViewById(R.id.item_dialog_like_tv_name);
            this.mItemIvChanged = (LinearLayout) view.findViewById(R.id.item_dialog_like_iv_changed);
        }
    }

    public void setOnItemClickInterface(OnItemClickInterface onItemClickInterface){
        this.onItemClickInterface = onItemClickInterface;
    }

    /**
     * The list is cleared and refilled instead of replaced, so the adapter holds its own copy and
     * later changes to the caller's list do not affect the rows until the next update.
     */
    public void updateItem(List<SheetInfo> list,MiguTypeEnum typeEnum){
        this.typeEnum = typeEnum;
        this.sheetInfos.clear();
        this.sheetInfos.addAll(list);
        notifyDataSetChanged();
    }
}
