/*
 * Handles fixed-block logical subsystems. The constructor selects the FB device type, and the
 * tables here tell the shared base handler which LSS getters fill the list and show columns and
 * which setters a modify applies. Group, address group and SSID columns come from base-class
 * helpers. SSID input is parsed and range-checked by setSSID before it reaches the LSS object.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

public class CliLSSHandler extends CliLogicalSubsystemHandler
{
    public CliLSSHandler()
    {
        super("CliLSSHandler");
        // The base class passes this type to the server when listing without explicit IDs.
        deviceType = NIDeviceTypeFB.Option;
    }

    protected Object[] getResourceInfo()
    {
        Object[] res = {NILSS.class, NILSSID.class, "lss_id"};
        return res;
    }

    protected CliEnumInfo[] getEnumInfo(boolean isMetaProperty)
    {
        Object[][] dType = {{NIDeviceTypeFB.Option, "fb"},
                            {NIDeviceTypeCKD.Option, "ckd"}};
        CliEnumInfo dStrgType = new CliEnumInfo("stg_type", dType, isMetaProperty);

        // The values 1 and 2 match the base class's SF_DISABLED and SF_ENABLED, which label the
        // per-volume soft fence rows.
        Object[][] state = {{new Integer(2), "enabled"},
                            {new Integer(1), "disabled"}};
        CliEnumInfo lsfstate = new CliEnumInfo("sfstate", state, isMetaProperty);

        return new CliEnumInfo[] {dStrgType, lsfstate};
    }

    protected Object[][] getResourceClassMethodInfoList()
        throws CliException
    {
        return new Object[][]
        {
            {"lss_id",            "getID",                    null, NILSSID.class},
            {"configvols",        "getConfiguredDevices",     null, int.class},
            {"stg_type",          "getDeviceType",            null, NIDeviceType.class},
            getLocalHandlerGet("group",      "getLSSGroup",       int.class),
            getLocalHandlerGet("addrgrp",    "getAddressGroup",   String.class),
            getLocalHandlerGet("subsystems", "getSSID",           String.class),
            {"resgrp",            "getResourceGroup",         null, NIResourceGroupID.class},
        };
    }

    /**
     * Show adds the extended long busy time and its enable flag to the columns used by list.
     */
    protected Object[][] getResourceClassMethodInfoShow()
        throws CliException
    {
        return new Object[][]
        {
            {"lss_id",          "getID",                null, NILSSID.class},
            {"configvols",      "getConfiguredDevices", null, int.class},
            {"stg_type",        "getDeviceType",        null, NIDeviceType.class},
            getLocalHandlerGet("addrgrp",     "getAddressGroup",      String.class),
            getLocalHandlerGet("group",       "getLSSGroup",          int.class),
            getLocalHandlerGet("subsystems",  "getSSID",              String.class),
            {"extlongbusy",     "getELBActiveTime",     null, int.class},
            {"pprcconsistgrp",  "isELBEnabled",         null, boolean.class},
            {"resgrp",          "getResourceGroup",     null, NIResourceGroupID.class},
        };
    }

    public NIConfigQueryResult getLogicalSubsystems(NILSSID[] id)
        throws NIServerException, CliException
    {
        return super.getLogicalSubsystems(id);
    }

    protected Object[][] getResourceClassMethodInfoModify()
        throws CliException
    {
        return new Object[][]
        {
            getLocalHandlerSet("ss",            "setSSID",          String.class),
            {"extlongbusy",     "setELBActiveTime",     new Class[] {int.class}, null},

            //For ELB_ENABLED
            {"pprcconsistgrp",  "setELBEnabled",        new Class[] {boolean.class}, null},
            {"resgrp",          "setResourceGroup",     new Class[] {NIResourceGroupID.class}, null},
        };
    }

    public void setSSID(String text, NILSS lss) throws CliException {
        int ssid = 0;
        try {
            // Input is hex without a prefix: "1A2B" gives 0x1A2B, while "0x1A2B" fails parsing and
            // raises error 363.
            ssid = Integer.parseInt(text, 16);
        } catch (NumberFormatException ex) {
            throw new CliException(363, text);
        }


        // Accepts 0x0001 through 0xFFFF, so "0", negative values and "10000" get the same error as
        // unparsable text.
        if (checkSSID(ssid)) {
            lss.setSSID(ssid);
        }
        else {
            throw new CliException(363, text);
        }
    }

    private boolean checkSSID(int id) {
        return (id >= 0x0001 && id <= 0xFFFF);
    }

    /**
     * Names the meta class whose volname, volid and sfstate properties the base class fills for
     * each volume row.
     */
    protected String getMetaClassNameShowVolumeSfState() {
        return "CliLSSHandler_SfState";
    }
}
