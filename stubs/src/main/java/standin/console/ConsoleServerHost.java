/*
 * Stand-in for the application server that hosts the storage console web application: an
 * embedded Jetty on loopback that deploys the web application directory given under the context
 * path /console (the root_context of its WEB-INF/application.xml). Its WEB-INF/web.xml starts the
 * Console context listener and maps the Login, Console, Application, Download and TokenManager
 * servlets.
 *
 * Start: java -cp ... standin.console.ConsoleServerHost <port> <webappDir>
 */
package standin.console;

import java.io.File;
import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

public class ConsoleServerHost {

    public static final String CONTEXT_PATH = "/console";

    /** Starts the server; port 0 takes a free port (see getURI of the returned server). */
    public static Server start(int port, String webappDir) throws Exception {
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        WebAppContext context = new WebAppContext();
        context.setContextPath(CONTEXT_PATH);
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
            System.err.println("Usage: ConsoleServerHost <port> <webappDir>");
            System.exit(1);
        }
        Server server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Storage console on " + server.getURI() + " (log in at " + CONTEXT_PATH + "/Login)");
        server.join();
    }
}
