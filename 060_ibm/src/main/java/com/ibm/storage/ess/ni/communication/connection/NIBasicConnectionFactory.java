/*
 * Plain, unencrypted socket factory. Each method passes its arguments unchanged to the java.net
 * Socket or ServerSocket constructors. One instance is created lazily and reused;
 * NIConnectionFactory reaches it when the SSL choice is off.
 */
package com.ibm.storage.ess.ni.communication.connection;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class NIBasicConnectionFactory extends NIConnectionFactory {

  private static final Logger logger = NILoggerFactory.getLogger(NIBasicConnectionFactory.class);

  private static NIBasicConnectionFactory connectionFactory = null;

  private NIBasicConnectionFactory() {}

  /**
   * The caller shown in NIConnectionFactory, getConnectionFactory(boolean), is synchronized on
   * that class, which orders the first creation when reached that way.
   */
  static NIBasicConnectionFactory getBasicConnectionFactory() {
    if (connectionFactory == null) {
      connectionFactory = new NIBasicConnectionFactory();
    }
    return connectionFactory;
  }

  public Socket createNewSocket(InetAddress address, int port) throws IOException {
    return new Socket(address, port);
  }

  public Socket createNewSocket(InetAddress address, int port, InetAddress localAddress,
                                int localPort) throws IOException {
    return new Socket(address, port, localAddress, localPort);
  }

  public ServerSocket createNewServerSocket(int port) throws IOException {
    return new ServerSocket(port);
  }

  public ServerSocket createNewServerSocket(int port, InetAddress ip) throws IOException {
    // A backlog of 0 makes ServerSocket fall back to its default queue length.
    return new ServerSocket(port, 0, ip);
  }

}
