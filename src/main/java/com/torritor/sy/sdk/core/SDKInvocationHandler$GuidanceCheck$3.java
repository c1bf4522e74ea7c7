package com.torritor.sy.sdk.core;

/**
 * Consent listener: agreeing records private-policy consent and then starts init; declining exits
 * the app.
 */
class SDKInvocationHandler$GuidanceCheck$3 implements com.torritor.sy.sdk.plugin.propocol.view.OnUserProtocolResponseListener {
    final com.torritor.sy.sdk.core.SDKInvocationHandler.GuidanceCheck this$0;
    final android.app.Activity val$activity;

    SDKInvocationHandler$GuidanceCheck$3(com.torritor.sy.sdk.core.SDKInvocationHandler.GuidanceCheck check, android.app.Activity activity) {
        this.this$0 = check;
        this.val$activity = activity;
    }

    @Override
    public void agree() {
        com.torritor.sy.sdk.core.SyGlobalUtils.syUtil().config().setPrivateAgree(true);
        this.this$0.toInit(this.val$activity);
    }

    @Override
    public void unAgree() {
        com.torritor.sy.sdk.core.SyGlobalUtils.syUtil().exitApp(this.val$activity);
    }
}
