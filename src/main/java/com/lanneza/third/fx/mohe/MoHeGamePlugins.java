/*
 * Adapts the game platform's plugin interface to the WxSDK singleton. Each lifecycle, login,
 * payment, reporting and exit call is logged and forwarded to WxSDK, and WxSDK's results are
 * translated back into the platform's Fx result types. State is shared through fields. init
 * records the activity and sets the flag that login requires. setLoginCallback must register the
 * game listener before login, so that WxSDK's login outcome reaches the game. getSDkInfo fills the
 * IMEI and OAID that the login-success branch copies into the auth info. The login flag blocks
 * repeated logins until logout or switchingAccount clears it.
 */
package com.lanneza.third.fx.mohe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.icu.text.NumberFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.fx.sdk.core.entity.FxAuthInfo;
import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.FxPayResult;
import com.torritor.fx.sdk.core.entity.FxResult;
import com.torritor.fx.sdk.core.entity.FxSdkInfo;
import com.torritor.fx.sdk.core.entity.FxUserBean;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;
import com.torritor.fx.sdk.core.plugin.AbstractPlatformInterface;
import com.torritor.fx.sdk.core.utils.AppUtil;
import com.torritor.sy.sdk.WxSDK;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.fun.pay.PayInfo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Map;

public class MoHeGamePlugins extends AbstractPlatformInterface {

    private final static String TAG = "sy-third-MoHe";

    /**
     * Device info created by getSDkInfo, here holding only the IMEI. The login-success branch
     * reads it. login calls getSDkInfo before starting WxSDK login, and getSDkInfo creates this
     * object synchronously, so it exists by the time a result arrives through that path.
     */
    private FxSdkInfo fxSdkInfo;

    /**
     * Set as soon as init hands off to WxSDK, not when WxSDK reports it is finished. login returns
     * early while this is false.
     */
    private boolean isInit = false;

    /**
     * Latest activity passed to init, login, initUserInfo or onActivityResult. The login callback
     * uses it for manifest meta-data lookups, and getSDkInfo uses it for permission and telephony
     * access, so one of those calls must have run first.
     */
    private Activity mActivity;

    private InitCallback initCallback;

    /**
     * Listener from the most recent pay call. The WxSDK result lambda reads this field rather than
     * the parameter, so each new pay changes where results are delivered.
     */
    private PayResultListener wxPayCallback;

    private LoginCallback accountCallBackLister;

    private LogoutCallback logoutCallback;

    /**
     * OAID copied from WxSDK's device info inside the asynchronous getSDkInfo callback. It stays
     * empty until that callback has run.
     */
    private String sdkOaid = "";

    /**
     * True once a successful login has reached the game listener. login does nothing while it is
     * set, and logout and switchingAccount reset it.
     */
    private boolean isLogin = false;


    @Override
    public void initApplication(Application application) {
        Log.w(TAG, "initApplication: ");
        // Application-level WxSDK setup, separate from the activity-level init performed in
        // init().
        WxSDK.getInstance().init(application);
    }

    @Override
    public void showSplashView(Activity activity, FxSplashListener listener) {
        // No splash is shown, and the listener is never called.
        Log.w(TAG, "showSplashView: ");
    }


    @Override
    public void init(Activity activity, FxInitConfig config, InitCallback callBackLister) {
        Log.w(TAG, "init: ");
        initCallback = callBackLister;
        mActivity = activity;
        // initFinish reaches the game only when WxSDK calls back. isInit below is set immediately
        // after the hand-off either way.
        WxSDK.getInstance().init(activity, () -> callBackLister.initFinish());
        isInit = true;
        FxUserBean.getInstance().setIsInit(true);
    }


