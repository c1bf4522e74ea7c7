// Stand-in (stubs/) for the Sy SDK's mark of a part set up with the application.
package com.torritor.sy.sdk.core.listener;

public interface ApplicationInit {
}
