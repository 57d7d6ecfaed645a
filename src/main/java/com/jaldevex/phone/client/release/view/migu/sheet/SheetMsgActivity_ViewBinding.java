/*
 * Binds a SheetMsgActivity's image and text fields and its back-row click to views found under a
 * source view, and undoes that binding later. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches a debouncing listener that forwards clicks to
 * onViewClick. unbind clears the fields and the listener, then delegates to the base binding, and
 * it works only once.
 */
package com.jaldevex.phone.client.release.view.migu.sheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseMusicActivity_ViewBinding;

public class SheetMsgActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SheetMsgActivity target;

  /**
   * Holds the back-row view so unbind can detach its click listener.
   */
  private View view7f090059;

  public SheetMsgActivity_ViewBinding(SheetMsgActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SheetMsgActivity_ViewBinding(SheetMsgActivity target, View source) {
    // The base binding binds the inherited views before this class binds its own.
    super(target, source);

    this.target = target;

    target.mIvAlbum = Utils.findRequiredViewAsType(source, R.id.album_msg_iv_album, "field 'mIvAlbum'", ImageView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.album_msg_iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.album_msg_tv_msg, "field 'mTvMsg'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.album_msg_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.album_msg_tv_time, "field 'mTvTime'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.album_msg_rl_back, "method 'onViewClick'");
    view7f090059 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SheetMsgActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAlbum = null;
    target.mIvBg = null;
    target.mTvMsg = null;
    target.mTvTitle = null;
    target.mTvTime = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view7f090059.setOnClickListener(null);
    view7f090059 = null;

    super.unbind();
  }
}
