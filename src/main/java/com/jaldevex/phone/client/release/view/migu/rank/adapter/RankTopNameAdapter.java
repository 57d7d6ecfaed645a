/*
 * Shows the rank page's top section as a list of titled rows, and each row holds its own
 * three-column grid of ranks built by RankOtherAdapter. The FunctionUtils isQQ flag picks the row
 * source on every count and bind. In QQ mode rows come from the group list given to updateQQItem;
 * otherwise they come from the fixed three-entry title array. A click on a grid item reaches the
 * inner adapter's listener and is passed on, by name, to the listener set through
 * setOnTitleItemClickListener.
 */
package com.jaldevex.phone.client.release.view.migu.rank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.model.qq.RankListModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.migu.rank.MaxRecyclerView;

import java.util.List;

/**
 * 描述: 排行榜的顶部
 */
public class RankTopNameAdapter extends RecyclerView.Adapter<RankTopNameAdapter.ViewHolder> {

    /**
     * Row titles used only outside QQ mode; the array length sets the row count there, and the row
     * position is what RankOtherAdapter receives.
     */
    private String[] title = new String[]{"咪咕地区榜", "咪咕特色榜", "全球权威帮"};

    private List<RankListModel.PayloadBean.GroupListBean> groupListBeanList;

    /**
     * Stores the list reference and redraws all rows; only QQ mode reads it.
     */
    public void updateQQItem(List<RankListModel.PayloadBean.GroupListBean> groupListBeanList) {
        this.groupListBeanList = groupListBeanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_music_rv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RankOtherAdapter rankOtherAdapter;
        if (FunctionUtils.getInstance().isQQ()) {
            // The position is offset by one because getItemCount reports one fewer than the list
            // size, so the first group gets no row: with 4 groups, positions 0 to 2 show groups 1
            // to 3.
            RankListModel.PayloadBean.GroupListBean groupListBean = groupListBeanList.get(position + 1);
            holder.mTvTitle.setText(groupListBean.getGroupName());
            rankOtherAdapter = new RankOtherAdapter(groupListBean);
        } else {
            holder.mTvTitle.setText(title[position]);
            rankOtherAdapter = new RankOtherAdapter(position);
        }
        rankOtherAdapter.setOnSheetItemClickListener(new RankOtherAdapter.OnOtherItemClickListener() {
            @Override
            public void onOtherItemClick(String name) {
                // The outer listener is called without a check, so it must be set before the user
                // taps a grid item.
                onRankTopClickListener.onRankTopItemClick(name);
            }
        });
        // A new grid manager and inner adapter are built on each bind, so a recycled row does not
        // keep the previous row's items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MyApplication.getContext(), 3);
        holder.mRvMusic.setLayoutManager(gridLayoutManager);
        holder.mRvMusic.setAdapter(rankOtherAdapter);
    }

    @Override
    public int getItemCount() {
        // In QQ mode this is 0 before any list arrives and the size minus one after that;
        // otherwise it is 3 from the title array.
        return FunctionUtils.getInstance().isQQ() ? groupListBeanList == null ? 0 : groupListBeanList.size()-1 : title.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private MaxRecyclerView mRvMusic;
        private TextView mTvMore;
        private ImageView mIvMore;
        private RelativeLayout mRlTitle;

        public ViewHolder(@NonNull View view) {
            super(view);
            mTvTitle = view.findViewById(R.id.item_media_tv_title);
            mRvMusic = view.findViewById(R.id.item_media_rv);
            mTvMore = view.findViewById(R.id.media_tv_album_more);
            mIvMore = view.findViewById(R.id.media_iv_album_pic);
            mRlTitle = view.findViewById(R.id.item_media_rl_tool);
            // The shared item layout's more text and image are hidden with INVISIBLE, which keeps
            // their space, while the title bar is shown.
            mRlTitle.setVisibility(View.VISIBLE);
            mTvMore.setVisibility(View.INVISIBLE);
            mIvMore.setVisibility(View.INVISIBLE);
        }
    }

    private OnRankTopClickListener onRankTopClickListener;

    public void setOnTitleItemClickListener(OnRankTopClickListener onRankTopClickListener) {
        this.onRankTopClickListener = onRankTopClickListener;
    }

    public interface OnRankTopClickListener {
        void onRankTopItemClick(String rankName);
    }

}
