package com.torritor.sy.sdk.core;

/**
 * Consent listener that also clears SDKInvocationHandler.USER_PROTOCOL_CALLBACK after either
 * answer.
 */
class SDKInvocationHandler$GuidanceCheck$2 implements com.torritor.sy.sdk.plugin.propocol.view.OnUserProtocolResponseListener {
    final com.torritor.sy.sdk.core.SDKInvocationHandler.GuidanceCheck this$0;
    final android.app.Activity val$activity;

    SDKInvocationHandler$GuidanceCheck$2(com.torritor.sy.sdk.core.SDKInvocationHandler.GuidanceCheck check, android.app.Activity activity) {
        this.this$0 = check;
        this.val$activity = activity;
    }

    @Override
    public void agree() {
        com.torritor.sy.sdk.core.SyGlobalUtils.syUtil().config().setPrivateAgree(true);
        this.this$0.toInit(this.val$activity);
        // Cleared after toInit, so init is started or scheduled before the field is released.
        com.torritor.sy.sdk.core.SDKInvocationHandler.USER_PROTOCOL_CALLBACK = null;
    }

    @Override
    public void unAgree() {
        com.torritor.sy.sdk.core.SyGlobalUtils.syUtil().exitApp(this.val$activity);
        com.torritor.sy.sdk.core.SDKInvocationHandler.USER_PROTOCOL_CALLBACK = null;
    }
}
