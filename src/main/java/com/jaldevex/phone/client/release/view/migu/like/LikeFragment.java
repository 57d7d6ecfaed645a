/*
 * Shows the songs of one sheet in a list and reports clicks to the supplied OnLikeItemInterface.
 * initView builds the adapter and layout manager. Results arrive through the MIguMusicListener
 * callbacks, which either fill the list or show the placeholder image. Item clicks pass from the
 * adapter to this fragment, which adds the full list and the sheet id before forwarding them to
 * the host.
 */
package com.jaldevex.phone.client.release.view.migu.like;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SheetInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.impl.MiguMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.view.BaseFragment;
import com.jaldevex.phone.client.release.view.migu.sheet.adapter.SheetMusicAdapter;

import java.util.ArrayList;

public class LikeFragment extends BaseFragment implements MIguMusicListener, SheetMusicAdapter.OnItemClickInterface {


    @BindView(R.id.like_rv_item)
    RecyclerView mRvItem;
    private SheetMusicAdapter mSheetMusicAdapter;
    private SheetInfo mSheetInfo;
    private OnLikeItemInterface onItemClickInterface;
    private MiguMusicPresenter mMiguMusicPresenter;
    @BindView(R.id.like_iv_un_have)
    ImageView mIvUnHave;

    /**
     * Both values are kept for the fragment's lifetime, and onItemViewClick needs both of them to
     * be non-null.
     */
    public LikeFragment(SheetInfo sheetInfo, OnLikeItemInterface onItemClickInterface) {
        this.mSheetInfo = sheetInfo;
        this.onItemClickInterface = onItemClickInterface;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like;
    }

    @Override
    protected void initView() {
        super.initView();

        mSheetMusicAdapter = new SheetMusicAdapter(mContext, MiguTypeEnum.COL_MUSIC);
        mSheetMusicAdapter.setOnItemClickInterface(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRvItem.setLayoutManager(linearLayoutManager);
        mRvItem.setAdapter(mSheetMusicAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mMiguMusicPresenter = new MiguMusicPresenter(this);

    }

    @Override
    public void onLoadMusicSuccess(Object data, MiguTypeEnum type) {
        // The cast checks only that data is an ArrayList; the element type is assumed to be
        // MusicInfo and is not checked here.
        ArrayList<MusicInfo> musicInfos = (ArrayList<MusicInfo>) data;
        mSheetMusicAdapter.updateItemByClear(musicInfos);
        // INVISIBLE hides the placeholder but, unlike GONE, keeps its layout space.
        mIvUnHave.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadMusicFail(String data) {
        mIvUnHave.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemViewClick(int position) {
        // Passes the adapter's current list, so position indexes into the same list the user
        // tapped.
        onItemClickInterface.onLikeItemClick(position, mSheetMusicAdapter.getData(),mSheetInfo.getSheetId());
    }

    @Override
    public void onItemIconClick(int position, String musicId) {
        // Icon clicks are forwarded unchanged, without the list or the sheet id.
        onItemClickInterface.onItemIconClick(position, musicId);
    }

    public void updateMusicList() {
        // The adapter exists only after initView, so calls made before then do nothing.
        if (mSheetMusicAdapter != null) {
            mSheetMusicAdapter.updateSelectMusic();
        }

    }

}
