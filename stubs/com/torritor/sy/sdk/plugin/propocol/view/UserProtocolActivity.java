// Stand-in (stubs/) for the Sy SDK's consent screen: a plain two-button dialog, agree and refuse, that
// calls the listener. The answer is kept in the SDK's prefs, and a kept agreement skips the dialog.
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.torritor.sy.sdk.core.SyGlobalUtils;

public class UserProtocolActivity {
    private static final String SP_KEY_AGREE = "sy-user-protocol-agree";

    public static void setAgree(Activity activity, boolean agree) {
        SyGlobalUtils.syUtil().activity().putSp(SP_KEY_AGREE, agree);
    }

    public static void toSkip(Activity activity, String userProtocol, String privateProtocol, OnUserProtocolResponseListener listener) {
        if (SyGlobalUtils.syUtil().activity().globalSP().getBoolean(SP_KEY_AGREE, false)) {
            listener.agree();
            return;
        }
        String message = "请阅读并同意用户协议与隐私政策：\n" + (userProtocol == null ? "" : userProtocol + "\n") + privateProtocol;
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    setAgree(activity, true);
                    listener.agree();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.unAgree())
                .show();
    }
}
