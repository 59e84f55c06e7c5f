/*
 * Implements the remote FlashCopy CLI commands, which create, resynchronise, make revertible,
 * commit, revert, withdraw and list FlashCopy relationships reached through a conduit LSS, by
 * turning command parameters into reflective calls on the NI FlashCopy service. Every public
 * command method stores the MetaMethod, runs the inherited doCSsetup and parses the conduit. The
 * five change commands then build fcOptions and pass a ServiceClassMethodInfo to executeCScmd:
 * establishOverPPRCLink for create, resync and revertible, and withdrawOverPPRCLink for the rest.
 * lsremoteflash instead queries queryRelationshipOverLink, falling back to one call per ID when
 * the bulk form throws NIUnsupportedException, and turns each relationship into a filtered
 * MetaInstance. Methods share state through fields: conduitLSS and fcOptions must be set before
 * the method-info builders run, and rmremoteflash fills the two pair vectors that
 * checkCommandResult later reads.
 */
package com.ibm.storage.ess.cli.copyservices;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.config.CliHandler;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NITargetIndicatorSetResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishAllowPPRCPrimary;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishDoNotPermitIfTargetOnline;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFailSETgtOutOfSpace;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFreezeConsistency;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishIncrement;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitSourceWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitTargetWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishMultiIncremental;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishNoBackgroundCopy;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPermitSETarget;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPersistent;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRecordChanges;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishResetReserve;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRevertible;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawCommit;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawInitiateBackground;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawReleaseAllocTgtSpace;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawRevert;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawSpecifySourceOnly;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Per-command state lives in instance fields that each public command method overwrites at its
 * start. No method here assigns bRemoteDevFlag, so doCSsetup always receives false.
 */
public class CliRemoteFlashCopyHandler extends CliHandler {

    /**
     * Holds the option constants for the NI call. For establish calls it may contain only
     * NIFlashCopyEstablish values, and for withdraw calls only NIFlashCopyWithdraw values, because
     * the typed toArray in the method-info builders throws ArrayStoreException on any other
     * element.
     */
    private Vector fcOptions = new Vector();
    private boolean bWait = false;
    /**
     * Parsed from the conduit parameter by setConduitLSS and passed as the first argument to every
     * FlashCopy service call built in this class, so it must be set before any method info is
     * created.
     */
    private NILSSID conduitLSS;

    private boolean bRemoteDevFlag = false;
    /**
     * Read from the input by getPairIDflag only for lsremoteflash; every other command forces 2.
     * It decides whether queries use the idInfo volume IDs or idInfoPairs.
     */
    private int pairIDflag;  // 1: volume_id and 2: pair_id
    /**
     * Filled by setExistingAndPersistentPairsFromUserInput before an rmremoteflash -cp withdraw
     * and read in checkCommandResult to pick each pair's message. The next vector holds the pairs
     * whose relationship was persistent.
     */
    private Vector<NIResourceIDPair> inputPairsWithExistingRelation = new Vector<NIResourceIDPair>();
    private Vector<NIResourceIDPair> inputPairsWithPersistentRelation = new Vector<NIResourceIDPair>();
    /**
     * Sequence number for the listing filter. It is set only when lsremoteflash receives a seqnum
     * value, and passSeqNumFilter reads it only in that same case, so a stale value from an
     * earlier call is never compared.
     */
    private long userSeqNum;
    /**
     * Substituted by getSequenceNum when getMMParameterLongHex returns -1.
     */
    private static final int DEFAULT_SEQUENCE_NUMBER = 0;

    /**
     * These three strings are compared with the user's tgtoutofspace value and are also shown in
     * the listing's tgtoutofspace_out column.
     */
    private static final String TGT_OUT_OF_SPACE_FAIL = "fail";
    private static final String TGT_OUT_OF_SPACE_WRITE_INHIBIT = "writeinhibit";
    private static final String TGT_OUT_OF_SPACE_INVALID = "invalid";

    public CliRemoteFlashCopyHandler() {
        super("CliRemoteFlashCopyHandler");
    }

    /**
     * Establishes remote FlashCopy pairs over the conduit LSS.
     *
     * @param   mm	The Meta Method.
     * @param   mc	The Meta Class.
     *
     */
    public void mkremoteflash(MetaMethod mm, MetaClass mc)
            throws MetaProcessException, NIServerException, CliException {

        this.mm = mm;
        // Create works only on pair IDs, so the flag is forced to 2 rather than read from the
        // input.
        this.pairIDflag = 2;
        doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
        // Must precede createMethodInfoCreate, which places conduitLSS in the establish call.
        setConduitLSS();
        // The flag table is registered on classInfo before createNIOptionInput runs. The resulting
        // list is copied into fcOptions so modifyEstablishOption can add or remove implied options
        // before the call is built.
        classInfo.setNIOptionInfo(getResourceNIOptionInfoCreate());
        createNIOptionInput();
        fcOptions = classInfo.getAllNIOptionInput();
        modifyEstablishOption();
        executeCScmd(createMethodInfoCreate());
    }

    public void resyncremoteflash(MetaMethod mm, MetaClass mc)
            throws MetaProcessException, NIServerException, CliException {

        this.mm = mm;
        this.pairIDflag = 2;
        doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
        setConduitLSS();
        // Same flow and same flag table as mkremoteflash, but modifyIncOption also adds the
        // increment option.
        classInfo.setNIOptionInfo(getResourceNIOptionInfoIncrement());
        createNIOptionInput();
        fcOptions = classInfo.getAllNIOptionInput();
        modifyIncOption();
        executeCScmd(createMethodInfoCreate());
    }

