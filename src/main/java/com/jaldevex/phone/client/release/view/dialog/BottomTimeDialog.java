/*
 * Bottom dialog for picking a time of day on two cyclic wheels, hours 0 to 23 and minutes 0 to 59,
 * with a label that shows the pick as zero-padded "HH:mm". The wheels start at the current clock
 * time. Each wheel's selection listener updates its index field and rebuilds the label from both
 * fields. Confirm sends the label text to the OnBottomTimeInterface listener and closes the
 * dialog, while cancel only closes it. setTime presets the wheels and label and shows the dialog.
 */
package com.jaldevex.phone.client.release.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.jaldevex.phone.client.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BottomTimeDialog extends BottomDialogBase {

    private TextView mTvTime;
    private WheelView mWvHour;
    private WheelView mWvMinute;

    /**
     * Last selected wheel positions; both wheel adapters start at 0, so a position equals the hour
     * or minute value.
     */
    private int hourIndex = 0;
    private int minuteIndex = 0;

    private OnBottomTimeInterface bottomListener;

    public BottomTimeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {

        setContentView(R.layout.dialog_bottom_time);

        TextView mTvFalse    = findViewById(R.id.dialog_bottom_time_false);
        mTvTime   = findViewById(R.id.dialog_bottom_tv_time);
        TextView mTvTrue     = findViewById(R.id.dialog_bottom_time_true);
        mWvHour   = findViewById(R.id.dialog_bottom_time_hour);
        mWvMinute = findViewById(R.id.dialog_bottom_time_minute);

        mWvHour.setTextSize(25);
        mWvMinute.setTextSize(25);

        Calendar calendar = Calendar.getInstance();
        final List<String> hours = new ArrayList<>();
        final List<String> minutes = new ArrayList<>();

        // Pads single digits so that position 7 reads "07"; these lists only build the label text,
        // and the wheels use their own numeric adapters.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add(i + "");
            }
        }

        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(i + "");
            }
        }

        // Cyclic wheels wrap, so scrolling past 23 returns to 00 and past 59 returns to 00.
        mWvHour.setCyclic(true);
        mWvMinute.setCyclic(true);

        mWvHour.setAdapter(new NumericWheelAdapter(0, 23));
        mWvMinute.setAdapter(new NumericWheelAdapter(0, 59));

        mWvHour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        mWvMinute.setCurrentItem(calendar.get(Calendar.MINUTE));

        mTvFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTvTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is what gets sent, so the listener receives exactly what the user
                // sees; without a listener, confirm leaves the dialog open.
                if (null != bottomListener) {
                    bottomListener.timeChanged(mTvTime.getText().toString());

                    dismiss();
                }
            }
        });

        // Seeds the indices from the wheels' starting positions so the first label shows the
        // current time before any scroll; 9:05 gives "09:05".
        hourIndex = mWvHour.getCurrentItem();
        minuteIndex = mWvMinute.getCurrentItem();

        mTvTime.setText(hours.get(hourIndex) + ":" + minutes.get(minuteIndex));

        mWvHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hourIndex = index;
                mTvTime.setText(hours.get(hourIndex) + ":" + minutes.get(minuteIndex));
            }
        });

        mWvMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                minuteIndex = index;
                mTvTime.setText(hours.get(hourIndex) + ":" + minutes.get(minuteIndex));
            }
        });
    }

    /**
     * Expects input like "08:30", parsed to 8 and 30; text without a colon or with non-digit parts
     * throws. The views must already exist, and the label shows the string exactly as passed.
     */
    public void setTime(String time) {
        String[] timeList = time.split(":");
        hourIndex = Integer.parseInt(timeList[0]);
        minuteIndex = Integer.parseInt(timeList[1]);

        mWvHour.setCurrentItem(hourIndex);
        mWvMinute.setCurrentItem(minuteIndex);

        mTvTime.setText(time);
        show();
    }

    public void setListener(OnBottomTimeInterface bottomListener) {
        this.bottomListener = bottomListener;
    }

    public interface OnBottomTimeInterface {
        void timeChanged(String time);
    }
}
