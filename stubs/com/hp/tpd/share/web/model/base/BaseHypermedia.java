package com.hp.tpd.share.web.model.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the shared framework's base of REST models: the links of an object.
 */
public class BaseHypermedia {

	private List<Link> links = new ArrayList<>();

	public List<Link> getLinks() {
		return links;
	}

	public void addLink(String rel, String href) {
		links.add(new Link(rel, href));
	}

	/**
	 * A link: its relation and its address.
	 */
	public static class Link {

		private final String rel;

		private final String href;

		public Link(String rel, String href) {
			this.rel = rel;
			this.href = href;
		}

		public String getRel() {
			return rel;
		}

		public String getHref() {
			return href;
		}
	}
}