    public void setremoteflashrevertible(MetaMethod mm, MetaClass mc)
            throws MetaProcessException, NIServerException, CliException {

        this.mm = mm;
        this.pairIDflag = 2;
        doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
        setConduitLSS();
        // Only tgtoffline and tgtse come from the user. modifyChangeOption then appends fixed
        // revertible, inhibit, no-copy, record and persist options, and the request still goes
        // through the establish call.
        classInfo.setNIOptionInfo(getResourceNIOptionInfoChange());
        createNIOptionInput();
        fcOptions = classInfo.getAllNIOptionInput();
        modifyChangeOption();
        executeCScmd(createMethodInfoCreate());
    }

    public void commitremoteflash(MetaMethod mm, MetaClass mc)
            throws MetaProcessException, NIServerException, CliException {

        this.mm = mm;
        this.pairIDflag = 2;
        doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
        setConduitLSS();
        // Commit ignores user flags: setCommitOption replaces fcOptions with the commit and
        // source-only options, and the command goes through the withdraw call.
        fcOptions = setCommitOption();
        executeCScmd(createMethodInfoDelete());
    }

    public void revertremoteflash(MetaMethod mm, MetaClass mc)
            throws MetaProcessException, NIServerException, CliException {

        this.mm = mm;
        this.pairIDflag = 2;
        doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
        setConduitLSS();
        // Revert mirrors commit, with the revert option in place of commit.
        fcOptions = setRevertOption();
        executeCScmd(createMethodInfoDelete());
    }

    public void rmremoteflash(MetaMethod mm, MetaClass mc)
            throws MetaProcessException, NIServerException, CliException {

        this.mm = mm;
        this.pairIDflag = 2;
        doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
        setConduitLSS();
        classInfo.setNIOptionInfo(getResourceNIOptionInfoDelete());
        createNIOptionInput();
        fcOptions = classInfo.getAllNIOptionInput();
        // With -cp, existing relationships are queried before the withdraw runs, so the two pair
        // vectors describe the state before it. checkCommandResult reads them only in this same
        // -cp case, so skipping the query without -cp leaves nothing stale in use.
        if (getCopyFlag() == true) {
            setExistingAndPersistentPairsFromUserInput();
        }
        executeCScmd(createMethodInfoDelete());
    }

    public MetaInstance[] lsremoteflash(MetaMethod mm, MetaClass mc, Hashtable property, String[] scope)
            throws MetaProcessException, NIServerException, CliException {

        this.mm = mm;
        // Unlike the other commands, the listing accepts either a plain volume ID or a
        // source:target pair, detected from the pair_id text.
        this.pairIDflag = getPairIDflag();
        // userSeqNum is refreshed only when seqnum is given; otherwise passSeqNumFilter does not
        // consult it.
        if (!(getMMParameter("seqnum")).equals("")) {
            this.userSeqNum = getSequenceNum();
        }
        doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
        setConduitLSS();

        return createMetaInstance(mc);
    }

    /**
     * Get the resource information.
     *
     * commitremoteflash and revertremoteflash take a volume ID,
     * the other commands take a pair ID.
     *
     * @return  the resource information.
     *
     */
    @Override
    protected Object[] getResourceInfo() {
        String command = mm.getCLIName();
        if (command.equals("commitremoteflash") || command.equals("revertremoteflash")) {
            // these commands take a single volume ID instead of a pair
            return new Object[]{null, NIVolumeID.class, "volume_id"};
        }
        // Every other command gets the relationship form keyed by pair_id.
        return new Object[]{NIRelationship.class, NIVolumeID.class, "pair_id"};
    }

    /**
     * Gets the options information for create (mkremoteflash) command.
     *
     * @return  the NI options information.
     *
     */
    protected Object[][] getResourceNIOptionInfoCreate() {
        // Each row maps a CLI flag name to its NI option class and constant. mkremoteflash and
        // resyncremoteflash have separate but identical tables, so a flag added to one is not seen
        // by the other.
        return new Object[][]{{"tgtpprc", NIFlashCopyEstablishAllowPPRCPrimary.class, NIFlashCopyEstablishAllowPPRCPrimary.Option},
                    {"tgtoffline", NIFlashCopyEstablishDoNotPermitIfTargetOnline.class, NIFlashCopyEstablishDoNotPermitIfTargetOnline.Option},
                    {"tgtinhibit", NIFlashCopyEstablishInhibitTargetWrites.class, NIFlashCopyEstablishInhibitTargetWrites.Option},
                    {"freeze", NIFlashCopyEstablishFreezeConsistency.class, NIFlashCopyEstablishFreezeConsistency.Option},
                    {"record", NIFlashCopyEstablishRecordChanges.class, NIFlashCopyEstablishRecordChanges.Option},
                    {"persist", NIFlashCopyEstablishPersistent.class, NIFlashCopyEstablishPersistent.Option},
                    {"multinc", NIFlashCopyEstablishMultiIncremental.class, NIFlashCopyEstablishMultiIncremental.Option},
                    {"tgtse", NIFlashCopyEstablishPermitSETarget.class, NIFlashCopyEstablishPermitSETarget.Option},
                    {"nocp", NIFlashCopyEstablishNoBackgroundCopy.class, NIFlashCopyEstablishNoBackgroundCopy.Option},
                    {"resetreserve", NIFlashCopyEstablishResetReserve.class, NIFlashCopyEstablishResetReserve.Option}
                };
    }

