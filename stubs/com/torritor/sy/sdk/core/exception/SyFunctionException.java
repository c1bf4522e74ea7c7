// Stand-in (stubs/) for the Sy SDK's exception that stops a dispatched call.
package com.torritor.sy.sdk.core.exception;

public class SyFunctionException extends RuntimeException {
    public SyFunctionException(String message) {
        super(message);
    }
}
