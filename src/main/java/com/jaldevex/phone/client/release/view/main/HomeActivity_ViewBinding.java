/*
 * Binds HomeActivity's tab bar and page pager after the parent binding has bound the shared music
 * views, and clears both fields again on unbind.
 */
package com.jaldevex.phone.client.release.view.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseMusicActivity_ViewBinding;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * Binds the bottom bar and the page pager of the home screen, on top of the music panel.
 */
public class HomeActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", PageNavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;

    // The parent's fields are cleared after this class's own.
    super.unbind();
  }
}
