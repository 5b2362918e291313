package com.hp.tpd.share;

import com.hp.tpd.share.logic.module.LogicModules;
import com.hp.tpd.share.web.model.base.BaseHypermedia;

import java.net.URI;
import java.util.Collections;
import java.util.List;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

/**
 * Stand-in for the shared framework's base of REST resources: logic module look-up, the common
 * responses and the links between a resource's methods.
 */
public abstract class ServerResource {

	protected abstract Class<?> getLinkClass();

	protected abstract String getLinkClassName();

	/**
	 * Returns the logic module registered for the type. Only one version of each module exists, so
	 * the API version chooses nothing.
	 */
	protected Object getLogicModule(String apiVersion, Class<?> type) throws BaseException {
		return LogicModules.get(type);
	}

	protected Response okResponse(Object entity) {
		return Response.ok(entity, MediaType.APPLICATION_JSON).build();
	}

	protected Response noContentResponse() {
		return Response.noContent().build();
	}

	protected Response acceptedResponse(Object task, URI taskURI) {
		return Response.accepted(task).type(MediaType.APPLICATION_JSON).location(taskURI).build();
	}

	protected Response statusResponse(Status status, String message) {
		return Response.status(status).type(MediaType.APPLICATION_JSON)
				.entity(Collections.singletonMap("message", message)).build();
	}

	/**
	 * Answers the list as a collection whose self link is the request URI.
	 */
	protected <T> Response buildResponse(List<T> members, Class<T> type, UriInfo uriInfo) {
		Collection<T> collection = new Collection<>(members);
		collection.addLink("self", uriInfo.getRequestUri().toString());
		return okResponse(collection);
	}

	/**
	 * Returns the absolute path of the request with the part that fromMethod's path gives with
	 * oldIDs replaced by the part that toMethod's path gives with newIDs.
	 */
	protected String getRedirectString(UriInfo uriInfo, Class<?> resourceClass, String fromMethod, String toMethod,
			String[] oldIDs, String[] newIDs) {
		String from = UriBuilder.fromPath("").path(resourceClass, fromMethod).build((Object[]) oldIDs).toString();
		String to = UriBuilder.fromPath("").path(resourceClass, toMethod).build((Object[]) newIDs).toString();
		return uriInfo.getAbsolutePath().toString().replace(from, to);
	}

	/**
	 * Same as getRedirectString, with the same ids for both methods.
	 */
	protected String generateLink(UriInfo uriInfo, Class<?> resourceClass, String fromMethod, String toMethod,
			String... ids) {
		return getRedirectString(uriInfo, resourceClass, fromMethod, toMethod, ids, ids);
	}

	/**
	 * A list answer: its members and their total.
	 */
	public static class Collection<T> extends BaseHypermedia {

		private final List<T> members;

		public Collection(List<T> members) {
			this.members = members;
		}

		public List<T> getMembers() {
			return members;
		}

		public int getTotal() {
			return members.size();
		}
	}
}
