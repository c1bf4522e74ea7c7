// Stand-in (stubs/) for the Sy SDK's CPS register event; the base plugin reads none of it.
package com.torritor.sy.sdk.core.plugin.cps;

public class CpsRegisterSuccess {
}
