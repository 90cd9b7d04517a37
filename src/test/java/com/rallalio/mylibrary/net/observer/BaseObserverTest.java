/*
 * Runs three HttpEngine calls against a BaseObserver that logs each callback. The test checks that
 * a failure message, an empty success and a settings answer each reach the observer before
 * onFinish.
 */
package com.rallalio.mylibrary.net.observer;

import static org.junit.Assert.assertEquals;

import com.rallalio.healthy.TestSupport;
import com.rallalio.healthy.net.HttpEngine;
import com.rallalio.mylibrary.bean.v2.SettingsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    private final List<Object> log = new ArrayList<>();

    /**
     * Clears the shared log so each call's assertions see only its own callbacks. A null success
     * is logged as the text "null" so lists can be compared.
     */
    private <T> BaseObserver<T> obs() {
        log.clear();
        return new BaseObserver<T>() {
            @Override
            public void onSuccess(T t) {
                log.add(t == null ? "null" : t);
            }

            @Override
            public void onFail(String message) {
                log.add(message);
            }

            @Override
            public void onFinish() {
                log.add("finish");
            }
        };
    }

    @Test
    public void failureAndEmptyAnswerReachObserver() {
        TestSupport.server();
        HttpEngine.getProfile(obs());
        // Waits until onFinish has been logged before asserting.
        TestSupport.await(() -> log.contains("finish"));
        assertEquals(Arrays.asList("请先登录", "finish"), log);

        HttpEngine.reportAd(2, "impression", "dialog", "official", obs());
        TestSupport.await(() -> log.contains("finish"));
        assertEquals(Arrays.asList("null", "finish"), log);

        // VipCenter splits pay_methods: a missing key must read as "".
        HttpEngine.getSettings(obs());
        TestSupport.await(() -> log.contains("finish"));
        // The first log entry is the onSuccess value, logged ahead of "finish".
        assertEquals("", ((SettingsResponse) log.get(0)).get("nope"));
    }
}
