/*
 * Hands out one shared PlatformInterface, a MoHeGamePlugins built once by an enum constant, which
 * the JVM creates on the first getInstance call without races.
 */
package com.torritor.fx.channel;

import com.torritor.fx.sdk.core.plugin.PlatformInterface;
import com.lanneza.third.fx.mohe.MoHeGamePlugins;

public final class FxChannelExpend {
    public static PlatformInterface getInstance() {
        return SingleEnum.Single.instance;
    }

    private enum SingleEnum {
        Single(new MoHeGamePlugins());

        private final PlatformInterface instance;

        SingleEnum(MoHeGamePlugins moHeGamePlugins) {
            instance = moHeGamePlugins;
        }
    }
}
