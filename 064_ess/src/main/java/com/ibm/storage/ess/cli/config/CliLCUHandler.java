/*
 * Creates, deletes, modifies, lists and shows CKD logical control units (LCUs) from command-line
 * parameters. For a create, executeConstructor reads and checks the parameters, queries the
 * storage unit's existing LSSs for clashes and builds the NILSS objects. createMethodInfoCreate
 * then routes those objects to createLogicalSubsystem, which creates each LCU and afterwards
 * applies any timeouts and flags in a second modify pass. The timeout and flag fields are filled
 * in executeConstructor and read in createLogicalSubsystem, so the constructor step must run
 * first. The get and set tables map CLI names to NILSS accessors or to local helpers such as
 * setSSID and getXRCTimeout.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.cli.utils.CliResourceID;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model3;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model3TPF;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model6;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUTypeBS2000;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;

import java.util.List;
import java.util.Vector;

/** Handler to create, delete, modify, and display LCU. */
public class CliLCUHandler extends CliLogicalSubsystemHandler {

    /** Extended Long Busy Operation Timeout. */
    private int extLongBusyTimeout;

    /** Concurrent Copy Session Timeout. */
    private int ccSessionTimeout;

    /** XRC Session Timeout. */
    private int xrcSessionTimeout;

    /** Disable/enable Critical Mode. */
    private boolean mkcritmode;

    /** Disable/enable Extended Long Busy. */
    private boolean mkpprcconsitgrp;

    /** Constructor. Initializes instance variables. */
    public CliLCUHandler() {
        super("CliLCUHandler");
        // Every LCU this handler builds uses the CKD device type.
        deviceType = NIDeviceTypeCKD.Option;
    }

    /**
     * getResourceInfo.
     *
     * @return Object[]
     */
    @Override
    protected Object[] getResourceInfo() {
        // Four positional entries for the inherited handler: the resource class, its ID class, and
        // the parameter names for the current ID and the new ID.
        return new Object[] { NILSS.class, NILSSID.class, "lcu_id", "new_lcu_id" };
    }

    /**
     * getEnumInfo.
     *
     * @param info boolean
     * @return CliEnumInfo[]
     */
    @Override
    protected CliEnumInfo[] getEnumInfo(boolean info) {

        // One table backs both basetype and lcutype, so the same four strings are accepted or
        // displayed under either name.
        Object[][] baseCUTypeEnums = { { NICKDBaseCUType3990Model3.Option, "3990-3" },
                { NICKDBaseCUType3990Model3TPF.Option, "3990-tpf" },
                { NICKDBaseCUType3990Model6.Option, "3990-6" }, { NICKDBaseCUTypeBS2000.Option, "bs2000" }, };

        CliEnumInfo baseCUType = new CliEnumInfo("basetype", baseCUTypeEnums, info);
        CliEnumInfo lcutype = new CliEnumInfo("lcutype", baseCUTypeEnums, info);
        // Each sfstate integer maps to a display word; the table order differs from the numeric
        // order.
        Object[][] sfstateEnums = { { new Integer(2), "enabled" },
                { new Integer(1), "disabled" }, { new Integer(3), "alias" }, };
            CliEnumInfo sfstate = new CliEnumInfo("sfstate", sfstateEnums, info);
        return new CliEnumInfo[] { baseCUType, lcutype, sfstate };
    }

    /** inclusive range check. */
    private boolean checkSSID(int ssid) {
        // Inclusive bounds 0x0001 to 0xFFFF, so zero fails; for example, 0x10000 fails the upper
        // bound.
        return (ssid >= 0x1) && (ssid <= 0xFFFF);
    }

    /**
     * createMethodInfoCreate.
     *
     * @param resourceIDs Object
     * @return ServiceClassMethodInfo
     * @throws CliException
     */
    @Override
    protected ServiceClassMethodInfo createMethodInfoCreate(Object resourceIDs)
            throws CliException {
        // Expects the Object[] of NILSS that executeConstructor returns; another element type
        // causes a ClassCastException. Copying into a typed NILSS[] gives the target method an
        // argument of the declared array type.
        Object[] objectArray = (Object[]) resourceIDs;
        NILSS[] lssids = new NILSS[objectArray.length];

        for (int idx = 0; idx < objectArray.length; idx++) {
            lssids[idx] = (NILSS) objectArray[idx];
        }

        // Names this handler as the target, so the create runs through createLogicalSubsystem
        // below rather than straight on the service.
        return new ServiceClassMethodInfo(lssids.getClass(), lssids, this,
                "createLogicalSubsystem");
    }