    /**
     * Gets the options information for Increment (resyncremoteflash) command.
     *
     * @return  the NI options information.
     *
     */
    protected Object[][] getResourceNIOptionInfoIncrement() {
        return new Object[][]{{"tgtpprc", NIFlashCopyEstablishAllowPPRCPrimary.class, NIFlashCopyEstablishAllowPPRCPrimary.Option},
                    {"tgtoffline", NIFlashCopyEstablishDoNotPermitIfTargetOnline.class, NIFlashCopyEstablishDoNotPermitIfTargetOnline.Option},
                    {"tgtinhibit", NIFlashCopyEstablishInhibitTargetWrites.class, NIFlashCopyEstablishInhibitTargetWrites.Option},
                    {"freeze", NIFlashCopyEstablishFreezeConsistency.class, NIFlashCopyEstablishFreezeConsistency.Option},
                    {"record", NIFlashCopyEstablishRecordChanges.class, NIFlashCopyEstablishRecordChanges.Option},
                    {"persist", NIFlashCopyEstablishPersistent.class, NIFlashCopyEstablishPersistent.Option},
                    {"multinc", NIFlashCopyEstablishMultiIncremental.class, NIFlashCopyEstablishMultiIncremental.Option},
                    {"tgtse", NIFlashCopyEstablishPermitSETarget.class, NIFlashCopyEstablishPermitSETarget.Option},
                    {"nocp", NIFlashCopyEstablishNoBackgroundCopy.class, NIFlashCopyEstablishNoBackgroundCopy.Option},
                    {"resetreserve", NIFlashCopyEstablishResetReserve.class, NIFlashCopyEstablishResetReserve.Option}
                };
    }

    /**
     * Gets the options information for setremoteflashrevertible command.
     *
     * @return  the NI options information.
     *
     */
    protected Object[][] getResourceNIOptionInfoChange() {
        // These are the only user flags read for setremoteflashrevertible; its other options are
        // fixed in modifyChangeOption.
        return new Object[][]{{"tgtoffline", NIFlashCopyEstablishDoNotPermitIfTargetOnline.class, NIFlashCopyEstablishDoNotPermitIfTargetOnline.Option},
                    {"tgtse", NIFlashCopyEstablishPermitSETarget.class, NIFlashCopyEstablishPermitSETarget.Option},};
    }

    /**
     * Gets the options information for rmremoteflash command.
     *
     * @return  the NI options information.
     *
     */
    protected Object[][] getResourceNIOptionInfoDelete() {
        // Withdraw flags for rmremoteflash. getCopyFlag also reads the cp flag directly to decide
        // on the pre-query and the custom message handling.
        return new Object[][]{{"cp", NIFlashCopyWithdrawInitiateBackground.class, NIFlashCopyWithdrawInitiateBackground.Option},
                    {"tgtreleasespace", NIFlashCopyWithdrawReleaseAllocTgtSpace.class, NIFlashCopyWithdrawReleaseAllocTgtSpace.Option}};
    }

    /**
     * Invokes the NI service call for creating Remote Flash copy pairs.
     *
     * @return  the NI service call.
     *
     */
    @Override
    protected CliHandler.ServiceClassMethodInfo createMethodInfoCreate()
            throws CliException {
        // The typed toArray produces the NIFlashCopyEstablish[] that the third parameter type
        // declares. Types and values are listed in the same order, with the sequence number boxed
        // as a Long for the long slot.
        NIFlashCopyEstablish[] options = (NIFlashCopyEstablish[]) fcOptions.toArray(new NIFlashCopyEstablish[fcOptions.size()]);
        Class[] parameterTypes = new Class[]{NILSSID.class,
            NIResourceIDPair[].class,
            NIFlashCopyEstablish[].class,
            long.class};
        Object[] parameters = new Object[]{conduitLSS,
            idInfoPairs,
            options,
            new Long(getSequenceNum())};
        return new ServiceClassMethodInfo(parameterTypes, parameters, m_niSvc.getFlashCopyService(), "establishOverPPRCLink");
    }

    /**
     * Invokes the NI service call for deleting Remote Flash copy pairs.
     *
     * @return  the NI service call.
     *
     */
    @Override
    protected CliHandler.ServiceClassMethodInfo createMethodInfoDelete()
            throws CliException {
        // Commit and revert fill fcOptions from setCommitOption or setRevertOption, and
        // rmremoteflash from its withdraw flag table, so each element reaching this cast is a
        // withdraw option.
        NIFlashCopyWithdraw[] options = (NIFlashCopyWithdraw[]) fcOptions.toArray(new NIFlashCopyWithdraw[fcOptions.size()]);
        Class[] parameterTypes = new Class[]{NILSSID.class,
            NIResourceIDPair[].class,
            NIFlashCopyWithdraw[].class,
            long.class};
        Object[] parameters = new Object[]{conduitLSS,
            idInfoPairs,
            options,
            new Long(getSequenceNum())};
        return new ServiceClassMethodInfo(parameterTypes, parameters, m_niSvc.getFlashCopyService(), "withdrawOverPPRCLink");
    }

    /**
     * Invokes the NI service call for listing one Remote Flash copy.
     *
     * @return  the NI service call.
     *
     */
    protected CliHandler.ServiceClassMethodInfo createMethodInfoList(int i)
            throws CliException {
        Class[] parameterTypes;
        Object[] parameters;

        // Builds a query for the single resource at index i, used by the per-ID fallback. Example:
        // with flag 1 and three volume IDs, i runs 0 to 2 and each call passes conduitLSS plus one
        // NIVolumeID; otherwise it passes one NIResourceIDPair.
        if (pairIDflag == 1) {
            parameterTypes = new Class[]{NILSSID.class, NIVolumeID.class};
            NIVolumeID volumeid = (NIVolumeID) idInfo.getResourceIDs()[i];
            parameters = new Object[]{conduitLSS, volumeid};
        } else {
            parameterTypes = new Class[]{NILSSID.class, NIResourceIDPair.class};
            NIResourceIDPair resourceIdPair = idInfoPairs[i];
            parameters = new Object[]{conduitLSS, resourceIdPair};
        }
        return new ServiceClassMethodInfo(parameterTypes, parameters, m_niSvc.getFlashCopyService(), "queryRelationshipOverLink");
    }

