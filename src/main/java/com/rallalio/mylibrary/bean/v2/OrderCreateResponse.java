package com.rallalio.mylibrary.bean.v2;

import java.util.Map;

/**
 * A new order. pay_params holds what the pay method's SDK needs: for "wechat" appid, partnerid,
 * prepayid, noncestr, timestamp, package, sign; for "alipay" order_string.
 */
public class OrderCreateResponse {
    private String order_no;
    private String pay_method;
    private Map<String, String> pay_params;

    public String getOrder_no() {
        return order_no;
    }

    public String getPay_method() {
        return pay_method;
    }

    public Map<String, String> getPay_params() {
        return pay_params;
    }
}
