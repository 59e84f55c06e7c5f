package com.ibm.storage.ess.ni.agent.hmc.ekm;

import com.ibm.misc.HexDumpEncoder;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.connection.NISSLConnectionFactory;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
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

/**
 * One connection to an EKM, plain TCP or SSL. Every message sent gets a 5-byte header, and every
 * message returned keeps its 4-byte length prefix.
 */
public class NIEKMSocket {
    
    private static final Logger logger = NILoggerFactory.getLogger(com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMSocket.class);

    //socket timeout
    public static final int SOCKET_TIMEOUT = 90000;

    //keystore file and password
    public static final String KEYSTORE_DIR = "/opt/essni/db2j_system/" + "/.SECURITY_DB/TRUST_STORE_DIR/"; 
    public static final String EKM_KEYSTORE_FILENAME_PREFIX = "TKLM_KEYSTORE_"; 
    public static final String EKM_KEYSTORE_FILENAME_SUFFIX = ".jks";
    public static final String KEYSTORE_PASS = "<EKM_KEYSTORE_PASSWORD>";

    private Socket sock = null;
    private SSLSocket sslSock = null;
    private BufferedInputStream bis;
    private BufferedOutputStream bos;
    private String key;
    private boolean useSSL;

    /**
     * Create socket for communication with the EKM.  Will communicate with 
     * the EKM on specified port.
     */
    public NIEKMSocket(String IP, int port, String key, int ekmNumber)
                         throws UnknownHostException, IOException, 
                         NoSuchAlgorithmException, NoSuchProviderException,
                         KeyStoreException, 
                         UnrecoverableKeyException, CertificateException, 
                         KeyManagementException {
        this(IP, port, key, ekmNumber, false);
    }

