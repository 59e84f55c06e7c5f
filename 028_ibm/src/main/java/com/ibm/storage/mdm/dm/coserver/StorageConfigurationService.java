/*
 * Runs storage configuration work for one storage controller, identified by mEJBPK, against a CIM
 * object manager. The work covers mapping volumes to host ports and removing that access, creating
 * volumes and pools, returning volumes to their pool, discovery, size ranges, host types, and
 * rebuilding entity beans from CIM instances. Most public methods follow one pattern:
 * createCIMClient must succeed before the shared cimClient field is used, and a finally block
 * closes the client and sets it to null. Protected helpers report failures by filling the
 * CmdResultExt they are given and returning null or false, and the caller then returns that same
 * result object. Capability flags, storageControllerCOP, storageClientSettingDataCOP and hwID are
 * instance state set by getCapabilities, isValidHostType, createHost and mapVolumeToHost, so those
 * methods must run before the state is read.
 */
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
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import java.util.Enumeration;
import java.util.Set;
import java.util.StringTokenizer;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.UnsignedInt32;
import com.ibm.cim.UnsignedInt64;
import java.math.BigInteger;
import javax.ejb.FinderException;
import com.ibm.cim.CIMClient;
import javax.naming.NamingException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import javax.ejb.DuplicateKeyException;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import java.lang.reflect.InvocationTargetException;
import javax.naming.Context;
import com.ibm.storage.mdm.dm.coserver.common.LongArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HostType;
import com.ibm.storage.mdm.dm.coserver.common.HostTypeArrayResultExt;

public class StorageConfigurationService extends BaseCimService {

    //=========================================================================
    // Class Data
    //=========================================================================
	
    // cimomVersion
    protected String cimomVersion = "";
	
    /**
     * Set by getCapabilities from the ProtocolControllerSupportsCollections property of the
     * controller's masking capabilities. mapVolumeToHost reads it when the host port has no
     * hardware ID yet. When it is true, that method calls createHost, which creates a hardware ID
     * and then a hardware ID collection around it. When it is false, it calls createHWID for a
     * bare hardware ID. The default false holds only until getCapabilities runs on this instance.
     */
    protected boolean protocolControllerSupportsCollections = false;
    
	// valid hardware id types
	protected Vector validHardwareIDTypes;

	// attach device support flag
	protected boolean attachDeviceSupported;

	/**
	 * mapVolumeToHost sets this to true at the start of every call. When attachDeviceSupported is
	 * also true, that method gets the LUN from attachDevice. The other branch instead narrows the
	 * controller list to the chosen controller and reads the LUN through getLUN.
	 */
	protected boolean attachDeviceNeeded;
	
	/**
	 * Read only by mapVolumeToHost, and only inside its attachDeviceSupported branch. When true,
	 * assignAccess grants the subject access to the protocol controller after the device is
	 * attached, and a null return from assignAccess ends that call. With the default false, no
	 * AssignAccess call is made.
	 */
	protected boolean assignAccessNeeded = false;
	
	// storage controller type
	protected String storageControllerType;
	
	// volume type
	public String volumeType;

	// pool type
	public String poolType;

	/**
	 * Pause passed to Thread.sleep, so it is in milliseconds. createVolume waits this long between
	 * getInstance retries while the new element is reported with XML code 6.
	 */
	protected long delay;

	/**
	 * Upper bound on getInstance attempts in createVolume. With cRetries 3, attempts run with the
	 * counter at 0, 1 and 2. A code-6 failure on the first two attempts sleeps and retries, and on
	 * the third it is rethrown. With 0 or less no attempt runs and the element instance stays
	 * null.
	 */
	protected long cRetries;

	/**
	 * Storage controller path that getCapabilities takes from the controller bean for mEJBPK.
	 * isValidHostType validates the bean only while this is still null, and uses the path in its
	 * trace and error text. getCapabilities is therefore expected to run first, as it does in
	 * mapVolumeToHost.
	 */
	protected CIMObjectPath storageControllerCOP;

	/**
	 * Path of the client setting data instance whose first ClientTypes entry matched the requested
	 * host type; isValidHostType stores it. createHWID adds it as the Setting reference when it is
	 * non-null. No method here clears it, so a path found by an earlier call on this instance is
	 * still sent when a later isValidHostType call finds no match or returns early for host type
	 * -1.
	 */
	protected CIMObjectPath storageClientSettingDataCOP;

