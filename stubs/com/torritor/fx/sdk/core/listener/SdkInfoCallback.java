// Stand-in (stubs/) for the Fx SDK's SDK info listener.
package com.torritor.fx.sdk.core.listener;

import com.torritor.fx.sdk.core.entity.FxSdkInfo;

public interface SdkInfoCallback {
    void loadMsg(boolean success, FxSdkInfo sdkInfo, String msg);
}
