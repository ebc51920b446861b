/*
 * Declares Retrofit HTTP endpoints under the qrc and acp paths. Each method returns an RxJava
 * Observable that emits a BaseHttpResult wrapping the response data. That data is a String for
 * most calls, and otherwise a TransactionInfo, a list of coupon or card beans, or a PageResult for
 * order queries. POST calls send their map as a JSON body, while GET calls spread the map's
 * entries into query parameters.
 */
package app.api.service;

import pay.bean.CouponBean;
import pay.bean.PageResult;
import pay.bean.PayCardBean;
import pay.bean.TransactionInfo;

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
 * Paths are relative, so they resolve against the base URL of whichever Retrofit instance creates
 * this interface. Every GET declares Cache-Control: no-store, so HTTP caches must not keep order,
 * coupon, token, card or bind responses. Map value types differ by call: the password, order-info,
 * token and bind calls take String values only, and the rest accept Object values. queryBillList
 * returns whole PageResult pages, while queryBillDetail returns a single nested
 * PageResult.OrderRecord.
 */
public interface QrcApi {

    /**
     * 添加二维码
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("qrc/add")
    Observable<BaseHttpResult<String>> setPayPwd(@Body Map<String, String> map);


    /**
     * 修改二维码密码
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("qrc/updatePwd")
    Observable<BaseHttpResult<String>> resetPayPwd(@Body Map<String, String> map);




    /**
     * 校验二维码密码
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("qrc/checkPwd")
    Observable<BaseHttpResult<String>> checkPassword(@Body Map<String, String> map);

    /**
     * 二维码申请
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("qrc/applyQrNo")
    Observable<BaseHttpResult<String>> applyQrNo(@Body Map<String, Object> map);


    /**
     * 二维码付款
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("qrc/payment")
    Observable<BaseHttpResult<String>> payment(@Body Map<String, Object> map);


    /**
     * 增加金额
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("qrc/plusMoney")
    Observable<BaseHttpResult<String>> plusMoney(@Body Map<String, Object> map);


    /**
     * 获取订单信息
     */
    @GET("qrc/getOrderInfo")
    @Headers("Cache-Control: no-store")
    Observable<BaseHttpResult<TransactionInfo>> getOrderInfo(@QueryMap Map<String, String> map);

    /**
     * 获取优惠券列表
     */
    @GET("acp/couponList")
    @Headers("Cache-Control: no-store")
    Observable<BaseHttpResult<List<CouponBean>>> getCouponList(@QueryMap Map<String, Object> map);

    /**
     * 删除授权token
     */
    @GET("acp/deleteToken")
    @Headers("Cache-Control: no-store")
    Observable<BaseHttpResult<String>> deleteToken(@QueryMap Map<String, String> map);

    /**
     * 卡券包列表
     */
    @GET("acp/appList")
    @Headers("Cache-Control: no-store")
    Observable<BaseHttpResult<List<PayCardBean>>> getAppList(@QueryMap Map<String, Object> map);

    /**
     * 获取订单列表
     */
    @GET("qrc/orderList")
    @Headers("Cache-Control: no-store")
    Observable<BaseHttpResult<PageResult>> queryBillList(@QueryMap Map<String, Object> map);



    /**
     * 绑定
     */
    @GET("acp/bind")
    @Headers("Cache-Control: no-store")
    Observable<BaseHttpResult<String>> bindAccount(@QueryMap Map<String, String> map);


    /**
     * 获取订单详情
     */
    @GET("qrc/getOrderInfoDetail")
    @Headers("Cache-Control: no-store")
    Observable<BaseHttpResult<PageResult.OrderRecord>> queryBillDetail(@QueryMap Map<String, Object> map);
}
