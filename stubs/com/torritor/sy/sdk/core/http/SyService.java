// Stand-in (stubs/) for the Sy SDK's own service: the calls it makes to the SDK server.
package com.torritor.sy.sdk.core.http;

import com.torritor.sy.sdk.core.http.entity.SyReportActivityShowReq;
import com.torritor.sy.sdk.core.http.entity.SyUpdateReportReq;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SyService {
    @POST("sy/activity/show")
    Call<ResponseBody> reportActivityShow(@Body SyReportActivityShowReq req);

    @POST("sy/role/update")
    Call<SyResp<List<String>>> roleMessageReport(@Body SyUpdateReportReq req);
}
