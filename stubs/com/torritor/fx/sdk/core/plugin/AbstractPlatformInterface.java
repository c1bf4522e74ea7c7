// Stand-in (stubs/) for the Fx SDK's channel plugin base: plain bodies for the calls a plugin may hand
// up with super; it keeps the logout callback it is given.
package com.torritor.fx.sdk.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.torritor.fx.sdk.core.listener.LogoutCallback;
import com.torritor.fx.sdk.core.listener.SdkInfoCallback;

public abstract class AbstractPlatformInterface implements PlatformInterface {
    private static final String TAG = "fx-plugin";
    protected LogoutCallback logoutCallback;

    @Override
    public void setLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    @Override
    public void switchingAccount(Activity activity) {
        Log.d(TAG, "switchingAccount");
    }

    @Override
    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Log.d(TAG, "onWindowFocusChanged: " + hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult: " + requestCode);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        Log.d(TAG, "onSaveInstanceState");
    }

    @Override
    public void getSDkInfo(SdkInfoCallback callback) {
        Log.d(TAG, "getSDkInfo");
    }

    @Override
    public void onBackPressed(Activity activity) {
        Log.d(TAG, "onBackPressed");
    }
}
