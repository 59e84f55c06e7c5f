package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.exception.StorageSystemNotAvailableException;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Wraps the CIM calls made against a storage configuration service. Each operation reports failure
 * by returning null and leaving a message key and its inserts or additional info in the
 * CmdResultExt it was given.
 */
public class StorageConfigurationService extends BaseCimService {
	/**
	 * Set by createHost to the hardware ID it created. It keeps that value even when the later
	 * collection creation fails.
	 */
	protected CIMObjectPath hwID;
	
	/**
	 * Walks the privilege management service to its CIM_AuthorizedPrivilege instances. It keeps
	 * the privileges whose authorized subjects include privilegeMgtSvcPath, and collects the SCSI
	 * protocol controllers those privileges target. The result is empty when nothing matches, and
	 * null on any exception.
	 */
	protected Vector obtainAssociatedControllers (CIMClient client, CIMObjectPath privilegeMgtSvcPath, CmdResultExt ext) {
		
		// Trace method entry
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			logHelper.logTrace(4L, 1, new Object[] {this, "obtainAssociatedControllers", client, privilegeMgtSvcPath, ext});
		}

		Vector controllers = null;
		try {
			controllers = new Vector();
			
			// The walk starts from this service's own privilege management service. The
			// privilegeMgtSvcPath argument is used only as the subject to match at the step below.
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
					// Paths are matched by their string form, ignoring case, so two paths with
					// equal text but different object identity still match.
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
						// Only the first target of each matching privilege is taken. A privilege
						// that matches the subject check twice adds its controller twice, because
						// duplicates are not filtered.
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
			// Any other failure, including a runtime exception from the enumerations, is reduced
			// to a generic key with the exception text.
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
	 * Returns the first element associated with the privilege management service through
	 * CIM_ConcreteDependency, with no result class filter. Nothing is created here. It returns
	 * null when the association is empty or the lookup fails.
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
			// This uses the cimClient field, not a client passed in as the other methods take.
			Enumeration privilegeEnumPth = cimClient.associatorNames(privilegeMgtSvcPth, "CIM_ConcreteDependency", null, "Antecedent", "Dependent");
			// Trace execution step and result
			if (privilegeEnumPth.hasMoreElements()) {
				logHelper.logTrace(4L, 8, new Object[] {this, "createPrivilege", "Call associatorNames(" + privilegeMgtSvcPth.toString() + ", " + "CIM_ConcreteDependency" + ", " + "null" + ", " + "Antecedent, Dependent) returned at least one element"});
			} else {
				logHelper.logTrace(4L, 8, new Object[] {this, "createPrivilege", "Call associatorNames(" + privilegeMgtSvcPth.toString() + ", " + "CIM_ConcreteDependency" + ", " + "null" + ", " + "Antecedent, Dependent) returned no elements"});
			}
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
	 * Invokes CreateProtocolControllerWithPorts on the given service. It returns the
	 * ProtocolController output reference, or null on a nonzero return code or a CIMException.
	 * Other exceptions are not caught here. newHost and storageConfigurationServiceObj are
	 * dereferenced for tracing and diagnostics, so they must be non-null. privilege may be null.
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
			
			// An empty ElementName is sent, so the name of the new controller is left to the
			// provider.
			inParams.add(new CIMProperty("ElementName", new CIMValue("", CIMDataType.getPredefinedType(9))));
			inParams.add(new CIMProperty("Ports", new CIMValue(devIds, CIMDataType.getPredefinedType(29))));
			inParams.add(new CIMProperty("Protocol", new CIMValue(new Integer(2), CIMDataType.getPredefinedType(3))));
			inParams.add(new CIMProperty("Identity", new CIMValue(newHost, CIMDataType.getPredefinedType(41))));
			inParams.add(new CIMProperty("Privilege", new CIMValue(privilege, CIMDataType.getPredefinedType(41))));

			// Trace execution step
			logHelper.logTrace(4L, 8, new Object[] {this, "createProtocolControllerWithPorts", "Calling invokeMethod(" + storageConfigurationServiceObj.toString() + ", " + "CreateProtocolControllerWithPorts" + ", " + "InParams: " + cimParamsToString(inParams) + "OutParams: " + ")"});
			String retVal = (String) client.invokeMethod(storageConfigurationServiceObj, "CreateProtocolControllerWithPorts", inParams, outParams).getValue();
			// Trace execution step and result
			logHelper.logTrace(4L, 8, new Object[] {this, "createProtocolControllerWithPorts", "Call invokeMethod(" + storageConfigurationServiceObj.toString() + ", " + "CreateProtocolControllerWithPorts" + ", " + "InParams: " + cimParamsToString(inParams) + "OutParams: " + cimParamsToString(outParams) + ") returned CIMValue: " + retVal});
			
			// The method's return value is compared as a string, and only "0" counts as success.
			if (!retVal.equals("0")) {
				ext.setMsgKey("HWN021514E");
				ext.setInserts(new String[] {"StorageConfigurationService.createProtocolControllerWithPorts", mEJBPK, retVal});
				// The "2" here must match the Protocol value sent in the input parameters above.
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
				// If several output parameters are named ProtocolController, the last one wins. If
				// none is returned, the result is null even though the call succeeded.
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
	 * Creates a hardware ID from the first initiator, then a hardware ID collection holding it. It
	 * returns the collection path, or null when either step fails. initiators must hold at least
	 * one element, because only initiators[0] is used to build the ID and the rest appear only in
	 * diagnostics.
	 */
	protected CIMObjectPath createHost(CIMClient client, CIMObjectPath storageConfigurationServiceObj, String[] initiators, int portProtocol, String alias, CmdResultExt ext) {
		
		// Trace method entry
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			logHelper.logTrace(4L, 1, new Object[] {this, "createHost", storageConfigurationServiceObj, Utilities.stringArrayToString(initiators), new Integer(portProtocol), alias, ext});
		}
		
		try {
			CIMObjectPath hostCollectionName = null;
			CIMObjectPath hardwareID = createHWID(client, storageConfigurationServiceObj, initiators[0], ext);
			// A null here ends the method without touching hwID or ext.
			if (hardwareID == null) {
				// Trace method exit
				if (logMachine.getDMTraceLogger().isLoggable(4L)) {
					logHelper.logTrace(4L, 2, new Object[] {this, "createHost", "Result: " + "null"});
				}

				return null;
			} else {
				hwID = hardwareID;
			}
			String elementName = "";
			// A null or empty alias is replaced by Utilities.generateUniqueNumericString(7), so
			// ElementName is never sent empty.
			if (alias == null || alias.length() == 0){
				elementName = Utilities.generateUniqueNumericString(7);
			} else {
				elementName = alias;
			}

			Vector vc = new Vector();
			// HardwareIDs carries the string form of the new hardware ID path, not the path
			// object.
			vc.add(hardwareID.toString());
			
			Vector inParams = new Vector();
			Vector outParams = new Vector();
			
			inParams.add(new CIMProperty("ElementName", new CIMValue(elementName, CIMDataType.getPredefinedType(9))));
			inParams.add(new CIMProperty("HardwareIDs", new CIMValue(vc, CIMDataType.getPredefinedType(29))));

			// Trace execution step
			logHelper.logTrace(4L, 8, new Object[] {this, "createHost", "Calling invokeMethod(" + storageConfigurationServiceObj.toString() + ", " + "CreateHardwareIDCollection" + ", " + "InParams: " + cimParamsToString(inParams) + "OutParams: " + ")"});
			String retVal = (String) client.invokeMethod(storageConfigurationServiceObj, "CreateHardwareIDCollection", inParams, outParams).getValue();
			// Trace execution step and result
			logHelper.logTrace(4L, 8, new Object[] {this, "createHost", "Call invokeMethod(" + storageConfigurationServiceObj.toString() + ", " + "CreateHardwareIDCollection" + ", " + "InParams: " + cimParamsToString(inParams) + "OutParams: " + cimParamsToString(outParams) + ") returned CIMValue: " + retVal});

			// Any return code other than "0" is reported with the initiators and port protocol as
			// additional info.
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
				// If several output parameters are named Collection, the last one wins. If none is
				// returned, the result is null even though the call succeeded.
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
	 * Always supplies a generated name, so the alias fallback in the main overload is never
	 * reached through this path.
	 */
	protected CIMObjectPath createHost(CIMClient client, CIMObjectPath storageConfigurationServiceObj, String[] initiators, int portProtocol, CmdResultExt ext) {
		return createHost(client, storageConfigurationServiceObj, initiators, portProtocol, Utilities.generateUniqueNumericString(7), ext);
	}
	
}
