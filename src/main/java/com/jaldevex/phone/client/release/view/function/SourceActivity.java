/*
 * Shows the three sound sources as a list and keeps its check mark in step with the inherited
 * music state. A tap maps the row position to a device source code, stores it in mMusicState and
 * sends it through mControlDevicePresenter. updateMusicState maps the stored code back to a row
 * whenever the base class reports new state.
 */
package com.jaldevex.phone.client.release.view.function;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.function.adapter.SourceAdapter;

public class SourceActivity extends BaseMusicActivity implements OnItemClickInterface {

    @BindView(R.id.sound_rv)
    RecyclerView mRvSource;

    private SourceAdapter sourceAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sound;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("音源选择", false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvSource.setLayoutManager(linearLayoutManager);
        sourceAdapter = new SourceAdapter();
        mRvSource.setAdapter(sourceAdapter);
        sourceAdapter.setListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        updateSourceView();
    }


    @Override
    public void onItemClick(int pos) {
        int source = 0;
        // Row to code: row 0 gives 0, row 1 gives 3 and row 2 gives 1; the default of 0 also
        // covers any other position.
        switch (pos) {
            case 1:
                source = 3;
                break;
            case 2:
                source = 1;
                break;
        }
        mMusicState.setMusicsource(source);
        mControlDevicePresenter.controlSource(source);
    }

    @Override
    protected void updateMusicState() {
        super.updateMusicState();
        updateSourceView();
    }

    private void updateSourceView(){
        int source = mMusicState.getMusicsource();
        int sourceIndex = 0;
        // This is the inverse of onItemClick: code 1 selects row 2 and code 3 selects row 1, while
        // 0 or any unlisted code falls back to row 0.
        switch (source) {
            case 1:
                sourceIndex = 2;
                break;
            case 3:
                sourceIndex = 1;
                break;
        }
        sourceAdapter.updateItem(sourceIndex);
    }
}
