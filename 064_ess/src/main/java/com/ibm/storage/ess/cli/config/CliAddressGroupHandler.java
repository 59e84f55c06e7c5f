/*
 * Lists address groups, selected either by the IDs given or, when none are given, by the ESS ID.
 * Each row shows the group ID, the device type, the base volume as text and three counts. The
 * storage_type column has type CliEnumInfo and an entry of the same name in getEnumInfo, which
 * pairs the CKD and FB options with "ckd" and "fb".
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIAddressGroup;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

public class CliAddressGroupHandler extends CliHandler {
    public CliAddressGroupHandler() {
        super("CliAddressGroupHandler");
    }

    /**
     * With no resource IDs, the ESS ID is passed instead. Otherwise the IDs are copied one by one
     * into an NIAddressGroupID array, because casting the whole array would fail unless it had
     * been created with that element type. Each element cast throws ClassCastException if an ID is
     * not an address group ID.
     */
    protected ServiceClassMethodInfo createMethodInfo(Object service, String methodName) {
        NIResourceID[] ids = this.idInfo.getResourceID();

        Object object;

        if (ids == null) {
            object = this.idInfo.getESSID();
        } else {
            NIAddressGroupID[] ags = new NIAddressGroupID[ids.length];

            for (int idCount = 0; idCount < ids.length; idCount++) {
                ags[idCount] = (NIAddressGroupID) ids[idCount];
            }

            object = ags;
        }

        return new ServiceClassMethodInfo(object, service, methodName);
    }

    protected Object[] getResourceInfo() {
        return new Object[] {
                                NIAddressGroup.class,
                                NIAddressGroupID.class,
                                "addr_grp_id"
                            };
    }

    protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
        return createMethodInfo(this.m_niSvc.getLogicalConfigurationService(), "getAddressGroups");
    }

    /**
     * Rows give the column name, the getter, the argument classes and the value type. base_vol
     * uses the local getter below, and the others call the address group.
     */
    protected Object[][] getResourceClassMethodInfoList() throws CliException {
        return new Object[][] {
                                    {"addr_grp_id", "getID",                              null,    NIAddressGroupID.class},
                                    {"storage_type", "getDeviceType",                     null,    CliEnumInfo.class},
                                    getLocalHandlerGet("base_vol", "getBaseLogicalVolumeNumber", String.class),
                                    {"num_vol", "getNumLogicalVolumeNumbers",                null,    int.class},
                                    {"num_lss", "getNumLogicalSubsystem",                 null,    int.class},
                                    {"num_config_vols", "getNumConfiguredVolumes",           null,    int.class}
                               }; 
    }

    protected CliEnumInfo[] getEnumInfo(boolean add) {
        Object[][] deviceTypeEnumTable = {
                                            {NIDeviceTypeCKD.Option,  "ckd"},
                                            {NIDeviceTypeFB.Option,  "fb"}
                                         };

        CliEnumInfo[] cliEnumInfoArray = {
                                            new CliEnumInfo("storage_type", deviceTypeEnumTable , add)
                                         };

        return cliEnumInfoArray;
    }

    /**
     * A negative number gives an empty string; other values are formatted by toHexText with width
     * argument 4.
     */
    public String getBaseLogicalVolumeNumber(NIAddressGroup ag) throws CliException {
        int baseVolumeNumber = ag.getBaseLogicalVolumeNumber();
        return baseVolumeNumber >= 0 ? CliHandlerCommon.toHexText(baseVolumeNumber, 4) : "";
    }
}
