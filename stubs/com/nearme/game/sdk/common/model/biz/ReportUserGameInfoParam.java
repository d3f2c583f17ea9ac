// Stand-in for the channel game SDK's role report.
package com.nearme.game.sdk.common.model.biz;

public class ReportUserGameInfoParam {
	private final String text;

	public ReportUserGameInfoParam(String roleId, String roleName, int roleLevel, String realmId, String realmName, String chapter, Object extra) {
		text = roleId + " " + roleName + " " + roleLevel + " " + realmId + " " + realmName + " " + chapter + " " + extra;
	}

	@Override
	public String toString() {
		return text;
	}
}
