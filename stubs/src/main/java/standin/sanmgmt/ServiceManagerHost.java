/*
 * Stand-in for the application server that hosts the SAN manager's service manager servlet
 * (web application "ITSRM"): an embedded Jetty on loopback that runs
 * com.syrerio.sanmgmt.middleware.TSNMServiceManager at /ITSRM/ServiceManager, with the web
 * application's directory at <baseDir>/servlet/webapps/ITSRM.
 *
 * Start: java -cp ... standin.sanmgmt.ServiceManagerHost <port> <baseDir>
 */
package standin.sanmgmt;

import java.io.File;
import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

public class ServiceManagerHost {

    /** Starts the server; port 0 takes a free port (see getURI of the returned server). */
    public static Server start(int port, String baseDir) throws Exception {
        System.setProperty("tsnm.baseDir", baseDir);
        File webapp = new File(baseDir, "servlet" + File.separator + "webapps" + File.separator + "ITSRM");
        webapp.mkdirs();
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/ITSRM");
        context.setResourceBase(webapp.getPath());
        ServletHolder holder = new ServletHolder("ServiceManager", com.syrerio.sanmgmt.middleware.TSNMServiceManager.class);
        holder.setInitOrder(1);
        context.addServlet(holder, "/ServiceManager");
        server.setHandler(context);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: ServiceManagerHost <port> <baseDir>");
            System.exit(1);
        }
        Server server = start(Integer.parseInt(args[0]), new File(args[1]).getAbsolutePath());
        System.out.println("Service manager at http://127.0.0.1:" + args[0] + "/ITSRM/ServiceManager");
        server.join();
    }
}
