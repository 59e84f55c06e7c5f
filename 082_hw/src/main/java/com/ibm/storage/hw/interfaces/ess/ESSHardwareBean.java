package com.ibm.storage.hw.interfaces.ess;

import com.ibm.schryption.Schryption;
import com.ibm.schryption.SchryptionException;
import com.ibm.storage.hw.DeviceServerMapping;
import com.ibm.storage.hw.HardwareLayer;
import com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths;
import com.ibm.storage.hw.common.ess.ESSInformation;
import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.common.ess.FCFlags;
import com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags;
import com.ibm.storage.hw.common.ess.ManageSessionFlags;
import com.ibm.storage.hw.common.ess.ManageSessionMemberFlags;
import com.ibm.storage.hw.common.ess.PPRCFlags;
import com.ibm.storage.hw.common.ess.PathFlags;
import com.ibm.storage.hw.common.ess.SessionFlags;
import com.ibm.storage.hw.ess.interfaces.IESSHardwareLayer;
import com.ibm.storage.hw.ess.mapping.ESSServerMappingLocal;
import com.ibm.storage.hw.ess.mapping.ESSServerMappingLocalHome;
import com.ibm.storage.hw.ess.mapping.ServerLocationMappingLocal;
import com.ibm.storage.hw.ess.mapping.ServerLocationMappingLocalHome;
import com.ibm.storage.hw.log.Trace;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.GenericPathStateResult;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ServerMappingResult;
import com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult;
import com.ibm.storage.hw.results.ess.ESSDetailsResult;
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult;
import com.ibm.storage.hw.results.ess.QueryCandidatePathsResult;
import com.ibm.storage.hw.results.ess.QueryXDCIncrementStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCOutOfSyncStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCSessionsAndDevicesResult;
import com.ibm.storage.hw.results.ess.VolumeStateResult;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * The ESSHardwareBean class provides a session Enterprise Java Bean to perform operations 
 * related to the Shark/ESS hardware.  These operations includes issuing PPRC and FlashCopy 
 * commands and queries, as well as queries for the ESS hardware south of the DWC.<p>
 * 
 * @ejb.bean name="ESSHardware"
 *           description="Shark/ESS hardware bean - provides services for updating and querying device information"
 *           display-name="ESS/Shark"
 *           jndi-name="ESSHardwareBIND"
 *           local-jndi-name="ejb/ESSHardwareLocal"
 *           type="Stateless"
 *           view-type="remote"
 *  
 * @ejb.home   extends="javax.ejb.EJBHome"
 *             local-extends="javax.ejb.EJBLocalHome"
 * 
 * @ejb.interface remote-class="com.ibm.storage.hw.ess.interfaces.IESSHardware"
 *                extends="javax.ejb.EJBObject"
 *                local-extends="javax.ejb.EJBLocalObject"
 * 
 * @ejb.transaction type="Supports"
 * 
 * @ejb.ejb-ref name="ejb/ESSServerMappingLocal" type="Entity" home="com.ibm.storage.hw.ess.mapping.ESSServerMappingLocalHome" local-jndi-name="ejb/ejb/com/ibm/storage/hw/ess/mapping/ESSServerMappingLocalHome" 
 * @ejb.ejb-ref name="ejb/ServerLocationMappingLocal" type="Entity" home="com.ibm.storage.hw.ess.mapping.ServerLocationMappingLocalHome" local-jndi-name="ejb/ejb/com/ibm/storage/hw/ess/mapping/ServerLocationMappingLocalHome" 
 */
public class ESSHardwareBean implements SessionBean {
	
	
	public static final int STARTING_NOTIFICATION_PORT = 6100; 
	
	private SessionContext mySessionCtx;

    public SessionContext getSessionContext() {
    	return mySessionCtx;
    }
    
    public void setSessionContext(SessionContext ctx){
    	mySessionCtx = ctx;
    }
    
    public void ejbActivate() {}
    	

    
	private IESSHardwareLayer essHardware = null;
	
	private static final String ESS_SERVER_MAPPING_HOME =
	  "local:ejb/ejb/com/ibm/storage/hw/ess/mapping/ESSServerMappingLocalHome";
	private ESSServerMappingLocalHome serverMapping = null;

	private static final String ESS_SERVER_LOCATION_HOME =
	  "local:ejb/ejb/com/ibm/storage/hw/ess/mapping/ServerLocationMappingLocalHome";
	private ServerLocationMappingLocalHome serverLocations = null;

	public ESSHardwareBean() {  }

	/**
	 * Performs the Bean-exposed method ejbCreate()  -->  create() for 
	 * the ESS hardware bean.  This method looks up the IESSHardwareLayer 
	 * and the server mapping and server location homes and stores them locally.
	 * 
	 * @ejb.create-method
	 * 
	 */
	public void ejbCreate() throws CreateException {
		Context initialContext = null;
		try {
			initialContext = new InitialContext();
		} catch (NamingException ex) {
			throw new CreateException("Error getting initial context for lookup");
		}
		
		try {
			essHardware = (IESSHardwareLayer)PortableRemoteObject.narrow(initialContext.lookup("ESSHardwareLayerBIND"), IESSHardwareLayer.class);
		} catch (NamingException ex) {
			throw new CreateException("Error looking up ess hardware");
		}

	    try {		
			serverMapping = (ESSServerMappingLocalHome) initialContext
			.lookup(ESSHardwareBean.ESS_SERVER_MAPPING_HOME);
	    } catch (Exception ex) {
		       Trace.exception(this, "ejbCreate()", ex);	
			   throw new CreateException("Error looking up server mapping EJB: "+ex.getMessage());
		}

	    try {		
			serverLocations = (ServerLocationMappingLocalHome)
			  initialContext.lookup(ESSHardwareBean.ESS_SERVER_LOCATION_HOME);

		} catch (Exception ex) {
	       Trace.exception(this, "ejbCreate()", ex);
		   throw new CreateException("Error looking up server location EJB: "+ex.getMessage());
		}

		
	}
	
	/**
	 * ejbPassivate() for the EssHardware session bean.<p>
	 */
	public void ejbPassivate() {}

	/**
	 * ejbRemove() for the EssHardware session bean.<p>
	 */
	public void ejbRemove() {}

	/**
	 * Utility method to pull sourceBoxname/targetBoxname - server location
	 * mapping information from the server location mapping entity bean.
	 * 
	 * @param essName the ESS for which the location has been requested.
	 * @return a string array containing the server locations if mapped, null
	 * otherwise.
	 */
	private String[] findESSLocation(String essName) {
		Collection serverLocations = null;
		try {
			serverLocations = serverMapping.findLocationFromESSName(essName);
		} catch (FinderException ex) {
				return null;
		} catch (Exception ex) {
			Trace.exception(this, "findESSLocation(String)", ex);
			return null;
		}
		
		if (serverLocations == null || serverLocations.size() == 0)
			return null;
		String[] locations = new String[serverLocations.size()];
		int locIndex = 0;
		Iterator iterator = serverLocations.iterator();
		while (iterator.hasNext()) {
			ESSServerMappingLocal loc = (ESSServerMappingLocal) iterator.next();
			String locationName = null;
			if (loc != null) {
				locationName = loc.getServerLocation();
			}
			locations[locIndex++] = locationName;
		}	
		return locations;
	}

