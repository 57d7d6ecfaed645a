/*
 * Links DeviceListFragment's RecyclerView field to the view with id device_list_rv_item, and
 * clears that field again on unbind.
 */
package com.jaldevex.phone.client.release.view.device;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;

public class DeviceListFragment_ViewBinding implements Unbinder {
  private DeviceListFragment target;

  public DeviceListFragment_ViewBinding(DeviceListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, and names the
    // quoted field in that error.
    target.mRvDeviceItem = Utils.findRequiredViewAsType(source, R.id.device_list_rv_item, "field 'mRvDeviceItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceListFragment target = this.target;
    // A second unbind fails at once, because target is set to null below after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDeviceItem = null;
  }
}
