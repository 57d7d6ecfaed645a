/*
 * Binds QQLikeFragment's album list from an inflated view and clears it on unbind.
 */
package com.jaldevex.phone.client.release.view.migu.like;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;

public class QQLikeFragment_ViewBinding implements Unbinder {
  private QQLikeFragment target;

  @UiThread
  public QQLikeFragment_ViewBinding(QQLikeFragment target, View source) {
    this.target = target;

    // The lookup is required, so a layout without qq_list_album_rv fails at bind time.
    target.mRvAlbum = Utils.findRequiredViewAsType(source, R.id.qq_list_album_rv, "field 'mRvAlbum'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QQLikeFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAlbum = null;
  }
}
