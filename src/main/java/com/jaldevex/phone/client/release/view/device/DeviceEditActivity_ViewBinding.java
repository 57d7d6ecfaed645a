/*
 * Looks up DeviceEditActivity's views inside a root view, stores four of them in the activity's
 * fields, and gives five clickable views a debouncing listener that forwards each tap to the
 * activity's onViewClick. unbind undoes this: it empties the fields, removes the five listeners
 * and then lets the base binding clear its own part. unbind may run only once.
 */
package com.jaldevex.phone.client.release.view.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseActivity_ViewBinding;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the device picture, name and position, and routes the picture, the three rows and the
 * back control to onViewClick.
 */
public class DeviceEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private DeviceEditActivity target;

  /**
   * Kept only so that unbind can take the click listeners off these views again.
   */
  private View viewIcon;
  private View viewName;
  private View viewPosition;
  private View viewUnbind;
  private View viewBack;

  public DeviceEditActivity_ViewBinding(DeviceEditActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceEditActivity_ViewBinding(final DeviceEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is missing, or, for typed lookups, if the view has
    // another class. The quoted text only labels that error.
    target.mAvLoding = Utils.findRequiredViewAsType(source, R.id.device_edit_av_loding, "field 'mAvLoding'", AVLoadingIndicatorView.class);
    // The icon is both a field and a click target, so it is found once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.device_edit_iv_icon, "field 'mIvIcon' and method 'onViewClick'");
    target.mIvIcon = Utils.castView(view, R.id.device_edit_iv_icon, "field 'mIvIcon'", ImageView.class);
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.device_edit_tv_name, "field 'mTvName'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.device_edit_tv_position, "field 'mTvPosition'", TextView.class);
    // The name, position and unbind rows are click targets only. Together with the icon and back
    // control they share onViewClick, which receives the tapped View.
    view = Utils.findRequiredView(source, R.id.device_edit_ll_name, "method 'onViewClick'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_edit_ll_position, "method 'onViewClick'");
    viewPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_edit_ll_unbind, "method 'onViewClick'");
    viewUnbind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_edit_rl_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvLoding = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvPosition = null;

    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewPosition.setOnClickListener(null);
    viewPosition = null;
    viewUnbind.setOnClickListener(null);
    viewUnbind = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
