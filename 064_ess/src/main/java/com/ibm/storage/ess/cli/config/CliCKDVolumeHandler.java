/*
 * Handles the CKD volume commands of the storage CLI: it creates base and alias volumes and
 * supports show, list, modify, initialize and manage, by building NIVolume objects or method
 * tables that the inherited CliVolumeHandler flow runs against lService. Base volumes are created
 * through executeCreate and aliases through mkaliasvol. Each sets createAliasVolumes before the
 * inherited create runs, and executeConstructor and createVolumes read that flag to choose the
 * constructor and the service method name. To build aliases, the inner BaseVolumeMap fetches the
 * base volumes from the server once, then makes alias objects of the single-CU or cross-CU type.
 * Show and list use tables that pair CLI column names with getters, several of them defined here,
 * and volume serials are cached per LSS for the length of one command.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIVolumeSerialDescriptor;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataType3390Extended;
import com.ibm.storage.ess.ni.option.config.NIDataTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDCrossCUAlias;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Adds CKD-specific behaviour to CliVolumeHandler: choice of volume and data type, alias
 * numbering, the CKD enum tables, mod1 capacity conversion and the per-LSS serial cache.
 */
public class CliCKDVolumeHandler extends CliVolumeHandler {

    /**
     * Chooses alias creation over base creation; executeConstructor and createVolumes both read
     * it, so it must be set before the inherited create flow calls them. executeCKDConstructor
     * also resets it from whether -baseid was given.
     */
    private boolean createAliasVolumes;
    /**
     * Cache from LSS ID to the Vector of serial descriptors returned by queryVolumeSerial;
     * getSerialNumber creates it lazily and initFields clears it, so each LSS is queried at most
     * once per command.
     */
    private HashMap volserDescriptorsMap;

    /**
     * Largest cylinder count that still gets the plain 3390 data type by default; a larger
     * requested capacity switches the default to 3390 extended.
     */
    protected static final int MAX_CYLS_REGULAR_VOL = 65520;
    /**
     * Cylinders per mod1 unit: -captype mod1 multiplies by it on create and modify, and
     * getMod1Capacity divides by it for display.
     */
    private static final int NUM_CYLS_IN_MOD1 = 1113;

    /**
     * Collects relevant information for base volumes to be used when creating
     * alias volumes.
     */
    class BaseVolumeMap extends TreeMap {

        /**
         * LSS of the first base ID; later base IDs are only range-checked and are not compared
         * with it.
         */
        private NILSSID commonLCUID;
        /**
         * When true, createAliasVolume skips the same-LSS check and gives aliases the cross-CU
         * type; the constructor starts it at false.
         */
        private boolean crossCUAlias;

        /**
         * Range-checks the base IDs, fetches them all in one getVolumes call and keys each
         * returned NIVolume by its ID, so values() iterates in key order. Fails with 3107 for an
         * empty array, 200 when the server call throws, 262 when nothing comes back, and 262
         * naming the first requested ID that the server did not return.
         */
        public BaseVolumeMap(NIVolumeID[] baseVolumeIDs) throws CliException {

            this.crossCUAlias = false;
            this.commonLCUID = null;

            if (baseVolumeIDs.length == 0) {
                throw new CliException(3107, "No base volume ID");
            }

            // The first ID only records commonLCUID and is not range-checked here; each later ID
            // goes through validateLSSNumber.
            for (int i = 0; i < baseVolumeIDs.length; ++i) {
                if (commonLCUID == null) {
                    commonLCUID = baseVolumeIDs[i].getLSS();
                } else {
                    validateLSSNumber(baseVolumeIDs[i]);
                }
            }

            NIConfigQueryResult result = null;
            try {
                result = lService.getVolumes(baseVolumeIDs);
            } catch (NIServerException e) {
                throw new CliException(e, 200, baseVolumeIDs);
            }
            checkNIResult(result, baseVolumeIDs);

            List volumeList = result.getResourceList();

            if ((volumeList == null) || (volumeList.size() < 1)) {
                throw new CliException(262, baseVolumeIDs);
            }

            Iterator it = volumeList.iterator();
            while (it.hasNext()) {
                NIVolume volume = (NIVolume) it.next();
                put(volume.getID(), volume);
            }

            // A partial answer is not accepted: every requested ID must now be a key, or 262 names
            // the missing one.
            for (int i = 0; i < baseVolumeIDs.length; i++) {
                if (!containsKey(baseVolumeIDs[i])) {
                    throw new CliException(262, baseVolumeIDs[i]);
                }
            }
        }

        /**
         * Create a new alias volume.
         * 
         * @param aliasVolumeID
         *            the volume ID of the new alias
         * @param baseVolumeID
         *            volume ID of the base
         */
        private NIVolume createAliasVolume(NIVolumeID aliasVolumeID, NIVolumeID baseVolumeID)
                throws CliException {

            // An alias ID equal to one of the queried base IDs is rejected with 372 before any
            // object is built.
            if (containsKey(aliasVolumeID)) {
                throw new CliException(372, aliasVolumeID);
            }

            NIVolumeType volumeType;

            // A true return, meaning same LSS with cross-CU off, gives the single-CU alias type. A
            // false return, reached only when crossCUAlias is set, gives the cross-CU type. An LSS
            // mismatch with cross-CU off throws inside the call.
            if (!validateLSSNumber(aliasVolumeID, baseVolumeID)) {
                volumeType = NIVolumeTypeCKDCrossCUAlias.Option;
            } else {
                volumeType = NIVolumeTypeCKDSingleCuAlias.Option;
            }

            NIVolume alias;
            alias = NIResourceFactory.newVolume(aliasVolumeID.getLSS(), aliasVolumeID
                    .getVolNumber(), baseVolumeID, volumeType, null);
            return alias;
        }