    /**
     * Creates the Meta Instance returned by the Remote Flash list (lsremoteflash) command.
     *
     * @param mc  The Meta Class.
     *
     * @return  the Meta Instance.
     *
     */
    protected MetaInstance[] createMetaInstance(MetaClass mc)
            throws MetaProcessException, CliException {
        // Collects relationships for all input IDs, skips duplicate pairs and builds one
        // MetaInstance per pair. A pair whose state is not valid keeps only pair_id and state,
        // while a valid pair that fails any filter is dropped entirely.
        NICopyServicesQueryResult execResult = null;
        Vector relationshipList = new Vector();
        Vector metaInstances = new Vector();
        NIRelationship relationship = null;
        NIResourceIDPair resourceIDPair = null;
        NIVolumeID srcVolumeID = null;
        NIVolumeID tgtVolumeID = null;
        NIFlashCopyAttribute attr = null;
        int size = 0;
        int i = 0;
        NILSSID sourceLSS = null;
        Vector uniqueResourceIDPairs = new Vector();

        // Set when the bulk query fails with NIUnsupportedException, switching to one query per
        // input ID.
        boolean need2LoopRelationship = false;

        CliHandler.ServiceClassMethodInfo queryRelationshipMethodInfo = null;
        Class[] methodClasses = null;
        Object[] parameters = null;
        NIResourceIDPair[] resourceIDPairs = null;
        NIVolumeID[] volumeIDs = null;

        // Pair input is queried with the NIResourceIDPair array as given. Volume input copies each
        // NIResourceID into an NIVolumeID array so the argument matches the declared NIVolumeID[]
        // type.
        if (pairIDflag == 2) {
            resourceIDPairs = idInfoPairs;
            size = resourceIDPairs.length;
            methodClasses = new Class[]{NILSSID.class, NIResourceIDPair[].class};
            parameters = new Object[]{conduitLSS, resourceIDPairs};
        } else {
            NIResourceID[] sourceIDs = idInfo.getResourceIDs();
            size = sourceIDs.length;
            methodClasses = new Class[]{NILSSID.class, NIVolumeID[].class};
            volumeIDs = new NIVolumeID[size];
            for (i = 0; i < size; ++i) {
                volumeIDs[i] = (NIVolumeID) sourceIDs[i];
            }
            parameters = new Object[]{conduitLSS, volumeIDs};
        }
        // Bulk form of the query: the whole array goes in one call, with the parameter type chosen
        // above.
        queryRelationshipMethodInfo = new CliHandler.ServiceClassMethodInfo(methodClasses, parameters, m_niSvc.getFlashCopyService(), "queryRelationshipOverLink");

        try {
            execResult = (NICopyServicesQueryResult) queryRelationshipMethodInfo.executeMethod();
            relationshipList.addAll(execResult.getRelationshipList());
        } catch (CliException e) {
            // The CliException is expected to wrap an InvocationTargetException. If it does not,
            // the cast or unwrap fails inside this inner try, and the catch below rethrows the
            // original exception, just as it does for the rethrow of any other NI exception.
            try {
                Throwable throwable = ((InvocationTargetException) e.getException()).getTargetException();
                if (throwable.getClass().equals(NIUnsupportedException.class)) {
                    need2LoopRelationship = true;
                } else {
                    throw e;  // NI exception, rethrow it
                }
            } catch (Exception ex) {
                throw e;  // non-NI exception, rethrow it
            }
        }
        if (need2LoopRelationship) {
            // The bulk query is unsupported, so query each resource ID separately
            for (i = 0; i < size; ++i) {
                // Per-ID queries are not wrapped in a try, so an exception from any single query
                // ends the whole listing.
                queryRelationshipMethodInfo = createMethodInfoList(i);
                execResult = (NICopyServicesQueryResult) queryRelationshipMethodInfo.executeMethod();
                Object resourceID = queryRelationshipMethodInfo.getParameters()[1];
                relationshipList.addAll(execResult.getRelationshipList());
            }
        }

        // Relationships from the bulk call or from the per-ID loop land in the same list, so the
        // loop below handles both paths alike.
        int relationshipListCount = relationshipList.size();
        for (i = 0; i < relationshipListCount; ++i) {
            relationship = (NIRelationship) relationshipList.get(i);
            resourceIDPair = relationship.getResourcePair();
            // Skip resource pairs which are already dealt with
            if (uniqueResourceIDPairs.contains(resourceIDPair) == true) {
                continue;
            }
            // Vector.contains uses NIResourceIDPair equality to decide what counts as a duplicate;
            // the first relationship seen for a pair is the one listed.
            uniqueResourceIDPairs.add(resourceIDPair);

            srcVolumeID = (NIVolumeID) resourceIDPair.getSource();
            tgtVolumeID = (NIVolumeID) resourceIDPair.getTarget();
            attr = (NIFlashCopyAttribute) relationship.getAttributes();

            MetaInstance mi = new MetaInstance(mc, null, getObserver());
            // pair_id is rendered as SOURCE:TARGET with each part upper-cased; isFullIDEnabled
            // chooses between full and short ID text.
            mi.addProperty(mc.getPropertyByName("pair_id"),
                    (classInfo.getIDText(srcVolumeID, isFullIDEnabled())).toUpperCase() + ":"
                    + (classInfo.getIDText(tgtVolumeID, isFullIDEnabled())).toUpperCase());
            String state = getState(attr);
            mi.addProperty(mc.getPropertyByName("state"), state);
            // Non-valid states such as path_unavailable are listed without attributes and are not
            // subject to any of the filters below.
            if (!(state.equals("valid"))) {
                metaInstances.add(mi);
                continue;
            }
            sourceLSS = srcVolumeID.getLSS();
            String srcLSS = (classInfo.getIDText(sourceLSS, isFullIDEnabled())).toUpperCase();
            mi.addProperty(mc.getPropertyByName("srcvollss"), srcLSS);
            mi.addProperty(mc.getPropertyByName("outsynctrks"), getOutsynctrks(attr));
            // Write-inhibit flags are inverted for display: an inhibited source or target shows
            // disabled.
            boolean bVal = attr.isSrcWriteInhibited();
            mi.addProperty(mc.getPropertyByName("sourcewen"), ((bVal == true) ? "disabled" : "enabled"));
            bVal = attr.isTargetWriteInhibited();
            mi.addProperty(mc.getPropertyByName("tgtwriteenab"), ((bVal == true) ? "disabled" : "enabled"));
            mi.addProperty(mc.getPropertyByName("created"), (attr.whenCreated()).toString());
            mi.addProperty(mc.getPropertyByName("synced"), (attr.whenSynced()).toString());
            // Shown as upper-case hex, so 255 becomes FF. With a seqnum filter, only relationships
            // whose number equals userSeqNum survive.
            long sequenceNum = attr.getFLCSequenceNumber();
            if (passSeqNumFilter(sequenceNum) == true) {
                mi.addProperty(mc.getPropertyByName("seqnum"), (Long.toHexString(sequenceNum).toUpperCase()));
            } else {
                continue;
            }
            bVal = attr.isBackGroundCopyActive();
            // Each failed filter takes continue. This drops the partly filled MetaInstance,
            // because instances are added to metaInstances only at the end of the loop body.
            if (passBooleanFilter(bVal, "activecp") == true) {
                mi.addProperty(mc.getPropertyByName("actcpy"), ((bVal == true) ? "enabled" : "disabled"));
            } else {
                continue;
            }
            // Recording type 0 shows enabled and type 1 shows multinc. Any other type with
            // recording on leaves the value empty, and recording off shows disabled.
            boolean bValRecording = attr.isChangeRecordingEnabled();
            int recordingType = attr.getChangeRecordingType();
            if (passBooleanFilter(bValRecording, "record") == true) {
                String val = "";
                if (bValRecording == true) {
                    switch (recordingType) {
                        case 0:
                            val = "enabled";
                            break;
                        case 1:
                            val = "multinc";
                            break;
                    }
                } else {
                    val = "disabled";
                }
                mi.addProperty(mc.getPropertyByName("rec"), val);
            } else {
                continue;
            }
            // Persistent, revertible and background-copy filters all follow the same pattern: the
            // attribute must pass passBooleanFilter for its flag or the pair is dropped.
            bVal = attr.isPersistent();
            if (passBooleanFilter(bVal, "persist") == true) {
                mi.addProperty(mc.getPropertyByName("persistent"), (bVal == true) ? "enabled" : "disabled");
            } else {
                continue;
            }
            bVal = attr.isRevertible();
            if (passBooleanFilter(bVal, "revertible") == true) {
                mi.addProperty(mc.getPropertyByName("revert"), ((bVal == true) ? "enabled" : "disabled"));
            } else {
                continue;
            }
            bVal = attr.wasEstablishedWithBackGroundCopy();
            if (passBooleanFilter(bVal, "cp") == true) {
                mi.addProperty(mc.getPropertyByName("bkgrndcpy"), ((bVal == true) ? "enabled" : "disabled"));
            } else {
                continue;
            }
            // Target types 2, 1 and 0 map to ese, tse and no, and anything else to unknown. The
            // tgtse filter tests the space-efficient flag, not the type.
            bVal = attr.isTheTargetSpaceEffecient();
            int targetType = attr.getTargetType();
            if (passBooleanFilter(bVal, "tgtse") == true) {
                if (targetType == 2) {
                    mi.addProperty(mc.getPropertyByName("targetse"), "ese");
                } else if (targetType == 1) {
                    mi.addProperty(mc.getPropertyByName("targetse"), "tse");
                } else if (targetType == 0) {
                    mi.addProperty(mc.getPropertyByName("targetse"), "no");
                } else {
                    mi.addProperty(mc.getPropertyByName("targetse"), "unknown");
                }
            } else {
                continue;
            }
            String tgtOutofSpacePolicy = getOutOFSpacePolicy(attr);
            mi.addProperty(mc.getPropertyByName("tgtoutofspace_out"), tgtOutofSpacePolicy);
            // Values 0 to 4 map to display words; any other value adds no pmirShow property.
            int pmirFromAttribute = attr.getPreserveMirrorParameterInfo();
            if (pmirFromAttribute == 0) {
                mi.addProperty(mc.getPropertyByName("pmirShow"), "No");
            } else if (pmirFromAttribute == 1) {
                mi.addProperty(mc.getPropertyByName("pmirShow"), "Preferred");
            } else if (pmirFromAttribute == 2) {
                mi.addProperty(mc.getPropertyByName("pmirShow"), "Required");
            } else if (pmirFromAttribute == 3) {
                mi.addProperty(mc.getPropertyByName("pmirShow"), "Remote");
            } else if (pmirFromAttribute == 4) {
                mi.addProperty(mc.getPropertyByName("pmirShow"), "Unknown");
            }
            metaInstances.add(mi);
        }
        // An empty listing returns a zero-length array rather than null.
        if (metaInstances.size() > 0) {
            return (MetaInstance[]) metaInstances.toArray(new MetaInstance[metaInstances.size()]);
        }

        return new MetaInstance[]{};
    }

