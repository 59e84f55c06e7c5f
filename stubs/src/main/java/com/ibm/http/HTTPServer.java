/*
 * Stand-in for the CIM object manager core's HTTP listener: accepts CIM operation requests on the
 * loopback address at the configured port (GlobalParms port), each connection served by a
 * TransactionThread. StandardServer listens in plain HTTP, SecurityServer in HTTPS (key store from
 * the javax.net.ssl.keyStore system properties). The listener thread keeps the process running.
 */
package com.ibm.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import javax.net.ServerSocketFactory;
import javax.net.ssl.SSLServerSocketFactory;

public class HTTPServer {

    public void StandardServer() {
        listen(ServerSocketFactory.getDefault(), "HTTP");
    }

    public void SecurityServer() {
        listen(SSLServerSocketFactory.getDefault(), "HTTPS");
    }

    private void listen(ServerSocketFactory factory, String protocol) {
        int port = Integer.parseInt(TransactionThread.globalParms.port.trim());
        final ServerSocket socket;
        try {
            socket = factory.createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            TransactionThread.log.writeLog("PORT_IN_USE", e.getMessage(), "S", new Object[] {String.valueOf(port)});
            return;
        }
        TransactionThread.log.writeLog(protocol.equals("HTTPS") ? "HTTPS_STARTUP" : "HTTP_STARTUP", null, "I",
                new Object[] {String.valueOf(socket.getLocalPort())});
        TransactionThread.log.writeLogI("WAITING", null);
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket s = socket.accept();
                    new TransactionThread(s).start();
                } catch (IOException e) {
                    TransactionThread.log.exception(e);
                    return;
                }
            }
        }, "HTTPServer-" + port);
        t.start();
    }
}
