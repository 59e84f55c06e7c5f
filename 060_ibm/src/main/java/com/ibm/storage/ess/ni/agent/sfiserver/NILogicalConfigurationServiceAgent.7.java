package com.ibm.storage.ess.ni.agent.sfiserver;
import com.ibm.storage.ess.logging.SmartLogger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.NIFilteredQueryAgent;
import com.ibm.storage.ess.ni.agent.common.convert.domain.NIESSConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIAuxVolumeConverter;
import com.ibm.storage.ess.ni.agent.sfiserver.ci.NICpssddInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPabsByteOS;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NISoftFenceResetResultsBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIStorageControllerQueryBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.config.NIVolInitStatusBuilder;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.results.NIAuxVolumeCapacityResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIFilter;
import com.ibm.storage.ess.ni.application.results.NIFilteredQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolInitStatus;
import com.ibm.storage.ess.ni.application.results.NIQueryVolSfStatusResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupOption;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupRelable;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryVolSfStatusResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NICCWBuilderUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NILogicalConfigurationServiceAgent extends NIConfigServiceAgent implements NILogicalConfigurationService {

  private static final SmartLogger logger = new SmartLogger(NILogicalConfigurationServiceAgent.class, false);
  private NICpssddInterface ci = NICpssddInterface.getInstance();
  private NIOutstandingRequestTable ort = NIOutstandingRequestTable.getInstance();

  private byte[] createCCWforReleaseAllocSpace(NIVolumeID volume) throws NIServerException {
    byte[] ccw = new byte[32];
    int lss = volume.getLSS().getLSSNumber();
    ccw[0] = (byte) 0x81;
    if (NIAgentCache.CACHE.isType(1, lss)) {
      ccw[1] |= 0x10;
    }
    // The compound OR narrows back to a byte, so only the low eight bits of the int constant land
    // here. On the fresh array ccw[2] becomes 0x80.
    ccw[2] |= 0xffffff80;
    // The LSS and volume numbers keep only their low eight bits.
    ccw[4] = (byte) lss;
    ccw[5] = (byte) volume.getVolNumber();
    return ccw;
  }

  private byte[] createCCWforResetSoftFence(int lssNumber, List volList) throws NIServerException {
    byte[] ccw = new byte[50];
    ccw[0] = 0x29;
    if (NIAgentCache.CACHE.isType(1, lssNumber)) { // XRC devices
      ccw[1] |= 0x04;
    }
    ccw[2] = 0x02;
    // The narrowed OR leaves 0x80 in ccw[4] on the fresh array.
    ccw[4] |= 0xffffff80;
    ccw[16] = (byte) lssNumber;

    byte[] volBitmap = new byte[32];
    NIByteArray volByteArr = new NIByteArray(volBitmap);
    for (int i = 0; i < volList.size(); i++) {
      NIVolumeID vol = (NIVolumeID) volList.get(i);
      // Each volume sets one bit in a 32-byte (256-bit) map, at byte volNumber / 8 and bit
      // volNumber % 8. For example, volume 19 sets byte 2, bit 3. Listing a volume twice sets the
      // same bit again.
      volByteArr.setBit(vol.getVolNumber() / 8, vol.getVolNumber() % 8);
    }
    // The map fills bytes 18 through 49, ending exactly at the 50-byte CCW length.
    System.arraycopy(volBitmap, 0, ccw, 18, volBitmap.length);
    return ccw;
  }

  private byte[] createCCWforResetSPIDFence(int lssNumber, List volList) throws NIServerException {
    byte[] ccw = new byte[50];
    ccw[0] = 0x29;
    if (NIAgentCache.CACHE.isType(1, lssNumber)) { // XRC devices
      ccw[1] |= 0x04;
    }
    ccw[2] = 0x04;
    // As with ccw[2] in the release CCW, the narrowed OR leaves 0x80 in ccw[4].
    ccw[4] |= 0xffffff80;
    ccw[16] = (byte) lssNumber;

    byte[] volBitmap = new byte[32];
    NIByteArray volByteArr = new NIByteArray(volBitmap);
    for (int i = 0; i < volList.size(); i++) {
      NIVolumeID vol = (NIVolumeID) volList.get(i);
      // This is the same volume map as the soft fence CCW. The two builders differ only in byte 2.
      volByteArr.setBit(vol.getVolNumber() / 8, vol.getVolNumber() % 8);
    }
    System.arraycopy(volBitmap, 0, ccw, 18, volBitmap.length);
    return ccw;
  }

  @Override
  public NIQueryVolInitStatus[] queryVolInitStatus(NIVolumeID startVolume, NIVolumeID endVolume)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    byte[] essniPathingStruct = new byte[16];
    Integer tagId = ort.getNIRequestID().generateRequestID();

    try {
      // An interrupt is logged and not rethrown. The query goes on with whatever the cache holds,
      // and LSS types are read from it below.
      NIAgentCache.CACHE.waitForNextUpdate();
    } catch (InterruptedException e) {
      logger.warning("interrupted waiting for update...continuing");
      logger.throwable(e);
    }

    NIVolumeID[] volumeArray = NICCWBuilderUtil.getArrayOfOwnedVolumesFromRange(logger.getLogger(), startVolume, endVolume);
    logger.debug_general("CS >>> 46 FI: Size of list " + volumeArray.length);
    // An empty owned range returns an empty array without registering or sending anything.
    if (volumeArray.length == 0) {
      logger.debug_general("CS >>> 46 FI: Result complete. volumeArray.length is 0.");
      return new NIQueryVolInitStatus[0];
    }
    NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIQueryVolInitStatus.class);
    byte[] ccw = new byte[32];
    Arrays.fill(ccw, (byte) 0x00);
    ccw[0] = (byte) 0x18;
    ccw[6] = 0x46;

    // create CCW builder
    NIVolInitStatusBuilder builder = new NIVolInitStatusBuilder(volumeArray);
    // register escrow with outstanding request table
    ort.storeOutstandingRequest(tagId, escrow, builder, 120 * 1000L);
    // The tag, escrow and builder are registered with a 120000 ms (two minute) timeout before any
    // batch is sent on this tag.
    escrow.issueIou();

    NIPabsByteOS pabs = new NIPabsByteOS(247, tagId.intValue(), true);
    int counter = 0;
    // Volumes go out in requests of up to 32. The counter counts down the entries left in the
    // current batch, and the request is sent when its last entry (counter 1) has been added. For
    // example, 70 volumes give batches of 32, 32 and 6.
    for (int i = 0; i < volumeArray.length; i++) {
      if (counter == 0) {
        if ((i + 32) <= volumeArray.length) {
          // Have 32 volumes left to issue
          counter = 32;
        } else {
          // Less than 32 volumes left, send all remaining
          counter = volumeArray.length - i;
        }
      }
      int lss = volumeArray[i].getLSS().getLSSNumber();
      int volume = volumeArray[i].getVolNumber();
      // LSS type 1 puts 1 in byte 2 and any other type puts 0. It is set on every pass because one
      // ccw array serves all volumes.
      if (NIAgentCache.CACHE.getLssType(lss) == 1) {
        ccw[2] = (byte) 0x01;
      } else {
        ccw[2] = (byte) 0x00;
      }
      ccw[4] = (byte) lss;
      ccw[5] = (byte) volume;
      ccw[8] = (byte) 0x40;
      // The first four bytes of the pathing struct carry the volume's index in volumeArray, the
      // same array the builder was built from.
      NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, i);
      pabs.addPabiArray(ccw, counter, ccw.length, lss, volume, essniPathingStruct);

      if (counter == 1) {
        ci.sendRequest(pabs.toByteArray());
        pabs.closeOS();
      }
      counter--;
    }

    return new NIQueryVolInitStatus[] {(NIQueryVolInitStatus) escrow.issueIou()};
  }

  @Override
  public NIQueryVolInitStatus[] queryVolInitStatus(NIVolumeID[] volumeArray)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    // Null or empty input returns before a tag is generated or the cache is waited on.
    if ((volumeArray == null) || (volumeArray.length == 0)) {
      logger.debug_general("CS >>> 46 FI: Result complete. volumeArray is null or 0 length.");
      return new NIQueryVolInitStatus[0];
    }
    byte[] essniPathingStruct = new byte[16];
    Integer tagId = ort.getNIRequestID().generateRequestID();

    try {
      NIAgentCache.CACHE.waitForNextUpdate();
    } catch (InterruptedException e) {
      logger.warning("interrupted waiting for update...continuing");
      logger.throwable(e);
    }

    logger.debug_general("CS >>> 46: Size of list " + volumeArray.length);

    NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIQueryVolInitStatus.class);
    byte[] ccw = new byte[32];
    Arrays.fill(ccw, (byte) 0x00);
    ccw[0] = (byte) 0x18;
    ccw[6] = 0x46;

    // create CCW builder
    NIVolInitStatusBuilder builder = new NIVolInitStatusBuilder(volumeArray);
    // register escrow with outstanding request table
    ort.storeOutstandingRequest(tagId, escrow, builder, 120 * 1000L);
    escrow.issueIou();

    NIPabsByteOS pabs = new NIPabsByteOS(247, tagId.intValue());
    int counter = 0;
    // Same 32-per-request batching as the range overload. For example, 33 volumes give batches of
    // 32 and 1.
    for (int i = 0; i < volumeArray.length; i++) {
      if (counter == 0) {
        if ((i + 32) <= volumeArray.length) {
          // Have 32 volumes left to issue
          counter = 32;
        } else {
          // Less than 32 volumes left, send all remaining
          counter = volumeArray.length - i;
        }
      }
      int lss = volumeArray[i].getLSS().getLSSNumber();
      int volume = volumeArray[i].getVolNumber();
      if (NIAgentCache.CACHE.getLssType(lss) == 1) {
        ccw[2] = (byte) 0x01;
      } else {
        ccw[2] = (byte) 0x00;
      }
      ccw[4] = (byte) lss;
      ccw[5] = (byte) volume;
      ccw[8] = (byte) 0x40;
      NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, i);
      pabs.addPabiArray(ccw, counter, ccw.length, lss, volume, essniPathingStruct);

      if (counter == 1) {
        ci.sendRequest(pabs.toByteArray());
        pabs.closeOS();
      }
      counter--;
    }

    return new NIQueryVolInitStatus[] {(NIQueryVolInitStatus) escrow.issueIou()};
  }

  @Override
  public NIQueryVolSfStatusResult[] queryVolSoftFenceStatus(NILSSID lss) throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    NIConfigQueryResult result = getVolumes(lss);
    if (result.isSuccessful()) {
      List volList = result.getResourceList();
      // An LSS with no volumes returns an empty array and sends nothing.
      if (volList.isEmpty()) {
        return new NIQueryVolSfStatusResult[0];
      } else {
        NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIQueryVolSfStatusResult.class);
        Integer id = ort.getNIRequestID().generateRequestID();
        NIStorageControllerQueryBuilder builder = new NIStorageControllerQueryBuilder(lss, volList);
        ort.storeOutstandingRequest(id, escrow, builder, 120 * 1000L);

        int logicalSubsystem = lss.getLSSNumber();
        int volumeNumber = 0;
        // With no volumes defined in the cache for the LSS, the request is addressed to volume 0.
        if (NIAgentCache.CACHE.areVolumesDefined(logicalSubsystem)) {
          volumeNumber = NIAgentCache.CACHE.getFirstVolNum(logicalSubsystem);
        }
        NIPabsByteOS pabs = new NIPabsByteOS(247, id.intValue(), true);
        byte[] ccw = createCCWforStorageControllerQuery(logicalSubsystem);
        pabs.addPabiArray(ccw, 1, ccw.length, logicalSubsystem, volumeNumber);
        ci.sendRequest(pabs.toByteArray());
        pabs.closeOS();
        return new NIQueryVolSfStatusResult[] {(NIQueryVolSfStatusResult) escrow.issueIou()};
      }
    } else {
      // A failed volume query yields one result carrying that failure's code, and no request is
      // sent.
      return new NIQueryVolSfStatusResult[] {new NIQueryVolSfStatusResultImpl(lss, false, result.getCode())};
    }
  }

  @Override
  public NIQueryVolSfStatusResult[] queryStorageControllerStatus(NILSSID lss) throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    // Storage controller status is answered by exactly the same query as soft fence status.
    return this.queryVolSoftFenceStatus(lss);
  }

  @Override
  public NIConfigResult[] resetVolSoftFenceStatus(NIVolumeID[] volumes) throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    return resetVolFenceState(volumes, 0);
  }

  private NIConfigResult[] resetVolFenceState(NIVolumeID[] volumes, int fenceStateType) throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    // All LSS requests share one tag id and one escrow, and the call returns a single result for
    // the whole set.
    Map lssMap = divideVolumesIntoLSSs(volumes);
    NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIConfigResult.class);
    Integer id = ort.getNIRequestID().generateRequestID();
    byte[] essniPathingStruct = new byte[16];

    NISoftFenceResetResultsBuilder builder = new NISoftFenceResetResultsBuilder(lssMap, volumes.length);
    // The timeout here is 840000 ms (fourteen minutes), much longer than the two minutes used by
    // the queries.
    ort.storeOutstandingRequest(id, escrow, builder, 14 * 60 * 1000L);

    int volIssued = 0;
    for (Iterator iter = lssMap.entrySet().iterator(); iter.hasNext();) {
      Map.Entry entry = (Map.Entry) iter.next();
      NIPabsByteOS pabs = new NIPabsByteOS(247, id.intValue());
      int lss = ((NILSSID) entry.getKey()).getLSSNumber();
      List volList = (List) entry.getValue();
      int volumeNumber = 0;
      if (NIAgentCache.CACHE.areVolumesDefined(lss)) {
        volumeNumber = NIAgentCache.CACHE.getFirstVolNum(lss);
      }
      byte[] ccw = new byte[0];
      // Type 1 builds the SPID fence CCW, and any other value builds the soft fence CCW.
      if (fenceStateType == 1) {
        ccw = createCCWforResetSPIDFence(lss, volList);
      } else {
        ccw = createCCWforResetSoftFence(lss, volList);
      }

      // Bytes 0-3 hold the LSS number and bytes 4-7 the count of volumes already issued for
      // earlier LSSs. For example, 3 volumes on the first LSS and 5 on the second give offsets 0
      // and 3.
      NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 0, 4, lss);
      NIByteArrayServices.storeNumberIntoCCW(essniPathingStruct, 4, 4, volIssued);
      volIssued += volList.size();
      pabs.addPabiArray(ccw, 1, ccw.length, lss, volumeNumber, essniPathingStruct);

      ci.sendRequest(pabs.toByteArray());
      pabs.closeOS();
    }
    return new NIConfigResult[] {(NIConfigResult) escrow.issueIou()};
  }

  @Override
  public NIConfigResult[] resetVolSPIDFenceStatus(NIVolumeID[] volumes) throws NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException {
    return this.resetVolFenceState(volumes, 1);
  }

  /**
   * Sort volumes by LSS and put them in a Map. The LSS is the key and the value is the list of Volumes by lss.
   * The result Map {key=NILSSID, value=List(NIVolumeID)}
   */
  private Map divideVolumesIntoLSSs(NIVolumeID[] volumes) {
    // LinkedHashMap keeps LSSs in order of first appearance, which fixes the order requests are
    // sent and the volume offsets they carry.
    Map resultMap = new LinkedHashMap();
    if (volumes == null) {
      return resultMap;
    }
    for (int i = 0; i < volumes.length; i++) {
      // Null entries are skipped, and a null array gives an empty map.
      if (volumes[i] != null) {
        NILSSID lss = volumes[i].getLSS();
        List volumeLst = (List) resultMap.get(lss);
        if (volumeLst != null) {
          volumeLst.add(volumes[i]);
        } else {
          List newLst = new ArrayList();
          newLst.add(volumes[i]);
          resultMap.put(lss, newLst);
        }
      }
    }
    return resultMap;
  }

  @Override
  public NIAuxVolumeCapacityResult queryAuxVolumeCapacity(NIAuxVolumeType niAuxVolType, NIExtentPoolID extPoolId, long requestedCapacity)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
      NIUnauthorizedServerException {
       // Capacity is computed from the type and requested size alone, and no request is sent.
       return NIConfigurationConstants.determineAuxVolumeCapacity(niAuxVolType, requestedCapacity);
  }

  @Override
  public NIFilteredQueryResult filterQueryVolumes(NILSSID[] lssList, NIFilter filter)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    return NIFilteredQueryAgent.filterQueryVolumes(this, lssList, filter, null);
  }

  @Override
  public NIFilteredQueryResult filterQueryVolumes(NILSSID[] lssList, NIFilter filter, NIVolumeGroupID volumeGroupID)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    return NIFilteredQueryAgent.filterQueryVolumes(this, lssList, filter, volumeGroupID);
  }

  @Override
  public NIResult validateAuxVolumeCapacities(NIExtentPoolID poolId, long ravCapacity, long vravCapacity)
      throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    NIAuxVolumeConverter niAvc = new NIAuxVolumeConverter();
    return executeClassAction("IBM.EssAuxiliaryVolume", poolId, niAvc, "validate", niAvc.toValidateAction(poolId, ravCapacity, vravCapacity));
  }

  @Override
  public NIConfigResult createEncryptionGroup(NIEncryptionGroup encryptionGroup)
      throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    NIESSConverter converter = new NIESSConverter();
    String keyLabel = encryptionGroup.getKeyLabel();
    String secondaryKeyLabel = encryptionGroup.getSecondaryKeyLabel();
    // No secondary key label specified, use encryption group key label
    if (secondaryKeyLabel == null) {
     // The default is written into the caller's object, so the group passed in is changed.
     encryptionGroup.setSecondaryKeyLabel(keyLabel);
    } else if (secondaryKeyLabel.equals(keyLabel)) {
      // An explicit secondary label equal to the key label is refused here without contacting the
      // server, while an omitted one becomes equal to it above.
      return new NIConfigResultImpl(encryptionGroup.getID(), false, -1099688141L);
    }
    NIConfigResult r = executeAction("IBM.EssStorageFacilityImage", encryptionGroup.getID().getESS(), converter, "createEncryptionGroup",
        converter.toCreateEncryptionGroupAction(encryptionGroup));
    return new NIConfigResultImpl(encryptionGroup.getID(), r.isSuccessful(), r.getCode());
  }

  @Override
  public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID encryptionGroupID)
      throws NIUnavailableServerException,
      NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    NIESSConverter converter = new NIESSConverter();
    NIConfigResult r = executeAction ("IBM.EssStorageFacilityImage", encryptionGroupID.getESS(),
        converter, "deleteEncryptionGroup", converter.toDeleteEncryptionGroupAction(encryptionGroupID));
    return new NIConfigResultImpl(encryptionGroupID, r.isSuccessful(), r.getCode());
  }

  @Override
  public NIConfigResult relabelEncryptionGroup(NIEncryptionGroupID encryptionGroupID,
      String label,
      String secondaryLabel)
          throws NIUnavailableServerException, NIServerException,
          NIUnsupportedException, NIUnauthorizedServerException {
    return relabelEncryptionGroup(encryptionGroupID, label, secondaryLabel, null);
  }

  @Override
  public NIConfigResult relabelEncryptionGroup(NIEncryptionGroupID encryptionGroupID,
      String label,
      String secondaryLabel,
      NIEncryptionGroupOption[] options)
          throws NIUnavailableServerException, NIServerException,
          NIUnsupportedException, NIUnauthorizedServerException {
    NIESSConverter converter = new NIESSConverter();
    // With neither label given, the group's current labels are fetched and sent back with the
    // chosen option.
    if ((label == null) && (secondaryLabel == null)) {
      NIQueryEncryptionGroupsResult res = getEncryptionGroups(new NIEncryptionGroupID[] {encryptionGroupID});
      if (!res.isSuccessful() || (res.getEncryptionGroups().size() != 1)) {

        // Failures are checked in order: the encryption-unsupported code first, then a group count
        // other than one, then any other failure.
        if (res.getCode() == -1106046970) {
          logger.error("querying the existing labels failed, encryption not supported");
          return new NIConfigResultImpl(encryptionGroupID, false, -1106046948L); // encryption not supported
        }
        if (res.getEncryptionGroups().size() != 1) {
          logger.error("couldn't query the given encryption group, ID must be invalid");
          return new NIConfigResultImpl(encryptionGroupID, false, -1106046947L); // invalid encryption group ID
        }
        logger.error("unable to successfully query the encryption group, reason code is "
            + res.getCode() + ", returning error result");
        return new NIConfigResultImpl(encryptionGroupID, false, -1099688139L);
      }
      NIEncryptionGroup eg = (NIEncryptionGroup) res.getEncryptionGroups().get(0);
      label = eg.getKeyLabel();
      secondaryLabel = eg.getSecondaryKeyLabel();
    }
    // This is the same rule as creation: a missing secondary label takes the key label, and an
    // identical explicit one is refused.
    if (secondaryLabel == null) {
      secondaryLabel = label;
    } else if (secondaryLabel.equals(label)) {
      return new NIConfigResultImpl(encryptionGroupID, false, -1099688140L);
    }
    NIEncryptionGroupOption option = null;
    if (options == null) {
      // default relabel option
      option = NIEncryptionGroupRelable.Option;
    } else {
      // Only the first option is used.
      option = options[0];
    }

    NIConfigResult r = executeAction("IBM.EssStorageFacilityImage",
    encryptionGroupID.getESS(),
    converter,
    "relabelEncryptionGroup",
    converter.toRelabelEncryptionGroupAction(encryptionGroupID, label, secondaryLabel, option));

    return new NIConfigResultImpl(encryptionGroupID, r.isSuccessful(), r.getCode());
  }

}