    /**
     * Gets the target NIVolumeID and returns whether the target indicator is set,
     * caching the answer in the given map.
     *
     * @return "yes" or "no"
     *
     */
    private String isTargetIndicatorSet(NIVolumeID volID, HashMap isTgtSetMap)
            throws MetaProcessException, CliException {

        String isTgtSets = null;
        Class[] classes = null;
        Object[] parameters = null;

        // Answers are cached per volume ID in the caller's map, so each volume is queried at most
        // once for a given map.
        if (isTgtSetMap.containsKey(volID)) {
            return (String) isTgtSetMap.get(volID);
        }

        NITargetIndicatorSetResult result = null;

        classes = new Class[]{NIVolumeID.class};
        parameters = new Object[]{volID};

        ServiceClassMethodInfo methodInfo = new ServiceClassMethodInfo(classes, parameters, m_niSvc.getFlashCopyService(), "isTargetIndicatorSet");
        result = (NITargetIndicatorSetResult) methodInfo.executeMethod();

        // A null result raises error 2, and an unsuccessful one raises error 112 with the result
        // attached; neither case is cached.
        if (result == null) {
            throw new CliException(2, null);
        }
        if (result.isSuccessful() == false) {
            throw new CliException(112, result);
        }

        // Only a successful answer reaches the map, stored as yes or no.
        isTgtSets = ((result.isTargetIndicsatorSet() == true) ? "yes" : "no");
        isTgtSetMap.put(volID, isTgtSets);

        return isTgtSets;
    }

