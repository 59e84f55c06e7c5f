/*
 * Implements the command-line operations for storage ranks: list and show, create, modify and
 * delete, each built by the inherited handler's hooks into a service call or a call back into a
 * method of this class. List and show return tables of column name, getter and type; some getters
 * defined here query the service again and cache what they fetch in fields that are cleared when a
 * new list or show is set up. Create builds a rank from the array, storage type and encryption
 * group parameters, may assign it to an extent pool, and may wait for a rank-changed event before
 * checking the new configuration state. Modify unassigns, assigns, releases or reserves ranks.
 * Delete tries a single delete option first and, when the service reports it unsupported, falls
 * back to reserving, unassigning and then deleting. The field unassignedList carries the IDs
 * collected by unassignRanks over to that fallback delete.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.ess.cli.event.CliRankChangedEventListener;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeleteRankWithoutExtents;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIRaidType6;
import com.ibm.storage.ess.ni.option.config.NIReserveWithDepopStop;
import com.ibm.storage.ess.ni.option.config.NIUnassignWithDepopRank;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Rank handler whose hooks are called by the CliHandler base class; methods named in
 * ServiceClassMethodInfo or getter tables, such as createRank, modifyRanks, deleteRanks and
 * getUsedExtents, are invoked on this instance by name.
 */
public class CliRankHandler extends CliHandler {
    /**
     * Raw ArrayList meant to hold only NIRankID values; elements of any other type make
     * toRankIDArray throw ClassCastException.
     */
    class RankIDList extends ArrayList {
        /**
         * Copies the elements in list order into a typed array; an empty list yields a zero-length
         * array, which callers test before calling the service.
         */
        NIRankID[] toRankIDArray() {
            NIRankID[] ids = new NIRankID[size()];
            Object[] tmp = toArray();
            for (int i = 0; i < tmp.length; i++) {
                ids[i] = (NIRankID) tmp[i];
            }
            return ids;
        }

