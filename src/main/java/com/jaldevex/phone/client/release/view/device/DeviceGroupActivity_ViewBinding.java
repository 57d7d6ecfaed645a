/*
 * Connects DeviceGroupActivity to its layout after the base class binds its own fields. It finds
 * the grid and name field by id and routes taps on the confirm view to onViewClick. unbind clears
 * these before releasing the base bindings.
 */
package com.jaldevex.phone.client.release.view.device;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseActivity_ViewBinding;

public class DeviceGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeviceGroupActivity target;

  private View view2131296519;

  public DeviceGroupActivity_ViewBinding(DeviceGroupActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceGroupActivity_ViewBinding(final DeviceGroupActivity target, View source) {
    // The base class binds BaseActivity's fields first.
    super(target, source);

    this.target = target;

    View view;
    target.mRvGroup = Utils.findRequiredViewAsType(source, R.id.device_net_rv, "field 'mRvGroup'", RecyclerView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.device_net_et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.device_net_tv_suc, "method 'onViewClick'");
    // Held so unbind can detach the confirm view's click listener.
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceGroupActivity target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGroup = null;
    target.mEtName = null;

    view2131296519.setOnClickListener(null);
    view2131296519 = null;

    // Base bindings are released after this class's own.
    super.unbind();
  }
}