    /**
     * Returns pair_id property given by the user.
     * If the value of the pair_id property contains a ":", then return 2,
     * otherwise return 1.
     *
     * @return  pair_id property.
     *
     */
    private int getPairIDflag()
            throws CliException {
        // A missing pair_id parameter is error 400. Example: 1000:1100 contains a colon and gives
        // 2, while 1000 gives 1.
        MetaParameter mp = mm.getParamByName("pair_id");
        if (mp == null) {
            throw new CliException(400, null);
        }
        String pairIDpropertyValue = mp.getValue();

        return ((-1 == pairIDpropertyValue.indexOf(":")) ? 1 : 2);
    }

    /**
     * Returns true when the property is not in input command or the
     * property value equals to the filter value, otherwise false.
     *
     * @param   filterValue	The filter value.
     * @return  Returns true/false.
     *
     */
    private boolean passBooleanFilter(boolean filterValue, String mmPara) {
        // When the flag is off, every attribute value passes; when it is on, only true values
        // pass. The filter can therefore select pairs that have a property but never pairs that
        // lack it. Example: with -persist given, a non-persistent pair compares true with false
        // and is dropped.
        boolean mmParameterFilter = getMMFlag(mmPara);
        if (mmParameterFilter == false) {
            return true;
        }
        return (mmParameterFilter == filterValue);
    }

    /**
     * Returns true if the seqnum property is not in the lsremoteflash command,
     * otherwise whether the given value equals the user's sequence number.
     *
     * @return  Returns true or false.
     */
    private boolean passSeqNumFilter(long filterValue) {
        // An empty seqnum parameter means no sequence-number filter.
        boolean mmParameterFilter = (getMMParameter("seqnum")).equals("");
        if (mmParameterFilter == true) {
            return true;
        }
        return (userSeqNum == filterValue);
    }

    /**
     * Modifies the command options.
     *
     */
    private void modifyIncOption()
            throws CliException {
        // Increment is added before modifyEstablishOption runs, so the record/persist and
        // space-efficient adjustments still apply to the resync options.
        fcOptions.add(NIFlashCopyEstablishIncrement.Option);
        modifyEstablishOption();
    }

    /**
     * Modifies the command options.
     *
     */
    private void modifyChangeOption()
            throws CliException {
        // These options are added regardless of input; tgtse and tgtoffline, read from the flag
        // table, are the only user-controlled ones.
        fcOptions.add(NIFlashCopyEstablishRevertible.Option);
        fcOptions.add(NIFlashCopyEstablishInhibitSourceWrites.Option);
        fcOptions.add(NIFlashCopyEstablishNoBackgroundCopy.Option);
        fcOptions.add(NIFlashCopyEstablishInhibitTargetWrites.Option);
        fcOptions.add(NIFlashCopyEstablishRecordChanges.Option);
        fcOptions.add(NIFlashCopyEstablishPersistent.Option);
        // For this command the space-efficient step only checks that tgtoutofspace_setrevertible
        // is not given without tgtse, because its additions are skipped for
        // setremoteflashrevertible.
        modifyEstablishSEOption();
    }

    /**
     * Checks the input options.
     *
     */
    private void modifyEstablishOption() throws CliException {
        // Persist is enabled when record is enabled
        if ((fcOptions.contains(NIFlashCopyEstablishRecordChanges.Option) == true)
                && (fcOptions.contains(NIFlashCopyEstablishPersistent.Option) == false)) {
            // Example: record alone adds persist. Record with multinc removes record and adds
            // persist, so multinc and record never reach the service together.
            fcOptions.add(NIFlashCopyEstablishPersistent.Option);
        }
        if (fcOptions.contains(NIFlashCopyEstablishMultiIncremental.Option) == true) {
            // If multinc is specified, record needs to be disabled
            if (fcOptions.contains(NIFlashCopyEstablishRecordChanges.Option) == true) {
                fcOptions.remove(NIFlashCopyEstablishRecordChanges.Option);
            }
            // and persist needs to be enabled
            if (fcOptions.contains(NIFlashCopyEstablishPersistent.Option) == false) {
                fcOptions.add(NIFlashCopyEstablishPersistent.Option);
            }
        }
        modifyEstablishSEOption();
    }

    /**
     * Checks the input options.
     *
     */
    private void modifyEstablishSEOption() throws CliException {
        String parameterName = null;
        // setremoteflashrevertible reads its out-of-space policy from a differently named
        // parameter.
        if (!getCommandName().equalsIgnoreCase("setremoteflashrevertible")) {
            parameterName = "tgtoutofspace";
        } else {
            parameterName = "tgtoutofspace_setrevertible";
        }

        String tgtOutofspacePolicy = getMMParameter(parameterName);
        if (fcOptions.contains(NIFlashCopyEstablishPermitSETarget.Option) == true) {
            if (!getCommandName().equalsIgnoreCase("setremoteflashrevertible")) {
                // With tgtse, an empty policy or fail adds the fail-on-out-of-space option;
                // writeinhibit or any other value adds nothing here.
                if (tgtOutofspacePolicy.equals(TGT_OUT_OF_SPACE_FAIL)
                        || tgtOutofspacePolicy.equals("")) {
                    fcOptions.add(NIFlashCopyEstablishFailSETgtOutOfSpace.Option);
                }

                boolean noCp = getMMFlag("nocp");
                boolean cp = getMMFlag("cp");

                // If the user gave neither nocp nor cp, no background copy is assumed for a
                // space-efficient target. An explicit cp keeps background copy, and the no-copy
                // option is added only when it is not already present, which avoids a duplicate
                // entry.
                if (noCp == false && cp == false) {
                    noCp = true;
                }
                if (noCp && !fcOptions.contains(NIFlashCopyEstablishNoBackgroundCopy.Option)) {
                    fcOptions.add(NIFlashCopyEstablishNoBackgroundCopy.Option);
                }
            }
        } else {
            // Check if tgtoutofspace is set when tgtse=false
            if (!tgtOutofspacePolicy.equals("")) {
                // Giving a policy without tgtse is error 360. Its arguments are the two CLI
                // parameter names, each prefixed with a dash.
                String sTgtSeProperty = "-" + getMMParameterCLIName("tgtse");
                String sTgtOutSpcProerty = "-" + getMMParameterCLIName(parameterName);
                throw new CliException(360, new Object[]{sTgtOutSpcProerty, sTgtSeProperty});
            }
        }

    }

