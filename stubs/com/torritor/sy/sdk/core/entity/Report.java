// Stand-in (stubs/) for the Sy SDK's role report kinds.
package com.torritor.sy.sdk.core.entity;

public enum Report {
    SELECT_SERVER_PAGE, CREATE_ROLE_PAGE, CREATE_ROLE, ENTER_GAME, UPGRADE_LEVEL, TOTAL_RECHARGE, UPGRADE_POWER
}
