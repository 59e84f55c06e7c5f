/*
 * Stand-in for the application server that hosts the performance manager's web application:
 * an embedded Jetty on loopback that deploys the web application directory given (its
 * WEB-INF/web.xml starts the StorWatch servlet), with the naming stand-in installed so the
 * performance manager can bind its service.
 *
 * Start: java -cp ... standin.pmgr.PmgrServerHost <port> <webappDir>
 */
package standin.pmgr;

import java.io.File;
import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

import com.ibm.websphere.naming.WsnInitialContextFactory;

public class PmgrServerHost {

    /** Starts the server; port 0 takes a free port (see getURI of the returned server). */
    public static Server start(int port, String webappDir) throws Exception {
        WsnInitialContextFactory.install();
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        WebAppContext context = new WebAppContext();
        context.setContextPath("/");
        context.setResourceBase(new File(webappDir).getAbsolutePath());
        context.setDescriptor(new File(webappDir, "WEB-INF/web.xml").getAbsolutePath());
        context.setParentLoaderPriority(true);
        context.setThrowUnavailableOnStartupException(true);
        server.setHandler(context);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: PmgrServerHost <port> <webappDir>");
            System.exit(1);
        }
        Server server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Performance manager web application at " + server.getURI());
        server.join();
    }
}
