/*
 * Shows one kind of liked list, chosen by an index, and opens MusicListActivity when an entry is
 * tapped. The index is stored in the fragment arguments, read back in initData and passed to the
 * presenter. The presenter's result comes back through onLoadMusicSuccess into the adapter. Each
 * tapped entry is turned into a MusicIntentModel that carries its name and id.
 */
package com.jaldevex.phone.client.release.view.migu.like;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.QQMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.model.qq.LikeListModel;
import com.jaldevex.phone.client.release.utils.ActivityUtils;
import com.jaldevex.phone.client.release.view.BaseFragment;
import com.jaldevex.phone.client.release.view.migu.like.adapter.LikeAlbumAdapter;
import com.jaldevex.phone.client.release.view.migu.music.MusicListActivity;
import com.jaldevex.phone.client.release.view.migu.music.model.MusicIntentModel;

import java.util.HashMap;
import java.util.List;

public class QQLikeFragment extends BaseFragment implements MIguMusicListener, OnItemClickInterface {

    private LikeAlbumAdapter adapter;
    private int index;
    private QQMusicPresenter mQQMusicPresenter;

    @BindView(R.id.qq_list_album_rv)
    RecyclerView mRvAlbum;

    /**
     * Required by the system to re-create the fragment; its index comes back in its arguments.
     */
    public QQLikeFragment() {
        this(0);
    }

    public QQLikeFragment(int index) {
        Bundle arguments = new Bundle();
        arguments.putInt("index", index);
        setArguments(arguments);
        // The presenter is created in the constructor, so it exists before initData.
        mQQMusicPresenter = new QQMusicPresenter(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // The adapter is created here, so onLoadMusicSuccess and onItemClick both depend on
        // initData having run first.
        adapter = new LikeAlbumAdapter();
        adapter.setOnItemClickInterface(this);
        // mRvAlbum is used directly, so it must already be bound when initData runs.
        mRvAlbum.setLayoutManager(new LinearLayoutManager(mContext));
        mRvAlbum.setAdapter(adapter);
        // The index is read from the arguments, not a field, so a fragment re-created through the
        // no-argument constructor still gets the index it was saved with.
        index = requireArguments().getInt("index");
        mQQMusicPresenter.getLikeSheetList(index);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_q_q_like;
    }


    @Override
    public void onLoadMusicSuccess(Object data, MiguTypeEnum type) {

        // The cast checks only that data is a List; the element type is assumed to be
        // SongListInfosBean.
        adapter.updateItem((List<LikeListModel.PayloadBean.SongListInfosBean>) data);
    }

    @Override
    public void onLoadMusicFail(String data) {

    }

    @Override
    public void onItemClick(int position) {
        LikeListModel.PayloadBean.SongListInfosBean songListInfosBean = adapter.getDataByPosition(position);
        MusicIntentModel musicIntentModel = new MusicIntentModel();
        musicIntentModel.setName(songListInfosBean.getSongListName());
        // The numeric song-list id is converted to a string to fit the intent model.
        musicIntentModel.setId(String.valueOf(songListInfosBean.getSongListId()));
        // LIKE_MUSIC is set for every entry whatever the index, so both pages open the list with
        // the same type.
        musicIntentModel.setTypeEnum(MiguTypeEnum.LIKE_MUSIC);
        HashMap params = new HashMap<>();
        params.put("activity.intent.data.music", musicIntentModel);
        ActivityUtils.toActivity(mActivity, MusicListActivity.class, params);
    }
}
