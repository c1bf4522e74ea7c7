package com.torritor.sy.sdk.core.plugin.cps;

import android.util.Log;

import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.entity.AdResp;
import com.torritor.sy.sdk.core.plugin.Cps;

import retrofit2.Call;

/**
 * Callback for one ad log upload. It keeps the channel and log type only for its log lines.
 */
class AbstractCpsFactory$2 extends EntityCallback<AdResp<String>> {

    private final AbstractCpsFactory factory;
    private final Integer channelType;
    private final Integer type;
    private final SdkLog sdkLog;

    AbstractCpsFactory$2(AbstractCpsFactory abstractCpsFactory, Integer channelType, Integer sdkLogType, SdkLog sdkLog) {
        this.factory = abstractCpsFactory;
        this.channelType = channelType;
        this.type = sdkLogType;
        this.sdkLog = sdkLog;
    }

    @Override
    public void onResponse(AdResp<String> resp) throws Exception {
        Log.d(factory.tag(),
              String.format( "(.../sdk/log	(channel/type)%d/%d）广告接口上报成功",
                            this.channelType,
                            this.type));
        // Marks the plugin class active only when this response arrives and the log entry asks for
        // it; the response code is not checked.
        if (sdkLog != null && sdkLog.active()){
            Cps.setActive(factory.getClass(),true);
        }
    }

    @Override
    public void onFailure(Call<AdResp<String>> call, Throwable failure) {
        // A failure is only logged. Nothing is retried and the active flag is left untouched.
        super.onFailure(call, failure);
        Log.d(factory.tag(),
              String.format("(.../sdk/log	(channel/type)%d/%d）广告接口上失败",
                            this.channelType,
                            this.type));
    }
}
