/*
 * Binds UserActivity's five profile fields and hooks six views to its onViewClick after the parent
 * binding has run. Each of the six views is kept in a field of its own, so unbind can detach its
 * listener later. Unbind clears the target's fields first, then the listeners, then calls the
 * parent. A second unbind throws.
 */
package com.jaldevex.phone.client.release.view.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseActivity_ViewBinding;
import com.jaldevex.phone.client.view.CircleRotateImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the profile fields and routes the six rows and buttons to onViewClick.
 */
public class UserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View viewIcon;
  private View viewName;
  private View viewPass;
  private View viewSex;
  private View viewUnLogin;
  private View viewUnRegister;

  public UserActivity_ViewBinding(UserActivity target) {
    // Without a root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call it.
   */
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mine_tv_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.mine_tv_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvUserSex = Utils.findRequiredViewAsType(source, R.id.mine_tv_sex, "field 'mTvUserSex'", TextView.class);
    // The icon is both a bound field and clickable. It is found once, then cast with a type check.
    // The quoted text names both uses in any error.
    view = Utils.findRequiredView(source, R.id.mine_iv_icon, "field 'mIvUserIcon' and method 'onViewClick'");
    target.mIvUserIcon = Utils.castView(view, R.id.mine_iv_icon, "field 'mIvUserIcon'", CircleRotateImageView.class);
    viewIcon = view;
    // The debouncing listener drops a click that follows another before the main thread runs
    // again, so a double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six handlers call the same method with the clicked view, which is how onViewClick
        // tells them apart.
        target.onViewClick(p0);
      }
    });
    target.mAvIconLoading = Utils.findRequiredViewAsType(source, R.id.mine_iv_avi, "field 'mAvIconLoading'", AVLoadingIndicatorView.class);
    // The rows are clicked only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.mine_ll_name, "method 'onViewClick'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_pass, "method 'onViewClick'");
    viewPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_sex, "method 'onViewClick'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_btn_unLogin, "method 'onViewClick'");
    viewUnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_unrigister, "method 'onViewClick'");
    viewUnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvUserSex = null;
    target.mIvUserIcon = null;
    target.mAvIconLoading = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // handlers.
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewPass.setOnClickListener(null);
    viewPass = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewUnLogin.setOnClickListener(null);
    viewUnLogin = null;
    viewUnRegister.setOnClickListener(null);
    viewUnRegister = null;

    // The parent's bindings are released last.
    super.unbind();
  }
}
