package com.ibm.storage.snapshot.configuration.restserver;

import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.ws.rs.ext.RuntimeDelegate;

public class SimpleHTTPserver
{
	private final static ExtLogger logger = ExtLogger.create(SimpleHTTPserver.class);
	private static HttpServer server;

	/**
	 * Starts the plain HTTP server on port 8000.
	 *
	 * @param args not used
	 * @throws Exception if the server cannot be created
	 */
	public static void main(String[] args) throws Exception
	{
		logger.entry();
		// create server bound to the loopback address
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8000), 0);
		logger.trace("connect application with server");
		HttpHandler handler = RuntimeDelegate.getInstance().createEndpoint(new RestHTTPserverApplication(), HttpHandler.class);
		//Create a context for given endpoint to start exposing REST.
		server.createContext("/", handler);
		
		logger.info("Start HTTPS server...");
		// start the server
		server.start();
		
		logger.exit();
	}

	
	// stops the server immediately
	public static void stopServer() {
		server.stop(0);
	}
}
