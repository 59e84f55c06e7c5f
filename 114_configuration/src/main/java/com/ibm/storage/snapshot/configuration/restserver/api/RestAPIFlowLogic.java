/*
 * Exposes the snapshot configuration workflow over HTTP under /flowLogic. Each handler forwards
 * its request to one lazily created FlowLogic object and turns the outcome into a Response: 200
 * with any result as the entity, or 500 with the exception message as the body. The flowlogic and
 * path fields live on this resource, while the flavor is read from and written to
 * CurrentSPSFlavor. A client is expected to call /configFlow or /handleInstance first, since both
 * create FlowLogic, and handleInstance also sets the flavor and path that /handleProfile requires.
 * Most other handlers fill in missing members themselves and, when path is still null, derive it
 * from the profile location.
 */
package com.ibm.storage.snapshot.configuration.restserver.api;

import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.Daemon;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.DaemonHandlingException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.FlowLogicException;
import com.ibm.storage.snapshot.configuration.restserver.flowlogic.FlowLogic;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.CurrentSPSFlavor;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.InstanceType;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.OraFlavor;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;

import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * With a single instance serving every request, the flowlogic and path fields carry state from one
 * call to the next.
 */
@Singleton
@Path("/flowLogic")
public class RestAPIFlowLogic implements RestAPIFlowLogicInterface{
	private static final ExtLogger logger = ExtLogger.create(RestAPIFlowLogic.class);
	
	/**
	 * Instance directory. It is set from the handleInstance request body, or derived as the
	 * grandparent of the profile path. It stays null until one of these succeeds, and
	 * membersInitialized treats null as not ready.
	 */
	private java.nio.file.Path path = null;
	/**
	 * Created on first use by getConfigFlow, handleInstance, getRemoteSystems or
	 * initializeMembers. getFlavorFromProfile, checkSectionExists and getProfilePath answer 405
	 * instead while it is still null.
	 */
	private FlowLogic flowlogic = null;
	
	/**
	 * Creates FlowLogic if it is absent, so the endpoints that answer 405 without it start
	 * working, then returns the config flow as JSON. Any exception becomes a 500 carrying its
	 * message.
	 */
	@Override
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/configFlow")
	public Response getConfigFlow()  {
		logger.entry();
		FlowLogic.ConfigFlow configFlow = null;
		
		if (flowlogic == null)
			flowlogic = new FlowLogic();
		try {
			configFlow = flowlogic.getConfigFlow();
		} catch (Exception e) {
			logger.trace("Caught exception: " + e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage()).build();
		}
		
		logger.trace("configFlow: " + configFlow);
		logger.exit();
		return Response.status(Response.Status.OK)
				.entity(configFlow).build();

	}
	
	/**
	 * Reads the flavor recorded in the profile. It needs FlowLogic to exist first, otherwise it
	 * answers 405, and FlowLogicException or IOException give 500. On success it also seeds shared
	 * state and returns the flavor, which may be null, with 200.
	 */
	@Override
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/flavorFromProfile")
	public Response getFlavorFromProfile() {
		logger.entry();
		RestAPIInstanceHandlingInterface.SPSFlavor flavor = null;

		if (flowlogic == null) {
			return Response.status(Response.Status.METHOD_NOT_ALLOWED)
					.entity("call /configFlow before").build();
		}

		try {
			flavor = flowlogic.getFlavorFromProfile();
		} catch (FlowLogicException | IOException e) {
			logger.error(e);
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage()).build();
		}

		logger.exit();

		// The profile's flavor is stored only when none is set yet, so a flavor chosen through
		// handleInstance is not replaced. A null result leaves CurrentSPSFlavor untouched.
		if (CurrentSPSFlavor.getSpsFlavor() == null && flavor != null) {
			CurrentSPSFlavor.setSpsFlavor(flavor);
		}

		if (path == null) {
			try {	
				// Two getParent calls take the grandparent, e.g. /opt/inst/cfg/profile gives
				// /opt/inst. If the profile path cannot be obtained, path stays null and the
				// response is still 200.
				path = flowlogic.getProfilePath().getParent().getParent();
			} catch (com.ibm.storage.snapshot.configuration.restserver.exceptions.FlowLogicException e) {
				// if profile is null (therefore getProfilePath fails)
			}
		}

