package demo;

import com.torritor.fx.sdk.core.lib.application.FxChannelApplication;

// 应用入口，渠道 SDK 随应用一起初始化
public class MainApplication extends FxChannelApplication {
}
