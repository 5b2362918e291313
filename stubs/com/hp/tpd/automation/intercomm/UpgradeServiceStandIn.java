/*
 * Each call rereads the systems' file through getSystem, so an unknown WWN gives 404 and an
 * unreadable file 500 before anything else. submit records status, log and task under keys that
 * getUpgradeStatus, getCheckLog and getTask read back.
 */
package com.hp.tpd.automation.intercomm;

import com.hp.tpd.share.BaseException;
import com.hp.tpd.upgrade.intercomm.UpgradeClient;
import com.hp.tpd.upgrade.web.v1.model.upgrade.CheckResultsV1;
import com.hp.tpd.upgrade.web.v1.wrappers.upgrade.OsPackageWrapperV1;
import com.hp.tpd.upgrade.web.v1.wrappers.upgrade.UpgradeStatusWrapperV1;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonMethod;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Plain stand-in for the automation server's upgrade service and the storage systems it commands,
 * which are not rebuilt here. The systems come from the JSON file that the system property
 * "storeservs" names, else from storeservs.json on the classpath, read anew on each call. A
 * submission takes effect at once: the system's status, the checks' log and the task are kept in
 * memory.
 */
public class UpgradeServiceStandIn implements UpgradeClient {

	private final ObjectMapper mapper = new ObjectMapper().setVisibility(JsonMethod.FIELD, Visibility.ANY);

	private final Map<String, UpgradeStatusWrapperV1> statuses = new ConcurrentHashMap<>();

	private final Map<String, List<CheckResultsV1>> logs = new ConcurrentHashMap<>();

	private final Map<String, ApplicationTask> tasks = new ConcurrentHashMap<>();

	@Override
	public String getOSVersion(String systemWWN) throws BaseException {
		return getSystem(systemWWN).osVersion;
	}

	@Override
	public List<OsPackageWrapperV1> getOSPackages(String systemWWN, boolean isAsync) throws BaseException {
		return getSystem(systemWWN).packages;
	}

	@Override
	public List<CheckResultsV1> getChecks(String systemWWN) throws BaseException {
		return getSystem(systemWWN).checks;
	}

	/**
	 * Returns the status of the last submission, else the file's status, else one at rest.
	 */
	@Override
	public UpgradeStatusWrapperV1 getUpgradeStatus(String systemWWN) throws BaseException {
		UpgradeStatusWrapperV1 status = getSystem(systemWWN).status;
		return statuses.getOrDefault(systemWWN,
				(status != null) ? status : new UpgradeStatusWrapperV1("START", null, null));
	}

	@Override
	public ApplicationTaskResponse submit(URI baseUri, String systemWWN, String action, String type,
			List<CheckResultsV1> checks, long chainTimestamp) throws BaseException {
		getSystem(systemWWN);
		statuses.put(systemWWN, new UpgradeStatusWrapperV1("START", action, type));
		// The key is WWN/type/timestamp and getCheckLog rebuilds it, so a run is found only under
		// its type and chain timestamp.
		logs.put(systemWWN + "/" + type + "/" + chainTimestamp, checks);
		ApplicationTask task = new ApplicationTask(UUID.randomUUID().toString(), action + " " + type);
		task.setCategory(Long.toString(chainTimestamp));
		tasks.put(task.getUID(), task);
		return new ApplicationTaskResponse(task, baseUri.resolve("tasks/" + task.getUID()));
	}

	@Override
	public ApplicationTask getTask(String uid) {
		return tasks.get(uid);
	}

	@Override
	public List<CheckResultsV1> getCheckLog(String systemWWN, String checkType, long checkId) throws BaseException {
		getSystem(systemWWN);
		List<CheckResultsV1> log = logs.get(systemWWN + "/" + checkType + "/" + checkId);
		if (log == null) {
			throw new BaseException("No " + checkType + " checks ran on " + systemWWN + " at " + checkId, 404);
		}
		return log;
	}

	private StoreServ getSystem(String systemWWN) throws BaseException {
		Map<String, StoreServ> systems;
		String file = System.getProperty("storeservs");
		try (InputStream in = (file == null) ? getClass().getResourceAsStream("/storeservs.json")
				: new FileInputStream(file)) {
			systems = mapper.readValue(in, new TypeReference<Map<String, StoreServ>>() { });
		} catch (IOException e) {
			throw new BaseException("Cannot read the storeservs: " + e.getMessage(), 500);
		}
		StoreServ system = systems.get(systemWWN);
		if (system == null) {
			throw new BaseException("No storeserv " + systemWWN, 404);
		}
		return system;
	}

	/**
	 * A storage system as the file gives it.
	 */
	private static class StoreServ {

		private String osVersion;

		private List<OsPackageWrapperV1> packages;

		private List<CheckResultsV1> checks;

		private UpgradeStatusWrapperV1 status;
	}
}
