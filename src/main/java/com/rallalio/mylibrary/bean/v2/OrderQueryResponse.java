package com.rallalio.mylibrary.bean.v2;

/**
 * An order's state. vip_due_time is in seconds since the epoch.
 */
public class OrderQueryResponse {
    private String order_no;
    private boolean paid;
    private long vip_due_time;

    public String getOrder_no() {
        return order_no;
    }

    public boolean isPaid() {
        return paid;
    }

    public long getVip_due_time() {
        return vip_due_time;
    }
}
