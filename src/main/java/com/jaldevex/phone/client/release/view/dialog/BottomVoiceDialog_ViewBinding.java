/*
 * Connects BottomVoiceDialog's four annotated view fields to views in its layout and routes clicks
 * on the push, cancel and close views to its onViewClick method. The one-argument constructor
 * searches from the dialog window's decor view, so the content view must already be set. unbind
 * reverses this by clearing the fields and click listeners, and it can run only once; a second
 * call throws IllegalStateException.
 */
package com.jaldevex.phone.client.release.view.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.view.RippleLayout;

public class BottomVoiceDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BottomVoiceDialog target;

  /**
   * Kept only so that unbind can remove the click listeners from these views.
   */
  private View viewRlPush;
  private View viewRlFalse;
  private View viewIvDown;

  @UiThread
  public BottomVoiceDialog_ViewBinding(BottomVoiceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomVoiceDialog_ViewBinding(final BottomVoiceDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field or method in that error.
    target.mRlIcon = Utils.findRequiredViewAsType(source, R.id.dialog_voice_rl_fun, "field 'mRlIcon'", RelativeLayout.class);
    target.mRlAnim = Utils.findRequiredViewAsType(source, R.id.dialog_voice_rl_anim, "field 'mRlAnim'", RippleLayout.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.dialog_voice_tv_toast, "field 'mTvMsg'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.dialog_voice_tv_num, "field 'mTvNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_voice_rl_push, "method 'onViewClick'");
    viewRlPush = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled, so a fast double tap fires onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_bottom_rl_false, "method 'onViewClick'");
    viewRlFalse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_voice_iv_down, "method 'onViewClick'");
    viewIvDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomVoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlIcon = null;
    target.mRlAnim = null;
    target.mTvMsg = null;
    target.mTvNum = null;

    viewRlPush.setOnClickListener(null);
    viewRlPush = null;
    viewRlFalse.setOnClickListener(null);
    viewRlFalse = null;
    viewIvDown.setOnClickListener(null);
    viewIvDown = null;
  }
}
