/*
 * Bottom sheet with a single text field for entering or renaming a title, which hands the trimmed
 * text to a registered listener when the confirm label is tapped. showDialog fills in the field
 * and opens the sheet. setShowTitle swaps the heading and hint and empties the field. The back and
 * delete icons close the sheet or clear the text, and the keyboard is asked to stay visible while
 * the sheet is up.
 */
package com.jaldevex.phone.client.release.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.utils.ToastUtil;
import com.jaldevex.phone.client.view.SearchEdit;

import java.util.Objects;

/**
 * Description : com.jaldevex.phone.client.release.view.dialog
 */
public class BottomEditDialog extends BottomDialogBase implements View.OnClickListener {

    private Context context;

    private ImageView mIvBack;
    private ImageView mIvDelete;
    private TextView mTvSuccess;
    private SearchEdit mEtName;
    private int showType;
    private TextView mTvTitle;
    private TextView mTvDis;


    public interface OnEditDialogChangeTextInterface {
        void changeText(String str);
    }

    private OnEditDialogChangeTextInterface onEditDialogChangeTextInterface;

    public BottomEditDialog(Context context) {
        super(context);
        this.context = context;
        showType = 0;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_bottom_edit);
        mIvBack = findViewById(R.id.bottom_iv_back);
        mIvDelete = findViewById(R.id.bottom_iv_delete);
        mTvSuccess = findViewById(R.id.bottom_tv_suc);
        mEtName = findViewById(R.id.bottom_et_name);
        mIvBack.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        mTvTitle = findViewById(R.id.bottom_tv_title);
        mTvSuccess.setOnClickListener(this);
        mTvDis = findViewById(R.id.dialog_bottom_tv_dis);

        // Asks the window to keep the soft keyboard open; getWindow must not return null here, or
        // requireNonNull throws.
        Objects.requireNonNull(getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A field holding exactly one space is reset to empty, so a title cannot begin
                // with a space typed into an empty box. The setText call fires this watcher again
                // with an empty string, which does not match, so it does not loop; longer text
                // such as " a" is left alone.
                if (s.toString().equals(" ")) {
                    mEtName.setText("");
                }
            }
        });
    }

    public void showDialog(String title) {
        mEtName.setText(title);
        show();
    }

    /**
     * Removes the dim layer normally drawn behind the dialog window.
     */
    public void setWindowsClear() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setShowType(int type) {
        showType = type;
    }

    /**
     * Also clears any current text so the new hint is visible.
     */
    public void setShowTitle(String title, String dis) {
        mTvTitle.setText(title);
        mEtName.setHint(dis);
        mEtName.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_iv_back:
                dismiss();
                break;
            case R.id.bottom_iv_delete:
                mEtName.setText("");
                break;

            case R.id.bottom_tv_suc:
                // Trimming means "  My list  " is delivered as "My list", and a value made only of
                // spaces counts as empty.
                String title = mEtName.getText().toString().trim();
                if (title.isEmpty()) {
                    ToastUtil.showToast("内容不能为空");
                    // On empty input the sheet stays open so the user can correct the text.
                    return;
                }
                // Without a registered listener, the confirmed text goes nowhere and the sheet
                // stays open.
                if (onEditDialogChangeTextInterface != null) {
                    onEditDialogChangeTextInterface.changeText(title);
                    dismiss();
                }
                break;
        }
    }

    public void setOnEditDialogChangeTextInterface(OnEditDialogChangeTextInterface onEditDialogChangeTextInterface) {
        this.onEditDialogChangeTextInterface = onEditDialogChangeTextInterface;
    }
}
