/*
 * Drives the home screen's view from a network request that is backed by a local cache.
 * loadCachedData reads the stored home data on the request thread pool and posts it to handler,
 * which shows it if present and then calls loadHomeData. loadHomeData fetches fresh data, writes
 * each non-null result back to the cache under "home_api_data", and falls back to that cache when
 * the request fails. loadGoodSellers and followService send their own requests. Every callback
 * checks that a view is still attached before it touches the view, and detachView cancels the
 * home-data request by its tag.
 */
package app.home.presenter;

import android.os.Handler;
import android.os.Message;

import app.constants.AppConstants;
import app.network.api.HomeApi;
import app.network.api.HomeContract;
import app.home.cache.HomeCache;
import app.cache.location.LocationInfo;

import com.alibaba.fastjson.TypeReference;
import com.evlevik.xgh.home.bean.HomeDataBean;
import com.evlevik.xgh.home.bean.ServiceNoFlowVo;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends HomeContract.HomePresenterBase {
    public static final String TAG = "HomeFragmentPresenter";
    public boolean firstLoad = true;

    // Shows cached data (if any) on the main thread, then requests fresh data
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (null == view) {
                return;
            }

            if (null != msg.obj) {
                HomeDataBean dataBean = (HomeDataBean) msg.obj;
                if (null != dataBean) {
                    view.showEmpty();
                    // true marks this as cached data, while showData in loadHomeData passes false.
                    view.showHomeData(dataBean, true);
                    LogUtil.d(TAG, "handler -> 加载缓存数据");
                }
            }

            loadHomeData();
        }
    };

    /**
     * Uses NET_BUYER_TAG, the tag that loadHomeData's observer registers. loadGoodSellers and
     * followService use other tags, so their requests are not named here.
     */
    public void cancelRequests() {
        RequestManager.getInstance().cancelRequest(AppConstants.ApiAction.NET_BUYER_TAG.value);
    }

    public void loadHomeData() {
        HomeApi requestService = RequestManager.getInstance().createRequestService(HomeApi.class);
        requestService.fetchHomePageData()
                .doAfterNext(new Consumer<BaseHttpResult<HomeDataBean>>() {
                    @Override
                    public void accept(BaseHttpResult<HomeDataBean> baseHttpResult) throws Exception {
                        // Keep the latest network result as cache for the next start
                        if (null != baseHttpResult && null != baseHttpResult.getResult()) {
                            HomeCache.cacheObject("home_api_data", baseHttpResult.getResult());

                            LogUtil.d(TAG, "getHomeBuyerHeaderInfo -> accept -> 保存网络数据");
                        }
                    }
                })
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<HomeDataBean>(AppConstants.ApiAction.NET_BUYER_TAG.value) {

                    private void showData(HomeDataBean dataBean) {
                        if (null == view) {
                            return;
                        }

                        // A null body leaves the view in its loading state instead of showing
                        // empty data.
                        if (null == dataBean) {
                            view.showLoading();
                        } else {
                            // showEmpty runs before showHomeData, here and in the handler path
                            // alike.
                            view.showEmpty();
                            view.showHomeData(dataBean, false);
                        }
                    }

                    @Override
                    public void onSuccess(final HomeDataBean dataBean) {
                        if (null == view) {
                            return;
                        }

                        showData(dataBean);
                        LogUtil.d(TAG, "getHomeBuyerHeaderInfo -> showData -> 显示网络数据");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);

                        if (null == view) {
                            return;
                        }

                        // Falls back to the copy that doAfterNext saved from an earlier success.
                        // With no such copy, the view shows loading.
                        HomeDataBean cachedBean = HomeCache.readObject("home_api_data", new TypeReference<HomeDataBean>() {});
                        if (null == cachedBean) {
                            view.showLoading();
                        } else {
                            showData(cachedBean);
                            LogUtil.d(TAG, "getHomeBuyerHeaderInfo -> showData -> 显示缓存数据");
                        }
                    }
                });
    }

    /**
     * Entry point for a full load: the cache is read off the calling thread, and the handler then
     * starts loadHomeData itself.
     */
    public void loadCachedData() {
        RequestManager.getInstance().getRequestThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                HomeDataBean dataBean = HomeCache.readObject("home_api_data", new TypeReference<HomeDataBean>() {});
                if (null != dataBean) {
                    msg.obj = dataBean;
                }
                // The message is sent even when nothing was cached, because its arrival is what
                // starts the network request.
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void attachView(HomeContract.HomeView view) {
        super.attachView(view);
    }

    /**
     * Only the home-data request is cancelled. The other requests are left to complete, and their
     * callbacks return early if view is null.
     */
    @Override
    public void detachView() {
        super.detachView();

        cancelRequests();
    }


    /**
     * isRefresh is passed through on success, while a failure always reports a null list with
     * isRefresh false.
     */
    public void loadGoodSellers(final boolean isRefresh, long pageNo, LocationInfo locationInfo) {

        Map<String, Object> param = new HashMap<>();
        param.put("pageNo", pageNo);
        // Page size is fixed at three, so pageNo counts pages of three items.
        param.put("pageSize", 3);
        HomeApi requestService = RequestManager.getInstance().createRequestService(HomeApi.class);
        requestService.fetchServiceNoMsgFlow(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<ServiceNoFlowVo>>(AppConstants.ApiAction.NET_GOOD_SELLER_TAG.value) {
                    @Override
                    public void onSuccess(List<ServiceNoFlowVo> serviceNoFlowVos) {
                        if (null == view) {
                            return;
                        }
                        view.showFlowList(serviceNoFlowVos, isRefresh);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);

                        if (null == view) {
                            return;
                        }

                        view.showFlowList(null, false);
                    }
                });
    }


    /**
     * On success, the caller's code and serviceNoId go back to the view through showError. A
     * failure reaches only the base observer and produces no view call.
     */
    public void followService(final String serviceNoId, final int code) {

        Map<String, String> param = new HashMap<>();
        param.put("serviceNoId", serviceNoId);
        HomeApi requestService = RequestManager.getInstance().createRequestService(HomeApi.class);
        requestService.focusServiceNo(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.ApiAction.SERVICE_FOLLOW.value) {
                    @Override
                    public void onSuccess(String s) {
                        if (null == view) {
                            return;
                        }

                        view.showError(code, serviceNoId);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }
                });
    }


}
