// Stand-in (stubs/) for the Sy SDK's server answer.
package com.torritor.sy.sdk.core.http;

public class SyResp<T> {
    private int code;
    private String msg;
    private T data;
}
