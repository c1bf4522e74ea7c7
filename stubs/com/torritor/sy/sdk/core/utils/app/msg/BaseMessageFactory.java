// Stand-in (stubs/) for the Sy SDK's device and app info, read from the device and the manifest.
package com.torritor.sy.sdk.core.utils.app.msg;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.yuewan.sdkpubliclib.utils.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class BaseMessageFactory {
    private static final String SDK_VERSION = "1.0.0";
    private final Context context;

    public BaseMessageFactory(Context context) {
        this.context = context;
    }

    public String deviceId() {
        String androidId = androidId();
        return TextUtils.isEmpty(androidId) ? localUUID() : androidId;
    }

    public String appKey() {
        return Util.getMetaData(context, "SY_APP_KEY");
    }

    public String channelId() {
        return Util.getMetaData(context, "WX_FX_CHANNEL_ID");
    }

    public String oaIdForUUID() {
        return TextUtils.isEmpty(oaid()) ? localUUID() : oaid();
    }

    public String androidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The OAID comes from the device's MSA service, which this device lacks, so it is empty.
     */
    public String oaid() {
        return "";
    }

    public void syncOAID(Consumer<String> callback) {
        callback.accept(oaid());
    }

    /**
     * Made once and kept in the SDK's prefs.
     */
    public String localUUID() {
        SharedPreferences sp = context.getSharedPreferences("sy-device", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * Since Android 10 an app cannot read the IMEI, so it is empty.
     */
    public String imei() {
        return "";
    }

    public Map<String, String> getExtraDataMap() {
        Map<String, String> map = new HashMap<>();
        map.put("package_name", context.getPackageName());
        return map;
    }

    public String getExtraData() {
        return new Gson().toJson(getExtraDataMap());
    }

    public String appKeyVersion() {
        return String.valueOf(packageInfo().versionCode);
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getAppVersionName() {
        return packageInfo().versionName;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public String appName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
