// Stands in for the SDK reply to a batch song query.
package com.rich.czlylibary.bean;

import java.util.List;

public class BatchMusicinfoResult extends Result {
    private List<MusicInfo> musicInfos;

    public List<MusicInfo> getMusicInfos() {
        return musicInfos;
    }
}
