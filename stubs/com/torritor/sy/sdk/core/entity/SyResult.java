// Stand-in (stubs/) for the Sy SDK's login and pay results.
package com.torritor.sy.sdk.core.entity;

public enum SyResult {
    SUCCESS, CANCEL, FAILURE, NOT_NETWORK
}
