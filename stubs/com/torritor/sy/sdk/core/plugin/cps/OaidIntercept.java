// Stand-in (stubs/) for the Sy SDK's OAID hook of CPS plugins; the base plugin does not use it.
package com.torritor.sy.sdk.core.plugin.cps;

public interface OaidIntercept {
}
