package com.ibm.storage.ess.ni.communication.connection;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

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
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS based connection system factory
 */
public final class NISSLConnectionFactory extends NIConnectionFactory
{
  private static final Logger logger = NILoggerFactory.
      getLogger(NISSLConnectionFactory.class);

  /**
   * KEYSTORE_FILE is not loaded by any method here; both TLS contexts are built from
   * KEYSTORE_FILE_NEW.
   */
  private static final String KEYSTORE_FILE = "essnikeys.jks";
  private static final char KEYSTORE_PASS[] = "KEYSTORE_PASSWORD".toCharArray();
  /**
   * Loaded with getClass().getResourceAsStream, so this relative name resolves against this
   * class's package on the classpath.
   */
  private static final String KEYSTORE_FILE_NEW = "essnikeys_nist.jks";

  /**
   * Strict Security Mode connection ENFORCE TLSv1.2
   */
  public static final String STRICT_SECURITY_MODE_PROTOCOL = "TLSv1.2";

  /**
   * Compliant Security Mode connection TLSv1.3
   */
  public static final String COMPLIANT_SECURITY_MODE_PROTOCOL = "TLSv1.3";

  /**
   * Available SSL protocols on the JRE
   */
  public static final HashSet<String> AVAILABLE_SSL_PROTOCOLS =
      loadActiveSSLProtocols();

  /**
   * Supported SSL protocols on ESSNI Server
   */
  private static final List<String> ESSNI_SERVER_SUPPORTED_PROTOCOLS =
      new ArrayList<String>()
      {
        // The anonymous ArrayList subclass is Serializable, so it carries its own
        // serialVersionUID.
        private static final long serialVersionUID = 1L;

        {
          // Listed in priority order, TLSv1.3 before TLSv1.2; the constructor uses this order when
          // every entry is available in the JRE.
          add(COMPLIANT_SECURITY_MODE_PROTOCOL);// TLSv1.3
          add(STRICT_SECURITY_MODE_PROTOCOL);// TLSv1.2
        }
      };

  /**
   * Legacy security protocol found among the security providers (SSL_TLSv2 or TLSv1.2)
   */
  public static final String LEGACY_SECURITY_MODE_PROTOCOL = getLegacySecurityProtocol();

  /**
   * Degraded legacy security protocol found among the security providers
   * (SSL_TLS or TLSv1.2)
   */
  public static final String DEGRADED_LEGACY_SECURITY_MODE_PROTOCOL =
      getDegradedLegacySecurityProtocol();

  /**
   * Basic SSL protocol found among the security providers (SSL or TLSv1.2)
   */
  public static final String BASIC_SSL_PROTOCOL = getBasicSSLProtocol();

  private static final int PORT_1751 = 1751;
  /**
   * Static fields initialize in textual order. This instance must stay below
   * AVAILABLE_SSL_PROTOCOLS and ESSNI_SERVER_SUPPORTED_PROTOCOLS because the constructor reads
   * them. If it were moved above, they would still be null.
   */
  private static NISSLConnectionFactory connectionFactory =
      new NISSLConnectionFactory();

  private NISocketFactoryBean secureSocketBeanTLS13;
  private NISocketFactoryBean secureSocketBeanTLS12;

  private boolean legacyFactoryOk = false;
  private boolean newFactoryOK = false;

  /**
   * An unset property counts as true. Otherwise parseBoolean applies, so any value other than
   * "true" (in any case) gives false. The value is only logged.
   */
  private static boolean sslv3disabled = (
      System.getProperty("com.ibm.jsse2.disableSSLv3") == null) ?
      true :
      Boolean.parseBoolean(System.getProperty("com.ibm.jsse2.disableSSLv3"));

  /**
   * Substrings matched against upper-cased suite names. For example, "DES" also drops
   * "..._3DES_EDE_CBC_SHA", "DH_" drops "TLS_ECDH_RSA_..." but not "TLS_ECDHE_RSA_...", and
   * "EMPTY" drops "TLS_EMPTY_RENEGOTIATION_INFO_SCSV".
   */
  private static String cipherPattern[] = new String[]
      {
          "EMPTY", "NULL", "ANON", "RC4", "MD5", "EXPORT", "KRB5", "_FIPS",
          "DES", "DH_"
      };

