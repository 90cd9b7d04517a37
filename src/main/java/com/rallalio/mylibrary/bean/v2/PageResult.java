package com.rallalio.mylibrary.bean.v2;

import java.util.List;

/**
 * One page of a list.
 */
public class PageResult<T> {
    private List<T> data;
    private int page;
    private int total;

    public List<T> getData() {
        return data;
    }
}
