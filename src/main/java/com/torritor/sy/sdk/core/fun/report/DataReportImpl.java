/*
 * Sends the SDK's reporting requests: a one-time device activation whose success is saved in
 * shared preferences, and role reports that reportedData picks by Report type once the user is
 * logged in. Activation runs on the async executor and waits up to three seconds for the outer IP
 * and OAID lookups. It then builds the request on the UI thread and, on failure, goes back through
 * sdkActive. The server-page, create-role-page, role-creation and enter-game reports share the
 * field map from getCommonInfo and resend themselves a second after each failure, while the level
 * report and float-ball report only log failures. The last RoleMessage passed in is kept for
 * getRoleMessage until clearRoleMessage.
 */
package com.torritor.sy.sdk.core.fun.report;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.factory.model.DataReport;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.WebRequestFactory;
import com.torritor.sy.sdk.core.http.entity.SyActiveReq;
import com.torritor.sy.sdk.core.http.entity.SyReportActivityShowReq;
import com.torritor.sy.sdk.core.http.entity.SyUpdateReportReq;
import com.torritor.sy.sdk.core.utils.Utils;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.core.web.SyWebInit;
import com.torritor.sy.sdk.core.web.login.SyUserInfo;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DataReportImpl implements DataReport, DataReportEvent {
    public final static String TAG = "sy-data-report";
    /**
     * Shared-preferences key for the saved activation flag; isActive reads it with false as the
     * default, so a fresh install counts as not activated.
     */
    public final static String SY_SP_KEY_IS_ACTIVE = "sy-active-report-state";
    private final UtilFactory utilFactory;
    public final static int MAX_REPORT_TIMES = 10;
    /**
     * Counts activation requests built by requestActive over the life of this instance and is
     * never reset; onFailure compares it with MAX_REPORT_TIMES to decide whether to try again.
     */
    private int times = 0;
    /**
     * Handle of the last activation task; sdkActive uses it to drop calls while that task is still
     * queued or running.
     */
    private Future<?> activeSubmit;
    /**
     * Last role passed to reportedData; it is stored even when the login check there fails.
     */
    private RoleMessage roleMessage;

    public DataReportImpl(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    @Override
    public void activeForPermCheck(Activity activity) {
        if (isActive()) {
            Log.d(TAG, "activeForPermCheck: sy 已经激活");
            return;
        }
        sdkActive(activity);
    }

    /**
     * 激活上报流程
     */
    @Override
    public void sdkActive(final Activity activity) {
        // A call while the previous task has not finished is ignored, so overlapping triggers
        // never start two lookup-and-request runs at once.
        if (activeSubmit != null && !activeSubmit.isDone()) {
            return;
        }
        activeSubmit = SyGlobalUtils.syUtil().async().submit(new Runnable() {
            // Ensures that only one activation request comes from this task, whichever of the OAID
            // callback or the timeout below gets there first.
            private final AtomicBoolean isReq = new AtomicBoolean(false);

            @Override
            public void run() {
                // Starts with no permits; the OAID callback releases one so the waiting thread
                // knows the lookups finished in time.
                Semaphore semaphore = new Semaphore(0);
                BaseMessageFactory base = utilFactory.base();
                long startTime = System.currentTimeMillis();

                Log.i(TAG, "outerNetIp active");
                // The outer network IP is fetched first, and its answer is what starts the OAID
                // sync.
                SyGlobalUtils.syUtil().outerNetIp(ip -> {
                    Log.i(TAG, "outerNetIp time: " + (System.currentTimeMillis() - startTime) / 1000f);
                    // The OAID sync is started from the UI thread.
                    utilFactory.async().uiThread(new Runnable() {
                        @Override
                        public void run() {
                            base.syncOAID(oaid -> {
                                Log.i(TAG, "outerNetIp syncOAID time: " + (System.currentTimeMillis() - startTime) / 1000f);
                                semaphore.release();
                                // getAndSet returns the previous value, so if the timeout already
                                // sent the request, this late callback stops here.
                                if (isReq.getAndSet(true)) {
                                    return;
                                }
                                requestActive(activity);

                            });
                        }
                    });
                });
                try {
                    // Waits at most three seconds; if the IP and OAID lookups take longer, the
                    // request is sent without waiting further. An interrupt ends the wait without
                    // sending, though the callback can still send later.
                    if (!semaphore.tryAcquire(3, TimeUnit.SECONDS)) {//超时
                        if (isReq.getAndSet(true)) {
                            return;
                        }
                        requestActive(activity);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发起激活请求
     */
    private void requestActive(final Activity activity) {
        // Skips the request when an earlier attempt has already saved success.
        if (isActive()) {
            Log.d(TAG, "sdkActive: sy 已经激活");
            return;
        } else {
            Log.d(TAG, "sdkActive: 去激活");
        }
        // The request is built and enqueued on the UI thread; the activity supplies only the
        // package name.
        SyHandler.getUi().post(() -> {
            BaseMessageFactory factory = utilFactory.base();
            WebRequestFactory httpFactory = utilFactory.http();
            SyActivityFactory activityFactory = utilFactory.activity();
            // Incremented once per request, before it is sent, so the first request sees times
            // equal to 1.
            this.times = this.times + 1;
            httpFactory.log()
                    .active(new SyActiveReq()
                            .setWhat("attribute")
                            .setAppId(factory.appKey())
                            .setDeviceId(getDeviceId())
                            .setBundleId(activity.getPackageName())
                            .setChannelId(factory.channelId())
                            .setUuid(factory.oaIdForUUID())
                            .setDeviceType(android.os.Build.MODEL)
                            .setInIp(httpFactory.ip())
                            .setTablet(activityFactory.isPad())
                            .setNetwork(httpFactory.netWorkType())
                            .setOp(httpFactory.getOperator())
                            .setOsVersion(android.os.Build.VERSION.RELEASE)
                            .setWifiName("default")
                            .setAndroidId(factory.androidId())
                            .setIdfv("null")
                            .setMac("null")
                            .setOs("android")
                            .setOaid(factory.oaid())
                            .setAndroidUuid(factory.localUUID())
                            .setImei(factory.imei())
                            .setJhChannel(factory.channelId())
                            .setAndroidId2(factory.androidId())
                            .setAppKey(factory.appKey())
                            .setExtraData(factory.getExtraData())
                            .setAppkeyVersionCode(factory.appKeyVersion())
                    ).enqueue(new EntityCallback<ResponseBody>() {
                @Override
                public void onResponse(ResponseBody body) throws Exception {
                    Log.d(TAG, "onResponse: 激活成功");
                    // Saving true makes isActive return true, so activeForPermCheck and
                    // requestActive stop here in this and later runs.
                    setActive(true);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    super.onFailure(call, e);
                    // Example: the tenth request sets times to 10, and 10 >= 10 still schedules
                    // sdkActive a second later; the eleventh sets 11, so its failure ends the
                    // retries.
                    if (MAX_REPORT_TIMES >= times) {
                        // 失败后1秒重新激活
                        HANDLER.postDelayed(() -> sdkActive(activity), 1000L);
                    }
                }
            });
        });
    }

    public boolean isActive() {
        // Reads the activation flag from global shared preferences; it stays false until a
        // successful activation response.
        return utilFactory.activity().globalSP().getBoolean(SY_SP_KEY_IS_ACTIVE, false);
    }

    private void setActive(boolean active) {
        utilFactory.activity().putSp(SY_SP_KEY_IS_ACTIVE, active);
    }

    private String getDeviceId() {
        return utilFactory.base().deviceId();
    }

    @Override
    public void reportedData(Report report, RoleMessage roleMessage) {
        // Stored before the login check, so getRoleMessage returns the latest role even when
        // nothing is reported.
        this.roleMessage = roleMessage;
        // Without a login no report of any type is sent.
        if (!utilFactory.config().isLogin()) {
            Log.w(TAG, "roleChange: 还未登录");
            return;
        }
        Log.i(TAG, "上报: " + report.name() + "\n roleMsg:" + utilFactory.gson().toJson(roleMessage));
        switch (report) {
            case SELECT_SERVER_PAGE:
                selectServerPage(roleMessage);
                break;
            case CREATE_ROLE_PAGE:
                roleCreatePage(roleMessage);
                break;
            case CREATE_ROLE:
                roleCreateSuccess(roleMessage);
                break;
            case ENTER_GAME:
                enterGame(roleMessage);
                // ENTER_GAME sends the enter-game report, then checks the red packet rules and the
                // activity configuration for this role.
                reportRuleGet(roleMessage);
                // 每次进入游戏 检查活动是否开启了
                SyGlobalUtils.event().checkActiveConfig(roleMessage);
                break;
            case UPGRADE_LEVEL:
                roleChange(roleMessage);
                reportRuleGet(roleMessage);
                break;
            // TOTAL_RECHARGE has no statements of its own and falls through to UPGRADE_POWER, so
            // both only run the red packet rule check.
            case TOTAL_RECHARGE:

            case UPGRADE_POWER:
                reportRuleGet(roleMessage);
                break;
            // Other report types are logged above but send nothing.
            default:
        }
    }

    /**
     * 创角成功上报
     */
    private void roleCreateSuccess(final RoleMessage roleMessage) {
        // Starts from the common fields; the puts below replace the common user_id with the config
        // user id and add server, profession and channel fields, with the string "null" for a
        // missing profession.
        HashMap map = getCommonInfo(roleMessage);
        map.put("user_id", String.valueOf(utilFactory.config().getUserId()));
        map.put("server_id", Utils.notNull(roleMessage.getServerId(), ""));
        map.put("server_name", Utils.notNull(roleMessage.getServerName(), ""));
        map.put("professionid", Utils.notNull(roleMessage.getProfessionId(), "null"));
        map.put("professionname", Utils.notNull(roleMessage.getProfessionName(), "null"));
        map.put("channel", Utils.notNull(utilFactory.base().channelId(), ""));
        map.put("appkey_version_code", utilFactory.base().appKeyVersion());

        Log.i(TAG, "roleCreateSuccess: " + map);
        utilFactory.http().log().reportRoleCreateSuccess(map).enqueue(new EntityCallback<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody body) throws Exception {
                Log.i(TAG, "req：创角上报成功");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                super.onFailure(call, e);
                Log.e(TAG, "req：创角上报异常", e);
                // Each failure resends the whole report a second later with the same role,
                // rebuilding the map so device_time is fresh; there is no limit on attempts.
                MAIN_HANDLER.postDelayed(() -> roleCreateSuccess(roleMessage), 1000L);
            }
        });
    }

    /**
     * 获取角色信息
     */
    @Override
    public RoleMessage getRoleMessage() {
        // Returns the role last stored by reportedData, or null before any report and after
        // clearRoleMessage.
        return roleMessage;
    }

    /**
     * 清除角色信息
     */
    @Override
    public void clearRoleMessage() {
        roleMessage = null;
    }

    /**
     * <p>悬浮窗行为上报，其实也就是activity show</p>
     *
     * @param context 上下文
     * @param event   上报事件
     * @param map     上报内容map
     */
    @Override
    public void floatBallReport(final Context context, final ReportEnum event, Map<String, Object> map) {
        // clientExtraData describes the client from the context, while extraData is the caller's
        // map serialized as JSON.
        SyWebInit.ExtraDataBean bean = SyWebInit.ExtraDataBean.make(context);
        String clientExtraData = utilFactory.gson().toJson(bean);
        String extraData = utilFactory.gson().toJson(map);
        SyReportActivityShowReq req = new SyReportActivityShowReq()
                .setEvent(event.name())
                .setDeviceId(utilFactory.base().deviceId())
                .setAppKey(utilFactory.base().appKey())
                .setDeviceName(utilFactory.base().getDeviceName())
                .setOs("android")
                .setSystemVersion(android.os.Build.VERSION.RELEASE)
                .setUserId(String.valueOf(utilFactory.config().getUserId()))
                .setExtraData(extraData)
                .setClientExtraData(clientExtraData);
        Log.w(TAG, "floatBallReport: " + utilFactory.gson().toJson(req));
        utilFactory.http().sy()
                .reportActivityShow(req)
                .enqueue(new EntityCallback<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody body) throws Exception {
                        Log.i(TAG, event.name() + " report success");
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        // Failures are only logged; the event is not sent again.
                        super.onFailure(call, e);
                        Log.e(TAG, event.name() + "report onFailure: \n" + e);
                    }
                });
    }

    /**
     * 游戏行为事件上报。retryCount 0 is the first attempt; GameBehaviorReportCallback schedules the
     * retries on getScheduler(), so a failing event is tried three times in all, a second apart.
     */
    public void reportGameBehaviorEvent(HashMap params, int retryCount) {
        // Sends params unchanged; the event_name entry goes to the callback only for its log
        // lines, and the same map object is reused on every retry.
        utilFactory.http().log().reportGameBehaviorEvent(params)
                .enqueue(new GameBehaviorReportCallback(this, params.get("event_name"), retryCount, params));
    }

    /**
     * Package-private so GameBehaviorReportCallback can schedule retries on the shared scheduled
     * executor.
     */
    ScheduledExecutorService getScheduler() {
        return utilFactory.async().getScheduled();
    }

    /**
     * 检查红包规则
     */
    private void reportRuleGet(RoleMessage roleMessage) {
        // Passes the role to the global event handler; reportedData calls this for enter-game,
        // level, recharge and power reports.
        SyGlobalUtils.event().checkRedPacketRule(roleMessage);
    }

    /**
     * 进入游戏
     */
    private void enterGame(final RoleMessage roleMessage) {
        // Common fields first, then role fields overwrite them with null-safe values: a missing
        // level, turnLevel or money becomes "0" and missing strings become "". battlePower,
        // totalRecharge and vipLevel are added under camelCase keys beside the snake_case ones
        // from getCommonInfo.
        HashMap map = getCommonInfo(roleMessage);
        map.put("user_id", String.valueOf(utilFactory.config().getUserId()));
        map.put("server_id", Utils.notNull(roleMessage.getServerId(), ""));
        map.put("server_name", Utils.notNull(roleMessage.getServerName(), ""));
        map.put("role_id", Utils.notNull(roleMessage.getRoleId(), ""));
        map.put("role_name", Utils.notNull(roleMessage.getRoleName(), ""));
        map.put("level", String.valueOf(Utils.notNull(roleMessage.getLevel(), 0)));
        map.put("guild", Utils.notNull(roleMessage.getGuild(), ""));
        map.put("money", String.valueOf(Utils.notNull(roleMessage.getMoney(), BigDecimal.ZERO)));
        map.put("battlePower", String.valueOf(Utils.notNull(roleMessage.getBattlePower(), "")));
        map.put("totalRecharge", String.valueOf(Utils.notNull(roleMessage.getTotalRecharge(), "")));
        map.put("vipLevel", String.valueOf(Utils.notNull(roleMessage.getVipLevel(), "")));

        // Converted from milliseconds to whole seconds, for example 5,500 ms gives 5. The key is
        // left out when there is no server creation time.
        if (roleMessage.getServerCreatedTime() != null) {
            map.put("serverCreatedTime", String.valueOf(roleMessage.getServerCreatedTime().getTime() / 1000L));
        }
        map.put("turnLevel", String.valueOf(Utils.notNull(roleMessage.getTurnLevel(), 0)));
        map.put("appkey_version_code", utilFactory.base().appKeyVersion());

        utilFactory.http().log().reportEnterGame(map).enqueue(new EntityCallback<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody body) throws Exception {
                Log.i(TAG, "req：进入游戏上报成功");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                super.onFailure(call, e);
                Log.e(TAG, "req：进入游戏上报异常 ", e);
                // Same one-second resend on failure as the role-creation report.
                MAIN_HANDLER.postDelayed(() -> enterGame(roleMessage), 1000L);
            }
        });
    }

    /**
     * 进入创角界面
     */
    private void roleCreatePage(final RoleMessage roleMessage) {
        // Adds only server and channel fields to the common map; role fields come from
        // getCommonInfo alone.
        HashMap map = getCommonInfo(roleMessage);
        map.put("user_id", String.valueOf(utilFactory.config().getUserId()));
        map.put("server_id", Utils.notNull(roleMessage.getServerId(), ""));
        map.put("server_name", Utils.notNull(roleMessage.getServerName(), ""));
        map.put("channel", Utils.notNull(utilFactory.base().channelId(), ""));
        utilFactory.http().log().reportRoleCreatePage(map).enqueue(new EntityCallback<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody body) throws Exception {
                Log.i(TAG, "req：进入创角界面上报成功");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                super.onFailure(call, e);
                Log.e(TAG, "req：进入创角界面上报异常 ", e);
                MAIN_HANDLER.postDelayed(() -> roleCreatePage(roleMessage), 1000L);
            }
        });
    }

    /**
     * 进入服务器选择界面上报
     */
    final void selectServerPage(final RoleMessage roleMessage) {
        // Sends just the common fields.
        HashMap map = getCommonInfo(roleMessage);
        utilFactory.http().log().reportServerPage(map).enqueue(new EntityCallback<ResponseBody>() {
            @Override
            public void onResponse(ResponseBody body) throws Exception {
                Log.i(TAG, "req:进入服务器选择界面上报成功");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                super.onFailure(call, e);
                Log.e(TAG, "req:进入服务器选择界面上报失败", e);
                MAIN_HANDLER.postDelayed(() -> selectServerPage(roleMessage), 1000L);
            }
        });
    }

    /**
     * 获取上报公共字段
     */
    private HashMap<String, String> getCommonInfo(RoleMessage message) {
        BaseMessageFactory factory = utilFactory.base();
        WebRequestFactory httpFactory = utilFactory.http();
        SyUserInfo userInfo = utilFactory.config().getUserInfo();

        HashMap<String, String> map = new HashMap<>();
        map.put("device_id", factory.deviceId());
        map.put("device_id_second", factory.androidId());
        map.put("device_type", android.os.Build.MODEL);
        map.put("network", httpFactory.netWorkType());
        map.put("op", httpFactory.getOperator());
        map.put("os", "android");
        map.put("osversion", android.os.Build.VERSION.RELEASE);
        // Device time in whole seconds, for example 1,234,567 ms becomes 1234.
        map.put("device_time", String.valueOf(System.currentTimeMillis() / 1000L));
        map.put("appkey", factory.appKey());
        map.put("game_version", factory.getAppVersionName());
        map.put("sdk_version", factory.getSdkVersion());
        map.put("appkey_version_code", utilFactory.base().appKeyVersion());
        // user_id comes from the login info when there is one; every caller except
        // selectServerPage then replaces it with the config user id.
        if (userInfo != null) {
            map.put("user_id", String.valueOf(userInfo.getUserId()));
        }
        String channel = factory.channelId();
        String androidId2 = factory.androidId();
        // The identifiers added to this map go both into the extra_data JSON string and, through
        // putAll, in as top-level keys, so appkey is written a second time with the same value.
        Map<String, String> extraDataMap = utilFactory.base().getExtraDataMap();

        // append
        extraDataMap.put("android_uuid", factory.localUUID());
        extraDataMap.put("oaid", factory.oaid());
        extraDataMap.put("imei", factory.imei());
        extraDataMap.put("jh_channel", TextUtils.isEmpty(channel) ? "" : channel);
        extraDataMap.put("android_id", TextUtils.isEmpty(androidId2) ? "" : androidId2);
        extraDataMap.put("appkey", factory.appKey());
        extraDataMap.put("client_ip", httpFactory.outerNetIp());

        map.put("extra_data", utilFactory.gson().toJson(extraDataMap));
        map.putAll(extraDataMap);
        // If message is null the first getter throws and the catch leaves out every role key; if a
        // later getter throws, the keys put before it stay.
        try {
            // 角色信息
            map.put("role_id", message.getRoleId());
            map.put("role_name", message.getRoleName());
            map.put("level", String.valueOf(message.getLevel()));
            map.put("guild", message.getGuild());
            map.put("battle_power", String.valueOf(message.getBattlePower()));
            map.put("total_recharge", String.valueOf(message.getTotalRecharge()));
            map.put("access_token", message.getAccessToken());
            map.put("vip_level", String.valueOf(message.getVipLevel()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * 角色升级
     */
    private void roleChange(RoleMessage roleMessage) {
        // Unlike the other role reports this builds a typed request: user id and access token come
        // from the logged-in user info, not the role, and device time is sent in milliseconds
        // rather than seconds.
        SyUserInfo userInfo = utilFactory.config().getUserInfo();
        String extraData = utilFactory.base().getExtraData();
        Log.d(TAG, "roleChange: " + extraData);
        SyUpdateReportReq req = new SyUpdateReportReq()
                .setUserId(userInfo.getUserId())
                .setAppKey(utilFactory.base().appKey())
                .setServerId(roleMessage.getServerId())
                .setServerName(roleMessage.getServerName())
                .setRoleId(roleMessage.getRoleId())
                .setRoleName(roleMessage.getRoleName())
                .setRoleLevel(roleMessage.getLevel())
                .setGuild(roleMessage.getGuild())
                .setMoney(roleMessage.getMoney())
                .setAccessToken(userInfo.getAccessToken())
                .setDeviceId(utilFactory.base().deviceId())
                .setDeviceIdSecond(utilFactory.base().androidId())
                .setDeviceType(android.os.Build.MODEL)
                .setNetwork(utilFactory.http().netWorkType())
                .setDeviceTime(System.currentTimeMillis())
                .setGameVersion(utilFactory.base().getAppVersionName())
                .setAppkeyVersionCode(utilFactory.base().appKeyVersion())
                .setExtraData(extraData)
                .setVipLevel(roleMessage.getVipLevel());

        utilFactory.http().sy()
                .roleMessageReport(req)
                .enqueue(new EntityCallback<SyResp<List<String>>>() {
                    @Override
                    public void onResponse(SyResp<List<String>> body) throws Exception {
                        Log.i(TAG, "req：角色升级（信息变化）上报成功");
                    }

                    @Override
                    public void onFailure(Call<SyResp<List<String>>> call, Throwable e) {
                        super.onFailure(call, e);
                        // A failure is only logged; no retry is scheduled.
                        Log.e(TAG, "req：角色升级（信息变化）上报失败", e);
                    }
                });
    }
}
