/*
 * Retrofit endpoints for lookup data: select options fetched by dictionary code through GET query
 * parameters, and province code/name pairs fetched through a JSON POST body.
 */
package app.ui;

import app.user.model.CodeName;
import app.user.model.SelectOption;

import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RegionApi {


    /**
     * Takes String-only query values. The no-store header asks caches not to keep the response, so
     * each call goes to the server.
     */
    @GET("sysuseraauditrecord/SysUserAuditRecord/queryDictByCode")
    @Headers("Cache-Control: no-store")
    Observable<BaseHttpResult<List<SelectOption>>> queryDictByCode(@QueryMap Map<String, String> map);

    /**
     * 获取省
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("region/getProvince")
    Observable<BaseHttpResult<List<CodeName>>> getProvince(@Body Map<String, Object> map);

}
