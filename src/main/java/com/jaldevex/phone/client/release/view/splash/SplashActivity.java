/*
 * Runs the start screen. On first launch it shows a three-page guide with captions for each page;
 * on later launches it checks the login state and routes to home or to login. initView reads the
 * first-use flag in shared preferences, clears it, and sets isNeedGetState for returning users.
 * initData requests runtime permissions with code 201. Only when that result returns, and only for
 * a returning user, is the login state requested. The reply lands in the service callbacks, which
 * open the home or login screen and finish this one; first-time users leave through the jump text
 * or button instead.
 */
package com.jaldevex.phone.client.release.view.splash;

import android.Manifest;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.controler.impl.GetMsgPresenter;
import com.jaldevex.phone.client.release.model.PersonModel;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.SharedPreferenceUtil;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.release.view.login.LoginActivity;
import com.jaldevex.phone.client.release.view.main.HomeActivity;
import com.jaldevex.phone.client.release.view.media.adapter.MediaHeadViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_vp)
    ViewPager mVpSplash;
    @BindView(R.id.splash_tv_jump)
    TextView mTvLogin;
    @BindView(R.id.splash_tv_dis_title)
    TextView mTvTitle;
    @BindView(R.id.splash_tv_dis_name)
    TextView mTvMsg;
    @BindView(R.id.splash_btn_jump)
    Button mBtnLogin;
    /**
     * Preference key of the first-use flag; the read defaults to true, so a missing key means
     * first launch.
     */
    private final String APP_START_STATE = "wise.splash.sp.first";
    private GetMsgPresenter mGetMsgPresenter;
    /**
     * Set only for a non-first launch and cleared once the login-state request is sent, so that
     * request goes out at most once per instance.
     */
    private boolean isNeedGetState = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    private void initImage() {
        // Three guide images, one per page; onPageSelected below handles positions 0 to 2 to
        // match.
        int[] resInt = new int[]{R.mipmap.bj_ydy_01, R.mipmap.bj_ydy_02, R.mipmap.bj_ydy_03};
        List<ImageView> mImageList = new ArrayList<>();
        ImageView iv;
        for (int anInt : resInt) {
            iv = new ImageView(this);
            iv.setImageResource(anInt);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageList.add(iv);
        }
        MediaHeadViewPagerAdapter adapter = new MediaHeadViewPagerAdapter(mImageList, mVpSplash);
        mVpSplash.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 1 show the skip text and hide the button, and the last page swaps
                // them, so the login button is visible only on page 2; INVISIBLE keeps the hidden
                // view's layout space.
                switch (position) {
                    case 0:
                        mTvTitle.setText("打开音乐");
                        mTvMsg.setText("打开完美生活");
                        mBtnLogin.setVisibility(View.INVISIBLE);
                        mTvLogin.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mTvTitle.setText("全新升级");
                        mTvMsg.setText("体验更加流畅");
                        mBtnLogin.setVisibility(View.INVISIBLE);
                        mTvLogin.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mTvTitle.setText("悦听");
                        mTvMsg.setText("让音乐更动听");
                        mTvLogin.setVisibility(View.INVISIBLE);
                        mBtnLogin.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mVpSplash.setAdapter(adapter);
        // ViewPager does not call onPageSelected for the initial page, so page 0's captions are
        // set here directly.
        mTvTitle.setText("打开音乐");
        mTvMsg.setText("打开完美生活");

    }

    @Override
    protected void initView() {
        super.initView();
        boolean isFirstUse = SharedPreferenceUtil.getInstance(MyApplication.getContext()).getBoolean(APP_START_STATE, true);
        if (isFirstUse) {
            initImage();
            // Written false right after the guide is built, so the guide appears only once even if
            // the user never reaches the last page.
            SharedPreferenceUtil.getInstance(MyApplication.getContext()).putBoolean(APP_START_STATE, false);
        } else {
            isNeedGetState = true;
            //非首次启动，隐藏引导页
            mVpSplash.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before the permission request, because onRequestPermissionsResult uses it.
        mGetMsgPresenter = new GetMsgPresenter(this);
        // Request code 201 must match the check in onRequestPermissionsResult, which is what
        // starts the login-state query for returning users.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_BOOT_COMPLETED}, 201);
    }

    @Override
    protected void delingServiceCallbackSuccess(Object data, GetTypeEnum typeEnum) {
        super.delingServiceCallbackSuccess(data, typeEnum);
        // The reply data itself is not read: the status comes from the person model held by
        // FunctionUtils, where 0 leads to home and any other value to login.
        PersonModel personModel = FunctionUtils.getInstance().getPersonModel();
        if (personModel.getData().getLoginStatus() == 0) {
            //已经登录
            ActivityUtils.toActivityAndFinish(this, HomeActivity.class);
        } else {
            //需要登录
            ActivityUtils.toActivityAndFinish(this, LoginActivity.class);
        }

    }

    @Override
    protected void delingServiceCallbackFail(String data) {
        super.delingServiceCallbackFail(data);
        //需要登录
        ActivityUtils.toActivityAndFinish(this, LoginActivity.class);
    }

    @OnClick({R.id.splash_btn_jump, R.id.splash_tv_jump})
    public void onViewClick(View v) {
        // Both the skip text and the last-page button lead to login and finish the splash screen.
        switch (v.getId()) {
            case R.id.splash_btn_jump:
            case R.id.splash_tv_jump:
                ActivityUtils.toActivityAndFinish(this, LoginActivity.class);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not examined, so the login check goes ahead whether or not the
        // permissions were granted.
        if (requestCode == 201) {
            if (isNeedGetState) {
                isNeedGetState = false;
                mGetMsgPresenter.getLoginState();
            }
        }
    }
}
