/*
 * Carries the three values of a status as strings; UpgradeArrayLogicV1 returns it as an
 * UpgradeStatusV1.
 */
package com.hp.tpd.upgrade.web.v1.wrappers.upgrade;

import com.hp.tpd.upgrade.uiview.logic.tpd.UpgradeStatusV1;

/**
 * The upgrade status of a storeserv: the composite state and the action and type of the last
 * operation.
 */
public class UpgradeStatusWrapperV1 extends UpgradeStatusV1 {

	private String compositeState;

	private String upgradeParamAction;

	private String upgradeParamType;

	/**
	 * Leaves every field null; only reflection can call it.
	 */
	private UpgradeStatusWrapperV1() {
	}

	public UpgradeStatusWrapperV1(String compositeState, String upgradeParamAction, String upgradeParamType) {
		this.compositeState = compositeState;
		this.upgradeParamAction = upgradeParamAction;
		this.upgradeParamType = upgradeParamType;
	}

	public String getCompositeState() {
		return compositeState;
	}

	public String getUpgradeParamAction() {
		return upgradeParamAction;
	}

	public String getUpgradeParamType() {
		return upgradeParamType;
	}
}
