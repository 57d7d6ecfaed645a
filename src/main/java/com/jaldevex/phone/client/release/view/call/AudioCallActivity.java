/*
 * Screen that lets the user pick devices and start a voice call to them, and keeps a history of
 * past calls. Device selection lives in AudioCallAdapter. The call button and a history entry
 * chosen from BottomCallListDialog both end in callPhone, which checks the device count and opens
 * CallDevActivity for a result. When that activity answers with a record, onActivityResult puts it
 * at the head of the history and writes the list as JSON to shared preferences under the key that
 * initCallRecordData reads. Both call paths first require getCallVipState to return 2, otherwise
 * the payment prompt is shown.
 */
package com.jaldevex.phone.client.release.view.call;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.rich.gson.reflect.TypeToken;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.controler.impl.GetMsgPresenter;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.model.DeviceListModel;
import com.jaldevex.phone.client.release.model.call.CallRecordModel;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.SharedPreferenceUtil;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.release.view.call.adpater.AudioCallAdapter;
import com.jaldevex.phone.client.release.view.dialog.BottomCallListDialog;
import com.jaldevex.phone.client.release.view.dialog.DeviceUnBindDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioCallActivity extends BaseActivity implements OnItemClickInterface, BottomCallListDialog.OnBottomMusicListInterface {
    private AudioCallAdapter mAudioAdapter;
    private BottomCallListDialog bottomCallListDialog;
    private GetMsgPresenter getMsgPresenter;
    /**
     * Call history, newest first, kept at 20 entries by onActivityResult; loaded in initData.
     */
    private List<CallRecordModel> callRecordModelList;
    /**
     * Used here only to show the payment prompt and the device-count prompt.
     */
    private DeviceUnBindDialog mLogoutDialog;


    @Override
    protected void initView() {
        super.initView();
        initTool("智能语音通话",false);
        RecyclerView mDeviceList = findViewById(R.id.audio_call_rv);

        // The activity listens to both the bottom dialog and the adapter, receiving history picks
        // in onBottomMusicItemClick and list clicks in onItemClick.
        bottomCallListDialog = new BottomCallListDialog(this);
        bottomCallListDialog.setOnBottomMusicListInterface(this);
        mDeviceList.setLayoutManager(new LinearLayoutManager(this));
        mAudioAdapter = new AudioCallAdapter();
        mAudioAdapter.setListener(this);
        mDeviceList.setAdapter(mAudioAdapter);
        mLogoutDialog = new DeviceUnBindDialog(this, R.style.unBindDialog);
        findViewById(R.id.audio_call_set_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.toActivity(AudioCallActivity.this, CallSetActivity.class);
            }
        });
        findViewById(R.id.audio_call_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any state value other than 2 blocks the call and opens the payment prompt
                // instead.
                if (FunctionUtils.getInstance().getCallVipState() != 2) {
                    mLogoutDialog.showCallPay();
                    return;
                }
                List<DeviceListModel.DataBean> dataBeans = mAudioAdapter.getSelectDeviceList();
                callPhone(dataBeans);
            }
        });
    }

    private void initCallRecordData() {
        String callRecordDataStr = SharedPreferenceUtil.getInstance(MyApplication.getContext()).getString("call.record.list");
        // An empty stored string starts an empty history; otherwise the JSON is parsed through a
        // TypeToken, since Gson needs the full generic type to build a list of CallRecordModel.
        if (callRecordDataStr.isEmpty()) {
            callRecordModelList = new ArrayList<>();
        } else {
            callRecordModelList = new Gson().fromJson(callRecordDataStr, new TypeToken<List<CallRecordModel>>() {
            }.getType());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the history so callRecordModelList is set for the click handlers and for
        // onActivityResult.
        initCallRecordData();
        getMsgPresenter = new GetMsgPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the answer to callPhone's request code 10000 with result code 10001 carries a new
        // record.
        if (requestCode == 10000 && resultCode == 10001) {
            CallRecordModel model = (CallRecordModel) data.getSerializableExtra("model");
            if (model == null) {
                return;
            }
            callRecordModelList.add(0, model);
            // Example: with 20 stored records, adding one makes 21, and removing index 20 drops
            // the oldest, keeping the list at 20.
            if (callRecordModelList.size() > 20) {
                callRecordModelList.remove(20);
            }
            // The whole list is rewritten under the same key initCallRecordData reads, so the
            // history persists across launches.
            SharedPreferenceUtil.getInstance(MyApplication.getContext()).putString("call.record.list", new Gson().toJson(callRecordModelList));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_call;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        // The clicked position is not used; any item opens the full history list.
        bottomCallListDialog.showDialog(callRecordModelList);

    }

    @Override
    public void onBottomMusicItemClick(int position) {
        CallRecordModel callRecordModel = callRecordModelList.get(position);
        if (FunctionUtils.getInstance().getCallVipState() != 2) {
            mLogoutDialog.showCallPay();
            return;
        }
        List<DeviceListModel.DataBean> dataBeanList = new ArrayList<>();
        List<DeviceListModel.DataBean> allList = mAudioAdapter.getAllDeviceList();
        // The record's sn holds device uids joined by commas; each is matched against the
        // adapter's full device list by deviceuid, first match only. Example: sn "a,b" over
        // devices [b, c, a] yields [a, b]. Uids with no device are dropped, so a record whose
        // devices are all gone ends in the empty-selection toast.
        String[] snList = callRecordModel.getSn().split(",");
        int size = allList.size();
        for (String sn : snList) {
            for (int i = 0; i < size; i++) {
                DeviceListModel.DataBean dataBean = allList.get(i);
                if (dataBean.getDeviceuid().equals(sn)) {
                    dataBeanList.add(dataBean);
                    break;
                }
            }
        }
        callPhone(dataBeanList);
    }

    private void callPhone(List<DeviceListModel.DataBean> dataBeans) {
        // An empty selection shows a toast asking the user to choose a device.
        if (dataBeans.size() == 0) {
            ToastUtil.showToast("请先选择通话设备");
            return;
        }
        // More than six devices are refused with the count prompt; one to six pass through.
        if (dataBeans.size() > 6) {
            mLogoutDialog.showCountMore();
            return;
        }
        // The devices and the type "master" are handed to CallDevActivity; request code 10000
        // routes its answer to onActivityResult.
        HashMap<String, Object> values = new HashMap<>();
        values.put("device", dataBeans);
        values.put("type", "master");
        ActivityUtils.toActivity(this, CallDevActivity.class, values,10000);
    }
}
