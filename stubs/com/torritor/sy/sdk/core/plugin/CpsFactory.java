// Stand-in (stubs/) for the Sy SDK's CPS (ad-attribution) plugin interface.
package com.torritor.sy.sdk.core.plugin;

import android.app.Activity;
import android.app.Application;

import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.ModelFactory;
import com.torritor.sy.sdk.core.http.entity.AdSDKPayReportResp;
import com.torritor.sy.sdk.core.plugin.cps.AbstractCpsFactory;
import com.torritor.sy.sdk.core.plugin.cps.CheckReport;
import com.torritor.sy.sdk.core.plugin.cps.CpsLoginSuccess;
import com.torritor.sy.sdk.core.plugin.cps.CpsPayOrdersInfo;
import com.torritor.sy.sdk.core.plugin.cps.CpsPaySuccessInfo;
import com.torritor.sy.sdk.core.plugin.cps.CpsRegisterSuccess;
import com.torritor.sy.sdk.core.plugin.cps.OaidIntercept;
import com.torritor.sy.sdk.core.plugin.cps.SdkLog;

import java.math.BigDecimal;
import java.util.Map;

public interface CpsFactory extends ModelFactory {
    void checkChannelReport(int channelType, CheckReport.ReportType type, BigDecimal money, String fullOrderId,
                            AbstractCpsFactory.ReportListener listener);

    void patchOrder();

    void reportAd(Integer accountId, Integer type, String tag, Map<String, String> values, SdkLog sdkReport);

    void payOrders(CpsPayOrdersInfo cpsPayOrdersInfo);

    void loginSuccess(CpsLoginSuccess loginSuccess);

    void logoutEvent();

    void initApplication(Application application);

    void init(Activity activity);

    void exit();

    Map<String, String> getContent(int type, CpsLoginSuccess loginSuccess, CpsRegisterSuccess registerSuccess,
                                   CpsPaySuccessInfo paySuccessInfo, Report report, RoleMessage gameLoginData);

    boolean oaidIntercept(OaidIntercept intercept);

    void patchOrder2Cps(AdSDKPayReportResp.BaseOrderInfo baseOrderInfo);
}
