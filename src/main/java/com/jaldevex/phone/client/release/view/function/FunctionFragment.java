/*
 * Function menu shown as a two-column grid. FunctionRecyclerAdapter supplies the items and reports
 * taps back to this fragment, which maps the tapped position to a screen. For some items, device
 * checks in FunctionUtils can stop the tap first, usually with a toast. Positions 0 to 6 each have
 * a case, and any other position does nothing.
 */
package com.jaldevex.phone.client.release.view.function;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.view.BaseFragment;
import com.jaldevex.phone.client.release.view.call.AudioCallActivity;
import com.jaldevex.phone.client.release.view.function.adapter.FunctionRecyclerAdapter;
import com.jaldevex.phone.client.release.view.function.alarm.AlarmActivity;
import com.jaldevex.phone.client.release.view.function.sound.SoundActivity;
import com.jaldevex.phone.client.release.view.function.zone.ZoneActivity;

public class FunctionFragment extends BaseFragment implements OnItemClickInterface {

    @BindView(R.id.funtion_rv_item)
    RecyclerView mRvItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_funtion;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRvItem.setLayoutManager(gridLayoutManager);
        FunctionRecyclerAdapter adapter = new FunctionRecyclerAdapter();
        mRvItem.setAdapter(adapter);
        // The fragment itself is the listener, so onItemClick below receives every tap.
        adapter.setListener(this);
    }

    @Override
    public void onItemClick(int position) {
        switch (position){
            // Positions 0 and 4 open their screens with no checks.
            case 0:
                ActivityUtils.toActivity(mActivity,ZoneActivity.class);
                break;
            case 1:
                // Only this item checks group mode, and it does so first, so in group mode the
                // group message is shown instead of any device message.
                if (FunctionUtils.getInstance().isSelectGroup()){
                    ToastUtil.showToast("组网状态不支持此功能");
                    return;
                }
                // When deviceNotSupper is true the tap ends here, and this method shows no toast.
                if (FunctionUtils.getInstance().deviceNotSupper()){
                    return;
                }
                if (FunctionUtils.getInstance().deviceIsU4OrU5()){
                    ToastUtil.showToast("此设备不支持");
                    return;
                }
                ActivityUtils.toActivity(mActivity, AlarmActivity.class);
                break;
            case 2:
                if (FunctionUtils.getInstance().deviceNotSupper()){
                    return;
                }
                if (FunctionUtils.getInstance().deviceIsU4OrU5()){
                    ToastUtil.showToast("此设备不支持");
                    return;
                }
                ActivityUtils.toActivity(mActivity,SoundActivity.class);
                break;
            case 3:
                // This item runs only the M10 check; the other device checks do not apply.
                if (FunctionUtils.getInstance().deviceIsM10()){
                    ToastUtil.showToast("此设备不支持");
                    return;
                }
                ActivityUtils.toActivity(mActivity,SourceActivity.class);
                break;
            case 4:
                ActivityUtils.toActivity(mActivity,ControlActivity.class);
                break;
            case 5:
                if (FunctionUtils.getInstance().deviceNotSupper()){
                    return;
                }
                if (FunctionUtils.getInstance().deviceIsU4OrU5()){
                    ToastUtil.showToast("此设备不支持");
                    return;
                }
                ActivityUtils.toActivity(mActivity,PushActivity.class);
                break;
            case 6:
                // This item starts its activity with a plain Intent instead of ActivityUtils.
                startActivity(new Intent(mActivity, AudioCallActivity.class));
                break;
        }
    }
}
