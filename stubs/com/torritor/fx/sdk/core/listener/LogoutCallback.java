// Stand-in (stubs/) for the Fx SDK's logout listener.
package com.torritor.fx.sdk.core.listener;

public interface LogoutCallback {
    void logout();
}