	/**
	 * Hardware ID path of the host port being mapped. mapVolumeToHost sets it when it finds a
	 * matching CIM_StorageHardwareID, createHost sets it to the ID it creates, and mapVolumeToHost
	 * stores createHWID's result here in its no-collection branch. Later steps read it as the
	 * subject for mapping checks, controller creation and access assignment, and to fetch the
	 * instance for the host info update.
	 */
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
     * Rereads the CIM instance of an existing entity bean and passes it to createBean, with
     * storageControllerType as the construction-target file and pEntityBeanType as the target.
     * buildObjects then creates the bean, or updates it through the duplicate-key path when it
     * already exists. A null bean gives HWN020003E and a failed createCIMClient gives HWN021517E.
     * The client is closed and cleared only on the path where it was created.
     */
    public CmdResultExt updateEJB(BaseEntityLocal pBaseEntityLocal, String pEntityBeanType) {
        String thisMethodName = "updateEJB";
        CmdResultExt theFunctionResultObj = new CmdResultExt();

		boolean flag;
		
		// The key is used only for the entry trace and entry message, so a null bean is still
		// logged before the null check below rejects it.
		String thePrimaryKey = (pBaseEntityLocal != null) ? pBaseEntityLocal.getDmPrimaryKey() : null;
		
		// Entry trace
		logHelper.logTrace(4L, 1, new Object[] {this, thisMethodName, thePrimaryKey});

        // Entry message
		prepareEntryMessage(theFunctionResultObj, thisMethodName, new String[]{thePrimaryKey});
		// prepareEntryMessage filled the message key and inserts on the result. Those values are
		// overwritten below by the exit message or by an error message.
		logHelper.logMessage(1L, 5, theFunctionResultObj.getMsgKey(), theFunctionResultObj.getInserts());
            
        // Check for input parameter NULL
        if (pBaseEntityLocal != null) {
                
            // Create client
            flag = createCIMClient();
            if (flag) {
                try {
                    
                    // The success message is set before any CIM call. When getInstance fails with
                    // XML code 0x01, the catch below only removes the bean and sets no new key, so
                    // that path also returns this success message.
                    prepareExitWithSuccessMessage(theFunctionResultObj, thisMethodName);
                    
                    // get CIMObjectPath of the entity to read (all instance qualifiers)
                    CIMObjectPath theDMControllerCOP = pBaseEntityLocal.getCIMObjectPath();
                    // additionalInfo doubles as the trace text here. It is overwritten after the
                    // call with the returned instance, and an error branch replaces it again.
                    theFunctionResultObj.setAdditionalInfo(new String[]{"CALLING getInstance("+theDMControllerCOP.toString()+", false, true)"});            
                    logHelper.logTrace(16L, 4, new Object[] {this, thisMethodName, theFunctionResultObj.getAdditionalInfo()[0]});
                    CIMInstance theControllerInstance = cimClient.getInstance(theDMControllerCOP, false, true);
                    theFunctionResultObj.setAdditionalInfo(new String[]{"CALLING getInstance("+theDMControllerCOP.toString()+", false, true)returned: "+theControllerInstance.toString()});
                    logHelper.logTrace(16L, 4, new Object[] {this, thisMethodName, theFunctionResultObj.getAdditionalInfo()[0]});
                        
                    // create new bean will now do an update as well
                    createBean(storageControllerType, pEntityBeanType, theControllerInstance, mEJBPK, cCIMOMURL, mNamespace.getNameSpace());
                    
                    // createBean handles its own failures and returns null, and that return value
                    // is not examined here. Whether this method reports success is decided by
                    // whether getInstance, or the code before it, threw.
                    logHelper.logMessage(1L, 5, theFunctionResultObj.getMsgKey(), theFunctionResultObj.getInserts());
                    
                    // Exit trace
                    logHelper.logTrace(4L, 2, new Object[] {this, thisMethodName, theFunctionResultObj.getMsgKey()});
                    
                    // This return sits inside the try, so the finally block still closes and
                    // clears cimClient before the caller gets the result.
                    return theFunctionResultObj;
                    }
                    
                
                // getInstance could not update the ejb since it is no longer on the storage system
                catch (CIMException eCIMException) {
                    
                    // XML code 0x01 is the only case in which the bean is removed locally. Every
                    // other CIMException is reported as HWN021515E, with the operation, the CIMOM
                    // URL and the exception message as inserts.
                    if(eCIMException.getXmlCode() == 0x01)
                        {
                        // not found so try to remove it
                        try
                            {
                            // A failed removal is only traced; the result keeps the message it
                            // already had.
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
                        // The inserts name the operation, the CIMOM URL and the message; the full
                        // exception text goes to additionalInfo for the detailed log.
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
                    // Generic failures carry no inserts, only the exception text in
                    // additionalInfo.
                    theFunctionResultObj.setInserts(null);                
                    theFunctionResultObj.setAdditionalInfo(new String[]{eOther.toString()});
                    }
                finally {
                    // Close CIM client
                    if (cimClient != null) {
                        // Closed and set to null so that the next createCIMClient call on this
                        // service starts without a client left over.
                        cimClient.close();
                        cimClient = null;
                        }
                    }
                }
                
            // Error create CIM Client
            else {
                // Set message
                theFunctionResultObj.setMsgKey("HWN021517E");
                // createCIMClient returned false, so no client is open on this path and no close
                // is needed.
                theFunctionResultObj.setInserts(new String[]{mEJBPK});
                }
            }
            
        // Input parameter NULL: BaseEntityLocal bean
        else {
            // Set message
            theFunctionResultObj.setMsgKey("HWN020003E"); 
            // The insert names the missing parameter for the HWN020003E message.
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
     * Refreshes a volume bean from the CIM instance at the bean's own CIM object path, with
     * volumeType as the construction target. The CIMOM string comes from the controller reached
     * through the volume's pool. Keys: HWN021517E when no client can be opened, HWN021515E for CIM
     * errors, HWN021503E for anything else including a null createBean result, and HWN020001I on
     * success. removeAccess calls this while its own client is open. This method closes and nulls
     * cimClient in its finally, and removeAccess makes no more cimClient calls after it.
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
        // This early return comes before the try, so the finally that closes the client is not
        // involved.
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
        
        // The start key HWN020000I set next is replaced by HWN020001I only after createBean
        // returns a key. Every failure inside the try falls to one of the two catches.
        try 
            {

            // Setup initial message
            theFunctionResultObj.setMsgKey("HWN020000I");
            
            // get CIMObjectPath of DMVolume to read
            CIMObjectPath theDMVolumeCOP = pBaseEntityLocal.getCIMObjectPath();
            logHelper.logTrace(4L, 8, new Object[] {this, "updateVolumeEJB", "Calling getInstance(" + theDMVolumeCOP.toString() + ", false)"});
            // getInstance throws CIMException when the CIMOM cannot return the volume, which leads
            // to the HWN021515E branch.
            CIMInstance theVolumeInstance = cimClient.getInstance(theDMVolumeCOP, false);
            logHelper.logTrace(4L, 8, new Object[] {this, "updateVolumeEJB", "Call getInstance(" + theDMVolumeCOP.toString() + ", false) "+"returned: " + theVolumeInstance.toString()});
                
            // Walks volume bean, then pool bean, then controller bean. Any failure while walking
            // that chain falls into the generic HWN021503E catch.
            String theControllerCimom = pBaseEntityLocal.getDmstoragepool().getDmstoragecontroller().getCimom();

            // Turning a null key into an exception sends it to the generic catch, so callers see
            // HWN021503E instead of success. Only after this check does the key become HWN020001I,
            // the exact value removeAccess tests for.
            if (createBean(storageControllerType, volumeType, theVolumeInstance, mEJBPK, theControllerCimom, mNamespace.getNameSpace()) == null) {
                throw new Exception("Volume bean could not be created or updated");
            }
            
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
            // Both inserts and additionalInfo get the method name, the controller key and the
            // exception text.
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
            // Inserts keep their earlier value, which is none on this path; only the exception
            // text is added.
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
                // Cleared so that later createCIMClient calls, and the null check in a caller's
                // own finally, see no open client.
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
        
    	// Flow: open the client, load the capabilities, resolve each WWPN to its hardware ID, then
    	// split the IDs into those mapped to the volume directly and those that are not. Each
    	// unmapped ID must be covered by a host collection whose members are all among the
    	// unmapped requested IDs and which is itself mapped; otherwise the call fails before
    	// anything is changed on the storage system. Then every direct mapping and every
    	// collection mapping is removed, controllers left without a privilege are deleted, and the
    	// volume bean and host info are refreshed. If a removal fails partway, the value still
    	// lists the ports removed so far.
    	StringArrayResultExt result = new StringArrayResultExt();
		
		String method = "removeAccess";
		
		boolean flag;
		
		// Error inserts
		String[] inserts = new String[]{"UnknownIP", "StorageConfigurationService.removeAccess", "DMVolumeLocal: " + ((Object)pVolume).toString(), "HostWWPN: " + Utilities.stringArrayToString(pHostWWPNs)};
		// The start key and the inserts above describe the request. Error branches replace both,
		// and a final HWN021546I reuses the first three inserts.
		result.setMsgKey("HWN020000I");
		result.setInserts(inserts);
		
		// Entry trace
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			{
			logHelper.logTrace(4L, 1, new Object[] {this, method, pVolume, Utilities.stringArrayToString(pHostWWPNs)});
			}
		
		// The client is opened inside the try, so the finally at the end closes it on every later
		// return. getCapabilities, called next, also sets attachDeviceSupported, which decides
		// between DetachDevice and RemoveAccess below. A missing capabilities instance makes it
		// throw, and the generic catch turns that into HWN021503E.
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
			
			// Returns one path per matching pair of hardware ID and requested WWPN, or null with
			// the result already filled. Requested ports ["A","a"] and one hardware ID with
			// StorageID "A" give two entries for the same path. That count equals the array
			// length, so the list is accepted.
			Vector hwIDs = getHardwareIDs(getAssociatedHardwareIdManagementService(), pHostWWPNs, result);
			
			// null means getHardwareIDs has already set the message key, so only the exit trace
			// and the return remain.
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
			
			// Loop index shared by the loops below; k is likewise reused by each later loop in
			// turn.
			int j;
			int k;
			
			Vector hwIDInstances = new Vector(); // hardware id instances
			// Each element is a three-element Vector from mappedToVolume: host port or collection
			// path, then privilege path, then protocol controller path. The removal loops below
			// read them by index 0, 1 and 2.
			Vector cRFUvolumesPM = new Vector(); // mappings of the single ports to the volume
			// Kept the same length as cRFUvolumesPM, so entry k names the port that produced
			// mapping k.
			Vector cPairsPM = new Vector(); // port names that are mapped to the volume
			// Same three-element layout as cRFUvolumesPM, except that index 0 is a host collection
			// path rather than a hardware ID.
			Vector cRFUvolumesCollectionsPM = new Vector(); // mappings of the host collections to the volume
			// unmappedPorts and unmappedHWIDs are always appended together, so index k of one
			// belongs to index k of the other.
			Vector unmappedPorts = new Vector(); // unmapped port names
			Vector unmappedHWIDs = new Vector(); // unmapped host Ids
			
			// Maps a collection path to a Vector of the requested port names in that collection,
			// filled by getHWCollection. The same CIMObjectPath object is returned as hwCID,
			// passed to mappedToVolume and stored at index 0 of the collection mapping. The lookup
			// after removal therefore finds the entry through that very object.
			Hashtable collectionPorts = new Hashtable();
			
			// for each hw id, check the mapping to the volume
			for (j = 0; j < hwIDs.size(); j++)
				{
				
				// mappedToVolume has three outcomes: null means it failed and filled result, FALSE
				// means not mapped directly, and TRUE means mapped, with the mapping collected in
				// cRFUvolumesPM.
				// get the hardware id instance and the requested port it belongs to
				CIMInstance hwIDInstance = cimClient.getInstance((CIMObjectPath)hwIDs.elementAt(j), false, true);
				// The StorageID of the hardware ID is read so that the port can be reported back
				// in the caller's own spelling.
				String hwIDPort = (String)hwIDInstance.getProperty("StorageID").getValue().getValue();
				// Matched ignoring case and then replaced by the caller's string: requested "50ab"
				// against StorageID "50AB" is reported as "50ab". With no match the CIM value is
				// kept.
				for (int w = 0; w < pHostWWPNs.length; w++)
					{
					if (pHostWWPNs[w].equalsIgnoreCase(hwIDPort))
						{
						hwIDPort = pHostWWPNs[w];
						break;
						}
					}
				// The four-argument overload appends one mapping for each privilege on the
				// volume's controllers that names this hardware ID, and its Boolean tells whether
				// any did.
				Boolean tmpblah = this.mappedToVolume((CIMObjectPath)hwIDs.elementAt(j), pVolume.getCIMObjectPath(), cRFUvolumesPM, result);
				
				// null means mappedToVolume caught an exception and filled the result with
				// HWN021503E.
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
					// Not mapped directly; collection membership is checked only after every ID
					// has been examined.
					unmappedHWIDs.add(hwIDs.elementAt(j));
					// The port of hwIDs element j is the array entry matching its StorageID, so
					// the order in which getHardwareIDs returns the ids does not matter.
					unmappedPorts.add(hwIDPort);
					}
				else
					{
					// one port entry for every mapping this port added
					while (cPairsPM.size() < cRFUvolumesPM.size())
						{
						// Pads cPairsPM up to the new size. If this port added two mappings,
						// cPairsPM gets two copies of the port. Entries for earlier ports are
						// untouched because the vector already had their length.
						cPairsPM.add(hwIDPort);
						}
					}
					
				// Kept whether or not the ID is mapped, for the host info update at the end.
				hwIDInstances.add(hwIDInstance);
				
				}
				
			// Reached only when every direct check succeeded without error.
			if (unmappedHWIDs.size() > 0)
				{
				// one of more of the ports (host hardware ids) are not mapped to the volume
				// check whether they are mapped through host collections
				
				Vector seenHWCollections = new Vector();
				CIMObjectPath hwCID;
				
				for (k = 0; k < unmappedHWIDs.size(); k++)
					{
					
					// Records the port under its first collection in collectionPorts before the
					// seen check. Every unmapped port of a collection is therefore listed there,
					// even though the collection itself is tested only once.
					hwCID = getHWCollection((CIMObjectPath)unmappedHWIDs.elementAt(k), (String)unmappedPorts.elementAt(k), collectionPorts);
					
					// A hardware ID that belongs to no collection fails in the else branch below
					// with HWN021522E naming the port and the volume key, before anything has been
					// removed.
					if (hwCID != null)
						{
						
						// in collection
						if (!seenHWCollections.contains(hwCID))
							{
							// Each collection is tested and mapped only once, even when several
							// requested ports belong to it.
							seenHWCollections.add(hwCID);
							
							// Fails with HWN021523E when the collection has a member that is not
							// among the unmapped requested IDs. Access through a collection is
							// removed only when all of its members were asked for.
							if (hostPortsIncludedInArray(hwCID, unmappedHWIDs, result))
								{
								// Collection mappings go to their own vector because their removed
								// ports come from collectionPorts, not cPairsPM. A collection
								// without a privilege on the volume ends the call with HWN021522E
								// for the port.
								Boolean tmpblah = this.mappedToVolume(hwCID, pVolume.getCIMObjectPath(), cRFUvolumesCollectionsPM, result);
								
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
			// Ports whose mapping removal succeeded, without repeats, in order of removal.
			Vector portsRemoved = new Vector();
			// Direct mappings are removed first; a failure here leaves the collection mappings in
			// place.
			for (k = 0; k < cRFUvolumesPM.size(); k++)
				{
				
				// Three-element vector: subject at 0, privilege at 1, controller at 2.
				Vector mapping = (Vector)cRFUvolumesPM.elementAt(k);
				
				// Default true; one of the two calls below always replaces it.
				boolean tempb = true;
				
				// Are the attach/detach semantics supported?
				if (this.attachDeviceSupported) 
					{
					// With attach semantics the volume is detached from the mapping's controller
					// through the controller configuration service. Otherwise RemoveAccess is
					// invoked on the privilege management service with the subject, privilege and
					// controller taken from the mapping.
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
						// A controller is listed once even when several mappings share it, so the
						// cleanup below checks it once.
						cIDsRemoved.add((CIMObjectPath)mapping.elementAt(2));
						}
					
					// cPairsPM entry k is the port of mapping k, as a port is added once for every
					// mapping it brings. A port with several mappings is listed once.
					if (!portsRemoved.contains(cPairsPM.elementAt(k)))
						{
						portsRemoved.add((String)cPairsPM.elementAt(k));
						}
					}				
				else
					{
					// Return the ports that access was removed for so far
					String[] removedPortsStr = new String[portsRemoved.size()];
					for (int l = 0; l<portsRemoved.size(); l++) {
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
				
			// Runs after all direct mappings are gone; a failure here keeps the direct removals
			// already made.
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
					// All requested ports recorded for this collection are reported as removed,
					// since the collection's privilege covered each of them.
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
			
			// Holds the ports from direct removals, then from collection removals, in that order.
			String[] removedPortsStr = new String[portsRemoved.size()];
			for (int l = 0; l<portsRemoved.size(); l++) 
				{
				removedPortsStr[l] = (String)portsRemoved.elementAt(l);
				}
			result.setValue(removedPortsStr);
			
			// clean up dangling controllers for this volume
			for (k = 0; k < cIDsRemoved.size(); k++)
				{
				// The cleanup list has one entry per successful removal's controller. Each is
				// checked for privileges that still target it.
				CIMObjectPath controllerCOP = (CIMObjectPath)cIDsRemoved.elementAt(k);
				
				// see if there are any other associations for the controller
				logHelper.logTrace(4L, 8, new Object[] {this, method, "Calling associatorNames(" + controllerCOP.toString() + ", CIM_AuthorizedTarget, CIM_AuthorizedPrivilege, TargetElement, Privilege) "});
				// Only presence matters here, so hasMoreElements is enough.
				if (cimClient.associatorNames(controllerCOP, "CIM_AuthorizedTarget", "CIM_AuthorizedPrivilege", "TargetElement", "Privilege").hasMoreElements())
					{
					logHelper.logTrace(4L, 8, new Object[] {this, method, "Call associatorNames(" + controllerCOP.toString() + ", CIM_AuthorizedTarget, CIM_AuthorizedPrivilege, TargetElement, Privilege) " + "returned at least one element"});
					}
				else
					{
					// No privilege is left, so the controller is deleted with
					// DeleteProtocolController, keeping child controllers and logical units
					// because both flags are false. A failed delete ends the call with
					// deleteController's key while the value still lists the removed ports.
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
			
			// Success was assumed just before this call. updateVolumeEJB closes and nulls
			// cimClient when it finishes, and nothing after it uses the client.
			CmdResultExt tempResult = updateVolumeEJB(pVolume);
			
			// The refresh's key and inserts replace the result, but the removed ports stay in the
			// value because access was already removed on the storage system.
			if (!tempResult.getMsgKey().equals("HWN020001I"))
				{
				// update didn't work
				// return the result of that function instead
				result.setMsgKey(tempResult.getMsgKey());
				result.setInserts(tempResult.getInserts());
				result.setAdditionalInfo(tempResult.getAdditionalInfo());
				// Same ports as the value set before the cleanup loop.
				result.setValue(removedPortsStr);
				}
			
			// subsystem host information collection
			if (hwIDInstances.size() > 0)
				{
				
				// Host info is updated for every resolved hardware ID, whether it was mapped
				// directly or through a collection.
				DMHostInfoLocalHome dmhivh = (DMHostInfoLocalHome)getHome("DMHostInfo");
				BaseEntityLocalHome belh = (BaseEntityLocalHome)this.getHome("BaseEntity");
				DMReferenceLocalHome drlh = (DMReferenceLocalHome)this.getHome("DMReference");
				
				HostInfoCollector hic = new HostInfoCollector(dmhivh, belh, drlh);
				// Host info errors are traced below; they change the result key only in the one
				// branch that checks for HWN021514E.
				CmdResult hicResult = hic.collectHostInformation(mEJBPK, hwIDInstances);
				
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
				// The finally still closes the client if it is open.
				logHelper.logTrace(4L, 2, new Object[] {this, method, "Result: " + result.getMsgKey()});					
				}	
			
					// Return success
					return result;
				
		} 
		
		// generic cimom exception
        catch (CIMException eCIMException) {
                
            // Set error message and exception
            result.setMsgKey("HWN021515E");
            // Inserts and additionalInfo carry the method name, the controller key and the
            // exception text.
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
            // Storage system not available: reported with the CIMOM URL and the controller key.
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
			// No inserts are set on this path, only the exception text in additionalInfo.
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
				// Runs on every return from the try, including all the early error returns.
				cimClient.close();
				cimClient = null;
				}
			}

		}

    /**
     * Maps the given volume to the host identified by the given hardware port ID. The storage
     * hardware ID (or host collection) is looked up or created, a protocol controller is found or
     * created, the device is attached and access assigned, and the resulting LUN is stored per
     * port in the LUN map.
     *
     * @param volumePath   The target volume CIMObjectPath.
     */
    public HashtableResultExt mapVolumeToHost(
            CIMObjectPath volumePath,
            String hwPortID,
            String[] storagePortIDs,
            String deviceID,
            int hostType,
            String hostID,
            int hostOSType,
            int[] _accessFlags,
            Hashtable _lunMap,
            Set _hostInfoSet
    ) {

        // Returns the caller's _lunMap as the value, filled with port to LUN entries. The port's
        // hardware ID and its first host collection are looked up or created. When the volume is
        // already mapped to that subject, the call returns without changing the storage system.
        // LUN entries go to every member port of a collection, or to the single port. Failures
        // return with the key set by the helper that failed. Because the map is the caller's own
        // table, entries put before a later failure stay in it.
        if (logMachine.getDMTraceLogger().isLoggable(4L)) {
            logHelper.logTrace(
                    4L, 1,
                    new Object[]{
                            this,
                            "mapVolumeToHost",
                            volumePath,
                            hwPortID,
                            storagePortIDs,
                            deviceID,
                            new Integer(hostType),
                            // for host type
                            new Integer(hostOSType),
                            // for host os type
                            _accessFlags, _lunMap
                    }
            );
        }


        // rc starts at HWN020000I. Its value is the caller's table itself, so every put below is
        // visible to the caller even when an error return follows.
        HashtableResultExt rc = new HashtableResultExt();
        rc.setMsgKey("HWN020000I");
        rc.setValue(_lunMap);
        // Reset on every call; the attach branch below depends on it.
        attachDeviceNeeded = true;
        try {
            // Every return after this point passes through the finally, which closes the client.
            if (!createCIMClient()) {
                rc.setMsgKey("HWN021517E");
                rc.setInserts(
                        new String[]{mEJBPK}
                );
                logHelper.logMessage(4L, 5, rc.getMsgKey(), rc.getInserts());

                if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                    {
                        logHelper.logTrace(
                                4L, 2,
                                new Object[]{
                                        this, "mapVolumeToHost",
                                        "Result: " + rc.getMsgKey()
                                }
                        );
                    }
                } //end of if
                return rc;
            }

            // Sets attachDeviceSupported, protocolControllerSupportsCollections and
            // storageControllerCOP, all read later in this method.
            if (!getCapabilities(rc)) {
                if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                    {
                        logHelper.logTrace(
                                4L, 2,
                                new Object[]{
                                        this, "removeAccess",
                                        "Result: " + rc.getMsgKey()
                                }
                        );
                    }
                } //end of if
                return rc;
            }


            // Returns null when the check could not be made (message set), false when no client
            // setting data lists the type (HWN021521E), and true for a match. A host type of -1
            // skips the check and returns true.
            Boolean hostTypeStatus = isValidHostType(hostType, rc);

            // Both null and false go to the final else branch and return rc with the message
            // isValidHostType set.
            if (hostTypeStatus != null && hostTypeStatus) {

                Vector controllers = null;
                Enumeration hostPath = null;
                Enumeration resultHostPath = null;
                boolean hwIDExists = false;
                CIMObjectPath controllerConfigCIMOP = getAssociatedControllerConfigurationService();
                // Both service paths come from BaseCimService. The hardware ID service is searched
                // below and is also the service that createHost or createHWID invoke on.
                CIMObjectPath hwIDMgmtSvcCIMOP = getAssociatedHardwareIdManagementService();
                logHelper.logTrace(
                        4L, 8,
                        new Object[]{
                                this,
                                "mapVolumeToHost",
                                "Calling associators(" +
                                        hwIDMgmtSvcCIMOP.toString() +
                                        ", " +
                                        "" +
                                        "CIM_ConcreteDependency, " +
                                        "" +
                                        "CIM_StorageHardwareID, " +
                                        "" +
                                        "Antecedent, Dependent, " +
                                        "true, true, " +
                                        "null) "
                        }
                );

                // Full instances are requested because IDType and StorageID are read from each
                // one.
                Enumeration hwIDs = cimClient.associators(
                        hwIDMgmtSvcCIMOP,
                        "CIM_ConcreteDependency",
                        "CIM_StorageHardwareID",
                        "Antecedent",
                        "Dependent",
                        true, // includeQualifiers
                        true, // includeClassOrigin
                        null // propertyList
                );
                // Trace only; the enumeration is not consumed by this check.
                if (hwIDs.hasMoreElements()) {
                    logHelper.logTrace(
                            4L, 8,
                            new Object[]{
                                    this, "mapVolumeToHost",
                                    "Call associators(" +
                                            hwIDMgmtSvcCIMOP.toString() +
                                            ", " + "CIM_ConcreteDependency, " +
                                            "CIM_StorageHardwareID, " +
                                            "Antecedent, Dependent, " +
                                            "true, true, null) returned at least one element"
                            }
                    );
                } else {
                    logHelper.logTrace(
                            4L, 8,
                            new Object[]{
                                    this, "mapVolumeToHost",
                                    "Call associators(" +
                                            hwIDMgmtSvcCIMOP.toString() +
                                            ", " +
                                            "CIM_ConcreteDependency, " +
                                            "CIM_StorageHardwareID, " +
                                            "Antecedent, Dependent, " +
                                            "true, true, " +
                                            "null) returned no elements"
                            }
                    );
                }
                // Stays null unless the matched hardware ID belongs to a collection; that decides
                // collection or hardware ID as the subject everywhere below.
                CIMObjectPath collectionCIMOP = null;

                // Only hardware IDs with IDType 2 and a string StorageID equal to hwPortID,
                // ignoring case, qualify. The type of each value is checked before its cast, so an
                // unexpected type is skipped rather than failing. The first match ends the loop.
                while (hwIDs.hasMoreElements()) {
                    // Loop through each hwID
                    CIMInstance hwIDInstance = (CIMInstance) hwIDs.nextElement();
                    // --- Check IDType property
                    CIMValue value = hwIDInstance.getProperty("IDType").getValue();
                    // IDType must be 2
                    if (value.getType() == CIMDataType.getPredefinedType(3) &&
                            ((UnsignedInt16) value.getValue()).intValue() == 2) {
                        // --- Check StorageID property
                        value = hwIDInstance.getProperty("StorageID").getValue();
                        if (value.getType() == CIMDataType.getPredefinedType(9)) {
                            // StorageID must match the given port ID
                            if (hwPortID.equalsIgnoreCase((String) value.getValue())) {
                                // Set on the field so later steps, and the host info update, use
                                // this ID.
                                hwIDExists = true;
                                hwID = new CIMObjectPath(hwIDInstance);
                                hwID.setNameSpace(mNamespace.getNameSpace());
                                // Check for existing host
                                CIMObjectPath tempPathOP = new CIMObjectPath(hwIDInstance);
                                tempPathOP.setNameSpace(mNamespace.getNameSpace());
                                logHelper.logTrace(
                                        4L, 8,
                                        new Object[]{
                                                this, "mapVolumeToHost",
                                                "Calling associatorNames(" +
                                                        tempPathOP.toString() +
                                                        ", " +
                                                        "" +
                                                        "CIM_MemberOfCollection, " +
                                                        "" +
                                                        "CIM_SystemSpecificCollection, " +
                                                        "" +
                                                        "Member, Collection) "
                                        }
                                );
                                // Only the first collection is used, so a port in several
                                // collections is mapped through whichever one the CIMOM lists
                                // first.
                                resultHostPath = cimClient.associatorNames(
                                        tempPathOP,
                                        "CIM_MemberOfCollection",
                                        "CIM_SystemSpecificCollection",
                                        "Member", "Collection");
                                if (resultHostPath.hasMoreElements()) {
                                    logHelper.logTrace(
                                            4L, 8,
                                            new Object[]{
                                                    this, "mapVolumeToHost",
                                                    "Call associatorNames(" + tempPathOP.toString() +
                                                            ", " +
                                                            "CIM_MemberOfCollection, " +
                                                            "CIM_SystemSpecificCollection, " +
                                                            "Member, Collection) returned at least one element"
                                            }
                                    );
                                    collectionCIMOP = (CIMObjectPath) resultHostPath.nextElement();
                                } else {
                                    logHelper.logTrace(
                                            4L, 8,
                                            new Object[]{
                                                    this, "mapVolumeToHost"
                                                    ,
                                                    "Call associatorNames(" +
                                                            tempPathOP.toString() +
                                                            ", " +
                                                            "CIM_MemberOfCollection, " +
                                                            "CIM_SystemSpecificCollection, " +
                                                            "Member, Collection) returned no elements"
                                            }
                                    );
                                }
                                // Later hardware IDs are not examined once the port has matched.
                                break;
                            }// if - hwID path exists
                        }// if - Does StorageID value exist
                    }// if - Does IDType value exist
                }// while - Get all hwIDs
                if (!hwIDExists) {
                    // The new subject is a collection when the controller supports collections;
                    // createHost also sets hwID to the hardware ID it creates.
                    if (protocolControllerSupportsCollections) {
                        // hostType goes into createHost's portProtocol, which only appears in
                        // error info, and hostID becomes the collection name. A null or empty
                        // hostID gets a name from Utilities.generateUniqueNumericString(7). The
                        // service invoked is the hardware ID management service.
                        collectionCIMOP = createHost(
                                cimClient, hwIDMgmtSvcCIMOP, new String[]{hwPortID}, hostType, hostID, rc);
                        if (collectionCIMOP == null) {
                            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                                {
                                    logHelper.logTrace(
                                            4L, 2,
                                            new Object[]{
                                                    this, "mapVolumeToHost",
                                                    "Result: " + rc.getMsgKey()
                                            }
                                    );
                                }
                            } //end of if
                            return rc;
                        } // end of if
                    } else {
                        // hostID becomes the ElementName. When it is null, as it is from the
                        // overload without a host ID, createHWID sends no ElementName parameter.
                        hwID = createHWID(cimClient, hwIDMgmtSvcCIMOP, hwPortID, hostID, rc);
                        if (hwID == null) {

                            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                                {
                                    logHelper.logTrace(
                                            4L, 2,
                                            new Object[]{
                                                    this, "mapVolumeToHost",
                                                    "Result: " + rc.getMsgKey()
                                            }
                                    );
                                }
                            } //end of if
                            return rc;
                        } // end of if
                    }
                    // A new subject has no controllers yet, so getController below returns null
                    // and a new controller is created.
                    controllers = new Vector();
                } else {
                    Boolean mapped = null;
                    if (collectionCIMOP != null) {
                        // The four-argument mappedToVolume throws the found paths away; only its
                        // Boolean is used.
                        mapped = mappedToVolume(collectionCIMOP, volumePath, rc, hwPortID);
                    } else {
                        mapped = mappedToVolume(hwID, volumePath, rc, hwPortID);
                    }
                    // null means an exception occurred inside mappedToVolume and rc holds
                    // HWN021503E.
                    if (mapped == null) {
                        if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                            {
                                logHelper.logTrace(
                                        4L, 2,
                                        new Object[]{
                                                this, "mapVolumeToHost",
                                                "Result: " + rc.getMsgKey()
                                        }
                                );
                            }
                        } //end of if
                        return rc;
                    }
                    // Hardware ID instances of the collection members, collected for the host info
                    // update.
                    Vector hwIDInstList = new Vector();
                    if (collectionCIMOP != null) {
                        // Controllers whose privileges name the subject. They are used to pick the
                        // controller and, when the volume is already mapped, to find the LUN.
                        controllers = obtainAssociatedControllers(cimClient, collectionCIMOP, rc);
                    } else {
                        controllers = obtainAssociatedControllers(cimClient, hwID, rc);
                    }

                    // Already mapped: nothing is changed on the storage system; only the LUN is
                    // looked up and the map and host info are filled.
                    if (mapped) {

                        // getLUN returns an empty string when it finds no LUN, and that value is
                        // still put into the map.
                        String lunString = getLUN(volumePath, controllers, rc);

                        if (collectionCIMOP != null) {

                            // Collect the hardware ID instances so that the HostInfo table can be updated
                            logHelper.logTrace(
                                    4L, 8,
                                    new Object[]{
                                            this, "mapVolumeToHost",
                                            "Calling associatorNames(" + collectionCIMOP.toString() +
                                                    ", " +
                                                    "CIM_MemberOfCollection, " +
                                                    "CIM_StorageHardwareID, Collection, " +
                                                    "Member) "
                                    }
                            );

                            // Names of the collection's hardware IDs, used below to derive the
                            // port names; the instances are read separately for host info.
                            hostPath = cimClient.associatorNames(
                                    collectionCIMOP, "CIM_MemberOfCollection",
                                    "CIM_StorageHardwareID",
                                    "Collection", "Member");

                            if (hostPath.hasMoreElements()) {
                                logHelper.logTrace(4L, 8,
                                        new Object[]{
                                                this, "mapVolumeToHost",
                                                "Call associatorNames(" +
                                                        collectionCIMOP.toString() +
                                                        ", " +
                                                        "CIM_MemberOfCollection, " +
                                                        "CIM_StorageHardwareID, " +
                                                        "Collection, Member) " +
                                                        "returned at least one element"
                                        }
                                );
                                // The members are enumerated a second time as instances, because
                                // the name enumeration is kept for the port list below.
                                Enumeration hwIDInstanceList
                                        = cimClient.associators(collectionCIMOP, "CIM_MemberOfCollection",
                                        "CIM_StorageHardwareID",
                                        "Collection", // theRole
                                        "Member", // ResultRole
                                        true, // includeQualifiers
                                        false, // includeClassOrigin
                                        null);
                                while (hwIDInstanceList.hasMoreElements()) {
                                    hwIDInstList.add((CIMInstance) hwIDInstanceList.nextElement());
                                }

                            } else {
                                logHelper.logTrace(
                                        4L, 8,
                                        new Object[]{
                                                this, "mapVolumeToHost",
                                                "Call associatorNames("
                                                        + collectionCIMOP.toString() +
                                                        ", " +
                                                        "CIM_MemberOfCollection, " +
                                                        "CIM_StorageHardwareID, " +
                                                        "Collection, " +
                                                        "Member) returned no elements"
                                        }
                                );
                            }
                            Vector nonMapHwIDs = new Vector();
                            // hostPath was only tested with hasMoreElements, so all of its names
                            // are still there to collect.
                            while (hostPath.hasMoreElements()) {
                                nonMapHwIDs.add((CIMObjectPath) hostPath.nextElement());
                            }
                            String portIDs = null;
                            if (nonMapHwIDs.size() > 0) {
                                // getPortsFromCOP returns the members' StorageIDs joined by ", ",
                                // reading one instance per member.
                                portIDs = getPortsFromCOP(nonMapHwIDs);
                            }

                            if (portIDs != null && portIDs.length() > 0) {
                                // Example: "A, B" splits on "," into "A" and " B". After trim,
                                // keys A and B both map to the same LUN string.
                                StringTokenizer st = new StringTokenizer(portIDs, ",");
                                while (st.hasMoreElements()) {
                                    String portID = st.nextToken().trim();
                                    _lunMap.put(portID, lunString);
                                }
                            }

                        } else {
                            // Without a collection only the requested port gets the LUN.
                            _lunMap.put(hwPortID, lunString);
                        }

                        // For a direct mapping, or a collection that returned no members, host
                        // info is built from the single hardware ID's instance.
                        if (hwIDInstList.size() == 0)
                            hwIDInstList.add(cimClient.getInstance(hwID, false, true));

                        // When a set is supplied, the caller gathers instances over several calls;
                        // otherwise host info is written now, and any error there is only traced.
                        if (_hostInfoSet == null) {
                            DMHostInfoLocalHome dmHostInfoHome = (DMHostInfoLocalHome) getHome("DMHostInfo");
                            BaseEntityLocalHome coHome0 = (BaseEntityLocalHome) getHome("BaseEntity");
                            DMReferenceLocalHome dmReferenceHome = (DMReferenceLocalHome) getHome("DMReference");

                            HostInfoCollector hostInf = new HostInfoCollector(dmHostInfoHome, coHome0, dmReferenceHome);
                            CmdResult rcTemp = hostInf.collectHostInformation(mEJBPK, hwIDInstList);

                            if (!rcTemp.getMsgKey().equals("HWN020001I")) {
                                logHelper.logTrace(
                                        8L, 4,
                                        new Object[]{
                                                this,
                                                "mapVolumeToHost",
                                                "Error in host info data update for device " + mEJBPK
                                        }
                                );
                            }
                        } else {
                            _hostInfoSet.addAll(hwIDInstList);
                        }

                        // Success return for a volume that was already mapped; no privilege,
                        // controller or attach call was made.
                        rc.setValue(_lunMap);
                        rc.setMsgKey("HWN020001I");
                        if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                            {
                                logHelper.logTrace(
                                        4L, 2,
                                        new Object[]{
                                                this, "mapVDiskToHost",
                                                "Result: " + rc.getMsgKey()
                                        }
                                );
                            }
                        } //end of if
                        return rc;
                    }
                }

                // createPrivilege returns the first element associated with the privilege
                // management service, or null. null is replaced by an empty path so that a
                // Privilege reference is still passed to the controller creation.
                CIMObjectPath aOurVSHostMappingOP = createPrivilege(_accessFlags, rc);

                if (aOurVSHostMappingOP == null) {
                    aOurVSHostMappingOP = new CIMObjectPath();
                }

                // Prefers a controller of the volume that is in the list, then the first listed
                // controller, then null.
                CIMObjectPath p = getController(volumePath, controllers, rc);

                // Create controller if one doesn't exist
                if (p == null) {
                    // CreateProtocolControllerWithPorts receives the storage ports, the subject as
                    // Identity and the privilege. volumePath goes into the parameter named
                    // systemPath, which that method only traces.
                    if (collectionCIMOP != null) {
                        p = createProtocolControllerWithPorts(
                                cimClient,
                                controllerConfigCIMOP,
                                storagePortIDs,
                                volumePath,
                                collectionCIMOP,
                                aOurVSHostMappingOP,
                                rc);
                    } else {
                        p = createProtocolControllerWithPorts(
                                cimClient,
                                controllerConfigCIMOP,
                                storagePortIDs,
                                volumePath,
                                hwID,
                                aOurVSHostMappingOP,
                                rc);
                    }
                }
                // null means the create call failed and set rc. A zero return code without a
                // ProtocolController out parameter also gives null, with rc still at HWN020000I.
                if (p == null) {
                    if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                        {
                            logHelper.logTrace(
                                    4L, 2,
                                    new Object[]{
                                            this, "mapVolumeToHost",
                                            "Result: " + rc.getMsgKey()
                                    }
                            );
                        }
                    } //end of if
                    return rc;
                }

                // Stays null when attach is not supported; in that case no LUN entries are added.
                String lunStr = null;
                Vector hwIDInstList = new Vector();
                // Without attach support no device is attached, no access is assigned and no LUN
                // entry is made; only the host info below is updated.
                if (attachDeviceSupported) {
                    // Attach the device to the controller if needed
                    if (attachDeviceNeeded) {
                        // deviceID is passed as the desired device number; the returned number has
                        // any leading 0x removed.
                        lunStr = attachDevice(
                                cimClient,
                                controllerConfigCIMOP,
                                p,
                                volumePath,
                                deviceID,
                                rc
                        );
                        if (lunStr == null) {
                            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                                {
                                    logHelper.logTrace(
                                            4L, 2,
                                            new Object[]{
                                                    this, "mapVDiskToHost",
                                                    "Result: " + rc.getMsgKey()
                                            }
                                    );
                                }
                            } //end of if
                            return rc;
                        }
                    } else {
                        // The list is reduced to the chosen controller so that getLUN looks at
                        // that controller only.
                        controllers.removeAllElements();
                        controllers.add(p);
                        lunStr = getLUN(volumePath, controllers, rc);
                    }

                    // Set access
                    if (assignAccessNeeded) {
                        // Access is assigned only when both flags are set. The subject is the
                        // collection when there is one, else the hardware ID.
                        CIMObjectPath result = null;
                        if (collectionCIMOP != null) {
                            result = assignAccess(volumePath, _accessFlags, collectionCIMOP, p, rc);
                        } else {
                            result = assignAccess(volumePath, _accessFlags, hwID, p, rc);
                        }
                        if (result == null) {
                            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                                {
                                    logHelper.logTrace(
                                            4L, 2,
                                            new Object[]{
                                                    this, "mapVDiskToHost",
                                                    "Result: " + rc.getMsgKey()
                                            }
                                    );
                                }
                            } //end of if
                            return rc;
                        }
                    }
                    // Same member-port fill as in the already-mapped branch, this time with the
                    // attached LUN.
                    if (collectionCIMOP != null) {
                        // Collect the hardware ID instances so that the HostInfo table can be updated
                        logHelper.logTrace(
                                4L, 8,
                                new Object[]{
                                        this, "mapVolumeToHost",
                                        "Calling associatorNames(" + collectionCIMOP.toString() +
                                                ", " +
                                                "CIM_MemberOfCollection, " +
                                                "CIM_StorageHardwareID, Collection, " +
                                                "Member) "
                                }
                        );

                        hostPath = cimClient.associatorNames(
                                collectionCIMOP, "CIM_MemberOfCollection",
                                "CIM_StorageHardwareID",
                                "Collection", "Member");

                        if (hostPath.hasMoreElements()) {
                            logHelper.logTrace(4L, 8,
                                    new Object[]{
                                            this, "mapVolumeToHost",
                                            "Call associatorNames(" +
                                                    collectionCIMOP.toString() +
                                                    ", " +
                                                    "CIM_MemberOfCollection, " +
                                                    "CIM_StorageHardwareID, " +
                                                    "Collection, Member) " +
                                                    "returned at least one element"
                                    }
                            );
                            Enumeration hwIDInstanceList
                                    = cimClient.associators(collectionCIMOP, "CIM_MemberOfCollection",
                                    "CIM_StorageHardwareID",
                                    "Collection", // theRole
                                    "Member", // ResultRole
                                    true, // includeQualifiers
                                    false, // includeClassOrigin
                                    null);
                            while (hwIDInstanceList.hasMoreElements()) {
                                hwIDInstList.add((CIMInstance) hwIDInstanceList.nextElement());
                            }
                        } else {
                            logHelper.logTrace(
                                    4L, 8,
                                    new Object[]{
                                            this, "mapVolumeToHost",
                                            "Call associatorNames(" +
                                                    collectionCIMOP.toString() +
                                                    ", " +
                                                    "CIM_MemberOfCollection, " +
                                                    "CIM_StorageHardwareID, " +
                                                    "Collection, " +
                                                    "Member) returned no elements"
                                    }
                            );
                        }
                        Vector nonMapHwIDs = new Vector();
                        while (hostPath.hasMoreElements()) {
                            nonMapHwIDs.add((CIMObjectPath) hostPath.nextElement());
                        }
                        String portIDs = null;
                        if (nonMapHwIDs.size() > 0) {
                            portIDs = getPortsFromCOP(nonMapHwIDs);
                        }

                        if (portIDs != null && portIDs.length() > 0) {
                            StringTokenizer st = new StringTokenizer(portIDs, ",");
                            while (st.hasMoreElements()) {
                                String portID = st.nextToken().trim();
                                _lunMap.put(portID, lunStr);
                            }
                        }
                    } else {
                        // Without a collection only the requested port gets the LUN.
                        _lunMap.put(hwPortID, lunStr);
                    }

                }

                // Also reached when attach is not supported; in that case only host info is
                // updated.
                if (hwIDInstList.size() == 0)
                    hwIDInstList.add(cimClient.getInstance(hwID, false, true));

                if (_hostInfoSet == null) {
                    DMHostInfoLocalHome dmHostInfoHome = (DMHostInfoLocalHome) getHome("DMHostInfo");
                    BaseEntityLocalHome coHome0 = (BaseEntityLocalHome) getHome("BaseEntity");
                    DMReferenceLocalHome dmReferenceHome = (DMReferenceLocalHome) getHome("DMReference");

                    HostInfoCollector hostInf = new HostInfoCollector(dmHostInfoHome, coHome0, dmReferenceHome);
                    CmdResult rcTemp = hostInf.collectHostInformation(mEJBPK, hwIDInstList);

                    if (!rcTemp.getMsgKey().equals("HWN020001I")) {
                        logHelper.logTrace(
                                8L, 4,
                                new Object[]{
                                        this,
                                        "mapVolumeToHost",
                                        "Error in host info data update for device " + mEJBPK
                                }
                        );
                    }
                } else {
                    _hostInfoSet.addAll(hwIDInstList);
                }

                // Success is reported even when no LUN entry was added.
                rc.setMsgKey("HWN020001I");
                rc.setValue(_lunMap);
                if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                    {
                        logHelper.logTrace(
                                4L, 2,
                                new Object[]{
                                        this, "mapVolumeToHost",
                                        "Result: " + rc.getMsgKey()
                                }
                        );
                    }
                } //end of if
                return rc;

            } else {
                // Invalid or unchecked host type; rc holds the message from isValidHostType.
                if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                    {
                        logHelper.logTrace(
                                4L, 2,
                                new Object[]{
                                        this,
                                        "removeAccess",
                                        "Result: " + rc.getMsgKey()
                                }
                        );
                    }
                } //end of if
                return rc;
            }

        } catch (CIMException cex) {
            // Any CIMException from a direct CIM call in this method is reported with the method
            // name, the controller key and the exception text.
            rc.setMsgKey("HWN021515E");
            rc.setInserts(
                    new String[]{
                            "mapVolumeToHost",
                            mEJBPK,
                            cex.toString()
                    }
            );
            rc.setAdditionalInfo(
                    new String[]{
                            "mapVolumeToHost",
                            mEJBPK,
                            cex.toString()
                    }
            );
            logHelper.logMessage(4L, 5, rc.getMsgKey(), rc.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L)) {
                logHelper.logTrace(
                        8L, 3,
                        new Object[]{
                                cex
                        }
                );
            }//end of if
            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                {
                    logHelper.logTrace(
                            4L,
                            2,
                            new Object[]{
                                    this, "mapVolumeToHost",
                                    "Result: " + rc.getMsgKey()
                            }
                    );
                }
            } //end of if
            return rc;
        } catch (StorageSystemNotAvailableException sNE) {
            // Storage system not available: reported with the CIMOM URL and the controller key.
            rc.setMsgKey("HWN021531E");
            rc.setInserts(
                    new String[]{
                            cCIMOMURL,
                            mEJBPK
                    }
            );
            logHelper.logMessage(4L, 5, rc.getMsgKey(), rc.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L)) {
                logHelper.logTrace(
                        8L, 3,
                        new Object[]{
                                sNE
                        }
                );
            }//end of if
            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                {
                    logHelper.logTrace(
                            4L,
                            2,
                            new Object[]{
                                    this, "mapVolumeToHost",
                                    "Result: " + rc.getMsgKey()
                            }
                    );
                }
            } //end of if
            return rc;
        } catch (Exception ex) {
            // Any other exception becomes HWN021503E, with the method and its text as inserts.
            rc.setMsgKey("HWN021503E");
            // Inserts carry the method name and the exception text.
            rc.setInserts(new String[]{"mapVolumeToHost", ex.toString()});
            rc.setAdditionalInfo(new String[]{ex.toString()});
            logHelper.logMessage(4L, 5, rc.getMsgKey(), rc.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L)) {
                logHelper.logTrace(
                        8L, 3,
                        new Object[]{
                                ex
                        }
                );
            }//end of if
            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                {
                    logHelper.logTrace(
                            4L,
                            2,
                            new Object[]{
                                    this, "mapVolumeToHost",
                                    "Result: " + rc.getMsgKey()
                            }
                    );
                }
            } //end of if
            return rc;
        } finally {
            // Runs on every return path of this method.
            if (cimClient != null) {
                cimClient.close();
                cimClient = null;
            }
        } //end of finally
    }

    /**
     * Maps the given volume to the host without a host ID.
     *
     * @param volumePath  The target volume CIMObjectPath.
     * @param _hwPortID The hardware port ID to which the volume is to be mapped
     * @param storagePortIDs The storage port IDs
     * @param deviceID	The device ID passed on to the device attachment
     * @param _hostType	 The host type
     * @param defaultHostType  Passed on as the host OS type
     * @param _accessFlags The access flags
     * @param _lunMap  The Hashtable of port IDs mapped to the LUN generated
     * @param _hostInfoSet Set receiving the updated host info instances; when null the host info is collected directly
     */
    public HashtableResultExt mapVolumeToHost(
            CIMObjectPath volumePath,
            String _hwPortID,
            String[] storagePortIDs,
            String deviceID,
            int _hostType,
            int defaultHostType,
            int[] _accessFlags,
            Hashtable _lunMap,
            Set _hostInfoSet) {

        // defaultHostType lands in the hostOSType slot, which the full method only traces.
        return mapVolumeToHost(
                volumePath, _hwPortID, storagePortIDs, deviceID,
                _hostType,
                null, // no host ID
                defaultHostType, _accessFlags, _lunMap, _hostInfoSet
        );
    }

    /**
     * Returns the protocol controller of the volume that is among the given controllers, else the
     * first given controller, or null when none is given.
     */
    public CIMObjectPath getController(CIMObjectPath volumePath, Vector controllers, CmdResultExt rc)
            throws CIMException {
        // Paths are compared as full strings. Each controller of the volume is checked against
        // every listed controller, in the order the CIMOM returns the volume's controllers.
        // Example: a volume on C1 and C2 with the list [C3, C2] returns C2; the list [C3] returns
        // C3, even though C3 is not linked to the volume.
        if (logMachine.getDMTraceLogger().isLoggable(4L)) {
            logHelper.logTrace(4L, 1, new Object[]{this, "getController", volumePath, rc});
        }
        logHelper.logTrace(
                4L, 8,
                new Object[]{
                        this, "getController",
                        "Calling associatorNames(" + volumePath.toString() +
                                ", " +
                                "CIM_ProtocolControllerForUnit, " +
                                "CIM_SCSIProtocolController, " +
                                "Dependent, Antecedent) "
                }
        );
        // In CIM_ProtocolControllerForUnit the volume is the Dependent and the controller the
        // Antecedent.
        Enumeration volumeControllers = cimClient.associatorNames(
                volumePath, "CIM_ProtocolControllerForUnit",
                "CIM_SCSIProtocolController",
                "Dependent", "Antecedent");
        if (volumeControllers.hasMoreElements()) {
            logHelper.logTrace(
                    4L, 8,
                    new Object[]{
                            this, "getController",
                            "Call associatorNames(" + volumePath.toString() +
                                    ", " +
                                    "CIM_ProtocolControllerForUnit, " +
                                    "CIM_SCSIProtocolController, " +
                                    "Dependent, Antecedent) returned at least one element"
                    }
            );
        } else {
            logHelper.logTrace(
                    4L, 8,
                    new Object[]{
                            this, "getController",
                            "Call associatorNames(" + volumePath.toString() +
                                    ", " +
                                    "CIM_ProtocolControllerForUnit, " +
                                    "CIM_SCSIProtocolController, " +
                                    "Dependent, Antecedent) returned no elements"
                    }
            );
        }
        // The outer loop walks the volume's controllers, so the match returned is the first volume
        // controller found in the list, not the first list entry.
        while (volumeControllers.hasMoreElements()) {
            CIMObjectPath controllerPath = (CIMObjectPath) volumeControllers.nextElement();
            for (int i = 0; i < controllers.size(); i++) {
                if (controllerPath.toString().equals(controllers.elementAt(i).toString())) {
                    if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                        logHelper.logTrace(
                                4L, 2,
                                new Object[]{
                                        this, "getController",
                                        "Return: " + controllerPath
                                }
                        );
                    }
                    return controllerPath;
                }
            }
        }
        // Fallback when no volume controller is in the list.
        if (controllers.size() != 0) {
            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                logHelper.logTrace(
                        4L, 2,
                        new Object[]{
                                this, "getController",
                                "Return: " + (CIMObjectPath) controllers.elementAt(0)
                        }
                );
            }
            return (CIMObjectPath) controllers.elementAt(0);
        }
        if (logMachine.getDMTraceLogger().isLoggable(4L)) {
            logHelper.logTrace(4L, 2, new Object[]{this, "getController", "Return: null"});
        }
        return null;
    }
	/**
	 * Validates that the StorageSystem still exists within the DM repository.
	 * 
	 * @param storageSystemEjbPK - key to make the lookup
	 * @param cr - CMD Result with return information
	 * @return reference to the storage EJB, or <code>null</code> if 
	 * the ejb does not exist.
	 */
    protected BaseEntityLocal validateEjbExistance( String storageSystemEjbPK, CmdResultExt cr ){
		// Lookup goes through the BaseEntity home. A null key skips the lookup, and a null key or
		// a null finder result sets HWN021504E with the key as the insert. Any lookup exception
		// returns at once with the same message. Callers use the null return as their failure
		// signal and return the filled result.
		if(logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace( 4L, 1, 
					new Object[]{this, "validateEjbExistance", storageSystemEjbPK, cr});
		
		BaseEntityLocal ejb = null;
		if( storageSystemEjbPK != null ){
			try{
				BaseEntityLocalHome beHome = (BaseEntityLocalHome)getHome("BaseEntity");
				// Finder and naming exceptions all end in the catch as HWN021504E.
				ejb = beHome.findByPrimaryKey( storageSystemEjbPK );
			}
			catch( Exception e ){
				cr.setMsgKey("HWN021504E");
				cr.setInserts(new String[]{storageSystemEjbPK});
				logHelper.logMessage( 4L, 5, cr.getMsgKey(), cr.getInserts());
				if(logMachine.getDMTraceLogger().isLoggable(8L))
					logHelper.logTrace( 8L, 3, new Object[]{e});
				if(logMachine.getDMTraceLogger().isLoggable(4L))
					logHelper.logTrace( 4L, 2, 
							new Object[]{this, "validateEjbExistance", "Return: null"});
				return null;
			}
		}
		if( ejb == null ){
			cr.setMsgKey("HWN021504E");
			cr.setInserts(new String[]{storageSystemEjbPK});
			logHelper.logMessage( 4L, 5, cr.getMsgKey(), cr.getInserts());
		}
		if(logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace( 4L, 2, new Object[]{this,"validateEjbExistance", "Return: " + ejb});
		return ejb;
	}
    
    /**
     * Determines whether every StorageHardwareID associated with the
     * host port set is contained in the given array of object paths.
     */
    protected boolean hostPortsIncludedInArray(CIMObjectPath portSetCOP, Vector portSetArray, CmdResultExt cr) {
    	// Lists the collection's member hardware IDs and looks for each one in the array by full
    	// path string. An empty collection returns true, and entries in the array that are not
    	// members are allowed. On failure the message is HWN021523E, with the StorageIDs of all
    	// members and of the missing ones. Any exception, including one while reading those
    	// StorageIDs, gives HWN021503E and false.
    	if(logMachine.getDMTraceLogger().isLoggable(4L))
    		logHelper.logTrace( 4L, 1,
    				new Object[]{this, "hostPortsIncludedInArray", portSetCOP, vectorToString(portSetArray), cr});
    	try {
    		Vector resultVect = new Vector();
    		Vector missingVect = new Vector();
    		logHelper.logTrace( 4L, 8,
    				new Object[]{this, "hostPortsIncludedInArray", "Calling associatorNames("+portSetCOP.toString()+
    				", CIM_MemberOfCollection, CIM_StorageHardwareID, Collection, Member) "});
    		Enumeration enu = cimClient.associatorNames(portSetCOP, "CIM_MemberOfCollection", "CIM_StorageHardwareID",
                                                        "Collection", "Member");
    		if(enu.hasMoreElements()) {
    			logHelper.logTrace( 4L, 8,
        				new Object[]{this, "hostPortsIncludedInArray", "Call associatorNames("+portSetCOP.toString()+
        				", CIM_MemberOfCollection, CIM_StorageHardwareID, Collection, Member) returned at least one element"});
    		} else {
    			logHelper.logTrace( 4L, 8,
        				new Object[]{this, "hostPortsIncludedInArray", "Call associatorNames("+portSetCOP.toString()+
        				", CIM_MemberOfCollection, CIM_StorageHardwareID, Collection, Member) returned no elements"});
    		}

    		// Every member goes into resultVect; a member not found also goes into missingVect.
    		while (enu.hasMoreElements() ) {
    			CIMObjectPath currentPortCOP = (CIMObjectPath) enu.nextElement();
    			boolean currentFound = false;
    			for(int i=0; i < portSetArray.size(); i++) {
    				if( currentPortCOP.toString().equals( portSetArray.elementAt(i).toString() ) ) {
    					currentFound = true;
    				} 
    			}
    			if(!currentFound) {
    				missingVect.add(currentPortCOP);
    			}
    			resultVect.add(currentPortCOP);
    		}
    		if(missingVect.size() != 0) {
    			// Both lists read their StorageIDs with getInstance, so an unreachable member
    			// turns the outcome into HWN021503E.
    			String missingStorageID = getPortsFromCOP(missingVect);
    			String storageIDs = getPortsFromCOP(resultVect);
    			cr.setMsgKey("HWN021523E");
    			cr.setInserts(new String[]{storageIDs, missingStorageID});
    			logHelper.logMessage( 4L, 5, cr.getMsgKey(), cr.getInserts());
    			if(logMachine.getDMTraceLogger().isLoggable(4L))
    				logHelper.logTrace( 4L, 2,
    						new Object[]{this, "hostPortsIncludedInArray", "Return: false"});
    			return false;
    		} else {
    			if(logMachine.getDMTraceLogger().isLoggable(4L))
    				logHelper.logTrace( 4L, 2,
    						new Object[]{this, "hostPortsIncludedInArray", "Return: true"});
    			return true;
    		}
    	} catch (Exception e) {
    		cr.setMsgKey("HWN021503E");
    		cr.setAdditionalInfo(new String[]{e.toString()});
    		logHelper.logMessage( 4L, 5, cr.getMsgKey(), cr.getInserts());
    		if(logMachine.getDMTraceLogger().isLoggable(8L))
    			logHelper.logTrace( 8L, 3, new Object[]{e});
    		if(logMachine.getDMTraceLogger().isLoggable(4L))
    			logHelper.logTrace( 4L, 2,
    					new Object[]{this, "hostPortsIncludedInArray", "Return: false"});
    		return false;
    	}
    }
    
    /**
     * Reads each hardware ID instance and joins the StorageIDs with ", ". Example: two paths with
     * StorageIDs p1 and p2 build ", p1, p2", and the first two characters are dropped to give "p1,
     * p2". An empty vector gives the initial literal. A failed getInstance throws CIMException to
     * the caller.
     */
    protected String getPortsFromCOP(Vector pathsToGet) throws CIMException {
        if(logMachine.getDMTraceLogger().isLoggable(4L))
            logHelper.logTrace( 4L, 1,
                    new Object[]{this, "getPortsFromCOP", vectorToString(pathsToGet)});
        String portIDs="";
        
        for(int i = 0; i < pathsToGet.size(); i++ ) {
                CIMObjectPath cop = (CIMObjectPath)pathsToGet.elementAt(i);
                logHelper.logTrace( 4L, 8,
                        new Object[]{this, "getPortsFromCOP", "Calling getInstance("+cop.toString()+", false)"});

                /* First Make sure the host port still exists */
                CIMInstance inst = cimClient.getInstance(cop, false);
                logHelper.logTrace( 4L, 8,
                        new Object[]{this, "getPortsFromCOP", "Call getInstance("+cop.toString()+", false) " +
                        "returned: " + inst.toString()});
                
                CIMProperty prop = inst.getProperty("StorageID");
                // Each value gets a leading separator, so the first separator is removed after the
                // loop.
                portIDs = portIDs + ", " + (String)prop.getValue().getValue();
        }
        
        /* take off the first ", " string */
        if (portIDs != "") {
            // After at least one append, portIDs is a new String object rather than the initial
            // literal, so the reference test above holds exactly when the loop ran.
            portIDs = portIDs.substring(2,portIDs.length());
        }
            
        if(logMachine.getDMTraceLogger().isLoggable(4L))
            logHelper.logTrace( 4L, 2,
                    new Object[]{this, "getPortsFromCOP", "Return: " + portIDs });
        return portIDs;
    }
    
    /**
	 * Description: Asks the CIMOM to perform storage discovery.
	 * 
	 * @return CmdResultExt
	 * @see CmdResultExt
	 */
	public CmdResultExt requestDiscovery(){
		// Invokes RequestDiscovery on the associated storage configuration service with no input
		// parameters. A return value of "0" ends with HWN020001I after the finally has closed the
		// client. Any other value gives HWN021514E with the value as an insert. The
		// DiscoveredElementCount and DiscoveredElementInstances out parameters are read, but
		// nothing from them is stored in the result.
		if(logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace( 4L, 1, new Object[]{this,"requestDiscovery"});
		CmdResultExt cr = new CmdResultExt();
		
		cr.setMsgKey("HWN020000I");
		cr.setInserts(new String[]{ "UnknownIP", "StorageConfigurationService.requestDiscovery", "none"});
        logHelper.logMessage( 1L, 5, cr.getMsgKey(), cr.getInserts());

		// The client is opened outside the try, so this failure return does not go through the
		// finally.
		if( !createCIMClient() ){
			cr.setMsgKey("HWN021517E");
			cr.setInserts(new String[]{mEJBPK});
	        logHelper.logMessage( 1L, 5, cr.getMsgKey(), cr.getInserts());
	        if(logMachine.getDMTraceLogger().isLoggable(4L))
	        	logHelper.logTrace( 4L, 2, new Object[]{ this, "requestDiscovery","Result: " + cr.getMsgKey()});
			return cr;
		}
		
		// Params for the CIM Method are all empty.
		Vector inParams = new Vector();
		Vector outParams = new Vector();
		inParams.removeAllElements();
		outParams.removeAllElements();
		
		CIMObjectPath storageConfigService;
		// The service lookup and the invocation share this try, so a failed lookup is reported
		// like a failed call.
		try{
			storageConfigService = getAssociatedStorageConfigService();
			if(logMachine.getDMTraceLogger().isLoggable(4L))
				logArray( BaseCimService.getAdditionalInfo(storageConfigService.toString()+"::"
							+"CreateOrModifyStoragePool", inParams, null));
			logHelper.logTrace( 4L, 8,
					new Object[]{this, "requestDiscovery", "Calling invokeMethod("+
							storageConfigService.toString()+", RequestDiscovery, " +
							"InParams: "+cimParamsToString(inParams)+"OutParams: )"});
			// The return value is cast to String; a value of another type ends in the generic
			// catch.
			String retValue = (String)cimClient.invokeMethod(storageConfigService, "RequestDiscovery", inParams, outParams).getValue();
			logHelper.logTrace( 4L, 8,
					new Object[]{this, "requestDiscovery", "Call invokeMethod("+
							storageConfigService.toString()+", RequestDiscovery, " +
							"InParams: "+cimParamsToString(inParams)+"OutParams: "+cimParamsToString(outParams)+") " +
							"returned CIMValue: " + retValue});
			System.out.println("CIM Method returned ="+retValue);
			// Any code other than "0" is an error; additionalInfo is built by getAdditionalInfo
			// for this method and code.
			if(!retValue.equals("0")) {
				cr.setMsgKey("HWN021514E");
				cr.setInserts(new String[]{"requestDiscovery",mEJBPK,retValue});
				cr.setAdditionalInfo(BaseCimService.getAdditionalInfo(storageConfigService.toString()+"::"
						+"requestDiscovery", inParams, retValue));
		        logHelper.logMessage( 1L, 5, cr.getMsgKey(), cr.getInserts());
				if(logMachine.getDMTraceLogger().isLoggable(8L))
					logHelper.logTrace( 8L, 3, 
						     new Object[]{"StorageConfigurationService.requestDiscovery", "RequestDiscovery", 
							 "returned", retValue});               
				if(logMachine.getDMTraceLogger().isLoggable(4L))
					logHelper.logTrace( 4L, 2, 
						     new Object[]{this, "requestDiscovery","Result: " + cr.getMsgKey()}); 
				return cr;
			} else {
				/* succeeded, lets check the results */				
				for(int i = 0; i < outParams.size(); i++ ){
					// Out parameters are only read; no value from them reaches the result.
					CIMProperty outProp = (CIMProperty)outParams.get(i);
					if( outProp.getName().toString().equals("DiscoveredElementCount")){
						UnsignedInt32 discoveredElements = (UnsignedInt32)outProp.getValue().getValue();
						if( discoveredElements.intValue() > 0){
							for(int j = 0; j < outParams.size(); j++ ){
								CIMProperty prop = (CIMProperty)outParams.get(j);
								System.out.println("Checking " + prop.getName().toString());
								if( prop.getName().toString().equals("DiscoveredElementInstances") ){
									prop.getValue().getValue().toString();
									break;
								}
							}
						}							
					}
				}
			}
		} catch (CIMException e) {
			cr.setMsgKey("HWN021515E");
			cr.setInserts(new String[]{"requestDiscovery",mEJBPK, e.getMessage()});
			cr.setAdditionalInfo(new String[]{"requestDiscovery",mEJBPK, e.getMessage()});
	        logHelper.logMessage( 1L, 5, cr.getMsgKey(), cr.getInserts());
			if(logMachine.getDMTraceLogger().isLoggable(8L))
				logHelper.logTrace( 8L, 3, new Object[]{ e.getMessage()});
			if(logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace( 4L, 2, new Object[]{this, "requestDiscovery","Result: " + cr.getMsgKey()});
			return cr;
		} catch( StorageSystemNotAvailableException e){
			cr.setMsgKey("HWN021531E");
			cr.setInserts(new String[]{cCIMOMURL, mEJBPK});
	        logHelper.logMessage( 4L, 5, cr.getMsgKey(), cr.getInserts());
	        if(logMachine.getDMTraceLogger().isLoggable(8L))
	        	logHelper.logTrace( 8L, 3, new Object[]{e});
	        if(logMachine.getDMTraceLogger().isLoggable(4L))
	        	logHelper.logTrace( 4L, 2, new Object[]{ this, "requestDiscovery","Result: " + cr.getMsgKey()});
			return cr;
		} catch (Exception e) {
			cr.setMsgKey("HWN021503E");
			cr.setAdditionalInfo(new String[]{e.toString()});
	        logHelper.logMessage( 4L, 5, cr.getMsgKey(), cr.getInserts());
			if(logMachine.getDMTraceLogger().isLoggable(8L))
				logHelper.logTrace( 8L, 3, new Object[]{ e});
			if(logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace( 4L, 2, new Object[]{ this, "requestDiscovery","Result: " + cr.getMsgKey()});
			return cr;
		} finally {
			if(cimClient != null){
				cimClient.close();
				cimClient = null;
			}
		}		
		
		// Reached only when the try did not return; the finally has already closed the client.
		cr.setMsgKey("HWN020001I");
		cr.setInserts(new String[]{ "StorageConfigurationService.requestDiscovery" });
        logHelper.logMessage( 1L, 5, cr.getMsgKey(), cr.getInserts());

		if(logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace( 4L, 2,
						new Object[]{this, "requestDiscovery","Result: " + cr.getMsgKey()});
		return cr;
	}
    /**
     * Validates the beans, then invokes CreateOrModifyStoragePool on the first
     * CIM_StorageConfigurationService associated with the controller. Pool is the target pool's
     * path; InPools or InExtents is an array of path strings; ElementName and Size are sent when
     * given. When the call returns "0", the value holds the reread pool instance under
     * "PoolInstance" and the extent instances under "MDiskInstances". Lookup failures return
     * before any CIM client is opened.
     */
    public HashtableResultExt createOrModifyStoragePool(String elementName, Long size, String[] inPoolEntityBeanKeys, String[] inExtentEntityBeanKeys, String poolEntityBeanKey) {
        // Used only in trace and message text; null for a null or empty array.
        StringBuffer inPoolEJBPKs = readOutEntries(inPoolEntityBeanKeys);
        StringBuffer inExtentEJBPKs = readOutEntries(inExtentEntityBeanKeys);

        if (logMachine.getDMTraceLogger().isLoggable(4L)) {
            logHelper.logTrace(4L, 1,
                               new Object[] {this, "createOrModifyStoragePool",
                                             "ElementName: " + elementName,
                                             "SizeInBytes: " + size,
                                             "PrimordialPoolEJBPKs: " + inPoolEJBPKs,
                                             "InExtents: " + inExtentEJBPKs,
                                             "PoolEJBPK: " + poolEntityBeanKey});
        } //if

        HashtableResultExt result = new HashtableResultExt();
        Hashtable instances = new Hashtable();
        result.setMsgKey("HWN020000I");
        result.setInserts(new String[] {"UnknownIP", "StorageConfigurationService.createOrModifyStoragePool", "ElementName: " + elementName, "SizeInBytes: " + size, "InPools EJBPKs: " + inPoolEJBPKs, "InExtents EJBPKs: " + inExtentEJBPKs, "Pool EJBPK: " + poolEntityBeanKey});
        logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());

        //handle failures during command execution
        result.setMsgKey("HWN020001I");
        // The success key and inserts are set up front; each failure path below overwrites them
        // and returns.
        result.setInserts(new String[] {"StorageConfigurationService.createOrModifyStoragePool"});

        //STEP 1: VALIDATE AND PREPARE
        //set references to the backend system
        CIMObjectPath controllerPath = null;
        // true selects InPools and false InExtents. It becomes false whenever extent keys are
        // given, so extents win when both arrays are passed.
        boolean bPools = true;
        BaseEntityLocalHome home;
        DMSVCPOOLLocal pool;
        try
        {
            //get JNDI home interfaces
            home = (BaseEntityLocalHome)getHome("BaseEntity");

            //retrieve pool
            pool = (DMSVCPOOLLocal)home.findByPrimaryKey(poolEntityBeanKey);
        }
        catch (Exception e)
        {
            //cannot find one of the entities
            result.setMsgKey("HWN021504E");
            result.setInserts(new String[] {"createOrModifyStoragePool", mEJBPK, poolEntityBeanKey});
            result.setAdditionalInfo(new String[] {"createOrModifyStoragePool", "UnknownIP", mEJBPK, poolEntityBeanKey});
            logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L))
            {
                logHelper.logTrace(8L, 3, new Object[] {e});
            } //if

            if (logMachine.getDMTraceLogger().isLoggable(4L))
            {
                logHelper.logTrace(4L, 2, new Object[] {this, "createOrModifyStoragePool"});
            } //if

            // No client has been opened yet, so there is nothing to close.
            return result;
        } //try

        //verify references
        if (inPoolEntityBeanKeys != null)
        {
            boolean successful = true;
            // All pool keys are checked before returning, and the inserts keep the last key that
            // failed.
            for (int i=0; i< inPoolEntityBeanKeys.length; i++)
            {
                try
                {
                    //retrieve pool
                    if (home.findByPrimaryKey(inPoolEntityBeanKeys[i]) == null)
                    {
                        // A null finder result is turned into a FinderException so it is reported
                        // like a failed lookup.
                        throw new FinderException();
                    }
                }
                catch (Exception e)
                {
                    //cannot find one of the entities
                    result.setMsgKey("HWN021504E");
                    result.setInserts(new String[] {inPoolEntityBeanKeys[i]});
                    result.setAdditionalInfo(new String[] {"createOrModifyStoragePool", "UnknownIP", "createOrModifyStoragePool", mEJBPK, inPoolEntityBeanKeys[i]});
                    logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
                    if (logMachine.getDMTraceLogger().isLoggable(8L))
                    {
                        logHelper.logTrace(8L, 3, new Object[] {e});
                    } //if

                    successful = false;
                } //try
            } //for

            if (!successful)
            {
                //at least one of the entities could not be resolved
                if (logMachine.getDMTraceLogger().isLoggable(4L))
                {
                    logHelper.logTrace(4L, 2, new Object[] {this, "createOrModifyStoragePool"});
                } //if
                return result;
            } //if

            bPools = true;
        } //if

        //verify references
        if (inExtentEntityBeanKeys != null)
        {
            boolean successful = true;
            // Unlike the pool keys, checking stops at the first extent key that fails.
            for (int i=0; i< inExtentEntityBeanKeys.length; i++)
            {
                try
                {
                    //retrieve Mdisk
                    DMSVCMDISKLocal Mdisk = (DMSVCMDISKLocal)home.findByPrimaryKey(inExtentEntityBeanKeys[i]);
                    if (Mdisk == null)
                    {
                        throw new FinderException();
                    }
                }
                catch (Exception e)
                {
                    //cannot find one of the entities
                    result.setMsgKey("HWN021504E");
                    result.setInserts(new String[] {inExtentEntityBeanKeys[i]});
                    result.setAdditionalInfo(new String[] {"createOrModifyStoragePool", "UnknownIP", "createOrModifyStoragePool", mEJBPK, inExtentEntityBeanKeys[i]});
                    logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
                    if (logMachine.getDMTraceLogger().isLoggable(8L))
                    {
                        logHelper.logTrace(8L, 3, new Object[] {e});
                    } //if

                    successful = false;
                    break;
                } //try
            } //for

            if (!successful)
            {
                //at least one of the entities could not be resolved
                if (logMachine.getDMTraceLogger().isLoggable(4L))
                {
                    logHelper.logTrace(4L, 2, new Object[] {this, "createOrModifyStoragePool"});
                } //if
                return result;
            } //if
            // Extents are used even when pool keys were also given and validated.
            bPools = false;
        } //if

        // open CIM Connections
        if (!createCIMClient()) {
            // createCIMClient failed; this return is outside the try, so no finally runs.
            result.setMsgKey("HWN021517E");
            result.setInserts(new String[] {mEJBPK});
            logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L))
            {
                logHelper.logTrace(8L, 3, new Object[] { result });
            } //if

            if (logMachine.getDMTraceLogger().isLoggable(4L))
            {
                logHelper.logTrace(4L, 2, new Object[] {this, "createOrModifyStoragePool"});
            } //if
            return result;
        } //if
        else
        {
            try
            {
                // define parameters for CreateOrModifyStoragePool
                Vector inParams = new Vector();
                Vector outParams = new Vector();
                String[] inPoolValues = new String[0];
                String[] inMdiskValues = new String[0];
                String resultString = null;
                CIMValue resultValue;

                //retrieve reference to entity bean
                DMStorageControllerLocal controller = (DMStorageControllerLocal)home.findByPrimaryKey(mEJBPK);
                //retrieve CIMObjectPath
                controllerPath = controller.getCIMObjectPath();

                {
                    // find StorageConfigurationService
                    String serviceClassName = "CIM_StorageConfigurationService";
                    // The method name is also used to label the trace and the getAdditionalInfo
                    // lookup for return codes.
                    String methodName = "CreateOrModifyStoragePool";
                    //CALL-SPECIFIC CODE: Method CreateOrModifyStoragePool needs InParams: ElementName, Size, InPools or InExtents, Pool

                    //get associated StorageConfigurationService
                    logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Calling associatorNames(" + controllerPath.toString() + ", null, serviceName, null, null) "});
                    // Association and role are null, so any association from the controller to a
                    // service of that class qualifies.
                    Enumeration serviceEnum = cimClient.associatorNames (controllerPath, null, serviceClassName, null, null);
                    if (serviceEnum.hasMoreElements())
                        logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Call associatorNames(" + controllerPath.toString() + ", null, serviceName, null, null) returned at least one element"});
                    else
                        logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Call associatorNames(" + controllerPath.toString() + ", null, serviceName, null, null) returned no elements"});

                    //get first StorageConfigurationService
                    CIMObjectPath storageConfigurationServicePath = (CIMObjectPath) serviceEnum.nextElement();
                    // The service was taken with nextElement, which throws when no service is
                    // associated; that lands in the generic catch as HWN021503E.
                    CIMObjectPath poolPath = pool.getCIMObjectPath();

                    {
                        //set the required parameters
                        //1.) Pool (IN, REF)
                        inParams.add(new CIMProperty("Pool", new CIMValue (poolPath,
                        CIMDataType.getPredefinedType(41))));
                    }

                    {
                        //2.) InPools or InExtents (IN, REF CIM_ManagedElement)
                        if (bPools) {
                            // Path strings come from the pool beans, which are looked up a second
                            // time here.
                            inPoolValues = new String[inPoolEntityBeanKeys.length];
                            for (int i=0; i<inPoolEntityBeanKeys.length; i++ ) {
                                inPoolValues[i] = ((DMSVCPOOLLocal)home.findByPrimaryKey(inPoolEntityBeanKeys[i])).getCimObjectPath();
                            } //for

                            inParams.add(new CIMProperty ("InPools", new CIMValue(inPoolValues, CIMDataType.getPredefinedType(29))));
                        } //if
                        else {
                            // Extent path strings come from the extent beans, looked up a second
                            // time.
                            inMdiskValues = new String[inExtentEntityBeanKeys.length];
                            for (int i=0; i<inExtentEntityBeanKeys.length; i++ ) {
                                inMdiskValues[i] = ((DMSVCMDISKLocal)home.findByPrimaryKey(inExtentEntityBeanKeys[i])).getCimObjectPath();
                            } //for

                            inParams.add(new CIMProperty ("InExtents", new CIMValue(inMdiskValues, CIMDataType.getPredefinedType(29))));
                        } //else
                    } //block

                    {
                        //3.) ElementName (unit)
                        if (elementName != null && elementName.length() > 0) {
                            // ElementName is sent only when it is non-empty.
                            inParams.add(new CIMProperty ("ElementName", new CIMValue(elementName, CIMDataType.getPredefinedType(9))));
                        } //if
                    } //block

                    {
                        //4.) Size (IN, Uint64)
                        if (size != null) {
                            // The Long is converted through its decimal string into the unsigned
                            // 64-bit value; Size is left out when the argument is null.
                            inParams.add(new CIMProperty("Size", new CIMValue(new UnsignedInt64(new BigInteger(size.toString())), CIMDataType.getPredefinedType(7))));
                        } //if
                    } //block

                    if (logMachine.getDMTraceLogger().isLoggable(4L))
                    {
                        logArray(getAdditionalInfo(storageConfigurationServicePath.toString() + "::" + methodName, inParams, null));
                    } //if

                    logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Calling invokeMethod(" + storageConfigurationServicePath.toString() + ", " + methodName + ", InParams: " + cimParamsToString(inParams) + "OutParams: )" });
                    //invoke method on the StorageConfigurationService
                    resultValue = cimClient.invokeMethod(storageConfigurationServicePath, methodName, inParams, outParams);
                    resultString = (String)resultValue.getValue();
                    logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Call invokeMethod(" + storageConfigurationServicePath.toString() + ", " + methodName + ", InParams: " + cimParamsToString(inParams) + "OutParams: " + cimParamsToString(outParams) + ") returned CIMValue: " + resultString});

                    // Any return other than "0" gives HWN021514E with the code as an insert, and
                    // additionalInfo from getAdditionalInfo for this method and code.
                    if (!resultString.equals("0")) {
                        //return code != 0 --> set additional info from defined return code
                        String[] rc = getAdditionalInfo(storageConfigurationServicePath.toString() + "::" + methodName, inParams, resultString);

                        //print additional info
                        result.setMsgKey("HWN021514E");
                        result.setInserts(new String[] {"createOrModifyStoragePool", mEJBPK, resultString});
                        result.setAdditionalInfo(rc);
                        logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
                        if (logMachine.getDMTraceLogger().isLoggable(8L))
                        {
                            logHelper.logTrace(8L, 3, new Object[] { resultString });
                        } //if

                        if (logMachine.getDMTraceLogger().isLoggable(4L))
                        {
                            logHelper.logTrace(4L, 2, new Object[] {this, "createOrModifyStoragePool"});
                        } //if
                        return result;
                    } //if

                    {
                        //retrieve newly created pool
                        //get the instance
                        logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Calling getInstance(" + poolPath.toString() + ", true)"});
                        // The pool is read again after the call, so the value shows its state
                        // after the change.
                        CIMInstance poolInstance = cimClient.getInstance(poolPath, true);
                        logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Call getInstance(" + poolPath.toString() + ", true) " + "returned: " + poolInstance.toString()});
                        //copy the reffered CIMInstances into the result's hashtableresult
                        instances.put("PoolInstance", poolInstance);
                    } //block

                    {
                        //retrieve MDISK instances
                        CIMInstance[] mdiskInstances = new CIMInstance[inMdiskValues.length];
                        // Extent strings are parsed back into paths and given the pool's
                        // namespace. When pools were used this array is empty, so "MDiskInstances"
                        // maps to an empty array.
                        for (int i=0; i<inMdiskValues.length; i++ ) {
                            CIMObjectPath mdiskPath = new CIMObjectPath();
                            mdiskPath.parse(inMdiskValues[i]);
                            mdiskPath.setNameSpace(poolPath.getNameSpace());
                            logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Calling getInstance(" + mdiskPath.toString() + ", true)"});
                            //retrieve instance
                            CIMInstance mdiskInstance = cimClient.getInstance(mdiskPath, true);
                            logHelper.logTrace(4L, 8, new Object[] {this, "createOrModifyStoragePool", "Call getInstance(" + mdiskPath.toString() + ", true) " + "returned: " + mdiskInstance.toString()});
                            // add instance to hashtable result
                            mdiskInstances[i] = mdiskInstance;
                        }
                        // Instances are stored in order, matching the order of the extent keys.
                        instances.put("MDiskInstances", mdiskInstances);
                    } //block

                    //copy the reffered CIMInstances into the result's hashtableresult
                    result.setValue(instances);

                } //block

            } //try
            catch (CIMException e) {
                result.setMsgKey("HWN021515E");
                result.setInserts(new String[] {"createOrModifyStoragePool", mEJBPK, e.getMessage()});
                result.setAdditionalInfo(new String[] {"CreateOrModifyStoragePool", mEJBPK, e.getMessage()});
                logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
                if (logMachine.getDMTraceLogger().isLoggable(8L))
                {
                    logHelper.logTrace(8L, 3, new Object[] { e });
                } //if

                if (logMachine.getDMTraceLogger().isLoggable(4L))
                {
                    logHelper.logTrace(4L, 2, new Object[] {this, "createOrModifyStoragePool"});
                } //if
                return result;
            } //catch
            catch (Exception e) {
                result.setMsgKey("HWN021503E");
                result.setAdditionalInfo(new String[] {e.toString()});
                logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
                if (logMachine.getDMTraceLogger().isLoggable(8L))
                {
                    logHelper.logTrace(8L, 3, new Object[] { e });
                } //if

                if (logMachine.getDMTraceLogger().isLoggable(4L))
                {
                    logHelper.logTrace(4L, 2, new Object[] {this, "createOrModifyStoragePool"});
                } //if
                return result;
            } //catch
            finally {
                //close the connection to the cim adapter
                if (cimClient != null) {
                    cimClient.close();
                    cimClient = null;
                } //if
            } //finally

        } //else
        // Reached only after a successful call; the key is still the HWN020001I set at the start.
        logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {
            logHelper.logTrace(4L, 2, new Object[] {this, "createOrModifyStoragePool"});
        } //if
        return result;
    } //createOrModifyStoragePool

    /**
     * Joins the entries, each followed by ", ": ["a","b"] gives "a, b, ". A null or empty array
     * gives null, which shows as "null" in the trace text.
     */
    private StringBuffer readOutEntries(String[] entries) {
        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {
            logHelper.logTrace(4L, 1, new Object[] {this, "readOutEntries", Utilities.stringArrayToString(entries)});
        } //if

        //read out input parameters otherwise set to null(optional)
        StringBuffer result = new StringBuffer();
        if (entries != null && entries.length > 0) {
            for (int i=0; i<entries.length; i++) {
                result.append(entries[i].toString() + ", ");
            } //for
        } //if
        else result = null;

        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {
            logHelper.logTrace(4L, 2, new Object[] {this, "readOutEntries", "Result: " + result});
        } //if

        return result;
    } //readOutEntries

    /**
     * Returns the first collection the hardware ID belongs to, or null. As a side effect the port
     * name is appended to that collection's list in discoveredPorts, so calling twice with the
     * same port lists it twice. The returned path is the same object used as the table key.
     */
    protected CIMObjectPath getHWCollection(CIMObjectPath cpObjectPath, String discoveredInstanceID, Hashtable discoveredPorts)
    throws CIMException
    {
        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {
            logHelper.logTrace(4L, 1, new Object[] {this, "getHWCollection", cpObjectPath, discoveredInstanceID, discoveredPorts});
        } //if

        CIMObjectPath result = null;
        logHelper.logTrace(4L, 8, new Object[] {this, "getHWCollection", "Calling associatorNames(" + cpObjectPath.toString() + ", CIM_MemberOfCollection, " + "CIM_SystemSpecificCollection, Member, Collection) "});
        // The hardware ID is the Member and the collection the Collection role of
        // CIM_MemberOfCollection.
        Enumeration hwCollectionPathEnum = cimClient.associatorNames(cpObjectPath, "CIM_MemberOfCollection", "CIM_SystemSpecificCollection", "Member", "Collection");
        if (hwCollectionPathEnum.hasMoreElements())
            logHelper.logTrace(4L, 8, new Object[] {this, "getHWCollection", "Call associatorNames(" + cpObjectPath.toString() + ", CIM_MemberOfCollection, " + "CIM_SystemSpecificCollection, Member, Collection) returned at least one element"});
        else
            logHelper.logTrace(4L, 8, new Object[] {this, "getHWCollection", "Call associatorNames(" + cpObjectPath.toString() + ", CIM_MemberOfCollection, " + "CIM_SystemSpecificCollection, Member, Collection) returned no elements"});

        //add path to proposed ManagedElements
        if (hwCollectionPathEnum.hasMoreElements()) {
            //get the CollectionID
            CIMObjectPath tempHWCollectionPath = (CIMObjectPath)hwCollectionPathEnum.nextElement();
            //retrieve associated ManagedElements
            Vector proposedManagedElements = (Vector)discoveredPorts.get(tempHWCollectionPath);
            // The first port seen for a collection starts a new list.
            if (proposedManagedElements == null) proposedManagedElements = new Vector();
            proposedManagedElements.add(discoveredInstanceID);

            //store in hashtable result
            discoveredPorts.put(tempHWCollectionPath, proposedManagedElements);

            // Only the first collection is returned and recorded; any other memberships are
            // ignored.
            result = tempHWCollectionPath;
        } //if

        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {
            logHelper.logTrace(4L, 2, new Object[] {this, "getHWCollection", "Result: " + result});
        } //if

        return result;
    } //getHWCollection

    /**
     * Lists the CIM_StorageHardwareIDs of the given service and keeps those with IDType 2 and a
     * string StorageID equal, ignoring case, to a requested WWPN. Each matching pair of ID and
     * WWPN adds the ID's path once. Fewer paths than WWPNs gives HWN020003E and null. More paths
     * raises an exception that becomes HWN021503E and null. An equal count returns the paths in
     * CIMOM order.
     */
    protected Vector getHardwareIDs(CIMObjectPath path, String[] wwpns, CmdResultExt result) {
        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {
            logHelper.logTrace(4L, 1, new Object[] {this, "getHardwareIDs", path, Utilities.stringArrayToString(wwpns), result});
        } //if

        try {
            //retrieve HARDWARE_IDs of system
            CIMInstance hardwareID;
            CIMValue temp;

            {
                //associate host --> CIM_StorageHardwareID

                logHelper.logTrace(4L, 8, new Object[] {this, "mapVolumeToHost", "Calling associators(" + path.toString() + ", CIM_ConcreteDependency, CIM_StorageHardwareID, Antecedent, Dependent, " + "true, true, null) "});
                // Full instances are needed because IDType and StorageID are read from each one.
                Enumeration hardwareIDObjPathEnum = cimClient.associators(path, "CIM_ConcreteDependency", "CIM_StorageHardwareID", "Antecedent", "Dependent", true, true, null);
                if (hardwareIDObjPathEnum.hasMoreElements())
                    logHelper.logTrace(4L, 8, new Object[] {this, "mapVolumeToHost", "Call associators(" + path.toString() + ", CIM_ConcreteDependency, CIM_StorageHardwareID, Antecedent, Dependent, " + "true, true, null) returned at least one element"});
                else
                    logHelper.logTrace(4L, 8, new Object[] {this, "mapVolumeToHost", "Call associators(" + path.toString() + ", CIM_ConcreteDependency, CIM_StorageHardwareID, Antecedent, Dependent, " + "true, true, null) returned no elements"});

                boolean matchFound = false;
                Vector hardwareIds = new Vector();

                while (hardwareIDObjPathEnum.hasMoreElements())
                {
                    hardwareID = (CIMInstance) hardwareIDObjPathEnum.nextElement();
                    //check for requested WWPNs
                    temp = (CIMValue) hardwareID.getProperty("IDType").getValue();
                    // The type is checked before the cast; IDs with another type or value are
                    // skipped.
                    if (temp.getType() != CIMDataType.getPredefinedType(3) || // checking wrong type will get class cast error
                            ((UnsignedInt16)temp.getValue()).intValue() != 2) continue; // not fiberchannel
                    temp = (CIMValue)(hardwareID.getProperty("StorageID") .getValue());
                    if (temp.getType() != CIMDataType.getPredefinedType(9)) continue; // StorageID not of type string
                    String id = ((String)temp.getValue());
                    // There is no break, so an ID that matches two requested entries is added
                    // twice.
                    for (int i=0; i< wwpns.length; i++) {
                        if (wwpns[i].equalsIgnoreCase(id)) {
                            // found a match now get path and save
                            matchFound = true;
                            CIMObjectPath newHostPath = new CIMObjectPath(hardwareID);
                            newHostPath.setNameSpace(mNamespace.getNameSpace());
                            hardwareIds.addElement(newHostPath);
                        } //if
                    } // for
                } //while

                // still here so didn't match all hwnames then no match so return null
                if (!matchFound || hardwareIds.size() < wwpns.length) {
                    // Example: two WWPNs with only one matched gives 1 < 2, so the message is
                    // HWN020003E naming hostWWPNs.
                    result.setMsgKey("HWN020003E");
                    result.setInserts(new String[] {"hostWWPNs"});
                    logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
                    if (logMachine.getDMTraceLogger().isLoggable(4L))
                    {
                        logHelper.logTrace(4L, 2, new Object[] {this, "getHardwareIDs", "Result: null"});
                    } //if
                    return null;
                } //if
                else if (hardwareIds.size() > wwpns.length) {
                    // More paths than WWPNs, for example two hardware IDs with the same StorageID
                    // for one requested port.
                    logHelper.logTrace(4L, 8, new Object[] {this, "getHardwareIDs", "Enumeration of CIM_StorageHardwareIDs returned more WWPNs than expected. Check CIMOM"});
                    if (logMachine.getDMTraceLogger().isLoggable(4L))
                    {
                        logHelper.logTrace(4L, 2, new Object[] {this, "getHardwareIDs", "Result: Exception"});
                    } //if

                    throw new Exception("Enumeration of CIM_StorageHardwareIDs returned more WWPNs than expected. Check CIMOM.");
                } //else

                else {
                    if (logMachine.getDMTraceLogger().isLoggable(4L))
                    {
                        logHelper.logTrace(4L, 2, new Object[] {this, "getHardwareIDs", "Result: " + vectorToString(hardwareIds)});
                    } //if
                    return hardwareIds;
                }
            }//block
        }//try
        catch (Exception e) {
            result.setMsgKey("HWN021503E");
            result.setAdditionalInfo(new String[] {e.toString()});
            logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L))
            {
                logHelper.logTrace(8L, 3, new Object[] { e });
            } //if

            if (logMachine.getDMTraceLogger().isLoggable(4L))
            {
                logHelper.logTrace(4L, 2, new Object[] {this, "getHardwareIDs", "Result: null"});
            } //if

            return null;
        } //catch
    } //getHardwareIDs

	
	/**
	 * Lists the privileges of the privilege management service and the subjects of each privilege.
	 * Where a subject path equals the second argument, ignoring case, the first
	 * CIM_SCSIProtocolController target of that privilege is added. Callers pass a collection or
	 * hardware ID path as that argument; the service path itself comes from
	 * getAssociatedPrivilegeManagementService. Failures return null with HWN021531E or HWN021503E.
	 */
	protected Vector obtainAssociatedControllers (CIMClient client, CIMObjectPath privilegeMgtSvcPath, CmdResultExt ext) {
		
		// Trace method entry
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			logHelper.logTrace(4L, 1, new Object[] {this, "obtainAssociatedControllers", client, privilegeMgtSvcPath, ext});
		}

		Vector controllers = null;
		try {
			controllers = new Vector();
			
			// Looked up again here; the parameter of similar name is the subject compared below,
			// not this service.
			CIMObjectPath privilegeMgtSvcPth = getAssociatedPrivilegeManagementService();
			
			// Trace execution step
			logHelper.logTrace(4L, 8, new Object[] {this, "obtainAssociatedControllers", "Calling associatorNames(" + privilegeMgtSvcPth.toString() + ", " + "CIM_ConcreteDependency" + ", " + "CIM_AuthorizedPrivilege" + ", " + "Antecedent, Dependent) "});
			Enumeration authorizedPrivilegeEnum = client.associatorNames(privilegeMgtSvcPth, "CIM_ConcreteDependency", "CIM_AuthorizedPrivilege", "Antecedent", "Dependent");
			// Trace execution step and result
			if (authorizedPrivilegeEnum.hasMoreElements()) {
				logHelper.logTrace(4L, 8, new Object[] {this, "obtainAssociatedControllers", "Call associatorNames(" + privilegeMgtSvcPth.toString() + ", " + "CIM_ConcreteDependency" + ", " + "CIM_AuthorizedPrivilege" + ", " + "Antecedent, Dependent) returned at least one element"});
			} else {
				logHelper.logTrace(4L, 8, new Object[] {this, "obtainAssociatedControllers", "Call associatorNames(" + privilegeMgtSvcPth.toString() + ", " + "CIM_ConcreteDependency" + ", " + "CIM_AuthorizedPrivilege" + ", " + "Antecedent, Dependent) returned no elements"});
			}
			while ( authorizedPrivilegeEnum.hasMoreElements() ) {
				CIMObjectPath authorizedPrivilegePth = (CIMObjectPath)authorizedPrivilegeEnum.nextElement();
				
				// Trace execution step
				logHelper.logTrace(4L, 8, new Object[] {this, "obtainAssociatedControllers", "Calling associatorNames(" + authorizedPrivilegePth.toString() + ", " + "CIM_AuthorizedSubject" + ", " + "null" + ", " + "Privilege, PrivilegedElement" + ") "});
				Enumeration authorizedSubjectEnum = client.associatorNames(authorizedPrivilegePth, "CIM_AuthorizedSubject", null, "Privilege", "PrivilegedElement");
				// Trace execution step and result
				if (authorizedSubjectEnum.hasMoreElements()) {
					logHelper.logTrace(4L, 8, new Object[] {this, "obtainAssociatedControllers", "Call associatorNames(" + authorizedPrivilegePth.toString() + ", " + "CIM_AuthorizedSubject" + ", " + "null" + ", " + "Privilege, PrivilegedElement" + ") returned at least one element"});
				} else {
					logHelper.logTrace(4L, 8, new Object[] {this, "obtainAssociatedControllers", "Call associatorNames(" + authorizedPrivilegePth.toString() + ", " + "CIM_AuthorizedSubject" + ", " + "null" + ", " + "Privilege, PrivilegedElement" + ") returned no elements"});
				}
				while (authorizedSubjectEnum.hasMoreElements()) {
					CIMObjectPath authorizedSubjectPth = (CIMObjectPath)authorizedSubjectEnum.nextElement();	
					// Matched by full path string, ignoring case.
					if (authorizedSubjectPth.toString().equalsIgnoreCase(privilegeMgtSvcPath.toString())) {
						
						// Trace execution step
						logHelper.logTrace(4L, 8, new Object[] {this, "obtainAssociatedControllers", "Calling associatorNames(" + authorizedPrivilegePth.toString() + ", " + "CIM_AuthorizedTarget" + ", " + "CIM_SCSIProtocolController" + ", " + "Privilege, TargetElement" + ") "});
						Enumeration authorizedTargetEnum = client.associatorNames(authorizedPrivilegePth, "CIM_AuthorizedTarget", "CIM_SCSIProtocolController", "Privilege", "TargetElement");
						
						// Trace execution step and result
						if (authorizedTargetEnum.hasMoreElements()) {
							logHelper.logTrace(4L, 8, new Object[] {this, "obtainAssociatedControllers", "Call associatorNames(" + authorizedPrivilegePth.toString() + ", " + "CIM_AuthorizedTarget" + ", " + "CIM_SCSIProtocolController" + ", " + "Privilege, TargetElement" + ") returned at least one element"});
						} else {
							logHelper.logTrace(4L, 8, new Object[] {this, "obtainAssociatedControllers", "Call associatorNames(" + authorizedPrivilegePth.toString() + ", " + "CIM_AuthorizedTarget" + ", " + "CIM_SCSIProtocolController" + ", " + "Privilege, TargetElement" + ") returned no elements"});
						}
						// Only the first target of a matching privilege is taken. A privilege
						// without a target makes nextElement throw, which ends in the HWN021503E
						// branch.
						CIMObjectPath controller = (CIMObjectPath)authorizedTargetEnum.nextElement();
						controllers.add(controller);
					}
				}
				
			}
			
			// Trace method exit
			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				logHelper.logTrace(4L, 2, new Object[] {this, "obtainAssociatedControllers", "Result: " +  vectorToString(controllers)});
			}
						
		} catch (StorageSystemNotAvailableException e){
			ext.setMsgKey("HWN021531E");
			ext.setInserts(new String[] {cCIMOMURL, mEJBPK});
			
			// Trace result
			logHelper.logMessage(4L, 5, ext.getMsgKey(), ext.getInserts());
			
			// Trace exception
			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				logHelper.logTrace(8L, 3, new Object[] {e});
			}

			// Trace method exit
			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				logHelper.logTrace(4L, 2, new Object[] {this, "obtainAssociatedControllers", "Result: " + ext.getMsgKey()});
			}
			
			return null;
		} catch (Exception e) {
			ext.setMsgKey("HWN021503E");
			ext.setAdditionalInfo(new String[] {e.toString()});
			
			// Trace result
			logHelper.logMessage(4L, 5, ext.getMsgKey(), ext.getInserts());
			
			// Trace exception
			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				logHelper.logTrace(8L, 3, new Object[] {e});
			}

			// Trace method exit
			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				logHelper.logTrace(4L, 2, new Object[] {this, "obtainAssociatedControllers", "Result: null"});
			}
			
			return null;
		}
		
		return controllers;
	}

	/**
	 * No CIM method is invoked. The method returns the first element associated with the privilege
	 * management service through CIM_ConcreteDependency, whatever its class, or null when there is
	 * none. authorizedActivities appears only in the trace. Errors return null with HWN021531E or
	 * HWN021503E.
	 */
	protected CIMObjectPath createPrivilege (int[] authorizedActivities, CmdResultExt ext) {
		
		// Trace method entry
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			logHelper.logTrace(4L, 1, new Object[] {this, "createPrivilege", Utilities.intArrayToString(authorizedActivities), ext});
		}

		CIMObjectPath privilegePth = null;
		try {
			CIMObjectPath privilegeMgtSvcPth = getAssociatedPrivilegeManagementService();
			
			// Trace execution step
			logHelper.logTrace(4L, 8, new Object[] {this, "createPrivilege", "Calling associatorNames(" + privilegeMgtSvcPth.toString() + ", " + "CIM_ConcreteDependency" + ", " + "null" + ", " + "Antecedent, Dependent) "});
			// The result class is null, so elements of any class count.
			Enumeration privilegeEnumPth = cimClient.associatorNames(privilegeMgtSvcPth, "CIM_ConcreteDependency", null, "Antecedent", "Dependent");
			// Trace execution step and result
			if (privilegeEnumPth.hasMoreElements()) {
				logHelper.logTrace(4L, 8, new Object[] {this, "createPrivilege", "Call associatorNames(" + privilegeMgtSvcPth.toString() + ", " + "CIM_ConcreteDependency" + ", " + "null" + ", " + "Antecedent, Dependent) returned at least one element"});
			} else {
				logHelper.logTrace(4L, 8, new Object[] {this, "createPrivilege", "Call associatorNames(" + privilegeMgtSvcPth.toString() + ", " + "CIM_ConcreteDependency" + ", " + "null" + ", " + "Antecedent, Dependent) returned no elements"});
			}
			// None associated: null without a message, which mapVolumeToHost replaces with an
			// empty path.
			if (!privilegeEnumPth.hasMoreElements()) {
				// Trace method exit
				if (logMachine.getDMTraceLogger().isLoggable(4L)) {
					logHelper.logTrace(4L, 2, new Object[] {this, "createPrivilege", "Result: " + "null"});
				}
				return null;
			} else {
				privilegePth = (CIMObjectPath)privilegeEnumPth.nextElement();
				
				// Trace method exit
				if (logMachine.getDMTraceLogger().isLoggable(4L)) {
					logHelper.logTrace(4L, 2, new Object[] {this, "createPrivilege", "Result: " + privilegePth});
				}	
				return privilegePth;
			}
		} catch (StorageSystemNotAvailableException e){
			ext.setMsgKey("HWN021531E");
			ext.setInserts(new String[] {cCIMOMURL, mEJBPK});
			
			// Trace result
			logHelper.logMessage(4L, 5, ext.getMsgKey(), ext.getInserts());
			
			// Trace exception
			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				logHelper.logTrace(8L, 3, new Object[] {e});
			}

			// Trace method exit
			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				logHelper.logTrace(4L, 2, new Object[] {this, "createPrivilege", "Result: " + ext.getMsgKey()});
			}
			
			return null;
		} catch (Exception e) {
			ext.setMsgKey("HWN021503E");
			ext.setAdditionalInfo(new String[] {e.toString()});
			
			// Trace result
			logHelper.logMessage(4L, 5, ext.getMsgKey(), ext.getInserts());
			
			// Trace exception
			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				logHelper.logTrace(8L, 3, new Object[] {e});
			}

			// Trace method exit
			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				logHelper.logTrace(4L, 2, new Object[] {this, "createPrivilege", "Result: null"});
			}
			
			return null;
		}
	}
	
	/**
	 * Invokes CreateProtocolControllerWithPorts with an empty ElementName, the port IDs, Protocol
	 * 2, the subject as Identity and the privilege. On "0" it returns the ProtocolController out
	 * parameter, the last one if it is listed more than once, or null without a message when it is
	 * absent. A non-zero code gives HWN021514E. Only CIMException is caught here; other exceptions
	 * reach the caller's catch.
	 */
	protected CIMObjectPath createProtocolControllerWithPorts(CIMClient client, CIMObjectPath storageConfigurationServiceObj, String[] devIds, CIMObjectPath systemPath, CIMObjectPath newHost, CIMObjectPath privilege, CmdResultExt ext) {
		
		// Trace method entry
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			logHelper.logTrace(4L, 1, new Object[] {this, "createProtocolControllerWithPorts", client, storageConfigurationServiceObj, Utilities.stringArrayToString(devIds), systemPath, newHost, privilege, ext});
		}
						
		try {
			CIMObjectPath pc = null;
			
			Vector inParams = new Vector();
			Vector outParams = new Vector();
			
			// ElementName is sent empty, so the new controller gets no name from this call.
			inParams.add(new CIMProperty("ElementName", new CIMValue("", CIMDataType.getPredefinedType(9))));
			inParams.add(new CIMProperty("Ports", new CIMValue(devIds, CIMDataType.getPredefinedType(29))));
			inParams.add(new CIMProperty("Protocol", new CIMValue(new Integer(2), CIMDataType.getPredefinedType(3))));
			inParams.add(new CIMProperty("Identity", new CIMValue(newHost, CIMDataType.getPredefinedType(41))));
			inParams.add(new CIMProperty("Privilege", new CIMValue(privilege, CIMDataType.getPredefinedType(41))));

			// Trace execution step
			logHelper.logTrace(4L, 8, new Object[] {this, "createProtocolControllerWithPorts", "Calling invokeMethod(" + storageConfigurationServiceObj.toString() + ", " + "CreateProtocolControllerWithPorts" + ", " + "InParams: " + cimParamsToString(inParams) + "OutParams: " + ")"});
			// The return value is cast to String before it is compared with "0".
			String retVal = (String) client.invokeMethod(storageConfigurationServiceObj, "CreateProtocolControllerWithPorts", inParams, outParams).getValue();
			// Trace execution step and result
			logHelper.logTrace(4L, 8, new Object[] {this, "createProtocolControllerWithPorts", "Call invokeMethod(" + storageConfigurationServiceObj.toString() + ", " + "CreateProtocolControllerWithPorts" + ", " + "InParams: " + cimParamsToString(inParams) + "OutParams: " + cimParamsToString(outParams) + ") returned CIMValue: " + retVal});
			
			if (!retVal.equals("0")) {
				ext.setMsgKey("HWN021514E");
				ext.setInserts(new String[] {"StorageConfigurationService.createProtocolControllerWithPorts", mEJBPK, retVal});
				ext.setAdditionalInfo(new String[] {"CreateProtocolControllerWithPorts", null, Utilities.stringArrayToString(devIds), "2", newHost.toString(), privilege == null ? "null" : privilege.toString(), retVal});
				
				// Trace results
				logHelper.logMessage(4L, 5, ext.getMsgKey(), ext.getInserts());

				// Trace exception
				if (logMachine.getDMTraceLogger().isLoggable(8L)) {
					logHelper.logTrace(8L, 3, new Object[] {null});
				}

				// Trace method exit
				if (logMachine.getDMTraceLogger().isLoggable(4L)) {
					logHelper.logTrace(4L, 2, new Object[] {this, "createProtocolControllerWithPorts", "Result: " + "null"});
				}
								
				return null;
			} else {
				// Scans all out parameters; a later ProtocolController entry replaces an earlier
				// one.
				for (int i = 0; i < outParams.size(); i++) {
					CIMProperty prop = (CIMProperty)outParams.get(i);
					if (prop.getName().compareTo("ProtocolController") == 0) {
						CIMValue val = prop.getValue();
						pc = (CIMObjectPath)val.getValue();
					}
				}
				
				// Trace method exit
				if (logMachine.getDMTraceLogger().isLoggable(4L)) {
					logHelper.logTrace(4L, 2, new Object[] {this, "createProtocolControllerWithPorts", "Result: " +  pc});
				}
				
				return pc;
			}
		} catch (CIMException ce) {
			ext.setMsgKey("HWN021515E");
			ext.setInserts(new String[] {"StorageConfigurationService.createProtocolControllerWithPorts", mEJBPK, ce.toString()});
			ext.setAdditionalInfo(new String[] {"CreateProtocolControllerWithPorts", null, Utilities.stringArrayToString(devIds), "2", newHost.toString(), privilege == null ? "null" : privilege.toString(), ce.toString()});
		
			// Trace results
			logHelper.logMessage(4L, 5, ext.getMsgKey(), ext.getInserts());

			// Trace exception
			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				logHelper.logTrace(8L, 3, new Object[] {ce});
			}

			// Trace method exit
			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				logHelper.logTrace(4L, 2, new Object[] {this, "createProtocolControllerWithPorts", "Result: " + "null"});
			}
						
			return null;
		}
	}
	
	/**
	 * Creates a hardware ID for initiators[0] only, stores it in the hwID field, then invokes
	 * CreateHardwareIDCollection with that ID as the only member. The collection name is alias, or
	 * a value from Utilities.generateUniqueNumericString(7) when alias is null or empty. Returns
	 * the Collection out parameter. If the collection call fails, hwID still holds the created ID.
	 * portProtocol is used only in trace and error text.
	 */
	protected CIMObjectPath createHost(CIMClient client, CIMObjectPath storageConfigurationServiceObj, String[] initiators, int portProtocol, String alias, CmdResultExt ext) {
		
		// Trace method entry
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			logHelper.logTrace(4L, 1, new Object[] {this, "createHost", storageConfigurationServiceObj, Utilities.stringArrayToString(initiators), new Integer(portProtocol), alias, ext});
		}
		
		try {
			CIMObjectPath hostCollectionName = null;
			// The same service is passed to createHWID, so it creates both the ID and the
			// collection; the ID's own element name is generated by the four-argument createHWID.
			CIMObjectPath hardwareID = createHWID(client, storageConfigurationServiceObj, initiators[0], ext);
			if (hardwareID == null) {
				// Trace method exit
				if (logMachine.getDMTraceLogger().isLoggable(4L)) {
					logHelper.logTrace(4L, 2, new Object[] {this, "createHost", "Result: " + "null"});
				}

				return null;
			} else {
				// Stored before the collection call, so the field holds the new ID even if that
				// call fails.
				hwID = hardwareID;
			}
			String elementName = "";
			// An empty alias counts as missing, the same as null.
			if (alias == null || alias.length() == 0){
				elementName = Utilities.generateUniqueNumericString(7);
			} else {
				elementName = alias;
			}

			Vector vc = new Vector();
			// The member list holds the hardware ID path as a string.
			vc.add(hardwareID.toString());
			
			Vector inParams = new Vector();
			Vector outParams = new Vector();
			
			inParams.add(new CIMProperty("ElementName", new CIMValue(elementName, CIMDataType.getPredefinedType(9))));
			// HardwareIDs is sent as an array of path strings.
			inParams.add(new CIMProperty("HardwareIDs", new CIMValue(vc, CIMDataType.getPredefinedType(29))));

			// Trace execution step
			logHelper.logTrace(4L, 8, new Object[] {this, "createHost", "Calling invokeMethod(" + storageConfigurationServiceObj.toString() + ", " + "CreateHardwareIDCollection" + ", " + "InParams: " + cimParamsToString(inParams) + "OutParams: " + ")"});
			// Return value cast to String; only "0" counts as success.
			String retVal = (String) client.invokeMethod(storageConfigurationServiceObj, "CreateHardwareIDCollection", inParams, outParams).getValue();
			// Trace execution step and result
			logHelper.logTrace(4L, 8, new Object[] {this, "createHost", "Call invokeMethod(" + storageConfigurationServiceObj.toString() + ", " + "CreateHardwareIDCollection" + ", " + "InParams: " + cimParamsToString(inParams) + "OutParams: " + cimParamsToString(outParams) + ") returned CIMValue: " + retVal});

			if (!retVal.equals("0")) {
				ext.setMsgKey("HWN021514E");
				ext.setInserts(new String[] {"StorageConfigurationService.createHost", mEJBPK, retVal});
				ext.setAdditionalInfo(new String[] {"StorageConfigurationService.createHost", Utilities.stringArrayToString(initiators), new Integer(portProtocol).toString(), retVal});
				
				// Trace results
				logHelper.logMessage(4L, 5, ext.getMsgKey(), ext.getInserts());
				
				// Trace exception
				if (logMachine.getDMTraceLogger().isLoggable(8L)) {
					logHelper.logTrace(8L, 3, new Object[] {null});
				}

				// Trace method exit
				if (logMachine.getDMTraceLogger().isLoggable(4L)) {
					logHelper.logTrace(4L, 2, new Object[] {this, "createHost", "Result: " + "null"});
				}
				
				return null;
			} else {
				for (int i = 0; i < outParams.size(); i++) {
					CIMProperty prop = (CIMProperty)outParams.get(i);
					if (prop.getName().compareTo("Collection") == 0) {
						CIMValue val = prop.getValue();
						hostCollectionName = (CIMObjectPath)val.getValue();
					}
				}
				
				// Trace method exit
				if (logMachine.getDMTraceLogger().isLoggable(4L)) {
					logHelper.logTrace(4L, 2, new Object[] {this, "createHost", "Result: " +  hostCollectionName});
				}

				return hostCollectionName;
			}
		} catch (CIMException ce) {
			ext.setMsgKey("HWN021515E");
			ext.setInserts(new String[] {"StorageConfigurationService.createHost", mEJBPK, ce.toString()});
			ext.setAdditionalInfo(new String[] {"StorageConfigurationService.createHost", Utilities.stringArrayToString(initiators), new Integer(portProtocol).toString(), ce.toString()});

			// Trace results
			logHelper.logMessage(4L, 5, ext.getMsgKey(), ext.getInserts());

			// Trace exception
			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				logHelper.logTrace(8L, 3, new Object[] {ce});
			}

			// Trace method exit
			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				logHelper.logTrace(4L, 2, new Object[] {this, "createHost", "Result: " + "null"});
			}

			return null;
		}
	}

	/**
	 * Always uses a generated collection name.
	 */
	protected CIMObjectPath createHost(CIMClient client, CIMObjectPath storageConfigurationServiceObj, String[] initiators, int portProtocol, CmdResultExt ext) {
		return createHost(client, storageConfigurationServiceObj, initiators, portProtocol, Utilities.generateUniqueNumericString(7), ext);
	}
	/**
     * Attaches the device to the protocol controller.
     * @param client Connection to the CIM Agent
     * @param configServicePath CIMObjectPath of StorageConfigurationService
     * @param protocolControllerPath CIMObjectPath to the protocol controller
     * @param devicePath CIMObjectPath to the device
     * @param desiredDeviceNumber String containing the SCSI LUN
     * @param cmdResultExt Holder for the CmdResultExt information
     * @return the device number, or null if the device could not be attached
     */
    protected String attachDevice(CIMClient client, CIMObjectPath configServicePath, CIMObjectPath protocolControllerPath, CIMObjectPath devicePath, String desiredDeviceNumber, CmdResultExt cmdResultExt)
    {
    	// The AttachDevice call goes through the cimClient field; the client parameter appears
    	// only in the trace. Without a DeviceNumber out parameter the requested number is
    	// returned. A leading 0x is stripped either way: "0x05" becomes "05". null is returned
    	// when the return code is not "0", on CIMException, or when both numbers are null.
    	final String sMethodName = "attachDevice";
        
        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {                                            
        	logHelper.logTrace(4L, 1, new Object[]{this, sMethodName,
        			client, configServicePath, protocolControllerPath, devicePath, desiredDeviceNumber, cmdResultExt});
        } 
        
        try 
        {
			Vector<CIMProperty> inParams = new Vector<CIMProperty>();
            Vector<CIMProperty> outParams = new Vector<CIMProperty>();
			CIMProperty prop;
			String returnValue;
			String methodCall = null;
	
			prop = new CIMProperty("ProtocolController",
								   new CIMValue(protocolControllerPath,
												CIMDataType.getPredefinedType(41)));
			inParams.add(prop);
	
			prop = new CIMProperty("Device",
								   new CIMValue(devicePath,
												CIMDataType.getPredefinedType(41)));
			inParams.add(prop);
	
			prop = new CIMProperty("DeviceNumber",
								   new CIMValue(desiredDeviceNumber,
												CIMDataType.getPredefinedType(9)));
			inParams.add(prop);
	
            methodCall = new StringBuffer("Calling invokeMethod(").append(configServicePath.toString()).append(", ").append("AttachDevice").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: )").toString();    
            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});
            
            // Only CIMException is caught below; any other exception reaches the caller's catch.
            returnValue = (String) cimClient.invokeMethod(configServicePath, "AttachDevice", inParams, outParams).getValue();
            
            methodCall = new StringBuffer("Call invokeMethod(").append(configServicePath.toString()).append(", ").append("AttachDevice").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: ").append(cimParamsToString(outParams)).append(") returned CIMValue: ").append(returnValue).toString();

            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});
            
			if (!returnValue.equals("0")) 
            {
				cmdResultExt.setMsgKey("HWN021514E");
                cmdResultExt.setInserts(new String[]{"StorageConfigurationService.AttachDevice", mEJBPK, returnValue});
                cmdResultExt.setAdditionalInfo(new String[]{"AttachDevice", protocolControllerPath.toString(), devicePath.toString(), desiredDeviceNumber, returnValue});
                logHelper.logMessage(4L, 5, cmdResultExt.getMsgKey(), cmdResultExt.getInserts());
                
                if (logMachine.getDMTraceLogger().isLoggable(8L))
                {
                	logHelper.logTrace(8L, 3, new Object[]{null});
                }
                
                if (logMachine.getDMTraceLogger().isLoggable(4L))
                {                                            
                	logHelper.logTrace(4L, 2, new Object[]{this, sMethodName, "Result: null"});
                }                                            
                
                return null;
			}
            
            // Without a DeviceNumber out parameter the requested number is returned
            String localDeviceNumber = desiredDeviceNumber;
            // Scans all out parameters; a later DeviceNumber entry replaces an earlier one.
            for (int i = 0; i < outParams.size(); i++) {
                CIMProperty prop1 = outParams.get(i);
                if (prop1.getName().compareTo("DeviceNumber") == 0)
                    localDeviceNumber = (String)prop1.getValue().getValue();
            }
            
            // null here sets no message, so the caller returns rc with the key it had before.
            if (localDeviceNumber == null)
            {
                if (logMachine.getDMTraceLogger().isLoggable(4L))
                {                                            
                	logHelper.logTrace(4L, 2, new Object[]{this, sMethodName, "Result: null"});
                }                                            
                
                return null;
            } else {
                // Strip a leading "0x" from the returned device number
                if (localDeviceNumber.toLowerCase().startsWith("0x"))
                    localDeviceNumber = localDeviceNumber.substring(2);
                
                if (logMachine.getDMTraceLogger().isLoggable(4L))
                {                                            
                	logHelper.logTrace(4L, 2, new Object[]{this, sMethodName, new StringBuffer().append("Result: ").append(localDeviceNumber).toString()});
                }                                            
                
                return localDeviceNumber;
            }
        } 
        catch (CIMException ce) 
        {
        	cmdResultExt.setMsgKey("HWN021515E");
            cmdResultExt.setInserts(new String[]{"StorageConfigurationService.AttachDevice", mEJBPK, ce.toString()});
            cmdResultExt.setAdditionalInfo(new String[]{"AttachDevice", protocolControllerPath.toString(), devicePath.toString(), desiredDeviceNumber, ce.toString()});
            logHelper.logMessage(4L, 5, cmdResultExt.getMsgKey(), cmdResultExt.getInserts());
            
            if (logMachine.getDMTraceLogger().isLoggable(8L))
            {
            	logHelper.logTrace(8L, 3, new Object[]{ce});
            }
            
            if (logMachine.getDMTraceLogger().isLoggable(4L))
            {                                            
            	logHelper.logTrace(4L, 2, new Object[]{this, sMethodName, "Result: null"});
            }                                            
            
            return null;
        }
	}
    
    /**
     * Deletes the protocol controller.
     * @param client Connection to the CIM Agent
     * @param configServicePath CIMObjectPath of StorageConfigurationService
     * @param controllerPath CIMObjectPath to the controller to delete
     * @param deleteChildren boolean indicates if the child controllers should
     *                            also be deleted
     * @param deleteLogicalUnits boolean indicates if associated logical units should
     *                               also be deleted
     * @param cmdResultExt Holder for the CmdResultExt information
     * @return true if the controller was deleted
     */
    protected boolean deleteController(CIMClient client, CIMObjectPath configServicePath, CIMObjectPath controllerPath, boolean deleteChildren, boolean deleteLogicalUnits, CmdResultExt cmdResultExt) 
    {
    	// True only when DeleteProtocolController returns "0". A non-zero code gives HWN021514E
    	// and a CIMException gives HWN021515E, both with the two flags in additionalInfo.
    	// removeAccess calls this with both flags false.
    	final String sMethodName = "deleteController";
        
        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {                                            
        	logHelper.logTrace(4L, 1, new Object[]{this, "getController",
        			client, configServicePath, controllerPath, new Boolean(deleteChildren), new Boolean(deleteLogicalUnits),
        			cmdResultExt});
        } 
        
        try {

			Vector<CIMProperty> inParams = new Vector<CIMProperty>();
            Vector<CIMProperty> outParams = new Vector<CIMProperty>();
			CIMProperty prop;
			String returnValue;
            String methodCall = null;
			
			prop = new CIMProperty("ProtocolController", new CIMValue(controllerPath, CIMDataType.getPredefinedType(41)));
			inParams.add(prop);
            
			// Both flags are sent as boolean parameters.
			prop = new CIMProperty("DeleteChildrenProtocolControllers", new CIMValue(new Boolean(deleteChildren), CIMDataType.getPredefinedType(10)));
            inParams.add(prop);
			
			prop = new CIMProperty("DeleteLogicalUnits", new CIMValue(new Boolean(deleteLogicalUnits), CIMDataType.getPredefinedType(10)));
            inParams.add(prop);
            
            methodCall = new StringBuffer("Calling invokeMethod(").append(configServicePath.toString()).append(", ").append("DeleteProtocolController").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: )").toString();
            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});
            
            returnValue = (String) client.invokeMethod(configServicePath, "DeleteProtocolController", inParams, outParams).getValue();
            
        	methodCall = new StringBuffer("Call invokeMethod(").append(configServicePath.toString()).append(", ").append("DeleteProtocolController").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: ").append(cimParamsToString(outParams)).append(") returned CIMValue: ").append(returnValue).toString();
            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});
            
            // Any other code fails the delete, and removeAccess then stops its cleanup.
            if (!returnValue.equals("0")) 
            {
            	cmdResultExt.setMsgKey("HWN021514E");
                cmdResultExt.setInserts(new String[]{"StorageConfigurationService.deleteController", mEJBPK, returnValue});
                cmdResultExt.setAdditionalInfo(new String[]{"deleteController", controllerPath.toString(), new Boolean(deleteChildren).toString(), new Boolean(deleteLogicalUnits).toString(), returnValue});
                logHelper.logMessage(4L, 5, cmdResultExt.getMsgKey(), cmdResultExt.getInserts());
                
                if (logMachine.getDMTraceLogger().isLoggable(8L))
                {
                	logHelper.logTrace(8L, 3, new Object[]{null});
                }
                
                if (logMachine.getDMTraceLogger().isLoggable(4L))
                {                                            
                	logHelper.logTrace(4L, 2, new Object[]{this, sMethodName, "Result: false"});
                }                                            
                
                return false;
            }
            
            if (logMachine.getDMTraceLogger().isLoggable(4L))
            {                                            
            	logHelper.logTrace(4L, 2, new Object[]{this, sMethodName, "Result: true"});
            }                                            
            
            return true;
            
		} 
        catch (CIMException ce) 
        {
        	cmdResultExt.setMsgKey("HWN021515E");
            cmdResultExt.setInserts(new String[]{"StorageConfigurationService.deleteController", mEJBPK, ce.toString()});
            cmdResultExt.setAdditionalInfo(new String[]{"deleteController", controllerPath.toString(), new Boolean(deleteChildren).toString(), new Boolean(deleteLogicalUnits).toString(), ce.toString()});
            logHelper.logMessage(4L, 5, cmdResultExt.getMsgKey(), cmdResultExt.getInserts());
            
            if (logMachine.getDMTraceLogger().isLoggable(8L))
            {
            	logHelper.logTrace(8L, 3, new Object[]{ce});
            }
            
            if (logMachine.getDMTraceLogger().isLoggable(4L))
            {                                            
            	logHelper.logTrace(4L, 2, new Object[]{this, sMethodName, "Result: false"});
            }                                            
            
            return false;
        }
	}
    
    /**
     * Grants the subject access to the target through the associated
     * PrivilegeManagementService.
     * @param targetPath CIMObjectPath passed to the entry trace
     * @param aclAssociations int array passed to the entry trace
     * @param subjectPath CIMObjectPath to the subject
     * @param targetPath2 CIMObjectPath to the target
     * @param cmdResultExt Holder for the CmdResultExt information
     * @return the CIMObjectPath of the granted privilege, or null on failure
     */
    protected CIMObjectPath assignAccess(
        CIMObjectPath targetPath, 
        int[] aclAssociations,
        CIMObjectPath subjectPath,
        CIMObjectPath targetPath2,
        CmdResultExt cmdResultExt
        ) throws FinderException,  ClassNotFoundException, NamingException,  Exception
    {
    	// The call goes to the associated privilege management service with PrivilegeGranted
    	// always true. Callers treat the null return, including a missing Privilege out parameter
    	// after a "0" code, as failure. Exceptions other than CIMException propagate, as the
    	// throws clause allows.
    	final String sMethodName = "assignAccess";
    	String methodCall = null;
        
        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {                                            
        	logHelper.logTrace(4L, 1, new Object[]{this, sMethodName,
        			targetPath, Utilities.intArrayToString(aclAssociations), subjectPath, targetPath2, cmdResultExt});
        }                                            
        
        try {
            
			Vector<CIMProperty> inParams = new Vector<CIMProperty>();
            Vector<CIMProperty> outParams = new Vector<CIMProperty>();
			CIMProperty prop;
			String returnValue;

			prop = new CIMProperty("Subject", new CIMValue(subjectPath,
														   CIMDataType.getPredefinedType(41)));
			inParams.add(prop);

			prop = new CIMProperty("Target", new CIMValue(targetPath2,
														  CIMDataType.getPredefinedType(41)));
			inParams.add(prop);

			prop = new CIMProperty("PrivilegeGranted", new CIMValue(new Boolean(
                    true), CIMDataType.getPredefinedType(10)));
			inParams.add(prop);

			// The service is looked up on each call.
			CIMObjectPath privilegeManagementServicePath = this.getAssociatedPrivilegeManagementService();
            
            methodCall = new StringBuffer("Calling invokeMethod(").append(privilegeManagementServicePath.toString()).append(", ").append("AssignAccess").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: )").toString();
            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});
            
            returnValue = (String) cimClient.invokeMethod(privilegeManagementServicePath, "AssignAccess", inParams, outParams).getValue();
            
            methodCall = new StringBuffer("Call invokeMethod(").append(privilegeManagementServicePath.toString()).append(", ").append("AssignAccess").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: ").append(cimParamsToString(outParams)).append(") returned CIMValue: ").append(returnValue).toString();
            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});

            // Non-zero codes give HWN021514E with the subject and target in additionalInfo.
            if (!returnValue.equals("0")) 
            {
            	cmdResultExt.setMsgKey("HWN021514E");
                cmdResultExt.setInserts(new String[]{"PrivilegeManagementService.AssignAccess", mEJBPK, returnValue});
                cmdResultExt.setAdditionalInfo(new String[]{"PrivilegeManagementService.AssignAccess", subjectPath.toString(), targetPath2.toString(), returnValue});
                logHelper.logMessage(4L, 5, cmdResultExt.getMsgKey(), cmdResultExt.getInserts());
                
                if (logMachine.getDMTraceLogger().isLoggable(8L))
                {
                	logHelper.logTrace(8L, 3, new Object[]{null});
                }
                
                if (logMachine.getDMTraceLogger().isLoggable(4L))
                {                                            
                	logHelper.logTrace(4L, 2, new Object[]{this, sMethodName, "Result: null"});
                }                                            
                
                return null;
			}
            
            CIMObjectPath privilegePath = null;
            // Scans all out parameters; a later Privilege entry replaces an earlier one.
            for (int i = 0; i < outParams.size(); i++) {
                CIMProperty prop1 = outParams.get(i);
                if (prop1.getName().compareTo("Privilege") == 0)
                    privilegePath = (CIMObjectPath)prop1.getValue().getValue();
            }
            
            if (logMachine.getDMTraceLogger().isLoggable(4L))
            {                                            
            	logHelper.logTrace(4L, 2, new Object[]{this, sMethodName, new StringBuffer().append("Result: ").append(privilegePath).toString()});
            }                                            
            
            return privilegePath;
			
		} 
        catch (CIMException ce) 
        {
        	cmdResultExt.setMsgKey("HWN021515E");
            cmdResultExt.setInserts(new String[]{"PrivilegeManagementService.AssignAccess", mEJBPK, ce.toString()});
            cmdResultExt.setAdditionalInfo(new String[]{"PrivilegeManagementService.AssignAccess", subjectPath.toString(), targetPath2.toString(), ce.toString()});
            logHelper.logMessage(4L, 5, cmdResultExt.getMsgKey(), cmdResultExt.getInserts());
            
            if (logMachine.getDMTraceLogger().isLoggable(8L))
            {
            	logHelper.logTrace(8L, 3, new Object[]{ce});
            }
            
            if (logMachine.getDMTraceLogger().isLoggable(4L))
            {                                            
            	logHelper.logTrace(4L, 2, new Object[]{this, sMethodName, "Result: null"});
            }                                            
            
            return null;
        }
	}
    
    /**
     * Removes privileges from the subject to the target.
     * @param client Connection to the CIM Agent
     * @param configServicePath CIMObjectPath of the service that is called
     * @param subjectPath the CIMObjectPath of the host to remove privileges from.
	 * @param privilegePath the CIMObjectPath pointing to the privilege
     * @param targetPath the CIMObjectPath of the target port we want to remove privileges from.
     * @param cmdResultExt Holder for the CmdResultExt information
     * @return true if the privilege was removed
     */
	protected boolean removePrivilege(CIMClient client, CIMObjectPath configServicePath, CIMObjectPath subjectPath, CIMObjectPath privilegePath, CIMObjectPath targetPath, CmdResultExt cmdResultExt) 
    {
		// removeAccess passes the privilege management service as configServicePath and the
		// subject, privilege and controller from one mapping. Only "0" returns true. Error text
		// names the subject, privilege and target paths.
		final String sMethodName = "removePrivilege";
        
        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {                                            
        	logHelper.logTrace(4L, 1, new Object[]{this, sMethodName,
        			client, configServicePath, subjectPath, privilegePath, targetPath, cmdResultExt});
        }                                            
        
        try {
            
			Vector<CIMProperty> inParams = new Vector<CIMProperty>();
            Vector<CIMProperty> outParams = new Vector<CIMProperty>();
			CIMProperty prop;
			String returnValue;
			String methodCall = null;

			prop = new CIMProperty("Subject", new CIMValue(subjectPath,
														   CIMDataType.getPredefinedType(41)));
			inParams.add(prop);
			
			prop = new CIMProperty("Privilege", new CIMValue(privilegePath,
															 CIMDataType.getPredefinedType(41)));
			inParams.add(prop);
			
			prop = new CIMProperty("Target", new CIMValue(targetPath,
														  CIMDataType.getPredefinedType(41)));
			inParams.add(prop);
			
            methodCall = new StringBuffer("Calling invokeMethod(").append(configServicePath.toString()).append(", ").append("RemoveAccess").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: )").toString();
            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});
        	
            // Invoked through the client parameter; return value cast to String.
            returnValue = (String) client.invokeMethod(configServicePath, "RemoveAccess", inParams, outParams).getValue();
            
            methodCall = new StringBuffer("Call invokeMethod(").append(configServicePath.toString()).append(", ").append("RemoveAccess").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: ").append(cimParamsToString(outParams)).append(") returned CIMValue: ").append(returnValue).toString();
            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});

            if (!returnValue.equals("0")) 
            {
            	cmdResultExt.setMsgKey("HWN021514E");
                cmdResultExt.setInserts(new String[]{"StorageConfigurationService.removePrivilege", mEJBPK, returnValue});
                cmdResultExt.setAdditionalInfo(new String[]{"StorageConfigurationService.removePrivilege", subjectPath.toString(), privilegePath.toString(),targetPath.toString(), returnValue});
                logHelper.logMessage(4L, 5, cmdResultExt.getMsgKey(), cmdResultExt.getInserts());
                
                if (logMachine.getDMTraceLogger().isLoggable(8L))
                {
                	logHelper.logTrace(8L, 3, new Object[]{null});
                }
                
                if (logMachine.getDMTraceLogger().isLoggable(4L))
                {                                            
                	logHelper.logTrace(4L, 2, new Object[]{this, sMethodName, "Result: false"});
                }                                            
                
                return false;
			}
            
            if (logMachine.getDMTraceLogger().isLoggable(4L))
            {                                            
            	logHelper.logTrace(4L, 2, new Object[]{this, sMethodName, "Result: true"});
            }                                            
            
			return true;
			
		} 
        catch (CIMException ce) 
        {
        	cmdResultExt.setMsgKey("HWN021515E");
            cmdResultExt.setInserts(new String[]{"StorageConfigurationService.removePrivilege", mEJBPK, ce.toString()});
            cmdResultExt.setAdditionalInfo(new String[]{"StorageConfigurationService.removePrivilege", subjectPath.toString(), privilegePath.toString(),targetPath.toString(), ce.toString()});
            logHelper.logMessage(4L, 5, cmdResultExt.getMsgKey(), cmdResultExt.getInserts());
            
            if (logMachine.getDMTraceLogger().isLoggable(8L))
            {
            	logHelper.logTrace(8L, 3, new Object[]{ce});
            }
            
            if (logMachine.getDMTraceLogger().isLoggable(4L))
            {                                            
            	logHelper.logTrace(4L, 2, new Object[]{this, sMethodName, "Result: false"});
            }                                            
            
            return false;
        }
	}

	/**
     * Detaches the device from the protocol controller.
     * @param client Connection to the CIM Agent
     * @param configServicePath CIMObjectPath of StorageConfigurationService
     * @param devicePath CIMObjectPath to the device
     * @param protoControllerPath CIMObjectPath to the protocol controller
     * @param cmdResultExt Holder for the CmdResultExt information
     * @return true if the device was detached
     */
    protected boolean detachDevice(CIMClient client, CIMObjectPath configServicePath, CIMObjectPath devicePath, CIMObjectPath protoControllerPath, CmdResultExt cmdResultExt) 
    {
    	// Invoked through the client parameter. True only on "0". Error inserts name DetachDevice
    	// and the controller key, and additionalInfo names the controller and device paths.
    	final String sMethodName = "detachDevice"; 
        
        if (logMachine.getDMTraceLogger().isLoggable(4L))
        {                                            
        	logHelper.logTrace(4L, 1, new Object[]{this, sMethodName,
        			configServicePath, devicePath, protoControllerPath, cmdResultExt});
        }
        
        try 
        {
			Vector<CIMProperty> inParams = new Vector<CIMProperty>();
            Vector<CIMProperty> outParams = new Vector<CIMProperty>();
			CIMProperty prop;
			String returnValue;
            String methodCall = null;

			prop = new CIMProperty("ProtocolController",
								   new CIMValue(protoControllerPath,
												CIMDataType.getPredefinedType(41)));
			inParams.add(prop);

			prop = new CIMProperty("Device",
								   new CIMValue(devicePath,
												CIMDataType.getPredefinedType(41)));
			inParams.add(prop);

            methodCall = new StringBuffer("Calling invokeMethod(").append(configServicePath.toString()).append(", ").append("DetachDevice").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: )").toString();
            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});
            
            // Only CIMException is caught below; other exceptions reach the caller.
            returnValue = (String) client.invokeMethod(configServicePath, "DetachDevice", inParams, outParams).getValue();

            methodCall = new StringBuffer("Call invokeMethod(").append(configServicePath.toString()).append(", ").append("DetachDevice").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: ").append(cimParamsToString(outParams)).append(") returned CIMValue: ").append(returnValue).toString();
            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});
            
            if (!returnValue.equals("0")) 
            {
            	cmdResultExt.setMsgKey("HWN021514E");
                cmdResultExt.setInserts(new String[]{"DetachDevice", mEJBPK, returnValue});
                cmdResultExt.setAdditionalInfo(new String[]{"DetachDevice", protoControllerPath.toString(), devicePath.toString(), returnValue});
                logHelper.logMessage(4L, 5, cmdResultExt.getMsgKey(), cmdResultExt.getInserts());
                
                if (logMachine.getDMTraceLogger().isLoggable(8L))
                {
                	logHelper.logTrace(8L, 3, new Object[]{null});
                }
                
                if (logMachine.getDMTraceLogger().isLoggable(4L))
                {                                            
                	logHelper.logTrace(4L, 2, new Object[]{this, sMethodName, "Result: false"});
                }                                            
                
                return false;
			}
            
            if (logMachine.getDMTraceLogger().isLoggable(4L))
            {                                            
            	logHelper.logTrace(4L, 2, new Object[]{this, sMethodName, "Result: true"});
            }                                            
            
			return true;
            
		} 
        catch (CIMException ce) 
        {
        	cmdResultExt.setMsgKey("HWN021515E");
            cmdResultExt.setInserts(new String[]{"DetachDevice", mEJBPK, ce.toString()});
            cmdResultExt.setAdditionalInfo(new String[]{"DetachDevice", protoControllerPath.toString(), devicePath.toString(), ce.toString()});
            logHelper.logMessage(4L, 5, cmdResultExt.getMsgKey(), cmdResultExt.getInserts());
            
            if (logMachine.getDMTraceLogger().isLoggable(8L))
            {
            	logHelper.logTrace(8L, 3, new Object[]{ce});
            }
            
            if (logMachine.getDMTraceLogger().isLoggable(4L))
            {                                            
            	logHelper.logTrace(4L, 2, new Object[]{this, sMethodName, "Result: false"});
            }                                            
            
            return false;
        }
	}

	/**
	 * Checks the controller bean, stores its path in storageControllerCOP, and reads the first
	 * CIM_ProtocolControllerMaskingCapabilities instance associated through
	 * CIM_ElementCapabilities. A missing bean returns false with HWN021504E. No capabilities
	 * instance throws an Exception, which callers report as HWN021503E. A CIMException returns
	 * false with HWN021515E.
	 */
	protected boolean getCapabilities(CmdResultExt ext) throws Exception { 
		if (logMachine.getDMTraceLogger().isLoggable(4))
			logHelper.logTrace(4,1, new Object[] {this, "getCapabilities", ext});

		BaseEntityLocal element = null; 

		try {
			// Get the CIM Object Path of the storage controller.
			element = validateEjbExistance(mEJBPK, ext);
			// validateEjbExistance has already set HWN021504E on ext.
			if (element == null) {
				if (logMachine.getDMTraceLogger().isLoggable(4))
					logHelper.logTrace(4,2, new Object[] {this, "getCapabilities", "Result: " + false});
				return false; 
			}
			// Stored before the CIM call, so isValidHostType can use it even if reading the
			// capabilities fails afterwards.
			storageControllerCOP = element.getCIMObjectPath();

			// Get the masking capabilities associated with the storage controller.
			String assoc = "CIM_ElementCapabilities";
			String resultClass = "CIM_ProtocolControllerMaskingCapabilities";
			String resultRole = "ManagedElement";
			String role = "Capabilities";
			logHelper.logTrace(4,8, new Object[] {this, "getCapabilities",
											  "Calling associators(" + storageControllerCOP.toString() +
											  		", " + assoc + ", " + resultClass + ", " +
											  		resultRole + ", " + role + ", true, true, null) "});

			// Full instances are requested because three properties are read from the first one.
			Enumeration enum1  = cimClient.associators(storageControllerCOP, assoc, resultClass,
                                              resultRole, role, true, true, null);
			// No capabilities instance is reported by throwing, not by returning false, so
			// callers' generic catches handle it.
			if (!enum1.hasMoreElements()) {
				logHelper.logTrace(4,8, new Object[] {this, "getCapabilities",
												  "Call associators(" + storageControllerCOP.toString() +
												  		", " + assoc + ", " + resultClass + ", " +
												  		resultRole + ", " + role + ", true, true, null)) returned no elements"});
				logHelper.logTrace(4,8, new Object[] {this, "getCapabilities",
					"Enumeration of " + assoc + " returned no elements. "
					+ "Check if CIMOM " + cimClient.getNameSpace().getHost()
					+ ":" + cimClient.getNameSpace().getPort() + " can reach Device " + mEJBPK});

				if (logMachine.getDMTraceLogger().isLoggable(4))
					logHelper.logTrace(4,2, new Object[] {this, "getCapabilities", "Result: Exception"});
				throw new Exception ("Enumeration of " + assoc + " returned no elements. "
					+ "Check if CIMOM " + cimClient.getNameSpace().getHost()
					+ ":" + cimClient.getNameSpace().getPort() + " can reach Device " + mEJBPK);
			}
			else {
				logHelper.logTrace(4,8, new Object[] {this, "getCapabilities",
												  "Call associators(" + storageControllerCOP.toString() +
												  		", " + assoc + ", " + resultClass + ", " +
												  		resultRole + ", " + role + ", true, true, null)) returned at least one element"});

				// Only the first instance is read; any others are ignored.
				CIMInstance instance = (CIMInstance)enum1.nextElement();
				// Properties are cast directly. A missing property throws, and the exception
				// propagates from this method, which declares throws Exception.
				attachDeviceSupported = ((Boolean)(instance.getProperty("AttachDeviceSupported").getValue().getValue())).booleanValue();
				protocolControllerSupportsCollections = ((Boolean)(instance.getProperty("ProtocolControllerSupportsCollections").getValue().getValue())).booleanValue();
				validHardwareIDTypes = (Vector) instance.getProperty("ValidHardwareIDTypes").getValue().getValue(); 
				if (logMachine.getDMTraceLogger().isLoggable(4))
					logHelper.logTrace(4,2, new Object[] {this, "getCapabilities", "Result: " + true});
				return true;
			}
		}
		catch (CIMException e) {
			// The catch rebuilds the association arguments for additionalInfo from the bean's
			// path.
			ext.setMsgKey("HWN021515E");
			String[] inserts = { "associators", mEJBPK, e.toString() };
			ext.setInserts(inserts);
			String[] moreInfo = {"associators", element.getCIMObjectPath().toString(), "CIM_ElementCapabilities", "CIM_ProtocolControllerMaskingCapabilities", "ManagedElement", "Capabilities", "true", "true", "null"};
			ext.setAdditionalInfo(moreInfo);
			logHelper.logMessage(4,5, ext.getMsgKey(), ext.getInserts());
			if (logMachine.getDMTraceLogger().isLoggable(8))
				logHelper.logTrace(8,3, new Object[] {e});

			if (logMachine.getDMTraceLogger().isLoggable(4))
				logHelper.logTrace(4,2, new Object[] {this, "getCapabilities", "Result: " + false});
			return false;
		}
	}

	/**
	 * Test if the given volume is mapped to the host port by following the associations from the
	 * volume to its protocol controllers, from those to their privileges and from the privileges
	 * to their subjects. Returns true if the host port is one of these subjects, false if not and
	 * null on error. The found mapping paths are not handed back to the caller.
	 */
	protected Boolean mappedToVolume(CIMObjectPath hostPortCOP, CIMObjectPath containingVolumeCOP, CmdResultExt ext, String host) {
		// host is not used, and a throwaway vector receives the paths, so only the Boolean matters
		// to callers.
		return mappedToVolume(hostPortCOP, containingVolumeCOP, new Vector(), ext);
	}
	
	/**
	 * Like the method above, but for every privilege whose subjects include the host port the
	 * vector holding the host port, privilege and protocol controller paths is added to childPaths.
	 */
	protected Boolean mappedToVolume(CIMObjectPath hostPortCOP, CIMObjectPath containingVolumeCOP,
		Vector childPaths, CmdResultExt ext) {
		// Subject paths are compared with hostPortCOP as full strings, ignoring case. Example: a
		// volume on two controllers, each with one privilege naming the port, adds two vectors and
		// returns true. The walk goes through every controller and privilege even after a match,
		// so childPaths gets all mappings. Any exception gives HWN021503E and null.
		if (logMachine.getDMTraceLogger().isLoggable(4))
			logHelper.logTrace(4,1, new Object[] {this, "mappedToVolume", hostPortCOP, containingVolumeCOP, vectorToString(childPaths), ext});
		try {
			boolean mappedToVolume = false;
	
			// Step 1: Get the CIM associators of class CIM_ProtocolControllerForUnit for the volume. 
			String assoc = "CIM_ProtocolControllerForUnit";
			String resultClass = "CIM_SCSIProtocolController";
			String resultRole = "Dependent";
			String role = "Antecedent";
			logHelper.logTrace(4,8, new Object[] {this, "mappedToVolume",
											  "Calling associatorNames(" + containingVolumeCOP.toString() +
											  		", " + assoc + ", " + resultClass + ", " +
											  		resultRole + ", " + role + ") "});

			// Controllers of the volume: the volume is the Dependent of
			// CIM_ProtocolControllerForUnit.
			Enumeration enum1 = cimClient.associatorNames(containingVolumeCOP, assoc, resultClass, resultRole, role);
			if (enum1.hasMoreElements()) {
				logHelper.logTrace(4,8, new Object[] {this, "mappedToVolume",
												  "Call associatorNames(" + containingVolumeCOP.toString() +
												  		", " + assoc + ", " + resultClass + ", " +
												  		resultRole + ", " + resultRole + ") "
														+ "returned at least one element"});
			}
			else {
				logHelper.logTrace(4,8, new Object[] {this, "mappedToVolume",
												  "Call associatorNames(" + containingVolumeCOP.toString() +
												  		", " + assoc + ", " + resultClass + ", " +
												  		resultRole + ", " + role + ") "
														+ "returned no elements"});
			}
			// One iteration per controller; the role variables are reassigned inside for the next
			// two levels.
			while (enum1.hasMoreElements()) {
				CIMObjectPath protocolControllerCOP = (CIMObjectPath)enum1.nextElement();
				
				// Step 2: Get the CIM associators of class CIM_AuthorizedTarget for the protocol controller 
				assoc = "CIM_AuthorizedTarget";
				resultClass = "CIM_AuthorizedPrivilege";
				resultRole = "TargetElement";
				role = "Privilege";
				logHelper.logTrace(4,8, new Object[] {this, "mappedToVolume",
												  "Calling associatorNames(" + protocolControllerCOP.toString() +
												  		", " + assoc + ", " + resultClass + ", " +
												  		resultRole + ", " + role + ") "});
	
				// Privileges whose target is this controller.
				Enumeration enum2 = cimClient.associatorNames(protocolControllerCOP, assoc, resultClass, resultRole, role);
				if (enum2.hasMoreElements()) {
					logHelper.logTrace(4,8, new Object[] {this, "mappedToVolume",
													  "Call associatorNames(" + protocolControllerCOP.toString() +
													  		", " + assoc + ", " + resultClass + ", " +
													  		resultRole + ", " + role + ") "
															+ "returned at least one element"});
				}
				else {
					logHelper.logTrace(4,8, new Object[] {this, "mappedToVolume",
													  "Call associatorNames(" + protocolControllerCOP.toString() +
													  		", " + assoc + ", " + resultClass + ", " +
													  		resultRole + ", " + role + ") "
															+ "returned no elements"});
				}
				while (enum2.hasMoreElements()) {
					CIMObjectPath authorizedPrivilegeCOP = (CIMObjectPath)enum2.nextElement();
	
					// Step 3: Get the CIM associators of type CIM_AuthorizedSubject for the masking view (CIM_Privilege)
					assoc = "CIM_AuthorizedSubject";
					// The result class is null, so hardware IDs and collections are both accepted
					// as subjects.
					resultClass = null;
					resultRole = "Privilege";
					role = "PrivilegedElement"; 
					logHelper.logTrace(4,8, new Object[] {this, "mappedToVolume",
													  "Calling associatorNames(" + authorizedPrivilegeCOP.toString() +
													  		", " + assoc + ", " + resultClass + ", " +
													  		"null, " + role + ") "});
	
					// Subjects of the privilege, of any class.
					Enumeration enum3 = cimClient.associatorNames(authorizedPrivilegeCOP, assoc, resultClass, resultRole, role);
					if (enum3.hasMoreElements()) {
						logHelper.logTrace(4,8, new Object[] {this, "mappedToVolume",
														  "Call associatorNames(" + authorizedPrivilegeCOP.toString() +
														  		", " + assoc + ", " + resultClass + ", " +
														  		"null, " + role
																+ " returned at least one element"});
					}
					else {
						logHelper.logTrace(4,8, new Object[] {this, "mappedToVolume",
														  "Call associatorNames(" + authorizedPrivilegeCOP.toString() +
														  		", " + assoc + ", " + resultClass + ", " +
														  		"null, " + role
																+ " returned no elements"});
					}
					while (enum3.hasMoreElements()) {
						
						// The enumeration is advanced inside the test, so each subject is compared
						// once.
						if ( (((CIMObjectPath)enum3.nextElement()).toString()).equalsIgnoreCase(hostPortCOP.toString()) ) {
							
							mappedToVolume = true;
							
							// Record the path from the host port to the protocol controller, once per privilege.
							Vector mapping = new Vector();
							// Order matters: removeAccess reads index 0 as the subject, 1 as the
							// privilege and 2 as the controller.
							mapping.add(hostPortCOP);
							mapping.add(authorizedPrivilegeCOP);
							mapping.add(protocolControllerCOP);
							childPaths.add(mapping);
							// One entry per privilege, even if the subject appears twice among its
							// subjects.
							break;
						}
					}
				}
			}
			if (logMachine.getDMTraceLogger().isLoggable(4))
				logHelper.logTrace(4,2, new Object[] {this, "mappedToVolume", "Result: " + mappedToVolume});
			// true when at least one privilege on any of the volume's controllers names the
			// subject.
			return new Boolean(mappedToVolume);
		}
		catch (Exception e) {
			// The exception text goes to additionalInfo, and null tells callers to return ext as
			// it is.
			ext.setMsgKey("HWN021503E");
			String[] moreInfo = { e.toString() };
			ext.setAdditionalInfo(moreInfo);
			logHelper.logMessage(4,5, ext.getMsgKey(), ext.getInserts());
			if (logMachine.getDMTraceLogger().isLoggable(8))
				logHelper.logTrace(8,3, new Object[] {e});

			if (logMachine.getDMTraceLogger().isLoggable(4))
				logHelper.logTrace(4,2, new Object[] {this, "mappedToVolume", "Result: " + null});
			return null;
		}
	}
	
	/**
	 * Sets HWN021522E with the port and the volume key as inserts and logs it. It returns nothing;
	 * callers return the result right after calling it.
	 */
	protected void setErrorPortNotMapped(String hostPortId, String volId, CmdResultExt ext) {
		if (logMachine.getDMTraceLogger().isLoggable(4))
			logHelper.logTrace(4,1, new Object[] {this, "setErrorPortNotMapped", hostPortId, volId, ext});

		ext.setMsgKey("HWN021522E");
		String[] inserts = { hostPortId, volId };
		ext.setInserts(inserts);
		logHelper.logMessage(4,5, ext.getMsgKey(), ext.getInserts());

		if (logMachine.getDMTraceLogger().isLoggable(4))
			logHelper.logTrace(4,2, new Object[] {this, "setErrorPortNotMapped"});
		if (logMachine.getDMTraceLogger().isLoggable(4))
			logHelper.logTrace(4,2, new Object[] {this, "removeAccess", "Result: " + ext.getMsgKey()});
	}
	
	/**
	 * Only the first ClientTypes entry of each instance is compared with hostType: ClientTypes [5,
	 * 7] matches host type 5 only. A match stores the instance path in
	 * storageClientSettingDataCOP. No instances gives HWN021529E and null; no match gives
	 * HWN021521E and false. A CIMException gives HWN021515E and null.
	 */
	protected Boolean isValidHostType(int hostType, CmdResultExt ext) {
		if (logMachine.getDMTraceLogger().isLoggable(4))
			logHelper.logTrace(4, 1, new Object[] {this, "isValidHostType", new Integer(hostType), ext});

		try {
			boolean found = false;
			
			// The bean check runs only while storageControllerCOP is null; getCapabilities
			// normally sets it earlier.
			if (storageControllerCOP == null && validateEjbExistance(mEJBPK, ext) == null) {
        		if (logMachine.getDMTraceLogger().isLoggable(4))
                	logHelper.logTrace(4, 2, new Object[] {this, "getCapabilities", "Result: " + false});
        		return null; 
			}

			// Tested after the bean check, so -1 still needs an existing controller bean while
			// storageControllerCOP is null.
			if ( hostType == -1 ) return new Boolean(true);
						
			// Search the storage client setting data instances for the requested host type.
			String assoc = "CIM_ElementSettingData";
			String resultClass = "CIM_StorageClientSettingData";
			String resultRole = "ManagedElement";
			String role = "SettingData";
			logHelper.logTrace(4, 8, new Object[] {this, "isValidHostType",
											  "Calling associators(" + storageControllerCOP.toString() +
											  		", " + assoc + ", " + resultClass + ", " +
											  		resultRole + ", " + role + ", true, true, null) "});

			CIMObjectPath path = new CIMObjectPath(resultClass);
			path.setNameSpace(mNamespace.getNameSpace());
			// Every instance of the class in the namespace is read; the association named in the
			// trace text is not used.
			Enumeration enum1 = cimClient.enumInstances(path, true, false, true);
			if (enum1.hasMoreElements())  {
			  logHelper.logTrace(4, 8, new Object[] {this, "isValidHostType",
											  "Call associators(" + storageControllerCOP.toString() +
											  		", " + assoc + ", " + resultClass + ", " +
											  		resultRole + ", " + role + ", true, true, null) "
													+ "returned at least one element"});
				while (enum1.hasMoreElements()) {
					CIMInstance instance = (CIMInstance)enum1.nextElement();
					Vector idproperties = (Vector) instance.getProperty("ClientTypes").getValue().getValue();
					// The first entry is cast to UnsignedInt16; an empty list throws, and the
					// exception reaches the caller.
					int hosttypeid = ((UnsignedInt16)idproperties.elementAt(0)).intValue();
					if ( hosttypeid == hostType ) {
						found = true;
						// The path is kept for createHWID's Setting parameter.
						storageClientSettingDataCOP = new CIMObjectPath(instance);
						storageClientSettingDataCOP.setNameSpace(mNamespace.getNameSpace());
						break;
					}
				}
				// Only after every instance has been checked without a match.
				if ( !found ) {
					ext.setMsgKey("HWN021521E");
					Integer hostLevel = new Integer(hostType);
					String inserts[] = { hostLevel.toString() };
					ext.setInserts(inserts);
					logHelper.logMessage(4, 5, ext.getMsgKey(), ext.getInserts());
				}
				if (logMachine.getDMTraceLogger().isLoggable(4))
					logHelper.logTrace(4,2, new Object[] {this, "isValidHostType", "Result: " + found});
				return new Boolean(found); // return true if a matching host type was found and false otherwise.
			}
			else {
			  logHelper.logTrace(4, 8, new Object[] {this, "isValidHostType",
											  "Call associators(" + storageControllerCOP.toString() +
											  		", " + assoc + ", " + resultClass + ", " +
											  		resultRole + ", " + role + ", true, true, null) "
													+ "returned no elements"});
			  // No client setting data at all: the insert is the CIMOM host and port.
			  ext.setMsgKey("HWN021529E");
			  String[] inserts = { cimClient.getNameSpace().getHost() + ":" + cimClient.getNameSpace().getPort() };
			  ext.setInserts(inserts);
			  logHelper.logMessage(4, 5, ext.getMsgKey(), ext.getInserts());
			  if (logMachine.getDMTraceLogger().isLoggable(4))
				  logHelper.logTrace(4,2, new Object[] {this, "isValidHostType", "Result: " + null});
			  return null;
			}
		}
		catch (CIMException e) {
			ext.setMsgKey("HWN021515E");
			String[] inserts = { "associators", mEJBPK, e.toString() };
			ext.setInserts(inserts);
			String[] moreInfo = {"associators", storageControllerCOP.toString(), "CIM_ElementSettingData", "CIM_StorageClientSettingData", "ManagedElement", "SettingData", e.toString()};
			ext.setAdditionalInfo(moreInfo);
			logHelper.logMessage(4,5, ext.getMsgKey(), ext.getInserts());
			if (logMachine.getDMTraceLogger().isLoggable(8))
				logHelper.logTrace(8,3, new Object[] {e});

			if (logMachine.getDMTraceLogger().isLoggable(4))
				logHelper.logTrace(4,2, new Object[] {this, "returnToStoragePool", "Result: " + false});
			return null;
		}
	}

	/**
	 * Delete a given volume from the storage system. 
	 * @param volumeCOP The volume's CIM Object Path
	 * 
	 */
	public CmdResultExt deleteVolume(CIMObjectPath volumeCOP) { 
		// Opens a client and invokes ReturnToStoragePool for the volume on the associated storage
		// configuration service. Keys: HWN021517E without a client, returnToStoragePool's key when
		// it fails, HWN021531E when the storage system is not available, HWN021503E for other
		// errors, and HWN020001I on success.
		StringArrayResultExt ext = new StringArrayResultExt();
		ext.setMsgKey("HWN020000I");
		String[] inserts = { "UnknownIP", "StorageConfigurationService.deleteVolume", "VoumeCOP: " + volumeCOP.toString() };
		ext.setInserts(inserts);
		logHelper.logMessage(1,5, ext.getMsgKey(), ext.getInserts());

		if (logMachine.getDMTraceLogger().isLoggable(4))
			logHelper.logTrace(4, 1, new Object[] {this, "deleteVolume", volumeCOP});

		try {
			if (!createCIMClient()) {
				ext.setMsgKey("HWN021517E");
				String[] data = new String[1];
				data[0] = mEJBPK;
				ext.setInserts(data);
				logHelper.logMessage(4,5, ext.getMsgKey(), ext.getInserts());

				if (logMachine.getDMTraceLogger().isLoggable(4))
					logHelper.logTrace(4,2, new Object[] {this, "removeAccess", "Result: " + ext.getMsgKey()});
				return ext;
			}
			// The service lookup is inside the try, so an unavailable storage system is reported
			// as HWN021531E.
			CIMObjectPath storageConfigServiceCOP = getAssociatedStorageConfigService();
			// returnToStoragePool fills ext on failure; this method only returns it.
			if (!returnToStoragePool(cimClient, storageConfigServiceCOP, volumeCOP, ext)) {
				if (logMachine.getDMTraceLogger().isLoggable(4))
					logHelper.logTrace(4,2, new Object[] {this, "deleteVolume", "Result: " + ext.getMsgKey()});
				return ext;
			}
			ext.setMsgKey("HWN020001I");
			if (logMachine.getDMTraceLogger().isLoggable(4))
				logHelper.logTrace(4,2, new Object[] {this, "deleteVolume", "Result: " + ext.getMsgKey()});

			return ext;			
		}
		catch (StorageSystemNotAvailableException e) {
            ext.setMsgKey("HWN021531E");
            String[] data2 = { cCIMOMURL, mEJBPK };
            ext.setInserts(data2);
            logHelper.logMessage(4,5, ext.getMsgKey(), ext.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8))
                logHelper.logTrace(8,3, new Object[] {e});

			if (logMachine.getDMTraceLogger().isLoggable(4))
				logHelper.logTrace(4,2, new Object[] {this, "deleteVolume", "Result: " + ext.getMsgKey()});
            return ext;
        }
		catch (Exception e) {
			ext.setMsgKey("HWN021503E");
			String[] moreInfo = { e.toString() };
			ext.setAdditionalInfo(moreInfo);
			if (logMachine.getDMTraceLogger().isLoggable(8))
				logHelper.logTrace(8,3, new Object[] {e});
			logHelper.logMessage(4,5, ext.getMsgKey(), ext.getInserts());
			if (logMachine.getDMTraceLogger().isLoggable(4))
				logHelper.logTrace(4,2, new Object[] {this, "deleteVolume", "Result: " + ext.getMsgKey()});
			return ext;			
		}
		finally {
			if (cimClient != null) {
				cimClient.close(); 
				cimClient = null;
			}			
		}
	}

	/**
	 * Method to return a given volume to its storage pool.
	 * 
	 * @param cimClient The CIM client to use.
	 * @param ConfigServiceCOP CIM Object Path of the storage configuration service.
	 * @param TheElement CIM Object Path of the volume to return.
	 * @param ext Receives the error information.
	 * @return boolean True if ReturnToStoragePool returned 0 and false otherwise.
	 */
	private boolean returnToStoragePool(CIMClient cimClient, CIMObjectPath ConfigServiceCOP, CIMObjectPath TheElement, CmdResultExt ext) {
		// The parameter cimClient shadows the field, so the call uses the client passed in;
		// deleteVolume passes the field. "0" returns true. "1" gives HWN021536E with only the
		// controller key as insert. Any other non-zero code gives HWN021514E with the method, key
		// and code. A CIMException gives HWN021515E; other exceptions propagate.
		if (logMachine.getDMTraceLogger().isLoggable(4))
			logHelper.logTrace(4,1, new Object[] {this, "returnToStoragePool", cimClient, ConfigServiceCOP, TheElement, ext});

		try {
			Vector inParams = new Vector();
			Vector outParams = new Vector();
			// TheElement is the only input parameter.
			inParams.add(new CIMProperty("TheElement", new CIMValue(TheElement, CIMDataType.getPredefinedType(41))));

			String methodName = "ReturnToStoragePool";
			logHelper.logTrace(4,8, new Object[] {this, "returnToStoragePool",
											  "Calling invokeMethod(" + ConfigServiceCOP.toString() +
											  			", " + methodName + ", " + "InParams: " + cimParamsToString(inParams) +
											  			"OutParams: " +  ")"});
			CIMValue result = cimClient.invokeMethod(ConfigServiceCOP, methodName, inParams, outParams);
			String returnValue = (String)result.getValue();
			logHelper.logTrace(4,8, new Object[] {this, "returnToStoragePool",
											  "Call invokeMethod(" + ConfigServiceCOP.toString() +
											  			", " + methodName + ", " + "InParams: " + cimParamsToString(inParams) +
											  			"OutParams: " + cimParamsToString(outParams) + ") "
														 + "returned CIMValue: " + returnValue});

			if (!returnValue.equals("0")) {
				// This code has its own message key, distinct from other failure codes.
				if (returnValue.equals("1")) {
					ext.setMsgKey("HWN021536E");
					String[] inserts = {mEJBPK};
					ext.setInserts(inserts);
					String[] moreInfo = { methodName, TheElement.toString(), returnValue };
					ext.setAdditionalInfo(moreInfo);
				}
				else {
					ext.setMsgKey("HWN021514E");
					String[] inserts = { methodName, mEJBPK, returnValue };
					String[] moreInfo = { methodName, TheElement.toString(), returnValue };
					ext.setInserts(inserts);
					ext.setAdditionalInfo(moreInfo);
				}
				logHelper.logMessage(4,5, ext.getMsgKey(), ext.getInserts());
				if (logMachine.getDMTraceLogger().isLoggable(8))
					logHelper.logTrace(8,3, new Object[] {null});

				if (logMachine.getDMTraceLogger().isLoggable(4))
					logHelper.logTrace(4,2, new Object[] {this, "returnToStoragePool", "Result: " + false});
				return false;
			}
			else {
				if (logMachine.getDMTraceLogger().isLoggable(4))
					logHelper.logTrace(4,2, new Object[] {this, "returnToStoragePool", "Result: " + true});
				return true;
			}
		}
		catch (CIMException e) { 
			ext.setMsgKey("HWN021515E");
			String[] inserts = {"ReturnToStoragePool", mEJBPK, e.toString() };
			ext.setInserts(inserts);
			String[] moreInfo = { "ReturnToStoragePool", TheElement.toString(), e.toString() };
			ext.setAdditionalInfo(moreInfo);
			logHelper.logMessage(4,5, ext.getMsgKey(), ext.getInserts());
			if (logMachine.getDMTraceLogger().isLoggable(8))
				logHelper.logTrace(8,3, new Object[] {e});

			if (logMachine.getDMTraceLogger().isLoggable(4))
				logHelper.logTrace(4,2, new Object[] {this, "returnToStoragePool", "Result: " + false});
			return false;
		}
	}

	/**
	 * 
	 * Given the ProtocolEndpoint of a volume, returns its LUN.
	 * 
	 * @param protocolEndpoint
	 *            The ProtocolEndpoint to be used for this query.
	 * @return The LUN.
	 */
	protected String getLUN(CIMObjectPath protocolEndpoint, Vector lunMask,
			CmdResultExt cres) {
		// protocolEndpoint is the volume path as mapVolumeToHost passes it, and lunMask is the
		// controller list. The volume's CIM_ProtocolControllerForUnit references are read as
		// instances and compared, as path strings ignoring case, with each listed controller's
		// references of that class. The first match supplies DeviceNumber. Returns "" when none is
		// found or on CIMException, in which case cres holds HWN021515E. A leading 0x is removed:
		// "0x1F" gives "1F".
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args = { this, "getLUN", protocolEndpoint,
					vectorToString(lunMask), cres };
			logHelper.logTrace(4L, 1, args);
		}

		// Remains null unless a matching reference with a DeviceNumber value is found.
		String lun = null;
		try {
			Object[] args4 = {
					this,
					"getLUN",
					"Calling references("
							+ protocolEndpoint.toString()
							+ ", CIM_ProtocolControllerForUnit, Dependent,true,true,null) " };
			logHelper.logTrace(4L, 8, args4);
			// References rather than associators, because DeviceNumber is a property of the
			// association instance.
			Enumeration protocolControllers = cimClient.references(
					protocolEndpoint, "CIM_ProtocolControllerForUnit",
					"Dependent", true, true, null);
			// Now get ProtocolControllerForUnit objects associated with this
			// LunMask
			// If any ProtocolControllerForUnit found in lunMask is found here,
			// use that as the "answer"
			// (in other words, the LUN number) for this ProtocolEndpoint.
			// Log a message if no valid protocolControllers found
			if (protocolControllers.hasMoreElements()) {
				Object[] args5 = {
						this,
						"getLUN",
						"Call references("
								+ protocolEndpoint.toString()
								+ ", CIM_ProtocolControllerForUnit, Dependent,true,true,null) returned at least one element" };
				logHelper.logTrace(4L, 8, args5);
			} else {
				Object[] args6 = {
						this,
						"getLUN",
						"Call references("
								+ protocolEndpoint.toString()
								+ ", CIM_ProtocolControllerForUnit, Dependent,true,true,null) returned no elements" };
				logHelper.logTrace(4L, 8, args6);
			}
			while (protocolControllers.hasMoreElements())
			{
				boolean found = false;

				// iterate over the masking groups to see if this pc-for-unit is
				// in the list
				CIMInstance pc = (CIMInstance) protocolControllers.nextElement();
				// The instance path gets the namespace so its string can match the referenceNames
				// paths, which are compared in full.
				CIMObjectPath fullPc = new CIMObjectPath(pc);
				fullPc.setNameSpace(mNamespace.getNameSpace());

				for (int maskGrpIdx = 0; maskGrpIdx < lunMask.size(); maskGrpIdx++) {
					CIMObjectPath maskGrp = (CIMObjectPath) lunMask
							.elementAt(maskGrpIdx);
					Object[] args7 = {
							this,
							"getLUN",
							"Calling referenceNames("
									+ maskGrp.toString()
									+ ", CIM_ProtocolControllerForUnit, Antecedent) " };
					logHelper.logTrace(4L, 8, args7);
					// References in which the listed controller is the Antecedent.
					Enumeration maskingGroups = cimClient.referenceNames(
							maskGrp, "CIM_ProtocolControllerForUnit",
							"Antecedent");
					// Log whether any references were found

					if (maskingGroups.hasMoreElements()) {
						Object[] args8 = {
								this,
								"getLUN",
								"Call referenceNames("
										+ maskGrp.toString()
										+ ", CIM_ProtocolControllerForUnit, Antecedent) returned at least one element" };
						logHelper.logTrace(4L, 8, args8);
					} else {
						Object[] args9 = {
								this,
								"getLUN",
								"Call referenceNames("
										+ maskGrp.toString()
										+ ", CIM_ProtocolControllerForUnit, Antecedent) returned no elements" };
						logHelper.logTrace(4L, 8, args9);
					}
					while (maskingGroups.hasMoreElements()) {
						CIMObjectPath pcPath = (CIMObjectPath) maskingGroups
								.nextElement();
						String pcPath1 = pcPath.toString();
						String pcPath2 = fullPc.toString();
						// Case-insensitive comparison of the full path strings.
						if (pcPath1.equalsIgnoreCase(pcPath2)) {
							found = true;
							break;
						}
					}
					// A match ends the scan of the controller list; the outer loop then stops at
					// the break below.
					if (found) {
						break;
					}
				}
				// if this protocol controller is in some masking group
				// the extract the LUN number
				if (found) {
					// DeviceNumber of the first matching reference; later references are not
					// examined.
					CIMProperty pcLun = pc.getProperty("DeviceNumber");
					// A null value leaves lun null, and it becomes an empty string below.
					if (pcLun.getValue() != null) {
						lun = (String) pcLun.getValue().getValue();
					}
					break;
				}
			}
		} catch (CIMException e) {
			cres.setMsgKey("HWN021515E");
			String[] inserts = { "getLUN", mEJBPK, e.toString() };
			cres.setInserts(inserts);
			String[] addinfo = { "getLUN", protocolEndpoint.toString(),
					e.toString() };
			cres.setAdditionalInfo(addinfo);
			logHelper.logMessage(4L, 5, cres.getMsgKey(),
					cres.getInserts());
			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				Object[] args2 = { e };
				logHelper.logTrace(8L, 3, args2);
			}
		}
		// An empty string rather than null, so callers can put it into a Hashtable without a null
		// check.
		if (lun == null) {
			lun = "";
			Object[] args10 = { this, "getLUN", "Unable to retrive LUN" };
			logHelper.logTrace(4L, 8, args10);
		}
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args3 = { this, "getLUN", "Result: " + lun };
			logHelper.logTrace(4L, 2, args3);
		}
		// Applied after the trace, so the trace shows the value before the prefix is removed.
		if (lun.toLowerCase().startsWith("0x")) {
			return lun.substring(2);
		}
		return lun;
	}

	/**
	 * Parses the construction targets of the given XML file and builds the
	 * MDM objects of the named construction target for the given instance.
	 * 
	 * @param targetName 
	 *            The base name of the XML file holding the construction targets.
	 * @param target 
	 *            The name of the construction target to build.
	 * @param instance 
	 *            The target entity to be discovered.
	 * @param mgId 
	 *            Id of the managed object containing the instance 
	 *            (a string representation of a VPDId).
	 * @param ip 
	 *            IP address of the managed object containing the instance.
	 * @param aNamespace 
	 *            Namespace used for the CIM object path of the instance.
	 * @return primary key of main managed object, or null
	 */
	@SuppressWarnings("unchecked")
	protected String createBean(String targetName, String target,
			CIMInstance instance, String mgId, String ip, String aNamespace) {
		// The file is loaded as a classpath resource named after targetName, in the folder of this
		// class's package. Errors are only traced, so callers see just the null return. The
		// primary key comes from buildObjects, which creates the bean or, on a duplicate key,
		// updates the existing one.
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args = { this, "createBean" };
			this.logHelper.logTrace(4L, 1, args);
		}

		// Parses the construction targets file
		Vector constructionTargets = null;
		try {
			// Example: targetName "X" gives "X.xml" under the package folder. The leading slash
			// makes getResource resolve from the classpath root.
			String xml = new StringBuffer().append("/com/ibm/storage/mdm/dm/coserver/").append(
					targetName).append(".xml").toString();
			if (logMachine.getDMTraceLogger().isLoggable(16L)) {
				Object[] args4 = {
						this,
						"updateBean",
						new StringBuffer().append("Filename: ").append(xml)
								.toString() };
				this.logHelper
						.logTrace(16L, 8, args4);
			}
			// When the resource is missing, getResource returns null and the open fails inside
			// parseDOMDocument; the catch below then leaves the list null.
			constructionTargets = parseDOMDocument(this.getClass().getResource(
					xml));
		} catch (Exception e) {
			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				Object[] args3 = { e };
				this.logHelper.logTrace(8L, 3, args3);
			}
		}

		ConstructionTarget bean = null;
		boolean found = false;
		// The null guard lets a parse failure fall through to the not-found return.
		for (int i = 0; constructionTargets != null && i < constructionTargets.size(); i++) {
			bean = (ConstructionTarget) constructionTargets.elementAt(i);
			if (bean.getName().equals(target)) {
				found = true;
				break;
			}
		}

		// Also reached when parsing failed, since no target can match then.
		if (!found) {
			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				Object[] args9 = { this, "createBean", "Result: " + null };
				this.logHelper
						.logTrace(4L, 2,
								args9);
			}
			return null;
		}

		// Create an empty vector, and add the discovered instance.
		Vector instances = new Vector();
		// buildObjects takes a list; here it has the single instance.
		instances.add(instance);

		// Pass in the ConstructionTarget object found in the xml file.
		try {
			// Exceptions from buildObjects, such as a failed home lookup, give null.
			String result = buildObjects(mgId, bean, ip, instances, aNamespace);
			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				Object[] args8 = { this, "createBean", "Result: " + result };
				this.logHelper.logTrace(4L, 2, args8);
			}
			return result;
		} catch (Exception e) {
			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				Object[] args7 = { this, "createBean", "Result: " + null };
				this.logHelper
						.logTrace(4L, 2,
								args7);
			}
			return null;
		}
	}

	/**
	 * 
	 * This is a helper method for parsing a construction targets file and
	 * builds a vector of ConstructionTarget objects.
	 * 
	 * @param aURL
	 *            The location of the construction targets file.
	 * @return A vector of {@link ConstructionTarget} objects from the file.
	 * @throws Exception
	 *             if the file cannot be read or parsed.
	 */
	private Vector parseDOMDocument(URL aURL) throws Exception {
		// Each "constructiontarget" element becomes one ConstructionTarget built from the trimmed
		// text of its first "name" descendant, of every "field" descendant and of every
		// "correlation" descendant. A target without a name element, or with an empty one, makes
		// parsing throw, and createBean then returns null.
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args = { this, "parseDOMDocument", aURL };
			this.logHelper.logTrace(4L, 1, args);
		}
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args8 = {
					this,
					"parseDOMDocument",
					"URL: " + aURL };
			this.logHelper.logTrace(4L, 1, args8);
		}
		// DOM parser instance
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// external entities are not resolved
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// External general and parameter entities are both turned off, so the parser does not
		// fetch outside resources named in the file.
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		// The stream from the URL is parsed directly.
		Document doc = dBuilder.parse(aURL.openStream());

		// Normalizing merges adjacent text nodes, so item(0) of an element's children below holds
		// its whole text.
		doc.getDocumentElement().normalize();

		Vector constructionTargets = new Vector();

		// All constructiontarget elements of the document, in document order.
		NodeList nList = doc.getElementsByTagName("constructiontarget");
		for (int temp = 0; temp < nList.getLength(); temp++) {
			String targetName = null;

			// get the name
			Vector nameElements = getElementsByName((Element) nList.item(temp),
					"name");
			// getElementsByTagName searches all descendants, so a name nested deeper inside the
			// target also counts; only the first one is used.
			targetName = ((Element) nameElements.elementAt(0)).getChildNodes()
					.item(0).getNodeValue().trim();

			// get the fields
			Vector fieldElements = getElementsByName((Element) nList.item(temp),
					"field");
			Vector fields = new Vector();
			// Each field text is kept as written, apart from trimming; getFieldsByClass splits it
			// later.
			for (int i = 0; i < fieldElements.size(); i++) {
				fields.add(((Node) fieldElements.elementAt(i)).getChildNodes()
						.item(0).getNodeValue().trim());
			}

			// get the correlations
			Vector assocElements = getElementsByName((Element) nList.item(temp),
					"correlation");
			Vector assoc = new Vector();
			for (int i = 0; i < assocElements.size(); i++) {
				String association = ((Node) assocElements.elementAt(i))
						.getChildNodes().item(0).getNodeValue().trim();
				assoc.add(association);
			}

			// Targets keep document order, so createBean takes the first one with a matching name.
			constructionTargets.add(new ConstructionTarget(targetName, fields,
					assoc));
		}

		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args2 = { this, "parseDOMDocument" };
			this.logHelper.logTrace(4L, 2, args2);
		}
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args3 = {
					this,
					"parseDOMDocument",
					"Result: " + vectorToString(constructionTargets) };
			this.logHelper.logTrace(4L, 2, args3);
		}
		return constructionTargets;
	}

	/**
	 * This is a helper method to parse a construction targets file.
	 * @param element 
	 *            An XML element for a construction target.
	 * @param elementName 
	 *            The name of the subelement to find, such as "name", 
	 *            "field" or "correlation".
	 * @return A Vector of elements whose tag name matches the specified name.
	 */
	private Vector getElementsByName(Element element, String elementName) {
		// Collects the element's descendants with the given tag, keeping only element nodes, in
		// document order.
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args = { this, "getElementsByName", element, elementName };
			this.logHelper.logTrace(4L, 1, args);
		}
		Vector elements = new Vector();
		NodeList nodesByName = element.getElementsByTagName(elementName);
		for (int i = 0; i < nodesByName.getLength(); i++) {
			// Only element nodes are kept; the cast below depends on this check.
			if (nodesByName.item(i).getNodeType() == Node.ELEMENT_NODE) {
				Element el = (Element) nodesByName.item(i);
				if (el != null)
					elements.add(el);
			}
		}
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args2 = {
					this,
					"getElementsByName",
					"Result: " + vectorToString(elements) };
			this.logHelper.logTrace(4L, 2, args2);
		}

		return elements;
	}

	/**
	 * This method obtains all references to CIM client objects returned 
	 * from discovery and invokes the corresponding EJB creation method 
	 * for each entity inside the reference object.
	 * 
	 * @param mgId  
	 *            Id of the managed object containing the instance (a 
	 *            string representation of a VPDId).
	 * @param target  
	 *            The list of elements in the ConstructionTarget object 
	 *            parsed from the xml file.
	 * @param ip 
	 *            IP address of the managed object containing the instance.
	 * @param instances  
	 *            The list of CIM instances to create.
	 * @param aNamespace  
	 *            The namespace that contains the cimobjects.
	 * @return primary key of main managed object
	 */
	@SuppressWarnings("unchecked")
	private String buildObjects(String mgId, ConstructionTarget target,
			String ip, Vector instances, String aNamespace) throws Exception {
		// The home is resolved through JNDI as java:comp/env/ejb/ followed by the target name, and
		// the class loaded is that name plus LocalHome in this class's package. For each instance
		// the attribute list is built from the target's fields, and create(Vector), or
		// create(Vector, String) with the CIMOM when the first is missing, is called. A
		// DuplicateKeyException updates the existing bean found by CIM path. The first instance
		// that yields a bean, or a null, ends the loop.
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args = { this, "buildObjects",
					"VPD: " + mgId, "Targets: " + target,
					"CIMOM: " + ip };
			this.logHelper.logTrace(4L, 1, args);
		}

		// Closed in the finally of the lookup block.
		InitialContext initialContext = new InitialContext();
		Vector fields = target.getFields();
		String beanName = target.getName();
		// Only used when a list element is a HashMap from class name to CIM instance.
		String mainBeanType = getMainClass(target);

		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args2 = { this, "buildObjects",
					"Now creating EJBs for: " + beanName };
			this.logHelper.logTrace(4L, 4, args2);
		}

		// create our EJB's local home class.
		Object localHome = null;
		Method create = null;
		Method update = null;
		Object object = null;
		Class home = null;
		
		// Used to find the existing bean when create reports a duplicate key.
		BaseEntityLocalHome baseHome = (BaseEntityLocalHome) getHome("BaseEntity");

		// A missing class and a missing JNDI name are told apart by the two catches below; both
		// return null.
		try {
			// checks if the EJB declared in the xml file exists in the
			// jndi-bindings
			localHome = initialContext.lookup("java:comp/env/ejb/" + beanName);
			// gets the EJB local home class named in the xml file
			home = Class.forName("com.ibm.storage.mdm.dm.coserver." + beanName
					+ "LocalHome");
			// The looked-up object is narrowed to the home class so the create method can be
			// invoked on it.
			localHome = PortableRemoteObject.narrow(localHome, home);
		} catch (ClassNotFoundException cnfe) {
			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				Object[] args3 = { cnfe };
				this.logHelper.logTrace(8L, 3, args3);
			}

			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				Object[] args4 = {
						this,
						"buildObjects",
						"The EJB "
								+ beanName
								+ " could not be found! It is declared in the corresponding xml "
								+ "file but there is no matching java implementation." };
				this.logHelper.logTrace(8L, 8, args4);
			}

			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				Object[] args9 = { this, "buildObjects", "Result: " + null };
				this.logHelper
						.logTrace(4L, 2,
								args9);
			}
			return null;
		} catch (NamingException ne) {
			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				Object[] args5 = { ne };
				this.logHelper.logTrace(8L, 3, args5);
			}

			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				Object[] args6 = {
						this,
						"buildObjects",
						"The JNDI name for the EJB "
								+ beanName
								+ " could not be found! It is declared in the corresponding xml "
								+ "file but there is no EJB defined for this name." };
				this.logHelper.logTrace(8L, 8, args6);
			}

			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				Object[] args9 = { this, "buildObjects", "Result: " + null };
				this.logHelper
						.logTrace(4L, 2,
								args9);
			}
			return null;
		} finally {
			// The context is closed here; later methods receive it only for trace text.
			initialContext.close();
		}

		// get our "create" method from our local home class.
		Method[] createUpdate = getCreateUpdateMethods(home, initialContext);
		// null when neither create signature exists.
		if (createUpdate == null
				|| (createUpdate[0] == null && createUpdate[1] == null)) {
			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				Object[] args7 = { this, "buildObjects", "Result: " + null };
				this.logHelper
						.logTrace(4L, 2,
								args7);
			}
			return null;
		}
		// At most one of the two is non-null.
		create = createUpdate[0];
		update = createUpdate[1];

		// Get all the fields of this specific class.
		Vector classFields = getFieldsByClass(fields);

		// Exceptions not caught per instance end the method with the null return below.
		try {

			for (int i = 0; i < instances.size(); i++) {
				// Get the list of attributes in the right order.
				Vector attributes = new Vector();
				CIMInstance instance = null;
				Object o = instances.elementAt(i);
				// A HashMap element holds several CIM instances keyed by class name. The main
				// instance is the one for mainBeanType, and each field reads from the instance of
				// its own class.
				if (o instanceof HashMap) {
					// Multiple cim objects have been found
					HashMap cimObjects = (HashMap) o;
					// The main instance supplies the CIM path used as the bean's key.
					instance = (CIMInstance) cimObjects.get(mainBeanType);
					for (int j = 0; j < classFields.size(); j++) {
						String[] oneField = (String[]) classFields.elementAt(j);
						// Quoted key fields are added literally; property fields add the string
						// form of the CIMValue, or an empty string when the property or its value
						// is missing.
						if (oneField[1] == null) {
							attributes.add(oneField[0]);
						} else {
							CIMInstance inst = (CIMInstance) cimObjects
									.get(oneField[0]);
							CIMProperty property = inst.getProperty(oneField[1]);
							if (property != null && property.getValue() != null) {
								// The class named by the field must be present in the map; a
								// missing class makes inst null and the call throws.
								attributes.add(property.getValue().toString());
							} else {
								attributes.add("");
							}
						}
					}
				} else {
					// Only one cim object has been found
					instance = (CIMInstance) o;
					for (int j = 0; j < classFields.size(); j++) {
						String[] oneField = (String[]) classFields.elementAt(j);
						if (oneField[1] == null) {
							attributes.add(oneField[0]);
						} else {
							CIMProperty property = instance
									.getProperty(oneField[1]);
							if (property != null && property.getValue() != null) {
								attributes.add(property.getValue().toString());
							} else {
								attributes.add("");
							}
						}
					}
				}
				// Get Storage primary key
				CIMObjectPath cPath = new CIMObjectPath(instance, aNamespace);
				// The full path string, namespace included, is both the new bean's CIM object path
				// and the key for the duplicate lookup.
				String CIMPrimarykey = cPath.toString();

				try {
					// create(Vector) is called without a CIMOM; the two-argument form receives ip.
					if (create != null) {
						// create the EJB with the collected attributes
						object = createObject(create, attributes, null,
								initialContext, localHome, CIMPrimarykey);
					} else {
						object = createObject(update, attributes, ip,
								initialContext, localHome, CIMPrimarykey);
					}
					// A null from createObject stops the build with no attempt on other instances.
					if (object == null)  {
						if (logMachine.getDMTraceLogger().isLoggable(4L)) {
							Object[] args14 = {this, "buildObjects"};
							this.logHelper.logTrace(4L, 2, args14);
						}
						return null;
					} else {
						if (logMachine.getDMTraceLogger().isLoggable(4L)) {
							Object[] args15 = { this, "buildObjects" };
							this.logHelper.logTrace(4L, 2, args15);
						}
						return ((BaseEntityLocal) object).getDmPrimaryKey();
					}
				} catch (DuplicateKeyException dke) {
					if (logMachine.getDMTraceLogger().isLoggable(8L)) {
						Object[] args10 = { this, "buildObjects",
								"DMDiscovery interface",
								"Update object for " + beanName
										+ ", with parameters: " + attributes };
						this.logHelper.logTrace(8L, 4, args10);
					}
					// Get object that had been created already

					BaseEntityLocal baseObject = baseHome
							.findByCIMObjectPath(CIMPrimarykey);
					// The existing bean is updated with the new attribute list and the CIMOM.
					baseObject.update(attributes, ip);
					if (logMachine.getDMTraceLogger().isLoggable(4L)) {
						Object[] args13 = { this, "buildObjects" };
						this.logHelper.logTrace(4L, 2, args13);
					}
					return baseObject.getDmPrimaryKey();
				} catch (Exception ex) {
					if (logMachine.getDMTraceLogger().isLoggable(8L)) {
						Object[] args16 = { this, "buildObjects",
								"DMDiscovery interface",
								"Failed to create object for " + beanName
										+ ", with parameters: " + attributes,
								"Exception: " + ex.getMessage() };
						this.logHelper.logTrace(8L, 4, args16);
					}
					if (logMachine.getDMTraceLogger().isLoggable(8L)) {
						Object[] args17 = { ex };
						this.logHelper.logTrace(8L, 3, args17);
					}
					// Other failures for this instance are traced and printed; the loop then moves
					// on to the next instance.
					ex.printStackTrace(System.err);
				}
			}

		} catch (Exception ex) {
			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				Object[] args13 = { ex };
				this.logHelper.logTrace(8L, 3, args13);
			}
			ex.printStackTrace(System.err);
		}

		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args22 = { this, "buildObjects" };
			this.logHelper
					.logTrace(4L, 2, args22);
		}

		return null;

	}

	/**
	 * Creates an object by invoking the given create method on the bean home object
	 * and sets its CIM object path.
	 *
	 *  @param method the create method to invoke
	 *  @param cimFields the fields with their new values
	 *  @param cimomname the cimom name passed to the create method, or null to call it with the fields only
	 *  @param context the initial context
	 *  @param beanHomeObject the object the create method is invoked on
	 *  @param cop the CIM object path set on the new entity
	 *  @return BaseEntityLocal the new BaseEntity, or null if the creation failed.
	 *  @throws DuplicateKeyException if the create method reports a duplicate key.
	 */
	private BaseEntityLocal createObject(Method method, Vector cimFields, String cimomname, Context context, Object beanHomeObject, String cop)
				throws DuplicateKeyException
	{
		// A DuplicateKeyException thrown by the create method arrives wrapped in
		// InvocationTargetException and is rethrown unwrapped, so buildObjects can switch to the
		// update path. Any other failure is traced and gives null.
		BaseEntityLocal be = null;
		if (logMachine.getDMTraceLogger().isLoggable(4L))
		{
			logHelper.logTrace(4L, 1, new Object[]{this,"createObject","Method: "+method.getName(),"Parameters: "+cimFields,"CIMOM: "+cimomname,"context: "+context.toString()});
		}

		try
		{
			Object args[] = null;
			// With no CIMOM name, the one-argument create is invoked; the argument count has to
			// match the Method found.
			if (cimomname==null) be = (BaseEntityLocal)method.invoke(beanHomeObject,new Object[]{cimFields});
			else                 be = (BaseEntityLocal)method.invoke(beanHomeObject,new Object[]{cimFields,cimomname});

			if (logMachine.getDMTraceLogger().isLoggable(16L))
			{
				logHelper.logTrace(16L, 8,
					new Object[]{this,"createObject","Invoke method called with the following parameters: "+beanHomeObject.toString()+" and "+cimFields});
			}

			// A null bean makes this line throw; the generic catch traces it and null is returned.
			be.setCimObjectPath(cop);
		}
		catch (InvocationTargetException ite)
		{
		    // Only the wrapped cause is checked; other causes are traced and give null.
		    if (ite.getTargetException() instanceof DuplicateKeyException)
		    {
				throw (DuplicateKeyException)ite.getTargetException();
		    }
		    else
		    {
				if (logMachine.getDMTraceLogger().isLoggable(8L))
				logHelper.logTrace( 8L,
							   3,
							   new Object[]{ite}
							 );
		    }
		}
		catch (Exception e)
		{
			if (logMachine.getDMTraceLogger().isLoggable(8L))
				logHelper.logTrace(8L,
							   3,
							   new Object[]{e}
							 );
		}
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 2, new Object[]{this,"createObject"});

		return be;
	}

	/**
	 * Returns the class name of the first non-key field.
	 * <p/>
	 * @param fields the construction target whose fields are in the format ClassName.PropertyName.
	 * @return String the class name, or null if every field is a key.
	 */
	private String getMainClass(ConstructionTarget fields)
	{
		// Example: fields ["'k1'", "ClassA.Prop"] give "ClassA": the quoted key is skipped and the
		// text before the first '.' or whitespace is taken. All-key fields give null.
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 1, new Object[]{this,"getMainClass",fields});

		Vector field = fields.getFields();

		String name = null;
		for (int i=0;i<field.size();i++)
		{
			String temp = ((String)field.elementAt(i));
			// Any quote character marks the field as a key.
			if (temp.indexOf("'")==-1)
			{
				StringTokenizer st = new StringTokenizer(temp,".\n\r\t\f");
				name = st.nextToken();
				if (name != null || name != "") break;
			}
		}

		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 2, new Object[]{this,"getMainClass","Result: "+name});

		return name;
	}

	/**
	 * Returns the fields split into class name and property name.
	 * Key fields (quoted) only fill the first element.
	 */
	private Vector getFieldsByClass(Vector Fields)
	{

		// A quoted key "'k1'" becomes ["k1", null] by dropping the first and last characters.
		// "ClassA.Prop" becomes ["ClassA", "Prop"]. A field containing a quote anywhere is treated
		// as a key, and a property field without a second token makes nextToken throw.
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 1, new Object[]{this,"getFieldsByClass","Fields: "+Fields});

		Vector returnValue = new Vector();

		for (int i=0;i<Fields.size();i++)
		{
			String temp = ((String)Fields.elementAt(i));
			String element[] = new String[2];
			// The second element stays null for keys, which buildObjects uses to tell the two
			// kinds apart.
			if (temp.indexOf("'")!=-1)
			{
				// Case for key
				element[0] = temp.substring(1,temp.length()-1);
			}
			else
			{
				// Case for Property
				StringTokenizer st = new StringTokenizer(temp,".\n\r\t\f");
				// Splits on '.' and on whitespace characters.
				element[0] = st.nextToken();
				element[1] = st.nextToken();
			}

			returnValue.add(element);
		}

		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 2, new Object[]{this,"getFieldsByClass"});

		return returnValue;
	}

	/**
	 * Looks up the create methods of the given EJB class.
	 * <p>1. create(java.util.Vector params) is stored at index 0.
	 * <p>2. Only if that is missing, create(java.util.Vector params, String cimom) is stored at index 1.
	 * <p>Returns null if neither exists.
	 */
	private Method[] getCreateUpdateMethods(Class ejbClass, Context context)
	{
		// getMethod finds public methods, inherited ones included. Which slot is filled tells
		// buildObjects which argument list to pass.
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace( 4L,
							1,
							new Object[]{this,"getCreateUpdateMethods","Name: "+ ejbClass.getName(),"Context: "+context}
							);

		Method methodList[] = new Method[2];
		try
		{
			// A missing method throws NoSuchMethodException, which moves on to the second
			// signature.
			methodList[0] = ejbClass.getMethod("create",new Class[]{Vector.class });
		}
		catch (Exception e)
		{
			try
			{
				// Checked only when the one-argument form is missing.
				methodList[1] = ejbClass.getMethod("create",new Class[] {Vector.class
																		, String.class} );
			}
			catch (Exception e1)
			{
				if (logMachine.getDMTraceLogger().isLoggable(8L))
					logHelper.logTrace( 8L,
					3,
					new Object[]{e1}
					);
				if (logMachine.getDMTraceLogger().isLoggable(8L))
					logHelper.logTrace( 8L,
					8,
					new Object[]{ this,
					"getCreateUpdateMethods",
					"The EJB "+ejbClass.getName()+" does not implement any of the required "+
					"ejbCreate methods: Either "+
					"create( Vector params ) "+
					"or create( Vector params, String cimom ) must be implemented!"}
					);
				if (logMachine.getDMTraceLogger().isLoggable(4L))
					logHelper.logTrace( 4L,
					2,
					new Object[]{this,"getCreateUpdateMethods","Returned: Null."}
					);
				return null;
			}
		}

		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L,2,new Object[]{this,"getCreateUpdateMethods"});

		return methodList;
	} 

	/**
	 * Creates a StorageHardwareID object for the given storage identifier, using a generated
	 * unique numeric string as its element name.
	 *  
	 * @param	client		CIMClient
	 * @param	sc			The object path the CreateStorageHardwareID method is invoked on.
	 * @param	storageID	The identifier of the storage element associated to this StorageHardwareID.
	 * @param	cmdResult	Result object
	 */
	protected CIMObjectPath createHWID(CIMClient client, CIMObjectPath sc, String storageID, CmdResultExt cmdResult)
	{
		// Delegates with a name from Utilities.generateUniqueNumericString(7), so ElementName is
		// always sent on this path.
		return createHWID(client,sc,storageID,Utilities.generateUniqueNumericString(7),cmdResult);
	} 
	
	/**
	 * Creates a StorageHardwareID object for the given storage identifier.
	 *  
	 * @param	client		CIMClient
	 * @param	sc			The object path the CreateStorageHardwareID method is invoked on.
	 * @param	storageID	The identifier of the storage element associated to this StorageHardwareID.
	 * @param	elementname	The element name of the new StorageHardwareID, or null to pass none.
	 * @param	cmdResult	Result object, filled in on failure.
	 * @return the path of the new StorageHardwareID, or null on failure.
	 */
	protected CIMObjectPath createHWID(CIMClient client, CIMObjectPath sc, String storageID, String elementname, CmdResultExt cmdResult)
	{
		// The Setting reference comes from storageClientSettingDataCOP, which isValidHostType
		// fills when it finds the host type. Non-zero codes give HWN021514E and CIMException
		// HWN021515E; both return null. A "0" return without a HardwareID out parameter also gives
		// null, with no message set.
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 1, new Object[]{this,"createHWID",client,sc,storageID,elementname,cmdResult});
		try
		{
			// Setup input and output parameters for the desired operation on the array.
			Vector csInParams = new Vector();
			Vector csOutParams = new Vector();
			CIMObjectPath copResult = null;

			// ElementName is left out entirely when null.
			if (elementname!=null)
				csInParams.add( new CIMProperty("ElementName",new CIMValue(elementname,CIMDataType.getPredefinedType(9))));
			csInParams.add(new CIMProperty("StorageID",new CIMValue(storageID,CIMDataType.getPredefinedType(9))));
			// IDType is sent as the string "2", with the same type code that
			// createProtocolControllerWithPorts uses for Protocol.
			csInParams.add(new CIMProperty("IDType",new CIMValue("2",CIMDataType.getPredefinedType(3))));
			// Added only when isValidHostType stored a path.
			if( storageClientSettingDataCOP != null )
				csInParams.add( new CIMProperty("Setting",new CIMValue(storageClientSettingDataCOP,CIMDataType.getPredefinedType(41))));  

			
			// Invoke the desired operation on the array.
			logHelper.logTrace(4L, 8,  new Object[]{this,"createHWID","Calling invokeMethod("+sc.toString()+", CreateStorageHardwareID, InParams: "+cimParamsToString(csInParams)+"OutParams: )"});
			CIMValue returnValue = client.invokeMethod(sc,"CreateStorageHardwareID",csInParams,csOutParams);
			// Check to see what ReturnCode was received from the invoke method call.
			String strReturnCode = (String)returnValue.getValue();
			logHelper.logTrace(4L, 8,  new Object[]{this,"createHWID","Call invokeMethod("+sc.toString()+", CreateStorageHardwareID, InParams: "+cimParamsToString(csInParams)+"OutParams: "+cimParamsToString(csOutParams)+") returned CIMValue: "+strReturnCode});

			if( strReturnCode.equals("0") == false )
			{
				// Fill in the result data.
				cmdResult.setMsgKey("HWN021514E");
				cmdResult.setInserts(new String[] {"CreateStorageHardwareID", mEJBPK, strReturnCode});
				cmdResult.setAdditionalInfo(new String[] {"CreateStorageHardwareID", storageID.toString(), strReturnCode});

				// Log the error code in the logs directory.
				logHelper.logMessage(4L, 5, cmdResult.getMsgKey(), cmdResult.getInserts());
				
				// Trace the failure.
				if (logMachine.getDMTraceLogger().isLoggable(8L))
					logHelper.logTrace( 8L,
							   3, 
							   new Object[]{null}
							 );
				
				if (logMachine.getDMTraceLogger().isLoggable(4L))
					logHelper.logTrace(4L, 2, new Object[]{this,"createHWID", "Result: null"});
				
				return null;
			}
			else
			{
				// extract the reference path from the CIMProperty
				for( int i = 0 ; i < csOutParams.size() ; i++ )
				{
					CIMProperty attrib = (CIMProperty)(csOutParams.get(i));

					// Scans all out parameters; a later HardwareID entry replaces an earlier one.
					if( attrib.getName().compareTo("HardwareID") == 0 )
					{
						// build the CIMObjectPath
						copResult = (CIMObjectPath)attrib.getValue().getValue();

						// no break; the last match is kept.
					}
				}
			}
			
			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[]{this,"createHWID", "Result: "+copResult});
			
			return copResult;
		} 
		catch(CIMException cim )
		{
			// Fill in the result data.
			cmdResult.setMsgKey("HWN021515E");
			cmdResult.setInserts(new String[] {"CreateStorageHardwareID", mEJBPK, cim.toString()});
			cmdResult.setAdditionalInfo(new String[] {"CreateStorageHardwareID", storageID.toString(), cim.toString()});

			// Log the error code in the logs directory.
			logHelper.logMessage(4L, 5, cmdResult.getMsgKey(), cmdResult.getInserts());

			// Trace the failure.
		    if (logMachine.getDMTraceLogger().isLoggable(8L))
		    	logHelper.logTrace( 8L,
						   3,
		    			   new Object[]{cim}
						 );
		    
		    if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[]{this,"createHWID", "Result: null"});
		    
			return null;
		}
	}
	

    /**
     * Checks the pool and controller beans, then invokes CreateOrModifyElementFromStoragePool on
     * the associated storage configuration service. The new element's instance is read with
     * retries, a volume bean is built from it, its key becomes the value, and the pool bean is
     * refreshed. elementType, StorageVol and formatOnCreate appear only in trace and message text.
     * ElementType is always sent as 2 and Goal as a null reference.
     */
    public com.ibm.storage.mdm.dm.coserver.common.StringResultExt createVolume(
    		String elementName, int elementType, Long size, String StoragePool,
    		String StorageVol, boolean formatOnCreate) 
    {
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 1, new Object[]{this, "createVolume", elementName, new Integer(elementType), size, StoragePool, StorageVol, new Boolean(formatOnCreate)});
    	
    	StringResultExt result = new StringResultExt();
    	result.setMsgKey("HWN020000I");
    	result.setInserts(new String[]{"UnknownIP", "StorageConfigurationService.createVolume",
    			"ElementName: "+elementName,
    			"ElementType: " + elementType,
    			"Size: "+size,
    			"StoragePool: "+StoragePool, 
    			"StorageVol: "+StorageVol,
    			"FormatOnCreate: "+formatOnCreate
    	});

		logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());

		// Always true, so InPool is always taken from the pool bean.
		boolean bStoragePool = true;		

		// On failure validateEjbExistance has already set HWN021504E.
		DMStoragePoolLocal depvb = (DMStoragePoolLocal) validateEjbExistance(StoragePool, result); 
		if (depvb == null) {
			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[]{this, "createVolume", "Result: "+result.getMsgKey()});
			return result;
		}

		// Both bean checks happen before any client is opened.
		DMStorageControllerLocal Storage = (DMStorageControllerLocal) validateEjbExistance(mEJBPK, result); 
		if (Storage == null) {
			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[]{this, "createVolume", "Result: "+result.getMsgKey()});
			return result;
		}
		
		// Outside the try, so this return skips the finally.
		if (!createCIMClient()) {
			result.setMsgKey("HWN021517E");
			result.setInserts(new String[]{mEJBPK});
			logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[]{this, "createVolume", "Result: "+result.getMsgKey()});
			return result;
		}
		
		try {
			CIMObjectPath RCSCorCOP = getAssociatedStorageConfigService();
			CIMObjectPath PoolCOP = null;
			CIMObjectPath TheElementCOP = null;
			CIMInstance TheElementCI = null;
			Storage.getCIMObjectPath();
			Object GoalCOP = null;
			

			if (bStoragePool)
				PoolCOP = depvb.getCIMObjectPath();

			// An empty name is treated as absent.
			if (elementName != null)
				if (elementName.equals(""))
					elementName = null;

			Vector vInArgs = new Vector();
			Vector vOutArgs = new Vector();


			// getElementNameIfUnspecified returns its argument here, so ElementName is sent with a
			// null value.
			if (elementName == null)
				elementName = getElementNameIfUnspecified(elementName);
			
			vInArgs.add(new CIMProperty("ElementName", new CIMValue(elementName,CIMDataType.getPredefinedType(9))));
			// The elementType argument is not used in this value.
			vInArgs.add(new CIMProperty("ElementType", new CIMValue(new Integer(2),CIMDataType.getPredefinedType(3))));
			vInArgs.add(new CIMProperty("Goal", new CIMValue(GoalCOP,CIMDataType.getPredefinedType(41))));
			// Size is converted with BigInteger.valueOf on the long value.
			vInArgs.add(new CIMProperty("Size", new CIMValue(new UnsignedInt64(java.math.BigInteger.valueOf(size.longValue())),CIMDataType.getPredefinedType(7))));
			vInArgs.add(new CIMProperty("InPool", new CIMValue(PoolCOP, CIMDataType.getPredefinedType(41))));
			logHelper.logTrace(4L, 8, new Object[]{this, "createVolume", "Calling invokeMethod("+RCSCorCOP.toString()+", CreateOrModifyElementFromStoragePool, InParams: "+cimParamsToString(vInArgs)+"OutParams: )"});
			CIMValue cv = cimClient.invokeMethod(RCSCorCOP, "CreateOrModifyElementFromStoragePool", vInArgs, vOutArgs);
			String rc = (String) cv.getValue();
			logHelper.logTrace(4L, 8, new Object[]{this, "createVolume", "Call invokeMethod("+RCSCorCOP.toString()+", CreateOrModifyElementFromStoragePool, InParams: "+cimParamsToString(vInArgs)+"OutParams: "+cimParamsToString(vOutArgs)+") returned CIMValue: "+rc});
			if (!rc.equals("0")) {
				result.setMsgKey("HWN021514E");
				result.setInserts(new String[]{"CreateOrModifyElementFromStoragePool", mEJBPK, rc});
				result.setAdditionalInfo(new String[]{"CreateOrModifyElementFromStoragePool", mEJBPK, rc});
				logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
				if (logMachine.getDMTraceLogger().isLoggable(4L))
					logHelper.logTrace(4L, 2, new Object[]{this, "createVolume", "Result: "+result.getMsgKey()});
				return result;
			}
			CIMProperty cp;
			// The last TheElement entry wins. When it is absent, the read below throws and the
			// result becomes HWN021503E.
			for (int i = 0; i < vOutArgs.size(); i++) {
				cp = (CIMProperty) vOutArgs.get(i);

				if (cp.getName().compareTo("TheElement") == 0) {
					TheElementCOP = (CIMObjectPath) cp.getValue().getValue();
				}
			}

			// the new element may not be visible yet: retry while the CIMOM reports it as not found
			int xxx = 0;

			// Example with cRetries 3: code-6 failures on attempts 0 and 1 sleep and retry, and a
			// failure on attempt 2 is rethrown as HWN021515E.
			while (xxx < cRetries){
				try {
					logHelper.logTrace(4L, 8, new Object[]{this, "createVolume", "Calling getInstance("+TheElementCOP.toString()+", false)"});
					TheElementCI = cimClient.getInstance(TheElementCOP, false);
					logHelper.logTrace(4L, 8, new Object[]{this, "createVolume", "Call getInstance("+TheElementCOP.toString()+", false) returned: "+TheElementCI.toString()});
				}
				catch (CIMException cim2) {
					// Only XML code 6 is retried; any other code propagates at once.
					if ((cim2.getXmlCode() == 6)) {
						if (xxx + 1 < cRetries) {
							Thread.sleep(delay);
							xxx++;
							continue;
						}
						else {
							throw cim2;
						}
					}
					else {
						throw cim2;
					}
				}
				// Leaves the loop after a successful read.
				break;
			}
			
			// The CIMOM string comes from the controller bean and is passed to createBean as ip.
			String CIMOMID = Storage.getCimom();
			String bean = createBean(storageControllerType, volumeType, TheElementCI, mEJBPK, CIMOMID, mNamespace.getNameSpace());
			logHelper.logTrace(4L, 8, new Object[]{this, "createVolume", "Calling createBean("+storageControllerType+","+volumeType+","+TheElementCI.toString()+","+mEJBPK+","+CIMOMID+") returned:"+bean});
			
			// The bean key is set as the value before the pool refresh, so a later failure changes
			// only the key.
			result.setValue(bean);

			// create the bean of the storage pool the new volume belongs to
			CIMInstance storagePoolInstance = getStoragePoolInstanceForVolumeEJBPK(bean);
			// getStoragePoolInstanceForVolumeEJBPK sees the open client and leaves it open, and
			// the finally below closes it. The pool bean's key is only traced.
			String poolBEAN = createBean(storageControllerType, poolType, storagePoolInstance, mEJBPK, CIMOMID, mNamespace.getNameSpace());
			logHelper.logTrace(4L, 8, new Object[]{this, "createVolume", "Calling createBean("+storageControllerType+","+poolType+","+storagePoolInstance.toString()+","+mEJBPK+","+CIMOMID+") returned:"+poolBEAN});
		}
		catch (CIMException e) {
			result.setMsgKey("HWN021515E");
			result.setInserts(new String[]{"CreateOrModifyElementFromStoragePool", mEJBPK, e.toString()});
			result.setAdditionalInfo(new String[]{"CreateOrModifyElementFromStoragePool", mEJBPK, e.toString()});
			logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
			if (logMachine.getDMTraceLogger().isLoggable(8L))
				logHelper.logTrace(8L, 3, new Object[]{e});
			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[]{this, "createVolume", "Result: "+result.getMsgKey()});
			return result;
		}
		catch (StorageSystemNotAvailableException sa) {
			result.setMsgKey("HWN021531E");
			result.setInserts(new String[]{cCIMOMURL, mEJBPK});
			logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
			if (logMachine.getDMTraceLogger().isLoggable(8L))
				logHelper.logTrace(8L, 3, new Object[]{sa});
			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[]{this, "createVolume", "Result: "+result.getMsgKey()});
			return result;
		}
		catch (Exception e) {
			// No inserts or exception text are set on this path.
			result.setMsgKey("HWN021503E");
			logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());				
			if (logMachine.getDMTraceLogger().isLoggable(8L))
				logHelper.logTrace(8L, 3, new Object[]{e});
			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[]{this, "CreateOrModifyElementFromStoragePool", "Result: "+result.getMsgKey()});
			return result;
		}
		finally {
			if (cimClient != null) {
				cimClient.close();
				cimClient = null;
			}
		}

		// Reached only when the try did not return; the client is already closed.
		result.setMsgKey("HWN020001I");
		result.setInserts(new String[]{"StorageConfigurationService.createVolume"});
		logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 2, new Object[]{this, "createVolume", "Result: "+result.getMsgKey()});
		return result;
    }
    
    
    /**
     * For each StorageID one Hashtable is stored, with LUNID (DeviceNumber of the
     * ProtocolControllerForUnit reference, with 0x removed), Activities as an int array, Granted
     * and, for ports reached through a collection, CollectionID. Ports in collections are visited
     * before directly granted ports, and the first entry for a StorageID is kept. Any exception
     * gives HWN021503E with no value set.
     */
    public HashtableResultExt getMappedWWPNs(CIMObjectPath volumeCOP) 
    {
    	if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 1, new Object[]{this, "getMappedWWPNs", volumeCOP});
    	Hashtable hash = new Hashtable ();
    	Hashtable WWPNentry = null;
    	HashtableResultExt result = new HashtableResultExt();

    	// The success key is set first; only the generic catch changes it.
    	result.setMsgKey("HWN020001I");
    	result.setInserts(new String[]{"UnknownIP", "StorageConfigurationService.getMappedWWPNs",
				"volumeCOP: "+volumeCOP
			});
		logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());

		try {
	    	if (!createCIMClient()) {
				result.setMsgKey("HWN021517E");
				result.setInserts(new String[]{mEJBPK});
				logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
				if (logMachine.getDMTraceLogger().isLoggable(4L))
					logHelper.logTrace(4L, 2, new Object[]{this, "getMappedWWPNs", "Result: "+result.getMsgKey()});
				return result;
			}

    		// referenceNames yields the association paths; reading one gives DeviceNumber and the
    		// Antecedent controller.
    		java.util.Enumeration ep = cimClient.referenceNames(volumeCOP, "CIM_ProtocolControllerForUnit", "Dependent");
    		while (ep.hasMoreElements()) {
    			CIMObjectPath theProtocolControllerCOP = (CIMObjectPath) ep.nextElement();
    			CIMInstance theProtocolControllerCI = cimClient.getInstance(theProtocolControllerCOP, false);
				// The controller path is taken from the Antecedent property of the reference
				// instance.
				CIMObjectPath hptCOP = (CIMObjectPath) theProtocolControllerCI.getProperty("Antecedent").getValue().getValue();
	    		java.util.Enumeration ep2 = cimClient.associatorNames(hptCOP, "CIM_AuthorizedTarget", "CIM_AuthorizedPrivilege", "TargetElement", "Privilege");
	    		while (ep2.hasMoreElements()) {
	    			CIMObjectPath thePrivCOP = (CIMObjectPath) ep2.nextElement();
	    			CIMInstance thePrivCI = cimClient.getInstance(thePrivCOP, false);
		    		// Collections named as subjects of the privilege; their members come next.
		    		java.util.Enumeration ep3 = cimClient.associatorNames(thePrivCOP, "CIM_AuthorizedSubject", "CIM_SystemSpecificCollection", "Privilege", "PrivilegedElement");
		    		while (ep3.hasMoreElements()) {
		    			CIMObjectPath theCollCOP = (CIMObjectPath) ep3.nextElement();
		    			CIMInstance theCollCI = cimClient.getInstance(theCollCOP, false);
			    		java.util.Enumeration ep4 = cimClient.associatorNames(theCollCOP, "CIM_MemberOfCollection", "CIM_StorageHardwareID", "Collection", "Member");
			    		while (ep4.hasMoreElements()) {
			    			CIMObjectPath theSHICOP = (CIMObjectPath) ep4.nextElement();
			    			CIMInstance theSHICI = cimClient.getInstance(theSHICOP, false);
			    			String theSID = (String) theSHICI.getProperty("StorageID").getValue().getValue();
			    			// A StorageID already seen keeps its first entry, so a port reached
			    			// through several paths reports the first one.
			    			if (!hash.containsKey(theSID)) {
			    				WWPNentry = new Hashtable();
			    				CIMProperty theProp = theProtocolControllerCI.getProperty("DeviceNumber");
			    				if (theProp.getValue() != null) {
			    					String theDevNum = (String) theProp.getValue().getValue();
			    					WWPNentry.put("LUNID", (theDevNum.toLowerCase().startsWith("0x") ? theDevNum.substring(2) : theDevNum));
			    				}
			    				theProp = thePrivCI.getProperty("Activities");
			    				if (theProp.getValue() != null) {
			    					Vector theVec = (Vector) theProp.getValue().getValue();
			    					// Activities are copied as ints from the UnsignedInt16 values.
			    					int[] theActs = new int[theVec.size()];
			    					for (int i = 0; i < theVec.size(); i++)
			    						theActs[i] = ((UnsignedInt16) theVec.elementAt(i)).intValue();
			    					WWPNentry.put("Activities", theActs);
			    				}
			    				theProp = thePrivCI.getProperty("PrivilegeGranted");
			    				if (theProp.getValue() != null)
			    					WWPNentry.put("Granted", new Boolean(((Boolean) theProp.getValue().getValue()).booleanValue()));
			    				// The collection's InstanceID identifies the collection through
			    				// which the port has access.
			    				theProp = theCollCI.getProperty("InstanceID");
			    				if (theProp.getValue() != null)
			    					WWPNentry.put("CollectionID", (String) theProp.getValue().getValue());
				    			hash.put(theSID, WWPNentry);
			    			}
			    		}
		    		}
		    		
		    		
		    		
		    		// Subjects granted directly rather than through a collection. These entries
		    		// get no CollectionID, and LUNID drops a leading 0x as above.
		    		ep3 = cimClient.associatorNames(thePrivCOP, "CIM_AuthorizedSubject", "CIM_StorageHardwareID", "Privilege", "PrivilegedElement");
		    		while (ep3.hasMoreElements()) {
		    			CIMObjectPath theSHICOP = (CIMObjectPath) ep3.nextElement();
		    			CIMInstance theSHICI = cimClient.getInstance(theSHICOP, false);
		    			String theSID = (String) theSHICI.getProperty("StorageID").getValue().getValue();
		    			if (!hash.containsKey(theSID)) {
		    				WWPNentry = new Hashtable();
		    				CIMProperty theProp = theProtocolControllerCI.getProperty("DeviceNumber");
		    				if (theProp.getValue() != null) {
		    					String theDevNum = (String) theProp.getValue().getValue();
		    					WWPNentry.put("LUNID", (theDevNum.toLowerCase().startsWith("0x") ? theDevNum.substring(2) : theDevNum));
		    				}
		    				theProp = thePrivCI.getProperty("Activities");
		    				if (theProp.getValue() != null) {
		    					Vector theVec = (Vector) theProp.getValue().getValue();
		    					int[] theActs = new int[theVec.size()];
		    					for (int i = 0; i < theVec.size(); i++)
		    						theActs[i] = ((UnsignedInt16) theVec.elementAt(i)).intValue();
		    					WWPNentry.put("Activities", theActs);
		    				}
		    				theProp = thePrivCI.getProperty("PrivilegeGranted");
		    				if (theProp.getValue() != null)
		    					WWPNentry.put("Granted", new Boolean(((Boolean) theProp.getValue().getValue()).booleanValue()));
			    			hash.put(theSID, WWPNentry);
		    			}
		    		}
	    		}
    		}
		} catch (Exception e) {
			result.setMsgKey("HWN021503E");
			logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());				
			if (logMachine.getDMTraceLogger().isLoggable(8L))
				logHelper.logTrace(8L, 3, new Object[]{e});
			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[]{this, "getMappedWWPNs", "Result: "+result.getMsgKey()});
			return result;
		} finally {
			if (cimClient != null) {
				cimClient.close();
				cimClient = null;
			}
		}
		// The value is set only on the success path.
		result.setValue(hash);
    	result.setMsgKey("HWN020001I");
    	result.setInserts(new String[]{"StorageConfigurationService.getMappedWWPNs"});
		logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 2, new Object[]{this, "getMappedWWPNs", "Result: "+result.getMsgKey()});
		return result;
    }
    
    
    /**
     * Checks that the pool can be read, then calls getSupportedSizeRange on RCSorCOP and returns
     * [minimum, maximum, divisor]. A CIMException while reading the pool is reported as
     * HWN021531E. The three int arguments are only traced. There is no finally, so each return
     * closes and clears the client itself.
     */
    public LongArrayResultExt getSupportedVolumeSizeRange(
    		CIMObjectPath RCSorCOP, 
    		CIMObjectPath copPool, 
    		int defaultGoalsize,
    		int minimumsize, 
    		int maximumsize) 
    {
    	if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 1, new Object[]{this, "getSupportedVolumeSizeRange", RCSorCOP.toString(), new Integer(defaultGoalsize), new Integer(minimumsize), new Integer(maximumsize)});
    	LongArrayResultExt result = new LongArrayResultExt();
    	result.setMsgKey("HWN020000I");
		if (!createCIMClient()) {
			result.setMsgKey("HWN021517E");
			result.setInserts(new String[]{mEJBPK});
			logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[]{this, "getSupportedVolumeSizeRange", "Result: "+result.getMsgKey()});
			return result;
		}

    	try {
    		// The instance is discarded; only whether the read succeeds matters.
    		cimClient.getInstance(copPool, false, false);
    	} catch (com.ibm.cim.CIMException cime) {
    		// The CIMOM host, port and exception text are traced before the message is set.
    		logHelper.logTrace(4L, 8, new Object[]{this, "getSupportedVolumeSizeRange", "GetInstance of "+copPool+" threw CIMException on "+cimClient.getNameSpace().getHost()+":"+cimClient.getNameSpace().getPort()+". Exception text: "+cime.getMessage()});
    		logHelper.logTrace(8L, 3, new Object[]{cime});
    		result.setMsgKey("HWN021531E");
    		result.setInserts(new String[]{cCIMOMURL, mEJBPK});
    		logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());
    		logHelper.logTrace(4L, 2, new Object[]{this, "getSupportedVolumeSizeRange", "Result: "+result.getMsgKey()});
    		if (cimClient != null) {
    			cimClient.close();
    			cimClient = null;
    		}
    		return result;
    	}
    	// null means getSupportedSizeRange has filled the message on result.
    	long[] sizeArr = getSupportedSizeRange(RCSorCOP, result);
    	if (sizeArr == null) {
    		if (logMachine.getDMTraceLogger().isLoggable(4L))
    			logHelper.logTrace(4L, 2, new Object[]{this, "getSupportedVolumeSizeRange", "Result: "+result.getMsgKey()});
    		if (cimClient != null) {
    			cimClient.close();
    			cimClient = null;
    		}
    		return result;
    	}
    	result.setMsgKey("HWN020001I");
    	result.setInserts(new String[]{"StorageConfigurationService.getSupportedVolumeSizeRange"});
    	result.setValue(sizeArr);
    	if (logMachine.getDMTraceLogger().isLoggable(4L))
    		logHelper.logTrace(4L, 2, new Object[]{this, "getSupportedVolumeSizeRange", "Result: "+result.getMsgKey()});
		if (cimClient != null) {
			cimClient.close();
			cimClient = null;
		}
    	return result;    	
    }

	/**
	 * Looks up the volume by primary key and reads the CIM instance of its storage pool. This
	 * method uses the caller's open CIM client, else opens its own and closes it. Returns null if
	 * the client cannot be created or if any step throws.
	 */
	public CIMInstance getStoragePoolInstanceForVolumeEJBPK(String ejbPK) {
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 1,
					new Object[] { this, "getStoragePoolInstanceForVolumeEJBPK", ejbPK });

		//This will hold the final result...
		CIMInstance result = null;
		// Decided before createCIMClient: a client that is already open belongs to the caller and
		// is left open.
		boolean ownClient = cimClient == null;

		//Create a CIM-Client..
		if (!createCIMClient()) {
			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2,
						new Object[] { this, "getStoragePoolInstanceForVolumeEJBPK",
								"Unable to create CIM client" });

			return result;
		}

		try {
			CIMObjectPath volumePath = null;
			BaseEntityLocalHome baseEntityHome = (BaseEntityLocalHome) getHome("BaseEntity");
			DMVolumeLocal volume = (DMVolumeLocal) baseEntityHome.findByPrimaryKey(ejbPK);
			// The path read is the pool's, not the volume's, despite the variable name.
			volumePath = volume.getDmstoragepool().getCIMObjectPath();

			//Get instance for the pool.
			result = cimClient.getInstance(volumePath,false);
		} catch (Exception e) {
			if (logMachine.getDMTraceLogger().isLoggable(8L))
				logHelper.logTrace(8L, 3, new Object[] { e });

			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2,
						new Object[] { this, "getStoragePoolInstanceForVolumeEJBPK",
								"Unable to retrieve pool instance" });

			return null;
		} finally {
			// Only a client opened here is closed and cleared; a caller's client stays open for
			// its own later calls.
			if (ownClient && cimClient != null) {
				cimClient.close();
				cimClient = null;
			}
		}

		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 2,
					new Object[] { this, "getStoragePoolInstanceForVolumeEJBPK", "Success" });

		return result;
	}

	/**
	 * The first call sends ElementType "3"; a "32788" return triggers a second call with DataType
	 * "1" added. Out parameters are scanned by name, and a later entry with the same name wins.
	 * Non-zero codes give HWN021514E and CIMException HWN021515E.
	 */
	public long[] getSupportedSizeRange(CIMObjectPath objectPath, CmdResultExt result) {
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 1, new Object[] { this, "getSupportedSizeRange",
				objectPath.toString(), result.toString() });

		Vector inParams = new Vector();
		Vector outParams = new Vector();

		try {
			//Call GetSupportedSizeRange with ElementType=3.
			inParams.add(new CIMProperty("ElementType", new CIMValue(new String("3"), CIMDataType
					.getPredefinedType(3))));

			logHelper
					.logTrace(4L, 8, new Object[] { this, "GetSupportedSizeRange",
							"Calling invokeMethod(" + objectPath.toString() + ", " + "GetSupportedSizeRange," + " InParams: " + cimParamsToString(inParams) + "OutParams: " + ")" });

			CIMValue retval = cimClient.invokeMethod(objectPath, "GetSupportedSizeRange", inParams,
					outParams);

			String retStr1 = (String) retval.getValue(); //RetVal
			logHelper.logTrace(4L, 8, new Object[] { this, "GetSupportedSizeRange",
					"Call invokeMethod(" + objectPath.toString() + ", " + "GetSupportedSizeRange," + " InParams: " + cimParamsToString(inParams) + "OutParams: " + cimParamsToString(outParams) + ") returned CIMValue: " + retStr1 });

			// Only this return code triggers the second call; any other non-zero code fails at
			// once below.
			if (retStr1.equals("32788")) {

				//Retry with DataType=1 added to the in parameters.
				inParams.add(new CIMProperty("DataType", new CIMValue(new String("1"), CIMDataType
						.getPredefinedType(3))));

				logHelper.logTrace(4L, 8, new Object[] { this,
						"GetSupportedSizeRange",
						"Calling invokeMethod(" + objectPath.toString() + ", " + "GetSupportedSizeRange," + " InParams: " + cimParamsToString(inParams) + "OutParams: " + ")" });

				retval = cimClient.invokeMethod(objectPath, "GetSupportedSizeRange", inParams,
						outParams);

				//retStr1 is reused.
				retStr1 = (String) retval.getValue();
				logHelper.logTrace(4L, 8, new Object[] { this,
						"GetSupportedSizeRange",
						"Call invokeMethod(" + objectPath.toString() + ", " + "GetSupportedSizeRange," + " InParams: " + cimParamsToString(inParams) + "OutParams: " + cimParamsToString(outParams) + ") returned CIMValue: " + retStr1 });
			}

			// Tests the code of the last call made.
			if (!retStr1.equals("0")) {

				result.setMsgKey("HWN021514E");
				result.setInserts(new String[] { "GetSupportedSizeRange", mEJBPK, retStr1 });
				result.setAdditionalInfo(new String[] { "GetSupportedSizeRange", "3", retStr1 });
				logHelper.logMessage(4L, 5, result.getMsgKey(), result
						.getInserts());

				if (logMachine.getDMTraceLogger().isLoggable(8L))
					logHelper.logTrace(8L, 3, new Object[] { null });

				if (logMachine.getDMTraceLogger().isLoggable(4L))
					logHelper.logTrace(4L, 2, new Object[] { this,
							"getSupportedSizeRange", "Result: null" });

				return null;
			}

			//Set defaults.
			long minimumVolumeSize = -1;
			// -1 marks a value that was not returned.
			long maximumVolumeSize = -1;
			long volumeSizeDivisor = -1;

			//Get Out parameters 
			for (int i = 0; i < outParams.size(); i++) {
				CIMProperty property = (CIMProperty) outParams.get(i);
				if (property.getName().compareTo("MinimumVolumeSize") == 0) {
					// Each value goes through its decimal string. A value above Long.MAX_VALUE
					// makes Long.valueOf throw NumberFormatException, which is not caught here.
					minimumVolumeSize = Long.valueOf(((UnsignedInt64) property.getValue()
							.getValue()).toString()).longValue();
				} else if (property.getName().compareTo("MaximumVolumeSize") == 0) {
					maximumVolumeSize = Long.valueOf(((UnsignedInt64) property.getValue()
							.getValue()).toString()).longValue();
				} else if (property.getName().compareTo("VolumeSizeDivisor") == 0) {
					volumeSizeDivisor = Long.valueOf(((UnsignedInt64) property.getValue()
							.getValue()).toString()).longValue();
				}
			}

			// All three values are required; if any is missing the message is HWN021529E with the
			// CIMOM host and port.
			if ((minimumVolumeSize == -1) || (maximumVolumeSize == -1) || (volumeSizeDivisor == -1)) {
				//A size value was missing from the out parameters.
				result.setMsgKey("HWN021529E");
				result.setInserts(new String[] { cimClient.getNameSpace().getHost() + ":"
						+ cimClient.getNameSpace().getPort() });

				logHelper.logMessage(4L, 5, result.getMsgKey(), result
						.getInserts());

				if (logMachine.getDMTraceLogger().isLoggable(8L))
					logHelper
							.logTrace(
									8L,
									3,
									new String[] { "Could not retrieve minimumVolumeSize, maximumVolumeSize or volumeSizeDivisor from CIMOM" });

				if (logMachine.getDMTraceLogger().isLoggable(4L))
					logHelper.logTrace(4L, 2, new Object[] { this,
							"getSupportedSizeRange", "Result: null" });

				return null;
			}

			long[] ret = { minimumVolumeSize, maximumVolumeSize, volumeSizeDivisor };

			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[] { this,
						"getSupportedSizeRange",
						"Result: " + Utilities.longArrayToString(ret) });

			return ret;

		} catch (CIMException e) {
			result.setMsgKey("HWN021515E");
			result.setInserts(new String[] { "GetSupportedSizeRange", mEJBPK, e.toString() });
			result.setAdditionalInfo(new String[] { "GetSupportedSizeRange", "2", e.toString() });

			logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());

			if (logMachine.getDMTraceLogger().isLoggable(8L))
				logHelper.logTrace(8L, 3, new Object[] { e });

			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[] { this,
						"getSupportedSizeRange", "Result: false" });

			return null;
		}
	}

	/**
	 * result must be a HostTypeArrayResultExt, since the value is set through a cast. After
	 * checkPK confirms the controller, every CIM_StorageClientSettingData instance in the
	 * namespace becomes a HostType built from its InstanceID, ElementName and ClientTypes, in
	 * enumeration order. CIMException gives HWN021515E, and the finally closes the client.
	 */
	public void getHostTypes(CmdResultExt result) {
		new HostTypeArrayResultExt();
		Vector hostTypes = new Vector();

		try {
			logHelper.logTrace(4L, 8, new Object[] { this, "getHostTypes",
				"StorageController :" + mEJBPK });

			// checkPK sets the key itself; no client has been opened yet.
			if (!checkPK(result)) {
				return;
			}

			//Create a CIM client.
			if (!createCIMClient()) {
				result.setMsgKey("HWN021517E");
				result.setInserts(new String[] { mEJBPK });
				result.setAdditionalInfo(new String[] { "getHostTypes", mEJBPK });

				logHelper.logMessage(4L, 5, result.getMsgKey(), result
						.getInserts());

				if (logMachine.getDMTraceLogger().isLoggable(4L))
					logHelper.logTrace(4L, 2, new Object[] { this,
							"getHostTypes", "Result: " + result.getMsgKey() });

				return;
			}

			// All instances of the class in the namespace, not only those associated with this
			// controller.
			CIMObjectPath InstanceName = new CIMObjectPath("CIM_StorageClientSettingData");
			InstanceName.setNameSpace(mNamespace.getNameSpace());
			Enumeration clientSettingDataEnum = cimClient.enumInstances(InstanceName, true, false,
					true);
			CIMInstance clientCSDInstance = null;
			while (clientSettingDataEnum.hasMoreElements()) {
				clientCSDInstance = (CIMInstance) clientSettingDataEnum.nextElement();
				// ClientTypes is read as a Vector of UnsignedInt16 and copied as ints.
				Vector typeVector = (Vector) clientCSDInstance.getProperty("ClientTypes")
						.getValue().getValue();
				int[] types = new int[typeVector.size()];
				for (int i = 0; i < typeVector.size(); i++) {
					types[i] = ((UnsignedInt16) typeVector.elementAt(i)).intValue();
				}
				// InstanceID and ElementName are cast to String; a missing property throws.
				hostTypes.add(new HostType((String) clientCSDInstance.getProperty("InstanceID").getValue()
						.getValue(), (String) clientCSDInstance.getProperty("ElementName")
						.getValue().getValue(), types));
			}

			// Copied into an array in enumeration order.
			HostType[] theTypes = new HostType[hostTypes.size()];
			hostTypes.copyInto(theTypes);
			((HostTypeArrayResultExt) result).setValue(theTypes);
			result.setMsgKey("HWN020001I");
		} catch (CIMException ce) {
			result.setMsgKey("HWN021515E");
			result.setInserts(new String[] { "StorageController :", mEJBPK, ce.toString() });
			result.setAdditionalInfo(new String[] { "StroageController", mEJBPK, ce.toString() });

			logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());

			if (logMachine.getDMTraceLogger().isLoggable(8L))
				logHelper.logTrace(8L, 3, new Object[] { ce });
		} finally {
			if (cimClient != null) {
				cimClient.close();
				cimClient = null;
			}
		}

		return;
	}

	/**
	 * The home is fetched before the key check, so a home failure reports HWN021503E even for an
	 * empty key. A null or empty mEJBPK gives HWN020002E, and a missing bean or a FinderException
	 * gives HWN021504E.
	 */
	private boolean checkPK(CmdResultExt result) {

		BaseEntityLocalHome baseEntityHome = null;
		DMStorageControllerLocal sc = null;
		try {
			baseEntityHome = (BaseEntityLocalHome) getHome("BaseEntity");

			// A null key and an empty key are treated the same.
			if (mEJBPK == null || mEJBPK.length() == 0) {
				result.setMsgKey("HWN020002E");
				result.setInserts(new String[] { "StorageController Primary Key" });
				return false;
			}

			sc = (DMStorageControllerLocal) baseEntityHome.findByPrimaryKey(mEJBPK);

			if (sc == null) {
				result.setMsgKey("HWN021504E");
				result.setInserts(new String[] { mEJBPK });
				return false;
			}
		} catch (FinderException e) {
			result.setMsgKey("HWN021504E");
			result.setInserts(new String[] { mEJBPK });
			result.setAdditionalInfo(new String[] { e.toString() });
			return false;
		} catch (Exception e) {
			result.setMsgKey("HWN021503E");
			result.setInserts(new String[] { mEJBPK });
			result.setAdditionalInfo(new String[] { e.toString() });
			return false;
		}

		return true;
	}

	// Returns the given element name unchanged.
	protected String getElementNameIfUnspecified(String elementName) {
		// createVolume calls this only when the name is null, so the value it sends stays null.
		return elementName;
	}

	/**
	 * Returns the names of privileges targeting the controller. The hasMoreElements test in the
	 * trace does not consume elements. null with HWN021515E on CIMException.
	 */
	protected Enumeration getPrivilegesForController(CIMObjectPath controllerPath, CmdResult result) {
		logHelper.logTrace(4L, 1, new Object[] { this, "getPrivilegesForController",
			controllerPath.toString() });
		try {
			logHelper.logTrace(4L, 8, new Object[] { this, "getPrivilegesForController",
				"Calling associatorNames(" + controllerPath.toString() + ", CIM_AuthorizedTarget, CIM_AuthorizedPrivilege, " + "TargetElement, Privilege)" });

			Enumeration result1 = cimClient.associatorNames(controllerPath,
					"CIM_AuthorizedTarget", "CIM_AuthorizedPrivilege", "TargetElement", "Privilege");

			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				if (result1.hasMoreElements()) {
					logHelper.logTrace(4L, 8, new Object[] { this,
							"getPrivilegesForController",
							"Call associatorNames(" + controllerPath.toString() + ", CIM_AuthorizedTarget, CIM_AuthorizedPrivilege, " + "TargetElement, Privilege) returned at least one element" });
				} else {
					logHelper.logTrace(4L, 8, new Object[] { this,
							"getPrivilegesForController",
							"Call associatorNames(" + controllerPath.toString() + ", CIM_AuthorizedTarget, CIM_AuthorizedPrivilege, " + "TargetElement, Privilege) returned no elements" });
				}
			}

			logHelper.logTrace(4L, 2, new Object[] { this, "getPrivilegesForController",
				"Result: Enumeration" });
			return result1;
		} catch (CIMException e) {
			result.setMsgKey("HWN021515E");
			result.setInserts(new String[] { "associatorNames", cCIMOMURL, e.toString() });

			logHelper.logTrace(8L, 3, new Object[] { e });
			logHelper.logTrace(4L, 2, new Object[] { this, "getPrivilegesForController",
				"Result: null" });
			return null;
		}
	}

	/**
	 * Returns instances of hardware IDs granted directly by the privilege, with the same error
	 * handling.
	 */
	protected Enumeration getPortInstancesForPrivilege(CIMObjectPath privilegePath, CmdResult result) {
		logHelper.logTrace(4L, 1, new Object[] { this, "getPortsForPrivilege",
			privilegePath.toString() });
		try {
			logHelper.logTrace(4L, 8, new Object[] { this, "getPortsForPrivilege",
				"Calling associators(" + privilegePath.toString() + ", CIM_AuthorizedSubject, CIM_StorageHardwareID, " + "Privilege, PrivilegedElement, true, true, null)" });

			Enumeration result1 = cimClient.associators(privilegePath, "CIM_AuthorizedSubject",
					"CIM_StorageHardwareID", "Privilege", "PrivilegedElement", true, true, null);

			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				if (result1.hasMoreElements()) {
					logHelper.logTrace(4L, 8, new Object[] { this,
							"getPortsForPrivilege",
							"Call associators(" + privilegePath.toString() + ", CIM_AuthorizedSubject, CIM_StorageHardwareID, " + "Privilege, PrivilegedElement, true, true, null) returned at least one element" });
				} else {
					logHelper.logTrace(4L, 8, new Object[] { this,
							"getPortsForPrivilege",
							"Call associators(" + privilegePath.toString() + ", CIM_AuthorizedSubject, CIM_StorageHardwareID, " + "Privilege, PrivilegedElement, true, true, null) returned no elements" });
				}
			}

			logHelper.logTrace(4L, 2, new Object[] { this, "getPortsForPrivilege",
				"Result: Enumeration" });
			return result1;
		} catch (CIMException e) {
			result.setMsgKey("HWN021515E");
			result.setInserts(new String[] { "associators", cCIMOMURL, e.toString() });

			logHelper.logTrace(8L, 3, new Object[] { e });
			logHelper.logTrace(4L, 2, new Object[] { this, "getPortsForPrivilege",
				"Result: null" });
			return null;
		}
	}

	/**
	 * Returns collections named as subjects of the privilege. Together with the previous method
	 * this covers both subject kinds that getMappedWWPNs walks.
	 */
	protected Enumeration getCollectionsForPrivilege(CIMObjectPath privilegePath, CmdResult result) {
		logHelper.logTrace(4L, 1, new Object[] { this, "getCollectionsForPrivilege",
			privilegePath.toString() });
		try {
			logHelper.logTrace(4L, 8, new Object[] { this, "getCollectionsForPrivilege",
				"Calling associatorNames(" + privilegePath.toString() + ", CIM_AuthorizedSubject, CIM_SystemSpecificCollection, " + "Privilege, PrivilegedElement)" });

			Enumeration result1 = cimClient.associatorNames(privilegePath,
					"CIM_AuthorizedSubject", "CIM_SystemSpecificCollection", "Privilege",
					"PrivilegedElement");

			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				if (result1.hasMoreElements()) {
					logHelper.logTrace(4L, 8, new Object[] { this,
							"getCollectionsForPrivilege",
							"Call associatorNames(" + privilegePath.toString() + ", CIM_AuthorizedSubject, CIM_SystemSpecificCollection, " + "Privilege, PrivilegedElement) returned at least one element" });
				} else {
					logHelper.logTrace(4L, 8, new Object[] { this,
							"getCollectionsForPrivilege",
							"Call associatorNames(" + privilegePath.toString() + ", CIM_AuthorizedSubject, CIM_SystemSpecificCollection, " + "Privilege, PrivilegedElement) returned no elements" });
				}
			}

			logHelper.logTrace(4L, 2, new Object[] { this, "getCollectionsForPrivilege",
				"Result: Enumeration" });
			return result1;
		} catch (CIMException e) {
			result.setMsgKey("HWN021515E");
			result.setInserts(new String[] { "associatorNames", cCIMOMURL, e.toString() });

			logHelper.logTrace(8L, 3, new Object[] { e });
			logHelper.logTrace(4L, 2, new Object[] { this, "getCollectionsForPrivilege",
				"Result: null" });
			return null;
		}
	}

	/**
	 * Returns member hardware ID instances of a collection, with the same error handling as the
	 * three methods above.
	 */
	protected Enumeration getPortInstancesInCollection(CIMObjectPath collectionPath, CmdResult result) {
		logHelper.logTrace(4L, 1, new Object[] { this, "getPortsInCollection",
			collectionPath.toString() });
		try {
			logHelper.logTrace(4L, 8, new Object[] { this, "getPortsInCollection",
				"Calling associators(" + collectionPath.toString() + ", CIM_MemberOfCollection, CIM_StorageHardwareID, " + "Collection, Member, true, true, null)" });

			Enumeration result1 = cimClient.associators(collectionPath, "CIM_MemberOfCollection",
					"CIM_StorageHardwareID", "Collection", "Member", true, true, null);

			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				if (result1.hasMoreElements()) {
					logHelper.logTrace(4L, 8, new Object[] { this,
							"getPortsInCollection",
							"Call associators(" + collectionPath.toString() + ", CIM_MemberOfCollection, CIM_StorageHardwareID, " + "Collection, Member, true, true, null) returned at least one element" });
				} else {
					logHelper.logTrace(4L, 8, new Object[] { this,
							"getPortsInCollection",
							"Call associators(" + collectionPath.toString() + ", CIM_MemberOfCollection, CIM_StorageHardwareID, " + "Collection, Member, true, true, null) returned no elements" });
				}
			}

			logHelper.logTrace(4L, 2, new Object[] { this, "getPortsInCollection",
				"Result: Enumeration" });
			return result1;
		} catch (CIMException e) {
			result.setMsgKey("HWN021515E");
			result.setInserts(new String[] { "associators", cCIMOMURL, e.toString() });

			logHelper.logTrace(8L, 3, new Object[] { e });
			logHelper.logTrace(4L, 2, new Object[] { this, "getPortsInCollection",
				"Result: null" });
			return null;
		}
	}	
    
}
