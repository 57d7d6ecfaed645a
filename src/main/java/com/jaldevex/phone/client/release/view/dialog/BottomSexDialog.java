/*
 * Bottom dialog with two choice rows and a cancel row. A tap on either choice reports a fixed
 * index to the OnItemClickInterface listener, and every tap, cancel included, closes the dialog.
 * setItemTitle relabels the two rows so the same dialog can offer adding by QR code scan or by
 * sub-account entry.
 */
package com.jaldevex.phone.client.release.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;

public class BottomSexDialog extends BottomDialogBase implements View.OnClickListener {

    private TextView mTvMan;    //男机主
    private TextView mTvWoman;  //女机主
    private TextView mTvQuit;   //取消
    private OnItemClickInterface onItemClickInterface;
    private Context context;

    public BottomSexDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_bottom_sex);

        mTvMan    = findViewById(R.id.bottom_sex_tv_man);
        mTvWoman  = findViewById(R.id.bottom_sex_tv_woman);
        mTvQuit   = findViewById(R.id.bottom_sex_tv_quit);

        mTvMan.setOnClickListener(this);
        mTvWoman.setOnClickListener(this);
        mTvQuit.setOnClickListener(this);
    }

    /**
     * Must run after onCreate has assigned the views; it changes only the labels, so the first row
     * still reports 1 and the second still reports 0.
     */
    public void setItemTitle() {
        mTvMan.setText("扫描二维码添加");
        mTvWoman.setText("输入子账号添加");
    }

    @Override
    public void onClick(View v) {
        // The cancel row matches no case and goes straight to dismiss; a listener must be set
        // before either choice row is tapped.
        switch (v.getId()) {
            case R.id.bottom_sex_tv_man:
                onItemClickInterface.onItemClick(1);
                break;

            case R.id.bottom_sex_tv_woman:
                onItemClickInterface.onItemClick(0);
                break;
        }

        dismiss();
    }


    public void setListener(OnItemClickInterface onItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface;
    }
}
