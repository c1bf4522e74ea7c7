// Stand-in (stubs/) for the Sy SDK's consent listener.
package com.torritor.sy.sdk.plugin.propocol.view;

public interface OnUserProtocolResponseListener {
    void agree();

    void unAgree();
}
