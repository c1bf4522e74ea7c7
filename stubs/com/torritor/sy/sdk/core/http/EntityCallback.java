// Stand-in (stubs/) for the Sy SDK's Retrofit callback: a successful response's body goes to
// onResponse(T), an HTTP error or an I/O failure to onFailure(call, throwable).
package com.torritor.sy.sdk.core.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class EntityCallback<T> implements Callback<T> {
    protected static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    // 失败重试所用
    protected static final Handler HANDLER = MAIN_HANDLER;

    public abstract void onResponse(T body) throws Exception;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new HttpException(response));
            return;
        }
        try {
            onResponse(response.body());
        } catch (Exception e) {
            Log.e("sy-http", "onResponse: " + call.request().url(), e);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e("sy-http", "onFailure: " + call.request().url() + " " + t);
    }
}
