package com.rallalio.healthy.pay;

import android.os.Handler;
import android.os.Looper;

import com.rallalio.healthy.net.HttpEngine;
import com.rallalio.mylibrary.bean.v2.OrderQueryResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;

/**
 * Remembers the order waiting for payment and asks the server for its state: up to 3 tries,
 * 2 s apart. A paid order is no longer pending; an unpaid one stays pending for the next start.
 */
public class OrderPoller {

    public interface Callback {
        void onSettled(OrderQueryResponse r);
        void onUnsettled();
    }

    private static final int MAX_TRIES = 3;
    private static final long INTERVAL_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String orderNo;
    /** Bumped by stop(); answers and tries from an older round are ignored. */
    private int round;

    public void watch(String orderNo) {
        this.orderNo = orderNo;
    }

    public boolean hasPendingOrder() {
        return orderNo != null;
    }

    public void start(Callback cb) {
        stop();
        if (orderNo != null) ask(orderNo, 1, round, cb);
    }

    public void stop() {
        round++;
        handler.removeCallbacksAndMessages(null);
    }

    private void ask(final String no, final int attempt, final int myRound, final Callback cb) {
        HttpEngine.queryOrder(no, new BaseObserver<OrderQueryResponse>() {
            @Override
            public void onSuccess(OrderQueryResponse r) {
                if (myRound != round) return;
                if (r != null && r.isPaid()) {
                    if (no.equals(orderNo)) orderNo = null;
                    cb.onSettled(r);
                } else {
                    retry(no, attempt, myRound, cb);
                }
            }

            @Override
            public void onFail(String message) {
                if (myRound != round) return;
                retry(no, attempt, myRound, cb);
            }
        });
    }

    private void retry(final String no, final int attempt, final int myRound, final Callback cb) {
        if (attempt >= MAX_TRIES) {
            cb.onUnsettled();
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (myRound == round) ask(no, attempt + 1, myRound, cb);
            }
        }, INTERVAL_MS);
    }
}
