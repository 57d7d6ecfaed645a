/*
 * Binds SheetActivity's TabLayout and ViewPager by id, on top of the bindings the base activity
 * binding makes, and clears them again in unbind.
 */
package com.jaldevex.phone.client.release.view.migu.sheet;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseMusicActivity_ViewBinding;

public class SheetActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
  private SheetActivity target;

  public SheetActivity_ViewBinding(SheetActivity target) {
    // The one-argument form uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SheetActivity_ViewBinding(SheetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTlTitle = Utils.findRequiredViewAsType(source, R.id.album_list_tl, "field 'mTlTitle'", TabLayout.class);
    target.mVpItem = Utils.findRequiredViewAsType(source, R.id.album_list_vp, "field 'mVpItem'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SheetActivity target = this.target;
    // The check comes before anything is cleared, so a second unbind throws without touching the
    // fields or the base bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTitle = null;
    target.mVpItem = null;

    // The base class clears its own bindings only after this class has nulled its two fields.
    super.unbind();
  }
}
