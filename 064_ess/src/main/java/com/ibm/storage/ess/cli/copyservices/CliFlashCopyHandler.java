/*
 * Runs the FlashCopy CLI commands by turning each one into a call on the flash-copy service. Each
 * command method stores the meta method and a pair-ID flag and calls doCSsetup. Most then build
 * fcOptions from a flag-to-option table and adjust it with a modify* method, which adds implied
 * options or rejects conflicting ones. Then a ServiceClassMethodInfo for "establish", "withdraw"
 * or "resetConsistencyGroupLongBusy" goes to executeCScmd. lsflash instead queries relationships,
 * retrying while any still needs revalidation, and looks up per-LSS timeout data. It turns each
 * relationship into a filtered MetaInstance. Fields such as fcOptions, pairIDflag, volumeRanges
 * and the two input-pair vectors are written by one step and read by a later one, so each
 * command's call order matters.
 */
package com.ibm.storage.ess.cli.copyservices;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.config.CliHandler;
import com.ibm.storage.ess.cli.event.CliEventListener;
import com.ibm.storage.ess.cli.event.CliFlashCopyWithdrawEventListener;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttribute;
import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttributeResult;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NITargetIndicatorSetResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishAllowPPRCPrimary;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishDoNotPermitIfTargetOnline;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFailSETgtOutOfSpace;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFastReverseRestore;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFreezeConsistency;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishIncrement;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitSourceWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitTargetWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishMultiIncremental;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishNoBackgroundCopy;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPermitSETarget;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPersistent;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPreserveMirrorPreferred;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPreserveMirrorRequired;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRecordChanges;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishResetReserve;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishReverseRestore;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRevertible;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawCommit;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawInitiateBackground;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawInitiateBackgroundAndTerminate;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawReleaseAllocTgtSpace;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawResetTargetWriteInhibit;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawRevert;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawSpecifySourceOnly;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawTargetIssue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class CliFlashCopyHandler extends CliHandler {
    /**
     * Option objects for the pending service call. Each command method replaces this vector and
     * the modify* methods then edit it in place. Every element must be an NIFlashCopyEstablish for
     * createMethodInfoCreate or an NIFlashCopyWithdraw for createMethodInfoDelete, because both
     * copy it with toArray into an array of that type.
     */
    private Vector fcOptions = new Vector();

    private boolean bWait = false;

    /**
     * Passed as-is to every doCSsetup call in this class; nothing here assigns it, so it stays
     * false.
     */
    private boolean bRemoteDevFlag = false;

    /**
     * A value of 2 means pair IDs in "source:target" form and 1 means single IDs. The pair
     * commands set 2 and unfreezeflash sets 1. lsflash and queryRelationships derive it from the
     * pair_id text through getPairIDflag. createMethodInfoList reads it to pick the query
     * arguments.
     */
    private int pairIDflag;

    /**
     * Built only when -wait is given, and getEventListener hides it again whenever the wait flag
     * is off.
     */
    private CliEventListener eventListener = null;

    /**
     * Parsed seqnum filter for lsflash. It is set only when the seqnum parameter is non-empty,
     * which is the same test passSeqNumFilter makes before comparing against it.
     */
    private long userSeqNum;

    /**
     * Each element is an NIVolumeID[] whose first and second entries are range ends.
     * queryRelationships fills it for single-ID queries on connections other than type 5, and
     * createMethodInfoList reads it by index.
     */
    private Vector volumeRanges;

    /**
     * Sent to establish and withdraw when no seqnum is given.
     */
    private static final int DEFAULT_SEQUENCE_NUMBER = 0;

    /**
     * Marks "no timeout known" for a source LSS; a row with this value gets no timeout property.
     */
    private static final int CG_INVALID = -1;

    /**
     * The three strings shown for the target out-of-space policy. "fail" is also the CLI value
     * that requests the fail option on establish.
     */
    private static final String TGT_OUT_OF_SPACE_FAIL = "fail";

    private static final String TGT_OUT_OF_SPACE_WRITE_INHIBIT = "writeinhibit";

    private static final String TGT_OUT_OF_SPACE_INVALID = "invalid";

    /**
     * Filled before an rmflash -cp withdraw: pairs whose current relationship is persistent.
     * checkCommandResult uses it to choose the "noremove" message.
     */
    private Vector inputPairsWithPersistentRelation = new Vector();

    /**
     * Pairs that had any relationship before the withdraw. A successful rmflash -cp result whose
     * pair is missing from here gets the "notexist" message.
     */
    private Vector inputPairsWithExistingRelation = new Vector();

    /**
     * Set by setRetryCount just before lsflash queries. The count is the number of extra queries
     * allowed and the interval is in seconds.
     */
    private int retryCount = 0;

    private int retryInterval = 0;

    /**
     * With the defaults, lsflash queries at most seven times and sleeps up to 6 × 5 = 30 seconds
     * in total.
     */
    private static int DEFAULT_RETRY_COUNT = 6;

    private static int DEFAULT_RETRY_INTERVAL = 5;

    /**
     * Constructor
     */
    public CliFlashCopyHandler() {
        super("CliFlashCopyHandler");
    }

    /**
     * Establishes new relationships. Flags map through the create table, and modifyEstablishOption
     * then adds the implied options. With -wait it rejects options that conflict with waiting and
     * builds the withdraw-event listener before the call runs, so getEventListener can hand it
     * over.
     */
    public void mkflash(MetaMethod mm, MetaClass mc) throws MetaProcessException,
            NIServerException, CliException {
        this.mm = mm;
        pairIDflag = 2;
        doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
        // The table must be installed before createNIOptionInput builds the inputs, and fcOptions
        // is read back only after that. modifyEstablishOption inspects fcOptions, so it has to
        // come last.
        classInfo.setNIOptionInfo(getResourceNIOptionInfoCreate());
        createNIOptionInput();
        fcOptions = classInfo.getAllNIOptionInput();
        modifyEstablishOption();

        if (getWaitFlag()) {
            validateWaitCreateParams();
            setDeletedEventListener();
        }
        CliHandler.ServiceClassMethodInfo methodInfo = createMethodInfoCreate();
        executeCScmd(methodInfo);
    }

    /**
     * Same establish path as mkflash but through the increment table. modifyIncOption adds the
     * Increment option before the common adjustments, and there is no -wait handling here.
     */
    public void resyncflash(MetaMethod mm, MetaClass mc) throws MetaProcessException,
            NIServerException, CliException {
        this.mm = mm;
        pairIDflag = 2;
        doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
        classInfo.setNIOptionInfo(getResourceNIOptionInfoIncrement());
        createNIOptionInput();
        fcOptions = classInfo.getAllNIOptionInput();
        modifyIncOption();
        CliHandler.ServiceClassMethodInfo methodInfo = createMethodInfoCreate();
        executeCScmd(methodInfo);
    }

    /**
     * Establish path with the reverse table, which has "fast" in place of "freeze".
     * modifyReverseOption adds ReverseRestore unless -fast was given.
     */
    public void reverseflash(MetaMethod mm, MetaClass mc) throws MetaProcessException,
            NIServerException, CliException {
        this.mm = mm;
        pairIDflag = 2;
        doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
        classInfo.setNIOptionInfo(getResourceNIOptionInfoReverse());
        createNIOptionInput();
        fcOptions = classInfo.getAllNIOptionInput();
        modifyReverseOption();
        CliHandler.ServiceClassMethodInfo methodInfo = createMethodInfoCreate();
        executeCScmd(methodInfo);
    }

    /**
     * Only -tgtoffline and -tgtse map from flags. modifyChangeOption appends a fixed set of six
     * establish options, and the out-of-space check reads the "tgtoutofspace_setrevertible"
     * parameter here.
     */
    public void setflashrevertible(MetaMethod mm, MetaClass mc) throws MetaProcessException,
            NIServerException, CliException {
        this.mm = mm;
        pairIDflag = 2;
        doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
        classInfo.setNIOptionInfo(getResourceNIOptionInfoChange());
        createNIOptionInput();
        fcOptions = classInfo.getAllNIOptionInput();
        modifyChangeOption();
        CliHandler.ServiceClassMethodInfo methodInfo = createMethodInfoCreate();
        executeCScmd(methodInfo);
    }

    /**
     * Withdraw with the fixed Commit and SpecifySourceOnly options and no flag table.
     * getResourceInfo makes the IDs plain volume IDs, and isSingleResourceIDOnly returns true for
     * this command.
     */
    public void commitflash(MetaMethod mm, MetaClass mc) throws MetaProcessException,
            NIServerException, CliException {
        this.mm = mm;
        pairIDflag = 2;
        doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
        fcOptions = setCommitOption();
        CliHandler.ServiceClassMethodInfo methodInfo = createMethodInfoDelete();
        executeCScmd(methodInfo);
    }

    /**
     * Like commitflash, but the withdraw carries Revert instead of Commit.
     */
    public void revertflash(MetaMethod mm, MetaClass mc) throws MetaProcessException,
            NIServerException, CliException {
        this.mm = mm;
        pairIDflag = 2;
        doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
        fcOptions = setRevertOption();
        CliHandler.ServiceClassMethodInfo methodInfo = createMethodInfoDelete();
        executeCScmd(methodInfo);
    }

    /**
     * Withdraws relationships using the delete table.
     */
    public void rmflash(MetaMethod mm, MetaClass mc) throws MetaProcessException,
            NIServerException, CliException {
        this.mm = mm;
        pairIDflag = 2;
        doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
        classInfo.setNIOptionInfo(getResourceNIOptionInfoDelete());
        createNIOptionInput();
        fcOptions = classInfo.getAllNIOptionInput();

        // With -cp and no -wait, the current relationships are recorded before the withdraw runs.
        // That lets checkCommandResult report each pair as not existing, kept as persistent, or
        // removed.
        if (getCopyFlag() && !getWaitFlag()) {
            setExistingAndPersistentPairsFromUserInput();
        }
        // -wait needs -cp and pair IDs with a colon. The listener is created before executeCScmd.
        if (getWaitFlag()) {
            validateWaitDeleteParams();
            setDeletedEventListener();
        }

        CliHandler.ServiceClassMethodInfo methodInfo = createMethodInfoDelete();
        executeCScmd(methodInfo);
    }

    /**
     * Works on LSS IDs (pair flag 1) and sends them as an NILSSID array to
     * resetConsistencyGroupLongBusy, with no option list.
     */
    public void unfreezeflash(MetaMethod mm, MetaClass mc) throws MetaProcessException,
            NIServerException, CliException {
        this.mm = mm;
        pairIDflag = 1;
        doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
        CliHandler.ServiceClassMethodInfo methodInfo = createMethodInfoDeleteConsistency();
        executeCScmd(methodInfo);
    }

    /**
     * Lists relationships. The pair flag comes from the pair_id text, and seqnum is parsed before
     * setup only when given, so passSeqNumFilter has a value to compare with.
     */
    public MetaInstance[] lsflash(MetaMethod mm, MetaClass mc, Hashtable params, String[] args)
            throws MetaProcessException, NIServerException, CliException {
        this.mm = mm;
        pairIDflag = getPairIDflag();

        String temp = getMMParameter("seqnum");
        if (!temp.equals("")) {
            userSeqNum = getSequenceNum();
        }
        doCSsetup(mm, mc, bRemoteDevFlag, pairIDflag);
        return createMetaInstance(mc);
    }

    /**
     * Returns the relationship class (or null), the resource ID class and the name of the
     * ID parameter.
     */
    protected Object[] getResourceInfo() {
        // Only commitflash and revertflash use volume IDs without a relationship class, and
        // unfreezeflash uses LSS IDs. Every other command, lsflash included, uses relationship
        // pairs named by pair_id.
        String mmName = mm.getCLIName();
        if (mmName.equals("commitflash") || mmName.equals("revertflash")) {
            return new Object[] { null, NIVolumeID.class, "volume_id" };
        } else if (mmName.equals("unfreezeflash")) {
            return new Object[] { null, NILSSID.class, "lss_id" };
        }
        return new Object[] { NIRelationship.class, NIVolumeID.class, "pair_id" };

    }

    /**
     * Each row is {CLI flag name, option class, option instance}. The increment table has the same
     * ten rows, and the reverse table replaces "freeze" with "fast".
     */
    protected Object[][] getResourceNIOptionInfoCreate() {
        return new Object[][] {
                { "tgtpprc", NIFlashCopyEstablishAllowPPRCPrimary.class,
                        NIFlashCopyEstablishAllowPPRCPrimary.Option },
                { "tgtoffline", NIFlashCopyEstablishDoNotPermitIfTargetOnline.class,
                        NIFlashCopyEstablishDoNotPermitIfTargetOnline.Option },
                { "tgtinhibit", NIFlashCopyEstablishInhibitTargetWrites.class,
                        NIFlashCopyEstablishInhibitTargetWrites.Option },
                { "freeze", NIFlashCopyEstablishFreezeConsistency.class,
                        NIFlashCopyEstablishFreezeConsistency.Option },
                { "record", NIFlashCopyEstablishRecordChanges.class,
                        NIFlashCopyEstablishRecordChanges.Option },
                { "persist", NIFlashCopyEstablishPersistent.class,
                        NIFlashCopyEstablishPersistent.Option },
                { "multinc", NIFlashCopyEstablishMultiIncremental.class,
                        NIFlashCopyEstablishMultiIncremental.Option },
                { "tgtse", NIFlashCopyEstablishPermitSETarget.class,
                        NIFlashCopyEstablishPermitSETarget.Option },
                { "nocp", NIFlashCopyEstablishNoBackgroundCopy.class,
                        NIFlashCopyEstablishNoBackgroundCopy.Option },
                { "resetreserve", NIFlashCopyEstablishResetReserve.class,
                        NIFlashCopyEstablishResetReserve.Option }, };
    }

    protected Object[][] getResourceNIOptionInfoIncrement() {
        return new Object[][] {
                { "tgtpprc", NIFlashCopyEstablishAllowPPRCPrimary.class,
                        NIFlashCopyEstablishAllowPPRCPrimary.Option },
                { "tgtoffline", NIFlashCopyEstablishDoNotPermitIfTargetOnline.class,
                        NIFlashCopyEstablishDoNotPermitIfTargetOnline.Option },
                { "tgtinhibit", NIFlashCopyEstablishInhibitTargetWrites.class,
                        NIFlashCopyEstablishInhibitTargetWrites.Option },
                { "freeze", NIFlashCopyEstablishFreezeConsistency.class,
                        NIFlashCopyEstablishFreezeConsistency.Option },
                { "record", NIFlashCopyEstablishRecordChanges.class,
                        NIFlashCopyEstablishRecordChanges.Option },
                { "persist", NIFlashCopyEstablishPersistent.class,
                        NIFlashCopyEstablishPersistent.Option },
                { "multinc", NIFlashCopyEstablishMultiIncremental.class,
                        NIFlashCopyEstablishMultiIncremental.Option },
                { "tgtse", NIFlashCopyEstablishPermitSETarget.class,
                        NIFlashCopyEstablishPermitSETarget.Option },
                { "nocp", NIFlashCopyEstablishNoBackgroundCopy.class,
                        NIFlashCopyEstablishNoBackgroundCopy.Option },
                { "resetreserve", NIFlashCopyEstablishResetReserve.class,
                        NIFlashCopyEstablishResetReserve.Option }, };
    }

    /**
     * Only two flags are user-selectable for setflashrevertible; the rest are fixed by
     * modifyChangeOption.
     */
    protected Object[][] getResourceNIOptionInfoChange() {
        return new Object[][] {
                { "tgtoffline", NIFlashCopyEstablishDoNotPermitIfTargetOnline.class,
                        NIFlashCopyEstablishDoNotPermitIfTargetOnline.Option },
                { "tgtse", NIFlashCopyEstablishPermitSETarget.class,
                        NIFlashCopyEstablishPermitSETarget.Option }, };
    }

    protected Object[][] getResourceNIOptionInfoReverse() {
        return new Object[][] {
                { "tgtpprc", NIFlashCopyEstablishAllowPPRCPrimary.class,
                        NIFlashCopyEstablishAllowPPRCPrimary.Option },
                { "tgtoffline", NIFlashCopyEstablishDoNotPermitIfTargetOnline.class,
                        NIFlashCopyEstablishDoNotPermitIfTargetOnline.Option },
                { "tgtinhibit", NIFlashCopyEstablishInhibitTargetWrites.class,
                        NIFlashCopyEstablishInhibitTargetWrites.Option },
                { "fast", NIFlashCopyEstablishFastReverseRestore.class,
                        NIFlashCopyEstablishFastReverseRestore.Option },
                { "record", NIFlashCopyEstablishRecordChanges.class,
                        NIFlashCopyEstablishRecordChanges.Option },
                { "multinc", NIFlashCopyEstablishMultiIncremental.class,
                        NIFlashCopyEstablishMultiIncremental.Option },
                { "persist", NIFlashCopyEstablishPersistent.class,
                        NIFlashCopyEstablishPersistent.Option },
                { "tgtse", NIFlashCopyEstablishPermitSETarget.class,
                        NIFlashCopyEstablishPermitSETarget.Option },
                { "nocp", NIFlashCopyEstablishNoBackgroundCopy.class,
                        NIFlashCopyEstablishNoBackgroundCopy.Option },
                { "resetreserve", NIFlashCopyEstablishResetReserve.class,
                        NIFlashCopyEstablishResetReserve.Option }, };
    }

    /**
     * Withdraw options keyed by rmflash flag names. The "cp" flag here is the same one getCopyFlag
     * reads to drive result reporting.
     */
    protected Object[][] getResourceNIOptionInfoDelete() {
        return new Object[][] {
                { "cp", NIFlashCopyWithdrawInitiateBackground.class,
                        NIFlashCopyWithdrawInitiateBackground.Option },
                { "tgtonly", NIFlashCopyWithdrawTargetIssue.class,
                        NIFlashCopyWithdrawTargetIssue.Option },
                { "resettgtinhibit", NIFlashCopyWithdrawResetTargetWriteInhibit.class,
                        NIFlashCopyWithdrawResetTargetWriteInhibit.Option },
                { "tgtreleasespace", NIFlashCopyWithdrawReleaseAllocTgtSpace.class,
                        NIFlashCopyWithdrawReleaseAllocTgtSpace.Option },
                { "cprm", NIFlashCopyWithdrawInitiateBackgroundAndTerminate.class,
                        NIFlashCopyWithdrawInitiateBackgroundAndTerminate.Option }, };
    }

    /**
     * Argument types and values must line up one-to-one for the reflective "establish" call:
     * pairs, options, then the sequence number boxed as Long. With no seqnum given, the number is
     * 0.
     */
    protected CliHandler.ServiceClassMethodInfo createMethodInfoCreate() throws CliException {
        NIFlashCopyEstablish[] options = (NIFlashCopyEstablish[]) fcOptions
                .toArray(new NIFlashCopyEstablish[fcOptions.size()]);
        Class[] argCls = new Class[] { NIResourceIDPair[].class, NIFlashCopyEstablish[].class,
                long.class };
        Object[] argObj = new Object[] { idInfoPairs, options, new Long(getSequenceNum()) };
        return new CliHandler.ServiceClassMethodInfo(argCls, argObj, m_niSvc.getFlashCopyService(),
                "establish");
    }

    /**
     * Same argument layout as establish, but the option array type is NIFlashCopyWithdraw[] and
     * the method is "withdraw".
     */
    protected CliHandler.ServiceClassMethodInfo createMethodInfoDelete() throws CliException {
        NIFlashCopyWithdraw[] options = (NIFlashCopyWithdraw[]) fcOptions
                .toArray(new NIFlashCopyWithdraw[fcOptions.size()]);
        Class[] argCls = new Class[] { NIResourceIDPair[].class, NIFlashCopyWithdraw[].class,
                long.class };
        Object[] argObj = new Object[] { idInfoPairs, options, new Long(getSequenceNum()) };
        return new CliHandler.ServiceClassMethodInfo(argCls, argObj, m_niSvc.getFlashCopyService(),
                "withdraw");
    }

    /**
     * Passes the resource IDs, cast to LSS IDs, as the single argument.
     */
    protected CliHandler.ServiceClassMethodInfo createMethodInfoDeleteConsistency()
            throws CliException {
        Class[] argCls = new Class[] { NILSSID[].class };
        Object[] argObj = new Object[] { CliHandlerCommon
                .castToNILSSID(idInfo.getResourceIDs()) };
        return new CliHandler.ServiceClassMethodInfo(argCls, argObj,
                m_niSvc.getFlashCopyService(), "resetConsistencyGroupLongBusy");
    }

    /**
     * Picks the query method and arguments. On connection type 5 it always uses
     * syncQueryRelationship, with either volume IDs or pairs. Otherwise -dataset selects
     * queryDataSetRelationship over a range, single IDs use queryRelationship over a range, and
     * pairs use queryRelationship with the pair array. rangeArrayIdx is read only in the range
     * branches, and those need volumeRanges built by queryRelationships first.
     */
    protected CliHandler.ServiceClassMethodInfo createMethodInfoList(int rangeArrayIdx)
            throws CliException {
        String method = null;
        Class[] argCls = null;
        Object[] argObj = null;
        NIVolumeID volRange[] = null;

        if (m_niSvc.getConnectionType() == 5) {
            method = "syncQueryRelationship";
            NIVolumeID[] ids = null;

            if (pairIDflag == 1) {
                ids = CliHandlerCommon.castToNIVolumeID(idInfo.getResourceIDs());
                argCls = new Class[] { NIVolumeID[].class };
                argObj = new Object[] { ids };
            } else {
                argCls = new Class[] { NIResourceIDPair[].class };
                argObj = new Object[] { idInfoPairs };
            }

        } else {
            if (getMMFlag("dataset")) {
                method = "queryDataSetRelationship";
                volRange = (NIVolumeID[]) volumeRanges.get(rangeArrayIdx);
                argCls = new Class[] { NIVolumeID.class, NIVolumeID.class };
                argObj = new Object[] { volRange[0], volRange[1] };
            } else if (pairIDflag == 1) {
                method = "queryRelationship";
                volRange = (NIVolumeID[]) volumeRanges.get(rangeArrayIdx);
                // A range whose ends are equal, such as one volume, is queried with the
                // one-argument form. A wider range sends both ends.
                if (volRange[0].equals(volRange[1])) {
                    argCls = new Class[] { NIVolumeID.class };
                    argObj = new Object[] { volRange[0] };
                } else {
                    argCls = new Class[] { NIVolumeID.class, NIVolumeID.class };
                    argObj = new Object[] { volRange[0], volRange[1] };
                }
            } else {
                method = "queryRelationship";
                argCls = new Class[] { NIResourceIDPair[].class };
                argObj = new Object[] { idInfoPairs };
            }
        }
        return new CliHandler.ServiceClassMethodInfo(argCls, argObj,
                m_niSvc.getFlashCopyService(), method);
    }

    /**
     * Builds one MetaInstance per distinct relationship for lsflash. The retry settings are read
     * first, then relationships are queried with retries, then the per-LSS timeout data is fetched
     * once for all source LSSs. Rows that are not "valid" carry only pair_id and state and skip
     * the filters. Valid rows pass through the seqnum and boolean filters, and a failed filter
     * drops the whole row even though some properties were already added.
     */
    protected MetaInstance[] createMetaInstance(MetaClass mc) throws MetaProcessException,
            CliException {
        Vector ret = new Vector();
        Vector validRelations = new Vector();
        NIRelationship relationship = null;
        NIVolumeID sourceVolume = null;
        NIVolumeID targetVolume = null;
        NILSSID lssId = null;
        NIFlashCopyAttribute relationshipAttribute = null;
        boolean srcWriteInhibited = false;
        boolean targetWriteInhibited = false;
        NIConsistencyGroupAttribute cgAttribute = null;
        Hashtable cgAttributes = new Hashtable();
        NILSS lss = null;
        long timeOut = CG_INVALID;
        boolean enterprisePlusFlag = (m_niSvc.getConnectionType() == 5);
        long sequenceNumber = 0;
        MetaInstance mIns = null;

        Vector querySourceVolumes = new Vector();
        setRetryCount();
        Vector relationships = queryRelationships(retryCount, retryInterval);
        cgAttributes = queryConsistencyGroup(relationships);

        int numRel = relationships.size();
        for (int i = 0; i < numRel; i++) {
            relationship = (NIRelationship) relationships.get(i);
            NIResourceIDPair irip = relationship.getResourcePair();
            // contains compares by equals, so a pair returned more than once produces only one
            // row.
            if (querySourceVolumes.contains(irip))
                continue;
            querySourceVolumes.add(irip);
            sourceVolume = (NIVolumeID) irip.getSource();
            targetVolume = (NIVolumeID) irip.getTarget();
            relationshipAttribute = (NIFlashCopyAttribute) relationship.getAttributes();

            // The table holds NIConsistencyGroupAttribute values on connection type 5 and NILSS
            // values otherwise, because queryConsistencyGroup uses the same connection-type test.
            // When an LSS has no entry, timeOut is reset so a previous row's value is not carried
            // over.
            if (enterprisePlusFlag) {
                cgAttribute = (NIConsistencyGroupAttribute) cgAttributes.get(sourceVolume.getLSS());
                if (cgAttribute != null) {
                    timeOut = cgAttribute.getConsistencyGroupTimeOut();
                } else
                    timeOut = CG_INVALID;
            } else {
                lss = (NILSS) cgAttributes.get(sourceVolume.getLSS());
                if (lss != null) {
                    timeOut = lss.getELBActiveTime();
                } else
                    timeOut = CG_INVALID;
            }

            mIns = new MetaInstance(mc, null, getObserver());

            // Shown as "SOURCE:TARGET", with each ID text upper-cased.
            mIns.addProperty(mc.getPropertyByName("pair_id"),
                    (classInfo.getIDText(sourceVolume, isFullIDEnabled())).toUpperCase() + ":"
                            + (classInfo.getIDText(targetVolume, isFullIDEnabled())).toUpperCase());

            String state = getState(relationshipAttribute);
            mIns.addProperty(mc.getPropertyByName("state"), state);
            // Non-valid relationships are always listed, whatever filter flags were given.
            if (!state.equals("valid")) {
                ret.add(mIns);
                continue;
            }

            lssId = sourceVolume.getLSS();
            mIns.addProperty(mc.getPropertyByName("srcvollss"),
                    (classInfo.getIDText(lssId, isFullIDEnabled())).toUpperCase());

            if (timeOut != CG_INVALID) {
                mIns.addProperty(mc.getPropertyByName("timeout"), new Long(timeOut).toString());
            }

            srcWriteInhibited = relationshipAttribute.isSrcWriteInhibited();
            mIns.addProperty(mc.getPropertyByName("sourcewen"),
                    srcWriteInhibited ? "disabled" : "enabled");

            targetWriteInhibited = relationshipAttribute.isTargetWriteInhibited();
            mIns.addProperty(mc.getPropertyByName("tgtwriteenab"),
                    targetWriteInhibited ? "disabled" : "enabled");

            mIns.addProperty(mc.getPropertyByName("outsynctrks"),
                    getOutsynctrks(relationshipAttribute));

            mIns.addProperty(mc.getPropertyByName("created"), relationshipAttribute.whenCreated()
                    .toString());

            mIns.addProperty(mc.getPropertyByName("synced"), relationshipAttribute.whenSynced()
                    .toString());

            // Filters run in this order: seqnum, activecp, record, persist, revertible, cp, tgtse.
            // The first one that fails drops the row.
            sequenceNumber = relationshipAttribute.getFLCSequenceNumber();
            if (!passSeqNumFilter(sequenceNumber)) {
                continue;
            }
            // The sequence number is shown as upper-case hexadecimal; for example, 255 becomes
            // "FF".
            mIns.addProperty(mc.getPropertyByName("seqnum"), Long.toHexString(sequenceNumber)
                    .toUpperCase());

            boolean activeCP = relationshipAttribute.isBackGroundCopyActive();
            if (!passBooleanFilter(activeCP, "activecp")) {
                continue;
            }
            mIns.addProperty(mc.getPropertyByName("actcpy"), activeCP ? "enabled"
                    : "disabled");

            boolean record = relationshipAttribute.isChangeRecordingEnabled();
            int recordType = relationshipAttribute.getChangeRecordingType();
            if (!passBooleanFilter(record, "record")) {
                continue;
            }

            // When recording, type 0 shows "enabled" and type 1 shows "multinc". Any other type
            // leaves the value empty. A non-recording relationship shows "disabled".
            String recordVal = "";
            if (record) {
                switch (recordType) {
                case 0:
                    recordVal = "enabled";
                    break;
                case 1:
                    recordVal = "multinc";
                    break;
                default:
                    break;
                }
            } else
                recordVal = "disabled";

            mIns.addProperty(mc.getPropertyByName("rec"), recordVal);

            boolean persistent = relationshipAttribute.isPersistent();
            if (!passBooleanFilter(persistent, "persist")) {
                continue;
            }
            mIns.addProperty(mc.getPropertyByName("persistent"), persistent ? "enabled"
                    : "disabled");

            boolean revert = relationshipAttribute.isRevertible();
            if (!passBooleanFilter(revert, "revertible")) {
                continue;
            }
            mIns.addProperty(mc.getPropertyByName("revert"), revert ? "enabled"
                    : "disabled");

            boolean bkgrndCpy = relationshipAttribute.wasEstablishedWithBackGroundCopy();
            if (!passBooleanFilter(bkgrndCpy, "cp")) {
                continue;
            }
            mIns.addProperty(mc.getPropertyByName("bkgrndcpy"), bkgrndCpy ? "enabled"
                    : "disabled");

            // The -tgtse filter tests the boolean, while the displayed value comes from the target
            // type: 2 gives "ese", 1 "tse", 0 "no", and anything else "unknown".
            boolean tse = relationshipAttribute.isTheTargetSpaceEffecient();
            int tgtType = relationshipAttribute.getTargetType();
            if (!passBooleanFilter(tse, "tgtse")) {
                continue;
            }
            if (tgtType == 2) {
                mIns.addProperty(mc.getPropertyByName("targetse"), "ese");
            } else if (tgtType == 1) {
                mIns.addProperty(mc.getPropertyByName("targetse"), "tse");
            } else if (tgtType == 0) {
                mIns.addProperty(mc.getPropertyByName("targetse"), "no");
            } else {
                mIns.addProperty(mc.getPropertyByName("targetse"), "unknown");
            }

            String tgtoutofspace = getOutOFSpacePolicy(relationshipAttribute);
            mIns.addProperty(mc.getPropertyByName("tgtoutofspace_out"), tgtoutofspace);
            // Values 0 to 4 map to display words. Any other value leaves pmirShow unset.
            int preserveMirrorParam = relationshipAttribute.getPreserveMirrorParameterInfo();
            if (preserveMirrorParam == 0) {
                mIns.addProperty(mc.getPropertyByName("pmirShow"), "No");
            } else if (preserveMirrorParam == 1) {
                mIns.addProperty(mc.getPropertyByName("pmirShow"), "Preferred");
            } else if (preserveMirrorParam == 2) {
                mIns.addProperty(mc.getPropertyByName("pmirShow"), "Required");
            } else if (preserveMirrorParam == 3) {
                mIns.addProperty(mc.getPropertyByName("pmirShow"), "Remote");
            } else if (preserveMirrorParam == 4) {
                mIns.addProperty(mc.getPropertyByName("pmirShow"), "Unknown");
            }

            ret.add(mIns);

        }

        // Returns a zero-length array rather than null when no row survived.
        int validSize = ret.size();
        if (validSize > 0) {
            return (MetaInstance[]) ret.toArray(new MetaInstance[ret.size()]);
        } else
            return new MetaInstance[0];
    }

    /**
     * Answers "yes" or "no" for a target volume and caches the answer in tgtIndicators by volume,
     * so repeat volumes need no service call. A null result throws error 2. An unsuccessful result
     * throws error 112 carrying that result.
     */
    private String isTargetIndicatorSet(NIVolumeID targetVolume, HashMap tgtIndicators)
            throws MetaProcessException, CliException {

        CliHandler.ServiceClassMethodInfo methodInfo = null;
        NITargetIndicatorSetResult result = null;

        String isTgtIndicatorSet = null;

        if (tgtIndicators.containsKey(targetVolume)) {
            return (String) tgtIndicators.get(targetVolume);
        }

        methodInfo = new CliHandler.ServiceClassMethodInfo(new Class[] { NIVolumeID.class },
                new Object[] { targetVolume }, m_niSvc.getFlashCopyService(),
                "isTargetIndicatorSet");
        result = (NITargetIndicatorSetResult) methodInfo.executeMethod();
        if (result == null) {
            throw new CliException(2, null);
        }
        if (result.isSuccessful()) {
            isTgtIndicatorSet = (result.isTargetIndicsatorSet() ? "yes" : "no");
            tgtIndicators.put(targetVolume, isTgtIndicatorSet);
            return isTgtIndicatorSet;
        } else {
            throw new CliException(112, result);
        }
    }

    /**
     * The listener watches the same pairs that are being withdrawn or established, on the event
     * service, with this handler passed in.
     */
    private void setDeletedEventListener() {
        eventListener = new CliFlashCopyWithdrawEventListener(idInfoPairs,
                m_niSvc.getEventService(), -1L, this);

    }

    /**
     * Reads the type from the first pair's source, so idInfoPairs must hold at least one pair.
     */
    private String getESSType() {
        return idInfoPairs[0].getSource().getESS().getType();
    }

    /**
     * override super class
     */
    protected CliEventListener getEventListener() {
        // Gives the listener only while -wait is set, so no listener is used without waiting.
        if (!getWaitFlag()) {
            return null;
        }
        return eventListener;
    }

    /**
     * Only the first conflicting flag is reported. -tgtse is refused without -cp because
     * modifyEstablishSEOption makes no-background-copy the default for space-efficient targets.
     */
    private void validateWaitCreateParams() throws CliException {
        if (getMMFlag("persist")) {
            throw new CliException(425, "-persist, -wait");
        } else if (getMMFlag("record")) {
            throw new CliException(425, "-record, -wait");
        } else if (getMMFlag("multinc")) {
            throw new CliException(425, "-multinc, -wait");
        } else if (getMMFlag("nocp")) {
            throw new CliException(425, "-nocp, -wait");
        } else if (getMMFlag("tgtse") && (!getMMFlag("cp"))) {
            throw new CliException(425, "-tgtse (with default -nocp), -wait");
        }
    }

    /**
     * Withdraw with -wait requires -cp and pair IDs. A pair_id without a colon gives flag 1 and is
     * refused.
     */
    private void validateWaitDeleteParams() throws CliException {
        if (!getCopyFlag()) {
            throw new CliException(416, null);
        }
        if (getPairIDflag() == 1) {
            throw new CliException(417, null);
        }
    }

    /**
     * Derives the ID form from the pair_id text. "0100:0200" gives 2, and "0100" with no colon
     * gives 1. A missing parameter throws error 400.
     */
    private int getPairIDflag() throws CliException {
        String temp = null;
        MetaParameter mp = mm.getParamByName("pair_id");
        if (mp == null)
            throw new CliException(400, null);
        temp = mp.getValue();
        if (-1 != temp.indexOf(":"))
            return 2;
        else
            return 1;
    }

    /**
     * A flag the user did not give passes every row. A given flag keeps only rows whose attribute
     * is true. For example, -persist drops non-persistent relationships, and there is no way to
     * select rows where the attribute is false.
     */
    private boolean passBooleanFilter(boolean attValue, String option) {
        boolean optionValue = getMMFlag(option);
        if (!optionValue) {
            return true;
        }
        return (optionValue == attValue) ? true : false;
    }

    /**
     * No seqnum parameter passes every row. Otherwise only an exact match with the parsed
     * userSeqNum passes.
     */
    private boolean passSeqNumFilter(long seqNum) {
        String str = getMMParameter("seqnum");
        if (str.equals(""))
            return true;
        if (seqNum == userSeqNum)
            return true;
        return false;
    }

    /**
     * Increment is added before the common adjustments, so those adjustments see the complete
     * list.
     */
    private void modifyIncOption() throws CliException {
        fcOptions.add(NIFlashCopyEstablishIncrement.Option);
        modifyEstablishOption();
    }

    /**
     * -fast already maps to FastReverseRestore through the reverse table. Only without it is the
     * plain ReverseRestore option added.
     */
    private void modifyReverseOption() throws CliException {
        Vector ret = new Vector();
        if (!getMMFlag("fast")) {
            fcOptions.add(NIFlashCopyEstablishReverseRestore.Option);
        }
        modifyEstablishOption();
    }

    /**
     * These six options are always appended to whatever the two flags produced. The SE step here
     * only checks that no out-of-space value was given when -tgtse is absent.
     */
    private void modifyChangeOption() throws CliException {
        fcOptions.add(NIFlashCopyEstablishRevertible.Option);
        fcOptions.add(NIFlashCopyEstablishInhibitSourceWrites.Option);
        fcOptions.add(NIFlashCopyEstablishNoBackgroundCopy.Option);
        fcOptions.add(NIFlashCopyEstablishInhibitTargetWrites.Option);
        fcOptions.add(NIFlashCopyEstablishRecordChanges.Option);
        fcOptions.add(NIFlashCopyEstablishPersistent.Option);
        modifyEstablishSEOption();
    }

    /**
     * -record implies -persist. -multinc removes -record and also implies -persist. Example: with
     * -record -multinc, the list is {Record, MultiInc}; the first block adds Persistent and the
     * second removes Record, leaving {MultiInc, Persistent}. A -pmir value of "required" or
     * "preferred" adds the matching option, and any other value adds nothing.
     */
    private void modifyEstablishOption() throws CliException {

        if (fcOptions.contains(NIFlashCopyEstablishRecordChanges.Option)
                && !fcOptions.contains(NIFlashCopyEstablishPersistent.Option)) {
            fcOptions.add(NIFlashCopyEstablishPersistent.Option);
        }

        if (fcOptions.contains(NIFlashCopyEstablishMultiIncremental.Option)) {
            if (fcOptions.contains(NIFlashCopyEstablishRecordChanges.Option)) {
                // Vector.remove(Object) removes only the first matching element.
                fcOptions.remove(NIFlashCopyEstablishRecordChanges.Option);
            }
            if (!fcOptions.contains(NIFlashCopyEstablishPersistent.Option)) {
                fcOptions.add(NIFlashCopyEstablishPersistent.Option);
            }
        }

        String pmirOption = getMMParameter("pmir");
        if (pmirOption != null && !pmirOption.equals("")) {
            if (pmirOption.equals("required")) {
                fcOptions.add(NIFlashCopyEstablishPreserveMirrorRequired.Option);
            } else if (pmirOption.equals("preferred")) {
                fcOptions.add(NIFlashCopyEstablishPreserveMirrorPreferred.Option);
            }
        }

        modifyEstablishSEOption();
    }

    /**
     * setflashrevertible reads a different out-of-space parameter name, and its -tgtse case adds
     * no options here.
     */
    private void modifyEstablishSEOption() throws CliException {
        String optionName = null;
        if (!getCommandName().equalsIgnoreCase("setflashrevertible")) {
            optionName = "tgtoutofspace";
        } else {
            optionName = "tgtoutofspace_setrevertible";
        }
        String outOfSpaceParam = getMMParameter(optionName);

        if (fcOptions.contains(NIFlashCopyEstablishPermitSETarget.Option)) {
            if (!getCommandName().equalsIgnoreCase("setflashrevertible")) {
                // An out-of-space value of "fail", or none at all, adds FailSETgtOutOfSpace.
                // "writeinhibit" adds nothing.
                if (outOfSpaceParam.equals(TGT_OUT_OF_SPACE_FAIL)
                        || outOfSpaceParam.equals("")) {
                    fcOptions.add(NIFlashCopyEstablishFailSETgtOutOfSpace.Option);
                }
                boolean nocp = getMMFlag("nocp");
                boolean cp = getMMFlag("cp");
                boolean fast = getMMFlag("fast");
                // When none of -nocp, -cp or -fast is given, a space-efficient target defaults to
                // no background copy. The contains check keeps that option from being added twice.
                if (!nocp && !cp && !fast) {
                    nocp = true;
                }
                if (nocp
                        && !fcOptions.contains(NIFlashCopyEstablishNoBackgroundCopy.Option)) {
                    fcOptions.add(NIFlashCopyEstablishNoBackgroundCopy.Option);
                }
            }
        } else {
            // Any out-of-space value without -tgtse throws error 360, which names both CLI options
            // with a leading "-".
            if (!outOfSpaceParam.equals("")) {
                String tgSEName = "-" + getMMParameterCLIName("tgtse");
                String outOfSpaceName = "-"
                        + getMMParameterCLIName(optionName);
                throw new CliException(360, new Object[] { outOfSpaceName, tgSEName });
            }
        }
    }

    /**
     * Commit applies to the given source volumes only, which matches isSingleResourceIDOnly being
     * true for commitflash.
     */
    private Vector setCommitOption() {
        Vector ret = new Vector();
        ret.add(NIFlashCopyWithdrawCommit.Option);
        ret.add(NIFlashCopyWithdrawSpecifySourceOnly.Option);
        return ret;
    }

    private Vector setRevertOption() {
        Vector ret = new Vector();
        ret.add(NIFlashCopyWithdrawRevert.Option);
        ret.add(NIFlashCopyWithdrawSpecifySourceOnly.Option);
        return ret;
    }

    /**
     * A return of -1 from the parameter parser means no seqnum, which becomes 0.
     */
    private long getSequenceNum() throws CliException {
        long seqNum = getMMParameterLongHex("seqnum");
        if (seqNum == -1)
            return DEFAULT_SEQUENCE_NUMBER;
        else
            return seqNum;
    }

    /**
     * A negative track count shows as an empty field instead of a number.
     */
    private String getOutsynctrks(NIFlashCopyAttribute relationshipAttribute) {
        long trks = relationshipAttribute.getNumOutOfSyncTracks();
        if (trks < 0)
            return "";
        return String.valueOf(trks);
    }

    /**
     * override super class method
     */
    protected boolean isSingleResourceIDOnly() {
        // commitflash, revertflash and unfreezeflash always take single IDs. rmflash does only
        // when -tgtonly is set, and every other command takes pairs.
        String name = mm.getCLIName();
        if (name.equals("commitflash") || name.equals("revertflash")
                || name.equals("unfreezeflash")) {
            return true;
        } else if (name.equals("rmflash")) {
            return getMMFlag("tgtonly");
        } else {
            return false;
        }
    }

    /**
     * Both vectors are cleared first so that results from an earlier run on this handler do not
     * leak in. The contains checks keep each pair once.
     */
    private void setExistingAndPersistentPairsFromUserInput() throws CliException {
        inputPairsWithExistingRelation.removeAllElements();
        inputPairsWithPersistentRelation.removeAllElements();

        Vector relationships = queryRelationships();
        for (Iterator it = relationships.iterator(); it.hasNext();) {
            NIRelationship relationship = (NIRelationship) it.next();
            NIFlashCopyAttribute attribute = (NIFlashCopyAttribute) relationship
                    .getAttributes();
            NIResourceIDPair irip = relationship.getResourcePair();
            if (!inputPairsWithExistingRelation.contains(irip)) {
                inputPairsWithExistingRelation.add(irip);
            }
            if (attribute.isPersistent() && !inputPairsWithPersistentRelation.contains(irip)) {
                inputPairsWithPersistentRelation.add(irip);
            }
        }
    }

    private boolean getCopyFlag() {
        return getMMFlag("cp");
    }

    /**
     * override super class method
     */
    protected Vector checkCommandResult(Object result) {
        // rmflash prints its own message per successful pair, so the generic success output is
        // turned off. The key is "<class>.<method>.<suffix>". With -cp the suffix is "notexist",
        // "noremove" or "remove", based on the pre-withdraw vectors. Without -cp it is "reset"
        // when -resettgtinhibit is set and "0" otherwise. ".tgtonly" is appended when single IDs
        // apply. Failed results go to the superclass, and an empty vector is returned when every
        // pair succeeded.
        Vector notRemoved = null;
        if (!mm.getCLIName().equals("rmflash")) {
            return super.checkCommandResult(result);
        } else {
            setShowSuccess(false);
            notRemoved = new Vector();
            NICopyResult[] results = (NICopyResult[]) result;
            boolean cp = getCopyFlag();
            boolean tgtonly = getMMFlag("resettgtinhibit");
            for (int i = 0, n = results.length; i < n; i++) {
                if (results[i].isSuccessful()) {
                    String key = ((MetaClass) mm.getParent()).getName() + "." + mm.getName()
                            + ".";
                    String post = null;
                    NIResourceIDPair irip = results[i].getResourcePair();
                    if (cp) {
                        if (!inputPairsWithExistingRelation.contains(irip)) {
                            post = key + "notexist";
                        } else if (inputPairsWithPersistentRelation.contains(irip)) {
                            post = key + "noremove";
                        } else {
                            post = key + "remove";
                        }
                    } else {
                        if (tgtonly) {
                            post = key + "reset";
                        } else {
                            post = key + "0";
                        }
                    }
                    if (isSingleResourceIDOnly())
                        post += ".tgtonly";
                    outputResult(post, irip);
                } else {
                    notRemoved.add(results[i]);
                }
            }
            int size = notRemoved.size();
            if (size == 0) {
                return notRemoved;
            }
            NICopyResult[] temp = new NICopyResult[size];
            return super.checkCommandResult(notRemoved.toArray(temp));
        }
    }

    /**
     * The HashSet collapses duplicate sources by equals and hashCode. The order of the returned
     * array is not tied to the input order.
     */
    protected NIVolumeID[] getSourceVolumes(NIResourceIDPair[] pairs) {
        Set set = new HashSet();
        for (int i = 0; i < pairs.length; i++) {
            set.add(pairs[i].getSource());
        }
        return (NIVolumeID[]) set.toArray(new NIVolumeID[set.size()]);
    }

    /**
     * Any persistent relationship among the queried ones throws error 415, with those pairs listed
     * space-separated. Otherwise every pair is stored as an existing relation and the same vector
     * is returned.
     */
    protected Vector getExistingResourceIDs() throws CliException {
        NIRelationship relationship = null;
        Vector ret = new Vector();
        String existingPersistentPairs = "";
        Vector relationships = queryRelationships();
        int size = relationships.size();
        for (int i = 0; i < size; i++) {
            relationship = (NIRelationship) relationships.get(i);
            NIFlashCopyAttribute relationshipAttribute = (NIFlashCopyAttribute) relationship
                    .getAttributes();
            if (relationshipAttribute.isPersistent()) {
                if (!existingPersistentPairs.equals("")) {
                    existingPersistentPairs += " ";
                }
                existingPersistentPairs += CliHandlerCommon.getResourceIDText(relationship
                        .getResourcePair(), false);
            }
            ret.add(relationship.getResourcePair());
        }
        if (!existingPersistentPairs.equals("")) {
            throw new CliException(415, existingPersistentPairs);
        }
        inputPairsWithExistingRelation = ret;
        return ret;
    }

    /**
     * Recomputes the pair flag from pair_id first. -dataset together with pair IDs throws error
     * 403. For single IDs on connections other than type 5, one query runs per volume range. Every
     * other case runs exactly one query. getCSRelationships merges the raw results.
     */
    protected Vector queryRelationships() throws CliException {
        Vector relationships = new Vector();
        int size = 1;
        pairIDflag = getPairIDflag();

        if (pairIDflag == 2 && getMMFlag("dataset")) {
            throw new CliException(403, new Object[] {});
        }

        if (pairIDflag == 1 && m_niSvc.getConnectionType() != 5) {
            volumeRanges = CliHandlerCommon.fromArrayToRange(idInfo.getResourceIDs());
            size = volumeRanges.size();
        }

        CliHandler.ServiceClassMethodInfo methodInfo = null;
        for (int i = 0; i < size; i++) {
            methodInfo = createMethodInfoList(i);
            relationships.add(methodInfo.executeMethod());
        }
        return getCSRelationships(relationships);
    }

    /**
     * Collects the distinct source LSS IDs. Connection type 5 makes one
     * queryConsistencyGroupSetting call per LSS on the copy common service. Other connections make
     * a single getLogicalSubsystems call with all of them. Either way the table is keyed by LSS
     * ID, and empty input returns an empty table with no service call.
     */
    protected Hashtable queryConsistencyGroup(Vector relationships) throws CliException {
        NIConsistencyGroupAttribute cgAttribute = null;
        NILSS lss = null;
        Set cgs = new HashSet();
        NIVolumeID sourceVolume;
        Hashtable cgAttributes = new Hashtable();

        boolean enterprisePlusFlag = (m_niSvc.getConnectionType() == 5);
        if (relationships.size() == 0)
            return cgAttributes;
        for (Iterator it = relationships.iterator(); it.hasNext();) {
            sourceVolume = (NIVolumeID) ((NIRelationship) it.next()).getResourcePair()
                    .getSource();
            cgs.add(sourceVolume.getLSS());
        }

        Object result = null;
        if (enterprisePlusFlag) {
            for (Iterator it = cgs.iterator(); it.hasNext();) {
                NILSSID cg = (NILSSID) it.next();
                // This local classInfo hides the inherited classInfo field inside the loop.
                CliHandler.ServiceClassMethodInfo classInfo = new CliHandler.ServiceClassMethodInfo(
                        new Class[] { NILSSID.class },
                        new Object[] { cg },
                        m_niSvc.getCopyCommonService(),
                        "queryConsistencyGroupSetting");
                result = classInfo.executeMethod();
                checkNIResult((NIResult) result, cg);

                cgAttribute = ((NIConsistencyGroupAttributeResult) result)
                        .getConsistencyGroupAttribute();
                cgAttributes.put(cg, cgAttribute);
            }
        } else {
            NILSSID[] cgArray = (NILSSID[]) cgs.toArray(new NILSSID[cgs.size()]);
            CliHandler.ServiceClassMethodInfo classInfo = new CliHandler.ServiceClassMethodInfo(
                    new Class[] { NILSSID[].class },
                    new Object[] { cgArray },
                    m_niSvc.getLogicalConfigurationService(),
                    "getLogicalSubsystems");
            result = classInfo.executeMethod();
            checkNIResult((NIResult) result, null);
            NIConfigQueryResult queryResult = (NIConfigQueryResult) result;
            List list = queryResult.getResourceList();

            Iterator i = list.iterator();
            while (i.hasNext()) {
                lss = (NILSS) i.next();
                cgAttributes.put(lss.getID(), lss);
            }
        }
        return cgAttributes;
    }

    /**
     * override super class
     */
    protected boolean isResourceUpdateRequired() {
        // Only rmflash asks for a resource update after the command.
        return mm.getCLIName().equals("rmflash");
    }

    /**
     * The order of checks matters. Error code 0 or 3865 with a failed target is "tgt_failed"
     * before anything else. Code 0 is "valid" for a full-volume relation and "dataset" otherwise.
     * 3872, 3873 and the remaining 3865 cases are "validation_req". 173 is "volume_inaccess", and
     * any other code is "invalid".
     */
    private String getState(NIFlashCopyAttribute relationshipAttribute) {
        long state = relationshipAttribute.getErrorCode();
        if ((state == 0 || state == 3865)
                && relationshipAttribute.isTargetInFailedState()) {

            return "tgt_failed";
        } else if (state == 0) {
            if (relationshipAttribute.isFullVolumeRelation()) {
                return "valid";
            } else {
                return "dataset";
            }
        } else if ((state == 3872)
                || (state == 3873)
                || (state == 3865)) {
            return "validation_req";
        } else if (state == 173) {
            return "volume_inaccess";
        } else {
            return "invalid";
        }
    }

    /**
     * Queries the relationships again, up to the given number of retries, while any of them
     * still requires revalidation.
     */
    private Vector queryRelationships(int retry, long interval) throws CliException {
        // The interval arrives in seconds and is converted to milliseconds here. The
        // post-decrement allows retry + 1 queries in total. For example, retry 6 gives queries at
        // counts 6 down to 0, which is seven queries and six sleeps. A retry of 0 or less queries
        // once. An interrupt sets retry to 0, so the next query is the last.
        interval = interval * 1000;
        Vector ret = null;
        while (true) {
            ret = queryRelationships();
            if (retry-- <= 0 || !isRevalidationRequired(ret)) {
                return ret;
            }
            try {
                m_logger
                        .debug("retry query in " + interval / 1000 + " seconds.");
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                retry = 0;
            }
        }
    }

    /**
     * Counts exactly the relationships that getState would label "validation_req": codes 3872 and
     * 3873, plus 3865 when the target is not failed.
     */
    private boolean isRevalidationRequired(Vector relationships) {
        int count = 0;
        int size = relationships.size();
        for (int i = 0; i < size; i++) {
            NIFlashCopyAttribute relationshipAttribute = (NIFlashCopyAttribute) ((NIRelationship) relationships
                    .get(i)).getAttributes();
            long error = relationshipAttribute.getErrorCode();
            if (error == 3872
                    || error == 3873
                    || ((error == 3865) && (!relationshipAttribute
                            .isTargetInFailedState()))) {
                count++;

            }

        }
        if (count > 0) {
            m_logger.debug(count + " of " + size + " flashCopyRelationship(s) require revalidation");
            return true;
        }
        return false;
    }

    /**
     * Defaults apply unless -retry is non-empty. "3" sets only the count, so the interval stays 5.
     * "3,10" sets both. "3," splits to one element because String.split drops trailing empty
     * strings. Three or more parts, or a non-integer, throw error 352. The error thrown in the
     * default branch is not a NumberFormatException, so it passes through the catch.
     */
    private void setRetryCount() throws CliException {
        retryCount = DEFAULT_RETRY_COUNT;
        retryInterval = DEFAULT_RETRY_INTERVAL;

        if (getMMParameter("retry").length() > 0) {
            String param = getMMParameter("retry");
            try {
                String[] sep = param.split(",");
                switch (sep.length) {
                case 1:
                    retryCount = Integer.parseInt(sep[0]);
                    break;
                case 2:
                    retryCount = Integer.parseInt(sep[0]);
                    retryInterval = Integer.parseInt(sep[1]);
                    break;
                default:
                    m_logger
                            .debug("Invalid parameter for -retry option was specified: " + param);
                    throw new CliException(352, new Object[] { param });
                }

            } catch (NumberFormatException e) {
                m_logger.debug("Invalid parameter for -retry option was specified: " + param);
                throw new CliException(352, new Object[] { param });
            }
        }
    }

    /**
     * "invalid" means the target is not space efficient. Otherwise the policy is "fail" or
     * "writeinhibit", depending on the fail-if-out-of-space setting.
     */
    private String getOutOFSpacePolicy(NIFlashCopyAttribute relationshipAttribute) {
        boolean isTgtSpaceEffecient = relationshipAttribute.isTheTargetSpaceEffecient();
        if (!isTgtSpaceEffecient)
            return TGT_OUT_OF_SPACE_INVALID;
        else
            return (relationshipAttribute.isFailTargetIfOutOfSpaceEnabled() ? TGT_OUT_OF_SPACE_FAIL
                    : TGT_OUT_OF_SPACE_WRITE_INHIBIT);
    }

}
