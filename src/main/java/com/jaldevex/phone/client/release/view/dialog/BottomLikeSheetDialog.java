/*
 * Bottom sheet that lists the cached song sheets and lets the user add the current song to a
 * tapped sheet, remove it from every sheet, or rename a sheet. Each change goes through the Migu
 * music presenter and a device control presenter. showDialog stores the song id that all later
 * actions use, and the presenter reports back through onLoadMusicSuccess, which shows a toast and
 * tells the optional listener which song and sheet changed. The clicked position is kept in a
 * field so the asynchronous result and the rename can find their sheet, and a FIFO queue pairs
 * removal results from cancel-all with sheet ids in send order. The rename path relies on the edit
 * sheet, which exists only when the dialog type is COL_MUSIC.
 */
package com.jaldevex.phone.client.release.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.bean.SheetInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.ControlDevicePresenter;
import com.jaldevex.phone.client.release.controler.impl.MiguMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.DeLingServiceInterface;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.dialog.adapter.DialogLikeSheetAdapter;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Description : com.jaldevex.phone.client.release.view.dialog
 * 选择歌单弹窗
 */
public class BottomLikeSheetDialog extends BottomDialogBase implements MIguMusicListener, DialogLikeSheetAdapter.OnItemClickInterface, BottomEditDialog.OnEditDialogChangeTextInterface, DeLingServiceInterface {


    private Context context;
    private DialogLikeSheetAdapter mSheetAdapter;
    private BottomEditDialog mBottomEditDialog;
    private MiguTypeEnum typeEnum;
    private MiguMusicPresenter mMiguMusicPresenter;

    private String musicId;
    private OnLikeSheetTitleInterface onLikeSheetTitleInterface;
    private int position;
    private TextView mTvDelete;
    private List<SheetInfo> sheetInfos;
    private ControlDevicePresenter mControlDevicePresenter;
    /**
     * Sheet ids waiting for a removal result, oldest first; only cancelAll fills it, and each
     * non-add result drains one.
     */
    private final Deque<String> pendingCancelSheetIds = new ArrayDeque<>();

    public interface OnLikeSheetTitleInterface {
        void onLikeSheetTitleChange(int position, String title);

        void onLikeMusicUpdate(boolean isAdd, String musicId, String sheetId);
    }

