/*
 * Immutable pair built by getSystemUpdateView, which constructs it only when an OS package above
 * the current version exists, so there updatePackage is never null.
 */
package com.hp.tpd.upgrade.web.v1.model.upgrade;

import com.hp.tpd.share.web.model.base.BaseHypermedia;
import com.hp.tpd.upgrade.web.v1.wrappers.upgrade.OsPackageWrapperV1;

/**
 * The update view of a storeserv: its OS version and the OS package to update to.
 */
public class SystemUpdateViewV1 extends BaseHypermedia {

	private final String currentVersion;

	private final OsPackageWrapperV1 updatePackage;

	public SystemUpdateViewV1(String currentVersion, OsPackageWrapperV1 updatePackage) {
		this.currentVersion = currentVersion;
		this.updatePackage = updatePackage;
	}

	public String getCurrentVersion() {
		return currentVersion;
	}

	public OsPackageWrapperV1 getUpdatePackage() {
		return updatePackage;
	}
}
