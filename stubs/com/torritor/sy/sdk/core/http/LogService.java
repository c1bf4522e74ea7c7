// Stand-in (stubs/) for the Sy SDK's log service: the report calls it makes to the SDK server.
package com.torritor.sy.sdk.core.http;

import com.torritor.sy.sdk.core.http.entity.SyActiveReq;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LogService {
    @POST("log/active")
    Call<ResponseBody> active(@Body SyActiveReq req);

    @POST("log/role/create")
    Call<ResponseBody> reportRoleCreateSuccess(@Body Map<String, String> map);

    @POST("log/role/enter")
    Call<ResponseBody> reportEnterGame(@Body Map<String, String> map);

    @POST("log/role/create-page")
    Call<ResponseBody> reportRoleCreatePage(@Body Map<String, String> map);

    @POST("log/server-page")
    Call<ResponseBody> reportServerPage(@Body Map<String, String> map);

    @POST("log/game-behavior")
    Call<ResponseBody> reportGameBehaviorEvent(@Body Map<String, Object> params);
}
