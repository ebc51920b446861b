/*
 * Provides ObservableTransformers for compose. Each one subscribes the upstream on a background
 * scheduler and delivers results on the Android main thread. They differ only in the scheduler
 * used for the work.
 */
package app.home.cache;

import com.dalvetro.common.http.RequestManager;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SchedulerTransformers {
    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        // Work runs on io and results are delivered on the main thread.
        return upstream -> upstream.subscribeOn(
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> requestToMainTransformer() {
        // Runs the work on RequestManager's request thread pool, the same pool MemberCheckUtil
        // passes to subscribeOn. The pool is looked up each time the transformer is applied.
        return upstream -> upstream.subscribeOn(
                Schedulers.from(
                        RequestManager.getInstance().getRequestThreadPool()
                ))
                .observeOn(AndroidSchedulers.mainThread());
    }

}
