/*
 * Shows one home, received as a serializable intent extra, with its members listed in a
 * RecyclerView. Whether the current account owns the home is decided by comparing the home's
 * userId with FunctionUtils.getUserAccount(). The owner can rename or delete the home and remove
 * members; other users can only quit. One shared dialogType value (0 rename, 1 add member, 2
 * delete or quit, 3 remove member) is set before a dialog opens and read later by changeText and
 * isUnBind. Results 10001 and 10002 tell HomeManagerActivity to redraw its list or remove this
 * home.
 */
package com.jaldevex.phone.client.release.view.mine.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.controler.impl.HomePresenter;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.events.UpdateEvent;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.model.enums.UpdateTypeEnum;
import com.jaldevex.phone.client.release.model.home.HomeListModel;
import com.jaldevex.phone.client.release.model.home.UserListModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.release.view.dialog.BottomEditDialog;
import com.jaldevex.phone.client.release.view.dialog.BottomSexDialog;
import com.jaldevex.phone.client.release.view.dialog.DeviceUnBindDialog;
import com.jaldevex.phone.client.release.view.mine.adapter.HomeMemberAdapter;
import com.jaldevex.phone.client.release.view.mine.dialog.PayCodeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeMemberActivity extends BaseActivity implements BottomEditDialog.OnEditDialogChangeTextInterface, HomeMemberAdapter.OnMemberLickListener, DeviceUnBindDialog.unBindListener, OnItemClickInterface {

    private HomePresenter mHomePresenter;
    @BindView(R.id.home_member_rv)
    RecyclerView mRvMember;
    @BindView(R.id.home_member_btn_delete)
    Button mBtnDelete;
    @BindView(R.id.home_member_iv_edit)
    ImageView mIvEdit;

    private HomeMemberAdapter memberAdapter;
    private BottomEditDialog mEditDialog;
    /**
     * Which pending action a dialog callback belongs to; it must be set before the matching dialog
     * is shown.
     */
    private int dialogType;
    private DeviceUnBindDialog mDeleteHomeDialog;
    private BottomSexDialog mAddChoiceDialog;
    private PayCodeDialog mAddCodeDialog;
    private HomeListModel.DataBean mHomeMsg;
    /**
     * Phone number of the member picked in onDeleteItemClick, used when the removal is confirmed.
     */
    private String selectUserPhone;

    @OnClick({R.id.home_member_btn_delete, R.id.home_member_iv_edit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.home_member_btn_delete:
                dialogType = 2;
                // The owner is offered deletion; any other member is offered quitting with the
                // home's name in the message.
                if (mHomeMsg.getUserId().equals(FunctionUtils.getInstance().getUserAccount())) {
                    mDeleteHomeDialog.setShowMsg("删除家庭", "是否确定删除家庭？\n清除后，所有数据都会被清空");
                } else {
                    mDeleteHomeDialog.setShowMsg("退出家庭", "是否确定退出" + mHomeMsg.getHomeName() + "？\n退出后，所有数据都会被清空");
                }
                break;
            case R.id.home_member_iv_edit:
                dialogType = 0;
                mEditDialog.setShowTitle("家庭名称", "请输入家庭名称");
                // The edit dialog is prefilled with the current title so the user edits the
                // existing name.
                mEditDialog.showDialog(mTvTitle.getText().toString());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_member;
    }

    @Override
    protected void initData() {
        super.initData();
        mHomePresenter = new HomePresenter(this);
        // The member query's answer arrives as USER_LIST in delingServiceCallbackSuccess. This
        // call reads mHomeMsg, so initView must already have loaded it from the intent.
        mHomePresenter.queryHomesByHomeId(mHomeMsg.getHomeId());
    }

    @Override
    protected void delingServiceCallbackSuccess(Object resultObj, GetTypeEnum getType) {
        super.delingServiceCallbackSuccess(resultObj, getType);
        if (getType == GetTypeEnum.USER_LIST) {
            UserListModel userListModel = (UserListModel) resultObj;
            List<UserListModel.DataBean> dataBeans = userListModel.getData();
            List<UserListModel.DataBean> dataBeansNew = new ArrayList<>();
            // Entries with adminType 1 move to the front, and the rest keep their order. For
            // example, [m1, a, m2] becomes [a, m1, m2]. Because each admin is inserted at index 0,
            // several admins end up in reverse order. Lists of zero or one entry are copied
            // unchanged.
            if (dataBeans.size() > 1) {
                for (int i = 0; i < dataBeans.size(); i++) {
                    UserListModel.DataBean dataBean = dataBeans.get(i);
                    if (dataBean.getAdminType() == 1) {
                        dataBeansNew.add(0, dataBean);
                    } else {
                        dataBeansNew.add(dataBean);
                    }
                }
            } else {
                dataBeansNew.addAll(dataBeans);
            }
            userListModel.setData(dataBeansNew);
            // The boolean passed to the adapter is true only when the current account owns this
            // home.
            memberAdapter.updateData(userListModel.getData(), mHomeMsg.getUserId().equals(FunctionUtils.getInstance().getUserAccount()));
        } else if (getType == GetTypeEnum.QUIT_HOME) {
            // After quitting, the selected home index is reset to 0 and an UpdateEvent is posted.
            // Result 10002 then makes HomeManagerActivity drop the entry at its selectIndex.
            FunctionUtils.getInstance().setHomeIndex(0);
            EventBus.getDefault().post(new UpdateEvent(UpdateTypeEnum.HOME));
            setResult(10002);
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mHomeMsg = (HomeListModel.DataBean) getIntent().getSerializableExtra("activity.intent.data.home");
        initTool(mHomeMsg.getHomeName(), false);
        initViewAuth();
        initMemberView();
        initEditDialog();
        mDeleteHomeDialog = new DeviceUnBindDialog(this, R.style.unBindDialog);
        mDeleteHomeDialog.setListener(this);
        mAddChoiceDialog = new BottomSexDialog(this);
        mAddChoiceDialog.setItemTitle();
        mAddChoiceDialog.setListener(this);
        mAddCodeDialog = new PayCodeDialog(this, R.style.unBindDialog);
    }

    private void initViewAuth() {
        // Non-owners lose the rename icon, and the delete button is relabelled as quit.
        if (!mHomeMsg.getUserId().equals(FunctionUtils.getInstance().getUserAccount())) {
            mIvEdit.setVisibility(View.INVISIBLE);
            mBtnDelete.setText("退出家庭");
        }
        // With only one cached home, neither delete nor quit is offered.
        if (FunctionUtils.getInstance().getHomeList().size() == 1) {
            mBtnDelete.setVisibility(View.INVISIBLE);
        }
    }

    private void initEditDialog() {
        mEditDialog = new BottomEditDialog(this);
        mEditDialog.setShowType(1);
        mEditDialog.setOnEditDialogChangeTextInterface(this);
    }

    private void initMemberView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getContext());
        memberAdapter = new HomeMemberAdapter();
        mRvMember.setLayoutManager(linearLayoutManager);
        mRvMember.setAdapter(memberAdapter);
        memberAdapter.setListener(this);
    }

    @Override
    public void changeText(String text) {
        if (dialogType == 0) {
            // A rename updates the title, the result code and the cached home list before the
            // server request is sent, so the local name changes even if the request later fails.
            mTvTitle.setText(text);
            setResult(10001);
            FunctionUtils.getInstance().updateHomeList(mHomeMsg.getHomeId(), text);
            mHomePresenter.updateHomeName(text, mHomeMsg.getHomeId());
        } else {
            // Reached from the add-member dialog (dialogType 1), where the text is the member's
            // phone number.
            mHomePresenter.addUser(mHomeMsg.getHomeId(), text);
        }
    }

    @Override
    public void isUnBind(boolean isUnBind) {
        if (isUnBind) {
            // dialogType 2 means the whole home is deleted or quit; otherwise the confirmation
            // removes the member in selectUserPhone.
            if (dialogType == 2) {
                if (mHomeMsg.getUserId().equals(FunctionUtils.getInstance().getUserAccount())) {
                    mHomePresenter.deleteHome(mHomeMsg.getHomeId());
                } else {
                    mHomePresenter.quitHome(mHomeMsg.getHomeId(), FunctionUtils.getInstance().getUserAccount(), GetTypeEnum.QUIT_HOME);
                }
            } else {
                // The row is removed from the adapter before the server call, and the request is
                // tagged REMOVE_ITEM rather than QUIT_HOME.
                memberAdapter.removeItem(selectUserPhone);
                mHomePresenter.quitHome(mHomeMsg.getHomeId(), selectUserPhone, GetTypeEnum.REMOVE_ITEM);
            }
        }
    }

    @Override
    public void onAddItemClick() {
        mAddChoiceDialog.show();
    }

    @Override
    public void onDeleteItemClick(int position) {
        dialogType = 3;
        // The member is read from the adapter at the tapped position, so its phone and name match
        // the row the user saw.
        UserListModel.DataBean dataBean = memberAdapter.getData(position);
        selectUserPhone = dataBean.getPhone();
        mDeleteHomeDialog.setShowMsg("移出家庭", "是否确定移出" + dataBean.getUsername() + "？\n移出后，账户数据都会被清空");
    }

    @Override
    public void onItemClick(int position) {
        // Choice 1 shows a code whose text is "homeId,ownerUserId", the same two-part form
        // HomeManagerActivity splits on the comma. Any other choice opens an empty phone-number
        // prompt.
        if (position == 1) {
            mAddCodeDialog.showAddCode(mHomeMsg.getHomeId() + "," + mHomeMsg.getUserId());
        } else {
            dialogType = 1;
            mEditDialog.setShowTitle("添加成员", "请输入成员手机号");
            mEditDialog.showDialog("");
        }
    }
}
