package com.hp.tpd.upgrade.web.v1.service;

import com.hp.tpd.automation.intercomm.ApplicationTaskResponse;
import com.hp.tpd.share.BaseException;
import com.hp.tpd.share.ServerResource;
import com.hp.tpd.share.converters.JsonActionParameters;
import com.hp.tpd.share.logic.module.LogicModuleNotFoundException;
import com.hp.tpd.share.representations.ObjectRepresentation;
import com.hp.tpd.share.web.annotations.RegisterLinkRelation;
import com.hp.tpd.share.web.annotations.RegisterService;
import com.hp.tpd.upgrade.intercomm.UpgradeClient;
import com.hp.tpd.upgrade.logic.interfaces.UpgradeArrayLogic;
import com.hp.tpd.upgrade.logic.tpd.executors.UpgradeStoreServTaskResponse;
import com.hp.tpd.upgrade.uiview.logic.tpd.StoreServUpgradeV1;
import com.hp.tpd.upgrade.uiview.logic.tpd.UpgradeStatusV1;
import com.hp.tpd.upgrade.web.v1.model.upgrade.CheckResultsV1;
import com.hp.tpd.upgrade.web.v1.model.upgrade.CheckStatusV1;
import com.hp.tpd.upgrade.web.v1.model.upgrade.SystemUpdateViewV1;
import com.hp.tpd.upgrade.web.v1.wrappers.upgrade.OsPackageWrapperV1;
import com.hp.tpd.upgrade.web.v1.wrappers.upgrade.UpgradeStatusWrapperV1;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.core.UriInfo;

@Path("/upgradeservice")
@RegisterService("upgradeservice_osupgrade")
public class UpgradeRestV1 extends ServerResource {

	public UpgradeRestV1() throws LogicModuleNotFoundException {
		super();
	}

	@Override
	protected Class<?> getLinkClass() {
		return UpgradeRestV1.class;
	}

	@Override
	protected String getLinkClassName() {
		// Must match the @RegisterService value on this class.
		return "upgradeservice_osupgrade";
	}

	/*
	 * API method to submit an OS upgrade operation for a storeserv
	 *
	 * @param apiVersion The version of the API
	 *
	 * @param sessionToken The session token
	 *
	 * @param systemWWN WWN of the StoreServ system
	 *
	 * @param taskUID UID of the task
	 *
	 * @param parameters upgrade parameters
	 */
	@POST
	@Path("/storeservs/{systemWWN}")
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({ MediaType.APPLICATION_JSON })
	public Response upgradeStoreServ(@HeaderParam(value = "X-API-Version") String apiVersion,
			@HeaderParam(value = "Authorization") String sessionToken,
			@PathParam("systemWWN") String systemWWN,
			@QueryParam("taskUID") String taskUID,
			JsonActionParameters<StoreServUpgradeV1> parameters, @Context UriInfo uriInfo) throws BaseException {

		// A null or empty Authorization header gets 401 before the logic module is reached. This
		// method and every endpoint below check only that the header is present, not that the
		// token is valid.
		if ((sessionToken != null) && !sessionToken.isEmpty()) {

			// The cast holds only while submitStoreServOperation returns an
			// UpgradeStoreServTaskResponse. Any other type throws ClassCastException.
			UpgradeStoreServTaskResponse response = (UpgradeStoreServTaskResponse) getLogicModule(apiVersion)
					.submitStoreServOperation(uriInfo.getBaseUri(), sessionToken, parameters, systemWWN, taskUID);
			// The absolute path already ends in the WWN, so this yields
			// .../storeservs/W/<StoreServId>.
			response.getApplicationTask().addLink("storeserv",
					uriInfo.getAbsolutePath().toString() + "/" + parameters.getValue("StoreServId"));

			// Yields .../storeservs/W/checks/<type>/<timestamp>, which is the getCheckLog route.
			// The chain timestamp therefore acts as its numeric checkId.
			if (response.isCheckFlag()) {
				response.getApplicationTask().addLink("checkdetail",
						uriInfo.getAbsolutePath().toString() + "/checks/" + response.getType() + "/"
								+ response.getChainTimestamp());
			}
			// The category carries the same chain timestamp used in the checkdetail link. Both
			// read getChainTimestamp, so they stay paired.
			response.getApplicationTask().setCategory(response.getChainTimestamp().toString());
			// Links must be added before this call so they appear in the 202 body.
			return acceptedResponse(response.getApplicationTask(), response.getTaskURI());

		} else {
			return statusResponse(Status.UNAUTHORIZED, "Invalid Session Token");

		}
	}

