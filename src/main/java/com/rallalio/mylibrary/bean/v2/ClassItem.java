/*
 * Read-only record of a class's id, title and cover image, with getters and no setters.
 */
package com.rallalio.mylibrary.bean.v2;

/**
 * A fitness class.
 */
public class ClassItem {
    private long id;
    private String title;
    private String cover;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