	/**
	 * Issues a PPRC command given the provided PPRCFlags and logical device
	 * information for the source and target devices.  See 
	 * {@link IESSHardware <B>IESSHardware</B>} for detailed  
	 * information about the parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param flags the PPRCFlags that specifiy which (if any) PPRC options 
	 * should be issued with this command.
	 * @param sourceBoxName the name of the source DS administration server.
	 * @param sourceLogicalSubsystem the source device logical subsystem identifier.
	 * @param sourceSSID the source device SSID.
	 * @param sourceVolumeID the array of source volumes to be established.
	 * @param targetBoxName the name of the target DS administration server.
	 * @param targetLogicalSubsystem the target device logical subsystem identifier.
	 * @param targetSSID the target device SSID.
	 * @param targetVolumeID the array of target volumes to be established.
	 * @return a CommandResult object with message keys/string that distinguishes
	 * the operation as successful or unsuccessful - the results of the operation.
	 */
	public CommandResult pprcCommand(PPRCFlags flags, 
								String sourceBoxName, int sourceLogicalSubsystem, 
								int sourceSSID, int[] sourceVolumeID, 
								String targetBoxName, int targetLogicalSubsystem, 
								int targetSSID, int[] targetVolumeID) {

		if ( flags == null )
			return 	new CommandResult("IWNH1210E", new String[] {"flags"});
		if ( sourceBoxName == null )
			return 	new CommandResult("IWNH1210E", new String[] {"sourceBoxName"});
		if ( targetBoxName == null )
			return 	new CommandResult("IWNH1210E", new String[] {"targetBoxName"});
		if ( sourceVolumeID == null )
			return 	new CommandResult("IWNH1210E", new String[] {"sourceVolumeID"});
		if ( sourceVolumeID.length == 0 )
			return 	new CommandResult("IWNH1212E", new String[] {"sourceVolumeID"});
		if ( targetVolumeID == null )
			return 	new CommandResult("IWNH1210E", new String[] {"targetVolumeID"});
		if ( sourceVolumeID.length != targetVolumeID.length )
			return 	new CommandResult("IWNH1211E", new String[] {"sourceVolumeID", 
																		"targetVolumeID"});
		
		if ( sourceLogicalSubsystem < 0 )
			return 	new CommandResult("IWNH1210E", new String[] {"sourceLogicalSubsystem"});
		if ( sourceSSID < 0 )
			return 	new CommandResult("IWNH1210E", new String[] {"sourceSSID"});
		if ( targetLogicalSubsystem < 0 )
			return 	new CommandResult("IWNH1210E", new String[] {"targetLogicalSubsystem"});
		if ( targetSSID < 0 )
			return 	new CommandResult("IWNH1210E", new String[] {"targetSSID"});
		
		// pick source or target DS based on option 7
		String destBoxName;
		if (flags.hasOption(7))
		    // use target ESS if option 7 is set
			destBoxName = targetBoxName;
		else
			destBoxName = sourceBoxName;
		
		// try to match the server location by the ESS name
		String[] serverLocation = findESSLocation(destBoxName);
		// if the server location couldn't be mapped, send an IWNH1200E message
		// back and abort this operation - better safe than sorry.		         
		if (serverLocation == null) {
			return new CommandResult("IWNH1200E", new String[] {destBoxName});
		}

		DeviceServerMapping serverMapping =
			new DeviceServerMapping(serverLocation, destBoxName);
			
		CommandResult result = null;
		try {
			result = essHardware.pprcCommand(serverMapping, flags, sourceBoxName, 
												sourceLogicalSubsystem, sourceSSID, 
												sourceVolumeID, targetBoxName, 
												targetLogicalSubsystem, targetSSID, 
												targetVolumeID);
		} catch (RemoteException ex) {
			Trace.exception(
				this,
				"pprcCommand(PPRCFlags, String, int, int, int[], String, int, int, int[])",
				ex);
			return new CommandResult("IWNH1103E", new String[0]);
		}
		return result;
	}
	
	/**
	 * Issues a path command - either establish or remove a PPRC path - given 
	 * the provided PathFlags and a partially specified ESSPathIdentification.  
	 * See 
	 * {@link IESSHardware <B>IESSHardware</B>} for detailed  
	 * information about the parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param flags the PathFlags that specifti which (if any) path options 
	 * should be issued with this command.
	 * @param thePath the ESSPathIdentification object which contains either
	 * the establish path parameters or remove path parameters.
	 * @return a CommandResult object with message keys/string that distinguishes
	 * the operation as successful or unsuccessful - the results of the operation.
	 */
	public CommandResult pathCommand(PathFlags flags, ESSPathIdentification thePath) {
		if ( flags == null )
			return 	new CommandResult("IWNH1210E", new String[] {"flags"});
		if ( thePath == null )
			return 	new CommandResult("IWNH1210E", new String[] {"thePath"});
		if ( thePath.getSourceBoxName() == null )
			return 	new CommandResult("IWNH1210E", 
					new String[] {"thePath.getSourceBoxName()"});
		if ( thePath.getTargetBoxName() == null )
			return 	new CommandResult("IWNH1210E", 
					new String[] {"thePath.getTargetBoxName()"});
		if ( thePath.getSourceLSS() < 0 )
			return 	new CommandResult("IWNH1210E", 
					new String[] {"thePath.getSourceLSS()"});
		if ( thePath.getTargetLSS() < 0 )
			return 	new CommandResult("IWNH1210E", 
					new String[] {"thePath.getTargetLSS()"});
		if ( thePath.getTargetSSID() < 0 )
			return 	new CommandResult("IWNH1210E", 
					new String[] {"thePath.getTargetSSID()"});
		// command 1 requires at least one path
		if ( (flags.getCommand() == 1) && 
			 (thePath.getNumberOfPaths() < 1) )
			return 	new CommandResult("IWNH1218E", new String[] {Integer.toString(thePath.getNumberOfPaths())});
		
		
		// try to match the server location by the ESS name
		String[] serverLocation = findESSLocation(thePath.getSourceBoxName());
		// if the server location couldn't be mapped, send an IWNH1200E message
		// back and abort this operation - better safe than sorry.		         
		if (serverLocation == null) {
			return new CommandResult("IWNH1200E", new String[] {thePath.getSourceBoxName()});
		}

		DeviceServerMapping serverMapping =
			new DeviceServerMapping(serverLocation, thePath.getSourceBoxName());
			
		CommandResult result = null;
		try {
			result = essHardware.pathCommand(serverMapping, flags, thePath);
		} catch (RemoteException ex) {
			Trace.exception(
				this,
				"pathCommand(PathFlags,ESSPathIdentification)",
				ex);
			return new CommandResult("IWNH1103E", new String[0]);
		}
		return result;
	}

		
	/**
	 * Issues a FlashCopy command given the provided FCFlags and 
	 * volume information for the source and target volumes.  
	 * See 
	 * {@link IESSHardware <B>IESSHardware</B>} for detailed  
	 * information about the parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param flags the FCFlags that specifty which (if any) FlashCopy options 
	 * should be issued with this command.
	 * @param boxName the name of the DS administration server to issue the command.
	 * @param sourceLogicalSubsystem the source device logical subsystem identifier.
	 * @param sourceVolumeID the array of source volumes to be established.
	 * @param targetLogicalSubsystem the target device logical subsystem identifier.
	 * @param targetVolumeID the array of target volumes to be established.
	 * @return a CommandResult object with message keys/string that distinguishes
	 * the operation as successful or unsuccessful - the results of the operation.
	 */
	public CommandResult fcCommand(
		FCFlags flags,
		String boxName,
		int sourceLogicalSubsystem,
		int[] sourceVolumeID,
		int targetLogicalSubsystem,
		int[] targetVolumeID) {

		if ( flags == null )
			return 	new CommandResult("IWNH1210E", new String[] {"flags"});

		if (boxName == null)
			return new CommandResult("IWNH1210E",
				new String[] { "sourceBoxName" });
				
		if (sourceVolumeID == null)
			return new CommandResult("IWNH1210E",
				new String[] { "sourceVolumeID" });
	
		if (sourceVolumeID.length == 0)
			return new CommandResult("IWNH1212E",
				new String[] { "sourceVolumeID" });

		if (targetVolumeID == null)
			return new CommandResult("IWNH1210E",
				new String[] { "targetVolumeID" });
	
		if (sourceVolumeID.length != targetVolumeID.length)
			return new CommandResult("IWNH1211E",
				new String[] { "sourceVolumeID", "targetVolumeID" });

		if (sourceLogicalSubsystem < 0)
			return new CommandResult("IWNH1210E",
				new String[] { "sourceLogicalSubsystem" });
	
		if (targetLogicalSubsystem < 0)
			return new CommandResult("IWNH1210E",
				new String[] { "targetLogicalSubsystem" });


		// try to match the server location by the ESS name
		String[] serverLocation = findESSLocation(boxName);
		// if the server location couldn't be mapped, send an IWNH1200E message
		// back and abort this operation - better safe than sorry.		         
		if (serverLocation == null) {
			return new CommandResult("IWNH1200E", new String[] {boxName});
		}

		DeviceServerMapping serverMapping =
			new DeviceServerMapping(serverLocation, boxName);
			
		CommandResult result = null;
		try {
			result = essHardware.fcCommand(serverMapping, flags, boxName, 
												sourceLogicalSubsystem, sourceVolumeID, 
												targetLogicalSubsystem, targetVolumeID);
		} catch (RemoteException ex) {
			Trace.exception(
				this,
				"fcCommand(FCFlags, String, int, int[], int, int[])",
				ex);
			return new CommandResult("IWNH1103E", new String[0]);
		}
		return result;
	}