	/*
	 * API method to get the check results for a check id on a storeserv
	 * @param apiVersion The version of the API
	 * @param sessionToken The session token
	 * @param systemWWN WWN of the StoreServ system
	 * @param checktype type of check
	 * @param checkId check id
	 */
	@GET
	@Path("/storeservs/{systemWWN}/checks/{checktype}/{checkId}")
	@Produces({ MediaType.APPLICATION_JSON })
	@RegisterLinkRelation("upgradecheckslog")
	public Response getCheckLog(@HeaderParam(value = "X-API-Version") String apiVersion,
			@HeaderParam(value = "Authorization") String sessionToken,
			@PathParam("systemWWN") String systemWWN,
			@PathParam("checktype") String checktype,
			@PathParam("checkId") Long checkId,
			@Context UriInfo uriInfo)
					throws BaseException {

		// A checkId segment that is not a number never reaches this method. JAX-RS answers 404
		// when a path parameter cannot be converted to Long.
		if ((sessionToken != null) && !sessionToken.isEmpty()) {

			List<CheckResultsV1> wrappers = getLogicModule(apiVersion).getCheckLogWrappers(uriInfo.getBaseUri(),
					sessionToken,
					systemWWN, checktype, checkId);
			return buildResponse(wrappers, CheckResultsV1.class, uriInfo);

		} else {
			return statusResponse(Status.UNAUTHORIZED, "Invalid Session Token");
		}
	}

	/*
	 * API method to get the list of checks on a storeserv
	 * @param apiVersion The version of the API
	 * @param sessionToken The session token
	 * @param systemWWN WWN of the StoreServ system
	 * @param upgradetype type of upgrade
	 * @param pkgname package name
	 * @param checktype type of check
	 */
	@GET
	@Path("/storeservs/{systemWWN}/checklist")
	@Produces({ MediaType.APPLICATION_JSON })
	@RegisterLinkRelation("upgradecheckslist")
	public Response getCheckList(@HeaderParam(value = "X-API-Version") String apiVersion,
			@HeaderParam(value = "Authorization") String sessionToken,
			@PathParam("systemWWN") String systemWWN,
			@QueryParam("upgradetype") String upgradetype,
			@QueryParam("pkgname") String pkgname,
			@QueryParam("checktype") String checktype,
			@Context UriInfo uriInfo)
					throws BaseException {

		if ((sessionToken != null) && !sessionToken.isEmpty()) {

			List<CheckResultsV1> wrappers = getLogicModule(apiVersion).getCheckListWrappers(uriInfo.getBaseUri(),
					sessionToken,
					systemWWN, checktype, upgradetype, pkgname);
			return buildResponse(wrappers, CheckResultsV1.class, uriInfo);

		} else {
			return statusResponse(Status.UNAUTHORIZED, "Invalid Session Token");
		}
	}

	/*
	 * API method to get the list of workarounds based on the upgrade type for a storeserv
	 * @param apiVersion The version of the API
	 * @param sessionToken The session token
	 * @param systemWWN WWN of the StoreServ system
	 * @param upgradetype type of upgrade
	 * @param pkgname Storage Platform Package name for which workarounds are
	 *            needed.
	 */
	@GET
	@Path("/storeservs/{systemWWN}/workarounds")
	@Produces({ MediaType.APPLICATION_JSON })
	@RegisterLinkRelation("upgradeworkaroundslist")
	public Response getWorkarounds(
			@HeaderParam(value = "X-API-Version") String apiVersion,
			@HeaderParam(value = "Authorization") String sessionToken,
			@PathParam("systemWWN") String systemWWN,
			@QueryParam("upgradetype") String upgradetype,
			@QueryParam("pkgname") String pkgname,
			@Context UriInfo uriInfo)
					throws BaseException {

		if ((sessionToken != null) && !sessionToken.isEmpty()) {

			List<CheckResultsV1> wrappers = getLogicModule(apiVersion).getWorkaroundsListWrappers(
					uriInfo.getBaseUri(),
					sessionToken,
					systemWWN,
					upgradetype, pkgname);
			return buildResponse(wrappers, CheckResultsV1.class, uriInfo);

		} else {
			return statusResponse(Status.UNAUTHORIZED, "Invalid Session Token");
		}
	}



