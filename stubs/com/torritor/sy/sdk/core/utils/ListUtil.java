// Stand-in (stubs/) for the Sy SDK's list helper.
package com.torritor.sy.sdk.core.utils;

import java.util.Collection;

public class ListUtil {
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
