// Stand-in (stubs/) for the Sy SDK's lifecycle model: it hands each call on to the objects registered
// through SyGlobalUtils.instance().registerLifecycle that implement the same interface.
package com.torritor.sy.sdk.core.factory;

import android.app.Activity;
import android.os.Bundle;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.SyInitConfig;
import com.torritor.sy.sdk.core.listener.ActivityInit;
import com.torritor.sy.sdk.core.listener.InitCallback;

public class AnnotationLifecycleImpl implements ActivityLifecycle, ActivityInit {
    @Override
    public void init(Activity activity, SyInitConfig config, InitCallback callback) {
        for (ActivityInit target : SyGlobalUtils.instance().lifecycles(ActivityInit.class)) {
            target.init(activity, config, callback);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (ActivityLifecycle target : SyGlobalUtils.instance().lifecycles(ActivityLifecycle.class)) {
            target.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onStart(Activity activity) {
        for (ActivityLifecycle target : SyGlobalUtils.instance().lifecycles(ActivityLifecycle.class)) {
            target.onStart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        for (ActivityLifecycle target : SyGlobalUtils.instance().lifecycles(ActivityLifecycle.class)) {
            target.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (ActivityLifecycle target : SyGlobalUtils.instance().lifecycles(ActivityLifecycle.class)) {
            target.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        for (ActivityLifecycle target : SyGlobalUtils.instance().lifecycles(ActivityLifecycle.class)) {
            target.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        for (ActivityLifecycle target : SyGlobalUtils.instance().lifecycles(ActivityLifecycle.class)) {
            target.onDestroy(activity);
        }
    }
}
