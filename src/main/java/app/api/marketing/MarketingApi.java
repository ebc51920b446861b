/*
 * Declares the marketing HTTP endpoints as a Retrofit interface: service-account lists and
 * details, collected materials, coupon activities, clock-in records, wheel rewards and points.
 * Retrofit generates the implementation and resolves each relative path against its base URL. Each
 * method returns an RxJava Observable, so an RxJava call adapter must be registered. Each POST
 * hands its map to the Retrofit instance's converter as the request body. Each response payload
 * arrives wrapped in BaseHttpResult with the type given in the method signature.
 */
package app.api.marketing;

import app.user.model.ActivityInfo2;
import app.ui.bean.CheckInInfo;
import app.ui.bean.PagedList;
import app.ui.bean.RewardRecord;

import com.evlevik.xgh.home.bean.ServiceNoFlowVo;
import com.evlevik.xgh.official.bean.OfficialDetailsBean;
import com.evlevik.xgh.official.bean.OfficialMatrixAreaVo;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MarketingApi {
    /**
     * The Map<String, Object> body lets callers choose any keys and value types; the interface
     * itself requires no particular key.
     */
    @POST("serviceNo/getServiceNoMatrix")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<List<ServiceNoFlowVo>>> getServiceNoMatrix(@Body Map<String, Object> rs);

    @POST("userCollectMater/selectUserCollect")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<List<ServiceNoFlowVo>>> selectUserCollect(@Body Map<String, Object> rs);

    @POST("serviceNo/getServiceNoMatrixArea")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<List<OfficialMatrixAreaVo>>> getServiceNoMatrixArea(@Body Map<String, Object> rs);

    @POST("laborMaterial/selectServiceMaters")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<List<ServiceNoFlowVo>>> selectServiceMaters(@Body Map<String, Object> rs);

    @POST("userCollectMater/batchRemoveByType")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<String>> batchRemoveByType(@Body Map<String, Object> rs);

    @POST("serviceNo/getServiceNoByMark")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<List<ServiceNoFlowVo>>> getServiceNoByMark(@Body Map<String, Object> rs);

    /**
     * Unlike most endpoints here, the body is Map<String, String>, so numeric or boolean
     * parameters must be turned into strings before the call; earnPoint, getServiceNoDetails and
     * praiseMaterial follow the same rule.
     */
    @POST("serviceNo/focusServiceNo")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<String>> focusServiceNo(@Body Map<String, String> rs);

    @POST("serviceNo/getUserServiceNo")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<List<ServiceNoFlowVo>>> getUserServiceNo(@Body Map<String, Object> rs);

    @POST("unionpaycuoponactivity/unionpayCuoponActivity/getApplyCouponList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<List<ActivityInfo2>>> getApplyCouponList(@Body Map<String, Object> rs);

    /**
     * Sends no parameters and no body; the no-store Cache-Control header tells HTTP caches not to
     * store this request or its response.
     */
    @GET("restClock/clockRecord/queryLatest")
    @Headers("Cache-Control: no-store")
    Observable<BaseHttpResult<CheckInInfo>> queryLatestClockRecord();

    /**
     * Also takes no arguments, so no page number or size is sent, and the PagedList holds whatever
     * paging the server returns.
     */
    @GET("clock/clockRecord/listByuserId")
    @Headers("Cache-Control: no-store")
    Observable<BaseHttpResult<PagedList>> listClockRecordByUserId();


    /**
     * Returns a typed RewardRecord payload, while award and the other action endpoints return only
     * a String payload.
     */
    @POST("clock/clockRecord/bigWheel")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<RewardRecord>> bigWheel(@Body Map<String, Object> rs);

    @POST("clock/clockRecord/award")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<String>> award(@Body Map<String, Object> rs);

    @POST("unionpaycuoponactivity/unionpayCuoponActivity/deleteActivity")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<String>> deleteActivity(@Body Map<String, Object> rs);

    @POST("userPointMater/point")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<String>> earnPoint(@Body Map<String, String> rs);

    @POST("serviceNo/getServiceNoDetails")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<OfficialDetailsBean>> getServiceNoDetails(@Body Map<String, String> rs);

    @POST("serviceNo/getServiceNoFlowList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<List<ServiceNoFlowVo>>> getServiceNoFlowList(@Body Map<String, Object> rs);

    @POST("laborMaterial/praiseMaterial")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<String>> praiseMaterial(@Body Map<String, String> rs);

}
