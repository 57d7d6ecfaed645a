/*
 * Butter Knife binding that finds the tab layout and pager by id and assigns them to
 * RadioActivity's fields, then sets them back to null on unbind; the superclass binds and clears
 * the base activity's views.
 */
package com.jaldevex.phone.client.release.view.migu.radio;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseMusicActivity_ViewBinding;

public class RadioActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
  private RadioActivity target;

  public RadioActivity_ViewBinding(RadioActivity target) {
    // The decor view is the root, so the id lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public RadioActivity_ViewBinding(RadioActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTlTitle = Utils.findRequiredViewAsType(source, R.id.radio_tl, "field 'mTlTitle'", TabLayout.class);
    target.mVpFragment = Utils.findRequiredViewAsType(source, R.id.radio_vp, "field 'mVpFragment'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RadioActivity target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTitle = null;
    target.mVpFragment = null;

    // The superclass clears its bindings after this class has cleared its own fields.
    super.unbind();
  }
}
