/*
 * Declares the /flowLogic endpoint contract: HTTP method, relative path, media types and parameter
 * bindings, which RestAPIFlowLogic repeats and implements. Path segments bind {FLAVOR} and
 * {HOSTNAME}, and an unannotated parameter receives the request entity.
 */
package com.ibm.storage.snapshot.configuration.restserver.api;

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

public interface RestAPIFlowLogicInterface {
	/**
	 * The plain-text body is the instance directory, and {FLAVOR} names the flavor to use.
	 */
	@PUT
	@Consumes(MediaType.TEXT_PLAIN)
	@Path("/handleInstance/{FLAVOR}")
	public Response handleInstance(@PathParam("FLAVOR") String flavorString, String instancePath);
	
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/configFlow")
	public Response getConfigFlow();
	
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/profilePath")
	public Response getProfilePath();
	
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/flavorFromProfile")
	public Response getFlavorFromProfile();
	
	/**
	 * The request has no body, because the stored instance path and flavor are used.
	 */
	@PUT
	@Path("/handleProfile")
	@Consumes(MediaType.TEXT_PLAIN)
	public Response handleProfile();

	/**
	 * The body is a bare JSON boolean that chooses whether the offload daemon is also started.
	 */
	@PUT
	@Path("/startInstance")
	@Consumes("application/json")
	public Response startInstance(boolean startOffloadDaemon);

	@PUT
	@Path("/stopInstance")
	@Consumes(MediaType.TEXT_PLAIN)
	public Response stopInstance();
	
	/**
	 * The target host comes from the URL, while credentials, device class and paths arrive as a
	 * JSON RemoteSystemPropertiesContainer.
	 */
	@PUT
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/installNewBackupSystem/{HOSTNAME}")
	public Response installNewBackupSystem(@PathParam("HOSTNAME") String hostName, RemoteSystemPropertiesContainer props);
	
	@PUT
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/installNewCloneSystem/{HOSTNAME}")
	public Response installNewCloneSystem(@PathParam("HOSTNAME") String hostName, RemoteSystemPropertiesContainer props);
	
	@PUT
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/updateBackupSystem/{HOSTNAME}")
	public Response updateBackupSystem(@PathParam("HOSTNAME") String hostName, RemoteSystemPropertiesContainer props);
	
	@PUT
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/stopBackupSystem/{HOSTNAME}")
	public Response stopBackupSystem(@PathParam("HOSTNAME") String hostName, RemoteSystemPropertiesContainer props);
	
	@PUT
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/startBackupSystem/{HOSTNAME}")
	public Response startBackupSystem(@PathParam("HOSTNAME") String hostName, RemoteSystemPropertiesContainer props);
	
	@PUT
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/deleteRemoteSystem/{HOSTNAME}")
	public Response deleteRemoteSystem(@PathParam("HOSTNAME") String hostName, RemoteSystemPropertiesContainer props);
	
	@PUT
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	@Path("/setupSSHKeys/{HOSTNAME}")
	public Response setupSSHKeys(@PathParam("HOSTNAME") String hostName, RemoteSystemPropertiesContainer props);
	
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/getRemoteSystems")
	public Response getRemoteSystems();
	
	/**
	 * An absent includeOffloadDaemon query parameter binds as true.
	 */
	@GET
	@Path("/getInstanceState")
	@Produces("application/json")
	public Response getInstanceState(@DefaultValue("true") @QueryParam("includeOffloadDaemon") boolean includeOffloadDaemon);
	
	@GET
	@Path("/getDaemonType")
	@Produces("application/json")
	public Response getDaemonType();

}
