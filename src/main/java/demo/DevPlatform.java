/*
 * Minimal platform implementation that stores the given platform id in the shared PlatformParam
 * state and starts the game as soon as MainActivity forwards onCreate. Every other lifecycle,
 * account, payment and query hook does nothing, so the callbacks handed to getSdkInfo, getDeviceId
 * and isVip are never run and the JS side gets no reply to those calls.
 */
package demo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public class DevPlatform extends Platform {
    public DevPlatform(String platformId) {
        // MainActivity.fetchPlatformParam later reads this id into the platform JSON, unless a
        // channel key makes it look up and replace the id.
        PlatformParam.platformId = platformId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // MainActivity.onCreate assigns mActivity just before forwarding onCreate, so it is set
        // when this runs.
        mActivity.startGame();
    }

    @Override
    public void onStart() {}

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onStop() {}

    @Override
    public void onRestart() {}

    @Override
    public void onDestroy() {}

    @Override
    public void login() {}

    @Override
    public void switchAccount() {}

    @Override
    public void cancelAccount(String userId) {}

    @Override
    public void validateUserOk(String userId) {}

    @Override
    public void validateUserFail() {}

    @Override
    public void showFloatBall() {}

    @Override
    public void dismissFloatBall() {}

    @Override
    public void pay(String cpInfoString) {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public void report(String action) {}

    @Override
    public void getSdkInfo(JsCallback callback) {}

    @Override
    public void getDeviceId(JsCallback callback) {}

    @Override
    public void isVip(String grant, JsCallback callback) {}

    @Override
    public void showVipWindow() {}

    /**
     * MainActivity forwards back presses only to this method, so with this empty body the back key
     * does nothing.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void onSaveInstanceState(Bundle bundle) {}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    @Override
    public void onConfigurationChanged(Configuration configuration) {}

    @Override
    public void onNewIntent(Intent intent) {}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false lets MainActivity fall back to the default key handling.
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {}
}
