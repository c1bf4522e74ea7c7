// Stand-in (stubs/) for the Fx SDK's role report kinds; OTHER stands for any report type the game
// sends beyond the five that channels know.
package com.torritor.fx.sdk.core.entity;

public enum Report {
    SELECT_SERVER_PAGE, CREATE_ROLE_PAGE, CREATE_ROLE, ENTER_GAME, UPGRADE_LEVEL, OTHER
}
