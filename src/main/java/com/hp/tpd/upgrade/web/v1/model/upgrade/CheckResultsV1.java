/*
 * Holds one check and its outcome with getters only, so its fields can only be filled by
 * reflection. matches is the filter that UpgradeArrayLogicV1 applies to a system's check list.
 */
package com.hp.tpd.upgrade.web.v1.model.upgrade;

/**
 * A check of a storeserv and its result (PASS or FAIL). The check is of a type (pre, post, ...), and
 * may be for one upgrade type and one package only.
 */
public class CheckResultsV1 {

	private String name;

	private String type;

	private String upgradeType;

	private String pkgName;

	private boolean advanced;

	/**
	 * CheckStatusV1 treats exactly "FAIL" as a failure.
	 */
	private String result;

	private String description;

	private String workaround;

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getUpgradeType() {
		return upgradeType;
	}

	public String getPkgName() {
		return pkgName;
	}

	public boolean isAdvanced() {
		return advanced;
	}

	public String getResult() {
		return result;
	}

	public String getDescription() {
		return description;
	}

	public String getWorkaround() {
		return workaround;
	}

	/**
	 * Whether this check is of the check type, upgrade type and package. A null argument, or an
	 * upgrade type or package that this check does not name, matches any.
	 */
	public boolean matches(String checkType, String upgradeType, String pkgName) {
		// Check type must match exactly unless null. A pre check for upgrade type online with no
		// package matches (pre, online, P05) and (pre, null, null), but not (pre, offline, null)
		// or (post, online, null).
		return (checkType == null || checkType.equals(type))
				&& (upgradeType == null || this.upgradeType == null || upgradeType.equals(this.upgradeType))
				&& (pkgName == null || this.pkgName == null || pkgName.equals(this.pkgName));
	}
}
