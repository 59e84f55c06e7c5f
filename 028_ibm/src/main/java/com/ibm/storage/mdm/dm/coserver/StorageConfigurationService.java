package com.ibm.storage.mdm.dm.coserver;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.exception.StorageSystemNotAvailableException;
import com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;
import java.util.Hashtable;
import java.util.Vector;
import javax.ejb.SessionContext;

/**
 * Each public method creates the CIM client itself, then closes it and clears the cimClient field
 * in finally, so the field holds a client only during one call. Failures in the CIM work are
 * reported through the message key of the returned result rather than thrown.
 */
public class StorageConfigurationService extends BaseCimService {

    //=========================================================================
    // Class Data
    //=========================================================================
	
    // cimomVersion
    protected String cimomVersion = "";
	
    protected boolean protocolControllerSupportsCollections = false;
    
	// valid hardware id types
	protected Vector validHardwareIDTypes;

	// attach device support flag
	protected boolean attachDeviceSupported;

	protected boolean attachDeviceNeeded;
	
	protected boolean assignAccessNeeded = false;
	
	// storage controller type
	protected String storageControllerType;
	
	// volume type
	public String volumeType;

	// pool type
	public String poolType;

	protected long delay;

	protected long cRetries;

	protected CIMObjectPath storageControllerCOP;

	protected CIMObjectPath storageClientSettingDataCOP;

	protected CIMObjectPath hwID;

	//=========================================================================
	// Constructors
	//=========================================================================
	
	/**
	 * The single constructor creates an instance of the Storage Configuration service
	 * for a specific session for a specific bean (storage controller).
	 *
	 * @param pEJBPK The EJB Primary Key for the things being serviced; i.e. storage subsystem, device, roles, etc.
	 * @param pCredentials The credentials to be used
	 * @param pSessionContext the Session Context
	 *
	 */
	public StorageConfigurationService(String pEJBPK, Credentials pCredentials, SessionContext pSessionContext)
	{
		super(pEJBPK, pCredentials, pSessionContext);
	}
	
