/*
 * Runs once per process: after Application's own onCreate work, it passes this Application to the
 * FxChannelExpend singleton's initApplication.
 */
package com.lanneza.third.fx.mohe;

import android.app.Application;

import com.torritor.fx.channel.FxChannelExpend;

/**
 * Hands the application to the channel plugin, which sets up its SDK before any activity starts.
 */
public class MoHeApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FxChannelExpend.getInstance().initApplication(this);
    }
}
