/*
 * Keeps the task and URI it is given.
 */
package com.hp.tpd.automation.intercomm;

import java.net.URI;

/**
 * Stand-in for the automation service's answer to a submission: the task and its URI.
 */
public class ApplicationTaskResponse {

	private final ApplicationTask applicationTask;

	private final URI taskURI;

	public ApplicationTaskResponse(ApplicationTask applicationTask, URI taskURI) {
		this.applicationTask = applicationTask;
		this.taskURI = taskURI;
	}

	public ApplicationTask getApplicationTask() {
		return applicationTask;
	}

	public URI getTaskURI() {
		return taskURI;
	}
}
