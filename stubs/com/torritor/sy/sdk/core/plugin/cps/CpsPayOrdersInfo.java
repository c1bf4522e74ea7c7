// Stand-in (stubs/) for the Sy SDK's CPS pay orders; the base plugin reads none of it.
package com.torritor.sy.sdk.core.plugin.cps;

public class CpsPayOrdersInfo {
}