		return Response.status(Response.Status.OK).entity(flavor).build();
	}
	
	
	/**
	 * Declared only here, not in RestAPIFlowLogicInterface. It answers 200 with true or false for
	 * whether the named section exists, 405 before FlowLogic exists and 500 on IOException. The
	 * finally block logs exit on every return path.
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/checksectionexists/{SECTION}")
	public Response checkSectionExists(@PathParam("SECTION") String section) {
		logger.entry();
		try {
			if (flowlogic == null)
				return Response.status(Response.Status.METHOD_NOT_ALLOWED)
					.entity("call /configFlow before").build();
			try {
				boolean sectionExists = false;
				sectionExists = flowlogic.checkSectionExists(section);
				return Response.status(Response.Status.OK)
					.entity(sectionExists).build();
				
			} catch (IOException e) {
				logger.error(e);
				return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage()).build();
			}
		} finally {
			logger.exit();
		}
	}

	
	/**
	 * Returns the profile path as JSON. It needs FlowLogic to exist, otherwise it answers 405, and
	 * a FlowLogicException gives 500.
	 */
	@Override
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/profilePath")
	public Response getProfilePath() {
		logger.entry();
		if (flowlogic == null)
			return Response.status(Response.Status.METHOD_NOT_ALLOWED)
					.entity("call /configFlow or handle instance before").build();
		
		// This local shadows the field, so this endpoint never stores the instance path.
		java.nio.file.Path path = null;
		
		try {
			path = flowlogic.getProfilePath();
		} catch (com.ibm.storage.snapshot.configuration.restserver.exceptions.FlowLogicException e) {
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage()).build();
		}
		
		logger.exit();
		return Response.status(Response.Status.OK)
				.entity(path).build();

	}
	
	/**
	 * Overwrites the shared flavor from the {FLAVOR} segment and stores the plain-text body as
	 * path, both before FlowLogic is called. Both therefore stay set even when handleInstance
	 * fails with 500. This call is what handleProfile depends on.
	 */
	@Override
	@PUT
	@Consumes(MediaType.TEXT_PLAIN)
	@Path("/handleInstance/{FLAVOR}")
	public Response handleInstance(@PathParam("FLAVOR") String flavorString, String instancePath) {
		logger.entry();
		if (flowlogic == null) {
			flowlogic = new FlowLogic();
		}
		CurrentSPSFlavor.setSpsFlavor(RestAPIInstanceHandling.getFlavorFromString(flavorString));
		
		// Paths.get sits outside the try, so a malformed path throws InvalidPathException to the
		// JAX-RS runtime rather than producing this method's 500 body.
		path = Paths.get(instancePath);
		
		try {
			flowlogic.handleInstance(CurrentSPSFlavor.getSpsFlavor(), path);
		} catch (Exception e) {
			logger.trace("Caught exception: " + e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage()).build();
		}
		
		logger.exit();
		return Response.status(Response.Status.OK).build();
	}

	/**
	 * Unlike the later handlers, this one does not initialize anything itself. It answers 409
	 * unless FlowLogic, its instance type, the shared flavor and path are all set.
	 */
	@Override
	@PUT
	@Path("/handleProfile")
	@Consumes(MediaType.TEXT_PLAIN)
	public Response handleProfile() {
		logger.entry();
		if (!membersInitialized()) {
			return Response.status(Response.Status.CONFLICT)
					.entity("Seems handleInstance has not been executed before calling this function, which is an invalid workflow")
					.build();
		}
		try {
			flowlogic.handleProfile(path, CurrentSPSFlavor.getSpsFlavor());
		} catch (Exception e) {
			logger.trace("Caught exception: " + e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage()).build();
		}

		logger.exit();
		return Response.status(Response.Status.OK).build();
	}

	/**
	 * The JSON boolean body decides whether the offload daemon is started as well. Missing members
	 * are filled in first, then path if it is still null.
	 */
	@Override
	@PUT
	@Path("/startInstance")
	@Consumes("application/json")
	public Response startInstance(boolean startOffloadDaemon) {
		logger.entry();
		// initializeMembers never sets path, so membersInitialized can stay false afterwards, and
		// the block below covers that gap.
		if (!membersInitialized())
			initializeMembers();
		
		if (path == null) {
			try {
				// If no profile path is available, path stays null and is passed on as null to
				// startInstance.
				path = flowlogic.getProfilePath().getParent().getParent();
			} catch (com.ibm.storage.snapshot.configuration.restserver.exceptions.FlowLogicException e) {
				logger.trace(e.getMessage());
			}
		}
		
		try {
			flowlogic.startInstance(path,startOffloadDaemon);
		} catch (Exception e) {
			String msgToForward = e.getMessage();
			// Matching on the exact class means a subclass of DaemonHandlingException keeps its
			// raw message. For the exact class the message is wrapped, e.g. "a, b" becomes "Could
			// not start the following daemons: a, b. Review the SPSConfigServer log file for more
			// information."
			if (e.getClass().equals(DaemonHandlingException.class))
				msgToForward = "Could not start the following daemons: "
						+ msgToForward
						+ ". Review the SPSConfigServer log file for more information.";
			logger.trace("Caught exception: " + msgToForward);
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(msgToForward).build();
		}

		logger.exit();
		return Response.status(Response.Status.OK).build();
	}

	/**
	 * Same setup and error wrapping as startInstance, but it stops the local instance's daemons.
	 */
	@Override
	@PUT
	@Path("/stopInstance")
	@Consumes(MediaType.TEXT_PLAIN)
	public Response stopInstance() {
		logger.entry();
		if (!membersInitialized())
			initializeMembers();
		
		if (path == null) {
			try {
				path = flowlogic.getProfilePath().getParent().getParent();
			} catch (com.ibm.storage.snapshot.configuration.restserver.exceptions.FlowLogicException e) {
				logger.trace(e.getMessage());
			}
		}

		try {
			flowlogic.stopInstance(path);
		} catch (Exception e) {
			String msgToForward = e.getMessage();
			if (e.getClass().equals(DaemonHandlingException.class))
				msgToForward = "Could not stop the following daemons: "
						+ msgToForward
						+ ". Review the SPSConfigServer log file for more information.";
			logger.trace("Caught exception: " + msgToForward);
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(msgToForward).build();
		}

		logger.exit();
		return Response.status(Response.Status.OK).build();
	}

	/**
	 * The includeOffloadDaemon query parameter defaults to true when absent. The daemon state is
	 * returned as JSON after the same member and path setup as startInstance.
	 */
	@Override
	@GET
	@Path("/getInstanceState")
	@Produces("application/json")
	public Response getInstanceState(@DefaultValue("true") @QueryParam("includeOffloadDaemon") boolean includeOffloadDaemon) {
		logger.entry();
		logger.trace("includeOffloadDaemon=" + includeOffloadDaemon);
		if (!membersInitialized())
			initializeMembers();
		
		if (path == null) {
			try {
				path = flowlogic.getProfilePath().getParent().getParent();
			} catch (com.ibm.storage.snapshot.configuration.restserver.exceptions.FlowLogicException e) {
				logger.trace(e.getMessage());
			}
		}
		
		// UNDEF is sent only if getInstanceState itself returns it, because every failure returns
		// 500 before this point.
		Daemon.DaemonState instanceState = Daemon.DaemonState.UNDEF;
		
		try {
			instanceState = flowlogic.getInstanceState(path,includeOffloadDaemon);
		} catch (Exception e) {
			String msgToForward = e.getMessage();
			if (e.getClass().equals(DaemonHandlingException.class))
				msgToForward = "Could not get state of the following daemons: "
						+ msgToForward
						+ ". Review the SPSConfigServer log file for more information.";
			logger.trace("Caught exception: " + msgToForward);
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(msgToForward).build();
		}
		logger.trace(instanceState);
		logger.exit();
		return Response.status(Response.Status.OK).entity(instanceState).build();
	}
	
	/**
	 * Needs no path. It initializes members so that an instance type exists, then returns the
	 * daemon type, and errors give a 500 without the daemon-list wrapping.
	 */
	@Override
	@GET
	@Path("/getDaemonType")
	@Produces("application/json")
	public Response getDaemonType() {
		logger.entry();
		if (!membersInitialized())
			initializeMembers();
		
		Daemon.DaemonType daemonType = null;
		
		try {
			daemonType = flowlogic.getDaemonType();
		} catch (Exception e) {
			String msgToForward = e.getMessage();
			logger.trace("Caught exception: " + msgToForward);
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(msgToForward).build();
		}
		logger.trace(daemonType);
		logger.exit();
		return Response.status(Response.Status.OK).entity(daemonType).build();
	}
	
	@Override
	@PUT
	@Path("/installNewBackupSystem/{HOSTNAME}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	public Response installNewBackupSystem(@PathParam("HOSTNAME") String hostName, RemoteSystemPropertiesContainer props) {
		
		logger.entry();

		// Nesting the path fallback inside this branch is enough, because membersInitialized is
		// true only when path is already non-null.
		if (!membersInitialized()) {
			initializeMembers();
			if (path == null) {
				try {
					path = flowlogic.getProfilePath().getParent().getParent();
				} catch (com.ibm.storage.snapshot.configuration.restserver.exceptions.FlowLogicException e) {
					logger.trace(e.getMessage());
				}
			}
		}
		
		try {
			// Installs on the named host using the stored path and shared flavor together with the
			// password, device class and user ID from the JSON body.
			flowlogic.installNewBackupSystem(hostName, props.getPassword(),path, CurrentSPSFlavor.getSpsFlavor(), props.getDeviceClass(), props.getUserID());
		} catch (Exception e) {
			logger.trace("Caught exception: " + e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage()).build();
		}
		
		logger.exit();
		return Response.status(Response.Status.OK).build();
	}
	
	/**
	 * Same setup as installNewBackupSystem, but it calls installNewCloneSystem with the stored
	 * path and shared flavor.
	 */
	@Override
	@PUT
	@Path("/installNewCloneSystem/{HOSTNAME}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	public Response installNewCloneSystem(@PathParam("HOSTNAME") String hostName, RemoteSystemPropertiesContainer props) {
		
		logger.entry();

		if (!membersInitialized())
			initializeMembers();
		
		if (path == null) {
			try {
				path = flowlogic.getProfilePath().getParent().getParent();
			} catch (com.ibm.storage.snapshot.configuration.restserver.exceptions.FlowLogicException e) {
				logger.trace(e.getMessage());
			}
		}
		
		try {
			flowlogic.installNewCloneSystem(hostName, props.getPassword(), path, CurrentSPSFlavor.getSpsFlavor(), props.getDeviceClass(), props.getUserID());
		} catch (Exception e) {
			logger.trace("Caught exception: " + e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage()).build();
		}
		
		logger.exit();
		return Response.status(Response.Status.OK).build();
	}
	
	@Override
	@PUT
	@Path("/updateBackupSystem/{HOSTNAME}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	public Response updateBackupSystem(@PathParam("HOSTNAME") String hostName, RemoteSystemPropertiesContainer props) {
		logger.entry();

		if (!membersInitialized())
			initializeMembers();
		
		try {
			// The instance path comes from the request body, not the stored field, and the field
			// is never filled here. Paths.get is inside the try, so a malformed path gives a 500.
			flowlogic.updateBackupSystem(hostName, props.getPassword(), Paths.get(props.getInstancePath()), CurrentSPSFlavor.getSpsFlavor(), props.getDeviceClass(), props.getUserID());
		} catch (Exception e) {
			logger.trace("Caught exception: " + e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage()).build();
		}
		
		logger.exit();
		return Response.status(Response.Status.OK).build();
	}
	
	@Override
	@PUT
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/stopBackupSystem/{HOSTNAME}")
	public Response stopBackupSystem(@PathParam("HOSTNAME") String hostName, RemoteSystemPropertiesContainer props) {
		logger.entry();

		if (!membersInitialized())
			initializeMembers();

		try {
			// Passes the host, password, body instance path and user ID, but no flavor or device
			// class.
			flowlogic.stopRemoteServices(hostName, props.getPassword(),
					Paths.get(props.getInstancePath()), props.getUserID());
		} catch (Exception e) {
			logger.trace("Caught exception: " + e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage()).build();
		}

		logger.exit();
		return Response.status(Response.Status.OK).build();
	}
	
	@Override
	@PUT
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/startBackupSystem/{HOSTNAME}")
	public Response startBackupSystem(@PathParam("HOSTNAME") String hostName, RemoteSystemPropertiesContainer props) {
		logger.entry();

		if (!membersInitialized())
			initializeMembers();

		try {
			// Unlike stopRemoteServices, it also passes the device class from the body.
			flowlogic.startRemoteServices(hostName, props.getPassword(),
					Paths.get(props.getInstancePath()), props.getDeviceClass(), props.getUserID());
		} catch (Exception e) {
			logger.trace("Caught exception: " + e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage()).build();
		}

		logger.exit();
		return Response.status(Response.Status.OK).build();
	}
	
	@Override
	@PUT
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/deleteRemoteSystem/{HOSTNAME}")
	public Response deleteRemoteSystem(@PathParam("HOSTNAME") String hostName, RemoteSystemPropertiesContainer props) {
		logger.entry();

		if (!membersInitialized())
			initializeMembers();

		try {
			// Both paths and the system type come from the body, and each Paths.get failure is
			// caught and answered with 500.
			flowlogic.deleteRemoteSystem(hostName, props.getPassword(),
					Paths.get(props.getInstancePath()), Paths.get(props.getProfilePath()), props.getType(), props.getUserID());
		} catch (Exception e) {
			logger.trace("Caught exception: " + e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage()).build();
		}

		logger.exit();
		return Response.status(Response.Status.OK).build();
	}
	
	@Override
	@PUT
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/setupSSHKeys/{HOSTNAME}")
	public Response setupSSHKeys(@PathParam("HOSTNAME") String hostName, RemoteSystemPropertiesContainer props) {
		logger.entry();

		if (!membersInitialized())
			initializeMembers();
		
		try {
			// Only credentials and the passphrase are used. Path and flavor play no part, yet
			// members are still initialized.
			flowlogic.setupSSHKeys(hostName, props.getUserID(), props.getPassword(), props.getPassPhrase());
		} catch (Exception e) {
			logger.trace("Caught exception: " + e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage()).build();
		}

		logger.exit();
		return Response.status(Response.Status.OK).build();
	}
	
	/**
	 * Creates FlowLogic like /configFlow does, then returns the list of remote systems as JSON.
	 */
	@Override
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/getRemoteSystems")
	public Response getRemoteSystems()  {
		logger.entry();
		
		List<RemoteSystemPropertiesContainer> remoteSystems = null;
		
		if (flowlogic == null)
			flowlogic = new FlowLogic();
		
		try {
			remoteSystems = flowlogic.getRemoteSystems();
		} catch (Exception e) {
			logger.trace("Caught exception: " + e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
					.entity(e.getMessage()).build();
		}
		
		logger.exit();
		return Response.status(Response.Status.OK)
				.entity(remoteSystems).build();

	}
	
	/**
	 * Ensures FlowLogic exists and has an instance type, derived from the shared flavor through
	 * InstanceType.getInstanceType. It never touches path or CurrentSPSFlavor.
	 */
	private void initializeMembers() {
		logger.entry();
		
		if (flowlogic == null)
			flowlogic = new FlowLogic();
		
		// An instance type that is already set is kept, and only a missing one is filled.
		if (flowlogic.getInstanceType() == null)
			flowlogic.setInstanceType(InstanceType.getInstanceType(CurrentSPSFlavor.getSpsFlavor()));
		
		// fall back to the Oracle flavor if none could be derived
		if (flowlogic.getInstanceType() == null) {
			flowlogic.setInstanceType(new OraFlavor());
		}
		
		logger.exit();
	}
	
	/**
	 * The handleProfile gate and the other handlers' initialization trigger. It returns true only
	 * when FlowLogic, its instance type, the shared flavor and path are all non-null.
	 */
	private boolean membersInitialized() {
		if (flowlogic == null || flowlogic.getInstanceType() == null
			|| CurrentSPSFlavor.getSpsFlavor() == null || path == null)
			return false;
		else
			return true;
	}

}
