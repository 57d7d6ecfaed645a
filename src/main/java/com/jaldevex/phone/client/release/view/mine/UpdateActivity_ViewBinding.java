/*
 * Binds UpdateActivity's version labels and update button, and attaches a debouncing listener that
 * calls onViewClick, after the base binding has handled its own views. unbind clears these fields
 * and the listener first and then delegates to the base unbind; calling it twice throws.
 */
package com.jaldevex.phone.client.release.view.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseActivity_ViewBinding;
import com.jaldevex.phone.client.view.ProgressButton;

public class UpdateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdateActivity target;

  private View view7f090374;

  public UpdateActivity_ViewBinding(UpdateActivity target) {
    // Uses the window's decor view as the source, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.update_tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvVersionLast = Utils.findRequiredViewAsType(source, R.id.update_tv_version_is, "field 'mTvVersionLast'", TextView.class);
    // The button is both stored as mBtnUpdate and wired to onViewClick, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.update_btn_jc, "field 'mBtnUpdate' and method 'onViewClick'");
    target.mBtnUpdate = Utils.castView(view, R.id.update_btn_jc, "field 'mBtnUpdate'", ProgressButton.class);
    // Kept only so unbind can detach this listener.
    view7f090374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.mTvVersion = null;
    target.mTvVersionLast = null;
    target.mBtnUpdate = null;

    view7f090374.setOnClickListener(null);
    view7f090374 = null;

    super.unbind();
  }
}
