/*
 * Binds SplashActivity's pager, captions, skip text and login button under the given root view.
 * Both clickable views are routed to the same onViewClick, which tells them apart by view id. Each
 * clickable view is stored in its own field so that unbind can detach its listener. unbind nulls
 * the activity's fields, removes the listeners and then releases the parent bindings. It clears
 * target first, so calling it a second time throws.
 */
package com.jaldevex.phone.client.release.view.splash;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseActivity_ViewBinding;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  private View mTvLoginView;

  private View mBtnLoginView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mVpSplash = Utils.findRequiredViewAsType(source, R.id.splash_vp, "field 'mVpSplash'", ViewPager.class);
    // findRequiredView throws when the id is absent, and its message names both the field and the
    // method bound to it.
    mTvLoginView = Utils.findRequiredView(source, R.id.splash_tv_jump, "field 'mTvLogin' and method 'onViewClick'");
    target.mTvLogin = Utils.castView(mTvLoginView, R.id.splash_tv_jump, "field 'mTvLogin'", TextView.class);
    mTvLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.splash_tv_dis_title, "field 'mTvTitle'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.splash_tv_dis_name, "field 'mTvMsg'", TextView.class);
    mBtnLoginView = Utils.findRequiredView(source, R.id.splash_btn_jump, "field 'mBtnLogin' and method 'onViewClick'");
    target.mBtnLogin = Utils.castView(mBtnLoginView, R.id.splash_btn_jump, "field 'mBtnLogin'", Button.class);
    // Same handler as the skip text; onViewClick treats both ids alike.
    mBtnLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpSplash = null;
    target.mTvLogin = null;
    target.mTvTitle = null;
    target.mTvMsg = null;
    target.mBtnLogin = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the released activity.
    mTvLoginView.setOnClickListener(null);
    mTvLoginView = null;
    mBtnLoginView.setOnClickListener(null);
    mBtnLoginView = null;

    super.unbind();
  }
}