	/**
	 * Queries the state for all provided volumes.
	 * See {@link VolumeState <B>VolumeState</B>} for more details on what this 
	 * operation returns.  Note that multi-volume queries will give you the state of 
	 * each volume at different points in time - and may or may not represent a 
	 * snapshot of the state of all the volumes together.<p>
	 * 
	 * See 
	 * {@link IESSHardware <B>IESSHardware</B>} for detailed  
	 * information about the parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param theVolumes array containing the volume identification objects.
	 * @param volumeDetailsOnly scope of the query - volume settings only (true) or all settings.
	 * @return A VolumeStateResult object with message keys/string that distinguishes
	 * the operation as successful or unsuccessful, along with an array of VolumeState
	 * objects that represent the individual query results.
	 */
	public VolumeStateResult getVolumeState(ESSVolumeIdentification[] theVolumes,
														boolean volumeDetailsOnly) {
		// check each element in the volume array, and look up the location
		// of the server and create a ServerLocationMapping.

		if ( theVolumes == null )
			return new VolumeStateResult("IWNH1210E", new String[] {"theVolumes"});
		if ( theVolumes.length == 0 )
			return new VolumeStateResult("IWNH1212E", new String[] {"theVolumes"});
		
		int arrLen = theVolumes.length;
		String[][] serverLocation = new String[arrLen][];
		DeviceServerMapping[] serverMapping = new DeviceServerMapping[arrLen];
		
		for (int i=0;i<arrLen;i++) {
			if ( theVolumes[i] != null ) {
				serverLocation[i] = findESSLocation(theVolumes[i].getBoxName());
				serverMapping[i] =
				  new DeviceServerMapping(serverLocation[i], theVolumes[i].getBoxName());
			} else
				serverLocation[i] = null;
		}
		
		VolumeStateResult result = null;
		try {
			result = essHardware.getVolumeState(serverMapping, theVolumes, volumeDetailsOnly);
		} catch (RemoteException ex) {
			Trace.exception(
				this,
				"getVolumeState(ESSVolumeIdentification[],boolean)",
				ex);
			return new VolumeStateResult("IWNH1103E", new String[0]);

		}		
		
		return result;
	}

	/**
	 * Queries all volume relationships for a specified set of copy sources 
	 * and targets as they reside on the DS servers.  
	 * See {@link RelationshipInfo <B>RelationshipInfo</B>} 
	 * for more details on what this operation returns.  
	 * 
	 * See {@link IESSHardware <B>IESSHardware</B>} for detailed  
	 * information about the parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param sourceVolumes the list of source volumes for which relationships are to return.
	 * @param targetVolumes the list of target volumes for which relationships are to return.  The targetVolumes array should be aligned element to element with the sourceVolumes array.
	 * @return a RelationshipResult object with message keys/string that distinguishes
	 * the operation as successful or unsuccessful, along with the relationship information.
	 */
	public RelationshipResult queryRelationships(ESSVolumeIdentification[] sourceVolumes, 
											 ESSVolumeIdentification[] targetVolumes) {
	// check each element in the volume array, and look up the location
	// of the server and create a ServerLocationMapping.
	if ( sourceVolumes == null )
		return new RelationshipResult("IWNH1210E", new String[] {"sourceVolumes"});
	if ( targetVolumes == null )
		return new RelationshipResult("IWNH1210E", new String[] {"targetVolumes"});
	if ( sourceVolumes.length != targetVolumes.length )
		return new RelationshipResult("IWNH1211E", new String[] {"sourceVolumes", 
																	   "targetVolumes"});
	if ( sourceVolumes.length == 0 )
		return new RelationshipResult("IWNH1212E", new String[] {"sourceVolumes"});
		
	int arrLen = sourceVolumes.length;
	String[][] serverLocation = new String[arrLen][];
	DeviceServerMapping[] serverMapping = new DeviceServerMapping[arrLen];
	
	for (int i=0;i<arrLen;i++) {
		if ( sourceVolumes[i] != null ) {
			serverLocation[i] = findESSLocation(sourceVolumes[i].getBoxName());
			serverMapping[i] =
			new DeviceServerMapping(serverLocation[i], sourceVolumes[i].getBoxName());
		} else
			serverLocation[i] = null;
	}
	RelationshipResult result = null;
	try {
		result = essHardware.queryRelationships(serverMapping, sourceVolumes, targetVolumes);
	} catch (RemoteException ex) {
		Trace.exception(
			this,
			"queryRelationships(ESSVolumeIdentification[],ESSVolumeIdentification[])",
			ex);
		return new RelationshipResult("IWNH1103E", new String[0]);
	}		
	
	return result;
}



	/**
	 * Queries all volume relationships for a specified set of copy sources  
	 * and targets as they reside on the DS servers.<p>
	 * 
	 * See {@link RelationshipInfo <B>RelationshipInfo</B>} 
	 * for more details on what this operation returns.  
	 * 
	 * See {@link IESSHardware <B>IESSHardware</B>} for detailed  
	 * information about the parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param sourceBoxName the name of the DS administration server where the query is to be issued.
	 * @param sourceVolumes the list of source volumes for which relationships are to return.
	 * @param targetBoxName the name of the target DS administration server.
	 * @param targetVolumes the list of target volumes for which relationships are to return.  The targetVolumes array should be aligned element to element with the sourceVolumes array.
	 * @return a RelationshipResult object with message keys/string that distinguishes
	 * the operation as successful or unsuccessful, along with the relationship information.
	 */
	public RelationshipResult queryRelationships(String sourceBoxName, ESSVolumeIdentification[] sourceVolumes, 
												String targetBoxName,ESSVolumeIdentification[] targetVolumes) {
	// check each element in the volume array, and look up the location
	// of the server and create a ServerLocationMapping.
	if ( sourceVolumes == null )
		return new RelationshipResult("IWNH1210E", new String[] {"sourceVolumes"});
	if ( targetVolumes == null )
		return new RelationshipResult("IWNH1210E", new String[] {"targetVolumes"});
	if ( sourceVolumes.length != targetVolumes.length )
		return new RelationshipResult("IWNH1211E", new String[] {"sourceVolumes", 
																	   "targetVolumes"});
	if ( sourceVolumes.length == 0 )
		return new RelationshipResult("IWNH1212E", new String[] {"sourceVolumes"});
	
	if ( sourceBoxName == null )
		return 	new RelationshipResult("IWNH1210E", new String[] {"sourceBoxName"});
	if ( targetBoxName == null )
		return 	new RelationshipResult("IWNH1210E", new String[] {"targetBoxName"});
	
	
	// try to match the server location by the ESS name
	String[] serverLocation = findESSLocation(sourceBoxName);
	// if the server location couldn't be mapped, send an IWNH1200E message
	// back and abort this operation - better safe than sorry.		         
	if (serverLocation == null) {
		return new RelationshipResult("IWNH1200E", new String[] {sourceBoxName});
	}

	DeviceServerMapping serverMapping =
		new DeviceServerMapping(serverLocation, sourceBoxName);

	RelationshipResult result = null;
	try {
		result = essHardware.queryRelationships(serverMapping,  
											sourceBoxName, sourceVolumes, 
											targetBoxName, targetVolumes);
	} catch (RemoteException ex) {
		Trace.exception(
			this,
			"queryRelationships(String,ESSVolumeIdentification[],String,ESSVolumeIdentification[])",
			ex);
		return new RelationshipResult("IWNH1103E", new String[0]);
	}		
	
	return result;
}


