/*
 * Binds SheetMusicActivity's view fields and four click targets under a source view, and releases
 * them in unbind. Each view that is both a field and a click target is found once, cast to its
 * field type and given a debouncing listener that forwards to onViewClick, which then branches on
 * the view id. The play icon is only a click target. unbind nulls every field, detaches every
 * listener, calls the base unbind last, and throws if called twice.
 */
package com.jaldevex.phone.client.release.view.migu.sheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseMusicActivity_ViewBinding;

public class SheetMusicActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
  private SheetMusicActivity target;

  /**
   * Each of these four fields keeps one click view so unbind can detach its listener.
   */
  private View iconView;

  private View msgView;

  private View playAllView;

  private View playView;

  public SheetMusicActivity_ViewBinding(SheetMusicActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SheetMusicActivity_ViewBinding(SheetMusicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string in the message,
    // and castView throws if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.album_music_iv_icon, "field 'mIvIcon' and method 'onViewClick'");
    target.mIvIcon = Utils.castView(view, R.id.album_music_iv_icon, "field 'mIvIcon'", ImageView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.album_music_tv_title, "field 'mTvAlbumTitle'", TextView.class);
    target.mTvAlbumSinger = Utils.findRequiredViewAsType(source, R.id.album_music_tv_singer, "field 'mTvAlbumSinger'", TextView.class);
    view = Utils.findRequiredView(source, R.id.album_music_tv_msg, "field 'mTvAlbumMsg' and method 'onViewClick'");
    target.mTvAlbumMsg = Utils.castView(view, R.id.album_music_tv_msg, "field 'mTvAlbumMsg'", TextView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mIvHave = Utils.findRequiredViewAsType(source, R.id.like_iv_un_have, "field 'mIvHave'", ImageView.class);
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.album_music_rv_item, "field 'mRvItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.album_music_tv_play, "field 'mTvPlayAll' and method 'onViewClick'");
    target.mTvPlayAll = Utils.castView(view, R.id.album_music_tv_play, "field 'mTvPlayAll'", TextView.class);
    playAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.album_music_rl_bg, "field 'mRlBg'", RelativeLayout.class);
    target.mIvAlbum = Utils.findRequiredViewAsType(source, R.id.album_music_iv_album, "field 'mIvAlbum'", ImageView.class);
    // This view has no field, so it is only found and given a listener.
    view = Utils.findRequiredView(source, R.id.album_music_iv_play, "method 'onViewClick'");
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SheetMusicActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvAlbumTitle = null;
    target.mTvAlbumSinger = null;
    target.mTvAlbumMsg = null;
    target.mIvHave = null;
    target.mRvItem = null;
    target.mTvPlayAll = null;
    target.mRlBg = null;
    target.mIvAlbum = null;

    // Removing the listeners drops their references to the activity.
    iconView.setOnClickListener(null);
    iconView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    playAllView.setOnClickListener(null);
    playAllView = null;
    playView.setOnClickListener(null);
    playView = null;

    // The base unbind runs after this class's own fields are cleared.
    super.unbind();
  }
}
