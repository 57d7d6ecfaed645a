/*
 * Looks up the member list and three tappable views in the given root, stores the list in the
 * activity and sends taps on all three to its one onViewClick, which gets the tapped view to tell
 * them apart. The click views are kept only so unbind can detach their listeners; unbind may run
 * once, and afterwards the activity's list field is null.
 */
package com.jaldevex.phone.client.release.view.mine.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseActivity_ViewBinding;

/**
 * Binds the member list and routes the three buttons to onViewClick.
 */
public class MemberAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private MemberAuthActivity target;

  private View viewSuc;
  private View viewChanged;
  private View viewDelete;

  public MemberAuthActivity_ViewBinding(MemberAuthActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MemberAuthActivity_ViewBinding(final MemberAuthActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails, naming the quoted field, if the id is absent or the view is of another type.
    target.mRvAuth = Utils.findRequiredViewAsType(source, R.id.member_auth_rv, "field 'mRvAuth'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.member_auth_tv_suc, "method 'onViewClick'");
    viewSuc = view;
    // DebouncingOnClickListener filters rapid repeat taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_auth_con_changed, "method 'onViewClick'");
    viewChanged = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_auth_con_delete, "method 'onViewClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAuth = null;

    viewSuc.setOnClickListener(null);
    viewSuc = null;
    viewChanged.setOnClickListener(null);
    viewChanged = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    // The base class's bindings are released after this class's own.
    super.unbind();
  }
}