    /**
     * Create socket for communication with the EKM.  Will communicate with 
     * the EKM on specified port.
     */
    public NIEKMSocket(String IP, int port, String key, int ekmNumber, boolean noSSLHandshake)
                         throws UnknownHostException, IOException, 
                         NoSuchAlgorithmException, NoSuchProviderException,
                         KeyStoreException, 
                         UnrecoverableKeyException, CertificateException, 
                         KeyManagementException {

        this.key = key;
        useSSL = false;
        
        // SSL is used only when a keystore path is known, the file exists, and the caller did not
        // ask to skip the handshake. Otherwise the connection is plain TCP.
        String keyStorePath = NISecurityUtil.queryEKMKeyStoreLocation(ekmNumber);
        //keyStore file exists? we can try SSL!!!
        if (keyStorePath != null && new File(keyStorePath).isFile() && !noSSLHandshake) {
            useSSL = true;
        }
        
        // A port of zero or less picks the default for the chosen mode: 441 for SSL, 3801 for
        // plain TCP.
        if (port <=0) {
            port = useSSL ? 441 : 3801;
        }

        NIEKMPort.enable(IP, port);
        
        if (!useSSL) {

            logger.debug_general("Open socket to EKM for key = " + key + " IP = " + IP + " port = " + port);

            SocketAddress sockaddr = new InetSocketAddress(IP, port);
            sock = new Socket();
            //Connect to socket on server, wait 90 seconds before timing out
            sock.connect(sockaddr, SOCKET_TIMEOUT);
            // Without a read timeout, receiveMsg could block forever. With it, reads throw
            // SocketTimeoutException after 90 s.
            sock.setSoTimeout(SOCKET_TIMEOUT);
            
            //Grab input and output streams from socket
            bis = new BufferedInputStream(sock.getInputStream());
            bos = new BufferedOutputStream(sock.getOutputStream());
            
            logger.debug_general("Socket opened, streams created for " +  key);

        } else {
            
            logger.debug_general("Open SSL socket to EKM for " +  key);
            
            //Grab SSL Context
            SSLContext c = null;
            String keyStorePass = KEYSTORE_PASS;
            //protocol
            String protocol = NISSLConnectionFactory.LEGACY_SECURITY_MODE_PROTOCOL;
            // Strict security mode forces TLSv1.2 in place of the legacy protocol.
            if (NISecurityUtil.isStrictSecurityMode()) {
                protocol = "TLSv1.2";
            }
            c = loadKeyStore(keyStorePath, keyStorePass, protocol);
            if (c != null) {
                
                SSLSocketFactory sf = c.getSocketFactory();

                //Create underlying socket
                SocketAddress sockaddr = new InetSocketAddress(IP, port);
                Socket s = new Socket();
                boolean opened = false;
                try {
                //Connect to socket on server, wait 90 seconds before timing out
                s.connect(sockaddr, SOCKET_TIMEOUT);

                //The socket factory will create an SSL socket on top of what we already created.
                //We just created the TCP layer (actual socket), which will host the SSL layer
                sslSock = (SSLSocket)sf.createSocket(s, IP, port, true);
                // Only suites that are both in the default set and already enabled on the socket
                // are kept.
                sslSock.setEnabledCipherSuites(NISecurityUtil.intersect(
                        NISecurityUtil.getDefaultCipherSuitsToSet(), sslSock.getEnabledCipherSuites()));
                //set read timeout
                sslSock.setSoTimeout(SOCKET_TIMEOUT);

                //Kick off handshake
                sslSock.startHandshake();                
                
                //Grab input and output streams from socket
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
                    throws KeyStoreException, NoSuchAlgorithmException, 
                                CertificateException, IOException, 
                                UnrecoverableKeyException, KeyManagementException {
        logger.debug_general("run load key store "  + keyStoreFile + "  " + protocol);
        SSLContext c = null;

        FileInputStream keyStoreStream = null;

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
    		
    		// The same JKS file serves as both key store and trust store, and its password also
    		// unlocks the private keys. "IbmX509" needs the IBM JSSE provider, or
    		// NoSuchAlgorithmException is thrown.
    		KeyManagerFactory kmf = KeyManagerFactory.getInstance("IbmX509");
    		kmf.init(ks, password.toCharArray());
    		TrustManagerFactory tmf = TrustManagerFactory.getInstance("IbmX509");
    		tmf.init(ks);
    		
    		//Prepare SSL Context
    		c= SSLContext.getInstance(protocol);
    		// A null SecureRandom makes the context use the default source.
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

    /**
     * Close the socket
     */
    public void close() throws IOException
    {
        logger.debug_general("Close socket to EKM for " +  key);
        // The buffered streams are closed before the sockets. In SSL mode, closing sslSock also
        // closes the underlying TCP socket.
        if (bis != null) {
            bis.close();
        }
        if (bos != null) {
            bos.close();
        }
        if (sock != null) {
            sock.close();
        }
        if (sslSock != null) {
            sslSock.close();
        }
    }
    

    /**
     * Send msg through socket
     */
    public boolean sendMsg(byte[] msg) throws IOException
    {
        boolean rc = true;
        
        // In SSL mode sock is null, so the SSL socket is checked and used instead.
        Socket tmpSocket = sock;
        if (sock == null || sock.isClosed()) {
            tmpSocket = sslSock;
        }
        
        if (tmpSocket != null && bis != null && bos != null && !tmpSocket.isClosed()) {

            logger.debug_general("Send data to EKM for " + key);
    		bos.write(addTransHeader(msg));
    		bos.flush();
        } else {
            logger.debug_general("Tried to send data but socket closed for " + key);
            rc = false;
        }
        
		return rc;
    }

    /**
     * The header is version 0x01, major code 00 01, then minor code 00 00. For example, a 3-byte
     * msg becomes 8 bytes: 01 00 01 00 00 m0 m1 m2.
     */
    private byte[] addTransHeader(byte[] msg) {
    	byte[] majCode = {0,1};
    	byte[] minCode = {0,0};
    	byte version = 0x01;
    	int position = 0;
    	byte[] newMsg = new byte[msg.length + 5];
    	newMsg[position] = version;
    	position++;
    	System.arraycopy(majCode, 0, newMsg, position, majCode.length);
    	position += majCode.length;
    	System.arraycopy(minCode, 0, newMsg, position, minCode.length);
    	position += minCode.length;
    	System.arraycopy(msg, 0, newMsg, position, msg.length);
    	
    	return newMsg;
    }

    public boolean getUseSSL() {
        return useSSL;
    }
    
    /**
     * Read msg from socket.  This method will block until the specified size
     * of bytes have been read or if timeout occurrs
     */
    public byte[] receiveMsg() throws IOException
    {
        logger.debug_general("Read data from EKM for " + key);

        //Check for good 01 00 sometimes junk is sent before message
        //	so loop waiting for 01 00
        boolean goodMsg = false;
		// Starting at -1,-1 keeps a read that returns no bytes from matching 01 00.
		byte[] majCode = {-1,-1};
        int bytesRead = 0;
        
		HexDumpEncoder hd;
        int z = 0;

        // At most 10 two-byte reads are made while looking for 01 00. A read may return fewer than
        // 2 bytes.
        while (!goodMsg  &&  z < 10) {
        	z++;
        	bytesRead = bis.read(majCode,0,2);
			hd = new HexDumpEncoder();
			logger.debug_general(hd.encodeBuffer(majCode));
			if(majCode[0] == 1  &&  majCode[1] == 0)
				goodMsg = true;
        }
        logger.debug_general("z = " + z);
        logger.debug_general("goodMsg = " + goodMsg);
        logger.debug_general("bytesRead = " + bytesRead);
        
        //no bytes read??? fail
        if (bytesRead == -1) {
            logger.debug_general("Didnt read any bytes, fail!!");
            return new byte[0];
        }
        
        if (!goodMsg) {
            logger.debug_general("Message header not found, fail!!");
            return new byte[0];
        }

		//Read rest of minor code
  		byte[] junk = new byte[3];
        // These three bytes finish the header, so the stream is left at the 4-byte length field.
        int junkRead = 0;
        while (junkRead < 3) {
            int n = bis.read(junk, junkRead, 3 - junkRead);
            if (n < 0) {
                logger.debug_general("Connection closed before message header was read, fail!!");
                return new byte[0];
            }
            junkRead += n;
        }
        //Mark location so we can reset the InputStream later
        //Next comes four bytes of length data, a big-endian integer
		//  giving the length of the next portion of the bitstream
		bis.mark(5);
        byte[] len = new byte[4];
        bis.read(len, 0, 4);
        bis.reset();
        
        //Find how many bytes we have to read, plus we have to add four becuase we 
        //	have read four and they still must be included
        int msgLen = (new BigInteger(len)).intValue();
        if (msgLen < 0 || msgLen > Integer.MAX_VALUE - 4) {
            throw new IOException("Invalid message length " + msgLen + " received from EKM for " + key);
        }
        int size = msgLen + 4;

        //Find number of bytes available to be read
        int avail = bis.available();
        byte[] buff;
        // Fast path, used when the whole message is already buffered.
        if (size <= avail) {
            buff = new byte[size];
        	bis.read(buff);
        	return buff;
        }
        //The buffer grows as data arrives, up to the announced size
        buff = new byte[Math.max(avail, 0)];

        int offset = 0;
        int length = 0;
        int count = 0;

        //Keep reading until we get everything we are supposed to or we time out
        while (count != size) {
            if (avail > 0) {
                
                //Have way more than we need
                if (avail > (size-count)) {
                    //Only grab what we need
                    length = size - count;
                    buff = ensureCapacity(buff, offset + length, size);
                    //Add what we read to the byte array at the appropriate offset 
                    length = bis.read(buff, offset, length);
                    // -1 means the peer closed the stream. Leaving the loop leads to the
                    // IOException below.
                    if (length < 0) {
                        break;
                    }
                    //update offset and count
                    offset += length;
                    count += length;
                } else {
                    //We have less or equal to what we need, grab all available
                    length = avail;
                    buff = ensureCapacity(buff, offset + length, size);
                    //Add what we read to the byte array at the appropriate offset 
                    length = bis.read(buff, offset, length);
                    if (length < 0) {
                        break;
                    }
                   //update offset and count
                    offset += length;
                    count += length;
                }
            }
        }
        if (count != size) {
            throw new IOException("Connection closed before full message was read from EKM for " + key);
        }
        // Here buff.length equals size, because growth is capped at size and count reached it.
        logger.debug_general("Data read = " + buff.length + " for " + key);

        return buff;
    }

    /**
     * This doubles the array, but never past max. The long arithmetic avoids int overflow. For
     * example, with length 100, needed 150 and max 1000, the result is 200. With length 600,
     * needed 700 and max 1000, the result is 1000. Existing bytes are kept.
     */
    private static byte[] ensureCapacity(byte[] buff, int needed, int max) {
        if (needed <= buff.length) {
            return buff;
        }
        long grown = Math.max((long) needed, (long) buff.length * 2);
        return Arrays.copyOf(buff, (int) Math.min(grown, (long) max));
    }
}
