/*
 * Maps storage volumes to host ports on a storage controller, and later removes those mappings, by
 * walking CIM associations and calling CIM methods through a CIM client. mapVolumeToHost finds or
 * creates the storage hardware ID for a port and checks whether the volume is already mapped. It
 * then creates a protocol controller, attaches the volume and assigns access as needed, and fills
 * a caller-supplied table from port WWPN to LUN. removeAccess resolves the ports to hardware IDs
 * and collects the mapping records. It detaches each volume or removes each privilege, deletes
 * controllers left without volumes, and refreshes the stored volume and host data. The public
 * entry points create cimClient and read the capability flags through getCapabilities before any
 * helper runs, and they close and null cimClient in finally; cimomVersion selects between two
 * request styles throughout.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.exception.StorageSystemNotAvailableException;
import com.ibm.totalstorage.vlm.coserver.DMStorageConfigurationBean;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.SessionContext;

/**
 * Specialises the inherited storage configuration logic for one controller type: it supplies the
 * CIM class names the base class works with and overrides LUN lookup, capability reading and
 * protocol controller creation. The mapping and unmapping flows call helpers it inherits, such as
 * createHost, createHWID, attachDevice, assignAccess and mappedToVolume.
 */
public class SSIStorageConfigurationService extends StorageConfigurationService implements DMSSIConstants {

    /**
     * After the superclass constructor runs, the three type strings name the controller, volume
     * and pool classes used for this device family. delay is set to 0 and cRetries to 1, replacing
     * whatever values the superclass assigned.
     */
    public SSIStorageConfigurationService(String eJBPK, Credentials cred, SessionContext mySessionCtx) {
        super(eJBPK, cred, mySessionCtx);

        storageControllerType = "DMSSI";
        volumeType = "DMSSIVOL";
        poolType = "DMSSIStoragePool";
        delay = 0;
        cRetries = 1;
    }

    /**
     * Returns the DeviceNumber of the CIM_ProtocolControllerForUnit association that links
     * volumeCOP to any one of hostControllers, with a leading "0x" removed. The result is never
     * null: when no association matches, or a CIMException occurs, it returns an empty string, and
     * in the exception case the failure is recorded in result. For the CIMOM levels matched below
     * it defers entirely to getLUN102, which works on instances instead of paths.
     */
    protected String getLUN(CIMObjectPath volumeCOP, Vector hostControllers, CmdResultExt result) {
        if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 01, new Object[]{this, "getLUN", volumeCOP, vectorToString(hostControllers), result});
        String lun = null;

        // these CIMOM levels are handled by the instance based lookup
        if (cimomVersion.indexOf("1.0.2.610") > -1 || cimomVersion.indexOf("1.1.0.") > -1) {
            return getLUN102(volumeCOP, hostControllers, result);
        }

