/*
 * Runs the REST resource in RESTEasy's mock dispatcher with the application's providers, and
 * checks each endpoint's status code and JSON against the systems data. send is the single path
 * for requests and always adds an Authorization header, so only withoutTokenIsUnauthorized
 * exercises a missing token. Several tests chain calls: a POST's category or links feed the next
 * request. The gate tests submit operations in order and expect each gate answer to follow the
 * recorded status.
 */
package com.hp.tpd.upgrade.web.v1.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.tpd.share.BaseExceptionMapper;
import com.hp.tpd.upgrade.web.UpgradeContextResolver;
import com.hp.tpd.upgrade.web.UpgradeLoggingFilter;
import com.hp.tpd.upgrade.web.UpgradeRestApp;
import com.hp.tpd.upgrade.web.UpgradeSessionDataFilter;

import java.util.List;
import java.util.Map;

import javax.ws.rs.core.MediaType;

import org.codehaus.jackson.map.ObjectMapper;
import org.jboss.resteasy.core.Dispatcher;
import org.jboss.resteasy.mock.MockDispatcherFactory;
import org.jboss.resteasy.mock.MockHttpRequest;
import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Before;
import org.junit.Test;

/**
 * The resource as the container joins it, on the storeservs that the stand-in ships.
 */
public class UpgradeRestV1Test {

	/**
	 * The system that most tests address.
	 */
	private static final String SYSTEM = "/upgradeservice/storeservs/2FF70002AC0100A1";

	/**
	 * Expected to report an upgrade in progress without any submission.
	 */
	private static final String UPGRADING = "/upgradeservice/storeservs/2FF70002AC0100B2";

	/**
	 * Package requests carry a body, and isAsync false is sent with each.
	 */
	private static final String PACKAGES_BODY = "{\"isAsync\": false}";

	private Dispatcher dispatcher;

	@Before
	public void setUp() {
		// Created only for the side effects of its constructor; the instance is dropped.
		new UpgradeRestApp();
		dispatcher = MockDispatcherFactory.createDispatcher();
		// Registered per request, so RESTEasy creates a new resource instance for each call.
		dispatcher.getRegistry().addPerRequestResource(UpgradeRestV1.class);
		for (Class<?> provider : new Class<?>[] { UpgradeContextResolver.class, UpgradeLoggingFilter.class,
				UpgradeSessionDataFilter.class, BaseExceptionMapper.class }) {
			dispatcher.getProviderFactory().registerProvider(provider);
		}
	}

	/**
	 * Sends the request with a token, and the body as JSON when there is one.
	 */
	private MockHttpResponse send(String method, String uri, String body) throws Exception {
		// The literal value token is enough for these tests.
		MockHttpRequest request = MockHttpRequest.create(method, uri).header("Authorization", "token");
		if (body != null) {
			request.contentType(MediaType.APPLICATION_JSON).content(body.getBytes("UTF-8"));
		}
		MockHttpResponse response = new MockHttpResponse();
		dispatcher.invoke(request, response);
		return response;
	}

	private MockHttpResponse get(String uri) throws Exception {
		return send("GET", uri, null);
	}

