// Stand-in (stubs/) for the support library's ActivityCompat (served only as an AAR).
package android.support.v4.app;

import android.content.Context;

public class ActivityCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // Unlike the support library, there is no null check and no fallback below API 23.
        return context.checkSelfPermission(permission);
    }
}