    /**
     * Refreshes the entity bean of the given type from its current CIM instance. If the CIM server
     * answers with XML error code 1, the bean is removed instead. A null entity gives HWN020003E
     * without contacting the server.
     */
    public CmdResultExt updateEJB(BaseEntityLocal pBaseEntityLocal, String pEntityBeanType) {
        String thisMethodName = "updateEJB";
        CmdResultExt theFunctionResultObj = new CmdResultExt();

		boolean flag;
		
		String thePrimaryKey = (pBaseEntityLocal != null) ? pBaseEntityLocal.getDmPrimaryKey() : null;
		
		// Entry trace
		logHelper.logTrace(4L, 1, new Object[] {this, thisMethodName, thePrimaryKey});

        // Entry message
		prepareEntryMessage(theFunctionResultObj, thisMethodName, new String[]{thePrimaryKey});
		logHelper.logMessage(1L, 5, theFunctionResultObj.getMsgKey(), theFunctionResultObj.getInserts());
            
        // Check for input parameter NULL
        if (pBaseEntityLocal != null) {
                
            // Create client
            flag = createCIMClient();
            if (flag) {
                try {
                    
                    // The success key is set before the CIM calls. The catch blocks overwrite it,
                    // except the removal branch, which leaves it in place, so a removed stale bean
                    // is reported with the success key.
                    prepareExitWithSuccessMessage(theFunctionResultObj, thisMethodName);
                    
                    // get CIMObjectPath of the entity to read (all instance qualifiers)
                    CIMObjectPath theDMControllerCOP = pBaseEntityLocal.getCIMObjectPath();
                    theFunctionResultObj.setAdditionalInfo(new String[]{"CALLING getInstance("+theDMControllerCOP.toString()+", false, true)"});            
                    logHelper.logTrace(16L, 4, new Object[] {this, thisMethodName, theFunctionResultObj.getAdditionalInfo()[0]});
                    CIMInstance theControllerInstance = cimClient.getInstance(theDMControllerCOP, false, true);
                    theFunctionResultObj.setAdditionalInfo(new String[]{"CALLING getInstance("+theDMControllerCOP.toString()+", false, true)returned: "+theControllerInstance.toString()});
                    logHelper.logTrace(16L, 4, new Object[] {this, thisMethodName, theFunctionResultObj.getAdditionalInfo()[0]});
                        
                    // create new bean will now do an update as well
                    createBean(storageControllerType, pEntityBeanType, theControllerInstance, mEJBPK, cCIMOMURL, "");
                    
                    logHelper.logMessage(1L, 5, theFunctionResultObj.getMsgKey(), theFunctionResultObj.getInserts());
                    
                    // Exit trace
                    logHelper.logTrace(4L, 2, new Object[] {this, thisMethodName, theFunctionResultObj.getMsgKey()});
                    
                    return theFunctionResultObj;
                    }
                    
                
                // getInstance could not update the ejb since it is no longer on the storage system
                catch (CIMException eCIMException) {
                    
                    // Only this error code leads to removing the bean. A failed removal is only
                    // traced, and the result is left as it was.
                    if(eCIMException.getXmlCode() == 0x01)
                        {
                        // not found so try to remove it
                        try
                            {
                            pBaseEntityLocal.remove();
                            }
                        catch (Exception eOther)
                            {
                            logHelper.logTrace(8L, 3, new Object[] {eOther});
                            }
                        }
                    else
                        {
                        // Trace message
                        logHelper.logTrace(8L, 3, new Object[] {eCIMException});                            
                        // Set message
                        theFunctionResultObj.setMsgKey("HWN021515E");
                        theFunctionResultObj.setInserts(new String[]{"getInstance", cCIMOMURL, eCIMException.getMessage()});
                        theFunctionResultObj.setAdditionalInfo(new String[]{eCIMException.toString()});                                                    
                        }
                    }
                    
                // Other exception
                catch (Exception eOther) {
                    // Trace message
                    logHelper.logTrace(8L, 3, new Object[] {eOther});                            
                    // Set message
                    theFunctionResultObj.setMsgKey("HWN021503E");
                    theFunctionResultObj.setInserts(null);                
                    theFunctionResultObj.setAdditionalInfo(new String[]{eOther.toString()});
                    }
                finally {
                    // Close CIM client
                    if (cimClient != null) {
                        // This also runs after the early success return. Clearing the field means
                        // a later call cannot reach the closed client through it.
                        cimClient.close();
                        cimClient = null;
                        }
                    }
                }
                
            // Error create CIM Client
            else {
                // Set message
                theFunctionResultObj.setMsgKey("HWN021517E");
                theFunctionResultObj.setInserts(new String[]{mEJBPK});
                }
            }
            
        // Input parameter NULL: BaseEntityLocal bean
        else {
            // Set message
            theFunctionResultObj.setMsgKey("HWN020003E"); 
            theFunctionResultObj.setInserts(new String[]{"pBaseEntityLocal"});
            }
        
        // Logger message
        logHelper.logMessage(4L, 5, theFunctionResultObj.getMsgKey(), theFunctionResultObj.getInserts());
        
        // Exit trace
        logHelper.logTrace(4L, 2, new Object[] {this, thisMethodName, theFunctionResultObj.getMsgKey()});

        // Return update information
        return theFunctionResultObj;
    }
	
