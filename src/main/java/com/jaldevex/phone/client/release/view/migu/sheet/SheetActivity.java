/*
 * Hosts a TabLayout over a ViewPager of playlist or album categories, choosing the backend through
 * FunctionUtils.isQQ(). initView reads the MusicIntentModel extra and starts one request. On the
 * QQ backend this happens only for the SHEET type. On the other backend it is SHEET_REC for SHEET
 * and NEWCARD_ALL for any other type. The presenter replies through onLoadMusicSuccess, which
 * builds matching title and fragment lists, installs them in a new pager adapter and links the
 * tabs. On the QQ backend the last tab also opens QQCategoryActivity with the category list kept
 * from that reply.
 */
package com.jaldevex.phone.client.release.view.migu.sheet;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.MiguMusicPresenter;
import com.jaldevex.phone.client.release.controler.impl.QQMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.model.migu.AlbumInfoModel;
import com.jaldevex.phone.client.release.model.migu.NewAlbumInfoModel;
import com.jaldevex.phone.client.release.model.qq.ListCategoryModel;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.adapter.SmartMainViewPagerAdapter;
import com.jaldevex.phone.client.release.view.migu.music.model.MusicIntentModel;
import com.jaldevex.phone.client.release.view.migu.qqsheet.QQCategoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SheetActivity extends BaseMusicActivity implements MIguMusicListener {

    @BindView(R.id.album_list_tl)
    TabLayout mTlTitle;

    @BindView(R.id.album_list_vp)
    ViewPager mVpItem;

    private MiguMusicPresenter mMiguMusicPresenter;

    private QQMusicPresenter mQQMusicPresenter;

    private int mSelectIndex = 0;

    /**
     * Filled only by the QQ reply and null until it arrives. It is passed on to QQCategoryActivity
     * when the last tab is selected.
     */
    private List<ListCategoryModel.PayloadBean.GroupInfosBean> groupInfosBeanList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // A zero indicator height hides the underline beneath the selected tab.
        mTlTitle.setSelectedTabIndicatorHeight(0);
        mMiguMusicPresenter = new MiguMusicPresenter(this);
        mQQMusicPresenter = new QQMusicPresenter(this);
        // The intent must carry a MusicIntentModel under this key, or the getName() call below
        // throws NullPointerException.
        MusicIntentModel musicIntentModel = (MusicIntentModel) getIntent().getSerializableExtra("activity.intent.data.music");
        initTool(musicIntentModel.getName(), true);
        if (FunctionUtils.getInstance().isQQ()) {
            if (musicIntentModel.getTypeEnum() == MiguTypeEnum.SHEET) {
                mQQMusicPresenter.getListCategoryAll(1);
                mTlTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // The last tab opens the full category page instead of a fragment
                        if (tab.getPosition() == mTlTitle.getTabCount() - 1) {
                            // The extra reuses the "activity.intent.data.music" key, but here it
                            // carries the category list instead of a MusicIntentModel.
                            Map<String, Object> map = new HashMap<>();
                            map.put("activity.intent.data.music", groupInfosBeanList);
                            ActivityUtils.toActivity(SheetActivity.this, QQCategoryActivity.class, map);
                            // The pager moves back one page, so it rests on a real category rather
                            // than the placeholder "all" fragment, which loads nothing.
                            mVpItem.setCurrentItem(tab.getPosition() - 1);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        } else {
            if (musicIntentModel.getTypeEnum() == MiguTypeEnum.SHEET) {
                mMiguMusicPresenter.getMiguAlbumInfo(MiguTypeEnum.SHEET_REC);
            } else {
                mMiguMusicPresenter.getMiguNewAlbumInfo(MiguTypeEnum.NEWCARD_ALL);
            }
        }
    }

    @Override
    public void onLoadMusicSuccess(Object object, MiguTypeEnum miguTypeEnum) {
        // Titles and fragments are always appended in pairs, so index i of one list labels index i
        // of the other.
        List<String> title = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (FunctionUtils.getInstance().isQQ()) {
            groupInfosBeanList = (List<ListCategoryModel.PayloadBean.GroupInfosBean>) object;
            int tap_size = groupInfosBeanList.size();
            for (int i = 0; i < tap_size; i++) {
                ListCategoryModel.PayloadBean.GroupInfosBean groupInfosBean = groupInfosBeanList.get(i);
                int size = groupInfosBean.getLabelInfo().size();
                for (int j = 0; j < size; j++) {
                    ListCategoryModel.PayloadBean.GroupInfosBean.LabelInfoBean labelInfoBean = groupInfosBean.getLabelInfo().get(j);
                    boolean isFind = false;
                    // Only labels whose names equal one of these four fixed strings become tabs,
                    // and every other label is skipped.
                    if (labelInfoBean.getName().equals("说唱")) {
                        isFind = true;
                    } else if (labelInfoBean.getName().equals("经典")) {
                        isFind = true;
                    } else if (labelInfoBean.getName().equals("流行")) {
                        isFind = true;
                    } else if (labelInfoBean.getName().equals("综艺")) {
                        isFind = true;
                    }
                    if (isFind) {
                        title.add(labelInfoBean.getName());
                        fragments.add(new SheetFragment(labelInfoBean.getId()));
                        // The scan stops at the fourth match, even mid-group. For example, two
                        // matches in group 0 and two in group 2 end the loop there, and any later
                        // groups are never read. A name repeated across groups counts each time.
                        if (title.size() == 4) {
                            title.add("全部");
                            fragments.add(new SheetFragment(-1));
                            mVpItem.setAdapter(new SmartMainViewPagerAdapter(getSupportFragmentManager(), title, fragments));
                            mTlTitle.setupWithViewPager(mVpItem);
                            return;
                        }
                    }
                }
            }
            // With fewer than four matches, the "all" tab is appended here, so on the QQ backend
            // it is always the last tab, which the tab listener relies on.
            title.add("全部");
            fragments.add(new SheetFragment(-1));
        } else {
            // The reply's type, not the intent, selects the cast: SHEET_REC gives playlist
            // columns, and anything else is treated as new-album columns.
            if (miguTypeEnum == MiguTypeEnum.SHEET_REC) {
                List<AlbumInfoModel> albumInfoModels = (List<AlbumInfoModel>) object;
                for (int i = 0; i < albumInfoModels.size(); i++) {
                    AlbumInfoModel albumInfoModel = albumInfoModels.get(i);
                    title.add(albumInfoModel.getColumnName());
                    fragments.add(new SheetFragment(albumInfoModel));
                }
            } else {
                List<NewAlbumInfoModel> newAlbumInfoModels = (List<NewAlbumInfoModel>) object;
                for (int i = 0; i < newAlbumInfoModels.size(); i++) {
                    NewAlbumInfoModel newAlbumInfoModel = newAlbumInfoModels.get(i);
                    title.add(newAlbumInfoModel.getColumnName());
                    fragments.add(new NewCardFragment(newAlbumInfoModel));
                }
            }
        }
        // Each reply builds a new adapter, which replaces the previous tabs rather than adding to
        // them.
        mVpItem.setAdapter(new SmartMainViewPagerAdapter(getSupportFragmentManager(), title, fragments));
        mTlTitle.setupWithViewPager(mVpItem);
    }

    @Override
    public void onLoadMusicFail(String msg) {
    }
}
