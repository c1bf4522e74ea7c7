// Stand-in (stubs/) for the Sy SDK's parts that are handed its helpers.
package com.torritor.sy.sdk.core.listener;

import com.torritor.sy.sdk.core.factory.UtilFactory;

public interface LoadUtilFactory {
    void setUtilFactory(UtilFactory utilFactory);
}
