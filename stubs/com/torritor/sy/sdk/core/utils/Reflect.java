// Stand-in (stubs/) for the Sy SDK's reflection helper: it calls a method on a target that implements
// the method's interface, and skips any other target.
package com.torritor.sy.sdk.core.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflect {
    /**
     * The target's own exception is printed, and null is returned.
     */
    public static Object invoke(Method method, Object[] args, Object target) {
        try {
            return invokeThrow(method, args, target);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

    /**
     * The target's own exception is handed on.
     */
    public static Object invokeThrow(Method method, Object[] args, Object target) throws Throwable {
        if (!method.getDeclaringClass().isInstance(target)) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