    /**
     * executeConstructor.
     *
     * @return Object
     * @throws CliException
     */
    @Override
    protected Object executeConstructor() throws CliException {
        NIESSID essid = this.idInfo.getESSID();
        // Both the LCU number and the SSID are read as hexadecimal.
        int lcid = getMMParameterIntHex("lcu_id");
        int ssid = getMMParameterIntHex("ss");
        NIDeviceTypeCKD devtype = NIDeviceTypeCKD.Option;
        NICKDBaseCUType baseType = (NICKDBaseCUType) getMMParameterObject("lcutype",
                NICKDBaseCUType.class);
        int qty = getMMParameterInt("qty");
        // Resource Groups
        NIResourceGroupID resgrp = (NIResourceGroupID) getMMParameterObject("resgrp",
                NIResourceGroupID.class);
        // Kept in fields because createLogicalSubsystem, which runs later, needs them; a negative
        // timeout means the option was not given.
        this.extLongBusyTimeout = getMMParameterInt("extlongbusy");
        this.ccSessionTimeout = getMMParameterInt("ccsesstimout");
        this.xrcSessionTimeout = getMMParameterInt("xrcsesstimout");
        this.mkcritmode = getMMFlag("mkcritmode");
        this.mkpprcconsitgrp = getMMFlag("mkpprcconsistgrp");
        // On an MT1750 machine, any XRC timeout of zero or more is rejected with error 220 before
        // anything is queried or created.
        if (this.isMT1750()) {
            if(this.xrcSessionTimeout >= 0) {
                Object[] params = {getMMParameterCLIName("xrcsesstimout"),this.getMachineType()};
                throw new CliException(220, params);
            }
        }

        // With no ss given, the SSID range starts at the LCU number; for example, LCU 0x10 gets
        // SSID 0x0010.
        if (ssid < 0) {
            ssid = lcid;
        }
        if (baseType == null) {
            baseType = NICKDBaseCUType3990Model6.Option;
        }
        int firstLcid = lcid;
        int lastLcid = lcid + qty - 1;
        // The last LCU is lcid + qty - 1. For example, lcid 0xFC with qty 4 gives 0xFF (255),
        // which is over 254, so 0xFF is reported; if the first LCU is already too large, the first
        // LCU is reported instead.
        if ((firstLcid > 254)
                || (lastLcid > 254)) {
            int errLcu = (firstLcid > 254) ? firstLcid
                    : (254 + 1);
            throw new CliException(361,
                    CliHandlerCommon.toHexText(errLcu, 2));
        } else if (!checkSSID(ssid)
                || !checkSSID(ssid + qty - 1)) {
            throw new CliException(363,
                    CliHandlerCommon.toHexText(ssid, 4));
        } else {
            NIConfigQueryResult result = null;
            try {
                // Reads every LSS on the storage unit; a server failure is rethrown as error 200
                // with the storage unit ID.
                result = this.lService.getLogicalSubsystems(essid);
            } catch (NIServerException exc) {
                throw new CliException(exc, 200, essid);
            }

            if (this.isSuccessful(result)) {
                int lssCount = result.getResourceList().size();
                int lssNumber;
                for (int i = 0; i < lssCount; i++) {
                    lssNumber = ((NILSSID) ((NILSS) result.getResourceList().get(i)).getID())
                            .getLSSNumber();
                    // Any existing LSS inside [firstLcid, lastLcid] aborts the whole create with
                    // error 362 before any NILSS is built.
                    if ((lssNumber >= firstLcid) && (lssNumber <= lastLcid)) {
                        throw new CliException(362,
                                CliHandlerCommon.toHexText(lssNumber, 2));
                    }
                }

                // ss range is also [lcid..lcid + (number of LCUs) - 1]
                Vector lcus = new Vector();
                // The LCU number and the SSID both advance by one for each unit, so qty 3 from LCU
                // 0x20 and SSID 0x1000 yields 0x20/0x1000, 0x21/0x1001 and 0x22/0x1002. Each ID
                // passes through CliResourceID.checkID before it is added.
                for (int i = 0; i < qty; i++) {
                    NILSS lcu = NIResourceFactory.newLSS(essid, lcid, ssid, devtype,
                            baseType, resgrp);
                    CliResourceID.checkID(lcu.getID());
                    lcus.add(lcu);
                    ssid++;
                    lcid++;
                }

                return lcus.toArray();
            } else {
                // An unsuccessful query of existing LSSs becomes error 102 carrying the query
                // result.
                throw new CliException(102, result);
            }
        }
    }

