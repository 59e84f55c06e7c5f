package com.ibm.evo.util.security.ssl;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * A trust manager used only to fetch a server's certificate for the user to look at: it keeps the
 * chain the server presents and accepts it, so the handshake completes. Nothing is sent over such
 * a connection.
 */
public class SavingTrustStore implements X509TrustManager {
	private X509Certificate[] chain;

	public void checkClientTrusted(X509Certificate[] chain, String authType) {
		this.chain = chain;
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType) {
		this.chain = chain;
	}

	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}

	/** The chain the server presented, or null before a handshake. */
	public X509Certificate[] getChain() {
		return chain;
	}
}
