// Stand-in (stubs/) for the distribution SDK's result listener.
package com.wx.fx.core.interfaces;

public interface CallBackListener<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
