// Stand-in (stubs/) for the Sy SDK's init listener.
package com.torritor.sy.sdk.core.listener;

public interface InitCallback {
    void initFinish();
}
