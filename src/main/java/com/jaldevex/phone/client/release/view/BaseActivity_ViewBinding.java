/*
 * Connects BaseActivity's optional title bar views to its fields and wires the back image's click
 * to onBackClick. unbind reverses this: it clears both fields and the listener and drops the
 * target.
 */
package com.jaldevex.phone.client.release.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;

/**
 * Binds the shared title bar (back image and title) when the layout has one; a layout without the
 * title bar leaves both fields null.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View mIvBackView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // This constructor searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    // Optional lookups return null instead of throwing when the id is absent.
    target.mIvBack = Utils.findOptionalViewAsType(source, R.id.include_iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findOptionalViewAsType(source, R.id.include_tv_title, "field 'mTvTitle'", TextView.class);
    // Kept so unbind can remove the listener it sets here.
    mIvBackView = target.mIvBack;
    if (mIvBackView != null) {
      // The debouncing listener drops repeat taps that arrive before it re-enables, so a double
      // tap closes the screen only once.
      mIvBackView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;

    if (mIvBackView != null) {
      // Removing the listener means the view no longer references the activity.
      mIvBackView.setOnClickListener(null);
      mIvBackView = null;
    }
  }
}
