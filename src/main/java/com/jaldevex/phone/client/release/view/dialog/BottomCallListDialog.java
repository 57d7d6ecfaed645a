/*
 * Bottom sheet that lists call records in a RecyclerView, shows an empty-state text instead when
 * there are none, and reports the tapped row's position to an optional listener before closing.
 * onCreate binds the views and adapter, showDialog pushes a new list into that adapter, and the
 * adapter's clicks come back through onItemClick.
 */
package com.jaldevex.phone.client.release.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.controler.listener.OnItemClickInterface;
import com.jaldevex.phone.client.release.model.call.CallRecordModel;
import com.jaldevex.phone.client.release.view.dialog.adapter.DialogCallListAdapter;

import java.util.List;

/**
 * Description : com.jaldevex.phone.client.release.view.dialog
 */
public class BottomCallListDialog extends BottomDialogBase implements OnItemClickInterface, View.OnClickListener {
    private RecyclerView mRvMusic;
    private LinearLayout mLlClose;
    private DialogCallListAdapter mListAdapter;
    private OnBottomMusicListInterface onBottomMusicListInterface;
    private Context context;
    private TextView mTvNo;

    public BottomCallListDialog(Context context) {
        super(context);
        this.context = context;
        // initHeight reads the RecyclerView's layout params, so mRvMusic must already be bound by
        // onCreate when the constructor reaches this call.
        initHeight();
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_bottom_call);
        mRvMusic = findViewById(R.id.dialog_bottom_music_rv);
        mLlClose = findViewById(R.id.dialog_bottom_call_down);
        mTvNo = findViewById(R.id.dialog_bottom_tv);

        mLlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mListAdapter = new DialogCallListAdapter();
        // The dialog itself receives row clicks from the adapter, through onItemClick.
        mListAdapter.setListener(this);
        mRvMusic.setAdapter(mListAdapter);
        mRvMusic.setLayoutManager(linearLayoutManager);
    }

    /**
     * Caps the list at half the display height; on a 2340-pixel-tall display the RecyclerView gets
     * 1170 pixels. It edits the existing layout params object in place rather than assigning a new
     * one.
     */
    private void initHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRvMusic.getLayoutParams();
        layoutParams.height = height / 2;

    }

    public void showDialog(List<CallRecordModel> callRecordModelList) {
        show();
        // A zero-size list shows the empty message and hides the RecyclerView; a list with rows
        // does the reverse.
        mTvNo.setVisibility(callRecordModelList.size() == 0 ? View.VISIBLE : View.GONE);
        mRvMusic.setVisibility(callRecordModelList.size() == 0 ? View.GONE : View.VISIBLE);
        mListAdapter.updateItem(callRecordModelList);
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public void onItemClick(int position) {
        // The listener is optional; without one a tap only dismisses the dialog.
        if (onBottomMusicListInterface != null) {
            onBottomMusicListInterface.onBottomMusicItemClick(position);
        }
        dismiss();
    }

    public void setOnBottomMusicListInterface(OnBottomMusicListInterface onBottomMusicListInterface) {
        this.onBottomMusicListInterface = onBottomMusicListInterface;
    }

    public interface OnBottomMusicListInterface {
        void onBottomMusicItemClick(int position);
    }
}
