/*
 * VIP package record with an id, a name, a price per pay method and a length in days. Two
 * transient flags can be toggled by list code, while the rest stay read-only.
 */
package com.rallalio.mylibrary.bean.v2;

/**
 * A VIP package. selected and show are list state only, not JSON.
 */
public class PackageItem {
    private long id;
    private String name;
    /**
     * One price per pay method, kept as strings just as received; nothing here parses or compares
     * them.
     */
    private String price_alipay;
    private String price_wechat;
    private int days;
    private transient boolean selected;
    private transient boolean show;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice_alipay() {
        return price_alipay;
    }

    public String getPrice_wechat() {
        return price_wechat;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
