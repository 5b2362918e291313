/*
 * UpgradeArrayLogicV1 reads these keys as plain strings with the same names.
 */
package com.hp.tpd.upgrade.uiview.logic.tpd;

/**
 * Names of the values that an operation or precheck body on a storeserv carries.
 */
public enum StoreServUpgradeV1 {
	StoreServId, action, type, upgradeType, pkgName, isAdvanced
}
