/*
 * Holds process-wide HTTP request state: a map of in-flight Rx disposables keyed by URL, a
 * 20-thread executor, one lazily built Retrofit, and a cache of created service proxies keyed by
 * class name. init must run before addRequest, the cancel methods or createRequestService, because
 * it creates both maps. setRequestImpl must come before the first retrofit() call, which reads the
 * default base URL from it. A service class that declares a public static BASE_URL gets its own
 * Retrofit; any other service shares the default one.
 */
package com.dalvetro.common.http;

import android.content.Context;

import com.dalvetro.common.http.retrofit.RetrofitSingleton;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Retrofit;

public class RequestManager {

    public static RequestManager sInstance;
    public final ExecutorService executor;
    public Map<String, Disposable> maps;
    public Retrofit retrofit = null;
    public RequestInterface requestImpl;
    public Map<String, Object> mServiceMaps;
    public Context mContext;

    public RequestManager() {
        executor = Executors.newFixedThreadPool(20);
    }

    /**
     * Lazily creates the single instance; the class lock is taken only while the instance is still
     * null.
     */
    public static RequestManager getInstance() {
        if (null == sInstance) {
            synchronized (RequestManager.class) {
                if (null == sInstance) {
                    sInstance = new RequestManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        mContext = context;
        // Calling init again keeps the existing maps, so registered requests and cached services
        // survive; only the context is replaced.
        if (null == maps) {
            maps = new HashMap<>();
        }

        if (null == mServiceMaps) {
            mServiceMaps = new HashMap<>();
        }

        /** 初始化Retrofit  */
        RetrofitSingleton.getInstance().init(context);
    }

    /**
     * 添加请求
     *
     * @param url
     * @param observableCall
     */
    public void addRequest(String url, Disposable observableCall) {
        // A null url is ignored, and a second call with the same url replaces the stored
        // disposable without disposing the earlier one.
        if (null != url) {
            maps.put(url, observableCall);
        }
    }

    /**
     * 移除全部请求
     */
    public void cancelAllRequest() {
        if (maps.isEmpty()) {
            return;
        }
        // Entries are removed through the iterator, which lets the map shrink during the loop;
        // dispose is called on every entry, even one already disposed.
        Iterator<Map.Entry<String, Disposable>> iterator = maps.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Disposable> entry = iterator.next();
            Disposable call = entry.getValue();
            call.dispose();
            iterator.remove();
        }
    }

    /**
     * 移除请求
     *
     * @param url
     */
    public void cancelRequest(String url) {
        if (null != url) {
            if (maps.isEmpty()) {
                return;
            }
            Disposable call = maps.get(url);
            if (null == call) {
                return;
            }
            // The entry is dropped from the map even when it was already disposed.
            if (!call.isDisposed()) {
                call.dispose();
            }
            maps.remove(url);
        }
    }

    /**
     * rx请求的列队
     * @return
     */
    public Map<String, Disposable> getMaps() {
        return maps;
    }

    public RequestManager setRequestImpl(RequestInterface requestImpl) {
        this.requestImpl = requestImpl;
        return this;
    }

    public RequestInterface getRequestImpl() {
        return requestImpl;
    }

    public Context getConext() {
        return mContext;
    }


    /**
     * Synchronized so that concurrent first calls build only one Retrofit; later calls return the
     * cached instance even if the default base URL has changed since.
     */
    public synchronized Retrofit retrofit() {
        /** 实现主要目的是为了保证在高并发情况下retrofit还是一个单例**/
        if (retrofit == null) {
            String baseUrl = requestImpl.getDefaultBaseUrl();
            retrofit = RetrofitSingleton.getInstance().getRetrofitBuilder().baseUrl(baseUrl).build();
            LogUtil.d("cute boy, baseUrl: " + baseUrl + "retrofit: " + retrofit);
        }
        return retrofit;
    }

    public ExecutorService getRequestThreadPool() {
        return executor;
    }

    public <S> S createRequestService(Class<S> serviceClass) {
        String clsPath = serviceClass.getName();
        // A cached proxy is returned by class name, so repeat calls skip reflection and Retrofit
        // creation.
        if(!mServiceMaps.isEmpty()){
            Object obj = mServiceMaps.get(clsPath);
            if (obj != null) {
                return (S) obj;
            }
        }

        String baseUrl = "";
        try {
            // Reads a public static BASE_URL field; the target argument is ignored for a static
            // field. If the field is absent or inaccessible, baseUrl stays empty.
            baseUrl = (String) serviceClass.getField("BASE_URL").get(serviceClass);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
        // For example, a service with BASE_URL set gets a fresh Retrofit from newBuilder with that
        // URL, while one without it reuses the shared instance, building it through retrofit() on
        // first use.
        Retrofit tmpRetrofit = StringUtil.isEmpty(baseUrl) ? (retrofit == null ? retrofit() : retrofit) : RetrofitSingleton.getInstance().newBuilder().baseUrl(baseUrl).build();
        LogUtil.d("===================tmpRetrofit: " + tmpRetrofit+", retrofit: "+retrofit);
        S retServ = tmpRetrofit.create(serviceClass);
        mServiceMaps.put(clsPath, retServ);
        return retServ;
    }

    /**
     * Dropping the cached proxy makes the next createRequestService build it again and reread
     * BASE_URL.
     */
    public void removeServices(Class serviceClass){
        String clsPath = serviceClass.getName();
        if(mServiceMaps!=null)
            mServiceMaps.remove(clsPath);
    }
}
