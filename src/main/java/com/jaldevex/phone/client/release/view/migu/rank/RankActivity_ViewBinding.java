/*
 * Binds RankActivity's two MaxRecyclerView fields to rank_rv and rank_rv_top inside a view
 * hierarchy and clears them again on unbind, around the base class's own binding.
 */
package com.jaldevex.phone.client.release.view.migu.rank;

import android.view.View;

import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseMusicActivity_ViewBinding;

public class RankActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
  private RankActivity target;

  /**
   * Without an explicit root, views are looked up under the window's decor view, so the content
   * view must already be set.
   */
  public RankActivity_ViewBinding(RankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankActivity_ViewBinding(RankActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rank_rv, "field 'mRvItem'", MaxRecyclerView.class);
    target.mRvTopItem = Utils.findRequiredViewAsType(source, R.id.rank_rv_top, "field 'mRvTopItem'", MaxRecyclerView.class);
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItem = null;
    target.mRvTopItem = null;

    super.unbind();
  }
}
