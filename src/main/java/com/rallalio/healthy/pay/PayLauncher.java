/*
 * Hands a created order to the payment SDK named by its pay_method and reports through Callback
 * only whether the launch went out. WeChat fields from pay_params become a PayReq sent through the
 * injected IWXAPI on the calling thread. The Alipay order string runs on a worker thread, and its
 * outcome is posted back to the UI thread. Any other method goes straight to onError.
 */
package com.rallalio.healthy.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.rallalio.mylibrary.bean.v2.OrderCreateResponse;

import java.util.Map;

/**
 * Starts the payment an order was created for: WeChat Pay or Alipay. It only launches the payment;
 * whether the order got paid is asked from the server afterwards (OrderPoller).
 */
public class PayLauncher {

    /**
     * method is "wechat" or "alipay". For Alipay both callbacks arrive on the UI thread; for
     * WeChat they arrive on the thread that called launch.
     */
    public interface Callback {
        void onLaunched(String method);
        void onError(String msg);
    }

    private final Activity activity;
    private final IWXAPI api;

    public PayLauncher(Activity activity, IWXAPI api) {
        this.activity = activity;
        this.api = api;
    }

    public void launch(OrderCreateResponse order, Callback cb) {
        Map<String, String> params = order.getPay_params();
        String method = order.getPay_method();
        // The constant comes first, so a null pay_method takes the error branch and the message
        // ends in "null".
        if ("wechat".equals(method)) {
            launchWechat(params, cb);
        } else if ("alipay".equals(method)) {
            launchAlipay(params.get("order_string"), cb);
        } else {
            cb.onError("不支持的支付方式: " + method);
        }
    }

    private void launchWechat(Map<String, String> params, Callback cb) {
        // Returns before any request is built, so onLaunched is never called when the app is
        // absent.
        if (!api.isWXAppInstalled()) {
            cb.onError("您还未安装微信客户端！");
            return;
        }
        PayReq req = new PayReq();
        req.appId = params.get("appid");
        req.partnerId = params.get("partnerid");
        req.prepayId = params.get("prepayid");
        req.nonceStr = params.get("noncestr");
        req.timeStamp = params.get("timestamp");
        req.packageValue = params.get("package");
        req.sign = params.get("sign");
        api.sendReq(req);
        // onLaunched here only means the request was handed to the SDK.
        cb.onLaunched("wechat");
    }

    private void launchAlipay(final String orderString, final Callback cb) {
        // payV2 blocks until the Alipay page returns, so it must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // error stays null unless payV2 throws a RuntimeException. payV2's returned result
                // is discarded, so a payment left unfinished still ends in onLaunched.
                String error = null;
                try {
                    new PayTask(activity).payV2(orderString, true);
                } catch (RuntimeException e) {
                    error = "支付宝支付启动失败";
                }
                // error is assigned twice, so it is not effectively final; this final copy is what
                // the inner Runnable may capture.
                final String msg = error;
                // Posts the result to the main thread so callers can touch views in the callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msg == null) cb.onLaunched("alipay");
                        else cb.onError(msg);
                    }
                });
            }
        }, "alipay-pay").start();
    }
}
