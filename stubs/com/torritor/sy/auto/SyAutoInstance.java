// Stand-in (stubs/) for the Sy SDK's registry of its parts, keyed by interface.
package com.torritor.sy.auto;

import com.torritor.sy.sdk.core.listener.ApplicationInit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SyAutoInstance {
    private final Map<Class<?>, List<Object>> map = new LinkedHashMap<>();

    public <T> SyAutoInstance put(Class<T> key, T value) {
        map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        return this;
    }

    /**
     * The first part registered for the interface, or null.
     */
    public <T> T mapGetForProxy(Class<T> key) {
        List<Object> values = map.get(key);
        return values == null || values.isEmpty() ? null : key.cast(values.get(0));
    }

    public Map<Class<?>, List<Object>> getMap() {
        return map;
    }

    /**
     * No part of this SDK is set up with the application.
     */
    public List<ApplicationInit> getApplicationInit() {
        return Collections.emptyList();
    }
}
