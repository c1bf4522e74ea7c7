// Stand-in (stubs/) for the distribution SDK's result listener.
package com.lingwan.baselibrary.interfaces;

public interface LWCallBackListener<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
