/*
 * Lets a host receive the adapter's icon clicks and also item clicks that carry the full list and
 * the sheet id.
 */
package com.jaldevex.phone.client.release.view.migu.like;

import com.rich.czlylibary.bean.MusicInfo;
import com.jaldevex.phone.client.release.view.migu.sheet.adapter.SheetMusicAdapter;

import java.util.List;

public interface OnLikeItemInterface extends SheetMusicAdapter.OnItemClickInterface{
    void onLikeItemClick(int position, List<MusicInfo> list,String sheetId);
}
