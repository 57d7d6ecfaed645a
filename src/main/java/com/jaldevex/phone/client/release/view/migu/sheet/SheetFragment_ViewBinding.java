/*
 * Fills SheetFragment's RecyclerView by id and clears it in unbind. Nulling target on the first
 * unbind makes a second call throw IllegalStateException.
 */
package com.jaldevex.phone.client.release.view.migu.sheet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;

public class SheetFragment_ViewBinding implements Unbinder {
  private SheetFragment target;

  public SheetFragment_ViewBinding(SheetFragment target, View source) {
    this.target = target;

    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.recommend_rv_item, "field 'mRvItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItem = null;
  }
}
