/*
 * Creates one client or server socket on a background thread through the given
 * NIConnectionFactory, so that a caller can wait for it with a time limit or give up on it. The
 * constructor used fixes the mode and which address and port fields matter. start launches run,
 * which stores the socket or the IOException. It then sets finished and, unless abandoned, calls
 * notifyAll on this object, for callers that wait on it. abandon makes sure a socket finished
 * after the caller gave up is closed rather than left open.
 */
package com.ibm.storage.ess.ni.communication.connection;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class NISocketConnectionThread implements Runnable {

  private Thread executionThread;

  private NIConnectionFactory factory;

  private InetAddress remoteAddress;
  private int remotePort;
  private InetAddress localAddress;
  private int localPort;

  /**
   * Both flags are checked and set under this object's lock at hand-off, so whichever of run and
   * abandon comes second sees the other's flag and closes the result.
   */
  private boolean abandoned = false;

  private boolean finished = false;

  private int mode;

  private Socket returnedSocket = null;
  private ServerSocket returnedServerSocket = null;

  private IOException exception = null;

  /**
   * The two client modes fill returnedSocket and the two server modes fill returnedServerSocket.
   */
  private static final int CLIENT_NO_LOCAL_INFO_MODE = 1,
                         CLIENT_LOCAL_INFO_MODE = 2,
                         SERVER_PORT_ONLY_MODE = 3,
                         SERVER_PORT_ADDRESS_MODE = 4;

  private NISocketConnectionThread(NIConnectionFactory factory,
                                  NITimedConnectionFactory monitor) {
    this.factory = factory;
  }

  public NISocketConnectionThread(NIConnectionFactory factory,
                                  NITimedConnectionFactory monitor,
                                  InetAddress address,
                                  int port) {
    this(factory, monitor);
    this.remoteAddress = address;
    this.remotePort = port;
    this.mode = CLIENT_NO_LOCAL_INFO_MODE;
  }

  public NISocketConnectionThread(NIConnectionFactory factory,
                                  NITimedConnectionFactory monitor,
                                  InetAddress remoteAddress,
                                  int remotePort,
                                  InetAddress localAddress,
                                  int localPort) {
    this(factory, monitor);
    this.remoteAddress = remoteAddress;
    this.remotePort = remotePort;
    this.localAddress = localAddress;
    this.localPort = localPort;
    this.mode = CLIENT_LOCAL_INFO_MODE;
  }

  public NISocketConnectionThread(NIConnectionFactory factory,
                                  NITimedConnectionFactory monitor,
                                  int port) {
    this(factory, monitor);
    this.localPort = port;
    this.mode = SERVER_PORT_ONLY_MODE;
  }

  public NISocketConnectionThread(NIConnectionFactory factory,
                                  NITimedConnectionFactory monitor,
                                  int port,
                                  InetAddress address) {
    this(factory, monitor);
    this.localPort = port;
    this.localAddress = address;
    this.mode = SERVER_PORT_ADDRESS_MODE;
  }

  public void start() {
    executionThread = new Thread(this);
    executionThread.start();
  }
  
  public void run() {
    finished = false;
    if ((mode == CLIENT_NO_LOCAL_INFO_MODE) || (mode == CLIENT_LOCAL_INFO_MODE)) {
      try {
        if (mode == CLIENT_NO_LOCAL_INFO_MODE) {
          returnedSocket = factory.createNewSocket(remoteAddress, remotePort);
        } else {
          returnedSocket =
                           factory.createNewSocket(remoteAddress,
                                                   remotePort,
                                                   localAddress,
                                                   localPort);
        }
        // Handles an abandon seen as soon as creation returns. The locked block below covers an
        // abandon that lands after this check.
        if (abandoned) {
          returnedSocket.close();
          returnedSocket = null;
        }
      } catch (IOException e) {
        exception = e;
      } 
    } else {
      try {
        if (mode == SERVER_PORT_ONLY_MODE) {
          returnedServerSocket = factory.createNewServerSocket(localPort);
        } else {
          returnedServerSocket =
                                 factory.createNewServerSocket(localPort,
                                                               localAddress);
        }
        if (abandoned) {
          returnedServerSocket.close();
          returnedServerSocket = null;
        }
      } catch (IOException e) {
        exception = e;
      } 
    }
    // If abandon ran first, the result is closed here. If it runs later, it sees finished and
    // closes the result itself.
    synchronized (this) {
      finished = true;
      if (abandoned) {
        closeReturned();
      }
    }
    
    // Waiters are woken only while the result is still wanted.
    if (!abandoned) {
      synchronized (this) {
        notifyAll();
      }
    }
  }
  
  public synchronized void abandon() {
    this.abandoned = true;
    if (finished) {
      closeReturned();
    }
  }

  /**
   * Close errors are ignored. Both references are cleared either way, so after abandonment the
   * getters return null.
   */
  private void closeReturned() {
    try {
      if (returnedSocket != null) {
        returnedSocket.close();
      }
      if (returnedServerSocket != null) {
        returnedServerSocket.close();
      }
    } catch (IOException e) {
    }
    returnedSocket = null;
    returnedServerSocket = null;
  }
  
  public boolean isFinished() {
    return this.finished;
  }
  
  /**
   * Returns null before creation ends or after abandonment. A creation IOException is rethrown on
   * every call.
   */
  public Socket getSocket() throws IOException {
    if (exception != null) {
      throw exception;
    }
    return returnedSocket;
  }
  
  public ServerSocket getServerSocket() throws IOException {
    if (exception != null) {
      throw exception;
    }
    return returnedServerSocket;
  }
  

}
