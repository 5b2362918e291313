/*
 * Implements the upgrade logic over one UpgradeClient. Submissions pick the matching checks,
 * derive a chain timestamp and pass both to client.submit, while reads fetch the client's full
 * lists of checks or packages and filter them here. A chain is identified by a millisecond
 * timestamp that the client stores as the task's category. Later calls with a task UID look up the
 * task, parse its category back to a long and use it as the check-log id. The session token, and
 * the base URI outside submissions, are not used.
 */
package com.hp.tpd.upgrade.uiview.logic.tpd;

import com.hp.tpd.automation.intercomm.ApplicationTask;
import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.upgrade.intercomm.UpgradeClient;
import com.hp.tpd.upgrade.logic.interfaces.UpgradeArrayLogic;
import com.hp.tpd.upgrade.logic.tpd.executors.UpgradeStoreServTaskResponse;
import com.hp.tpd.upgrade.web.v1.model.upgrade.CheckResultsV1;
import com.hp.tpd.upgrade.web.v1.model.upgrade.CheckStatusV1;
import com.hp.tpd.upgrade.web.v1.model.upgrade.SystemUpdateViewV1;
import com.hp.tpd.upgrade.web.v1.wrappers.upgrade.OsPackageWrapperV1;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.ServiceLoader;
import java.util.stream.Collectors;

/**
 * The upgrade logic module: answers the REST resource from the upgrade service's calls. The session
 * token is not checked here, the resource only requires that it is present.
 */
public class UpgradeArrayLogicV1 implements UpgradeArrayLogic {

	/**
	 * Takes the first UpgradeClient that ServiceLoader finds; with no provider, next() throws
	 * NoSuchElementException and the module cannot be built. Each instance holds its own client.
	 */
	private final UpgradeClient client = ServiceLoader.load(UpgradeClient.class).iterator().next();

	/**
	 * Runs the checks of the body's type (none when it has no type, no advanced ones) as the body's
	 * action. With a taskUID the operation continues that task's chain, else it starts a new one.
	 */
	@Override
	public ApplicationTaskResponse submitStoreServOperation(URI baseUri, String sessionToken,
			JsonActionParameters<StoreServUpgradeV1> parameters, String systemWWN, String taskUID)
			throws BaseException {
		// Without a type no checks run, so the response's checkFlag is false.
		String type = (String) parameters.getValue("type");
		// Operations never include advanced checks, since withAdvanced is false here.
		List<CheckResultsV1> checks = (type == null) ? Collections.emptyList()
				: getChecks(systemWWN, type, (String) parameters.getValue("upgradeType"),
						(String) parameters.getValue("pkgName"), false);
		// A new chain takes the current time. A continued one parses the earlier task's category,
		// so an unknown taskUID is a 404 from getTask and a non-numeric category a
		// NumberFormatException.
		long chainTimestamp = (taskUID == null) ? System.currentTimeMillis()
				: Long.parseLong(getTask(taskUID).getCategory());
		ApplicationTaskResponse response = client.submit(baseUri, systemWWN, (String) parameters.getValue("action"),
				type, checks, chainTimestamp);
		// checkFlag is true only when checks matched: type "post" on a system with no post checks
		// still gives false.
		return new UpgradeStoreServTaskResponse(response, !checks.isEmpty(), type, chainTimestamp);
	}

	@Override
	public List<CheckResultsV1> getCheckLogWrappers(URI baseUri, String sessionToken, String systemWWN,
			String checkType, Long checkId) throws BaseException {
		// checkId is unboxed for the client's long parameter, so a null checkId throws
		// NullPointerException.
		return client.getCheckLog(systemWWN, checkType, checkId);
	}

	@Override
	public List<CheckResultsV1> getCheckListWrappers(URI baseUri, String sessionToken, String systemWWN,
			String checkType, String upgradeType, String pkgName) throws BaseException {
		return getChecks(systemWWN, checkType, upgradeType, pkgName, true);
	}

	@Override
	public List<CheckResultsV1> getWorkaroundsListWrappers(URI baseUri, String sessionToken, String systemWWN,
			String upgradeType, String pkgName) throws BaseException {
		// A null check type takes checks of every type, and advanced ones are included.
		List<CheckResultsV1> checks = getChecks(systemWWN, null, upgradeType, pkgName, true);
		// getChecks collects into a new list, so removing from it leaves the client's list
		// unchanged.
		checks.removeIf(check -> check.getWorkaround() == null);
		return checks;
	}

	/**
	 * Returns the system's packages of the type, or all of them for the type "ALL".
	 */
	@Override
	public List<OsPackageWrapperV1> getOSPackages(URI baseUri, String sessionToken, String systemWWN,
			String pkgType, boolean isAsync) throws BaseException {
		// "ALL" is tested first. Any other pkgType must equal the package's type exactly: "PATCH"
		// keeps patch packages and drops "OS" ones, and a null pkgType throws
		// NullPointerException.
		return client.getOSPackages(systemWWN, isAsync).stream()
				.filter(pkg -> "ALL".equals(pkgType) || pkgType.equals(pkg.getType())).collect(Collectors.toList());
	}

