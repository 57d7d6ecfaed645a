/*
 * Builds a song list that puts the songs already chosen for an alarm first, followed by each song
 * in FunctionUtils' play list whose id is not among them. AlarmMusicAdapter lets the user toggle
 * them. mCheckList holds the current choice: it starts from the intent extra, changes in
 * onItemClick and is handed back to the adapter after each change. The OK control returns a copy
 * of it under the same extra key with result code 10000, then closes the screen.
 */
package com.jaldevex.phone.client.release.view.function.alarm;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.AlarmModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.release.view.function.alarm.adapter.AlarmMusicAdapter;
import com.rich.czlylibary.bean.MusicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the songs of an alarm from the songs already chosen and the device's play list; the
 * choice goes back to AlarmSetActivity as result 10000.
 */
public class AlarmMusicActivity extends BaseActivity implements AlarmMusicAdapter.OnMusicItemInterface {

    private final List<MusicInfo> mCheckList = new ArrayList<>();
    private AlarmMusicAdapter mMusicAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_music;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        super.initView();
        initTool("选择音乐", false);
        RecyclerView rvMusic = findViewById(R.id.rv_alarm_music);
        rvMusic.setLayoutManager(new LinearLayoutManager(this));
        mMusicAdapter = new AlarmMusicAdapter();
        mMusicAdapter.setListener(this);
        rvMusic.setAdapter(mMusicAdapter);

        List<AlarmModel.DataBean.AlarmMusicBean> checked =
                (List<AlarmModel.DataBean.AlarmMusicBean>) getIntent().getSerializableExtra("activity.intent.data.music");
        if (checked != null) {
            mCheckList.addAll(checked);
        }
        //已选歌曲在前，再加上播放列表中其余的歌曲
        List<MusicInfo> musicList = new ArrayList<>(mCheckList);
        // Example: chosen [A] and play list [B, A, C] give [A, B, C], so A is not shown twice.
        for (MusicInfo musicInfo : FunctionUtils.getInstance().getMusicList()) {
            boolean isIn = false;
            for (MusicInfo check : mCheckList) {
                // Songs are matched by id, not by object, because the chosen ones were read from
                // the intent. TextUtils.equals also treats two null ids as equal.
                if (TextUtils.equals(check.getMusicId(), musicInfo.getMusicId())) {
                    isIn = true;
                    break;
                }
            }
            if (!isIn) {
                musicList.add(musicInfo);
            }
        }
        mMusicAdapter.setCheckList(mCheckList);
        mMusicAdapter.updateItem(musicList);

        findViewById(R.id.tv_alarm_music_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The ArrayList copy makes the extra Serializable and fixes the choice as it is at
                // this moment.
                intent.putExtra("activity.intent.data.music", new ArrayList<>(mCheckList));
                setResult(10000, intent);
                finish();
            }
        });
    }

    @Override
    public void onItemClick(MusicInfo info, boolean isSelected) {
        // Removing before adding keeps one entry per song and moves a reselected song to the end.
        // Chosen songs shown in the list are the same objects held in mCheckList, because
        // musicList was built from them, so remove finds them.
        mCheckList.remove(info);
        if (isSelected) {
            mCheckList.add(info);
        }
        mMusicAdapter.setCheckList(mCheckList);
    }
}