	/*
	 * Get all OS packages for the storeserv
	 * @param apiVersion API version to validate against
	 * @param sessionToken Session token to authorize request
	 * @param systemWWN WWN of the StoreServ system
	 * @return All OS packages for the storeserv
	 */
	@Deprecated
	@GET
	@Path("/storeservs/{systemWWN}/packages")
	@Produces({ MediaType.APPLICATION_JSON })
	@RegisterLinkRelation("upgradestagelist")
	public Response getAllOSPackages(
			@HeaderParam(value = "X-API-Version") String apiVersion,
			@HeaderParam(value = "Authorization") String sessionToken,
			@PathParam("systemWWN") String systemWWN,
			JsonActionParameters<UpgradeClient.GetOSPackagesAdditionalParam> parameters,
			@Context UriInfo uriInfo) throws BaseException {

		if ((sessionToken != null) && !sessionToken.isEmpty()) {

			// The "isAsync" value is cast to Boolean and then unboxed to a primitive.
			final boolean isAsync = (Boolean) parameters.getValue("isAsync");

			// "ALL" is passed as the package type, so this route lists every type at once.
			List<OsPackageWrapperV1> pkgList = getLogicModule(apiVersion).getOSPackages(
					uriInfo.getBaseUri(),
					sessionToken,
					systemWWN,
					"ALL",
					isAsync);

			for (OsPackageWrapperV1 wrapper : pkgList) {
				// Each self link points at getOSPackageInfo for that package's hyperlink name, not
				// back at this listing.
				String altPath = generateLink(uriInfo, getClass(), "getAllOSPackages", "getOSPackageInfo",
						systemWWN, wrapper.getHyperlinkName());
				wrapper.addLink("self", altPath);
			}

			return okResponse(pkgList);
		} else {

			return statusResponse(Status.UNAUTHORIZED, "Invalid Session Token");
		}

	}

	/*
	 * Get the OS packages of the given type for the storeserv
	 * @param apiVersion API version to validate against
	 * @param sessionToken Session token to authorize request
	 * @param systemWWN WWN of the StoreServ system
	 * @param pkgType type of the OS packages
	 * @return The OS packages for the storeserv corresponding to the type
	 */
	@GET
	@Path("/storeservs/{systemWWN}/packages/type/{pkgType}")
	@Produces({ MediaType.APPLICATION_JSON })
	@RegisterLinkRelation("upgradestagelist")
	public Response getOSPackages(
			@HeaderParam(value = "X-API-Version") String apiVersion,
			@HeaderParam(value = "Authorization") String sessionToken,
			@PathParam("systemWWN") String systemWWN,
			@PathParam("pkgType") String pkgType,
			JsonActionParameters<UpgradeClient.GetOSPackagesAdditionalParam> parameters,
			@Context UriInfo uriInfo) throws BaseException {

		if ((sessionToken != null) && !sessionToken.isEmpty()) {

			final boolean isAsync = (Boolean) parameters.getValue("isAsync");

			List<OsPackageWrapperV1> pkgList = getLogicModule(apiVersion).getOSPackages(
					uriInfo.getBaseUri(),
					sessionToken,
					systemWWN,
					pkgType,
					isAsync);

			for (OsPackageWrapperV1 wrapper : pkgList) {
				// The arrays pair up by position. The WWN is kept, and pkgType is swapped for the
				// package's hyperlink name so the link targets getOSPackageInfo.
				final String [] oldIDs = {systemWWN, pkgType};
				final String [] newIDs = {systemWWN, wrapper.getHyperlinkName()};
				String altPath = getRedirectString(uriInfo, getClass(), "getOSPackages", "getOSPackageInfo", oldIDs, newIDs);
				wrapper.addLink("self", altPath);
			}

			return okResponse(pkgList);
		} else {
			return statusResponse(Status.UNAUTHORIZED, "Invalid Session Token");
		}
	}

