/*
 * Shows a bottom dialog that lists music tracks and holds a play-mode switch below the list.
 * showDialog fills the adapter, sets the mode icon and label from two parallel four-entry arrays,
 * then shows the dialog. Item taps come back from the adapter through onItemClick and are
 * forwarded by index. Taps on the mode area step the mode and report the new index. Both callbacks
 * go to one optional listener.
 */
package com.jaldevex.phone.client.release.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.dialog.adapter.DialogMusicListAdapter;

import java.util.List;

public class BottomMusicListDialog extends BottomDialogBase implements OnItemClickInterface, View.OnClickListener {

    private RecyclerView mRvMusic;
    private DialogMusicListAdapter mListAdapter;

    private OnBottomMusicListInterface onBottomMusicListInterface;

    private ImageView mIvModeIcon;
    private TextView mTvModeText;
    /**
     * Parallel to mModeName: entry i is the icon for mode i, so both arrays must keep the same
     * length and order as the 0 to 3 mode indices callers use.
     */
    private int[] mModeIcon = new int[]{
            R.mipmap.icon_ms,
            R.mipmap.icon_xhbf,
            R.mipmap.icon_dqxh,
            R.mipmap.icon_sjxh
    };
    /**
     * Labels for modes 0 to 3: list play, loop all, single loop, random play.
     */
    private String[] mModeName = new String[]{
            "列表播放",
            "全部循环",
            "单曲循环",
            "随机播放"
    };

    /**
     * Current mode, kept between showDialog and mode taps so each tap steps from the value last
     * shown.
     */
    private int mModeIndex;
    private Context context;

    public BottomMusicListDialog(Context context) {
        super(context);
        this.context = context;

        initHeight();
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_bottom_music);

        mRvMusic = findViewById(R.id.dialog_bottom_music_rv);
        mIvModeIcon = findViewById(R.id.dialog_bottom_music_iv_mode);
        mTvModeText = findViewById(R.id.dialog_bottom_music_tv_mode);
        LinearLayout mLlModeBg = findViewById(R.id.dialog_bottom_music_ll_mode);
        mLlModeBg.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mListAdapter = new DialogMusicListAdapter();
        // The dialog registers itself as the adapter's listener, so item taps arrive in
        // onItemClick.
        mListAdapter.setListener(this);

        mRvMusic.setAdapter(mListAdapter);
        mRvMusic.setLayoutManager(linearLayoutManager);
    }

    /**
     * 初始化弹窗高度
     */
    private void initHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRvMusic.getLayoutParams();
        // The target height is half the screen height plus 200 px; on a 1920 px tall display that
        // gives 960 + 200 = 1160.
        lp.height = (height / 2) + 200;
    }

    /**
     * 显示自己
     */
    public void showDialog(List<MusicInfo> list, int index, int modeIndex) {
        // modeIndex must be 0 to 3, because it indexes both arrays directly; index goes to the
        // adapter together with the list.
        mListAdapter.updateItem(list, index);

        mModeIndex = modeIndex;
        mIvModeIcon.setImageResource(mModeIcon[modeIndex]);
        mTvModeText.setText(mModeName[modeIndex]);

        show();
    }

    @Override
    public void onItemClick(int index) {
        if (onBottomMusicListInterface != null) {
            onBottomMusicListInterface.onBottomMusicItemClick(index);
        }
    }

    public void setOnBottomMusicListInterface(OnBottomMusicListInterface onBottomMusicListInterface) {
        this.onBottomMusicListInterface = onBottomMusicListInterface;
    }

    @Override
    public void onClick(View v) {

        // Steps the mode forward and wraps after 3: 0 becomes 1, 1 becomes 2, 2 becomes 3, and 3
        // becomes 0.
        mModeIndex = mModeIndex + 1 > 3 ? 0 : mModeIndex + 1;

        // On any other model, a wrap from 3 lands on 0 and is then moved to 1, so those devices
        // cycle 1, 2, 3, 1.
        String deviceModel = FunctionUtils.getInstance().getDevice().getDeviceModel();
        boolean modelStatus = deviceModel.equals("U4") || deviceModel.equals("U5");

        // Only U4/U5 devices support the list-play mode (index 0)
        mModeIndex = modelStatus ? mModeIndex : mModeIndex == 0 ? 1 : mModeIndex;

        mTvModeText.setText(mModeName[mModeIndex]);
        mIvModeIcon.setImageResource(mModeIcon[mModeIndex]);

        // The listener receives the adjusted index, which is the same one now shown in the icon
        // and label.
        if (onBottomMusicListInterface != null) {
            onBottomMusicListInterface.onBottomMusicModeClick(mModeIndex);
        }
    }

    public interface OnBottomMusicListInterface {
        /**
         * 播放列表中单个item被点击
         */
        void onBottomMusicItemClick(int item);

        /**
         * 播放列表中的播放模式被点击
         */
        void onBottomMusicModeClick(int item);
    }
}
