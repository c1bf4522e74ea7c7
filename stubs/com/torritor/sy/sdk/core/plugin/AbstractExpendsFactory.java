// Stand-in (stubs/) for the Sy SDK's base of expansion plugins: it is handed the SDK's helpers when it
// is registered, and gives them to the plugin.
package com.torritor.sy.sdk.core.plugin;

import android.app.Application;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.listener.LoadUtilFactory;
import com.torritor.sy.sdk.core.utils.activity.SyActivityFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;

public abstract class AbstractExpendsFactory implements LoadUtilFactory {
    protected UtilFactory utilFactory;

    @Override
    public void setUtilFactory(UtilFactory utilFactory) {
        this.utilFactory = utilFactory;
    }

    public String tag() {
        return "sy-expends";
    }

    public SyActivityFactory activity() {
        return utilFactory.activity();
    }

    public BaseMessageFactory base() {
        return utilFactory.base();
    }

    public Application application() {
        return utilFactory.application();
    }
}
