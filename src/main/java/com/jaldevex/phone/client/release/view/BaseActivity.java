/*
 * Each screen supplies its layout through getLayoutId; onCreate sets it, binds views with
 * ButterKnife, then calls initView and initData in that order. The title bar views are optional,
 * so layouts without a title bar still bind. EventBus is opt-in: a subclass calls
 * registerEventBus, and onDestroy unregisters it along with dismissing the loading dialog.
 */
package com.jaldevex.phone.client.release.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.DeLingServiceInterface;
import com.jaldevex.phone.client.release.events.UpdateEvent;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.model.enums.UpdateTypeEnum;
import com.jaldevex.phone.client.release.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: sets the layout, binds it, then runs initView and initData; presenter
 * results come back through DeLingServiceInterface to the two callback hooks.
 */
public abstract class BaseActivity extends AppCompatActivity implements DeLingServiceInterface {

    @Nullable
    @BindView(R.id.include_iv_back)
    protected ImageView mIvBack;
    @Nullable
    @BindView(R.id.include_tv_title)
    protected TextView mTvTitle;

    private ProgressDialog mLoadingDialog;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bind, and bind must run before initView, so subclass
        // hooks find their views filled in.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Sets the title bar text. The back image always closes the screen; what the flag selected
     * (true on the music-browsing screens) is not known, so it changes nothing here.
     */
    protected void initTool(String title, boolean isMusic) {
        // Null on layouts without a title bar.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Optional
    @OnClick(R.id.include_iv_back)
    void onBackClick() {
        finish();
    }

    /**
     * Lets the window draw under a transparent status bar, for screens with a picture header.
     */
    protected void setWindowColor() {
        // setStatusBarColor takes effect only with the translucent flag cleared and system bar
        // backgrounds drawn by the window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // layout insets fixed as bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    protected void showLoadingDialog() {
        // Created once on first use, then reused for later calls.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // Not shown on a finishing activity, where adding a dialog window can fail; repeat calls
        // while showing do nothing.
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void registerEventBus() {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Device state updates; BaseMusicActivity widens this to every update type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent event) {
        // Only MUSIC_STATE is handled here, and only on a screen that called registerEventBus.
        if (event.updateTypeEnum == UpdateTypeEnum.MUSIC_STATE) {
            updateMusicState();
        }
    }

    protected void updateMusicState() {
    }

    @Override
    public void onSuccess(Object model, GetTypeEnum typeEnum) {
        // Forwarded so subclasses override the hook instead of the interface method.
        delingServiceCallbackSuccess(model, typeEnum);
    }

    @Override
    public void onFail(String msg) {
        delingServiceCallbackFail(msg);
    }

    protected void delingServiceCallbackSuccess(Object data, GetTypeEnum typeEnum) {
    }

    protected void delingServiceCallbackFail(String msg) {
        // Default failure handling only logs, with the concrete screen's class name.
        LogUtil.e(getClass().getSimpleName() + " fail: " + msg);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, so the dialog is not left attached to a destroyed
        // activity.
        dismissLoadingDialog();
        // Guarded because EventBus rejects unregistering a subscriber that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
