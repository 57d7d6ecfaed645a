/*
 * Connects DeviceFragment to its inflated layout. The constructor finds each required view by id,
 * casts it into the target's fields and routes taps on the add icon to onViewClick. unbind undoes
 * all of this and can run only once.
 */
package com.jaldevex.phone.client.release.view.device;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jaldevex.phone.client.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  /**
   * Held so unbind can detach the click listener from the add icon.
   */
  private View view2131296513;

  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    target.mVpFragment = Utils.findRequiredViewAsType(source, R.id.device_vp, "field 'mVpFragment'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.device_iv_add, "field 'mIvAdd' and method 'onViewClick'");
    target.mIvAdd = Utils.castView(view, R.id.device_iv_add, "field 'mIvAdd'", ImageView.class);
    view2131296513 = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTlFragment = Utils.findRequiredViewAsType(source, R.id.device_tl, "field 'mTlFragment'", TabLayout.class);
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpFragment = null;
    target.mIvAdd = null;
    target.mTlFragment = null;

    view2131296513.setOnClickListener(null);
    view2131296513 = null;
  }
}
