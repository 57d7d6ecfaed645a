/*
 * Grid of the labels of one category group. Each row is a single-line, centered TextView created
 * in code. A tap hands the label bean to the listener. Because the click handler reads mListener
 * when the tap happens, the listener can be set before or after binding.
 */
package com.jaldevex.phone.client.release.view.migu.qqsheet.adpater;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.release.model.qq.ListCategoryModel;

/**
 * Grid of the labels of one category group; a tap reports the label.
 */
public class QQCategorySecAdapter extends RecyclerView.Adapter<QQCategorySecAdapter.ViewHolder> {

    /**
     * The group is fixed at construction; showing another group needs a new adapter.
     */
    private ListCategoryModel.PayloadBean.GroupInfosBean mGroupInfosBean;
    private OnTitleClickListener mListener;

    public QQCategorySecAdapter(ListCategoryModel.PayloadBean.GroupInfosBean groupInfosBean) {
        mGroupInfosBean = groupInfosBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 10dp of vertical padding. At density 2 that is 20 px above and below.
        int padding = Math.round(10 * parent.getResources().getDisplayMetrics().density);
        // Uses RecyclerView.LayoutParams because the parent is a RecyclerView. Full width lets the
        // centered text sit in the middle of its cell.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the click handler gets the bean of this bind. getLabelInfo is non-null
        // here, since the count is 0 otherwise.
        final ListCategoryModel.PayloadBean.GroupInfosBean.LabelInfoBean labelInfoBean = mGroupInfosBean.getLabelInfo().get(position);
        holder.mTvTitle.setText(labelInfoBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (mListener != null) {
                    mListener.onTitleItemClick(labelInfoBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null label list gives an empty grid.
        return mGroupInfosBean.getLabelInfo() == null ? 0 : mGroupInfosBean.getLabelInfo().size();
    }

    public void setOnTitleItemClickListener(OnTitleClickListener listener) {
        mListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;

        ViewHolder(TextView view) {
            super(view);
            // The item view is the TextView itself, so no lookup is needed.
            mTvTitle = view;
        }
    }

    public interface OnTitleClickListener {
        void onTitleItemClick(ListCategoryModel.PayloadBean.GroupInfosBean.LabelInfoBean labelInfoBean);
    }
}
