package com.rallalio.mylibrary.net.observer;

import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Turns a request's events into onSuccess or onFail, each followed by onFinish.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private static final String NETWORK_ERROR = "网络错误，请稍后重试";

    private boolean delivered;

    public abstract void onSuccess(T t);

    public abstract void onFail(String message);

    /**
     * Runs last, after success or failure.
     */
    public void onFinish() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        delivered = true;
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(messageOf(e));
        onFinish();
    }

    @Override
    public void onComplete() {
        // An empty answer (Void) completes without a value.
        if (!delivered) {
            onSuccess(null);
        }
        onFinish();
    }

    /**
     * The server's {"message": "..."} from an HTTP error body, else a plain network message.
     */
    private static String messageOf(Throwable e) {
        if (e instanceof HttpException) {
            try {
                ResponseBody body = ((HttpException) e).response().errorBody();
                String message = new JSONObject(body.string()).optString("message");
                if (!message.isEmpty()) {
                    return message;
                }
            } catch (Exception ignored) {
                // Not JSON or no body: fall through.
            }
        }
        return NETWORK_ERROR;
    }
}
