/*
 * Declares the Retrofit endpoints for accounts, passwords, phone binding, third-party accounts,
 * membership and messaging. Each method returns an RxJava Observable of a BaseHttpResult that
 * wraps the typed payload, and no request is sent until something subscribes. Paths are relative
 * to the base URL of whichever Retrofit instance builds the service. Every POST declares a JSON
 * content type and either sends no body or sends a Map that the converter serializes as the @Body.
 * The three GET methods send Cache-Control: no-store and pass their only argument, where they have
 * one, as a query parameter.
 */
package app.login.api;

import pay.bean.WechatInfo;

import com.evlevik.xgh.login.bean.LoginUserBean;
import com.evlevik.xgh.login.bean.UnionInfoBean;
import com.evlevik.xgh.login.bean.UserBean;
import com.evlevik.xgh.login.bean.VipCertBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Map bodies give callers no compile-time check on field names, so the keys put into each map must
 * match what the endpoint reads.
 */
public interface UserApi {

    /**
     * Posted with no body, and the third-party account status comes back as WechatInfo.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "thirdPartyAccount/status")
    Observable<BaseHttpResult<WechatInfo>> getThirdPartyStatus();

    //校验支付密码
    @GET("sys/updateCheckPayPwd")
    @Headers("Cache-Control: no-store")
    Observable<BaseHttpResult<String>> verifyPayPassword(@Query("checkPayPwd") int checkPayPwd);

    //更新密码
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "sys/updatePassword")
    Observable<BaseHttpResult<String>> updatePassword(@Body Map<String, String> body);

    // 获取会员卡信息
    @GET("sys/user/getUserMemberCard")
    @Headers("Cache-Control: no-store")
    Observable<BaseHttpResult<UnionInfoBean>> getMemberCard();

    // 验证手机验证码
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "sys/checkPhoneCode")
    Observable<BaseHttpResult<String>> checkPhoneCode(@Body Map<String, String> body);

    //退出
    @GET("sys/logout")
    @Headers("Cache-Control: no-store")
    Observable<BaseHttpResult<String>> logout();

    //编辑用户信息
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "sys/user/editUser")
    Observable<BaseHttpResult<String>> editUser(@Body Map<String, String> body);

    //退出登陆
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "sys/user/userLogout")
    Observable<BaseHttpResult<String>> logoutUser();

    //上传文件
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "sys/common/upload")
    Observable<BaseHttpResult<String>> uploadFile(@Body Map<String, String> body);

    //获取用户信息
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "sys/getUserInfo")
    Observable<BaseHttpResult<UserBean>> getUserInfo();

    //解除第三方账号绑定
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "thirdPartyAccount/unbind")
    Observable<BaseHttpResult<String>> unbindThirdParty(@Body Map<String, Object> body);

    //获取域名
    @POST("appVersion/getDomainName")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<BaseHttpResult<String>> getDomainName();

    //获取用户信息
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "sys/getUserInfoByUserName")
    Observable<BaseHttpResult<UserBean>> getUserInfoByUserName(@Body Map<String, String> body);

    //劳务登录
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "sys/laborLogin")
    Observable<BaseHttpResult<LoginUserBean>> laborLogin(@Body Map<String, String> body);

    /**
     * Posts the caller's map to check member information and returns a VipCertBean. As with the
     * other String maps, every value sent is a string.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "message/masMessage/checkMemberInfo")
    Observable<BaseHttpResult<VipCertBean>> checkVipCert(@Body Map<String, String> body);

    /**
     * Uses the v2 path of the same message service as checkVipCert, and its payload is a plain
     * String.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "message/masMessage/sendMas/v2")
    Observable<BaseHttpResult<String>> sendMessage(@Body Map<String, String> body);

    //绑定第三方账号
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "thirdPartyAccount/bind")
    Observable<BaseHttpResult<String>> bindThirdParty(@Body Map<String, Object> body);

    //更新手机号
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "sys/updatePhone")
    Observable<BaseHttpResult<String>> updatePhone(@Body Map<String, String> body);

    /**
     * Takes Object values, as bindThirdParty and unbindThirdParty do, so non-string values can be
     * placed in the JSON body.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "groupchat/groupChat/reportInfo")
    Observable<BaseHttpResult<String>> reportGroupInfo(@Body Map<String, Object> param);

    //活体认证后的用户信息
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "sys/user/getLivingUser")
    Observable<BaseHttpResult<UserBean>> getLivingUser();

    //获取绑定手机验证码
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "sys/user/getBindMobileCode")
    Observable<BaseHttpResult<String>> getBindMobileCode(@Body Map<String, String> body);

    //校验绑定手机验证码
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "sys/user/checkBindMobileCode")
    Observable<BaseHttpResult<String>> checkBindMobileCode(@Body Map<String, String> body);

    //重置登录密码
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "sys/user/resetPassword")
    Observable<BaseHttpResult<String>> resetPassword(@Body Map<String, String> body);

    //保存个人简介
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST(value = "sys/user/saveRemarks")
    Observable<BaseHttpResult<String>> saveRemarks(@Body Map<String, String> body);

}
