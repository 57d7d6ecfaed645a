// Stands in for the SDK's album bean (search replies and the local music lists).
package com.rich.czlylibary.bean;

public class AlbumNew {
    private String id;
    private String name;

    public AlbumNew() {
    }

    public AlbumNew(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
