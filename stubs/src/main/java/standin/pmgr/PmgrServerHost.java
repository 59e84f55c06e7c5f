/*
 * Stand-in for the application server that hosts the performance manager's web application:
 * an embedded Jetty on loopback that deploys the web application directory given (its
 * WEB-INF/web.xml starts the StorWatch servlet), with the naming stand-in installed so the
 * performance manager can bind its service. Before that it creates the performance manager's
 * tables (StorWatch/Apps/Pmgr/schema/pmgr.sql of the web application) in the embedded database
 * that storwatch.properties names, when they are not there yet. Beside the performance manager it
 * deploys the PSEJB session bean (on the container stand-in) and its SOAP web module, the RPC
 * router at /perfservc1Web/servlet/rpcrouter (src/main/resources/soap/perfservc1Web/soap.xml).
 * JSP pages of the web application (the applications' templates) are compiled as the server would.
 * With javax.net.ssl.keyStore set it answers https.
 *
 * Start: java -cp ... standin.pmgr.PmgrServerHost <port> <webappDir>
 */
package standin.pmgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Properties;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.webapp.WebAppContext;

import com.ibm.ejs.container.EJSContainer;
import com.ibm.ejs.server.ApplicationServer;
import com.ibm.storage.storwatch.coreimpl.DatabaseImpl;
import com.ibm.websphere.naming.WsnInitialContextFactory;

public class PmgrServerHost {

    /** Starts the server; port 0 takes a free port (see getURI of the returned server). */
    public static Server start(int port, String webappDir) throws Exception {
        createSchema(webappDir);
        WsnInitialContextFactory.install();
        EJSContainer.getDefaultContainer().deployPackage("com.ibm.storage.storwatch.pmgr");
        Server server = new Server();
        server.addConnector(ApplicationServer.connector(server, port));
        WebAppContext context = new WebAppContext();
        context.setContextPath("/");
        context.setResourceBase(new File(webappDir).getAbsolutePath());
        context.setDescriptor(new File(webappDir, "WEB-INF/web.xml").getAbsolutePath());
        context.setParentLoaderPriority(true);
        context.setThrowUnavailableOnStartupException(true);
        context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        context.addBean(new ServletContextHandler.Initializer(context, new JettyJasperInitializer()), true);
        server.setHandler(new ContextHandlerCollection(context, ApplicationServer.soapRouter("perfservc1Web")));
        server.start();
        return server;
    }

    /** Runs the schema script in the database of core.dbAlias as core.dbUser unless PMCOLLECTOR exists. */
    public static void createSchema(String webappDir) throws Exception {
        Properties props = new Properties();
        InputStream in = new FileInputStream(new File(webappDir, "StorWatch/storwatch.properties"));
        try {
            props.load(in);
        } finally {
            in.close();
        }
        String user = props.getProperty("core.dbUser");
        Connection conn = DriverManager.getConnection("jdbc:derby:" + props.getProperty("core.dbAlias") + ";create=true",
                user, "");
        try {
            ResultSet rs = conn.getMetaData().getTables(null, user.toUpperCase(), "PMCOLLECTOR", null);
            boolean present = rs.next();
            rs.close();
            if (!present) {
                PrintWriter pw = new PrintWriter(System.err, true);
                if (!new DatabaseImpl(conn, Boolean.TRUE).executeScript("pmgr.sql", props, pw,
                        new File(webappDir, "StorWatch/Apps/Pmgr/schema").getPath())) {
                    throw new IllegalStateException("The performance manager tables could not be created");
                }
            }
            rs = conn.getMetaData().getTables(null, user.toUpperCase(), "CSWCS", null);
            present = rs.next();
            rs.close();
            if (!present && !new DatabaseImpl(conn, Boolean.TRUE).executeScript("core.sql", props,
                    new PrintWriter(System.err, true), new File(webappDir, "StorWatch/Apps/Core/schema").getPath())) {
                throw new IllegalStateException("The web framework's core tables could not be created");
            }
        } finally {
            conn.close();
        }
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
