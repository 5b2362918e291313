/*
 * Holds a package with getters only. getHyperlinkName gives the form that package links use and
 * that getOSPackageInfo matches against.
 */
package com.hp.tpd.upgrade.web.v1.wrappers.upgrade;

import com.hp.tpd.share.web.model.base.BaseHypermedia;

/**
 * An OS package of a storeserv: its name, type and version.
 */
public class OsPackageWrapperV1 extends BaseHypermedia {

	private String name;

	private String type;

	private String version;

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Returns the name with each character other than a letter, digit, '.', '_' or '-' made '_', so
	 * that it stands in a link as it is.
	 */
	public String getHyperlinkName() {
		return name.replaceAll("[^A-Za-z0-9._-]", "_");
	}
}
