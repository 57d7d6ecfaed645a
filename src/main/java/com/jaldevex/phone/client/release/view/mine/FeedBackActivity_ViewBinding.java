/*
 * Connects FeedBackActivity to its layout. It fills the five view fields and routes taps on the
 * push button and the add area to onViewClick, and unbind undoes both.
 */
package com.jaldevex.phone.client.release.view.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseActivity_ViewBinding;
import com.jaldevex.phone.client.view.BaseCustemEditView;

public class FeedBackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedBackActivity target;

  /**
   * Kept so unbind can detach the click listeners from these two views.
   */
  private View opinionBtnPushView;

  private View opinionRlAddView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent or
    // the view has another type.
    target.mEtMsg = Utils.findRequiredViewAsType(source, R.id.opinion_et_msg, "field 'mEtMsg'", BaseCustemEditView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.opinion_tv_num, "field 'mTvNum'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.opinion_et_phone, "field 'mEtPhone'", EditText.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.opinion_iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.opinion_iv_add, "field 'mIvAdd'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.opinion_btn_push, "method 'onViewClick'");
    opinionBtnPushView = view;
    // Both listeners are debouncing, so a tap arriving before the previous click's handling resets
    // is ignored. Both ids reach the same onViewClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.opinion_rl_add, "method 'onViewClick'");
    opinionRlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMsg = null;
    target.mTvNum = null;
    target.mEtPhone = null;
    target.mIvIcon = null;
    target.mIvAdd = null;

    // Listeners are removed so the views stop holding the activity, and the parent binding is
    // cleared last.
    opinionBtnPushView.setOnClickListener(null);
    opinionBtnPushView = null;
    opinionRlAddView.setOnClickListener(null);
    opinionRlAddView = null;

    super.unbind();
  }
}
