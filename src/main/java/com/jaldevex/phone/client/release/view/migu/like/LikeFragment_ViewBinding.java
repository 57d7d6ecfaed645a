/*
 * Binds LikeFragment's list and placeholder image from an inflated view and clears them on unbind.
 */
package com.jaldevex.phone.client.release.view.migu.like;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;

public class LikeFragment_ViewBinding implements Unbinder {
  private LikeFragment target;

  @UiThread
  public LikeFragment_ViewBinding(LikeFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails here instead of leaving a
    // field null.
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.like_rv_item, "field 'mRvItem'", RecyclerView.class);
    target.mIvUnHave = Utils.findRequiredViewAsType(source, R.id.like_iv_un_have, "field 'mIvUnHave'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItem = null;
    target.mIvUnHave = null;
  }
}
