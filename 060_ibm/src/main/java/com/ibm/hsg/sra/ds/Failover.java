/*
 * Fails over a replicated storage volume, or every volume in a replication session, so that the
 * recovery-site copy becomes writable, and reports the outcome as an XML document. Both paths
 * follow the same order: validate the input, find the mirror relationships, check any
 * pre-configured flash copies, record a failover-start status, then suspend and reverse each
 * relationship, optionally protect the target with a new R3 volume, map hosts, and record the
 * final status. The group path also handles Global Mirror flash copies by committing or reverting
 * them, then fast-reverse-restoring and resynchronizing them. On a retry, a volume with a recorded
 * start status gets its relationship restored first. If a step fails after an R3 volume was
 * created, the volume and its flash copy are removed before returning.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.error.SRAInvalidDeviceId;
import com.ibm.hsg.sra.error.SRAInvalidDeviceInConsistencyGroup;
import com.ibm.hsg.sra.error.SRAInvalidGroupId;
import com.ibm.hsg.sra.error.SRAMappingFailure;
import com.ibm.hsg.sra.error.SRAMessagesDefinitions;
import com.ibm.hsg.sra.error.SRANoMirrorExists;
import com.ibm.hsg.sra.error.SRANoPreConfigVolumeExists;
import com.ibm.hsg.sra.error.SRASlaveIsNotConsistent;
import com.ibm.hsg.sra.error.SRAStorageOperationFail;
import com.ibm.hsg.sra.error.SRMConnectionError;
import com.ibm.hsg.sra.persistence.RemoteCopyPersistentInfo;
import com.ibm.hsg.sra.util.CopyPairUtil;
import com.ibm.hsg.sra.util.LunUtil;
import com.ibm.hsg.sra.util.PPRCRelationshipUtil;
import com.ibm.hsg.sra.util.StatusFileUtil;
import com.ibm.hsg.sra.util.StringUtil;
import com.ibm.hsg.sra.util.TPCRResponseUtil;
import com.ibm.hsg.sra.util.TimeUtil;
import com.ibm.hsg.sra.util.XMLUtil;
import com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishAllowPPRCPrimary;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFailSETgtOutOfSpace;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFastReverseRestore;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitTargetWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishNoBackgroundCopy;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPermitSETarget;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPersistent;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRecordChanges;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishExtendedDistance;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailover;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSynchronous;

import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds per-run state in two fields. The other settings it reads (preConfig, tpcr,
 * isBackupTargetVolume, isConfiguredAsMGM, isInterUp and the array handles) are used as
 * initialized by the superclass.
 */
class Failover extends SRACommand {

  private static final Logger log = new Logger(Failover.class.getSimpleName());

  /**
   * Reachability of the remote array: set in the constructor and recomputed by executeDevice, but
   * read unchanged by executeGroup. When false, failovers run as unplanned and the
   * already-failed-over test changes its rule.
   */
  private boolean isRemoteUp = false;

  /**
   * Restores PPRC relationships on a retried failover. It is package-visible and built from this
   * command, so it shares its array handles.
   */
  PPRCRelationshipUtil pprcUtil;

  /**
   * Both arrays must be assigned before the superclass option setup runs and before the remote
   * connection is tested. An unreachable remote array is only logged, not thrown, so the command
   * can still perform unplanned failovers.
   */
  public Failover(EssniService localArray, EssniService remoteArray) throws ParserConfigurationException {
    log.printVerbose(getClass().getName() + " initialization start");

    this.localArray = localArray;
    this.remoteArray = remoteArray;

    initializeSRAOptionsWithLocalAndRemoteArray();

    if (remoteArray.isConnected()) {
      log.printVerbose("Connect to remote ESSNI successfully.");

      isRemoteUp = true;
    } else {
      log.printError("Error connecting to remote ESSNI.");
    }

    // Created last so the helper sees the arrays and options already set on this command.
    pprcUtil = new PPRCRelationshipUtil(this);

    log.printVerbose(getClass().getName() + " initialization end");
  }

  /**
   * Not used for failover.
   */
  @Override
  public String execute(String arrayId, String deviceId, String consisGroupName, Vector<String> iSCSIHosts) throws SRAException {
    log.printVerbose("execute nothing");

    // Returns null instead of an XML document.
    return null;
  }

  /**
   * Fails over either a single device or a consistency group.
   */
  @Override
  public String execute(String arrayId, String deviceId, List<String> initiatorPortList, String consisGroupName,
      Map<String, List<String>> consisDeviceList, Map<String, List<Map<String, String>>> hostEntryMap) throws SRAException {
    log.printVerbose(getClass().getName() + " execute start");

    // The array id is validated before any branch, so a wrong local array fails here whichever of
    // device or group is given.
    checkLocalArrayId(arrayId);

    String strExecuteResult = "";

    // Exactly one of deviceId and consisGroupName must be non-empty: device only goes to
    // executeDevice, group only goes to executeGroup.
    if (StringUtil.isEmpty(consisGroupName) && !StringUtil.isEmpty(deviceId)) {
      strExecuteResult = executeDevice(arrayId, deviceId, initiatorPortList, hostEntryMap);
    } else if (StringUtil.isEmpty(deviceId) && !StringUtil.isEmpty(consisGroupName)) {
      strExecuteResult = executeGroup(arrayId, consisGroupName, consisDeviceList, hostEntryMap);
    } else {
      // Reached when neither or both ids are given. The message is returned as plain text, not as
      // an XML document.
      strExecuteResult = "Both device id and group id are empty";
      log.printError(strExecuteResult);
    }

    log.printVerbose(getClass().getName() + " execute complete");

    return strExecuteResult;
  }

