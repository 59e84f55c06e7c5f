/*
 * Stand-in for the embedded database's network server (com.ibm.db2j.drda.DB2jServer) that the
 * SAN manager starts for its "cloudscape" database type. It listens on the port it is given
 * (loopback) and accepts connections, so start, testConnection and shutdown behave as with the
 * real server; it does not speak the database's wire protocol.
 */
package com.ibm.db2j.drda;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class DB2jServer {
    private final PrintStream log;
    private ServerSocket server = null;

    public DB2jServer(OutputStream log) {
        this.log = new PrintStream(log, true);
    }

    /** Listens on the port until shutdown; returns once the server accepts connections. */
    public synchronized void start(int port, boolean trace) throws Exception {
        if (server != null) {
            throw new IllegalStateException("Server already started on port " + server.getLocalPort());
        }
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        log.println("Server started on port " + port);
        final ServerSocket s = server;
        Thread t = new Thread("DB2jServer-" + port) {
            public void run() {
                while (!s.isClosed()) {
                    try {
                        s.accept().close();
                    } catch (IOException e) {
                        // closed by shutdown
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    /** @throws Exception when no server accepts connections at host:port. */
    public void testConnection(String host, int port) throws Exception {
        new Socket(host, port).close();
    }

    public synchronized void shutdown(String host, int port) throws Exception {
        if (server == null || server.getLocalPort() != port) {
            throw new IllegalStateException("No server started on port " + port);
        }
        server.close();
        server = null;
        log.println("Server shut down on port " + port);
    }
}
