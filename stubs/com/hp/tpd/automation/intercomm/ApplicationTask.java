/*
 * Category stays null until setCategory is called.
 */
package com.hp.tpd.automation.intercomm;

import com.hp.tpd.share.web.model.base.BaseHypermedia;

/**
 * Stand-in for the automation service's task: its UID, name and category.
 */
public class ApplicationTask extends BaseHypermedia {

	private final String uid;

	private final String name;

	private String category;

	public ApplicationTask(String uid, String name) {
		this.uid = uid;
		this.name = name;
	}

	public String getUID() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
