/*
 * Wrapper whose data field carries the list of VIP packages.
 */
package com.rallalio.mylibrary.bean.v2;

import java.util.List;

public class PackageListResponse {
    private List<PackageItem> data;

    public List<PackageItem> getData() {
        return data;
    }
}
