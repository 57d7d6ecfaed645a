/*
 * Binds MediaFragment's twelve view fields from a source view and sends clicks on nine views to
 * the fragment's onViewClick, wrapping each in a debouncing listener. Every clickable view is also
 * kept in a field of this binder, so unbind can remove its listener later. unbind clears the
 * fragment's fields and the listeners and can run once only; a second call throws.
 */
package com.jaldevex.phone.client.release.view.media;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.view.RollTextView;

public class MediaFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private MediaFragment target;

  /**
   * These view fields exist only so unbind can remove each click listener and drop the reference.
   */
  private View tvSelectDeviceView;

  private View ivChildView;

  private View ivSheetView;

  private View ivRankView;

  private View ivRadioView;

  private View ivLikeView;

  private View llSearchView;

  private View btnBindView;

  private View ivSingerView;

  public MediaFragment_ViewBinding(final MediaFragment target, final View source) {
    this.target = target;
    View view;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mVpHead = Utils.findRequiredViewAsType(source, R.id.media_vp_head, "field 'mVpHead'", ViewPager.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.media_ll_bg, "field 'mLlBg'", LinearLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.media_tv_search_hint, "field 'mTvHint'", TextSwitcher.class);
    target.mRvMusic = Utils.findRequiredViewAsType(source, R.id.media_rv_music, "field 'mRvMusic'", RecyclerView.class);
    // A view that is both stored in a field and clicked is found once with findRequiredView, then
    // cast, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.media_tv_select_device, "field 'mTvDeviceName' and method 'onViewClick'");
    target.mTvDeviceName = Utils.castView(view, R.id.media_tv_select_device, "field 'mTvDeviceName'", RollTextView.class);
    tvSelectDeviceView = view;
    // DebouncingOnClickListener ignores clicks fired in quick succession, so a fast double tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClick receives the clicked view, which is how it can tell the nine click sources
        // apart.
        target.onViewClick(p0);
      }
    });
    target.mIvNotFound = Utils.findRequiredViewAsType(source, R.id.media_cl_not_found, "field 'mIvNotFound'", ConstraintLayout.class);
    target.mLlAc = Utils.findRequiredViewAsType(source, R.id.media_ll_migu_ac, "field 'mLlAc'", LinearLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.media_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.media_iv_child, "field 'mIvChild' and method 'onViewClick'");
    target.mIvChild = Utils.castView(view, R.id.media_iv_child, "field 'mIvChild'", Button.class);
    ivChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvChild = Utils.findRequiredViewAsType(source, R.id.media_tv_child, "field 'mTvChild'", TextView.class);
    target.mLlChild = Utils.findRequiredViewAsType(source, R.id.media_ll_child, "field 'mLlChild'", LinearLayout.class);
    target.mLlSinger = Utils.findRequiredViewAsType(source, R.id.media_ll_singer, "field 'mLlSinger'", LinearLayout.class);
    // Views bound only for clicks are not stored on the fragment, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.media_iv_sheet, "method 'onViewClick'");
    ivSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_iv_rank, "method 'onViewClick'");
    ivRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_iv_radio, "method 'onViewClick'");
    ivRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_iv_like, "method 'onViewClick'");
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_ll_search, "method 'onViewClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_btn_bind, "method 'onViewClick'");
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_iv_singer, "method 'onViewClick'");
    ivSingerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MediaFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means any repeat call fails at the check above.
    this.target = null;

    // Nulling the fragment's fields lets the views be released while the fragment itself lives on.
    target.mVpHead = null;
    target.mLlBg = null;
    target.mTvHint = null;
    target.mRvMusic = null;
    target.mTvDeviceName = null;
    target.mIvNotFound = null;
    target.mLlAc = null;
    target.mRefreshView = null;
    target.mIvChild = null;
    target.mTvChild = null;
    target.mLlChild = null;
    target.mLlSinger = null;

    // Each listener captures target, so it is removed before the reference is dropped to stop the
    // view calling into the fragment.
    tvSelectDeviceView.setOnClickListener(null);
    tvSelectDeviceView = null;
    ivChildView.setOnClickListener(null);
    ivChildView = null;
    ivSheetView.setOnClickListener(null);
    ivSheetView = null;
    ivRankView.setOnClickListener(null);
    ivRankView = null;
    ivRadioView.setOnClickListener(null);
    ivRadioView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    ivSingerView.setOnClickListener(null);
    ivSingerView = null;
  }
}
