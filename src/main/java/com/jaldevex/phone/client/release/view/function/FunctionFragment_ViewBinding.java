/*
 * Finds the fragment's RecyclerView by id in the given view and stores it in mRvItem; unbind
 * clears that field again, and both a missing view and a second unbind throw
 * IllegalStateException.
 */
package com.jaldevex.phone.client.release.view.function;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;

public class FunctionFragment_ViewBinding implements Unbinder {
  private FunctionFragment target;

  public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
    this.target = target;

    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.funtion_rv_item, "field 'mRvItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FunctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the fragment's reference to the view.
    target.mRvItem = null;
  }
}
