// Stand-in (stubs/) for the Fx SDK's init settings; the plugin reads none.
package com.torritor.fx.sdk.core.entity;

public class FxInitConfig {
}