  private String executeDevice(String arrayId, String deviceId, List<String> initiatorPortList,
      Map<String, List<Map<String, String>>> hostEntryMap) throws SRAException {
    log.printVerbose(getClass().getName() + " execute device start");

    // The TargetDevice element is created first so that the error handlers below can attach their
    // output to it even when validation fails.
    Document executeOutDom = createNewDocDom();
    Element eTargetDevice = executeOutDom.createElement("TargetDevice");
    executeOutDom.appendChild(eTargetDevice);
    eTargetDevice.setAttribute("key", deviceId);

    // Stays true until the last step of the try block succeeds, so the finally block removes any
    // R3 volumes whenever the method leaves early or through a caught error.
    boolean isCleanupR3Needed = true;

    // Maps each R2 target volume to the R3 volume created for it. Only the finally cleanup reads
    // it.
    Map<Lun, Lun> mapR2andR3Pair = new Hashtable<Lun, Lun>();

    try {
      checkDeviceIdFormat(deviceId);

      // Get the device to be failed over.
      Lun targetLunFailedOver = new Lun(deviceId);

      // A device whose storage cannot be resolved is rejected as invalid. With both tpcr and
      // preConfig set, a ready-made response replaces all storage work, and the finally block does
      // nothing because preConfig is true.
      if (getDSArray(targetLunFailedOver) == null) {
        throw new SRAInvalidDeviceId("Device:" + StringUtil.wrapWithSquareBrackets(deviceId));
      } else if (tpcr && preConfig) {
        return TPCRResponseUtil.getDeviceFailoverResponse(deviceId, arrayId, initializedArrayMap);
      }

      // Recomputed here because the connection may have dropped since construction. The value
      // selects planned or unplanned handling below.
      isRemoteUp = (remoteArray != null && remoteArray.isConnected());

      // A FAILED_OVER_START status means an earlier attempt stopped midway. With the remote side
      // up, the original relationship is restored before the state is checked again.
      boolean isVolumeFailoverStart = remoteCopyPersistentInfo.isVolumeSpecifiedStatus(deviceId,
          RemoteCopyPersistentInfo.VolumeStatus.FAILED_OVER_START);
      // Restore the PPRC relationship of an already started failover first.
      if (isVolumeFailoverStart && isRemoteUp) {
        pprcUtil.restorePPRCRelationship(deviceId, getDSArray(new Lun(deviceId)));
      }

      // Check if the remote copy of the device has been failed over already.
      log.printInfo("Start to check if device id " + StringUtil.wrapWithSquareBrackets(deviceId) + " has been failed over");
      // Computed after any restore, so a half-finished earlier attempt is judged on the restored
      // relationship.
      boolean isDeviceIdAlreadyFailedOver = isDeviceIdAlreadyFailedOver(deviceId);

      // If this is the first try for failover start
      if (!isDeviceIdAlreadyFailedOver) {
        // Get the volume id for the target device

        NIVolumeID niVolumeIdFailedOver = (NIVolumeID) LunUtil.getNIVolumeID(getDSArray(targetLunFailedOver),
            targetLunFailedOver);

        // Get the remote copy for target device.
        Vector<RemoteCopy> lisRemoteCopies = getDSArray(targetLunFailedOver)
            .getPPRCs(niVolumeIdFailedOver, true);

        // No relationship at all and any relationship where the device is not the target both give
        // SRANoMirrorExists. Failover only runs from the target side.
        if (lisRemoteCopies.isEmpty()) {
          throw new SRANoMirrorExists("Device:" + deviceId);
        }

        for (RemoteCopy remoteCopy : lisRemoteCopies) {
          if (remoteCopy == null) {
            throw new SRANoMirrorExists("Device:" + deviceId);
          }

          // see if the device to be failed over is target volume
          // if it is source volume, shouldn't continue to failover
          boolean isTargetDevice = remoteCopy.getTargetLun().equals(targetLunFailedOver);

          // One relationship with this device as its source is enough to refuse the whole
          // failover.
          if (!isTargetDevice) {
            throw new SRANoMirrorExists("Device:" + deviceId);
          }
        }

        // A pre-configured flash copy is one whose source is this device and whose target is not
        // write-inhibited. preConfigLun keeps the last one found, and the counter keeps how many
        // matched.
        Lun preConfigLun = null;
        List<FlashCopy> preConfigFlashCopies = new Vector<FlashCopy>();
        int intPreConfigCounts = 0;

        Vector<FlashCopy> vcFlashCopies = localArray.queryFCRelationship(targetLunFailedOver);

        for (FlashCopy fc : vcFlashCopies) {
          if (!fc.isTargetWriteInhibited() && deviceId.equalsIgnoreCase(fc.getSourceLun().toString())) {
            preConfigLun = fc.getTargetLun();
            preConfigFlashCopies.add(fc);
            intPreConfigCounts++;
          }
        }

        // In preConfig mode exactly one such flash copy must exist. For example, a count of 2
        // raises the more-than-one error. It is withdrawn before the PPRC failover and
        // re-established afterwards. Outside preConfig mode, any match is an error.
        if (preConfig) {
          if (preConfigLun == null) {
            throw new SRANoPreConfigVolumeExists("Device:" + deviceId);
          } else {
            if (intPreConfigCounts != 1) {
              throw new SRAStorageOperationFail(SRAMessagesDefinitions.getMoreThanOnePreConfigVolumes()
                  .getDesc_text() + "Device:" + StringUtil.wrapWithSquareBrackets(deviceId),
                  SRAMessagesDefinitions.getMoreThanOnePreConfigVolumes().getCode());
            }

            // An empty option array withdraws with default options. Each copy is withdrawn on the
            // storage that owns its source volume.
            NIFlashCopyWithdraw[] options = new NIFlashCopyWithdraw[] {};
            for (FlashCopy preConfigFC : preConfigFlashCopies) {
              getDSArray(preConfigFC.getSourceLun()).withdrawFCRelationship(new FlashCopy[] {
                preConfigFC,
              }, options);
            }
          }
        } else {
          if (intPreConfigCounts != 0) {
            throw new SRAStorageOperationFail(SRAMessagesDefinitions.getPreConfigVolumeExists().getDesc_text()
                + "Device:" + StringUtil.wrapWithSquareBrackets(deviceId),
                SRAMessagesDefinitions.getPreConfigVolumeExists().getCode());
          }
        }

        // Set only when an R3 volume is made, and read only in the same iteration, when the
        // R2-to-R3 flash copy is established.
        Lun newCreatedR3Lun = null;

        for (RemoteCopy mirrorCopy : lisRemoteCopies) {
          // Only copy type 0 is failed over here. Type 1 is logged as unsupported and skipped, so
          // a device with only type 1 copies still reaches the final failed-over status write.
          if (mirrorCopy.getCopyType() == 1) {
            log.printInfo("Not support GC without session situation");
            continue;
          } else if (mirrorCopy.getCopyType() == 0) {
            // The peer array is whichever end of the mirror is not the local array. If it is not
            // the connected remote array, the remote handle is swapped. If the swap throws, the
            // run falls back to unplanned mode instead of failing.
            if (remoteArray != null && remoteArray.isConnected()) {
              String peerArrayId = mirrorCopy.getSourceLun().getArrayId();
              if (peerArrayId.equalsIgnoreCase(localArray.getESSID().toString())) {
                peerArrayId = mirrorCopy.getTargetLun().getArrayId();
              }

              if (!peerArrayId.equalsIgnoreCase(remoteArray.getESSID().toString())) {
                try {
                  replaceRemoteArray(peerArrayId);
                  isRemoteUp = (remoteArray != null && remoteArray.isConnected());
                } catch (SRAException srae) {
                  srae.printStackTrace();
                  isRemoteUp = false;
                }
              }
            }

            // Any state other than 8 raises SRASlaveIsNotConsistent before anything is changed or
            // recorded, so an inconsistent mirror leaves no start status behind.
            log.printInfo("In MM situation:" + mirrorCopy);
            // check if the mirror copy is in full duplex state.
            if (mirrorCopy.getState() != 8) {
              throw new SRASlaveIsNotConsistent("No in full duplex state:" + mirrorCopy + ".The state is "
                  + mirrorCopy.getState());
            }

            // Recorded before the first storage change, so that if the run stops after this point,
            // the next run sees the start status and restores the relationship first.
            StatusFileUtil.setVolumeFailedOverStartStatus(9999, deviceId);

            // Planned case: the remote array is reachable, so the path between the two logical
            // subsystems is saved and the mirror is suspended. Unplanned case: neither step is
            // attempted.
            if (isRemoteUp) {
              LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem(remoteArray,
                  mirrorCopy.getSourceLun());
              LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(localArray, mirrorCopy.getTargetLun());

              log.printInfo("Try to save PPRC path port information." + lssSource.toString() + "->"
                  + lssTarget.toString());

              // Saves the path ports from the remote (source) LSS to the local (target) LSS, so
              // the relationship can be rebuilt later.
              StatusFileUtil.savePPRCPathInfo(lssSource, lssTarget, remoteArray, localArray);

              log.printInfo("In planned MM failover situation");
              suspendPPRCWithWarning(mirrorCopy);
            } else {
              log.printInfo("In un-planned MM failover situation");
            }

            // The R3 volume is created, and recorded for cleanup, before the failover, so a
            // failure in the failover still lets the finally block remove it.
            if (isBackupTargetVolume && !preConfig) {
              newCreatedR3Lun = createReplicasR3Volume(mirrorCopy, true, recoveryPoolID);

              mapR2andR3Pair.put(mirrorCopy.getTargetLun(), newCreatedR3Lun);
            }

            // Send option PPRC_ESTABLISH_SYNCHRONOUS and PPRC_ESTABLISH_FAILOVER
            // SOURCE VOLUME -> TARGET VOLUME ==> TARGET VOLUME -> SOURCE VOLUME
            NIPPRCEstablish synchronousOpt = NIPPRCEstablishSynchronous.Option;
            NIPPRCEstablish failoverOpt = NIPPRCEstablishFailover.Option;
            // The pair is read as source to target and then built reversed, so the establish below
            // runs from the former target. For example, a pair A to B is sent as B to A.
            NIResourceIDPair pprcVolumes = CopyPairUtil.getNIVolumeIDPair(remoteArray, localArray,
                mirrorCopy);
            NIResourceIDPair failoverVolumes = new NIResourceIDPair(pprcVolumes.getTarget(),
                pprcVolumes.getSource());
            log.printInfo("Try to failover." + failoverVolumes.toString());
            // Runs on the local array with the synchronous and failover options, turning the local
            // volume into the source of a suspended relationship.
            failoverResourceIDPair(failoverVolumes, PPRCType.MMIR, new NIPPRCEstablish[] {
                synchronousOpt, failoverOpt
            }, localArray);

            // The R2-to-R3 flash copy is made only after the failover, from the volume that is now
            // the new source.
            if (isBackupTargetVolume && !preConfig) {
              // establish flashcopy from R2 to R3 volume.
              establishFCforR3Volume(mirrorCopy.getTargetLun(), newCreatedR3Lun, 0);
            }

            // Re-establishes the flash copies withdrawn earlier. Options come from the first copy,
            // and the count check above guarantees that it is the only one.
            if (preConfig) {
              ResynchronizeFlashCopies(preConfigFlashCopies, CopyPairUtil
                  .getSEFlashCopyOpts(preConfigFlashCopies.get(0)), CopyPairUtil
                  .getStandFlashCopyOpts(preConfigFlashCopies.get(0)));
            }

            // Map the volume to the host initiators when not in a pre-configured environment.
            if (!preConfig) {
              // Host mapping happens per mirror copy, after the failover; in preConfig mode hosts
              // are never mapped here.
              mapToInitiators(deviceId, initiatorPortList, hostEntryMap);
            }
          }
        }

        log.printInfo("Start to save volume " + StringUtil.wrapWithSquareBrackets(deviceId) + " failed over status");
        // Written once the first-try branch ends, including when every relationship was of the
        // skipped type.
        StatusFileUtil.setVolumeFailedOverStatus(9999, deviceId);
      }

      /*
       * The failover was started before but the device is failed over already and the remote site is
       * unreachable: finish the mapping and save the failed over status.
       */
      if (isVolumeFailoverStart && isDeviceIdAlreadyFailedOver && !isRemoteUp) {
        // Completes a retry whose earlier run finished the storage work but stopped before
        // mapping, in the unplanned case only.
        if (!preConfig) {
          mapToInitiators(deviceId, initiatorPortList, hostEntryMap);
        }
        log.printInfo("Start to save volume " + StringUtil.wrapWithSquareBrackets(deviceId) + " failed over status");
        StatusFileUtil.setVolumeFailedOverStatus(9999, deviceId);
      }

      // The result marks the device read-write and identifies it by a WWN made of the storage's
      // LUN WWN prefix followed by the LUN id, formatted as a UUID.
      eTargetDevice.setAttribute("id", deviceId);
      eTargetDevice.setAttribute("state", "read-write");
      Element eIdentity = createTextElement(executeOutDom, "Identity", "");
      Element eWWN = createTextElement(executeOutDom, "Wwn", StringUtil.formatUUID(getDSArray(
          targetLunFailedOver).getLunWwnPrefix()
          + targetLunFailedOver.getId()));
      eIdentity.appendChild(eWWN);
      eTargetDevice.appendChild(eIdentity);

      // Add recoverypoint element
      eTargetDevice.appendChild(XMLUtil.createRecoveryPointElement(deviceId, executeOutDom));

      // Add warning element for no access groups input and already failed over case
      if ((hostEntryMap == null || hostEntryMap.isEmpty()) && !preConfig || isDeviceIdAlreadyFailedOver) {
        // The block above runs when host entries are missing outside preConfig mode, or whenever
        // the device was already failed over, because && binds tighter than ||. The
        // no-access-groups test inside ignores preConfig, so an already-failed-over preConfig
        // device with no host entries gets both warning codes.
        Element eWarnings = createTextElement(executeOutDom, "Warnings", "");
        if (hostEntryMap == null || hostEntryMap.isEmpty()) {
          Element eWarning = createTextElement(executeOutDom, "Warning", "");
          eWarning.setAttribute("code", Integer.toString(SRAMessagesDefinitions.getNoAccessGroups()
              .getCode()));
          eWarnings.appendChild(eWarning);
        }
        if (isDeviceIdAlreadyFailedOver) {
          Element eWarning = createTextElement(executeOutDom, "Warning", "");
          eWarning.setAttribute("code", Integer.toString(SRAMessagesDefinitions.getAlreadyFailedOver()
              .getCode()));
          eWarnings.appendChild(eWarning);
        }
        eTargetDevice.appendChild(eWarnings);
      }

      // Reached only after every step and the XML body succeeded. From here on, the finally block
      // keeps the R3 volumes.
      isCleanupR3Needed = false;
    } catch (SRAInvalidDeviceId e) {
      e.printStackTrace();
      // These errors are written into the returned XML instead of being thrown. The cleanup flag
      // is still true, so R3 cleanup runs.
      handleSRAErrorException(e, executeOutDom, eTargetDevice);
    } catch (SRANoMirrorExists e) {
      e.printStackTrace();
      handleSRAErrorException(e, executeOutDom, eTargetDevice);
    } catch (SRANoPreConfigVolumeExists e) {
      e.printStackTrace();
      handleSRAErrorException(e, executeOutDom, eTargetDevice);
    } catch (SRASlaveIsNotConsistent e) {
      e.printStackTrace();
      handleSRAErrorException(e, executeOutDom, eTargetDevice);
    } catch (SRAMappingFailure e) {
      e.printStackTrace();
      // A mapping failure means the storage failover itself finished, so a recovery point is still
      // added and the failure is reported as a warning, not an error.
      eTargetDevice.appendChild(XMLUtil.createRecoveryPointElement(deviceId, executeOutDom));
      handleSRAWaringException(e, executeOutDom, eTargetDevice);
    } catch (SRAStorageOperationFail e) {
      e.printStackTrace();
      handleSRAErrorException(e, executeOutDom, eTargetDevice);
    } catch (InterruptedException ie) {
      String strErrorMsg = "Fail to sleep current thread";
      log.printError(strErrorMsg);

      ie.printStackTrace();

      // Interruption is rethrown as a storage failure with code 4 rather than being reported in
      // the XML.
      throw new SRAStorageOperationFail(strErrorMsg, 4);
    }
    finally {
      // Cleanup applies only when R3 volumes can have been made, outside preConfig mode with
      // backup target volumes enabled. Its result is only logged.
      if (isCleanupR3Needed && isBackupTargetVolume && !preConfig) {
        boolean isCleanupSuccessful = cleanupR3FlashCopiesAndVolume(mapR2andR3Pair);
        if (isCleanupSuccessful) {
          log.printInfo("Clean up R3 volume and flash copy successfully");
        } else {
          log.printInfo("Fail to clean up R3 volume and flash copy");
        }
      }
    }

    log.printVerbose(getClass().getName() + " execute device end");

    // Returns the serialized document, whether it holds a result, an error or a warning.
    return getXMLString(executeOutDom);
  }

