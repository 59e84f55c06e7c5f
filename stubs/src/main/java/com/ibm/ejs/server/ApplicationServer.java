/*
 * Stand-in for the application server process that hosts the co-server: it deploys the
 * generated EJB homes of the named packages in the container stand-in (naming, CMP on Derby),
 * then starts a web container (embedded Jetty on 127.0.0.1) whose context calls the named
 * servlet context listeners and loads the named servlets at startup (under /<simple class name>),
 * as the web module's deployment descriptor would; with -webapp that context is the web
 * application of that folder (its WEB-INF/web.xml, its JSP pages compiled as the server would; for the performance
 * manager's web application, with StorWatch/storwatch.properties, first its tables as PmgrServerHost creates them).
 * Beside it the SOAP web modules of the beans answer: /DMCoserverSoap, /LunAdvisorWebProject,
 * /ThresholdReportWebProject and /perfservc1Web, each an RPC
 * router (Apache SOAP, with HTTP sessions) at /servlet/rpcrouter whose services are deployed by
 * the module's soap.xml (src/main/resources/soap/<module>/), each service reaching its bean
 * through the bean's home in the naming service. With javax.net.ssl.keyStore set it answers https.
 * With -extension it first starts the named director extensions in its own process, as on the
 * director's machine, so that the beans reach the director's servers over the command bus, and
 * once the web container runs reads the director's console commands from standard input as
 * TWGServer does (e.g. "activate MDM|Discovery"). With -mdb it starts the named message-driven bean on
 * its destination (e.g. -mdb com.ibm.storage.mdm.dm.coserver.DMDeletionBean=jms/dmDeletionQueue). With
 * -pmgr it first creates the performance manager's tables as PmgrServerHost does, in the database that
 * the performance manager web application folder's StorWatch/storwatch.properties names.
 *
 * Start: java ... com.ibm.ejs.server.ApplicationServer [-port N] [-ejb <package>]... [-listener <class>]...
 *        [-servlet <class>]... [-webapp <folder>] [-extension <class>]... [-mdb <class>=<destination>]...
 *        [-pmgr <folder>]
 * It runs until the process is stopped (or, with -seconds N, for N seconds).
 */
package com.ibm.ejs.server;

import java.io.File;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import org.apache.soap.server.http.RPCRouterServlet;
import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.webapp.WebAppContext;

import com.ibm.ejs.container.EJSContainer;
import com.ibm.websphere.naming.WsnInitialContextFactory;
import com.syrerio.twg.engine.TWGExtension;
import com.syrerio.twg.engine.TWGServer;

import standin.pmgr.PmgrServerHost;

public class ApplicationServer {
    private final Server server;

    public ApplicationServer(int port, List<String> ejbPackages, List<String> listeners) throws Exception {
        this(port, ejbPackages, listeners, new ArrayList<String>());
    }

    public ApplicationServer(int port, List<String> ejbPackages, List<String> listeners, List<String> servlets)
            throws Exception {
        this(port, ejbPackages, listeners, servlets, null);
    }

    public ApplicationServer(int port, List<String> ejbPackages, List<String> listeners, List<String> servlets,
            String webapp) throws Exception {
        WsnInitialContextFactory.install();
        for (String pkg : ejbPackages) {
            List names = EJSContainer.getDefaultContainer().deployPackage(pkg);
            System.out.println("ApplicationServer: deployed " + names.size() + " beans of " + pkg);
        }
        server = new Server();
        server.addConnector(connector(server, port));
        ServletContextHandler context = new ServletContextHandler();
        if (webapp != null) {
            if (new File(webapp, "StorWatch/storwatch.properties").isFile())
                PmgrServerHost.createSchema(webapp);
            WebAppContext app = new WebAppContext();
            app.setResourceBase(webapp);
            app.setParentLoaderPriority(true);
            app.setThrowUnavailableOnStartupException(true);
            app.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
            app.addBean(new ServletContextHandler.Initializer(app, new JettyJasperInitializer()), true);
            context = app;
        }
        context.setContextPath("/");
        for (String l : listeners) {
            context.addEventListener((EventListener) Class.forName(l).getDeclaredConstructor().newInstance());
        }
        for (String sv : servlets) {
            ServletHolder holder = context.addServlet(sv, "/" + sv.substring(sv.lastIndexOf('.') + 1));
            holder.setInitOrder(1);
        }
        server.setHandler(new ContextHandlerCollection(context, soapRouter("DMCoserverSoap"),
                soapRouter("LunAdvisorWebProject"), soapRouter("ThresholdReportWebProject"), soapRouter("perfservc1Web")));
    }

    /**
     * The server's connector on 127.0.0.1: https with the key store that javax.net.ssl.keyStore
     * (and javax.net.ssl.keyStorePassword) name when that is set, else http.
     */
    public static ServerConnector connector(Server server, int port) {
        String keyStore = System.getProperty("javax.net.ssl.keyStore");
        ServerConnector connector;
        if (keyStore == null) {
            connector = new ServerConnector(server);
        } else {
            SslContextFactory.Server ssl = new SslContextFactory.Server();
            ssl.setKeyStorePath(keyStore);
            ssl.setKeyStorePassword(System.getProperty("javax.net.ssl.keyStorePassword"));
            connector = new ServerConnector(server, ssl);
        }
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        return connector;
    }

    /**
     * The SOAP web module of that name: its RPC router at /<module>/servlet/rpcrouter, deploying
     * the services of the module's soap.xml.
     */
    public static ServletContextHandler soapRouter(String module) {
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/" + module);
        context.setResourceBase(ApplicationServer.class.getResource("/soap/" + module).toExternalForm());
        context.addServlet(RPCRouterServlet.class, "/servlet/rpcrouter").setInitOrder(1);
        return context;
    }

    public void start() throws Exception {
        server.start();
        System.out.println("ApplicationServer: web container on " + server.getURI());
    }

    public int getPort() {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    public void stop() throws Exception {
        server.stop();
    }

    public static void main(String[] args) throws Exception {
        int port = 9080;
        long seconds = -1;
        List<String> ejb = new ArrayList<>();
        List<String> listeners = new ArrayList<>();
        List<String> servlets = new ArrayList<>();
        String webapp = null;
        List<String> extensions = new ArrayList<>();
        List<String> mdbs = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
            case "-port": port = Integer.parseInt(args[i + 1]); break;
            case "-seconds": seconds = Long.parseLong(args[i + 1]); break;
            case "-ejb": ejb.add(args[i + 1]); break;
            case "-listener": listeners.add(args[i + 1]); break;
            case "-servlet": servlets.add(args[i + 1]); break;
            case "-webapp": webapp = args[i + 1]; break;
            case "-extension": extensions.add(args[i + 1]); break;
            case "-mdb": mdbs.add(args[i + 1]); break;
            case "-pmgr": PmgrServerHost.createSchema(args[i + 1]); break;
            default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        for (String x : extensions) {
            TWGExtension.start(x);
            System.out.println("ApplicationServer: started " + x);
        }
        ApplicationServer s = new ApplicationServer(port, ejb, listeners, servlets, webapp);
        for (String m : mdbs)
            EJSContainer.getDefaultContainer().startMessageDriven(m.substring(0, m.indexOf('=')), m.substring(m.indexOf('=') + 1));
        s.start();
        if (!extensions.isEmpty())
            TWGServer.commands(System.in);
        if (seconds >= 0) {
            Thread.sleep(seconds * 1000);
            s.stop();
            System.exit(0);
        }
        s.server.join();
    }
}