	/**
	 * Queries all volume relationships for a specified set of volumes 
	 * as they reside on a the DS server.<p>
	 * 
	 * See {@link RelationshipInfo <B>RelationshipInfo</B>} 
	 * for more details on what this operation returns.  
	 * 
	 * See {@link IESSHardware <B>IESSHardware</B>} for detailed  
	 * information about the parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param boxName the name of the DS administration server where the query is to be issued.
	 * @param theVolumes the list of source volumes for which relationships are to return.
	 * @return a RelationshipResult object with message keys/string that distinguishes
	 * the operation as successful or unsuccessful, along with the relationship information.
	 */
	public RelationshipResult syncQueryRelationship(String boxName, ESSVolumeIdentification[] theVolumes) {

		if ( boxName == null )
			return 	new RelationshipResult("IWNH1210E", new String[] {"boxName"});
		if ( theVolumes == null )
			return 	new RelationshipResult("IWNH1210E", new String[] {"theVolumes"});
		if ( theVolumes.length == 0 )
			return new RelationshipResult("IWNH1212E", new String[] {"theVolumes"});
			
		// try to match the server location by the ESS name
		String[] serverLocation = findESSLocation(boxName);
		// if the server location couldn't be mapped, send an IWNH1200E message
		// back and abort this operation - better safe than sorry.		         
		if (serverLocation == null) {
			return new RelationshipResult("IWNH1200E", new String[] {boxName});
		}

		DeviceServerMapping serverMapping =
			new DeviceServerMapping(serverLocation, boxName);

		RelationshipResult result = null;
		try {
			result = essHardware.syncQueryRelationship(serverMapping, boxName, theVolumes);
		} catch (RemoteException ex) {
			Trace.exception(
				this,
				"syncQueryRelationship(String,ESSVolumeIdentification[])",
				ex);
			return new RelationshipResult("IWNH1103E", new String[0]);
		}		
		
		return result;
	}


	/**
	 * Returns the state information for all provided path source/targets.  
	 * See {@link PathInfo PathInfo} 
	 * for details about the information returned for each path.
	 * See 
	 * {@link IESSHardware <B>IESSHardware</B>} for detailed  
	 * information about the parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param thePaths array containing the ESSPathIdentification objects.
	 * @return ESSPathStateResult object with message keys/string that distinguishes
	 * the operation as successful or unsuccessful, along with the path state 
	 * information for each requested path source/target.
	 */
	public ESSPathStateResult getPathState(ESSPathIdentification[] thePaths) {

		if ( thePaths == null )
			return new ESSPathStateResult("IWNH1210E", new String[] {"thePaths"});
		if ( thePaths.length == 0 )
			return new ESSPathStateResult("IWNH1212E", new String[] {"thePaths"});
			
		// check each element in the path array, and look up the location
		// of the server and create a ServerLocationMapping.

		int arrLen = thePaths.length;
		String[][] serverLocation = new String[arrLen][];
		DeviceServerMapping[] serverMapping = new DeviceServerMapping[arrLen];

		for (int i=0;i<arrLen;i++) {
			if ( thePaths[i] != null ) {
				serverLocation[i] = findESSLocation(thePaths[i].getSourceBoxName());
				serverMapping[i] =
				  new DeviceServerMapping(serverLocation[i], thePaths[i].getSourceBoxName());
			} else
				serverLocation[i] = null;
		}

		ESSPathStateResult result = null;				
		try {			
			result = essHardware.getPathState(serverMapping, thePaths);
		} catch (RemoteException ex) {
			Trace.exception(
				this,
				"getPathState(ESSPathIdentification[])",
				ex);
			return new ESSPathStateResult("IWNH1103E", new String[0]);
		}		
		
		return result;
	}

	/**
	 * Queries the paths for a specified source/target.
	 * See {@link PathInfo <B>PathInfo</B>} 
	 * for more details on what this operation returns.<p>
	 *  
	 * See {@link IESSHardware <B>IESSHardware</B>} for detailed  
	 * information about the parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param thePath the path identification object; its source box name must be set.
	 * @return ESSPathStateResult object with message keys/string that distinguishes
	 * the operation as successful or unsuccessful, along with the path state information.
	 */
	public ESSPathStateResult queryPathState(ESSPathIdentification thePath) {
		if ( thePath == null )
			return 	new ESSPathStateResult("IWNH1210E", new String[] {"thePath"});
		if ( thePath.getSourceBoxName() == null )
			return 	new ESSPathStateResult("IWNH1210E", 
					new String[] {"thePath.getSourceBoxName()"});

		// look up the location of the server and create a ServerLocationMapping.

		String[] serverLocation = findESSLocation(thePath.getSourceBoxName());
		// if the server location couldn't be mapped, send an IWNH1200E message
		// back and abort this operation - better safe than sorry.		         
		if (serverLocation == null) {
			return new ESSPathStateResult("IWNH1200E", 
					                          new String[] {thePath.getSourceBoxName()});
		}

		DeviceServerMapping serverMapping =
			new DeviceServerMapping(serverLocation, thePath.getSourceBoxName());

		ESSPathStateResult result = null;				
		try {			
			result = essHardware.queryPathState(serverMapping, thePath);
		} catch (RemoteException ex) {
			Trace.exception(
				this,
				"queryPathState(ESSPathIdentification)",
				ex);
			return new ESSPathStateResult("IWNH1103E", new String[0]);
		}		
		
		return result;
	}

	/**
	 * Queries all paths for a specified ESS.
	 * See {@link PathInfo <B>PathInfo</B>} 
	 * for more details on what this operation returns.<p>
	 *  
	 * See {@link IESSHardware <B>IESSHardware</B>} for detailed  
	 * information about the parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param sourceBoxName the name of the DS administration server to query paths.
	 * @return ESSPathStateResult object with message keys/string that distinguishes
	 * the operation as successful or unsuccessful, along with the path state information.
	 */
	public ESSPathStateResult queryAllPaths(String sourceBoxName) {
		if ( sourceBoxName == null || sourceBoxName.trim().length() == 0 )
			return new ESSPathStateResult(
				"IWNH1210E",
				new String[] { "sourceBoxName" });
		String[] serverLocation = findESSLocation(sourceBoxName);
		// if the server location couldn't be mapped, send an IWNH1200E message
		// back and abort this operation - better safe than sorry.		         
		if (serverLocation == null)
			return new ESSPathStateResult(
				"IWNH1200E",
				new String[] { sourceBoxName });

		DeviceServerMapping serverMapping =
			new DeviceServerMapping(serverLocation, sourceBoxName);

		ESSPathStateResult result = null;
		try {
			result = essHardware.queryAllPaths(serverMapping, sourceBoxName);
		} catch (RemoteException ex) {
			Trace.exception(this, "queryAllPaths(String)", ex);
			return new ESSPathStateResult("IWNH1103E", new String[0]);
		}

		return result;
	}

	/**
	 * Lists the I/O ports eligible to form paths from the source LSS in the storage 
	 * server with the specified WWNN to the specified target WWNN and target SSID.<p>
	 * 
	 * See {@link IESSHardware <B>IESSHardware</B>} for detailed  
	 * information about the parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param pathType Local or remote path (see ESSPathIdentification for type codes)
	 * @param sourceBoxName destination box for the query.
	 * @param sourceLSS the source LSS.
	 * @param sourceSSID the source SSID.
	 * @param sourceWWNN the WWNN for the source machine.
	 * @param targetBoxName target box for the new path.
	 * @param targetLSS the target LSS.
	 * @param targetSSID the target SSID.
	 * @param targetWWNN the target WWNN for the target machine.
	 * @return QueryCandidatePathsResult with message keys/string that distinguishes
	 * the operation as successful or unsuccessful, along with the candidate paths.
	 */
	public QueryCandidatePathsResult queryCandidatePaths(int pathType,
		String sourceBoxName, int sourceLSS, int sourceSSID, String sourceWWNN,
		String targetBoxName, int targetLSS, int targetSSID, String targetWWNN) {
		
		if ( pathType < 0)
			return 	new QueryCandidatePathsResult("IWNH1210E", 
					new String[] {"pathType"});
		if ( sourceBoxName == null)
			return 	new QueryCandidatePathsResult("IWNH1210E", 
					new String[] {"sourceBoxName"});
		if ( sourceLSS < 0 )
			return 	new QueryCandidatePathsResult("IWNH1210E", 
					new String[] {"sourceLSS"});
		if ( targetBoxName == null)
			return 	new QueryCandidatePathsResult("IWNH1210E", 
					new String[] {"targetBoxName"});
		if ( targetLSS < 0)
			return 	new QueryCandidatePathsResult("IWNH1210E", 
					new String[] {"targetLSS"});
		if ( targetSSID < 0 )
			return 	new QueryCandidatePathsResult("IWNH1210E", 
					new String[] {"targetSSID"});

		// try to match the server location by the ESS name
		String[] serverLocation = findESSLocation(sourceBoxName);
		// if the server location couldn't be mapped, send an IWNH1200E message
		// back and abort this operation - better safe than sorry.		         
		if (serverLocation == null) {
			return new QueryCandidatePathsResult("IWNH1200E", new String[] {sourceBoxName});
		}

		DeviceServerMapping serverMapping =
			new DeviceServerMapping(serverLocation, sourceBoxName);

		QueryCandidatePathsResult result = null;
		try {
			result = essHardware.queryCandidatePaths(serverMapping, pathType, sourceBoxName, sourceLSS, 
														sourceSSID, sourceWWNN, targetBoxName, 
														targetLSS, targetSSID, targetWWNN);
		} catch (RemoteException ex) {
			Trace.exception(
				this,
				"queryCandidatePaths(int,String,int,int,String,String,int,int,String)",
				ex);
			return new QueryCandidatePathsResult("IWNH1103E", new String[0]);
		}		
		
		return result;
	}