  private String executeGroup(String arrayId, String groupId, Map<String, List<String>> consisDeviceList,
      Map<String, List<Map<String, String>>> hostEntryMap) throws SRAException {
    log.printVerbose(getClass().getName() + " execute consistency group start");

    // The TargetGroup element exists before validation, so that the error handlers can attach to
    // it.
    Document executeOutDom = createNewDocDom();
    Element eTargetGroup = executeOutDom.createElement("TargetGroup");
    executeOutDom.appendChild(eTargetGroup);
    eTargetGroup.setAttribute("key", groupId);
    eTargetGroup.setAttribute("id", groupId);

    boolean isCleanupR3Needed = true;

    Map<Lun, Lun> mapR2andR3Pair = new Hashtable<Lun, Lun>();

    try {
      boolean isQueriedBySourceSessionID = false;
      boolean hasAtLeastOneA2B2CMGM = false;
      boolean isConfiguredMGMWithInterOff = false;
      checkGroupIdFormat(groupId);

      Vector<CopyPairChain> listSessionRemoteCopies = new Vector<CopyPairChain>();
      // The group id is read as a hexadecimal session number. For example, "1A" becomes 26.
      int intSessionId = Integer.valueOf(groupId, 16);

      if (tpcr && preConfig) {
        return TPCRResponseUtil.getGroupFailoverResponse(intSessionId, arrayId, initializedArrayMap,
            vecValidSubArrayIds);
      }

      // In MGM mode with the intermediate site up, the session is first looked up there. Finding
      // copies marks the list as queried by session id and checks whether any form an A-to-B-to-C
      // cascade.
      if (isConfiguredAsMGM && isInterUp) {
        log.printInfo("Find session pprc in intermediate site");
        listSessionRemoteCopies = interArray.getPPRCs(intSessionId);

        if (!listSessionRemoteCopies.isEmpty()) {
          hasAtLeastOneA2B2CMGM = isA2B2CMGMByRCsFoundOnInterSite(listSessionRemoteCopies, interArray, localArray);
          isQueriedBySourceSessionID = true;
        }
      } else if (isConfiguredAsMGM && !isInterUp) {
        // With the intermediate site down in MGM mode, an empty session query on the master is
        // tolerated instead of raising SRANoMirrorExists.
        isConfiguredMGMWithInterOff = true;
      }

      // Without an A->B->C cascade found on the intermediate site, query the session pprcs
      // of the master and its subordinates.
      boolean isAllMasterAndSubUp = false;
      // Used only in the log message of the recovery-site session query below.
      String strRecoverySiteArrayId = localArray.getESSID().toString();

      if (!hasAtLeastOneA2B2CMGM) {
        // The session is queried by source only when the master and all subordinates are
        // reachable. Otherwise the lookup falls back to the recovery site.
        isAllMasterAndSubUp = isMasterAndAllSubordinatesOnLine(intSessionId, remoteArray, localArray);
        if (isAllMasterAndSubUp) {
          log.printInfo("Find all session pprcs, including sub pprcs if we have.");
          listSessionRemoteCopies = getMasterAndSubRemoteCopiesInSession(intSessionId, remoteArray, localArray,
              vecValidSubArrayIds);
          // An empty result is an error unless MGM mode has its intermediate site down. A
          // non-empty result counts as queried by session id.
          if (listSessionRemoteCopies.isEmpty() && !isConfiguredMGMWithInterOff) {
            throw new SRANoMirrorExists("Group Id:" + groupId);
          } else if (!listSessionRemoteCopies.isEmpty()) {
            isQueriedBySourceSessionID = true;
          }
        }

        // The session could not be queried by source, so query the pprcs on the recovery site.
        if (!isQueriedBySourceSessionID) {
          // With device ids given, each is resolved on the recovery site. Devices already failed
          // over are skipped, and their relationships are left out of the session list.
          if (!consisDeviceList.isEmpty()) {
            Vector<CopyPairChain> listRemoteCopies = null;
            for (String deviceId : consisDeviceList.keySet()) {
              checkDeviceIdFormat(deviceId);

              // Generate a new volume to query pprc relationship and get the PPRC information.
              Lun targetLun = new Lun(deviceId);
              if (getDSArray(targetLun) == null) {
                // An unresolvable array means the storage holding the device is offline, reported
                // as a connection error.
                throw new SRMConnectionError("Storage which Device:" + deviceId + " exists is offline.");
              }

              // Check if the device has been failed over already or not
              if (isDeviceIdAlreadyFailedOver(deviceId)) {
                log.printWarn("Skip to failover " + StringUtil.wrapWithSquareBrackets(deviceId)
                    + ", it is failed over already.");
                // A device with a recorded start status that now counts as failed over, with the
                // remote side down outside preConfig, only needs its mapping finished.
                if (remoteCopyPersistentInfo.isVolumeSpecifiedStatus(deviceId,
                    RemoteCopyPersistentInfo.VolumeStatus.FAILED_OVER_START)
                    && !isRemoteUp && !preConfig) {
                  mapToInitiators(deviceId, consisDeviceList.get(deviceId), hostEntryMap);
                }

                continue;
              }

              log.printInfo("Find pprc on recovery site" + StringUtil.wrapWithSquareBrackets(getDSArray(targetLun).getESSID().toString()));

              // Each device's chains are appended, so the session list gathers copies from every
              // listed device.
              listRemoteCopies = getDSArray(targetLun).getPPRCs(targetLun, true);

              if (listRemoteCopies.isEmpty()) {
                throw new SRANoMirrorExists("Device:" + deviceId);
              }

              listSessionRemoteCopies.addAll(listRemoteCopies);
            }
          } else {
            log.printInfo("In unplanned preconfig failover, try to query pprc information by peer session id."
                + StringUtil.wrapWithSquareBrackets(groupId) + " on recovery site:"
                + StringUtil.wrapWithSquareBrackets(strRecoverySiteArrayId));

            // With no device ids given, the local array is queried by session number, and the
            // target devices are taken from the result.
            Vector<CopyPairChain> listRemoteCopies = localArray.getPPRCs(intSessionId, true);

            if (listRemoteCopies.isEmpty()) {
              throw new SRANoMirrorExists("Group Id:" + groupId);
            }

            // Computed once before the loop, so every target not already failed over is added to
            // the caller's map, even after the first put makes it non-empty. The added keys have
            // null port lists.
            boolean isSetTargetDevicesNeeded = consisDeviceList.isEmpty() ? true : false;

            for (CopyPairChain pairChain : listRemoteCopies) {
              RemoteCopy remoteCopy = pairChain.getRemoteCopy();
              Lun lunTarget = remoteCopy.getTargetLun();

              if (isDeviceIdAlreadyFailedOver(lunTarget.getDevId())) {
                log.printWarn("Skip to failover " + StringUtil.wrapWithSquareBrackets(lunTarget.getDevId())
                    + ", it is failed over already.");
                continue;
              }

              listSessionRemoteCopies.add(pairChain);

              if (isSetTargetDevicesNeeded) {
                consisDeviceList.put(lunTarget.toString(), null);
              }
            }
          }
        }
      }

      if (isQueriedBySourceSessionID) {
        // Collects every target in the session so the input devices can be checked against it.
        List<String> allPPRCTargetLunsInSession = new Vector<String>();
        boolean isTargetDevicesEmpty = consisDeviceList.isEmpty();
        for (CopyPairChain pairChain : listSessionRemoteCopies) {
          RemoteCopy remoteCopy = pairChain.getRemoteCopy();

          // Contruct the target Lun object;
          Lun lunTarget = remoteCopy.getTargetLun();
          allPPRCTargetLunsInSession.add(lunTarget.toString());
          // In preConfig mode, or when no devices were given, every session target is added to the
          // caller's map with a null port list.
          if (preConfig || isTargetDevicesEmpty) {
            consisDeviceList.put(lunTarget.toString(), null);
          }

          if (getDSArray(lunTarget) == null) {
            throw new SRMConnectionError("Storage which device:" + lunTarget + " exists is offline.");
          }
        }

        // Outside preConfig mode, each requested device must be a target in the session. For
        // example, a device id given that is not a session target raises
        // SRAInvalidDeviceInConsistencyGroup.
        if (!preConfig) {
          // Check if the devices in the input list belong to the Session.
          for (String deviceId : consisDeviceList.keySet()) {
            if (!allPPRCTargetLunsInSession.contains(deviceId)) {
              throw new SRAInvalidDeviceInConsistencyGroup("Device id:" + deviceId);
            }
          }
        }
      }

      // preConfigFlashCopies and the target-device map collect results across all devices.
      // listUnfailedOverTargetDevices holds the devices actually failed over by this call, despite
      // its name.
      List<FlashCopy> preConfigFlashCopies = new Vector<FlashCopy>();
      List<FlashCopy> gmFlashCopies = new Vector<FlashCopy>();
      List<String> listTargetDevices = new Vector<String>();
      List<String> listUnfailedOverTargetDevices = new Vector<String>();
      List<RemoteCopy> validGMRemoteCopies = new Vector<RemoteCopy>();
      // Maps each device to the target of its last pre-configured flash copy. It is checked again
      // in the session loop.
      Map<String, String> mapPreConfigFCTargetDevices = new HashMap<String, String>();

      // Check the devices in Session one by one
      for (String deviceId : consisDeviceList.keySet()) {
        Lun targetLun = new Lun(deviceId);

        if (getDSArray(targetLun) == null) {
          throw new SRMConnectionError("Storage which Device:" + deviceId + " exists is offline.");
        }

        // The device set here is the caller's map after the additions above, so session targets
        // added there are checked too.
        Vector<FlashCopy> vcFlashCopies = getDSArray(targetLun).queryFCRelationship(targetLun);

        // Collect the pre-configured flash copies of the device
        log.printInfo("Start to find Preconfig Flash Copies");

        int intPreConfigCounts = 0;
        Lun preConfigLun = null;
        // Same pre-configured flash copy test as the device path: source is this device and target
        // writes are not inhibited. The count is kept per device.
        for (FlashCopy fc : vcFlashCopies) {
          if (!fc.isTargetWriteInhibited() && deviceId.equalsIgnoreCase(fc.getSourceLun().toString())) {
            preConfigLun = fc.getTargetLun();
            preConfigFlashCopies.add(fc);
            mapPreConfigFCTargetDevices.put(deviceId, fc.getTargetLun().getDevId());
            intPreConfigCounts++;
          }
        }

        if (preConfig) {
          if (preConfigLun == null) {
            throw new SRANoPreConfigVolumeExists("Device:" + deviceId);
          } else {
            if (intPreConfigCounts != 1) {
              throw new SRAStorageOperationFail(SRAMessagesDefinitions.getMoreThanOnePreConfigVolumes()
                  .getDesc_text() + "Device:" + StringUtil.wrapWithSquareBrackets(deviceId),
                  SRAMessagesDefinitions.getMoreThanOnePreConfigVolumes().getCode());
            }

            NIFlashCopyWithdraw[] options = new NIFlashCopyWithdraw[] {};
            for (FlashCopy preConfigFC : preConfigFlashCopies) {
              // The shared list holds copies found for earlier devices as well, so only those
              // whose source is the current device are withdrawn. This way no copy is withdrawn
              // twice.
              if (!deviceId.equalsIgnoreCase(preConfigFC.getSourceLun().toString())) {
                continue;
              }
              getDSArray(preConfigFC.getSourceLun()).withdrawFCRelationship(new FlashCopy[] {
                  preConfigFC,
              }, options);
            }
          }
        } else if (!preConfig && !isBackupTargetVolume) {
          // With backup target volumes enabled, an existing pre-configured copy passes this check,
          // but the session loop below still refuses it outside preConfig mode.
          if (intPreConfigCounts != 0) {
            throw new SRAStorageOperationFail(SRAMessagesDefinitions.getPreConfigVolumeExists()
                .getDesc_text() + "Device:" + StringUtil.wrapWithSquareBrackets(deviceId),
                SRAMessagesDefinitions.getPreConfigVolumeExists().getCode());
          }
        }

        // Every checked device is reported in the output, including ones skipped later as already
        // failed over.
        listTargetDevices.add(deviceId);
      }

      log.printInfo("Start to loop Session Remote Copies");

      // Loop over the session remote copies.
      for (CopyPairChain pairChain : listSessionRemoteCopies) {
        RemoteCopy remoteCopy = pairChain.getRemoteCopy();
        // Only copies of type 1 whose target is one of the checked devices are processed. All
        // others are passed over silently.
        log.printInfo("Deal with remote copy:" + remoteCopy.toString());

        // Check if the remote copy is an GM and found in the list of input remote copy.
        if (remoteCopy != null && remoteCopy.getCopyType() == 1
            && listTargetDevices.contains(remoteCopy.getTargetLun().toString())) {
          // As in the device path, a recorded start status with the remote side up restores the
          // relationship before anything else.
          boolean isVolumeFailoverStart = remoteCopyPersistentInfo.isVolumeSpecifiedStatus(
              remoteCopy.getTargetLun().getDevId(), RemoteCopyPersistentInfo.VolumeStatus.FAILED_OVER_START);

          // Restore the PPRC relationship of an already started failover first.
          if (isVolumeFailoverStart && isRemoteUp) {
            pprcUtil.restorePPRCRelationship(remoteCopy, getDSArray(remoteCopy.getSourceLun()), getDSArray(remoteCopy
                .getTargetLun()));
          }

          // The skip applies only to session-queried lists. In the other lookup,
          // already-failed-over devices were filtered out earlier.
          if (isPPRCAlreadyFailedOver(remoteCopy) && isQueriedBySourceSessionID) {
            log.printWarn("Skip to failover " + StringUtil.wrapWithSquareBrackets(remoteCopy.toString())
                + ", it is failed over already.");
            continue;
          }

          // Outside preConfig mode, a target that owns a pre-configured flash copy stops the whole
          // group. The failovers of copies already handled in this run stay in place.
          if (!preConfig && mapPreConfigFCTargetDevices.get(remoteCopy.getTargetLun().getDevId()) != null) {
            throw new SRAStorageOperationFail(SRAMessagesDefinitions.getPreConfigVolumeExists().getDesc_text()
                + "Device:" + StringUtil.wrapWithSquareBrackets(remoteCopy.getTargetLun()),
                SRAMessagesDefinitions.getPreConfigVolumeExists().getCode());
          }

          // Written before suspending, so an interrupted run is detected and restored on the next
          // try.
          StatusFileUtil.setVolumeFailedOverStartStatus(intSessionId, remoteCopy.getTargetLun().getDevId());

          /*
           * In a cascaded MGM setup, suspend the A-B mirror (when site 1 is up) and the B-C
           * global copy, then fail over the global copy.
           */
          if (isConfiguredAsMGM && isInterUp && hasAtLeastOneA2B2CMGM) {
            // Cascade case: the Global Copy runs from B to C, and the A-to-B mirror is found on
            // the intermediate array by querying the B volume as source.
            log.printInfo("Start failover operation");
            // Get the source lun of global Mirror
            Lun interSourceLun = remoteCopy.getSourceLun(); // Source LUN on B

            // Get the remote Copy between A - B
            List<CopyPairChain> listAtoBPairChain = interArray.getPPRCs(interSourceLun, true); // By Source Lun
            // The first chain returned is taken as the A-to-B mirror.
            RemoteCopy mmRemoteCopy = listAtoBPairChain.get(0).getRemoteCopy();

            // In the planned case, path ports from production to intermediate are saved before the
            // A-to-B mirror is suspended, so the path can be rebuilt later.
            if (isRemoteUp) { // Planned
              log.printInfo("In planned MGM failover situation.");
              // Collect PPRC Path information and then save to status file
              LogicalSubsystem lssSource = LogicalSubsystem.getLogicalSubsystem(remoteArray, mmRemoteCopy.getSourceLun());
              LogicalSubsystem lssTarget = LogicalSubsystem.getLogicalSubsystem(interArray, mmRemoteCopy
                  .getTargetLun());

              log.printInfo("Try to save PPRC path port information from production to intermediate."
                  + lssSource.toString() + "->" + lssTarget.toString());

              StatusFileUtil.savePPRCPathInfo(lssSource, lssTarget, remoteArray, interArray);

              // Suspend the source of MM relationship in intermediate site.
              suspendPPRCWithWarning(mmRemoteCopy);
            } else {
              log.printInfo("In an unplanned MGM failover situation with Site 1 off-line");
            }

            // Suspend the source of GC relationship for failover.
            suspendPPRCWithWarning(remoteCopy);

            // Both array handles come from the remote copy itself, and the establish runs on the
            // array of its target, now the new source.
            NIResourceIDPair remoteCopyVolumes = null;
            NIResourceIDPair gcFailoverVolumes = null;
            EssniService rcSourceArray = getDSArrayPair(remoteCopy)[0];
            EssniService rcTargetArray = getDSArrayPair(remoteCopy)[1];
            remoteCopyVolumes = CopyPairUtil.getNIVolumeIDPair(rcSourceArray, rcTargetArray, remoteCopy);
            // Reversed as in the device path: a pair B to C is sent as C to B.
            gcFailoverVolumes = new NIResourceIDPair(remoteCopyVolumes.getTarget(), remoteCopyVolumes.getSource());

            log.printInfo("Try to failover:" + gcFailoverVolumes.toString());

            // Do the PPRC Establish Failover on the target with
            // PPRC_ESTABLISH_FAILOVER PPRC_ESTABLISH_EXTENDED_DISTANCE
            NIPPRCEstablish failoverOpt = NIPPRCEstablishFailover.Option;
            NIPPRCEstablish extendedDistanceOpt = NIPPRCEstablishExtendedDistance.Option;

            // Cascade failover uses extended distance with failover, not the synchronous option
            // used for device failovers.
            failoverResourceIDPair(gcFailoverVolumes, PPRCType.GCP, new NIPPRCEstablish[] {
                extendedDistanceOpt, failoverOpt
            }, rcTargetArray);
          } else {
            // If only A-B Relationship is configured for GM..
            if (isConfiguredAsMGM) {
              // In MGM mode without a cascade, the copy is suspended only when its source storage
              // can still be resolved. Any combination of site outages is only logged.
              if (!isRemoteUp && !isInterUp) {
                log.printInfo("In an unplanned MGM failover situation with both site 1 and site 2 offline");
              } else if (!isInterUp) {
                log.printInfo("In unplanned MGM situation with site 2 offline");
              }

              log.printInfo("Failover As GM");

              // A null array means the source storage is unreachable, so the suspend is skipped.
              if (getDSArray(remoteCopy.getSourceLun()) != null) {
                suspendPPRCWithWarning(remoteCopy);
              }
            } else if (!isAllMasterAndSubUp) {
              // Without the master and all subordinates online, no suspend is attempted. The
              // planned case suspends first.
              log.printInfo("In an unplanned GM failover situation");
            } else {
              log.printInfo("In planned GM situation");
              // Suspend the relationship in session.
              suspendPPRCWithWarning(remoteCopy);
            }

            // Remove the target volume from the session.
            removeVolumeFromSession(intSessionId, remoteCopy.getTargetLun());

            // The target leaves the session before the reversal, so the reversed pair does not
            // join the old session.
            EssniService rcSourceArray = getDSArrayPair(remoteCopy)[0];
            EssniService rcTargetArray = getDSArrayPair(remoteCopy)[1];
            NIResourceIDPair remoteCopyVolumes = CopyPairUtil.getNIVolumeIDPair(rcSourceArray, rcTargetArray,
                remoteCopy);
            NIResourceIDPair gcFailoverVolumes = new NIResourceIDPair(remoteCopyVolumes.getTarget(),
                remoteCopyVolumes.getSource());

            log.printInfo("Try to failover:" + gcFailoverVolumes.toString());

            // Do the PPRC Establish Failover on the target with
            // PPRC_ESTABLISH_FAILOVER PPRC_ESTABLISH_EXTENDED_DISTANCE
            NIPPRCEstablish failoverOpt = NIPPRCEstablishFailover.Option;
            NIPPRCEstablish extendedDistanceOpt = NIPPRCEstablishExtendedDistance.Option;

            // Same option pair as the cascade branch, sent to the storage of the former target.
            failoverResourceIDPair(gcFailoverVolumes, PPRCType.GCP, new NIPPRCEstablish[] {
                extendedDistanceOpt, failoverOpt
            }, rcTargetArray);
          }

          // Only copies failed over in this run are recorded. They drive the GM flash copy
          // handling, the R3 creation and the host mapping below.
          validGMRemoteCopies.add(remoteCopy);
          listUnfailedOverTargetDevices.add(remoteCopy.getTargetLun().getDevId());
        }
      }

      // GM flash copy recovery is skipped whenever at least one cascade was found.
      if (!hasAtLeastOneA2B2CMGM) {
        // Collect the GM flash copies of the failed over target devices
        gmFlashCopies.clear();

        for (String deviceId : listUnfailedOverTargetDevices) {
          Lun targetLun = new Lun(deviceId);
          Vector<FlashCopy> vcFlashCopies = getDSArray(targetLun).queryFCRelationship(targetLun);

          int count = 0;
          // The GM flash copy of a device is the first persistent, change-recording,
          // target-write-inhibited copy whose source is the device. Its target is stored as a
          // formatted WWN, followed by "@" and the device id.
          for (FlashCopy fc : vcFlashCopies) {
            if (fc.isPersistent() && fc.isChangeRecordingEnabled() && fc.isTargetWriteInhibited()
                && deviceId.equalsIgnoreCase(fc.getSourceLun().toString())) {
              // Add this to the Global Mirror FC List
              gmFlashCopies.add(fc);

              // store the FC Target with Target Device ID
              remoteCopyPersistentInfo.setVolumeGMFLCTarget(deviceId, StringUtil.formatUUID(getDSArray(
                  fc.getTargetLun()).getLunWwnPrefix()
                  + fc.getTargetLun().getId())
                  + "@" + fc.getTargetLun().getDevId());
              count++;
              break;
            }
          }

          // A failed-over device without such a copy stops the group with
          // SRAInvalidDeviceInConsistencyGroup.
          if (count == 0) {
            throw new SRAInvalidDeviceInConsistencyGroup("No GM flash copy found. Device Id:" + deviceId);
          }
        }

        // Grouping by storage lets each array restore, poll and resynchronize only its own copies.
        Map<String, Vector<FlashCopy>> mapGMFlashCopiesPerDSArray = localArray.getFlashCopiesPerDSArray(gmFlashCopies);

        log.printInfo("Start to commit or revert Flash Copy.");
        // The commit-or-revert result is only logged. A false result does not stop the restore
        // below.
        boolean blnCommitOrRevertResult = localArray.commitOrRevertFlashCopies(gmFlashCopies, initializedArrayMap);
        if (blnCommitOrRevertResult) {
          log.printInfo("Commit or Revert Flash Copy successfully");
        } else {
          log.printError("Fail to commit or revert Flash Copy.");
        }

        NIFlashCopyEstablishFastReverseRestore restore = NIFlashCopyEstablishFastReverseRestore.Option;
        NIFlashCopyEstablish allowPPRCPrimaryOpt = NIFlashCopyEstablishAllowPPRCPrimary.Option;
        NIFlashCopyEstablishPermitSETarget seOpt = NIFlashCopyEstablishPermitSETarget.Option;
        NIFlashCopyEstablishFailSETgtOutOfSpace seFailOpt = NIFlashCopyEstablishFailSETgtOutOfSpace.Option;
        NIFlashCopyEstablish noCopyOpt = NIFlashCopyEstablishNoBackgroundCopy.Option;

        for (String strArrayId : mapGMFlashCopiesPerDSArray.keySet()) {
          EssniService dsArrayFlashCopiesOn = getArrayFromConnectedArrayMap(strArrayId);
          Vector<FlashCopy> flashCopiesOnDSArray = mapGMFlashCopiesPerDSArray.get(strArrayId);

          // Fast reverse restore every GM flash copy on this storage
          for (FlashCopy gmFlashCopy : flashCopiesOnDSArray) {
            log.printInfo("Start to fast reversing restore GM FlashCopies." + gmFlashCopy);
            // Space-efficient source volumes also need the permit-SE-target and
            // fail-when-out-of-space options. Other volumes get only fast reverse restore and
            // allow-PPRC-primary.
            boolean isSESourceLun = isSELun(gmFlashCopy.getSourceLun());
            if (isSESourceLun) {
              // The restore option is cast through Object, so the compiler accepts it. At run time
              // it throws ClassCastException if the object is not an NIFlashCopyEstablish.
              dsArrayFlashCopiesOn.establishFCRelationship(gmFlashCopy.getSourceLun(), gmFlashCopy.getTargetLun(),
                  new NIFlashCopyEstablish[] {
                      (NIFlashCopyEstablish) (Object) restore, allowPPRCPrimaryOpt, seOpt, seFailOpt
                  }, null, null, null);
            } else {
              dsArrayFlashCopiesOn.establishFCRelationship(gmFlashCopy.getSourceLun(), gmFlashCopy.getTargetLun(),
                  new NIFlashCopyEstablish[] {
                      (NIFlashCopyEstablish) (Object) restore, allowPPRCPrimaryOpt
                  }, null, null, null);
            }
            log.printInfo("FRR is done for:" + gmFlashCopy);
          }

          log.printInfo("Start to print Out of Sync Tracks after FRR");
          // Polls once per second. A pass ends early at the first entry that is not -1, and the
          // loop repeats until every entry reports -1. An empty result counts as done.
          long[] oosArr = new long[flashCopiesOnDSArray.size()];
          boolean blnOOS = false;
          // Poll until no flash copy reports out of sync tracks any more
          do {
            blnOOS = false;
            NIQueryOutOfSyncResult oosRes = dsArrayFlashCopiesOn.queryFCOutOfSync(flashCopiesOnDSArray, true);
            oosArr = oosRes.getNumOutOfSyncTracks();
            for (int i = 0; i < oosArr.length; i++) {
              log.printInfo("Out of Sync Tracks => " + oosArr[i]);
              if (oosArr[i] != -1L) {
                blnOOS = true;
                break;
              }
            }
            if (blnOOS) {
              Thread.sleep(1000L);
            }
          } while (blnOOS);

          // Wait until the reversed flash copies are no longer initializing
          boolean isFlashInit = false;
          // After the restore, each reversed relationship is found by querying the flash copies of
          // the old source and matching the one whose target equals it. The loop waits in 5-second
          // steps until it stops initializing or storageCommandTimeOutSecs passes.
          boolean isTimeOut = false;
          for (FlashCopy flashCopyOnDSArray : flashCopiesOnDSArray) {
            Lun sourceLun = flashCopyOnDSArray.getSourceLun();
            isTimeOut = false;
            Date startedDate = new Date();
            isFlashInit = false;
            do {
              // No relationship at all counts as initialization finished. Relationships present
              // but none matching leave isFlashInit false from its reset, so the loop also ends.
              Vector<FlashCopy> vcFlashCopies = getDSArray(sourceLun).queryFCRelationship(sourceLun);
              if (!vcFlashCopies.isEmpty()) {
                for (FlashCopy fc : vcFlashCopies) {
                  if (flashCopyOnDSArray.getSourceLun().equals(fc.getTargetLun())) {
                    isFlashInit = fc.isFlashInitRelation();
                    log.printInfo("isFlashInit:" + isFlashInit);
                    if (isFlashInit) {
                      log.printInfo("Waiting FRR to complete");
                    }
                    Thread.sleep(5000L);
                    break;
                  }
                }
                // The deadline is measured from startedDate for each flash copy separately, not
                // for the whole array.
                isTimeOut = TimeUtil.isTimeOut(startedDate, storageCommandTimeOutSecs);
              } else {
                isFlashInit = false;
              }
            } while (isFlashInit && !isTimeOut);

            // A timeout aborts the group as a storage failure. The caught-error path then runs the
            // R3 cleanup.
            if (isTimeOut) {
              throw new SRAStorageOperationFail(SRAMessagesDefinitions.getTimeOut().getDesc_text()
                  + " when waiting for volume initialization to complete",
                  SRAMessagesDefinitions.getTimeOut().getCode());
            }
          }

          // isFlashInit reflects only the last flash copy waited on.
          if (!isFlashInit) {
            log.printInfo("FRR complete");
          }

          NIFlashCopyEstablishInhibitTargetWrites tgtInhibitOpt = NIFlashCopyEstablishInhibitTargetWrites.Option;
          NIFlashCopyEstablishPersistent prstntOpt = NIFlashCopyEstablishPersistent.Option;
          NIFlashCopyEstablishRecordChanges recordOpt = NIFlashCopyEstablishRecordChanges.Option;
          log.printInfo("Start to restore GM FC to original state");
          // Returns the GM flash copies to their normal state: target writes inhibited, no
          // background copy, change recording and persistence. The first option array adds the
          // space-efficient options.
          ResynchronizeFlashCopies(flashCopiesOnDSArray, new NIFlashCopyEstablish[] {
              tgtInhibitOpt, noCopyOpt, recordOpt, prstntOpt, seOpt, seFailOpt
          }, new NIFlashCopyEstablish[] {
              tgtInhibitOpt, noCopyOpt, prstntOpt, recordOpt
          });
        }
      }

      // Create an R3 volume for each failed over GM target and flash copy the target to it.
      if (!validGMRemoteCopies.isEmpty()) {
        Lun newCreatedR3Lun1 = null;
        for (RemoteCopy validGMRemoteCopy : validGMRemoteCopies) {
          if (isBackupTargetVolume && !preConfig) {
            // Each R3 volume is recorded for cleanup before its flash copy is established, so a
            // failed establish still lets the finally block remove it.
            newCreatedR3Lun1 = createReplicasR3Volume(validGMRemoteCopy, true, recoveryPoolID);

            mapR2andR3Pair.put(validGMRemoteCopy.getTargetLun(), newCreatedR3Lun1);

            // establish flashcopy from R2 to R3 volume.
            establishFCforR3Volume(validGMRemoteCopy.getTargetLun(), newCreatedR3Lun1, 1);
          }
        }
      }

      if (preConfig) {
        // Resynchronize all pre-configured flash copies
        log.printInfo("Start to resynchronize Pre-config flash copies");
        // Each pre-configured copy withdrawn earlier is re-established with options derived from
        // that copy itself.
        for (FlashCopy preConfigFC : preConfigFlashCopies) {
          ResynchronizeFlashCopy(preConfigFC, CopyPairUtil.getSEFlashCopyOpts(preConfigFC),
              CopyPairUtil.getStandFlashCopyOpts(preConfigFC));
        }
      }

      // The group is reported read-write with one recovery point, and every checked device is
      // listed below.
      eTargetGroup.setAttribute("state", "read-write");
      eTargetGroup.appendChild(XMLUtil.createRecoveryPointElement(groupId, executeOutDom));
      Element eTargetDevices = createTextElement(executeOutDom, "TargetDevices", "");
      Element eWarnings = createTextElement(executeOutDom, "Warnings", "");
      boolean hasWarning = false;

      // Create the information for the Target Devices
      for (String pprcTargetDeviceId : listTargetDevices) {
        // Each device element uses its id for both key and id, like the device path.
        Element eTargetDevice = executeOutDom.createElement("TargetDevice");
        String deviceId = pprcTargetDeviceId;
        eTargetDevice.setAttribute("key", deviceId);
        eTargetDevice.setAttribute("id", deviceId);
        eTargetDevice.setAttribute("state", "read-write");

        if (!preConfig) {
          // Only devices failed over in this run are mapped, using the port list stored under
          // their key, which is null for added keys. A failed mapping gives a warning instead of
          // an error.
          if (!hostEntryMap.isEmpty() && listUnfailedOverTargetDevices.contains(deviceId)) {
            boolean blnMapSuccessful = mapToInitiators(deviceId, consisDeviceList.get(deviceId), hostEntryMap);

            if (!blnMapSuccessful) {
              // Add warning entry to tell that mapping in recovery site failed
              Element eWarning = createTextElement(executeOutDom, "Warning", "");
              eWarning.setAttribute("code", Integer.toString(SRAMessagesDefinitions.getMappingFailure()
                  .getCode()));
              eWarnings.appendChild(eWarning);

              hasWarning = true;
            }
          } else if (!hostEntryMap.isEmpty() && !listUnfailedOverTargetDevices.contains(deviceId)) {
            // This is for already failed over case. So, no mapping attempted but still add an 'already failed over'
            // warning.
            Element eWarning = createTextElement(executeOutDom, "Warning", "");
            eWarning.setAttribute("code", Integer.toString(SRAMessagesDefinitions.getAlreadyFailedOver()
                .getCode()));
            eWarnings.appendChild(eWarning);

            hasWarning = true;
          } else {
            // Add warning element for no access groups input and already failed over case
            Element eWarning = createTextElement(executeOutDom, "Warning", "");
            eWarning.setAttribute("code", Integer.toString(SRAMessagesDefinitions.getNoAccessGroups()
                .getCode()));
            eWarnings.appendChild(eWarning);

            // Outside preConfig with no host entries, every device gets the no-access-groups
            // warning. Devices not failed over in this run also get the already-failed-over code.
            if (!listUnfailedOverTargetDevices.contains(deviceId)) {
              eWarning = createTextElement(executeOutDom, "Warning", "");
              eWarning.setAttribute("code", Integer.toString(SRAMessagesDefinitions.getAlreadyFailedOver()
                  .getCode()));
              eWarnings.appendChild(eWarning);
            }

            hasWarning = true;
          }
        }

        Element eIdentity = createTextElement(executeOutDom, "Identity", "");
        // The WWN is built the same way as in the device path: the storage's prefix followed by
        // the LUN id, formatted as a UUID.
        Element eWWN = createTextElement(executeOutDom, "Wwn", StringUtil.formatUUID(getDSArray(
            new Lun(deviceId)).getLunWwnPrefix()
            + new Lun(deviceId).getId()));
        eIdentity.appendChild(eWWN);
        eTargetDevice.appendChild(eIdentity);
        eTargetDevices.appendChild(eTargetDevice);

        log.printInfo("Start to save volume " + StringUtil.wrapWithSquareBrackets(deviceId)
            + " failed over status");
        // The status is recorded under the session number for every listed device, including ones
        // skipped as already failed over.
        StatusFileUtil.setVolumeFailedOverStatus(intSessionId, deviceId);
      }

      eTargetGroup.appendChild(eTargetDevices);

      // The Warnings element is added only when at least one warning was created, so a clean run
      // has no Warnings child.
      if (hasWarning) {
        eTargetGroup.appendChild(eWarnings);
      }

      // Success ends here. Clearing the flag keeps the R3 volumes made for the failed-over
      // targets.
      isCleanupR3Needed = false;
    } catch (SRMConnectionError e) {
      e.printStackTrace();
      // Expected failures go into the XML and are not thrown. R3 cleanup still runs because the
      // flag is true.
      handleSRAErrorException(e, executeOutDom, eTargetGroup);
    } catch (SRAInvalidDeviceId e) {
      e.printStackTrace();
      handleSRAErrorException(e, executeOutDom, eTargetGroup);
    } catch (SRAInvalidGroupId e) {
      e.printStackTrace();
      handleSRAErrorException(e, executeOutDom, eTargetGroup);
    } catch (SRANoMirrorExists e) {
      e.printStackTrace();
      handleSRAErrorException(e, executeOutDom, eTargetGroup);
    } catch (SRANoPreConfigVolumeExists e) {
      e.printStackTrace();
      handleSRAErrorException(e, executeOutDom, eTargetGroup);
    } catch (SRAInvalidDeviceInConsistencyGroup e) {
      e.printStackTrace();
      handleSRAErrorException(e, executeOutDom, eTargetGroup);
    } catch (SRAStorageOperationFail e) {
      e.printStackTrace();
      handleSRAErrorException(e, executeOutDom, eTargetGroup);
    } catch (InterruptedException ie) {
      String strErrorMsg = "Fail to sleep current thread";
      log.printError(strErrorMsg);

      ie.printStackTrace();

      // Interruption during the polling sleeps is rethrown as a storage failure with code 4.
      throw new SRAStorageOperationFail(strErrorMsg, 4);
    } catch (NIParameterInvalidServerException e) {
      String strErrorMsg = "Fail to create NISessionID";
      log.printError(strErrorMsg);

      e.printStackTrace();
      // Rethrown as a storage failure with code 4, like interruption.
      throw new SRAStorageOperationFail(strErrorMsg, 4);
    }
    finally {
      // Same cleanup rule as the device path. The outcome is logged only.
      if (isCleanupR3Needed && isBackupTargetVolume && !preConfig) {
        boolean isCleanupSuccessful = cleanupR3FlashCopiesAndVolume(mapR2andR3Pair);

        if (isCleanupSuccessful) {
          log.printInfo("Clean up R3 volumes and flash copies successfully");
        } else {
          log.printInfo("Fail to clean up R3 volumes and flash copies");
        }
      }
    }

    log.printVerbose(getClass().getName() + " execute consistency group end");

    return getXMLString(executeOutDom);
  }

