// Stand-in (stubs/) for the utilcode library's GsonUtils (served only as an AAR).
package com.blankj.utilcode.util;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
