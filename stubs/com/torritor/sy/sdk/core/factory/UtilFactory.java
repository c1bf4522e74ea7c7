// Stand-in (stubs/) for the Sy SDK's helpers, made once per application.
package com.torritor.sy.sdk.core.factory;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;
import com.torritor.sy.sdk.core.http.AdService;
import com.torritor.sy.sdk.core.http.WebRequestFactory;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.utils.sync.SyAsync;
import com.torritor.sy.sdk.core.web.login.SyConfig;

import java.util.function.Consumer;

public class UtilFactory {
    private final Application application;
    private final BaseMessageFactory base;
    private final WebRequestFactory http;
    private final SyActivityFactory activity;
    private final SyAsync async = new SyAsync();
    private final SyConfig config = new SyConfig();
    private final Gson gson = new Gson();

    public UtilFactory(Application application) {
        this.application = application;
        base = new BaseMessageFactory(application);
        http = new WebRequestFactory(application);
        activity = new SyActivityFactory(application);
    }

    public Application application() {
        return application;
    }

    public BaseMessageFactory base() {
        return base;
    }

    public WebRequestFactory http() {
        return http;
    }

    public SyActivityFactory activity() {
        return activity;
    }

    public SyAsync async() {
        return async;
    }

    public SyConfig config() {
        return config;
    }

    public Gson gson() {
        return gson;
    }

    public AdService ad() {
        return http.ad();
    }

    public String getMetaData(String key, String defValue) {
        return activity.getMetaData(key, defValue);
    }

    public String appKey() {
        return base.appKey();
    }

    public String channelId() {
        return base.channelId();
    }

    public String imei() {
        return base.imei();
    }

    public String oaid() {
        return base.oaid();
    }

    public void outerNetIp(Consumer<String> callback) {
        callback.accept(http.outerNetIp());
    }

    public void exitApp(Activity activity) {
        activity.finish();
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
