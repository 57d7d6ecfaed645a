package com.jaldevex.phone.client.release.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a title each, for a ViewPager joined to a tab bar.
 */
public class SmartMainViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Both lists are kept as given, not copied, and are read by the same position, so titles must
     * be at least as long as fragments.
     */
    private List<String> mTitles;
    private List<Fragment> mFragments;

    /**
     * Pages are told when they become visible (setUserVisibleHint), as the search pages rely on.
     */
    @SuppressWarnings("deprecation")
    public SmartMainViewPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // This older constructor is what makes the pager call setUserVisibleHint on its pages.
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments only, so a shorter title list fails in
        // getPageTitle.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
