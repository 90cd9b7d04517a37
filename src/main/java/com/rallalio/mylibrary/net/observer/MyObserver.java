package com.rallalio.mylibrary.net.observer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.disposables.Disposable;

/**
 * A BaseObserver that shows a loading dialog on its Activity while the request runs.
 */
public abstract class MyObserver<T> extends BaseObserver<T> {

    private final Context context;
    private ProgressDialog dialog;

    public MyObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // A destroyed Activity's window is gone; dismissing then would throw.
        if (dialog != null && dialog.isShowing() && !((Activity) context).isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
