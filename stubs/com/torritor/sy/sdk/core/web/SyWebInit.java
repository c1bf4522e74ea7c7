// Stand-in (stubs/) for the Sy SDK's web page set-up: the client info its pages and reports carry.
package com.torritor.sy.sdk.core.web;

import android.content.Context;
import android.os.Build;

public class SyWebInit {
    public static class ExtraDataBean {
        private String packageName;
        private String deviceModel;
        private String osVersion;

        public static ExtraDataBean make(Context context) {
            ExtraDataBean bean = new ExtraDataBean();
            bean.packageName = context.getPackageName();
            bean.deviceModel = Build.MODEL;
            bean.osVersion = Build.VERSION.RELEASE;
            return bean;
        }
    }
}
