/*
 * Shows one tab's radios in a three-column grid and opens MusicListActivity for the one tapped.
 * The constructors store either the QQ list or the Migu list. initView fills a SheetAdapter with
 * whichever list isQQ() selects, and onSheetItemClick looks up the tapped position in that same
 * list. Each one-list constructor leaves the other list null, so isQQ() must match the constructor
 * that was used.
 */
package com.jaldevex.phone.client.release.view.migu.radio;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.model.migu.RadioModel;
import com.jaldevex.phone.client.release.model.qq.RadioListModel;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.view.BaseFragment;
import com.jaldevex.phone.client.release.view.media.adapter.SheetAdapter;
import com.jaldevex.phone.client.release.view.migu.music.MusicListActivity;
import com.jaldevex.phone.client.release.view.migu.music.model.MusicIntentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 电台-每个分类下的(例如：热门)
 */
public class RadioFragment extends BaseFragment implements SheetAdapter.OnSheetItemClickListener {

    /**
     * Assigned by RadioFragment_ViewBinding before initView runs.
     */
    @BindView(R.id.radio_rv_item)
    RecyclerView mRvItem;


    /**
     * QQ音源
     */
    private List<RadioListModel.PayloadBean.RadioGroupInfosBean.RadioInfosBean> radioInfosBeans;

    /**
     * 咪咕音源
     */
    private List<RadioModel.RadiosBean> radiosBeans;

    /**
     * Required by the system to re-create the fragment. The lists start empty.
     */
    public RadioFragment() {
        this.radiosBeans = new ArrayList<>();
        this.radioInfosBeans = new ArrayList<>();
    }

    public RadioFragment(List<RadioModel.RadiosBean> radiosBeans) {
        this.radiosBeans = radiosBeans;
    }

    /**
     * groupId is accepted but not stored.
     */
    public RadioFragment(int groupId,List<RadioListModel.PayloadBean.RadioGroupInfosBean.RadioInfosBean> radioInfosBeans) {
        this.radioInfosBeans = radioInfosBeans;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Three columns per row in the station grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        SheetAdapter mSheetAdapter = new SheetAdapter();
        mSheetAdapter.setOnSheetItemClickListener(this);
        mRvItem.setLayoutManager(gridLayoutManager);
        mRvItem.setAdapter(mSheetAdapter);

        // The same flag decides which list the click handler indexes, so the adapter's positions
        // line up with that list.
        if (FunctionUtils.getInstance().isQQ()){
            mSheetAdapter.updateItemQQRadio(radioInfosBeans);
        }else {
            mSheetAdapter.updateItemByRadio(radiosBeans);
        }
    }

    @Override
    public void onSheetItemClick(int position) {
        MusicIntentModel musicIntentModel = new MusicIntentModel();
        if (FunctionUtils.getInstance().isQQ()){
            // The position comes from SheetAdapter and indexes the list it was filled with; with
            // the no-arg constructor that list is empty.
            RadioListModel.PayloadBean.RadioGroupInfosBean.RadioInfosBean radioInfosBean = radioInfosBeans.get(position);
            musicIntentModel.setName(radioInfosBean.getRadioName());
            musicIntentModel.setId(String.valueOf(radioInfosBean.getRadioId()));
            // QQ radios open as RADIO_MUSIC_LIST, with the radio id turned into a string.
            musicIntentModel.setTypeEnum(MiguTypeEnum.RADIO_MUSIC_LIST);
        }else {
            RadioModel.RadiosBean radiosBean = radiosBeans.get(position);
            musicIntentModel.setId(radiosBean.getRadioId());
            musicIntentModel.setName(radiosBean.getRadioName());
            musicIntentModel.setTypeEnum(MiguTypeEnum.MUSIC_LIST);
            // Only Migu radios also carry their song ids into the intent model.
            musicIntentModel.setSongId(radiosBean.getSongIds());
        }
        HashMap map = new HashMap<>();
        // The key matches the one QQCategoryFirstAdapter uses for its MusicIntentModel.
        map.put("activity.intent.data.music", musicIntentModel);
        ActivityUtils.toActivity(mActivity, MusicListActivity.class,map);
    }
}
