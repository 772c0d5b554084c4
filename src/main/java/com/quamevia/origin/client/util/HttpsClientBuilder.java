/*
 * Builds one shared OkHttpClient when the class loads, with 30-second connect and read timeouts.
 */
package com.quamevia.origin.client.util;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

/**
 * https请求客户端（use.https=true时使用），超时与http客户端相同
 */
public class HttpsClientBuilder {

	private static HttpsClientBuilder instance = new HttpsClientBuilder();

	private OkHttpClient client;

	private HttpsClientBuilder() {
		// Only the MODERN_TLS spec is listed, so plain http URLs fail with
		// UnknownServiceException.
		client = new OkHttpClient.Builder().connectionSpecs(java.util.Collections.singletonList(ConnectionSpec.MODERN_TLS))
				.connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
	}

	public static HttpsClientBuilder getInstance() {
		return instance;
	}

	public OkHttpClient getClient() {
		return client;
	}
}
