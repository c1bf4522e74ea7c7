// Stand-in (stubs/) for the Sy SDK's ad server answer.
package com.torritor.sy.sdk.core.http.entity;

public class AdResp<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
