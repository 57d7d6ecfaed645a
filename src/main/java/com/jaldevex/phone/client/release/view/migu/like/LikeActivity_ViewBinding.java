/*
 * Wires LikeActivity's views and click handler to the activity, on top of the base activity
 * binding. The constructor looks up four required views plus the like_rl_new view under a root
 * view and stores them on the target. unbind reverses this and may run only once per binding.
 */
package com.jaldevex.phone.client.release.view.migu.like;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseMusicActivity_ViewBinding;

public class LikeActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
  private LikeActivity target;

  private View viewLikeRlNew;

  @UiThread
  public LikeActivity_ViewBinding(LikeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeActivity_ViewBinding(final LikeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.like_rv_new_item, "field 'mRvItem'", RecyclerView.class);
    target.mLikeMusic = Utils.findRequiredViewAsType(source, R.id.like_rv_like_music, "field 'mLikeMusic'", RecyclerView.class);
    target.mTlItem = Utils.findRequiredViewAsType(source, R.id.like_tl_title, "field 'mTlItem'", TabLayout.class);
    target.mIvUnHave = Utils.findRequiredViewAsType(source, R.id.like_iv_un_have, "field 'mIvUnHave'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.like_rl_new, "method 'onViewClick'");
    viewLikeRlNew = view;
    // The debouncing listener drops clicks that come in quick succession, then forwards the
    // surviving click to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LikeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItem = null;
    target.mLikeMusic = null;
    target.mTlItem = null;
    target.mIvUnHave = null;

    // The listener is removed before the superclass unbinds, so the view no longer holds a
    // reference back to the activity.
    viewLikeRlNew.setOnClickListener(null);
    viewLikeRlNew = null;

    super.unbind();
  }
}
