/*
 * Renders the category groups as rows: each row shows the group name above a nested four-column
 * grid of that group's labels. Tapping a label opens QQSheetActivity with a MusicIntentModel
 * tagged SHEET_REC that carries the label's name and id. Every bind builds a new nested adapter
 * and layout manager for the row, and the adapter's click listener is wired in the same step.
 */
package com.jaldevex.phone.client.release.view.migu.qqsheet.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.model.qq.ListCategoryModel;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.view.migu.music.model.MusicIntentModel;
import com.jaldevex.phone.client.release.view.migu.qqsheet.QQSheetActivity;
import com.jaldevex.phone.client.release.view.migu.rank.MaxRecyclerView;

import java.util.HashMap;
import java.util.List;

public class QQCategoryFirstAdapter extends RecyclerView.Adapter<QQCategoryFirstAdapter.ViewHolder> {
    /**
     * Stored as passed, not copied, so getItemCount and onBindViewHolder read the caller's list
     * directly; if the caller changes it, the matching notify calls are needed.
     */
    private List<ListCategoryModel.PayloadBean.GroupInfosBean> groupInfosBeanList;
    private Context context;

    public QQCategoryFirstAdapter(Context context, List<ListCategoryModel.PayloadBean.GroupInfosBean> groupInfosBeanList) {
        this.context = context;
        this.groupInfosBeanList = groupInfosBeanList;
    }

    @NonNull
    @Override
    public QQCategoryFirstAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the parent but not attached (false), as RecyclerView requires; it attaches
        // the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_qq_category_first_rv, viewGroup, false);
        QQCategoryFirstAdapter.ViewHolder viewHolder = new QQCategoryFirstAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull QQCategoryFirstAdapter.ViewHolder viewHolder, int i) {

        ListCategoryModel.PayloadBean.GroupInfosBean groupInfosBean = groupInfosBeanList.get(i);
        viewHolder.mTvTitle.setText(groupInfosBean.getGroupName());

        // A fresh QQCategorySecAdapter per bind replaces whatever the recycled row held, so the
        // grid always shows the labels of the group at position i.
        QQCategorySecAdapter adapter = new QQCategorySecAdapter(groupInfosBean);
        viewHolder.mRvMusic.setLayoutManager(new GridLayoutManager(context, 4));
        viewHolder.mRvMusic.setAdapter(adapter);

        // The listener captures context from the outer adapter, so the launched activity starts
        // from the same context given to the constructor.
        adapter.setOnTitleItemClickListener(new QQCategorySecAdapter.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(ListCategoryModel.PayloadBean.GroupInfosBean.LabelInfoBean labelInfoBean) {
                MusicIntentModel musicIntentModel = new MusicIntentModel();
                musicIntentModel.setTypeEnum(MiguTypeEnum.SHEET_REC);
                musicIntentModel.setName(labelInfoBean.getName());
                // String.valueOf turns the label id into the string form MusicIntentModel.setId
                // takes.
                musicIntentModel.setId(String.valueOf(labelInfoBean.getId()));
                HashMap map = new HashMap<>();
                // RadioFragment uses the same key for the MusicIntentModel it passes.
                map.put("activity.intent.data.music", musicIntentModel);
                ActivityUtils.toActivity(context, QQSheetActivity.class,map);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position, never for another group's row.
        return position;
    }

    @Override
    public int getItemCount() {
        return groupInfosBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvTitle;
        private MaxRecyclerView mRvMusic;

        public ViewHolder(View view) {
            super(view);
            mTvTitle = view.findViewById(R.id.item_media_tv_title);
            mRvMusic = view.findViewById(R.id.item_media_rv);
        }

    }
}
