// Stand-in (stubs/) for the Sy SDK's global access point: its helpers, its events (the SDK splash and the
// activity checks of its server) and its registry of lifecycle objects and event receivers.
package com.torritor.sy.sdk.core;

import android.app.Activity;
import android.util.Log;

import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.SyEventCallback;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SyGlobalUtils {
    private static final String TAG = "sy-global";
    private static volatile UtilFactory utilFactory;
    private static volatile SyGlobalUtils instance = new SyGlobalUtils();

    private final List<Object> lifecycles = new ArrayList<>();
    private final Map<Class<?>, SyEventCallback> events = new HashMap<>();

    /**
     * Called once per application by the SDK; it starts an empty registry.
     */
    public static void init(UtilFactory factory) {
        utilFactory = factory;
        instance = new SyGlobalUtils();
    }

    public static UtilFactory syUtil() {
        return utilFactory;
    }

    public static SyGlobalUtils event() {
        return instance;
    }

    public static SyGlobalUtils instance() {
        return instance;
    }

    public synchronized void registerLifecycle(Object object) {
        if (!lifecycles.contains(object)) {
            lifecycles.add(object);
        }
    }

    public synchronized <T extends SyEventCallback> void registerEvent(Class<T> key, T event) {
        events.put(key, event);
    }

    public synchronized <T> List<T> lifecycles(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Object object : lifecycles) {
            if (type.isInstance(object)) {
                list.add(type.cast(object));
            }
        }
        return list;
    }

    /**
     * The SDK's splash is plain: it finishes on the main thread just after this call returns.
     */
    public void showSplash(Activity activity, Runnable finish) {
        Log.d(TAG, "showSplash: " + activity);
        SyHandler.getUi().post(finish);
    }

    public void checkActiveConfig(RoleMessage roleMessage) {
        Log.d(TAG, "checkActiveConfig: " + roleMessage.getRoleId() + ", events: " + events.keySet());
    }

    public void checkRedPacketRule(RoleMessage roleMessage) {
        Log.d(TAG, "checkRedPacketRule: " + roleMessage.getRoleId() + ", events: " + events.keySet());
    }
}
