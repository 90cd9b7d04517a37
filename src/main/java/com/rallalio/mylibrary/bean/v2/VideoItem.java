package com.rallalio.mylibrary.bean.v2;

/**
 * A video of a class. duration is in ms. playing is list state only, not JSON.
 */
public class VideoItem {
    private long id;
    private String title;
    private String url;
    private int duration;
    private boolean locked;
    private transient boolean playing;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
