/*
 * Pager adapter over a fragment list given by the caller: position i returns the i-th fragment,
 * and the count is the list size.
 */
package com.jaldevex.phone.client.release.view.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The home screen's pages, one fragment each, selected by the bottom bar.
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list itself is kept, not copied, and both methods read it on every call.
     */
    private List<Fragment> mFragments;

    /**
     * The single-argument FragmentPagerAdapter constructor is deprecated, which is what the
     * suppression covers.
     */
    @SuppressWarnings("deprecation")
    public MainViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
