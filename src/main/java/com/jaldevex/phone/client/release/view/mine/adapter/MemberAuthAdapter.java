/*
 * Shows a fixed list of four permission rows, one per label in the title array, each with a name,
 * a check box and a divider. No data is passed in from outside.
 */
package com.jaldevex.phone.client.release.view.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;

public class MemberAuthAdapter extends RecyclerView.Adapter<MemberAuthAdapter.ViewHolder> {


    /**
     * The order matters here: getItemCount returns 4 to match these four labels, and index 3 is
     * treated as the last row.
     */
    private String[] title = {"音乐模块", "对讲模块", "设备添加", "成员添加"};

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mItemTvName.setText(title[position]);
        // Hides the divider under the final row, index 3.
        if (position == 3) {
            holder.mItemLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public MemberAuthAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_auth, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mItemTvName;
        private CheckBox mItemCbStatus;
        private View mItemLine;

        public ViewHolder(View view) {
            super(view);
            this.mItemTvName = (TextView) view.findViewById(R.id.item_member_auth_tv_name);
            this.mItemCbStatus = (CheckBox) view.findViewById(R.id.item_member_auth_cb);
            this.mItemLine = (View) view.findViewById(R.id.item_member_auth_line);
        }
    }

}
