/*
 * Bottom menu for one song that toggles its collected state and opens either the singer's page or
 * the add-to-sheet picker, depending on whether the app is in QQ or Migu mode. showDialog with an
 * id fetches the song info first and shows the menu only when the MUSIC_INFO result arrives, while
 * showDialog with a MusicInfo shows it at once. The collect label's text doubles as state, since
 * the click handler picks adding or removing by comparing that text. Migu results come back
 * through onLoadMusicSuccess, which shows a toast and closes the menu and the sheet picker.
 */
package com.jaldevex.phone.client.release.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.bean.SheetInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.ControlDevicePresenter;
import com.jaldevex.phone.client.release.controler.impl.MiguMusicPresenter;
import com.jaldevex.phone.client.release.controler.impl.QQMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.DeLingServiceInterface;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.migu.singer.SingerMusicActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Description : com.jaldevex.phone.client.release.view.dialog
 * 底部弹出菜单，查询歌曲信息
 */
public class BottomMusicInfoDialog extends BottomDialogBase implements MIguMusicListener, DeLingServiceInterface {
    private Context context;
    private TextView mTvCon;
    private TextView mTvQuery;
    private MiguMusicPresenter mMiguMusicPresenter;
    private QQMusicPresenter mQQMusicPresenter;
    private BottomLikeSheetDialog bottomLikeSheetDialog;
    private MusicInfo musicInfo;
    private ControlDevicePresenter mControlDevicePresenter;


    public BottomMusicInfoDialog(Context context) {
        super(context);
        this.context = context;
        mMiguMusicPresenter = new MiguMusicPresenter(this);
        mQQMusicPresenter = new QQMusicPresenter(this);
        // The picker is built as MUSIC_LIST, so it has no cancel-all label and no rename sheet,
        // and its dim layer is removed.
        bottomLikeSheetDialog = new BottomLikeSheetDialog(context, MiguTypeEnum.MUSIC_LIST);
        bottomLikeSheetDialog.isNeedClearWindows(true);
        mControlDevicePresenter = new ControlDevicePresenter(this);
    }

    /**
     * Requires onCreate to have bound the views. The menu becomes visible later, in
     * onLoadMusicSuccess, once the song info has loaded.
     */
    public void showDialog(String musicId) {
        mTvQuery.setText("加到歌单");
        mMiguMusicPresenter.getMusicInfoById(musicId);

    }

    public void showDialog(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
        mTvQuery.setText("查看歌手");
        // An isCollection value of "1" means the song is collected, so the label offers removal;
        // any other value offers collecting.
        mTvCon.setText(musicInfo.getIsCollection().equals("1") ? "取消收藏" : "收藏歌曲");

        show();
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_bottom_music_info);
        mTvCon = findViewById(R.id.bottom_music_info_tv_con);
        mTvQuery = findViewById(R.id.bottom_music_info_tv_query);
        //红心点击事件
        mTvCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FunctionUtils.getInstance().isQQ()) {
                    // In QQ mode the model and label change right away, and the menu closes
                    // without waiting for the presenter's result.
                    boolean isInsert = mTvCon.getText().toString().equals("收藏歌曲") ? true : false;
                    mQQMusicPresenter.addOrDeleteMusic(musicInfo.getMusicId(), isInsert);
                    musicInfo.setIsCollection(isInsert ? "1" : "0");
                    mTvCon.setText(isInsert ? "取消收藏" : "收藏歌曲");
                    dismiss();


                } else {
                    if (mTvCon.getText().toString().equals("收藏歌曲")) {
                        mControlDevicePresenter.updateColStatus(true, musicInfo.getMusicId());
                        // Migu adds pass sheet id "0" rather than a user sheet; the result arrives
                        // in onLoadMusicSuccess.
                        mMiguMusicPresenter.ctrlAddOrCancelMusic(true, musicInfo.getMusicId(), "0");
                    } else {
                        List<SheetInfo> sheetInfos = FunctionUtils.getInstance().getmSheetInfoList();
                        mControlDevicePresenter.updateColStatus(false, musicInfo.getMusicId());

                        // A removal is sent once per cached sheet, so three sheets bring back
                        // three results; the first closes the menu and the other two return early
                        // because it is no longer showing.
                        for (int i = 0; i < sheetInfos.size(); i++) {
                            mMiguMusicPresenter.ctrlAddOrCancelMusic(false, musicInfo.getMusicId(), sheetInfos.get(i).getSheetId());
                        }
                    }
                }
            }
        });
        //查看歌手/加到歌单点击事件
        mTvQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FunctionUtils.getInstance().isQQ()) {
                    HashMap map = new HashMap<>();
                    // The singer id must parse as an int, or parseInt throws before the singer
                    // page opens.
                    map.put("activity.intent.data.music", Integer.parseInt(musicInfo.getSingerId()));
                    ActivityUtils.toActivity(context, SingerMusicActivity.class, map);
                    dismiss();
                } else {
                    // On devices reporting model U4 a toast appears instead of the picker, and the
                    // menu stays open.
                    if (FunctionUtils.getInstance().getDevice().getDeviceModel().equals("U4")) {
                        ToastUtil.showToast("该型号不支持此功能");
                        return;
                    }
                    bottomLikeSheetDialog.showDialog(musicInfo.getMusicId());
                }
            }
        });
    }


    @Override
    public void onLoadMusicSuccess(Object object, MiguTypeEnum type) {
        // MUSIC_INFO is the reply to showDialog(String). It stores the song, sets the collect
        // label, and only now shows the menu.
        if (type == MiguTypeEnum.MUSIC_INFO) {
            musicInfo = (MusicInfo) object;
            if (musicInfo.getIsCollection().equals("1")) {
                mTvCon.setText("取消收藏");
            } else {
                mTvCon.setText("收藏歌曲");
            }
            show();
        } else {
            // Results that arrive after the menu has closed show no toast.
            if (!isShowing()) {
                return;
            }
            Result result = (Result) object;
            if (result.getResCode().equals("000000")) {
                ToastUtil.showToast("操作成功");
            } else {
                ToastUtil.showToast("操作失败");
            }
            // Closes the sheet picker as well if it is open, then this menu.
            if (bottomLikeSheetDialog.isShowing()) {
                bottomLikeSheetDialog.dismiss();
            }
            dismiss();
        }

    }

    @Override
    public void onLoadMusicFail(String faile) {
        // Any failure closes the menu with the same message, whether loading info or changing the
        // collection failed.
        ToastUtil.showToast("不支持此功能");
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onSuccess(Object object, GetTypeEnum type) {

    }

    @Override
    public void onFail(String failMessage) {

    }
}