	private MockHttpResponse submit(String action, String type, String query) throws Exception {
		// A null type is concatenated as the word null, giving the JSON null literal rather than
		// the string "null": submit("upgrade", null, "") posts {"StoreServId": "7", "action":
		// "upgrade", "type": null}.
		return send("POST", SYSTEM + query, "{\"StoreServId\": \"7\", \"action\": \"" + action + "\", \"type\": "
				+ ((type == null) ? null : "\"" + type + "\"") + "}");
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> json(MockHttpResponse response) throws Exception {
		// Fails unless the body is a JSON object.
		return new ObjectMapper().readValue(response.getContentAsString(), Map.class);
	}

	@SuppressWarnings("unchecked")
	private static String link(MockHttpResponse response, String rel) throws Exception {
		// Returns the href of the first link with the rel, or null when no link has it; a body
		// without links throws NullPointerException.
		for (Map<String, String> link : (List<Map<String, String>>) json(response).get("links")) {
			if (link.get("rel").equals(rel)) {
				return link.get("href");
			}
		}
		return null;
	}

	private static void assertAnswer(MockHttpResponse response, int status, String... parts) {
		// The body is the failure message, so a wrong status shows the server's answer.
		assertEquals(response.getContentAsString(), status, response.getStatus());
		for (String part : parts) {
			assertTrue(response.getContentAsString(), response.getContentAsString().contains(part));
		}
	}

	@Test
	public void submitOperationLinksTheTaskAndContinuesAChain() throws Exception {
		// An empty query starts a new chain.
		MockHttpResponse first = submit("check", "post", "");
		assertAnswer(first, 202);
		// The category is the chain timestamp that later links and submissions must reuse.
		String chain = (String) json(first).get("category");
		String location = first.getOutputHeaders().getFirst("Location").toString();
		assertTrue(location.endsWith("/tasks/" + json(first).get("uid")));
		// The storeserv link ends with the body's StoreServId, 7, not with the WWN.
		assertTrue(link(first, "storeserv").endsWith(SYSTEM + "/7"));
		assertTrue(link(first, "checkdetail").endsWith(SYSTEM + "/checks/post/" + chain));

		// Passing the first task's UID continues its chain, so the category must be the same.
		MockHttpResponse next = submit("upgrade", null, "?taskUID=" + json(first).get("uid"));
		assertEquals(chain, json(next).get("category"));
		// No type means no checks ran, so no checkdetail link is expected.
		assertEquals(null, link(next, "checkdetail"));
	}

	@Test
	public void checkLogListsTheChecksThatRan() throws Exception {
		// Follows the checkdetail link of a fresh post check run and expects exactly one logged
		// check.
		assertAnswer(get(link(submit("check", "post", ""), "checkdetail")), 200, "post_health", "\"total\":1");
	}

	@Test
	public void checkListFiltersByTypeAndUpgradeType() throws Exception {
		// Check lists include advanced checks, so both pre checks for online are expected.
		assertAnswer(get(SYSTEM + "/checklist?checktype=pre&upgradetype=online"), 200, "system_health", "host_paths",
				"\"total\":2");
	}

	@Test
	public void workaroundsAreTheChecksThatHaveOne() throws Exception {
		// Among the online checks, only host_paths is expected to carry a workaround.
		assertAnswer(get(SYSTEM + "/workarounds?upgradetype=online"), 200, "host_paths", "\"total\":1");
	}

	@Test
	public void allPackagesLinkToTheirInfo() throws Exception {
		// The closing quote makes each href match to its end, so a longer name with the same start
		// would not pass.
		assertAnswer(send("GET", SYSTEM + "/packages", PACKAGES_BODY), 200, SYSTEM + "/packages/OS_3.3.9.2\"",
				SYSTEM + "/packages/Patch_P05\"");
	}

	@Test
	public void packagesOfATypeLinkToTheirInfo() throws Exception {
		MockHttpResponse response = send("GET", SYSTEM + "/packages/type/PATCH", PACKAGES_BODY);
		assertAnswer(response, 200, SYSTEM + "/packages/Patch_P05\"");
		// No OS package may appear when the type is PATCH.
		assertFalse(response.getContentAsString().contains("OS_"));
	}

	@Test
	public void packageInfoIsFoundByHyperlinkName() throws Exception {
		// The link form uses _ for the space, while the body keeps the plain name.
		assertAnswer(send("GET", SYSTEM + "/packages/OS_3.3.10.1", PACKAGES_BODY), 200, "\"name\":\"OS 3.3.10.1\"");
	}

	@Test
	public void precheckSubmitLinksTheResultsOfItsRun() throws Exception {
		// isAdvanced must be a JSON boolean; a string would leave advanced checks out.
		MockHttpResponse response = send("POST", SYSTEM + "/precheck",
				"{\"upgradeType\": \"online\", \"isAdvanced\": true}");
		assertAnswer(response, 202);
		// The getresults link uses the task's UID, not the chain timestamp.
		assertTrue(link(response, "getresults").endsWith(SYSTEM + "/precheck/" + json(response).get("uid")));
		// The advanced host_paths check fails, so the logged status is FAIL.
		assertAnswer(get(link(response, "getresults")), 200, "host_paths", "\"status\":\"FAIL\"");
	}

	@Test
	public void precheckListHasAdvancedChecksOnlyWhenAsked() throws Exception {
		// Without isAdvanced, advanced checks are left out and the rest pass.
		assertEquals("PASS", json(get(SYSTEM + "/precheck?upgradetype=online")).get("status"));
		assertAnswer(get(SYSTEM + "/precheck?upgradetype=online&isAdvanced=true"), 200, "host_paths",
				"\"status\":\"FAIL\"");
	}

	@Test
	public void upgradeStatusShowsTheLastSubmission() throws Exception {
		// Compared as exact text: at rest, action and type are absent rather than shown as null.
		assertEquals("{\"links\":[],\"compositeState\":\"START\"}",
				get(SYSTEM + "/upgradestatus").getContentAsString());
		// The recorded status then carries this submission's action and type.
		submit("admithw", "admithw", "");
		assertAnswer(get(SYSTEM + "/upgradestatus"), 200, "\"upgradeParamAction\":\"admithw\"",
				"\"upgradeParamType\":\"admithw\"");
	}

	@Test
	public void updateViewChoosesTheHighestVersionByNumber() throws Exception {
		MockHttpResponse response = get(SYSTEM + "/updateview");
		assertAnswer(response, 200, "\"currentVersion\":\"3.3.8.1\"", "\"version\":\"3.3.10.1\"");
		assertTrue(link(response, "self").endsWith(SYSTEM + "/updateview"));
		// The other system runs 3.3.10.1, and its package 3.3.9.2 is above that only as text.
		assertEquals(204, get(UPGRADING + "/updateview").getStatus());
	}

	/**
	 * Takes the gate through each branch: at rest, after post checks, after admit hardware, during
	 * an OS upgrade.
	 */
	private void assertGate(String gate, String postChecksKey, String admitHardwareKey) throws Exception {
		// The order of steps matters: each submission replaces the recorded action and type that
		// the next gate answer depends on.
		assertEquals(204, get(SYSTEM + gate).getStatus());
		// After post checks, the gate is expected to answer 403 with the given message key.
		submit("check", "post", "");
		assertAnswer(get(SYSTEM + gate), 403, postChecksKey);
		submit("admithw", "admithw", "");
		assertAnswer(get(SYSTEM + gate), 403, admitHardwareKey);
		// A check without a type clears the recorded type, and the gate is expected to open again.
		submit("check", null, "");
		assertEquals(204, get(SYSTEM + gate).getStatus());
		// An online upgrade is expected to block the gate with upgradeInProgress.
		submit("Upgrade", "online", "");
		assertAnswer(get(SYSTEM + gate), 403, "upgradeInProgress");
		// The second system is expected to be blocked from its data alone, without any submission
		// here.
		assertAnswer(get(UPGRADING + gate), 403, "upgradeInProgress");
	}

	@Test
	public void admitHardwareGate() throws Exception {
		assertGate("/admithw", "Upgrade.admithw.postChecksInProgress", "Upgrade.admithw.alreadyInitiated");
	}

	@Test
	public void postChecksGate() throws Exception {
		assertGate("/postchecks", "Upgrade.postchecks.alreadyInitiated", "Upgrade.postchecks.admithwInProgress");
	}

	@Test
	public void withoutTokenIsUnauthorized() throws Exception {
		MockHttpResponse response = new MockHttpResponse();
		// Built without send so that no Authorization header is added.
		dispatcher.invoke(MockHttpRequest.get(SYSTEM + "/upgradestatus"), response);
		assertAnswer(response, 401, "{\"message\":\"Invalid Session Token\"}");
	}

	@Test
	public void unknownPackageTaskCheckLogAndSystemAreNotFound() throws Exception {
		// Each line covers one lookup that must end in 404: package link name, task UID for
		// precheck status, task UID for continuing a chain, a check log never written, and an
		// unknown WWN.
		assertAnswer(send("GET", SYSTEM + "/packages/OS_9", PACKAGES_BODY), 404, "\"code\":404");
		assertEquals(404, get(SYSTEM + "/precheck/no-such-task").getStatus());
		assertEquals(404, submit("check", "pre", "?taskUID=no-such-task").getStatus());
		assertEquals(404, get(SYSTEM + "/checks/pre/1").getStatus());
		assertEquals(404, get("/upgradeservice/storeservs/NOSUCHWWN/upgradestatus").getStatus());
	}
}
