package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.exception.StorageSystemNotAvailableException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Carries out storage configuration work through a CIM client: reads the controller's masking
 * capabilities, checks volume mappings and host types, and deletes volumes with
 * ReturnToStoragePool. The protected fields hold state set by getCapabilities and isValidHostType
 * and reused by later calls on the same object.
 */
public class StorageConfigurationService extends BaseCimService {

    protected boolean protocolControllerSupportsCollections;
    protected Vector validHardwareIDTypes;
    protected boolean attachDeviceSupported;
    
    protected CIMObjectPath storageControllerCOP;
    /**
     * Set by isValidHostType to the first setting data instance that matches the requested host
     * type; left unchanged when none matches.
     */
    protected CIMObjectPath storageClientSettingDataCOP;

	/**
	 * Reads the storage controller's masking capabilities into the three capability fields and
	 * sets storageControllerCOP. Returns false if the element is missing or a CIMException occurs.
	 * Throws if no capabilities instance is associated, so callers must handle both kinds of
	 * failure.
	 */
	protected boolean getCapabilities(CmdResultExt ext) throws Exception { 
		if (logMachine.getDMTraceLogger().isLoggable(4))
			logHelper.logTrace(4,1, new Object[] {this, "getCapabilities", ext});

		BaseEntityLocal element = null; 

		try {
			// Get the CIM Object Path of the storage controller.
			element = validateEjbExistance(mEJBPK, ext);
			if (element == null) {
				if (logMachine.getDMTraceLogger().isLoggable(4))
					logHelper.logTrace(4,2, new Object[] {this, "getCapabilities", "Result: " + false});
				return false; 
			}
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

			Enumeration enum1  = cimClient.associators(storageControllerCOP, assoc, resultClass,
                                              resultRole, role, true, true, null);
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
				// The exit trace is written before throwing. This is not a CIMException, so the
				// catch below does not turn it into false.
				throw new Exception ("Enumeration of " + assoc + " returned no elements. "
					+ "Check if CIMOM " + cimClient.getNameSpace().getHost()
					+ ":" + cimClient.getNameSpace().getPort() + " can reach Device " + mEJBPK);
			}
			else {
				logHelper.logTrace(4,8, new Object[] {this, "getCapabilities",
												  "Call associators(" + storageControllerCOP.toString() +
												  		", " + assoc + ", " + resultClass + ", " +
												  		resultRole + ", " + role + ", true, true, null)) returned at least one element"});

				// Only the first capabilities instance is read; any others are ignored. Each
				// property value is cast directly, so a missing property or one of another type
				// raises an exception that is not caught here.
				CIMInstance instance = (CIMInstance)enum1.nextElement();
				attachDeviceSupported = ((Boolean)(instance.getProperty("AttachDeviceSupported").getValue().getValue())).booleanValue();
				protocolControllerSupportsCollections = ((Boolean)(instance.getProperty("ProtocolControllerSupportsCollections").getValue().getValue())).booleanValue();
				validHardwareIDTypes = (Vector) instance.getProperty("ValidHardwareIDTypes").getValue().getValue(); 
				if (logMachine.getDMTraceLogger().isLoggable(4))
					logHelper.logTrace(4,2, new Object[] {this, "getCapabilities", "Result: " + true});
				return true;
			}
		}
		catch (CIMException e) {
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
		// The fresh vector collects the mapping paths and is then dropped.
		return mappedToVolume(hostPortCOP, containingVolumeCOP, new Vector(), ext);
	}
	
