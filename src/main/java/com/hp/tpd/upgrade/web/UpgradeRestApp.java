/*
 * Sets up the "REST" JAX-RS application by passing its names, base path and packages to a shared
 * initializer on construction.
 */
package com.hp.tpd.upgrade.web;

import com.hp.tpd.resteasy.apps.SsmcApplicationInitializer;

import java.util.Collections;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

@ApplicationPath("REST")
public class UpgradeRestApp extends Application {

	private static final String BASE_REST_PATH = "/upgrade/REST";

	public UpgradeRestApp() {
		// The supplier passed in always yields an empty map.
		SsmcApplicationInitializer initializer = new SsmcApplicationInitializer(Collections::emptyMap);
		initializer.initialize("upgrade", "upgrade", BASE_REST_PATH, "com.hp.tpd.upgrade.web",
				"com.hp.tpd.upgrade.uiview");
	}
}
