/*
 * Hosts a two-page pager of QQLikeFragment instances, with indexes 0 and 1, under a custom tab
 * bar. A tab click moves the pager, and a page change moves the tab highlight, so the two stay in
 * step whichever one the user touches.
 */
package com.jaldevex.phone.client.release.view.migu.like;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.module.search.MyTabLayout;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.adapter.SmartMainViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class QQLikeActivity extends BaseMusicActivity {




    @Override
    public int getLayoutId() {
        return R.layout.activity_qqlike;
    }

    @Override
    protected void initView() {
        super.initView();
        initTool("我喜欢", true);
        final ViewPager viewPager = findViewById(R.id.search_vp_music);
        final MyTabLayout myTabLayout = findViewById(R.id.search_mtl_title);
        // Titles are added in the same order as the fragments below, so title i labels the page
        // whose fragment has index i.
        List<String> title = new ArrayList<>();
        title.add("歌曲");
        title.add("专辑");
        List<Fragment> fragments = new ArrayList<>();
        // This index is what each fragment later passes to the presenter to choose which liked
        // list to load.
        QQLikeFragment mMusicFragment = new QQLikeFragment(0);
        QQLikeFragment mConFragment = new QQLikeFragment(1);

        fragments.add(mMusicFragment);
        fragments.add(mConFragment);
        viewPager.setAdapter(new SmartMainViewPagerAdapter(getSupportFragmentManager(), title, fragments));
        myTabLayout.setOnItemClickListener(new MyTabLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                myTabLayout.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only two pages, a limit of 2 keeps both pages retained once they are created,
        // whichever page is showing.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
