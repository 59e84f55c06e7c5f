package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt64;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HostType;
import com.ibm.storage.mdm.dm.coserver.common.HostTypeArrayResultExt;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;
import java.util.Enumeration;
import java.util.Vector;
import javax.ejb.FinderException;

public class StorageConfigurationService extends BaseCimService {

	/**
	 * Looks up the volume by primary key and reads the CIM instance of its storage pool. This
	 * method opens its own CIM client and always closes it. Returns null if the client cannot be
	 * created or if any step throws.
	 */
	public CIMInstance getStoragePoolInstanceForVolumeEJBPK(String ejbPK) {
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 1,
					new Object[] { this, "getStoragePoolInstanceForVolumeEJBPK", ejbPK });

		//This will hold the final result...
		CIMInstance result = null;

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
			// Despite its name, volumePath holds the path of the volume's pool, not of the volume.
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
			// Closing and clearing the shared field here stops later calls on this object from
			// reusing a closed client.
			if (cimClient != null) {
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
	 * Uses the CIM client already held by this object and never creates or closes it, so the
	 * caller must open it first and close it afterwards. Returns {minimum, maximum, divisor} on
	 * success and null on any failure, with the failure described in result.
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

			// A first return code of 32788 gets one retry with DataType added to the same
			// in-parameter list. The out-parameter vector is passed again without being emptied.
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

			// Any other nonzero code, including one from the retry, ends the call with null and
			// message HWN021514E.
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
			long maximumVolumeSize = -1;
			long volumeSizeDivisor = -1;

			//Get Out parameters 
			for (int i = 0; i < outParams.size(); i++) {
				// The names are matched exactly. If a name appears more than once, for example
				// after the retry, the last entry wins.
				CIMProperty property = (CIMProperty) outParams.get(i);
				if (property.getName().compareTo("MinimumVolumeSize") == 0) {
					// The unsigned value goes through its string form into a signed long. Only
					// CIMException is caught below, so a parse failure propagates to the caller.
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

			// -1 marks a value that never arrived. All three values must be present, or none is
			// returned.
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

			// The order here is the contract with callers: index 0 is the minimum, 1 is the
			// maximum, 2 is the divisor.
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
	 * Fills result with every CIM_StorageClientSettingData instance as a HostType. result must
	 * really be a HostTypeArrayResultExt, or the cast below fails. On success the message key is
	 * HWN020001I; otherwise it is an error key.
	 */
	public void getHostTypes(CmdResultExt result) {
		new HostTypeArrayResultExt();
		Vector hostTypes = new Vector();

		try {
			logHelper.logTrace(4L, 8, new Object[] { this, "getHostTypes",
				"StorageController :" + mEJBPK });

			// The primary key is validated before a client is opened. Returning here still runs
			// the finally block, which only closes a client if one exists.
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

			CIMObjectPath InstanceName = new CIMObjectPath("CIM_StorageClientSettingData");
			InstanceName.setNameSpace(mNamespace.getNameSpace());
			Enumeration clientSettingDataEnum = cimClient.enumInstances(InstanceName, true, false,
					true);
			CIMInstance clientCSDInstance = null;
			while (clientSettingDataEnum.hasMoreElements()) {
				clientCSDInstance = (CIMInstance) clientSettingDataEnum.nextElement();
				// Each instance must carry ClientTypes, InstanceID and ElementName. A missing
				// property or an unexpected type throws an exception other than CIMException,
				// which is not caught here.
				Vector typeVector = (Vector) clientCSDInstance.getProperty("ClientTypes")
						.getValue().getValue();
				int[] types = new int[typeVector.size()];
				for (int i = 0; i < typeVector.size(); i++) {
					types[i] = ((UnsignedInt16) typeVector.elementAt(i)).intValue();
				}
				hostTypes.add(new HostType((String) clientCSDInstance.getProperty("InstanceID").getValue()
						.getValue(), (String) clientCSDInstance.getProperty("ElementName")
						.getValue().getValue(), types));
			}

			// If no instances are found, this is an empty array and the call still reports
			// success.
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
			// The client opened above is always released, whether the method succeeds, fails or
			// returns early.
			if (cimClient != null) {
				cimClient.close();
				cimClient = null;
			}
		}

		return;
	}

	/**
	 * Returns true only when mEJBPK is non-empty and finds an entity. Each failure sets its own
	 * message key: HWN020002E for a missing key, HWN021504E when no entity is found, HWN021503E
	 * for any other exception.
	 */
	private boolean checkPK(CmdResultExt result) {

		BaseEntityLocalHome baseEntityHome = null;
		DMStorageControllerLocal sc = null;
		try {
			baseEntityHome = (BaseEntityLocalHome) getHome("BaseEntity");

			if (mEJBPK == null || mEJBPK.length() == 0) {
				result.setMsgKey("HWN020002E");
				result.setInserts(new String[] { "StorageController Primary Key" });
				return false;
			}

			// The found entity is cast to a storage controller. An entity of another type throws
			// ClassCastException, which is reported as HWN021503E.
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
		return elementName;
	}

	/**
	 * The association helpers below use the current client without opening or closing it. On
	 * CIMException each one sets HWN021515E in result and returns null, so callers must check for
	 * null before enumerating.
	 */
	protected Enumeration getPrivilegesForController(CIMObjectPath controllerPath, CmdResult result) {
		logHelper.logTrace(4L, 1, new Object[] { this, "getPrivilegesForController",
			controllerPath.toString() });
		try {
			logHelper.logTrace(4L, 8, new Object[] { this, "getPrivilegesForController",
				"Calling associatorNames(" + controllerPath.toString() + ", CIM_AuthorizedTarget, CIM_AuthorizedPrivilege, " + "TargetElement, Privilege)" });

			Enumeration result1 = cimClient.associatorNames(controllerPath,
					"CIM_AuthorizedTarget", "CIM_AuthorizedPrivilege", "TargetElement", "Privilege");

			// The emptiness check is only made when tracing is on, so it does not change what the
			// caller receives.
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
	 * Returns full CIM_StorageHardwareID instances, with qualifiers and class origin, that are
	 * linked to the privilege through CIM_AuthorizedSubject.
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
	 * Returns only the object paths of the collections, not the instances, that are linked to the
	 * privilege through CIM_AuthorizedSubject.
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
	 * Returns full CIM_StorageHardwareID instances that are members of the collection through
	 * CIM_MemberOfCollection.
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
