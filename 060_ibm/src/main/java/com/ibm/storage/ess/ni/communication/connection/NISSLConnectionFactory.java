/*
 * Builds TLS socket and server-socket factories from JKS keystores on the classpath, and trims the
 * cipher suites of each socket it returns. The single, eagerly built instance prepares two factory
 * pairs in its constructor. The essnikeys.jks pair is built only in legacy (non-strict) mode and
 * serves every port except 1751; the essnikeys_nist.jks pair serves port 1751. Protocol names are
 * picked once, at class load, by scanning the registered security providers. Sockets that are not
 * SSL come back as null.
 */
package com.ibm.storage.ess.ni.communication.connection;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class NISSLConnectionFactory extends NIConnectionFactory {

  private static final Logger logger = NILoggerFactory.getLogger(NISSLConnectionFactory.class);

  private static final String KEYSTORE_FILE = "essnikeys.jks";

  private static final char[] KEYSTORE_PASS = KEYSTORE_FILE.toCharArray();

  private static final String KEYSTORE_FILE_NEW = "essnikeys_nist.jks";

  /**
   * Static fields initialize top to bottom, so logger exists before these scans run.
   * COMPLIANT_SECURITY_MODE_PROTOCOL is a compile-time constant that is inlined, so the scans
   * already see TLSv1.2 even though it is declared below.
   */
  public static final String LEGACY_SECURITY_MODE_PROTOCOL = getLegacySecurityProtocol();
  public static final String COMPLIANT_SECURITY_MODE_PROTOCOL = "TLSv1.2";
  public static final String DEGRADED_LEGACY_SECURITY_MODE_PROTOCOL = getDegradedLegacySecurityProtocol();
  public static final String BASIC_SSL_PROTOCOL = getBasicSSLProtocol(); 

  /**
   * True when the property is unset. Otherwise the value is parsed, and anything but a
   * case-insensitive true gives false, which lets enableAlgorithmsFor1750 also remove SSLv3 from
   * the disabled list.
   */
  private static boolean sslv3disabled= (System.getProperty("com.ibm.jsse2.disableSSLv3") == null) ? true :  Boolean.parseBoolean(System.getProperty("com.ibm.jsse2.disableSSLv3"));;
  /**
   * Created after the protocol names and sslv3disabled, both of which the constructor reads, so
   * they are already set when it runs.
   */
  private static NISSLConnectionFactory connectionFactory = new NISSLConnectionFactory();

  private SSLSocketFactory socketFactory = null;
  private SSLSocketFactory socketFactoryNew = null;

  private SSLServerSocketFactory serverSocketFactory = null;
  private SSLServerSocketFactory serverSocketFactoryNew = null;
  /**
   * Each flag ends true only if both factories of its pair were built. The flags are read through
   * getSocketFactoryStatus.
   */
  private boolean legacyFactoryOk = false;
  private boolean newFactoryOK = false;
     
  
  /**
   * Substrings matched against the upper-cased suite name. TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256
   * matches none of them and is kept. TLS_RSA_WITH_3DES_EDE_CBC_SHA contains DES and is dropped,
   * as is TLS_EMPTY_RENEGOTIATION_INFO_SCSV, which contains EMPTY.
   */
  private static String[] cipherPattern = { "EMPTY", "NULL", "ANON", "RC4", "MD5", "EXPORT",
      "KRB5", "_FIPS", "DES", "DH_" };

  /**
   * Keeps the input order. The result is empty if every suite matches a pattern.
   */
  private static String[] removeWeakCiphers(String[] CipherList) {
    List<String> filteredCiphers = new ArrayList<String>();
    for (String cipher : CipherList) {
      if (!isWeakCipher(cipher)) {
        filteredCiphers.add(cipher);
      }
    }
    return filteredCiphers.toArray(new String[0]);
  }

  private static boolean isWeakCipher(String cipher) {
    // Upper-casing makes the match case-insensitive, so anon in a suite name hits the ANON
    // pattern.
    cipher = cipher.toUpperCase();

    for (String cp : cipherPattern) {
      if (cipher.contains(cp)) {
        return true;
      }
    }
    return false;
  }

  /**
   * true reads the flag for the essnikeys.jks pair, and false the flag for the nist pair.
   */
  public boolean getSocketFactoryStatus(boolean legacyFactory) {
    return (legacyFactory ? legacyFactoryOk : newFactoryOK);
  }

  /**
   * Legacy mode is simply the opposite of strict security mode. It decides which factory pairs and
   * protocols the constructor tries.
   */
  private boolean isLegacyMode() {
    return !NISecurityUtil.isStrictSecurityMode();
  }

  // Returns SSL_TLS or TLSv1.2 as offered by the registered providers' SSLContext services,
  // or an empty string if neither is offered
  private static String getDegradedLegacySecurityProtocol() {
    String protocol = "";
    try {
      Provider[] p = Security.getProviders();
      for (int i = 0; i < p.length; i++) {
        // Provider keys include service entries such as SSLContext.TLSv1.2. Alias keys begin with
        // Alg.Alias, so they fail the prefix test.
        Enumeration e = p[i].keys();
        while (e.hasMoreElements()) {
          String alg = e.nextElement().toString();
          if (alg.startsWith("SSLContext")) {
            // Index 11 skips the SSLContext prefix and its trailing dot, so SSLContext.TLSv1.2
            // yields TLSv1.2.
            String part = alg.substring(11);
            if (part.equals("SSL_TLS") || part.equals(COMPLIANT_SECURITY_MODE_PROTOCOL)) {
              protocol = part;
              // break leaves only the key loop, so the scan moves on to the next provider and a
              // later match overwrites an earlier one. The last provider that offers either name
              // decides the result.
              break;
            }

          }
        }
      }
    } catch (Exception e) {
      logger.error(e.getMessage());
    }

    return protocol;
  }

  // Returns SSL_TLSv2 or TLSv1.2 as offered by the registered providers' SSLContext services,
  // or an empty string if neither is offered
  private static String getLegacySecurityProtocol() {
    String protocol = "";
    try {
      Provider[] p = Security.getProviders();
      for (int i = 0; i < p.length; i++) {
        Enumeration e = p[i].keys();
        while (e.hasMoreElements()) {
          String alg = e.nextElement().toString();
          if (alg.startsWith("SSLContext")) {
            String part = alg.substring(11);
            // Same last-provider-wins scan as the degraded variant; only the first accepted name
            // differs.
            if (part.equals("SSL_TLSv2") || part.equals(COMPLIANT_SECURITY_MODE_PROTOCOL)) {
              protocol = part;
              break;
            }

          }
        }
      }
    } catch (Exception e) {
      logger.error(e.getMessage());
    }

    return protocol;
  }

  // Returns SSL or TLSv1.2 as offered by the registered providers' SSLContext services,
  // or an empty string if neither is offered
  private static String getBasicSSLProtocol() {
    String protocol = "";
    try {
      Provider[] p = Security.getProviders();
      for (int i = 0; i < p.length; i++) {
        Enumeration e = p[i].keys();
        while (e.hasMoreElements()) {
          String alg = e.nextElement().toString();
          if (alg.startsWith("SSLContext")) {
            String part = alg.substring(11);
            // Same scan again, accepting SSL or TLSv1.2.
            if (part.equals("SSL") || part.equals(COMPLIANT_SECURITY_MODE_PROTOCOL)) {
              protocol = part;
              break;
            }

          }
        }
      }
    } catch (Exception e) {
      logger.error(e.getMessage());
    }

    return protocol;
  }

  
  /**
   * Edits a comma-separated Security property in place. The pattern must capture the text before
   * and after the entry in groups 1 and 2. A null property is left alone.
   */
  private static void removefromSecurityProperties(String property, String matcher) {
    String propertyValue = Security.getProperty(property);
    logger.debug_general("Security Property " + property + " " + propertyValue);
    if (propertyValue != null) {      
      // The regex spans the whole value, and the greedy first group means at most one entry ending
      // in a comma is removed per call. For example, RC4,MD5withRSA,DES with (.*)MD5[^,]*,(.*)
      // becomes RC4,DES.
      Security.setProperty(property, propertyValue.replaceAll(matcher, "$1$2"));
      logger.debug_general("Security Property " + property + " " + Security.getProperty(property));
    }
  }
  // To enable MD5 and SSLv3 for legacy port (1750)
  private static void enableAlgorithmsFor1750() {    
    removefromSecurityProperties("jdk.tls.disabledAlgorithms", "(.*)MD5[^,]*,(.*)");
    removefromSecurityProperties("jdk.certpath.disabledAlgorithms", "(.*)MD5[^,]*,(.*)");
    // This pattern also accepts one optional space before the comma.
    if (!sslv3disabled) {
      removefromSecurityProperties("jdk.tls.disabledAlgorithms", "(.*)SSLv3 ?,(.*)");
    }   
 }
   
  private NISSLConnectionFactory() {

    // The legacy pair tries LEGACY, then DEGRADED, then BASIC protocol names, and the first that
    // yields a context is used. In strict mode it is never built and its factories stay null.
    if (isLegacyMode()) {
      enableAlgorithmsFor1750();
      // The algorithm lists are relaxed first, so that the changed Security properties are in
      // place before any context is created here.
      SSLContext context = loadKeyStore(KEYSTORE_FILE, LEGACY_SECURITY_MODE_PROTOCOL);

      if (context != null) {
        socketFactory = context.getSocketFactory();
        serverSocketFactory = context.getServerSocketFactory();
        legacyFactoryOk = true;
      } else {
        // A null context, including one caused by an empty protocol name from a scan that found
        // nothing, moves on to the next name.
        context = loadKeyStore(KEYSTORE_FILE, DEGRADED_LEGACY_SECURITY_MODE_PROTOCOL);
        if (context == null) {
          context = loadKeyStore(KEYSTORE_FILE, BASIC_SSL_PROTOCOL);
        }
        if (context != null) {
          // If taking the factories from the context throws, one more attempt is made with
          // BASIC_SSL_PROTOCOL.
          try {
            socketFactory = context.getSocketFactory();
            serverSocketFactory = context.getServerSocketFactory();
            legacyFactoryOk = true;
          } catch (Exception e) {
            // fall back to the basic SSL protocol
            context = loadKeyStore(KEYSTORE_FILE, BASIC_SSL_PROTOCOL);
            if (context != null) {
              socketFactory = context.getSocketFactory();
              serverSocketFactory = context.getServerSocketFactory();
              legacyFactoryOk = true;
            }
          }
        }

      }
    }

    // Whatever path was taken above, the flag is forced false unless both legacy factories exist.
    // The error is logged only in legacy mode, because strict mode never builds this pair.
    if (socketFactory == null || serverSocketFactory == null) {
      if (isLegacyMode()) {
        logger.error("Failed to establish connection for port 1750, verify SSL protocols Legacy: "
            + LEGACY_SECURITY_MODE_PROTOCOL + " Degraded: "
            + DEGRADED_LEGACY_SECURITY_MODE_PROTOCOL + " Basic SSL protocol: " + BASIC_SSL_PROTOCOL
            + " isLegacyMode: " + isLegacyMode());
      }
      legacyFactoryOk = false;
    }

    // The nist pair is built in both modes. Legacy mode tries the LEGACY and then the DEGRADED
    // name; strict mode tries only TLSv1.2, with no further fallback.
    SSLContext contextNew = null;
    if (isLegacyMode()) {
      contextNew = loadKeyStore(KEYSTORE_FILE_NEW, LEGACY_SECURITY_MODE_PROTOCOL);
      if (contextNew != null) {
        socketFactoryNew = contextNew.getSocketFactory();
        serverSocketFactoryNew = contextNew.getServerSocketFactory();
        newFactoryOK = true;
      } else {
        contextNew = loadKeyStore(KEYSTORE_FILE_NEW, DEGRADED_LEGACY_SECURITY_MODE_PROTOCOL);
        if (contextNew != null) {
          socketFactoryNew = contextNew.getSocketFactory();
          serverSocketFactoryNew = contextNew.getServerSocketFactory();
          newFactoryOK = true;
        }
      }
    } else {
      contextNew = loadKeyStore(KEYSTORE_FILE_NEW, COMPLIANT_SECURITY_MODE_PROTOCOL);
      if (contextNew != null) {
        socketFactoryNew = contextNew.getSocketFactory();
        serverSocketFactoryNew = contextNew.getServerSocketFactory();
        newFactoryOK = true;
      }
    }

    // As with the legacy pair, the flag stays true only when both nist factories were built.
    if (socketFactoryNew == null || serverSocketFactoryNew == null) {
      if (isLegacyMode()) {
        logger.error(
                     "Failed to establish connection for compliant port 1751, verify SSL protocols Legacy: "
                         + LEGACY_SECURITY_MODE_PROTOCOL + " Degraded: "
                         + DEGRADED_LEGACY_SECURITY_MODE_PROTOCOL + " Compliant SSL protocol: "
                         + COMPLIANT_SECURITY_MODE_PROTOCOL + " isLegacyMode: " + isLegacyMode());
      }
      newFactoryOK = false;
    }

  }

  /**
   * Builds an initialized SSLContext whose key managers and trust managers both come from the same
   * keystore resource and password. Any exception, such as an unknown protocol name, is logged and
   * turned into null, which the constructor treats as the cue to try the next protocol.
   */
  private SSLContext loadKeyStore(String keyStoreFile, String protocol) {
    SSLContext context = null;
    KeyManagerFactory kmFactory = null;
    
    SecureRandom sr= null;
    InputStream keyStoreStream = null;
    
    // When SHA2DRBG is missing, sr stays null and context.init then uses its default source of
    // randomness.
    try {
        sr = SecureRandom.getInstance("SHA2DRBG");
    } catch(NoSuchAlgorithmException nse) {
        logger.warning("No SHA2DRBG");
    }
    try {
      context = SSLContext.getInstance(protocol);
      kmFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());

      KeyStore ks = KeyStore.getInstance("JKS");
      // The name is relative, so Class.getResourceAsStream looks it up in this class's package.
      keyStoreStream = getClass().getResourceAsStream(keyStoreFile);

      ks.load(keyStoreStream, KEYSTORE_PASS);
      kmFactory.init(ks, KEYSTORE_PASS);
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory
          .getDefaultAlgorithm());
      tmf.init(ks);
      
      // The same keystore serves as both identity and trust store, so a peer is trusted only if
      // its certificate chain leads to an entry held here.
      context.init(kmFactory.getKeyManagers(), tmf.getTrustManagers(), sr);

    } catch (Exception e) {
      logger.error("Could not load keystore " + keyStoreFile + " properly.  Cannot continue.",
                   "NISSLConnectionFactory", "<init>", null);
      
      logger.throwable(e);
      
      return null;
    } finally {
      if (keyStoreStream != null) {
        try {
          keyStoreStream.close();
        } catch (IOException e) {
          logger.throwable(e);
        }
      }
    }

    return context;
  }

  static NISSLConnectionFactory getSSLConnectionFactory() {
    return connectionFactory;
  }

  /**
   * Port 1751 uses the nist pair and every other port uses the essnikeys.jks pair. The chosen pair
   * is null when it failed to build, or, for the legacy pair, in strict mode;
   * getSocketFactoryStatus reports which pairs exist.
   */
  public Socket createNewSocket(InetAddress address, int port, boolean compliance)
                                                                                  throws IOException {
    // The port is compared directly, so the remote port alone decides which keystore and protocol
    // a client connection uses.
    if (port == 1751) {
      return getSecureSocket(socketFactoryNew.createSocket(address, port), compliance);
    }

    return getSecureSocket(socketFactory.createSocket(address, port), compliance);
  }

  public Socket createNewSocket(InetAddress address, int port, InetAddress localAddress,
                                int localPort, boolean compliance) throws IOException {
    if (port == 1751) {
      return getSecureSocket(socketFactoryNew.createSocket(address, port, localAddress, localPort),
                             compliance);

    }
    return getSecureSocket(socketFactory.createSocket(address, port, localAddress, localPort),
                           compliance);

  }

  /**
   * The supported list, not the default enabled list, is filtered and enabled. Suites that are off
   * by default can therefore become enabled if they pass the filter. A null or non-SSL socket
   * gives null.
   */
  private ServerSocket getSecureServerSocket(ServerSocket serverSocket, boolean compliance) {
    if ((serverSocket != null) && (serverSocket instanceof SSLServerSocket)) {
      SSLServerSocket sslSocket = (SSLServerSocket)serverSocket;
      // removeWeakCiphers can return an empty array if every supported suite matches a pattern.
      sslSocket.setEnabledCipherSuites(removeWeakCiphers(sslSocket.getSupportedCipherSuites()));
      return sslSocket;
    } else {
      return null;
    }
  }

  /**
   * Same filtering as for server sockets, applied to client sockets.
   */
  public static Socket getSecureSocket(Socket socket, boolean compliance) {
    if ((socket != null) && (socket instanceof SSLSocket)) {
      SSLSocket sslSocket = (SSLSocket)socket;
      sslSocket.setEnabledCipherSuites(removeWeakCiphers(sslSocket.getSupportedCipherSuites()));
      return sslSocket;
    } else {
      return null;
    }
  }

  /**
   * Port selection works as for client sockets: 1751 binds with the nist pair, and any other port
   * with the legacy pair.
   */
  public ServerSocket createNewServerSocket(int port, boolean compliance) throws IOException {
    if (port == 1751)
      return getSecureServerSocket(serverSocketFactoryNew.createServerSocket(port), compliance);

    return getSecureServerSocket(serverSocketFactory.createServerSocket(port), compliance);

  }

  public ServerSocket createNewServerSocket(int port, InetAddress ip, boolean compliance)
                                                                                         throws IOException {
    if (port == 1751)
      return getSecureServerSocket(serverSocketFactoryNew.createServerSocket(port, 0, ip),
                                   compliance);

    return getSecureServerSocket(serverSocketFactory.createServerSocket(port, 0, ip), compliance);
  }

  /**
   * The abstract-class overloads pass compliance as false and otherwise route by port exactly like
   * the overloads above.
   */
  @Override
  public Socket createNewSocket(InetAddress address, int port) throws IOException {
    return createNewSocket(address, port, false);
  }

  @Override
  public Socket createNewSocket(InetAddress address,
                                int port,
                                InetAddress localAddress,
                                int localPort) throws IOException {
    return createNewSocket(address, port, localAddress, localPort, false);
  }

  @Override
  public ServerSocket createNewServerSocket(int port) throws IOException {

    return createNewServerSocket(port, false);
  }

  @Override
  public ServerSocket createNewServerSocket(int port, InetAddress ip) throws IOException {

    return createNewServerSocket(port, ip, false);
  }

}
