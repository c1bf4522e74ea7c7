// Stand-in (stubs/) for the Sy SDK's handlers.
package com.torritor.sy.sdk.core.utils.sync;

import android.os.Handler;
import android.os.Looper;

public class SyHandler {
    private static final Handler UI = new Handler(Looper.getMainLooper());

    public static Handler getUi() {
        return UI;
    }
}
