package demo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道接口
 *
 * 包含游戏启动, 成功登录, 登录失败, 支付, 以及渠道的一些特殊功能
 */
public abstract class Platform {
    /**
     * Log tag, also used by subclasses for their own log calls.
     */
    public final static String TAG = "Platform";

    /**
     * 库内容器Activity
     */
    public MainActivity mActivity;

    //
    // 游戏流程
    //
    /**
     * 游戏启动，初始化渠道SDK
     */
    public abstract void onCreate(Bundle savedInstanceState);
    /**
     * 当前用户登录
     */
    public abstract void login();
    /**
     * 当前用户切换账号
     */
    public abstract void switchAccount(); 
    /**
     * 提交token验证结果
     * @param userInfo 用户信息
     */
    public abstract void validateUserOk(String userInfo);
    /**
     * 提交token验证结果
     */
    public abstract void validateUserFail();
    /**
     * 注销当前账号
     * @param data 参数
     */    
    public abstract void cancelAccount(String data); 
    /**
     * 显示浮标/悬浮按钮
     */
    public abstract void showFloatBall();
    /**
     * 取消浮标/悬浮按钮
     */
    public abstract void dismissFloatBall();
    /**
     * 支付
     * @param data 参数
     */
    public abstract void pay(String data);
    /**
     * 数据上报
     * @param data 角色信息
     */
    public abstract void report(String data);

    /**
     * 获取渠道信息
     * @param callback 回调函数
     */
    public abstract void getSdkInfo(JsCallback callback);
    /**
     * 获取设备ID
     * @param callback 回调函数
     */
    public abstract void getDeviceId(JsCallback callback);
    /**
     * 判断是不是vip用户
     * @param data 参数 
     * @param callback 回调函数
     */
    public abstract void isVip(String data, JsCallback callback); 
    /**
     * 展示vip弹窗
     */
    public abstract void showVipWindow(); 

    /**
     * 展示信息
     * @param msg 信息字符串
     */
    protected void showMsg(String msg) {
        // Needs mActivity to be set before any call. The toast is shown on the UI thread, so any
        // thread may call this.
        mActivity.runOnUiThread(() -> Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * 发送信息到JS，用于通知登录成功，登录失败，实名变更，登出等事件
     * @param type 信息类型
     * @param param 参数 
     */
    private void sendMsgToJs(int type, JSONObject param) {
        // The param object is inserted through its toString(), so JS receives an object literal. A
        // null param becomes the text "null". Type codes 1 to 4 must match the values the JS
        // handler expects.
        ConchJNI.RunJS("window.sendMessageFromNativeToJs("+type+","+param+")");
    }
    /**
     * 发送登录成功消息
     * @param jo 数据
     */
    protected void onLoginOk(JSONObject jo) {
        sendMsgToJs(NativeToJsMsgId.LOGIN_OK, jo);
    }
    /**
     * 发送登录失败消息
     * @param msg 错误信息
     */
    protected void onLoginFail(String msg) {
        // If put throws, the message is still sent with an empty object, so JS always hears about
        // the failure.
        var jo = new JSONObject();
        try {
            jo.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMsgToJs(NativeToJsMsgId.LOGIN_FAIL, jo);
    }
    /** 
     * 发送实名变更消息
    */
    protected void onRealNameOk(JSONObject jo) {
        sendMsgToJs(NativeToJsMsgId.REAL_NAME_OK, jo);
    }
    /** 
     * 发送登出消息
    */
    protected void onLogout() {
        // Logout has no payload, so JS receives null as the second argument.
        sendMsgToJs(NativeToJsMsgId.ON_LOGOUT, null);
    }

    //
    // 游戏 生命周期 
    //
    /** 
     * 游戏启动
    */
    public abstract void onStart();
    /** 
     * 游戏停止
    */
    public abstract void onStop();
    /** 
     * 游戏恢复
    */
    public abstract void onResume();
    /** 
     * 游戏暂停
    */
    public abstract void onPause();
    /** 
     * 游戏重启
    */
    public abstract void onRestart();
    /** 
     * 游戏聚焦
     * @param hasFocus 是否有焦点
    */
    public abstract void onWindowFocusChanged(boolean hasFocus);
    /** 
     * 游戏销毁
    */
    public abstract void onDestroy();
    /** 
     * 处理返回键事件 
     * @param keyCode 键码
     * @param event 事件信息
    */
    public abstract boolean onKeyDown(int keyCode, KeyEvent event);
    /** 
     * 接收新的 Intent
     * @param intent 信息对象
    */
    public abstract void onNewIntent(Intent intent);
    /** 
     * 接收其它 Activity 返回的结果
     * @param requestCode int 请求码
     * @param resultCode int 结果码
     * @param data 数据对象
    */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    /** 
     * 用于请求权限的结果
     * @param requestCode 请求码
     * @param permissions 权限字符串数组
     * @param grantResults 数据对象
    */
    public abstract void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults);
    /** 
     * 用于保存状态
     * @param bundle 信息对象
    */
    public abstract void onSaveInstanceState(Bundle bundle);
    /** 
     * 用于配置变更
     * @param newConfig 数据对象
    */
    public abstract void onConfigurationChanged(Configuration newConfig);
    /** 
     * 用于返回键点击
    */
    public abstract void onBackPressed();
    
}
