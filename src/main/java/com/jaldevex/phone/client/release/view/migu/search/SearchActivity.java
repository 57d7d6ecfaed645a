/*
 * Runs music search. The user types a word or taps a hot or history tag, and searchMusic records
 * the word in history and asks either the QQ or the Migu presenter, depending on FunctionUtils
 * isQQ. Results come back through onLoadMusicSuccess into the song and album fragments on a
 * two-page ViewPager. Those fragments call back through SearchFragmentInterface to play an item or
 * load the next page. History is a list shown in a tag layout: it is read from shared preferences
 * as a JSON array at start and written back as JSON on each pause.
 */
package com.jaldevex.phone.client.release.view.migu.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SongNewVoiceBox;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.application.MyApplication;
import com.jaldevex.phone.client.module.search.MyTabLayout;
import com.jaldevex.phone.client.release.controler.impl.MiguMusicPresenter;
import com.jaldevex.phone.client.release.controler.impl.QQMusicPresenter;
import com.jaldevex.phone.client.release.controler.listener.MIguMusicListener;
import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;
import com.jaldevex.phone.client.release.utils.FunctionUtils;
import com.jaldevex.phone.client.release.utils.SharedPreferenceUtil;
import com.jaldevex.phone.client.release.view.BaseMusicActivity;
import com.jaldevex.phone.client.release.view.adapter.SmartMainViewPagerAdapter;
import com.jaldevex.phone.client.release.view.migu.search.listener.SearchFragmentInterface;
import com.jaldevex.phone.client.view.SearchEdit;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 描述: 搜索界面
 */
public class SearchActivity extends BaseMusicActivity implements MIguMusicListener, SearchFragmentInterface {

    @BindView(R.id.search_et_line)
    SearchEdit mEtSearch;

    @BindView(R.id.search_ll_music)
    LinearLayout mLlMusic;

    @BindView(R.id.search_mtl_title)
    MyTabLayout mMtlTitle;

    @BindView(R.id.search_vp_music)
    ViewPager mVpMusic;

    @BindView(R.id.fl_hot_records)
    TagFlowLayout mHotLayout;

    @BindView(R.id.fl_his_records)
    TagFlowLayout mHisLayout;

    @BindView(R.id.search_rl_hostory)
    RelativeLayout mRlHistory;

    private SearchMusicFragment mMusicFragment;

    private SearchAlbumFragment mAlbumFragment;

    private TagAdapter mRecordsAdapter;

    private MiguMusicPresenter mMiguMusicPresenter;

    private QQMusicPresenter mQQMusicPresenter;

    /**
     * Page number for QQ searches only; a new search resets it to 1 and each load-more raises it.
     */
    private int mLoadIndex = 1;

    private List<String> mHotSearch = new ArrayList<>();

    private List<String> mHisSearch = new ArrayList<>();

    /**
     * Shared-preferences key under which the history list is stored as a JSON array of strings.
     */
    private final String HISTORY_SP_SIGN = "search.history.sp.sign";

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        super.initView();

