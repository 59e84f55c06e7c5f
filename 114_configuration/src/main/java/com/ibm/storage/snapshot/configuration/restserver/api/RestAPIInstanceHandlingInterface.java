package com.ibm.storage.snapshot.configuration.restserver.api;

import com.ibm.storage.snapshot.configuration.restserver.host.Host;

import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

public interface RestAPIInstanceHandlingInterface {

	public enum SPSFlavor {
		CAAFLAVOR, CAAGPFSFLAVOR, DB2FLAVOR, ORAFLAVOR, ORASAPFLAVOR
	};
	
	
	@GET
	@Path("/{SID}/deployFilesToInstance")
	@Produces(MediaType.TEXT_PLAIN)
	public Response deployFilesToInstance(
			@PathParam("SID") String SID,
			@QueryParam("instancepath") String instancePath,
			@QueryParam("flavor") String flavorString);


	@GET
	@Path("/{SID}/deleteInstance")
	@Produces(MediaType.TEXT_PLAIN)
	public Response deleteInstance(
			@PathParam("SID") String SID,
			@QueryParam("instancepath") String instancePath,
			@QueryParam("acsdirpath") String acsDirPath,
			@QueryParam("flavor") String flavorString);
	
	/**
	 * Installs the Storage Snapshot commandline base packacage to given instance directory
	 * @param SID - the SID of the instance
	 * @param instanceProps - the container data structure eg containing instance path
	 * @return HTTP REST response
	 */
	@POST
	@Path("/{SID}/installGsKit")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	public Response installGsKit( @PathParam("SID") String SID, InstancePropertiesContainer instanceProps);

	/**
	 * Uninstalls the Storage Snapshot commandline base packacage of the given instance
	 * @param SID - the SID of the instance
	 * @param instanceProps - the container data structure eg containing instance path
	 * @return HTTP REST response
	 */
	@POST
	@Path("/{SID}/uninstallGsKit")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	public Response uninstallGsKit( @PathParam("SID") String SID, InstancePropertiesContainer instanceProps);

	/**
	 * Setup the Storage Snapshot commandline base packacage to given instance directory
	 * @param SID - the SID of the instance
	 * @param instanceProps - the container data structure eg containing instance path
	 * @return HTTP REST response
	 */
	@POST
	@Path("/{SID}/setupGsKit")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	public Response setupGsKit( @PathParam("SID") String SID, InstancePropertiesContainer instanceProps);

	/**
	 * Setup the Storage Snapshot commandline base packacage in the local instance home directory
	 * @param instanceFlavourString - the instance flavor string
	 * @return HTTP REST response
	 */
	@POST
	@Path("/setupGsKit/local")
	@Consumes(MediaType.TEXT_PLAIN)
	@Produces(MediaType.TEXT_PLAIN)
	public Response setupGsKitLocal( String instanceFlavourString);

	/**
	 * Setup the Storage Snapshot commandline base package to given remote Linux or AIX instance directory
	 * @param SID - the SID of the instance
	 * @param RemoteHost - Hostname of the configuration target host
	 * @param instanceProps - the container data structure eg containing instance path
	 * @return HTTP REST response
	 */
	@POST
	@Path("/{SID}/setupGsKit/{RemoteHost}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	public Response setupGsKitRemote( @PathParam("SID") String SID, @PathParam("RemoteHost") String RemoteHost, InstancePropertiesContainer instanceProps);
	

	Response getCurrentInstace();

	SPSFlavor getFlavor(String user);

	@GET
	@Path("/getInstanceList/{FLAVOR}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response getInstanceList(@PathParam("FLAVOR") String flavorString);

	@POST
	@Path("/migrate")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response migrate(InstanceMigrationContainer instance);



	@POST
	@Path("/convert")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	Response convert(@QueryParam("isRealRun") String isRealRun);
	
	
	List<String> getDeployedInstanceToList();

	void setHost(Host host);
	
	
	@GET
	@Path("/flavors")
	@Produces(MediaType.TEXT_PLAIN)
	Map<String,String> getAllFlavors();
}
