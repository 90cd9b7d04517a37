package com.rallalio.mylibrary.util;

import android.widget.Toast;

import com.rallalio.mylibrary.MyLibraryApp;

public class ToastUtils {

    /**
     * A short toast on the application context (MyLibraryApp.init must have run).
     */
    public static void show(String message) {
        Toast.makeText(MyLibraryApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
