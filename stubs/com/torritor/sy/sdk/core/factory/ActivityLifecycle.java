// Stand-in (stubs/) for the Sy SDK's activity lifecycle part.
package com.torritor.sy.sdk.core.factory;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityLifecycle extends ModelFactory {
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
