/*
 * Performs a blocking HTTP GET through OkHttpUtils and returns the body as text, or null on a
 * failed status, a missing body or an IOException.
 */
package demo;

import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtil {
    public static final String TAG = "HttpUtil";

    // 获取网络请求结果
    public static String getText(String url) {
        Log.i(TAG, "http getText, url = " + url);
        RequestCall call = OkHttpUtils.get().url(url).build();

        // execute blocks until the response arrives; the try-with-resources closes the response
        // whichever way the block exits.
        try(Response rsp = call.execute()) {
            Log.i(TAG, "http getText, url = " + url + ", rsp = " + rsp);

            if (rsp.isSuccessful()) {
                ResponseBody body = rsp.body();

                if (body != null) {
                    return body.string();
                }
            }
        } catch (IOException e) {
            // ignore
        }

        return null;
    }
}
