// Stand-in (stubs/) for the Sy SDK's device and SDK info, read from the device and the manifest.
package com.torritor.sy.sdk.core.entity;

import android.os.Build;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.WebRequestFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;

public class SySdkInfo {
    private final String appKey;
    private final String channel;
    private final String inIp;
    private final String deviceType = Build.MODEL;
    private final String network;
    private final String op;
    private final String os = "android";
    private final String osVersion = Build.VERSION.RELEASE;
    private final String gameVersion;
    private final String idfv = "";
    private final String androidId;
    private final String imei;
    private final String oaid;
    private final String sdkVersion;

    public SySdkInfo(UtilFactory utilFactory) {
        BaseMessageFactory base = utilFactory.base();
        WebRequestFactory http = utilFactory.http();
        appKey = base.appKey();
        channel = base.channelId();
        inIp = http.ip();
        network = http.netWorkType();
        op = http.getOperator();
        gameVersion = base.getAppVersionName();
        androidId = base.androidId();
        imei = base.imei();
        oaid = base.oaid();
        sdkVersion = base.getSdkVersion();
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getInIp() {
        return inIp;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getNetwork() {
        return network;
    }

    public String getOp() {
        return op;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public String getIdfv() {
        return idfv;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getImei() {
        return imei;
    }

    public String getOaid() {
        return oaid;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }
}
