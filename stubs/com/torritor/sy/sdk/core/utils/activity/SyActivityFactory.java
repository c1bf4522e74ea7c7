// Stand-in (stubs/) for the Sy SDK's app helper: its preferences, the manifest's <meta-data> and the
// screen.
package com.torritor.sy.sdk.core.utils.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.yuewan.sdkpubliclib.utils.Util;

public class SyActivityFactory {
    private static final String GLOBAL_SP = "sy-global";
    private final Context context;

    public SyActivityFactory(Context context) {
        this.context = context;
    }

    public boolean isPad() {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public SharedPreferences globalSP() {
        return sp(GLOBAL_SP);
    }

    public void putSp(String key, boolean value) {
        globalSP().edit().putBoolean(key, value).apply();
    }

    public SharedPreferences sp(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getMetaData(String key, String defValue) {
        String value = Util.getMetaData(context, key);
        return value == null ? defValue : value;
    }
}
