// Stand-in (stubs/) for the Sy SDK's init part.
package com.torritor.sy.sdk.core.listener;

import android.app.Activity;

import com.torritor.sy.sdk.core.entity.SyInitConfig;
import com.torritor.sy.sdk.core.factory.ModelFactory;

public interface ActivityInit extends ModelFactory {
    void init(Activity activity, SyInitConfig config, InitCallback callback);
}
