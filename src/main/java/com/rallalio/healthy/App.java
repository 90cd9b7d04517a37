/*
 * Keeps a static reference to the running Application, set in onCreate before the shared library
 * is initialised with it.
 */
package com.rallalio.healthy;

import android.app.Application;

import com.rallalio.mylibrary.MyLibraryApp;

public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        MyLibraryApp.init(this);
    }

    public static App getInstance(){
        return instance;
    }
}
