/*
 * Connects a MineFragment's views to its fields and sends its clicks to it. The constructor finds
 * each required view in the source layout and stores it on the fragment. It also attaches
 * debouncing click listeners that call onViewClick, and keeps those clicked views so unbind can
 * detach them later. unbind may run only once after construction; it clears the fragment's fields
 * and both listeners.
 */
package com.jaldevex.phone.client.release.view.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.view.CircleRotateImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call is caught and rejected.
   */
  private MineFragment target;

  private View view7f090278;

  private View view7f090279;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.my_iv_icon, "field 'mIvUserIcon' and method 'onViewClick'");
    target.mIvUserIcon = Utils.castView(view, R.id.my_iv_icon, "field 'mIvUserIcon'", CircleRotateImageView.class);
    // Kept only so unbind can remove this view's click listener.
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.my_tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.my_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.my_tv_edit, "field 'mTvVersion'", TextView.class);
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.my_rv_item, "field 'mRvItem'", RecyclerView.class);
    // This view only gets a click handler and is never stored on the fragment. Both listeners
    // reach the same onViewClick, which has to tell the two apart by view id.
    view = Utils.findRequiredView(source, R.id.my_jump, "method 'onViewClick'");
    view7f090279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // The cleared target marks an earlier unbind, so repeating it throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserIcon = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvVersion = null;
    target.mRvItem = null;

    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
  }
}
