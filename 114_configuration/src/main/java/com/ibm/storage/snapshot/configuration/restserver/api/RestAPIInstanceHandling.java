/*
 * Serves the /instance REST resource, turning JSON and query input into calls on a flavor-specific
 * InstanceType for deploying, deleting, listing and migrating instances and for installing,
 * removing and setting up GSKit. Most handlers convert the flavor text to an SPSFlavor with
 * getFlavorFromString, obtain the matching InstanceType, run one operation and map any caught
 * exception to a 500 response carrying the exception message. The instanceType field is shared by
 * the deploy, delete and GSKit handlers, each of which assigns it before use. migrate and convert
 * merge profiles through WizardLibController into the central instance returned by
 * SPSInstance.getMigrationTargetInstance. On dry runs they work on a copy of that profile under
 * /tmp/acs; real runs also stop and restart daemons.
 */
package com.ibm.storage.snapshot.configuration.restserver.api;

import com.ibm.storage.configuration.GenericProfileAccess;
import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.Daemon;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.FileFromListNotFoundException;
import com.ibm.storage.snapshot.configuration.restserver.host.Host;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.InstanceType;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.SPSInstance;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.WizardLibController;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.junit.Ignore;

@Path("/instance")
public class RestAPIInstanceHandling implements RestAPIInstanceHandlingInterface {
	/**
	 * Static logger shared by all instances; each handler pairs entry() with exit() around its
	 * work.
	 */
	private static final ExtLogger logger
    	= ExtLogger.create(RestAPIInstanceHandling.class);
	/**
	 * Overwritten by deployFilesToInstance, deleteInstance and every GSKit handler before they
	 * call it, so each request works with the type it just assigned.
	 */
	private InstanceType instanceType;

	/**
	 * Compared case-insensitively with incoming flavor text in getFlavorFromString; each text
	 * equals the name of the SPSFlavor constant it selects.
	 */
	private static final String caaFlavor = "CAAFLAVOR";
	private static final String caaGPFSFlavor = "CAAGPFSFLAVOR";
	private static final String db2Flavor = "DB2FLAVOR";
	private static final String oraFlavor = "ORAFLAVOR";
	private static final String oraSapFlavor = "ORASAPFLAVOR";
	
	
	/**
	 * Delegates the flavor-to-type lookup to InstanceType.getInstanceType.
	 */
	public InstanceType getInstanceType(SPSFlavor flavor) {
		return InstanceType.getInstanceType(flavor);
	}

	/**
	 * Used by uninstallGsKit, setupGsKit and setupGsKitRemote. setHost is called only when the
	 * container's hostname is non-null and non-empty, otherwise the type keeps whatever host
	 * InstanceType.getInstanceType gave it. installGsKit uses the flavor-only overload, so a
	 * hostname in its body is not applied.
	 */
	private InstanceType getInstanceType(InstancePropertiesContainer instanceProps) {
		logger.entry();
		SPSFlavor flavor = getFlavorFromString(instanceProps.getFlavorString());
		InstanceType inst = getInstanceType(flavor);
		if( instanceProps.getHostname() != null && ! instanceProps.getHostname().isEmpty()) {
			Host host = Host.getHost(instanceProps.getHostname());
			inst.setHost(host);
		}
		logger.exit();
		return inst;
		
	}

	@Override
	@GET
	@Path("/current")
	@Produces({MediaType.APPLICATION_JSON})
	public Response getCurrentInstace() {
		logger.entry();
		InstanceMigrationContainer instance = null;
		
		try {
			instance = SPSInstance.getMigrationTargetInstance();
		} catch (CommandFailedException | URISyntaxException | IOException e) {
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
		} finally {
		logger.exit();
		}
		return Response.status(Response.Status.OK).entity(instance).build();
	}