	/************* server mapping methods - add/update/remove ****/
	
	/**
	 * Convenience method to retrieve a free indication port for a new server mapping.
	 * All existing server locations are scanned to find the lowest notification 
	 * port, starting at STARTING_NOTIFICATION_PORT, that is not yet assigned.
	 * 
	 * @return an available indication port.
	 */
	private synchronized int getFreeIndicationPort() {
		Collection locations = null;
		try {
			locations = serverLocations.findAllServerLocations();
		} catch (FinderException ex) {
			// no existing server locations - the starting port is returned below
		}

		if (locations == null || locations.size() == 0)
		       return ESSHardwareBean.STARTING_NOTIFICATION_PORT;

		int notificationPort = ESSHardwareBean.STARTING_NOTIFICATION_PORT;

		boolean foundFreePort = false;
		while (!foundFreePort) {	
			foundFreePort = true;
			Iterator theIterator = locations.iterator();
			while (theIterator.hasNext()) {
				ServerLocationMappingLocal serverLoc = (ServerLocationMappingLocal) theIterator.next();
				if( serverLoc.getNotificationPort() != null ) {
					if ( notificationPort == serverLoc.getNotificationPort().intValue() ) {
						foundFreePort = false;
						break;
					}					
				}				
			}
			if ( !foundFreePort )
				notificationPort++;
				
		}
		return notificationPort;
	}


	/**
	 * Convenience method that adds a device/server mapping to the ESS hardware bean, and creates
	 * a unique identifier that can be used in the add hardware mapping.  The method verifies 
	 * that the notification port for indications from this new server location is valid.
	 * A unique name is used to connect indications/device with the appropriate server location.<p>
	 * 
	 * The following steps are performed in a try/rollback block:<p>
	 * 	  - add the server location mapping to the local database<p>
	 *    - create a unique name to be associated with the server location<p>
	 *    - find an unique indication port<p>
	 *    - update the serverLocationMapping with the indication port/uniqueName<p>
	 *    - call addHardwareMapping in the ESS hardware layer with the server location, 
	 *      username, password, unique name and indication port<p>
	 *      
	 * The deviceParms string array must have exactly 3 elements: the server location, 
	 * server username and server password.<p>
	 * 
	 * If any of these steps fails, the server mapping is also removed from the local database.<p>
	 * 
	 * Callers must check the return result for errors, particularly for IWNH110x/IWNH120x/IWNH130x errors
	 * and take appropriate actions.
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param deviceParms a string array containing the server location, username and password.<p>  
	 * @return a ServerMappingResult that contains the result of the 
	 * operation to update the ESS handler with this new server mapping.  
	 * See {@link IESSHardware <B>IESSHardware</B>} for detailed information about 
	 * these parameters and how this method is used.
	 */
	public synchronized ServerMappingResult addHardwareMapping(String[] deviceParms) {
		if (deviceParms == null)
			return new ServerMappingResult("IWNH1210E", new String[] {"deviceParms"});
		if (deviceParms.length != 3)
			return new ServerMappingResult("IWNH1213E", new String[] {Integer.toString(deviceParms.length), "deviceParms", Integer.toString(3)});

		if (deviceParms[0] == null)
			return new ServerMappingResult("IWNH1210E", new String[] {"deviceParms[0]"});
		deviceParms[0] = deviceParms[0].trim();
		if (deviceParms[1] == null)
			return new ServerMappingResult("IWNH1210E", new String[] {"deviceParms[1]"});
		if (deviceParms[2] == null)
			return new ServerMappingResult("IWNH1210E", new String[] {"deviceParms[2]"});

		// create the clientDeviceParms string that will be used for adding to the ESSHardwareLayer
		String[] clientDeviceParms = new String[5];
		for (int i=0;i<3;i++)
			clientDeviceParms[i] = deviceParms[i];

		ServerLocationMappingLocal serverLoc = null;
		try {
			serverLoc =
				serverLocations.findByPrimaryKey(clientDeviceParms[0]);
		} catch (FinderException ex) {
			// if we get an exception, it must not exist already
		}
		if (serverLoc != null)
			return new ServerMappingResult("IWNH1201E", new String[] {clientDeviceParms[0]});

		// add the server location mapping to the local database
		try {
			serverLoc = serverLocations.create(clientDeviceParms[0]);
		} catch (CreateException ex) {
			Trace.exception(this, "addHardwareMapping(String[])", ex);
			return new ServerMappingResult("IWNH1202E", new String[] {clientDeviceParms[0]});            
		}

		// set the serverLoc object with the username and password
		serverLoc.setUsername(clientDeviceParms[1]);
		byte[] rbpk = "SCHRYPTION_KEY_PLACEHOLDER".getBytes();
		Schryption sch = null;
		try {
			sch = new Schryption(new String(rbpk));
			serverLoc.setPassword(sch.enschrypt(clientDeviceParms[2]));
		} catch (SchryptionException ex) {
			// remove the instance from the local database since we can't encrypt the password
			try {
				serverLocations.remove(clientDeviceParms[0]);
			} catch (RemoveException rex) {
				Trace.exception(this, "addHardwareMapping(String[])", rex);
			}
			return new ServerMappingResult("IWNH1301E", new String[0]);
		}

		
		// generate a unique name for the new location, and update the database
		String uniqueName = HardwareLayer.createGUID();
		clientDeviceParms[3] = uniqueName;
		serverLoc.setUniqueName(uniqueName);
		
		// find an unused indication port for the new instance -
		// may return an insufficient resources message
		int indicationPort = -1;
		for (int i=0;i<10;i++) {
			indicationPort = getFreeIndicationPort();
			// set the indicationPort value, flush the value to the db and try again
			serverLoc.setNotificationPort(new Integer(indicationPort));
			// try to find an unique instance with this indication port - if 
			// not unique, try again (finite number of retries)
			Collection locs = null;
			try {
				locs =
					serverLocations.findServerLocationWithNotificationPort(new Integer(indicationPort));
			} catch (FinderException ex) {
				Trace.exception(this, "addHardwareMapping(String[])", ex);
			}
			if (locs == null || locs.size() != 1)
				indicationPort = -1;
			else
				break;
		}

		// if the indicationPort is less than the STARTING_NOTIFICATION_PORT then no suitable 
		// port could be found for indications for this server mapping - abort
		if (indicationPort < ESSHardwareBean.STARTING_NOTIFICATION_PORT ) {
			try {
				serverLocations.remove(clientDeviceParms[0]);
			} catch (RemoveException rex) {
			}
			return new ServerMappingResult("IWNH1206E", new String[] {clientDeviceParms[0]});
		}

		clientDeviceParms[4] = Integer.toString(indicationPort);

		// see if the ESS Hardware can handle this mapping
		ServerMappingResult theResult = null;
		try {
			theResult =
				essHardware.addHardwareMapping(clientDeviceParms);
		} catch (RemoteException ex) {
			Trace.exception(this, "addHardwareMapping(String[])", ex);
			theResult =
				new ServerMappingResult("IWNH1103E", new String[0]);
		}
		
		if ( !theResult.getMsgKey().equals("IWNH1000I") ) {
			try {
				serverLocations.remove(clientDeviceParms[0]);
			} catch (RemoveException ex) {
				Trace.exception(this, "addHardwareMapping(String[])", ex);
			}
		}
		
		return theResult;
}
	
	
	/**
	 * Convenience method that updates the server mapping with a new username
	 * and password, and passes the update on to the ESS hardware layer.
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param serverLocation the server location as a string used to identify this server in the ESSHardware layer.  
	 *  <b>This parameter <u>does</u> uniquely identifiy the server mapping.</b>  <p> 
	 *  
	 * @param deviceParms a string array containing the user name and the password used 
	 * to authorize access to this hardware/server device.
	 * 
	 * @return a ServerMappingResult that contains the result of the update operation.
	 * See {@link Result#getRC() <B>Result.getRC</B>} and 
	 * {@link Result#getMsgKey() <B>Result.getMsgKey</B>} for details.
	 */
	public synchronized ServerMappingResult updateHardwareMapping(String serverLocation, String[] deviceParms) {
		if (serverLocation == null)
			return new ServerMappingResult("IWNH1210E", new String[] {"serverLocation"});
		else
			serverLocation = serverLocation.trim();

		if (deviceParms == null)
			return 
			new ServerMappingResult("IWNH1210E", new String[] {"deviceParms"});
		if (deviceParms.length != 2)
			return 
			new ServerMappingResult("IWNH1213E", new String[] {Integer.toString(deviceParms.length), 
					                                                         "deviceParms", Integer.toString(2)});
		if (deviceParms[0] == null)
			return
			new ServerMappingResult("IWNH1210E", new String[] {"deviceParms[0]"});
		if (deviceParms[1] == null)
			return
			new ServerMappingResult("IWNH1210E", new String[] {"deviceParms[1]"});
			
		ServerLocationMappingLocal serverLoc = null;
		try {
			serverLoc =
				serverLocations.findByPrimaryKey(serverLocation);
		} catch (FinderException ex) {
			// if we get an exception, it does not exist - return IWNH1204E and get out!
		}
		if (serverLoc == null)
			return 
			new ServerMappingResult("IWNH1204E", new String[] {serverLocation});

		byte[] rbpk = "SCHRYPTION_KEY_PLACEHOLDER".getBytes();
		Schryption sch = null;
		String encPassword = null;
		try {
			sch = new Schryption(new String(rbpk));
			encPassword = sch.enschrypt(deviceParms[1]);
		} catch (SchryptionException ex) {
			return
			new ServerMappingResult("IWNH1301E", new String[0]);
		}
		serverLoc.setUsername(deviceParms[0]);
		if (encPassword != null)
			serverLoc.setPassword(encPassword);

		ServerMappingResult theResult = null;
		try {
			theResult =
				essHardware.updateHardwareMapping(serverLocation, deviceParms);
		} catch (RemoteException ex) {
			Trace.exception(this, "updateHardwareMapping(String,String[])", ex);
			theResult = new ServerMappingResult("IWNH1103E", new String[0]);
		}
		return theResult;
	}

