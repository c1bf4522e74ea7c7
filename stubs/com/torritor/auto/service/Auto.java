// Stand-in (stubs/) for the Sy SDK's proxy maker.
package com.torritor.auto.service;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class Auto {
    public static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }
}
