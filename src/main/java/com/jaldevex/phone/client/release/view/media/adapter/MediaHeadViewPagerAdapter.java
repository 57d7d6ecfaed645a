/*
 * Pager whose pages are prepared ImageViews. Each page is the view itself: it is added to the
 * container when the pager asks for it and removed when the pager drops it, so the same view
 * objects are reused.
 */
package com.jaldevex.phone.client.release.view.media.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Pages made of ready image views (guide pages, banner).
 */
public class MediaHeadViewPagerAdapter extends PagerAdapter {

    private List<ImageView> mViews;

    public MediaHeadViewPagerAdapter(List<ImageView> views, ViewPager viewPager) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the view, so identity is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = mViews.get(position);
        // A view can have only one parent. destroyItem removes it before the pager can ask for the
        // same position again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
