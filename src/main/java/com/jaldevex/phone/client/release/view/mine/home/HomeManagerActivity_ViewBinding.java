/*
 * Connects HomeManagerActivity to its layout: the constructor finds the RecyclerView and two
 * ConstraintLayouts under the source view, stores them in the activity's fields, and routes clicks
 * on both layouts to onViewClick. unbind reverses all of this and may run only once per binding.
 */
package com.jaldevex.phone.client.release.view.mine.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseActivity_ViewBinding;

public class HomeManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only so unbind can clear the activity's fields; it is nulled to mark the binding as
   * cleared.
   */
  private HomeManagerActivity target;

  /**
   * The click views are kept separately so unbind can detach their listeners after the target is
   * gone.
   */
  private View mConRegisterView;

  private View mConJoinView;

  @UiThread
  public HomeManagerActivity_ViewBinding(HomeManagerActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeManagerActivity_ViewBinding(final HomeManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView variants throw if the id is absent, and the quoted description names the
    // field in that error.
    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.home_manager_rv, "field 'mRvHome'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_manager_con_home, "field 'mConRegister' and method 'onViewClick'");
    target.mConRegister = Utils.castView(view, R.id.home_manager_con_home, "field 'mConRegister'", ConstraintLayout.class);
    mConRegisterView = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap cannot open the dialog or
    // the scanner twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_manager_con_join, "field 'mConJoin' and method 'onViewClick'");
    target.mConJoin = Utils.castView(view, R.id.home_manager_con_join, "field 'mConJoin'", ConstraintLayout.class);
    mConJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeManagerActivity target = this.target;
    // A second unbind fails fast, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHome = null;
    target.mConRegister = null;
    target.mConJoin = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    mConRegisterView.setOnClickListener(null);
    mConRegisterView = null;
    mConJoinView.setOnClickListener(null);
    mConJoinView = null;

    super.unbind();
  }
}
