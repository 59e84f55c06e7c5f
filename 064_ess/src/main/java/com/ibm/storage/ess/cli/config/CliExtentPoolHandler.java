/*
 * Runs the extent pool commands of the command-line tool: create, list, show, modify, merge, tier
 * unassign, delete, and the tier learning and migration manage actions. Tables of rows (CLI
 * property, getter or setter name, argument types, value type) tell the CliHandler base which pool
 * method or local helper fills each output column or applies each option. Local helpers take the
 * pool and turn service results into percentages, gigabytes and status strings. Availability
 * results are cached per pool ID in resultsMap. The extent descriptors and the tier control result
 * are each cached in a single field, which the show setup clears. Creation builds the pool in
 * executeConstructor, then createExtentPool creates it and may run a follow-up modify on the pool
 * as read back from the service.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.ess.cli.utils.CliClassInfo;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconConfigResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconETControlQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierDefinitionQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIExtentPoolPerformanceResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconEnterprise10KTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconEnterprise15KTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconEnterpriseTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconLearningResumeRetainHistory;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconMigrationSuspendAll;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconNearLineTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconOption;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconSSDTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconTargetTier;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CliExtentPoolHandler extends CliHandler {
    /**
     * Cache from pool ID to availability result, or to null when the query failed.
     * createMethodInfoList creates a fresh map and getAvailability fills it, so each pool is
     * queried at most once per listing.
     */
    private HashMap resultsMap;
    /**
     * Holds one descriptors result that is not keyed by pool. setNIExtentDescriptorsResult queries
     * only while this is null, and getResourceClassMethodInfoShow clears it before each show.
     */
    private NIExtentDescriptorsResult niExtentDescriptorsResult;
    NIBeaconTierConfigQueryResult tierConfigResult;
    NIBeaconTierDefinitionQueryResult tierDefResult;
    private NIQueryLICFeatureKeysResult niQueryLICFeatureKeysResult;
    private NIConfigQueryResult essConfigQueryResult;
    /**
     * One cached tier control result shared by getMigrateState, getMonitorState and
     * getMonitorReset. Whichever of them runs first queries it and the others reuse it until the
     * show setup clears it.
     */
    private NIBeaconETControlQueryResult niBeaconETControlQueryResult;
    private static final String UNKNOWN = "unknown";
    private static final String INFINITE = "infinite";
    private static final String UNSUPPORTED = "unsupported";
    /**
     * Returned by the pause-remain getters when the pool is neither unknown nor paused, so the
     * column stays blank.
     */
    private static final String NO_REMAIN_TIME = "";
    private static final String MONITORING = "monitoring";
    private static final String MIGRATING = "migrating";
    private static final String DISABLED = "disabled";
    private static final String PAUSED = "paused";
    private static final String ALL_PAUSED = "allpaused";
    private static final String NONE = "none";
    /**
     * Lease passed to the suspend calls when no -duration is given; getLeaseDuration returns it
     * unchanged in that case.
     */
    private static final int MAX_LEASE_DURATION = -1;
    /**
     * Set by getResourceClassMethodInfoList and getResourceClassMethodInfoShow. The GB getters use
     * it to convert extent counts, so they depend on one of those setups having run first.
     */
    NIConfigurationAdvisor niConfigurationAdvisor;
    /**
     * Captured in executeConstructor and echoed back by createResultText as the output of the
     * create command.
     */
    private String newExtpoolName;

    public CliExtentPoolHandler() {
        super("CliExtentPoolHandler");
    }

    /**
     * Picks the call target. When no resource IDs were parsed, the ESS ID is used. Otherwise the
     * generic IDs are recast one by one into a typed NIExtentPoolID array, because the service
     * methods named here take pool ID arrays.
     */
    protected CliHandler.ServiceClassMethodInfo createMethodInfo(Object service, String methodName) {
        NIResourceID[] resourceIDs = this.idInfo.getResourceIDs();
        Object target;
        if (resourceIDs == null) {
            target = this.idInfo.getESSID();
        } else {
            NIExtentPoolID[] ids = new NIExtentPoolID[resourceIDs.length];

            for(int i = 0; i < resourceIDs.length; ++i) {
                ids[i] = (NIExtentPoolID)resourceIDs[i];
            }

            target = ids;
        }

        return new CliHandler.ServiceClassMethodInfo(target, service, methodName);
    }

    /**
     * Four entries: resource class, ID class, ID column name and create name parameter. With the
     * metrics flag only the resource class changes, to the performance result, so the same ID
     * column maps onto performance rows.
     */
    protected Object[] getResourceInfo() {
        Object[] result;
        if (!this.flagMetrics) {
            result = new Object[]{NIExtentPool.class, NIExtentPoolID.class, "extpool_id", "create_extpool_name"};
        } else {
            result = new Object[]{NIExtentPoolPerformanceResult.class, NIExtentPoolID.class, "extpool_id", "create_extpool_name"};
        }

        return result;
    }

    /**
     * Maps raw service values to CLI words. Status values 0, 1 and 10 read as below, exceeded and
     * full, and vext_status shares that table. Tier numbers use 0 SSD, 1 ENT, 2 ENT15K, 3 ENT10K
     * and 4 nl, which is the same numbering createMetaInstanceforTier uses when it looks tier
     * names up through tgt_tier.
     */
    protected CliEnumInfo[] getEnumInfo(boolean flagMetrics) {
        Object[][] storageTypes = new Object[][]{{NIExtentTypeCKD.Option, "ckd"}, {NIExtentTypeFB.Option, "fb"}};
        CliEnumInfo storageType = new CliEnumInfo("storage_type", storageTypes, flagMetrics);
        Object[][] statuses = new Object[][]{{new Integer(1), "exceeded"}, {new Integer(0), "below"}, {new Integer(10), "full"}};
        CliEnumInfo status = new CliEnumInfo("status", statuses, flagMetrics);
        CliEnumInfo vextStatus = new CliEnumInfo("vext_status", statuses, flagMetrics);
        Object[][] tiers = new Object[][]{{new Integer(0), "SSD"}, {new Integer(1), "ENT"}, {new Integer(3), "ENT10K"}, {new Integer(2), "ENT15K"}, {new Integer(4), "nl"}};
        CliEnumInfo tgtTier = new CliEnumInfo("tgt_tier", tiers, flagMetrics);
        CliEnumInfo[] result = new CliEnumInfo[]{storageType, status, vextStatus, tgtTier};
        return result;
    }

    protected String createResultText(NIConfigResult result) throws CliException {
        // For the create method the output is the user-given pool name rather than the default
        // result text of the base class.
        return this.mm.getName().equals("executeCreate") ? this.newExtpoolName : super.createResultText(result);
    }

    /**
     * Routes the create step to this handler's createExtentPool, with the pool built by
     * executeConstructor as its single argument.
     */
    protected CliHandler.ServiceClassMethodInfo createMethodInfoCreate(Object cliObject) throws CliException {
        NIExtentPool extentPool = (NIExtentPool)cliObject;
        return new CliHandler.ServiceClassMethodInfo(NIExtentPool.class, extentPool, this, "createExtentPool");
    }

    /**
     * Collects the constructor arguments from the parsed parameters and keeps the name for later
     * output.
     */
    protected Object executeConstructor() throws CliException {
        NIESSID essID = this.idInfo.getESSID();
        int rankGroupAsInteger = this.getMMParameterInt("rank_group");
        NIExtentType extentType = (NIExtentType)this.getMMParameterObject("storage_type", CliEnumInfo.class);
        this.newExtpoolName = this.getMMParameter("extpool_name");
        int encryptionGroupIDAsInteger = this.getMMParameterInt("encryptgrp_id");
        // A value of -1 from the encryption group parameter is sent as group 0 instead.
        if (encryptionGroupIDAsInteger == -1) {
            encryptionGroupIDAsInteger = 0;
        }

        // The limit defaults to 1.0, a full pool. A given percent is divided by 100, so -limit 80
        // becomes 0.8.
        float limit = 1.0F;
        if (this.isParameterSpecified("limit")) {
            limit = (float)this.getMMParameterInt("limit") / 100.0F;
        }

        return NIResourceFactory.newExtentPool(essID, rankGroupAsInteger, extentType, limit, this.newExtpoolName, encryptionGroupIDAsInteger);
    }

    public NIConfigCreatedResult createExtentPool(NIExtentPool extpool) throws NIServerException, CliException {
        // The create result is printed and the completion message set at once, so both happen even
        // when the follow-up modify below prints errors.
        NIConfigCreatedResult createResult = this.lService.createExtentPool(extpool);
        this.outputResult(createResult);
        this.setCompletionMessageDone();
        if (!createResult.isSuccessful()) {
            return createResult;
        } else {
            // Installs the create-time setter table before setModifyParameters runs, so only the
            // options listed there are applied.
            this.classInfo.setResourceClassMethodInfo(this.getResourceClassMethodInfoCreate());
            // The first call applies the options to the local pool object, and its return value
            // tells whether any were given. Only then is a follow-up modify run.
            boolean modifyNeeded = this.setModifyParameters(extpool);
            if (modifyNeeded) {
                NIExtentPoolID extpoolID = (NIExtentPoolID)createResult.getResourceID();
                // Reads the created pool back so the modify sends the service's current state plus
                // the options, not the object built before creation.
                NIConfigQueryResult queryResult = this.lService.getExtentPools(new NIExtentPoolID[]{extpoolID});
                if (!queryResult.isSuccessful()) {
                    this.outputResult(queryResult);
                    return createResult;
                }

                // Any count other than exactly one pool skips the follow-up silently. The
                // successful create result is still returned.
                if (queryResult.getResourceList().size() != 1) {
                    return createResult;
                }

                extpool = (NIExtentPool)queryResult.getResourceList().get(0);
                // Applies the same options again, this time to the pool read back from the
                // service.
                this.setModifyParameters(extpool);
                NIConfigResult[] results = this.lService.modifyExtentPool(new NIExtentPool[]{extpool});

                // Only failed modify results are printed; the create result has already been
                // reported above.
                for(int i = 0; i < results.length; ++i) {
                    if (!results[i].isSuccessful()) {
                        this.outputResult(results[i]);
                    }
                }
            }

            return createResult;
        }
    }

    private Object[][] getResourceClassMethodInfoCreate() throws CliException {
        // Plain rows call the pool's own setter with the argument types given. getLocalHandlerSet
        // rows call this handler's percent setters, which divide by 100. There is no limit row
        // because executeConstructor already passed the limit to the factory.
        Object[][] methodInfo = new Object[][]{{"new_extpool_name", "setUserName", new Class[]{String.class}, (Class)null}, {"extlimit", "setExtentLimitEnabled", new Class[]{Boolean.TYPE}, null}, this.getLocalHandlerSet("threshold", "setExtentThreshold", Integer.TYPE), {"vextlimit", "setVirtualExtentLimitEnabled", new Class[]{Boolean.TYPE}, null}, this.getLocalHandlerSet("vlimit", "setVirtualExtentLimit", Integer.TYPE), this.getLocalHandlerSet("vthreshold", "setVirtualExtentThreshold", Integer.TYPE)};
        return methodInfo;
    }

    protected CliHandler.ServiceClassMethodInfo createMethodInfoList() throws CliException {
        // A fresh cache per listing means availability results never carry over from an earlier
        // run. The service method is chosen by the metrics flag.
        this.resultsMap = new HashMap();
        CliHandler.ServiceClassMethodInfo methInfo;
        if (!this.flagMetrics) {
            methInfo = this.createMethodInfo(this.lService, "getExtentPools");
        } else {
            methInfo = this.createMethodInfo(this.pfService, "queryExtentPoolPerformance");
        }

        return methInfo;
    }

    protected Object[][] getResourceClassMethodInfoList() throws CliException {
        // The advisor is fetched before the table is built because the avail_storage helper
        // converts extents with it.
        this.niConfigurationAdvisor = this.getConfigurationAdvisor();

        // Plain rows name a pool getter taking no arguments. getLocalHandlerGet rows name helpers
        // in this class that take the pool, most of which read the cached availability result.
        Object[][] methodInfo = new Object[][]{{"extpool_name", "getUserName", null, String.class}, {"extpool_id", "getID", null, NIExtentPoolID.class}, {"storage_type", "getExtentType", null, NIExtentType.class}, {"rank_group", "getRankGroup", null, Integer.TYPE}, this.getLocalHandlerGet("status", "getExtentStatus", CliEnumInfo.class), this.getLocalHandlerGet("avail_storage", "getAvailableStorageGB", Integer.TYPE), this.getLocalHandlerGet("alloc_percent", "getAllocatedPercentage", Integer.TYPE), this.getLocalHandlerGet("avail_ext", "getNumAvailableExtents", Integer.TYPE), this.getLocalHandlerGet("reserved_ext", "getNumReservedExtents", Integer.TYPE), {"num_logical_volume", "getNumVolumes", null, Integer.TYPE}, {"num_ranks", "getNumRanks", null, Integer.TYPE}, this.getLocalHandlerGet("encryptgrp", "getEncryptionGroupID", String.class), this.getLocalHandlerGet("numtiers", "getNumTiers", Integer.TYPE), this.getLocalHandlerGet("etmanaged", "isManagedByEasyTier", String.class)};
        return methodInfo;
    }

    protected Object[][] getResourceClassMethodInfoShow() throws CliException {
        // The descriptors, license, configuration and tier control fields each hold one result not
        // keyed by pool, so they are cleared here and the show starts with fresh queries.
        niConfigurationAdvisor = getConfigurationAdvisor();
        niExtentDescriptorsResult = null;
        niQueryLICFeatureKeysResult = null;
        essConfigQueryResult = null;
        niBeaconETControlQueryResult = null;
        Object[][] methodInfo = null;

        if ( !flagMetrics ) {
            // Rows from alloc_ese through migrating_out share one descriptors query through
            // setNIExtentDescriptorsResult. The last three rows share the cached tier control
            // result; the other local rows read the availability cache.
            methodInfo = new Object[][] {
               {"extpool_name",             "getUserName",                                      null,               String.class},
               {"extpool_id",               "getID",                                            null,               NIExtentPoolID.class},
               {"storage_type",             "getExtentType",                                    null,               NIExtentType.class},
               getLocalHandlerGet("total_storage",        "getTotalStorageGB",                 int.class),
               getLocalHandlerGet("avail_storage",        "getAvailableStorageGB",             int.class),
               getLocalHandlerGet("reserved_storage",     "getReservedStorageGB",              int.class),
               {"rank_group",               "getRankGroup",                                     null,               int.class},
               {"num_ranks",                "getNumRanks",                                      null,               int.class},
               getLocalHandlerGet("status",               "getExtentStatus",                   CliEnumInfo.class),
               getLocalHandlerGet("alloc_percent",        "getAllocatedPercentage",            int.class),
               getLocalHandlerGet("avail_percent",        "getAvailablePercentage",            int.class),
               {"num_logical_volume",       "getNumVolumes",                                    null,               int.class},
               {"num_ext",                  "getNumExtents",                                    null,               long.class},
               getLocalHandlerGet("allow_ext",            "getNumAllowedExtents",              int.class),
               getLocalHandlerGet("avail_ext",            "getNumAvailableExtents",            int.class),
               getLocalHandlerGet("alloc_ext",            "getNumAllocatedExtents",            int.class),
               getLocalHandlerGet("reserved_ext",         "getNumReservedExtents",             int.class),
               getLocalHandlerGet("ext_limit",            "getExtentLimitPercentage",          int.class),
               getLocalHandlerGet("ext_threshold",        "getExtentThresholdPercentage",      int.class),
               getLocalHandlerGet("vext_status",          "getVirtualExtentStatus",            CliEnumInfo.class),
               getLocalHandlerGet("alloc_vext_percent",   "getPercentVirtualExtentsAllocated", int.class),
               getLocalHandlerGet("avail_vext_percent",   "getPercentVirtualExtentsAvailable", int.class),
               {"cfged_vext",               "getNumVirtualExtents",                             null,               long.class},
               getLocalHandlerGet("allow_vext",           "getNumAllowedVirtualExtents",       int.class),
               getLocalHandlerGet("avail_vext",           "getNumAvailableVirtualExtents",     int.class),
               getLocalHandlerGet("alloc_vext",           "getNumAllocatedVirtualExtents",     int.class),
               getLocalHandlerGet("rsved_vext",           "getNumReservedVirtualExtents",      int.class),
               getLocalHandlerGet("vext_limit",           "getVirtualExtentLimitPercentage",   int.class),
               getLocalHandlerGet("vext_threshold",       "getVirtualExtentThresholdPercentage",int.class),
               getLocalHandlerGet("encryptgrp",           "getEncryptionGroupID",              String.class),
               getLocalHandlerGet("alloc_ese",            "getAllocatedRealExtentsOnESE",      int.class),
               getLocalHandlerGet("alloc_rep",            "getAllocatedRealExtentsOnREP",      int.class),
               getLocalHandlerGet("alloc_std",            "getAllocatedRealExtentsOnSTD",      int.class),
               getLocalHandlerGet("alloc_over",           "getAllocatedRealExtentsOnVRS",      int.class),
               getLocalHandlerGet("viralloc_ese",         "getAllocatedVirtualExtentsOnESE",   int.class),
                getLocalHandlerGet("viralloc_tse",         "getAllocatedVirtualExtentsOnTSE",   int.class),
               getLocalHandlerGet("viralloc_prep",        "getAllocatedVirtualExtentsInPrepPhase",     int.class),
               getLocalHandlerGet("migrating_in",         "getIncomingExtents",                int.class),
               getLocalHandlerGet("migrating_out",        "getOutgoingExtents",                int.class),
               getLocalHandlerGet("numtiers",             "getNumTiers",                       int.class),
               getLocalHandlerGet("etmanaged",            "isManagedByEasyTier",               String.class),
               getLocalHandlerGet("etmigpauseremain",     "getMigratePauseRemain",             String.class),
               getLocalHandlerGet("etmonpauseremain",     "getPauseremain",                    String.class),
               getLocalHandlerGet("etmonitorreset",       "getMonitorReset",                   String.class)
            };

        } else {
            // Performance rows read getters of the performance result directly. None goes through
            // a local helper, so no cache is involved.
            methodInfo = new Object[][] {
               {"extpool_id",                "getExtentPool",                    null,               NIExtentPoolID.class},
               {"date",                      "getTime",                          null,               Calendar.class},
               {"dyrelocsource",             "getDynamicRelocationSourceCount",  null,               long.class},
               {"dyreloctarget",             "getDynamicRelocationTargetCount",  null,               long.class},
               {"realext",                   "getRealExtentCount",               null,               long.class},
               {"realallocext",              "getRealAllocatedExtentCount",      null,               long.class},
               {"realextconv",               "getRealExtentCoversionCount",      null,               long.class},
               {"realextcap",                "getRealExtentPoolCapacity",        null,               long.class},
               {"virextcap",                 "getVirtualExtentCapacity",         null,               long.class},
               {"virext",                    "getVirtualExtentCount",            null,               long.class},
               {"isdataencrypted",           "isDataEncrypted",                  null,               boolean.class},
            };
        }

        return methodInfo;
    }

    protected MetaInstance[] createMetaInstance(MetaClass metaClass, List instanceObjects)
            throws MetaProcessException, CliException {
        // Builds the normal instances first. Tier rows are appended only with the tier flag, and
        // only for the first pool in the list.
        MetaInstance[] result = super.createMetaInstance(metaClass, instanceObjects);

        //Return as is unless tier output is requested and there is data
        if (!getMMFlag("tier") || instanceObjects == null || instanceObjects.size() == 0) return result;

        //Check whether there is a pool to take tier info from
        NIExtentPool pool = (NIExtentPool)instanceObjects.get(0);

        // A null first element leaves the base instances as they are.
        if ( pool == null ) return result;

        //Create and add tier information metainstance
        if (getMMFlag("tier")) {
             result = createMetaInstanceforTier(metaClass, pool, result);
        }

        return result;
    }

    /**
     * Appends one show-tier instance per valid tier of the pool to the given instances.
     * @param metaClass
     * @param extentPool
     * @param oldMetaInstanceArray
     * @return
     * @throws MetaProcessException
     * @throws CliException
     */
    private MetaInstance[] createMetaInstanceforTier(MetaClass metaClass, NIExtentPool extentPool, MetaInstance[] oldMetaInstanceArray)throws MetaProcessException, CliException {
        // Makes two service round trips. The tier definition query gives the valid tier numbers,
        // and the configuration query gives per-tier extent counts. A NIServerException from
        // either is wrapped as CliException 200 carrying the pool ID.
        NIBeaconTargetTier[] inTiers = null;
        NIBeaconTierDefinitionQueryResult[] outResults = null;
        NIBeaconTierConfigQueryResult[] tierConfigResults = null;

        int[] validTiers = null;// Valid tiers configured on target
        try {
            //query tier definition
            outResults = bcService.queryTierDefinition(new NIExtentPoolID[]{(NIExtentPoolID)extentPool.getID()});
            checkNIResult(outResults[0], extentPool.getID());
        } catch (NIServerException niErr) {
            throw new CliException(niErr, 200, extentPool.getID());
        }

        // Only a successful definition result supplies tiers. A failed result, or one with no
        // valid tiers, returns the base instances unchanged.
        if (outResults[0].isSuccessful()) {
            validTiers = outResults[0].getValidTiers();
        }

        if (validTiers == null || validTiers.length == 0) {
            return oldMetaInstanceArray;
        }

        // Turns tier numbers into option objects using the same numbering as the tgt_tier enum: 0
        // SSD, 1 enterprise, 2 15K, 3 10K and 4 nearline.
        inTiers = new NIBeaconTargetTier[validTiers.length];
        for (int i=0; i<validTiers.length; i++) {
            if (validTiers[i] == 0) {
                inTiers[i] = NIBeaconSSDTier.option;
            } else if (validTiers[i] == 1) {
                inTiers[i] = NIBeaconEnterpriseTier.option;
            } else if (validTiers[i] == 3) {
                inTiers[i] = NIBeaconEnterprise10KTier.option;
            } else if (validTiers[i] == 2) {
                inTiers[i] = NIBeaconEnterprise15KTier.option;
            } else if (validTiers[i] == 4) {
                inTiers[i] = NIBeaconNearLineTier.option;
            }
        }

        try {
            //query tier info
            tierConfigResults = bcService.queryTierConfiguartion((NIExtentPoolID)extentPool.getID(), inTiers);
        } catch (NIServerException niErr) {
            throw new CliException(niErr, 200, extentPool.getID());
        }

        // Every configuration result is checked before any row is built, so a failure surfaces
        // before partial tier output is produced.
        for (int j=0; j<tierConfigResults.length; j++ ) {
            checkNIResult(tierConfigResults[j], extentPool.getID());
        }

        // Tier rows use their own meta class, whose tier, cap, allocated and assigned properties
        // are looked up once here and reused for every row.
        MetaClass mcShow = mm.getMotherProvider().getClassByName("CliExtentPoolHandler_ShowTier");

        MetaProperty mpTier = mcShow.getPropertyByName("tier");
        MetaProperty mpCap = mcShow.getPropertyByName("cap");
        MetaProperty mpAlloc = mcShow.getPropertyByName("allocated");
        MetaProperty mpAssigned = mcShow.getPropertyByName("assigned");

        // Existing instances are copied first and tier rows appended after them, so pool rows
        // print before tier rows.
        int origLength = oldMetaInstanceArray.length;
        MetaInstance[] finalInstances = new MetaInstance[origLength + tierConfigResults.length];
        int index = 0;
        for (index = 0; index < origLength; index++) {
            finalInstances[index] = oldMetaInstanceArray[index];
        }

        //Add one instance per tier
        for (int i=0; i<validTiers.length;i++) {
            int tierVal = tierConfigResults[i].getTierNumber();
            int assignExt =0, allocatedExt =0, totalExt=0;

            MetaInstance mi = new MetaInstance(mcShow, null, getObserver());
            // The tier name comes from the tgt_tier enum; a number that is not in it prints as
            // unknown.
            String name = classInfo.getEnumInfo("tgt_tier").getString(new Integer(tierVal));
            if (name == null) {
                name = UNKNOWN;
            }
            mi.addProperty(mpTier, String.valueOf(name));

            assignExt = tierConfigResults[i].getAssignedExtents();
            // Allocated means total minus free, and both percentages are rounded up. For example,
            // total 1000, free 250 and assigned 333 give cap 1000, allocated 75 and assigned
            // ceil(33.3) = 34.
            allocatedExt = tierConfigResults[i].getTotalExtents() - tierConfigResults[i].getFreeExtents();
            totalExt = tierConfigResults[i].getTotalExtents();

            mi.addProperty(mpCap, String.valueOf(totalExt));
            mi.addProperty(mpAlloc, String.valueOf((int)Math.ceil(allocatedExt*100.0/totalExt)));
            mi.addProperty(mpAssigned, String.valueOf((int)Math.ceil(assignExt*100.0/totalExt)));

            finalInstances[index++] = mi;
        }

        return finalInstances;
    }

    protected MetaClass getPerformanceMetaClass() throws CliException {
        // Looks up the output class for metrics mode by name from the meta provider.
        return mm.getMotherProvider().getClassByName( "CliExtentPoolHandler_Metrics" );
    }

    public int getExtentLimitPercentage(NIExtentPool extentPool) {
        // Returns -1 when the limit is disabled. Otherwise the stored fraction is multiplied by
        // 100 and rounded, so 0.8 becomes 80.
        int percent = -1;

        if (extentPool.isExtentLimitEnabled()) {
            float limit = extentPool.getExtentLimit();
            percent = Math.round(limit * 100.0F);
        }

        return percent;
    }

    public int getExtentThresholdPercentage(NIExtentPool extentPool) {
        // Unlike the limit, the threshold is reported whether or not the limit is enabled; 0.15
        // becomes 15.
        int percent = -1;
        float threshold = extentPool.getExtentThreshold();
        percent = Math.round(threshold * 100.0F);
        return percent;
    }

    private NIExtentAvailabilityResult getAvailability(NIExtentPool extentPool) {
        // Uses containsKey so that a stored null, meaning an earlier failure, is returned without
        // querying again. Both unsuccessful results and NIServerException are stored as null.
        NIExtentPoolID extentPoolID = (NIExtentPoolID)extentPool.getID();
        NIExtentAvailabilityResult result = null;

        if (this.resultsMap.containsKey(extentPoolID)) {
            return (NIExtentAvailabilityResult)this.resultsMap.get(extentPoolID);
        } else {
            try {
                result = this.lService.queryExtentAvailability(extentPoolID);
                if (!this.isSuccessful(result)) {
                    result = null;
                }
            } catch (NIServerException e) {
                result = null;
            }

            this.resultsMap.put(extentPoolID, result);
            return result;
        }
    }

    public int getEseExtentStatus(NIExtentPool extentPool) {
        // The ESE getters return -1 when no successful availability result exists. Their limit and
        // threshold values are rounded as returned, without the times-100 scaling that the pool
        // limit getters apply.
        int status = -1;
        NIExtentAvailabilityResult result = this.getAvailability(extentPool);
        if (this.isSuccessful(result)) {
            status = result.getEseStatus();
        }
        return status;
    }

    public int getEseExtentLimitPercentage(NIExtentPool extentPool) {
        int percent = -1;
        NIExtentAvailabilityResult result = this.getAvailability(extentPool);
        if (this.isSuccessful(result)) {
            percent = Math.round(result.getEseMaxLimit());
        }
        return percent;
    }

    public int getEseExtentMinimumPercentage(NIExtentPool extentPool) {
        int percent = -1;
        NIExtentAvailabilityResult result = this.getAvailability(extentPool);
        if (this.isSuccessful(result)) {
            percent = Math.round(result.getEseMinLimit());
        }
        return percent;
    }

    public int getEseExtentThresholdPercentage(NIExtentPool extentPool) {
        int percent = -1;
        NIExtentAvailabilityResult result = this.getAvailability(extentPool);
        if (this.isSuccessful(result)) {
            percent = Math.round(result.getEseThreshold());
        }
        return percent;
    }

    public int getExtentStatus(NIExtentPool extentPool) {
        // Returns the raw status, which the status enum prints as below, exceeded or full; -1
        // means the availability query failed.
        int status = -1;
        NIExtentAvailabilityResult result = this.getAvailability(extentPool);
        if (this.isSuccessful(result)) {
            status = result.getStatus();
        }

        return status;
    }

    public int getAllocatedPercentage(NIExtentPool extentPool) {
        // Percentages arrive already scaled and are rounded to the nearest integer, so 42.5 shows
        // as 43.
        int percent = -1;
        NIExtentAvailabilityResult result = this.getAvailability(extentPool);
        if (this.isSuccessful(result)) {
            percent = Math.round(result.getPercentExtentsAllocated());
        }

        return percent;
    }

    public int getAvailablePercentage(NIExtentPool extentPool) {
        int percent = -1;
        NIExtentAvailabilityResult result = this.getAvailability(extentPool);
        if (this.isSuccessful(result)) {
            percent = Math.round(result.getPercentExtentsAvailable());
        }

        return percent;
    }

    public int getNumAllocatedExtents(NIExtentPool extentPool) {
        // The count getters return the raw extent count from the availability result, or -1 when
        // it is missing.
        int percent = -1;
        NIExtentAvailabilityResult result = this.getAvailability(extentPool);
        if (this.isSuccessful(result)) {
            percent = result.getNumAllocatedExtents();
        }

        return percent;
    }

    public int getNumAllowedExtents(NIExtentPool extentPool) {
        int percent = -1;
        NIExtentAvailabilityResult result = this.getAvailability(extentPool);
        if (this.isSuccessful(result)) {
            percent = result.getNumAllowedExtents();
        }

        return percent;
    }

    public int getNumAvailableExtents(NIExtentPool extentPool) {
        int percent = -1;
        NIExtentAvailabilityResult result = this.getAvailability(extentPool);
        if (this.isSuccessful(result)) {
            percent = result.getNumAvailableExtents();
        }

        return percent;
    }

    public String getEncryptionGroupID(NIExtentPool extentPool) {
        // IDs of 1 and above print as decimal text. Any lower ID leaves the field empty, so a pool
        // created with group 0 shows no group.
        String ret = "";

        int retval = (extentPool.getEncryptionGroupID()).getID();
        if(retval >= 1){
            ret = new Integer(retval).toString();
        }

        return ret;
    }

    public int getNumTiers(NIExtentPool extentPool) {
        // Returns -1 when the availability result is missing; the service's own -1 passes through
        // as well.
        int numTiers = -1;

        NIExtentAvailabilityResult result = this.getAvailability(extentPool);

        if( this.isSuccessful(result) )
            numTiers = result.getNumTiers();

        return numTiers;
    }

    public String isManagedByEasyTier(NIExtentPool extentPool) {
        // Prints true or false only when availability succeeded and the tier count is not -1.
        // Otherwise it prints unknown.
        String easyTier = UNKNOWN;

        NIExtentAvailabilityResult result = this.getAvailability(extentPool);

        if( this.isSuccessful(result) && (result.getNumTiers() != -1) )
            easyTier = String.valueOf(result.isManagedByEasyTier());

        return easyTier;
    }

    public int getNumReservedExtents(NIExtentPool extentPool) {
        int percent = -1;
        NIExtentAvailabilityResult result = this.getAvailability(extentPool);
        if (this.isSuccessful(result)) {
            percent = result.getNumReservedExtents();
        }

        return percent;
    }

    public int getAvailableStorageGB(NIExtentPool extentPool) throws NIServerException, NICAException {
        // A negative count is clamped to 0 before conversion, so the column never shows negative
        // gigabytes. The result is rounded to the nearest GB, and -1 means availability failed.
        // Advisor exceptions propagate to the caller.
        int availableStorage = -1;
        NIExtentAvailabilityResult result = this.getAvailability(extentPool);
        if (this.isSuccessful(result)) {
            int extentsAvailable = result.getNumAvailableExtents();
            if (extentsAvailable < 0) {
                extentsAvailable = 0;
            }

            availableStorage = (int)Math.round(
                    this.niConfigurationAdvisor.convertExtentsToBinaryGB(
                            extentsAvailable,
                            extentPool.getExtentType()
                    )
            );
        }

        return availableStorage;
    }

    public int getTotalStorageGB(NIExtentPool extentPool) throws NIServerException, NICAException {
        // Same clamping and rounding as getAvailableStorageGB, applied to the total extent count.
        int totalStorage = -1;
        NIExtentAvailabilityResult result = this.getAvailability(extentPool);
        if (this.isSuccessful(result)) {
            int extentsTotal = result.getNumExtents();
            if (extentsTotal < 0) {
                extentsTotal = 0;
            }

            totalStorage = (int)Math.round(this.niConfigurationAdvisor.convertExtentsToBinaryGB(extentsTotal, extentPool.getExtentType()));
        }

        return totalStorage;
    }

    public int getReservedStorageGB(NIExtentPool extentPool) throws NIServerException, NICAException {
        // Same clamping and rounding, applied to the reserved extent count.
        int reservedStorage = -1;
        NIExtentAvailabilityResult result = this.getAvailability(extentPool);
        if (this.isSuccessful(result)) {
            int extentsReserved = result.getNumReservedExtents();
            if (extentsReserved < 0) {
                extentsReserved = 0;
            }

            reservedStorage = (int)Math.round(this.niConfigurationAdvisor.convertExtentsToBinaryGB(extentsReserved, extentPool.getExtentType()));
        }

        return reservedStorage;
    }

    public int getVirtualExtentStatus(NIExtentPool pool) {
        // Raw virtual extent status, printed through the vext_status enum with the same words as
        // the real status.
        int status = -1;
        NIExtentAvailabilityResult result = this.getAvailability(pool);
        if (this.isSuccessful(result)) {
            status = result.getVirtualExtentStatus();
        }

        return status;
    }

    public int getPercentVirtualExtentsAllocated(NIExtentPool pool) {
        // The cast truncates instead of rounding, unlike getAllocatedPercentage, so 42.7 shows as
        // 42.
        int percent = -1;
        NIExtentAvailabilityResult result = this.getAvailability(pool);
        if (this.isSuccessful(result)) {
            percent = (int) result.getPercentVirtualExtentsAllocated();
        }
        return percent;
    }

    public int getPercentVirtualExtentsAvailable(NIExtentPool pool) {
        // Also truncated by the cast; -1 when availability is missing.
        int percent = -1;
        NIExtentAvailabilityResult result = this.getAvailability(pool);
        if (this.isSuccessful(result)) {
            percent = (int) result.getPercentVirtualExtentsAvailable();
        }
        return percent;
    }

    public int getNumAllowedVirtualExtents(NIExtentPool pool) {
        // The virtual count getters return the raw count, or -1 when the availability result is
        // missing.
        int percent = -1;
        NIExtentAvailabilityResult result = this.getAvailability(pool);
        if (this.isSuccessful(result)) {
            percent = result.getNumAllowedVirtualExtents();
        }
        return percent;
    }

    public int getNumAvailableVirtualExtents(NIExtentPool pool) {
        int percent = -1;
        NIExtentAvailabilityResult result = this.getAvailability(pool);
        if (this.isSuccessful(result)) {
            percent = result.getNumAvailableVirtualExtents();
        }
        return percent;
    }

    public int getNumAllocatedVirtualExtents(NIExtentPool pool) {
        int percent = -1;
        NIExtentAvailabilityResult result = this.getAvailability(pool);
        if (this.isSuccessful(result)) {
            percent = result.getNumAllocatedVirtualExtents();
        }
        return percent;
    }

    public int getNumReservedVirtualExtents(NIExtentPool pool) {
        int percent = -1;
        NIExtentAvailabilityResult result = this.getAvailability(pool);
        if (this.isSuccessful(result)) {
            percent = result.getNumReservedVirtualExtents();
        }
        return percent;
    }

    public int getVirtualExtentLimitPercentage(NIExtentPool extentPool) {
        // Returns -1 when the virtual limit is disabled. Otherwise the fraction times 100 is
        // rounded, so 0.9 becomes 90.
        int percent = -1;
        if (extentPool.isVirtualExtentLimitEnabled()) {
            float limit = extentPool.getVirtualExtentLimit();
            percent = Math.round(limit*100.0F);
        }

        return percent;
    }

    public int getVirtualExtentThresholdPercentage(NIExtentPool extentPool) {
        // Unlike getExtentThresholdPercentage, the virtual threshold is also hidden, as -1, while
        // the virtual limit is disabled.
        int percent = -1;

        if (extentPool.isVirtualExtentLimitEnabled()) {
            float threshold = extentPool.getVirtualExtentThreshold();
            percent = Math.round(threshold * 100.0f);
        }

        return percent;
    }

    public int getAllocatedRealExtentsOnESE(NIExtentPool extentPool) {
        // Gives the share of the pool's total real capacity allocated on ESE, times 100 and
        // rounded: 250 of 1000 gives 25. Zero capacity gives -1 rather than dividing, and missing
        // descriptors give -1 too.
        int percent = -1;
        this.setNIExtentDescriptorsResult(extentPool);

        if (this.getNIExtentDescriptorsResult() != null) {
            long allocated = this.getNIExtentDescriptorsResult().getRealExtentDescriptor().getCapAllocatedRealExtsOnESE();
            long capacity = this.getNIExtentDescriptorsResult().getRealExtentDescriptor().getTotalRealCapOfExtentPool();
            percent = capacity != 0L?Math.round(allocated * 100.0F / capacity):-1;
        }

        return percent;
    }

    public int getAllocatedRealExtentsOnREP(NIExtentPool extentPool) {
        // Same formula as the ESE getter, for REP real capacity.
        int percent = -1;
        this.setNIExtentDescriptorsResult(extentPool);

        if (this.getNIExtentDescriptorsResult() != null) {
            long allocated = this.getNIExtentDescriptorsResult().getRealExtentDescriptor().getCapAllocatedRealExtsOnREP();
            long capacity = this.getNIExtentDescriptorsResult().getRealExtentDescriptor().getTotalRealCapOfExtentPool();
            percent = capacity != 0L?Math.round(allocated * 100.0F / capacity):-1;
        }

        return percent;
    }

    public int getAllocatedRealExtentsOnSTD(NIExtentPool extentPool) {
        // Same formula, for STD real capacity.
        int percent = -1;
        this.setNIExtentDescriptorsResult(extentPool);

        if (this.getNIExtentDescriptorsResult() != null) {
            long allocated = this.getNIExtentDescriptorsResult().getRealExtentDescriptor().getCapAllocatedRealExtsOnSTD();
            long capacity = this.getNIExtentDescriptorsResult().getRealExtentDescriptor().getTotalRealCapOfExtentPool();
            percent = capacity != 0L?Math.round(allocated * 100.0F / capacity):-1;
        }

        return percent;
    }

    public int getAllocatedRealExtentsOnVRS(NIExtentPool extentPool) {
        // Same formula, for real capacity allocated on VRs.
        int percent = -1;
        this.setNIExtentDescriptorsResult(extentPool);

        if (this.getNIExtentDescriptorsResult() != null) {
            long allocated = this.getNIExtentDescriptorsResult().getRealExtentDescriptor().getCapAllocatedRealExtsOnVRs();
            long capacity = this.getNIExtentDescriptorsResult().getRealExtentDescriptor().getTotalRealCapOfExtentPool();
            percent = capacity != 0L?Math.round(allocated * 100.0F / capacity):-1;
        }

        return percent;
    }

    public int getAllocatedVirtualExtentsOnESE(NIExtentPool extentPool) {
        // The virtual getters divide by the virtual descriptor's total virtual capacity instead of
        // the real total.
        int percent = -1;
        this.setNIExtentDescriptorsResult(extentPool);

        if (this.getNIExtentDescriptorsResult() != null) {
            long allocated = this.getNIExtentDescriptorsResult().getVirtualExtentDescriptor().getCapAllocatedVirExtsOnESE();
            long capacity = this.getNIExtentDescriptorsResult().getVirtualExtentDescriptor().getTotalVirtualCapOfExtentPool();
            percent = capacity != 0L?Math.round(allocated * 100.0F / capacity):-1;
        }

        return percent;
    }

    public int getAllocatedVirtualExtentsOnTSE(NIExtentPool extentPool) {
        // Same virtual formula, for TSE allocations.
        int percent = -1;
        this.setNIExtentDescriptorsResult(extentPool);
        if(this.getNIExtentDescriptorsResult() != null) {
            long allocated = this.getNIExtentDescriptorsResult().getVirtualExtentDescriptor().getCapAllocatedVirExtsOnTSE();
            long capacity = this.getNIExtentDescriptorsResult().getVirtualExtentDescriptor().getTotalVirtualCapOfExtentPool();
            percent = capacity != 0L?Math.round(allocated * 100.0F / capacity):-1;
        }

        return percent;
    }

    public int getAllocatedVirtualExtentsInPrepPhase(NIExtentPool extentPool) {
        // Same virtual formula, for capacity still in the preparation phase.
        int percent = -1;
        this.setNIExtentDescriptorsResult(extentPool);

        if (this.getNIExtentDescriptorsResult() != null) {
            long allocated = this.getNIExtentDescriptorsResult().getVirtualExtentDescriptor().getCapVirExtsInPreparationPhase();
            long capacity = this.getNIExtentDescriptorsResult().getVirtualExtentDescriptor().getTotalVirtualCapOfExtentPool();
            percent = capacity != 0L?Math.round(allocated * 100.0F / capacity):-1;
        }

        return percent;
    }

    private NIExtentDescriptorsResult getNIExtentDescriptorsResult() {
        return this.niExtentDescriptorsResult;
    }

    private void setNIExtentDescriptorsResult(NIExtentPool extentPool) {
        // Queries only while the cache is null. Any exception, empty array or unsuccessful result
        // leaves it null, so the next getter tries again. Once set, the same result serves every
        // later call until the show setup clears it.
        NIExtentDescriptorsResult[] results = null;
        if (this.niExtentDescriptorsResult == null) {
            try {
                results = this.lService.queryExtentDescriptors(new NIExtentPoolID[]{(NIExtentPoolID)extentPool.getID()});
            } catch (Exception e) {
                results = null;
            }

            if (results != null && results.length > 0 && this.isSuccessful(results[0])) {
                this.niExtentDescriptorsResult = results[0];
            }
        }

    }

    public int getIncomingExtents(NIExtentPool extentPool) {
        // Rounds up, so any nonzero migration shows at least 1: 1 of 1000 gives 0.1, which becomes
        // 1. Zero capacity or missing descriptors give -1.
        int percent = -1;
        this.setNIExtentDescriptorsResult(extentPool);
        if (this.getNIExtentDescriptorsResult() != null) {
            long allocated = this.getNIExtentDescriptorsResult().getRealExtentDescriptor().getCapInMigratingTarget();
            long capacity = this.getNIExtentDescriptorsResult().getRealExtentDescriptor().getTotalRealCapOfExtentPool();
            percent = capacity != 0L?(int)Math.ceil(allocated * 100.0F / (float)capacity):-1;
        }

        return percent;
    }

    public int getOutgoingExtents(NIExtentPool extentPool) {
        // Same rounding up as the incoming getter, applied to capacity in the migrating source.
        int percent = -1;
        this.setNIExtentDescriptorsResult(extentPool);
        if (this.getNIExtentDescriptorsResult() != null) {
            long allocated = this.getNIExtentDescriptorsResult().getRealExtentDescriptor().getCapInMigratingSource();
            long capacity = this.getNIExtentDescriptorsResult().getRealExtentDescriptor().getTotalRealCapOfExtentPool();
            percent = capacity != 0L?(int)Math.ceil(allocated * 100.0F / (float)capacity):-1;
        }

        return percent;
    }

    public NIResult[] modifyExtentPool(NIExtentPool[] aNIExtentPool) throws NIServerException, CliException, MetaProcessException {
        // Chooses one of three exclusive modes in order: merge when from_extentpool_ID is
        // non-empty, tier unassign when -tierunassign is given, and otherwise a plain modify.
        NIResult[] results;
        if (this.getMMParameter("from_extentpool_ID") != null && this.getMMParameter("from_extentpool_ID").length() != 0) {
            // Merge accepts only the parameters whitelisted in getInvalidParamsWhenMergeAction.
            // Any other given parameter raises error 435 naming -merge and the offenders.
            String invalidMergeParamStr = this.getInvalidParamsWhenMergeAction(this.mm.getParameterNames());
            if (invalidMergeParamStr != null && invalidMergeParamStr.length() != 0) {
                throw new CliException(435, new Object[]{"-merge", invalidMergeParamStr});
            } else {
                // Without -quiet the user must confirm. A no disables the success message and
                // aborts with a prompt-aborted error.
                boolean quiet = this.getMMFlag("quiet");
                if (!quiet) {
                    boolean confirm = this.getUserYOrN("CliExtentPoolHandler.executeModify.merge.confirm");
                    if (!confirm) {
                        this.setShowSuccess(false);
                        throw new MetaProcessException(this.mm, "app.prompt.msg.aborted", new Object[]{this.mm.getCLIName()});
                    }
                }
                // Merges the source pool into the pool named by extpool_id; the single result is
                // wrapped in an array to match the other modes.
                NIExtentPoolID oldEPID = (NIExtentPoolID)this.getMMParameterObject("from_extentpool_ID", NIExtentPoolID.class);
                NIExtentPoolID newEPID = (NIExtentPoolID)this.getMMParameterObject("extpool_id", NIExtentPoolID.class);
                NIConfigResult result = this.lService.mergeExtentPool(oldEPID, newEPID);
                results = new NIConfigResult[]{result};
            }
        } else if (this.isParameterSpecified("tierunassign")) {
            String invalidUnAssignParamStr = this.getInvalidParamsWhenTierUnassignAction(this.mm.getParameterNames());
            if (invalidUnAssignParamStr != null && invalidUnAssignParamStr.length() != 0) {
                throw new CliException(435, new Object[]{"-tierunassign", invalidUnAssignParamStr});
            } else {
                // Resets tier assignment status for the one pool named by extpool_id.
                NIExtentPoolID epID = (NIExtentPoolID)this.getMMParameterObject("extpool_id",NIExtentPoolID.class);
                NIBeaconConfigResult[] beaconResults = this.bcService.resetAssignStatus(
                        new NIExtentPoolID[] {epID});
                results = (NIResult[]) beaconResults;
            }
        } else {
            // The plain modify sends the pools already changed by the modify setter table.
            results = this.lService.modifyExtentPool(aNIExtentPool);
        }

        return results;
    }

    private String getInvalidParamsWhenMergeAction(String[] parameterNames) throws CliException {
        // Builds a comma-separated list of the given parameters that are outside the allowed set,
        // using their CLI names. A parameter whose value is the empty string counts as not given.
        // Two extra parameters a and b give "-a,-b", with the trailing comma cut.
        List includeParams = new ArrayList();
        includeParams.add("verbose");
        includeParams.add("banner");
        includeParams.add("dev_id");
        includeParams.add("from_extentpool_ID");
        includeParams.add("quiet");
        includeParams.add("extpool_id");

        String paramsStrInvalid = "";
        for (int i = 0; i < parameterNames.length; i++) {
            if ("".equals(this.getMMParameter(parameterNames[i])) || includeParams.contains(parameterNames[i])) {
                continue;
            }
            paramsStrInvalid += ("-" + this.getMMParameterCLIName(parameterNames[i]) + ",");
        }

        if (paramsStrInvalid.length() != 0) {
            paramsStrInvalid = paramsStrInvalid.substring(0, paramsStrInvalid.length() - 1);
        }

        return paramsStrInvalid;
    }

    private String getInvalidParamsWhenTierUnassignAction(String[] parameterNames) throws CliException {
        // Same rules as the merge check, but tierunassign is allowed instead of
        // from_extentpool_ID.
        List includeParams = new ArrayList();
        includeParams.add("verbose");
        includeParams.add("banner");
        includeParams.add("dev_id");
        includeParams.add("tierunassign");
        includeParams.add("quiet");
        includeParams.add("extpool_id");

        String paramsStrInvalid = "";
        for (int i = 0; i < parameterNames.length; i++) {
            if ("".equals(this.getMMParameter(parameterNames[i])) || includeParams.contains(parameterNames[i])) {
                continue;
            }
            paramsStrInvalid += ("-" + this.getMMParameterCLIName(parameterNames[i]) + ",");
        }

        if (paramsStrInvalid.length() != 0) {
            paramsStrInvalid = paramsStrInvalid.substring(0, paramsStrInvalid.length() - 1);
        }

        return paramsStrInvalid;
    }

    protected Object[][] getResourceClassMethodInfoModify() throws CliException {
        // Same setters as the create table plus a limit row, since on modify the limit is not set
        // by a constructor.
        return new Object[][]{{"new_extpool_name", "setUserName", new Class[]{String.class}, null}, {"extlimit", "setExtentLimitEnabled", new Class[]{Boolean.TYPE}, null}, this.getLocalHandlerSet("limit", "setExtentLimit", Integer.TYPE), this.getLocalHandlerSet("threshold", "setExtentThreshold", Integer.TYPE), {"vextlimit", "setVirtualExtentLimitEnabled", new Class[]{Boolean.TYPE}, null}, this.getLocalHandlerSet("vlimit", "setVirtualExtentLimit", Integer.TYPE), this.getLocalHandlerSet("vthreshold", "setVirtualExtentThreshold", Integer.TYPE)};
    }

    protected CliHandler.ServiceClassMethodInfo createMethodInfoModify(Object[] cliObjects) throws CliException {
        // Copies the generic CLI objects into a typed array so modifyExtentPool receives
        // NIExtentPool[] as declared.
        NIExtentPool[] extentPools = new NIExtentPool[cliObjects.length];

        for(int i = 0; i < cliObjects.length; ++i) {
            extentPools[i] = (NIExtentPool)cliObjects[i];
        }

        return new CliHandler.ServiceClassMethodInfo(NIExtentPool[].class, extentPools, this, "modifyExtentPool");
    }

    public void setExtentLimit(int percent, NIExtentPool pool) {
        // Turns a CLI percent into the fraction the pool stores, so 85 becomes 0.85; this method
        // applies no range check.
        float limit = (float)percent / 100.0F;
        pool.setExtentLimit(limit);
    }

    public void setExtentThreshold(int percent, NIExtentPool pool) {
        // Same percent-to-fraction scaling for the threshold.
        float threshold = (float)percent / 100.0F;
        pool.setExtentThreshold(threshold);
    }

    public void setVirtualExtentLimit(int percent, NIExtentPool pool) {
        // Same scaling for the virtual limit.
        float limit = (float)percent / 100.0F;
        pool.setVirtualExtentLimit(limit);
    }

    public void setVirtualExtentThreshold(int percent, NIExtentPool pool) {
        // Same scaling for the virtual threshold.
        float threshold = (float)percent / 100.0F;
        pool.setVirtualExtentThreshold(threshold);
    }

    public void setEseThreshold(int percent, NIExtentPool pool) {
        // The ESE setters use the same scaling: 30 becomes 0.3.
        float threshold = (float)percent/100.0F;
        pool.setEseThreshold(threshold);
    }
    public void setEseMinLimit(int percent, NIExtentPool pool) {
        float minLimit = (float)percent/100.0F;
        pool.setEseMinLimit(minLimit);
    }
    public void setEseMaxLimit(int percent, NIExtentPool pool) {
        float maxLimit = (float)percent/100.0F;
        pool.setEseMaxLimit(maxLimit);
    }

    protected CliHandler.ServiceClassMethodInfo createMethodInfoDelete() throws CliException {
        // Delete goes to the service with the same target rules as createMethodInfo.
        return this.createMethodInfo(this.lService, "deleteExtentPool");
    }

    public void manageExtentPool(MetaMethod method, MetaClass mc) throws NIServerException, CliException, MetaProcessException {
        // Initialization must run in this order. initFields comes first, then classInfo with its
        // resource and enum info, and then setResourceIDInfo fills idInfo, which the loop below
        // reads.
        this.initFields(method);
        this.classInfo = new CliClassInfo(this.isFullIDEnabled());
        this.classInfo.setResourceInfo(this.getResourceInfo());
        this.classInfo.addEnumInfo(this.getEnumInfo(false));
        this.setResourceIDInfo();
        NIResourceID[] resourceIDs = this.idInfo.getResourceIDs();
        NIExtentPoolID[] extPoolIDs = new NIExtentPoolID[resourceIDs.length];

        for(int i = 0; i < this.idInfo.getResourceIDs().length; ++i) {
            extPoolIDs[i] = (NIExtentPoolID)this.idInfo.getResourceIDs()[i];
        }

        // A duration is only meaningful with etmigpause or etmonpause. If one is present with any
        // other action, a missing-dependency syntax error names the action and -duration.
        if (this.getMMParameter("duration") != "" && !"etmigpause".equalsIgnoreCase(this.getMMParameter("manage_action")) && !"etmonpause".equalsIgnoreCase(this.getMMParameter("manage_action"))) {
            throw new MetaProcessException(method, "syntax.missingdependency", new Object[]{"-" + method.getParamByName("manage_action").getCLIName() + " " + method.getParamByName("manage_action").getValue(), "-" + method.getParamByName("duration").getCLIName()});
        } else {
            // Actions run only on pools that exist. If none exist, the command is marked processed
            // and no success message is shown.
            NIExtentPoolID[] resourceIDs2 = this.checkExtentPoolExistence(extPoolIDs);
            if (resourceIDs2.length == 0) {
                this.resultProcessed = true;
                this.setShowSuccess(false);
            } else {
                NIResult[] results = new NIResult[0];
                String action = this.getMMParameter("manage_action");
                // Each action calls the matching beacon service for every existing pool. A null
                // result array raises CliException 2, and each per-pool result is printed. Pausing
                // migration uses the suspend-all option plus a lease, and resuming learning keeps
                // its history.
                if ("etmigpause".equalsIgnoreCase(action)) {
                    NIBeaconOption[] option = new NIBeaconOption[]{NIBeaconMigrationSuspendAll.option};
                    int leaseDuration = this.getLeaseDuration();
                    NIBeaconConfigResult[] beaconResults = this.bcService.suspendEasyTierMigration(resourceIDs2, option, leaseDuration);
                    if (beaconResults == null) {
                        throw new CliException(2, resourceIDs2);
                    }

                    for (int i = 0; i < beaconResults.length; ++i) {
                        this.outputResult((NIResult) beaconResults[i]);
                    }
                } else if ("etmigresume".equalsIgnoreCase(action)) {
                    NIBeaconConfigResult[] beaconResults = this.bcService.resumeEasyTierMigration(resourceIDs2, new NIBeaconOption[0]);
                    if (beaconResults == null) {
                        throw new CliException(2, resourceIDs2);
                    }

                    for (int i = 0; i < beaconResults.length; ++i) {
                        this.outputResult((NIResult) beaconResults[i]);
                    }
                } else if ("etmonpause".equalsIgnoreCase(action))  {
                    int leaseDuration = this.getLeaseDuration();
                    NIBeaconConfigResult[] beaconResults = this.bcService.suspendEasyTierLearning(resourceIDs2, new NIBeaconOption[0], leaseDuration);
                    if (beaconResults == null) {
                        throw new CliException(2, resourceIDs2);
                    }

                    for (int i = 0; i < beaconResults.length; ++i) {
                        this.outputResult((NIResult) beaconResults[i]);
                    }
                } else if ("etmonresume".equalsIgnoreCase(action)) {
                    NIBeaconOption[] option = new NIBeaconOption[]{NIBeaconLearningResumeRetainHistory.option};
                    NIBeaconConfigResult[] beaconResults = this.bcService.resumeEasyTierLearning(resourceIDs2, option);
                    if (beaconResults == null) {
                        throw new CliException(2, resourceIDs2);
                    }

                    for (int i = 0; i < beaconResults.length; ++i) {
                        this.outputResult((NIResult) beaconResults[i]);
                    }
                } else if ("etmonreset".equalsIgnoreCase(action)) {
                    NIBeaconConfigResult[] beaconResults = this.bcService.resetEasyTierLearning(resourceIDs2);
                    if (beaconResults == null) {
                        throw new CliException(2, resourceIDs2);
                    }

                    for (int i = 0; i < beaconResults.length; ++i) {
                        this.outputResult((NIResult) beaconResults[i]);
                    }
                }

                // Reached for every action branch, including an action name that matches none of
                // them, in which case no service call is made.
                this.setCompletionMessageDone();
            }
        }
    }

    private int getLeaseDuration() throws CliException {
        // Returns -1 when -duration is absent. Otherwise it accepts only digits followed by h or
        // H, so "12h" gives a lease of 12; any other text raises error 352.
        int leaseDuration = MAX_LEASE_DURATION;

        if (this.isParameterSpecified("duration")) {
            String duration = this.getMMParameter("duration");
            Pattern durationPattern = Pattern.compile("^\\d+[hH]$");
            Matcher durationMatcher = durationPattern.matcher(duration);

            if (!durationMatcher.matches()) {
                throw new CliException(352, new Object[]{"-duration " + duration});
            }

            String durationVal = duration.substring(0, duration.length() - 1);
            leaseDuration = Integer.parseInt(durationVal);
        }

        return leaseDuration;
    }

    protected NIExtentPoolID[] checkExtentPoolExistence(NIExtentPoolID[] extentPoolIDs) throws NIServerException, CliException {
        // Queries the requested pools and returns the IDs of those found, in the order the service
        // lists them. When none are found, or the result is null, error 250 is thrown with the
        // single ID or a "first-last" range text.
        List resourceList = null;
        NIExtentPool[] result = null;
        NIConfigQueryResult queryResult = this.lService.getExtentPools(extentPoolIDs);
        this.checkNIResult(queryResult, extentPoolIDs);
        NIExtentPoolID[] arrayResult;
        if (queryResult == null) {
            if (extentPoolIDs.length == 1) {
                throw new CliException(250, extentPoolIDs[0]);
            } else {
                throw new CliException(250, extentPoolIDs[0].toString() + "-" + extentPoolIDs[extentPoolIDs.length - 1]);
            }
        } else {
            resourceList = queryResult.getResourceList();
            if (resourceList != null && resourceList.size() != 0) {
                // Missing pools are searched for only when fewer came back than were asked for.
                // Each requested ID is matched by compareTo, and each one not found gets message
                // 250 without stopping the command.
                if (resourceList.size() < extentPoolIDs.length) {
                    for(int i = 0; i < extentPoolIDs.length; ++i) {
                        boolean found = false;

                        for(int j = 0; j < resourceList.size(); ++j) {
                            NIExtentPool pool = (NIExtentPool)resourceList.get(j);
                            if (pool.getID().compareTo(extentPoolIDs[i]) == 0) {
                                found = true;
                                break;
                            }
                        }

                        if (!found) {
                            this.putMessage("esscli.exception.250", new Object[]{extentPoolIDs[i]});
                        }
                    }
                }

                result = (NIExtentPool[])resourceList.toArray(new NIExtentPool[resourceList.size()]);
                arrayResult = new NIExtentPoolID[result.length];

                for(int i = 0; i < result.length; ++i) {
                    arrayResult[i] = (NIExtentPoolID)result[i].getID();
                }

                return arrayResult;
            } else {
                if (extentPoolIDs.length == 1) {
                    throw new CliException(250, extentPoolIDs[0]);
                } else {
                    throw new CliException(250, extentPoolIDs[0].toString() + "-" + extentPoolIDs[extentPoolIDs.length - 1]);
                }
            }
        }
    }

    public String getMigrateState(NIExtentPool pool) {
        // Migration status 1 reads as migrating, 3 as paused and 2 as allpaused. Any other status,
        // or a failed query, stays unknown.
        String state = UNKNOWN;
        if (niBeaconETControlQueryResult == null) {
            niBeaconETControlQueryResult = null;// assume failed
            try {
                // Only one ID is sent, so only the first result of the returned array is kept.
                niBeaconETControlQueryResult = bcService.queryEasyTierControl(new NIExtentPoolID[] {(NIExtentPoolID) pool.getID()})[0];
            } catch (NIServerException nis) {
                niBeaconETControlQueryResult = null;// assume failed
            }
        }
        if (this.isSuccessful(niBeaconETControlQueryResult)) {
            if (niBeaconETControlQueryResult.getEasyTierMigrationStatus() == 1) {
                state = MIGRATING;
            } else if(niBeaconETControlQueryResult.getEasyTierMigrationStatus() == 3) {
                state = PAUSED;
            } else if(niBeaconETControlQueryResult.getEasyTierMigrationStatus() == 2) {
                state = ALL_PAUSED;
            }
        }
        return state;
    }

    public String getMigratePauseRemain(NIExtentPool pool) {
        // Time is shown only when migration is paused or allpaused, and migrating gives the empty
        // string. A remaining time of 0 seconds prints infinite. Otherwise it is rounded up to a
        // whole minute: 3725 s becomes 3785, which prints 1H3M, while 7200 s prints 2H0M.
        String remainString = NO_REMAIN_TIME;
        String migrateState = getMigrateState(pool);

        // Reference comparison matches here because getMigrateState returns these same constant
        // objects.
        if(migrateState == UNKNOWN) {
            remainString = UNKNOWN;
        } else if(migrateState == PAUSED || migrateState == ALL_PAUSED) {

            int seconds = niBeaconETControlQueryResult.getEasyTierMigrationLeaseDurationRemaining();
            int leaseDuration = 0;
            if(seconds == 0) {
                remainString = INFINITE;
            } else {
                if (seconds % 60 == 0) {
                    leaseDuration = seconds;
                } else {
                    leaseDuration = seconds + 60;
                }
                int hour = leaseDuration/(60*60);
                int minutes = (leaseDuration%(60*60))/60;
                remainString = hour + "H" + minutes + "M";
            }
        }
        return remainString;
    }

    public String getMonitorState(NIExtentPool pool) {
        // Learning status 1 reads as monitoring and 2 as paused. Other statuses, or a failed
        // query, stay unknown.
        String state = UNKNOWN;
        if (niBeaconETControlQueryResult == null) {
            niBeaconETControlQueryResult = null;// assume failed
            try {
                niBeaconETControlQueryResult = bcService.queryEasyTierControl(new NIExtentPoolID[] {(NIExtentPoolID) pool.getID()})[0];
            } catch (NIServerException nis) {
                niBeaconETControlQueryResult = null;// assume failed
            }
        }
        if (this.isSuccessful(niBeaconETControlQueryResult)) {
            if(niBeaconETControlQueryResult.getEasyTierLearningStatus() == 1) {
                state = MONITORING;
            } else if(niBeaconETControlQueryResult.getEasyTierLearningStatus() == 2) {
                state = PAUSED;
            }

        }
        return state;
    }

    public String getPauseremain(NIExtentPool pool) {
        // Uses the learning lease with the same rounding as getMigratePauseRemain: 59 s becomes
        // 119, which prints 0H1M.
        String remainString = NO_REMAIN_TIME;

        String monitorState = this.getMonitorState(pool);
        if(monitorState == UNKNOWN) {
            remainString = UNKNOWN;
        } else if(monitorState == PAUSED) {

            int seconds = niBeaconETControlQueryResult.getEasyTierLearningLeaseDurationRemaining();
            int leaseDuration = 0;
            if(seconds == 0) {
                remainString = INFINITE;
            } else {
                if (seconds % 60 == 0) {
                    leaseDuration = seconds;
                } else {
                    leaseDuration = seconds + 60;
                }
                int hour = leaseDuration/(60*60);
                int minutes = (leaseDuration%(60*60))/60;
                remainString = hour + "H" + minutes + "M";
            }
        }
        return remainString;
    }

    public String getMonitorReset(NIExtentPool pool) {
        // Reuses the cached control result when present. A NIUnsupportedException prints
        // unsupported, and any other server failure prints unknown.
        String resetString = UNKNOWN;

        if (niBeaconETControlQueryResult == null) {
            niBeaconETControlQueryResult = null;// assume failed
            try {
                niBeaconETControlQueryResult = bcService.queryEasyTierControl(new NIExtentPoolID[] {(NIExtentPoolID) pool.getID()})[0];
            } catch (NIUnsupportedException nie) {
                resetString = UNSUPPORTED;
            } catch (NIServerException nis) {
                resetString = UNKNOWN;
            }
        }
        if( this.isSuccessful(niBeaconETControlQueryResult) ) {
            Calendar calendar = niBeaconETControlQueryResult.getEasyTierLearningResetTime();
            // A reset time of zero epoch milliseconds prints unknown. Any other time is formatted
            // as date, 'T', time and zone offset in the default locale.
            if(calendar.getTimeInMillis()==0)
                resetString = UNKNOWN;
            else
                resetString = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).format(
                        calendar.getTime());
        }
        return resetString;
    }
}