	@Override
	@GET
	@Path("/{SID}/deployFilesToInstance")
	@Produces(MediaType.TEXT_PLAIN)
	public Response deployFilesToInstance(
			@PathParam("SID") String SID,
			@QueryParam("instancepath") String instancePath,
			@QueryParam("flavor") String flavorString) {
		logger.entry();
		try {
			// A missing flavor query parameter reaches equalsIgnoreCase as null and throws
			// NullPointerException, and a missing instancepath makes Paths.get throw. The final
			// catch turns both into a 500.
			SPSFlavor flavor = getFlavorFromString(flavorString);
			instanceType = getInstanceType(flavor);
			instanceType.deployFilesToInstance(flavor, Paths.get(instancePath), Paths.get(instancePath));
		} catch (FileFromListNotFoundException e) {
			logger.trace("FileFromListNotFoundException: " + e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
		} catch (IOException e) {
			logger.trace("IOException: " + e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
		} catch (Exception e) {
			logger.trace("Exception: " + e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
		}
		logger.exit();
		return Response.status(Response.Status.OK).build();
	}

	/**
	 * Matches the text against the five flavor constants ignoring case and returns null for
	 * anything else. For example, "oraSapFlavor" gives ORASAPFLAVOR, "UNDEF" from getAllFlavors
	 * gives null, and a null argument throws NullPointerException.
	 */
	public static SPSFlavor getFlavorFromString(String flavorString) {
		logger.entry();
		SPSFlavor ret;
		if (flavorString.equalsIgnoreCase(caaFlavor)) {
			ret = SPSFlavor.CAAFLAVOR;
		} else if (flavorString.equalsIgnoreCase(caaGPFSFlavor)) {
			ret = SPSFlavor.CAAGPFSFLAVOR;
		} else if (flavorString.equalsIgnoreCase(db2Flavor)) {
			ret = SPSFlavor.DB2FLAVOR;
		} else if (flavorString.equalsIgnoreCase(oraFlavor)) {
			ret = SPSFlavor.ORAFLAVOR;
		} else if (flavorString.equalsIgnoreCase(oraSapFlavor)) {
			ret = SPSFlavor.ORASAPFLAVOR;
		} else {
			ret = null;
		}
		if (ret != null) {
			logger.trace(ret);
		} else {
			logger.trace("ret = null");
		}
		logger.exit();
		return ret;
	}

	@Override
	public SPSFlavor getFlavor(String user) {
		return null;
	}

	@Override
	@Ignore
	@GET
	@Path("/getInstanceList/{FLAVOR}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response getInstanceList(@PathParam("FLAVOR") String flavorString) {
		logger.entry();
		logger.trace("flavorString="+flavorString);
		List<SPSInstance> instanceList = null;
		List<InstanceMigrationContainer> resultList = new ArrayList<InstanceMigrationContainer>();
		// Each SPSInstance of the flavor is converted with createMigrationData. An empty instance
		// list yields 200 with an empty JSON array, and any exception yields a 500 with the
		// message.
		try {
			SPSFlavor flavor = getFlavorFromString(flavorString);
			InstanceType flavorInstance = InstanceType.getInstanceType(flavor);
			instanceList = flavorInstance.getInstanceList();
			for (SPSInstance item: instanceList) {
				resultList.add(item.createMigrationData());
			}
			logger.trace(resultList.toString());
		} catch (Exception e) {
			String returnMsg = e.getMessage();
			logger.trace("Error: " + returnMsg + " " + e.getClass());
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(returnMsg).build();
		} finally {
			logger.exit();
		}
		return Response.status(Response.Status.OK).entity(resultList).build();
	}

	@Override
	public List<String> getDeployedInstanceToList() {
		return null;
	}

	@Override
	public void setHost(Host host) {
	}

	@Override
	@GET
	@Path("/{SID}/deleteInstance")
	@Produces(MediaType.TEXT_PLAIN)
	public Response deleteInstance( @PathParam("SID") String SID,
									@QueryParam("instancepath") String instancePath,
									@QueryParam("acsdirpath") String acsDirPath,
									@QueryParam("flavor") String flavorString) {
		logger.entry();
		try {
			SPSFlavor flavor = getFlavorFromString(flavorString);
			instanceType = getInstanceType(flavor);
			// The instance directory and the ACS directory are passed separately, so both query
			// parameters must be present or Paths.get throws and a 500 results.
			instanceType.deleteInstance(Paths.get(instancePath), Paths.get(acsDirPath));
		} catch (IOException e) {
			logger.trace("IOException: " + e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
		} catch (Exception e) {
			logger.trace("Exception: " + e.getMessage());
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
		}
		logger.exit();
		return Response.status(Response.Status.OK).build();
	}

	@Override
	@POST
	@Path("/{SID}/installGsKit")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	public Response installGsKit( @PathParam("SID") String SID, InstancePropertiesContainer instanceProps) {
		logger.entry();
		// Flavor parsing and type lookup run outside the try, and only CommandFailedException is
		// mapped to a 500. Other runtime exceptions leave the method to the JAX-RS runtime.
		SPSFlavor flavor = getFlavorFromString(instanceProps.getFlavorString());
		instanceType = getInstanceType(flavor);
		try {
			instanceType.installOrUpgradeGSKit(Paths.get(instanceProps.getInstancePath()));
		} catch (CommandFailedException e) {
			logger.trace("Exception: " + e.getMessage());
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
		}
		logger.exit();
		return Response.status(Response.Status.OK).build();
	}

	@Override
	@POST
	@Path("/{SID}/uninstallGsKit")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	public Response uninstallGsKit( @PathParam("SID") String SID, InstancePropertiesContainer instanceProps) {
		logger.entry();
		// Only the flavor and hostname from the body are used. The SID path parameter and instance
		// path play no part in uninstalling.
		instanceType = getInstanceType(instanceProps);
		try {
			instanceType.uninstallGSKit();
		} catch (CommandFailedException e) {
			logger.trace("Exception: " + e.getMessage());
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage()).build();
		}
		logger.exit();
		return Response.status(Response.Status.OK).build();
	}

	@Override
	@POST
	@Path("/setupGsKit/local")
	@Consumes(MediaType.TEXT_PLAIN)
	@Produces(MediaType.TEXT_PLAIN)
	public Response setupGsKitLocal( String instanceFlavourString) {
		logger.entry();
		// Builds a container whose instance path is the local instance home and whose ACS path is
		// that home plus "/" plus the ACS directory name, with host "localhost" and the JVM's
		// user.name as user. Because "localhost" is non-empty, setupGsKit resolves
		// Host.getHost("localhost") for the type.
		InstancePropertiesContainer instanceProps = new InstancePropertiesContainer(Host.getLocalInstanceHome().toString(), instanceFlavourString,
				Host.getLocalInstanceHome().toString()+"/"+ InstanceType.getAcsdirectoryname(),"localhost",System.getProperty("user.name"), "");
		// setupGsKit ignores its SID argument, so passing an empty SID has no effect.
		return setupGsKit("", instanceProps);
	}

	@Override
	@POST
	@Path("/{SID}/setupGsKit")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	public Response setupGsKit( @PathParam("SID") String SID, InstancePropertiesContainer instanceProps) {
		logger.entry();
		instanceType = getInstanceType(instanceProps);
		try {
			// Every exception, checked or not, is mapped to a 500 with its message.
			instanceType.setupGsKit(Paths.get(instanceProps.getInstancePath()));
		} catch (Exception e) {
			logger.trace("Exception: " + e.getMessage());
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage())
					.build();
		}
		logger.exit();
		return Response.status(Response.Status.OK).build();
	}

	@Override
	@POST
	@Path("/{SID}/setupGsKit/{RemoteHost}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.TEXT_PLAIN)
	public Response setupGsKitRemote( @PathParam("SID") String SID, @PathParam("RemoteHost") String remoteHost, InstancePropertiesContainer instanceProps) {
		logger.entry();
		instanceType = getInstanceType(instanceProps);
		try {
			// The target host comes from the path parameter, while user name and password come
			// from the JSON body. The body's hostname separately sets the type's Host via
			// getInstanceType.
			instanceType.setupGsKitBS(Paths.get(instanceProps.getInstancePath()), remoteHost, instanceProps.getUserName(), instanceProps.getPassword(), null);
		} catch (Exception e) {
			
			logger.trace("Exception: " + e.getMessage());
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(e.getMessage())
					.build();
		}
		logger.exit();
		return Response.status(Response.Status.OK).build();
	}
	
	
	@Override
	@GET
	@Path("/flavors")
	@Produces(MediaType.APPLICATION_JSON)
	public Map<String, String> getAllFlavors() {
		
		// LinkedHashMap keeps insertion order, so the UNDEF placeholder is listed first. Keys
		// other than UNDEF are SPSFlavor names that getFlavorFromString accepts; CAAGPFSFLAVOR is
		// not offered here.
		Map<String, String> allFlavorNames = Collections.synchronizedMap(new LinkedHashMap<String,String>());
		allFlavorNames.put("UNDEF","<select flavour>");
		allFlavorNames.put("CAAFLAVOR","Custom Application");
		allFlavorNames.put("DB2FLAVOR","DB2 (SAP/non-SAP)");
		allFlavorNames.put("ORASAPFLAVOR","SAP Oracle");
		allFlavorNames.put("ORAFLAVOR","Oracle non-SAP");
		
		return allFlavorNames;
	}
	
	
	@Override
	@POST
	@Path("/migrate")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response migrate(InstanceMigrationContainer srcInstCont) {
		logger.entry();
		try {
			// getSid().toUpperCase() throws on a null SID before any work starts, and the outer
			// catch turns that into a 500.
			logger.trace("handle default to migrate SID: " + srcInstCont.getSid().toUpperCase());			
			
			// virtual migrations write their files on the server under /tmp/acs
			java.nio.file.Path targetDir = Paths.get("");
			// A real run leaves targetDir as the empty relative path. createDirectory creates only
			// the last element, so /tmp must already exist.
			if( ! srcInstCont.isRealrun()) {
				targetDir = Paths.get("/tmp/acs");
				if( !Files.exists(targetDir)) {
					logger.trace("creating the target directory under " + targetDir.toString());
					Files.createDirectory(targetDir);
				}
			}
			
			// setting the instance
			logger.trace("setting the attributes of the source instance " + srcInstCont.getAcsPath());
			SPSFlavor flavor = getFlavorFromString(srcInstCont.getFlavorString());
			InstanceType flavorInstance = InstanceType.getInstanceType(flavor);
			// The source instance is rebuilt from the request alone. The user home is the parent
			// of the ACS path, so "/home/u1/acs" gives home "/home/u1" and profile "/home/u1/acs"
			// + separator + the profile file name.
			SPSInstance oneInstance = new SPSInstance(flavorInstance);
			oneInstance.setUsername(srcInstCont.getUser());
			oneInstance.setUserhome(Paths.get(srcInstCont.getAcsPath()).getParent().toString());
			oneInstance.setOracleSID(srcInstCont.getSid());
			oneInstance.setProfilePath(Paths.get(srcInstCont.getAcsPath()+File.separator+InstanceType.getProfileFileName()));
			
			// The central instance is the merge destination; its ACS path gives the wizard
			// library, user home and profile below.
			InstanceMigrationContainer currInstCont = SPSInstance.getMigrationTargetInstance();

			// merging profiles...
			logger.trace("instantiate the wizard lib controller ...");
			java.nio.file.Path centralLibraryPath = Paths.get(currInstCont.getAcsPath()+File.separator+com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System.getLibwizardName()).toAbsolutePath();
			java.nio.file.Path centralUserHome = Paths.get(currInstCont.getAcsPath()).getParent();
			java.nio.file.Path centralProfilePath =  Paths.get((currInstCont.getAcsPath()+File.separator+InstanceType.getProfileFileName()));
			
			// On a dry run the central profile is copied into /tmp/acs, replacing an earlier copy,
			// and centralProfilePath is repointed so the controller is built on the copy.
			if( ! srcInstCont.isRealrun()) {
				centralProfilePath = Files.copy(centralProfilePath, targetDir.resolve(centralProfilePath.getFileName()), StandardCopyOption.REPLACE_EXISTING);
			}
			
			WizardLibController wizLibContCentralInst = new WizardLibController(centralLibraryPath, centralUserHome,
								GenericProfileAccess.ApplicationType.ORACLE, GenericProfileAccess.ProfileType.PS, centralProfilePath);
			logger.trace("instantiated profile access to central instance profile...");
			logger.trace("user    SID          home");
			logger.trace(oneInstance.getUsername() + " " + oneInstance.getOracleSID() + " " + oneInstance.getUserhome()); 
			java.nio.file.Path singleProfile = oneInstance.getProfilePath();
			String fromProfile = singleProfile.toString();
			String fromUser = oneInstance.getUsername();
			String clientName =  oneInstance.getOracleSID().toUpperCase();
			// The source profile is merged into the central one under the upper-cased SID as
			// client name. Each returned entry is recorded on the source instance via
			// addSectionName, key first, matching the new/old order in the trace.
			Map<String, String>  devClassMap  = wizLibContCentralInst.mergeProfiles(fromProfile, fromUser, clientName);
			for(Map.Entry<String, String> dcEntry : devClassMap.entrySet()) { 
				logger.trace("mergeProfiles() new/old dev class: " + dcEntry.getKey() + "/" +  dcEntry.getValue());
				oneInstance.addSectionName(dcEntry.getKey(), dcEntry.getValue()); 
			}
			
			// create target instance
			SPSFlavor destFlavor = getFlavorFromString(currInstCont.getFlavorString());
			InstanceType destInstType = InstanceType.getInstanceType(destFlavor);
			SPSInstance destInstance = new SPSInstance(destInstType);
			destInstance.setUsername(currInstCont.getUser());
			destInstance.setUserhome(Paths.get(currInstCont.getAcsPath()).getParent().toString());
			destInstance.setOracleSID(currInstCont.getSid());
			destInstance.setProfilePath(Paths.get(currInstCont.getAcsPath()+File.separator+InstanceType.getProfileFileName()));
			
			
			// Runs on the source flavor's type. targetDir is "" on real runs and /tmp/acs on dry
			// runs.
			flavorInstance.migrateInstance(oneInstance, destInstance, targetDir);
			
			// Failures while querying or stopping the source daemons are only traced. Migration
			// continues to the central daemon handling and can still return 200.
			try {
				
				Daemon.DaemonState srcState = flavorInstance.getStateOfDaemons(Paths.get(srcInstCont.getAcsPath()).getParent(), true);
				logger.trace("The overall status of the daemons of the source instance "+ srcInstCont.getSid() + " is "+ srcState.toString());
				// The source state is queried on every run, but daemons are stopped only on real
				// runs and only when not already STOPPED.
				if( srcInstCont.isRealrun() && srcState != Daemon.DaemonState.STOPPED) {
					logger.trace("Stopping (for ever) the daemons of the source instance " + srcInstCont.getSid());
					flavorInstance.stopDaemons(Paths.get(srcInstCont.getAcsPath()).getParent());
				}
			} catch (Exception e) {
				logger.trace("Exception thrown stopping the daemons of the source instance. Message: " + e.getMessage());
			}
			
			
			// stop and restart the daemons of the central instance
					Daemon.DaemonState stateInclOffloadDaemon = destInstType.getStateOfDaemons(Paths.get(currInstCont.getAcsPath()).getParent(), true);
					// Records whether the central daemons were RUNNING before any stop, and this
					// flag is passed to startDaemons on restart.
					boolean startupOffloadDaemon = false;
					if( stateInclOffloadDaemon.equals(Daemon.DaemonState.RUNNING)) {
						startupOffloadDaemon = true;
					}
					logger.trace("The overall status of the daemons of the central instance " + currInstCont.getSid() + " is " + stateInclOffloadDaemon.toString());
					
					// Unlike the source block, failures here reach the outer catch and produce a
					// 500.
					if( srcInstCont.isRealrun() && stateInclOffloadDaemon != Daemon.DaemonState.STOPPED) {
						logger.trace("Stopping the daemons of the central instance " + currInstCont.getSid());
						destInstType.stopDaemons(Paths.get(currInstCont.getAcsPath()).getParent());
					}
					// On real runs the central daemons are started even if they were already
					// STOPPED before the migration.
					if( srcInstCont.isRealrun()) {
						logger.trace("Re-starting the daemons of the central instance " + currInstCont.getSid());
						destInstType.startDaemons(Paths.get(currInstCont.getAcsPath()).getParent(), startupOffloadDaemon);
					}
		} catch (Exception e) {
			String returnMsg = e.getMessage();
			logger.trace("Error: " + returnMsg);
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(returnMsg).build();
		}
		logger.exit();
		return Response.status(Response.Status.OK).build();
	}

	@Override
	@POST
	@Path("/convert")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response convert(@DefaultValue("false")
                			@QueryParam("isRealRun") String isRealRun) {
		logger.entry();
		try {
			boolean realRun = false;	
			// The parameter defaults to "false". Only "yes" or "true", in any case, selects a real
			// run, and every other value gives a dry run.
			if( isRealRun.equalsIgnoreCase("yes") || isRealRun.equalsIgnoreCase("true")) {
				realRun = true;
			} 

			InstanceMigrationContainer currInstCont = SPSInstance.getMigrationTargetInstance();
			// Stores the mode on the container so the later isRealrun checks read the requested
			// value.
			currInstCont.setRealrun(realRun);
			
			// merging profiles...
			logger.trace("instantiate the wizard lib controller ...");
			java.nio.file.Path libraryPath = Paths.get(currInstCont.getAcsPath()+File.separator+com.ibm.storage.snapshot.configuration.restserver.operatingsystem.System.getLibwizardName()).toAbsolutePath();
			java.nio.file.Path userHome = Paths.get(currInstCont.getAcsPath()).getParent();
			java.nio.file.Path profilePath =  Paths.get((currInstCont.getAcsPath()+File.separator+InstanceType.getProfileFileName()));
			String userName = currInstCont.getUser();
			String sid = currInstCont.getSid();
			
			java.nio.file.Path targetDir = Paths.get("");
			if( ! currInstCont.isRealrun()) {
				targetDir = Paths.get("/tmp/acs");
				if( !Files.exists(targetDir)) {
					logger.trace("creating the target directory under " + targetDir.toString());
					Files.createDirectory(targetDir);
				}
			}
			
			
			// As in migrate, a dry run copies the profile into /tmp/acs and continues with the
			// copy's path.
			if( ! currInstCont.isRealrun()) {
				profilePath = Files.copy(profilePath, targetDir.resolve(profilePath.getFileName()), StandardCopyOption.REPLACE_EXISTING);
			}
			
			logger.trace("User = " + userName + ", SID = " + sid + ", profile = "+ profilePath.toString() 
					   + ", $HOME = "+ userHome.toString());
			WizardLibController wizLibController = new WizardLibController(libraryPath,
					userHome, GenericProfileAccess.ApplicationType.ORACLE, GenericProfileAccess.ProfileType.PS, profilePath);
			logger.trace("The WizardLibController has been successfully initialized.");

			// The central profile is merged with itself, since the same path serves as both
			// controller profile and source profile. The returned device-class map is not used.
			wizLibController.mergeProfiles(profilePath.toString(), userName, sid.toUpperCase());
		} catch(Exception e) {
			String returnMsg = e.getMessage();
			logger.trace("Error: " + returnMsg);
			logger.exit();
			return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(returnMsg).build();
		} finally {
			logger.exit();
		}
		return Response.status(Response.Status.OK).build();
	}
}
