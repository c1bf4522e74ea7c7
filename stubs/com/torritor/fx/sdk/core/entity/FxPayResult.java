// Stand-in (stubs/) for the Fx SDK's pay results.
package com.torritor.fx.sdk.core.entity;

public enum FxPayResult {
    SUCCESS, CANCEL, FAILURE
}