    public BottomLikeSheetDialog(Context context, MiguTypeEnum typeEnum) {
        super(context);
        this.context = context;
        this.typeEnum = typeEnum;
        // Only the COL_MUSIC variant can rename sheets, so the edit sheet is created and wired
        // only for it, with its dim layer removed.
        if (typeEnum == MiguTypeEnum.COL_MUSIC) {
            mBottomEditDialog = new BottomEditDialog(context);
            mBottomEditDialog.setWindowsClear();
            mBottomEditDialog.setOnEditDialogChangeTextInterface(this);

        }
        mMiguMusicPresenter = new MiguMusicPresenter(this);
        mControlDevicePresenter = new ControlDevicePresenter(this);
    }


    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_bottom_like);
        // Works on the list held by FunctionUtils, so a rename below changes the same SheetInfo
        // objects that list holds.
        sheetInfos = FunctionUtils.getInstance().getmSheetInfoList();
        RecyclerView mRvItem = findViewById(R.id.dialog_like_rv);
        mTvDelete = findViewById(R.id.bottom_tv_delete);
        // 取消所有收藏
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAll();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRvItem.setLayoutManager(linearLayoutManager);
        mSheetAdapter = new DialogLikeSheetAdapter();
        mSheetAdapter.setOnItemClickInterface(this);
        mRvItem.setAdapter(mSheetAdapter);
    }

    public void isNeedClearWindows(boolean isNeed) {
        if (isNeed) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    // 取消所有收藏
    private void cancelAll() {
        // The device is told the song is no longer collected before the per-sheet removals go out.
        mControlDevicePresenter.updateColStatus(false, musicId);

        // Clearing first keeps ids from an earlier cancel-all, whose results may not all have
        // arrived, from being matched to this round.
        pendingCancelSheetIds.clear();
        // Sends one removal request per cached sheet. With sheets A, B and C, the queue becomes A,
        // B, C, three requests are sent, and three results are expected.
        for (int i = 0; i < sheetInfos.size(); i++) {
            pendingCancelSheetIds.add(sheetInfos.get(i).getSheetId());
            mMiguMusicPresenter.ctrlAddOrCancelMusic(false, musicId, sheetInfos.get(i).getSheetId());
        }
    }

    public void showDialog(String musicId) {
        this.musicId = musicId;
        mSheetAdapter.updateItem(sheetInfos, typeEnum);
        // The cancel-all label is hidden for MUSIC_LIST; for other types it keeps whatever
        // visibility it already had.
        if (typeEnum == MiguTypeEnum.MUSIC_LIST) {
            mTvDelete.setVisibility(View.GONE);
        }
        show();
    }


    @Override
    public void onLoadMusicSuccess(Object object, MiguTypeEnum type) {
        Result result = (Result) object;
        // Result code "000000" is the only one treated as success for the toast, but any code
        // still reaches the listener below.
        if (result.getResCode().equals("000000")) {
            ToastUtil.showToast("操作成功");
        } else {
            ToastUtil.showToast("操作失败");
        }
        BottomLikeSheetDialog.OnLikeSheetTitleInterface listener = onLikeSheetTitleInterface;
        // isAdd is true only for COL_MUSIC results; the listener is told an add happened only in
        // that case.
        boolean isAdd = false;
        // a rename (COL_UPDATE) changes no song
        if (listener != null && type != MiguTypeEnum.COL_UPDATE) {
            if (type == MiguTypeEnum.COL_MUSIC) {
                isAdd = true;
            }
            // Uses the last clicked position; after cancelAll each result reports the next sheet
            // that was sent for cancelling.
            String sheetId = (!isAdd && !pendingCancelSheetIds.isEmpty())
                    ? pendingCancelSheetIds.poll() : sheetInfos.get(position).getSheetId();
            listener.onLikeMusicUpdate(isAdd, musicId, sheetId);
        }
    }

    @Override
    public void onLoadMusicFail(String failMessage) {
        // Failures only show a toast; the listener is not called and no queued sheet id is
        // consumed.
        ToastUtil.showToast("操作失败");
    }

    @Override
    public void onSuccess(Object object, GetTypeEnum type) {

    }

    @Override
    public void onFail(String failMessage) {

    }

    @Override
    public void onItemClick(int position) {
        // Stored before the request so the asynchronous result in onLoadMusicSuccess can look up
        // this sheet's id.
        this.position = position;
        // Marks the song as collected on the device, then adds it to the tapped sheet.
        mControlDevicePresenter.updateColStatus(true, musicId);

        mMiguMusicPresenter.ctrlAddOrCancelMusic(true, musicId, sheetInfos.get(position).getSheetId());
    }

    @Override
    public void onItemChangIconClick(int position, String title) {
        // Remembered so that changeText renames this same sheet once the edit sheet confirms.
        this.position = position;
        mBottomEditDialog.showDialog(title);

    }

    @Override
    public void changeText(String str) {
        // The new name is applied locally and the list is redrawn at once, without waiting for the
        // server's reply; a COL_UPDATE result in onLoadMusicSuccess only shows a toast.
        mMiguMusicPresenter.updateCustomSongList(sheetInfos.get(position).getSheetId(), str);
        sheetInfos.get(position).setSheetName(str);
        mSheetAdapter.updateItem(sheetInfos, typeEnum);
        OnLikeSheetTitleInterface listener = onLikeSheetTitleInterface;
        if (listener != null) {
            listener.onLikeSheetTitleChange(position, str);
        }
    }

    public void setOnLikeSheetTitleInterface(OnLikeSheetTitleInterface onLikeSheetTitleInterface) {
        this.onLikeSheetTitleInterface = onLikeSheetTitleInterface;
    }
}
