/*
 * Fills NewCardFragment's RecyclerView from the inflated view by id and clears it in unbind.
 * Nulling target on the first unbind makes a second call throw IllegalStateException.
 */
package com.jaldevex.phone.client.release.view.migu.sheet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;

public class NewCardFragment_ViewBinding implements Unbinder {
  private NewCardFragment target;

  public NewCardFragment_ViewBinding(NewCardFragment target, View source) {
    this.target = target;

    // If the layout has no view with this id, ButterKnife throws instead of leaving the field
    // null.
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.recommend_rv_item, "field 'mRvItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItem = null;
  }
}
