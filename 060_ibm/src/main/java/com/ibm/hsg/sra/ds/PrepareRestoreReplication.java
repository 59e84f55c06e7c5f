package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.error.SRAInvalidDeviceId;
import com.ibm.hsg.sra.error.SRAInvalidGroupId;
import com.ibm.hsg.sra.error.SRANoMirrorExists;
import com.ibm.hsg.sra.error.SRAStorageOperationFail;
import com.ibm.hsg.sra.error.SRMConnectionError;
import com.ibm.hsg.sra.util.CopyPairUtil;
import com.ibm.hsg.sra.util.GMUtil;
import com.ibm.hsg.sra.util.StatusFileUtil;
import com.ibm.hsg.sra.util.StringUtil;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishCascade;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishExtendedDistance;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailback;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailover;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyOutOfSync;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishNoInitialCopy;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSynchronous;

import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

/**
 * This class is used to prepare storage to get it ready to restore replication back to normal. This
 * will keep the secondary site offline and restore the replication from secondary to primary to
 * before the failover.
 */
public class PrepareRestoreReplication extends SRACommand
{
    private static final Logger log = new Logger(PrepareRestoreReplication.class.getSimpleName());
    // a flag used to mark if the remote site is up or not.
    private boolean isRemoteUp = false;

    /**
     * Remote connectivity is sampled once here and never refreshed. A remote site that is down
     * does not fail construction; each execute then reports SRMNoMirrorConnectivity.
     */
    public PrepareRestoreReplication(EssniService localArray, EssniService remoteArray) throws ParserConfigurationException
    {
        log.printVerbose(getClass().getName() + " initialization start");
        this.localArray = localArray;
        this.remoteArray = remoteArray;
        // initialize the SRAOptions
        initializeSRAOptionsWithLocalAndRemoteArray();
        if (remoteArray.isConnected())
        {
            log.printVerbose("Connect to remote ESSNI successfully.");
            isRemoteUp = true;
        }
        else
        {
            log.printError("Error connecting to remote ESSNI.");
        }
        log.printVerbose(getClass().getName() + " initialization end");
    }

    /**
     * This method process arguments and execute the command.
     *
     * @param arrayId
     *            the serial number of the ESSNI server
     *
     * @param deviceId
     *            the ID of the LUN to prepare reverse replication
     *
     * @param groupId
     *            the ID of Extended Remote Mirror group. The same as Global Mirror session id.
     *
     * @param strVector
     *            the replication settings; only used when it holds exactly one entry.
     *
     * @return successCode on success or statusString on failure
     *
     * @throws SRAException
     */
    @Override
    public String execute(String arrayId, String deviceId, String groupId, Vector<String> strVector) throws SRAException
    {
        // Settings are taken only from a vector with exactly one entry. A null vector, an empty
        // one or a longer one leaves them as an empty string.
        checkLocalArrayId(arrayId);
        String replicationSettings = "";
        if (null != strVector && strVector.size() == 1)
        {
            replicationSettings = strVector.get(0);
        }
        // check the deviceId is empty or not to execute device based restore preparation
        if (StringUtil.isEmpty(groupId) && !StringUtil.isEmpty(deviceId))
        {
            return executeDevice(arrayId, deviceId, replicationSettings);
        }
        // check the groupId is empty or not to execute CG based restore preparation
        else if (StringUtil.isEmpty(deviceId) && !StringUtil.isEmpty(groupId))
        {
            return executeGroup(arrayId, groupId, replicationSettings);
        }
        // both ids are empty or both are given
        else
        {
            String strErrorMsg = "Both device id and group id are empty";
            log.printError(strErrorMsg);
            return strErrorMsg;
        }
    }

