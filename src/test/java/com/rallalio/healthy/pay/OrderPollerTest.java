/*
 * Robolectric test of OrderPoller against the local server. With an unpaid order it polls a few
 * times on the main looper, then calls onUnsettled once and keeps the order. After the order is
 * paid, a new start calls onSettled and drops the order, and stop cancels a run before any
 * callback. watch sets the order number and start(cb) begins a run.
 */
package com.rallalio.healthy.pay;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.rallalio.healthy.TestSupport;
import com.rallalio.healthy.VipCenterTest;
import com.rallalio.healthy.net.HttpEngine;
import com.rallalio.mylibrary.bean.v2.OrderCreateResponse;
import com.rallalio.mylibrary.bean.v2.OrderQueryResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OrderPollerTest {
    /**
     * Counters written by the callback on the main looper and read inside await.
     */
    int settled, unsettled;

    @Test
    public void pollsUntilPaid() throws Exception {
        TestSupport.server();
        VipCenterTest.login();
        String[] no = new String[1];
        HttpEngine.createOrder(1, "alipay", "official", new BaseObserver<OrderCreateResponse>() {
            public void onSuccess(OrderCreateResponse r) { no[0] = r.getOrder_no(); }
            public void onFail(String m) { fail(m); }
        });
        TestSupport.await(() -> no[0] != null);
        OrderPoller.Callback cb = new OrderPoller.Callback() {
            public void onSettled(OrderQueryResponse r) { settled++; }
            public void onUnsettled() { unsettled++; }
        };
        OrderPoller p = new OrderPoller();
        p.watch(no[0]);
        p.start(cb);
        for (int i = 0; i < 2; i++) {
            // Each round waits until the poller has given up or a retry is scheduled, then moves
            // looper time 2 s so the retry runs; no give-up is allowed in the first two rounds.
            TestSupport.await(() -> unsettled > 0 || shadowOf(getMainLooper()).getNextScheduledTaskTime() != Duration.ZERO);
            assertEquals(0, unsettled);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        TestSupport.await(() -> unsettled > 0);
        // The real sleep lets any reply in flight arrive; 10 s of looper time then runs any
        // further retry, and none may add a second onUnsettled.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, unsettled);
        assertTrue(p.hasPendingOrder());

        TestSupport.server().markPaid(no[0]);
        // The same poller restarts for the now-paid order.
        p.start(cb);
        TestSupport.await(() -> settled == 1);
        assertFalse(p.hasPendingOrder());

        // Watching again and stopping at once must leave both counts at 1.
        p.watch(no[0]);
        p.start(cb);
        p.stop();
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, settled);
        assertEquals(1, unsettled);
    }
}
