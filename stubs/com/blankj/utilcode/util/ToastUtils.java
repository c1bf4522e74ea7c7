// Stand-in (stubs/) for the utilcode library's ToastUtils (served only as an AAR): a short toast on the
// running application, which the library finds the same way.
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.widget.Toast;

public class ToastUtils {
    public static void showShort(CharSequence text) {
        // Runs on the calling thread, while the library posts toasts to the main thread.
        Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
