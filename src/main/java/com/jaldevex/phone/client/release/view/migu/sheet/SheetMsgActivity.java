/*
 * Shows the header of a playlist from the SheetIntentModel extra under
 * "activity.intent.data.sheet". It displays the cover, a blurred copy of the cover as the
 * background, and the title, date and description. initView sets up the toolbar with an empty
 * title, then fills the header, then calls setWindowColor. The back control only finishes the
 * activity.
 */
package com.jaldevex.phone.client.release.view.migu.sheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.utils.CommonImageLoader;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.migu.sheet.model.SheetIntentModel;
import com.jaldevex.phone.client.view.BlurTransformation;

public class SheetMsgActivity extends BaseMusicActivity {

    @BindView(R.id.album_msg_iv_album)
    ImageView mIvAlbum;

    @BindView(R.id.album_msg_iv_bg)
    ImageView mIvBg;

    @BindView(R.id.album_msg_tv_title)
    TextView mTvTitle;

    @BindView(R.id.album_msg_tv_time)
    TextView mTvTime;
    @BindView(R.id.album_msg_tv_msg)
    TextView mTvMsg;

    @OnClick({R.id.album_msg_rl_back})
    public void onViewClick(View view) {
        // Only the back control is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.album_msg_rl_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_msg;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("", false);

        initHeadView();
        setWindowColor();
    }

    private void initHeadView() {
        // The extra must be present, or the getPicUrl() call below throws NullPointerException.
        SheetIntentModel sheetIntentModel = (SheetIntentModel) getIntent().getSerializableExtra("activity.intent.data.sheet");
        // The same URL is loaded twice, once for the sharp cover and once through Glide for the
        // blurred background. DiskCacheStrategy.ALL keeps both the source and the transformed
        // image on disk.
        CommonImageLoader.LoadImageWithTrans(sheetIntentModel.getPicUrl(), mIvAlbum);
        // Blurred cover as the header background
        Glide.with(this)
                .load(sheetIntentModel.getPicUrl())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(this))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mIvBg);

        mTvTitle.setText(sheetIntentModel.getTitle());
        mTvTime.setText(sheetIntentModel.getCreateTime());
        mTvMsg.setText(sheetIntentModel.getInfo());
    }
}
