/*
 * Lets every request through without reading it.
 */
package com.hp.tpd.foundation.web;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;

/**
 * Plain stand-in for the session service's filter, which loads the client's preferences for the
 * session. The session service is not rebuilt here: every request passes unchanged.
 */
public class ClientPreferencesSessionDataFilter implements ContainerRequestFilter {

	@Override
	public void filter(ContainerRequestContext request) {
	}
}
