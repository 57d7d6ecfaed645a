/*
 * Binds and unbinds the RecyclerView of SearchAlbumFragment: the constructor looks up the view by
 * id in the inflated layout and stores it in mRvItem, and unbind clears that field.
 */
package com.jaldevex.phone.client.release.view.migu.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;

public class SearchAlbumFragment_ViewBinding implements Unbinder {
  private SearchAlbumFragment target;

  @UiThread
  public SearchAlbumFragment_ViewBinding(SearchAlbumFragment target, View source) {
    this.target = target;

    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.search_album_rv_item, "field 'mRvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAlbumFragment target = this.target;
    // A second unbind throws, since the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvItem = null;
  }
}