	/**
	 * Like the method above, but for every privilege whose subjects include the host port the
	 * vector holding the host port, privilege and protocol controller paths is added to childPaths.
	 */
	protected Boolean mappedToVolume(CIMObjectPath hostPortCOP, CIMObjectPath containingVolumeCOP,
		Vector childPaths, CmdResultExt ext) {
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
			// Walks from the volume to its protocol controllers, then to their privileges, then to
			// their subjects. Each level makes one associatorNames call per element found at the
			// level above.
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
					// A null result class returns subjects of any class, not only host ports.
					resultClass = null;
					resultRole = "Privilege";
					role = "PrivilegedElement"; 
					logHelper.logTrace(4,8, new Object[] {this, "mappedToVolume",
													  "Calling associatorNames(" + authorizedPrivilegeCOP.toString() +
													  		", " + assoc + ", " + resultClass + ", " +
													  		"null, " + role + ") "});
	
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
						
						// Paths are compared by their string form, ignoring case, so two paths
						// whose text differs only in case count as the same subject.
						if ( (((CIMObjectPath)enum3.nextElement()).toString()).equalsIgnoreCase(hostPortCOP.toString()) ) {
							
							mappedToVolume = true;
							
							// Record the path from the host port to the protocol controller, once per privilege.
							Vector mapping = new Vector();
							// The entries are positional: host port at index 0, privilege at 1,
							// protocol controller at 2.
							mapping.add(hostPortCOP);
							mapping.add(authorizedPrivilegeCOP);
							mapping.add(protocolControllerCOP);
							childPaths.add(mapping);
							// Stop at the first match so each privilege adds at most one mapping.
							// The outer loops keep going, so childPaths can gain several entries,
							// one per matching privilege.
							break;
						}
					}
				}
			}
			if (logMachine.getDMTraceLogger().isLoggable(4))
				logHelper.logTrace(4,2, new Object[] {this, "mappedToVolume", "Result: " + mappedToVolume});
			return new Boolean(mappedToVolume);
		}
		catch (Exception e) {
			ext.setMsgKey("HWN021503E");
			String[] moreInfo = { e.toString() };
			ext.setAdditionalInfo(moreInfo);
			logHelper.logMessage(4,5, ext.getMsgKey(), ext.getInserts());
			if (logMachine.getDMTraceLogger().isLoggable(8))
				logHelper.logTrace(8,3, new Object[] {e});

			if (logMachine.getDMTraceLogger().isLoggable(4))
				logHelper.logTrace(4,2, new Object[] {this, "mappedToVolume", "Result: " + null});
			// Null means the lookup failed, which is distinct from false for "not mapped". Entries
			// added to childPaths before the failure stay in place.
			return null;
		}
	}
	
	/**
	 * Stores HWN021522E on ext with the host port id and volume id as inserts. The key is not
	 * returned; callers read it from ext.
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
	 * Checks hostType against the client types reported by the CIMOM. Returns true on a match or
	 * for -1. Returns false if no instance matches. Returns null if the element is missing, if no
	 * instances exist, or if a CIMException occurs.
	 */
	protected Boolean isValidHostType(int hostType, CmdResultExt ext) {
		if (logMachine.getDMTraceLogger().isLoggable(4))
			logHelper.logTrace(4, 1, new Object[] {this, "isValidHostType", new Integer(hostType), ext});

		try {
			boolean found = false;
			
			// The existence check is skipped once storageControllerCOP is set.
			// storageControllerCOP is dereferenced below, so it must already be set, as
			// getCapabilities does.
			if (storageControllerCOP == null && validateEjbExistance(mEJBPK, ext) == null) {
        		if (logMachine.getDMTraceLogger().isLoggable(4))
                	logHelper.logTrace(4, 2, new Object[] {this, "getCapabilities", "Result: " + false});
        		return null; 
			}

			// -1 is accepted without querying the CIMOM. The check comes after the existence test,
			// so a missing element still yields null.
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
			// Enumerates every CIM_StorageClientSettingData instance in the namespace instead of
			// following an association from the controller. assoc, resultRole and role are used
			// only in the trace text.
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
					// Only the first ClientTypes entry is compared, so a type that appears later
					// in an instance's array does not match. The UnsignedInt16 is widened to int
					// for the comparison with hostType.
					int hosttypeid = ((UnsignedInt16)idproperties.elementAt(0)).intValue();
					if ( hosttypeid == hostType ) {
						found = true;
						// The first matching instance wins. Its path, with the namespace set, is
						// kept in storageClientSettingDataCOP for later calls on this object.
						storageClientSettingDataCOP = new CIMObjectPath(instance);
						storageClientSettingDataCOP.setNameSpace(mNamespace.getNameSpace());
						break;
					}
				}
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
			  // Finding no instances at all gives null with HWN021529E, which names the CIMOM host
			  // and port. A host type with no match gives false with HWN021521E instead.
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
		// Every handled path returns ext, and its message key gives the outcome: HWN020001I on
		// success, an error key otherwise.
		StringArrayResultExt ext = new StringArrayResultExt();
		ext.setMsgKey("HWN020000I");
		// volumeCOP is dereferenced before the try, so it must be non-null. A null throws out of
		// deleteVolume instead of coming back as a message key on ext.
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
			CIMObjectPath storageConfigServiceCOP = getAssociatedStorageConfigService();
			if (!returnToStoragePool(cimClient, storageConfigServiceCOP, volumeCOP, ext)) {
				if (logMachine.getDMTraceLogger().isLoggable(4))
					logHelper.logTrace(4,2, new Object[] {this, "deleteVolume", "Result: " + ext.getMsgKey()});
				return ext;
			}
			// Only the message key changes on success, so the inserts set at entry stay on ext.
			ext.setMsgKey("HWN020001I");
			if (logMachine.getDMTraceLogger().isLoggable(4))
				logHelper.logTrace(4,2, new Object[] {this, "deleteVolume", "Result: " + ext.getMsgKey()});

			return ext;			
		}
		catch (StorageSystemNotAvailableException e) {
            // This catch precedes the general one, so an unavailable storage system gets its own
            // message with the CIMOM URL and the device key.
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
			// Runs on every exit, including the early return when createCIMClient fails. Clearing
			// the field keeps later calls from reusing a closed client.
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
		if (logMachine.getDMTraceLogger().isLoggable(4))
			logHelper.logTrace(4,1, new Object[] {this, "returnToStoragePool", cimClient, ConfigServiceCOP, TheElement, ext});

		try {
			Vector inParams = new Vector();
			Vector outParams = new Vector();
			inParams.add(new CIMProperty("TheElement", new CIMValue(TheElement, CIMDataType.getPredefinedType(41))));

			String methodName = "ReturnToStoragePool";
			logHelper.logTrace(4,8, new Object[] {this, "returnToStoragePool",
											  "Calling invokeMethod(" + ConfigServiceCOP.toString() +
											  			", " + methodName + ", " + "InParams: " + cimParamsToString(inParams) +
											  			"OutParams: " +  ")"});
			// outParams is only traced after the call; nothing is read from it.
			CIMValue result = cimClient.invokeMethod(ConfigServiceCOP, methodName, inParams, outParams);
			// The return value is read as a String. A value of any other type throws
			// ClassCastException, which is not caught here and ends in deleteVolume's general
			// catch.
			String returnValue = (String)result.getValue();
			logHelper.logTrace(4,8, new Object[] {this, "returnToStoragePool",
											  "Call invokeMethod(" + ConfigServiceCOP.toString() +
											  			", " + methodName + ", " + "InParams: " + cimParamsToString(inParams) +
											  			"OutParams: " + cimParamsToString(outParams) + ") "
														 + "returned CIMValue: " + returnValue});

			if (!returnValue.equals("0")) {
				// Return code "1" gets its own message, keyed by the device only. Every other
				// non-zero code is reported with the method name, the device and the code.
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

}