  /**
   * Checks the persistent status first and queries storage only when no failed-over status is
   * stored. A positive storage finding is also written to the status file, so later calls answer
   * from the stored status. With the remote array down, the device counts as failed over if it is
   * the source of any relationship. With it up, the device counts as failed over if a
   * relationship's target is on the remote array.
   */
  private boolean isDeviceIdAlreadyFailedOver(String strDeviceId) {
    log.printVerbose("Start to check if device id " + StringUtil.wrapWithSquareBrackets(strDeviceId)
        + " has been failed over already.");

    boolean isDeviceIdAlreadyFailedOver = false;

    // A stored failed-over status is trusted without any storage query.
    boolean isVolumeFailedOver = remoteCopyPersistentInfo.isVolumeFailedOver(strDeviceId);
    // Check if the device has been failed over already.
    if (!isVolumeFailedOver) {
      Lun lunToBeFailedOver = new Lun(strDeviceId);
      NIVolumeID niVolumeIdToBeFailedOver = (NIVolumeID) LunUtil.getNIVolumeID(getDSArray(lunToBeFailedOver),
          lunToBeFailedOver);
      // The same query as the device path's mirror lookup, read here to find the device acting as
      // a source after a reversal.
      Vector<RemoteCopy> listTargetAsSourceRemoteCopies = getDSArray(lunToBeFailedOver).getPPRCs(
          niVolumeIdToBeFailedOver, true);

      if (!listTargetAsSourceRemoteCopies.isEmpty()) {
        for (RemoteCopy rcFoundTargetAsSource : listTargetAsSourceRemoteCopies) {
          // The remote array cannot be compared against when it is down, so being the source of
          // any relationship is taken as proof.
          if (!isRemoteUp) {
            if (rcFoundTargetAsSource.getSourceLun().equals(lunToBeFailedOver)) {
              isDeviceIdAlreadyFailedOver = true;
              StatusFileUtil.setVolumeFailedOverStatus(9999, strDeviceId);
              break;
            }
          } else {
            // The rule holds even if the device is the target of that relationship, as long as the
            // relationship's target lives on the connected remote array.
            if (rcFoundTargetAsSource != null
                && getDSArray(rcFoundTargetAsSource.getTargetLun()).equals(remoteArray)) {
              log.printWarn("Found relationship "
                  + StringUtil.wrapWithSquareBrackets(rcFoundTargetAsSource.toString())
                  + ", so device has been failed over already.");
              isDeviceIdAlreadyFailedOver = true;
              StatusFileUtil.setVolumeFailedOverStatus(9999, strDeviceId);
              break;
            }
          }
        }
      }
    } else {
      isDeviceIdAlreadyFailedOver = true;
    }

    log.printVerbose("Is device id " + StringUtil.wrapWithSquareBrackets(strDeviceId)
        + " failed over already?" + isDeviceIdAlreadyFailedOver);

    return isDeviceIdAlreadyFailedOver;
  }

