package com.rallalio.mylibrary;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the library (toasts, preferences).
 */
public class MyLibraryApp {

    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    /**
     * Null until init runs.
     */
    public static Context getContext() {
        return context;
    }
}
