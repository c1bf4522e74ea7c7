// Stand-in (stubs/) for the Sy SDK's ad service: the CPS check, patch-order ask and log upload it makes to the ad server.
package com.torritor.sy.sdk.core.http;

import com.torritor.sy.sdk.core.http.entity.AdReportCheckMessage;
import com.torritor.sy.sdk.core.http.entity.AdResp;
import com.torritor.sy.sdk.core.http.entity.AdSDKPayReportResp;

import java.math.BigDecimal;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AdService {
    @GET("sdk/report/check")
    Call<AdResp<AdReportCheckMessage>> sdkReportCheck(@Query("channel_type") int channelType,
                                                      @Query("appkey") String appKey,
                                                      @Query("type") int type,
                                                      @Query("channel_id") String channelId,
                                                      @Query("imei") String imei,
                                                      @Query("oaid") String oaid,
                                                      @Query("user_id") String userId,
                                                      @Query("money") BigDecimal money,
                                                      @Query("order_id") String orderId);

    @GET("sdk/pay/report")
    Call<AdResp<AdSDKPayReportResp>> sdkPayReport(@Query("appkey") String appKey,
                                                  @Query("channel_id") String channelId,
                                                  @Query("user_id") Integer userId);

    @POST("sdk/log/{channel}/{type}")
    Call<AdResp<String>> sdkLog(@Path("channel") Integer channel, @Path("type") Integer type,
                                @Query("tag") String tag, @Body Map<String, String> values);
}
