package com.hp.tpd.share.resteasy.filters;

import java.util.logging.Logger;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;

/**
 * Stand-in for the shared framework's logging filter: logs each request with its status.
 */
public class LoggingFilter implements ContainerResponseFilter {

	private static final Logger LOGGER = Logger.getLogger(LoggingFilter.class.getName());

	@Override
	public void filter(ContainerRequestContext request, ContainerResponseContext response) {
		LOGGER.info(request.getMethod() + " " + request.getUriInfo().getRequestUri() + " " + response.getStatus());
	}
}
