// Stand-in (stubs/) for the Fx SDK's channel plugin interface: what the distribution SDK hands to the
// channel plugin.
package com.torritor.fx.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.torritor.fx.sdk.core.entity.FxInitConfig;
import com.torritor.fx.sdk.core.entity.PlatformPayParams;
import com.torritor.fx.sdk.core.entity.Report;
import com.torritor.fx.sdk.core.entity.RoleMessage;
import com.torritor.fx.sdk.core.listener.FxSplashListener;
import com.torritor.fx.sdk.core.listener.InitCallback;
import com.torritor.fx.sdk.core.listener.LoginCallback;
import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.PayResultListener;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;

import java.util.Map;

public interface PlatformInterface {
    void initApplication(Application application);

    void showSplashView(Activity activity, FxSplashListener listener);

    void init(Activity activity, FxInitConfig config, InitCallback callback);

    void setLoginCallback(LoginCallback callback);

    void login(Activity activity);

    void initUserInfo(Activity activity, String uuId, String userName, String userId);

    void pay(Activity activity, PlatformPayParams params, PayResultListener listener);

    void reportGameBehaviorEvent(Map<String, Object> map);

    void reportedData(Report report, RoleMessage roleMessage);

    void exitApp(Activity activity);

    void setLogoutCallback(LogoutCallback callback);

    void logout(boolean isSwitchAccount);

    void switchingAccount(Activity activity);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void onDestroy(Activity activity);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void getSDkInfo(SdkInfoCallback callback);

    void onBackPressed(Activity activity);
}
