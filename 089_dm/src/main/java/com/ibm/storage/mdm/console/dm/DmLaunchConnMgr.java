/*
 * Builds and probes the URLs a launch task opens. adjustUrl asks a token endpoint for a login
 * token and appends it, plus a cluster address, to a base URL. isUrlActive only checks that a URL
 * answers with an accepted status. Both go through connectToIcat, which opens a raw SSL socket for
 * https and writes its own HTTP/1.0 GET, and uses HttpURLConnection for any other scheme. The SSL
 * socket factory is built once by initSsl and then shared through a static field, so the trust
 * settings of the first successful https call apply to all later ones.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.cimom.security.SunNullTrustProvider;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.syrerio.twg.log.TWGOutput;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.Security;
import java.util.StringTokenizer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;


public class DmLaunchConnMgr {

  private static final String PROTOCOL_HANDLER_PROPERTY_KEY = "java.protocol.handler.pkgs";
  private static final String PROTOCOL_HANDLER_PROPERTY_SUN = "com.sun.net.ssl.internal.www.protocol";
  private static final String PROTOCOL_HANDLER_PROPERTY_IBM = "com.ibm.net.ssl.internal.www.protocol";

  private static final String LOGIN_TOKEN = "/Console?Console.loginToken=";
  private static final String CLUSTER_ADDR = "&Console.ClusterName=";

  /**
   * With user u and password p on a non-SVC cluster, the token request becomes
   * base/TokenManager?user=u&passwd=p.
   */
  private static final String TOKEN_PATHNAME = "/TokenManager";
  private static final String TOKEN_USERNAME = "?user=";
  private static final String TOKEN_PASSWORD = "&passwd=";

  /**
   * Body the token endpoint returns in place of a token when login fails; it is compared after
   * trimming.
   */
  private static final String INVALID_LOGIN = "NULL";

  /**
   * Volatile so that the unsynchronized first check in initSsl sees a factory fully published by
   * another thread.
   */
  private static volatile SSLSocketFactory sslsf = null;

  /**
   * Sends Basic authentication and closes the reader at once. Any exception from the connection,
   * the handshake or the status check yields false.
   */
  public static boolean isUrlActive(String url, DmLaunchTask parent) {
    TWGOutput.println("isUrlActive() entered");
    try {
      URL urlObj = new URL(url);
      BufferedReader br = connectToIcat(urlObj, parent, true);
      br.close();
    } catch (Exception exc) {
      TWGOutput.println("   failed to establish connection, URL=" + url);
      ConsoleLog.logDebug(DmPkg.LOG_ID, parent, "isUrlActive", "URL is not active: " + exc.getMessage());
      exc.printStackTrace(); //for debug
      TWGOutput.println("isUrlActive() exiting");
      return false;
    }
    TWGOutput.println("isUrlActive() exiting");
    return true;
  }

  /**
   * Case-insensitive prefix test on os.name; a missing property counts as not Windows.
   */
  public static boolean isWindows() {
    String os = System.getProperty("os.name");
    if (os != null && os.toUpperCase().startsWith("WINDOWS"))
      return true;
    return false;
  }

  /**
   * Returns url unchanged unless a token comes back. Example: type SVC, user u, cluster IP c,
   * password p requests url/TokenManager?user=u:c&passwd=p. A first line of "abc" gives
   * url/Console?Console.loginToken=abc&Console.ClusterName=c.
   */
  public static String adjustUrl(String url, DmLaunchTask parent) {
    TWGOutput.println("adjustUrl()");
    String newUrl = url;
    BufferedReader brResp = null;
    boolean bTokenAdd = false;

    //only some device types support token login
    if (supportsTokenLogin(parent)) {
      try {
        // Only the username and password are URL-encoded; the SVC suffix of a colon and the
        // cluster IP is appended after encoding, so it reaches the server as is.
        String tmpUrl = url + TOKEN_PATHNAME + TOKEN_USERNAME + URLEncoder.encode(parent.getUsername(), "UTF-8")
                            + ((parent.getClusterType()).equals( "SVC"  ) ? (":" + parent.getClusterIp()) : "")
                            + TOKEN_PASSWORD + URLEncoder.encode(parent.getPassword(), "UTF-8");
        URL urlObj = new URL(tmpUrl);
        // auth is false here because the credentials travel in the query, not in a Basic header.
        brResp = connectToIcat(urlObj, parent, false);
        // Only the first body line is read. An empty body gives null, so the trim throws and the
        // catch leaves the URL without a token.
        String line = brResp.readLine();
        brResp.close();
        String token = line.trim();
        if (!token.equals(INVALID_LOGIN)) {
          newUrl += LOGIN_TOKEN + token;
          bTokenAdd = true;
        }
      } catch (Exception exc) {
        TWGOutput.println("   failed to retrieve login token (" + exc.getMessage() + ")");
        ConsoleLog.logDebug(DmPkg.LOG_ID, parent, "adjustUrl",
            "Unable to get login token: " + exc.getMessage());
        exc.printStackTrace(); //for debug
      }
    }

    //cluster address parameter is only added after a token login
    if (supportsClusterAddr(parent.getClusterType()) && bTokenAdd) {
      TWGOutput.println("adding cluster address to URL");
        // On Windows the whole parameter, leading ampersand included, is wrapped in double quotes;
        // other systems get it bare.
        if(isWindows())
            newUrl += "\"" + CLUSTER_ADDR + parent.getClusterIp() + "\"";
        else
            newUrl += CLUSTER_ADDR + parent.getClusterIp();
    }

    TWGOutput.println("adjustUrl() exiting");
    return newUrl;
  }

  /**
   * Returns a reader positioned at the response body, with headers already consumed, for statuses
   * 200 to 304; failures are logged and rethrown. The caller owns the reader and must close it.
   * auth affects only the https path; plain connections never send an Authorization header.
   */
  public static BufferedReader connectToIcat(URL url, DmLaunchTask parent, boolean auth) throws Exception {
    TWGOutput.println("   connectToIcat entered");

    SSLSocket sock = null;
    HttpURLConnection huc = null;
    PrintStream req = null;
    BufferedReader resp = null;
    int rc = 0;
    String msg = null;

    if (url.getProtocol().equalsIgnoreCase("https")) {
      TWGOutput.println("      establishing secure connection ...");
      try {
        // Server authentication mode is read on every call, but only the first successful
        // initialization uses it because the factory is then cached.
        initSsl(parent, parent.isServerAuthNeeded());
        // Create SSL connection
        sock = (SSLSocket) sslsf.createSocket(url.getHost(),
            url.getPort() != -1 ? url.getPort() : url.getDefaultPort());
        // An explicit handshake makes certificate failures surface here, inside the catch, rather
        // than on the first write.
        sock.startHandshake();
        TWGOutput.println("         SSL handshake complete");
        req = new PrintStream(sock.getOutputStream());
        req.println("GET " + url.getFile() + " HTTP/1.0");
        req.println("Host: " + url.getAuthority());
        req.println("Accept: text/plain");
        req.println("Accept-Language: en");
        if (auth) {
          req.println("Authorization: Basic "
                          + getBasicAuth(parent.getUsername(), parent.getPassword()));
        }
        // The blank line ends the header block; without it the server keeps waiting for more
        // headers.
        req.println("");
        req.flush();
        TWGOutput.println("         request sent to server");

        // A one-element array lets parseHttpResponse hand back the reason phrase alongside the
        // status code.
        String[] astrTmp = new String[] {null};
        resp = new BufferedReader(new InputStreamReader(sock.getInputStream()));
        TWGOutput.println("         response received from server");
        rc = parseHttpResponse(resp, astrTmp);
        msg = astrTmp[0];
        TWGOutput.println("      ... secure connection complete");
      } catch (Exception exc) {
        TWGOutput.println("      ... secure connection failure !!!!  (" + exc.getMessage()
                              + ")");
        ConsoleLog.logDebug(DmPkg.LOG_ID, parent, "connectToIcat",
            "Unable to establish SSL connection: " + exc.getMessage());
        exc.printStackTrace(); //for debug
        // The caller never receives the socket on failure, so it is closed here.
        if (sock != null)
          sock.close();
        throw exc;
      }
    } else {
      TWGOutput.println("      establishing standard connection ...");
      try {
      huc = (HttpURLConnection) url.openConnection();
      huc.setAllowUserInteraction(false);
      huc.setUseCaches(false);
      huc.setDoInput(true);

        huc.connect();
        TWGOutput.println("         request sent to server");
        resp = new BufferedReader(new InputStreamReader(huc.getInputStream()));
        TWGOutput.println("         response received from server");
      // HttpURLConnection.getInputStream already throws for 4xx and 5xx statuses, so on this path
      // those reach the catch rather than the range check below.
      rc = huc.getResponseCode();
      msg = huc.getResponseMessage();
        TWGOutput.println("      ... standard connection complete");
      } catch (Exception exc) {
        TWGOutput.println("      ... standard connection failure !!!!  (" + exc.getMessage()
                              + ")");
        ConsoleLog.logDebug(DmPkg.LOG_ID, parent, "connectToIcat",
                            "Unable to establish connection: " + exc.getMessage());
        exc.printStackTrace(); //for debug
        throw exc;
    }
    }

    // Accepted range is 200 to 304 inclusive: 200 and 302 pass, while 199, 305 and 404 are
    // rejected after the reader and socket are closed.
    if (rc < 200 || rc >= 305) {
      ConsoleLog.logDebug(DmPkg.LOG_ID, parent, "connectToIcat",
                          "Bad HTTP response, rc=" + rc + ", msg=" + msg);
      if (resp != null)
        resp.close();
      if (sock != null)
        sock.close();
      //leave out the query, it may hold the password
      throw new Exception("HTTP response code " + rc + " (" + msg
                              + ") received from URL " + url.getProtocol() + "://"
                              + url.getAuthority() + url.getPath());
    }

    TWGOutput.println("   connectToIcat exiting");
    return resp;
  }

  /**
   * Encodes with the platform default charset. Example: user u and password p give "u:p", which
   * encodes to "dTpw".
   */
  private static String getBasicAuth(String user, String pwd) {
    //format is "userName:password"
    String strClearTxt = user + ":" + pwd;
    String strEncoded = java.util.Base64.getEncoder().encodeToString(strClearTxt.getBytes());
    return strEncoded;
  }

  /**
   * The class lock and a second null check make concurrent first callers build the factory only
   * once. If building fails, sslsf stays null and the next call tries again.
   */
  private static SSLSocketFactory initSsl(DmLaunchTask parent, boolean bServerAuthNeeded)
      throws Exception {
    TWGOutput.println("   initSsl() entered");

    //if factory already set up don't do anything
    if (sslsf != null)
      return sslsf;

    synchronized (DmLaunchConnMgr.class) {

      //if factory got set up during the time we had to synchronize then return it
      if (sslsf != null)
        return sslsf;

      TWGOutput.println("      setting up security providers");

      //setup temporary NullTrustProvider so that "Null_Trust" algorithm recognized by TrustManagerFactory
      Security.addProvider(new SunNullTrustProvider());

      TWGOutput.println("      setting up protocol handlers");

      //build packages property value with Sun SSL handlers
      String strPkgProp = System.getProperty(PROTOCOL_HANDLER_PROPERTY_KEY);
      if (strPkgProp == null) {
        strPkgProp = DmLaunchConnMgr.PROTOCOL_HANDLER_PROPERTY_SUN;
      } else {
        strPkgProp = (DmLaunchConnMgr.PROTOCOL_HANDLER_PROPERTY_SUN + "|" + strPkgProp);
      }

      TWGOutput.println("      setting up SSL parameters");

      //set up SSL context, with server auth if required
      TrustManagerFactory tmf = null;
      KeyManagerFactory kmf = null;
      SSLContext sslc = null;
      try {
        // One JKS file from getTrustStore serves as both the client key store and the trust store,
        // opened with the single password from getTrustPwd.
        if (bServerAuthNeeded) {
          TWGOutput.println("         Server Authentication = true");
          char[] acPwd = parent.getTrustPwd().toCharArray();
          KeyStore ks = KeyStore.getInstance("JKS");
          // try-with-resources closes the stream even when load throws, for example on a wrong
          // password.
          try (FileInputStream fis = new FileInputStream(parent.getTrustStore())) {
            ks.load(fis, acPwd);
          }
          kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
          kmf.init(ks, acPwd);
          tmf = TrustManagerFactory.getInstance("SunX509", "SunJSSE");
          tmf.init(ks);
          sslc = SSLContext.getInstance("SSL");
          sslc.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
          // sslsf is assigned only after init succeeds, so a failure in any earlier step leaves
          // the cache empty.
          sslsf = sslc.getSocketFactory();
        } else {
          TWGOutput.println("         Server Authentication = false");
          // The Null_Trust algorithm resolves through the provider registered above. No key
          // managers are supplied, so no client certificate is offered.
          tmf = TrustManagerFactory.getInstance("Null_Trust");
          tmf.init((KeyStore) null);
          sslc = SSLContext.getInstance("SSL");
          sslc.init(null, tmf.getTrustManagers(), null);
          sslsf = sslc.getSocketFactory();
        }
      } catch (Exception exc) {
        TWGOutput.println("      failed to initialize SSL environment (" + exc.getMessage()
                              + ")");
        ConsoleLog.logDebug(DmPkg.LOG_ID, parent, "initSsl",
                            "Unable to initialize environment: " + exc.getMessage());
        exc.printStackTrace(); //for debug
        throw exc;
      }
    }

    TWGOutput.println("   initSsl() exiting");
    return sslsf;
  }

  //Parses the HTTP status line (version 1.0 or 1.1) and skips the headers.
  private static int parseHttpResponse(BufferedReader resp, String[] astrMsg) throws Exception {
    TWGOutput.println("   parseHttpResponse() entered");
    int rc = 0;
    String msg = "";
    String strLine = null;
    StringTokenizer parser = null;
    String token = null;

    //get first line and parse for RC and message
    strLine = resp.readLine().trim();
    // Example: "HTTP/1.1 404 Not Found" gives rc 404 and msg "Not Found". A line without a code
    // token throws NoSuchElementException from nextToken, and a line without a reason phrase
    // leaves msg empty.
    parser = new StringTokenizer(strLine);
    token = parser.nextToken().trim();
    if (!token.equals("HTTP/1.0") && !token.equals("HTTP/1.1"))
      throw new Exception("Invalid HTTP version: " + token);
    token = parser.nextToken().trim();
    try {
      rc = Integer.parseInt(token);
    } catch (NumberFormatException nfe) {
      throw new Exception("Invalid HTTP response code: " + token);
    }
    // Reason words are rejoined with single spaces, so runs of spaces collapse.
    while (parser.hasMoreTokens()) {
      if (msg.length() > 0)
        msg += " ";
      msg += parser.nextToken();
    }

    //move through header and ignore
    while (strLine != null) {
      // Stops at the first blank line or at end of stream, leaving the reader at the body.
      strLine = resp.readLine();
      if (strLine == null)
        break;
      strLine = strLine.trim();
      TWGOutput.println("      HTTP header ignored: " + strLine);
      if (strLine.length() == 0)
        break;
    }

    //return message on array variable
    if (astrMsg.length > 0)
      astrMsg[0] = msg;

    TWGOutput.println("   parseHttpResponse() exiting - rc=" + rc + ", msg=" + msg);
    return rc;
  }

  /**
   * Returns true for every type except ESS and SFS, unknown ones included; a null type throws.
   */
  private static boolean supportsClusterAddr(String MoType) {
    if (MoType.equals("ESS"))
      return false;
    else if (MoType.equals("SFS"))
      return false;
    else //SVCs support this
      return true;
  }

  /**
   * ESS qualifies only for numeric types 1750 and 2107, while SVC, SVC Blade and SFS always
   * qualify. Combined with supportsClusterAddr, only SVC and SVC Blade can receive both a token
   * and a cluster address.
   */
  static boolean supportsTokenLogin(DmLaunchTask lt) {
    String strType = lt.getClusterType();

    if (strType.equals("ESS")) {
      String numType = lt.getNumericType();
      if (numType.equals("1750"))
        return true;
      else if (numType.equals("2107"))
        return true;
      else
        return false;
    } else if (strType.equals("SVC"))
      return true;
    else if (strType.equals("SVC Blade"))
      return true;
    else if (strType.equals("SFS"))
      return true;
    else
      return false;
  }

}