    /**
     * Sets the commit option flag.
     *
     */
    private Vector setCommitOption() {
        // Fixed withdraw options for commitremoteflash; user flags are not consulted.
        Vector options = new Vector();
        options.add(NIFlashCopyWithdrawCommit.Option);
        options.add(NIFlashCopyWithdrawSpecifySourceOnly.Option);
        return options;
    }

    /**
     * Sets the revert option flag.
     *
     */
    private Vector setRevertOption() {
        // Fixed withdraw options for revertremoteflash, paired with the same source-only option as
        // commit.
        Vector options = new Vector();
        options.add(NIFlashCopyWithdrawRevert.Option);
        options.add(NIFlashCopyWithdrawSpecifySourceOnly.Option);
        return options;
    }

    /**
     * Returns the sequence number if it is entered, otherwise the default value.
     *
     * @return  the sequence number.
     *
     */
    private long getSequenceNum()
            throws CliException {
        // A result of -1 is treated as absent and replaced by DEFAULT_SEQUENCE_NUMBER.
        long lVal = getMMParameterLongHex("seqnum");
        return ((lVal == -1) ? (long) DEFAULT_SEQUENCE_NUMBER : lVal);
    }

    /**
     * Returns the out of sync tracks property of the flashcopy attribute.
     *
     * @return  Returns a String (either empty or out of synced tracks count).
     *
     */
    private String getOutsynctrks(NIFlashCopyAttribute attr) {
        // Negative counts show as an empty column: -1 gives an empty string, while 42 gives 42.
        long lTrks = attr.getNumOutOfSyncTracks();
        return (lTrks < 0) ? "" : String.valueOf(lTrks);
    }

    /**
     * Is only one resource ID.
     *
     * @return  true for commitremoteflash and revertremoteflash, otherwise false.
     */
    @Override
    protected boolean isSingleResourceIDOnly() {
        // Agrees with getResourceInfo: only the two commands that take a single volume ID report
        // true.
        String command = mm.getCLIName();
        if (command.equals("commitremoteflash") || command.equals("revertremoteflash")) {
            return true;
        }
        return false;
    }

    /**
     * Returns copy property flag.
     *
     * @return  Returns the cp property value (true or false).
     *
     */
    private boolean getCopyFlag() {
        return getMMFlag("cp");
    }

    /**
     * Queries the relationships of the input pairs,
     * then go through the result and store the ones which already have
     * existing remote flashcopy relation into inputPairsWithExistingRelation
     * and the ones which already have remote flashcopy relation with persistent
     * set into inputPairsWithPersistentRelation.
     *
     */
    private void setExistingAndPersistentPairsFromUserInput() throws CliException {
        // Runs the same bulk query with per-ID fallback as the listing but records only
        // membership. Each pair appears at most once in each vector, and a pair enters the
        // persistent set when any of its relationships is persistent.
        int i = 0;
        CliHandler.ServiceClassMethodInfo queryRelationshipMethodInfo = null;
        NICopyServicesQueryResult execResult = null;
        Vector relationshipList = new Vector();
        NIRelationship relationship = null;
        NIFlashCopyAttribute attr = null;
        NIResourceIDPair resourceIDPair = null;
        Class[] methodClasses = null;
        Object[] parameters = null;
        NIResourceIDPair[] resourceIDPairs = null;
        NIVolumeID[] volumeIDs = null;
        int size = 0;

        boolean need2LoopRelationship = false;

        // Cleared first so that pairs from an earlier rmremoteflash on this handler cannot affect
        // this command's messages.
        inputPairsWithExistingRelation.removeAllElements();
        inputPairsWithPersistentRelation.removeAllElements();

        if (pairIDflag == 2) {
            resourceIDPairs = idInfoPairs;
            size = resourceIDPairs.length;
            methodClasses = new Class[]{NILSSID.class, NIResourceIDPair[].class};
            parameters = new Object[]{conduitLSS, resourceIDPairs};
        } else {
            NIResourceID[] sourceIDs = idInfo.getResourceIDs();
            size = sourceIDs.length;
            methodClasses = new Class[]{NILSSID.class, NIVolumeID[].class};
            volumeIDs = new NIVolumeID[size];
            for (i = 0; i < size; ++i) {
                volumeIDs[i] = (NIVolumeID) sourceIDs[i];
            }
            parameters = new Object[]{conduitLSS, volumeIDs};
        }
        queryRelationshipMethodInfo = new CliHandler.ServiceClassMethodInfo(methodClasses, parameters, m_niSvc.getFlashCopyService(), "queryRelationshipOverLink");

        try {
            execResult = (NICopyServicesQueryResult) queryRelationshipMethodInfo.executeMethod();
            relationshipList.addAll(execResult.getRelationshipList());
        } catch (CliException e) {
            try {
                Throwable throwable = ((InvocationTargetException) e.getException()).getTargetException();
                // Only NIUnsupportedException triggers the per-ID fallback. Any other failure,
                // including one not wrapped in an InvocationTargetException, rethrows the original
                // CliException.
                if (throwable.getClass().equals(NIUnsupportedException.class)) {
                    need2LoopRelationship = true;
                } else {
                    throw e;  // NI exception, re-throw it
                }
            } catch (Exception ex) {
                throw e;  // non-NI exception, re-throw it
            }
        }
        if (need2LoopRelationship) {
            // The bulk query is unsupported, so query each resource ID separately
            for (i = 0; i < size; ++i) {
                queryRelationshipMethodInfo = createMethodInfoList(i);
                execResult = (NICopyServicesQueryResult) queryRelationshipMethodInfo.executeMethod();
                relationshipList.addAll(execResult.getRelationshipList());
            }
        }

        int relationshipListCount = relationshipList.size();
        for (i = 0; i < relationshipListCount; ++i) {
            relationship = (NIRelationship) relationshipList.get(i);
            attr = (NIFlashCopyAttribute) relationship.getAttributes();
            resourceIDPair = relationship.getResourcePair();
            if (inputPairsWithExistingRelation.contains(resourceIDPair) == false) {
                inputPairsWithExistingRelation.add(resourceIDPair);
            }
            if (attr.isPersistent() == true) {
                if (inputPairsWithPersistentRelation.contains(resourceIDPair) == false) {
                    inputPairsWithPersistentRelation.add(resourceIDPair);
                }
            }
        }
    }