        initHotView();
        initHisView();
        initFragment();

    }

    private void initHotView() {
        mHotSearch.add("周杰伦");
        mHotSearch.add("在你身边");
        mHotSearch.add("天后");
        mHotSearch.add("安");
        mHotSearch.add("生命之重");
        mHotSearch.add("明天");
        mHotSearch.add("林俊杰");

        // nextInt(size - 1) gives an index from 0 to size - 2, so with seven entries the hint is
        // one of the first six.
        mEtSearch.setHint(mHotSearch.get(new Random().nextInt(mHotSearch.size() - 1)));

        TagAdapter<String> mHotAdapter = new TagAdapter<String>(mHotSearch) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tv_history, mHotLayout, false);
                TextView tv = view.findViewById(R.id.item_search_hostory_tv_name);
                tv.setText(s);
                return view;
            }
        };
        mHotLayout.setAdapter(mHotAdapter);

        //设置该事件
        mHotLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // The word goes into the edit box first because searchMusic and addHisSearch read
                // the search text from there.
                mEtSearch.setText(mHotSearch.get(position));
                searchMusic();
            }
        });
    }

    private void initHisView() {
        String hisStr = SharedPreferenceUtil.getInstance(MyApplication.getContext()).getString(HISTORY_SP_SIGN);
        // A string that is not a JSON array is reported and dropped; any entries read before the
        // failure stay in the list.
        if (!hisStr.isEmpty()) {
            try {
                JSONArray array = new JSONArray(hisStr);
                for (int i = 0; i < array.length(); i++) {
                    mHisSearch.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Kept in a field because the delete button and addHisSearch refresh this adapter when the
        // history list changes.
        mRecordsAdapter = new TagAdapter<String>(mHisSearch) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.tv_history, mHisLayout, false);
                TextView tv = view.findViewById(R.id.item_search_hostory_tv_name);
                tv.setText(s);
                return view;
            }
        };
        mHisLayout.setAdapter(mRecordsAdapter);

        //设置该事件
        mHisLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                mEtSearch.setText(mHisSearch.get(position));
                searchMusic();
            }
        });

    }

    private void initFragment() {
        List<String> title = new ArrayList<>();
        title.add("歌曲");
        title.add("专辑");

        List<Fragment> fragments = new ArrayList<>();
        // Fresh fragments are the default. If the fragment manager holds restored instances after
        // recreation, those replace them, so results go to the fragments actually on screen.
        mMusicFragment = new SearchMusicFragment(this);
        mAlbumFragment = new SearchAlbumFragment(this);
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof SearchMusicFragment) {
                mMusicFragment = (SearchMusicFragment) restored;
            } else if (restored instanceof SearchAlbumFragment) {
                mAlbumFragment = (SearchAlbumFragment) restored;
            }
        }
        fragments.add(mMusicFragment);
        fragments.add(mAlbumFragment);

        mVpMusic.setAdapter(new SmartMainViewPagerAdapter(getSupportFragmentManager(), title, fragments));

        // Tab clicks move the pager and page changes move the tab, which keeps the two in step.
        mMtlTitle.setOnItemClickListener(new MyTabLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mVpMusic.setCurrentItem(position);
            }
        });

        mVpMusic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mMtlTitle.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With only two pages this keeps both fragments alive, so each can take results while the
        // other is shown.
        mVpMusic.setOffscreenPageLimit(2);

    }

    @Override
    protected void initData() {
        super.initData();

        mMiguMusicPresenter = new MiguMusicPresenter(this);
        mQQMusicPresenter = new QQMusicPresenter(this);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is exactly one space is cleared; the watcher then runs again with
                // empty text and shows history.
                if (s.toString().equals(" ")) {
                    mEtSearch.setText("");
                } else if (s.toString().length() <= 0) {
                    mLlMusic.setVisibility(View.INVISIBLE);
                    mRlHistory.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @OnClick({R.id.search_iv_back, R.id.search_iv_delete, R.id.search_iv_search})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.search_iv_back:
                finish();
                break;
            case R.id.search_iv_delete:
                // Only the in-memory list is cleared here; the empty list reaches preferences when
                // onPause writes it.
                mHisSearch.clear();
                mRecordsAdapter.setData(mHisSearch);
                mRecordsAdapter.notifyDataChanged();
                break;
            case R.id.search_iv_search:
                searchMusic();
                break;
        }
    }

    /**
     * Blank or whitespace-only input is ignored before it reaches history. A new search starts
     * from page 1 and replaces the results shown, even for the same word.
     */
    private void searchMusic() {
        String searchName = mEtSearch.getText().toString().trim();
        if (searchName.isEmpty()) return;
        addHisSearch();
        mLoadIndex = 1;
        mMusicFragment.key = null;
        mAlbumFragment.key = null;
        // The isQQ flag picks the backend: the QQ call takes the page number, and the Migu call
        // takes a SEARCH type.
        if (FunctionUtils.getInstance().isQQ()) {
            mQQMusicPresenter.searchMusic(searchName, mLoadIndex);
        } else {
            mMiguMusicPresenter.getMusicBySearch(searchName, MiguTypeEnum.SEARCH);
        }
    }

    private void addHisSearch() {
        String searchName = mEtSearch.getText().toString().trim();
        // If the word is already first, history is left as it is. Otherwise any earlier copy is
        // removed and the word is put first, so there are no duplicates: [a, b, c] searched with c
        // becomes [c, a, b].
        if (mHisSearch.size() > 0 && mHisSearch.get(0).equals(searchName)) return;
        mHisSearch.remove(searchName);
        mHisSearch.add(0, searchName);
        mRecordsAdapter.setData(mHisSearch);
        mRecordsAdapter.notifyDataChanged();
    }


    @Override
    public void onLoadMusicSuccess(Object data, MiguTypeEnum type) {
        // In QQ mode songs and albums arrive as separate results, and each goes to its own
        // fragment by type; other types change only the panel visibility.
        if (FunctionUtils.getInstance().isQQ()) {
            mLlMusic.setVisibility(View.VISIBLE);
            mRlHistory.setVisibility(View.INVISIBLE);
            if (type == MiguTypeEnum.NEW_SONG_LIST) {
                mMusicFragment.updateItemQQ((List) data, mEtSearch.getText().toString());
            } else if (type == MiguTypeEnum.NEW_ALBUM) {
                mAlbumFragment.updateItemQQ((List) data, mEtSearch.getText().toString());
            }
        } else {
            // In Migu mode one result list feeds both fragments, and a SEARCH_MORE page takes the
            // same path as the first page.
            if (type == MiguTypeEnum.SEARCH || type == MiguTypeEnum.SEARCH_MORE) {
                List<SongNewVoiceBox> songNewVoiceBoxes = (List<SongNewVoiceBox>) data;
                mLlMusic.setVisibility(View.VISIBLE);
                mRlHistory.setVisibility(View.INVISIBLE);
                mMusicFragment.updateItem(songNewVoiceBoxes, mEtSearch.getText().toString());
                mAlbumFragment.updateItem(songNewVoiceBoxes, mEtSearch.getText().toString());
            } else if (type == MiguTypeEnum.MUSIC_INFO) {
                MusicInfo musicInfo = (MusicInfo) data;
                addMusicInfo(musicInfo);
            }
        }

    }

    @Override
    public void onLoadMusicFail(String data) {

    }

    @Override
    public void onSearchItemClick(String musicId) {
        // Always asks the Migu presenter, whichever backend is active.
        mMiguMusicPresenter.getMusicInfoById(musicId);
    }

    @Override
    public void onQQMusicPlay(MusicInfo musicInfo) {
        addMusicInfo(musicInfo);
    }

    @Override
    public void onSearchItemLoadMore() {
        String searchName = mEtSearch.getText().toString().trim();
        if (FunctionUtils.getInstance().isQQ()) {
            // QQ paging is by page number, so the index is raised before the request; the Migu
            // request carries no page index.
            mLoadIndex++;
            mQQMusicPresenter.searchMusic(searchName, mLoadIndex);
        }else {
            mMiguMusicPresenter.getMusicBySearch(searchName, MiguTypeEnum.SEARCH_MORE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // History is saved on every pause, so deletions and new words outlast the activity being
        // closed or recreated.
        Gson gson = new Gson();
        SharedPreferenceUtil.getInstance(MyApplication.getContext()).putString(HISTORY_SP_SIGN, gson.toJson(mHisSearch));
    }


}