	/*
	 * Get the Package Info for the OS package
	 * @param apiVersion API version to validate against
	 * @param sessionToken Session token to authorize request
	 * @param systemWWN WWN of the StoreServ system
	 * @param pkgName Package name of the OS Package
	 * @return OS package details for the requested OS Package
	 */
	@GET
	@Path("/storeservs/{systemWWN}/packages/{pkgName}")
	@Produces({ MediaType.APPLICATION_JSON })
	@RegisterLinkRelation("upgradestageproperty")
	public Response getOSPackageInfo(@HeaderParam(value = "X-API-Version") String apiVersion,
			@HeaderParam(value = "Authorization") String sessionToken,
			@PathParam("systemWWN") String systemWWN,
			@PathParam("pkgName") String pkgName,
			JsonActionParameters<UpgradeClient.GetOSPackagesAdditionalParam> parameters,
			@Context UriInfo uriInfo) throws BaseException {

		if ((sessionToken != null) && !sessionToken.isEmpty()) {

			final boolean isAsync = (Boolean) parameters.getValue("isAsync");

			OsPackageWrapperV1 pkg = getLogicModule(apiVersion).getOSPackageInfo(
					uriInfo.getBaseUri(),
					sessionToken,
					systemWWN,
					pkgName,
					isAsync);
			return okResponse(pkg);
		} else {
			return statusResponse(Status.UNAUTHORIZED, "Invalid Session Token");
		}

	}

	/*
	 * API method to submit a precheck for a storeserv
	 *
	 * @param apiVersion The version of the API
	 *
	 * @param sessionToken The session token
	 *
	 * @param systemWWN WWN of the StoreServ system
	 *
	 * @param parameters precheck parameters
	 *
	 * @return Task created
	 */
	@POST
	@Path("/storeservs/{systemWWN}/precheck")
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({ MediaType.APPLICATION_JSON })
	public Response postStoreServPreCheck(@HeaderParam(value = "X-API-Version") String apiVersion,
			@HeaderParam(value = "Authorization") String sessionToken,
			@PathParam("systemWWN") String systemWWN,
			JsonActionParameters<StoreServUpgradeV1> parameters, @Context UriInfo uriInfo) throws BaseException {

		if ((sessionToken != null) && !sessionToken.isEmpty()) {

			ApplicationTaskResponse response = getLogicModule(apiVersion).submitStoreServPreCheck(
					uriInfo.getBaseUri(),
					sessionToken,
					systemWWN,
					parameters);
			// The appended task UID matches GET /precheck/{TaskUID}. For example, POST
			// .../storeservs/W/precheck yields .../storeservs/W/precheck/U.
			response.getApplicationTask().addLink("getresults",
					uriInfo.getAbsolutePath().toString() + "/" + response.getApplicationTask().getUID());
			return acceptedResponse(response.getApplicationTask(), response.getTaskURI());

		} else {
			return statusResponse(Status.UNAUTHORIZED, "Invalid Session Token");
		}
	}

	/*
	 * API method to get the precheck list for an upgrade on a storeserv
	 * @param apiVersion The version of the API
	 * @param sessionToken The session token
	 * @param systemWWN for which Precheck is performed
	 * @param upgradetype type of upgrade
	 * @param isAdvanced Is the upgrade from advanced perspective
	 * @param pkgname OS Package name
	 */
	@GET
	@Path("/storeservs/{systemWWN}/precheck")
	@Produces({ MediaType.APPLICATION_JSON })
	@RegisterLinkRelation("upgradecheckslist")
	public Response getStoreServePreCheckList(
			@HeaderParam(value = "X-API-Version") String apiVersion,
			@HeaderParam(value = "Authorization") String sessionToken,
			@PathParam("systemWWN") String systemWWN,
			@QueryParam("upgradetype") String upgradetype,
			@QueryParam("isAdvanced") boolean isAdvanced,
			@QueryParam("pkgname") String pkgname,
			@Context UriInfo uriInfo)
					throws BaseException {

		if ((sessionToken != null) && !sessionToken.isEmpty()) {

			CheckStatusV1 checkStatus = getLogicModule(apiVersion).getStoreServPreCheckList(uriInfo.getBaseUri(),
					sessionToken,
					systemWWN, upgradetype, isAdvanced, pkgname);
			return okResponse(checkStatus);

		} else {
			return statusResponse(Status.UNAUTHORIZED, "Invalid Session Token");
		}
	}

