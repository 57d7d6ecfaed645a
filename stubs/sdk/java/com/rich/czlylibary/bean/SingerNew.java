// Stands in for the SDK's singer bean (search replies and the local music lists).
package com.rich.czlylibary.bean;

public class SingerNew {
    private String id;
    private String name;

    public SingerNew() {
    }

    public SingerNew(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
