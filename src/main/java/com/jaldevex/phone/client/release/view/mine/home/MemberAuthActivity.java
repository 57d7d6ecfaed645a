/*
 * Shows a member's name, taken from the "title" extra, as the toolbar title above a RecyclerView
 * with a MemberAuthAdapter. It offers two actions, transferring admin rights or removing the
 * member, and both share one confirmation dialog. authType records which action was asked for. On
 * confirmation the screen closes only for a removal; the done button always closes it.
 */
package com.jaldevex.phone.client.release.view.mine.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.release.view.dialog.DeviceUnBindDialog;
import com.jaldevex.phone.client.release.view.mine.adapter.MemberAuthAdapter;

public class MemberAuthActivity extends BaseActivity implements DeviceUnBindDialog.unBindListener {

    /**
     * Values for authType, which isUnBind reads to decide whether a confirmation closes the
     * screen.
     */
    private final int CHANGED_AUTH = 0, DELETE_MEMBER = 1;

    private DeviceUnBindDialog mAuthDialog;
    @BindView(R.id.member_auth_rv)
    RecyclerView mRvAuth;

    private String title;
    /**
     * Starts at 0, which equals CHANGED_AUTH, so a confirmation arriving before any choice is
     * treated as a transfer.
     */
    private int authType;

    @OnClick({R.id.member_auth_tv_suc, R.id.member_auth_con_changed, R.id.member_auth_con_delete})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.member_auth_con_changed:
                authType = CHANGED_AUTH;
                // The member's name from the intent extra is placed inside the transfer
                // confirmation text.
                String msg = "是否确定管理转让给" + title + "？\n转让后，家庭权限变成成员";
                mAuthDialog.setShowMsg("转让管理", msg);
                break;
            case R.id.member_auth_tv_suc:
                finish();
                break;
            case R.id.member_auth_con_delete:
                authType = DELETE_MEMBER;
                String delete = "是否确定移除" + title + "？\n移除后，所有数据都会被清空";
                mAuthDialog.setShowMsg("移除成员", delete);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_auth;
    }

    @Override
    protected void initView() {
        super.initView();
        title = getIntent().getStringExtra("title");
        initTool(title, false);
        initMemberAuthView();
        mAuthDialog = new DeviceUnBindDialog(this, R.style.unBindDialog);
        mAuthDialog.setListener(this);
    }

    private void initMemberAuthView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getContext());
        mRvAuth.setLayoutManager(linearLayoutManager);
        // The adapter is attached without data or a click listener.
        MemberAuthAdapter authAdapter = new MemberAuthAdapter();
        mRvAuth.setAdapter(authAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void isUnBind(boolean isUnBind) {
        // Confirming a removal finishes the activity. A confirmed transfer, or a cancelled dialog,
        // leaves the screen open.
        if (isUnBind && authType != CHANGED_AUTH) {
            finish();
        }
    }
}
