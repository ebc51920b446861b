/*
 * Declares the app's HTTP endpoints as a Retrofit interface, covering uploads, account and admin
 * events, coupon activities, feedback, dictionaries, face and identity checks, and the version
 * check. Retrofit generates the implementation at runtime. Each call returns an RxJava Observable
 * that sends its request when subscribed and emits the decoded body. POST endpoints take a Map
 * serialized as a JSON body, GET endpoints take a QueryMap, and most responses are wrapped in
 * BaseHttpResult. Relative paths resolve against the base URL given to the Retrofit builder.
 */
package com.evlevik.xgh.common.http;

import app.user.model.ActivityInfo2;
import app.user.model.DepartmentPage;
import app.user.model.OptionItem;
import app.user.model.OrderInfo;
import app.user.model.Pagination;
import app.user.model.RecordPage;
import app.user.model.UserProfile;
import pay.bean.ActivityDetailBean;
import pay.bean.CouponListBean;
import pay.bean.FeedbackBean;
import pay.bean.NoticeBean;
import app.points.ContactInfo;

import com.evlevik.xgh.common.bean.AppVersionEntity;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.http.retrofit.base.BaseHttpResultEx;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * GET queries send Cache-Control: no-store and turn each QueryMap entry into a query parameter;
 * Retrofit rejects a null map, key or value with IllegalArgumentException. A parameter fixed in
 * the path is added to the map entries rather than replaced by them, so getChangeMemberList with a
 * map holding type=5 sends both type=3 and type=5. queryUserActivityInfo and
 * queryUserActivityInfo1 call the same path and differ only in the type the data is decoded into.
 */
public interface CommonApiService {
    @Multipart
    @POST("sys/common/upload")
    Observable<String> UploadImg(@Part MultipartBody.Part file);

    /**
     * Same contract as UploadImg, posted to another path. A non-2xx response reaches the
     * subscriber as an error through onError, because the declared type is the body itself rather
     * than a Response wrapper.
     */
    @Multipart
    @POST("sys/common/uploadFile")
    Observable<String> uploadFile(@Part MultipartBody.Part file);

    /**
     * Each list element becomes its own part of one multipart request, in list order. An empty
     * list leaves no parts, and OkHttp's multipart builder rejects that when the request is built.
     */
    @Multipart
    @POST("sys/common/uploadFiles")
    Observable<String> uploadFiles(@Part List<MultipartBody.Part> files);

    /**
     * Multi-image variant of uploadFiles, with the same list handling and a raw String result.
     */
    @Multipart
    @POST("sys/common/uploadImgs")
    Observable<String> UploadImgs(@Part List<MultipartBody.Part> files);

    @GET("https://v.juhe.cn/toutiao/index?type=&page=&page_size=&key=YOUR_JUHE_API_KEY")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResultEx<String>> GetToutiao();


    /**
     * 查询用户是否已申请管理员
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("sysUserBusinessEvent/getUserIsApplyAdmin")
    Observable<BaseHttpResult<String>> getUnionStates();

    /**
     * The registered converter turns the map into a JSON object, each key becoming a property, and
     * the Content-type header tells the server the body is JSON. Every POST below that takes
     * parameters uses the same Map<String, Object> body shape; the POSTs without parameters send
     * an empty body.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("app/applet/idCardVerify")
    Observable<BaseHttpResult<String>> idCardVerify(@Body Map<String, Object> params);
    /**
     * 查询RSA密钥
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("unionpaycuoponactivity/bankSet/queryRSAKey")
    Observable<BaseHttpResult<String>> queryRSAKey(@Body Map<String, Object> params);

    /**
     * 申请发放设置
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("unionpaycuoponactivity/unionpayCuoponActivity/saveBankReturn")
    Observable<BaseHttpResult<String>> saveBankReturn(@Body Map<String, Object> params);

    /**
     * 获取证书文件地址
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("sysUserBusinessEvent/getCertFileUrl")
    Observable<BaseHttpResult<String>> getUnionUrl();

    /**
     * 查询变更成员列表(type=3)
     */
    @GET("sysUserBusinessEvent/getChangeMemberList?type=3")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<Pagination>> getChangeMemberList(@QueryMap Map<String, Object> params);

    /**
     * 申请管理员
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("sysUserBusinessEvent/userApplyAdmin")
    Observable<BaseHttpResult<String>> applyAdmin(@Body Map<String, Object> params);

    /**
     * 查询分中心或联盟地区列表 type:1分中心 2联盟 3管理
     */
    @GET("sysUserBusinessEvent/queryDepartIAdmin")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<DepartmentPage>> getUnionList(@QueryMap Map<String, Object> params);

    /**
     * 保存返还设置
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("unionpaycuoponactivity/bankReturn/add")
    Observable<BaseHttpResult<String>> saveReturn(@Body Map<String, Object> params);

    /**
     * 保存活动返还设置
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("unionpaycuoponactivity/unionpayCuoponActivity/saveActivityReturns")
    Observable<BaseHttpResult<String>> saveActivityReturns(@Body Map<String, Object> params);

    /**
     * 查询优惠券活动列表
     */
    @GET("acp/couponListNew")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<CouponListBean>> getCouponList(@QueryMap Map<String, Object> params);