    @Override
    public void setLoginCallback(LoginCallback callBackLister) {
        Log.w(TAG, "setLoginCallback: ");
        accountCallBackLister = callBackLister;
        // Registers one WxSDK login listener that maps each WxSDK outcome onto an FxResult.
        // WxSDK's isSwitchAccount value is not forwarded; false is always passed to the game.
        WxSDK.getInstance().setLoginCallback((results, authInfo, msg, isSwitchAccount) -> {
            Log.w(TAG, "登录结束: " + results);
            switch (results) {
                case SUCCESS:
                    Integer userId = authInfo.getUserId();
                    String uuid = authInfo.getAuthorizeCode();
                    String accessToken = authInfo.getAccessToken();
                    String userName = authInfo.getUserName();
                    // The authorize code becomes the uuid, and the numeric user id becomes a
                    // string. A null userId turns into the text "null" through
                    // String.valueOf(Object).
                    FxAuthInfo info = new FxAuthInfo(uuid, String.valueOf(userId), userName);
                    // Manifest meta-data is read with an empty-string default. The same SY_APP_KEY
                    // value is stored both as app key and as ext info.
                    info.setAppKey(AppUtil.getMetaData(mActivity, "SY_APP_KEY", ""));
                    info.setExtInfo(AppUtil.getMetaData(mActivity, "SY_APP_KEY", ""));
                    info.setChannel(AppUtil.getMetaData(mActivity, "WX_FX_CHANNEL_ID", ""));
                    info.setGameId(AppUtil.getMetaData(mActivity, "WX_FX_GAME_ID", ""));
                    info.setGameSecret(AppUtil.getMetaData(mActivity, "WX_FX_GAME_SECRET", ""));
                    Log.w(TAG, "onLoginSuccess: " + sdkOaid);
                    // A missing or empty IMEI is normalised to an empty string.
                    info.setImei(TextUtils.isEmpty(fxSdkInfo.getImei()) ? "" : fxSdkInfo.getImei());
                    // The result is sdkOaid whenever either the stored info or sdkOaid is
                    // non-empty, and an empty string otherwise.
                    info.setOaid(!TextUtils.isEmpty(fxSdkInfo.getOaid()) || !TextUtils.isEmpty(sdkOaid) ? sdkOaid : "");
                    Log.i(TAG, "onLoginSuccess :\n userId=" + userId);
                    if (accountCallBackLister != null) {
                        // The login flag is set only when a game listener is present to receive
                        // the success.
                        isLogin = true;
                        accountCallBackLister.loginResult(FxResult.SUCCESS, info, "登录成功", false);
                    }
                    break;
                case CANCEL:
                    Log.w(TAG, "setLoginCallback: 登录取消");
                    accountCallBackLister.loginResult(FxResult.CANCEL, null, "登录取消", false);
                    break;
                case FAILURE:
                    Log.e(TAG, "setLoginCallback: 登录失败");
                    accountCallBackLister.loginResult(FxResult.FAILURE, null, "登录失败", false);
                    break;
                // WxSDK's no-network outcome is reported to the game as UNKNOWN. Outcomes not
                // listed in this switch produce no callback at all.
                case NOT_NETWORK:
                    Log.e(TAG, "setLoginCallback: unkonwn登录失败");
                    accountCallBackLister.loginResult(FxResult.UNKNOWN, null, "未知原因登录失败", false);
                    break;

            }
        });
    }


    @Override
    public void login(Activity activity) {
        Log.w(TAG, "login ");
        mActivity = activity;
        // Before init, login returns silently and the game receives no login result.
        if (!isInit) {
            Log.e(TAG, "login: 初始化还未成功");
            return;
        }
        // A second login while logged in returns without any callback.
        if (isLogin) {
            return;
        }
        // Refreshes the IMEI synchronously and starts the asynchronous WxSDK fetch that fills
        // sdkOaid. The callback here only logs.
        getSDkInfo((success, fxSdkInfo, msg) -> Log.i(TAG, "login getSDKInfo: " + fxSdkInfo.toString()));
        // WxSDK login runs on the UI thread, using the activity just stored in mActivity.
        activity.runOnUiThread(() -> {
            WxSDK.getInstance().login(mActivity);
        });

        // Registered again on every accepted login. A WxSDK account switch reaches the game only
        // as a logout, and only if setLogoutCallback has supplied one.
        WxSDK.getInstance().setSwitchAccountCallback(() -> {
            Log.w(TAG, "setSwitchAccountCallback");
            if (logoutCallback != null) {
                Log.w(TAG, "logoutCallback.logout()");
                logoutCallback.logout();
            }
        });

    }

