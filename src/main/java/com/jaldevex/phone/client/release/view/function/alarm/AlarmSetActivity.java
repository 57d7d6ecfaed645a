/*
 * Lets the user create or edit one scheduled alarm entry and send it to the service. An existing
 * entry arrives as a serialized extra and fills in the tabs, switch, time, weekday grid and music
 * count. Without one, a new entry is built with the current time and no days selected. Tab clicks,
 * the time dialog and the music picker result each write straight into the shared mAlarmData,
 * while mDayCheck holds the weekday flags until save joins them into a comma list. Save wraps the
 * entry in an AlarmModel and sends it through the presenter, and the success callback returns
 * result 10000 and closes the screen.
 */
package com.jaldevex.phone.client.release.view.function.alarm;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.gson.reflect.TypeToken;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.module.search.MyTabLayout;
import com.jaldevex.phone.client.release.controler.impl.PostServicePresenter;
import com.jaldevex.phone.client.release.model.AlarmModel;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.release.view.dialog.BottomTimeDialog;
import com.jaldevex.phone.client.release.view.function.alarm.adapter.AlarmDayAdapter;
import com.jaldevex.phone.client.view.RollTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AlarmSetActivity extends BaseActivity implements AlarmDayAdapter.OnAlarmDayItemClickInterface, BottomTimeDialog.OnBottomTimeInterface {

    @BindView(R.id.alarm_set_tl)
    MyTabLayout mTlAlarm;
    @BindView(R.id.alarm_set_tv_alarm_name)
    TextView mTvAlarmName;
    @BindView(R.id.alarm_set_cb_open)
    CheckBox mCbOpen;
    @BindView(R.id.alarm_set_tv_time_name)
    TextView mTvTimeName;
    @BindView(R.id.alarm_set_tv_time)
    TextView mTvTime;
    @BindView(R.id.alarm_set_ll_music_check)
    LinearLayout mLlMusic;
    @BindView(R.id.alarm_set_tv_music)
    RollTextView mTvMusic;
    @BindView(R.id.alarm_set_tv_day)
    TextView mTvDay;
    @BindView(R.id.alarm_set_rv_day)
    RecyclerView mRvDay;

    private AlarmModel.DataBean mAlarmData;
    /**
     * Weekday labels indexed from Sunday at 0 to Saturday at 6; the index lines up with mDayCheck
     * positions and the seven-column day grid.
     */
    private String[] mDayList = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * One "0" or "1" flag per weekday, in mDayList order; filled in by initAlarmData and changed
     * by onCheckClick.
     */
    private String[] mDayCheck;
    private PostServicePresenter mPostServicePresenter;
    private BottomTimeDialog mTimeDialog;
    private AlarmDayAdapter alarmDayAdapter;

    @OnClick({R.id.alarm_set_cb_open, R.id.alarm_set_ll_music_check, R.id.alarm_set_ll_time, R.id.alarm_set_tv_suc})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.alarm_set_cb_open:
                mAlarmData.setAlarmopen(mCbOpen.isChecked());
                break;
            case R.id.alarm_set_ll_time:
                // Hands the stored play time to the dialog; the chosen time comes back through
                // timeChanged.
                mTimeDialog.setTime(mAlarmData.getAlarmplaytime());
                break;
            case R.id.alarm_set_ll_music_check:
                // Passes the current music selection to the picker under request code 10001;
                // onActivityResult reads the reply.
                HashMap map = new HashMap<>();
                map.put("activity.intent.data.music", mAlarmData.getAlarmMusic());
                ActivityUtils.toActivity(this, AlarmMusicActivity.class, map, 10001);
                break;
            case R.id.alarm_set_tv_suc:
                // Only type 0 is refused without music; types 1 and 2 are saved with whatever list
                // they hold.
                if (mAlarmData.getType() == 0 && (mAlarmData.getAlarmMusic() == null || mAlarmData.getAlarmMusic().size() == 0)) {
                    ToastUtil.showToast("定时播放音乐不能为空!");
                    return;
                }
                // An entry without an id gets a ten-digit month, day, hour, minute and second
                // stamp from the clock.
                if (mAlarmData.getAlarmmusicid() == null || mAlarmData.getAlarmmusicid().isEmpty()) {
                    mAlarmData.setAlarmmusicid(new SimpleDateFormat("MMddHHmmss").format(new Date()));
                }

                // Joins the flags back into stored form, e.g. {"0","1","0","1","0","0","0"}
                // becomes "0,1,0,1,0,0,0", the same format initAlarmData splits.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < mDayCheck.length; i++) {
                    stringBuilder.append(i == 0 ? mDayCheck[i] : "," + mDayCheck[i]);
                }

                mAlarmData.setAlarmtimedata(stringBuilder.toString());
                // The update call takes a whole model, so the single entry is sent as a
                // one-element data list.
                AlarmModel model = new AlarmModel();
                List<AlarmModel.DataBean> mList = new ArrayList<>();
                mList.add(mAlarmData);
                model.setData(mList);
                mPostServicePresenter.updateAlarm(model);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_set;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("定时设置", false);
        // Null here means a new alarm, for which initAlarmData builds defaults.
        mAlarmData = (AlarmModel.DataBean) getIntent().getSerializableExtra("activity.intent.data.alarm");
        // Must run before initAlarmData, which pushes the day flags into alarmDayAdapter.
        initAlarmDayView();
        initAlarmData();

        // The tab position doubles as the alarm type (0, 1 or 2), matching the cases in
        // switchItemName.
        mTlAlarm.setOnItemClickListener(new MyTabLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switchItemName(position);
                mAlarmData.setType(position);
            }
        });

        mTimeDialog = new BottomTimeDialog(this);
        mTimeDialog.setListener(this);
    }

    private void initAlarmDayView() {
        alarmDayAdapter = new AlarmDayAdapter();
        alarmDayAdapter.setListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        mRvDay.setLayoutManager(gridLayoutManager);
        mRvDay.setAdapter(alarmDayAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mPostServicePresenter = new PostServicePresenter(this);
    }

    /**
     * Relabels the name and time rows for the given type, and only type 0 shows the music row;
     * positions outside 0 to 2 leave the views unchanged.
     */
    private void switchItemName(int position) {
        switch (position) {
            case 0:
                mTvAlarmName.setText("定时播放");
                mTvTimeName.setText("播放时间");
                mLlMusic.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTvAlarmName.setText("定时停止");
                mTvTimeName.setText("停止时间");
                mLlMusic.setVisibility(View.GONE);
                break;
            case 2:
                mTvAlarmName.setText("定时重启");
                mTvTimeName.setText("重启时间");
                mLlMusic.setVisibility(View.GONE);
                break;
            default:
        }
    }

    private void initAlarmData() {
        if (mAlarmData != null) {
            switchItemName(mAlarmData.getType());
            // The tab layout is moved only for a nonzero type.
            if (mAlarmData.getType() != 0) {
                mTlAlarm.setCurrentItem(mAlarmData.getType());
            }
            mCbOpen.setChecked(mAlarmData.isAlarmopen());
            mTvTime.setText(mAlarmData.getAlarmplaytime());
            // Stored days are a comma list of flags in Sunday-first order, split back into
            // mDayCheck.
            mDayCheck = mAlarmData.getAlarmtimedata().split(",");
            alarmDayAdapter.updateItem(mDayCheck);
            setDayView();
            if (mAlarmData.getType() == 0) {
                mTvMusic.setText("已选择" + mAlarmData.getAlarmMusic().size() + "首");
            }

            // Existing entries get alarm type 1 here, new ones get 0 in the branch below.
            mAlarmData.setAlarmType(1);
        } else {
            mAlarmData = new AlarmModel.DataBean();
            mAlarmData.setAlarmopen(false);
            mAlarmData.setType(0);
            mAlarmData.setAlarmMusic(new ArrayList<>());
            // New alarms start with no weekday selected.
            mDayCheck = new String[]{"0", "0", "0", "0", "0", "0", "0"};
            Calendar calendar = Calendar.getInstance();
            String hourStr = Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
            String minuteStr = Integer.toString(calendar.get(Calendar.MINUTE));
            // Pads single digits, e.g. hour 7 and minute 5 give "7" and "5", shown as "07:05".
            mTvTime.setText((hourStr.length() > 1 ? hourStr : "0" + hourStr) + ":" + (minuteStr.length() > 1 ? minuteStr : "0" + minuteStr));
            mAlarmData.setAlarmplaytime(mTvTime.getText().toString());
            // Play and stop times start equal, and timeChanged keeps them equal.
            mAlarmData.setAlarmstoptime(mTvTime.getText().toString());
            mAlarmData.setZoneNum(2);
            mAlarmData.setAlarmType(0);
        }
    }

    /**
     * Builds the visible summary from set flags only, e.g. flags 0,1,0,1,0,0,0 give "周一,周三"; no
     * set flag gives an empty label.
     */
    private void setDayView() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mDayCheck.length; i++) {
            if (mDayCheck[i].equals("1")) {
                if (sb.toString().length() == 0) {
                    sb.append(mDayList[i]);
                } else {
                    sb.append(",").append(mDayList[i]);
                }
            }
        }
        mTvDay.setText(sb.toString());
    }

    @Override
    public void onCheckClick(int position, boolean isCheck) {
        // Only the local flags change here; the day string in mAlarmData is rebuilt on save.
        mDayCheck[position] = isCheck ? "1" : "0";
        setDayView();
    }

    @Override
    public void timeChanged(String time) {
        mTvTime.setText(time);
        // Both times get the same value whatever the alarm type.
        mAlarmData.setAlarmplaytime(time);
        mAlarmData.setAlarmstoptime(time);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to the picker request carrying result 10000 is read; any other result keeps
        // the current music.
        if (requestCode == 10001 && resultCode == 10000) {
            List<MusicInfo> mList = (List<MusicInfo>) data.getSerializableExtra("activity.intent.data.music");
            mTvMusic.setText("已选择" + mList.size() + "首");
            // Replaces rather than appends, so an empty reply clears the selection.
            mAlarmData.getAlarmMusic().clear();
            if (mList.size() > 0) {
                // Round-trips the MusicInfo list through JSON to turn it into AlarmMusicBean
                // objects, copying the fields whose JSON names match.
                Gson gson = new Gson();
                String json = gson.toJson(mList);
                List<AlarmModel.DataBean.AlarmMusicBean> mBadgeList = gson.fromJson(json, new TypeToken<List<AlarmModel.DataBean.AlarmMusicBean>>() {
                }.getType());
                mAlarmData.getAlarmMusic().addAll(mBadgeList);
            }
        }
    }

    @Override
    protected void delingServiceCallbackSuccess(Object response, GetTypeEnum getType) {
        super.delingServiceCallbackSuccess(response, getType);
        // Once the service callback reports success, result code 10000 goes back to the caller
        // before this screen closes.
        setResult(10000);
        finish();
    }
}
