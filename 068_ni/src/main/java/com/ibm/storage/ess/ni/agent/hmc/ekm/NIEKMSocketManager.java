/*
 * Keeps one process-wide registry of EKM connections, each an NIEKMSocket stored under a
 * caller-chosen string key, and passes send, receive and close calls to the socket for that key. A
 * second table caches, per EKM number, the TLS protocol name found by a trial handshake;
 * NIEKMSocket's SSL constructor asks for it through getAgreedProtocol before it builds its own SSL
 * context. A trial connects, handshakes and closes again, so the cached value is only a protocol
 * name. An unknown key makes sendMsg return false, receiveMsg return an empty array and close do
 * nothing.
 */
package com.ibm.storage.ess.ni.agent.hmc.ekm;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.connection.NISSLConnectionFactory;
import com.ibm.storage.ess.ni.communication.connection.NITLSProtocols;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Hashtable;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class NIEKMSocketManager {

	/**
	 * Maps key to NIEKMSocket; opening again under an existing key replaces the entry, and the
	 * earlier socket is not closed by this class.
	 */
	private Hashtable socketTable = new Hashtable();
	private static NIEKMSocketManager socketManager;
	private final static Logger logger = NILoggerFactory
	.getLogger( NIEKMSocket.class);
	/**
	 * EKM number to agreed protocol name; an entry is written only when agreeOnProtocol returns a
	 * non-null name.
	 */
	private Hashtable <Integer, String> socketProtocolTable = new Hashtable <Integer, String>();

	private NIEKMSocketManager(){
	}


	/**
	 * Synchronized, so concurrent first callers still create a single instance.
	 */
	public static synchronized NIEKMSocketManager getEKMSocketManager(){
		if(socketManager == null){
			socketManager = new NIEKMSocketManager();
		}
		return socketManager;
	}

	public void openNewSocket(String key, int ekmID, String IP, int port)
			throws UnknownHostException, IOException, KeyManagementException,
			NoSuchAlgorithmException, NoSuchProviderException, KeyStoreException,
			UnrecoverableKeyException, CertificateException {

		// The NIEKMSocket constructor connects (and handshakes for SSL) before the put, so if it
		// throws, the table keeps whatever was stored under the key before.
		socketTable.put(key, new NIEKMSocket(IP, port, key, ekmID));

	}
	
	public void openNewSocket(String key, int ekmID, String IP, int port, boolean noSSLHandshake)
			throws UnknownHostException, IOException, KeyManagementException,
			NoSuchAlgorithmException, NoSuchProviderException, KeyStoreException,
			UnrecoverableKeyException, CertificateException {

		// Passing noSSLHandshake as true makes the socket use a plain connection even when an EKM
		// keystore file exists.
		socketTable.put(key, new NIEKMSocket(IP, port, key, ekmID, noSSLHandshake));

	}

	public NIEKMSocket getEKMSocket(String key){
		return (NIEKMSocket)socketTable.get(key);
	}

	public boolean sendMsg(String key,byte [] data) throws IOException{
		NIEKMSocket socket = getEKMSocket(key);
		if(socket!=null)
			return socket.sendMsg(data);
		return false;
	}

	public byte[] receiveMsg(String key) throws IOException{
		NIEKMSocket socket = getEKMSocket(key);
		if(socket!=null)
			return socket.receiveMsg();
		return new byte[0];
	}

	/**
	 * The entry stays in the table after closing; a later sendMsg on it returns false because its
	 * socket reports closed.
	 */
	public void close(String key) throws IOException{
		NIEKMSocket socket = getEKMSocket(key);
		if(socket!=null)
			socket.close();
	}
	/**
	 * Returns the TLS protocol cached for the EKM, negotiating it on first use.
	 */
	public String getAgreedProtocol(String IP, int port, int ekmNumber) {
			// A cached protocol is returned without contacting the EKM again.
			if(socketProtocolTable.containsKey(ekmNumber)){
				return socketProtocolTable.get( ekmNumber);
			}
		String agreedProtocol = agreeOnProtocol(IP, port, ekmNumber);
		// The TLSv1.2 fallback is not cached, so the next call for this EKM runs the trial
		// handshakes again.
		if (agreedProtocol == null) {
			return "TLSv1.2";
		}
		socketProtocolTable.put(ekmNumber, agreedProtocol);
		return agreedProtocol;
	}
	
	
	// Tries a handshake with TLSv1.3 first and falls back to TLSv1.2.
	private String agreeOnProtocol(String IP, int port, int ekmNumber){
		logger.debug_general("Agreeing in a procotol for port " + port);
		SSLContext c = null;
		String keyStorePass = NIEKMSocket.KEYSTORE_PASS;
		String keyStorePath;
		String protocol;
		keyStorePath = NISecurityUtil.queryEKMKeyStoreLocation(ekmNumber);
		protocol = "TLSv1.3";
		logger.debug_general("Testing protocol " + protocol);
		//Do we have to reset the socket after every loop?
		Socket socket = null;
		boolean isProtocolAgreed = false;
		// Each pass builds a fresh context and connection for the current protocol; the loop ends
		// when a handshake settles the protocol or when both TLSv1.3 and TLSv1.2 have thrown.
		while(isProtocolAgreed == false) {
		try { 
				c = loadKeyStore(keyStorePath, keyStorePass, protocol);
				if (c != null) {
					SSLSocketFactory sf = c.getSocketFactory();
					SocketAddress sockaddr = new InetSocketAddress(IP, port);
					socket = new Socket();
					// The trial uses a 600000 ms (ten minute) connect timeout and read timeout,
					// not SOCKET_TIMEOUT.
					socket.connect(sockaddr, 600000);
					//Finally create the SSLSocket
					SSLSocket sslSocket = (SSLSocket) sf.createSocket( socket, IP, port, true);
		
					if(protocol == "TLSv1.3"){
						// Add SUPPORTED_CIPHERS_TLS_13 to the default cipher suites
						String[] bothCypherArray = Arrays.copyOf(NISecurityUtil.getDefaultCipherSuitsToSet(), NISecurityUtil.getDefaultCipherSuitsToSet().length + NISSLConnectionFactory.SUPPORTED_CIPHERS_TLS_13.length);
						System.arraycopy(NISSLConnectionFactory.SUPPORTED_CIPHERS_TLS_13, 0, bothCypherArray, NISecurityUtil.getDefaultCipherSuitsToSet().length, NISSLConnectionFactory.SUPPORTED_CIPHERS_TLS_13.length);	
						sslSocket.setEnabledCipherSuites(NISecurityUtil.intersect( bothCypherArray , sslSocket.getSupportedCipherSuites()));
					} else {
						sslSocket.setEnabledCipherSuites(
								NISecurityUtil.intersect( NISecurityUtil.getDefaultCipherSuitsToSet() , sslSocket.getSupportedCipherSuites()));
					}
					// This enables every suite the socket supports, replacing the intersection
					// chosen just above, so the trial handshake offers the full supported list.
					sslSocket.setEnabledCipherSuites( sslSocket.getSupportedCipherSuites());
					sslSocket.setEnabledProtocols( new String[] { protocol } );
					sslSocket.setSoTimeout( 600000);
					
					logger.debug_general("Before HandShake:enabled protocols" + Arrays.toString( sslSocket.getEnabledProtocols())
							+ "enabled cyphers" + Arrays.toString( sslSocket.getEnabledCipherSuites()) );
				
					sslSocket.startHandshake();
								
					// Only the protocol under trial is enabled, so isLocalTLS_1_3 is true exactly
					// when that protocol is TLSv1.3.
					String[] localProtocols = sslSocket.getEnabledProtocols();
					String remoteProtocol =  sslSocket.getSession().getProtocol();
					logger.debug_general( "TLS remoteProtocol:" + remoteProtocol);
					boolean isLocalTLS_1_3 = false;
					for ( String localProtocol : localProtocols ) { 
						if ( NITLSProtocols.TLS_V1_3.toString().equals( localProtocol)){ 
							isLocalTLS_1_3 = true;
							break;
						}
					} 
					
					if ( isLocalTLS_1_3 && NITLSProtocols.TLS_V1_3.toString().equals( remoteProtocol)) {
						logger.debug_general("Agreed on using TLSv1.3");
						isProtocolAgreed = true;
					} 
					// Example: trying TLSv1.3 and getting a TLSv1.2 session sets protocol to
					// TLSv1.2, and the next pass repeats the handshake with only TLSv1.2 enabled.
					if ( isLocalTLS_1_3 && NITLSProtocols.TLS_V1_2.toString().equals( remoteProtocol)) {
						logger.debug_general("Downgrade to TLSv1.2, trying again....");
						protocol = "TLSv1.2";
					} 
					if (!isLocalTLS_1_3 && NITLSProtocols.TLS_V1_2.toString().equals( remoteProtocol)) {
						logger.debug_general("Agreed on using TLSv1.2");
						isProtocolAgreed = true;
					}
									
					
					// A session protocol of NONE ends the loop and returns the protocol under
					// trial as if agreed.
					if ( remoteProtocol.equals( "NONE")) {
						isProtocolAgreed = true;
					}
				}
			} catch (UnrecoverableKeyException | KeyManagementException |
					KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {
				logger.error("Got exception why agreeing TLS protocol, message is:" + e.getMessage());
				logger.throwable(e);
				// Handshake failures arrive here as IOException (SSLException is a subclass); the
				// first failure drops from TLSv1.3 to TLSv1.2, and a failure at TLSv1.2 returns
				// null.
				if (protocol.equals("TLSv1.3")) {
					protocol = "TLSv1.2"; 
				} else {
					logger.error("ERROR SINCE NOT 1.3 OR 1.2 IS BEING ACCEPTED");
					protocol = null;
					isProtocolAgreed = true;
				}
			} finally {
				// The trial connection is closed on every pass, whether it succeeded or not.
				if ( socket != null) {
					try {
						socket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return protocol;
	}
	
	/**
	 * Builds an SSLContext for the named protocol from one JKS file, which supplies both the
	 * client key and the trusted certificates; one password unlocks both the store and its key
	 * entries.
	 */
	private SSLContext loadKeyStore(String keyStoreFile, String password, String protocol)
		throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
			IOException, UnrecoverableKeyException, KeyManagementException {
		logger.debug_general("run load key store "+keyStoreFile+"  "+protocol);
		FileInputStream keyStoreStream = null;
		SSLContext c = null;

		try {
			KeyStore ks = KeyStore.getInstance("JKS");

			try {
				keyStoreStream = new FileInputStream(keyStoreFile);
				ks.load(keyStoreStream, password.toCharArray());
			} finally {
				if (keyStoreStream != null) {
					keyStoreStream.close();
				}
			}

			KeyManagerFactory kmf = KeyManagerFactory.getInstance("IbmX509");
			kmf.init(ks, password.toCharArray());
			TrustManagerFactory tmf = TrustManagerFactory.getInstance("IbmX509");
			tmf.init(ks);

			c = SSLContext.getInstance(protocol);

			// A null SecureRandom lets the provider choose its default source.
			c.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		} finally {
			if (keyStoreStream != null) {
				try {
					keyStoreStream.close();
				} catch (IOException e) {
					logger.throwable(e);
				}
			}
		}

		return c;
	}

	
}
