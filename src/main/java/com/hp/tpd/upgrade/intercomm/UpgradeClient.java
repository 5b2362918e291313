/*
 * Defines the calls through which the upgrade logic reaches one storage system, keyed by its WWN:
 * reads of its OS version, packages, checks and upgrade status, plus a submit that starts a task
 * and logs checks. A later read of that log goes through getCheckLog, with the submitted task's
 * category parsed back to a long as checkId, so getTask and getCheckLog are used after submit and
 * depend on what it stored.
 */
package com.hp.tpd.upgrade.intercomm;

import com.hp.tpd.automation.intercomm.ApplicationTask;
import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.upgrade.web.v1.model.upgrade.CheckResultsV1;
import com.hp.tpd.upgrade.web.v1.wrappers.upgrade.OsPackageWrapperV1;
import com.hp.tpd.upgrade.web.v1.wrappers.upgrade.UpgradeStatusWrapperV1;

import java.net.URI;
import java.util.List;

/**
 * The calls of the upgrade service for one storage system. An unknown system WWN is a 404.
 */
public interface UpgradeClient {

	/**
	 * Names of the values that the package requests' bodies carry.
	 */
	enum GetOSPackagesAdditionalParam {
		isAsync
	}

	String getOSVersion(String systemWWN) throws BaseException;

	/**
	 * UpgradeArrayLogicV1 passes isAsync through unchanged and filters the returned list by type
	 * or link name itself.
	 */
	List<OsPackageWrapperV1> getOSPackages(String systemWWN, boolean isAsync) throws BaseException;

	/**
	 * Callers get every check of the system and filter by check type, upgrade type, package and
	 * advanced flag themselves.
	 */
	List<CheckResultsV1> getChecks(String systemWWN) throws BaseException;

	UpgradeStatusWrapperV1 getUpgradeStatus(String systemWWN) throws BaseException;

	/**
	 * Runs the action of that type on the system, logs the given checks under (system, type,
	 * chainTimestamp), and answers the task with the chain timestamp as its category.
	 */
	ApplicationTaskResponse submit(URI baseUri, String systemWWN, String action, String type,
			List<CheckResultsV1> checks, long chainTimestamp) throws BaseException;

	/**
	 * Returns the task with that UID, or null when there is none.
	 */
	ApplicationTask getTask(String uid) throws BaseException;

	/**
	 * Returns the checks logged under (system, checkType, checkId); a log never written is a 404.
	 */
	List<CheckResultsV1> getCheckLog(String systemWWN, String checkType, long checkId) throws BaseException;
}