    /**
     * Refreshes the volume bean from its CIM instance, using the CIMOM of the controller that owns
     * the volume's pool rather than this service's URL. HWN020001I is the only success key, and
     * removeAccess compares against exactly that key.
     */
    public CmdResultExt updateVolumeEJB(DMVolumeLocal pBaseEntityLocal) 
    {
        CmdResultExt theFunctionResultObj = new StringArrayResultExt();
        boolean flag;
    
        // Entry trace
        if (logMachine.getDMTraceLogger().isLoggable(4L))
            {
            logHelper.logTrace(4L, 1, new Object[] {this, "updateVolumeEJB", pBaseEntityLocal});}
        
        // Create client
        flag = createCIMClient();
        if (!flag) {
            // Set message
            theFunctionResultObj.setMsgKey("HWN021517E");
            theFunctionResultObj.setInserts(new String[]{mEJBPK});

            // Logger message
            logHelper.logMessage(4L, 5, theFunctionResultObj.getMsgKey(), theFunctionResultObj.getInserts());
            
            // Exit trace
            logHelper.logTrace(4L, 2, new Object[] {this, "updateVolumeEJB", theFunctionResultObj.getMsgKey()});

            return theFunctionResultObj;
            }
        
        try 
            {

            // Setup initial message
            theFunctionResultObj.setMsgKey("HWN020000I");
            
            // get CIMObjectPath of DMVolume to read
            CIMObjectPath theDMVolumeCOP = pBaseEntityLocal.getCIMObjectPath();
            logHelper.logTrace(4L, 8, new Object[] {this, "updateVolumeEJB", "Calling getInstance(" + theDMVolumeCOP.toString() + ", false)"});
            CIMInstance theVolumeInstance = cimClient.getInstance(theDMVolumeCOP, false);
            logHelper.logTrace(4L, 8, new Object[] {this, "updateVolumeEJB", "Call getInstance(" + theDMVolumeCOP.toString() + ", false) "+"returned: " + theVolumeInstance.toString()});
                
            String theControllerCimom = pBaseEntityLocal.getDmstoragepool().getDmstoragecontroller().getCimom();

            createBean(storageControllerType, volumeType, theVolumeInstance, mEJBPK, theControllerCimom, "");
            
            // Setup regular exit message
            theFunctionResultObj.setMsgKey("HWN020001I");

            // Exit trace
            if (logMachine.getDMTraceLogger().isLoggable(4L))
                {
                logHelper.logTrace(4L, 2, new Object[] {this, "updateVolumeEJB", "Result: " + theFunctionResultObj.getMsgKey()});
                }
                
            }
        
        // generic cimom exception
        catch (CIMException eCIMException) 
            {
            // Set error message and exception
            theFunctionResultObj.setMsgKey("HWN021515E");
            theFunctionResultObj.setInserts(new String[]{"updateVolumeEJB", mEJBPK, eCIMException.toString()});
            theFunctionResultObj.setAdditionalInfo(new String[]{"updateVolumeEJB", mEJBPK, eCIMException.toString()});

            // Logger message and exception
            logHelper.logMessage(4L, 5, theFunctionResultObj.getMsgKey(), theFunctionResultObj.getInserts());

            // Logger exception
            if (logMachine.getDMTraceLogger().isLoggable(8L))
                {
                logHelper.logTrace(8L, 3, new Object[] {eCIMException});
                }
                
            // Exit trace
            if (logMachine.getDMTraceLogger().isLoggable(4L))
                {
                logHelper.logTrace(4L, 2, new Object[] {this, "updateVolumeEJB", "Result: " + theFunctionResultObj.getMsgKey()});
                }
            }

        // Other exception
        catch (Exception eOther) 
            {
            // Set error message and exception
            theFunctionResultObj.setMsgKey("HWN021503E");
            theFunctionResultObj.setAdditionalInfo(new String[]{eOther.toString()});
            
            // Logger exception
            if (logMachine.getDMTraceLogger().isLoggable(8L))
                {
                logHelper.logTrace(8L, 3, new Object[] {eOther});
                }

            // Logger message and exception
            logHelper.logMessage(4L, 5, theFunctionResultObj.getMsgKey(), theFunctionResultObj.getInserts());

            // Exit trace
            if (logMachine.getDMTraceLogger().isLoggable(4L))
                {
                logHelper.logTrace(4L, 2, new Object[] {this, "updateVolumeEJB", "Result: " + theFunctionResultObj.getMsgKey()});
                }
            }
            
        finally 
            {
            
            // Close CIM client
            if (cimClient != null) {
                cimClient.close();
                cimClient = null;
                }
            }
            
        // Return result information
        return theFunctionResultObj; 
    }