  /**
   * A relationship counts as failed over when its persistent status says so, or when the old
   * target now has a relationship whose target is the old source. For example, with an A-to-B
   * copy, a relationship B to A found on B's storage means it is failed over.
   */
  private boolean isPPRCAlreadyFailedOver(RemoteCopy remoteCopy) {
    log.printVerbose("Start to check if pprc " + StringUtil.wrapWithSquareBrackets(remoteCopy.toString())
        + " has been failed over already.");

    boolean isPPRCHasBeenFailedOver = false;
    Lun lunRemoteCopyTarget = remoteCopy.getTargetLun();

    // Status is looked up by the target device id, the same key the group path writes.
    boolean isVolumeFailedOver = remoteCopyPersistentInfo.isVolumeFailedOver(lunRemoteCopyTarget.getDevId());
    // Check if the device has been failed over already.
    if (!isVolumeFailedOver) {
      NIVolumeID niVolumeIdToBeFailedOver = (NIVolumeID) LunUtil.getNIVolumeID(getDSArray(lunRemoteCopyTarget),
          lunRemoteCopyTarget);
      Vector<RemoteCopy> listTargetAsSourceRemoteCopies = getDSArray(lunRemoteCopyTarget).getPPRCs(
          niVolumeIdToBeFailedOver, true);

      if (!listTargetAsSourceRemoteCopies.isEmpty()) {
        for (RemoteCopy rcFoundTargetAsSource : listTargetAsSourceRemoteCopies) {
          // Only a reversed relationship that points back at the original source counts. Other
          // relationships on the target are ignored.
          if (rcFoundTargetAsSource != null
              && rcFoundTargetAsSource.getTargetLun().equals(remoteCopy.getSourceLun())) {
            log.printWarn("Found relationship "
                + StringUtil.wrapWithSquareBrackets(rcFoundTargetAsSource.toString())
                + ", so pprc has been failed over already.");
            isPPRCHasBeenFailedOver = true;
            // Recorded under the copy's own session number, so later calls answer from the status
            // file.
            StatusFileUtil.setVolumeFailedOverStatus(remoteCopy.getSession(), lunRemoteCopyTarget.getDevId());
            break;
          }
        }
      }
    } else {
      isPPRCHasBeenFailedOver = true;
    }

    log.printVerbose("Is pprc " + StringUtil.wrapWithSquareBrackets(remoteCopy.toString())
        + " failed over already?" + isPPRCHasBeenFailedOver);

    return isPPRCHasBeenFailedOver;
  }
}
