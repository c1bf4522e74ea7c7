// Stand-in (stubs/) for the Fx SDK's app helpers.
package com.torritor.fx.sdk.core.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.yuewan.sdkpubliclib.utils.Util;

public class AppUtil {
    private static final Gson GSON = new Gson();

    public static String getMetaData(Context context, String key, String defValue) {
        String value = Util.getMetaData(context, key);
        return value == null ? defValue : value;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
