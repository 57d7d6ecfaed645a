/*
 * Connects ControlActivity's annotated fields to views found in a source view and sends clicks on
 * the three radio buttons to onViewClick. The constructor looks up each view by id and casts it,
 * and keeps the button views so unbind can remove their listeners. unbind clears the activity's
 * fields and then hands over to the base binding.
 */
package com.jaldevex.phone.client.release.view.function;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseActivity_ViewBinding;

public class ControlActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ControlActivity target;

  private View rebootView;
  private View closeView;
  private View openView;

  public ControlActivity_ViewBinding(ControlActivity target) {
      // With only the activity given, the lookups search its window's decor view, which holds the
      // whole content.
      this(target, target.getWindow().getDecorView());
  }

  public ControlActivity_ViewBinding(final ControlActivity target, View source) {
    // The base binding runs first and binds the fields shared with BaseActivity.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field text in its message, when the id is
    // missing or the view has the wrong type.
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.include_ll_bg, "field 'mLlBg'", RelativeLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.include_view, "field 'mViewLine'");
    target.mRgBg = Utils.findRequiredViewAsType(source, R.id.ctrl_device_rg, "field 'mRgBg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ctrl_device_rb_reboot, "field 'mRbReboot' and method 'onViewClick'");
    target.mRbReboot = Utils.castView(view, R.id.ctrl_device_rb_reboot, "field 'mRbReboot'", RadioButton.class);
    rebootView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctrl_device_rb_close, "field 'mRbClose' and method 'onViewClick'");
    target.mRbClose = Utils.castView(view, R.id.ctrl_device_rb_close, "field 'mRbClose'", RadioButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctrl_device_rb_open, "field 'mRbOpen' and method 'onViewClick'");
    target.mRbOpen = Utils.castView(view, R.id.ctrl_device_rb_open, "field 'mRbOpen'", RadioButton.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ControlActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBg = null;
    target.mViewLine = null;
    target.mRgBg = null;
    target.mRbReboot = null;
    target.mRbClose = null;
    target.mRbOpen = null;

    // The listeners are removed so the button views no longer refer back to the activity.
    rebootView.setOnClickListener(null);
    rebootView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    openView.setOnClickListener(null);
    openView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
