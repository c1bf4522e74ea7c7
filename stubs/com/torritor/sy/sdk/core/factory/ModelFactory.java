// Stand-in (stubs/) for the Sy SDK's mark of a part that the invocation handler dispatches to.
package com.torritor.sy.sdk.core.factory;

public interface ModelFactory {
}
