/* Stand-in for the game-center SDK's role report (see GameCenterSDK). */
package com.nearme.game.sdk.common.model.biz;

import java.util.Map;

public class ReportUserGameInfoParam {
    public final String roleId, roleName, realmId, realmName, chapter;
    public final int roleLevel;
    public final Map<String, Number> currency;

    public ReportUserGameInfoParam(String roleId, String roleName, int roleLevel, String realmId,
                                   String realmName, String chapter, Map<String, Number> currency) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.realmId = realmId;
        this.realmName = realmName;
        this.chapter = chapter;
        this.currency = currency;
    }
}
