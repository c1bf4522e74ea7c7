// Stand-in (stubs/) for the distribution SDK ("Fx"), the host of the channel plugin: each call that the
// plugin interface covers is handed to FxChannelExpend.getInstance(). Its own account service
// (cancellation, VIP, float view, real-name) is a plain stand-in.
package com.wx.fx.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.lingwan.baselibrary.interfaces.LWCallBackListener;
import com.lingwan.lssuedsdk.bean.info.Orientation;
import com.lingwan.lssuedsdk.bean.params.GameRoleParams;
import com.lingwan.lssuedsdk.bean.params.PayParams;
import com.torritor.fx.channel.FxChannelExpend;
import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxPayResult;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.plugin.PlatformInterface;
import com.torritor.fx.sdk.core.utils.AppUtil;
import com.wx.fx.core.interfaces.CallBackListener;
import com.wx.fx.core.interfaces.LogoutCallback;

import java.util.Collections;

public class WXinSDK {
    private static final String TAG = "wx-fx";
    private static final WXinSDK INSTANCE = new WXinSDK();

    private final PlatformInterface plugin = FxChannelExpend.getInstance();
    // 最近一次登录的账号
    private FxAuthInfo authInfo;
    private LWCallBackListener<Object> realNameListener;
    private boolean vip;
    private boolean floatViewShown;
    private boolean vipWindowShown;

    public static WXinSDK getInstance() {
        return INSTANCE;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        plugin.onCreate(activity, savedInstanceState);
    }

    public void init(Activity activity, Orientation orientation, CallBackListener<Object> listener) {
        Log.i(TAG, "init: " + orientation);
        plugin.init(activity, new FxInitConfig(), () -> listener.onSuccess(orientation));
    }

    /**
     * A login's account goes to the listener as JSON; any other result as a failure with its code.
     */
    public void setAccountCallBackLister(Activity activity, CallBackListener<Object> listener) {
        plugin.setLoginCallback((result, info, msg, isSwitchAccount) -> {
            if (result == FxResult.SUCCESS) {
                authInfo = info;
                listener.onSuccess(AppUtil.toJson(info));
            } else {
                listener.onFailure(result.ordinal(), msg);
            }
        });
    }

    public void login(Activity activity, Object params) {
        plugin.login(activity);
    }

    public void switchAccount(Activity activity) {
        authInfo = null;
        plugin.switchingAccount(activity);
    }

    public void logout(Activity activity) {
        authInfo = null;
        plugin.logout(false);
    }

    public void setLogoutCallback(LogoutCallback callback) {
        plugin.setLogoutCallback(callback::onLogout);
    }

    public void setRealNameCallbackListener(Activity activity, LWCallBackListener<Object> listener) {
        realNameListener = listener;
    }

    /**
     * Hands the account of the last login to the plugin, then gives its real-name result; the sign-in
     * stand-in's guest accounts count as verified.
     */
    public void initUserInfo(Activity activity, String userInfo) {
        Log.i(TAG, "initUserInfo: " + userInfo);
        if (authInfo == null) {
            return;
        }
        plugin.initUserInfo(activity, authInfo.getUuid(), authInfo.getUserName(), authInfo.getUserId());
        if (realNameListener != null) {
            realNameListener.onSuccess("{\"userId\":\"" + authInfo.getUserId() + "\",\"realName\":true}");
        }
    }

    public void cancellationAccount(RoleMessage roleMessage, LWCallBackListener<Object> listener) {
        Log.i(TAG, "cancellationAccount: " + AppUtil.toJson(roleMessage));
        listener.onSuccess(AppUtil.toJson(roleMessage));
    }

    public void showFloatView(Activity activity) {
        floatViewShown = true;
        Log.i(TAG, "showFloatView");
    }

    public void dismissFloatView(Activity activity) {
        floatViewShown = false;
        Log.i(TAG, "dismissFloatView");
    }

    public boolean isFloatViewShown() {
        return floatViewShown;
    }

    /**
     * Only a test's own call makes the account a VIP.
     */
    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void isVip(String account, CallBackListener<Boolean> listener) {
        listener.onSuccess(vip);
    }

    public void showVipWindow(Activity activity) {
        vipWindowShown = true;
        Log.i(TAG, "showVipWindow");
    }

    public boolean isVipWindowShown() {
        return vipWindowShown;
    }

    public void pay(Activity activity, PayParams params, LWCallBackListener<Object> listener) {
        PlatformPayParams payParams = new PlatformPayParams(params.getGorder(), params.getRoleID(), params.getRoleName(),
                params.getServerID(), params.getProductId(), params.getProductName(), params.getNotifyUrl(),
                params.getProductDesc(), (double) params.getMoney());
        plugin.pay(activity, payParams, (result, msg) -> {
            if (result == FxPayResult.SUCCESS) {
                listener.onSuccess(msg);
            } else {
                listener.onFailure(result.ordinal(), msg);
            }
        });
    }

    /**
     * Report types 1 to 5 are select server page, create role page, create role, enter game and
     * upgrade level; any other is OTHER.
     */
    public void submitRoleInfo(Activity activity, GameRoleParams params) {
        RoleMessage role = new RoleMessage();
        role.setServerId(params.getServerId());
        role.setServerName(params.getServerName());
        role.setRoleId(params.getRoleId());
        role.setRoleName(params.getRoleName());
        role.setLevel(toInteger(params.getRoleLevel()));
        role.setGuild(params.getRoleUnionName());
        role.setVipLevel(toInteger(params.getRoleVipLevel()));
        int type = params.getReportType();
        plugin.reportedData(type >= 1 && type <= 5 ? Report.values()[type - 1] : Report.OTHER, role);
    }

    private static Integer toInteger(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void getSDKInfo(Activity activity, LWCallBackListener<Object> listener) {
        plugin.getSDkInfo((success, info, msg) -> {
            if (success) {
                listener.onSuccess(AppUtil.toJson(info));
            } else {
                listener.onFailure(-1, msg);
            }
        });
    }

    public void getDeviceId(Activity activity, LWCallBackListener<Object> listener) {
        plugin.getSDkInfo((success, info, msg) -> {
            if (success) {
                listener.onSuccess(AppUtil.toJson(Collections.singletonMap("oaid", info.getOaid())));
            } else {
                listener.onFailure(-1, msg);
            }
        });
    }

    public void exit(Activity activity) {
        plugin.exitApp(activity);
    }

    public void onStart(Activity activity) {
        plugin.onStart(activity);
    }

    public void onResume(Activity activity) {
        plugin.onResume(activity);
    }

    public void onPause(Activity activity) {
        plugin.onPause(activity);
    }

    public void onStop(Activity activity) {
        plugin.onStop(activity);
    }

    public void onRestart(Activity activity) {
        plugin.onRestart(activity);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        plugin.onWindowFocusChanged(activity, hasFocus);
    }

    public void onDestroy(Activity activity) {
        plugin.onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        plugin.onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        plugin.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        plugin.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        plugin.onSaveInstanceState(activity, outState);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        plugin.onConfigurationChanged(activity, newConfig);
    }

    public void onBackPressed(Activity activity) {
        plugin.onBackPressed(activity);
    }
}