        /**
         * Range check only: the LSS number must be 0..31 when isMT1750() is true and 0..255
         * otherwise, else 376 is thrown with the volume ID. For example, LSS 40 passes on other
         * machines but fails on an MT1750.
         */
        private void validateLSSNumber(NIVolumeID aliasVolumeID) throws CliException {

            int lssNumber = aliasVolumeID.getLSS().getLSSNumber();

            int largest_cu_id = isMT1750() ? 31 : 255;

            if (lssNumber < 0 || lssNumber > largest_cu_id) {
                throw new CliException(376, aliasVolumeID);
            }

        }

        /**
         * Validate that the LSS of the alias is the same as the base unless the alias volume is allowed to be Cross CU.
         * 
         * @param aliasVolumeID
         *            the volume ID of the new alias
         * @param baseVolumeID
         *            volume ID of the base
         * @return the return is true if the base and alias have the same LSS else the return is false.
         * @throws CliException
         *             is thrown if validation fails.
         */
        private boolean validateLSSNumber(NIVolumeID aliasVolumeID, NIVolumeID baseVolumeID)
                throws CliException {

            // The range check runs first, so an out-of-range alias LSS fails with 376 even when
            // cross-CU aliases are allowed.
            validateLSSNumber(aliasVolumeID);

            if (crossCUAlias) {
                return false;
            }

            // Example: an alias in LSS 17 for a base in LSS 16 fails with 381, and the message
            // shows both IDs in the format that isFullIDEnabled() selects.
            if (aliasVolumeID.getLSS().getLSSNumber() != baseVolumeID.getLSS().getLSSNumber()) {
                throw new CliException(381, new Object[] {
                        CliHandlerCommon.getResourceIDText(aliasVolumeID, isFullIDEnabled()),
                        CliHandlerCommon.getResourceIDText(baseVolumeID, isFullIDEnabled()) });
            }

            return true;

        }
    }

    public CliCKDVolumeHandler() {
        super("CliCKDVolumeHandler");
    }

    /**
     * Per-command setup: after the inherited initialization it drops any serial cache left by an
     * earlier command and records whether this command is initckdvol.
     */
    protected void initFields(MetaMethod method) {
        super.initFields(method);

        // for show
        volserDescriptorsMap = null;

        initVolume = method.getCLIName().equals("initckdvol");
    }

