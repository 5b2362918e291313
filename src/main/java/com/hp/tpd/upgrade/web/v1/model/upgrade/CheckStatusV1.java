/*
 * Wraps a check list and derives its status from it on every call.
 */
package com.hp.tpd.upgrade.web.v1.model.upgrade;

import java.util.List;

/**
 * Checks and their overall status: FAIL when any check failed, else PASS.
 */
public class CheckStatusV1 {

	private final List<CheckResultsV1> checks;

	public CheckStatusV1(List<CheckResultsV1> checks) {
		this.checks = checks;
	}

	public List<CheckResultsV1> getChecks() {
		return checks;
	}

	/**
	 * An empty list is PASS, and a null or unknown result counts as passing.
	 */
	public String getStatus() {
		return checks.stream().anyMatch(check -> "FAIL".equals(check.getResult())) ? "FAIL" : "PASS";
	}
}
