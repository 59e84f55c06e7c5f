package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;
import java.util.Vector;
import javax.ejb.FinderException;
import javax.naming.NamingException;

/**
 * The StorageConfigurationService class encapsulates the CIM configuration
 * calls for protocol controllers, devices and access privileges.
 */
public class StorageConfigurationService extends BaseCimService 
{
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
	
			// Both object paths are stringified in the failure branches, so neither may be null.
			// desiredDeviceNumber may be null there because it only goes into a String array.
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
	
            // This text is built on every call, including the cimParamsToString pass over the in
            // parameters, because this trace is not guarded by isLoggable. The out parameters show
            // as empty because nothing has been added to outParams yet.
            methodCall = new StringBuffer("Calling invokeMethod(").append(configServicePath.toString()).append(", ").append("AttachDevice").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: )").toString();    
            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});
            
            returnValue = (String) cimClient.invokeMethod(configServicePath, "AttachDevice", inParams, outParams).getValue();
            
            // The text is rebuilt after the call so the trace pairs the out parameters the agent
            // filled in with the return code.
            methodCall = new StringBuffer("Call invokeMethod(").append(configServicePath.toString()).append(", ").append("AttachDevice").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: ").append(cimParamsToString(outParams)).append(") returned CIMValue: ").append(returnValue).toString();

            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});
            
			// Any code other than the string "0" counts as failure and is copied unchanged into
			// the inserts and additional info. Only CIMException is caught below, so a null return
			// value or one that is not a String surfaces to the caller as a runtime exception.
			if (!returnValue.equals("0")) 
            {
				// Non-zero return codes and CIMException use different message keys. Both keep the
				// inserts as operation label, mEJBPK, then the code or exception text. A caller
				// can only learn which failure occurred from cmdResultExt, since the return value
				// is just null.
				cmdResultExt.setMsgKey("HWN021514E");
                cmdResultExt.setInserts(new String[]{"StorageConfigurationService.AttachDevice", mEJBPK, returnValue});
                cmdResultExt.setAdditionalInfo(new String[]{"AttachDevice", protocolControllerPath.toString(), devicePath.toString(), desiredDeviceNumber, returnValue});
                logHelper.logMessage(4L, 5, cmdResultExt.getMsgKey(), cmdResultExt.getInserts());
                
                if (logMachine.getDMTraceLogger().isLoggable(8L))
                {
                	// The level 8 trace records null here, while the exception path records the
                	// CIMException itself.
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
            for (int i = 0; i < outParams.size(); i++) {
                CIMProperty prop1 = (CIMProperty)outParams.get(i);
                // Every out parameter is scanned with an exact, case-sensitive name match. If the
                // agent returns more than one DeviceNumber, the last one wins. A DeviceNumber
                // whose value is null replaces the requested number and leads to the null result
                // below.
                if (prop1.getName().compareTo("DeviceNumber") == 0)
                    localDeviceNumber = (String)prop1.getValue().getValue();
            }
            
            // This is reached only after a zero return code, yet no message key is set on this
            // path. A null result here therefore carries no message key from this method, unlike
            // the two failure paths.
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
        	// The exception text takes the place of the return code in both the inserts and the
        	// additional info, keeping the array shapes the same as in the non-zero branch.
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
            
			// Both flags are passed through to the agent unchanged as boolean values; this method
			// does nothing else with them.
			prop = new CIMProperty("DeleteChildrenProtocolControllers", new CIMValue(new Boolean(deleteChildren), CIMDataType.getPredefinedType(10)));
            inParams.add(prop);
			
			prop = new CIMProperty("DeleteLogicalUnits", new CIMValue(new Boolean(deleteLogicalUnits), CIMDataType.getPredefinedType(10)));
            inParams.add(prop);
            
            methodCall = new StringBuffer("Calling invokeMethod(").append(configServicePath.toString()).append(", ").append("DeleteProtocolController").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: )").toString();
            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});
            
            // This call uses the client parameter, so the connection belongs to the caller.
            returnValue = (String) client.invokeMethod(configServicePath, "DeleteProtocolController", inParams, outParams).getValue();
            
        	methodCall = new StringBuffer("Call invokeMethod(").append(configServicePath.toString()).append(", ").append("DeleteProtocolController").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: ").append(cimParamsToString(outParams)).append(") returned CIMValue: ").append(returnValue).toString();
            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});
            
            if (!returnValue.equals("0")) 
            {
            	cmdResultExt.setMsgKey("HWN021514E");
                cmdResultExt.setInserts(new String[]{"StorageConfigurationService.deleteController", mEJBPK, returnValue});
                // The flags are rendered as "true" or "false" so the additional info stays an
                // array of Strings.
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
                
                // False covers both a non-zero return code and a CIMException; the message key in
                // cmdResultExt tells them apart.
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

			// A grant is always requested; this method never sends false.
			prop = new CIMProperty("PrivilegeGranted", new CIMValue(new Boolean(
                    true), CIMDataType.getPredefinedType(10)));
			inParams.add(prop);

			// The lookup sits inside the try, so a CIMException from it takes the same failure
			// path as one from the call. Any other exception escapes through the throws clause.
			CIMObjectPath privilegeManagementServicePath = this.getAssociatedPrivilegeManagementService();
            
            methodCall = new StringBuffer("Calling invokeMethod(").append(privilegeManagementServicePath.toString()).append(", ").append("AssignAccess").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: )").toString();
            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});
            
            // This method has no client parameter, so the request goes through the cimClient
            // field.
            returnValue = (String) cimClient.invokeMethod(privilegeManagementServicePath, "AssignAccess", inParams, outParams).getValue();
            
            methodCall = new StringBuffer("Call invokeMethod(").append(privilegeManagementServicePath.toString()).append(", ").append("AssignAccess").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: ").append(cimParamsToString(outParams)).append(") returned CIMValue: ").append(returnValue).toString();
            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});

            if (!returnValue.equals("0")) 
            {
            	cmdResultExt.setMsgKey("HWN021514E");
                cmdResultExt.setInserts(new String[]{"PrivilegeManagementService.AssignAccess", mEJBPK, returnValue});
                // The inserts name the privilege service, not this class, because that is the
                // service invoked. Subject and target are recorded, but no privilege path, since
                // none exists when the call fails.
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
            for (int i = 0; i < outParams.size(); i++) {
                CIMProperty prop1 = (CIMProperty)outParams.get(i);
                // The last Privilege out parameter wins. If none is present, the method returns
                // null even though AssignAccess returned "0", and cmdResultExt gets no message key
                // on that path.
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
            // The same arrays as the non-zero branch, with the exception text in place of the
            // return code.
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

			// All three paths are stringified in the failure branches, so none may be null.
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
        	
            // RemoveAccess is invoked on whatever service path the caller passes as
            // configServicePath, through the client parameter.
            returnValue = (String) client.invokeMethod(configServicePath, "RemoveAccess", inParams, outParams).getValue();
            
            methodCall = new StringBuffer("Call invokeMethod(").append(configServicePath.toString()).append(", ").append("RemoveAccess").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: ").append(cimParamsToString(outParams)).append(") returned CIMValue: ").append(returnValue).toString();
            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});

            // As in the other methods, only the string "0" counts as success; any other code is
            // reported through the return-code message key and false.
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
        	// The exception text replaces the return code in the same insert and additional info
        	// layout as the branch above.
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

			// Both paths are stringified in the failure branches, so neither may be null.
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
            
            returnValue = (String) client.invokeMethod(configServicePath, "DetachDevice", inParams, outParams).getValue();

            methodCall = new StringBuffer("Call invokeMethod(").append(configServicePath.toString()).append(", ").append("DetachDevice").append(", InParams: ").append(cimParamsToString(inParams)).append("OutParams: ").append(cimParamsToString(outParams)).append(") returned CIMValue: ").append(returnValue).toString();
            logHelper.logTrace(4L, 8, new Object[]{this, sMethodName, methodCall});
            
            // False is returned for both a non-zero code and a CIMException; only cmdResultExt
            // distinguishes them.
            if (!returnValue.equals("0")) 
            {
            	cmdResultExt.setMsgKey("HWN021514E");
                cmdResultExt.setInserts(new String[]{"DetachDevice", mEJBPK, returnValue});
                // Additional info lists the controller before the device, following the
                // in-parameter order rather than the order of the method's arguments.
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
        	// The exception text fills the slot the return code uses above, so callers reading the
        	// inserts find the cause in the same position.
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

}
