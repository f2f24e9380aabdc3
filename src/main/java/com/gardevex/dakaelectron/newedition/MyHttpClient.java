/*
 * Builds an Apache HttpClient with the given connect and socket timeouts in milliseconds. It uses
 * a single-connection manager that registers only the plain "http" scheme, and a route planner
 * that asks the default ProxySelector for each route's proxy.
 */
package com.gardevex.dakaelectron.newedition;

import java.net.ProxySelector;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;

/**
 * 创建带连接超时和读取超时的HttpClient，按系统代理设置联网
 */
public class MyHttpClient {
	public static HttpClient getHttpClient(int connectTimeout, int soTimeout) {
		RequestConfig config = RequestConfig.custom().setConnectTimeout(connectTimeout).setSocketTimeout(soTimeout).build();
		return HttpClients.custom()
				.setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory> create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
				.setRoutePlanner(new SystemDefaultRoutePlanner(ProxySelector.getDefault()))
				.setDefaultRequestConfig(config).build();
	}
}