	/*
	 * API method to get the check results for a TaskID
	 * @param apiVersion The version of the API
	 * @param sessionToken The session token
	 * @param systemWWN Requested Systems WWN ID
	 * @param TaskUID Requested Precheck Task ID
	 */
	@GET
	@Path("/storeservs/{systemWWN}/precheck/{TaskUID}")
	@Produces({ MediaType.APPLICATION_JSON })
	@RegisterLinkRelation("upgradecheckslist")
	public Response getStoreServePreCheckStatus(
			@HeaderParam(value = "X-API-Version") String apiVersion,
			@HeaderParam(value = "Authorization") String sessionToken,
			@PathParam("systemWWN") String systemWWN,
			@PathParam("TaskUID") String taskUID,
			@Context UriInfo uriInfo)
					throws BaseException {

		if ((sessionToken != null) && !sessionToken.isEmpty()) {

			CheckStatusV1 checkStatus = getLogicModule(apiVersion).getStoreServPreCheckStatus(uriInfo.getBaseUri(),
					sessionToken,
					systemWWN, taskUID);
			return okResponse(checkStatus);

		} else {
			return statusResponse(Status.UNAUTHORIZED, "Invalid Session Token");
		}
	}

	/*
	 * API method to get the upgrade status for a storeserv
	 * @param apiVersion The version of the API
	 * @param sessionToken The session token
	 * @param systemWWN WWN of the StoreServ system
	 */
	@GET
	@Path("/storeservs/{systemWWN}/upgradestatus")
	@Produces({ MediaType.APPLICATION_JSON })
	@RegisterLinkRelation("upgradestatus")
	public Response getUpgradeStatus(@HeaderParam(value = "X-API-Version") String apiVersion,
			@HeaderParam(value = "Authorization") String sessionToken,
			@PathParam("systemWWN") String systemWWN,
			@Context UriInfo uriInfo) throws BaseException {

		if ((sessionToken != null) && !sessionToken.isEmpty()) {

			UpgradeStatusV1 status = getLogicModule(apiVersion).getUpgradeStatus(
					uriInfo.getBaseUri(),
					sessionToken,
					systemWWN);
			return okResponse(status);

		} else {
			return statusResponse(Status.UNAUTHORIZED, "Invalid Session Token");
		}
	}

	/*
	 * API method to get the update view of a storeserv; returns no content when there is none
	 */
	@GET
	@Path("/storeservs/{SystemWWN}/updateview")
	@Produces({ "application/json;charset=UTF-8" })
	@RegisterLinkRelation("upgradeview")
	public Response getUpdateView(@HeaderParam(value = "X-API-Version") String apiVersion,
			@HeaderParam(value = "Authorization") String sessionToken,
			@PathParam("SystemWWN") String systemWWN,
			@Context UriInfo uriInfo) throws BaseException {

		if ((sessionToken != null) && !sessionToken.isEmpty()) {
			SystemUpdateViewV1 wrapper = getLogicModule(apiVersion)
					.getSystemUpdateView(uriInfo.getBaseUri(), sessionToken, systemWWN);
			// A null view from the logic module is answered with 204 rather than an empty 200
			// body.
			if (wrapper == null) {
				return noContentResponse();
			}
			final ObjectRepresentation<SystemUpdateViewV1> representation = new ObjectRepresentation<>(wrapper,
					uriInfo);
			return okResponse(representation.getObject());
		} else {
			return statusResponse(Status.UNAUTHORIZED, "Invalid Session Token");
		}
	}