    /**
     * Builds the value-to-text tables that the CLI uses for enumerated fields. Each CliEnumInfo
     * joins a field name to {value, text} rows and passes on the capitalize flag. For example,
     * data_state 5 is data_loss and config_state 16 is config_pending_error.
     */
    protected CliEnumInfo[] getEnumInfo(boolean captialize) {
        List infoList = new ArrayList();

        // eam and new_eam share this table, and value 3 maps to an empty string.
        Object[][] enumValues = new Object[][] {
                { new Integer(0), "legacy" },
                { new Integer(1), "rotatevols" },
                { new Integer(2), "rotateexts" },
                { new Integer(4), "managed" },
                { new Integer(3), "" }, };

        CliEnumInfo eamInfo = new CliEnumInfo("eam", enumValues, captialize);
        CliEnumInfo newEamInfo = new CliEnumInfo("new_eam", enumValues, captialize);

        enumValues = new Object[][] {
                { new Integer(0), "online" },
                { new Integer(4), "fenced" }, };
        CliEnumInfo accessStateInfo = new CliEnumInfo("access_state", enumValues, captialize);

        enumValues = new Object[][] {
                { new Integer(0), "normal" },
                { new Integer(1), "pinned" },
                { new Integer(2), "readonly" },
                { new Integer(3), "inaccessible" },
                { new Integer(5), "data_loss" },
                { new Integer(6), "rank_failed" },
                { new Integer(7), "rank_repairing" },
                { new Integer(8), "rank_repaired" },
                { new Integer(9), "global_inaccessible" },
                { new Integer(10), "global_lost" },
                { new Integer(4), "virtual_space_fault" },
                { new Integer(11), "nvs_inaccessible" },

        };
        CliEnumInfo dataStateInfo = new CliEnumInfo("data_state", enumValues, captialize);

        enumValues = new Object[][] {
                { new Integer(0), "normal" },
                { new Integer(2), "configuring" },
                { new Integer(3), "reconfiguring" },
                { new Integer(4), "migrating" },
                { new Integer(5), "deconfiguring" },
                { new Integer(6), "config_error" },
                { new Integer(1), "config_pending" },
                { new Integer(7), "reconfig_error" },
                { new Integer(8), "migration_error" },
                { new Integer(16), "config_pending_error" },
                { new Integer(12), "config_out_sync" },
                { new Integer(56), "deconfig_error" },
                { new Integer(9), "merging" },
                { new Integer(10), "migration_paused" },
                { new Integer(11), "migration_cancelled" },
                { new Integer(13), "transposition_error" }, };
        CliEnumInfo configStateInfo = new CliEnumInfo("config_state", enumValues, captialize);

        // mtm codes 40 to 44 map to 3380 and 3390 model names; 0 maps to an empty string.
        enumValues = new Object[][] {
                { new Integer(40), "3380-2" },
                { new Integer(41), "3380-3" },
                { new Integer(42), "3390-3" },
                { new Integer(43), "3390-9" },
                { new Integer(0), "" },
                { new Integer(44), "3390-A" } };
        CliEnumInfo mtmInfo = new CliEnumInfo("mtm", enumValues, captialize);

        // Only the base and single-CU alias types have text here; the cross-CU alias type has no
        // row.
        enumValues = new Object[][] {
                { NIVolumeTypeCKDBase.Option, "ckd_base" },
                { NIVolumeTypeCKDSingleCuAlias.Option, "ckd_alias" } };

        CliEnumInfo volTypeInfo = new CliEnumInfo("vol_type", enumValues, captialize);

        // The keys here are NIDataType option objects rather than integers, and the NIDataType
        // cast in executeCKDConstructor relies on the parsed -data_type being one of them.
        enumValues = new Object[][] {
                { NIDataType3380.Option, "3380" },
                { NIDataType3390.Option, "3390" },
                { NIDataTypeUnknown.Option, "" },
                { NIDataType3390Extended.Option, "3390-A" } };

        CliEnumInfo dataTypeInfo = new CliEnumInfo("data_type", enumValues, captialize);

        // sam value 1 is tse, which executeCKDConstructor rejects when combined with -new_eam.
        enumValues = new Object[][] {
                { new Integer(0), "standard" },
                { new Integer(1), "tse" },
                { new Integer(2), "ese" } };
        CliEnumInfo samInfo = new CliEnumInfo("sam", enumValues, captialize);

        enumValues = new Object[][] {
                { new Integer(0), "none" },
                { new Integer(1), "pending" },
                { new Integer(2), "assigning" },
                { new Integer(3), "assigned" },
                { new Integer(4), "cancel_pending" },
                { new Integer(5), "error" },
                { new Integer(6), "pending_hardware" } };

        CliEnumInfo assignStatusInfo = new CliEnumInfo("assign_status", enumValues, captialize);

        enumValues = new Object[][] {
                { new Integer(1), "et_inactive" },
                { new Integer(2), "tgt_tier_unavail" },
                { new Integer(3), "tier_def_changed" } };

        CliEnumInfo assignErrorInfo = new CliEnumInfo("assign_error", enumValues, captialize);

        enumValues = new Object[][] {
                { new Integer(0), "etdata" },
                { new Integer(1), "access" } };

        CliEnumInfo assignOrderInfo = new CliEnumInfo("assign_order", enumValues, captialize);

        enumValues = new Object[][] {
                { new Integer(0), "ssd" },
                { new Integer(1), "ent" },
                { new Integer(3), "ent10k" },
                { new Integer(2), "ent15" },
                { new Integer(4), "nl" },
                { new Integer(132), "nlexcluded" } };
        CliEnumInfo assignTargetInfo = new CliEnumInfo("assign_target", enumValues, captialize);

        return new CliEnumInfo[] { eamInfo, newEamInfo, accessStateInfo, dataStateInfo,
                configStateInfo, mtmInfo, volTypeInfo, dataTypeInfo, samInfo, assignStatusInfo,
                assignErrorInfo, assignOrderInfo, assignTargetInfo };
    }

    // For mkaliasvol
    public void mkaliasvol(MetaMethod m, MetaClass c) throws CliException, MetaProcessException {

        // Must be set before the inherited create runs, because executeConstructor and
        // createVolumes read it.
        createAliasVolumes = true;
        super.executeCreate(m, c);
    }

    // For mkckdvol
    public void executeCreate(MetaMethod m, MetaClass c) throws CliException, MetaProcessException {

        // Starts as base creation; executeCKDConstructor switches to aliases if -baseid is
        // present.
        createAliasVolumes = false;
        super.executeCreate(m, c);
        return;
    }

    /**
     * Dispatches on the flag left by mkaliasvol or executeCreate, and possibly changed by
     * executeCKDConstructor.
     */
    protected Object executeConstructor() throws CliException {
        return createAliasVolumes ? executeAliasConstructor() : executeCKDConstructor();
    }

