// Stand-in (stubs/) for the Fx SDK's init listener.
package com.torritor.fx.sdk.core.listener;

public interface InitCallback {
    void initFinish();
}