    /**
     * Parses the CLI returns for messages.
     *
     * @param result  the output from the method.
     *
     * @return  the message.
     *
     */
    @Override
    protected Vector checkCommandResult(Object result) {
        // Only rmremoteflash with -cp gets custom handling; every other command goes straight to
        // the inherited check.
        boolean bCopy = getCopyFlag();
        if ((this.mm.getCLIName()).equals("rmremoteflash") && (bCopy == true)) {
            // Standard success output is switched off because each successful pair is reported
            // below with its own message key.
            setShowSuccess(false);
            String messagePrefix;
            Vector newResult = new Vector();
            // Here the result is expected to be the NICopyResult array returned by the withdraw
            // call, one entry per pair.
            NICopyResult[] rmRemoteFlashResult = (NICopyResult[]) result;
            NIResourceIDPair rp = null;
            int rc = rmRemoteFlashResult.length;

            for (int j = 0; j < rc; ++j) {
                if (rmRemoteFlashResult[j].isSuccessful()) {
                    // The key is the class name, a dot, the method name and a dot, followed by
                    // notexist when the pre-query found no relationship for the pair, noremove
                    // when it was persistent, or 0 otherwise.
                    messagePrefix = ((MetaClass) this.mm.getParent()).getName() + "." + this.mm.getName() + ".";
                    rp = rmRemoteFlashResult[j].getResourcePair();
                    if (bCopy == true) {
                        if (inputPairsWithExistingRelation.contains(rp) == false) {
                            messagePrefix += "notexist";
                        } else if (inputPairsWithPersistentRelation.contains(rp) == true) {
                            messagePrefix += "noremove";
                        } else {
                            messagePrefix += "0";
                        }
                    }
                    outputResult(messagePrefix, rp);
                } else {
                    // Failed results are collected and passed to the inherited check as an
                    // NICopyResult array; when all succeeded, an empty Vector is returned.
                    newResult.add(rmRemoteFlashResult[j]);
                }
            }
            int rsize = newResult.size();
            if (rsize != 0) {
                return super.checkCommandResult(newResult.toArray(new NICopyResult[rsize]));
            }
            return newResult;
        }
        return super.checkCommandResult(result);
    }

    /**
     * Gets the conduit input from user and do some validation check.
     *
     */
    private void setConduitLSS()
            throws CliException {
        // The conduit value must contain a slash, or error 301 is raised with the raw value; the
        // actual NILSSID parsing is done by getMMParameterObject.
        String valueStr = getMMParameter("conduit");
        if (valueStr.indexOf("/") == -1) {
            throw new CliException(301, valueStr);
        }

        conduitLSS = (NILSSID) getMMParameterObject("conduit", NILSSID.class);
    }

    /**
     * Gets flashcopy pair state.
     *
     * @return  pair state string
     */
    private String getState(NIFlashCopyAttribute attr) {
        // The default is invalid for any error code not listed. Code 0 gives valid, or tgt_failed
        // if the target is in failed state; 148 gives path_unavailable; 3872, 3873 and 3865 give
        // validation_req; 173 gives volume_inaccess.
        String flcState = "invalid";
        long errorcode;
        errorcode = attr.getErrorCode();
        if (errorcode == 0L) {
            if (attr.isTargetInFailedState()) {
                flcState = "tgt_failed";
            } else {
                flcState = "valid";
            }
        } else if (errorcode == 148L) {
            flcState = "path_unavailable";
        } else if ((errorcode == 3872L)
                || (errorcode == 3873L)
                || (errorcode == 3865L)) {
            flcState = "validation_req";
        } else if (errorcode == 173L) {
            flcState = "volume_inaccess";
        }
        return flcState;
    }

    /**
     * Gets flashcopy attribute out of space target policy.
     *
     * @return  Target Space type string
     */
    private String getOutOFSpacePolicy(NIFlashCopyAttribute attr) {
        String targetPolicy;
        // A target that is not space efficient shows invalid. Otherwise the policy is fail when
        // the fail-on-out-of-space attribute is set and writeinhibit when it is not.
        if (!attr.isTheTargetSpaceEffecient()) {
            targetPolicy = TGT_OUT_OF_SPACE_INVALID;
        } else {
            targetPolicy = (attr.isFailTargetIfOutOfSpaceEnabled()) ? TGT_OUT_OF_SPACE_FAIL : TGT_OUT_OF_SPACE_WRITE_INHIBIT;
        }
        return targetPolicy;
    }
}
