/*
 * Binds the views of a music screen layout to fields of a BaseMusicActivity and later clears them.
 * The constructor first lets the parent binding attach its own views, then looks up eleven views
 * by id under the given root and assigns each, cast to its field's type. unbind reverses this,
 * nulling the same fields before the parent clears its own. The stored target is the only state:
 * construction sets it and unbind empties it, so unbind can succeed only once per binding.
 */
package com.jaldevex.phone.client.release.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.view.CircleRotateImageView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class BaseMusicActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private BaseMusicActivity target;

  public BaseMusicActivity_ViewBinding(BaseMusicActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public BaseMusicActivity_ViewBinding(BaseMusicActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes binding fail here
    // rather than leave a null field behind.
    target.mIvAlbum = Utils.findRequiredViewAsType(source, R.id.inclue_iv_album, "field 'mIvAlbum'", CircleRotateImageView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.inclue_iv_play, "field 'mIvPlay'", ImageView.class);
    target.mIvList = Utils.findRequiredViewAsType(source, R.id.include_iv_list, "field 'mIvList'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.include_rl_title, "field 'mTvTitle'", DiscreteScrollView.class);
    target.mLinkView = Utils.findRequiredViewAsType(source, R.id.panel_linkage, "field 'mLinkView'", ConstraintLayout.class);
    target.mCbLink = Utils.findRequiredViewAsType(source, R.id.switch_linkage, "field 'mCbLink'", CheckBox.class);
    target.mTvTitleOne = Utils.findRequiredViewAsType(source, R.id.title_par_1, "field 'mTvTitleOne'", CheckedTextView.class);
    target.mTvTitleTwo = Utils.findRequiredViewAsType(source, R.id.title_par_2, "field 'mTvTitleTwo'", CheckedTextView.class);
    target.mTvTitleThere = Utils.findRequiredViewAsType(source, R.id.title_par_3, "field 'mTvTitleThere'", CheckedTextView.class);
    target.mRlPopup = Utils.findRequiredViewAsType(source, R.id.include_rl_popup, "field 'mRlPopup'", RelativeLayout.class);
    target.mTvMusicFrom = Utils.findRequiredViewAsType(source, R.id.include_tv_music_from, "field 'mTvMusicFrom'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseMusicActivity target = this.target;
    // A second unbind on the same binding ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAlbum = null;
    target.mIvPlay = null;
    target.mIvList = null;
    target.mTvTitle = null;
    target.mLinkView = null;
    target.mCbLink = null;
    target.mTvTitleOne = null;
    target.mTvTitleTwo = null;
    target.mTvTitleThere = null;
    target.mRlPopup = null;
    target.mTvMusicFrom = null;

    // The parent's fields are cleared last, the reverse of the constructor, where the parent binds
    // first.
    super.unbind();
  }
}
