/*
 * Lets the user write a text message of up to 200 characters, attach up to six images, and send
 * both through PostServicePresenter. Images come from the system content chooser and are
 * compressed into files kept in mPicFileList. PushAdapter shows matching drawables after a leading
 * add tile and reports add and remove taps back through OnPushItemClickInterface. initView must
 * run before initData so the adapter exists. The base-class success or fail callback closes the
 * loading dialog, and success also finishes the screen.
 */
package com.jaldevex.phone.client.release.view.function;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.controler.impl.PostServicePresenter;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.utils.Utils;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.release.view.function.adapter.PushAdapter;
import com.jaldevex.phone.client.view.BaseCustemEditView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushActivity extends BaseActivity implements PushAdapter.OnPushItemClickInterface {

    @BindView(R.id.push_et_msg)
    BaseCustemEditView mEtPush;

    @BindView(R.id.push_tv_num)
    TextView mTvNum;

    @BindView(R.id.push_rv_pic)
    RecyclerView mRvPic;

    private PushAdapter mPushAdapter;
    private PostServicePresenter mPostServicePresenter;
    /**
     * Files chosen for upload, kept in the same order as the adapter's drawables, so that a
     * removal index from PushAdapter addresses both lists.
     */
    private List<File> mPicFileList;

    @OnClick(value = {R.id.push_tv_push})
    public void onViewClick(View v) {
        if (v.getId() == R.id.push_tv_push) {
            // An empty message is refused before any request is made; pictures are optional, so an
            // empty mPicFileList still goes to the presenter.
            String txt = mEtPush.getText().toString();
            if (txt.isEmpty()) {
                ToastUtil.showToast("内容不能为空");
                return;
            }
            try {
                showLoadingDialog();
                // A FileNotFoundException raised by the presenter is only printed here.
                mPostServicePresenter.pushImageAndMsg(mPicFileList, txt);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("数据推送", false);
        // Three columns, so the add tile plus six pictures take at most three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRvPic.setLayoutManager(gridLayoutManager);
        mPushAdapter = new PushAdapter();
        mRvPic.setAdapter(mPushAdapter);
        mPushAdapter.setListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // onAddItemClick and onActivityResult both read this list, so initData must have run
        // before either is called.
        mPicFileList = new ArrayList<File>();
        mPostServicePresenter = new PostServicePresenter(this);
        // setFilters replaces any filters the view already had, leaving the emoji filter as the
        // only one.
        mEtPush.setFilters(new InputFilter[]{emojiFilter});
        mEtPush.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over 200 characters is cut back to its first 200. That setText fires this
                // watcher again with exactly 200 characters, which takes the else branch and shows
                // 200/200.
                if (s.length() > 200) {
                    mEtPush.setText(s.toString().substring(0, 200));
                    ToastUtil.showToast("字数不得超过200");
                } else {
                    mTvNum.setText(mEtPush.getText().toString().length() + "/200");
                }
            }
        });
    }


    @Override
    public void onAddItemClick(int pos) {
        // This is an early check of the six-picture cap. onActivityResult checks again once it
        // knows how many images one chooser round returned.
        if (mPicFileList.size() >= 6) {
            ToastUtil.showToast("一次最多推送6张图片。");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // EXTRA_ALLOW_MULTIPLE lets the chooser return several images in ClipData instead of a
        // single data Uri; request code 10001 is matched in onActivityResult.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType("image/*");
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onRemoveItemClick(int pos) {
        // PushAdapter has already shifted pos past the add tile, so it indexes mPicFileList
        // directly; the adapter removes its own drawable.
        mPicFileList.remove(pos);
    }

    private void updateAdapterWithImageFiles(List<File> files){
        List<Drawable> drawablesToUpdate = new ArrayList<>();
        Bitmap bitmap;
        for (File f : files) {
            // Each file is decoded in full into a bitmap for its thumbnail. The file is appended
            // to mPicFileList in the same order as its drawable is appended to the adapter.
            bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
            drawablesToUpdate.add(new BitmapDrawable(getResources(), bitmap));
            mPicFileList.add(f);
        }
        mPushAdapter.updateItem(drawablesToUpdate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            ClipData clipData = data.getClipData();
            List<File> imgFiles = new ArrayList<>();
            // A single pick arrives through getData. A multiple pick arrives with a null data Uri
            // and its items in ClipData.
            if (uri != null) {
                if (mPicFileList.size() + 1 > 6) {
                    ToastUtil.showToast("一次最多推送6张图片。");
                    return;
                }
                File file = Utils.compressImageFromUri(MyApplication.getContext(), uri);
                imgFiles.add(file);
            } else {
                int clipItemCount = clipData.getItemCount();
                // The whole batch is rejected if it would pass the cap. With 4 pictures held and 3
                // picked, 4 + 3 = 7 > 6, so a toast shows and none are added.
                if (mPicFileList.size() + clipItemCount > 6) {
                    ToastUtil.showToast("一次最多推送6张图片。");
                    return;
                }
                for (int i = 0; i < clipItemCount; i++) {
                    uri = clipData.getItemAt(i).getUri();
                    File file = Utils.compressImageFromUri(MyApplication.getContext(), uri);
                    imgFiles.add(file);
                }
            }
            updateAdapterWithImageFiles(imgFiles);
        }
    }
    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            // If any character in the inserted chunk matches, the empty string drops the whole
            // chunk; returning null accepts the input unchanged.
            if ( emojiMatcher.find()) {
                ToastUtil.showToast("不支持输入表情");
                return "";
            }
            return null;
        }
    };

    @Override
    protected void delingServiceCallbackSuccess(Object obj, GetTypeEnum getTypeEnum) {
        super.delingServiceCallbackSuccess(obj, getTypeEnum);
        // Any successful service callback closes the dialog and finishes the activity, whatever
        // the value of getTypeEnum.
        ToastUtil.showToast("推送成功");
        dismissLoadingDialog();
        finish();
    }

    @Override
    protected void delingServiceCallbackFail(String message) {
        super.delingServiceCallbackFail(message);
        // On failure the screen stays open with its text and pictures intact.
        dismissLoadingDialog();
    }
}
