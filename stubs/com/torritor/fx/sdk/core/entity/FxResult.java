// Stand-in (stubs/) for the Fx SDK's login results.
package com.torritor.fx.sdk.core.entity;

public enum FxResult {
    SUCCESS, CANCEL, FAILURE, UNKNOWN
}
