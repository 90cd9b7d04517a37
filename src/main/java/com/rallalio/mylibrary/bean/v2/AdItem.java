package com.rallalio.mylibrary.bean.v2;

/**
 * An ad. action is "web" or "market"; url is a page or a package name.
 */
public class AdItem {
    private long id;
    private String image;
    private String url;
    private String action;
    private String position;

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getAction() {
        return action;
    }

    public String getPosition() {
        return position;
    }
}