  /**
   * Runs after connectionFactory is built, so this summary is logged after the constructor's own
   * messages.
   */
  static
  {
    logger.debug_general("NISSLConnectionFactory connection settings: JRE Protocols:" +
        AVAILABLE_SSL_PROTOCOLS.toString() +
        ", Basic Protocol:" + BASIC_SSL_PROTOCOL +
        ", Degraded Protocol:" + DEGRADED_LEGACY_SECURITY_MODE_PROTOCOL +
        ", Compliant Protocol:" + COMPLIANT_SECURITY_MODE_PROTOCOL +
        ", Strict Protocol:" + STRICT_SECURITY_MODE_PROTOCOL +
        ", SSLv3 disabled:" + sslv3disabled +
        ", com.ibm.jsse2.disableSSLv3=" +
        System.getProperty("com.ibm.jsse2.disableSSLv3") +
        ", com.ibm.jsse2.sp800-131=" +
        System.getProperty("com.ibm.jsse2.sp800-131"));
  }

  /**
   * Keeps the surviving names in their original order and case.
   */
  private static String[] removeWeakCiphers(String CipherList[])
  {
    List<String> filteredCiphers = new ArrayList<String>();
    for (String cipher : CipherList)
    {
      if (!isWeakCipher(cipher))
      {
        filteredCiphers.add(cipher);
      }
    }
    return filteredCiphers.toArray(new String[0]);
  }