    /**
     * Creates the LCUs one at a time and outputs each result right after its call. Timeouts and
     * flags are applied afterwards in one modify call on the freshly read objects. Returns the
     * create results only.
     */
    public NIConfigCreatedResult[] createLogicalSubsystem(NILSS[] lcus)
            throws NIServerException, CliException {

        NIConfigCreatedResult[] result = new NIConfigCreatedResult[lcus.length];
        boolean modify = false;
        // A timeout value of zero or more, or a set flag, triggers the modify pass; a negative
        // value counts as not set. The two flags are written only when that pass runs.
        if ((this.extLongBusyTimeout >= 0) || (this.ccSessionTimeout >= 0)
                || (this.xrcSessionTimeout >= 0) || this.mkcritmode || this.mkpprcconsitgrp) {
            modify = true;
        }

        for (int idx = 0; idx < result.length; idx++) {
            result[idx] = this.lService.createLogicalSubsystem(lcus[idx]);
            outputResult(result[idx]);
        }

        if (modify) {
            // Only LCUs whose create succeeded are modified; if none succeeded, the modify pass is
            // skipped silently.
            Vector lcuIDs = new Vector();
            for (int idx = 0; idx < result.length; idx++) {
                if (isSuccessful(result[idx])) {
                    lcuIDs.add(result[idx].getResourceID());
                }
            }
            if (lcuIDs.size() > 0) {
                NILSSID[] idIDs = new NILSSID[lcuIDs.size()];
                for (int idx = 0; idx < lcuIDs.size(); idx++) {
                    idIDs[idx] = (NILSSID) lcuIDs.get(idx);
                }
                // Re-reads the created LSSs from the server so the modify sends their current
                // state plus only the requested changes.
                NIConfigQueryResult qresult = this.lService.getLogicalSubsystems(idIDs);
                if (isSuccessful(qresult)) {
                    List idlist = qresult.getResourceList();
                    NILSS[] modLssList = new NILSS[idlist.size()];
                    for (int idx = 0; idx < modLssList.length; idx++) {
                        modLssList[idx] = (NILSS) idlist.get(idx);
                        if (this.extLongBusyTimeout >= 0) {
                            modLssList[idx].setELBActiveTime(this.extLongBusyTimeout);
                        }
                        if (this.ccSessionTimeout >= 0) {
                            modLssList[idx].setCCTimeout(this.ccSessionTimeout);
                        }
                        if (this.xrcSessionTimeout >= 0) {
                            // the MT1750 case is already rejected in executeConstructor
                            modLssList[idx].setXRCTimeout(this.xrcSessionTimeout);
                        }
                        // These flags are written unconditionally in this pass, so a flag not
                        // given on the command line writes false whenever some other option
                        // started the pass.
                        modLssList[idx].setCriticalModeEnabled(this.mkcritmode);
                        modLssList[idx].setELBEnabled(this.mkpprcconsitgrp);
                    }
                    // Each modify result is output through outputResultOnError; a failed re-query
                    // is reported the same way, and no modify is sent.
                    NIConfigResult[] modResult = this.lService
                            .modifyLogicalSubsystems(modLssList);
                    for (int idx = 0; idx < modResult.length; idx++) {
                        outputResultOnError(modResult[idx]);
                    }
                } else {
                    outputResultOnError(qresult);
                }
            }
        }
        // The completion message is set even when the modify pass reported errors.
        setCompletionMessageDone();
        return result;
    }

    /**
     * getResourceClassMethodInfoList.
     *
     * @return Object[][]
     * @throws CliException
     */
    @Override
    protected Object[][] getResourceClassMethodInfoList() throws CliException {
        // Each row gives the column name, the getter name, its argument types and its value type;
        // getLocalHandlerGet rows read through a method on this handler instead of on the LSS.
        return new Object[][] {
                new Object[] { "lcu_id", "getID", null, NILSSID.class },
                new Object[] { "configvols", "getConfiguredDevices", null, int.class },
                new Object[] { "basetype", "getCUBaseType", null, NICKDBaseCUType.class },
                getLocalHandlerGet("addr_group", "getAddressGroup", String.class),
                getLocalHandlerGet("group", "getLSSGroup", int.class),
                getLocalHandlerGet("subsystems", "getSSID", String.class),
                new Object[] { "resgrp", "getResourceGroup", null, NIResourceGroupID.class },
                };
    }

    /**
     * getResourceClassMethodInfoShow.
     *
     * @return Object[][]
     * @throws CliException
     */
    @Override
    protected Object[][] getResourceClassMethodInfoShow() throws CliException {
        // The show rows add critical mode, the timeouts and the PPRC consistency group flag;
        // xrcsesstimout goes through the local getXRCTimeout, so an MT1750 machine shows 0.
        return new Object[][] {
                new Object[] { "lcu_id", "getID", null, NILSSID.class },
                new Object[] { "configvols", "getConfiguredDevices", null, int.class },
                new Object[] { "basetype", "getCUBaseType", null, NICKDBaseCUType.class },
                new Object[] { "critmode", "isCriticalModeEnabled", null, boolean.class },
                getLocalHandlerGet("group", "getLSSGroup", int.class),
                getLocalHandlerGet("addr_group", "getAddressGroup", String.class),
                getLocalHandlerGet("subsystems", "getSSID", String.class),
                new Object[] { "extlongbusy", "getELBActiveTime", null, int.class },
                new Object[] { "ccsesstimout", "getCCTimeout", null, int.class },
                getLocalHandlerGet("xrcsesstimout", "getXRCTimeout", int.class),
                new Object[] { "pprcconsistgrp", "isELBEnabled", null, boolean.class },
                new Object[] { "resgrp", "getResourceGroup", null, NIResourceGroupID.class },
                         };
    }

