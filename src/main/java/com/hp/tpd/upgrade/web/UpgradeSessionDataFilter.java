/*
 * Registers the inherited session-data filter with JAX-RS for this application.
 */
package com.hp.tpd.upgrade.web;

import com.hp.tpd.foundation.web.ClientPreferencesSessionDataFilter;

import javax.ws.rs.ext.Provider;

@Provider
public class UpgradeSessionDataFilter extends ClientPreferencesSessionDataFilter {

}
