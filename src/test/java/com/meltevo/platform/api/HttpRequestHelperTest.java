/*
 * Calls HttpRequestHelper and HttpRequestUtils directly against SERVER, with no screen involved.
 * The Answer callback stores the parsed answer, or an empty CYUserInfo on failure, and await runs
 * until one of the two is set. The tests check the payment ids used for orders and that a game
 * login reuses the session of an earlier login. They also check that syncRequest returns parsed
 * JSON, or null when nothing listens at the address.
 */
package com.meltevo.platform.api;

import static com.meltevo.platform.PlatformTestSupport.SERVER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.meltevo.platform.PlatformTestSupport;
import com.meltevo.platform.model.CYLoginInfo;
import com.meltevo.platform.model.CYOrderInfo;
import com.meltevo.platform.model.CYUserInfo;

import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestHelperTest {

	/** Keeps the answer delivered on the main thread. */
	private static class Answer implements IApiCallBack {
		/**
		 * This stays null until a callback runs. Because onFailure stores an empty object, await
		 * also ends on failure, and a failed order then shows up as a null orderid.
		 */
		CYUserInfo result;

		@Override
		public void onStart() {
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			// The server's JSON is read into CYUserInfo, so an order answer's orderid and a
			// login's uid and status are all read from the same type.
			result = JSON.parseObject(responseInfo.result, CYUserInfo.class);
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			result = new CYUserInfo();
		}

		CYUserInfo await() throws InterruptedException {
			PlatformTestSupport.runUntil(() -> result != null);
			return result;
		}
	}

	@Before
	public void setUp() throws Exception {
		PlatformTestSupport.reset();
	}

	private static CYOrderInfo order() {
		CYOrderInfo order = new CYOrderInfo();
		order.setMoney("12");
		order.setOrderNo("G20240501");
		return order;
	}

	@Test
	public void ordersAreMadeForAibeiAndWiipay() throws Exception {
		Answer aibei = new Answer();
		HttpRequestHelper.order(order(), aibei);
		// The server names orders "CY" followed by a rising number, so a non-null orderid shows
		// that makeOrder answered with status 1.
		assertNotNull(aibei.await().getOrderid());
		Map<String, String> params = SERVER.lastParams("/api/payment/makeOrder");
		assertEquals("aibei", params.get("payment_id"));
		assertEquals("12", params.get("money"));
		assertEquals("G20240501", params.get("fac_orderno"));

		// A new Answer is used so the first order's result cannot satisfy this await.
		Answer wiipay = new Answer();
		HttpRequestHelper.orderWiipay(order(), wiipay);
		assertNotNull(wiipay.await().getOrderid());
		params = SERVER.lastParams("/api/payment/makeOrder");
		assertEquals("wiipay", params.get("payment_id"));
		assertEquals("12", params.get("money"));
		assertEquals("G20240501", params.get("fac_orderno"));
	}

	@Test
	public void gameLoginIsCheckedInTheLoggedInSession() throws Exception {
		SERVER.addUser("fighter", "secret");
		Answer login = new Answer();
		HttpRequestHelper.login("fighter", "secret", login);
		assertEquals(1, login.await().getStatus());

		CYLoginInfo info = new CYLoginInfo();
		info.setServerId("3");
		info.setServerUserId("9527");
		Answer game = new Answer();
		// gameLogin sends only the server ids. The server answers with a uid only for a session
		// that is logged in, so a matching uid shows that the login's session cookie was sent
		// again.
		HttpRequestHelper.gameLogin(info, game);

		assertEquals(1, game.await().getStatus());
		assertEquals(login.result.getUid(), game.result.getUid());
		Map<String, String> params = SERVER.lastParams("/game/api/login");
		assertEquals("3", params.get("serverId"));
		assertEquals("9527", params.get("serverUserId"));
	}

	@Test
	public void syncRequestAnswersTheJsonOrNullWhenNothingListens() throws Exception {
		List<NameValuePair> pairs = List.of(new BasicNameValuePair("appId", "APP"));

		JSONObject answer = HttpRequestUtils.syncRequest(HttpMethod.POST, SERVER.getBaseUrl() + "/api/init", pairs);

		assertEquals(1, answer.getInt("status"));
		assertEquals("APP", SERVER.lastParams("/api/init").get("appId"));
		int closed;
		// The port is bound and then released, so nothing is expected to listen on it when
		// syncRequest tries to connect.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		assertNull(HttpRequestUtils.syncRequest(HttpMethod.POST, "http://127.0.0.1:" + closed + "/api/init", pairs));
	}
}
