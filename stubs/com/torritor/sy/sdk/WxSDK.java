// Stand-in (stubs/) for the Sy SDK (account, pay and report), driven by the channel plugin. Its sign-in
// and billing are plain; it runs the SDK's own parts: SDKInvocationHandler's dispatch and init gate, and
// DataReportImpl's reports to the SDK server.
package com.torritor.sy.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.sy.auto.SyAutoInstance;
import com.torritor.sy.sdk.core.SDKInvocationHandler;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.entity.SyInitConfig;
import com.torritor.sy.sdk.core.entity.SyResult;
import com.torritor.sy.sdk.core.entity.SySdkInfo;
import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.fun.pay.PayInfo;
import com.torritor.sy.sdk.core.fun.report.DataReportImpl;
import com.torritor.sy.sdk.core.listener.ActivityInit;
import com.torritor.sy.sdk.core.listener.InitCallback;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

public class WxSDK {
    private static final String TAG = "sy-sdk";
    private static final WxSDK INSTANCE = new WxSDK();

    private UtilFactory utilFactory;
    private ActivityInit activityInit;
    private ActivityLifecycle lifecycle;
    private DataReport dataReport;
    private DataReportImpl dataReportImpl;
    private LoginCallback loginCallback;
    private Runnable switchAccountCallback;
    private SyResult nextLoginResult = SyResult.SUCCESS;
    private SyResult nextPayResult = SyResult.FAILURE;
    private PayInfo lastPayInfo;

    public interface LoginCallback {
        void loginResult(SyResult result, SyUserInfo userInfo, String msg, boolean isSwitchAccount);
    }

    public interface SdkInfoCallback {
        void loadMsg(boolean success, SySdkInfo info, String errorMsg);
    }

    public static WxSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the SDK up for the application: its helpers, and its parts behind the invocation handler.
     */
    public void init(Application application) {
        utilFactory = new UtilFactory(application);
        SyGlobalUtils.init(utilFactory);
        dataReportImpl = new DataReportImpl(utilFactory);
        SyAutoInstance parts = new SyAutoInstance().put(DataReport.class, dataReportImpl);
        SDKInvocationHandler handler = new SDKInvocationHandler.Builder(new Core(), utilFactory, parts).build();
        activityInit = Auto.proxy(ActivityInit.class, handler);
        lifecycle = Auto.proxy(ActivityLifecycle.class, handler);
        dataReport = Auto.proxy(DataReport.class, handler);
    }

    /**
     * Passes the init gate (SDK splash, consent) before the SDK's own init runs.
     */
    public void init(Activity activity, InitCallback callback) {
        activityInit.init(activity, new SyInitConfig(true), callback);
    }

    public void setLoginCallback(LoginCallback callback) {
        loginCallback = callback;
    }

    public void setSwitchAccountCallback(Runnable callback) {
        switchAccountCallback = callback;
    }

    /**
     * Only a test's own call sets the next login's outcome; otherwise it is SUCCESS.
     */
    public void setNextLoginResult(SyResult result) {
        nextLoginResult = result;
    }

    /**
     * Plain sign-in: a guest account made for this device, or the outcome a test set.
     */
    public void login(Activity activity) {
        SyResult result = nextLoginResult;
        nextLoginResult = SyResult.SUCCESS;
        SyUserInfo userInfo = null;
        if (result == SyResult.SUCCESS) {
            int userId = 100000 + Math.floorMod(utilFactory.base().deviceId().hashCode(), 900000);
            userInfo = new SyUserInfo(userId, "游客" + userId, UUID.randomUUID().toString(), UUID.randomUUID().toString());
        }
        utilFactory.config().setUserInfo(userInfo);
        Log.i(TAG, "login: " + result);
        loginCallback.loginResult(result, userInfo, result == SyResult.SUCCESS ? "登录成功" : "登录失败", false);
    }

    public void logout() {
        utilFactory.config().setUserInfo(null);
    }

    public void switchAccount(Activity activity) {
        logout();
        if (switchAccountCallback != null) {
            switchAccountCallback.run();
        }
    }

    public void initUserInfo(String uuId, String userName, String userId) {
        Log.i(TAG, "initUserInfo: " + uuId + ", " + userName + ", " + userId);
    }

    /**
     * Only a test's own call sets the next pay's result; otherwise the order stays unpaid (FAILURE).
     */
    public void setNextPayResult(SyResult result) {
        nextPayResult = result;
    }

    public PayInfo getLastPayInfo() {
        return lastPayInfo;
    }

    /**
     * Plain billing: no payment is taken here.
     */
    public void pay(Activity activity, PayInfo payInfo, BiConsumer<SyResult, String> callback) {
        lastPayInfo = payInfo;
        SyResult result = nextPayResult;
        nextPayResult = SyResult.FAILURE;
        Log.i(TAG, "pay: " + utilFactory.toJson(payInfo) + " -> " + result);
        callback.accept(result, result == SyResult.SUCCESS ? "已支付" : "未支付");
    }

    public void reportedData(Report report, RoleMessage roleMessage) {
        dataReport.reportedData(report, roleMessage);
    }

    /**
     * Hands a game behaviour event to the SDK's report as its first attempt.
     */
    public void reportGameBehaviorEvent(Map<String, Object> map) {
        dataReportImpl.reportGameBehaviorEvent(new HashMap<>(map), 0);
    }

    public void getSDkInfo(SdkInfoCallback callback) {
        callback.loadMsg(true, new SySdkInfo(utilFactory), "");
    }

    public void exitApp(Activity activity) {
        utilFactory.exitApp(activity);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        lifecycle.onCreate(activity, savedInstanceState);
    }

    public void onStart(Activity activity) {
        lifecycle.onStart(activity);
    }

    public void onResume(Activity activity) {
        lifecycle.onResume(activity);
    }

    public void onPause(Activity activity) {
        lifecycle.onPause(activity);
    }

    public void onStop(Activity activity) {
        lifecycle.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        lifecycle.onDestroy(activity);
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent: " + intent);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged: " + newConfig);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult: " + requestCode);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode + ", " + resultCode);
    }

    /**
     * The SDK's own init, reached once the gate lets it through: it ends the init and starts the
     * activation report.
     */
    private class Core implements SdkFactory, ActivityInit {
        @Override
        public void init(Activity activity, SyInitConfig config, InitCallback callback) {
            Log.i(TAG, "init finish");
            callback.initFinish();
            dataReport.sdkActive(activity);
        }
    }
}