    @Override
    public void initUserInfo(Activity activity, String uuId, String userName, String integer) {
        Log.w(TAG, "initUserInfo: ");
        mActivity = activity;
        // Forwarded on the UI thread with all three values unchanged.
        activity.runOnUiThread(() -> WxSDK.getInstance().initUserInfo(uuId, userName, integer));
    }

    @Override
    public void pay(Activity activity, PlatformPayParams info, PayResultListener wxPayCallback) {
        Log.w(TAG, "pay: " + AppUtil.toJson(info));
        // A null activity or null params are only logged. The listener is neither stored nor
        // called.
        if (activity == null || info == null) {
            Log.d(TAG, "pay>>>>activity or payMap is null");
        } else {
            this.wxPayCallback = wxPayCallback;
            PayInfo payInfo = new PayInfo();
            payInfo.setOrderId(info.getCpTradeNo());
            payInfo.setRoleId(info.getAppRoleId());
            payInfo.setRoleName(info.getAppRoleName());
            payInfo.setServerId(info.getServerId());
            payInfo.setProductId(info.getProductId());
            payInfo.setProductName(info.getProduct());
            payInfo.setNotifyUrl(info.getNotifyUrl());
            // The rate is fixed at 100.
            payInfo.setRate(100);
            payInfo.setPayInfo(info.getBody());
            // The fee goes through intValue, so any fractional part is dropped (6.5 becomes 6).
            // The value is otherwise passed as is: a fee of 600 reaches WxSDK as 600.
            BigDecimal amount = BigDecimal.valueOf(info.getTotalFee().intValue());
            payInfo.setAmount(amount);
            Log.d(TAG, "pay: "+SyGlobalUtils.syUtil().toJson(payInfo));
            // Maps WxSDK's pay result onto FxPayResult. Result values other than the three listed
            // produce no finish call.
            WxSDK.getInstance().pay(activity, payInfo, (payResult, msg) -> {
                Log.d(TAG, String.format("payResult: %s(%s)", payResult, msg));
                switch (payResult) {
                    case SUCCESS:
                        Log.i(TAG, "支付成功");
                        this.wxPayCallback.finish(FxPayResult.SUCCESS, "支付成功");
                        break;
                    case CANCEL:
                        Log.w(TAG, "支付取消");
                        this.wxPayCallback.finish(FxPayResult.CANCEL, "支付取消");
                        break;
                    case FAILURE:
                        Log.e(TAG, "支付失败");
                        this.wxPayCallback.finish(FxPayResult.FAILURE, "支付失败");
                        break;
                }
            });
        }
    }

