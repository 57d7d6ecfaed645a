/*
 * Binds the sound list view to mRvSound after the base class binds its own views. unbind clears
 * that field, then clears the base bindings, and a second unbind throws.
 */
package com.jaldevex.phone.client.release.view.function.sound;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseMusicActivity_ViewBinding;

public class SoundActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
  private SoundActivity target;

  public SoundActivity_ViewBinding(SoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoundActivity_ViewBinding(SoundActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at once if the layout has no view with this id or it is not a RecyclerView.
    target.mRvSound = Utils.findRequiredViewAsType(source, R.id.sound_rv, "field 'mRvSound'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SoundActivity target = this.target;
    // Setting target to null makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSound = null;

    super.unbind();
  }
}
