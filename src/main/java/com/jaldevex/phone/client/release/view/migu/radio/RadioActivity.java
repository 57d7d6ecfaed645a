/*
 * Shows radio stations split into tabs, one per group. initData shows the loading dialog and asks
 * the QQ or the Migu presenter for the radio list, depending on FunctionUtils.isQQ(). The result
 * arrives in onLoadMusicSuccess, which builds a title and a RadioFragment for each group and hands
 * both lists to a pager adapter linked to the tab layout. isQQ() is read again there to choose the
 * cast, so the source must stay the same between request and reply. Both callbacks dismiss the
 * dialog.
 */
package com.jaldevex.phone.client.release.view.migu.radio;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.MiguMusicPresenter;
import com.jaldevex.phone.client.release.controler.impl.QQMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.model.migu.RadioModel;
import com.jaldevex.phone.client.release.model.qq.RadioListModel;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.adapter.SmartMainViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *      电台
 */
public class RadioActivity extends BaseMusicActivity implements MIguMusicListener {

    /**
     * Assigned by RadioActivity_ViewBinding; null before binding and after unbind.
     */
    @BindView(R.id.radio_tl)
    TabLayout mTlTitle;
    @BindView(R.id.radio_vp)
    ViewPager mVpFragment;

    /**
     *   咪咕接口
     */
    private MiguMusicPresenter mMiguMusicPresenter;


    /**
     * QQ接口
     */
    private QQMusicPresenter mQQMusicPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_radio;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("电台",true);
        // A zero-height indicator hides the underline under the selected tab.
        mTlTitle.setSelectedTabIndicatorHeight(0);
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingDialog();
        mMiguMusicPresenter = new MiguMusicPresenter(this);

        if (FunctionUtils.getInstance().isQQ()){
            //QQ音源电台
            mQQMusicPresenter = new QQMusicPresenter(this);
            // The QQ presenter is given RADIO_LIST; onLoadMusicSuccess receives a typeEnum but
            // does not read it.
            mQQMusicPresenter.getRadioList(MiguTypeEnum.RADIO_LIST);
        }else {
            //咪咕音源电台
            mMiguMusicPresenter.getRadioList();
        }
    }

    /**
     * Failures dismiss the loading dialog, as the success path does.
     */
    @Override
    public void onLoadMusicFail(String errorMsg) {
        // Nothing else happens on failure: no adapter is set, so the pager and tabs stay empty.
        dismissLoadingDialog();
    }

    @Override
    public void onLoadMusicSuccess(Object data, MiguTypeEnum typeEnum) {
        dismissLoadingDialog();
        List<String> title = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (FunctionUtils.getInstance().isQQ()){
            // The unchecked cast depends on the QQ presenter delivering a List of
            // RadioGroupInfosBean; another type fails with ClassCastException when an element is
            // read.
            List<RadioListModel.PayloadBean.RadioGroupInfosBean> groupInfosBeanList = (List<RadioListModel.PayloadBean.RadioGroupInfosBean>)data;
            for (int i = 0; i < groupInfosBeanList.size(); i++) {
                RadioListModel.PayloadBean.RadioGroupInfosBean groupInfosBean = groupInfosBeanList.get(i);
                title.add(groupInfosBean.getGroupName());
                // The title and fragment are added at the same index, so tab i is labelled with
                // the name of the group shown by fragment i.
                fragments.add(new RadioFragment(groupInfosBean.getGroupId(),groupInfosBean.getRadioInfos()));
            }
        }else {
            List<RadioModel> radioModels = (List<RadioModel>) data;
            for (int i = 0; i < radioModels.size(); i++) {
                RadioModel radioModel = radioModels.get(i);
                title.add(radioModel.getColumnName());
                fragments.add(new RadioFragment(radioModel.getRadios()));
            }
        }
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must come after
        // setAdapter.
        mVpFragment.setAdapter(new SmartMainViewPagerAdapter(getSupportFragmentManager(), title, fragments));
        mTlTitle.setupWithViewPager(mVpFragment);
    }
}
