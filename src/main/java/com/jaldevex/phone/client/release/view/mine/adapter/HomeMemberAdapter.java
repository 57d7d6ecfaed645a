/*
 * Lists a home's members, each row with a section heading, avatar, name and phone. In the
 * administrator view it adds one extra row for adding a member. updateData sets both the entries
 * and the isSuper flag, which decides whether that extra row exists and whether delete arrows
 * show. Taps on the extra row and on delete arrows go to the registered OnMemberLickListener.
 */
package com.jaldevex.phone.client.release.view.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.home.UserListModel;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：成员管理
 */

public class HomeMemberAdapter extends RecyclerView.Adapter<HomeMemberAdapter.ViewHolder> {

    private List<UserListModel.DataBean> titleList = new ArrayList<>();
    private OnMemberLickListener onItemClickInterface;
    /**
     * When true, getItemCount reports one more row than titleList holds, and that last index is
     * the add row.
     */
    private boolean isSuper = false;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Row 0 carries the administrator heading and never shows an arrow. Row 1 carries the
        // members heading. Every later row hides the heading so a recycled holder does not keep an
        // old one.
        if (position == 0) {
            holder.mItemTvTitle.setText("家庭管理员");
            holder.mItemTvTitle.setVisibility(View.VISIBLE);
            holder.mItemIvNext.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            holder.mItemTvTitle.setText("家庭成员");
            holder.mItemTvTitle.setVisibility(View.VISIBLE);
        } else {
            holder.mItemTvTitle.setVisibility(View.GONE);
        }

        // The add row's index equals titleList.size(). For example, with three members and isSuper
        // true, rows 0 to 2 are members and row 3 is the add row, so titleList.get is never called
        // with 3.
        if (position == titleList.size() && isSuper) {
            holder.mItemTvName.setText("添加成员");
            holder.mItemTvPhone.setVisibility(View.GONE);
            holder.mItemIvNext.setVisibility(View.INVISIBLE);
            holder.mItemIvPic.setImageResource(R.mipmap.home_member_add_user_icon);
        } else {
            UserListModel.DataBean dataBean = titleList.get(position);
            holder.mItemTvName.setText(dataBean.getUsername());

            // The stored photo address is prefixed with a scheme before loading, and the image is
            // drawn cropped to a circle.
            CommonImageLoader.LoadImageCircleCrop("http://" + dataBean.getPhotourl(), holder.mItemIvPic);

            holder.mItemTvPhone.setText(Utils.getPhone(dataBean.getPhone()));
            holder.mItemTvPhone.setVisibility(View.VISIBLE);

            // The arrow shows only on member rows after the first, and only in the administrator
            // view, so plain members see no arrows.
            if (position == 0 || !isSuper) {
                holder.mItemIvNext.setVisibility(View.INVISIBLE);
            } else {
                holder.mItemIvNext.setVisibility(View.VISIBLE);
            }

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add row reacts to a tap on the whole row; member rows respond only
                // through their arrow.
                if (position == titleList.size()) {
                    onItemClickInterface.onAddItemClick();
                }
            }
        });

        holder.mItemIvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickInterface.onDeleteItemClick(position);
            }
        });
    }

    @Override
    public HomeMemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_member, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return isSuper ? (titleList.size() + 1) : titleList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mItemTvTitle;
        private ImageView mItemIvPic;
        private TextView mItemTvName;
        private TextView mItemTvPhone;
        private ImageView mItemIvNext;

        public ViewHolder(View view) {
            super(view);
            this.mItemTvTitle = (TextView) view.findViewById(R.id.item_home_member_tv_title);
            this.mItemIvPic = (ImageView) view.findViewById(R.id.item_home_member_iv);
            this.mItemTvName = (TextView) view.findViewById(R.id.item_home_member_tv_name);
            this.mItemTvPhone = (TextView) view.findViewById(R.id.item_home_member_tv_phone);
            this.mItemIvNext = (ImageView) view.findViewById(R.id.item_home_member_iv_next);
        }
    }

    public void updateData(List<UserListModel.DataBean> data, boolean isSuper) {
        this.titleList.clear();
        titleList.addAll(data);
        this.isSuper = isSuper;
        notifyDataSetChanged();
    }

    public void setListener(OnMemberLickListener onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }

    public UserListModel.DataBean getData(int position) {
        return titleList.get(position);
    }

    /**
     * Removes only the first entry whose phone equals the argument, then rebinds every row so the
     * positions captured by the click listeners stay in step. A phone that matches no entry
     * changes nothing.
     */
    public void removeItem(String phone) {
        for (int i = 0; i < titleList.size(); i++) {
            UserListModel.DataBean dataBean = titleList.get(i);
            if (dataBean.getPhone().equals(phone)) {
                titleList.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * onAddItemClick fires for the extra add row; onDeleteItemClick receives the row index of the
     * tapped arrow.
     */
    public interface OnMemberLickListener {

        public void onAddItemClick();

        public void onDeleteItemClick(int position);

    }
}
