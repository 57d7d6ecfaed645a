/*
 * Wires PayStateActivity's annotated fields to views under the given root, routes button clicks to
 * onViewClick, and undoes all of this in unbind. The one-argument constructor uses the window's
 * decor view as the root. The button view is kept in its own field so that unbind can remove its
 * listener. unbind clears target first, so a second call throws.
 */
package com.jaldevex.phone.client.release.view.mine.vip;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseActivity_ViewBinding;

public class PayStateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayStateActivity target;

  private View mBtnStateView;

  public PayStateActivity_ViewBinding(PayStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayStateActivity_ViewBinding(final PayStateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIvStateIcon = Utils.findRequiredViewAsType(source, R.id.kg_vip_status_iv_icon, "field 'mIvStateIcon'", ImageView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.kg_vip_status_tv_status, "field 'mTvState'", TextView.class);
    target.mTvStateMsg = Utils.findRequiredViewAsType(source, R.id.kg_vip_status_tv_msg, "field 'mTvStateMsg'", TextView.class);
    // Looked up once and stored, then cast for the field, so the same view instance carries both
    // the mBtnState field and the click listener.
    mBtnStateView = Utils.findRequiredView(source, R.id.kg_vip_status_btn_success, "field 'mBtnState' and method 'onViewClick'");
    target.mBtnState = Utils.castView(mBtnStateView, R.id.kg_vip_status_btn_success, "field 'mBtnState'", Button.class);
    // Butter Knife's debouncing listener ignores a repeated click that arrives before it
    // re-enables itself, so a fast double tap calls onViewClick once.
    mBtnStateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStateIcon = null;
    target.mTvState = null;
    target.mTvStateMsg = null;
    target.mBtnState = null;

    mBtnStateView.setOnClickListener(null);
    mBtnStateView = null;

    // The parent bindings are released last, after this class's own fields and listener.
    super.unbind();
  }
}
