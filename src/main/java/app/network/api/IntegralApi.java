package app.network.api;

import app.points.IntegralSummary;
import app.points.PageResult;
import app.points.ScoreStatus;

import pay.bean.ActivityPageResult;
import pay.bean.IntegralRankBean;

import com.evlevik.xgh.common.bean.VoteDetailsBean;
import com.evlevik.xgh.common.bean.VoteMemberItemBean;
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
 * 积分相关接口
 */
public interface IntegralApi {
    /**
     * 查询用户签到信息
     */
    @POST("integral/sign/querySign")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<ScoreStatus>> querySignInfo();

    /**
     * 批量获取用户积分信息
     */
    @POST("integral/user/userList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<IntegralSummary>> fetchUserList(@Body Map<String, String> body);

    /**
     * 获取所有可兑换的应用列表
     */
    @POST("integral/change/appList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<PageResult>> fetchAppList(@Body Map<String, Object> body);

    /**
     * 用户签到
     */
    @POST("integral/sign/add")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<String>> signIn();


    /**
     * 获取积分兑换排行榜
     */
    @POST("integral/user/integralTop")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<IntegralRankBean>> fetchIntegralTop();


    //获取收益明细
    @GET("unionpay/exchange/getExchangeVolume")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<ActivityPageResult>> fetchExchangeVolume(@QueryMap Map<String, Object> params);

    //保存兑换明细
    @GET("unionpay/exchange/saveVolume")
    @Headers({"Cache-Control: no-store"})
    Observable<BaseHttpResult<String>> saveExchangeVolume(@QueryMap Map<String, Object> params);
    /**
     * 用户参与
     */
    @POST("voteTopic/doVote")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<String>> doVote(@Body Map<String, Object> body);

    /**
     * 初始化投票
     */
    @POST("voteTopic/initVote")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<String>> initVote(@Body Map<String, Object> body);

    /**
     * 用户投票记录
     */
    @POST("voteTopic/voteChoiceUserList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<List<VoteMemberItemBean>>> fetchVoteChoiceUserList(@Body Map<String, Object> body);
    /**
     * 获取投票主题页面详情
     */
    @POST("voteTopic/getVotePage")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<VoteDetailsBean>> fetchVotePage(@Body Map<String, Object> body);

    /**
     * 删除投票
     */
    @POST("voteTopic/deleteVote")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<String>> deleteVote(@Body Map<String, Object> body);

    /**
     * 导出投票记录
     */
    @POST("voteTopic/exportVoteResult")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<String>> exportVoteResult(@Body Map<String, Object> body);

    /**
     * 用户参与投票记录
     */
    @POST("voteTopic/voteTopicUserList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseHttpResult<List<VoteMemberItemBean>>> fetchVoteUserList(@Body Map<String, Object> body);
}
