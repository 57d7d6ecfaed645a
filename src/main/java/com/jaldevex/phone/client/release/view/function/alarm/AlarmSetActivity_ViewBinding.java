/*
 * Connects the view fields and the onViewClick handler of AlarmSetActivity to the inflated layout.
 * The constructor finds each required view and casts it into the matching field. It gives the four
 * clickable views a debouncing listener that forwards to onViewClick and keeps those four views
 * for later. unbind removes those listeners, clears the fields and allows this only once, then
 * hands off to the base binding.
 */
package com.jaldevex.phone.client.release.view.function.alarm;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.module.search.MyTabLayout;
import com.jaldevex.phone.client.release.view.BaseActivity_ViewBinding;
import com.jaldevex.phone.client.view.RollTextView;

public class AlarmSetActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; null afterwards marks the binding as released.
     */
    private AlarmSetActivity target;

    /**
     * Clickable views kept only so that unbind can remove their listeners.
     */
    private View viewCbOpen;
    private View viewLlMusic;
    private View viewTvSuc;
    private View viewLlTime;


    public AlarmSetActivity_ViewBinding(AlarmSetActivity target) {
        // With no explicit root, the lookup searches the decor view of the activity window.
        this(target, target.getWindow().getDecorView());
    }

    public AlarmSetActivity_ViewBinding(AlarmSetActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing or of the wrong type, and the quoted
        // text names the field in that error.
        target.mTlAlarm = Utils.findRequiredViewAsType(source, R.id.alarm_set_tl, "field 'mTlAlarm'", MyTabLayout.class);
        target.mTvAlarmName = Utils.findRequiredViewAsType(source, R.id.alarm_set_tv_alarm_name, "field 'mTvAlarmName'", TextView.class);
        // This view is both a field and a click source, so it is found untyped first and then
        // cast.
        View view = Utils.findRequiredView(source, R.id.alarm_set_cb_open, "field 'mCbOpen' and method 'onViewClick'");
        target.mCbOpen = Utils.castView(view, R.id.alarm_set_cb_open, "field 'mCbOpen'", CheckBox.class);
        viewCbOpen = view;
        // The debouncing listener stops a burst of rapid taps from calling onViewClick repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvTimeName = Utils.findRequiredViewAsType(source, R.id.alarm_set_tv_time_name, "field 'mTvTimeName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.alarm_set_tv_time, "field 'mTvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.alarm_set_ll_music_check, "field 'mLlMusic' and method 'onViewClick'");
        target.mLlMusic = Utils.castView(view, R.id.alarm_set_ll_music_check, "field 'mLlMusic'", LinearLayout.class);
        viewLlMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvMusic = Utils.findRequiredViewAsType(source, R.id.alarm_set_tv_music, "field 'mTvMusic'", RollTextView.class);
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.alarm_set_tv_day, "field 'mTvDay'", TextView.class);
        target.mRvDay = Utils.findRequiredViewAsType(source, R.id.alarm_set_rv_day, "field 'mRvDay'", RecyclerView.class);
        // The save and time rows have no field, only the click binding.
        view = Utils.findRequiredView(source, R.id.alarm_set_tv_suc, "method 'onViewClick'");
        viewTvSuc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.alarm_set_ll_time, "method 'onViewClick'");
        viewLlTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlarmSetActivity target = this.target;
        // A second unbind fails at once instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlAlarm = null;
        target.mTvAlarmName = null;
        target.mCbOpen = null;
        target.mTvTimeName = null;
        target.mTvTime = null;
        target.mLlMusic = null;
        target.mTvMusic = null;
        target.mTvDay = null;
        target.mRvDay = null;


        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        viewCbOpen.setOnClickListener(null);
        viewCbOpen = null;
        viewLlMusic.setOnClickListener(null);
        viewLlMusic = null;
        viewTvSuc.setOnClickListener(null);
        viewTvSuc = null;
        viewLlTime.setOnClickListener(null);
        viewLlTime = null;


        // Base-class bindings are released last.
        super.unbind();
    }
}