        /**
         * Overloads ArrayList.contains for NIRankID arguments and scans linearly, matching by each
         * element's equals, so IDs from different result objects compare by value as NIRankID
         * defines it.
         */
        boolean contains(NIRankID rankID) {
            Iterator it = iterator();
            while (it.hasNext()) {
                NIRankID elem = (NIRankID) it.next();
                if (elem.equals(rankID)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Set from getWaitFlag in createMethodInfoCreate before createRank runs, and forced to true
     * inside createRank when an extent pool is given.
     */
    protected boolean waitFlag;

    protected NIEventService eventService;

    protected CliRankChangedEventListener eventListener;

    /**
     * Per-query cache of extent usage keyed by rank ID, filled on the first getUsedExtents call
     * and reset to null in createMethodInfoList so each list starts with fresh data.
     */
    private HashMap extentUsageMap;

    /**
     * Rank IDs that are ready for a plain delete: unassignRanks appends each rank it unassigned
     * successfully, and the fallback in deleteRanks adds ranks that need no unassign.
     */
    private RankIDList unassignedList;

    public CliRankHandler() {
        super("CliRankHandler");
    }

    @Override
    protected ServiceClassMethodInfo createMethodInfo(Object targetObj, String targetMethod) {
        // With no rank IDs on the command line the query spec is the ESS ID, which selects every
        // rank; otherwise each resource ID is cast to NIRankID, so a non-rank ID ends in
        // ClassCastException.
        NIResourceID[] rankIDs = idInfo.getResourceIDs();
        Object querySpec;
        if (rankIDs == null) {
            querySpec = idInfo.getESSID();
        } else {
            NIRankID[] ids = new NIRankID[rankIDs.length];
            for (int i = 0; i < rankIDs.length; i++) {
                ids[i] = (NIRankID) rankIDs[i];
            }
            querySpec = ids;
        }
        return new ServiceClassMethodInfo(querySpec, targetObj, targetMethod);
    }

    @Override
    protected Object[] getResourceInfo() {
        // Both variants key rows by the rank_id column; only the result class changes, from NIRank
        // to the performance result when metrics are requested.
        if (!flagMetrics) {
            return new Object[] { NIRank.class, NIRankID.class, "rank_id", "rank_id" };
        } else {
            return new Object[] { NIRankPerformanceResult.class, NIRankID.class, "rank_id", "rank_id" };
        }
    }

    @Override
    protected CliEnumInfo[] getEnumInfo(boolean api) {
        // Numeric configuration states mapped to their CLI names; the same numbers are tested as
        // literals in checkConfigState, getRankGroup, getUsedExtents, getExtentUsage, modifyRanks
        // and deleteRanks, so a new state must be handled there too.
        Object[][] stateDefs = new Object[][] { { new Integer(0), "normal" }, { new Integer(1), "configuring" },
                { new Integer(2), "unassigned" }, { new Integer(3), "reserved" }, { new Integer(4), "depopulating" },
                { new Integer(5), "deconfiguring" }, { new Integer(6), "configerr" },
                { new Integer(7), "unassignedreserved" }, { new Integer(8), "depopulationerr" },
                { new Integer(9), "configpending" }, { new Integer(16), "configpendingerr" },
                { new Integer(12), "configoutofsyncerr" }, { new Integer(56), "deconfigerr" } };
        CliEnumInfo stateEnumInfo = new CliEnumInfo("state", stateDefs, api);

        // Maps the option constants returned by getRAIDType to the short names 10, 5 and 6.
        Object[][] raidTypeDefs = new Object[][] { { NIRaidType10.Option, "10" }, { NIRaidType5.Option, "5" },
                { NIRaidType6.Option, "6" } };
        CliEnumInfo raidTypeEnumInfo = new CliEnumInfo("raidtype", raidTypeDefs, api);

        Object[][] stgTypeDefs = new Object[][] { { NIExtentTypeCKD.Option, "ckd" }, { NIExtentTypeFB.Option, "fb" } };
        CliEnumInfo stgTypeEnumInfo = new CliEnumInfo("stgtype", stgTypeDefs, api);

        // Data states as returned by getDataState, listed here by name rather than by number.
        Object[][] dataStateDefs = new Object[][] { { new Integer(1), "degraded" }, { new Integer(3), "failed" },
                { new Integer(5), "inaccessible" }, { new Integer(0), "normal" }, { new Integer(2), "readonly" },
                { new Integer(4), "repairing" } };
        CliEnumInfo dataStateEnumInfo = new CliEnumInfo("data", dataStateDefs, api);

        // Bundles the four enums by column name: state, raidtype, stgtype and data, which the
        // getter tables reference with CliEnumInfo.class.
        return new CliEnumInfo[] { stateEnumInfo, raidTypeEnumInfo, stgTypeEnumInfo, dataStateEnumInfo };
    }

    /**
     * Resolves the pool ID to a full NIExtentPool object, because the service's assignRanks takes
     * the pool, not its ID; anything but exactly one returned pool, such as zero for an unknown
     * ID, raises CliException 254.
     */
    NIConfigResult[] assignRanks(NIRankID[] rankIDs, NIExtentPoolID extPoolID) throws NIServerException, CliException {
        // Assign to extended pool
        NIConfigQueryResult queryResult = lService.getExtentPools(new NIExtentPoolID[] { extPoolID });
        checkNIResult(queryResult, extPoolID);
        // checkNIResult runs first, so this size test only decides what happens to a result that
        // passed that check.
        if (queryResult.getResourceList().size() != 1) {
            throw new CliException(254, extPoolID);
        }
        NIExtentPool extPool = (NIExtentPool) queryResult.getResourceList().get(0);
        NIConfigResult[] result = lService.assignRanks(extPool, rankIDs);
        return result;

    }

    /**
     * Same pool lookup and 254 rule as assignRanks, then asks the service to create the rank
     * directly inside that pool in one request; createRank treats NIUnsupportedException from here
     * as a signal to create first and assign afterwards.
     */
    NIConfigCreatedResult createAndAssignRank(NIRank rank, NIExtentPoolID extPoolID) throws NIServerException,
            CliException {
        // Assign to extended pool
        NIConfigQueryResult queryResult = lService.getExtentPools(new NIExtentPoolID[] { extPoolID });
        checkNIResult(queryResult, extPoolID);
        if (queryResult.getResourceList().size() != 1) {
            throw new CliException(254, extPoolID);
        }
        NIExtentPool extPool = (NIExtentPool) queryResult.getResourceList().get(0);
        NIConfigCreatedResult result = lService.createRank(rank, extPool);
        return result;

    }

    /**
     * Reserves ranks in state 0 (normal) or 4 (depopulating), unassigns the batch in one service
     * call, and records each success in the field unassignedList. The flag selects the message key
     * and decides whether unassign failures are printed. Example: A normal and B reserved; A
     * reserves fine, so orig=[A] and batch=[A,B]; if A then fails to unassign and B succeeds, the
     * field gains B and A is released again.
     */
    private NIConfigResult[] unassignRanks(List ranks, boolean returnOutputedResults) throws NIServerException,
            CliException {
        // Holds only the ranks this call reserved itself, so that those, and no others, are
        // released again on failure.
        RankIDList origUnassignedList = new RankIDList();
        // Local list of IDs to unassign; it is separate from the field of the same name, which
        // receives only the successes.
        RankIDList unassignedList = new RankIDList();
        NIConfigResult result;
        for (int i = 0; i < ranks.size(); i++) {
            NIResourceID rankID = ((NIRank) ranks.get(i)).getID();
            unassignedList.add(rankID);
        }
        for (int i = 0; i < ranks.size(); i++) {
            NIRank rankSpec = (NIRank) ranks.get(i);
            NIRankID rankId = (NIRankID) rankSpec.getID();
            int configState = rankSpec.getConfigurationState();
            // Ranks in any other state go into the unassign batch without a reserve attempt.
            if ((0 == configState) || (4 == configState)) {
                result = lService.reserveRank(rankId);
                if (isSuccessful(result)) {
                    origUnassignedList.add(rankId);
                } else {
                    // A rank whose reserve failed is left out of the unassign call, and the caller
                    // receives no result for it, only the message below.
                    unassignedList.remove(rankId);

                    String key = null;
                    if (returnOutputedResults) {
                        // The key suffix tells the two callers apart: deleteRanks passes true
                        // (reserveFailedBeforeRemove), the old-style modify path passes false
                        // (reserveFailedBeforeUnassign).
                        key = ((MetaClass) mm.getParent()).getName() + "." + mm.getName() + "."
                                + "reserveFailedBeforeRemove";
                    } else {
                        key = ((MetaClass) mm.getParent()).getName() + "." + mm.getName() + "."
                                + "reserveFailedBeforeUnassign";
                    }

                    String errIds = createResultText(result);

                    // Message argument is the CLI command name followed by a colon, with the
                    // result's ID text added when createResultText returns something non-empty,
                    // giving for example "NAME: IDS:".
                    StringBuffer errMsg = new StringBuffer(mm.getCLIName()).append(":");
                    if ((null != errIds) && (!"".equals(errIds))) {
                        errMsg.append(" ").append(errIds).append(":");
                    }

                    putMessage(key, new Object[] { errMsg.toString() });

                }
            }
        }

        NIRankID[] rankIDs = unassignedList.toRankIDArray();

        NIConfigResult[] unassignResults;
        // Avoids calling the service with an empty array when every reserve failed.
        if (rankIDs.length > 0) {
            unassignResults = lService.unassignRanks(rankIDs);
        } else {
            unassignResults = new NIConfigResult[0];
        }

        // Created lazily so repeated calls append to the same list; deleteRanks sets a new list
        // before calling, so only that command's ranks are collected.
        if (this.unassignedList == null) {
            this.unassignedList = new RankIDList();
        }

        NIRankID unassignedID;
        for (int i = 0; i < unassignResults.length; i++) {
            // Each result is matched back to its rank through getResourceID, not by position in
            // the batch.
            unassignedID = (NIRankID) unassignResults[i].getResourceID();

            // take notice of those rank ids that have been unassiged so they can be deleted with the correct parameters
            if (isSuccessful(unassignResults[i])) {
                this.unassignedList.add(unassignedID);
            }
            // output the results of the unassigned ranks
            else {
                // Only the delete path prints unassign failures here; the modify path returns the
                // results to its caller instead.
                if (returnOutputedResults) {
                    outputResult(unassignResults[i]);
                }

                // A rank that was already reserved before this call keeps that state; only a
                // reservation made by this call is undone after a failed unassign.
                if (origUnassignedList.contains(unassignedID)) {

                    lService.releaseRank(unassignedID);
                }
            }
        }

        return unassignResults;
    }

    @Override
    protected ServiceClassMethodInfo createMethodInfoCreate(Object resourceSpec) throws CliException {
        // Reads the wait flag while the create command is set up, because createRank only tests
        // the field and has no other access to it.
        waitFlag = getWaitFlag();
        // Routes the create call back to createRank on this handler with the NIRank built by
        // executeConstructor.
        return new ServiceClassMethodInfo(NIRank.class, (NIRank) resourceSpec, this, "createRank");
    }

    @Override
    protected Object executeConstructor() throws CliException {
        // Builds the rank specification from a single array ID, the storage type enum and the
        // encryption group.
        NIArrayID[] arrayIDs = new NIArrayID[1];
        arrayIDs[0] = (NIArrayID) getMMParameterObject("array_id", NIArrayID.class);

        NIExtentType extentType = (NIExtentType) getMMParameterObject("stgtype", CliEnumInfo.class);

        int encryptionGroupID = getMMParameterInt("encryptgrp_id");
        // A -1 from getMMParameterInt is replaced by encryption group 0.
        if (encryptionGroupID == -1) {
            encryptionGroupID = 0;
        }

        NIRank rank = NIResourceFactory.newRank(arrayIDs, extentType, encryptionGroupID);

        return rank;
    }

    /*
     * Creates the rank, assigning it to the extent pool given by extpool_id if any,
     * and waits for the configuration to finish when requested.
     */
    public NIConfigCreatedResult createRank(NIRank rankSpec) throws CliException, NIServerException {
        // Local listener; createRank keeps it on the stack and removes it on every exit path that
        // registered it.
        CliRankChangedEventListener eventListener = null;

        NIExtentPoolID extPoolID = (NIExtentPoolID) getMMParameterObject("extpool_id",
                NIExtentPoolID.class);

        // Requesting a pool forces a wait, so the separate assignment later in this method runs
        // only after the rank-changed event has arrived.
        if (extPoolID != null) {
            waitFlag = true;
        }

        if (waitFlag) {
            // The listener is registered before the create request is sent, so a change event
            // raised during creation is already being listened for.
            eventListener = new CliRankChangedEventListener(m_niSvc.getEventService(), -1L, rankSpec);
            eventListener.listen();
        }

        NIConfigCreatedResult result = null;
        // Assign to extended pool (if necessary)

        boolean extentPoolAssignNeeded = false;

        if (extPoolID != null) {
            try {
                // Prefers a single create-and-assign request; if the service reports it
                // unsupported, the flag below switches to a plain create followed by a separate
                // assign.
                result = createAndAssignRank(rankSpec, extPoolID);
            } catch (NIUnsupportedException e) {
                // FW does not support atomic assignments..
                extentPoolAssignNeeded = true;
            } catch (CliException e) {
                // Each rethrow path first removes the listener so a failed command leaves no
                // registration behind.
                if (waitFlag) {
                    removeListeners(eventListener);
                }
                throw e;
            } catch (NIServerException e) {
                if (waitFlag) {
                    removeListeners(eventListener);
                }
                throw e;
            }
        }

        // Covers two cases, no pool requested or atomic assignment unsupported; both use a plain
        // create with no pool.
        if (extentPoolAssignNeeded || extPoolID == null) {
            // create the rank and retrieve as a NIConfigCreatedResult
            try {
                result = lService.createRank(rankSpec);
            } catch (NIServerException e) {
                if (waitFlag) {
                    removeListeners(eventListener);
                }
                throw e;
            }
        }

        if (result == null) {
            // A null result can only mean no branch produced one; it is reported as CliException 2
            // with the specification.
            throw new CliException(2, rankSpec);
        }

        NIRank changedRank = null;
        if (waitFlag) {
            // Waits only when the create succeeded, since a failed create would produce no event;
            // the listener is removed in both cases.
            if (result.isSuccessful()) {
                eventListener.waitAndListen();
                changedRank = eventListener.getChangedRank();
            }
            removeListeners(eventListener);
        }

        // The result is checked only after the listener is removed, so a failure reported here
        // leaves no registration behind.
        checkNIResult(result, rankSpec);

        // changedRank is non-null only after a successful wait; if it reached an error state (6,
        // 12, 16 or 56), CliException 130 carries the rank's error code.
        if (changedRank != null && !checkConfigState(changedRank)) {
            throw new CliException(130, changedRank.getErrorCode());
        }

        // The create result is printed before any separate assignment, so the new rank ID appears
        // even when the assignment later fails.
        super.outputResult(result);

        // If an extended pool is specified then assign the rank to the extended pool
        // displaying the resultant rank, if a failure occurs it is reported by CLI error
        // message.
        if (extentPoolAssignNeeded) {
            // Separate assignment is done only in the fallback case, using the ID the service
            // returned for the new rank.
            NIRankID rankId = (NIRankID) result.getResourceID();
            if (extPoolID != null && rankId != null) {
                // A single ID is sent, so only the first result is examined; success prints
                // nothing extra.
                NIConfigResult assignResults[] = assignRanks(new NIRankID[] { rankId }, extPoolID);

                if (isSuccessful(assignResults[0])) {
                    // nothing to do
                } else {

                    // print any failure message
                    outputResult(assignResults[0]);
                }
            }
        }

        // The completion message is set only when every step above returned without throwing.
        setCompletionMessageDone();
        return result;
    }

    /**
     * Return true if the new generated resource is in a supported configuration
     * state
     * @param resourceSpec
     * @return
     */
    private boolean checkConfigState(NIRank resourceSpec) {
        // Returns false only for the error states 6, 12, 16 and 56; transitional states such as 1
        // (configuring) or 9 (configpending) count as supported.
        boolean retVal = true;

        int configState = resourceSpec.getConfigurationState();
        if ((configState == 6) || // configerr
                (configState == 12) || // configoutofsyncerr
                (configState == 16) || // configpendingerr
                (configState == 56)) { // deconfigerr
            retVal = false;
        }
        return retVal;
    }

    @Override
    protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
        // Clears both getter caches so a new list does not reuse pools or usage counts from an
        // earlier query; metrics switch the query to the performance service.
        extentPoolMap = null;
        extentUsageMap = null;
        if (!flagMetrics) {
            return createMethodInfo(lService, "getRanks");
        } else {
            return createMethodInfo(pfService, "queryRankPerformance");
        }
    }

    @Override
    protected Object[][] getResourceClassMethodInfoShow() throws CliException {
        // Clears the single cached usage result before show builds its rows.
        niExtentUsageResult = null;
        if (!flagMetrics) {
            // Each row names the output column, the getter to call, an unused argument slot and
            // the value type; rows from getLocalHandlerGet refer to methods of this class, such as
            // getRankGroup, getUsedExtents and getVolumes, which receive the rank.
            return new Object[][] {

            { "rank_id", "getID", null, NIRankID.class }, { "serial", "getRankSerial", null, String.class },
                    getLocalHandlerGet("grp", "getRankGroup", int.class),
                    { "state", "getConfigurationState", null, CliEnumInfo.class },
                    { "data", "getDataState", null, CliEnumInfo.class, },
                    { "array_id", "getArrayIDs", null, NIArrayID.class },
                    { "raidtype", "getRAIDType", null, NIRaidType.class },
                    { "extpool_id", "getExtentPoolID", null, NIExtentPoolID.class },
                    getLocalHandlerGet("extpoolname", "getExtpoolName", String.class),
                    { "stgtype", "getExtentType", null, NIExtentType.class },
                    { "extents", "getNumExtents", null, long.class },
                    getLocalHandlerGet("usedextents", "getUsedExtents", int.class),
                    { "widearrays", "getNumWideArrays", null, long.class },
                    { "narrowarrays", "getNumNarrowArrays", null, long.class },
                    { "tracksize", "getTrackSize", null, long.class },
                    { "stripsize", "getStripSize", null, long.class },
                    { "stripesize", "getSizeOfStripe", null, long.class },
                    { "extentsize", "getExtentSize", null, long.class },
                    getLocalHandlerGet("volumes", "getVolumes", NIVolumeID.class),
                    getLocalHandlerGet("encryptgrp", "getEncryptionGroupID", String.class),
                    getLocalHandlerGet("migrating_in", "getIncomingExtents", int.class),
                    getLocalHandlerGet("migrating_out", "getOutgoingExtents", int.class),
                    getLocalHandlerGet("marray", "getMArrayIDs", String.class) };
        } else {
            // Performance columns read from NIRankPerformanceResult; the rank column uses getRank
            // here instead of getID.
            Object[][] info = new Object[][] {

            { "rank_id", "getRank", null, NIRankID.class }, { "date", "getTime", null, Calendar.class },
                    { "reads", "getReadOperations", null, long.class }, { "byteread", "getBytesRead", null, long.class },
                    { "writes", "getWriteOperations", null, long.class },
                    { "bytewrit", "getBytesWritten", null, long.class },
                    { "timeread", "getRankReadResponseTime", null, long.class },
                    { "timewrite", "getRankWriteResponseTime", null, long.class },
                    { "isdataencrypted", "isDataEncrypted", null, boolean.class },
                    { "timeload", "getRankLoadingTime", null, long.class } };
            return info;
        }

    }


    @Override
    protected Object[][] getResourceClassMethodInfoList() throws CliException {
        // List uses a narrower column set than show and has no per-rank volume or migration
        // getters, so a list does not query volumes or migrating extents for each rank.
        return new Object[][] {

        { "rank_id", "getID", null, NIRankID.class }, getLocalHandlerGet("grp", "getRankGroup", int.class),
                { "state", "getConfigurationState", null, CliEnumInfo.class },
                { "data", "getDataState", null, CliEnumInfo.class, },
                { "array_id", "getArrayIDs", null, NIArrayID.class },
                { "raidtype", "getRAIDType", null, NIRaidType.class },
                { "extpool_id", "getExtentPoolID", null, NIExtentPoolID.class },
                getLocalHandlerGet("extpoolname", "getExtpoolName", String.class),
                { "stgtype", "getExtentType", null, NIExtentType.class },
                { "extents", "getNumExtents", null, long.class },
                getLocalHandlerGet("usedextents", "getUsedExtents", int.class),
                getLocalHandlerGet("encryptgrp", "getEncryptionGroupID", String.class),
                getLocalHandlerGet("marray", "getMArrayIDs", String.class)};

    }

    @Override
    protected MetaClass getPerformanceMetaClass() throws CliException {
        // Looks up the metrics metaclass by the fixed name CliRankHandler_Metrics from the
        // provider of the current metaclass.
        return mm.getMotherProvider().getClassByName("CliRankHandler_Metrics");
    }

    
    
    // The user defined methods used as "getter" get methods for NIResourceSpecifications follow  

    
    /**
     *  
     * @param rank this is the input data structure containing the current rank information
     * @return String representing managed arrays, unknown is used for ranks in multiple managed arrays, 
     *              If is_full_ids is set then full qualified id otherwise short ids are displayed 
     */
    public String getMArrayIDs(NIRank rank) {
        String value = "";
        // Three outcomes: no managed arrays gives an empty string, two or more give "unknown", and
        // exactly one gives its ID text, full or short as isFullIDEnabled says.
        if (rank.getMarrayIDs() != null && rank.getMarrayIDs().length > 0) {
            if (rank.getMarrayIDs().length > 1) {
                value = "unknown";
            } else {
                value = CliHandlerCommon.getResourceIDText(rank.getMarrayIDs()[0], isFullIDEnabled());
            }
        }
        return value;
    }
    
    /**
     * 
     * @param rank the user defined method shall return a String containing the Extent Pool Name
     * associated with the rank. In case the ESS Daemon needs to query multiple extpools, a Hashmap is introduced
     * to improve perfome by eliminating subsequent queries to the ESS Daemon  
     * @return a String representing the name associated with the NIExtentPoolID linked with the rank
     * 
     */
    public String getExtpoolName(NIRank rank) {
        String extpoolName = "";
        // An empty name is returned when the rank has no pool or the pool lookup found nothing.
        NIExtentPool extPool = getExtentPool(rank);
        if (extPool != null) {
            extpoolName = extPool.getUserName();
        }
        return extpoolName;
    }

    /**
     * 
     * @param rank the user defined method shall return an Integer representing the rank group
     *            associated with the rank
     * 
     */
    public Integer getRankGroup(NIRank rank) {
        Integer retVal = null;
        // Unassigned ranks, states 2 and 7, get null instead of a group number.
        if ((rank.getConfigurationState() != 2) // "unassigned"
                && (rank.getConfigurationState() != 7)) { // "unassignedreserved"
            retVal = new Integer(rank.getRankGroup());
        }

        return retVal;
    }

    /**
     * 
     * @param rankSpec the user defined method shall return an Integer representing the used extents
     *            associated with the rank
     * 
     */
    public int getUsedExtents(NIRank rankSpec) throws NIServerException {
        // -1 stands for "not applicable": no pool, or a state listed below in which extents are
        // not counted.
        if (rankSpec.getExtentPoolID() == null) {
            return -1;
        }
        int configState = rankSpec.getConfigurationState();

        if ((configState == 6) || // "configerr"
                (configState == 1) || // "configuring"
                (configState == 9) || // "configpending"
                (configState == 16) || // "configpendingerr"
                (configState == 12) || // "configoutofsyncerr"
                (configState == 56) || // "deconfigerr"
                (configState == 5)) { // "deconfiguring"

            return -1;
        }

        // On the first call per query, one batch usage request covers every rank in
        // queryResultList, so later ranks are answered from the map without another service call.
        if (extentUsageMap == null) {
            extentUsageMap = new HashMap();
            int size = queryResultList.size();
            if (size > 0) {
                NIRankID[] ranks = new NIRankID[size];
                for (int i = 0; i < size; i++) {
                    ranks[i] = (NIRankID) ((NIRank) queryResultList.get(i)).getID();
                }

                NIExtentUsageResult[] extentUsageResults = null;
                try {
                    extentUsageResults = lService.queryExtentUsage(ranks);
                } catch (NIServerException e) {
                    // A failed batch request leaves the map empty, and every rank then falls back
                    // to its own query below, which can throw.
                    extentUsageResults = new NIExtentUsageResult[0];
                }
                for (int i = 0; i < extentUsageResults.length; i++) {
                    // Only successful results are cached, keyed by getRank(); lookups use
                    // rank.getID(), which relies on NIRankID equality.
                    if (extentUsageResults[i].isSuccessful()) {
                        extentUsageMap.put(extentUsageResults[i].getRank(), extentUsageResults[i]);
                    }
                }

            }
        }

        NIRank rank = rankSpec;
        int extentsUsed = -1;

        // Example: with three listed ranks and two successful batch results, the third rank misses
        // the map and is queried alone; if that also fails, -1 is returned.
        NIExtentUsageResult xResult = (NIExtentUsageResult) extentUsageMap.get(rank.getID());
        if (xResult != null) {
            extentsUsed = xResult.getNumExtentsUsed();
        } else {
            NIExtentUsageResult result = lService.queryExtentUsage((NIRankID) rank.getID());
            if (isSuccessful(result)) {
                extentsUsed = result.getNumExtentsUsed();
            }
        }

        return extentsUsed;
    }

    /**
     * Holds one usage result, reused by both migrating-extent getters until
     * getResourceClassMethodInfoShow clears it; a null result is fetched again on the next call.
     */
    private NIExtentUsageResult niExtentUsageResult = null;

    /**
     * 
     * @param rankSpec the user defined method shall return an Integer representing the extents
     *            migrating to the rank
     * @see #getUsedExtents(NIRank rankSpec)
     * 
     */
    public int getIncomingExtents(NIRank rankSpec) throws NIServerException {
        // Returns -1 when getExtentUsage gave no result, such as for ranks without a pool or in an
        // excluded state.
        if (niExtentUsageResult == null) {
            niExtentUsageResult = getExtentUsage(rankSpec);
        }
        int extentsUsed = -1;
        if (niExtentUsageResult != null) {
            extentsUsed = niExtentUsageResult.getNumExtentsMigratingTarget();
        }
        return extentsUsed;
    }

    /**
     * 
     * @param rankSpec the user defined method shall return an Integer representing the extents
     *            migrating from the rank
     * 
     * @see #getIncomingExtents(NIRank rankSpec)
     */

    public int getOutgoingExtents(NIRank rankSpec) throws NIServerException {
        // Same cache and -1 rule as getIncomingExtents, but reads the source count instead of the
        // target count.
        if (niExtentUsageResult == null) {
            niExtentUsageResult = getExtentUsage(rankSpec);
        }
        int extentsUsed = -1;
        if (niExtentUsageResult != null) {
            extentsUsed = niExtentUsageResult.getNumExtentsMigratingSource();
        }
        return extentsUsed;
    }

    /**
     * 
     * @param rankSpec the user defined method shall return a <code>NIExtentUsageResult</code> associated with the rank
     * 
     */
    public NIExtentUsageResult getExtentUsage(NIRank rankSpec) throws NIServerException {
        // Applies the same pool and state filter as getUsedExtents but returns null rather than
        // -1; an unsuccessful query also gives null, while a thrown NIServerException propagates.
        if (rankSpec.getExtentPoolID() == null) {
            return null;
        }
        int configState = rankSpec.getConfigurationState();

        if ((configState == 6) || // "configerr"
                (configState == 1) || // "configuring"
                (configState == 9) || // "configpending"
                (configState == 16) || // "configpendingerr"
                (configState == 12) || // "configoutofsyncerr"
                (configState == 56) || // "deconfigerr"
                (configState == 5)) { // "deconfiguring"

            return null;
        }

        NIExtentUsageResult result = lService.queryExtentUsage((NIRankID) rankSpec.getID());
        if (isSuccessful(result)) {
            return result;
        }

        return null;
    }

    /**
     * 
     * @param rankSpec the user defined method shall return a String assoziated with the encryption group of the rank.
     * The String is empty when the group ID is below 1.
     * 
     */
    public String getEncryptionGroupID(NIRank rankSpec) {
        String encryptionGroupID = "";
        // Example: group 2 gives "2", while 0 or a negative ID gives an empty string.
        int id = rankSpec.getEncryptionGroupID().getID();
        if (id >= 1) {
            encryptionGroupID = (new Integer(id)).toString();
        }
        return encryptionGroupID;

    }

    /**
     * Per-query cache of extent pools keyed by pool ID; createMethodInfoList resets it to null.
     */
    private HashMap extentPoolMap = null;
    /**
     * 
     * @param rankSpec shall return a <code>NIExtentPool</code> associated with the rank
     * @see #getExtpoolName(NIRank)
     */
    private NIExtentPool getExtentPool(NIRank rankSpec) {
        // The map is built once per query with a single request for the distinct pool IDs of all
        // listed ranks; on any early return the map stays empty but non-null, so later calls skip
        // the request and return null.
        if (extentPoolMap == null) {
            extentPoolMap = new HashMap();
            HashSet extentPoolIDs = new HashSet();
            
            // Build a list of unique extent pool IDs for the current query results
            Iterator it = queryResultList.iterator();
            while (it.hasNext()) {
                NIRank rank = ((NIRank) it.next());
                NIExtentPoolID extentPoolID = rank.getExtentPoolID();
                if (extentPoolID != null) {
                    extentPoolIDs.add(extentPoolID);
                }
            }
            
            // Copies the set into a typed array for the service call; the order follows the
            // HashSet and does not matter because results are stored by ID.
            NIExtentPoolID[] esspoolIDs = new NIExtentPoolID[extentPoolIDs.size()];
            Object[] poolIDObjects = extentPoolIDs.toArray();
            for (int i = 0; i < extentPoolIDs.size(); i++) {
                esspoolIDs[i] = (NIExtentPoolID) poolIDObjects[i];
            }
            NIConfigQueryResult queryResult = null;
            
            // No rank has a pool, so no request is sent.
            if (extentPoolIDs.size() == 0) {
                return null;
            }
            
            try {
                queryResult = lService.getExtentPools(esspoolIDs);
            } catch (NIServerException e) {
                return null;
            }
            
            // Query failures, thrown or reported, leave every pool name empty instead of failing
            // the whole listing.
            if (!isResourceAvailable(queryResult)) {
                return null;
            }
            
            // Pools are stored under the IDs the service returned, and lookups below use the
            // rank's pool ID, so a pool missing from the reply gives null.
            Iterator rIterator = queryResult.getResourceList().iterator();
            while (rIterator.hasNext()) {
                NIExtentPool extPool = (NIExtentPool) rIterator.next();
                extentPoolMap.put(extPool.getID(), extPool);
            }
        }
        
        NIExtentPoolID extentPoolID = rankSpec.getExtentPoolID();
        if (extentPoolID != null) {
            return (NIExtentPool) extentPoolMap.get(extentPoolID);
        } else {
            return null;
        }
    }


    
    /**
     * 
     * @param rankSpec shall return a <code>NIVolumeID</code> array containing the list of volumes configured on the rank
     * 
     */
    public NIVolumeID[] getVolumes(NIRank rankSpec) throws NIServerException {
        // One query per rank; the returned resource list is expected to hold NIVolumeID values,
        // and an unsuccessful query gives null.
        NIConfigQueryResult queryResult = lService.queryVolumes((NIRankID) rankSpec.getID());
        if (queryResult.isSuccessful()) {
            Object[] tmp = queryResult.getResourceList().toArray();
            NIVolumeID[] ids = new NIVolumeID[tmp.length];
            for (int i = 0; i < tmp.length; i++) {
                ids[i] = (NIVolumeID) tmp[i];
            }
            return ids;
        }
        return null;
    }

  
    
    
    @Override
    protected Object[][] getResourceClassMethodInfoModify() throws CliException {
        // No attribute rows, because modify is carried out entirely by modifyRanks using command
        // flags.
        return new Object[][] {

        };

    }

    @Override
    protected ServiceClassMethodInfo createMethodInfoModify(Object[] specList) throws CliException {
        // Passes the whole specification array to modifyRanks on this handler in one call.
        return new ServiceClassMethodInfo(Object[].class, specList, this, "modifyRanks");
    }

    /**
     * Unassign, assign to an extent pool, release or reserve the given ranks,
     * depending on the flags of the command.
     * @param rankSpecs is an array of NIRank objects
     * @return an array of NIConfigResult
     * @throws NIServerException
     * @throws CliException
     */
    public NIConfigResult[] modifyRanks(Object[] rankSpecs) throws NIServerException, CliException {
        // Call NI to execute the command
        NIConfigResult[] results;
        // IDs are collected in specification order, so results from batch calls line up with the
        // command-line ranks.
        NIRankID[] rankIDs = new NIRankID[rankSpecs.length];
        for (int i = 0; i < rankSpecs.length; i++) {

            rankIDs[i] = (NIRankID) ((NIRank) rankSpecs[i]).getID();
        }

        boolean unassignRank = getMMFlag("unassign");
        boolean releaseRank = getMMFlag("release");
        boolean reserveRank = getMMFlag("reserve");
        NIExtentPoolID extPoolID = (NIExtentPoolID) getMMParameterObject("extpool_id",
                NIExtentPoolID.class);

        // Runs before any flag is acted on, so conflicting options are rejected before the service
        // is called.
        checkIncompatibleParametersSpecified(new String[] { "unassign",
                "release", "reserve", "extpool" });

        // Precedence is unassign, then extpool, then release or reserve.
        if (unassignRank) {
            boolean continueUnassign = true;

            // Ask for confirmation if -q not specified and 1 or more ranks in
            // normal, reserved or depopulationerr state have used extents
            if (!getMMFlag("quiet")) {
                // Without the quiet flag, only ranks in states 0, 3 or 8 are checked for used
                // extents before unassigning.
                RankIDList askUserRankIDList = new RankIDList();

                for (int i = 0; i < rankSpecs.length; i++) {
                    NIRank rankSpec = (NIRank) rankSpecs[i];
                    int configState = rankSpec.getConfigurationState();

                    if ((configState == 0) || // "normal"
                            (configState == 3) || // "reserved"
                            (configState == 8)) { // "depopulationerr"
                        askUserRankIDList.add(rankSpec.getID());
                    }
                }

                NIRankID[] queryRankIDs = askUserRankIDList.toRankIDArray();
                NIExtentUsageResult[] extentUsageResults = null;

                if (queryRankIDs.length > 0) {
                    boolean continueWithUnassign = true;
                    // find out about the extent usage
                    try {
                        // A server failure here stops the command with CliException 200 before
                        // anything is unassigned.
                        extentUsageResults = lService.queryExtentUsage(queryRankIDs);
                    } catch (NIServerException e) {
                        throw new CliException(e, 200, queryRankIDs);
                    }

                    // One unsuccessful usage result or one rank with used extents is enough to
                    // require confirmation; for example, counts 0 and 5 trigger the prompt.
                    for (int i = 0; i < extentUsageResults.length; i++) {
                        if ((!isSuccessful(extentUsageResults[i]))
                                || (extentUsageResults[i].getNumExtentsUsed() > 0)) {
                            continueWithUnassign = false;
                            break;
                        }
                    }
                    if (!continueWithUnassign) {
                        // Display warning message after user runs command
                        if (!getUserYOrN("CliRankHandler.executeModify.unassign.confirm")) {
                            continueUnassign = false;
                        }
                    }

                }

            }

            // can perform unassign here
            if (continueUnassign) {
                try {
                    // The depopulate option lets the service handle ranks that still hold extents;
                    // when it is unsupported, the older path reserves and unassigns through
                    // unassignRanks without printing results.
                    results = lService.unassignRanks(rankIDs, NIUnassignWithDepopRank.option);
                    return results;
                } catch (NIUnsupportedException e) {
                    // remapping old behavior..
                    return unassignRanks(Arrays.asList(rankSpecs), false);
                }
            } else {
                // do nothing, just exit
                setShowSuccess(false);

                // Declining the prompt sends nothing to the service, turns off the success output
                // and returns an empty result array.
                putMessageWithoutExitCodeCheck("app.prompt.msg.aborted",
                        new Object[] { getCommandName() });
                return new NIConfigResult[0];
            }
        } // unassignflag
        // assign to extent pool id specified and unassigned rank
        else if (extPoolID != null) {

            // Reached only without the unassign flag; assigns every given rank to the pool in one
            // call.
            return assignRanks(rankIDs, extPoolID);
        }

        // default is release or reserve
        else {
            results = new NIConfigResult[rankIDs.length];
            if (releaseRank) {
                for (int i = 0; i < rankIDs.length; i++) {
                    // Release is sent rank by rank, so results keep the order of rankIDs.
                    results[i] = lService.releaseRank(rankIDs[i]);
                }
            } else if (reserveRank) {
                // Tries one batch reserve with the depopulation-stop option, which replaces the
                // array; if that is unsupported, each rank is reserved separately into the array
                // allocated above.
                try {
                results = lService.reserveRank(rankIDs, NIReserveWithDepopStop.option);
                } catch (NIUnsupportedException e) {
                    for (int i = 0; i < rankIDs.length; i++) {
                        results[i] = lService.reserveRank(rankIDs[i]);
                    }
                }
            }
        }

        return results;
    }

    /**
     * 
     * @return the method for removing the <code>NIRankID</code> from the command
     * line
     * @throws CliException
     */
    @Override
    protected ServiceClassMethodInfo createMethodInfoDelete() throws CliException {
        // Routes delete to deleteRanks with the rank IDs from the command line.
        return createMethodInfo(this, "deleteRanks");
    }

    /**
     * Delete the list of NIRankIDs provided to the command line
     * @param rankIDs
     * @return an array of delete results
     * @throws NIServerException
     * @throws CliException
     */
    public NIConfigResult[] deleteRanks(NIRankID[] rankIDs) throws NIServerException, CliException {
        // Deletes one rank per service call with the without-extents option, printing and
        // collecting each result in input order. If the service throws NIUnsupportedException, the
        // fallback unassigns ranks in states 0, 3 and 4 and then deletes without the option.
        // Example: R1 normal, R2 configerr, R3 not returned by the query; R1 goes through
        // unassignRanks, R2 and R3 go straight to the delete list, and R1 joins them only if its
        // unassign succeeded.
        try {
            List deletedList = new ArrayList(rankIDs.length);
            NIRankID[] tmpRanks = new NIRankID[1];
            for (int i = 0; i < rankIDs.length; i++) {
                tmpRanks[0] = rankIDs[i];
                // The array is reused for each call, holding a single ID each time.
                NIConfigResult[] results = lService.deleteRank(tmpRanks, NIDeleteRankWithoutExtents.option);
                for (int j = 0; j < results.length; j++) {
                    outputResult(results[j]);
                    deletedList.add(results[j]);
                }
            }
            setCompletionMessageDone();
            return (NIConfigResult[]) deletedList.toArray(new NIConfigResult[deletedList.size()]);
        }
        // fallback when the delete option is not supported: unassign first, then delete
        catch (NIUnsupportedException e) {
            // Fresh rank data is needed because the fallback chooses the action by each rank's
            // current configuration state.
            NIConfigQueryResult queryResult = lService.getRanks(rankIDs);
            checkNIResult(queryResult, rankIDs);

            List rankResults = queryResult.getResourceList();
            // Reset here so unassignRanks appends only this command's ranks to a new list.
            unassignedList = new RankIDList();
            // Starts with every requested ID and keeps, after the loop below, only those the query
            // did not return.
            RankIDList removedList = new RankIDList();
            for (int i = 0; i < rankIDs.length; i++) {
                removedList.add(rankIDs[i]);
            }
            for (int i = 0; i < rankResults.size(); i++) {
                removedList.remove(((NIRank) rankResults.get(i)).getID());
            }

            List unassignRank = new ArrayList();
            NIRank rank;
            for (int i = 0; i < rankResults.size(); i++) {
    
                rank = (NIRank) rankResults.get(i);
                NIRankID rankID = (NIRankID) rank.getID();                
                // States 0, 3 and 4 still need unassigning before a plain delete; every other
                // state is deleted directly.
                switch (rank.getConfigurationState()) {
                // reserve these to unassign
                case 0: // normal
                case 3: // reserved
                case 4: // depopulating
                    unassignRank.add(rank);
                    break;    
                        
                // all other states are deleted directly
                default:
                    unassignedList.add(rankID);
                    break;
                }
            }
            // Passes true, so unassign failures are printed; ranks that fail to unassign never
            // reach the field and are not deleted.
            unassignRanks(unassignRank, true);
            
            // IDs the query did not return are still sent to deleteRank, so each one gets a delete
            // result of its own.
            unassignedList.addAll(removedList);
            // Now remove the unassigned ranks
            NIConfigResult[] deleteResults;
            // The order is direct-delete ranks, then successfully unassigned ranks, then IDs the
            // query did not return.
            rankIDs = unassignedList.toRankIDArray();
            if (rankIDs.length > 0) {
                List deletedList = new ArrayList(rankIDs.length);
                NIRankID[] tmpRanks = new NIRankID[1];
                for (int i = 0; i < rankIDs.length; i++) {
                    tmpRanks[0] = rankIDs[i];
                    // The plain deleteRank call without the option is used here because the option
                    // was reported unsupported.
                    deleteResults = lService.deleteRank(tmpRanks);
                    for (int j = 0; j < deleteResults.length; j++) {
                        outputResult(deleteResults[j]);
                        deletedList.add(deleteResults[j]);
                    }
                }
                setCompletionMessageDone();
                return (NIConfigResult[]) deletedList.toArray(new NIConfigResult[deletedList.size()]);
            } else {
                // With nothing to delete, an empty array is returned and no completion message is
                // set.
                deleteResults = new NIConfigResult[0]; 
            }
            return deleteResults;
        }
    }
}
