/*
 * Lists device adapter FRUs for the CLI. It appends adapter state codes to the inherited state
 * enum and returns the inherited enum array as is. A table maps each output column to a getter on
 * NIDeviceAdapterFRU or on this handler. getDeviceAdapterFRUs passes its own method name to the
 * inherited getFRUs, and the local getters build the adapter pair ID and the enclosure text.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliDAPairID;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIDeviceAdapterFRU;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

import java.util.Vector;

public class CliDeviceAdapterFRUHandler extends CliFRUHandler {
    public CliDeviceAdapterFRUHandler() {
        super (CliDeviceAdapterFRUHandler.class.getSimpleName());
    }

    protected Object[] getResourceInfo() {
        return new Object[] { NIDeviceAdapterFRU.class, NIESSID.class, "fru_id", };
    }

    protected CliEnumInfo[] getEnumInfo (boolean doLaunch) {
        // Unlike the drive handler, no new enums are built; only states are appended to
        // enumInfoState before the inherited array is returned.
        CliEnumInfo[] genericEnums = super.getEnumInfo (doLaunch);

        // Adapter state codes paired with the names shown in the state column.
        Object[][] oDeviceAdapterFRUState = {
            { new Integer (0), "online" },
            { new Integer (1), "offline" },
            { new Integer (4), "failed" },
            { new Integer (3), "going_offline" },
            { new Integer (2), "coming_online" },
            { new Integer (10), "offline_loop1" },
            { new Integer (14), "offline_loop12" },
            { new Integer (11), "offline_loop2" },
            { new Integer (12), "offline_loop3" },
            { new Integer (15), "offline_loop34" },
            { new Integer (13), "offline_loop4" },
            { new Integer (20), "takingdown_Loop1" },
            { new Integer (24), "takingdown_Loop12" },
            { new Integer (21), "takingdown_Loop2" },
            { new Integer (22), "takingdown_Loop3" },
            { new Integer (25), "takingdown_Loop34" },
            { new Integer (23), "takingdown_Loop4" },
            { new Integer (30), "bringing_up_all_loops" }, };
        enumInfoState.addEnumInfo (oDeviceAdapterFRUState, doLaunch);

        return genericEnums;
    }

    protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
        return createMethodInfo(this, "getDeviceAdapterFRUs");
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected Object[][] getResourceClassMethodInfoList() throws CliException {
        // dapair_id and encl_id are built by this handler; the other columns are read straight
        // from the FRU.
        return new Object[][] {
                getMethodInfoFRUID(),
                new Object[] { "location", "getLocation", null, String.class},
                new Object[] { "state", "getFRUState", null, CliEnumInfo.class },
                new Object[] { "feature_code", "getFeatureCode", null, String.class},
                new Object[] { "server_id", "getServerID", null, int.class},
                getLocalHandlerGet("dapair_id", "getDAPairID", CliDAPairID.class),
                new Object[] { "if_ids", "getInterfaceID", null, Integer.class },
                getLocalHandlerGet("encl_id","getEnclosureID",String.class),
                new Object[] { "daPairType", "getDAPairType", null, Integer.class },
                new Object[] { "WWN", "getWWN", null, String.class},
        };
    }

    public Vector getDeviceAdapterFRUs (NIESSID[] niessIDs) throws CliException {
        // The method name is passed to the inherited getFRUs together with the storage IDs.
        return getFRUs("getDeviceAdapterFRUs", niessIDs);
    }
          
    public CliDAPairID getDAPairID(NIDeviceAdapterFRU niDeviceAdapterFRU) throws CliException {
        // Same pair ID as for drives: the plex part of the FRU ID plus the adapter pair number, so
        // the ID must be an NIFRUID.
        NIFRUID niFRUID = (NIFRUID)niDeviceAdapterFRU.getID();
        NIESSID niessID = niFRUID.getESS();
        CliDAPairID cliDAPairID = new CliDAPairID(niessID, niDeviceAdapterFRU.getDeviceAdapterPairID());
        return cliDAPairID;
    }
    
    public String getEnclosureID(NIDeviceAdapterFRU niDeviceAdapterFRU) {
        // Joins the inherited frame ID and the enclosure number with a hyphen, so a frame ID of F
        // and enclosure number 2 give "F-2".
        return getFrameID(niDeviceAdapterFRU) + "-" + niDeviceAdapterFRU.getEnclosureNumber();
    }
    
}
