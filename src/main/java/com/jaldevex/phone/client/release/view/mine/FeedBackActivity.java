/*
 * Screen where the user writes feedback text, optionally gives a phone number, and optionally
 * attaches one image picked from the gallery. Text input passes through an emoji filter and a
 * 200-character cap with a live counter. The picked image is compressed to a file and previewed.
 * Pressing push hands text, phone and file to PostServicePresenter after showing a loading dialog,
 * and the service callbacks close that dialog.
 */
package com.jaldevex.phone.client.release.view.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.release.controler.impl.PostServicePresenter;
import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;
import com.jaldevex.phone.client.release.utils.LogUtil;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.release.utils.Utils;
import com.jaldevex.phone.client.release.view.BaseActivity;
import com.jaldevex.phone.client.view.BaseCustemEditView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.opinion_et_msg)
    BaseCustemEditView mEtMsg;
    @BindView(R.id.opinion_tv_num)
    TextView mTvNum;
    @BindView(R.id.opinion_et_phone)
    EditText mEtPhone;
    private PostServicePresenter mPostServicePresenter;
    /**
     * Compressed copy of the picked image, or null when none was picked; it is sent as is with the
     * feedback.
     */
    private File file;
    @BindView(R.id.opinion_iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.opinion_iv_add)
    ImageView mIvAdd;
    /**
     * Rejects the whole inserted text if any character in it falls in the listed ranges. Returning
     * "" drops the insertion after a toast, and returning null keeps the input unchanged.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtil.showToast("不支持输入表情");
                return "";
            }
            return null;
        }
    };

    @OnClick({R.id.opinion_btn_push, R.id.opinion_rl_add})
    public void onViewClick(View view) {
        if (view.getId() == R.id.opinion_btn_push) {
            String msg = mEtMsg.getText().toString().trim();
            // The message is trimmed first, so whitespace-only input counts as empty and nothing
            // is sent.
            if (msg.isEmpty()) {
                ToastUtil.showToast("未输入反馈内容");
                return;
            }
            try {
                // The loading dialog is shown before the request and is closed only in the success
                // or failure callback below.
                showLoadingDialog();
                mPostServicePresenter.phoneFeedBack(msg, mEtPhone.getText().toString().trim(), file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.opinion_rl_add) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 10000 is the one onActivityResult checks for.
            startActivityForResult(intent, 10000);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("意见反馈", false);
        initEditView();
    }

    private void initEditView() {
        // setFilters replaces any filters the view had, so this array is the full set.
        mEtMsg.setFilters(new InputFilter[]{emojiFilter});
        mEtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting until the text is 230 characters long cuts it to 200. That
                // setText fires this method again, where the length is 200, so no further cut
                // happens and the counter reads 200/200.
                if (s.toString().length() > 200) {
                    mEtMsg.setText(s.toString().substring(0, 200));
                }
                mTvNum.setText(mEtMsg.getText().toString().length() + "/200");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // onViewClick relies on this presenter when push is pressed.
        mPostServicePresenter = new PostServicePresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            Uri singleUrl = data.getData();
            if (singleUrl != null) {
                LogUtil.e("singleUrl != null");
                // The image is compressed into a file first, and the preview is decoded from that
                // file, so what is shown is what will be sent. The add icon becomes INVISIBLE,
                // which keeps its layout space.
                file = Utils.compressImageFromUri(MyApplication.getContext(), singleUrl);
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                mIvAdd.setVisibility(View.INVISIBLE);
                mIvIcon.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    protected void delingServiceCallbackSuccess(Object data, GetTypeEnum typeEnum) {
        super.delingServiceCallbackSuccess(data, typeEnum);
        // Closes the dialog opened on push; the failure path below also closes it but shows no
        // toast of its own here.
        dismissLoadingDialog();
        ToastUtil.showToast("提交成功");
    }

    @Override
    protected void delingServiceCallbackFail(String data) {
        super.delingServiceCallbackFail(data);
        dismissLoadingDialog();
    }
}