	public synchronized ServerMappingResult removeHardwareMapping(String serverLocation) {

		Trace.entry(this,
			"removeHardwareMapping(String)",
			"Entering with serverLocation=" + serverLocation);
		
		if (serverLocation == null)
			return 
			new ServerMappingResult("IWNH1210E", new String[] {"serverLocation"});
		else
			serverLocation = serverLocation.trim();
			
		ServerLocationMappingLocal serverLoc = null;
		try {
			serverLoc =
				serverLocations.findByPrimaryKey(serverLocation);
		} catch (FinderException ex) {
			// if we get an exception, it does not exist - all fine.  go on 
			Trace.exit(this,
				"removeHardwareMapping(String)",
				"Exiting with serverLocation=" + serverLocation);
			return new ServerMappingResult("IWNH1000I", new String[0]);
		}

		// try to remove the server from the ess hardware layer first, so that a remote
		// failure leaves the server location instance in place
		ServerMappingResult theResult = null;
		try {
			theResult = essHardware.removeHardwareMapping(serverLocation);
		} catch (RemoteException ex) {
			Trace.exception(this, "removeHardwareMapping(String)", ex);
			Trace.exit(this,
				"removeHardwareMapping(String)",
				"Exiting with serverLocation=" + serverLocation);
			return new ServerMappingResult("IWNH1103E", new String[0]);
		}

		// remove the server location instance
		try {
			serverLoc.remove();
		} catch (RemoveException ex) {
			Trace.exception(this, "removeHardwareMapping(String)", ex);
			Trace.exit(this,
				"removeHardwareMapping(String)",
				"Exiting with serverLocation=" + serverLocation);
			return new ServerMappingResult("IWNH1203E",
				new String[] {
					serverLocation });
		}
		
		Trace.exit(this,
			"removeHardwareMapping(String)",
			"Exiting with serverLocation=" + serverLocation);
		return theResult;
	}

	/**
	 * Returns the ESSInformation for the given ESS from the first server location 
	 * mapping that holds valid details for it.<p>
	 * 
	 * See {@link ESSDetails <B>ESSDetails</B>} for details regarding what this operation returns.
	 * See {@link IESSHardware <B>IESSHardware</B>} for detailed  
	 * information about the parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param essName the name of the ESS to be queried.
	 * @return an ESSDetailsResult object containing the ESSInformation about this device.
	 */
	public ESSDetailsResult queryEssDetails(String essName) {
		if (essName == null || essName.trim().length() == 0)
			return new ESSDetailsResult(
				"IWNH1210E",
				new String[] { "essName" });

		Collection serverLocations = null;
		try {
			serverLocations = serverMapping.findLocationFromESSName(essName);
		} catch (FinderException ex) {
			return new ESSDetailsResult(
				"IWNH1204E",
				new String[] { essName });
		} catch (Exception ex) {
			Trace.exception(this, "queryEssDetails(String)", ex);
			return new ESSDetailsResult(
				"IWNH1204E",
				new String[] { essName });
		}

		ESSInformation essInfo = new ESSInformation(essName);
		ESSDetailsResult theResult = new ESSDetailsResult(essInfo);
		// use the essInfo object as the return object - track if we obtained the
		// details for this ess from one of the serverlocations
		boolean containedEss = false;
		Iterator iterator = serverLocations.iterator();
		while (iterator.hasNext()) {
			ESSServerMappingLocal loc = (ESSServerMappingLocal) iterator.next();
			if ( loc == null )
				continue;

			// the array contains the ESSModel, codeLevel, ipAddress, dnsName, and essWWN
			String[] essDetails = loc.getEssInformation();
			if ( essDetails == null )
				continue;
			if ( essDetails.length != 5 ) {
				Trace.trace(
					4096L,
					this,
					"queryEssDetails(String)",
					"ESS " + essName + " contained an incorrect array format in the DB; size was " + essDetails.length +
					", expected size is " + 5);
				continue;
			}

			containedEss = true;
			essInfo.setEssModel(essDetails[0]);
			essInfo.setCodeLevel(essDetails[1]);
			essInfo.setIpAddress(essDetails[2]);
			essInfo.setDnsName(essDetails[3]);
			essInfo.setEssWWN(essDetails[4]);
			break;
		}

		// if we didn't find the ESS details, log a trace message and return an error
		if ( !containedEss ) {
			Trace.trace(
				4096L,
				this,
				"queryEssDetails(String)",
				"ESS " + essName + " was not found in the ESS hardware layer DB");
			return new ESSDetailsResult(
				"IWNH1204E",
				new String[] { essName });
		}
		return theResult;
	}

	/**
	 * Simply issues a queryAllGenericPaths to the ESS hardware layer and
	 * returns the GenericPathStateResult for the query 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @return GenericPathStateResult the result from the ESS hardware layer bean
	 */
	public GenericPathStateResult queryAllGenericPaths() {
		try {
			return essHardware.queryAllGenericPaths();
		} catch (RemoteException ex) {
			Trace.exception(this, "queryAllGenericPaths()", ex);
			return new GenericPathStateResult("IWNH1103E", new String[0]);
		}
	}

	public ConsistencyGroupTimeoutResult queryConsistencyGroupSetting(String essName, int lssNumber) {

		if ( essName == null || essName.trim().length() == 0 )
			return new ConsistencyGroupTimeoutResult("IWNH1210E", new String[] {"essName"});

		// try to match the server location by the ESS name
		String[] serverLocation = findESSLocation(essName);
		// if the server location couldn't be mapped, send an IWNH1200E message
		// back and abort this operation - better safe than sorry.		         
		if (serverLocation == null) {
			return new ConsistencyGroupTimeoutResult("IWNH1200E", new String[] {essName});
		}

		DeviceServerMapping serverMapping =
			new DeviceServerMapping(serverLocation, essName);

		ConsistencyGroupTimeoutResult theResult = null;
		try {
			theResult = essHardware.queryConsistencyGroupSetting(serverMapping, essName, lssNumber);
		} catch (RemoteException ex) {
			Trace.exception(this, "queryConsistencyGroupSetting(String,int)", ex);
			return
				new ConsistencyGroupTimeoutResult("IWNH1103E", new String[0]);
		}
		
		return theResult;
	}