    /**
     * 查询活动详情
     */
    @GET("unionpaycuoponactivity/unionpayCuoponActivity/queryActivityInfo")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<ActivityDetailBean>> queryActivityInfo(@QueryMap Map<String, Object> params);

    /**
     * 查询使用规则
     */
    @GET("unionpayAPP/jersey/queryUseRules")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<List<NoticeBean>>> queryUseRules(@QueryMap Map<String, Object> params);

    /**
     * 获取反馈列表
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("opinionFeedback/appGetFeedbackArr")
    Observable<BaseHttpResult<List<FeedbackBean>>> getFeedBackList(@Body Map<String, Object> params);

    /**
     * 提交意见反馈
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("opinionFeedback/appFeedback")
    Observable<BaseHttpResult<String>> appFeedback(@Body Map<String, Object> params);


    /**
     * 按条件查询联盟用户
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("sysUserBusinessEvent/searchUnionUserOnParams")
    Observable<BaseHttpResult<List<UserProfile>>> changeAdminList(@Body Map<String, Object> params);

    /**
     * 设置管理员
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("sysUserBusinessEvent/userSetAdmin")
    Observable<BaseHttpResult<String>> changeAdmin(@Body Map<String, Object> params);

    /**
     * 申请管理员审批
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("sysUserBusinessEvent/auditEvent")
    Observable<BaseHttpResult<String>> doVerify(@Body Map<String, Object> params);

    /**
     * 查询联盟部门管理员信息
     */
    @GET("sys/sysDepart/queryUnionDepartAdmin")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<ContactInfo>> queryUnionInfo();

    /******
     * 添加
     */
    @GET("unionpayAPP/jersey/add")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<String>> addPay(@QueryMap Map<String, Object> params);

    /******
     * 查询银行返还列表
     */
    @GET("unionpaycuoponactivity/bankReturn/list")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<RecordPage>> getBankReturn(@QueryMap Map<String, Object> params);

    /**
     * 查询活动码
     */
    @GET("unionpaycuoponactivity/unionpayCuoponActivity/activityMasCode")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<String>> activityMasCode();

    /**
     * 申请优惠券
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("unionpaycuoponactivity/unionpayCuoponActivity/applyCoupon")
    Observable<BaseHttpResult<String>> applyCoupon(@Body Map<String, Object> params);

    /**
     * 查询我的 申请的 活动 或者优惠劵
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("unionpaycuoponactivity/unionpayCuoponActivity/getApplyCoupon")
    Observable<BaseHttpResult<ActivityInfo2>> getApplyCoupon(@Body Map<String, Object> params);

    /**
     * 分页查询活动
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("unionpaycuoponactivity/unionpayCuoponActivity/getAppActivityPage")
    Observable<BaseHttpResult<ActivityInfo2>> getAppActivityPage(@Body Map<String, Object> params);

    /**
     * 查询用户活动信息
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("unionpaycuoponactivity/unionpayCuoponActivity/queryUserActivityInfo")
    Observable<BaseHttpResult<List<ActivityDetailBean>>> queryUserActivityInfo();

    /**
     * 查询用户活动信息（原始字符串结果）
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("unionpaycuoponactivity/unionpayCuoponActivity/queryUserActivityInfo")
    Observable<BaseHttpResult<String>> queryUserActivityInfo1();

    /**
     * 查询用户活动信息（新）
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("unionpaycuoponactivity/unionpayCuoponActivity/queryUserActivityInfoNew")
    Observable<BaseHttpResult<List<ActivityDetailBean>>> queryUserActivityInfoNew(@Body Map<String, Object> params);

    /**
     * 查询平台字典项
     */
    @GET("sys/dict/getDictItems/platform")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<List<OptionItem>>> queryPlatform();

    /**
     * 查询券字典项
     */
    @GET("sys/dict/getDictItems/voucher")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<List<OptionItem>>> queryVoucher();

    /**
     * 人证比对
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("facediscern/FaceDiscern/memberVerify")
    Observable<BaseHttpResult<String>> memberVerify(@Body Map<String, Object> params);

    /**
     * 人证比对
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("unionFace/userVerify")
    Observable<BaseHttpResult<String>> newMemberVerify(@Body Map<String, Object> params);

    /**
     * 工会人证比对
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("unionFace/idPhotoCompare")
    Observable<BaseHttpResult<String>> idPhotoCompare(@Body Map<String, Object> params);

    /**
     * 获取appVersion,是否有升级版本 判断依据：从远程获取当前最新版本，与本地已安装版本确定是否有升级版本
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("appVersion/isNewUpgrade")
    Observable<BaseHttpResult<AppVersionEntity>> getAppVersion(@Body Map<String, Object> params);

    /**
     * 创建人脸模型
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("facediscern/FaceDiscern/createFaceModel")
    Observable<BaseHttpResult<String>> createFaceModel(@Body Map<String, Object> params);

    /**
     * 上传工会证书文件
     */
    @Multipart
    @POST("sys/common/uploadCertFile")
    Observable<String> UploadUnionFile(@Part MultipartBody.Part file);

    /**
     * 实名认证（身份证号与姓名）
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("sys/user/certifiedMemberByIdCardAndName")
    Observable<BaseHttpResult<String>> vipVerify(@Body Map<String, Object> params);

    /**
     * 申请人脸识别SDK订单号
     */
    @GET("unionFace/applyFacesdkOrderid")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<OrderInfo>> applyFacesdkOrderid();

}
