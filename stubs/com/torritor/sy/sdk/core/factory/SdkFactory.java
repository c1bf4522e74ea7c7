// Stand-in (stubs/) for the Sy SDK's mark of its core, the first target of every dispatched call.
package com.torritor.sy.sdk.core.factory;

public interface SdkFactory {
}
