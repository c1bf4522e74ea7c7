/*
 * Connects the WXinSDK channel SDK to the Platform contract so the JS game can log in, pay, report
 * roles and receive account events. onCreate registers the account, logout and real-name
 * listeners, then starts SDK init. A successful init starts the game. A game login request and an
 * SDK account result can arrive in either order, so sdkInitOk, loginRequested, loginError and
 * loginRsp record whichever came first until both sides are ready. Logout handling clears that
 * state, notifies JS and reloads the game. The remaining methods turn JSON strings from the game
 * into SDK parameter objects, or forward activity lifecycle calls to the SDK.
 */
package demo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.blankj.utilcode.util.ToastUtils;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.lingwan.baselibrary.interfaces.LWCallBackListener;
import com.lingwan.lssuedsdk.bean.info.Orientation;
import com.lingwan.lssuedsdk.bean.params.GameRoleParams;
import com.lingwan.lssuedsdk.bean.params.PayParams;
import com.wx.fx.core.WXinSDK;
import com.wx.fx.core.interfaces.CallBackListener;
import com.wx.fx.core.interfaces.LogoutCallback;
import com.yuewan.sdkpubliclib.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 玩心渠道
 */
public class WanxinPlatform extends Platform {

    /**
     * Set to true only on the UI thread after init succeeds. Until then login() records the
     * request and returns.
     */
    private boolean sdkInitOk = false;
    /**
     * Set by login() and cleared by onLogoutCallback. An account result goes straight to JS only
     * while this and sdkInitOk are both true.
     */
    private boolean loginRequested = false;
    /**
     * Buffered login outcome that arrived before the game asked to log in or before init finished.
     * login() delivers it once and clears it.
     */
    private String loginError;
    private JSONObject loginRsp;

    @Override
    public void onCreate(final Bundle bundle) {
        // The listeners are registered before initSdk and the SDK's onCreate, so they are already
        // in place when those calls run.
        regAccountCallback();
        regLogoutCallback();
        regRealNameCallback();

        initSdk();

        WXinSDK.getInstance().onCreate(mActivity, bundle);
        
        // 渠道标识由配置中的游戏ID生成
        PlatformParam.channelPlatformKey="wanxin-"+ Util.getMetaData(mActivity, "WX_FX_GAME_ID");
    }

    private void initSdk() {
        WXinSDK.getInstance().init(mActivity, Orientation.PORTRAIT, new CallBackListener<Object>() {
            public void onSuccess(Object result) {
                Log.d(TAG, "initSdk ok");
                // startGame runs on the callback's thread. Setting the flag and replaying the
                // login are posted to the UI thread.
                mActivity.startGame();

                mActivity.runOnUiThread(() -> {
                    sdkInitOk = true;

                    // A login() call that came in before init finished was only recorded, so it is
                    // carried out here.
                    if (loginRequested) login();
                });
            }

            public void onFailure(int result, String error) {
                Log.d(TAG, "initSdk fail: "+result+", "+error);

                // On failure only a toast is shown. sdkInitOk stays false, so later login() calls
                // record the request and return.
                showMsg("初始化SDK失败："+error+" ["+result+"]，请退出重进");
            }
        });
    }

    /**
     * Records the request and does nothing more until init is done. If a result is already
     * buffered, that result is sent to JS and the SDK is not called. Example: the account listener
     * stores rsp before the game calls login(), so this call sends LOGIN_OK at once.
     */
    public void login() {
        loginRequested = true;

        if (!sdkInitOk) return;

        // Copies the buffered values to locals and clears the fields before dispatching, so each
        // buffered result is delivered only once.
        var error = loginError;
        var rsp = loginRsp;

        if (rsp!=null || error!=null) {
            loginError=null;
            loginRsp = null;

            // If both values are set, the error takes precedence over the response.
            if (error!=null) {
                onLoginFail(error);
            } else {
                onLoginOk(rsp);
            }
        } else {
            // The result of this call comes back through the listener registered in
            // regAccountCallback.
            WXinSDK.getInstance().login(mActivity, null);
        }
    }