        try {
            logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Calling referenceNames(" + volumeCOP.toString() + ", CIM_ProtocolControllerForUnit, Dependent) "});
            // Each returned path is one association in which the volume is the Dependent, so there
            // is one path for every controller that exposes this volume.
            Enumeration references = cimClient.referenceNames(volumeCOP, "CIM_ProtocolControllerForUnit", "Dependent");
            if (references.hasMoreElements() == true)
                logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Call referenceNames(" + volumeCOP.toString() + ", CIM_ProtocolControllerForUnit, Dependent) returned at least one element"});
            else logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Call referenceNames(" + volumeCOP.toString() + ", CIM_ProtocolControllerForUnit, Dependent) returned no elements"});
            // A volume association counts as a match when the same association path also appears
            // among a host controller's Antecedent references. This costs one referenceNames call
            // per host controller for each volume association, because the controller side is
            // queried again on every pass and not cached.
            while (references.hasMoreElements()) {
                boolean found = false;
                CIMObjectPath thisReference = (CIMObjectPath)references.nextElement();
                for (int j = 0; j < hostControllers.size(); j++) {
                    CIMObjectPath thiscontr = (CIMObjectPath)hostControllers.elementAt(j);
                    logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Calling referenceNames(" + thiscontr.toString() + ", CIM_ProtocolControllerForUnit, Antecedent) "});
                    Enumeration antecedents = cimClient.referenceNames(thiscontr, "CIM_ProtocolControllerForUnit", "Antecedent");
                    if (antecedents.hasMoreElements() == true)
                        logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Call referenceNames(" + thiscontr.toString() + ", CIM_ProtocolControllerForUnit, Antecedent) returned at least one element"});
                    else logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Call referenceNames(" + thiscontr.toString() + ", CIM_ProtocolControllerForUnit, Antecedent) returned no elements"});
                    while (antecedents.hasMoreElements()) {
                        CIMObjectPath thisAntecedent = (CIMObjectPath)antecedents.nextElement();
                        // Paths are compared as strings, ignoring case, and not with CIMObjectPath
                        // equality.
                        if (thisAntecedent.toString().equalsIgnoreCase(thisReference.toString())) {
                            found = true;
                            break;
                        }
                    } 
                    // Leaves the controller loop as soon as one controller matches; found is reset
                    // for each volume association.
                    if (found) break; 
                } 
                if (found) {
                    logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Calling getInstance(" + thisReference.toString() + ", false) "});
                    // referenceNames yields only paths, so the association instance is fetched to
                    // read its DeviceNumber property.
                    CIMInstance inst = cimClient.getInstance(thisReference, false);
                    logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Call getInstance(" + thisReference.toString() + ", false) returned: " + inst.toString()});
                    // The cast assumes DeviceNumber holds a String. The first matching association
                    // wins, and the outer loop stops here.
                    lun = (String)inst.getProperty("DeviceNumber").getValue().getValue();
                    break;
                } 
            } 
        } catch (CIMException ce) {
            // The exception is recorded and logged but not rethrown, so the method still returns
            // an empty LUN and the caller must inspect result to tell a failure apart from a
            // missing mapping.
            result.setMsgKey("HWN021515E");
            result.setInserts(new String[]{"getLUN", mEJBPK, ce.toString()});
            result.setAdditionalInfo(new String[]{"getLUN", volumeCOP.toString(), ce.toString()});
            logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L)) logHelper.logTrace(8, 3, new Object[]{ce});
        } 
        // An empty string rather than null lets the caller put the value straight into the LUN
        // table and lets the prefix check below run safely.
        if (lun == null) {
            lun = "";
            logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Unable to retrieve LUN. Check Logs for CIMExceptions and instances of \"CIM_ProtocolControllerForUnit\" for \"deviceNumber\" value on CIMOM. "});
        } 
        // The check is case-insensitive: "0x1A" becomes "1A" and "0X05" becomes "05"; a value
        // without the prefix, such as "12", is returned unchanged.
        if (lun.toLowerCase().startsWith("0x"))
            lun = lun.substring(2); 
        if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "getLUN", "Return: " + lun});
        return lun;
    }

    /**
     * Variant of getLUN for the CIMOM levels that getLUN detects. It asks for association
     * instances with references() instead of paths, so DeviceNumber is read from the matched
     * instance without a further getInstance call. It has the same contract: an empty string when
     * nothing matches or a CIMException occurs, and "0x" removed.
     */
    protected String getLUN102(CIMObjectPath volumeCOP, Vector hostControllers, CmdResultExt result) {
        if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 01, new Object[]{this, "getLUN", volumeCOP, vectorToString(hostControllers), result});

        String lun = null;
        try {
            logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Calling referenceNames(" + volumeCOP.toString() + ", CIM_ProtocolControllerForUnit, Dependent) "});
            // Returns full CIM_ProtocolControllerForUnit instances in which the volume is the
            // Dependent; the enumeration elements are cast to CIMInstance below.
            Enumeration protocolControllers = cimClient.references(volumeCOP, "CIM_ProtocolControllerForUnit", "Dependent", true, true, null);
            if (protocolControllers.hasMoreElements() == true)
                logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Call referenceNames(" + volumeCOP.toString() + ", CIM_ProtocolControllerForUnit, Dependent) returned at least one element"});
            else logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Call referenceNames(" + volumeCOP.toString() + ", CIM_ProtocolControllerForUnit, Dependent) returned no elements"});
            // Unlike getLUN, this loop does not stop after a match, so when several volume
            // associations match a host controller, the DeviceNumber of the last match is the one
            // returned.
            while (protocolControllers.hasMoreElements()) {
                boolean found = false;
                CIMInstance protocolController = (CIMInstance)protocolControllers.nextElement();
                for (int j = 0; j < hostControllers.size(); j++) {
                    CIMObjectPath thiscontr = (CIMObjectPath)hostControllers.elementAt(j);
                    logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Calling referenceNames(" + thiscontr.toString() + ", CIM_ProtocolControllerForUnit, Antecedent) "});
                    Enumeration antecedents = cimClient.references(thiscontr, "CIM_ProtocolControllerForUnit", "Antecedent", true, true, null);
                    if (antecedents.hasMoreElements() == true)
                        logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Call referenceNames(" + thiscontr.toString() + ", CIM_ProtocolControllerForUnit, Antecedent) returned at least one element"});
                    else logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Call referenceNames(" + thiscontr.toString() + ", CIM_ProtocolControllerForUnit, Antecedent) returned no elements"});
                    while (antecedents.hasMoreElements()) {
                        CIMInstance thisAntecedent = (CIMInstance)antecedents.nextElement();
                        // Relies on CIMInstance.equals to decide that the association reached from
                        // the volume and the one reached from the controller are the same object.
                        if (thisAntecedent.equals(protocolController)) {
                            found = true;
                            lun = (String)protocolController.getProperty("DeviceNumber").getValue().getValue();
                            break;
                        } 
                    } 
                    if (found)
                        break; 
                } 
            } 
        } catch (CIMException ce) {
            result.setMsgKey("HWN021515E");
            result.setInserts(new String[]{"getLUN", mEJBPK, ce.toString()});
            result.setAdditionalInfo(new String[]{"getLUN", volumeCOP.toString(), ce.toString()});
            logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());

            if (logMachine.getDMTraceLogger().isLoggable(8L)) logHelper.logTrace(8, 3, new Object[]{ce});
        } 

        // Same empty-string fallback as getLUN, so callers can treat both variants alike.
        if (lun == null) {
            lun = "";
            logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Unable to retrieve LUN. Check Logs for CIMExceptions and instances of \"CIM_ProtocolControllerForUnit\" for \"deviceNumber\" value on CIMOM. "});
        } 
        if (lun.toLowerCase().startsWith("0x"))
            lun = lun.substring(2); 
        if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "getLUN", "Return: " + lun});
        return lun;
    }

    /**
     * Reads the controller's masking capabilities into the fields attachDeviceSupported,
     * protocolControllerSupportsCollections and validHardwareIDTypes, which the mapping and
     * unmapping flows branch on. It needs a live cimClient, so callers run createCIMClient first.
     * It returns false, with result filled, when the device record is missing or a CIMException
     * occurs. It throws a plain Exception when the controller has no capabilities instance, and
     * the callers' generic catch turns that into their generic failure key.
     */
    protected boolean getCapabilities(CmdResultExt result) throws Exception {
        if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 01, new Object[]{this, "getCapabilities", result});
        BaseEntityLocal device = null;
        try {
            // On a null device the method returns false and leaves result as validateEjbExistance
            // left it.
            device = validateEjbExistance(mEJBPK, result);
            if (device == null)
                return false; 
            // Kept in the storageControllerCOP field; the associators query below starts from it.
            storageControllerCOP = device.getCIMObjectPath();

            logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Calling associators(" + this.storageControllerCOP.toString() + ", CIM_ElementCapabilities, CIM_ProtocolControllerMaskingCapabilities, ManagedElement, Capabilities, true, true, null) "});
            Enumeration e = cimClient.associators(this.storageControllerCOP, "CIM_ElementCapabilities", "CIM_ProtocolControllerMaskingCapabilities", "ManagedElement", "Capabilities", true, true, null);

            // An empty enumeration is treated as the CIMOM being unable to reach the device, and
            // the host and port of the CIM client's namespace go into the trace and the exception
            // text.
            if (!e.hasMoreElements()) {
                logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Call associators(" + this.storageControllerCOP.toString() + ", CIM_ElementCapabilities, CIM_ProtocolControllerMaskingCapabilities, ManagedElement, Capabilities, true, true, null) returned no elements"});

                logHelper.logTrace(4, 8, new Object[]{this, "getCapabilities", "Enumeration of CIM_ElementCapabilities returned no elements. Check if CIMOM " + this.cimClient.getNameSpace().getHost() + ":" + this.cimClient.getNameSpace().getPort() + " " + "can reach Device " + mEJBPK});

                if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "getCapabilities", "Result: Exception"});
                throw new Exception("Enumeration of CIM_ElementCapabilities returned no elements. Check if CIMOM " + this.cimClient.getNameSpace().getHost() + ":" + this.cimClient.getNameSpace().getPort() + " " + "can reach Device " + mEJBPK);
            } 

            logHelper.logTrace(4, 8, new Object[]{this, "getLUN", "Call associators(" + this.storageControllerCOP.toString() + ", CIM_ElementCapabilities, CIM_ProtocolControllerMaskingCapabilities, " + "ManagedElement, Capabilities, true, true, null) returned at least one element"});

            // Only the first capabilities instance is used; any further ones are ignored.
            CIMInstance gridCapabilities = (CIMInstance)e.nextElement();
            this.attachDeviceSupported = ((Boolean)gridCapabilities.getProperty("AttachDeviceSupported").getValue().getValue()).booleanValue();
            this.protocolControllerSupportsCollections = ((Boolean)gridCapabilities.getProperty("ProtocolControllerSupportsCollections").getValue().getValue()).booleanValue();
            this.validHardwareIDTypes = (Vector)gridCapabilities.getProperty("ValidHardwareIDTypes").getValue().getValue();

            if ((this.cimomVersion != null) && (this.cimomVersion.length() > 0) && ((this.cimomVersion.indexOf("1.0.2.610") != -1) || (this.cimomVersion.indexOf("1.1.0.") > -1)))
                this.protocolControllerSupportsCollections = false;
            else
                this.protocolControllerSupportsCollections = true;

            if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "getCapabilities", "Return: true"});
            return true;
        } catch (CIMException ce) {
            result.setMsgKey("HWN021515E");
            result.setInserts(new String[]{"associators", this.mEJBPK, ce.toString()});
            result.setAdditionalInfo(new String[]{"associators", device.getCIMObjectPath().toString(), "CIM_ElementCapabilities", "CIM_ProtocolControllerMaskingCapabilities", "ManagedElement", "Capabilities", "true", "true", "null"});

            logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());

            if (logMachine.getDMTraceLogger().isLoggable(8L)) logHelper.logTrace(8, 3, new Object[]{ce});
        } 
        if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "getCapabilities", "Return: false"});
        return false;
    }

    /**
     * Calls the controller configuration service's method that creates a protocol controller and
     * returns the new controller's path from the "ProtocolController" output parameter. It returns
     * null when the method's return value is not "0" or a CIMException occurs, and result carries
     * the details. portWwpns, hwidCOP and collectionCOP only feed the trace and the failure
     * details; the invocation itself receives the single input parameter built below.
     */
    protected CIMObjectPath createProtocolControllerWithPorts(CIMClient cimClient, CIMObjectPath controllerService, String[] portWwpns, CIMObjectPath volumeCOP, CIMObjectPath hwidCOP, CIMObjectPath collectionCOP, CmdResultExt result) {
        try {
            if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 01, new Object[]{this, "createProtocolControllerWithPorts", cimClient, controllerService, Utilities.stringArrayToString(portWwpns), volumeCOP, hwidCOP, collectionCOP, result});
            CIMObjectPath pathToReturn = null;

            Vector inParams = new Vector();
            Vector outParams = new Vector();

            // The CIMOM levels matched in getLUN are sent a Protocol parameter with value 2; every
            // other level gets an empty ElementName instead.
            if (cimomVersion.indexOf("1.0.2.610") > -1 || cimomVersion.indexOf("1.1.0.") > -1) {
                inParams.add(new CIMProperty("Protocol", new CIMValue(new Integer(2), CIMDataType.getPredefinedType(3))));
            } else {
                inParams.add(new CIMProperty("ElementName", new CIMValue("", CIMDataType.getPredefinedType(9))));
            }

            logHelper.logTrace(4, 8, new Object[]{this, "createProtocolControllerWithPorts", "Calling invokeMethod(" + controllerService.toString() + ", CreateProtocolControllerWithPorts, " + "InParams: " + cimParamsToString(inParams) + "OutParams: )"});
            // outParams starts empty and is filled by the client with the method's output
            // parameters, which are scanned below.
            CIMValue retVal = cimClient.invokeMethod(controllerService, "createProtocolControllerWithPorts", inParams, outParams);

            // The return value is read as a String and compared with "0"; any other text is
            // treated as a failure code and placed in the message inserts.
            String retValStr = (String)retVal.getValue();
            logHelper.logTrace(4, 8, new Object[]{this, "createProtocolControllerWithPorts", "Call invokeMethod(" + controllerService.toString() + ", CreateProtocolControllerWithPorts, " + "InParams: " + cimParamsToString(inParams) + "OutParams: " + cimParamsToString(outParams) + ") returned CIMValue: " + retValStr});

            if (!retValStr.equals("0")) {
                result.setMsgKey("HWN021514E");
                result.setInserts(new String[]{"SSIStorageConfigurationService.createProtocolControllerWithPorts", this.mEJBPK, retValStr});

                result.setAdditionalInfo(new String[]{"CreateProtocolControllerWithPorts", null, Utilities.stringArrayToString(portWwpns), "2", hwidCOP.toString(), collectionCOP != null ? collectionCOP.toString() : null, retValStr});

                logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());

                if (logMachine.getDMTraceLogger().isLoggable(8L)) logHelper.logTrace(8, 3, new Object[]{null});
                if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "createProtocolControllerWithPorts", "Return: false"});
                return null;
            } 

            // Output parameters are matched by exact, case-sensitive name. If none is named
            // ProtocolController, null is returned while result keeps whatever message key it had
            // before this call.
            for (int i = 0; i < outParams.size(); i++) {
                CIMProperty thisProperty = (CIMProperty)outParams.get(i);
                if (thisProperty.getName().compareTo("ProtocolController") == 0)
                    pathToReturn = (CIMObjectPath)thisProperty.getValue().getValue();
            } 
            if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "createProtocolControllerWithPorts", "Return: false"});
            return pathToReturn;
        } catch (CIMException ce) {
            result.setMsgKey("HWN021515E");
            result.setInserts(new String[]{"SSIStorageConfigurationService.createProtocolControllerWithPorts", this.mEJBPK, ce.toString()});
            result.setAdditionalInfo(new String[]{"CreateProtocolControllerWithPorts", null, ce.toString()});
            logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L)) logHelper.logTrace(8, 3, new Object[]{ce});

            if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "createProtocolControllerWithPorts", "Return: false"});
        }
        return null;
    }

    /**
     * Returns a Vector holding at most one path: the first CIM_SCSIProtocolController associated
     * with the volume whose DeviceID key is not "0". An empty Vector means no such controller
     * exists, which mapVolumeToHost reads as "the volume must be attached". Null means a
     * CIMException, with result filled.
     */
    public Vector getVolumeController(CIMObjectPath volumeCOP, CmdResultExt result) {
        if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 01, new Object[]{this, "getVolumeController", volumeCOP, result});
        try {
            Vector pathsToReturn = new Vector();
            logHelper.logTrace(4, 8, new Object[]{this, "getVolumeController", "Calling associatorNames(" + volumeCOP.toString() + ", CIM_ProtocolControllerForUnit, CIM_SCSIProtocolController, " + "Dependent, Antecedent) "});
            Enumeration e = cimClient.associatorNames(volumeCOP, "CIM_ProtocolControllerForUnit", "CIM_SCSIProtocolController", "Dependent", "Antecedent");

            if (e.hasMoreElements() == true)
                logHelper.logTrace(4, 8, new Object[]{this, "getVolumeController", "Call associatorNames(" + volumeCOP.toString() + ", CIM_ProtocolControllerForUnit, CIM_SCSIProtocolController, " + "Dependent, Antecedent) returned at least one element"});
            else logHelper.logTrace(4, 8, new Object[]{this, "getVolumeController", "Call associatorNames(" + volumeCOP.toString() + ", CIM_ProtocolControllerForUnit, CIM_SCSIProtocolController, " + "Dependent, Antecedent) returned no elements"});

            while (e.hasMoreElements()) {
                CIMObjectPath cop = (CIMObjectPath)e.nextElement();
                // The DeviceID is read from the path's key properties, so no instance fetch is
                // needed.
                Vector keys = cop.getKeys();
                for (int j = 0; j < keys.size(); j++) {
                    CIMProperty prop = (CIMProperty)keys.elementAt(j);
                    // Key names are matched ignoring case; controllers whose DeviceID is "0" are
                    // skipped, and the value is cast to String.
                    if (prop.getName().equalsIgnoreCase("DeviceID") && !((String)prop.getValue().getValue()).equals("0")) {
                        pathsToReturn.add(cop);
                        // Returns at the first qualifying controller, so later controllers in the
                        // enumeration are never examined.
                        if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "getVolumeController", "Return: " + pathsToReturn});
                        return pathsToReturn;
                    } 
                } 
            } 
            if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "getVolumeController", "Return: null"});
            return pathsToReturn;
        } catch (CIMException ce) {
            result.setMsgKey("HWN021515E");
            result.setInserts(new String[]{"associators", this.mEJBPK, ce.toString()});
            result.setAdditionalInfo(new String[]{"associators"});
            logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L)) logHelper.logTrace(8, 3, new Object[]{ce});
        } 
        if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "getHostProtocolController", "Result: null"});
        return null;
    }

    /**
     * Maps volumeCOP to the host port portWWPN and returns a result whose value is the caller's
     * lunMap, with WWPN-to-LUN entries added for every port that ends up able to see the volume.
     * Because lunMap is attached to result before any work, entries added before a failure remain
     * visible to the caller. On success the message key is HWN020001I. preferedLun and
     * preferedLunType only reach createHost, iogroupids only reach assignAccess, hostType only
     * reaches attachDevice, and index is only traced. When collectedHwids is null, host
     * information is refreshed immediately; otherwise the hardware ID instances are added to it
     * for the caller to process.
     */
    public HashtableResultExt mapVolumeToHost(CIMObjectPath volumeCOP, String portWWPN, String[] hostPortWwpns, String hostType, int preferedLun, String preferedLunType, int index, int[] iogroupids, Hashtable lunMap, Set collectedHwids) {
        if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 01, new Object[]{this, "mapVolumeToHost", volumeCOP, portWWPN, hostPortWwpns, hostType, new Integer(preferedLun), new Integer(index), iogroupids, lunMap});
        try {
            // The CIMOM URL is looked up from the controller record only once and kept in
            // cCIMOMURL; the software level is read again on every call.
            if (this.cCIMOMURL == null) {
                BaseEntityLocalHome baseEntityHome = (BaseEntityLocalHome)getHome("BaseEntity");
                DMStorageControllerLocal device = (DMStorageControllerLocal)baseEntityHome.findByPrimaryKey(this.mEJBPK);
                if (device == null)
                    throw new Exception("Could not get storageController"); 
                this.cCIMOMURL = device.getCimom();
            } 
            DMCIMOMLocalHome dmcimom = (DMCIMOMLocalHome)getHome("DMCIMOM");
            DMCIMOMLocal cim = dmcimom.findByPrimaryKey(this.cCIMOMURL.substring(this.cCIMOMURL.indexOf('/') + 2));
            this.cimomVersion = cim.getSoftwareLevel();
        } catch (Exception e) {
            if (logMachine.getDMTraceLogger().isLoggable(8L)) logHelper.logTrace(8, 3, new Object[]{e});
            logHelper.logTrace(4, 8, new Object[]{this, "mapVolumeToHost", "Unable to retrieve CIMOM version"});
        } 

        // The default key HWN020000I stays in place if a step below returns early without setting
        // its own key.
        HashtableResultExt result = new HashtableResultExt();
        result.setMsgKey("HWN020000I");
        result.setValue(lunMap);

        // These flags are instance fields, so they are reset on every call; otherwise values left
        // by a previous mapping would steer this one.
        this.assignAccessNeeded = false;
        this.attachDeviceNeeded = false;

        try {
            // On failure the finally block still runs, so a partly opened client is closed.
            if (!createCIMClient()) {
                result.setMsgKey("HWN021517E");
                result.setInserts(new String[]{this.mEJBPK});
                logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());
                if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: " + result.getMsgKey()});
                return result;
            } 
            // Must follow createCIMClient: it sets attachDeviceSupported and
            // protocolControllerSupportsCollections, which decide the branches below. A plain
            // Exception from it ends in the generic catch.
            if (!getCapabilities(result)) {
                if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
                return result;
            } 

            boolean hasHwID = false;
            CIMObjectPath protocolController = null;

            // serviceToUse is the service on which protocol controllers are created and volumes
            // are attached.
            CIMObjectPath serviceToUse = getAssociatedControllerConfigurationService();

            // Storage hardware IDs hang off this service, and new IDs or host collections are
            // created through it.
            CIMObjectPath maskingCOP = getAssociatedHardwareIdManagementService();

            logHelper.logTrace(4, 8, new Object[]{this, "mapVolumeToHost", "Calling associators(" + maskingCOP.toString() + ", CIM_ConcreteDependency, CIM_StorageHardwareID, Antecedent, Dependent, " + "true, true, null) "});
            // Full instances are requested so that IDType and StorageID can be read without extra
            // calls.
            Enumeration e = cimClient.associators(maskingCOP, "CIM_ConcreteDependency", "CIM_StorageHardwareID", "Antecedent", "Dependent", true, true, null);

            if (e.hasMoreElements() == true)
                logHelper.logTrace(4, 8, new Object[]{this, "mapVolumeToHost", "Call associators(" + maskingCOP.toString() + ", CIM_ConcreteDependency, CIM_StorageHardwareID, Antecedent, Dependent, " + "true, true, null) returned at least one element"});
            else logHelper.logTrace(4, 8, new Object[]{this, "mapVolumeToHost", "Call associators(" + maskingCOP.toString() + ", CIM_ConcreteDependency, CIM_StorageHardwareID, Antecedent, Dependent, " + "true, true, null) returned no elements"});

            CIMObjectPath hostCOP = null;
            while (e.hasMoreElements()) {
                CIMInstance cop = (CIMInstance)e.nextElement();
                CIMValue val = cop.getProperty("IDType").getValue();

                // Only hardware IDs whose IDType is an UnsignedInt16 with value 2 and whose
                // StorageID is a string equal to portWWPN, ignoring case, are accepted.
                if (val.getType() == CIMDataType.getPredefinedType(3) && ((UnsignedInt16)val.getValue()).intValue() == 2) {
                    val = cop.getProperty("StorageID").getValue();
                    if (val.getType() == CIMDataType.getPredefinedType(9))
                        if (portWWPN.equalsIgnoreCase((String)val.getValue())) {
                            hasHwID = true;
                            // A path is built from the matched instance and placed in mNamespace's
                            // namespace, so later calls that use hwID address the same namespace;
                            // the separate copy tmp serves the collection lookup.
                            this.hwID = new CIMObjectPath(cop);
                            this.hwID.setNameSpace(this.mNamespace.getNameSpace());
                            CIMObjectPath tmp = new CIMObjectPath(cop);
                            tmp.setNameSpace(this.mNamespace.getNameSpace());

                            logHelper.logTrace(4, 8, new Object[]{this, "mapVolumeToHost", "Calling associatorNames(" + tmp.toString() + ", CIM_MemberOfCollection, CIM_SystemSpecificCollection, " + "Member, Collection) "});
                            // If the hardware ID belongs to a collection, the first such
                            // collection becomes hostCOP and later steps work on the whole host.
                            // Otherwise hostCOP stays null and hwID alone is used.
                            Enumeration e2 = cimClient.associatorNames(tmp, "CIM_MemberOfCollection", "CIM_SystemSpecificCollection", "Member", "Collection");

                            if (e2.hasMoreElements() == true) {
                                logHelper.logTrace(4, 8, new Object[]{this, "mapVolumeToHost", "Call associatorNames(" + tmp.toString() + ", CIM_MemberOfCollection, CIM_SystemSpecificCollection, " + "Member, Collection) returned at least one element"});
                                hostCOP = (CIMObjectPath)e2.nextElement();
                            } else {
                                logHelper.logTrace(4, 8, new Object[]{this, "mapVolumeToHost", "Call associatorNames(" + tmp.toString() + ", CIM_MemberOfCollection, CIM_SystemSpecificCollection, " + "Member, Collection) returned no elements"});
                            }

                            // Stops at the first matching hardware ID.
                            break;
                        }  
                } 
            } 
            // No hardware ID exists for the port yet. When collections are supported a new host
            // collection containing the port is created and only hostCOP is set on this path;
            // otherwise a standalone hardware ID is created into hwID. Either way the new identity
            // has no privilege yet, so access must be assigned.
            if (hasHwID == false) {
                if (this.protocolControllerSupportsCollections) {
                    hostCOP = createHost(this.cimClient, maskingCOP, new String[]{portWWPN}, preferedLun, preferedLunType, result);
                    if (hostCOP == null) {
                        if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: " + result.getMsgKey()});
                        return result;
                    } 
                } else {
                    this.hwID = createHWID(this.cimClient, maskingCOP, portWWPN, result);
                    if (this.hwID == null) {
                        if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: " + result.getMsgKey()});
                        return result;
                    } 
                } 
                this.assignAccessNeeded = true;
            } else {
                // Asks whether the host collection, or the lone hardware ID when there is no
                // collection, can already see the volume. Null means the check failed and result
                // holds the reason.
                Boolean mappedToVolume;
                if (hostCOP != null)
                    mappedToVolume = mappedToVolume(hostCOP, volumeCOP, new Vector(), result); 
                else
                    mappedToVolume = mappedToVolume(this.hwID, volumeCOP, new Vector(), result); 
                if (mappedToVolume == null) {
                    if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: " + result.getMsgKey()});
                    return result;
                } 
                Vector protControllers;
                if (hostCOP != null) {
                    // Collects the protocol controllers already authorised for this host; the
                    // first becomes the candidate for reuse, and an empty list means a privilege
                    // still has to be granted.
                    protControllers = getHostProtocolController(hostCOP, result);
                } else {
                    protControllers = getHostProtocolController(this.hwID, result);
                } 
                if (protControllers == null) {
                    if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: " + result.getMsgKey()});
                    return result;
                } 
                if (protControllers.size() != 0) {
                    protocolController = (CIMObjectPath)protControllers.elementAt(0);
                } else {
                    this.assignAccessNeeded = true;
                } 
                Vector hwidsToCollect = new Vector();

                // Already mapped: nothing is changed on the storage system. The LUN is looked up
                // through the host's controllers, recorded for every port of the host collection
                // (or just portWWPN), host information is updated, and success is returned.
                if (mappedToVolume.booleanValue()) {
                    String lun = getLUN(volumeCOP, protControllers, result);
                    if (hostCOP != null) {
                        logHelper.logTrace(4, 8, new Object[]{this, "mapVolumeToHost", "Calling associatorNames(" + hostCOP.toString() + ", CIM_MemberOfCollection, CIM_StorageHardwareID, " + "Collection, Member) "});
                        // associatorNames is used here to test whether the collection has members
                        // and to list their paths; the associators call that follows fetches the
                        // same members as instances for host information collection.
                        Enumeration memberNames = cimClient.associatorNames(hostCOP, "CIM_MemberOfCollection", "CIM_StorageHardwareID", "Collection", "Member");
                        if (memberNames.hasMoreElements() == true) {
                            logHelper.logTrace(4, 8, new Object[]{this, "mapVolumeToHost", "Call associatorNames(" + hostCOP.toString() + ", CIM_MemberOfCollection, CIM_StorageHardwareID, " + "Collection, Member) returned at least one element"});
                            e = cimClient.associators(hostCOP, "CIM_MemberOfCollection", "CIM_StorageHardwareID", "Collection", "Member", true, false, null);
                            while (e.hasMoreElements()) {
                                CIMInstance inst = (CIMInstance)e.nextElement();
                                hwidsToCollect.add(inst);
                            } 
                        } else {
                            logHelper.logTrace(4, 8, new Object[]{this, "mapVolumeToHost", "Call associatorNames(" + hostCOP.toString() + ", CIM_MemberOfCollection, CIM_StorageHardwareID, " + "Collection, Member) returned no elements"});
                        }
                        Vector hosts = new Vector();
                        while (memberNames.hasMoreElements()) {
                            hosts.add((CIMObjectPath)memberNames.nextElement());
                        }
                        String portsNotMapped = null;

                        // getPortsFromCOP yields a comma-separated port list; each trimmed token
                        // is mapped to the same LUN, so "A, B" produces keys "A" and "B".
                        if (hosts.size() > 0)
                            portsNotMapped = getPortsFromCOP(hosts); 
                        if (portsNotMapped != null && portsNotMapped.length() > 0) {
                            for (StringTokenizer st = new StringTokenizer(portsNotMapped, ","); st.hasMoreElements(); ) {
                                lunMap.put(st.nextToken().trim(), lun);
                            } 
                        } 
                    } else {
                        lunMap.put(portWWPN, lun);
                    }
                    // With no collection members found, the single hardware ID matched earlier is
                    // the one sent for host information.
                    if (hwidsToCollect.size() == 0)
                        hwidsToCollect.add(this.cimClient.getInstance(this.hwID, false, true)); 
                    // A failure in host information collection is only traced; the mapping is
                    // still reported as successful.
                    if (collectedHwids == null) {
                        DMHostInfoLocalHome hostInfoHome = (DMHostInfoLocalHome)getHome("DMHostInfo");
                        BaseEntityLocalHome baseEntityHome = (BaseEntityLocalHome)getHome("BaseEntity");
                        DMReferenceLocalHome refHome = (DMReferenceLocalHome)getHome("DMReference");
                        HostInfoCollector hic = new HostInfoCollector(hostInfoHome, baseEntityHome, refHome);
                        CmdResult rc0 = hic.collectHostInformation(this.mEJBPK, hwidsToCollect);
                        if (!rc0.getMsgKey().equals("HWN020001I")) {
                            logHelper.logTrace(8, 4, new Object[]{this, "mapVolumeToHost", "Error in host info data update for device " + this.mEJBPK});
                        } 
                    } else {
                        collectedHwids.addAll(hwidsToCollect);
                    }
                    result.setValue(lunMap);
                    result.setMsgKey("HWN020001I");
                    if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "mapVDiskToHost", "Result: " + result.getMsgKey()});
                    return result;
                } 
            } 

            // Reached when the port had no hardware ID or the volume is not yet mapped to it. A
            // volume with no usable controller must first be attached to one.
            Vector providerPaths = getVolumeController(volumeCOP, result);
            if (providerPaths == null) {
                if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: " + result.getMsgKey()});
                return result;
            } 
            CIMObjectPath providerCOP = null;
            if (providerPaths.size() != 0) {
                providerCOP = (CIMObjectPath)providerPaths.elementAt(0);
            } else {
                this.attachDeviceNeeded = true;
            } 

            // The non-short-circuit & gives the same result as && here. If neither attach nor
            // assign is needed, the volume has a controller and the host has a privilege, yet
            // mappedToVolume reported no mapping, so HWN021544E is returned with the volume's key
            // and the port.
            if (!attachDeviceNeeded & !assignAccessNeeded) {
                if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: exception"});

                result.setMsgKey("HWN021544E");
                BaseEntityLocalHome baseEntityHome = (BaseEntityLocalHome)getHome("BaseEntity");
                // The entity found for the volume path is cast to DMVolumeLocal to read its key
                // for the message inserts.
                BaseEntityLocal entity = baseEntityHome.findByCIMObjectPath(volumeCOP.toString());


                DMVolumeLocal volume = (DMVolumeLocal)entity;

                result.setInserts(new String[]{volume.getDmPrimaryKey(), portWWPN});
                logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());

                return result;
            } 

            // Choice of controller: when both steps are needed a new controller is created for the
            // host ports; when only attach is needed the host's existing controller found earlier
            // is kept; when only assign is needed the volume's existing controller providerCOP is
            // used.
            if (attachDeviceNeeded & assignAccessNeeded) {
                if (hostCOP != null) {
                    protocolController = createProtocolControllerWithPorts(this.cimClient, serviceToUse, hostPortWwpns, volumeCOP, hostCOP, null, result);
                } else {
                    protocolController = createProtocolControllerWithPorts(this.cimClient, serviceToUse, hostPortWwpns, volumeCOP, this.hwID, null, result);
                } 
                if (protocolController == null) {
                    if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: " + result.getMsgKey()});
                    return result;
                } 
            } else if (attachDeviceNeeded) {
                protocolController = protocolController;
            } else if (assignAccessNeeded) {
                protocolController = providerCOP;
            } 
            // A null controller here becomes a plain Exception and ends in the generic catch with
            // key HWN021503E.
            if (protocolController == null) {
                if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: exception"});

                throw new Exception("Unable to retrieve ProtocolController. Check Logs for any CIMExceptions.");
            } 

            Vector hwidsToCollect = new Vector();
            // When the device does not support attach, no attach or access step runs, lunMap gains
            // no entries, and the method still reports success after host information handling.
            if (this.attachDeviceSupported) {

                String lun;

                if (attachDeviceNeeded) {
                    // attachDevice returns the LUN assigned to the volume, or null with result
                    // filled on failure.
                    lun = attachDevice(this.cimClient, serviceToUse, protocolController, volumeCOP, hostType, result);
                    if (lun == null) {
                        if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "mapVDiskToHost", "Result: " + result.getMsgKey()});
                        return result;
                    } 
                } else {
                    // Nothing is attached in this case, so the LUN is read from the association
                    // that already links the volume and this controller.
                    Vector vector = new Vector();
                    vector.add(protocolController);
                    lun = getLUN(volumeCOP, vector, result);
                } 

                // Grants the host, or the lone hardware ID, access through the chosen controller;
                // null means the call failed and result explains why.
                if (assignAccessNeeded) {

                    CIMObjectPath newAllocPath;

                    if (hostCOP != null)
                        newAllocPath = assignAccess(volumeCOP, iogroupids, hostCOP, protocolController, result); 
                    else
                        newAllocPath = assignAccess(volumeCOP, iogroupids, this.hwID, protocolController, result); 
                    if (newAllocPath == null) {
                        if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "mapVDiskToHost", "Result: " + result.getMsgKey()});
                        return result;
                    } 

                } 

                // True unless both steps were needed. When an existing controller was reused,
                // other ports may already see it, so every port reachable through the controller's
                // privileges, via collections and directly, is given the same LUN and sent for
                // host information. A freshly created controller only serves portWWPN.
                if (!attachDeviceNeeded | !assignAccessNeeded) {
                    Enumeration privs = getPrivilegesForController(protocolController, result);
                    if (privs == null) {
                        logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: " + result.getMsgKey()});
                        return result;
                    } 
                    while (privs.hasMoreElements()) {
                        CIMObjectPath privilegeCOP = (CIMObjectPath)privs.nextElement();
                        Enumeration collections;
                        collections = getCollectionsForPrivilege(privilegeCOP, result);
                        if (collections == null) {
                            logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: " + result.getMsgKey()});
                            return result;
                        } 

                        while (collections.hasMoreElements()) {
                            CIMObjectPath thisCollection = (CIMObjectPath)collections.nextElement();
                            Enumeration instances = getPortInstancesInCollection(thisCollection, result);
                            if (instances == null) {
                                logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: " + result.getMsgKey()});
                                return result;
                            } 

                            while (instances.hasMoreElements()) {
                                CIMInstance thisInstance = (CIMInstance)instances.nextElement();
                                // The StorageID is used exactly as reported by the server as the
                                // lunMap key, without changing case.
                                lunMap.put((String)thisInstance.getProperty("StorageID").getValue().getValue(), lun);
                                hwidsToCollect.add(thisInstance);
                            } 
                        } 
                        e = getPortInstancesForPrivilege(privilegeCOP, result);
                        if (e == null) {
                            logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: " + result.getMsgKey()});
                            return result;
                        } 

                        while (e.hasMoreElements()) {
                            CIMInstance thisInstance = (CIMInstance)e.nextElement();
                            lunMap.put((String)thisInstance.getProperty("StorageID").getValue().getValue(), lun);
                            hwidsToCollect.add(thisInstance);
                        } 
                    } 
                } else {
                    lunMap.put(portWWPN, lun);
                    hwidsToCollect.add(this.cimClient.getInstance(this.hwID, false, true));
                } 
            } 
            // Same host information handling as in the already-mapped branch: done now when
            // collectedHwids is null, otherwise left to the caller.
            if (collectedHwids == null) {
                DMHostInfoLocalHome hostInfoHome = (DMHostInfoLocalHome)getHome("DMHostInfo");
                BaseEntityLocalHome baseEntityHome = (BaseEntityLocalHome)getHome("BaseEntity");
                DMReferenceLocalHome refHome = (DMReferenceLocalHome)getHome("DMReference");
                HostInfoCollector hic = new HostInfoCollector(hostInfoHome, baseEntityHome, refHome);
                CmdResult rc0 = hic.collectHostInformation(this.mEJBPK, hwidsToCollect);
                if (!rc0.getMsgKey().equals("HWN020001I")) {
                    logHelper.logTrace(8, 4, new Object[]{this, "mapVolumeToHost", "Error in host info data update for device " + this.mEJBPK});
                } 
            } else {
                collectedHwids.addAll(hwidsToCollect);
            }
            result.setMsgKey("HWN020001I");
            result.setValue(lunMap);
            if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: " + result.getMsgKey()});

        } catch (CIMException ce) {
            result.setMsgKey("HWN021515E");
            result.setInserts(new String[]{"mapVolumeToHost", this.mEJBPK, ce.toString()});
            result.setAdditionalInfo(new String[]{"mapVolumeToHost", this.mEJBPK, ce.toString()});
            logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L)) logHelper.logTrace(8, 3, new Object[]{ce});

            if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: " + result.getMsgKey()});
            return result;
        } catch (StorageSystemNotAvailableException ssnae) {
            result.setMsgKey("HWN021531E");
            result.setInserts(new String[]{this.cCIMOMURL, this.mEJBPK});
            logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L)) logHelper.logTrace(8, 3, new Object[]{ssnae});

            if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: " + result.getMsgKey()});
            return result;
        } catch (Exception e) {
            result.setMsgKey("HWN021503E");
            result.setAdditionalInfo(new String[]{e.toString()});
            logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L)) logHelper.logTrace(8, 3, new Object[]{e});

            if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "mapVolumeToHost", "Result: " + result.getMsgKey()});
            return result;
        } finally {
            // Runs on every exit path, so cimClient is null after this call and the next public
            // operation must open a new client through createCIMClient.
            if (this.cimClient != null) {
                this.cimClient.close();
                this.cimClient = null;
            } 
        } 
        // Reached only when the main path completes without returning inside the try.
        return result;
    }

    /**
     * Convenience overload that passes an empty preferedLunType.
     */
    public HashtableResultExt mapVolumeToHost(CIMObjectPath volumeCOP, String portWWPN, String[] hostPortWwpns, String hostType, int preferedLun, int index, int[] iogroupids, Hashtable lunMap, Set collectedHwids) {
        return mapVolumeToHost(volumeCOP, portWWPN, hostPortWwpns, hostType, preferedLun, "", index, iogroupids, lunMap, collectedHwids);
    }

    /**
     * Returns the SCSI protocol controllers that the host (a collection or a hardware ID path) is
     * authorised to use. It walks every CIM_AuthorizedPrivilege of the privilege management
     * service, keeps those whose authorised subjects include hostCOP, and takes the first SCSI
     * controller each such privilege targets. The result may be empty; null means a failure
     * recorded in result. Each privilege in the system costs one or two CIM calls.
     */
    protected Vector getHostProtocolController(CIMObjectPath hostCOP, CmdResultExt result) {
        if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 01, new Object[]{this, hostCOP, result});
        try {
            Vector pathsToReturn = new Vector();

            CIMObjectPath controlService = getAssociatedPrivilegeManagementService();
            CIMObjectPath privCOP = null;
            logHelper.logTrace(4, 8, new Object[]{this, "getHostProtocolController", "Calling associatorNames(" + controlService.toString() + ", CIM_ConcreteDependency, CIM_AuthorizedPrivilege, " + "Antecedent, Dependent) "});
            Enumeration ePriv = cimClient.associatorNames(controlService, "CIM_ConcreteDependency", "CIM_AuthorizedPrivilege", "Antecedent", "Dependent");

            if (ePriv.hasMoreElements() == true) {
                logHelper.logTrace(4, 8, new Object[]{this, "getHostProtocolController", "Call associatorNames(" + controlService.toString() + ", CIM_ConcreteDependency, CIM_AuthorizedPrivilege, " + "Antecedent, Dependent) returned at least one element"});
            } else {
                logHelper.logTrace(4, 8, new Object[]{this, "getHostProtocolController", "Call associatorNames(" + controlService.toString() + ", CIM_ConcreteDependency, CIM_AuthorizedPrivilege, " + "Antecedent, Dependent) returned no elements"});
            } 
            while (ePriv.hasMoreElements()) {
                privCOP = (CIMObjectPath)ePriv.nextElement();

                logHelper.logTrace(4, 8, new Object[]{this, "getHostProtocolController", "Calling associatorNames(" + privCOP.toString() + ", CIM_AuthorizedSubject, null, " + "Privilege, PrivilegedElement) "});
                Enumeration ePriv2 = cimClient.associatorNames(privCOP, "CIM_AuthorizedSubject", null, "Privilege", "PrivilegedElement");

                if (ePriv2.hasMoreElements() == true) {
                    logHelper.logTrace(4, 8, new Object[]{this, "getHostProtocolController", "Call associatorNames(" + privCOP.toString() + ", CIM_AuthorizedSubject, null, " + "Privilege, PrivilegedElement) returned at least one element"});
                } else {
                    logHelper.logTrace(4, 8, new Object[]{this, "getHostProtocolController", "Call associatorNames(" + privCOP.toString() + ", CIM_AuthorizedSubject, null, " + "Privilege, PrivilegedElement) returned no elements"});
                }

                boolean found = false;
                while (ePriv2.hasMoreElements()) {
                    CIMObjectPath tmpCOP = (CIMObjectPath)ePriv2.nextElement();
                    // Subjects are compared with hostCOP as strings, ignoring case.
                    if (tmpCOP.toString().equalsIgnoreCase(hostCOP.toString())) {
                        found = true;
                        break;
                    } 
                } 
                // Privileges not granted to this host are skipped before their targets are
                // queried.
                if (!found)
                    continue; 
                logHelper.logTrace(4, 8, new Object[]{this, "getHostProtocolController", "Calling associatorNames(" + privCOP.toString() + ", CIM_AuthorizedTarget, CIM_SCSIProtocolController, " + "Privilege, TargetElement) "});
                ePriv2 = cimClient.associatorNames(privCOP, "CIM_AuthorizedTarget", "CIM_SCSIProtocolController", "Privilege", "TargetElement");
                if (ePriv2.hasMoreElements() == true) {
                    logHelper.logTrace(4, 8, new Object[]{this, "getHostProtocolController", "Call associatorNames(" + privCOP.toString() + ", CIM_AuthorizedTarget, CIM_SCSIProtocolController, " + "Privilege, TargetElement) returned at least one element"});
                } else {
                    logHelper.logTrace(4, 8, new Object[]{this, "getHostProtocolController", "Call associatorNames(" + privCOP.toString() + ", CIM_AuthorizedTarget, CIM_SCSIProtocolController, " + "Privilege, TargetElement) returned no elements"});
                } 
                // Only the first target of each privilege is taken, and no duplicate check is
                // made, so a controller targeted by two matching privileges appears twice.
                if (ePriv2.hasMoreElements())
                    pathsToReturn.add((CIMObjectPath)ePriv2.nextElement());
            } 
            if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "getHostProtocolController", "Result: " + vectorToString(pathsToReturn)});
            return pathsToReturn;
        } catch (CIMException ce) {
            result.setMsgKey("HWN021515E");
            result.setInserts(new String[]{"associators", this.mEJBPK, ce.toString()});
            result.setAdditionalInfo(new String[]{"associators"});
            logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L)) logHelper.logTrace(8, 3, new Object[]{ce});
        } catch (StorageSystemNotAvailableException ssnae) {
            result.setMsgKey("HWN021531E");
            result.setInserts(new String[]{this.cCIMOMURL, this.mEJBPK});
            logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L)) logHelper.logTrace(8, 3, new Object[]{ssnae});

            if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "getHostProtocolController", "Result: " + result.getMsgKey()});
            return null;
        } catch (Exception e) {
            result.setMsgKey("HWN021503E");
            result.setAdditionalInfo(new String[]{e.toString()});
            logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L)) logHelper.logTrace(8, 3, new Object[]{e});
        } 

        if (logMachine.getDMTraceLogger().isLoggable(4L)) logHelper.logTrace(4, 2, new Object[]{this, "getHostProtocolController", "Result: null"});
        return null;
    }

    /**
     * Removes the volume's mapping for the given WWPNs and returns a result whose value is a port
     * list: the ports processed so far if a removal fails, otherwise the ports that were assigned
     * before the call. Ports mapped only through a host collection are removed at collection
     * level, which requires the collection to pass hostPortsIncludedInArray. Controllers left
     * without volumes are deleted, the volume record is refreshed and host information is
     * recollected. The entries of wwpnUnassign are upper-cased in place when the counts differ,
     * which the caller can see.
     */
    public StringArrayResultExt removeAccess(DMVolumeLocal volume, String[] wwpnUnassign, DMStorageConfigurationBean configBean) {
        StringArrayResultExt result = new StringArrayResultExt();
        result.setMsgKey("HWN020000I");
        // This entry message is logged at level 1 with the HWN020000I key before any work; the
        // inserts are replaced later on most paths.
        result.setInserts(new String[]{"UnknownIP", "SSIStorageConfigurationService.removeAccess", "DMVolumeLocal: " + volume.toString(), "HostWWPN: " + Utilities.stringArrayToString(wwpnUnassign)});


        logHelper.logMessage(1, 5, result.getMsgKey(), result.getInserts());
        if (logMachine.getDMTraceLogger().isLoggable(4L))
            logHelper.logTrace(4, 01, new Object[]{this, "removeAccess", volume, Utilities.stringArrayToString(wwpnUnassign)});
        try {
            if (!createCIMClient()) {
                result.setMsgKey("HWN021517E");
                result.setInserts(new String[]{this.mEJBPK});
                logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());
                if (logMachine.getDMTraceLogger().isLoggable(4L))
                    logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
                return result;
            }
            if (!getCapabilities(result)) {
                if (logMachine.getDMTraceLogger().isLoggable(4L))
                    logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
                return result;
            }
            CIMObjectPath privMgmtCOP = getAssociatedPrivilegeManagementService();
            CIMObjectPath controllerCOP = getAssociatedControllerConfigurationService();
            CIMObjectPath maskingcop = getAssociatedHardwareIdManagementService();
            // Resolves the requested ports to hardware ID paths; null means the lookup failed and
            // result holds the reason.
            Vector<CIMObjectPath> hwids = getHardwareIDs(maskingcop, wwpnUnassign, result);
            if (hwids == null) {
                if (logMachine.getDMTraceLogger().isLoggable(4L))
                    logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
                return result;
            }
            // The Vectors are filled in parallel. mappedRecords holds one record per direct
            // mapping, and mappedPoolPorts holds the port for each such record at the same index.
            // Each record's elements 0 to 2 feed removePrivilege, and element 2 is the protocol
            // controller. mappedHostRecords is the same for host collections. unmappedHwids and
            // unmappedPorts pair up by index, and processedHwidCollections is filled by
            // getHWCollection and read when host records are removed.
            Vector<CIMInstance> hwidsToCollect = new Vector();
            Vector<Vector<CIMObjectPath>> mappedRecords = new Vector();
            Vector<String> mappedPoolPorts = new Vector();
            Vector<Vector<CIMObjectPath>> mappedHostRecords = new Vector();
            Vector<String> unmappedPorts = new Vector();
            Vector<CIMObjectPath> unmappedHwids = new Vector();
            Hashtable<CIMObjectPath, Vector<String>> processedHwidCollections = new Hashtable();
            CIMObjectPath hwid = null;
            String[] failPorts;
            // The port of hwids element i is the wwpnUnassign entry matching its StorageID, so
            // the order in which getHardwareIDs returns the ids does not matter.
            for (int i = 0; i < hwids.size(); i++) {
                // The instance is fetched once to read its StorageID and is reused for host
                // information collection.
                CIMInstance hwidInstance = this.cimClient.getInstance(hwids.elementAt(i), false, true);
                String hwidPort = (String)hwidInstance.getProperty("StorageID").getValue().getValue();
                // The caller's spelling of the port replaces the server's, so error messages quote
                // the port as the caller gave it.
                for (int w = 0; w < wwpnUnassign.length; w++) {
                    if (wwpnUnassign[w].equalsIgnoreCase(hwidPort)) {
                        hwidPort = wwpnUnassign[w];
                        break;
                    }
                }
                // Adds a record to mappedRecords for each direct mapping this hardware ID has to
                // the volume; null means the check failed.
                Boolean mappedToVolume = mappedToVolume(hwids.elementAt(i), volume.getCIMObjectPath(), mappedRecords, result);
                if (mappedToVolume == null) {
                    if (logMachine.getDMTraceLogger().isLoggable(4L))
                        logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
                    return result;
                }
                if (mappedToVolume.booleanValue() == false) {
                    unmappedHwids.add(hwids.elementAt(i));
                    unmappedPorts.add(hwidPort);
                } else {
                    // one port entry for every mapping this port added
                    while (mappedPoolPorts.size() < mappedRecords.size())
                        mappedPoolPorts.add(hwidPort);
                }
                // Every requested hardware ID is sent for host information, whether mapped
                // directly or not.
                hwidsToCollect.add(hwidInstance);
            }
            // Ports with no direct mapping must reach the volume through their host collection; a
            // port with neither kind of mapping aborts the whole call before anything is removed.
            if (unmappedHwids.size() > 0) {
                Vector<CIMObjectPath> processedCollections = new Vector();
                for (int i = 0; i < unmappedHwids.size(); i++) {
                    // A null collection means the port belongs to no host, so it cannot be mapped
                    // and an error naming that port is returned.
                    hwid = getHWCollection(unmappedHwids.elementAt(i), unmappedPorts.elementAt(i), processedHwidCollections);
                    if (hwid == null) {
                        setErrorPortNotMapped(unmappedPorts.elementAt(i), volume.getDmPrimaryKey(), result);
                        if (logMachine.getDMTraceLogger().isLoggable(4L))
                            logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
                        return result;
                    }
                    // Each collection is checked once: for example, unmapped ports A and B of the
                    // same host H lead to a single set of checks on H.
                    if (!processedCollections.contains(hwid)) {
                        processedCollections.add(hwid);
                        // The collection must pass hostPortsIncludedInArray against the unmapped
                        // hardware IDs; on false, result already holds the reason.
                        if (!hostPortsIncludedInArray(hwid, unmappedHwids, result)) {
                            if (logMachine.getDMTraceLogger().isLoggable(4L))
                                logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
                            return result;
                        }
                        Boolean mappedToVolume = mappedToVolume(hwid, volume.getCIMObjectPath(), mappedHostRecords, result);
                        if (mappedToVolume == null) {
                            if (logMachine.getDMTraceLogger().isLoggable(4L))
                                logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
                            return result;
                        }
                        if (mappedToVolume.booleanValue() == false) {
                            setErrorPortNotMapped(unmappedPorts.elementAt(i), volume.getDmPrimaryKey(), result);
                            if (logMachine.getDMTraceLogger().isLoggable(4L))
                                logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
                            return result;
                        }
                    }
                }
            }
            // The assigned-host lookup gives the WWPNs currently mapped to this volume. Only on
            // HWN020001I does any removal happen; on any other key the method returns with the
            // HWN020000I key it started with.
            HashtableResultExt checkHost = configBean.getAssignedHostInfo(new String[]{volume.getDmPrimaryKey()}, null);
            if (checkHost.getMsgKey().equalsIgnoreCase("HWN020001I")) {
                // The keys of the per-volume table are the assigned WWPNs; they are copied into an
                // array that later becomes the result value.
                Hashtable assignedHosts = (Hashtable)checkHost.getValue().get(volume.getDmPrimaryKey());
                Vector<String> assignedWWPN = new Vector();
                for (Enumeration enu = assignedHosts.keys(); enu.hasMoreElements(); ) {
                    assignedWWPN.add((String)enu.nextElement());
                }
                String[] assignedWWPNStr = new String[assignedWWPN.size()];
                for (int i = 0; i < assignedWWPN.size(); i++) {
                    assignedWWPNStr[i] = assignedWWPN.elementAt(i);
                }
                Vector<CIMObjectPath> processedOriginalProtControllers = new Vector();
                Vector<String> remainPortsNow = new Vector();
                // Each direct mapping is removed by detaching the volume from its controller when
                // attach is supported, or otherwise by removing the privilege described by the
                // record. The first failure stops the loop and returns the ports already
                // processed, with the key the helper set.
                for (int r = 0; r < mappedRecords.size(); r++) {
                    Vector<CIMObjectPath> record = mappedRecords.elementAt(r);
                    boolean removedPriv;
                    if (this.attachDeviceSupported) {
                        removedPriv = detachDevice(this.cimClient, controllerCOP, volume.getCIMObjectPath(), record.elementAt(2), result);
                        if (!removedPriv) {
                            String[] passports = new String[remainPortsNow.size()];
                            for (int i = 0; i < remainPortsNow.size(); i++) {
                                passports[i] = remainPortsNow.elementAt(i);
                            }
                            result.setValue(passports);
                            if (logMachine.getDMTraceLogger().isLoggable(4L))
                                logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
                            return result;
                        }
                    } else {
                        removedPriv = removePrivilege(this.cimClient, privMgmtCOP, record.elementAt(0), record.elementAt(1), record.elementAt(2), result);
                        if (!removedPriv) {
                            String[] passports = new String[remainPortsNow.size()];
                            for (int i = 0; i < remainPortsNow.size(); i++) {
                                passports[i] = remainPortsNow.elementAt(i);
                            }
                            result.setValue(passports);
                            if (logMachine.getDMTraceLogger().isLoggable(4L))
                                logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
                            return result;
                        }
                    }
                    // Controllers are remembered once each, so the cleanup loop below checks each
                    // of them for remaining volumes.
                    if (!processedOriginalProtControllers.contains(record.elementAt(2)))
                        processedOriginalProtControllers.add(record.elementAt(2));
                    // remainPortsNow lists the ports whose mapping has been removed so far; it
                    // becomes the result value if a later removal fails.
                    if (!remainPortsNow.contains(mappedPoolPorts.elementAt(r)))
                        remainPortsNow.add(mappedPoolPorts.elementAt(r));
                }
                // Collection mappings are removed the same way. Afterwards every port of the
                // collection is added to the processed list, looked up in processedHwidCollections
                // by record element 0, so that table is expected to hold an entry for it.
                for (int r = 0; r < mappedHostRecords.size(); r++) {
                    Vector<CIMObjectPath> record = mappedHostRecords.elementAt(r);
                    boolean removedPriv;
                    if (this.attachDeviceSupported) {
                        removedPriv = detachDevice(this.cimClient, controllerCOP, volume.getCIMObjectPath(), record.elementAt(2), result);
                        if (!removedPriv) {
                            String[] passports = new String[remainPortsNow.size()];
                            for (int i = 0; i < remainPortsNow.size(); i++) {
                                passports[i] = remainPortsNow.elementAt(i);
                            }
                            result.setValue(passports);
                            if (logMachine.getDMTraceLogger().isLoggable(4L))
                                logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
                            return result;
                        }
                    } else {
                        removedPriv = removePrivilege(this.cimClient, privMgmtCOP, record.elementAt(0), record.elementAt(1), record.elementAt(2), result);
                        if (!removedPriv) {
                            String[] passports = new String[remainPortsNow.size()];
                            for (int i = 0; i < remainPortsNow.size(); i++) {
                                passports[i] = remainPortsNow.elementAt(i);
                            }
                            result.setValue(passports);
                            if (logMachine.getDMTraceLogger().isLoggable(4L))
                                logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
                            return result;
                        }
                    }
                    // Added without a duplicate check, so a controller may be queried twice in the
                    // cleanup loop.
                    processedOriginalProtControllers.add(record.elementAt(2));
                    Vector<String> onCollection = processedHwidCollections.get(record.elementAt(0));
                    for (int j = 0; j < onCollection.size(); j++)
                        remainPortsNow.add(onCollection.elementAt(j));
                }
                // The result value becomes every port that was assigned before this call. Only the
                // counts are compared: assigned {A,B,C} against requested {a,b} gives 3 versus 2,
                // so the key becomes HWN021541I and failPorts is {C}, the assigned ports not
                // requested, compared upper-cased. Equal counts give the success key even if the
                // two sets differ.
                failPorts = new String[0];
                result.setValue(assignedWWPNStr);
                if (assignedWWPNStr.length != wwpnUnassign.length) {
                    result.setMsgKey("HWN021541I");
                    Vector<String> failPortsV = new Vector();
                    for (int i = 0; i < wwpnUnassign.length; i++)
                        wwpnUnassign[i] = wwpnUnassign[i].toUpperCase();
                    List wwpnUnassignList = Arrays.asList(wwpnUnassign);
                    for (int i = 0; i < assignedWWPNStr.length; i++) {
                        if (!wwpnUnassignList.contains(assignedWWPNStr[i].toUpperCase())) {
                            failPortsV.add(assignedWWPNStr[i]);
                        }
                    }
                    failPorts = new String[failPortsV.size()];
                    for (int i = 0; i < failPorts.length; i++)
                        failPorts[i] = failPortsV.elementAt(i);
                    result.setInserts(new String[]{Utilities.stringArrayToString(failPorts), Utilities.stringArrayToString(assignedWWPNStr)});
                } else {
                    result.setMsgKey("HWN020001I");
                    result.setInserts(new String[]{"removeAccess"});
                }

                // Any controller touched above that no longer exposes a volume is deleted; a
                // failed delete returns at once with the key deleteController set.
                for (int i = 0; i < processedOriginalProtControllers.size(); i++) {
                    CIMObjectPath cop = processedOriginalProtControllers.elementAt(i);
                    logHelper.logTrace(4, 8, new Object[]{this, "removeAccess", "Calling associatorNames(" + cop.toString() + ", CIM_ProtocolControllerForUnit, CIM_StorageVolume, " + "Antecedent, Dependent) "});
                    Enumeration tmpEnum = this.cimClient.associatorNames(cop, "CIM_ProtocolControllerForUnit", "CIM_StorageVolume", "Antecedent", "Dependent");
                    if (tmpEnum.hasMoreElements() == true) {
                        logHelper.logTrace(4, 8, new Object[]{this, "removeAccess", "Call associatorNames(" + cop.toString() + ", CIM_ProtocolControllerForUnit, CIM_StorageVolume, " + "Antecedent, Dependent) returned at least one element"});
                    } else {
                        logHelper.logTrace(4, 8, new Object[]{this, "removeAccess", "Call associatorNames(" + cop.toString() + ", CIM_ProtocolControllerForUnit, CIM_StorageVolume, " + "Antecedent, Dependent) returned no elements"});
                        if (!deleteController(this.cimClient, controllerCOP, cop, false, false, result)) {
                            if (logMachine.getDMTraceLogger().isLoggable(4L))
                                logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
                            return result;
                        }
                    }
                }
                // A failure to refresh the volume record replaces the message key, inserts and
                // details, but the value stays the list of assigned ports.
                CmdResultExt rce = updateVolumeEJB(volume);
                if (!rce.getMsgKey().equals("HWN020001I")) {
                    result.setMsgKey(rce.getMsgKey());
                    result.setInserts(rce.getInserts());
                    result.setAdditionalInfo(rce.getAdditionalInfo());
                    result.setValue(assignedWWPNStr);
                }
                // Host information is refreshed for the ports processed here, plus, on the partial
                // key, the ports that remain assigned, so both sides of the change are updated.
                if (hwidsToCollect.size() > 0) {
                    if (result.getMsgKey().equalsIgnoreCase("HWN021541I")) {
                        hwids = getHardwareIDs(maskingcop, failPorts, result);
                        if (hwids == null) {
                            if (logMachine.getDMTraceLogger().isLoggable(4L))
                                logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
                            return result;
                        }
                        for (int i = 0; i < hwids.size(); i++) {
                            hwidsToCollect.add(this.cimClient.getInstance(hwids.elementAt(i), false, true));
                        }
                    }
                    DMHostInfoLocalHome hostInfoHome = (DMHostInfoLocalHome)getHome("DMHostInfo");
                    BaseEntityLocalHome baseEntityHome = (BaseEntityLocalHome)getHome("BaseEntity");
                    DMReferenceLocalHome refHome = (DMReferenceLocalHome)getHome("DMReference");
                    HostInfoCollector hic = new HostInfoCollector(hostInfoHome, baseEntityHome, refHome);
                    CmdResult rc0 = hic.collectHostInformation(this.mEJBPK, hwidsToCollect);
                    if (!rc0.getMsgKey().equals("HWN020001I")) {
                        logHelper.logTrace(8, 4, new Object[]{this, "removeAccess", "Error in host info data update for device " + this.mEJBPK});
                        // Only a result already carrying HWN021514E is changed to HWN021546I,
                        // keeping its first three inserts and adding the collector's key; that
                        // requires the existing inserts to have at least three entries.
                        if (result.getMsgKey().equals("HWN021514E")) {
                            result.setMsgKey("HWN021546I");
                            result.setInserts(new String[]{result.getInserts()[0], result.getInserts()[1], result.getInserts()[2], rc0.getMsgKey()});
                        }
                    }
                }
                logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());
                if (logMachine.getDMTraceLogger().isLoggable(4L))
                    logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
                return result;
            }
            // Reached only when the assigned-host lookup failed; the failure appears only in the
            // trace.
            if (logMachine.getDMTraceLogger().isLoggable(8))
                logHelper.logTrace(8, 3, new Object[]{new Exception("getAssignedHostInfo returned: " + checkHost.getMsgKey())});
            if (logMachine.getDMTraceLogger().isLoggable(4L)) {
                logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
            }
            return result;
        } catch (CIMException ce) {
            result.setMsgKey("HWN021515E");
            result.setInserts(new String[]{"removeAccess", this.mEJBPK, ce.toString()});
            result.setAdditionalInfo(new String[]{"removeAccess", this.mEJBPK, ce.toString()});
            logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L))
                logHelper.logTrace(8, 3, new Object[]{ce});
            if (logMachine.getDMTraceLogger().isLoggable(4L))
                logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
            return result;
        } catch (StorageSystemNotAvailableException ssnae) {
            result.setMsgKey("HWN021531E");
            result.setInserts(new String[]{this.cCIMOMURL, this.mEJBPK});
            logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(8L))
                logHelper.logTrace(8, 3, new Object[]{ssnae});
            if (logMachine.getDMTraceLogger().isLoggable(4L))
                logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
            return result;
        } catch (Exception e) {
            result.setMsgKey("HWN021503E");
            result.setAdditionalInfo(new String[]{e.toString()});
            if (logMachine.getDMTraceLogger().isLoggable(8L))
                logHelper.logTrace(8, 3, new Object[]{e});
            logHelper.logMessage(4, 5, result.getMsgKey(), result.getInserts());
            if (logMachine.getDMTraceLogger().isLoggable(4L))
                logHelper.logTrace(4, 2, new Object[]{this, "removeAccess", "Result: " + result.getMsgKey()});
            return result;
        } finally {

            // Runs on every exit path, leaving cimClient null for the next call.
            if (this.cimClient != null) {
                this.cimClient.close();
                this.cimClient = null;
            }
        }
    }

    /**
     * Returns the given name unchanged unless it is null or blank, in which case a name is built
     * from the current time in hexadecimal. For example, 1,000,000 ms gives "MDM_VOL_UID_f4240".
     * Two calls within the same millisecond produce the same name.
     */
    protected String getElementNameIfUnspecified(String elementName) {
        if (elementName == null || elementName.trim().length() <= 0)
            elementName = "MDM_VOL_UID_" + Long.toHexString(System.currentTimeMillis());
        return elementName;
    }
}
