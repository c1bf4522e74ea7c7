/*
 * Static bridge called from the game's JavaScript: it reads version, package and platform data,
 * drives the splash dialog, and forwards account, payment and VIP calls to the Platform.
 * MainActivity.startGame fills mMainActivity and platform before the engine starts. UI and
 * platform calls are posted to the main-thread handler, report runs on one background thread, and
 * platform results return to JS through ExportJavaFunction on the main thread.
 */
package demo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.yuewan.sdkpubliclib.utils.Util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;

// js 桥
public class JSBridge {
    /**
     * Posting through this handler runs the work on the main thread whatever thread the caller is
     * on.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Both set in MainActivity.startGame; methods using them before that throw
     * NullPointerException.
     */
    public static MainActivity mMainActivity;
    public static Platform platform;

    // 重新加载游戏
    public static void reloadGame() {
        // MainActivity ignores this until the engine has finished loading.
        mHandler.post(() -> mMainActivity.reloadGame());
    }

    // 获取资源版本号
    public static String getResVer() {
        // 计算版本文件名
        String prefix = PlatformParam.platformId.startsWith("prd") ? "-" + PlatformParam.platformId : "";
        // 组装版本文件访问路径
        String url = Config.gameUrlRoot + "/version" + prefix + ".txt?v=" + System.currentTimeMillis();
        // 获取结果
        return HttpUtil.getText(url);
    }

    // 隐藏启动画面
    public static void hideSplash() {
        // mSplashDialog is created in MainActivity.startGame before the engine exists.
        mHandler.post(() -> MainActivity.mSplashDialog.dismissSplash());
    }

    // 设置进度条字体颜色
    public static void setFontColor(String hexColor) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException otherwise, inside the posted task.
        mHandler.post(() -> MainActivity.mSplashDialog.setFontColor(Color.parseColor(hexColor)));
    }

    // 设置 tips 文字信息
    public static void setTips(JSONArray tips) {
        mHandler.post(() -> {
            try {
                // A non-string element stops the whole update, leaving the previous tips shown and
                // only printing the stack trace.
                String[] tipsStringArray = new String[tips.length()];
                for (int i = 0; i < tips.length(); ++i) {
                    tipsStringArray[i] = tips.getString(i);
                }
                MainActivity.mSplashDialog.setTips(tipsStringArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    // 设置启动画面背景色
    public static void bgColor(String hexColor) {
        mHandler.post(() -> MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(hexColor)));
    }

    // 进度更新
    public static void loading(double percent) {
        // The value is truncated toward zero: 42.9 becomes 42.
        mHandler.post(() -> MainActivity.mSplashDialog.setPercent((int)percent));
    }

    // 显示文本信息组件
    public static void showTextInfo(boolean visible) {
        mHandler.post(() -> MainActivity.mSplashDialog.showTextInfo(visible));
    }

    // 获取平台参数
    public static String getPlatformParam() {
        // Holds the JSON string built in MainActivity.fetchPlatformParam before the engine is
        // started.
        return PlatformParam.platformParam;
    }

    public static String getApplicationId() {
        return mMainActivity.getPackageName();
    }

    /**
     * Returns an empty string if the package lookup fails; getAppVersionName does the same.
     */
    public static String getAppVersionCode() {
        try {
            return String.valueOf(getPackageInfo().versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersionName() {
        try {
            return getPackageInfo().versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        // Looks up this app's own package with no extra flags.
        return mMainActivity.getPackageManager().getPackageInfo(mMainActivity.getPackageName(), 0);
    }

    // 获取渠道平台键名
    public static String getChannelPlatformKey() {
        return PlatformParam.channelPlatformKey;
    }

    public static String getMetaData(String key) {
        return Util.getMetaData(mMainActivity, key);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 平台接口
    ///////////////////////////////////////////////////////////////////////////

    // 登录
    public static void login() {
        // Each platform call below is posted, so the Platform always runs it on the main thread.
        mHandler.post(() -> platform.login());
    }

    // 切换账号
    public static void switchAccount() {
        mHandler.post(() -> platform.switchAccount());
    }

    // 注销
    public static void cancelAccount(String userId) {
        mHandler.post(() -> platform.cancelAccount(userId));
    }

    // 认证通过
    public static void validateUserOk(String userId) {
        mHandler.post(() -> platform.validateUserOk(userId));
    }

    // 认证失败
    public static void validateUserFail() {
        mHandler.post(() -> platform.validateUserFail());
    }

    // 显示浮窗
    public static void showFloatBall() {
        mHandler.post(() -> platform.showFloatBall());
    }

    // 隐藏浮窗
    public static void dismissFloatBall() {
        mHandler.post(() -> platform.dismissFloatBall());
    }

    // 支付
    public static void pay(String cpInfo) {
        mHandler.post(() -> platform.pay(cpInfo));
    }

    // 数据上报
    private static final ExecutorService reportTaskExecutor = Executors.newSingleThreadExecutor();
    public static void report(String action) {
        reportTaskExecutor.submit(() -> {
            platform.report(action);
        });
    }

    // 获取 SDK 信息
    public static void getSdkInfo() {
        // The callback name matches this method's name, so the result reaches the JS handler of
        // the same name.
        mHandler.post(() -> platform.getSdkInfo(createJsCallback("getSdkInfo")));
    }

    // 获取设备标识
    public static void getDeviceId() {
        mHandler.post(() -> platform.getDeviceId(createJsCallback("getDeviceId")));
    }

    // 是否开通 VIP
    public static void isVip(String account) {
        mHandler.post(() -> platform.isVip(account, createJsCallback("isVip")));
    }

    public static void showVipWindow() {
        mHandler.post(() -> platform.showVipWindow());
    }

    public static void copyToClipboard(String text) {
        // Runs on the calling thread, unlike the posted methods above.
        ClipboardManager clipboard = (ClipboardManager) mMainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
    }

    public static void openLink(String urlLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlLink));
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException.
        mMainActivity.startActivity(intent);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 内部
    ///////////////////////////////////////////////////////////////////////////

    private static JsCallback createJsCallback(String callbackName) {
        // The returned callback may be invoked from any thread; it posts to the main thread and
        // passes data to the JS function named callbackName.
        return data -> mHandler.post(() -> ExportJavaFunction.CallBackToJS(JSBridge.class, callbackName, data));
    }
}
