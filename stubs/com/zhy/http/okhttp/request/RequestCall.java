// Stand-in (stubs/) for the okhttputils library's request call, over the real okhttp3.
package com.zhy.http.okhttp.request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class RequestCall {
    private final Call call;

    public RequestCall(Call call) {
        this.call = call;
    }

    public Response execute() throws IOException {
        return call.execute();
    }
}
