package com.rallalio.healthy;

import android.os.Looper;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import stubserver.ApiStubServer;

/**
 * Shared by the tests: the in-process API server stand-in and waiting for answers that arrive on
 * the main looper.
 */
public final class TestSupport {

    private static ApiStubServer server;

    private TestSupport() {
    }

    /** Starts the stand-in once per JVM on port 8686, the address in api_base_url. */
    public static synchronized ApiStubServer server() {
        if (server == null) {
            server = ApiStubServer.start(8686);
        }
        return server;
    }

    /** Runs the main looper until cond holds; fails after 10 s. */
    public static void await(BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError("interrupted while waiting", e);
            }
        }
    }
}
