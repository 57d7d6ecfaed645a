/*
 * Connects DeviceGroupFragment to its inflated layout. The constructor finds the grid and the
 * group title by id, casts them into the target's fields and routes taps on the title to
 * onViewClick. unbind clears these and can run only once.
 */
package com.jaldevex.phone.client.release.view.device;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;

public class DeviceGroupFragment_ViewBinding implements Unbinder {
  private DeviceGroupFragment target;

  /**
   * Held so unbind can detach the title's click listener.
   */
  private View view2131296512;

  public DeviceGroupFragment_ViewBinding(final DeviceGroupFragment target, View source) {
    this.target = target;

    View view;
    target.mRvGroup = Utils.findRequiredViewAsType(source, R.id.device_net_ev_dis, "field 'mRvGroup'", RecyclerView.class);
    // The title view is both a bound field and the click target.
    view = Utils.findRequiredView(source, R.id.device_group_tv_name, "field 'mTvTitle' and method 'onViewClick'");
    target.mTvTitle = Utils.castView(view, R.id.device_group_tv_name, "field 'mTvTitle'", TextView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail here.
    this.target = null;

    target.mRvGroup = null;
    target.mTvTitle = null;

    view2131296512.setOnClickListener(null);
    view2131296512 = null;
  }
}
