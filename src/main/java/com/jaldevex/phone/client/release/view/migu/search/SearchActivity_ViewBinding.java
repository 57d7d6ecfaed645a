/*
 * Connects SearchActivity's layout to its fields and click handler. The constructor looks up each
 * required view by id and stores it in the matching activity field. It gives the back, delete and
 * search buttons debouncing click listeners that call onViewClick. unbind undoes this by clearing
 * the fields and the three listeners before the superclass cleans up its own bindings, and it may
 * run only once.
 */
package com.jaldevex.phone.client.release.view.migu.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.module.search.MyTabLayout;
import com.jaldevex.phone.client.release.view.BaseMusicActivity_ViewBinding;
import com.jaldevex.phone.client.view.SearchEdit;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
  private SearchActivity target;

  private View viewBack;

  private View viewDelete;

  private View viewSearch;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no source view given, views are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    // The superclass binds its own fields first, from the same source.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.search_et_line, "field 'mEtSearch'", SearchEdit.class);
    target.mLlMusic = Utils.findRequiredViewAsType(source, R.id.search_ll_music, "field 'mLlMusic'", LinearLayout.class);
    target.mMtlTitle = Utils.findRequiredViewAsType(source, R.id.search_mtl_title, "field 'mMtlTitle'", MyTabLayout.class);
    target.mVpMusic = Utils.findRequiredViewAsType(source, R.id.search_vp_music, "field 'mVpMusic'", ViewPager.class);
    target.mHotLayout = Utils.findRequiredViewAsType(source, R.id.fl_hot_records, "field 'mHotLayout'", TagFlowLayout.class);
    target.mHisLayout = Utils.findRequiredViewAsType(source, R.id.fl_his_records, "field 'mHisLayout'", TagFlowLayout.class);
    target.mRlHistory = Utils.findRequiredViewAsType(source, R.id.search_rl_hostory, "field 'mRlHistory'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_iv_back, "method 'onViewClick'");
    viewBack = view;
    // The debouncing listener ignores a click that comes right after another one, so a quick
    // double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_iv_delete, "method 'onViewClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_iv_search, "method 'onViewClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is set to null first, so a second unbind throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mLlMusic = null;
    target.mMtlTitle = null;
    target.mVpMusic = null;
    target.mHotLayout = null;
    target.mHisLayout = null;
    target.mRlHistory = null;

    // Removing the listeners lets the buttons drop their reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    // Called last so the superclass clears its own bindings after this class's.
    super.unbind();
  }
}
