/*
 * Finds BindActivity's back and next controls in a root view and forwards their taps, through
 * debouncing listeners, to the activity's onViewClick. unbind removes both listeners before the
 * base binding clears its own part, and a second unbind throws.
 */
package com.jaldevex.phone.client.release.view.device.bind;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseActivity_ViewBinding;

/**
 * Routes the back and next controls to onViewClick.
 */
public class BindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindActivity target;

  /**
   * Held only so that unbind can detach the listeners.
   */
  private View viewBack;
  private View viewNext;

  public BindActivity_ViewBinding(BindActivity target) {
    // Without an explicit root, the whole decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BindActivity_ViewBinding(final BindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bind_rl_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_btn_next, "method 'onViewClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    super.unbind();
  }
}
