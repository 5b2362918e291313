/*
 * Lists what the REST resource asks of the upgrade logic; UpgradeArrayLogicV1 answers each call
 * from an UpgradeClient. Submissions return a task response whose category ties later check-log
 * and precheck-status reads to the same chain. The read calls fetch the client's full lists and
 * narrow them by the request's check type, upgrade type, package or advanced flag.
 */
package com.hp.tpd.upgrade.logic.interfaces;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.upgrade.uiview.logic.tpd.StoreServUpgradeV1;
import com.hp.tpd.upgrade.uiview.logic.tpd.UpgradeStatusV1;
import com.hp.tpd.upgrade.web.v1.model.upgrade.CheckResultsV1;
import com.hp.tpd.upgrade.web.v1.model.upgrade.CheckStatusV1;
import com.hp.tpd.upgrade.web.v1.model.upgrade.SystemUpdateViewV1;
import com.hp.tpd.upgrade.web.v1.wrappers.upgrade.OsPackageWrapperV1;

import java.net.URI;
import java.util.List;

/**
 * The logic of the OS upgrade of storeservs, for the REST resource.
 */
public interface UpgradeArrayLogic {

	/**
	 * taskUID may be null to start a new chain; otherwise it names an earlier task whose chain
	 * this operation joins.
	 */
	ApplicationTaskResponse submitStoreServOperation(URI baseUri, String sessionToken,
			JsonActionParameters<StoreServUpgradeV1> parameters, String systemWWN, String taskUID)
			throws BaseException;

	/**
	 * checkId is the chain timestamp, which is the category of the task that logged the checks.
	 */
	List<CheckResultsV1> getCheckLogWrappers(URI baseUri, String sessionToken, String systemWWN, String checkType,
			Long checkId) throws BaseException;

	/**
	 * A null checkType matches checks of every type.
	 */
	List<CheckResultsV1> getCheckListWrappers(URI baseUri, String sessionToken, String systemWWN, String checkType,
			String upgradeType, String pkgName) throws BaseException;

	List<CheckResultsV1> getWorkaroundsListWrappers(URI baseUri, String sessionToken, String systemWWN,
			String upgradeType, String pkgName) throws BaseException;

	List<OsPackageWrapperV1> getOSPackages(URI baseUri, String sessionToken, String systemWWN, String pkgType,
			boolean isAsync) throws BaseException;

	/**
	 * pkgName is compared with the package's hyperlink name, not its plain name.
	 */
	OsPackageWrapperV1 getOSPackageInfo(URI baseUri, String sessionToken, String systemWWN, String pkgName,
			boolean isAsync) throws BaseException;

	ApplicationTaskResponse submitStoreServPreCheck(URI baseUri, String sessionToken, String systemWWN,
			JsonActionParameters<StoreServUpgradeV1> parameters) throws BaseException;

	CheckStatusV1 getStoreServPreCheckList(URI baseUri, String sessionToken, String systemWWN, String upgradeType,
			boolean isAdvanced, String pkgName) throws BaseException;

	/**
	 * taskUID names the task that submitStoreServPreCheck returned.
	 */
	CheckStatusV1 getStoreServPreCheckStatus(URI baseUri, String sessionToken, String systemWWN, String taskUID)
			throws BaseException;

	UpgradeStatusV1 getUpgradeStatus(URI baseUri, String sessionToken, String systemWWN) throws BaseException;

	SystemUpdateViewV1 getSystemUpdateView(URI baseUri, String sessionToken, String systemWWN)
			throws BaseException;
}