    // For mkckdvol
    private Object executeCKDConstructor() throws CliException {

        // Builds one NIVolume for each ID from getVolumeIDs: base volumes when -baseid is absent,
        // otherwise aliases of that single base. The volumes are returned as an Object array.
        Vector resourceList = new Vector();

        // Get basic parameters
        String volumeNamePattern = (String) getMMParameterObject("volume_name", String.class);
        NIVolumeID baseVolumeID = (NIVolumeID) getMMParameterObject("baseid", NIVolumeID.class);
        NIExtentPoolID extpoolID = (NIExtentPoolID) getMMParameterObject("extpool",
                NIExtentPoolID.class);
        String cap = getMMParameter("cap");
        NIPerformanceGroupID perfgrpID = (NIPerformanceGroupID) getMMParameterObject("perfgrp",
                NIPerformanceGroupID.class);
        NIResourceGroupID resgrpID = (NIResourceGroupID) getMMParameterObject("resgrp",
                NIResourceGroupID.class);

        // Parse volume ID(s)
        NIVolumeID[] volumeIDs = getVolumeIDs();

        // Other basic parameter default values
        long capacity = 0;
        NIDataType dataType = null;
        int extentAllocationMethod = 0;
        int storageAllocationMethod = 0;
        BaseVolumeMap baseVolumeMap = null;

        // Without -baseid, -cap and -extpool are required (356 names the missing one), -cap must
        // parse as a long (else 352), and the IDs are checked as new volumes.
        if (baseVolumeID == null) { // Either 1 or N new volumes created
            createAliasVolumes = false;

            if (cap.length() == 0) {
                throw new CliException(356, getMMParameterCLIName("cap"));
            }
            if (extpoolID == null) {
                throw new CliException(356, getMMParameterCLIName("extpool"));
            }

            try { // Parses capacity type in cylinders
                capacity = Long.parseLong(cap);
            } catch (NumberFormatException e) {
                throw new CliException(352, cap);
            }

            // Validate the new volume IDs
            checkVolumeIDs(volumeIDs, null);
        } else {
            // A base volume ID means alias volumes are created for it
            createAliasVolumes = true;
            // Setting the flag here also makes createVolumes call createAliasVolumes later; the
            // map fetches this base and fails with 262 if it does not exist.
            NIVolumeID[] ids = new NIVolumeID[] { baseVolumeID };
            baseVolumeMap = new BaseVolumeMap(ids);
        }

        // Example: -cap 3 -captype mod1 gives 3 × 1113 = 3339 cylinders. On the alias path
        // capacity stays 0, so this has no effect.
        if ("mod1".compareToIgnoreCase(getMMParameter("captype")) == 0) {
            capacity = NUM_CYLS_IN_MOD1 * capacity;
        }

        // Priority: the -3380 flag, then an explicit -data_type, then size. In mod1 units, 58
        // gives 64554 cylinders and type 3390, while 59 gives 65667, which is above 65520, and
        // type 3390 extended.
        if (getMMFlag("3380")) {
            dataType = NIDataType3380.Option;
        } else if (!"".equals(getMMParameter("data_type"))) {
            dataType = (NIDataType) getMMParameterObject("data_type", CliEnumInfo.class);
        } else if (capacity > MAX_CYLS_REGULAR_VOL) {
            dataType = NIDataType3390Extended.Option;
        } else {
            dataType = NIDataType3390.Option;
        }

        storageAllocationMethod = getMMParameterEnumInt("sam");

        extentAllocationMethod = getMMParameterEnumInt("new_eam");

        // A new_eam of -1 is passed on unchanged. Any other new_eam combined with sam 1 (tse)
        // fails with 425, whose text is built as dash, sam CLI name, space, sam value, comma,
        // dash, new_eam CLI name.
        if (extentAllocationMethod == -1) {
            extentAllocationMethod = -1;
        } else if (storageAllocationMethod == 1) { // "tse"
            String samCLIName = getMMParameterCLIName("sam");
            String samValue = getMMParameter("sam");
            String eamCLIName = getMMParameterCLIName("new_eam");
            String argsInUse = "-" + samCLIName + " " + samValue + ", -" + eamCLIName;
            throw new CliException(425, argsInUse);
        }

        // Base volumes take a name from the pattern and this ID, plus the shared pool, data type,
        // capacity, allocation methods and groups. Aliases are delegated to the map, which rejects
        // an ID equal to the base.
        for (int i = 0; i < volumeIDs.length; i++) {
            NIVolume newVolume;
            if (!createAliasVolumes) {
                int volNumber = volumeIDs[i].getVolNumber();
                newVolume = NIResourceFactory.newVolume(volumeIDs[i].getLSS(), volNumber,
                        getVolumeName(volumeNamePattern, volumeIDs[i]), extpoolID, dataType,
                        NIVolumeTypeCKDBase.Option, capacity, storageAllocationMethod,
                        extentAllocationMethod, perfgrpID, resgrpID);
            } else {
                newVolume = baseVolumeMap.createAliasVolume(volumeIDs[i], baseVolumeID);
            }
            resourceList.add(newVolume);
        }

        return resourceList.toArray();
    }

