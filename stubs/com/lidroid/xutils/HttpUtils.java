// Part of the project's replacement of xUtils 2's HTTP layer.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	private static final int TIMEOUT = 10 * 1000;

	public HttpUtils() {
	}

	// Nothing is cached here: the expiries have no effect
	public void configCurrentHttpCacheExpiry(long expiry) {
	}

	/**
	 * xUtils 2 keeps GET response text in memory for the configured expiry, while in this stub
	 * both expiry setters are empty.
	 */
	public void configDefaultHttpCacheExpiry(long expiry) {
	}

	/**
	 * Calls onStart() at once, runs the request on a background thread and
	 * delivers onSuccess or onFailure on the main thread.
	 */
	public void send(final HttpMethod method, final String url,
			final RequestParams params, final RequestCallBack<String> callBack) {
		// xUtils 2's send returns an HttpHandler through which the request can be cancelled. This
		// stub returns nothing and starts a new thread for each request.
		callBack.onStart();
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {

			@Override
			public void run() {
				Runnable result;
				try {
					final Answer answer = execute(method, url, params);
					if (answer.isSuccess()) {
						result = new Runnable() {

							@Override
							public void run() {
								callBack.onSuccess(new ResponseInfo<String>(
										answer.body, answer.headers));
							}
						};
					} else {
						result = new Runnable() {

							@Override
							public void run() {
								callBack.onFailure(new HttpException(answer.statusCode,
										answer.reason), answer.reason);
							}
						};
					}
				} catch (final IOException e) {
					result = new Runnable() {

						@Override
						public void run() {
							callBack.onFailure(new HttpException(e), e.getMessage());
						}
					};
				}
				handler.post(result);
			}
		}).start();
	}

	public ResponseStream sendSync(HttpMethod method, String url,
			RequestParams params) throws HttpException {
		try {
			Answer answer = execute(method, url, params);
			if (!answer.isSuccess()) {
				throw new HttpException(answer.statusCode, answer.reason);
			}
			return new ResponseStream(answer.body);
		} catch (IOException e) {
			throw new HttpException(e);
		}
	}

	private static Answer execute(HttpMethod method, String url,
			RequestParams params) throws IOException {
		if (params == null) {
			params = new RequestParams();
		}
		String fullUrl = appendQuery(url, params.getQueryStringParams());
		HttpRequestBase request;
		if (method == HttpMethod.POST) {
			HttpPost post = new HttpPost(fullUrl);
			post.setEntity(new UrlEncodedFormEntity(params.getBodyParams(),
					StandardCharsets.UTF_8));
			request = post;
		} else {
			request = new HttpGet(fullUrl);
		}
		for (NameValuePair header : params.getHeaders()) {
			if (header.getValue() != null) {
				request.setHeader(header.getName(), header.getValue());
			}
		}
		RequestConfig config = RequestConfig.custom()
				.setConnectTimeout(TIMEOUT)
				.setConnectionRequestTimeout(TIMEOUT)
				.setSocketTimeout(TIMEOUT)
				.build();
		// Cookies travel only in the headers the caller sets
		HttpClientBuilder builder = HttpClients.custom()
				.setDefaultRequestConfig(config)
				.disableCookieManagement();
		if (!fullUrl.startsWith("https:")) {
			// Plain http never touches the TLS classes: on the Android test
			// runtime the legacy org.apache.http.conn.ssl classes shadow the
			// library's and SSLConnectionSocketFactory cannot be initialised
			builder.setConnectionManager(new BasicHttpClientConnectionManager(
					RegistryBuilder.<ConnectionSocketFactory>create()
							.register("http", PlainConnectionSocketFactory.getSocketFactory())
							.build()));
		}
		CloseableHttpClient client = builder.build();
		try {
			CloseableHttpResponse response = client.execute(request);
			try {
				Answer answer = new Answer();
				answer.statusCode = response.getStatusLine().getStatusCode();
				answer.reason = response.getStatusLine().getReasonPhrase();
				answer.headers = response.getAllHeaders();
				HttpEntity entity = response.getEntity();
				answer.body = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
				return answer;
			} finally {
				response.close();
			}
		} finally {
			client.close();
		}
	}

	private static String appendQuery(String url, List<NameValuePair> query) {
		if (query.isEmpty()) {
			return url;
		}
		String encoded = URLEncodedUtils.format(query, StandardCharsets.UTF_8);
		if (url.endsWith("?")) {
			return url + encoded;
		} else if (url.indexOf('?') >= 0) {
			return url + "&" + encoded;
		}
		return url + "?" + encoded;
	}

	private static class Answer {
		int statusCode;
		String reason;
		Header[] headers;
		String body;

		boolean isSuccess() {
			return statusCode >= 200 && statusCode < 300;
		}
	}
}
