/*
 * Starts an embedded Jetty server that passes every request path to one Spring DispatcherServlet
 * built around ServiceConfiguration. main works out the port from a system property or the bundled
 * settings file, starts the server, prints its URI and then blocks until it stops.
 */
package com.ibm.storage.protectplus;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Serves the services' Spring web application context in embedded Jetty on 127.0.0.1, at the port
 * of the server.port setting. The context is created as the server starts, so start-up work such
 * as the incomplete-collection cleaner runs before the first request.
 */
public class ServiceLauncher {

    private static final String SETTINGS = "com/ibm/storage/protectplus/service.properties";

    public static Server start(int port) throws Exception {
        AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
        context.register(ServiceConfiguration.class);

        ServletHolder dispatcher = new ServletHolder("dispatcher", new DispatcherServlet(context));
        // A positive init order makes Jetty initialise the dispatcher, and so refresh the Spring
        // context, inside server.start() rather than on the first request.
        dispatcher.setInitOrder(1);
        ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.SESSIONS);
        handler.addServlet(dispatcher, "/*");

        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        // Binding to the loopback address means only connections from the same host reach the
        // services.
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);
        server.setHandler(handler);
        // If the port cannot be bound, start throws and the exception propagates out of start and
        // main.
        server.start();
        return server;
    }

    private static int port() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = ServiceLauncher.class.getClassLoader().getResourceAsStream(SETTINGS)) {
            settings.load(in);
        }
        // The system property wins over the file, e.g. -Dserver.port=9090 gives 9090 whatever the
        // file says; if neither holds a number, parseInt throws NumberFormatException.
        return Integer.parseInt(System.getProperty("server.port", settings.getProperty("server.port")));
    }

    public static void main(String[] args) throws Exception {
        Server server = start(port());
        System.out.println("Serving on " + server.getURI());
        // join blocks the main thread until the server stops, which keeps the process alive.
        server.join();
    }
}
