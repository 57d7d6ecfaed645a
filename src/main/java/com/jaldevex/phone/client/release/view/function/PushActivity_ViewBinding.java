/*
 * Connects PushActivity to its inflated layout. The constructor finds three required views by id,
 * stores them into the activity's fields, and gives the push button a debounced listener that
 * forwards to onViewClick. unbind clears all of this, and a second call to it throws.
 */
package com.jaldevex.phone.client.release.view.function;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseActivity_ViewBinding;
import com.jaldevex.phone.client.view.BaseCustemEditView;

public class PushActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PushActivity target;

  private View pushView;

  public PushActivity_ViewBinding(PushActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PushActivity_ViewBinding(final PushActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtPush = Utils.findRequiredViewAsType(source, R.id.push_et_msg, "field 'mEtPush'", BaseCustemEditView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.push_tv_num, "field 'mTvNum'", TextView.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.push_rv_pic, "field 'mRvPic'", RecyclerView.class);
    pushView = Utils.findRequiredView(source, R.id.push_tv_push, "method 'onViewClick'");
    // The debouncing listener drops rapid repeat taps before forwarding the click to onViewClick.
    pushView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as spent, which is what the null check above relies on.
    this.target = null;

    target.mEtPush = null;
    target.mTvNum = null;
    target.mRvPic = null;

    pushView.setOnClickListener(null);
    pushView = null;

    super.unbind();
  }
}
