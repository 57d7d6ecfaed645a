/*
 * Hosts four tabbed children's-audio pages, each a ChildFragment built with its tab position, in a
 * ViewPager linked to a TabLayout. It exposes the base activity's playback calls, so a page can
 * either start a new list or jump within the list already playing.
 */
package com.jaldevex.phone.client.release.view.migu.child;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.adapter.SmartMainViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChildActivity extends BaseMusicActivity {

    @BindView(R.id.child_tl)
    TabLayout mTlTitle;
    @BindView(R.id.child_vp)
    ViewPager mVpFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_child;
    }

    @Override
    protected void initView() {
        super.initView();

        initTool("儿童",true);

        // A zero height hides the underline under the selected tab.
        mTlTitle.setSelectedTabIndicatorHeight(0);

        List<String> titles = new ArrayList<>();
        titles.add("经典儿歌");
        titles.add("儿童故事");
        titles.add("国学经典");
        titles.add("诗词大全");

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0 ; i < titles.size() ; i++){
            // The loop index becomes the fragment's category index, which picks its search word,
            // so the order of titles and fragments must stay aligned.
            fragments.add(new ChildFragment(i));
        }

        mVpFragment.setAdapter(new SmartMainViewPagerAdapter(getSupportFragmentManager(),titles,fragments));
        // A limit equal to the page count keeps all four pages alive rather than destroying and
        // rebuilding them when they are swiped off-screen.
        mVpFragment.setOffscreenPageLimit(titles.size());
        mTlTitle.setupWithViewPager(mVpFragment);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Hands a whole list to the player, starting at playIndex.
     */
    public void playByList(List<MusicInfo> musicInfoList , int playIndex){
        playMusicByList(musicInfoList,playIndex);
    }

    /**
     * Jumps to an index within the list the player already holds.
     */
    public void playByIndex(int index){
        playMusicByIndex(index);
    }

}
