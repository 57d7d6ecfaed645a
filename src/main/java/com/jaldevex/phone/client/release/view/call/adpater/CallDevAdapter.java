/*
 * Shows the devices taking part in a call, each with a state icon or a speaker badge. The
 * constructor wraps each DataBean in a CallDevModel whose call state starts at 1 for a "master"
 * phone type and at 0 otherwise. State 0 shows the speaker badge when the device's mic flag is on,
 * while 1, 2 and 3 show the in-call, waiting and receiving icons. updateItemState sets a state by
 * device uid. updateItem applies incoming MQTT actions, and a hang-up action removes the device
 * and tells the host. Once the list is empty after a hang-up, the host is asked to close.
 */
package com.jaldevex.phone.client.release.view.call.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.model.call.CallDevModel;
import com.jaldevex.phone.client.release.service.model.MqttCallActionModel;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CallDevAdapter extends RecyclerView.Adapter<CallDevAdapter.ViewHolder> {

    private OnItemCallDevInterface onItemCallDevInterface;

    private List<CallDevModel> callDevModels;
    /**
     * The caller must pass a non-null phone type, because equals is called on it. For example,
     * "master" gives every device state 1 and any other value gives state 0, with the speaker
     * badge off in both cases.
     */
    public CallDevAdapter(List<DeviceListModel.DataBean> dataBeans, String mPhoneType) {
        int size = dataBeans.size();
        callDevModels = new ArrayList<CallDevModel>();
        for (int i = 0; i < size; i ++) {
            DeviceListModel.DataBean dataBean = dataBeans.get(i);
            CallDevModel callDevModel = new CallDevModel();
            callDevModel.setDataBean(dataBean);
            callDevModel.setSpeMuteState(false);
            callDevModel.setCallState(mPhoneType.equals("master") ? 1 : 0);
            callDevModels.add(callDevModel);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_dev_lv, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CallDevModel dataBean = callDevModels.get(position);
        CommonImageLoader.LoadImageCircleCrop("http://" + dataBean.getDataBean().getDevicePic(), holder.mItemIvIcon);
        holder.mItemTvTitle.setText(dataBean.getDataBean().getDeviceName());
        // State 0 hides the state icon and shows only the speaker badge. Any other state hides the
        // badge instead.
        if (dataBean.getCallState() == 0) {
            holder.mItemIvState.setVisibility(View.INVISIBLE);
            holder.mItemSpeBg.setVisibility(dataBean.isSpeMuteState() ? View.VISIBLE : View.INVISIBLE);
        } else {
            holder.mItemSpeBg.setVisibility(View.INVISIBLE);
            holder.mItemIvState.setVisibility(View.VISIBLE);
            if (dataBean.getCallState() == 1) {
                holder.mItemIvState.setImageResource(R.mipmap.call_dev_item_ing);
            } else if (dataBean.getCallState() == 2) {
                holder.mItemIvState.setImageResource(R.mipmap.call_dev_item_wait);
            } else if (dataBean.getCallState() == 3) {
                holder.mItemIvState.setImageResource(R.mipmap.call_dev_item_rec);
            }
        }
    }

    @Override
    public int getItemCount() {
        return callDevModels.size();
    }

    /**
     * Updates only the first entry whose uid equals the given device and then stops. An unknown
     * device changes nothing.
     */
    public void updateItemState(String device, int state) {
        int size = callDevModels.size();
        for (int i = 0; i < size; i ++) {
            CallDevModel callDevModel = callDevModels.get(i);
            if (callDevModel.getDataBean().getDeviceuid().equals(device)) {
                callDevModel.setCallState(state);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 对通话状态为0的设备通知开始播放
     */
    public void checkCallState() {
        // Fires onStartPlaying once for each device currently in state 0. Nothing happens when no
        // listener is set.
        int size = callDevModels.size();
        for (int i = 0; i < size; i ++) {
            CallDevModel callDevModel = callDevModels.get(i);
            if (callDevModel.getCallState() == 0) {
               if (onItemCallDevInterface != null) {
                   onItemCallDevInterface.onStartPlaying(callDevModel.getDataBean().getDeviceuid());
               }
            }
        }
    }

    /**
     * 通过收到的信息进行更新
     */
    public void updateItem(MqttCallActionModel actionModel) {
        int size = callDevModels.size();
        for (int i = 0; i < size; i ++) {
            CallDevModel callDevModel = callDevModels.get(i);
            if (callDevModel.getDataBean().getDeviceuid().equals(actionModel.getAccount())) {
                // A type of 0 means a state change. A mic value of 0 turns the badge off, and any
                // other value turns it on.
                if (actionModel.getType() == 0) {
                    // 当前设备改变状态
                    callDevModel.setCallState(0);
                    callDevModel.setSpeMuteState(actionModel.getMic() == 0 ? false :true);
                    notifyItemChanged(i);
                } else {
                    // 挂断，移除该设备
                    callDevModels.remove(i);
                    if (onItemCallDevInterface != null) {
                        // Receives the index the removed device had before removal. The break
                        // below ends the loop, so the shifted indices are never read.
                        onItemCallDevInterface.onItemCallBack(i);
                    }
                    notifyDataSetChanged();
                }
                break;
            }
        }
        // 没有剩余设备，直接退出通讯
        if (actionModel.getType() != 0 && callDevModels.size() == 0) {
            onItemCallDevInterface.onCloseActivity();
        }
    }

    public void setOnItemCallDevInterface(OnItemCallDevInterface onItemCallDevInterface) {
        this.onItemCallDevInterface = onItemCallDevInterface;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mItemIvIcon;
        private TextView mItemTvTitle;
        private ConstraintLayout mItemSpeBg;        // 喇叭外面背景
        private ImageView mItemIvState;                  // 通话状态图标

        public ViewHolder(View view) {
            super(view);
            mItemIvIcon = view.findViewById(R.id.item_migu_album_iv_pic);
            mItemTvTitle = view.findViewById(R.id.item_migu_album_tv_title);
            mItemSpeBg = view.findViewById(R.id.item_call_dev_iv_spe_bg);
            mItemIvState = view.findViewById(R.id.item_call_dev_iv_state);
        }
    }

    /**
     * Callbacks to the host screen: close the call screen, report a removed row index, and start
     * playback for a device uid.
     */
    public interface OnItemCallDevInterface {
        void onCloseActivity();
        void onItemCallBack(int index);
        void onStartPlaying(String device);
    }
}