	@Override
	public OsPackageWrapperV1 getOSPackageInfo(URI baseUri, String sessionToken, String systemWWN, String pkgName,
			boolean isAsync) throws BaseException {
		for (OsPackageWrapperV1 pkg : client.getOSPackages(systemWWN, isAsync)) {
			if (pkg.getHyperlinkName().equals(pkgName)) {
				return pkg;
			}
		}
		// Reached only when no package's link name matches; the status 404 travels in the
		// BaseException.
		throw new BaseException("No OS package " + pkgName + " on " + systemWWN, 404);
	}

	/**
	 * Runs the pre checks of the body's upgrade type and package, the advanced ones only when the
	 * body asks for them, on a new chain.
	 */
	@Override
	public ApplicationTaskResponse submitStoreServPreCheck(URI baseUri, String sessionToken, String systemWWN,
			JsonActionParameters<StoreServUpgradeV1> parameters) throws BaseException {
		// Only a Boolean true in the body turns advanced checks on; an absent value leaves them
		// out.
		List<CheckResultsV1> checks = getChecks(systemWWN, "pre", (String) parameters.getValue("upgradeType"),
				(String) parameters.getValue("pkgName"), Boolean.TRUE.equals(parameters.getValue("isAdvanced")));
		// The log is keyed by type "pre" and this new timestamp, which getStoreServPreCheckStatus
		// recovers from the task's category.
		return client.submit(baseUri, systemWWN, "check", "pre", checks, System.currentTimeMillis());
	}

	@Override
	public CheckStatusV1 getStoreServPreCheckList(URI baseUri, String sessionToken, String systemWWN,
			String upgradeType, boolean isAdvanced, String pkgName) throws BaseException {
		// The status is FAIL when any listed check's result is FAIL, so asking for advanced checks
		// can change it.
		return new CheckStatusV1(getChecks(systemWWN, "pre", upgradeType, pkgName, isAdvanced));
	}

	/**
	 * Returns the pre checks logged under the chain of the task.
	 */
	@Override
	public CheckStatusV1 getStoreServPreCheckStatus(URI baseUri, String sessionToken, String systemWWN,
			String taskUID) throws BaseException {
		// Always reads the "pre" log, so the task of an operation of another type finds no log and
		// ends in the client's 404.
		return new CheckStatusV1(
				client.getCheckLog(systemWWN, "pre", Long.parseLong(getTask(taskUID).getCategory())));
	}

	@Override
	public UpgradeStatusV1 getUpgradeStatus(URI baseUri, String sessionToken, String systemWWN)
			throws BaseException {
		return client.getUpgradeStatus(systemWWN);
	}

	/**
	 * Returns the system's OS version and its newest OS package above that version, or null when
	 * there is none.
	 */
	@Override
	public SystemUpdateViewV1 getSystemUpdateView(URI baseUri, String sessionToken, String systemWWN)
			throws BaseException {
		String current = client.getOSVersion(systemWWN);
		OsPackageWrapperV1 newest = null;
		for (OsPackageWrapperV1 pkg : client.getOSPackages(systemWWN, false)) {
			if ("OS".equals(pkg.getType())
					&& compareVersions(pkg.getVersion(), (newest == null) ? current : newest.getVersion()) > 0) {
				newest = pkg;
			}
		}
		// null when no OS package is strictly above the current version, including when one equals
		// it.
		return (newest == null) ? null : new SystemUpdateViewV1(current, newest);
	}

	/**
	 * Returns the system's checks that match, the advanced ones only when withAdvanced.
	 */
	private List<CheckResultsV1> getChecks(String systemWWN, String checkType, String upgradeType, String pkgName,
			boolean withAdvanced) throws BaseException {
		// Keeps the client's order; a check must pass both matches and the advanced rule.
		return client.getChecks(systemWWN).stream()
				.filter(check -> check.matches(checkType, upgradeType, pkgName) && (withAdvanced || !check.isAdvanced()))
				.collect(Collectors.toList());
	}

	private ApplicationTask getTask(String taskUID) throws BaseException {
		ApplicationTask task = client.getTask(taskUID);
		if (task == null) {
			// Turns the client's null for an unknown task into a 404.
			throw new BaseException("No task " + taskUID, 404);
		}
		return task;
	}

	/**
	 * Compares two dotted versions part by part, numerically; a missing part counts as 0.
	 */
	private static int compareVersions(String first, String second) {
		// Splits on a literal dot. A part that is not a decimal integer, such as "P05", throws
		// NumberFormatException; getSystemUpdateView passes only versions of OS packages and the
		// current version.
		String[] firstParts = first.split("\\.");
		String[] secondParts = second.split("\\.");
		// Runs to the longer length, padding with 0: "3.3" and "3.3.0" compare equal, and "3.3.1"
		// is above "3.3".
		for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
			int order = Integer.compare((i < firstParts.length) ? Integer.parseInt(firstParts[i]) : 0,
					(i < secondParts.length) ? Integer.parseInt(secondParts[i]) : 0);
			if (order != 0) {
				// The first differing part decides, and later parts are not read.
				return order;
			}
		}
		return 0;
	}
}
