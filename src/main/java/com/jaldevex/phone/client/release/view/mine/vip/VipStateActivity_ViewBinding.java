/*
 * Binds VipStateActivity's day counter and price button under the given root view, sends
 * price-button clicks to onViewClick, and releases both in unbind. The single-argument constructor
 * takes the activity's decor view as the root.
 */
package com.jaldevex.phone.client.release.view.mine.vip;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseActivity_ViewBinding;

public class VipStateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VipStateActivity target;

  private View mBtnPayView;

  public VipStateActivity_ViewBinding(VipStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipStateActivity_ViewBinding(final VipStateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.migu_state_tv_day, "field 'mTvDay'", TextView.class);
    // The same view instance backs the mBtnPay field and holds the click listener, so it is kept
    // here to be detached later.
    mBtnPayView = Utils.findRequiredView(source, R.id.migu_state_btn_price, "field 'mBtnPay' and method 'onViewClick'");
    target.mBtnPay = Utils.castView(mBtnPayView, R.id.migu_state_btn_price, "field 'mBtnPay'", Button.class);
    mBtnPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipStateActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDay = null;
    target.mBtnPay = null;

    mBtnPayView.setOnClickListener(null);
    mBtnPayView = null;

    // The parent bindings are released only after this class has cleared its own.
    super.unbind();
  }
}
