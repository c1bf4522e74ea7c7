// Stand-in (stubs/) for the Sy SDK's mark of an event receiver.
package com.torritor.sy.sdk.core.fun;

public interface SyEventCallback {
}