  private static boolean isWeakCipher(String cipher)
  {
    // The patterns are upper case, so upper-casing makes the match case-insensitive.
    cipher = cipher.toUpperCase();
    for (String cp : cipherPattern)
    {
      if (cipher.contains(cp))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Tells if socket factory is available
   *
   * @param legacyFactory whether to check the legacy factory
   * @return true if available otherwise false
   */
  public boolean getSocketFactoryStatus(boolean legacyFactory)
  {
    return (legacyFactory ? legacyFactoryOk : newFactoryOK);
  }

  /**
   * Obtain protocol SSL version based on SSL contexts found on java.security
   * providers found.
   */
  private static String getLegacySecurityProtocol()
  {
    // Returns "" when no provider registers SSLContext.SSL_TLSv2 or SSLContext.TLSv1.2.
    String protocol = "";

    try
    {
      Provider[] p = Security.getProviders();
      for (int i = 0; i < p.length; i++)
      {
        Enumeration<Object> e = p[i].keys();
        while (e.hasMoreElements())
        {
          String alg = e.nextElement().toString();
          if (alg.startsWith("SSLContext"))
          {
            String part = alg.substring("SSLContext".length() + 1/*remove dot*/);
            if (part.equals("SSL_TLSv2") || part.equals("TLSv1.2"))
            {
              protocol = part;
              break;
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      logger.error(e.getMessage());
    }

    return protocol;
  }

  private static String getDegradedLegacySecurityProtocol()
  {
    // Returns "" when no provider registers SSLContext.SSL_TLS or SSLContext.TLSv1.2, or when
    // scanning fails.
    String protocol = "";

    try
    {
      Provider[] p = Security.getProviders();
      for (int i = 0; i < p.length; i++)
      {
        Enumeration<Object> e = p[i].keys();
        while (e.hasMoreElements())
        {
          String alg = e.nextElement().toString();
          // Alias keys ("Alg.Alias.SSLContext...") do not start with this prefix and are skipped.
          if (alg.startsWith("SSLContext"))
          {
            // For example, "SSLContext.TLSv1.2" gives "TLSv1.2". Attribute keys such as
            // "SSLContext.X ImplementedIn" give "X ImplementedIn" and never match.
            String part = alg.substring(
                "SSLContext".length() + 1/*remove dot*/);
            if (part.equals("SSL_TLS") || part.equals("TLSv1.2"))
            {
              protocol = part;
              // Leaves only this provider's key loop. Later providers are still scanned, so a
              // match in a later provider replaces this one. Key order within a provider is
              // unspecified.
              break;
            }
          }
        }
      }
    } catch (Exception e)
    {
      logger.error(e.getMessage());
    }

    return protocol;
  }

  /**
   * Obtain protocol SSL version based on SSL contexts found on java.security
   * providers found.
   */
  private static String getBasicSSLProtocol()
  {
    // Same scan as getDegradedLegacySecurityProtocol but looks for "SSL" instead of "SSL_TLS"; ""
    // if nothing matches.
    String protocol = "";

    try
    {
      Provider[] p = Security.getProviders();
      for (int i = 0; i < p.length; i++)
      {
        Enumeration<Object> e = p[i].keys();
        while (e.hasMoreElements())
        {
          String alg = e.nextElement().toString();
          if (alg.startsWith("SSLContext"))
          {
            String part = alg.substring(
                "SSLContext".length() + 1/*remove dot*/);
            if (part.equals("SSL") || part.equals("TLSv1.2"))
            {
              protocol = part;
              break;
            }
          }
        }
      }
    } catch (Exception e)
    {
      logger.error(e.getMessage());
    }

    return protocol;
  }

  /**
   * Constructor NISSLConnectionFactory
   */
  private NISSLConnectionFactory()
  {
    logger.debug_general("NISSLConnectionFactory constructor");
    String[] availableProtocols = ESSNI_SERVER_SUPPORTED_PROTOCOLS.
        toArray(new String[0]);
    // If the JRE lacks TLSv1.3 or TLSv1.2, the list is rebuilt: whichever of the two exist come
    // first, then every other JRE protocol. For example, JRE {TLSv1.2, TLSv1.1} gives [TLSv1.2,
    // TLSv1.1]. Only TLSv1.3 and TLSv1.2 entries get a context below; the rest only appear in the
    // log.
    if (!AVAILABLE_SSL_PROTOCOLS.contains(COMPLIANT_SECURITY_MODE_PROTOCOL) ||
        !AVAILABLE_SSL_PROTOCOLS.contains(STRICT_SECURITY_MODE_PROTOCOL))
    {
      List<String> clientProtocols = new ArrayList<String>();
      if (AVAILABLE_SSL_PROTOCOLS.contains(COMPLIANT_SECURITY_MODE_PROTOCOL))
      {
        clientProtocols.add(COMPLIANT_SECURITY_MODE_PROTOCOL);
      }
      if (AVAILABLE_SSL_PROTOCOLS.contains(STRICT_SECURITY_MODE_PROTOCOL))
      {
        clientProtocols.add(STRICT_SECURITY_MODE_PROTOCOL);
      }
      for (String availableProtocol : AVAILABLE_SSL_PROTOCOLS)
      {
        if (!clientProtocols.contains(availableProtocol))
        {
          clientProtocols.add(availableProtocol);
        }
      }
      availableProtocols = clientProtocols.toArray(new String[0]);
    }
    logger.debug_general(
        "Setting connection port: " + PORT_1751 + " with " +
            "availableProtocols: " + Arrays.toString(availableProtocols) +
            ", keyStoreFile: " + KEYSTORE_FILE_NEW);
    for (String protocol : availableProtocols)
    {
      if (NITLSProtocols.TLS_V1_3.toString().equals(protocol))
      {
        // loadKeyStore returns null on any failure, which leaves this protocol's bean null.
        SSLContext context = loadKeyStore(KEYSTORE_FILE_NEW,
            NITLSProtocols.TLS_V1_3.toString());
        if (context != null)
        {
          secureSocketBeanTLS13 = new NISocketFactoryBean(
              context.getSocketFactory(), context.getServerSocketFactory(),
              PORT_1751, protocol, KEYSTORE_FILE_NEW);
        }
      }
      else if (NITLSProtocols.TLS_V1_2.toString().equals(protocol))
      {
        SSLContext context = loadKeyStore(KEYSTORE_FILE_NEW,
            NITLSProtocols.TLS_V1_2.toString());
        if (context != null)
        {
          secureSocketBeanTLS12 = new NISocketFactoryBean(
              context.getSocketFactory(), context.getServerSocketFactory(),
              PORT_1751, protocol, KEYSTORE_FILE_NEW);
        }
      }
    }
    // At least one of the two beans must exist for newFactoryOK to become true.
    if (secureSocketBeanTLS13 == null && secureSocketBeanTLS12 == null)
    {
      logger.error("Failed to establish connection for port: " +
          PORT_1751 + ", verify SSL protocols: " +
          "availableProtocols=" + Arrays.toString(availableProtocols) +
          ", JRE Protocols:" + AVAILABLE_SSL_PROTOCOLS.toString() +
          ", Basic Protocol:" + BASIC_SSL_PROTOCOL +
          ", Degraded Protocol:" + DEGRADED_LEGACY_SECURITY_MODE_PROTOCOL +
          ", Compliant Protocol:" + COMPLIANT_SECURITY_MODE_PROTOCOL +
          ", Strict Protocol:" + STRICT_SECURITY_MODE_PROTOCOL);
    }
    else
    {// newFactoryOK is true if success for any
      newFactoryOK = true;
    }
    logger.debug_general("NISSLConnectionFactory constructor END");
  }

  /**
   * Load supported SSL protocols in set, which are totally dependent on JRE
   *
   * @return the HashSet<String>
   */
  private static HashSet<String> loadActiveSSLProtocols()
  {
    // Stays empty if the default SSLContext cannot be obtained. The constructor then builds no
    // beans.
    HashSet<String> activeSSLProtocols = new HashSet<String>();
    try
    {
      // These are the protocols the default context supports, not only the ones it enables by
      // default.
      for (String protocol : SSLContext.getDefault().getSupportedSSLParameters()
          .getProtocols())
      {
        activeSSLProtocols.add(protocol);
      }
    } catch (NoSuchAlgorithmException e)
    {
      logger.throwable(e);
      e.printStackTrace();
    }
    logger.debug_general("JRE available SSL protocols:" +
        activeSSLProtocols.toString());
    return activeSSLProtocols;
  }

  /**
   * Loads key store file and creates an SSL context object to grab an SSL socket
   * in
   *
   * @param keyStoreFile the key store file
   * @param protocol     the protocol
   * @return the SSL context
   */
  private SSLContext loadKeyStore(String keyStoreFile, String protocol)
  {
    SSLContext context = null;
    KeyManagerFactory kmFactory = null;
    SecureRandom sr = null;
    InputStream keyStoreStream = null;
    try
    {
      // Optional. If unavailable, sr stays null and SSLContext.init uses the default SecureRandom.
      sr = SecureRandom.getInstance("SHA2DRBG");
    } catch (NoSuchAlgorithmException nse)
    {
      logger.warning("No SHA2DRBG");
    }
    try
    {
      logger.debug_general("Preparing SSLContext " + protocol + "...");
      context = SSLContext.getInstance(protocol);
      kmFactory = KeyManagerFactory.getInstance(KeyManagerFactory.
          getDefaultAlgorithm());

      // The same store serves as key store and trust store. The peer's certificate must therefore
      // chain to an entry in this file.
      KeyStore ks = KeyStore.getInstance("JKS");
      // Returns null if the resource is absent. KeyStore.load(null, ...) then starts an empty
      // store instead of throwing.
      keyStoreStream = getClass().getResourceAsStream(keyStoreFile);

      ks.load(keyStoreStream, KEYSTORE_PASS);
      kmFactory.init(ks, KEYSTORE_PASS);
      TrustManagerFactory tmf = TrustManagerFactory.
          getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init(ks);
      context.init(kmFactory.getKeyManagers(), tmf.getTrustManagers(), sr);
      logger.debug_general("SSLContext is ready");
    } catch (Exception e)
    {
      // Any failure, whether an unknown protocol, a bad password or a corrupt file, yields null
      // rather than an exception.
      logger.error("Could not load keystore " +
          keyStoreFile + " properly.  Cannot continue.", "NISSLConnectionFactory",
          "<init>", null);
      logger.throwable(e);
      return null;
    } finally
    {
      // The stream is closed on both the success and the failure path.
      if (keyStoreStream != null)
      {
        try
        {
          keyStoreStream.close();
        } catch (IOException e)
        {
          logger.throwable(e);
        }
      }
    }
    return context;
  }

  /**
   * Factory method
   *
   * @return the NISSL connection factory
   */
  static NISSLConnectionFactory getSSLConnectionFactory()
  {
    return connectionFactory;
  }

  /**
   * Creates a NI sockets to the management controllers ESSNI Server
   *
   * @param address            the address
   * @param port               the port
   * @param enableCompliance   the compliance flag (not used)
   * @return the socket
   * @throws IOException
   */
  public Socket createNewSocket(InetAddress address, int port,
      boolean enableCompliance) throws IOException
  {
    // Only port 1751 is handled; other ports get null. Each call first opens and closes a probe
    // connection, then opens the real one.
    if (port == PORT_1751)
    {
      return getSecureSocket(getProtocolAgreement(address, port).
          createSocket(address, port), enableCompliance);
    }
    return null;
  }

  /**
   * Creates a NI sockets to the management controllers ESSNI Server
   *
   * @param address            the address
   * @param port               the port
   * @param localAddress       the local address
   * @param localPort          the port
   * @param enableCompliance   the compliance flag (not used)
   * @return the socket
   * @throws IOException
   */
  public Socket createNewSocket(InetAddress address, int port,
      InetAddress localAddress, int localPort,
      boolean enableCompliance) throws IOException
  {
    if (port == PORT_1751)
    {
      return getSecureSocket(getProtocolAgreement(address, port).
          createSocket(address, port, localAddress, localPort), enableCompliance);
    }
    return null;
  }

  /**
   * Obtains an agreement of SSL protocol that should be used between client
   * (ESSNI client) and the server (ESS manager) by trying ESS manager based on
   * protocol priority in the communication session.
   *
   * @param address the server address
   * @param port    the server port
   * @return the socket factory of the agreed protocol
   */
  private SocketFactory getProtocolAgreement(InetAddress address, int port)
  {
    logger.debug_general("Checking TLS agreement between client and " +
        "ESSNI server [" + address.toString() + "]...");
    List<NISocketFactoryBean> sslBeans = new ArrayList<NISocketFactoryBean>();
    // The TLSv1.3 context is tried first, then TLSv1.2. The first handshake that returns a session
    // ends the loop.
    if (this.secureSocketBeanTLS13 != null)
    {
      sslBeans.add(this.secureSocketBeanTLS13);
    }
    sslBeans.add(this.secureSocketBeanTLS12);

    String remoteProtocol = null;
    for (NISocketFactoryBean sslBean : sslBeans)
    {
      logger.debug_general("Talking to ESSNI server [" + address.toString() +
          "] in a " + sslBean.getTLSProtocol().toString() + " context");
      Socket socket = null;
      try
      {
        socket = sslBean.socketFactory.createSocket(address, port);
        SSLSocket sslSocket = (SSLSocket) socket;
        // getSession() runs the handshake. Per SSLSocket, a failed handshake gives a session whose
        // protocol is "NONE" instead of throwing.
        remoteProtocol = sslSocket.getSession().getProtocol();
        break;
      } catch (IOException e)
      {
        logger.error("IOException while trying to make an agreement " +
            "with ESSNI server");
        e.printStackTrace();
      } finally
      {
        // The probe socket is always closed; the caller connects again with the returned factory.
        if (socket != null && !socket.isClosed())
        {
          try
          {
            socket.close();
          } catch (IOException e)
          {
            e.printStackTrace();
          }
        }
      }
      if (remoteProtocol == null)
      {
        logger.debug_general(sslBean.getTLSProtocol().toString() +
            " context not suitable, retrying with another one...");
      }
    }

    if (remoteProtocol == null)
    {
      logger.warning("Couldn't establish a protocol agreement with ESSNI server");
    }
    NISocketFactoryBean sslBean = null;

    // Any result other than TLSv1.3, including null or "NONE", selects the TLSv1.2 bean.
    if (NITLSProtocols.TLS_V1_3.toString().equals(remoteProtocol) &&
        secureSocketBeanTLS13 != null)
    {
      sslBean = secureSocketBeanTLS13;
    }
    else
    {
      // Defaults to strict security TLSv1.2 when TLSv1.3 was not agreed
      sslBean = secureSocketBeanTLS12;
    }
    logger.debug_general("Agreed communication in a " +
        " " + sslBean.getTLSProtocol().toString() + " context");
    return sslBean.socketFactory;
  }

  /**
   * Just filter-out protocols as needed
   *
   * @param serverSocket          the socket in use
   * @param enableCompliance      the compliance flag (not used)
   * @return the updated socket with proper filter-outs to use configured SSL
   * protocol
   */
  private ServerSocket getSecureServerSocket(ServerSocket serverSocket,
      boolean enableCompliance)
  {
    if (serverSocket != null && serverSocket instanceof SSLServerSocket)
    {
      SSLServerSocket sslSocket = (SSLServerSocket) serverSocket;
      // The server always offers exactly TLSv1.3 and TLSv1.2, regardless of what the JRE reports.
      sslSocket.setEnabledProtocols(new String[]{COMPLIANT_SECURITY_MODE_PROTOCOL,
          STRICT_SECURITY_MODE_PROTOCOL});
      int port = sslSocket.getLocalPort();
      logger.debug_general("Getting SSL server socket for port:" + port +
          ", enabledProtocols:" +
          Arrays.toString(sslSocket.getEnabledProtocols()) +
          ", supportedProtocols:" +
          Arrays.toString(sslSocket.getSupportedProtocols()));
      String[] socketCiphers = sslSocket.getSupportedCipherSuites();
      // Built from the protocols just enabled. It is empty only if neither TLSv1.3 nor TLSv1.2 is
      // enabled, which triggers the pattern and deny-list fallback.
      List<String> allowedCiphers = getAllowedCiphers(sslSocket.
          getEnabledProtocols());
      String[] goodCiphers = null;
      if (!allowedCiphers.isEmpty())
      {
        goodCiphers = removeNotAllowedCiphers(socketCiphers, allowedCiphers,
            true);
      }
      else
      {
        String[] filteredCiphers = removeWeakCiphers(socketCiphers);
        goodCiphers = removeNotSupportedCiphers(filteredCiphers);
      }
      logger.debug_general("SSL server socket, port:" + port +
          ", enabled ciphers:" + Arrays.toString(goodCiphers));
      sslSocket.setEnabledCipherSuites(goodCiphers);
      return sslSocket;
    }
    return null;
  }

  /**
   * Just filter-out protocols as needed
   *
   * @param socket             the socket in use
   * @param enableCompliance   the compliance flag (not used)
   * @return the updated socket with proper filter-outs to use configured SSL
   * protocol
   */
  public static Socket getSecureSocket(Socket socket,
      boolean enableCompliance)
  {
    if (socket != null && socket instanceof SSLSocket)
    {
      SSLSocket sslSocket = (SSLSocket) socket;
      int port = sslSocket.getPort();

      String[] supportedProtocols = sslSocket.getSupportedProtocols();
      // Captured before setEnabledProtocols so the log can show the defaults.
      String[] defaultEnabledProtocols = sslSocket.getEnabledProtocols();
      // The handshake has not run yet, so the highest protocol the socket offers stands for the
      // protocol of the session; the filters below then apply to that handshake.
      String remoteProtocol = Arrays.asList(defaultEnabledProtocols).
          contains(COMPLIANT_SECURITY_MODE_PROTOCOL) ?
          COMPLIANT_SECURITY_MODE_PROTOCOL : STRICT_SECURITY_MODE_PROTOCOL;
      String[] enabledProtocols = getSecureSocketEnabledProtocols(
          remoteProtocol, supportedProtocols);
      sslSocket.setEnabledProtocols(enabledProtocols);
      logger.debug_general("Getting SSL socket for port:" + port +
          ", remoteProtocol:" + remoteProtocol + ", supportedProtocols:" +
          Arrays.toString(supportedProtocols) + ", dfAllowProtocols:" +
          Arrays.toString(defaultEnabledProtocols) + ", enabledProtocols:" +
          Arrays.toString(sslSocket.getEnabledProtocols()));
      String[] socketCiphers = sslSocket.getSupportedCipherSuites();
      List<String> allowedCiphers = getAllowedCiphers(sslSocket.
          getEnabledProtocols());
      String[] goodCiphers = null;
      if (!allowedCiphers.isEmpty())
      {
        goodCiphers = removeNotAllowedCiphers(socketCiphers, allowedCiphers,
            true);
      }
      else
      {
        String[] filteredCiphers = removeWeakCiphers(socketCiphers);
        goodCiphers = removeNotSupportedCiphers(filteredCiphers);
      }
      logger.debug_general("SSL socket, port:" + port +
          ", enabled ciphers:" + Arrays.toString(goodCiphers));
      sslSocket.setEnabledCipherSuites(goodCiphers);
      return sslSocket;
    }
    return null;
  }

  /**
   * Retrieve enabled protocols based on the protocol in use with the ESSNI
   * server and the protocols supported by the socket.
   * <p>
   * If the remote protocol is TLSv1.3, TLSv1.3 and/or TLSv1.2 are enabled as
   * supported; otherwise only TLSv1.2 is enabled.
   *
   * @param remoteProtocol       the protocol of the socket session
   * @param supportedProtocols   the protocols supported by the socket
   * @return the String[]
   */
  private static String[] getSecureSocketEnabledProtocols(
      String remoteProtocol, String[] supportedProtocols)
  {
    // Examples: remote TLSv1.3 with supported {TLSv1.3, TLSv1.2, TLSv1.1} gives [TLSv1.3,
    // TLSv1.2]. Remote TLSv1.2 or "NONE" gives [TLSv1.2].
    String[] enabledProtocols = null;
    boolean support13 = false, support12 = false;
    for (String supportedProtocol : supportedProtocols)
    {
      if (NITLSProtocols.TLS_V1_3.toString().equals(supportedProtocol))
      {
        support13 = true;
      }
      else if (NITLSProtocols.TLS_V1_2.toString().equals(supportedProtocol))
      {
        support12 = true;
      }
    }
    if (NITLSProtocols.TLS_V1_3.toString().equals(remoteProtocol))
    {
      if (support13 && support12)
      {
        enabledProtocols = new String[]{NITLSProtocols.TLS_V1_3.toString(),
            NITLSProtocols.TLS_V1_2.toString()};
      }
      else if (support13)
      {
        enabledProtocols = new String[]{NITLSProtocols.TLS_V1_3.toString()};
      }
      else if (support12)
      {
        enabledProtocols = new String[]{NITLSProtocols.TLS_V1_2.toString()};
      }
    }
    else
    { // anything other than TLSv1.3 falls back to TLSv1.2
      enabledProtocols = new String[]{NITLSProtocols.TLS_V1_2.toString()};
    }
    return enabledProtocols;
  }

  /**
   * Return a filtered list of ciphers according to the enabled SSL protocols
   *
   * @param localProtocols the enabled protocols
   * @return a list of allowed ciphers
   */
  private static List<String> getAllowedCiphers(String[] localProtocols)
  {
    List<String> protocolsInUse = Arrays.asList(localProtocols);
    List<String> allowedCiphers = new ArrayList<String>();
    // A union of both lists with the TLSv1.3 suites first; empty when neither protocol is present.
    if (protocolsInUse.contains(NITLSProtocols.TLS_V1_3.toString()))
    {
      allowedCiphers.addAll(Arrays.asList(SUPPORTED_CIPHERS_TLS_13));
    }
    if (protocolsInUse.contains(NITLSProtocols.TLS_V1_2.toString()))
    {
      allowedCiphers.addAll(Arrays.asList(SUPPORTED_CIPHERS_TLS_12));
    }
    return allowedCiphers;
  }

  /**
   * Cipher suites not supported due to levels and type
   */
  private static final String NOT_SUPPORTED_CIPHERS[] = new String[]
      {
          "SSL_ECDHE_RSA_WITH_AES_256_CBC_SHA",
          "SSL_DHE_RSA_WITH_AES_256_CBC_SHA",
          "SSL_RSA_WITH_AES_256_GCM_SHA384",
          "SSL_RSA_WITH_AES_256_CBC_SHA256",
          "SSL_RSA_WITH_AES_256_CBC_SHA",
          "SSL_ECDHE_RSA_WITH_AES_128_CBC_SHA",
          "SSL_DHE_RSA_WITH_AES_128_CBC_SHA",
          "SSL_RSA_WITH_AES_128_GCM_SHA256",

          "SSL_RSA_WITH_AES_128_CBC_SHA256",
          "SSL_RSA_WITH_AES_128_CBC_SHA",
          "SSL_ECDHE_RSA_WITH_AES_256_CBC_SHA384",
          "SSL_DHE_RSA_WITH_AES_256_CBC_SHA256",
          "SSL_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
          "SSL_DHE_RSA_WITH_AES_128_CBC_SHA256"
      };

  /**
   * Supported cipher suites TLSv1.2
   */
  public final static String[] SUPPORTED_CIPHERS_TLS_12 = new String[]{
      "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
      "TLS_DHE_RSA_WITH_AES_256_GCM_SHA384",
      "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
      "TLS_DHE_RSA_WITH_AES_128_GCM_SHA256",
      "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
      "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
      "TLS_DHE_DSS_WITH_AES_256_GCM_SHA384",
      "TLS_DHE_DSS_WITH_AES_128_GCM_SHA256"
  };
  /**
   * Supported cipher suites TLSv1.3
   */
  public final static String[] SUPPORTED_CIPHERS_TLS_13 = new String[]{
      "TLS_AES_128_GCM_SHA256",
      "TLS_CHACHA20_POLY1305_SHA256",
      "TLS_AES_256_GCM_SHA384"
  };

  /**
   * Remove banned suites.
   *
   * @param availableCipherSuites available cipher suites
   * @return the cipher suite without banned ones
   */
  private static String[] removeNotSupportedCiphers(
      String[] availableCipherSuites)
  {
    // Keeps the input order; only exact deny-list names are removed.
    List<String> filteredCiphers = new ArrayList<String>();
    for (String cipher : availableCipherSuites)
    {
      if (isSupportedCipher(cipher))
      {
        filteredCiphers.add(cipher);
      }
    }
    return filteredCiphers.toArray(new String[0]);
  }

  /**
   * Keep only allowed suites, also matching them with the SSL_/TLS_ prefix
   * swapped.
   *
   * @param socketCiphers available cipher suites
   * @param allowedCiphers the allowed cipher suites
   * @param convertToTLS whether SSL_ prefixes are swapped to TLS_ (otherwise
   *                     TLS_ to SSL_)
   * @return the allowed cipher suites
   */
  public static String[] removeNotAllowedCiphers(
      String[] socketCiphers, List<String> allowedCiphers, boolean convertToTLS)
  {
    List<String> filteredCiphers = new ArrayList<String>();
    // With convertToTLS true, an "SSL_" name missing from allowedCiphers is retried as "TLS_". For
    // example, "SSL_ECDHE_RSA_WITH_AES_256_GCM_SHA384" is kept as
    // "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384".
    String prefixPattern = convertToTLS ? "SSL_" : "TLS_";
    String prefixReplace = convertToTLS ? "TLS_" : "SSL_";
    for (String cipher : socketCiphers)
    {
      // Output names are upper case and, when matched after the swap, carry the swapped prefix.
      cipher = cipher.toUpperCase();
      if (allowedCiphers.contains(cipher))
      {
        filteredCiphers.add(cipher);
      }
      else if (cipher.contains(prefixPattern) &&
          cipher.startsWith(prefixPattern))
      {
        // replace() swaps every occurrence of the prefix text, not only the leading one.
        cipher = cipher.replace(prefixPattern, prefixReplace);
        if (allowedCiphers.contains(cipher))
        {
          filteredCiphers.add(cipher);
        }
      }
    }
    return filteredCiphers.toArray(new String[0]);
  }

  /**
   * Validates if cipher is supported, also checking a TLS_ name with the
   * SSL_ prefix.
   *
   * @param cipher the cipher to be checked
   * @return whether supported or not
   */
  private static boolean isSupportedCipher(String cipher)
  {
    // The deny list is written with "SSL_". A "TLS_" name is compared in its "SSL_" form too. For
    // example, "TLS_RSA_WITH_AES_128_CBC_SHA" is rejected as "SSL_RSA_WITH_AES_128_CBC_SHA".
    String prefixPattern = "TLS_";
    String prefixReplace = "SSL_";
    for (String notSuppCphr : NOT_SUPPORTED_CIPHERS)
    {
      cipher = cipher.toUpperCase();
      if (cipher.equals(notSuppCphr))
      {
        return false;
      }
      else if (cipher.contains(prefixPattern) &&
          cipher.startsWith(prefixPattern))
      {
        // Once rewritten, later iterations compare the "SSL_" form directly.
        cipher = cipher.replace(prefixPattern, prefixReplace);
        if (cipher.equals(notSuppCphr))
        {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Generates a server socket on the specified port for connecting
   *
   * @param port               the port to open the socket on
   * @param enableCompliance   the compliance flag (not used)
   * @return the server socket
   * @throws IOException
   */
  public ServerSocket createNewServerSocket(int port, boolean enableCompliance) throws IOException
  {
    if (port == PORT_1751)
    {
      // Requires the TLSv1.3 context to have loaded. Protocols and suites are then reset by
      // getSecureServerSocket.
      return getSecureServerSocket(this.secureSocketBeanTLS13.serverSocketFactory.
          createServerSocket(port), enableCompliance);
    }
    return null;
  }

  /**
   * Generates a server socket on the specified port for connecting
   *
   * @param port               the port to open the socket on
   * @param ip                 the ip to bind to
   * @param enableCompliance   the compliance flag (not used)
   * @return the server socket
   * @throws IOException
   */
  public ServerSocket createNewServerSocket(int port, InetAddress ip, boolean enableCompliance) throws IOException
  {
    if (port == PORT_1751)
    {
      // A backlog of 0 lets the ServerSocket implementation pick its default queue length.
      return getSecureServerSocket(this.secureSocketBeanTLS13.serverSocketFactory.
          createServerSocket(port, 0, ip), enableCompliance);
    }
    return null;
  }

  /**
   * Creates a new socket to some address and port against the managements
   * SSL server
   *
   * @param address the address to connect to
   * @param port    the port to connect to
   * @return the socket
   * @throws IOException
   */
  @Override
  public Socket createNewSocket(InetAddress address, int port) throws IOException
  {
    // These overrides fix enableCompliance to false, matching the overloads above.
    return this.createNewSocket(address, port, false);
  }

  /**
   * Creates a new socket to some address and port against the managements
   * SSL server
   *
   * @param address   the address to connect to
   * @param port      the port to connect to
   * @param localAddr the client address in use
   * @param localPort the client port in use
   * @return the socket
   * @throws IOException
   */
  @Override
  public Socket createNewSocket(InetAddress address, int port, InetAddress localAddr, int localPort) throws IOException
  {
    return this.createNewSocket(address, port, localAddr, localPort, false);
  }

  /**
   * Creates a server socket on the specified port for connecting
   *
   * @param port the port to open the socket on
   * @return the server socket
   * @throws IOException
   */
  @Override
  public ServerSocket createNewServerSocket(int port) throws IOException
  {
    return this.createNewServerSocket(port, false);
  }

  /**
   * Creates a server socket on the specified port for connecting
   *
   * @param port the port to open the socket on
   * @param ip   the ip to bind to
   * @return the server socket
   * @throws IOException
   */
  @Override
  public ServerSocket createNewServerSocket(int port, InetAddress ip) throws IOException
  {
    return this.createNewServerSocket(port, ip, false);
  }
}
