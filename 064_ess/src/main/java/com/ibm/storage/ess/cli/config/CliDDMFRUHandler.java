/*
 * Lists disk drive FRUs for the CLI. It appends drive state names to the inherited state enum and
 * adds its own disk usage, class and encryption enums. A table maps each output column either to a
 * getter on NIStorageDeviceFRU or, for derived columns, to a method on this handler. Listing goes
 * through getStorageDeviceFRUs to the inherited getFRUs, and the local getters turn capacity,
 * rates, IDs and interface type into display text.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliDAPairID;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

import java.util.Vector;

public class CliDDMFRUHandler extends CliFRUHandler {
    public CliDDMFRUHandler() {
        super (CliDDMFRUHandler.class.getSimpleName());
    }

    protected Object[] getResourceInfo() {
        return new Object[] { NIStorageDeviceFRU.class, NIESSID.class, "fru_id", };
    }

    /**
     * The array returned by the inherited call is not used. Its enumInfoState gets the drive state
     * codes appended and is returned together with the inherited power state enum and the three
     * enums built here.
     */
    protected CliEnumInfo[] getEnumInfo (boolean doLaunch) {
        super.getEnumInfo (doLaunch);

        // Numeric state codes from the resource paired with the names shown in the state column.
        Object[][] oDDMFRUState = {
            { new Integer (5), "certifying" },
            { new Integer (9), "failed" },
            { new Integer (10), "failed_deferred_service" },
            { new Integer (3), "formatting" },
            { new Integer (4), "initializing" },
            { new Integer (1), "installing" },
            { new Integer (8), "migration_source" },
            { new Integer (7), "migration_target" },
            { new Integer (0), "normal" },
            { new Integer (6), "rebuilding" },
            { new Integer (2), "verifying" },
            { new Integer (260), "removed" },
            { new Integer (262),"inappropriate" },
            { new Integer (257), "new" },
            { new Integer (264), "pfsed" },
            { new Integer (263), "inter_failed" },
            { new Integer (258), "missing" },
            { new Integer (259), "missing_failed" },
            { new Integer (261), "removed_failed" },
            };
        enumInfoState.addEnumInfo (oDDMFRUState, doLaunch);

        Object[][] oDDMFRUDiskUsageCodes = {
            { new Integer (4), "array_member" },
            { new Integer (3), "not_spare" },
            { new Integer (2), "spare" },
            { new Integer (0), "unassigned" },
            { new Integer (1), "unconfigured" }, };
        CliEnumInfo enumDiskUsage = new CliEnumInfo ("disk_usage",
            oDDMFRUDiskUsageCodes, doLaunch);
        // A code of -1 is shown as an empty name.
        Object[][] oDDMFRUDiskClassCodes = {
            { new Integer (2), "nl" },
            { new Integer (1), "ent" },
            { new Integer (5), "sata" },
            { new Integer (-1), "" },
            { new Integer (4), "ssd" },
            { new Integer (10), "ssd-hp" }, };
        CliEnumInfo enumDiskClass = new CliEnumInfo ("disk_class",
                                                     oDDMFRUDiskClassCodes, doLaunch);

        // Encryption support is a boolean, so the keys here are Boolean values rather than
        // integers.
        Object[][] oDDMFRUEncrypt = {
            { Boolean.TRUE, "supported" },
            { Boolean.FALSE, "unsupported" }, };
        CliEnumInfo enumDiskEnc = new CliEnumInfo ("encrypt", oDDMFRUEncrypt, doLaunch);

        return new CliEnumInfo[] { enumInfoState, enumInfoPowerState, enumDiskUsage,
                enumDiskClass, enumDiskEnc, };
    }

    protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
        // Listing is served by getStorageDeviceFRUs on this handler.
        return createMethodInfo(this, "getStorageDeviceFRUs");
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected Object[][] getResourceClassMethodInfoList() throws CliException {
        // Each row is column name, getter, accepted types and returned type; rows from
        // getLocalHandlerGet call the methods of this handler with the FRU.
        return new Object[][] {
                getMethodInfoFRUID(),
                getLocalHandlerGet("model", "getModel", String.class),
                new Object[] { "location", "getLocation", null, String.class},
                new Object[] { "firmware_level", "getFirmwareLevel", null, String.class}, 
                getLocalHandlerGet("dapair_id", "getDAPairID", CliDAPairID.class),
                new Object[] { "dual_loop", "getDualLoop", null, int.class },
                getLocalHandlerGet("disk_cap", "getDiskCapacity", String.class),
                new Object[] { "disk_rpm", "getDiskRPM", null, int.class },
                getLocalHandlerGet("disk_if", "getDiskInterfaceType", String.class),
                getLocalHandlerGet("disk_rate", "getDiskInterfaceRate", String.class),
                new Object[] { "disk_usage", "getDiskUsage", null, CliEnumInfo.class },
                new Object[] { "arraysite_id", "getArraySite", null, NIArraySiteID.class },
                new Object[] { "position", "getArraySitePosition", null, int.class },
                new Object[] { "state", "getFRUState", null, CliEnumInfo.class },
                getLocalHandlerGet("encl_id","getEnclosureID",String.class),
                new Object[] { "disk_class", "getDiskClass", null, CliEnumInfo.class },
                new Object[] { "encrypt", "isDiskEncryptionSupported", null, CliEnumInfo.class },
                new Object[] { "ddm_sn", "getDiskSerialNumber", null, String.class },
        };
    }

    public Vector getStorageDeviceFRUs (NIESSID[] niessIDs) throws CliException {
        // The method name is passed to the inherited getFRUs together with the storage IDs.
        return getFRUs("getStorageDeviceFRUs", niessIDs);
    }

    public String getModel(NIStorageDeviceFRU niStorageDeviceFRU) throws CliException {
        // The model text is the DDM type followed by the capacity divided by 1000 with integer
        // division. Example: a capacity of 73400 becomes 73; its two digits are raised to a width
        // of three before toDecText formats it, and the result is appended to the type.
        String modelString = niStorageDeviceFRU.getDDMType();
        int diskCapacity = niStorageDeviceFRU.getDiskCapacity() / 1000;
        int intLength = ((new Integer(diskCapacity)).toString()).length(); // count int length
        if (intLength < 3) { intLength = 3; } // capacity shown with at least three digits
        String capacity = CliHandlerCommon.toDecText(diskCapacity, intLength);
        return modelString + capacity;
    }

    public CliDAPairID getDAPairID(NIStorageDeviceFRU niStorageDeviceFRU) throws CliException {
        // The plex part of the FRU ID and the adapter pair number together form the pair ID, so
        // the FRU's ID must be an NIFRUID.
        NIFRUID niFRUID = (NIFRUID)niStorageDeviceFRU.getID();
        NIESSID niessID = niFRUID.getESS();
        CliDAPairID cliDAPairID = new CliDAPairID(niessID, niStorageDeviceFRU.getDeviceAdapterPairID());
        return cliDAPairID;
    }
    
    public String getEnclosureID(NIStorageDeviceFRU niStorageDeviceFRU){
    	// Formats the enclosure part of the FRU ID through getResourceIDText with its flag set to
    	// true.
    	return CliHandlerCommon.getResourceIDText(((NIFRUID)niStorageDeviceFRU.getID()).getEnclosureID(),true);
    }
    
    public String getDiskCapacity(NIStorageDeviceFRU niStorageDeviceFRU){
    	// Capacity and interface rate both go through fromMBtoGBText for display.
    	return CliHandlerCommon.fromMBtoGBText(niStorageDeviceFRU.getDiskCapacity());
    }
    
    public String getDiskInterfaceRate(NIStorageDeviceFRU niStorageDeviceFRU){
    	return CliHandlerCommon.fromMBtoGBText(niStorageDeviceFRU.getDiskInterfaceRate());
    }
    
    /**
     * Local handler for the disk_if attribute; translates the NI disk interface
     * type to the name displayed in the CLI.
     */
    public String getDiskInterfaceType(NIStorageDeviceFRU niStorageDeviceFRU) {
    	return diskInterfaceTypeCLINameForNIValue (niStorageDeviceFRU.getDiskInterfaceType());
    }

    /**
     * Some interface types are named differently in the CLI versus NI.
     * For example the NI value FCAL is shown as FC-AL in the CLI.
     * 
     * @return The disk interface type to be displayed in the CLI
     */
    public static String diskInterfaceTypeCLINameForNIValue (String interfaceTypeNIValue) {
        // The match ignores case, and null passes through unchanged, as does any other value.
        if ((interfaceTypeNIValue != null) && interfaceTypeNIValue.equalsIgnoreCase("FCAL")) {
            return "FC-AL";
        }
        else {
            return interfaceTypeNIValue;
        }
    }
    
}
