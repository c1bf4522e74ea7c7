/*
 * Abstract application base that only inherits MoHeApplication's behavior.
 */
package com.torritor.fx.sdk.core.lib.application;

import com.lanneza.third.fx.mohe.MoHeApplication;

public abstract class FxChannelApplication extends MoHeApplication {
}
