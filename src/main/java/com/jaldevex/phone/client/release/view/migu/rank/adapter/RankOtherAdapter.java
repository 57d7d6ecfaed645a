/*
 * Shows a set of chart icons and reports the chart name on a tap. It works in one of two modes,
 * picked on each call by isQQ(). In one mode it reads image URLs and names from a single group
 * bean passed to one constructor; in the other it indexes fixed resource and name tables by the
 * uiType passed to the other constructor. Only the field for one mode is set, so the adapter must
 * be built with the constructor that fits the active mode.
 */
package com.jaldevex.phone.client.release.view.migu.rank.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.qq.RankListModel;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.utils.FunctionUtils;

public class RankOtherAdapter extends RecyclerView.Adapter<RankOtherAdapter.ViewHolder> {

    private OnOtherItemClickListener onOtherItemClickListener;
    private int uiType;
    private RankListModel.PayloadBean.GroupListBean groupListBean;

    /**
     * Each row of icon pairs with the same row of name, with lengths 4, 3 and 5. Position p in row
     * uiType therefore gives both the picture and the name sent on a tap, and uiType must be 0, 1
     * or 2.
     */
    private int[][] icon = {
            {R.mipmap.btn_dqnd, R.mipmap.btn_dqgt, R.mipmap.btn_dqom, R.mipmap.btn_dqrh},
            {R.mipmap.btn_tskcl, R.mipmap.btn_tsktv, R.mipmap.btn_tskwl},
            {R.mipmap.btn_qwgg, R.mipmap.btn_qwuk, R.mipmap.btn_qwhg, R.mipmap.btn_qwmg, R.mipmap.btn_qwzw}
    };

    private String[][] name = {
            { "内地榜", "港台榜", "欧美榜", "日韩榜"},
            { "彩铃榜", "KTV榜", "网络榜"},
            { "美国billboard榜", "英国UK榜", "韩国Melon榜", "美国iTunes榜", "台湾Hito中文榜"}
    };

    /**
     * Leaves groupListBean null, so in isQQ mode getItemCount returns 0 and no bind reaches it.
     */
    public RankOtherAdapter(int uiType){
        this.uiType = uiType;
    }

    /**
     * Leaves uiType at 0, so outside isQQ mode the first table row is shown.
     */
    public RankOtherAdapter(RankListModel.PayloadBean.GroupListBean groupListBean){
        this.groupListBean = groupListBean;
    }

    @Override
    public RankOtherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rank_other_rv, parent, false);
        RankOtherAdapter.ViewHolder holder = new RankOtherAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RankOtherAdapter.ViewHolder holder, final int position) {
        if(FunctionUtils.getInstance().isQQ()){
            CommonImageLoader.LoadImageWithTrans(groupListBean.getGroupTopList().get(position).getTopHeaderPic(),
                    holder.mItemIvIcon);
        }else {
            CommonImageLoader.LoadImageWithTrans(icon[uiType][position], holder.mItemIvIcon);
        }
        // Handlers are attached only if a listener was set before this bind; rows bound earlier
        // get no click handling.
        if (onOtherItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-checks isQQ() at click time and uses the position captured at bind time
                    // to pick the name.
                    if(FunctionUtils.getInstance().isQQ()){
                        onOtherItemClickListener.onOtherItemClick(groupListBean.getGroupTopList().get(position).getTopName());
                    }else {
                        onOtherItemClickListener.onOtherItemClick(name[uiType][position]);
                    }
                }

            });
            // Dims the icon to half opacity while pressed and restores it on release or cancel.
            // Returning false leaves the touch unconsumed, so the click listener still fires.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            holder.mItemIvIcon.setAlpha(0.5f);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            holder.mItemIvIcon.setAlpha(1.0f);
                            break;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int size;
        if(FunctionUtils.getInstance().isQQ()){
            size = groupListBean == null? 0:groupListBean.getGroupTopList().size();
        }else {
            // Example: outside isQQ mode with uiType 2 the count is 5, one per entry of the third
            // icon row.
            size = icon[uiType].length;
        }
        return size;
    }

    public void setOnSheetItemClickListener(OnOtherItemClickListener onOtherItemClickListener) {
        this.onOtherItemClickListener = onOtherItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mItemIvIcon;

        public ViewHolder(View view) {
            super(view);
            mItemIvIcon = (ImageView) view.findViewById(R.id.item_migu_album_iv_pic);
        }
    }

    public interface OnOtherItemClickListener {
        void onOtherItemClick(String name);
    }
}
