// Stand-in (stubs/) for the utilcode library's TimeUtils (served only as an AAR).
package com.blankj.utilcode.util;

public class TimeUtils {
    public static long getNowMills() {
        return System.currentTimeMillis();
    }
}
