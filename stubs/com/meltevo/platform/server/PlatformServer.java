// Stands in for the Meltevo platform's server: accounts, sessions and orders kept in memory.
package com.meltevo.platform.server;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PlatformServer {

	private static final String SESSION_COOKIE = "PHPSESSID";

	private static class Account {
		String username;
		String password;
		String uid;
		String isQuickReg;
	}

	private final int requestedPort;

	private final Random random = new Random();

	/** username -> account */
	private final Map<String, Account> accounts = new HashMap<String, Account>();

	/** session id -> logged-in username, null when nobody is logged in */
	private final Map<String, String> sessions = new HashMap<String, String>();

	private final List<String> requests = new ArrayList<String>();

	private final Map<String, Map<String, String>> lastParams = new HashMap<String, Map<String, String>>();

	private int nextUid = 10001;

	private int nextOrder = 100001;

	private HttpServer server;

	public PlatformServer() {
		this(0);
	}

	private PlatformServer(int port) {
		this.requestedPort = port;
	}

	/** Started again after stop(), it keeps its port: the app was given its address. */
	public void start() throws IOException {
		int port = server == null ? requestedPort : getPort();
		server = HttpServer.create(new InetSocketAddress(
				InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public synchronized void addUser(String username, String password) {
		createAccount(username, password, "0");
	}

	public synchronized List<String> getRequests() {
		return new ArrayList<String>(requests);
	}

	public synchronized Map<String, String> lastParams(String path) {
		Map<String, String> params = lastParams.get(path);
		return params == null ? null : new LinkedHashMap<String, String>(params);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> params = new LinkedHashMap<String, String>();
			parseParams(exchange.getRequestURI().getRawQuery(), params);
			String body = new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8);
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			if (contentType != null
					&& contentType.startsWith("application/x-www-form-urlencoded")) {
				parseParams(body, params);
			}

			StringBuilder line = new StringBuilder(exchange.getRequestMethod())
					.append(' ').append(path);
			String separator = " ";
			for (Map.Entry<String, String> param : params.entrySet()) {
				line.append(separator).append(param.getKey()).append('=')
						.append(param.getValue());
				separator = "&";
			}
			requests.add(line.toString());
			lastParams.put(path, params);

			String sessionId = sessionId(exchange.getRequestHeaders().get("Cookie"));
			if (sessionId == null || !sessions.containsKey(sessionId)) {
				sessionId = newSessionId();
				sessions.put(sessionId, null);
				exchange.getResponseHeaders().add("Set-Cookie",
						SESSION_COOKIE + "=" + sessionId + "; path=/");
			}

			Map<String, Object> answer = route(path, params, sessionId);
			if (answer == null) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			byte[] bytes = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type",
					"application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} finally {
			exchange.close();
		}
	}

	private Map<String, Object> route(String path, Map<String, String> params,
			String sessionId) {
		Account current = sessions.get(sessionId) == null ? null
				: accounts.get(sessions.get(sessionId));
		String username = params.get("username");
		String password = params.get("password");
		switch (path) {
		case "/api/init":
			return isEmpty(params.get("appId")) ? fail("缺少appId") : ok();
		case "/api/user/login": {
			Account account = username == null ? null : accounts.get(username);
			if (account == null || !account.password.equals(password)) {
				return fail("用户名或密码错误");
			}
			sessions.put(sessionId, account.username);
			return userAnswer(account);
		}
		case "/api/user/register": {
			if (isEmpty(username) || isEmpty(password)) {
				return fail("用户名和密码不能为空");
			}
			if (accounts.containsKey(username)) {
				return fail("用户名已存在");
			}
			Account account = createAccount(username, password, "0");
			sessions.put(sessionId, account.username);
			return userAnswer(account);
		}
		case "/api/user/quickReg": {
			String uid = String.valueOf(nextUid);
			Account account = createAccount("guest" + uid,
					String.format("%06d", random.nextInt(1000000)), "1");
			sessions.put(sessionId, account.username);
			Map<String, Object> answer = userAnswer(account);
			answer.put("password", account.password);
			return answer;
		}
		case "/api/user/update": {
			if (current == null) {
				return fail("请先登录");
			}
			if (isEmpty(username) || isEmpty(password)) {
				return fail("用户名和密码不能为空");
			}
			Account other = accounts.get(username);
			if (other != null && other != current) {
				return fail("用户名已存在");
			}
			accounts.remove(current.username);
			current.username = username;
			current.password = password;
			current.isQuickReg = "0";
			accounts.put(username, current);
			sessions.put(sessionId, username);
			return userAnswer(current);
		}
		case "/api/user/logout":
			if (current == null) {
				return fail("未登录");
			}
			sessions.put(sessionId, null);
			return ok();
		case "/api/init/anonymousPay":
		case "/api/payment/makeOrder": {
			if (isEmpty(params.get("payment_id")) || !isPositive(params.get("money"))) {
				return fail("订单参数错误");
			}
			Map<String, Object> answer = ok();
			answer.put("orderid", "CY" + nextOrder++);
			return answer;
		}
		case "/game/api/login": {
			if (isEmpty(params.get("serverId")) || isEmpty(params.get("serverUserId"))) {
				return fail("缺少serverId或serverUserId");
			}
			if (current == null) {
				return fail("请先登录");
			}
			Map<String, Object> answer = ok();
			answer.put("uid", current.uid);
			answer.put("username", current.username);
			return answer;
		}
		case "/api/Userinfos/Index":
		case "/api/Payinfos/Index":
			return ok();
		default:
			return null;
		}
	}

	private Account createAccount(String username, String password, String isQuickReg) {
		Account account = new Account();
		account.username = username;
		account.password = password;
		account.uid = String.valueOf(nextUid++);
		account.isQuickReg = isQuickReg;
		accounts.put(username, account);
		return account;
	}

	private String newSessionId() {
		StringBuilder id = new StringBuilder();
		for (int i = 0; i < 26; i++) {
			id.append(Character.forDigit(random.nextInt(36), 36));
		}
		return id.toString();
	}

	private static String sessionId(List<String> cookieHeaders) {
		if (cookieHeaders == null) {
			return null;
		}
		for (String header : cookieHeaders) {
			for (String cookie : header.split(";")) {
				String[] pair = cookie.trim().split("=", 2);
				if (pair.length == 2 && pair[0].equals(SESSION_COOKIE)) {
					return pair[1];
				}
			}
		}
		return null;
	}

	private static void parseParams(String encoded, Map<String, String> params) {
		if (encoded == null || encoded.isEmpty()) {
			return;
		}
		for (String pair : encoded.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static Map<String, Object> userAnswer(Account account) {
		Map<String, Object> answer = ok();
		answer.put("uid", account.uid);
		answer.put("username", account.username);
		answer.put("isQuickReg", account.isQuickReg);
		return answer;
	}

	private static Map<String, Object> ok() {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("status", 1);
		return answer;
	}

	private static Map<String, Object> fail(String msg) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("status", 0);
		answer.put("msg", msg);
		return answer;
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}

	private static boolean isPositive(String value) {
		try {
			return value != null && Double.parseDouble(value) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static void main(String[] args) throws IOException {
		PlatformServer server = new PlatformServer(
				args.length > 0 ? Integer.parseInt(args[0]) : 0);
		server.start();
		System.out.println(server.getBaseUrl());
	}
}
