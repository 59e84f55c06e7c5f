package com.ibm.storage.crypto.certificate;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Reads the certificate chain a TLS server presents, so that it can be shown and trusted.
 */
public class PKICertificateManager {
	private static final int TIMEOUT_MS = 30000;

	/**
	 * Initialises context with a trust manager that records the server's chain, performs the TLS
	 * handshake with host:port and returns the chain, server certificate first. The chain is empty
	 * when the connection or handshake fails before the server sent it.
	 */
	public List<X509Certificate> retrieveCertificates(String host, int port, SSLContext context) {
		final List<X509Certificate> chain = new ArrayList<X509Certificate>();
		TrustManager recorder = new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] certs, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] certs, String authType) {
				chain.clear();
				chain.addAll(Arrays.asList(certs));
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		};
		try {
			context.init(null, new TrustManager[] { recorder }, null);
			SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket();
			try {
				socket.connect(new java.net.InetSocketAddress(host, port), TIMEOUT_MS);
				socket.setSoTimeout(TIMEOUT_MS);
				socket.startHandshake();
			} finally {
				socket.close();
			}
		} catch (IOException e) {
			System.err.println("Certificates of " + host + ":" + port + ": " + e.getMessage());
		} catch (GeneralSecurityException e) {
			System.err.println("Certificates of " + host + ":" + port + ": " + e.getMessage());
		}
		return chain;
	}
}
