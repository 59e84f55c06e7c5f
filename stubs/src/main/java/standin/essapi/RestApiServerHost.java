/*
 * Stand-in for the application server that hosts the REST API web application: an embedded Jetty
 * on loopback that deploys the web application directory given (its WEB-INF/web.xml starts
 * NIWAInitServlet and serves the resources under /api/), with JSP pages compiled as the server
 * would (the GUI back end's login page).
 *
 * Start: java -cp ... standin.essapi.RestApiServerHost <port> <webappDir>
 */
package standin.essapi;

import java.io.File;
import java.net.InetSocketAddress;

import javax.xml.XMLConstants;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.webapp.WebAppContext;

public class RestApiServerHost {

    /** Starts the server; port 0 takes a free port (see getURI of the returned server). */
    public static Server start(int port, String webappDir) throws Exception {
        // The request schema is checked with the JDK's XML Schema validator, which knows the
        // access properties that the loader sets (the xercesImpl on the class path does not).
        System.setProperty("javax.xml.validation.SchemaFactory:" + XMLConstants.W3C_XML_SCHEMA_NS_URI,
                "com.sun.org.apache.xerces.internal.jaxp.validation.XMLSchemaFactory");
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        WebAppContext context = new WebAppContext();
        context.setContextPath("/");
        context.setResourceBase(new File(webappDir).getAbsolutePath());
        context.setDescriptor(new File(webappDir, "WEB-INF/web.xml").getAbsolutePath());
        context.setParentLoaderPriority(true);
        context.setThrowUnavailableOnStartupException(true);
        context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        context.addBean(new ServletContextHandler.Initializer(context, new JettyJasperInitializer()), true);
        server.setHandler(context);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("Usage: RestApiServerHost <port> <webappDir>");
            System.exit(1);
        }
        Server server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("REST API on " + server.getURI());
        server.join();
    }
}
