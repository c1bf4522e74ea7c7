// Stand-in (stubs/) for the Sy SDK's CPS login event; the base plugin reads none of it.
package com.torritor.sy.sdk.core.plugin.cps;

public class CpsLoginSuccess {
}