    /**
     * 游戏行为上报事件
     */
    @Override
    public void reportGameBehaviorEvent(Map<String, Object> map) {
        Log.w(TAG, "reportGameBehaviorEvent: " + AppUtil.toJson(map));
        // The map is forwarded unchanged.
        WxSDK.getInstance().reportGameBehaviorEvent(map);
    }

    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {
        Log.v(TAG, "reportedData: " + report + ": " + AppUtil.toJson(roleMessage));
        // Converts the platform RoleMessage into WxSDK's own RoleMessage type. Money and battle
        // power are not taken from the game and are always sent as 0.
        com.torritor.sy.sdk.core.entity.RoleMessage msg = new com.torritor.sy.sdk.core.entity.RoleMessage();
        msg.setServerId(roleMessage.getServerId());
        msg.setServerName(roleMessage.getServerName());
        msg.setRoleId(roleMessage.getRoleId());
        msg.setRoleName(roleMessage.getRoleName());
        msg.setLevel(roleMessage.getLevel());
        msg.setGuild(roleMessage.getGuild());
        msg.setMoney(BigDecimal.valueOf(0));
        msg.setBattlePower(0L);
        msg.setVipLevel(roleMessage.getVipLevel());
        Log.w(TAG, "reportedData: " + AppUtil.toJson(msg));
        // Each platform Report value is mapped to the WxSDK constant of the same name. Any other
        // value reaches no WxSDK call.
        switch (report) {
            case SELECT_SERVER_PAGE:
                WxSDK.getInstance().reportedData(com.torritor.sy.sdk.core.entity.Report.SELECT_SERVER_PAGE, msg);
                break;
            case CREATE_ROLE_PAGE:
                WxSDK.getInstance().reportedData(com.torritor.sy.sdk.core.entity.Report.CREATE_ROLE_PAGE, msg);
                break;
            case CREATE_ROLE:
                WxSDK.getInstance().reportedData(com.torritor.sy.sdk.core.entity.Report.CREATE_ROLE, msg);
                break;
            case ENTER_GAME:
                WxSDK.getInstance().reportedData(com.torritor.sy.sdk.core.entity.Report.ENTER_GAME, msg);
                break;
            case UPGRADE_LEVEL:
                WxSDK.getInstance().reportedData(com.torritor.sy.sdk.core.entity.Report.UPGRADE_LEVEL, msg);
                break;

        }
    }


    @Override
    public void exitApp(Activity activity) {
        Log.w(TAG, "exitApp: ");
        // Posted to the main looper, so the exit runs after the current main-thread message even
        // when called on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> WxSDK.getInstance().exitApp(activity));
    }

    @Override
    public void setLogoutCallback(LogoutCallback logoutCallback) {
        // The callback is stored both in the superclass and here. The local copy is the one the
        // switch-account callback uses.
        super.setLogoutCallback(logoutCallback);
        Log.w(TAG, "setLogoutCallback: ");
        this.logoutCallback = logoutCallback;
    }

    @Override
    public void logout(boolean isSwitchAccount) {
        Log.w(TAG, "logout: ");
        // The flag is cleared before calling WxSDK so that a following login is accepted.
        // isSwitchAccount is not used.
        isLogin = false;
        WxSDK.getInstance().logout();
    }

    @Override
    public void switchingAccount(Activity activity) {
        super.switchingAccount(activity);
        // Clears the login flag so the login after the switch is not ignored.
        isLogin = false;
        Log.w(TAG, "switchingAccount: ");
        WxSDK.getInstance().switchAccount(activity);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.w(TAG, "onCreate: ");
        WxSDK.getInstance().onCreate(activity, savedInstanceState);
    }

    @Override
    public void onStart(Activity activity) {
        Log.w(TAG, "onStart: ");
        WxSDK.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.w(TAG, "onResume: ");
        WxSDK.getInstance().onResume(activity);
    }


