package com.ibm.storage.snapshot.configuration.restserver;

import com.ibm.storage.snapshot.configuration.restserver.api.RestAPIInstanceHandlingInterface;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.CurrentSPSFlavor;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;
import javax.ws.rs.ext.RuntimeDelegate;

public class RestHTTPserver
{
	private final static ExtLogger logger = ExtLogger.create(RestHTTPserver.class);
	
	private static final String HTTPS_TRUSTSTORE_JKS = "httpsKeys/cacerts.jks";
	private static final String HTTPS_TRSUTSTORE_PW = "<truststore-password>";

	private static final String HTTPS_SERVER_KEYSTORE_JKS = "httpsKeys/server_keystore.jks";
	private static final String HTTPS_SERVER_KEYSTORE_PW = "<keystore-password>";	
	
	private static HttpsServer server;

	/**
	 * Starts the HTTPS server.
	 *
	 * @param args port (optional, default 8000) and SPS flavor
	 * @throws Exception if the SPS flavor cannot be parsed or the server cannot be set up
	 */
	public static void main(String[] args) throws Exception
	{
		logger.entry();

		int port;
		try {
			port = Integer.parseInt(args[0]);
			logger.trace("use custom port:"+ port);
		} catch (Exception e) {
			logger.error("comandline parsing error:");
			logger.error(e.getMessage());
			logger.trace("go on and use default port 8000");
			port = 8000;
		}
		
		String flavorArg = args[args.length - 1];
		try {
			CurrentSPSFlavor.setSpsFlavor( RestAPIInstanceHandlingInterface.SPSFlavor.valueOf((flavorArg)));
			logger.trace("SPS Flavor is:" + CurrentSPSFlavor.getSpsFlavor().toString());
		} catch (IllegalArgumentException e) {
			logger.error("comandline parsing error:" + flavorArg);
			logger.error(e.getMessage());
			throw new Exception("comandline parsing error: " + flavorArg);
		}		
		
		// create HTTPS server bound to the loopback address
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);		
		
		// connect HTTPS server with SSL
		initSslForHttps();
		
		logger.trace("connect application with server");
		HttpHandler handler = RuntimeDelegate.getInstance().createEndpoint(new RestHTTPserverApplication(), HttpHandler.class);
		//Create a context for given endpoint to start exposing REST.
		server.createContext("/", handler);
		// null selects the default executor
		logger.info("Set default executor.");
		server.setExecutor(null);
		
		logger.info("Start HTTPS server...");
		// start the server
		server.start();
		
		logger.exit();
	}

	
	// stops the server immediately
	public static void stopServer() {
		server.stop(0);
	}
	
	private static void initSslForHttps() throws NoSuchAlgorithmException, KeyStoreException, IOException,
			CertificateException, FileNotFoundException, UnrecoverableKeyException, KeyManagementException {
		logger.entry();
		SSLContext sslContext = SSLContext.getInstance("TLS");
		KeyManagerFactory kmf = null;
		TrustManagerFactory tmf = null;
		KeyStore ks = null;

		logger.trace("connect with server keystore");
		// Initialize the key manager using the server private key
		
		char[] keystorePassword = HTTPS_SERVER_KEYSTORE_PW.toCharArray();

		ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream keystoreIn = new FileInputStream(HTTPS_SERVER_KEYSTORE_JKS)) {
			ks.load(keystoreIn, keystorePassword);
		}
		kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, keystorePassword);

		logger.trace("connect with truststore");
		// Configure the trustStore using the CA certificates
		tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		
		char[] truststorePassword = HTTPS_TRSUTSTORE_PW.toCharArray();

		try (FileInputStream truststoreIn = new FileInputStream(HTTPS_TRUSTSTORE_JKS)) {
			ks.load(truststoreIn, truststorePassword);
		}

		tmf.init(ks);

		// Initialize the ssl context with the key and trustmanagers
		sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		
		logger.trace(" - using protocol: " + sslContext.getProtocol());
		logger.trace(" - SSL provider info: " + sslContext.getProvider().getInfo());

		HttpsConfigurator configurator = new HttpsConfigurator(sslContext) {
			@Override
			public void configure(HttpsParameters params) {
				SSLParameters sslParams = getSSLContext().getDefaultSSLParameters();
				// the server requests a client certificate, but still accepts
				// connections from clients that do not send one
				sslParams.setWantClientAuth(true);
				params.setSSLParameters(sslParams);
			}
		};
		logger.trace("set SSL configurator");
		server.setHttpsConfigurator(configurator);
		
		logger.info("SSL encryption configured");
		logger.exit();
	}
}