	/*
	 * API method to check whether Admit Hardware can be done for the requested storeserv
	 *
	 * @param apiVersion The version of the API
	 *
	 * @param sessionToken The session token
	 *
	 * @param systemWWN WWN of the StoreServ system
	 *
	 * @return no content if Admit Hardware can be performed; otherwise a 403 error is thrown
	 */
	@GET
	@Path("/storeservs/{systemWWN}/admithw")
	@Produces({ "application/json;charset=UTF-8" })
	@RegisterLinkRelation("spadmithw")
	public Response getDataDialogForAdmitHardware(@HeaderParam(value = "X-API-Version") String apiVersion,
			@HeaderParam(value = "Authorization") String sessionToken,
			@PathParam("systemWWN") String systemWWN,
			@Context UriInfo uriInfo) throws BaseException {
		if ((sessionToken != null) && !sessionToken.isEmpty()) {
			// The cast holds only while getUpgradeStatus returns an UpgradeStatusWrapperV1 for
			// this call.
			final UpgradeStatusWrapperV1 status = (UpgradeStatusWrapperV1) getLogicModule(apiVersion)
					.getUpgradeStatus(
							uriInfo.getBaseUri(),
							sessionToken,
							systemWWN);

			// The constant-first equals lets a null composite state fall through to the "upgrade
			// in progress" 403. A null action counts as "not upgrade". Example: state START with
			// action null or "precheck" reaches the type checks, while action "UPGRADE" does not,
			// since the comparison ignores case.
			if ("START".equals(status.getCompositeState())
					&& (status.getUpgradeParamAction() == null
							|| !status.getUpgradeParamAction().equalsIgnoreCase("upgrade"))) {
				// Types compare ignoring case, so "POST" or "AdmitHW" match as well. A null type
				// or any other value means admit hardware may proceed (204).
				if ((status.getUpgradeParamType() != null) && status.getUpgradeParamType().equalsIgnoreCase("post")) {
					throw new BaseException("Post checks is in progress, cannot perform admit hardware", 403)
							.setExtendedErrorMessage("Upgrade.admithw.postChecksInProgress");
				} else if ((status.getUpgradeParamType() != null)
						&& status.getUpgradeParamType().equalsIgnoreCase("admithw")) {
					throw new BaseException("Admit hardware is already initiated.", 403)
							.setExtendedErrorMessage("Upgrade.admithw.alreadyInitiated");
				} else {
					// 204 is the only success outcome. Every refusal is thrown as a 403 carrying
					// an extended message key.
					return noContentResponse();
				}
			} else {

				throw new BaseException("OS upgrade is in progress, cannot perform admit hardware.", 403)
						.setExtendedErrorMessage("Upgrade.admithw.upgradeInProgress");

			}
		} else {
			return statusResponse(Status.UNAUTHORIZED, "Invalid Session Token");
		}
	}

	/*
	 * API method to check whether Postchecks can be done for the requested storeserv
	 *
	 * @param apiVersion The version of the API
	 *
	 * @param sessionToken The session token
	 *
	 * @param systemWWN WWN of the StoreServ system
	 *
	 * @return no content if Postchecks can be performed; otherwise a 403 error is thrown
	 */
	@GET
	@Path("/storeservs/{systemWWN}/postchecks")
	@Produces({ "application/json;charset=UTF-8" })
	@RegisterLinkRelation("sppostchecks")
	public Response getDataDialogForPostChecks(@HeaderParam(value = "X-API-Version") String apiVersion,
			@HeaderParam(value = "Authorization") String sessionToken,
			@PathParam("systemWWN") String systemWWN,
			@Context UriInfo uriInfo) throws BaseException {

		if ((sessionToken != null) && !sessionToken.isEmpty()) {
			final UpgradeStatusWrapperV1 status = (UpgradeStatusWrapperV1) getLogicModule(apiVersion)
					.getUpgradeStatus(
							uriInfo.getBaseUri(),
							sessionToken,
							systemWWN);

			// Same gate as the admit hardware check, but here the admithw type is tested first.
			// Each branch has its own message key, so reordering the branches changes only which
			// 403 a client sees.
			if ("START".equals(status.getCompositeState())
					&& (status.getUpgradeParamAction() == null
							|| !status.getUpgradeParamAction().equalsIgnoreCase("upgrade"))) {
				if ((status.getUpgradeParamType() != null) && status.getUpgradeParamType().equalsIgnoreCase("admithw")) {
					throw new BaseException("Admit hardware already is in progress, cannot perform post checks.", 403)
							.setExtendedErrorMessage("Upgrade.postchecks.admithwInProgress");
				} else if ((status.getUpgradeParamType() != null)
						&& status.getUpgradeParamType().equalsIgnoreCase("post")) {
					throw new BaseException("Post checks already is in progress, cannot perform post checks.", 403)
							.setExtendedErrorMessage("Upgrade.postchecks.alreadyInitiated");
				} else {
					// A null or unrecognised type allows post checks (204).
					return noContentResponse();
				}
			} else {

				throw new BaseException("OS upgrade is in progress, cannot perform post checks.", 403)
						.setExtendedErrorMessage("Upgrade.postchecks.upgradeInProgress");

			}
		} else {
			return statusResponse(Status.UNAUTHORIZED, "Invalid Session Token");
		}
	}

	/**
	 * Looks up the logic module registered for this API version and narrows it to
	 * UpgradeArrayLogic. Every endpoint goes through here, so a version change affects all of
	 * them.
	 */
	private UpgradeArrayLogic getLogicModule(String apiVersion) throws BaseException {
		return ((UpgradeArrayLogic) getLogicModule(apiVersion, UpgradeArrayLogic.class));
	}
}
