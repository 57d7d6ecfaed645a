/*
 * Callback contract: a click carrying a type string, a load-more signal, and a MusicInfo to play.
 */
package com.jaldevex.phone.client.release.view.migu.search.listener;

import com.rich.czlylibary.bean.MusicInfo;

public interface SearchFragmentInterface {

    void onSearchItemClick(String type);

    void onSearchItemLoadMore();

    void onQQMusicPlay(MusicInfo musicInfo);
}
