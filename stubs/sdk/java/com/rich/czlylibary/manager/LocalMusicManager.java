// Stands in for the SDK's local music reader: lists the phone's songs from MediaStore, by singer, album or folder.
package com.rich.czlylibary.manager;

import android.database.Cursor;
import android.provider.MediaStore;

import com.rich.czlylibary.bean.AlbumNew;
import com.rich.czlylibary.bean.AllInfoFromLocalMusicData;
import com.rich.czlylibary.bean.FolderNew;
import com.rich.czlylibary.bean.MusicFolder;
import com.rich.czlylibary.bean.MusicInfo;
import com.rich.czlylibary.bean.SingerNew;
import com.rich.czlylibary.util.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalMusicManager {
    private static final String[] COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA};

    /** One row per song, in COLUMNS order. */
    private static List<String[]> query() {
        List<String[]> rows = new ArrayList<>();
        Cursor cursor = AppContext.getApplication().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                COLUMNS, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        if (cursor == null) {
            return rows;
        }
        try {
            while (cursor.moveToNext()) {
                String[] row = new String[COLUMNS.length];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private static String folderOf(String[] row) {
        return row[6] == null ? "" : new File(row[6]).getParent();
    }

    private static MusicInfo toMusicInfo(String[] row) {
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.setMusicId(row[0]);
        musicInfo.setMusicName(row[1]);
        musicInfo.setSingerName(row[2]);
        return musicInfo;
    }

    public static ArrayList<MusicInfo> getAllMusic() {
        return getMusicListFrom(null, 3);
    }

    /** from: 1 singer id, 2 album id, 3 all songs, 4 folder path. */
    public static ArrayList<MusicInfo> getMusicListFrom(String id, int from) {
        ArrayList<MusicInfo> list = new ArrayList<>();
        for (String[] row : query()) {
            String key = from == 1 ? row[3] : from == 2 ? row[5] : from == 4 ? folderOf(row) : id;
            if (id == null || id.equals(key)) {
                list.add(toMusicInfo(row));
            }
        }
        return list;
    }

    public static List<AlbumNew> getAlbumList() {
        Map<String, AlbumNew> albums = new LinkedHashMap<>();
        for (String[] row : query()) {
            if (!albums.containsKey(row[5])) {
                albums.put(row[5], new AlbumNew(row[5], row[4]));
            }
        }
        return new ArrayList<>(albums.values());
    }

    public static List<SingerNew> getSingerList() {
        Map<String, SingerNew> singers = new LinkedHashMap<>();
        for (String[] row : query()) {
            if (!singers.containsKey(row[3])) {
                singers.put(row[3], new SingerNew(row[3], row[2]));
            }
        }
        return new ArrayList<>(singers.values());
    }

    public static MusicFolder getMusicFolder() {
        LinkedHashMap<String, ArrayList<MusicInfo>> folders = new LinkedHashMap<>();
        for (String[] row : query()) {
            String folder = folderOf(row);
            if (!folders.containsKey(folder)) {
                folders.put(folder, new ArrayList<MusicInfo>());
            }
            folders.get(folder).add(toMusicInfo(row));
        }
        return new MusicFolder(folders);
    }

    public static List<FolderNew> getFolderList() {
        List<FolderNew> list = new ArrayList<>();
        for (Map.Entry<String, ArrayList<MusicInfo>> entry : getMusicFolder().getFolderMusic().entrySet()) {
            list.add(new FolderNew(entry.getKey(), entry.getValue().size()));
        }
        return list;
    }

    public static AllInfoFromLocalMusicData getAllInfo() {
        return new AllInfoFromLocalMusicData(getAllMusic(), getFolderList(), getSingerList(), getAlbumList());
    }
}
