/*
 * Connects HomeMemberActivity to its layout: the constructor finds the member RecyclerView, the
 * delete Button and the edit ImageView under the source view, assigns them to the activity, and
 * routes taps on the button and icon to onViewClick. unbind nulls those fields and detaches the
 * listeners, and a second call throws.
 */
package com.jaldevex.phone.client.release.view.mine.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseActivity_ViewBinding;

public class HomeMemberActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind uses it to clear the activity's fields and then nulls it.
   */
  private HomeMemberActivity target;

  /**
   * The clickable views are retained so unbind can remove their listeners.
   */
  private View mBtnDeleteView;

  private View mIvEditView;

  @UiThread
  public HomeMemberActivity_ViewBinding(HomeMemberActivity target) {
    // The window's decor view serves as the lookup root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMemberActivity_ViewBinding(final HomeMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view id throws, with the quoted text naming the field in the error.
    target.mRvMember = Utils.findRequiredViewAsType(source, R.id.home_member_rv, "field 'mRvMember'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_member_btn_delete, "field 'mBtnDelete' and method 'onViewClick'");
    target.mBtnDelete = Utils.castView(view, R.id.home_member_btn_delete, "field 'mBtnDelete'", Button.class);
    mBtnDeleteView = view;
    // Debounced clicks keep a fast double tap from running onViewClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_member_iv_edit, "field 'mIvEdit' and method 'onViewClick'");
    target.mIvEdit = Utils.castView(view, R.id.home_member_iv_edit, "field 'mIvEdit'", ImageView.class);
    mIvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeMemberActivity target = this.target;
    // Guards against a repeated unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMember = null;
    target.mBtnDelete = null;
    target.mIvEdit = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    mBtnDeleteView.setOnClickListener(null);
    mBtnDeleteView = null;
    mIvEditView.setOnClickListener(null);
    mIvEditView = null;

    super.unbind();
  }
}
