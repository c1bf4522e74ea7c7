// Stand-in (stubs/) for the Sy SDK's CPS log entry: whether an answer to its upload marks the plugin active.
package com.torritor.sy.sdk.core.plugin.cps;

public interface SdkLog {
    boolean active();
}
