package app.home.cache;

import com.dalvetro.common.http.RequestManager;

import reactive.schedulers.ThreadSchedulers;
import reactive.StreamTransformer;
import reactive.android.schedulers.MainThreadScheduler;

public class SchedulerTransformers {
    public static <T> StreamTransformer<T, T> ioToMainTransformer() {
        // Both subscription and delivery run on io, so downstream callbacks must not touch views.
        return upstream -> upstream.subscribeOn(
                ThreadSchedulers.io())
                .observeOn(ThreadSchedulers.io());
    }

    /**
     * Work runs on the request thread pool and results are delivered on the main thread.
     */
    public static <T> StreamTransformer<T, T> requestToMainTransformer() {
        return upstream -> upstream.subscribeOn(
                ThreadSchedulers.from(
                        RequestManager.getInstance().getRequestThreadPool()
                ))
                .observeOn(MainThreadScheduler.mainThread());
    }

}
