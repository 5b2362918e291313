/*
 * Wraps a client's task response, keeping its task and URI, and adds what UpgradeArrayLogicV1
 * knows after an operation so the answer can carry it.
 */
package com.hp.tpd.upgrade.logic.tpd.executors;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;

/**
 * The answer to an operation on a storeserv: its task, whether checks ran, their type and the
 * timestamp of the chain that the operation belongs to.
 */
public class UpgradeStoreServTaskResponse extends ApplicationTaskResponse {

	/**
	 * True only when at least one check ran with the operation.
	 */
	private final boolean checkFlag;

	private final String type;

	/**
	 * Equals the task's category, so it also keys the check log.
	 */
	private final Long chainTimestamp;

	public UpgradeStoreServTaskResponse(ApplicationTaskResponse response, boolean checkFlag, String type,
			Long chainTimestamp) {
		super(response.getApplicationTask(), response.getTaskURI());
		this.checkFlag = checkFlag;
		this.type = type;
		this.chainTimestamp = chainTimestamp;
	}

	public boolean isCheckFlag() {
		return checkFlag;
	}

	public String getType() {
		return type;
	}

	public Long getChainTimestamp() {
		return chainTimestamp;
	}
}
