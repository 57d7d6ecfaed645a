/*
 * Shows the alarms fetched by GetMsgPresenter in an AlarmAdapter and sends deletions through
 * PostServicePresenter. Adding and editing both open AlarmSetActivity with request code 10000.
 * When it returns with result code 10000, the list is fetched again. Results arrive through the
 * base class callbacks: ALARM data goes to the adapter, and failure messages become a toast.
 */
package com.jaldevex.phone.client.release.view.function.alarm;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.GetMsgPresenter;
import com.jaldevex.phone.client.release.controler.impl.PostServicePresenter;
import com.jaldevex.phone.client.release.model.AlarmModel;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.release.view.function.alarm.adapter.AlarmAdapter;

import java.util.HashMap;

/**
 * The device's alarms: tap one to edit it, delete it from its row, or add a new one.
 */
public class AlarmActivity extends BaseActivity implements AlarmAdapter.OnAlarmItemClickInterface {

    /**
     * The positions in item and delete clicks index into this adapter's getData().
     */
    private AlarmAdapter mAlarmAdapter;
    private GetMsgPresenter mGetMsgPresenter;
    private PostServicePresenter mPostServicePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool(getString(R.string.time), false);
        RecyclerView rvAlarm = findViewById(R.id.rv_alarm);
        rvAlarm.setLayoutManager(new LinearLayoutManager(this));
        mAlarmAdapter = new AlarmAdapter();
        mAlarmAdapter.setListener(this);
        rvAlarm.setAdapter(mAlarmAdapter);
        findViewById(R.id.tv_add_alarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same request code as editing, so onActivityResult refreshes the list
                // after either path.
                ActivityUtils.toActivity(AlarmActivity.this, AlarmSetActivity.class, 10000);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mGetMsgPresenter = new GetMsgPresenter(this);
        mPostServicePresenter = new PostServicePresenter(this);
        mGetMsgPresenter.getAlarmList();
    }

    @Override
    public void onItemClick(int position) {
        HashMap<String, Object> map = new HashMap<>();
        // The tapped alarm object goes under "activity.intent.data.alarm". Adding passes no map,
        // which is how the two paths differ.
        map.put("activity.intent.data.alarm", mAlarmAdapter.getData().get(position));
        ActivityUtils.toActivity(this, AlarmSetActivity.class, map, 10000);
    }

    @Override
    public void onDeleteClick(int position) {
        //列表中的条目由适配器自行移除
        mPostServicePresenter.deleteAlarm(mAlarmAdapter.getData().get(position).getAlarmmusicid());
    }

    @Override
    protected void delingServiceCallbackSuccess(Object data, GetTypeEnum typeEnum) {
        super.delingServiceCallbackSuccess(data, typeEnum);
        // Results of other types are left to the base class alone.
        if (typeEnum == GetTypeEnum.ALARM) {
            AlarmModel alarmModel = (AlarmModel) data;
            // A response without data leaves the shown list unchanged.
            if (alarmModel.getData() != null) {
                mAlarmAdapter.updateItem(alarmModel.getData());
            }
        }
    }

    @Override
    protected void delingServiceCallbackFail(String msg) {
        super.delingServiceCallbackFail(msg);
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //闹钟已保存，重新获取列表
        if (requestCode == 10000 && resultCode == 10000) {
            mGetMsgPresenter.getAlarmList();
        }
    }
}
