/*
 * Serves as the command-line handler for array sites. It lists them through getArraySites on
 * lService, passing either the selected array-site IDs or the ESS ID, and describes which getter
 * fills each output column. Enumerated columns use the code-to-label tables from getEnumInfo. The
 * DA pair, capacity, interface type and rate, spare count and data-disk count are computed by
 * public methods here that take an NIArraySite.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliDAPairID;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.lang.reflect.Method;

public class CliArraySiteHandler extends CliHandler {
    public CliArraySiteHandler() {
        super(CliArraySiteHandler.class.getSimpleName());
    }

    /**
     * Casts every selected resource ID to NIArraySiteID, which fails with ClassCastException on
     * any other ID type. When no IDs are selected, the ESS ID is used instead.
     */
    @Override
    protected ServiceClassMethodInfo createMethodInfo(Object svc, String method) {
        Object ids;

        NIResourceID[] resourceid = idInfo.getResourceIDs();
        if (resourceid == null) {
            ids = idInfo.getESSID();
        } else {
            NIArraySiteID[] arraysiteids = new NIArraySiteID[resourceid.length];
            for (int i = 0; i < resourceid.length; ++i) {
                arraysiteids[i] = (NIArraySiteID) resourceid[i];
            }
            ids = arraysiteids;
        }

        return new ServiceClassMethodInfo(
                        ids,
                        svc,
                        method);
    }

    @Override
    protected Object[] getResourceInfo() {
        return new Object[] { NIArraySite.class, NIArraySiteID.class, "array_site_id" };
    }

    /**
     * State codes differ from those used for arrays: here 2 is initializing and 3 is unavailable.
     * The disk class and encryption tables match those of the array handler.
     */
    @Override
    protected CliEnumInfo[] getEnumInfo(boolean verbose) {
        Object[][] states = { { 0, "assigned" }, { 1, "unassigned" },
                        { 3, "unavailable" }, { 2, "initializing" }
                        };
        CliEnumInfo status = new CliEnumInfo("state", states, verbose);

        Object[][] diskTypes = { { 2, "nl" }, { 1, "ent" },
                        { 5, "sata" }, { -1, "" },
                        { 4, "ssd" }, { 10, "ssd-hp" }
                        };
        CliEnumInfo diskClass = new CliEnumInfo("disk_class", diskTypes, verbose);

        Object[][] encryptionSupported = { { true, "supported" }, { false, "unsupported" }
                        };
        CliEnumInfo encryption = new CliEnumInfo("encrypt", encryptionSupported, verbose);

        return new CliEnumInfo[] { status, diskClass, encryption };
    }

    @Override
    protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
        return createMethodInfo(lService, "getArraySites");
    }

    @Override
    protected Object[][] getResourceClassMethodInfoList() throws CliException {
        // The DA pair column carries a Method object looked up by name and parameter types instead
        // of a getter name, so getDAPair's name and its single NIArraySite parameter must match
        // this lookup.
        Class<?>[] parameters = new Class<?>[] { NIArraySite.class };
        Method getDAPairID = getHandlerLocalMethod("getDAPair", parameters);

        return new Object[][] { { "array_site_id", "getID", null, NIArraySiteID.class },
                        { "dapair_id", getDAPairID, parameters, CliDAPairID.class },
                        getLocalHandlerGet("cap", "getCapacityGB", String.class),
                        { "disk_rpm", "getDiskRPM", null, int.class },
                        { "state", "getArraySiteStatus", null, CliEnumInfo.class },
                        { "array_id", "getArrayID", null, NIArrayID.class },
                        { "disk_class", "getDiskClass", null, CliEnumInfo.class },
                        { "encrypt", "isDiskEncryptionSupported", null, CliEnumInfo.class },
                        };
    }

    /**
     * Extends the list columns with disk interface, interface rate, disk serial numbers, and the
     * spare and data-disk counts.
     */
    @Override
    protected Object[][] getResourceClassMethodInfoShow() throws CliException {
        Class<?>[] parameters = new Class<?>[] { NIArraySite.class };
        Method getDAPairID = getHandlerLocalMethod("getDAPair", parameters);

        return new Object[][] { { "array_site_id", "getID", null, NIArraySiteID.class },
                        { "dapair_id", getDAPairID, parameters, CliDAPairID.class },
                        getLocalHandlerGet("cap", "getCapacityGB", String.class),
                        { "disk_rpm", "getDiskRPM", null, int.class },
                        getLocalHandlerGet("disk_if", "getDiskInterfaceType", String.class),
                        getLocalHandlerGet("disk_rate", "getInterfaceRateGB", String.class),
                        { "ddm_sns", "getDiskSerialNumbers", null, String[].class },
                        getLocalHandlerGet("spares", "getRequiredSpares", String.class), getLocalHandlerGet("data_ddm", "getDataDDM", int.class),
                        { "state", "getArraySiteStatus", null, CliEnumInfo.class },
                        { "array_id", "getArrayID", null, NIArrayID.class },
                        { "disk_class", "getDiskClass", null, CliEnumInfo.class },
                        { "encrypt", "isDiskEncryptionSupported", null, CliEnumInfo.class }
        };
    }

    public CliDAPairID getDAPair(NIArraySite arraySite) throws CliException {
        NIESSID ess = idInfo.getESSID();
        int pairID = arraySite.getDeviceAdapterPair();
        return new CliDAPairID(ess, pairID);
    }

    public String getCapacityGB(NIArraySite arraySite) {
        return CliHandlerCommon.fromMBtoGBText(arraySite.getDiskCapacity());
    }

    public String getInterfaceRateGB(NIArraySite arraySite) {
        // The interface rate is cast to int before conversion, which drops any fractional part.
        return CliHandlerCommon.fromMBtoGBText((int) arraySite.getDiskInterfaceRate());
    }

    /**
     * Returns the count as text so that the placeholder - can stand in for it when the connection
     * type is 1.
     */
    public String getRequiredSpares(NIArraySite arraySite) {
        // Spare disk info is not reported for connection type 1
        if (m_niSvc.getConnectionType() == 1) {
            return "-";
        } else {
            return Integer.toString(arraySite.getRequiredSpares());
        }
    }

    /**
     * Counts data disks as the number of disk serial numbers minus the required spares; for
     * example, 8 serials with 2 spares gives 6.
     */
    public int getDataDDM(NIArraySite arraySite) {
        return arraySite.getDiskSerialNumbers().length - arraySite.getRequiredSpares();
    }

    /**
     * Maps the raw interface type to its CLI name through the DDM FRU handler, so both handlers
     * print the same names.
     */
    public String getDiskInterfaceType(NIArraySite arraySite) {
        return CliDDMFRUHandler.diskInterfaceTypeCLINameForNIValue(arraySite.getDiskInterfaceType());
    }
}