    @Override
    public NIConfigQueryResult getLogicalSubsystems(NILSSID[] ids)
            throws NIServerException, CliException {
        return super.getLogicalSubsystems(ids);
    }

    /**
     * Returns the XRC session timeout, 0 on an MT1750 machine.
     *
     * @param lss LSS
     * @return Timeout
     */
    public int getXRCTimeout(NILSS lss) {
        // On an MT1750 machine the LSS value is not read at all.
        return this.isMT1750() ? 0 : lss.getXRCTimeout();
    }

    /**
     * getResourceClassMethodInfoModify.
     *
     * @return Object[][]
     * @throws CliException
     */
    @Override
    protected Object[][] getResourceClassMethodInfoModify() throws CliException {
        // Setter rows for modify; ss and xrcsesstimout go through local setters that validate
        // before they write to the LSS.
        return new Object[][] {
                getLocalHandlerSet("ss", "setSSID", String.class),
                new Object[] { "lcutype", "setCUBaseType", new Class[] { NICKDBaseCUType.class }, null, },
                new Object[] { "critmode", "setCriticalModeEnabled", new Class[] { boolean.class }, null },
                new Object[] { "extlongbusy", "setELBActiveTime", new Class[] { int.class }, null },
                new Object[] { "pprcconsistgrp", "setELBEnabled", new Class[] { boolean.class }, null },
                new Object[] { "ccsesstimout", "setCCTimeout", new Class[] { int.class }, null },
                getLocalHandlerSet("xrcsesstimout", "setXRCTimeout", int.class),
                new Object[] { "resgrp", "setResourceGroup", new Class[] { NIResourceGroupID.class }, null },
                };
    }

    @Override
    protected void setResourceIDInfo() throws CliException {
        // Runs after the parent so the resource IDs are already filled in for the count check.
        super.setResourceIDInfo();
        if (getMMParameter("ss").length() != 0) {
            // One SSID cannot apply to several LCUs, so ss together with more than one LCU ID
            // fails with error 354 naming both parameters.
            if (this.idInfo.getResourceIDs().length > 1) {
                throw new CliException(354,
                        new Object[] { getMMParameterCLIName("lcu_id"), getMMParameterCLIName("ss") });
            }
        }
    }

    /**
     * Sets the SSID given as a hexadecimal string.
     *
     * @param param SSID in hex
     * @param lss LSS
     * @throws CliException if the SSID is invalid
     */
    public void setSSID(String param, NILSS lss) throws CliException {
        int ssidInt;
        try {
            // Parsed as hexadecimal: "ff01" gives 0xFF01. Non-hex text, "0" and "10000" all raise
            // error 363 carrying the raw text.
            ssidInt = Integer.parseInt(param, 16);
        } catch (NumberFormatException exc) {
            throw new CliException(363, param);
        }
        if (checkSSID(ssidInt)) {
            lss.setSSID(ssidInt);
        } else {
            throw new CliException(363, param);
        }
    }

    /**
     * Sets the XRC session timeout; rejected on an MT1750 machine.
     *
     * @param timeout Timeout
     * @param lss LSS
     * @throws CliException on an MT1750 machine
     */
    public void setXRCTimeout(int timeout, NILSS lss) throws CliException {
        // Any timeout, zero included, is rejected on an MT1750 machine before the LSS is touched.
        if (this.isMT1750()) {
            Object[] params = { getMMParameterCLIName("xrcsesstimout"),
                    this.getMachineType() };
            throw new CliException(220, params);
        }
        lss.setXRCTimeout(timeout);
    }

    @Override
    protected ServiceClassMethodInfo createMethodInfoDelete() throws CliException {
        // Delete runs through this handler's deleteLogicalSubsystems, which passes the IDs on to
        // the parent unchanged.
        return createMethodInfo(this, "deleteLogicalSubsystems");
    }

    @Override
    public NIConfigResult[] deleteLogicalSubsystems(NILSSID[] lcu_id1)
            throws NIServerException, CliException {
        return super.deleteLogicalSubsystems(lcu_id1);
    }

    @Override
    protected String getMetaClassNameShowVolumeSfState() {
        // Meta class name used when showing the sfstate of volumes for this handler.
        return  "CliLCUHandler_SfState";
    }

}