	/**
	 * This method removes the access rights for the specified host for this volume.
	 * 
	 * @param pVolume - The DMVolume bean representing the volume to remove the access for
	 * @param pHostWWPNs - The host WWPN (World Wide Port Name) to remove the access for
	 * @param pDMStorageConfigurationBean - the Data Manager Storage Configuration ejb
	 * 
	 * @return StringArrayResultExt Object containing the following information:
	 * - returncode (msgkey)
	 * - returnstring[] - list of port names that access was removed for
	 */
    public StringArrayResultExt removeAccess(DMVolumeLocal pVolume, String[] pHostWWPNs, DMStorageConfigurationBean pDMStorageConfigurationBean) {
        
    	StringArrayResultExt result = new StringArrayResultExt();
		
		String method = "removeAccess";
		
		boolean flag;
		
		// Error inserts
		String[] inserts = new String[]{"UnknownIP", "StorageConfigurationService.removeAccess", "DMVolumeLocal: " + ((Object)pVolume).toString(), "HostWWPN: " + Utilities.stringArrayToString(pHostWWPNs)};
		result.setMsgKey("HWN020000I");
		result.setInserts(inserts);
		
		// Entry trace
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			{
			logHelper.logTrace(4L, 1, new Object[] {this, method, pVolume, Utilities.stringArrayToString(pHostWWPNs)});
			}
		
		try
			{
			
			// Create client
			flag = createCIMClient();
			if (!flag)
				{
				// Set message
				result.setMsgKey("HWN021517E");
				result.setInserts(new String[]{mEJBPK});
				// Logger message
				logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
				// Exit trace
				if (logMachine.getDMTraceLogger().isLoggable(4L))
					{
					logHelper.logTrace(4L, 2, new Object[] {this, method, "Result: " + result.getMsgKey()});
					}
				// Return in error
				return result;
				}
				
			// Get capabilities flags and service objects in case they haven't already been set up
			if (!getCapabilities(result))
				{
				// Exit trace
				if (logMachine.getDMTraceLogger().isLoggable(4L))
					{
					logHelper.logTrace(4L, 2, new Object[] {this, method, "Result: " + result.getMsgKey()});
					}
					
					return result;
					}
				
			// get privilege management service
			CIMObjectPath pms = getAssociatedPrivilegeManagementService();
			
			// get contoller configuration service
			CIMObjectPath ccs = getAssociatedControllerConfigurationService();
			
			Vector hwIDs = getHardwareIDs(getAssociatedHardwareIdManagementService(), pHostWWPNs, result);
			
			if (hwIDs == null)
				{
				// an error occurred in getHardwareIDs, result is filled
				// Exit trace
				if (logMachine.getDMTraceLogger().isLoggable(4L))
					{
					logHelper.logTrace(4L, 2, new Object[] {this, method, "Result: " + result.getMsgKey()});
					}					
					// Return in error
					return result;
					}
			
			int j;
			int k;
			
			// Holds one instance for every hardware id, mapped or not; the list is handed to the
			// host info collector at the end.
			Vector hwIDInstances = new Vector(); // hardware id instances
			Vector cRFUvolumesPM = new Vector(); // mappings of the single ports to the volume
			Vector cPairsPM = new Vector(); // port names that are mapped to the volume
			Vector cRFUvolumesCollectionsPM = new Vector(); // mappings of the host collections to the volume
			Vector unmappedPorts = new Vector(); // unmapped port names
			Vector unmappedHWIDs = new Vector(); // unmapped host Ids
			
			Hashtable collectionPorts = new Hashtable();
			
			// for each hw id, check the mapping to the volume
			for (j = 0; j < hwIDs.size(); j++)
				{
				
				// mappedToVolume has three outcomes: null means it failed and filled result, FALSE
				// means not mapped directly, and TRUE means mapped, with the mapping collected in
				// cRFUvolumesPM.
				Boolean tmpblah = this.mappedToVolume((CIMObjectPath)hwIDs.elementAt(j), pVolume.getCIMObjectPath(), cRFUvolumesPM, result);
				
				if (tmpblah == null)
					{
					// an error occurred in mappedToVolume, result is filled
					// Exit trace
					if (logMachine.getDMTraceLogger().isLoggable(4L))
						{
						logHelper.logTrace(4L, 2, new Object[] {this, method, "Result: " + result.getMsgKey()});
						}					
						// Return in error
						return result;
						}
				else if (!tmpblah.booleanValue())
					{
					unmappedHWIDs.add(hwIDs.elementAt(j));
					// pHostWWPNs[j] is taken as the port of hwIDs element j. getHardwareIDs must
					// return the ids in the same order as the array, and no more of them than the
					// array has entries.
					unmappedPorts.add(pHostWWPNs[j]);
					}
				else
					{
					cPairsPM.add(pHostWWPNs[j]);
					}
					
				// get the hardware id instance
				hwIDInstances.add(cimClient.getInstance((CIMObjectPath)hwIDs.elementAt(j), false, true));
				
				}
				
			// A port not mapped directly must belong to a host collection that is mapped to the
			// volume and whose ports were all requested. Otherwise the call fails and nothing is
			// removed.
			if (unmappedHWIDs.size() > 0)
				{
				// one of more of the ports (host hardware ids) are not mapped to the volume
				// check whether they are mapped through host collections
				
				Vector seenHWCollections = new Vector();
				CIMObjectPath hwCID;
				
				for (k = 0; k < unmappedHWIDs.size(); k++)
					{
					
					hwCID = getHWCollection((CIMObjectPath)unmappedHWIDs.elementAt(k), (String)unmappedPorts.elementAt(k), collectionPorts);
					
					if (hwCID != null)
						{
						
						// in collection
						if (!seenHWCollections.contains(hwCID))
							{
							seenHWCollections.add(hwCID);
							
							// A collection is only unmapped as a whole. If only some of its ports
							// were requested, result is filled and the call returns before any
							// removal.
							if (hostPortsIncludedInArray(hwCID, unmappedHWIDs, result))
								{
								Boolean tmpblah = this.mappedToVolume((CIMObjectPath)hwCID, pVolume.getCIMObjectPath(), cRFUvolumesCollectionsPM, result);
								
								if (tmpblah == null)
									{
									// an error occurred in mappedToVolume, result is filled
									// Exit trace
									if (logMachine.getDMTraceLogger().isLoggable(4L))
										{
										logHelper.logTrace(4L, 2, new Object[] {this, method, "Result: " + result.getMsgKey()});
										}					
										// Return in error
										return result;
                                        }        
								else if (!tmpblah.booleanValue())
                                    {        
									// not mapped, access can't be removed: return in error
									setErrorPortNotMapped((String)unmappedPorts.elementAt(k), pVolume.getDmPrimaryKey(), result);
									
									// Exit trace
									if (logMachine.getDMTraceLogger().isLoggable(4L))
										{
										logHelper.logTrace(4L, 2, new Object[] {this, method, "Result: " + result.getMsgKey()});
										}					
										// Return in error
										return result;
                                        }        

                                }
							else
                                {        
								// subset, result is filled
								// Exit trace
								if (logMachine.getDMTraceLogger().isLoggable(4L))
									{
									logHelper.logTrace(4L, 2, new Object[] {this, method, "Result: " + result.getMsgKey()});
									}					
									// Return in error
									return result;
                                    }
                            }        
						}
					else
						{
						// not in a host collection
						setErrorPortNotMapped((String)unmappedPorts.elementAt(k), pVolume.getDmPrimaryKey(), result);
						// Exit trace
						if (logMachine.getDMTraceLogger().isLoggable(4L))
							{
							logHelper.logTrace(4L, 2, new Object[] {this, method, "Result: " + result.getMsgKey()});
							}					
						// Return in error
						return result;
						}
					}
				}
			
			// remove the access for the ports on this volume
			Vector cIDsRemoved = new Vector();
			Vector portsRemoved = new Vector();
			// Removal starts only after every requested port has been confirmed as mapped, either
			// directly or through a host collection. Any unmapped port ends the call before access
			// is changed on the storage system.
			for (k = 0; k < cRFUvolumesPM.size(); k++)
				{
				
				// Each mapping holds three object paths. detachDevice and the cleanup loop below
				// use only element 2, the controller; removePrivilege receives all three.
				Vector mapping = (Vector)cRFUvolumesPM.elementAt(k);
				
				boolean tempb = true;
				
				// Are the attach/detach semantics supported?
				if (this.attachDeviceSupported) 
					{
					tempb = this.detachDevice(cimClient, ccs, pVolume.getCIMObjectPath(), (CIMObjectPath)mapping.elementAt(2), result);
					}
				else 
					{
					// Just remove authPriv (unmask)
					tempb = this.removePrivilege(cimClient, pms, (CIMObjectPath)mapping.elementAt(0), (CIMObjectPath)mapping.elementAt(1), (CIMObjectPath)mapping.elementAt(2), result);
					}
				
				if (tempb)
					{
					// put controller information in list to be checked for remaining associations
					if (!cIDsRemoved.contains((CIMObjectPath)mapping.elementAt(2)))
						{
						cIDsRemoved.add((CIMObjectPath)mapping.elementAt(2));
						}
					
					// cPairsPM entry k is used as the port of mapping k. This holds only while
					// each TRUE from mappedToVolume adds exactly one mapping to cRFUvolumesPM, and
					// each FALSE adds none.
					portsRemoved.add((String)cPairsPM.elementAt(k));
					}				
				else
					{
					// Return the ports that access was removed for so far
					String[] removedPortsStr = new String[portsRemoved.size()];
					for (int l = 0; l<portsRemoved.size(); l++) {
						removedPortsStr[l] = (String)portsRemoved.elementAt(l);
					}
					// result keeps the key set by the failing helper. Only the ports removed so
					// far are reported, and removals already done are not undone.
					result.setValue(removedPortsStr);
					// Exit trace
					if (logMachine.getDMTraceLogger().isLoggable(4L))
						{
						logHelper.logTrace(4L, 2, new Object[] {this, method, "Result: " + result.getMsgKey()});					
						}
					// Return in error
					return result;                
					}
				}
				
			for (k = 0; k < cRFUvolumesCollectionsPM.size(); k++)
				{
				Vector col = (Vector)cRFUvolumesCollectionsPM.elementAt(k);
				
				boolean tempb = true;
				
				// Are the attach/detach semantics supported?
				if (this.attachDeviceSupported)
					{
					tempb = this.detachDevice(cimClient, ccs, pVolume.getCIMObjectPath(), (CIMObjectPath)col.elementAt(2), result);
					}
				else
					{
					// Just remove authPriv (unmask)
					tempb = this.removePrivilege(cimClient, pms, (CIMObjectPath)col.elementAt(0), (CIMObjectPath)col.elementAt(1), (CIMObjectPath)col.elementAt(2), result);
					}
				
				if (tempb)
					{
					// put controller information in list to be checked for remaining associations
					cIDsRemoved.add((CIMObjectPath)col.elementAt(2));

					// all ports of the collection are removed
					Vector hwIds = (Vector)collectionPorts.get(col.elementAt(0));
					int l = 0;
					for (l = 0; l<hwIds.size(); l++) 
						{
						portsRemoved.add((String)hwIds.elementAt(l));
						}
					}				
				else
					{
					// Return the ports that access was removed for so far
					String[] removedPortsStr = new String[portsRemoved.size()];
					for (int l = 0; l<portsRemoved.size(); l++) 
						{
						removedPortsStr[l] = (String)portsRemoved.elementAt(l);
						}
					result.setValue(removedPortsStr);	
					// Exit trace
					if (logMachine.getDMTraceLogger().isLoggable(4L))
						{
						logHelper.logTrace(4L, 2, new Object[] {this, method, "Result: " + result.getMsgKey()});					
						}
					// Return in error
					return result;                
					}				
					
				}
			
			String[] removedPortsStr = new String[portsRemoved.size()];
			for (int l = 0; l<portsRemoved.size(); l++) 
				{
				removedPortsStr[l] = (String)portsRemoved.elementAt(l);
				}
			result.setValue(removedPortsStr);
			
			// clean up dangling controllers for this volume
			for (k = 0; k < cIDsRemoved.size(); k++)
				{
				CIMObjectPath controllerCOP = (CIMObjectPath)cIDsRemoved.elementAt(k);
				
				// see if there are any other associations for the controller
				logHelper.logTrace(4L, 8, new Object[] {this, method, "Calling associatorNames(" + controllerCOP.toString() + ", CIM_AuthorizedTarget, CIM_AuthorizedPrivilege, TargetElement, Privilege) "});
				// A controller is deleted only when no CIM_AuthorizedPrivilege is left associated
				// with it through CIM_AuthorizedTarget. Controllers that still hold privileges
				// stay in place.
				if (cimClient.associatorNames(controllerCOP, "CIM_AuthorizedTarget", "CIM_AuthorizedPrivilege", "TargetElement", "Privilege").hasMoreElements())
					{
					logHelper.logTrace(4L, 8, new Object[] {this, method, "Call associatorNames(" + controllerCOP.toString() + ", CIM_AuthorizedTarget, CIM_AuthorizedPrivilege, TargetElement, Privilege) " + "returned at least one element"});
					}
				else
					{
					logHelper.logTrace(4L, 8, new Object[] {this, method, "Call associatorNames(" + controllerCOP.toString() + ", CIM_AuthorizedTarget, CIM_AuthorizedPrivilege, TargetElement, Privilege) " + "returned no elements"});
					// no more associations, remove controller
					if (!this.deleteController(cimClient, ccs, controllerCOP, false, false, result))
						{
						// Exit trace
						if (logMachine.getDMTraceLogger().isLoggable(4L))
							{
							logHelper.logTrace(4L, 2, new Object[] {this, method, "Result: " + result.getMsgKey()});
							}
						// Return in error
						return result;
						}
					}
				}
				
			// synchronize the volume bean with the storage system
			
			result.setMsgKey("HWN020001I");
			
			// This call opens its own client and, in its finally block, closes the shared
			// cimClient field and sets it to null. It must therefore stay after every use of
			// cimClient in this method, and nothing below it may use cimClient.
			CmdResultExt tempResult = updateVolumeEJB(pVolume);
			
			if (!tempResult.getMsgKey().equals("HWN020001I"))
				{
				// update didn't work
				// return the result of that function instead
				result.setMsgKey(tempResult.getMsgKey());
				result.setInserts(tempResult.getInserts());
				result.setAdditionalInfo(tempResult.getAdditionalInfo());
				result.setValue(removedPortsStr);
				}
			
			// subsystem host information collection
			if (hwIDInstances.size() > 0)
				{
				
				DMHostInfoLocalHome dmhivh = (DMHostInfoLocalHome)getHome("DMHostInfo");
				BaseEntityLocalHome belh = (BaseEntityLocalHome)this.getHome("BaseEntity");
				DMReferenceLocalHome drlh = (DMReferenceLocalHome)this.getHome("DMReference");
				
				HostInfoCollector hic = new HostInfoCollector(dmhivh, belh, drlh);
				CmdResult hicResult = hic.collectHostInformation(mEJBPK, hwIDInstances);
				
				// A failed host info update never makes the result an error. It only turns
				// HWN021514E into the warning HWN021546I, rebuilding the inserts from the first
				// three already present plus the collector's key. Those inserts therefore need at
				// least three entries.
				if (!hicResult.getMsgKey().equals("HWN020001I"))
					{
					logHelper.logTrace(8L, 4, new Object[]{this, method, "Error in host info data update for device " + mEJBPK});
					if (result.getMsgKey().equals("HWN021514E"))
						{
						// it's only a warning
						result.setMsgKey("HWN021546I");
						result.setInserts(new String[]{result.getInserts()[0], result.getInserts()[1], result.getInserts()[2], hicResult.getMsgKey()});
						}
					}
				}
			
			// Exit trace
			if (logMachine.getDMTraceLogger().isLoggable(4L))
				{
				logHelper.logTrace(4L, 2, new Object[] {this, method, "Result: " + result.getMsgKey()});					
				}	
			
					// Return success
					return result;
				
		} 
		
		// generic cimom exception
        catch (CIMException eCIMException) {
                
            // Set error message and exception
            result.setMsgKey("HWN021515E");
            result.setInserts(new String[]{method, mEJBPK, eCIMException.toString()});
            result.setAdditionalInfo(new String[]{method, mEJBPK, eCIMException.toString()});
            // Logger message and exception
            logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L))
                {
                logHelper.logTrace(8L, 3, new Object[] {eCIMException});
                }
            // Exit trace
            if (logMachine.getDMTraceLogger().isLoggable(4L))
                {
                logHelper.logTrace(4L, 2, new Object[] {this, method, "Result: " + result.getMsgKey()});
                }
            // Return in error
            return result;
            }	
            
        // Storage system not available
        catch (StorageSystemNotAvailableException eStorage) {
            // Set message
            result.setMsgKey("HWN021531E");
            result.setInserts(new String[]{cCIMOMURL, mEJBPK});
            // Logger message
            logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L))
                {
                logHelper.logTrace(8L, 3, new Object[] {eStorage});
                }
            // Exit trace
            if (logMachine.getDMTraceLogger().isLoggable(4L))
                {
                logHelper.logTrace(4L, 2, new Object[] {this, method, "Result: " + result.getMsgKey()});
                }
            // Return in error
            return result;
            }
		
		// Unexpected exception
		catch (Exception eOther)
			{
			// Set error message
			result.setMsgKey("HWN021503E");
			result.setAdditionalInfo(new String[]{eOther.toString()});
			// Logger exception
			if (logMachine.getDMTraceLogger().isLoggable(8L))
				{
				logHelper.logTrace(8L, 3, new Object[] {eOther});
				}
			// Logger message and exception
			logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());						
			// Exit trace
			if (logMachine.getDMTraceLogger().isLoggable(4L))
				{
				logHelper.logTrace(4L, 2, new Object[] {this, method, "Result: " + result.getMsgKey()});
				}
			// Return in error
			return result;
			}	
		
		finally
			{
			// Close CIM client
			if (cimClient != null)
				{
				cimClient.close();
				cimClient = null;
				}
			}

		}	
    
}
