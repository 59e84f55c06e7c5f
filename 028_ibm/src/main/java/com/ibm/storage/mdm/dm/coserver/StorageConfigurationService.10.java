package com.ibm.storage.mdm.dm.coserver;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt64;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.LongArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringResultExt;
import com.ibm.storage.mdm.dm.coserver.exception.StorageSystemNotAvailableException;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Drives storage configuration through a CIM client. Each public method opens the shared cimClient
 * and closes and nulls it before returning. Failures come back as a message key in the result, not
 * as exceptions.
 */
public class StorageConfigurationService
		extends com.ibm.storage.mdm.dm.coserver.BaseCimService  {

	protected String storageControllerType;
	public String volumeType;
	public String poolType;
	/**
	 * Milliseconds to sleep between getInstance attempts for a newly created element.
	 */
	protected long delay;
	/**
	 * Maximum number of getInstance attempts for a newly created element.
	 */
	protected long cRetries;
	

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

		boolean bStoragePool = true;		

		// Both lookups run before the CIM client exists, so their early returns have nothing to
		// close.
		DMStoragePoolLocal depvb = (DMStoragePoolLocal) validateEjbExistance(StoragePool, result); 
		if (depvb == null) {
			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[]{this, "createVolume", "Result: "+result.getMsgKey()});
			return result;
		}

		DMStorageControllerLocal Storage = (DMStorageControllerLocal) validateEjbExistance(mEJBPK, result); 
		if (Storage == null) {
			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[]{this, "createVolume", "Result: "+result.getMsgKey()});
			return result;
		}
		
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

			// An empty name is treated like null so that getElementNameIfUnspecified supplies one.
			if (elementName != null)
				if (elementName.equals(""))
					elementName = null;

			Vector vInArgs = new Vector();
			Vector vOutArgs = new Vector();


			if (elementName == null)
				elementName = getElementNameIfUnspecified(elementName);
			
			vInArgs.add(new CIMProperty("ElementName", new CIMValue(elementName,CIMDataType.getPredefinedType(9))));
			// The request always carries ElementType 2. The elementType, StorageVol and
			// formatOnCreate arguments only appear in the trace and message inserts.
			vInArgs.add(new CIMProperty("ElementType", new CIMValue(new Integer(2),CIMDataType.getPredefinedType(3))));
			// Goal is always sent as a null reference.
			vInArgs.add(new CIMProperty("Goal", new CIMValue(GoalCOP,CIMDataType.getPredefinedType(41))));
			// Size is unboxed here, so a null size throws and the generic handler reports
			// HWN021503E.
			vInArgs.add(new CIMProperty("Size", new CIMValue(new UnsignedInt64(java.math.BigInteger.valueOf(size.longValue())),CIMDataType.getPredefinedType(7))));
			vInArgs.add(new CIMProperty("InPool", new CIMValue(PoolCOP, CIMDataType.getPredefinedType(41))));
			logHelper.logTrace(4L, 8, new Object[]{this, "createVolume", "Calling invokeMethod("+RCSCorCOP.toString()+", CreateOrModifyElementFromStoragePool, InParams: "+cimParamsToString(vInArgs)+"OutParams: )"});
			CIMValue cv = cimClient.invokeMethod(RCSCorCOP, "CreateOrModifyElementFromStoragePool", vInArgs, vOutArgs);
			String rc = (String) cv.getValue();
			logHelper.logTrace(4L, 8, new Object[]{this, "createVolume", "Call invokeMethod("+RCSCorCOP.toString()+", CreateOrModifyElementFromStoragePool, InParams: "+cimParamsToString(vInArgs)+"OutParams: "+cimParamsToString(vOutArgs)+") returned CIMValue: "+rc});
			// Any return value other than "0" is a failure and is passed on in the inserts.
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
			for (int i = 0; i < vOutArgs.size(); i++) {
				cp = (CIMProperty) vOutArgs.get(i);

				if (cp.getName().compareTo("TheElement") == 0) {
					TheElementCOP = (CIMObjectPath) cp.getValue().getValue();
				}
			}

			// the new element may not be visible yet: retry while the CIMOM reports it as not found
			int xxx = 0;

			// Tries getInstance at most cRetries times, so cRetries must be at least 1 for
			// TheElementCI to be fetched. With cRetries 3 and delay 1000 that is up to 3 calls and
			// 2 sleeps, about 2 seconds.
			while (xxx < cRetries){
				try {
					logHelper.logTrace(4L, 8, new Object[]{this, "createVolume", "Calling getInstance("+TheElementCOP.toString()+", false)"});
					TheElementCI = cimClient.getInstance(TheElementCOP, false);
					logHelper.logTrace(4L, 8, new Object[]{this, "createVolume", "Call getInstance("+TheElementCOP.toString()+", false) returned: "+TheElementCI.toString()});
				}
				catch (CIMException cim2) {
					if ((cim2.getXmlCode() == 6)) {
						// No sleep follows the last attempt; code 6 on that attempt, or any other
						// code, goes to the CIMException handler and reports HWN021515E.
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
				// Reached only after a successful getInstance; the continue above skips it.
				break;
			}
			
			String CIMOMID = Storage.getCimom();
			String bean = createBean(storageControllerType, volumeType, TheElementCI, mEJBPK, CIMOMID, "");
			logHelper.logTrace(4L, 8, new Object[]{this, "createVolume", "Calling createBean("+storageControllerType+","+volumeType+","+TheElementCI.toString()+","+mEJBPK+","+CIMOMID+") returned:"+bean});
			
			// The volume bean is stored before the pool bean is built, so if that later step
			// throws, the returned result still carries the volume bean alongside the error key.
			result.setValue(bean);

			// create the bean of the storage pool the new volume belongs to
			CIMInstance storagePoolInstance = getStoragePoolInstanceForVolumeEJBPK(bean);
			String poolBEAN = createBean(storageControllerType, poolType, storagePoolInstance, mEJBPK, CIMOMID, "");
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
			result.setMsgKey("HWN021503E");
			// Inserts are not reset, so this message carries the argument list set at the start.
			logHelper.logMessage(4L, 5, result.getMsgKey(), result.getInserts());				
			if (logMachine.getDMTraceLogger().isLoggable(8L))
				logHelper.logTrace(8L, 3, new Object[]{e});
			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[]{this, "CreateOrModifyElementFromStoragePool", "Result: "+result.getMsgKey()});
			return result;
		}
		finally {
			// Runs on every exit from the try, including the early returns, and nulls the shared
			// client so the next call creates a new one.
			if (cimClient != null) {
				cimClient.close();
				cimClient = null;
			}
		}

		result.setMsgKey("HWN020001I");
		result.setInserts(new String[]{"StorageConfigurationService.createVolume"});
		logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 2, new Object[]{this, "createVolume", "Result: "+result.getMsgKey()});
		return result;
    }
    
    
    /**
     * Maps each StorageID allowed to see the volume to a Hashtable holding LUNID, Activities,
     * Granted and, for collection members, CollectionID. The path runs from the volume to its
     * protocol controllers, then their privileges, then the subjects of those privileges.
     */
    public HashtableResultExt getMappedWWPNs(CIMObjectPath volumeCOP) 
    {
    	if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 1, new Object[]{this, "getMappedWWPNs", volumeCOP});
    	Hashtable hash = new Hashtable ();
    	Hashtable WWPNentry = null;
    	HashtableResultExt result = new HashtableResultExt();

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

    		java.util.Enumeration ep = cimClient.referenceNames(volumeCOP, "CIM_ProtocolControllerForUnit", "Dependent");
    		while (ep.hasMoreElements()) {
    			CIMObjectPath theProtocolControllerCOP = (CIMObjectPath) ep.nextElement();
    			CIMInstance theProtocolControllerCI = cimClient.getInstance(theProtocolControllerCOP, false);
				// Antecedent is the protocol controller, which is the privilege target below.
				CIMObjectPath hptCOP = (CIMObjectPath) theProtocolControllerCI.getProperty("Antecedent").getValue().getValue();
	    		java.util.Enumeration ep2 = cimClient.associatorNames(hptCOP, "CIM_AuthorizedTarget", "CIM_AuthorizedPrivilege", "TargetElement", "Privilege");
	    		while (ep2.hasMoreElements()) {
	    			CIMObjectPath thePrivCOP = (CIMObjectPath) ep2.nextElement();
	    			CIMInstance thePrivCI = cimClient.getInstance(thePrivCOP, false);
		    		java.util.Enumeration ep3 = cimClient.associatorNames(thePrivCOP, "CIM_AuthorizedSubject", "CIM_SystemSpecificCollection", "Privilege", "PrivilegedElement");
		    		while (ep3.hasMoreElements()) {
		    			CIMObjectPath theCollCOP = (CIMObjectPath) ep3.nextElement();
		    			CIMInstance theCollCI = cimClient.getInstance(theCollCOP, false);
			    		java.util.Enumeration ep4 = cimClient.associatorNames(theCollCOP, "CIM_MemberOfCollection", "CIM_StorageHardwareID", "Collection", "Member");
			    		while (ep4.hasMoreElements()) {
			    			CIMObjectPath theSHICOP = (CIMObjectPath) ep4.nextElement();
			    			CIMInstance theSHICI = cimClient.getInstance(theSHICOP, false);
			    			String theSID = (String) theSHICI.getProperty("StorageID").getValue().getValue();
			    			// The first entry for a StorageID wins. A WWPN reached through several
			    			// controllers or privileges keeps only the first LUNID, Activities and
			    			// Granted found.
			    			if (!hash.containsKey(theSID)) {
			    				WWPNentry = new Hashtable();
			    				CIMProperty theProp = theProtocolControllerCI.getProperty("DeviceNumber");
			    				if (theProp.getValue() != null) {
			    					String theDevNum = (String) theProp.getValue().getValue();
			    					// Drops a leading 0x in either case, so "0x1A" is stored as
			    					// "1A".
			    					WWPNentry.put("LUNID", (theDevNum.toLowerCase().startsWith("0x") ? theDevNum.substring(2) : theDevNum));
			    				}
			    				theProp = thePrivCI.getProperty("Activities");
			    				if (theProp.getValue() != null) {
			    					Vector theVec = (Vector) theProp.getValue().getValue();
			    					// Activities are copied as ints in their original order.
			    					int[] theActs = new int[theVec.size()];
			    					for (int i = 0; i < theVec.size(); i++)
			    						theActs[i] = ((UnsignedInt16) theVec.elementAt(i)).intValue();
			    					WWPNentry.put("Activities", theActs);
			    				}
			    				theProp = thePrivCI.getProperty("PrivilegeGranted");
			    				if (theProp.getValue() != null)
			    					WWPNentry.put("Granted", new Boolean(((Boolean) theProp.getValue().getValue()).booleanValue()));
			    				theProp = theCollCI.getProperty("InstanceID");
			    				if (theProp.getValue() != null)
			    					WWPNentry.put("CollectionID", (String) theProp.getValue().getValue());
				    			hash.put(theSID, WWPNentry);
			    			}
			    		}
		    		}
		    		
		    		
		    		
		    		// Subjects granted directly rather than through a collection. These entries
		    		// get no CollectionID, and LUNID keeps any 0x prefix.
		    		ep3 = cimClient.associatorNames(thePrivCOP, "CIM_AuthorizedSubject", "CIM_StorageHardwareID", "Privilege", "PrivilegedElement");
		    		while (ep3.hasMoreElements()) {
		    			CIMObjectPath theSHICOP = (CIMObjectPath) ep3.nextElement();
		    			CIMInstance theSHICI = cimClient.getInstance(theSHICOP, false);
		    			String theSID = (String) theSHICI.getProperty("StorageID").getValue().getValue();
		    			if (!hash.containsKey(theSID)) {
		    				WWPNentry = new Hashtable();
		    				CIMProperty theProp = theProtocolControllerCI.getProperty("DeviceNumber");
		    				if (theProp.getValue() != null)
		    					WWPNentry.put("LUNID", (String) theProp.getValue().getValue());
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
		// Set only on success; with no mappings the value is an empty table, and on failure no
		// value is set.
		result.setValue(hash);
    	result.setMsgKey("HWN020001I");
    	result.setInserts(new String[]{"StorageConfigurationService.getMappedWWPNs"});
		logHelper.logMessage(1L, 5, result.getMsgKey(), result.getInserts());
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 2, new Object[]{this, "getMappedWWPNs", "Result: "+result.getMsgKey()});
		return result;
    }
    
    
    /**
     * Returns the supported size range from getSupportedSizeRange. copPool serves only as a
     * reachability probe, and the three int arguments are only traced.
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
    		// The instance is discarded; any CIMException here is reported as an unavailable
    		// storage system, HWN021531E.
    		cimClient.getInstance(copPool, false, false);
    	} catch (com.ibm.cim.CIMException cime) {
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
    	// getSupportedSizeRange receives result, and a null return passes result back with
    	// whatever key it holds.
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
}