    // For mkaliasvol
    private Object executeAliasConstructor() throws CliException {

        // build base volume IDs
        NIVolumeID[] baseIDs = createBaseVolumeIDs("baseid");

        // qty aliases are made for each base in turn. The numbering continues from one base to the
        // next instead of restarting, so N bases yield N × qty aliases.
        int qty = getMMParameterInt("qty");
        boolean decrement = getMMParameter("order").equals("decrement");
        // Only the first given volume ID is used, as the starting point of the numbering.
        NIVolumeID volumeID = getVolumeIDs()[0];
        Vector resourceList = new Vector();
        // id holds {LSS number, volume number} and is replaced after each alias.
        int id[] = new int[] { volumeID.getLSS().getLSSNumber(), volumeID.getVolNumber() };
        BaseVolumeMap baseVolumeMap = new BaseVolumeMap(baseIDs);

        // Bases are visited in the map's key order. Example with qty 2, two bases, ascending order
        // and a start at LSS 16 volume 254: the first base gets (16,254) and (16,255), the second
        // gets (17,0) and (17,1).
        for (Iterator itr = baseVolumeMap.values().iterator(); itr.hasNext();) {
            NIVolume queriedVolume = (NIVolume) itr.next();
            NIVolumeID baseID = (NIVolumeID) queriedVolume.getID();
            for (int i = 0; i < qty; ++i) {
                // createAliasVolumeID range-checks the current pair before use, so a pair that
                // nextVolumeID steps out of range fails only if another alias is built from it.
                NIVolumeID aliasID = createAliasVolumeID(id);
                resourceList.add(baseVolumeMap.createAliasVolume(aliasID, baseID));
                id = nextVolumeID(aliasID, decrement);
            }
        }

        return resourceList.toArray();
    }

    /**
     * Steps the volume number by one and carries into the LSS at the 0..255 boundary. Ascending,
     * (16,255) becomes (17,0); descending, (17,0) becomes (16,255). The LSS itself is not bounded
     * here.
     */
    private int[] nextVolumeID(NIVolumeID aliasVolumeID, boolean decrement) {

        int id = aliasVolumeID.getVolNumber();
        int lss = aliasVolumeID.getLSS().getLSSNumber();
        if (!decrement) {
            id++;
            if (id > 255) {
                lss++;
                id = 0;
            }
        } else {
            id--;
            if (id < 0) {
                lss--;
                id = 255;
            }
        }
        int idArray[] = new int[] { lss, id };
        return idArray;
    }

    /**
     * Reads the base ID text and rejects a comma-separated list with 322; the single value is
     * converted by idInfo.createVolumeIDs with true as the second argument.
     */
    private NIVolumeID[] createBaseVolumeIDs(String paramterName) throws CliException {
        String baseIDString = getMMParameter(paramterName);

        if (baseIDString.indexOf(',') >= 0) {
            throw new CliException(322, baseIDString);
        }

        String[] ids = new String[] { baseIDString };
        return idInfo.createVolumeIDs(ids, true);
    }

    /**
     * Turns an {LSS, volume} pair into an ID after bounds checks: LSS 0..0x1F on an MT1750 and
     * 0..0xFE otherwise, volume 0..0xFF (else 3102). A negative LSS is reported as 0xFF so the 376
     * message carries a non-negative LSS. For example, descending past (0,0) gives (-1,255), which
     * is reported with LSS 0xFF.
     */
    private NIVolumeID createAliasVolumeID(int[] id) throws CliException {
        int lssNum = id[0];
        int volNum = id[1];
        int largest_cu = (isMT1750()) ? 0x1F : 0xFE;

        if (lssNum < 0 || lssNum > largest_cu) {
            if (lssNum < 0) {
                lssNum = 0xFF;
            }
            throw new CliException(376, createVolumeID(lssNum, volNum));
        }
        if (volNum < 0 || volNum > 0xFF) {
            throw new CliException(3102, "VolumeNumber=" + volNum);
        }

        return createVolumeID(lssNum, volNum);
    }

    /**
     * Builds the ID under the ESS ID held by idInfo.
     */
    private NIVolumeID createVolumeID(int lssNum, int volNum) {
        NIESSID essID = idInfo.getESSID();
        NILSSID lssID = new NILSSID(essID, lssNum);
        return new NIVolumeID(lssID, volNum);
    }

    // For both
    public NIConfigCreatedResult[] createVolumes(NIVolume[] allVolumes)
            throws NIServerException, CliException {

        // The service method name follows the flag: createAliasVolumes for aliases, createVolumes
        // for base volumes. The flag may have been switched by executeCKDConstructor when -baseid
        // was given.
        return executeCreate(createAliasVolumes ? "createAliasVolumes"
                : "createVolumes", allVolumes);
    }

