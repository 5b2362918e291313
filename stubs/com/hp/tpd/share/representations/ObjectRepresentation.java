package com.hp.tpd.share.representations;

import com.hp.tpd.share.web.model.base.BaseHypermedia;

import javax.ws.rs.core.UriInfo;

/**
 * Stand-in for the shared framework's representation of one object: the object with a self link to
 * the request URI.
 */
public class ObjectRepresentation<T extends BaseHypermedia> {

	private final T object;

	public ObjectRepresentation(T object, UriInfo uriInfo) {
		this.object = object;
		object.addLink("self", uriInfo.getRequestUri().toString());
	}

	public T getObject() {
		return object;
	}
}
