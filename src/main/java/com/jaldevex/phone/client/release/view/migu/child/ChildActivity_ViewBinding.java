/*
 * Assigns ChildActivity's tab strip and pager from their view ids after the base binding has bound
 * its own views. On unbind it clears both fields before the base unbind runs.
 */
package com.jaldevex.phone.client.release.view.migu.child;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseMusicActivity_ViewBinding;

public class ChildActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
  private ChildActivity target;

  public ChildActivity_ViewBinding(ChildActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChildActivity_ViewBinding(ChildActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or its view has another type, so the
    // layout must contain both ids.
    target.mTlTitle = Utils.findRequiredViewAsType(source, R.id.child_tl, "field 'mTlTitle'", TabLayout.class);
    target.mVpFragment = Utils.findRequiredViewAsType(source, R.id.child_vp, "field 'mVpFragment'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ChildActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws the IllegalStateException above.
    this.target = null;

    target.mTlTitle = null;
    target.mVpFragment = null;

    super.unbind();
  }
}