    public void switchAccount() {
        // onLogoutCallback acts only if a login was requested, so switching before any login()
        // call does not reload the game.
        WXinSDK.getInstance().switchAccount(mActivity);

        // 手动触发登出处理
        onLogoutCallback();
    }

    private void regAccountCallback() {
        var callback = new CallBackListener<Object>(){
            public void onSuccess(Object result) {
                // The result is parsed from its toString() as JSON. A parse failure leaves rsp
                // null and sets an error message.
                var str = result.toString();
                Log.i(TAG, "login ok: " + str);

                JSONObject rsp = null;
                String error = null;
                try {
                    rsp = new JSONObject(str);
                } catch (JSONException e) {
                    error="登录账号返回结果数据格式错误";
                    showMsg(error);
                }

                // opt returns null when the key is absent, and the game ID from metadata is then
                // filled in.
                if (rsp!=null && rsp.opt("xx_game_id")==null) {
                    try {
                        // 返回结果缺少 xx_game_id 时，用配置中的游戏ID补充
                        rsp.put("xx_game_id", Util.getMetaData(mActivity, "WX_FX_GAME_ID"));
                    } catch (JSONException e) {
                        error="登录账号返回结果处理错误";
                        showMsg(error);
                    }
                }

                // Effectively final copies so the lambda below can capture them.
                var finalError = error;
                var finalRsp = rsp;

                // The decision is made on the UI thread, the same thread where sdkInitOk is set
                // and onLogoutCallback clears the buffer.
                mActivity.runOnUiThread(()->{
                    if (loginRequested && sdkInitOk) {
                        if (finalError!=null) {
                            onLoginFail(finalError);
                        } else {
                            onLoginOk(finalRsp);
                        }
                    } else {
                        // Both fields are overwritten, so a newer result replaces an older
                        // buffered one. If adding xx_game_id failed, both are non-null and login()
                        // reports the error.
                        loginError=finalError;
                        loginRsp=finalRsp;
                    }
                });
            }

            public void onFailure(int result, String error) {
                Log.d(TAG, "login fail: "+result+error);

                // Example: code -1 with error "timeout" becomes "timeout [-1]".
                var fullError = error+" ["+result+"]";
                showMsg("登录失败："+fullError);

                mActivity.runOnUiThread(()->{
                    if (loginRequested && sdkInitOk) {
                        onLoginFail(fullError);
                    } else {
                        // Only the error is stored and loginRsp keeps its value. login() checks
                        // the error first, so the error is what gets reported.
                        loginError=fullError;
                    }
                });
            }
        };
        WXinSDK.getInstance().setAccountCallBackLister(mActivity, callback);
    }

    private void regRealNameCallback() {
        // The parsed real-name result is forwarded to JS. A malformed result only shows a toast,
        // and a failure is only logged, so JS receives nothing in either case.
        LWCallBackListener<Object> callback = new LWCallBackListener<>() {
            public void onSuccess(Object result) {
                var str = result.toString();
                Log.d(TAG, "realName ok: " + str);
    
                JSONObject rsp;
                try {
                    rsp = new JSONObject(str);
                } catch (JSONException e) {
                    showMsg("实名认证返回结果数据格式错误");
                    return;
                }
                onRealNameOk(rsp);
            }
            public void onFailure(int result, String error) {
                Log.d(TAG, "realName fail: "+result+", "+error);
            }
        };
        WXinSDK.getInstance().setRealNameCallbackListener(mActivity, callback);
    }

    public void validateUserOk(String userInfo) {
        // Called after the token check succeeds. It shows the float ball, then passes the user
        // info to the SDK.
        showFloatBall();
        WXinSDK.getInstance().initUserInfo(mActivity, userInfo);
    }

    public void validateUserFail() {
        // A rejected token logs the SDK out, which also runs the local logout handling.
        logoutSdk();
    }
    private void logoutSdk() {
        WXinSDK.getInstance().logout(mActivity);

        // 手动触发登出处理
        onLogoutCallback();
    }

