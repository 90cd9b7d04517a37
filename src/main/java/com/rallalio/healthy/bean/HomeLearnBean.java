package com.rallalio.healthy.bean;

/**
 * One category tile on the home screen: the category id, its icon and its name.
 */
public class HomeLearnBean {
    private final int id;
    private final int icon;
    private final String name;

    public HomeLearnBean(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
