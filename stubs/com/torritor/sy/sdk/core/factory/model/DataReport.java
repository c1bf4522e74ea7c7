// Stand-in (stubs/) for the Sy SDK's report part.
package com.torritor.sy.sdk.core.factory.model;

import android.app.Activity;

import com.torritor.sy.sdk.core.entity.Report;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.factory.ModelFactory;

public interface DataReport extends ModelFactory {
    void activeForPermCheck(Activity activity);

    void sdkActive(Activity activity);

    void reportedData(Report report, RoleMessage roleMessage);

    RoleMessage getRoleMessage();

    void clearRoleMessage();
}
