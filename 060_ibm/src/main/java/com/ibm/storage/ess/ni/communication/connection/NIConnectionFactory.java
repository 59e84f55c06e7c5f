/*
 * Abstract socket factory, together with the static logic that picks the plain or the SSL
 * implementation. The ConnectionType system property is read once, on the first call to either
 * no-argument getter. Only the exact, case-sensitive value NOSSL selects the basic factory;
 * anything else, including an unset property, selects the SSL singleton. That getter caches the
 * chosen factory together with a NITimedConnectionFactory built from it, so later changes to the
 * property have no effect. The two-argument timed getter builds a fresh wrapper on each call.
 */
package com.ibm.storage.ess.ni.communication.connection;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public abstract class NIConnectionFactory {

  public static final String NOSSL = "NOSSL";

  public static final String PROPERTY_KEY =
                                          "com.ibm.storage.ess.ni.communication.common.ConnectionType";

  public static final int SSL = 0, BASIC = 1;

  private static NIConnectionFactory factory = null;
  private static NITimedConnectionFactory timedFactory = null;

  public synchronized static NIConnectionFactory getConnectionFactory() {
    if (factory == null) {
      String connectionType = System.getProperty(PROPERTY_KEY);
      // For example, NOSSL gives the basic factory, while nossl or no value at all gives the SSL
      // factory.
      factory = getConnectionFactory(!(NOSSL.equals(connectionType)));
      timedFactory = new NITimedConnectionFactory(factory);
    }
    return factory;
  }
  
  /**
   * Both caches are only ever set together, so when timedFactory is null, factory is null too and
   * reassigning it here loses nothing.
   */
  public synchronized  static NITimedConnectionFactory getTimedConnectionFactory(){
    if (timedFactory == null) {
      String connectionType = System.getProperty(PROPERTY_KEY);
      factory = getConnectionFactory(!(NOSSL.equals(connectionType)));
      timedFactory = new NITimedConnectionFactory(factory);
    }
    return timedFactory;
  }

  /**
   * Nothing is cached here: each call wraps the given factory with the given timeout.
   */
  public synchronized static NIConnectionFactory getTimedConnectionFactory(NIConnectionFactory factory, long timeout) {
    return new NITimedConnectionFactory(factory, timeout);
  }
  
  public synchronized static NIConnectionFactory getConnectionFactory(boolean ssl) {
    NIConnectionFactory factory = null;
    if (!ssl) {
      factory = NIBasicConnectionFactory.getBasicConnectionFactory();
    } else {
      factory = NISSLConnectionFactory.getSSLConnectionFactory();
    }
    return factory;
  }

  public abstract Socket createNewSocket(InetAddress address, int port) throws IOException;

  public abstract Socket createNewSocket(InetAddress address, int port, InetAddress localAddress,
                                         int localPort) throws IOException;

  public abstract ServerSocket createNewServerSocket(int port) throws IOException;

  public abstract ServerSocket createNewServerSocket(int port, InetAddress ip) throws IOException;

}
