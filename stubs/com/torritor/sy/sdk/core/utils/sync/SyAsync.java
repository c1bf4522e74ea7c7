// Stand-in (stubs/) for the Sy SDK's thread helper: a scheduled pool of daemon threads and the UI thread.
package com.torritor.sy.sdk.core.utils.sync;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public class SyAsync {
    private final ScheduledExecutorService scheduled = Executors.newScheduledThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "sy-async");
        thread.setDaemon(true);
        return thread;
    });

    public Future<?> submit(Runnable runnable) {
        return scheduled.submit(runnable);
    }

    public void uiThread(Runnable runnable) {
        SyHandler.getUi().post(runnable);
    }

    public ScheduledExecutorService getScheduled() {
        return scheduled;
    }
}
