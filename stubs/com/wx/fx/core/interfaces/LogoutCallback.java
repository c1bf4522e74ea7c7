// Stand-in (stubs/) for the distribution SDK's logout listener.
package com.wx.fx.core.interfaces;

public interface LogoutCallback {
    void onLogout();
}
