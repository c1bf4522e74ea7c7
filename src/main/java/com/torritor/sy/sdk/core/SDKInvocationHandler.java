/*
 * Dispatches calls made on SDK interfaces. Each call goes first to the SdkFactory, whose return
 * value becomes the result. It then goes to every ModelFactory registered for the method's
 * declaring interface, and then to every other object registered for it. Builder gathers these
 * targets, including entries auto-registered from the SyAutoInstance map. Calls on ActivityInit
 * first pass through a GuidanceCheck, which shows the splash and user-protocol consent before it
 * replays the same call through that dispatch. LifecycleUtil forwards a registered activity's
 * Lifecycle events to the ActivityLifecycle that Auto.proxy returns for this handler.
 */
package com.torritor.sy.sdk.core;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.sy.auto.SyAutoInstance;
import com.torritor.sy.sdk.core.entity.SyInitConfig;
import com.torritor.sy.sdk.core.exception.SyFunctionException;
import com.torritor.sy.sdk.core.factory.ActivityLifecycle;
import com.torritor.sy.sdk.core.factory.AnnotationLifecycleImpl;
import com.torritor.sy.sdk.core.factory.ModelFactory;
import com.torritor.sy.sdk.core.factory.SdkFactory;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.SyEventCallback;
import com.torritor.sy.sdk.core.listener.ActivityInit;
import com.torritor.sy.sdk.core.listener.ApplicationInit;
import com.torritor.sy.sdk.core.listener.InitCallback;
import com.torritor.sy.sdk.core.listener.LoadUtilFactory;
import com.torritor.sy.sdk.core.plugin.AppMarket;
import com.torritor.sy.sdk.core.utils.ListUtil;
import com.torritor.sy.sdk.core.utils.Reflect;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;
import com.torritor.sy.sdk.plugin.propocol.view.OnUserProtocolResponseListener;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDKInvocationHandler implements InvocationHandler {
    public static final String TAG = "sy-invoke";
    /**
     * The consent listener while the protocol screen is open; cleared after either answer.
     */
    public static OnUserProtocolResponseListener USER_PROTOCOL_CALLBACK;

    /**
     * Holds the SdkFactory and the per-interface lists that proxyInvoke fans each call out to.
     */
    private final Builder builder;
    /**
     * Created in the constructor around the ActivityLifecycle that Auto.proxy returns for this
     * handler; registerLifecycle feeds activities into it.
     */
    private final LifecycleUtil lifecycleUtil;
    /**
     * Replaced on every ActivityInit call, so only the latest init's GuidanceCheck is kept here.
     */
    private GuidanceCheck guidanceCheck;

    private SDKInvocationHandler(Builder builder) {
        this.builder = builder;
        this.lifecycleUtil = new LifecycleUtil(Auto.proxy(ActivityLifecycle.class, this));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The declaring interface picks the route: ActivityInit calls go through the splash and
        // consent flow first, and all other calls dispatch at once.
        Class<?> aClass = method.getDeclaringClass();
        Log.v(TAG, "sdk invoke: " + method.getName());
        if (aClass == ActivityInit.class) {
            // Built on each ActivityInit call, so invokeInit replays that call's method and args.
            guidanceCheck = new GuidanceCheck() {
                @Override
                void invokeInit() {
                    proxyInvoke(proxy, method, args);
                }
            };
            // Calls the same ActivityInit method on the GuidanceCheck, whose init ends in
            // invokeInit, so the real dispatch may run later, after the splash, the consent screen
            // or a delay.
            return Reflect.invoke(method, args, guidanceCheck);
        } else return proxyInvoke(proxy, method, args);
    }

    public SyAutoInstance getAutoInstance() {
        return builder.syAutoInstance;
    }

    /**
     * Only interfaces are accepted; a class argument throws a RuntimeException before the auto
     * instance is consulted.
     */
    public <T> T get(Class<T> aClass) {
        if (!aClass.isInterface()) throw new RuntimeException("入参必须是接口");
        return getAutoInstance().mapGetForProxy(aClass);
    }

    /**
     * Fans one call out in a fixed order: the SdkFactory, then each ModelFactory for the declaring
     * interface, then each other registered object, both lists in registration order.
     */
    private Object proxyInvoke(Object proxy, Method method, Object[] args) {
        Class<?> aClass = method.getDeclaringClass();
        Object invoke = null;
        try {
            invoke = Reflect.invokeThrow(method, args, builder.sdkFactory);
        } catch (SyFunctionException e) {
            return invoke;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Example: an ActivityInit call reaches the AnnotationLifecycleImpl that the Builder
        // constructor registered, then any auto-registered factory for ActivityInit.
        if (builder.modelList.keySet().contains(aClass)) {
            List<ModelFactory> modelFactories = builder.modelList.get(aClass);
            if (ListUtil.isNotEmpty(modelFactories)) {
                for (ModelFactory modelFactory : modelFactories) {
                    Reflect.invoke(method, args, modelFactory);
                }
            }
        }

        // Holds ApplicationInit objects from autoRegister, which are plain objects rather than
        // ModelFactory instances.
        if (builder.otherInterList.keySet().contains(aClass)) {
            List<Object> otherObject = builder.otherInterList.get(aClass);
            if (ListUtil.isNotEmpty(otherObject)) {
                for (Object object : otherObject) {
                    Reflect.invoke(method, args, object);
                }
            }
        }
        return invoke;
    }

    public static class LifecycleUtil implements LifecycleObserver {
        private final ActivityLifecycle lifecycle;
        /**
         * Starts empty, so events that arrive before register pass a null activity; once the
         * activity is collected, events pass null as well.
         */
        private WeakReference<FragmentActivity> activityWeakReference = new WeakReference<>(null);

        public LifecycleUtil(ActivityLifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        /**
         * Registering again replaces the reference and stops observing the earlier activity.
         */
        public void register(FragmentActivity activity) {
            // Detaching from the earlier activity keeps its later events from being reported with
            // the new activity's reference.
            FragmentActivity previous = activityWeakReference.get();
            if (previous != null) previous.getLifecycle().removeObserver(this);
            activityWeakReference = new WeakReference<>(activity);
            activity.getLifecycle().addObserver(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate() {
            // These events carry no saved state, so the second argument is always null.
            lifecycle.onCreate(activityWeakReference.get(), null);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            lifecycle.onStart(activityWeakReference.get());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            lifecycle.onResume(activityWeakReference.get());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            lifecycle.onPause(activityWeakReference.get());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
            lifecycle.onStop(activityWeakReference.get());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            lifecycle.onDestroy(activityWeakReference.get());
        }
    }

    /**
     * Runs the splash and user-protocol consent before the real init; subclasses supply
     * invokeInit, which does that init once consent is settled.
     */
    public static abstract class GuidanceCheck implements ActivityInit {
        /**
         * Set by splashFinish; volatile so that the delayed fallback reads the latest value.
         */
        private volatile boolean isInit = false;

        @Override
        public void init(Activity activity, SyInitConfig config, InitCallback callback) {
            // The splash is skipped only when a config exists, it disables the splash, and
            // AppMarket.isLive() is false; a null config always takes the splash path.
            boolean showUserProtocol = config != null && !config.isShowSplash();
            if (showUserProtocol && !AppMarket.isLive()) {
                splashFinish(activity);
            } else {
                Log.d(TAG, "init: 执行闪页操作");
                SyGlobalUtils.event().showSplash(activity, () -> splashFinish(activity));
                // Fallback: if the splash has not finished within 10 * 1000 = 10000 ms,
                // splashFinish runs anyway.
                SyHandler.getUi().postDelayed(() -> {
                    if (!isInit) {
                        Log.d(TAG, "init: 闪页异常，辅助调起初始化");
                        splashFinish(activity);
                    } else Log.d(TAG, "init: 初始化已经成功，无需辅助");
                }, 10 * 1000);
            }
        }

        /**
         * 闪页完成操作
         */
        private void splashFinish(Activity activity) {
            // Runs once: whichever of the splash and the 10 s fallback comes second returns here.
            if (isInit) return;
            isInit = true;
            // Meta-data SHOW_PROTOCOL defaults to "true", so only an explicit "false" skips the
            // consent screen and records agreement directly.
            if ("false".equals(SyGlobalUtils.syUtil().getMetaData("SHOW_PROTOCOL", "true"))) {
                UserProtocolActivity.setAgree(activity, true);
                toInit(activity);
            } else {
                // A missing WX_PROTOCOL_USER stays null, while the private-policy address falls
                // back to one built from the app key.
                String wxProtocolUser = SyGlobalUtils.syUtil().getMetaData("WX_PROTOCOL_USER", null);
                String wxProtocolPrivate = SyGlobalUtils.syUtil().getMetaData("WX_PROTOCOL_PRIVATE", "https://sdk-api.example/game/info/private?appkey=" + SyGlobalUtils.syUtil().appKey());
                Log.w(TAG, "wxProtocolPrivate:\n" + wxProtocolPrivate);
                // Stored in the static field so that the protocol screen can report the answer;
                // either answer clears it afterwards.
                USER_PROTOCOL_CALLBACK = new OnUserProtocolResponseListener() {
                    @Override
                    public void agree() {
                        // Agreement is saved in config before init runs.
                        SyGlobalUtils.syUtil().config().setPrivateAgree(true);
                        toInit(activity);
                        USER_PROTOCOL_CALLBACK = null;
                    }

                    @Override
                    public void unAgree() {
                        // Declining exits the app, so init never runs on this path.
                        SyGlobalUtils.syUtil().exitApp(activity);
                        USER_PROTOCOL_CALLBACK = null;
                    }
                };
                UserProtocolActivity.toSkip(activity, wxProtocolUser, wxProtocolPrivate, USER_PROTOCOL_CALLBACK);
            }
        }

        final void toInit(Activity activity) {
            // Init waits 2000 ms only when AppMarket.isLive() is true and meta-data WX_LAZY_INIT
            // is exactly "true"; with the default "false" it runs at once.
            if (AppMarket.isLive() && "true".equals(SyGlobalUtils.syUtil().getMetaData("WX_LAZY_INIT", "false"))) {
                SyHandler.getUi().postDelayed(this::agreeInvoke, 2000);
            } else {
                agreeInvoke();
            }
        }

        private void agreeInvoke() {
            Log.d(TAG, "agreeInvoke: ");
            invokeInit();
        }

        abstract void invokeInit();
    }

    /**
     * Collects the dispatch targets: ModelFactory lists and other-object lists keyed by interface,
     * plus the SdkFactory and the UtilFactory that is handed to models that accept one.
     */
    public static class Builder {
        private final SdkFactory sdkFactory;
        private final UtilFactory utilFactory;
        private final SyAutoInstance syAutoInstance;
        private final Map<Class<?>, List<ModelFactory>> modelList;
        private final Map<Class<?>, List<Object>> otherInterList;

        public Builder(SdkFactory sdkFactory, UtilFactory utilFactory, SyAutoInstance syAutoInstance) {
            this.sdkFactory = sdkFactory;
            this.utilFactory = utilFactory;
            this.syAutoInstance = syAutoInstance;
            this.modelList = new HashMap<>();
            this.otherInterList = new HashMap<>();

            // One AnnotationLifecycleImpl is registered for both interfaces before autoRegister
            // runs, so it is first in both lists and is called before any auto-registered factory.
            AnnotationLifecycleImpl lifecycle = new AnnotationLifecycleImpl();
            putFactory(ActivityLifecycle.class, lifecycle);
            putFactory(ActivityInit.class, lifecycle);
            autoRegister();
        }

        public void autoRegister() {
            // A raw map from interface class to candidate objects; keys with null or empty lists
            // are skipped.
            for (Map.Entry entry : syAutoInstance.getMap().entrySet()) {
                Class aClass = (Class) entry.getKey();
                List values = (List) entry.getValue();
                if (values == null || values.isEmpty()) continue;
                for (Object value : values) {
                    // A value can be both a ModelFactory and a SyEventCallback; both checks run,
                    // so such a value is registered both ways.
                    if (value instanceof ModelFactory) {
                        register(aClass, (ModelFactory) value);
                        Log.d(TAG, "auto reg model( " + aClass + " ): " + value.toString());
                    }

                    if (value instanceof SyEventCallback) {
                        registerEvent(aClass, (SyEventCallback) value);
                        Log.d(TAG, "auto reg event( " + aClass + " ): " + value.toString());
                    }
                    // Every value, whether or not it matched either type, is registered with the
                    // global lifecycle.
                    SyGlobalUtils.instance().registerLifecycle(value);
                }
            }

            // ApplicationInit objects go to the other-object list, so proxyInvoke calls them after
            // the model factories for ApplicationInit methods.
            for (ApplicationInit applicationInit : syAutoInstance.getApplicationInit()) {
                registerOther(ApplicationInit.class, applicationInit);
                Log.d(TAG, "auto reg other( " + ApplicationInit.class + " ): " + applicationInit.toString());
            }
        }

        /**
         * A null value is ignored, and duplicates are not checked, so a factory registered twice
         * is reached twice per call.
         */
        public <K extends ModelFactory, V extends K> Builder register(Class<K> key, V value) {
            if (value == null) return this;
            putFactory(key, value);
            registerLifecycle(value);
            loadUtilFactory(value);
            return this;
        }

        private void registerOther(Class<?> clazz, Object value) {
            if (value == null) return;
            // A value that does not implement the interface, directly or inherited, is dropped.
            if (clazz.isInstance(value)) {
                putOtherInner(clazz, value);
            }
        }

        /*************************** 事件回调 *****************************/
        public <T extends SyEventCallback, V extends T> Builder registerEvent(Class<T> key, V value) {
            // Event callbacks go to the global registry rather than modelList, so proxyInvoke
            // never calls them directly.
            SyGlobalUtils.instance().registerEvent(key, value);
            registerLifecycle(value);
            loadUtilFactory(value);
            return this;
        }

        private void registerLifecycle(Object model) {
            SyGlobalUtils.instance().registerLifecycle(model);
        }

        private void loadUtilFactory(Object model) {
            // Only models that implement LoadUtilFactory receive the builder's UtilFactory.
            if (model instanceof LoadUtilFactory) {
                ((LoadUtilFactory) model).setUtilFactory(utilFactory);
            }
        }

        /*************************** 内部实现 *****************************/
        private <K extends ModelFactory, V extends K> void putFactory(Class<K> key, V factory) {
            // A list is created the first time a key is used; insertion order is dispatch order.
            List<ModelFactory> modelFactories = modelList.get(key);
            if (modelFactories == null) {
                modelFactories = new ArrayList<>();
                modelList.put(key, modelFactories);
            }
            modelFactories.add(factory);
        }

        private void putOtherInner(Class<?> key, Object factory) {
            List<Object> o = otherInterList.get(key);
            if (o == null) {
                o = new ArrayList<>();
                otherInterList.put(key, o);
            }
            o.add(factory);
        }

        /**
         * The handler keeps this builder, so registrations made through it afterwards still change
         * dispatch.
         */
        public SDKInvocationHandler build() {
            return new SDKInvocationHandler(this);
        }
    }

    /**
     * Hooks an activity's lifecycle so that its events reach the ActivityLifecycle; a new activity
     * replaces the previous one.
     */
    public void registerLifecycle(FragmentActivity activity) {
        lifecycleUtil.register(activity);
    }
}
