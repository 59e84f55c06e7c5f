/*
 * Defines the contract for a deployer that runs an install as a child process and can also serve
 * socket requests, since it extends SocketHandler. It carries the failure message texts, two
 * install result codes (0 and 1) and the selectors for which log a socket request returns.
 */
package com.syrerio.sanmgmt.endpoint.deployer.interfaces;

import com.syrerio.agent.net.SocketHandler;

import java.rmi.RemoteException;

public interface IDeployer extends SocketHandler {

      public static final String EXCEPTION_OPTIONSFILE = "Failed to create options file";
      public static final String EXCEPTION_INVOKE_INSTALL = "Failed to create child process";
      public static final String EXCEPTION_INVOKE_INSTALL_INTERUPTED = "Child process was interupted";
      public static final String EXCEPTION_INSTALL_THREAD_INTERUPTED = "Install thread was interupted";
      public static final String EXCEPTION_AGENT_JAR_MISSING = "File not found: agent.jar";
      public static final String EXCEPTION_UNINSTALL_BUNDLE = "Failed to uninstall the bundle";

      public static final int INSTALL_SUCCEEDED = 0;
      public static final int INSTALL_FAILED = 1;


      // Constants used with SocketHandler.
      public final static int SOCKET_HANDLER_GET_LOGS = 1;
      /**
       * Has the same value, 1, as SOCKET_HANDLER_GET_LOGS, so a request for logs and a request for
       * the install log cannot be told apart by value.
       */
      public final static int SOCKET_HANDLER_GET_LOGS_INSTALL = 1;
      public final static int SOCKET_HANDLER_GET_LOGS_STDOUT = 2;
      public final static int SOCKET_HANDLER_GET_LOGS_STDERR = 3;

      /**
       * Takes the clone directory, a port and a log directory; the int return sits alongside the
       * INSTALL_SUCCEEDED and INSTALL_FAILED codes.
       */
      public int invokeInstall(String cloneDir, int port, String tivLogDir) throws RemoteException;

      public void abortInstall() throws RemoteException;
}
