// Stand-in (stubs/) for the Fx SDK's splash listener.
package com.torritor.fx.sdk.core.listener;

public interface FxSplashListener {
}
