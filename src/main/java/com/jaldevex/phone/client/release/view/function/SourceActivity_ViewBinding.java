/*
 * Binds SourceActivity's recycler view field from the layout after the base class has bound its
 * own views. unbind clears that field before delegating to the base class, and a second call to it
 * throws.
 */
package com.jaldevex.phone.client.release.view.function;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseMusicActivity_ViewBinding;

public class SourceActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
  private SourceActivity target;

  public SourceActivity_ViewBinding(SourceActivity target) {
    // The decor view serves as the lookup root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public SourceActivity_ViewBinding(SourceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvSource = Utils.findRequiredViewAsType(source, R.id.sound_rv, "field 'mRvSource'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSource = null;

    super.unbind();
  }
}