    /**
     * Prepare to restore PPRC from secondary to primary. 1) Suspend the PPRC failover relationship 2) Failback the pair
     * from the production site 3) Detach volumes from hosts
     *
     * @param arrayId
     *            the serial number of ESSNI
     *
     * @param deviceId
     *            the ID of the LUN to prepare reverse replication
     *
     * @param replicationSettings
     *            the string for the settings
     *
     * @return successCode on success or statusString on failure
     * @throws SRAException
     */
    private String executeDevice(String arrayId, String deviceId, String replicationSettings) throws SRAException
    {
        log.printVerbose(getClass().getName() + " execute device start");
        String strExecuteResult = "Success";
        try
        {
            checkDeviceIdFormat(deviceId);
            if (!isRemoteUp)
                throw new SRMConnectionError("Remote Site");
            // If the tpcr is requested to use in target storage system, we do not do
            // pprc command here.
            // Check if tpcr with command is successful from script
            if (tpcr && preConfig)
                return strExecuteResult;
            Vector<CopyPairChain> listRemoteCopy = new Vector<CopyPairChain>();
            log.printInfo("Query pprc of by this device as target on production site.");
            // An empty result ends the call with SRMNoMirrorExists before anything is changed.
            listRemoteCopy = remoteArray.getPPRCs(new Lun(deviceId), true);
            if (listRemoteCopy.isEmpty())
                throw new SRANoMirrorExists(new StringBuilder("Device:").append(deviceId).toString());
            for (CopyPairChain pairChain : listRemoteCopy)
            {
                RemoteCopy remoteCopy = pairChain.getRemoteCopy();
                // Because MM PPRC (Metro Mirror) are bi-directional pairings,
                // there is no need to determine the direction of the mirror.
                if (remoteCopy != null)
                {
                    log.printInfo("Deal with remote copy:" + remoteCopy);
                    // Only Metro Mirror copies are handled here, volume by volume.
                    if (remoteCopy.getCopyType() != 0)
                    {
                        log.printInfo("The remote copy" + StringUtil.wrapWithSquareBrackets(remoteCopy) + " type is not mmir.");
                        continue;
                    }
                    // Skip remote copies that have already been restored.
                    if (isRemoteCopyRestored(remoteCopy, remoteArray, localArray))
                    {
                        log.printInfo("Remote copy " + StringUtil.wrapWithSquareBrackets(remoteCopy) + " has been restored.");
                        continue;
                    }
                    // For failback
                    log.printInfo("Try to establish PPRC paths from production to recovery site.");
                    LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem(remoteArray, remoteCopy.getSourceLun());
                    LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(localArray, remoteCopy.getTargetLun());
                    // The path from the production LSS to the recovery LSS is made before the
                    // suspend and failback issued on remoteArray.
                    establishPPRCPathIfNeeded(lssSource, lssTarget, remoteArray, localArray);
                    log.printInfo("Start to suspend remote copy:" + StringUtil.wrapWithSquareBrackets(remoteCopy));
                    suspendPPRCWithWarning(remoteCopy);
                    // get the volume id pair, we do not need consider whether the direction of the pprc.
                    NIResourceIDPair pprcVolumes = CopyPairUtil.getNIVolumeIDPair(remoteArray, localArray, remoteCopy);
                    // Keeps the same source and target order as the copy pair, so no swap is made
                    // here, unlike the planned MGM path.
                    NIResourceIDPair failbackVolumes = new NIResourceIDPair(pprcVolumes.getSource(), pprcVolumes.getTarget());
                    // generate the establish options for the failback.
                    NIPPRCEstablish synchronousOpt = NIPPRCEstablishSynchronous.Option;
                    NIPPRCEstablish failbackOpt = NIPPRCEstablishFailback.Option;
                    log.printInfo("Try to failback " + StringUtil.wrapWithSquareBrackets(failbackVolumes));
                    failbackResourceIDPair(failbackVolumes, PPRCType.MMIR, new NIPPRCEstablish[] { synchronousOpt, failbackOpt },
                            remoteArray);
                    // Detach the target volume from host.
                    Lun lunRemoteSource = remoteCopy.getTargetLun();
                    log.printInfo("Start to remove volume " + StringUtil.wrapWithSquareBrackets(lunRemoteSource) + " failed over status");
                    // The failed-over status is removed before the detach. Here the order is the
                    // reverse of the group path.
                    StatusFileUtil.removeVolumeFailedOverStatus(lunRemoteSource.getDevId());
                    log.printInfo("Start to detach volume " + StringUtil.wrapWithSquareBrackets(lunRemoteSource) + " from host");
                    localArray.detachVolumeFromHost(lunRemoteSource, null, storageCommandTimeOutSecs);
                }
            }
        }
        catch (SRMConnectionError e)
        {
            // A failure stops the loop, and pairs handled earlier in this call stay as they were
            // left.
            handleSRAException(e);
            e.printStackTrace();
            strExecuteResult = "SRMNoMirrorConnectivity";
        }
        catch (SRANoMirrorExists e)
        {
            handleSRAException(e);
            e.printStackTrace();
            strExecuteResult = "SRMNoMirrorExists";
        }
        catch (SRAStorageOperationFail e)
        {
            handleSRAException(e);
            e.printStackTrace();
            strExecuteResult = e.getMessage();
        }
        catch (SRAInvalidDeviceId e)
        {
            handleSRAException(e);
            e.printStackTrace();
            strExecuteResult = e.getMessage();
        }
        catch (InterruptedException ie)
        {
            String strErrorMsg = "Fail to sleep current thread";
            log.printError(strErrorMsg);
            ie.printStackTrace();
            // An interrupt is rethrown rather than returned as a result string, unlike the other
            // failures.
            throw new SRAStorageOperationFail(strErrorMsg, 4);
        }
        log.printVerbose(getClass().getName() + " execute device end");
        return strExecuteResult;
    }

