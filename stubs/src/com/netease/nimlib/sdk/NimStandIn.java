// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk), which no registry serves in a usable
// form (the one served version, basesdk 3.2.0, is from 2016, lacks classes the app calls and loads
// ARM-only native code). Internal helper of the stand-in: futures and observer lists.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class NimStandIn {

    private NimStandIn() {
    }

    /** Runs r now when on the main thread, else posts it to the main thread. */
    public static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public static <T> void register(List<Observer<T>> list, Observer<T> observer, boolean register) {
        synchronized (list) {
            list.remove(observer);
            if (register) {
                list.add(observer);
            }
        }
    }

    /** Calls every registered observer with event, on the main thread. */
    public static <T> void notify(List<Observer<T>> list, final T event) {
        final List<Observer<T>> copy;
        synchronized (list) {
            copy = new ArrayList<>(list);
        }
        onMain(() -> {
            for (Observer<T> o : copy) {
                o.onEvent(event);
            }
        });
    }

    public static <T> Result<T> success(T value) {
        return new Result<>(200, value, null);
    }

    public static <T> Result<T> failure(int code) {
        return new Result<>(code, null, null);
    }

    /** A finished call: hands its outcome to the callback once one is set. */
    public static final class Result<T> implements AbortableFuture<T> {
        public final int code;
        public final T value;
        public final Throwable exception;

        public Result(int code, T value, Throwable exception) {
            this.code = code;
            this.value = value;
            this.exception = exception;
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            onMain(() -> {
                if (exception != null) {
                    callback.onException(exception);
                } else if (code == 200) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(code);
                }
            });
        }

        @Override
        public boolean abort() {
            // Abort never cancels anything here and always reports false, whereas in the NIM SDK
            // abort stops the request that is still pending.
            return false;
        }
    }
}
