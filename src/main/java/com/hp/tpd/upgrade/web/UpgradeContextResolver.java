/*
 * Gives the JAX-RS runtime a Jackson ObjectMapper for JSON output, built once per resolver
 * instance by the shared web utility.
 */
package com.hp.tpd.upgrade.web;

import com.hp.tpd.share.web.wrappers.util.WebUtil;

import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.codehaus.jackson.map.ObjectMapper;

@Provider
@Produces({ MediaType.APPLICATION_JSON })
public class UpgradeContextResolver implements ContextResolver<ObjectMapper> {

	private ObjectMapper objectMapper = null;

	public UpgradeContextResolver() {

		objectMapper = WebUtil.initResolverObjectMapper();
	}

	@Override
	public ObjectMapper getContext(Class<?> type) {
		// The type argument is ignored, so every class gets this same mapper.
		return objectMapper;
	}
}