    /**
     * Prepare to restore Global Mirror from secondary to primary.
     *
     * 1) Suspend the PPRC failover pairs in session 2) Failback the pairs in session 3) Restart the Global Mirror
     * session 4) Detach volumes from hosts
     *
     * @param arrayId
     *            the serial number of ESSNI
     *
     * @param groupId
     *            the ID of the group name to prepare reverse replication. In GID perspective it is said to be Global Mirror
     *            Session Id.
     *
     * @param replicationSettings
     *            the string for the settings
     *
     * @return successCode on success or statusString on failure
     * @throws SRAException
     */
    private String executeGroup(String arrayId, String groupId, String replicationSettings) throws SRAException
    {
        log.printVerbose(getClass().getName() + " execute consistency group start");
        String strExecuteResult = "Success";
        try
        {
            if (!isRemoteUp)
                throw new SRMConnectionError("Remote Site");
            // An MGM configuration also needs the intermediate site. This is checked before the
            // group id format.
            if (isConfiguredAsMGM && !isInterUp)
            {
                throw new SRMConnectionError("Intermediate Site");
            }
            checkGroupIdFormat(groupId);
            // If the tpcr is requested to use in target storage system, we do not do pprc command here.
            // Check if tpcr with command is successful from script
            if (tpcr && preConfig)
                return strExecuteResult;
            // Becomes true only when MGM is configured and the intermediate site reports this
            // session. All later branching depends on it.
            boolean isA2B2CMGM = false;
            Vector<CopyPairChain> listSessionRemoteCopies = new Vector<CopyPairChain>();
            // The group id is read as hexadecimal, for example "1A" gives 26. intToHexString turns
            // it back for logging.
            int intSessionId = Integer.valueOf(groupId, 16);
            if (isConfiguredAsMGM)
            {
                log.printInfo("Find session pprc in intermediate site");
                // In MGM the session copies are looked up first on the intermediate array. If this
                // is not A->B->C, the list is replaced by the production-site lookup.
                listSessionRemoteCopies = interArray.getPPRCs(intSessionId);
                if (!listSessionRemoteCopies.isEmpty())
                {
                    isA2B2CMGM = isA2B2CMGMByRCsFoundOnInterSite(listSessionRemoteCopies, interArray, localArray);
                }
            }
            if (!isA2B2CMGM)
            {
                boolean isAllMasterAndSubUp = isMasterAndAllSubordinatesOnLine(intSessionId, remoteArray, localArray);
                if (!isAllMasterAndSubUp)
                    throw new SRMConnectionError("Subordinates Site");
                log.printInfo("Try to find all session pprcs in production site, including sub pprcs if we have.");
                // Collects copies from the master and all valid subordinate arrays. The
                // subordinates must all be online, otherwise "Subordinates Site" is reported.
                listSessionRemoteCopies = getMasterAndSubRemoteCopiesInSession(intSessionId, remoteArray, localArray, vecValidSubArrayIds);
                log.printInfo("Prepare Restore Replication As GM situation");
            }
            else
            {
                log.printInfo("In A->B->C MGM situation");
            }
            if (listSessionRemoteCopies.isEmpty())
                throw new SRANoMirrorExists(new StringBuilder("Group Id:").append(groupId).toString());
            if (!isAllStoragesOnLine(listSessionRemoteCopies, true))
                throw new SRMConnectionError("Subordinate is offline.");
            RemoteCopy rcFoundInMasterSession = null;
            Vector<Lun> targetLunsToBeDetached = new Vector<Lun>();
            boolean isAllRemoteCopiesRestored = true;
            for (CopyPairChain pairChain : listSessionRemoteCopies)
            {
                RemoteCopy rcFoundInSession = pairChain.getRemoteCopy();
                log.printInfo("Deal with remote copy:" + rcFoundInSession);
                // Only copies of type 1 are processed in the session loop. Null copies and other
                // types are skipped without a log.
                if (rcFoundInSession != null && rcFoundInSession.getCopyType() == 1)
                {
                    // Remembers the first copy whose source is on the master's array: interArray
                    // for A->B->C, remoteArray otherwise. It supplies the fallback master LSS
                    // later.
                    if (rcFoundInMasterSession == null)
                    {
                        if (isA2B2CMGM)
                        {
                            if (getDSArray(rcFoundInSession.getSourceLun()).equals(interArray))
                                rcFoundInMasterSession = rcFoundInSession;
                        }
                        else
                        {
                            if (getDSArray(rcFoundInSession.getSourceLun()).equals(remoteArray))
                                rcFoundInMasterSession = rcFoundInSession;
                        }
                    }
                    if (isA2B2CMGM)
                    {
                        boolean isUnplannedA2B2CMGMFailover = false;
                        // A copy whose target lies on the recovery (local) array marks an
                        // unplanned A->B->C failover. Any other copy is handled as a planned one.
                        if (getDSArray(rcFoundInSession.getTargetLun()).equals(localArray))
                        {
                            isUnplannedA2B2CMGMFailover = true;
                        }
                        else
                        {
                            isUnplannedA2B2CMGMFailover = false;
                        }
                        if (isUnplannedA2B2CMGMFailover)
                        {
                            log.printInfo("In an unplanned A->B->C MGM failover restore situation.");
                            // Already-restored pairs skip the storage work but are still queued
                            // for detach.
                            if (isRemoteCopyRestored(rcFoundInSession, interArray, localArray))
                            {
                                targetLunsToBeDetached.add(rcFoundInSession.getTargetLun());
                                continue;
                            }
                            // Clearing this flag is what later allows the session restart and
                            // detach.
                            if (isAllRemoteCopiesRestored)
                            {
                                isAllRemoteCopiesRestored = false;
                            }
                            RemoteCopy gcRCInter2Recovery = rcFoundInSession;
                            // Searches the production array for the Metro Mirror pair feeding this
                            // Global Copy's source. Only type 0 copies sourced on the production
                            // array qualify, and the last match wins.
                            Vector<CopyPairChain> listMMRemoteCopy = remoteArray.getPPRCs(gcRCInter2Recovery.getSourceLun(), true);
                            RemoteCopy mmRCinMGM = null;
                            if (!listMMRemoteCopy.isEmpty())
                            {
                                RemoteCopy foundRC = null;
                                for (CopyPairChain mmCPC : listMMRemoteCopy)
                                {
                                    foundRC = mmCPC.getRemoteCopy();
                                    if (foundRC != null && foundRC.getSourceLun().getArrayId().equalsIgnoreCase(remoteArray.getESSID().toString())
                                            && foundRC.getCopyType() == 0)
                                    {
                                        mmRCinMGM = foundRC;
                                    }
                                }
                            }
                            if (mmRCinMGM == null)
                            {
                                throw new SRANoMirrorExists(new StringBuilder("Not able to find mm relationship in MGM. Group Id:").append(groupId)
                                        .toString());
                            }
                            log.printInfo("Found mm relationship in MGM:" + mmRCinMGM);
                            // Try to esthablish pprc path from A to B
                            // Try to esthablish pprc path from B to C
                            // Suspend pprc of gc from B to C and failback it
                            // Suspend pprc of mm from A to B
                            // Get binary id pair
                            // Resume the above mm pprc pair.
                            LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem(remoteArray, mmRCinMGM.getSourceLun());
                            LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(interArray, mmRCinMGM.getTargetLun());
                            // Paths A->B and then B->C are made before any suspend, so both hops
                            // exist for the failback and resume that follow.
                            establishPPRCPathIfNeeded(lssSource, lssTarget, remoteArray, interArray);
                            log.printInfo("Try to establish PPRC paths from inter site to recovery site.");
                            lssSource = LogicalSubsystem.getLogicalSubsystem(interArray, gcRCInter2Recovery.getSourceLun());
                            lssTarget = LogicalSubsystem.getLogicalSubsystem(localArray, gcRCInter2Recovery.getTargetLun());
                            establishPPRCPathIfNeeded(lssSource, lssTarget, interArray, localArray);
                            log.printInfo("Start to suspend remote copy:" + StringUtil.wrapWithSquareBrackets(gcRCInter2Recovery));
                            suspendPPRCWithWarning(gcRCInter2Recovery);
                            // get the volume id pair, we do not need consider whether the direction of the pprc.
                            NIResourceIDPair gcpprcVolumes = CopyPairUtil.getNIVolumeIDPair(interArray, localArray, gcRCInter2Recovery);
                            // generate the establish options for the failback.
                            NIPPRCEstablish extendedDistance = NIPPRCEstablishExtendedDistance.Option;
                            NIPPRCEstablish failback = NIPPRCEstablishFailback.Option;
                            log.printInfo("Try to failback " + gcpprcVolumes.toString());
                            // The Global Copy failback is issued on interArray, using the failback
                            // and extended-distance options.
                            failbackResourceIDPair(gcpprcVolumes, PPRCType.GCP, new NIPPRCEstablish[] { failback, extendedDistance }, interArray);
                            log.printInfo("Start to suspend remote copy:" + StringUtil.wrapWithSquareBrackets(mmRCinMGM));
                            suspendPPRCWithWarning(mmRCinMGM);
                            // get the volume id pair, we do not need consider whether the direction of the pprc.
                            NIResourceIDPair mmVolumes = CopyPairUtil.getNIVolumeIDPair(remoteArray, interArray, mmRCinMGM);
                            log.printInfo("Try to resume mm pprc" + StringUtil.wrapWithSquareBrackets(mmVolumes));
                            // generate the establish options for resuming the mm pprc.
                            NIPPRCEstablish synchronousOpt = NIPPRCEstablishSynchronous.Option;
                            NIPPRCEstablish initialCopyOutOfSync = NIPPRCEstablishInitialCopyOutOfSync.Option;
                            // Resumes the Metro Mirror on remoteArray, copying only out-of-sync
                            // tracks.
                            establishPPRCforResourceIDPair(mmVolumes, PPRCType.MMIR, new NIPPRCEstablish[] { synchronousOpt,
                                    initialCopyOutOfSync }, remoteArray);
                            // The target volume is detached from host later.
                            targetLunsToBeDetached.add(rcFoundInSession.getTargetLun());
                            continue;
                        }
                        else
                        {
                            log.printInfo("Start to restore planned A->B->C MGM failover");
                            RemoteCopy gcRCInter2Production = rcFoundInSession;
                            RemoteCopy gcRCRecoveryToInterInMGM = null;
                            // Find the Global Copy from the recovery site to the intermediate site.
                            Vector<CopyPairChain> listGCRemoteCopyInMGM = localArray.getPPRCs(gcRCInter2Production.getSourceLun(), true);
                            if (!listGCRemoteCopyInMGM.isEmpty())
                            {
                                gcRCRecoveryToInterInMGM = listGCRemoteCopyInMGM.get(0).getRemoteCopy();
                            }
                            if (gcRCRecoveryToInterInMGM == null)
                            {
                                log.printError("Can not find GC from recovery to inter site.");
                                throw new SRANoMirrorExists(new StringBuilder("Group Id:").append(groupId).toString());
                            }
                            // Try to establish pprc path from production to intermediate site
                            log.printInfo("Try to establish PPRC path from production to intermediate site if needed.");
                            // Source and target LUNs are read crosswise because the path must run
                            // from the production site to the intermediate site, the reverse of
                            // this copy's stated direction.
                            LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem(remoteArray, gcRCInter2Production.getTargetLun());
                            LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(interArray, gcRCInter2Production.getSourceLun());
                            establishPPRCPathIfNeeded(lssSource, lssTarget, remoteArray, interArray);
                            // get the volume id pair, we do not need consider whether the direction of the pprc.
                            // We consider the direction for MGM failback. In that case the direction of MGM isn't the
                            // intuitive direction of GC/MM out of gc.
                            NIResourceIDPair pprcVolumes = CopyPairUtil.getNIVolumeIDPair(interArray, remoteArray, gcRCInter2Production);
                            NIResourceIDPair failbackVolumes = new NIResourceIDPair(pprcVolumes.getSource(), pprcVolumes.getTarget());
                            // generate the establish options for the failback.
                            NIPPRCEstablish extendedDistanceOpt = NIPPRCEstablishExtendedDistance.Option;
                            NIPPRCEstablish cascadeOpt = NIPPRCEstablishCascade.Option;
                            NIPPRCEstablish failbackOpt = NIPPRCEstablishFailback.Option;
                            log.printInfo("Try to failback " + failbackVolumes.toString());
                            failbackResourceIDPair(failbackVolumes, PPRCType.GCP, new NIPPRCEstablish[] { extendedDistanceOpt,
                                    cascadeOpt, failbackOpt }, interArray);
                            boolean blnOOS = false;
                            long lOutOfSync = -1L;
                            log.printInfo("Start to check Out Of Sync Tracks until it shows zero." + failbackVolumes);
                            // The terminate and the Metro Mirror failover below run only after
                            // this loop ends. It ends only when the query returns 0 or -1, and any
                            // other value queries again.
                            do
                            {
                                blnOOS = false;
                                lOutOfSync = interArray.queryPPRCOutOfSync(failbackVolumes);
                                log.printInfo("Out of Sync Tracks => " + lOutOfSync);
                                if (lOutOfSync == 0 || lOutOfSync == -1)
                                {
                                    blnOOS = true;
                                    break;
                                }
                            }
                            while (!blnOOS);
                            // Terminate GC from recovery to inter site
                            log.printInfo("Try to terminate Global Copy from the recovery site to the intermediate site:"
                                    + gcRCRecoveryToInterInMGM);
                            // The Global Copy from recovery to intermediate is removed before the
                            // Metro Mirror is swapped and a new Global Copy is made in the other
                            // direction.
                            terminatePPRC(gcRCRecoveryToInterInMGM, localArray, interArray);
                            // Failover mm
                            NIResourceIDPair mmpprcVolumes = CopyPairUtil.getNIVolumeIDPair(interArray, remoteArray, gcRCInter2Production);
                            // Swaps the pair built above, which is the same pair as the Global
                            // Copy failback, so the failover runs in the opposite direction to
                            // that pair.
                            NIResourceIDPair mmFailoverVolumes = new NIResourceIDPair(mmpprcVolumes.getTarget(), mmpprcVolumes.getSource());
                            log.printInfo("Start to failover." + mmFailoverVolumes.toString());
                            NIPPRCEstablish failoverOpt = NIPPRCEstablishFailover.Option;
                            NIPPRCEstablish synchronousOpt = NIPPRCEstablishSynchronous.Option;
                            failoverResourceIDPair(mmFailoverVolumes, PPRCType.MMIR, new NIPPRCEstablish[] { synchronousOpt, failoverOpt },
                                    remoteArray);
                            // Failback mm
                            log.printInfo("Try to failback." + mmFailoverVolumes.toString());
                            // The failback is issued on the pair that was just failed over, with
                            // the same swapped direction and on remoteArray, so it must follow the
                            // failover.
                            failbackResourceIDPair(mmFailoverVolumes, PPRCType.MMIR, new NIPPRCEstablish[] { synchronousOpt, failbackOpt },
                                    remoteArray);
                            // Establish GC from inter to recovery with no initial copy option
                            NIResourceIDPair gcpprcVolumes = CopyPairUtil.getNIVolumeIDPair(localArray, interArray, gcRCRecoveryToInterInMGM);
                            // Swaps the recovery-to-intermediate pair so the new Global Copy runs
                            // from the intermediate site to the recovery site. It uses no initial
                            // copy, so it relies on the terminate above having already run.
                            NIResourceIDPair gcVolumes = new NIResourceIDPair(gcpprcVolumes.getTarget(), gcpprcVolumes.getSource());
                            log.printInfo("Start to establish Global Copy from intermediate to recovery site." + gcVolumes.toString());
                            NIPPRCEstablish noInitialCopyOpt = NIPPRCEstablishNoInitialCopy.Option;
                            establishPPRCforResourceIDPair(gcVolumes, PPRCType.GCP, new NIPPRCEstablish[] { noInitialCopyOpt, cascadeOpt,
                                    extendedDistanceOpt }, interArray);
                            // add this pprc to targetDetach list.
                            targetLunsToBeDetached.add(gcRCRecoveryToInterInMGM.getSourceLun());
                            continue;
                        }
                    }
                    else
                    {
                        log.printInfo("Prepare Restore Replication As GM situation");
                        // Skip remote copies that have already been restored.
                        if (isRemoteCopyRestored(rcFoundInSession, getDSArray(rcFoundInSession.getSourceLun()), getDSArray(rcFoundInSession
                                .getTargetLun())))
                        {
                            targetLunsToBeDetached.add(rcFoundInSession.getTargetLun());
                            continue;
                        }
                        if (isAllRemoteCopiesRestored)
                        {
                            isAllRemoteCopiesRestored = false;
                        }
                        // for failback
                        EssniService dsArrayRCSource = this.getDSArrayPair(rcFoundInSession)[0];
                        EssniService dsArrayRCTarget = this.getDSArrayPair(rcFoundInSession)[1];
                        // generate the establish options for the failback.
                        NIPPRCEstablish extendedDistanceOpt = NIPPRCEstablishExtendedDistance.Option;
                        NIPPRCEstablish failbackOpt = NIPPRCEstablishFailback.Option;
                        log.printInfo("Try to establish PPRC path from production to recovery site if needed.");
                        LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem(dsArrayRCSource, rcFoundInSession.getSourceLun());
                        LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(dsArrayRCTarget, rcFoundInSession.getTargetLun());
                        establishPPRCPathIfNeeded(lssSource, lssTarget, dsArrayRCSource, dsArrayRCTarget);
                        // Suspend the remote copy
                        log.printInfo("Start to suspend remote copy:" + StringUtil.wrapWithSquareBrackets(rcFoundInSession));
                        suspendPPRCWithWarning(rcFoundInSession);
                        // get failback volume pair
                        NIResourceIDPair failbackVolumes = CopyPairUtil.getNIVolumeIDPair(dsArrayRCSource, dsArrayRCTarget, rcFoundInSession);
                        // failback the pair
                        log.printInfo("Try to failback " + StringUtil.wrapWithSquareBrackets(failbackVolumes));
                        failbackResourceIDPair(failbackVolumes, PPRCType.GCP, new NIPPRCEstablish[] { failbackOpt, extendedDistanceOpt },
                                dsArrayRCSource);
                        targetLunsToBeDetached.add(rcFoundInSession.getTargetLun());
                    }
                }
            }
            // Restart the session and detach the target volumes from host
            if (!isAllRemoteCopiesRestored)
            {
                RemoteCopy remoteCopy = rcFoundInMasterSession;
                if (remoteCopy == null)
                {
                    // Pairs needed work, but no copy in the session had its source on the expected
                    // master array, so there is no LSS to fall back on.
                    throw new SRANoMirrorExists(new StringBuilder("Group Id:").append(groupId).toString());
                }
                LogicalSubsystem masterLSS;
                if (!isA2B2CMGM)
                {
                    log.printInfo("Start Global Mirror session " + StringUtil.intToHexString(intSessionId) + " not in A->B-C MGM situation");
                    // Looks up the master LSS of the session on the production array. If none is
                    // found, it falls back to the LSS of the first qualifying copy's source LUN.
                    masterLSS = GMUtil.findMasterLSS(intSessionId, remoteArray);
                    if (masterLSS == null)
                    {
                        masterLSS = LogicalSubsystem.getLogicalSubsystem(remoteArray, remoteCopy.getSourceLun());
                    }
                }
                else
                {
                    log.printInfo("Start Global Mirror session " + StringUtil.intToHexString(intSessionId) + " in A->B-C MGM situation");
                    masterLSS = GMUtil.findMasterLSS(intSessionId, interArray);
                    if (masterLSS == null)
                    {
                        masterLSS = LogicalSubsystem.getLogicalSubsystem(interArray, remoteCopy.getSourceLun());
                    }
                }
                // restart the session on the master
                log.printInfo("Tryt to restart GM master:" + masterLSS + ",SessionId:" + StringUtil.intToHexString(intSessionId));
                // The session is restarted before any volume is detached, so the detach loop only
                // runs after the restart succeeded.
                restartGMSession(masterLSS, intSessionId, null, null);
                for (Lun fcSourceLun : targetLunsToBeDetached)
                {
                    log.printInfo("Start to detach volume " + StringUtil.wrapWithSquareBrackets(fcSourceLun) + " from host");
                    // Each queued LUN is detached on the array that owns it, and its failed-over
                    // status is cleared only after the detach.
                    this.getDSArray(fcSourceLun).detachVolumeFromHost(fcSourceLun, null, storageCommandTimeOutSecs);
                    log.printInfo("Start to remove volume  " + StringUtil.wrapWithSquareBrackets(fcSourceLun) + " failed over status");
                    StatusFileUtil.removeVolumeFailedOverStatus(fcSourceLun.getDevId());
                }
            }
            else
            {
                log.printInfo("Consistency group " + StringUtil.wrapWithSquareBrackets(groupId) + " has been restored.");
            }
        }
        catch (SRMConnectionError e)
        {
            handleSRAException(e);
            e.printStackTrace();
            strExecuteResult = "SRMNoMirrorConnectivity";
        }
        catch (SRANoMirrorExists e)
        {
            handleSRAException(e);
            e.printStackTrace();
            strExecuteResult = "SRMNoMirrorExists";
        }
        catch (SRAStorageOperationFail e)
        {
            handleSRAException(e);
            e.printStackTrace();
            strExecuteResult = e.getMessage();
        }
        catch (SRAInvalidDeviceId e)
        {
            handleSRAException(e);
            e.printStackTrace();
            strExecuteResult = e.getMessage();
        }
        catch (SRAInvalidGroupId e)
        {
            handleSRAException(e);
            e.printStackTrace();
            strExecuteResult = e.getMessage();
        }
        catch (NIParameterInvalidServerException e)
        {
            String strErrorMsg = "Fail to create NISessionID";
            log.printError(strErrorMsg);
            e.printStackTrace();
            // An invalid server parameter is rethrown as a storage failure instead of being
            // returned as a result string.
            throw new SRAStorageOperationFail(strErrorMsg, 4);
        }
        catch (InterruptedException ie)
        {
            String strErrorMsg = "Fail to sleep current thread";
            log.printError(strErrorMsg);
            ie.printStackTrace();
            throw new SRAStorageOperationFail(strErrorMsg, 4);
        }
        log.printVerbose(getClass().getName() + " execute consistency group end");
        return strExecuteResult;
    }
}