    @Override
    public void onPause(Activity activity) {
        Log.w(TAG, "onPause: ");
        WxSDK.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        WxSDK.getInstance().onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Log.w(TAG, "onRestart: ");
        WxSDK.getInstance().onRestart(activity);
    }


    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        Log.w(TAG, "onNewIntent: ");
        // The new intent is delivered to WxSDK later on the main looper, with the activity and
        // intent captured as they were passed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                WxSDK.getInstance().onNewIntent(activity, intent);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.w(TAG, "onConfigurationChanged: ");
        // Deferred to the main looper like exit and destroy.
        new Handler(Looper.getMainLooper()).post(() -> WxSDK.getInstance().onConfigurationChanged(activity, newConfig));

    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        // Only the superclass sees focus changes; nothing is forwarded to WxSDK.
        super.onWindowFocusChanged(activity, hasFocus);
        Log.w(TAG, "onWindowFocusChanged: ");

    }

    @Override
    public void onDestroy(Activity activity) {
        Log.w(TAG, "onDestroy: ");
        // Posted, so WxSDK's destroy runs after this method has returned.
        new Handler(Looper.getMainLooper()).post(() -> WxSDK.getInstance().onDestroy(activity));

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        Log.w(TAG, "onRequestPermissionsResult: ");
        WxSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult: ");
        // Refreshes mActivity so that later getSDkInfo calls and login callbacks use this
        // activity.
        mActivity = activity;
        WxSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle savedInstanceState) {
        // Only the superclass handles state saving; WxSDK is not told.
        super.onSaveInstanceState(activity, savedInstanceState);
        Log.w(TAG, "onSaveInstanceState: ");
    }


    @Override
    public void getSDkInfo(SdkInfoCallback callback) {
        super.getSDkInfo(callback);
        Log.w(TAG, "getSDkInfo: ");
        // Created lazily on first use and reused on later calls.
        if (fxSdkInfo == null) {
            fxSdkInfo = new FxSdkInfo();
        }
        // The IMEI is read only below Android Q (API 29) with READ_PHONE_STATE granted; otherwise
        // it is set to an empty string. mActivity must be non-null here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager manager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
            @SuppressLint("MissingPermission") String mImei = manager.getDeviceId();
            Log.w(TAG, "getSDkInfo Imei: " + mImei);
            fxSdkInfo.setImei(mImei);
        } else {
            fxSdkInfo.setImei("");
        }
        // Asynchronous. Each answer builds a fresh FxSdkInfo for the caller. From these values
        // only the OAID is kept in this object, through sdkOaid; the fxSdkInfo field is not
        // updated with them.
        WxSDK.getInstance().getSDkInfo((success, msg, errorMsg) -> {
            FxSdkInfo sdkInfo = new FxSdkInfo();
            sdkInfo.setAppKey(msg.getAppKey());
            sdkInfo.setChannel(msg.getChannel());
            sdkInfo.setInIp(msg.getInIp());
            sdkInfo.setDeviceType(msg.getDeviceType());
            sdkInfo.setNetwork(msg.getNetwork());
            sdkInfo.setOp(msg.getOp());
            sdkInfo.setOs(msg.getOs());
            sdkInfo.setOsVersion(msg.getOsVersion());
            sdkInfo.setGameVersion(msg.getGameVersion());
            sdkInfo.setIdfv(msg.getIdfv());
            sdkInfo.setAndroidId(msg.getAndroidId());
            // This IMEI comes from WxSDK and is independent of the telephony value stored in
            // fxSdkInfo above.
            sdkInfo.setImei(msg.getImei());
            sdkInfo.setOaid(msg.getOaid());
            sdkOaid = msg.getOaid();
            sdkInfo.setSdkVersion(msg.getSdkVersion());
            callback.loadMsg(success, sdkInfo, errorMsg);
        });

    }

    @Override
    public void onBackPressed(Activity activity) {
        // Back presses go only to the superclass.
        super.onBackPressed(activity);
        Log.w(TAG, "onBackPressed: ");
    }

    /**
     * Parses a fen amount with the locale's NumberFormat, divides by 100 and formats without
     * grouping to at most two decimals. For example, "12345" gives "123.45" and "1000" gives "10".
     * If parsing fails, the input string is returned unchanged.
     */
    private String fenToYuan(String fen) {
        String yuan = fen;
        NumberFormat f = NumberFormat.getInstance();
        try {
            double d = f.parse(fen).doubleValue() / 100;
            f.setGroupingUsed(false);
            f.setMaximumFractionDigits(2);
            yuan = f.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return yuan;
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        // Resolves the app label through its resource id. If the label has no resource id
        // (labelRes 0), getString throws, and that exception, like any other here, makes the
        // method return null.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
