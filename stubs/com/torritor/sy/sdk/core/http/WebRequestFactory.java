// Stand-in (stubs/) for the Sy SDK's network helper: its Retrofit services, on the real Retrofit and
// OkHttp, and what it knows of the device's network.
package com.torritor.sy.sdk.core.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebRequestFactory {
    /**
     * System property that points the SDK at its server; by default the SDK host.
     */
    public static final String BASE_URL_PROPERTY = "sy.sdk.baseUrl";
    private final Context context;
    private Retrofit retrofit;

    public WebRequestFactory(Context context) {
        this.context = context;
    }

    public LogService log() {
        return retrofit().create(LogService.class);
    }

    public SyService sy() {
        return retrofit().create(SyService.class);
    }

    public AdService ad() {
        return retrofit().create(AdService.class);
    }

    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, "https://sdk-api.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * The device's first IPv4 address that is not loopback, else 127.0.0.1.
     */
    public String ip() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    /**
     * No address service is asked here, so the outer address is the device's own.
     */
    public String outerNetIp() {
        return ip();
    }

    public String netWorkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null ? "NONE" : info.getTypeName();
    }

    public String getOperator() {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }
}
