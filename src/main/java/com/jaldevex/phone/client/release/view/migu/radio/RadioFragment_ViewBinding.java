/*
 * Butter Knife binding that finds mRvItem by id in the given root and sets it back to null on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.jaldevex.phone.client.release.view.migu.radio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;

public class RadioFragment_ViewBinding implements Unbinder {
  private RadioFragment target;

  public RadioFragment_ViewBinding(RadioFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // RecyclerView.
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.radio_rv_item, "field 'mRvItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RadioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItem = null;
  }
}
