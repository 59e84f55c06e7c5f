package com.ibm.storage.ess.ni.agent.hmc.ekm;

import com.ibm.misc.HexDumpEncoder;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.connection.NISSLConnectionFactory;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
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

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class NIEKMSocket {

	private final static Logger logger = NILoggerFactory
	.getLogger( NIEKMSocket.class);
	//socket timeout of 1.5 minutes
	public static final int SOCKET_TIMEOUT = 90000;
	public static final String KEYSTORE_DIR = "/opt/essni/db2j_system//.SECURITY_DB/TRUST_STORE_DIR/";
	public static final String EKM_KEYSTORE_FILENAME_PREFIX = "TKLM_KEYSTORE_";
	public static final String KMIP_KEYSTORE_FILENAME_PREFIX = "KMIP_KEYSTORE_";
	public static final String EKM_KEYSTORE_FILENAME_SUFFIX = ".jks";
	public static final String KEYSTORE_PASS = "<KEYSTORE_PASSWORD>";
	private Socket sock = null;
	private SSLSocket sslSock = null;
	private BufferedInputStream bis;
	private BufferedOutputStream bos;
	private String key;
	private boolean useSSL;
	private NIEKMSocketManager socketManager = NIEKMSocketManager.getEKMSocketManager();


	public NIEKMSocket(String IP, int port, String key, int ekmNumber) throws UnknownHostException,
	IOException, NoSuchAlgorithmException, NoSuchProviderException, KeyStoreException, UnrecoverableKeyException, CertificateException, KeyManagementException {
		this( IP, port, key, ekmNumber, false);
	}

	/**
	 * Open the socket to SLM if it is available and create the buffered input and output streams.
	 */
	public NIEKMSocket(String IP, int port, String key, int ekmNumber, boolean noSSLHandshake) 
	throws UnknownHostException, IOException, NoSuchAlgorithmException, 
	NoSuchProviderException, KeyStoreException, UnrecoverableKeyException, CertificateException, KeyManagementException {
		this.key = key;
		useSSL = false;

		String keyStorePath = NISecurityUtil.queryEKMKeyStoreLocation(ekmNumber);
		if ( keyStorePath != null && new File(keyStorePath).isFile() && !noSSLHandshake) {
			useSSL = true;
		}

		//if user didn't enter a ssl or non-ssl port default it to a popular port according if useSSL is configured
		if ( port <= 0 ) {
			port = useSSL ? 441 : 3801;
		}

		NIEKMPort.enable( IP, port);

		if ( ! useSSL ) {
			logger.debug_general( "Open socket to EKM for key = " + key
					+ " IP = " + IP + " port = " + port );
			SocketAddress sockaddr = new InetSocketAddress(IP, port);
			sock = new Socket();
			sock.connect(sockaddr, SOCKET_TIMEOUT);
			sock.setSoTimeout(SOCKET_TIMEOUT);
			bis = new BufferedInputStream(sock.getInputStream());
			bos = new BufferedOutputStream(sock.getOutputStream());
			logger.debug_general( "Socket opened, streams created for key = "
					+ key + " IP = " + IP + " port = " + port );
		} else {
			logger.debug_general( "Open SSL socket to EKM for "
					+ key );
			SSLContext c = null;
			String keyStorePass = KEYSTORE_PASS;

			logger.debug_general( "Getting agreedProtocol from socketManager " + key );
			String protocol = socketManager.getAgreedProtocol(IP, port, ekmNumber);

			c = loadKeyStore(keyStorePath, keyStorePass, protocol);

			if (c != null) {
				SSLSocketFactory sf = c.getSocketFactory();
				SocketAddress sockaddr = new InetSocketAddress(IP, port);
				Socket s = new Socket();
				boolean opened = false;
				try {
					s.connect(sockaddr, SOCKET_TIMEOUT);
					//Finally create the SSLSocket
					sslSock = (SSLSocket) sf.createSocket(s, IP, port, true);

					if(protocol == "TLSv1.3"){
						// Add SUPPORTED_CIPHERS_TLS_13 to the default cipher suites
						String[] bothCypherArray = Arrays.copyOf(
								NISecurityUtil.getDefaultCipherSuitsToSet(),
								NISecurityUtil.getDefaultCipherSuitsToSet().length
								+ NISSLConnectionFactory.SUPPORTED_CIPHERS_TLS_13.length);
						System.arraycopy(NISSLConnectionFactory.SUPPORTED_CIPHERS_TLS_13, 0,
								bothCypherArray,
								NISecurityUtil.getDefaultCipherSuitsToSet().length,
								NISSLConnectionFactory.SUPPORTED_CIPHERS_TLS_13.length);
						sslSock.setEnabledCipherSuites(NISecurityUtil.intersect(
								bothCypherArray, sslSock.getSupportedCipherSuites()));
					} else {
						sslSock.setEnabledCipherSuites(NISecurityUtil.intersect(
								NISecurityUtil.getDefaultCipherSuitsToSet(), sslSock.getSupportedCipherSuites()));
					}

					sslSock.setEnabledProtocols(new String[] { protocol });
					sslSock.setSoTimeout(SOCKET_TIMEOUT);

					logger.debug_general("Before HandShake:enabled protocols"
							+ Arrays.toString(sslSock.getEnabledProtocols())
							+ "enabled cyphers"
							+ Arrays.toString(sslSock.getEnabledCipherSuites()));

					sslSock.startHandshake();
					bis = new BufferedInputStream(sslSock.getInputStream());
					bos = new BufferedOutputStream(sslSock.getOutputStream());
					opened = true;
				} finally {
					if (!opened) {
						try {
							if (sslSock != null) {
								sslSock.close();
							}
							s.close();
						} catch (IOException e) {
							logger.throwable(e);
						}
					}
				}
			}
		}	
	}


	private SSLContext loadKeyStore(String keyStoreFile, String password, String protocol)
	throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
	IOException, UnrecoverableKeyException, KeyManagementException {
		logger.debug_general( "run load key store "+ keyStoreFile+ "  "+ protocol);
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

			c.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		} finally {
			if (keyStoreStream != null) {
				try {
					keyStoreStream.close();
				} catch (IOException e) {
					logger.throwable(e );
				}
			}
		}

		return c;
	}

	/**
	 * Close the socket connection to slm and closed the buffered input and output streams.
	 */
	public void close() throws IOException{
		logger.debug_general( "Close socket to EKM for "
				+ key );
		if(bis!=null)
			bis.close();
		if(bos!=null)
			bos.close();
		if(sock!=null)
			sock.close();
		if (sslSock!=null)
			sslSock.close();
	}

	/**
	 * Send a IBM Key manager command to HMC/SLM.    Before the message is sent we prefix it with a 
	 * transfer header (addTransHeader), the transfer header consist of a version byte followed by 
	 * two-byte major and minor codes.
	 */
	public boolean sendMsg(byte []msg) throws IOException{
		boolean rc = true;
		Socket tmpSocket = sock;
		if (sock == null || sock.isClosed()) {
			tmpSocket = sslSock;
		}
		if(tmpSocket!=null && bis != null && bos!=null){
			if (!tmpSocket.isClosed()) {
				logger.debug_general( "Send data to EKM for " + key );
				bos.write(addTransHeader(msg));
				bos.flush();
			} else {
				logger.debug_general( "Tried to send data but socket closed for "
						+ key );
				rc = false;
			}
		} else {
			logger.debug_general( "Tried to send data but socket closed for "
					+ key );
			rc = false;
		}
		return rc;
	}

	/**
	 * Prefix the IBM Key Manager Command with a 1 byte version, a 2 byte 
	 * major code and a 2 byte minor code.
	 */
	private byte[] addTransHeader(byte msg[]){
		//Transfer header version
		byte majCode[] ={0,1};
		//Transfer header revision
		byte minCode[] ={0,0};

		//Buffer to hold the complete message transferred to IBM Key Manager
		byte newMsg[];

		//First position
		int position=0;

		byte version=1;

		//Allocate new message buffer to hold: version, majCode, minCode and the msg[].
		newMsg = new byte[msg.length + 5];

		//Place the version number in the message.
		newMsg[position]=version;
		position++;

		//Place the version and revision numbers in the message.
		System.arraycopy(majCode, 0, newMsg, position, majCode.length);
		position+=majCode.length;
		System.arraycopy(minCode, 0, newMsg, position, minCode.length);
		position+=minCode.length;

		//Add the msg[] command to the buffer
		System.arraycopy(msg, 0, newMsg, position, msg.length);

		return newMsg;
	}

	/**
	 * Check to see if the socket is configured for SSL
	 */
	public boolean getUseSSL() {
		return useSSL;
	}

	/**
	 * Receive a message from the EKM over the socket connection.   The header information sent 
	 * with the message (major and minor codes) is read and checked first; the four bytes that 
	 * follow give the length of the command.
	 */
	public byte[] receiveMsg() throws IOException{

		logger.debug_general("Read data from EKM for "
				+ key);
		boolean goodMsg = false;
		int z = 0;
		byte majCode[] = new byte[2];
		majCode[0] = (byte) 0xFF;
		majCode[1] = (byte) 0xFF;

		int bytesRead = 0;
		while (goodMsg == false && z < 10) {
			z++;

			bytesRead = bis.read(majCode, 0, 2);

			HexDumpEncoder hd = new HexDumpEncoder();
			logger.debug_general(hd.encodeBuffer(majCode));
			if (majCode[0] == 1 && majCode[1] == 0) {
				goodMsg = true;
			}
		}

		logger.debug_general("z = " + z);
		logger.debug_general("goodMsg = " + goodMsg);
		logger.debug_general("bytesRead = " + bytesRead);

		if (!goodMsg) {
			// Bad Header return an empty message
			logger
			.debug_general("Data is not what ESSNI is expecting from SLM, return error.");
			return new byte[0];
		}

		if (bytesRead == -1) {
			// didn't read any bytes return an empty array.
			logger.debug_general("Didnt read any bytes, fail!!");
			return new byte[0];
		}

		byte junk[] = new byte[3]; // remaining header bytes, not needed
		for (int n = 0, r; n < 3; n += r) {
			r = bis.read(junk, n, 3 - n);
			if (r < 0) {
				logger.debug_general("Connection closed before header was read, return error.");
				return new byte[0];
			}
		}

		bis.mark(5); // Set the position so we can go back and process the
		// correct data later.

		byte len[] = new byte[4];
		bis.read(len, 0, 4); // Read in the Length
		bis.reset(); // Reset the position back to the front.

		int size;

		//Length of the IBM Key Manager command is the four bytes representing the length
		//plus the actual length of the command.
		size = new BigInteger(len).intValue()+4;

		if (size < 0) {
			// Bad length, return an empty message.
			logger
			.debug_general("Size cannot be a negative number, return error.");
			return new byte[0];
		}

		// Read the message as it arrives, loop untill we read all the data.
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte chunk[] = new byte[8192];
		int count = 0;

		while (count < size) { // loop untill we read everything
			int length = bis.read(chunk, 0, Math.min(chunk.length, size - count));
			if (length == -1) {
				// Stream ended before the whole message was read.
				logger
				.debug_general("Stream ended before the complete message was read, return error.");
				return new byte[0];
			}
			data.write(chunk, 0, length);
			count += length;
		}

		byte buff[] = data.toByteArray();

		logger.debug_general("Data read = " + buff.length + " for "
				+ key);

		return buff;
	}

}