	public ConsistencyGroupTimeoutResult setConsistencyGroupSetting(String essName, int lssNumber, int timeoutValue) {

		if ( essName == null || essName.trim().length() == 0 )
			return new ConsistencyGroupTimeoutResult("IWNH1210E", new String[] {"essName"});

		if ( timeoutValue < 1 || timeoutValue > 600000 ) 
			return new ConsistencyGroupTimeoutResult("IWNH1401E",
													new String[] {Integer.toString(timeoutValue)});

		// try to match the server location by the ESS name
		String[] serverLocation = findESSLocation(essName);
		// if the server location couldn't be mapped, send an IWNH1200E message
		// back and abort this operation - better safe than sorry.		         
		if (serverLocation == null) {
			return new ConsistencyGroupTimeoutResult("IWNH1200E", new String[] {essName});
		}

		DeviceServerMapping serverMapping =
			new DeviceServerMapping(serverLocation, essName);

		ConsistencyGroupTimeoutResult theResult = null;
		try {
			theResult = essHardware.setConsistencyGroupSetting(serverMapping, essName, lssNumber, timeoutValue);
		} catch (RemoteException ex) {
			Trace.exception(this, "setConsistencyGroupSetting(String,int,int)", ex);
			return
				new ConsistencyGroupTimeoutResult("IWNH1103E", new String[0]);
		}	
		
		return theResult;
	}


	/**
	 * Manages an Asynchronous PPRC session given the provided parameters. See 
	 * {@link IESSHardware <B>IESSHardware</B>} for detailed  information about the 
	 * parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param flags specifies the specific asynchronous PPRC management commands
	 * @param sessionNumber the session number for this asynchronous PPRC session
	 * @param essName the name of the DS administration server to issue this command
	 * @param lssNumber the logical subsystem number for issuing this command
	 * @param ssid the subsystem identifier for the logical subsystem in the master
	 *             logical device for the session
	 * @return a CommandResult object with message keys/string that distinguishes
	 * the operation as successful or unsuccessful - the results of the operation.
	 */
	public CommandResult manageSession(ManageSessionFlags flags, int sessionNumber,
		String essName, int lssNumber, int ssid) {
		if ( flags == null )
			return 	new CommandResult("IWNH1210E", new String[] {"flags"});
		if ( essName == null )
			return new CommandResult(
				"IWNH1210E",
				new String[] { "essName" });			

		// try to match the server location by the ESS name
		String[] serverLocation = findESSLocation(essName);
		// if the server location couldn't be mapped, send an IWNH1200E message
		// back and abort this operation - better safe than sorry.		         
		if (serverLocation == null) {
			return new CommandResult("IWNH1200E", new String[] {essName});
		}

		DeviceServerMapping serverMapping =
			new DeviceServerMapping(serverLocation, essName);
			
		CommandResult result = null;
		try {
			result = essHardware.manageSession(serverMapping, flags, sessionNumber, essName, lssNumber, ssid);
		} catch (RemoteException ex) {
			Trace.exception(this, "manageSession()", ex);
			return new CommandResult("IWNH1103E", new String[0]);
		}			
			
		return result;
	}

	/**
	 * Manages a member of an Asynchronous PPRC session given the provided parameters. See 
	 * {@link IESSHardware <B>IESSHardware</B>} for detailed  information about the 
	 * parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param flags specifies the specific asynchronous PPRC session member commands
	 * @param sessionNumber the session number for this asynchronous PPRC session
	 * @param essName the name of the DS administration server to issue this command
	 * @param lssNumber the logical subsystem number for issuing this command
	 * @param ssid the subsystem identifier for the logical subsystem in the master
	 *             logical device for the session
	 * @param volumeNumbers an array of volumeNumbers for each volume to be managed in the session.
	 * @return a CommandResult object with message keys/string that distinguishes
	 * the operation as successful or unsuccessful - the results of the operation.
	 */
	public CommandResult manageSessionMember(ManageSessionMemberFlags flags, int sessionNumber,
		String essName, int lssNumber, int ssid, int[] volumeNumbers) {

		if ( flags == null )
			return 	new CommandResult("IWNH1210E", new String[] {"flags"});
		if ( essName == null )
			return new CommandResult(
				"IWNH1210E",
				new String[] { "essName" });

		if ( volumeNumbers == null )
			return new CommandResult(
				"IWNH1210E",
				new String[] { "volumeNumbers" });
		if ( volumeNumbers.length == 0 )
			return new CommandResult(
				"IWNH1212E",
				new String[] { "volumeNumbers" });				

		// try to match the server location by the ESS name
		String[] serverLocation = findESSLocation(essName);
		// if the server location couldn't be mapped, send an IWNH1200E message
		// back and abort this operation - better safe than sorry.		         
		if (serverLocation == null) {
			return new CommandResult("IWNH1200E", new String[] {essName});
		}

		DeviceServerMapping serverMapping =
			new DeviceServerMapping(serverLocation, essName);
			
		CommandResult result = null;
		try {
			result = essHardware.manageSessionMember(serverMapping, flags, sessionNumber, essName, lssNumber, ssid, volumeNumbers);
		} catch (RemoteException ex) {
			Trace.exception(this, "manageSessionMember()", ex);
			return new CommandResult("IWNH1103E", new String[0]);
		}			
			
		return result;
	}


	/**
	 * Manages the "master" Asynchronous PPRC settings for the master source session 
	 * given the provided parameters. See 
	 * {@link IESSHardware <B>IESSHardware</B>} for detailed  information about the 
	 * parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param flags the ManageAsyncPPRCFlags that describe the command to be performed
	 * @param sessionNumber the session number for this asynchronous PPRC session
	 * @param masterESS the name of the DS administration server to issue this command
	 * @param masterLSS the logical subsystem number for issuing this command
	 * @param masterSSID the subsystem identifier for the logical subsystem in the master
	 *             logical device for the session
	 * @param controlPath the control paths for the session
	 * @param consistencyGroupInterval the consistency group interval for the master source subsystem
	 * @param maxXDCCoordinationTime the maximum amount of time XDC tries to coordinate the
	 *                               formation of a consistency group
	 * @param maxConsistencyGroupDrain the maximum amount of time XDC will wait for consistency
	 *                                 grouping to drain any data
	 * @return a CommandResult object with message keys/string that distinguishes
	 * the operation as successful or unsuccessful - the results of the operation.
	 */
	public CommandResult manageAsyncPPRC(ManageAsyncPPRCFlags flags, int sessionNumber,
		String masterESS, int masterLSS, int masterSSID, AsyncPPRCControlPaths controlPath,
										 int consistencyGroupInterval, 
										 int maxXDCCoordinationTime,
		                                  int maxConsistencyGroupDrain ){ 

		if ( flags == null )
			return 	new CommandResult("IWNH1210E", new String[] {"flags"});
		if ( masterESS == null )
			return new CommandResult(
				"IWNH1210E",
				new String[] { "masterESS" });

		if ( controlPath == null )																				
			return new CommandResult(
				"IWNH1210E",
				new String[] { "controlPath" });				
		// the interval settings are only validated for command 0
		if ( flags.getCommand() == 0 ) {
			if ( consistencyGroupInterval < 0 )											
				return new CommandResult(
					"IWNH1210E",
					new String[] { "consistencyGroupInterval" });					
			if ( maxXDCCoordinationTime < 0 )							
				return new CommandResult(
					"IWNH1210E",
					new String[] { "maxXDCCoordinationTime" });								
 			if ( maxConsistencyGroupDrain < 0 )								
				return new CommandResult(
					"IWNH1210E",
					new String[] { "maxConsistencyGroupDrain" });
		}

		// try to match the server location by the ESS name
		String[] serverLocation = findESSLocation(masterESS);
		// if the server location couldn't be mapped, send an IWNH1200E message
		// back and abort this operation - better safe than sorry.		         
		if (serverLocation == null) {
			return new CommandResult("IWNH1200E", new String[] {masterESS});
		}

		DeviceServerMapping serverMapping =
			new DeviceServerMapping(serverLocation, masterESS);

		CommandResult result = null;
		try {
			result = essHardware.manageAsyncPPRC(serverMapping, flags, sessionNumber, masterESS, masterLSS, masterSSID,
												   controlPath, consistencyGroupInterval, maxXDCCoordinationTime, maxConsistencyGroupDrain);
		} catch (RemoteException ex) {
			Trace.exception(this, "manageAsyncPPRC()", ex);
			return new CommandResult("IWNH1103E", new String[0]);
		}			
			
		return result;
	}


