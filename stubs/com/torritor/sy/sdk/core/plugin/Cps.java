// Stand-in (stubs/) for the Sy SDK's record of which CPS plugin classes are active.
package com.torritor.sy.sdk.core.plugin;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Cps {
    private static final Set<Class<?>> ACTIVE = ConcurrentHashMap.newKeySet();

    public static void setActive(Class<?> plugin, boolean active) {
        if (active) {
            ACTIVE.add(plugin);
        } else {
            ACTIVE.remove(plugin);
        }
    }

    public static boolean isActive(Class<?> plugin) {
        return ACTIVE.contains(plugin);
    }
}