    /**
     * Chooses the query behind show and list. With -metrics and -volgrp_id, the group's volumes
     * feed queryLogicalVolumePerformance. With -metrics alone, that query is requested through
     * createMethodInfo. -volgrp_id without -metrics fails with 360. Every other case uses the
     * lcu_id-based list info.
     */
    protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
        if (flagShow) {
            NIVolumeGroupID volumeGroupID = (NIVolumeGroupID) getMMParameterObject("volgrp_id",
                    NIVolumeGroupID.class);

            if (flagMetrics) {
                if (volumeGroupID != null) { // show volgrp metrics
                    // Combined with -volume_id this fails with 358, naming both options.
                    if (idInfo.getResourceID() != null) { // -volume_id
                                                          // present
                        // Incompatible use of -volgrp_id and -volume_id
                        // combined CLI
                        // parameters for the client library user interface
                        // function
                        throw new CliException(358, new Object[] {
                                getMMParameterCLIName("volgrp_id"),
                                getMMParameterCLIName("volume_id") });
                    }

                    NIConfigQueryResult volumeGroupResult = null;
                    try {
                        volumeGroupResult = lService
                                .getVolumeGroups(new NIVolumeGroupID[] { volumeGroupID });
                    } catch (NIServerException e) {
                        throw new CliException(200, e);
                    }

                    checkNIResult(volumeGroupResult, volumeGroupID);

                    List volumeGroupList = volumeGroupResult.getResourceList();

                    // An unknown group fails with 250; a group that exists but is empty goes to
                    // errorNoInstanceMessage.
                    if ((volumeGroupList == null) || (volumeGroupList.size() == 0)) {
                        throw new CliException(250, volumeGroupID);
                    }
                    NIVolumeGroup volumeGroup = (NIVolumeGroup) volumeGroupList.get(0);
                    int volumeCount = volumeGroup.getVolumeGroupList().size();

                    if (volumeCount == 0) {
                        errorNoInstanceMessage("volgrp_id");
                    }

                    // Add all volumes from volume group to list so we
                    // can get the metrics for all volumes in the group
                    NIVolumeID[] volumeArray = (NIVolumeID[]) volumeGroup.getVolumeGroupList()
                            .getVolumesInVolumeGroup().toArray(new NIVolumeID[volumeCount]);

                    return (new ServiceClassMethodInfo(volumeArray, this,
                            "queryLogicalVolumePerformance"));
                }
                return createMethodInfo(this, "queryLogicalVolumePerformance");
            }
            if (volumeGroupID != null) { // No metrics flag given, -volgrp_id
                                         // incompatible
                throw new CliException(360, new Object[] {
                        "-" + getMMParameterCLIName("volgrp_id"),
                        "-" + getMMParameterCLIName("metrics") });
            }
        }
        return createMethodInfoList("lcu_id");
    }

    protected Object[][] getResourceClassMethodInfoShow() throws CliException {
        // Without -metrics, the inherited cached query results are cleared and a CKD property
        // table is returned. Plain rows name an NIVolume getter and the value type;
        // getLocalHandlerGet rows call getters of this handler, such as getSerialNumber or
        // getMod1Capacity. With -metrics, the superclass table is used.
        if (!flagMetrics) {
            niBeaconStatusResult = null;
            niBeaconETControlQueryResult = null;
            configQueryResult = null;
            availablilityResult = null;
            niQueryLICFeatureKeysResult = null;
            Object[][] objArray = new Object[][] {
                    { "volume_name", "getUserName", null, String.class },
                    { "volume_id", "getID", null, NIVolumeID.class },
                    getLocalHandlerGet("access_state", "getAccessState", String.class),
                    getLocalHandlerGet("data_state", "getDataState", String.class),
                    getLocalHandlerGet("config_state", "getConfigState", String.class),

                    { "mtm", "getMTM", null, CliEnumInfo.class },
                    getLocalHandlerGet("serial", "getSerialNumber", String.class),
                    { "data_type", "getDataType", null, CliEnumInfo.class },
                    { "vol_type", "getVolumeType", null, CliEnumInfo.class },
                    { "org_basevol", "getOriginalBaseVolumeID", null, NIVolumeID.class },
                    { "addr_group", "getAddressGroup", null, NIAddressGroupID.class },
                    { "extpool_id", "getExtentPool", null, NIExtentPoolID.class },
                    getLocalHandlerGet("extpool_num", "getNumExtents", long.class),
                    { "cap", "getCapacity", null, long.class },
                    getLocalHandlerGet("cap_binary", "getBinaryCapacity", double.class),
                    getLocalHandlerGet("cap_decimal", "getDecimalCapacity", double.class),
                    { "reqcap", "getRequestedCapacity", null, long.class },
                    getLocalHandlerGet("ranks", "getNumRanks", int.class),
                    getLocalHandlerGet("num_rexts", "getNumRealExtents", long.class),
                    getLocalHandlerGet("num_vexts", "getNumVirtualExtents", long.class),
                    getLocalHandlerGet("sam", "getStorageAllocationMethod", String.class),
                    getLocalHandlerGet("repcapalloc", "getAllocatedRepositoryCapacityCKD",
                            double.class),
                    { "eam", "getExtentAllocationMethod", null, CliEnumInfo.class },
                    getLocalHandlerGet("cap_mod1", "getMod1Capacity", double.class),
                    getLocalHandlerGet("migrating", "getNumOfMigratingExtents", int.class),
                    { "perfgrp", "getPerformanceGroup", null, NIPerformanceGroupID.class },
                    getLocalHandlerGet("src_extpool_ids", "getSourceExtpoolIDs", String[].class),
                    { "resgrp", "getResourceGroup", null, NIResourceGroupID.class },

                    getLocalHandlerGet("assign_status", "getAssignStatus", String[].class),
                    getLocalHandlerGet("assign_error", "getAssignError", String[].class),
                    getLocalHandlerGet("assign_order", "getAssignOrder", String[].class),
                    getLocalHandlerGet("assign_target", "getAssignTargetTier", String[].class),
                    getLocalHandlerGet("assigned", "getAssignedPercent", String[].class),
                    getLocalHandlerGet("pause_remain", "getPauseremain", String.class),
                    getLocalHandlerGet("monitor_reset", "getMonitorReset", String.class) };

            return objArray;
        } // !flagMetrics
          // Display performance metrics
        return super.getResourceClassMethodInfoShow();
    }

    protected Object[][] getResourceClassMethodInfoList() throws CliException {
        // List columns are a subset of the show columns plus lcu_id, which comes from the
        // handler-local getLSSID.
        Object[][] objArray = new Object[][] {
                { "volume_name", "getUserName", null, String.class },
                { "volume_id", "getID", null, NIVolumeID.class },
                getLocalHandlerGet("access_state", "getAccessState", String.class),
                getLocalHandlerGet("data_state", "getDataState", String.class),
                getLocalHandlerGet("config_state", "getConfigState", String.class),

                { "mtm", "getMTM", null, CliEnumInfo.class },
                getLocalHandlerGet("serial", "getSerialNumber", String.class),
                { "data_type", "getDataType", null, CliEnumInfo.class },
                { "vol_type", "getVolumeType", null, CliEnumInfo.class },
                { "org_basevol", "getOriginalBaseVolumeID", null, NIVolumeID.class },
                { "extpool_id", "getExtentPool", null, NIExtentPoolID.class },
                getLocalHandlerGet("sam", "getStorageAllocationMethod", String.class),
                { "cap", "getCapacity", null, long.class },
                getLocalHandlerGet("cap_binary", "getBinaryCapacity", double.class),
                getLocalHandlerGet("cap_decimal", "getDecimalCapacity", double.class),
                { "reqcap", "getRequestedCapacity", null, long.class },
                getLocalHandlerGet("lcu_id", "getLSSID", NILSSID.class),
                { "eam", "getExtentAllocationMethod", null, CliEnumInfo.class },
                { "perfgrp", "getPerformanceGroup", null, NIPerformanceGroupID.class },
                { "resgrp", "getResourceGroup", null, NIResourceGroupID.class } };
        return objArray;

    }

    // CLI commands
    public NIConfigQueryResult getVolumes(NIESSID essID) throws NIServerException, CliException {

        // Limits the unit-wide volume query to CKD devices.
        return super.getVolumes(essID, NIDeviceTypeCKD.Option);
    }

    // lsckdvol
    public NIConfigQueryResult getLSSVolumes(NIESSID essID) throws NIServerException, CliException {

        // Limits the LSS-based lsckdvol query to CKD devices.
        return getLSSVolumes(NIDeviceTypeCKD.Option);
    }

    // showckdvol
    public NIConfigQueryResult getVolumes(NIVolumeID[] volumeIDs) throws NIServerException,
            CliException {
        return super.getVolumes(volumeIDs);
    }

    public NIConfigQueryResult getLSSVolumes(NIVolumeID[] lssIDs) throws NIServerException,
            CliException {
        return super.getLSSVolumes(lssIDs);
    }

    // get metrics
    public NIVolumePerformanceResult[] queryLogicalVolumePerformance(NIVolumeID[] niVolumeIDArray)
            throws NIServerException, CliException {
        return super.queryLogicalVolumePerformance(niVolumeIDArray);
    }

    /**
     * Value of the Property Serial
     */
    public String getSerialNumber(NIVolume volume) throws CliException {
        // Looks up a volume's serial in the descriptors of its LSS, querying the server only for
        // the first volume of each LSS during one command. Returns null when no descriptor matches
        // or the query throws; a missing entry is logged only for non-alias volumes.
        try {
            NIVolumeID volumeID = (NIVolumeID) volume.getID();
            Vector volserDescriptorList = null;

            if (volserDescriptorsMap != null) {
                volserDescriptorList = (Vector) volserDescriptorsMap.get(volumeID.getLSS());
            }
            if (volserDescriptorList == null) {
                volserDescriptorList = lService.queryVolumeSerial(volumeID.getLSS())
                        .getVolumeSerialDescriptors();

                if (volserDescriptorsMap == null) {
                    volserDescriptorsMap = new HashMap();
                }
                volserDescriptorsMap.put(volumeID.getLSS(), volserDescriptorList);
            }

            // Linear match on volume number within the cached list for the LSS.
            for (Iterator itr = volserDescriptorList.iterator(); itr.hasNext();) {
                NIVolumeSerialDescriptor descriptor = (NIVolumeSerialDescriptor) itr.next();
                if (descriptor.getVolumeNumber() == volumeID.getVolNumber()) {
                    return descriptor.getSerial();
                }
            }

            if (!volume.isAlias()) {
                m_logger.debug("No volser entry for " + volumeID.getVolNumber()
                        + "in descriptor.");
            }

        } catch (NIServerException e) {
            // Internal exception, log it
            m_logger.debug("Could not retrieve volser for " + volume.getID(), e);
        }

        return null;
    }

    /**
     * Value of the Property Binary Capacity.
     */
    public double getBinaryCapacity(NIVolume volume) {
        return super.getBinaryCapacity(volume);
    }

    /**
     * Value of the Property Decimal Capacity.
     */
    public double getDecimalCapacity(NIVolume volume) {
        return super.getDecimalCapacity(volume);
    }

    /**
     * Returns null for aliases; for base volumes the integer is mapped through the access_state
     * table, so 4 shows as fenced.
     */
    public String getAccessState(NIVolume volume) {
        String resultString = null;
        if (!volume.isAlias()) {
            resultString = (classInfo.getEnumInfo("access_state"))
                    .getString(new Integer(volume.getAccessState()));
        }
        return resultString;
    }

    /**
     * Returns null for aliases; for base volumes the integer is mapped through the data_state
     * table, so 6 shows as rank_failed.
     */
    public String getDataState(NIVolume volume) {
        String resultString = null;
        if (!volume.isAlias()) {
            resultString = (classInfo.getEnumInfo("data_state"))
                    .getString(new Integer(volume.getDataState()));
        }
        return resultString;
    }

    /**
     * Returns null for aliases; for base volumes the integer is mapped through the config_state
     * table, so 10 shows as migration_paused.
     */
    public String getConfigState(NIVolume volume) {
        String resultString = null;
        if (!volume.isAlias()) {
            resultString = (classInfo.getEnumInfo("config_state"))
                    .getString(new Integer(volume.getConfigState()));
        }
        return resultString;
    }

    /**
     * Converts the allocated repository capacity from cylinders to GB with 3390 geometry through
     * the configuration advisor, then rounds half-up to one decimal.
     */
    public double getAllocatedRepositoryCapacityCKD(NIVolume volume) throws NIServerException,
            NIParameterInvalidCAException {

        int allocCylinder = getAllocatedRepositoryCapacity(volume);
        // A negative value is returned unchanged
        if (allocCylinder < 0) {
            return allocCylinder;
        }

        double size = getConfigurationAdvisor().getStorageInGB(allocCylinder, NIDataType3390.Option);

        // Round to one decimal place
        BigDecimal bigD = new BigDecimal(size).setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigD.doubleValue();
    }

    /**
     * Example: 3339 cylinders give 3.0, and 65520 give 58.867…, shown as 58.9. new
     * BigDecimal(double) keeps the exact binary value before rounding.
     */
    public double getMod1Capacity(NIVolume volume) {
        double tmpCap = volume.getCapacity() / (double) CliCKDVolumeHandler.NUM_CYLS_IN_MOD1;

        // Round double to 1 decimal
        BigDecimal bigD = new BigDecimal(tmpCap).setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigD.doubleValue();
    }

    /**
     * Builds the modify table. The name is set through setUserName(String, NIVolume), found by
     * reflection on this handler. reqcap goes through the local setRequestedCapacity so that
     * -captype applies. The other fields use NIVolume setters.
     */
    protected Object[][] getResourceClassMethodInfoModify() throws CliException {
        Method method = getHandlerLocalMethod("setUserName", new Class[] { String.class,
                NIVolume.class });

        String captype = getMMParameter("captype");
        String cap = getMMParameter("reqcap");
        // -captype without -reqcap fails with 905 before the table is built.
        if (captype.length() > 0 && cap.length() == 0) {
            throw new CliException(905, new Object[] { "captype", "cap" });
        }

        Object[][] objArray = new Object[][] {
                { "name", method, new Class[] { String.class }, null },
                getLocalHandlerSet("reqcap", "setRequestedCapacity", long.class),
                { "data_type", "setDataType", new Class[] { NIDataType.class }, null },
                { "extpool", "setExtentPool", new Class[] { NIExtentPoolID.class }, null },
                { "perfgrp", "setPerformanceGroup", new Class[] { NIPerformanceGroupID.class },
                        null },
                { "resgrp", "setResourceGroup", new Class[] { NIResourceGroupID.class }, null } };

        return objArray;
    }

    /**
     * Rejects negative values with 351, then converts mod1 units: -reqcap 10 -captype mod1 stores
     * 11130. Any other captype stores the number unchanged.
     */
    public void setRequestedCapacity(long volume, NIVolume resource) throws CliException {

        if (volume < 0) {
            throw new CliException(351, new Object[] { "-reqcap" });
        }

        String captype = getMMParameter("captype");

        if ("mod1".compareToIgnoreCase(captype) == 0) {
            volume = NUM_CYLS_IN_MOD1 * volume;
        }

        resource.setRequestedCapacity(volume);
    }

    protected ServiceClassMethodInfo createMethodInfoModify(Object[] volumes) throws CliException {
        return createMethodInfoModify(volumes, false);
    }

    /**
     * Returns standard for every volume; the volume's own state is not read.
     */
    public String getSAM(NIVolume volume) {
        return "standard";
    }

    // no safe delete for CKD
    protected NIVolumeID[] getUnsafeVolumesDelete(NIVolumeID[] volumeIDs)
            throws NIServerException, CliException {
        // Returning no IDs leaves the inherited delete with no unsafe volumes to handle, and
        // handleUnsafeDelete is empty to match.
        return (new NIVolumeID[0]);
    }

    // no safe delete for CKD
    protected void handleUnsafeDelete(NIVolumeID[] resourceID) throws CliException {
    }

    public void initckdvol(MetaMethod m, MetaClass c) throws CliException {
        // Runs the inherited delete flow; initFields has set initVolume because the CLI name is
        // initckdvol.
        super.executeDelete(m, c);
    }

    public void manageckdvol(MetaMethod m, MetaClass c) throws CliException, NIServerException,
            MetaProcessException {
        super.manageVolumes(m, c);
    }
}