    /**
     * Runs on the UI thread and acts only while loginRequested is true. When both the manual call
     * and the registered SDK callback fire, only the first one clears the buffer, sends ON_LOGOUT
     * with a null parameter and reloads the game.
     */
    private void onLogoutCallback() {
        mActivity.runOnUiThread(()->{
            if (loginRequested) {
                loginRequested = false;
                loginRsp=null;
                loginError=null;

                onLogout();

                // 登出后重新加载游戏
                mActivity.reloadGame();
            }
        });
    }
    private void regLogoutCallback() {
        // The same handler serves logouts that the SDK itself reports.
        LogoutCallback callback = this::onLogoutCallback;
        WXinSDK.getInstance().setLogoutCallback(callback);
    }

    /**
     * Role fields missing from the JSON become an empty string or 0 through the opt* getters. A
     * successful cancellation logs the SDK out.
     */
    public void cancelAccount(String data) {
        JSONObject info;
        try {
            info = new JSONObject(data);
        } catch (JSONException e) {
            showMsg("注销账号参数数据格式错误");
            return;
        }

        RoleMessage message = new RoleMessage();
        message.setRoleId(info.optString("roleId"));
        message.setRoleName(info.optString("roleName"));
        message.setServerId(info.optString("serverId"));
        message.setServerName(info.optString("serverName"));
        message.setRoleCreateTime(info.optLong("roleCreateTime"));

        WXinSDK.getInstance().cancellationAccount(message, new LWCallBackListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showShort("账号注销成功");

                logoutSdk();
            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtils.showShort("账户注销失败");
            }
        });
    }

    public void showFloatBall() {
        WXinSDK.getInstance().showFloatView(mActivity);
    }

    public void dismissFloatBall() {
        WXinSDK.getInstance().dismissFloatView(mActivity);
    }

    /**
     * Malformed JSON only shows a toast. Missing keys become an empty string or 0, so money and
     * rate default to 0. The payment result is only shown as a toast and is not sent to JS.
     */
    public void pay(String data) {
        JSONObject info;
        try {
            info = new JSONObject(data);
        } catch (JSONException e) {
            showMsg("支付参数数据格式错误");
            return;
        }

        PayParams params = new PayParams();
        params.setGorder(info.optString("orderId"));
        params.setServerID(info.optString("serverId"));
        params.setServerName(info.optString("serverName"));
        params.setRoleID(info.optString("roleId"));
        params.setAccessToken(info.optString("accessToken"));
        params.setRoleLevel(info.optString("roleLevel"));
        params.setRoleVipLevel(info.optString("roleVipLevel"));
        params.setRoleName(info.optString("roleName"));
        params.setMoney(info.optInt("money"));
        params.setRate(info.optInt("rate"));
        params.setProductDesc(info.optString("productDesc"));
        params.setProductId(info.optString("productId"));
        params.setProductName(info.optString("productName"));
        params.setProductNumber(info.optString("productNumber"));
        params.setExtension(info.optString("extension"));
        params.setNotifyUrl(info.optString("notifyUrl"));

        WXinSDK.getInstance().pay(mActivity, params, new LWCallBackListener<Object>(){
            public void onSuccess(Object result) { showMsg("支付成功"); }
            public void onFailure(int result, String error) { showMsg("支付失败："+error+" ["+result+"]"); }
        });
    }

    public void report(String data) {
        JSONObject info;
        try {
            info = new JSONObject(data);
        } catch (JSONException e) {
            showMsg("上报信息参数格式错误");
            return;
        }
        // getRoleInfo maps the game's JSON keys to SDK role fields.
        GameRoleParams role = getRoleInfo(info);

        WXinSDK.getInstance().submitRoleInfo(mActivity, role);
    }
    
    private GameRoleParams getRoleInfo(JSONObject info) {
        var params = new GameRoleParams();

        // The value is kept in a local because it also decides below whether the level item fields
        // are added.
        int reportType = info.optInt("reportType");
        params.setReportType(reportType);
        params.setRoleId(info.optString("roleId"));
        params.setRoleName(info.optString("roleName"));
        params.setRoleLevel(info.optString("roleLevel"));
        params.setServerId(info.optString("serverId"));
        params.setServerName(info.optString("serverName"));
        params.setServerCreatedTime(info.optString("serverCreatedTime"));
        params.setRoleCreateTime(info.optLong("roleCreateTime"));
        params.setRoleUnionName(info.optString("roleUnionName"));
        params.setRoleVipLevel(info.optString("roleVipLevel"));
        params.setRoleUpLevelTime(info.optLong("roleUpLevelTime"));
        params.setRoleBalance(info.optLong("roleBalance"));
        params.setTotal_recharge(info.optInt("totalRecharge"));
        params.setProfessionName(info.optString("professionName"));
        params.setProfessionId(info.optString("professionId"));
        params.setBattle_power(info.optString("battlePower"));
        params.setTurnLevel(info.optString("turnLevel")); //转生等级
        params.setFxGameroleSum(info.optInt("roleSum")); //  用户拥有角色个数

        // 上报类型为 5 时附带等级项信息
        if(reportType == 5){
            params.setFxLevelItemType(info.optInt("fxLevelItemType"));
            params.setFxLevelItemId(info.optString("fxLevelItemId"));
        }
        return params;
    }

    public void getSdkInfo(final JsCallback callback) {
        // The callback runs only on success, with the result as a string. A failure is logged and
        // the callback is never called.
        WXinSDK.getInstance().getSDKInfo(mActivity, new LWCallBackListener<Object>(){
            public void onSuccess(Object result) {
                var str=String.valueOf(result);
                Log.i(TAG, "getSdkInfo ok: "+str);

                callback.run(str);
            }
            public void onFailure(int result, String error){
                Log.e(TAG, "getSdkInfo fail: "+result+", "+error);
            }
        });
    }

    public void getDeviceId(final JsCallback callback) {
        WXinSDK.getInstance().getDeviceId(mActivity, new LWCallBackListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                var str=o.toString();
                try {
                    // The callback receives the oaid field, or an empty string if it is absent. A
                    // parse error or an SDK failure means the callback never runs.
                    var oaid = new JSONObject(str).optString("oaid");
                    callback.run(oaid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    public void isVip(String data, final JsCallback callback) {
        WXinSDK.getInstance().isVip(data, new CallBackListener<Boolean>() {
            @Override
            public void onSuccess(Boolean isVip) {
                // The callback receives "true" or "false". On failure the callback is not called.
                callback.run(String.valueOf(isVip));
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    public void showVipWindow() {
        WXinSDK.getInstance().showVipWindow(mActivity);
    }



    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 处理返回键事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            WXinSDK.getInstance().exit(mActivity);
            return true;
        }
        return false;
    }

    /**
     * The lifecycle methods below each forward the call to the SDK together with the activity.
     */
    public void onStart() { WXinSDK.getInstance().onStart(mActivity); }

    public void onResume() { WXinSDK.getInstance().onResume(mActivity); }

    public void onPause() { WXinSDK.getInstance().onPause(mActivity); }

    public void onStop() { WXinSDK.getInstance().onStop(mActivity); }

    public void onRestart() { WXinSDK.getInstance().onRestart(mActivity); }

    public void onWindowFocusChanged(boolean hasFocus) { WXinSDK.getInstance().onWindowFocusChanged(mActivity, hasFocus); }

    public void onDestroy() { WXinSDK.getInstance().onDestroy(mActivity); }

    public void onNewIntent(Intent intent) { WXinSDK.getInstance().onNewIntent(mActivity, intent); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WXinSDK.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        WXinSDK.getInstance().onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
    }

    public void onSaveInstanceState(Bundle bundle) { WXinSDK.getInstance().onSaveInstanceState(mActivity, bundle); }

    public void onConfigurationChanged(Configuration newConfig) { WXinSDK.getInstance().onConfigurationChanged(mActivity, newConfig); }

    public void onBackPressed() {
        WXinSDK.getInstance().onBackPressed(mActivity);
    }
}
