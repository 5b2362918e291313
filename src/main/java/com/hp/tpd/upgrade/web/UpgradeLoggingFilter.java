/*
 * Registers the inherited logging filter with JAX-RS for this application.
 */
package com.hp.tpd.upgrade.web;

import com.hp.tpd.share.resteasy.filters.LoggingFilter;

import javax.ws.rs.ext.Provider;

@Provider
public class UpgradeLoggingFilter extends LoggingFilter {

}