	/**
	 * Returns a query of all Asynchronous PPRC sessions and devices for 
	 * a DS server and logical device given the provided parameters. See 
	 * {@link IESSHardware <B>IESSHardware</B>} for detailed  information about the 
	 * parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param flags the SessionFlags that describe the query to be performed.
	 * @param sessionNumber the session number for the asynchronous PPRC session
	 * @param essName the name of the DS administration server to issue this command
	 * @param lssNumber the logical subsystem number for issuing this command
	 * @param ssid the subsystem identifier for the logical subsystem in the master
	 *             logical device for the session
	 * @return a QueryXDCSessionsAndDevicesResult object with message keys/string that 
	 * distinguishes the operation as successful or unsuccessful - the results of the operation.
	 */
	public QueryXDCSessionsAndDevicesResult queryXDCSessionsAndDevices(SessionFlags flags, int sessionNumber,
		String essName, int lssNumber, int ssid) {

		if ( flags == null )
			return new QueryXDCSessionsAndDevicesResult("IWNH1210E", new String[] {"flags"});
		if ( essName == null )
			return new QueryXDCSessionsAndDevicesResult(
				"IWNH1210E",
				new String[] { "essName" });				

		// try to match the server location by the ESS name
		String[] serverLocation = findESSLocation(essName);
		// if the server location couldn't be mapped, send an IWNH1200E message
		// back and abort this operation - better safe than sorry.		         
		if (serverLocation == null) {
			return new QueryXDCSessionsAndDevicesResult("IWNH1200E", new String[] {essName});
		}

		DeviceServerMapping serverMapping =
			new DeviceServerMapping(serverLocation, essName);

		QueryXDCSessionsAndDevicesResult theResult = null;
		try {
			theResult = essHardware.queryXDCSessionsAndDevices(serverMapping, flags, sessionNumber, essName, lssNumber, ssid);
		} catch (RemoteException ex) {
			Trace.exception(this, "queryXDCSessionsAndDevices()", ex);
			return new QueryXDCSessionsAndDevicesResult("IWNH1103E", new String[0]);
		}			

		return theResult;
	}


	/**
	 * Returns a query of the out of sync status of a Asynchronous PPRC devices for a
	 * DS server and logical device given the provided parameters. See 
	 * {@link IESSHardware <B>IESSHardware</B>} for detailed  information about the 
	 * parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param flags the SessionFlags that describe the query to be performed.
	 * @param sessionNumber the session number for the asynchronous PPRC session
	 * @param essName The DS server name for the DS server where this query is to be issued
	 * @param lssNumber The LSS number for the LSS where this query is to be issued
	 * @param ssid The SSID number for the source of the XDC session AND the
     *             associated XDC devices that this query will return 
	 * @return a QueryXDCOutOfSyncStatusResult object with message keys/string that
	 * distinguishes the operation as successful or unsuccessful - the results of the operation.
	 */
	public QueryXDCOutOfSyncStatusResult queryXDCOutOfSyncStatus(SessionFlags flags, int sessionNumber,
		String essName, int lssNumber, int ssid) {

		if ( flags == null )
			return 	new QueryXDCOutOfSyncStatusResult("IWNH1210E", new String[] {"flags"});
		if ( essName == null )
			return new QueryXDCOutOfSyncStatusResult(
				"IWNH1210E",
				new String[] { "essName" });				

		// try to match the server location by the ESS name
		String[] serverLocation = findESSLocation(essName);
		// if the server location couldn't be mapped, send an IWNH1200E message
		// back and abort this operation - better safe than sorry.		         
		if (serverLocation == null) {
			return new QueryXDCOutOfSyncStatusResult("IWNH1200E", new String[] {essName});
		}

		DeviceServerMapping serverMapping =
			new DeviceServerMapping(serverLocation, essName);

		QueryXDCOutOfSyncStatusResult theResult = null;
		try {
			theResult = essHardware.queryXDCOutOfSyncStatus(serverMapping, flags, sessionNumber, essName, lssNumber, ssid);
		} catch (RemoteException ex) {
			Trace.exception(this, "queryXDCOutOfSyncStatus()", ex);
			return new QueryXDCOutOfSyncStatusResult("IWNH1103E", new String[0]);
		}			

		return theResult;
	}


	/**
	 * Returns a query of an Asynchronous PPRC session's status for a
	 * DS server and logical device given the provided parameters. See 
	 * {@link IESSHardware <B>IESSHardware</B>} for detailed  information about the 
	 * parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param flags the SessionFlags that describe the query to be performed.
	 * @param sessionNumber the session number for this asynchronous PPRC session
	 * @param essName the name of the DS administration server to issue this command
	 * @param lssNumber the logical subsystem number for issuing this command
	 * @param ssid the subsystem identifier for the logical subsystem in the master
	 *             logical device for the session
	 * @return a QueryAsyncPPRCStatusResult object with message keys/string that 
	 * distinguishes the operation as successful or unsuccessful - the results of the operation.
	 */
	public QueryAsyncPPRCStatusResult queryAsyncPPRCStatus(SessionFlags flags, int sessionNumber,
		String essName, int lssNumber, int ssid) {

		if ( flags == null )
			return 	new QueryAsyncPPRCStatusResult("IWNH1210E", new String[] {"flags"});
		if ( essName == null )
			return new QueryAsyncPPRCStatusResult(
				"IWNH1210E",
				new String[] { "essName" });				

		// try to match the server location by the ESS name
		String[] serverLocation = findESSLocation(essName);
		// if the server location couldn't be mapped, send an IWNH1200E message
		// back and abort this operation - better safe than sorry.		         
		if (serverLocation == null) {
			return new QueryAsyncPPRCStatusResult("IWNH1200E", new String[] {essName});
		}

		DeviceServerMapping serverMapping =
			new DeviceServerMapping(serverLocation, essName);
			
		QueryAsyncPPRCStatusResult theResult = null;
		try {			
			theResult = essHardware.queryAsyncPPRCStatus(serverMapping, flags, sessionNumber, essName, lssNumber, ssid);
		} catch (RemoteException ex) {
			Trace.exception(this, "queryAsyncPPRCStatus()", ex);
			return new QueryAsyncPPRCStatusResult("IWNH1103E", new String[0]);
		}			

		return theResult;
	}


	/**
	 * Returns a query of an Asynchronous PPRC session's increment status
	 * for a DS server and logical device given the provided parameters. 
	 * See {@link IESSHardware <B>IESSHardware</B>} for detailed  information 
	 * about the parameters and behaviors of this method. 
	 * 
	 * @ejb.interface-method tview-type="remote"
	 * @param flags the SessionFlags that describe the query to be performed.
	 * @param sessionNumber the session number for the asynchronous PPRC session
	 * @param essName the name of the DS administration server to issue this command
	 * @param lssNumber the logical subsystem number for issuing this command
	 * @param ssid the subsystem identifier for the logical subsystem in the master
	 *             logical device for the session
	 * @return a QueryXDCIncrementStatusResult object with message keys/string that
	 * distinguishes the operation as successful or unsuccessful - the results of the operation.
	 */
	public QueryXDCIncrementStatusResult queryXDCIncrementStatus(SessionFlags flags, int sessionNumber,
		String essName, int lssNumber, int ssid) {

		if ( flags == null )
			return 	new QueryXDCIncrementStatusResult("IWNH1210E", new String[] {"flags"});
		if ( essName == null )
			return new QueryXDCIncrementStatusResult(
				"IWNH1210E",
				new String[] { "essName" });				

		// try to match the server location by the ESS name
		String[] serverLocation = findESSLocation(essName);
		// if the server location couldn't be mapped, send an IWNH1200E message
		// back and abort this operation - better safe than sorry.		         
		if (serverLocation == null) {
			return new QueryXDCIncrementStatusResult("IWNH1200E", new String[] {essName});
		}

		DeviceServerMapping serverMapping =
			new DeviceServerMapping(serverLocation, essName);
		
				
		QueryXDCIncrementStatusResult theResult = null;
		try {			
			theResult = essHardware.queryXDCIncrementStatus(serverMapping, flags, sessionNumber, essName, lssNumber, ssid);			
		} catch (RemoteException ex) {
			Trace.exception(this, "queryXDCIncrementStatus()", ex);
			return new QueryXDCIncrementStatusResult("IWNH1103E", new String[0]);
		}			

		return theResult;
	}

}
