/*
 * Creates TLS sockets whose trust decisions come from an NITrustManager loaded from the
 * javax.net.ssl.trustStore system properties. All instances share one static delegate
 * SSLSocketFactory, and every public entry point first calls initialize, which rebuilds that
 * delegate when the trust store path, password or file modification time differ from the cached
 * values. Each createSocket variant then gets a socket from the delegate and limits it to TLSv1.3
 * and TLSv1.2 and to the cipher suites returned by getDefaultCipherSuites.
 */
package com.ibm.storage.ess.ni.security.authentication;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.connection.NISSLConnectionFactory;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class NISSLSocketFactory extends SSLSocketFactory {

	/**
	 * Shared by all instances and replaced only inside initialize, which is synchronized on the
	 * class.
	 */
	private static SSLSocketFactory sslSocketFactory = null;

	private static final Logger logger = NILoggerFactory.getLogger(NISSLSocketFactory.class);

	private static String trustStorePath = null;

	private static String trustStorePwd = null;

	/**
	 * Modification time of the trust store file when the delegate was last built, or -1 when no
	 * path was set.
	 */
	private static long lastModified;

	public NISSLSocketFactory() {

		logger.debug_general("creating NISSLSocketFactory");
		initialize();

	}

	/**
	 * A null path or password always takes the rebuild branch, so the delegate is rebuilt on every
	 * call while either property is unset. If building fails, the exception is logged and the old
	 * delegate and cached settings stay, so the next call tries again.
	 */
	private static synchronized void initialize() {

		X509TrustManager[] trustManager = null;

		String tsPath = System.getProperty("javax.net.ssl.trustStore");
		String tsPwd = System.getProperty("javax.net.ssl.trustStorePassword");

		// rebuild the factory whenever the trust store settings or the file itself changed
		if (tsPath == null || tsPwd == null || !tsPath.equals(trustStorePath)
				|| !tsPwd.equals(trustStorePwd)
				|| lastModified != new File(tsPath).lastModified()) {

			try {
				logger.debug_general("refreshing NISSLSocketFactory");
				trustManager = new X509TrustManager[] { new NITrustManager(
						tsPath == null ? null : new File(tsPath), tsPwd == null ? null
								: tsPwd.toCharArray()) };

				logger.debug_general("NISSLSocketFactory Preparing SSLContext:TLSv1.3");
				SSLContext ctx = SSLContext.getInstance("TLSv1.3");
				// No key managers are passed, so the context offers no client certificate; a null
				// random source means the default is used.
				ctx.init(null, trustManager, null);

				sslSocketFactory = ctx.getSocketFactory();

				trustStorePath = tsPath;
				trustStorePwd = tsPwd;
				// File.lastModified returns 0 for a file that does not exist, so a missing file is
				// remembered as 0 and creating it later changes the time and triggers a rebuild.
				lastModified = tsPath == null ? -1 : new File(tsPath).lastModified();

				logger.debug_general("NISSLSocketFactory SSLContext is ready");

			} catch (Exception e) {
				logger.error("Failed to install the custom trust manager into SSLContext");
				logger.throwable(e);
			}
		}
	}

	/**
	 * Returns an NISSLSocketFactory, so sockets created through it get the protocol and
	 * cipher-suite limits applied in createSocket.
	 */
	public static synchronized SocketFactory getDefault() {

		// Returns a fresh instance each time; its constructor runs initialize, so the delegate
		// matches the current trust store settings.
		return new NISSLSocketFactory();
	}

	/**
	 * Layers TLS over an already connected socket; autoClose decides whether closing the TLS
	 * socket also closes plainSocket.
	 */
	@Override
	public Socket createSocket(Socket plainSocket, String host, int port,
			boolean autoClose) throws IOException {

		logger.debug_general("NISSLSocketFactory Creating socket...(Shpa)"+plainSocket+", "+host+", "+port+", "+autoClose);

		initialize();

		Socket socket =  sslSocketFactory.createSocket(plainSocket, host, port, autoClose);
		if (socket != null){
			SSLSocket sslSocket=(SSLSocket)socket;
			// The handshake starts only on first I/O or startHandshake, so these protocol limits
			// are in place before it runs.
			sslSocket.setEnabledProtocols(new String[] { "TLSv1.3", "TLSv1.2" });
			logger.debug_general("NISSLSocketFactory SSLSocket supported protocols:"+Arrays.toString(sslSocket.getEnabledProtocols()));
			// getDefaultCipherSuites calls initialize again and filters the supported list anew
			// for every socket.
			sslSocket.setEnabledCipherSuites(getDefaultCipherSuites());
		}
		return socket;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		initialize();
		String[] socketCiphers = sslSocketFactory.getSupportedCipherSuites();
		boolean isCipherPrefixSSL = true;
		String[] goodCiphersSSL = NISSLConnectionFactory.removeNotAllowedCiphers(socketCiphers, getAllowedCiphers(), isCipherPrefixSSL);
		return goodCiphersSSL;
	}

	private static List<String> getAllowedCiphers() {
		// TLS 1.3 names first, then TLS 1.2, in a new list built on each call.
		List<String> allowedCiphers = new ArrayList<String>();
		allowedCiphers.addAll(Arrays.asList(NISSLConnectionFactory.SUPPORTED_CIPHERS_TLS_13));
		allowedCiphers.addAll(Arrays.asList(NISSLConnectionFactory.SUPPORTED_CIPHERS_TLS_12));
		return allowedCiphers;
	}
	
	@Override
	public String[] getSupportedCipherSuites() {

		initialize();

		return sslSocketFactory.getSupportedCipherSuites();
	}



	@Override
	public Socket createSocket(String host, int port) throws IOException,
			UnknownHostException {
		logger.debug_general("NISSLSocketFactory Creating socket...(Hp)"+host+", "+port);

		initialize();

		Socket  socket =  sslSocketFactory.createSocket(host,port);
		if (socket != null){
			SSLSocket sslSocket=(SSLSocket)socket;
			sslSocket.setEnabledProtocols(new String[] { "TLSv1.3", "TLSv1.2" });
			logger.debug_general("NISSLSocketFactory SSLSocket supported protocols:"+Arrays.toString(sslSocket.getEnabledProtocols()));
			sslSocket.setEnabledCipherSuites(getDefaultCipherSuites());
		}
		return socket;
	}


	@Override
	public Socket createSocket(InetAddress address, int port)
			throws IOException {
		logger.debug_general("NISSLSocketFactory Creating socket...(Ap)"+address+", "+port);
		initialize();

		Socket socket = sslSocketFactory.createSocket(address, port);
		if (socket != null){
			SSLSocket sslSocket=(SSLSocket)socket;
			sslSocket.setEnabledProtocols(new String[] { "TLSv1.3", "TLSv1.2" });
			logger.debug_general("NISSLSocketFactory SSLSocket supported protocols:"+Arrays.toString(sslSocket.getEnabledProtocols()));
			sslSocket.setEnabledCipherSuites(getDefaultCipherSuites());
		}
		return socket;
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localAddress,
			int localPort) throws IOException, UnknownHostException {
		logger.debug_general("NISSLSocketFactory Creating socket...(HpAlp)"+host+", "+port+", "+localAddress+", "+localPort);
		initialize();

		// Binds the local end to localAddress and localPort before connecting.
		Socket socket = sslSocketFactory.createSocket(host, port, localAddress,
				localPort);
		if (socket != null){
			SSLSocket sslSocket=(SSLSocket)socket;
			sslSocket.setEnabledProtocols(new String[] { "TLSv1.3", "TLSv1.2" });
			logger.debug_general("NISSLSocketFactory SSLSocket supported protocols:"+Arrays.toString(sslSocket.getEnabledProtocols()));
			sslSocket.setEnabledCipherSuites(getDefaultCipherSuites());
		}
		return socket;
	}

	@Override
	public Socket createSocket(InetAddress address, int port,
			InetAddress localAddress, int localPort) throws IOException {
		logger.debug_general("NISSLSocketFactory Creating socket...(Aplalp)"+address+", "+port+", "+localAddress+", "+localPort);
		initialize();

		Socket socket = sslSocketFactory.createSocket(address, port, localAddress,
				localPort);
		if (socket != null){
			SSLSocket sslSocket=(SSLSocket)socket;
			sslSocket.setEnabledProtocols(new String[] { "TLSv1.3", "TLSv1.2" });
			logger.debug_general("NISSLSocketFactory SSLSocket supported protocols:"+Arrays.toString(sslSocket.getEnabledProtocols()));
			sslSocket.setEnabledCipherSuites(getDefaultCipherSuites());
		}
		return socket;
	}

}
