/*
 * Exposes daemon install, start, stop, uninstall and state queries over REST under
 * /daemonhandling/{HOSTNAME}. Each handler resolves the host from the path, builds a
 * DaemonHandling for it, sets the SPS binary directory from the JSON body and only then runs the
 * operation, so the directory applies to that call. A DaemonHandlingException becomes a 500
 * response whose plain-text body is the exception message; success returns 200, with a body only
 * for the state query.
 */
package com.ibm.storage.snapshot.configuration.restserver.api;

import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.Daemon;
import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.DaemonHandling;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.DaemonHandlingException;
import com.ibm.storage.snapshot.configuration.restserver.host.Host;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Example: PUT /daemonhandling/node1/startDaemons reaches startDaemons with hostName "node1".
 */
@Path("/daemonhandling")
public class RestAPIDaemonHandling implements RestAPIDaemonHandlingInterface {

	private final static ExtLogger logger = ExtLogger.create(RestAPIDaemonHandling.class);


	/**
	 * Uses POST, unlike the other four handlers which use PUT; the body is parsed into a
	 * DaemonHandlingListParameterContainer.
	 */
	@Override
	@POST
	@Path("{HOSTNAME}/installDaemons")
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({MediaType.TEXT_PLAIN})
	public Response installDaemons(@PathParam("HOSTNAME") String hostName,
			DaemonHandlingListParameterContainer daemonContainer) {
		logger.entry();
		
		// A null daemonContainer would throw NullPointerException here, outside the try, so it is
		// not turned into the 500 response below.
		List<Daemon> daemons = daemonContainer.getDaemonList();
		String binaryPath = daemonContainer.getPathToSpsBins();
		Host host = Host.getHost(hostName);

		logger.trace(binaryPath);
		logger.trace(hostName);
		
		// Only DaemonHandlingException is caught; any other exception from creating the handler or
		// running the operation leaves this method to the REST runtime.
		try {
			DaemonHandling daemonHandling = DaemonHandling.createDaemonhandling(host);
			daemonHandling.setSpsBinDir(binaryPath);
			daemonHandling.installDaemons(daemons);
		} catch (DaemonHandlingException e) {
			logger.error("some error occurs: "+e.getMessage());
			// Exit is logged before the early return so entry and exit stay paired on the error
			// path.
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage())
					.build();
		}
		
		logger.exit();
		// No entity is set, so a successful call answers 200 with an empty body.
		return Response.status(Response.Status.OK)
				.build();
	}

	
	@Override
	@PUT
	@Path("{HOSTNAME}/startDaemons")
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({MediaType.TEXT_PLAIN})
	public Response startDaemons(@PathParam("HOSTNAME") String hostName,
			DaemonHandlingListParameterContainer daemonContainer) {
		logger.entry();
		
		List<Daemon> daemons = daemonContainer.getDaemonList();
		String binaryPath = daemonContainer.getPathToSpsBins();
		Host host = Host.getHost(hostName);

		// Only the binary path is traced here; install, stop and uninstall also trace the host
		// name.
		logger.trace(binaryPath);
		
		try {
			DaemonHandling daemonHandling = DaemonHandling.createDaemonhandling(host);
			daemonHandling.setSpsBinDir(binaryPath);
			daemonHandling.startDaemons(daemons);
		} catch (DaemonHandlingException e) {
			logger.error("some error occurs: "+e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage())
					.build();
		}
		
		logger.exit();
		return Response.status(Response.Status.OK)
				.build();
	}

	@Override
	@PUT
	@Path("{HOSTNAME}/stopDaemons")
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({MediaType.TEXT_PLAIN})
	public Response stopDaemons(@PathParam("HOSTNAME") String hostName,
			DaemonHandlingListParameterContainer daemonContainer) {
		logger.entry();
		
		List<Daemon> daemons = daemonContainer.getDaemonList();
		String binaryPath = daemonContainer.getPathToSpsBins();
		Host host = Host.getHost(hostName);

		logger.trace(binaryPath);
		logger.trace(hostName);
		
		try {
			DaemonHandling daemonHandling = DaemonHandling.createDaemonhandling(host);
			daemonHandling.setSpsBinDir(binaryPath);
			daemonHandling.stopDaemons(daemons);
		} catch (DaemonHandlingException e) {
			logger.error("some error occurs: "+e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage())
					.build();
		}
		
		logger.exit();
		return Response.status(Response.Status.OK)
				.build();
	}

	/**
	 * Follows the same steps as installDaemons but ends with uninstallDaemons.
	 */
	@Override
	@PUT
	@Path("{HOSTNAME}/uninstallDaemons")
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({MediaType.TEXT_PLAIN})
	public Response uninstallDaemons(@PathParam("HOSTNAME") String hostName,
			DaemonHandlingListParameterContainer daemonContainer) {
		logger.entry();
		
		List<Daemon> daemons = daemonContainer.getDaemonList();
		String binaryPath = daemonContainer.getPathToSpsBins();
		Host host = Host.getHost(hostName);

		logger.trace(binaryPath);
		logger.trace(hostName);
		
		try {
			DaemonHandling daemonHandling = DaemonHandling.createDaemonhandling(host);
			daemonHandling.setSpsBinDir(binaryPath);
			daemonHandling.uninstallDaemons(daemons);
		} catch (DaemonHandlingException e) {
			logger.error("some error occurs: "+e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage())
					.build();
		}
		
		logger.exit();
		return Response.status(Response.Status.OK)
		.build();
	}

	/**
	 * Takes a single-daemon container and, unlike the list handlers, resolves the host inside the
	 * try block.
	 */
	@Override
	@PUT
	@Path("{HOSTNAME}/getStateOfDaemon")
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces(MediaType.TEXT_PLAIN)
	public Response getStateOfDaemon(@PathParam("HOSTNAME") String hostName,
			DaemonHandlingSingelParameterContainer daemonContainer) {
		logger.entry();
		// Assigned only inside the try; the catch returns, so it is always set when the success
		// path reads it.
		Daemon.DaemonState retDaemonState;
		try {
			Host host = Host.getHost(hostName);
			DaemonHandling daemonHandling = DaemonHandling.createDaemonhandling(host);

			daemonHandling.setSpsBinDir(daemonContainer.getPathToSpsBins());
			retDaemonState = daemonHandling.getStateOfDaemon(daemonContainer.getDaemon());
		} catch (DaemonHandlingException e) {
			logger.error("some error occurs: "+e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage())
					.build();
		}
		
		logger.exit();
		// The daemon state's toString text is the plain-text body of the 200 response.
		return Response.status(Response.Status.OK)
				.entity(retDaemonState.toString())
				.build();
		
	}

}
