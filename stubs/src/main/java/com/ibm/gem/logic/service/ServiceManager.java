/*
 * Stand-in for the console back end's client of the HMC REST services (030
 * com.ibm.gem.logic.service.ServiceManager, which needs the console framework that is not in the
 * build). Called members only: the REST API (063) GETs and PUTs JSON to the HMC certificate and
 * power services and reads the answer as a Boolean, a String or a JSONObject.
 */
package com.ibm.gem.logic.service;

import com.ibm.json.java.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ServiceManager {

	public static Object get(String url, Class<?> responseType) throws IOException {
		return call("GET", url, null, responseType);
	}

	public static Object put(String url, String body, Class<?> responseType) throws IOException {
		return call("PUT", url, body, responseType);
	}

	private static Object call(String method, String url, String body, Class<?> responseType) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setRequestMethod(method);
			con.setRequestProperty("Accept", "application/json");
			if (body != null) {
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/json");
				try (OutputStream os = con.getOutputStream()) {
					os.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			int status = con.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new IOException(method + " " + url + " returned HTTP " + status);
			}
			String text;
			try (InputStream is = con.getInputStream()) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = is.read(buf)) != -1;) {
					bos.write(buf, 0, n);
				}
				text = new String(bos.toByteArray(), StandardCharsets.UTF_8).trim();
			}
			if (text.isEmpty()) {
				return null;
			}
			if (responseType == Boolean.class) {
				return Boolean.valueOf(text);
			}
			if (responseType == JSONObject.class) {
				return JSONObject.parse(text);
			}
			return text;
		} finally {
			con.disconnect();
		}
	}
}
