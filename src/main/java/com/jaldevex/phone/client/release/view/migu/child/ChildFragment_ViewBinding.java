/*
 * Finds the fragment's grid RecyclerView by id in the given root and assigns it. unbind clears the
 * target first and nulls the field, so a second unbind throws.
 */
package com.jaldevex.phone.client.release.view.migu.child;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;

public class ChildFragment_ViewBinding implements Unbinder {
  private ChildFragment target;

  public ChildFragment_ViewBinding(ChildFragment target, View source) {
    this.target = target;

    // Throws if the root lacks child_rv_item or that view is not a RecyclerView.
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.child_rv_item, "field 'mRvItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItem = null;
  }
}
