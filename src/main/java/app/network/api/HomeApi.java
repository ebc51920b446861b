/*
 * Declares the home-page HTTP endpoints as a Retrofit interface; Retrofit builds the
 * implementation and resolves each relative path against its configured base URL. Every call
 * returns an RxJava Observable of BaseHttpResult, and no request is sent until it is subscribed.
 * GETs carrying "Cache-Control: no-store" ask that responses not be stored, while
 * fetchActiveConfig and fetchServiceHall send no such header. POST methods send their Map body as
 * JSON, matching the declared content type, and QueryMap methods append each entry as a query
 * parameter.
 */
package app.network.api;

import com.evlevik.xgh.home.bean.AllServiceDataBean;
import com.evlevik.xgh.home.bean.HomeDataBean;
import com.evlevik.xgh.home.bean.HomeFunctionBean;
import com.evlevik.xgh.home.bean.HomeWaterfallListBean;
import com.evlevik.xgh.home.bean.ServiceConfigBean;
import com.evlevik.xgh.home.bean.ServiceDataBean;
import com.evlevik.xgh.home.bean.ServiceNoFlowVo;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 首页接口
 */
public interface HomeApi {
    /**
     * 获取首页bag信息
     */
    @GET("activitydeploy/activityDeploy/getHomePage")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<HomeDataBean>> fetchHomePage();

    /**
     * 获取服务号首页消息流
     */
    @POST("serviceNo/getServiceNoMsgFlow")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<List<ServiceNoFlowVo>>> fetchServiceNoMsgFlow(@Body Map<String, Object> body);

    /**
     * 首页服务号关注/取消关注
     */
    @POST("serviceNo/focusServiceNo")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<String>> focusServiceNo(@Body Map<String, String> body);

    /**
     * Returns the same HomeDataBean type as fetchHomePage, but from a different path, and is also
     * marked no-store.
     */
    @GET("activitydeploy/activityDeploy/homePage")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<HomeDataBean>> fetchHomePageData();
    /**
     *	HomePage getService()
     */
    @GET("activitydeploy/activityDeploy/getServiceVo")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<ServiceDataBean>> fetchServiceVo();


    /**
     * 首页获取配置
     */
    @GET("activitydeploy/activityDeploy/getActiveConfig")
    Observable<BaseHttpResult<ServiceConfigBean>> fetchActiveConfig(@QueryMap Map<String, String> queryMap);

    /**
     * 首页  弹窗获取
     */
    @GET("activitydeploy/activityDeploy/getActivityDeployPopupList")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<HomeFunctionBean>> fetchPopupList();

    /**
     * 获取标题数据
     *
     */
    @GET("activitydeploy/activityDeploy/waterfallTitle")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<HomeWaterfallListBean>> fetchWaterfallTitle(@QueryMap Map<String, Object> params);
    /**
     * 服务大厅
     */
    @GET("activitydeploy/activityDeploy/getServiceHall")
    Observable<BaseHttpResult<AllServiceDataBean>> fetchServiceHall();
}
