/*
 * ButterKnife view binding for SingerActivity. It looks up the activity's three TabLayouts and its
 * singer RecyclerView by id and clears them again on unbind, on top of the bindings made by
 * BaseMusicActivity_ViewBinding.
 */
package com.jaldevex.phone.client.release.view.migu.singer;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseMusicActivity_ViewBinding;

public class SingerActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
  private SingerActivity target;

  @UiThread
  public SingerActivity_ViewBinding(SingerActivity target) {
    // Binds against the window's decor view, so the layout must already be set for the lookups
    // below to find their views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingerActivity_ViewBinding(SingerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has the wrong
    // type.
    target.mTlArea = Utils.findRequiredViewAsType(source, R.id.area_tl, "field 'mTlArea'", TabLayout.class);
    target.mTlType = Utils.findRequiredViewAsType(source, R.id.type_tl, "field 'mTlType'", TabLayout.class);
    target.mTlGenre = Utils.findRequiredViewAsType(source, R.id.genre_tl, "field 'mTlGenre'", TabLayout.class);
    target.mRvSinger = Utils.findRequiredViewAsType(source, R.id.singer_rv, "field 'mRvSinger'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SingerActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlArea = null;
    target.mTlType = null;
    target.mTlGenre = null;
    target.mRvSinger = null;

    // The superclass unbinds last, after this class has released its own fields.
    super.unbind();
  }
}
