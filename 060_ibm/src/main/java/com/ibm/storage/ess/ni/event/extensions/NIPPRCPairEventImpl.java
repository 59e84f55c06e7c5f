/*
 * Decodes one PPRC pair entry from a copy services event byte array into a relationship that holds
 * a primary/secondary volume pair and its PPRC attributes. Along the way it adds SNMP trap objects
 * for suspension conditions to snmpTrapList, which grows with each call and is not cleared here.
 * Listener types are built once, on first request, into a static array that every instance shares.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIPPRCPairEventListener;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIPPRCState;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap200;
import com.ibm.storage.ess.ni.eventManager.snmp.NISnmpTrap202;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIPPRCAttributeImpl;
import com.ibm.storage.ess.ni.results.NIPPRCStateImpl;
import com.ibm.storage.ess.ni.results.NIRelationshipImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Date;
import java.util.Vector;

/**
 * Purpose: This class provides the base data members and methods associated with
 * all of the NIPPRCPairEventImpl types.
 */
public class NIPPRCPairEventImpl extends NICopyServicesEventImpl implements NIPPRCPairEvent {

  private static final long     serialVersionUID  = 1L;
  /**
   * the listener types for this class.
   */
  private static Class[]        listenerTypes     = null;

  /**
   * the SNMP traps collected while parsing relationships.
   */
  protected Vector              snmpTrapList      = new Vector();

  private static final Logger   logger            = NILoggerFactory.getLogger(NIPPRCPathEventImpl.class);

  public NIPPRCPairEventImpl() {
    super();
  }

  public NIPPRCPairEventImpl(Date eventDate) {
    super(eventDate);
  }

  /**
   * This method returns an array of the listener classes for this event
   * 
   * @return Class[] - The listener classes for this event
   */
  public Class[] getListenerTypes() {
    // The array is static, so the first call on any instance builds it and later calls on every
    // instance reuse it.
    if (listenerTypes == null) {
      buildListenerTypes();
    }
    return listenerTypes;
  }

  private void buildListenerTypes() {
    // The class's own listener goes at index 0 and the parent's listeners follow in order; a
    // parent with 2 listeners gives an array of 3.
    Class[] parentListeners = super.getListenerTypes();
    listenerTypes = new Class[parentListeners.length + 1];
    listenerTypes[0] = NIPPRCPairEventListener.class;
    System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
  }

  /**
   * This method parses data from a section of a copy services event
   * brick byte array that defines the relationship information.
   * 
   * @param byte[] data - The event data.
   * 
   * @param int offset - The location in the data for an event brick entry.
   * 
   * @return NIRelationship - The relationship object.
   */
  protected NIRelationship extractPPRCRelation(byte[] data, int offset) {
    NIESSID primaryEssID = null;
    NIESSID remoteEssID = null;
    NILSSID primaryLssID = null;
    NILSSID remoteLssID = null;
    NIVolumeID primaryLSSVolume = null;
    NIVolumeID secondaryLSSVolume = null;
    NIResourceIDPair lssVolumePair = null;
    NIByteArray byteElement = new NIByteArray();
    NIPPRCStateImpl PPRCStateElement = null;
    byteElement.setByteArray(data);
    byteElement.setBigEndian(true);

    // Only localSFIMTMSOff is counted from the entry start; every other offset here is counted
    // from offset + 32. For an entry at offset 100, the local string is at 112, the remote string
    // at 144, the state byte at 170, the flag bytes at 172 to 175 and the creation time at 176.
    int primaryLSSVolNumberOff = 2;
    int primaryVolNumberOff = 3;
    int localSFIMTMSOff = 12;
    int pprcStateOff = 38;
    int pprcFlagOff1 = 40;
    int pprcFlagOff2 = 41;
    int pprcFlagOff3 = 42;
    int pprcFlagOff4 = 43;
    int creationTimeOff = 44;
    int suspensionTimeOff = 48;
    int oosTracksOff = 52;
    int remoteLSSVolNumberOff = 36;
    int remoteVolNumberOff = 37;
    int remoteSFIMTMSOff = 12;
    int primarySFIWWNNOff = 4;
    int secondarySFIWWNNOff = 28;
    boolean primaryVolAddressed = true; // flag to indicate if the primary volume
                                        // had been address or the pair.
    String remoteSFIMTMS;
    String localSFIMTMS = byteElement.extractString(offset + localSFIMTMSOff, 16);

    // the remaining fields are located relative to the following section
    offset += 32;
    int pprcFlagByte1 = offset + pprcFlagOff1;
    int pprcFlagByte2 = offset + pprcFlagOff2;
    int pprcFlagByte3 = offset + pprcFlagOff3;
    int pprcFlagByte4 = offset + pprcFlagOff4;

    // A cleared bit 0 in the first flag byte means the primary volume was addressed; this choice
    // decides the side assignment below and also feeds the state and attribute objects.
    primaryVolAddressed = !byteElement.bitIsSet(pprcFlagByte1, 0);

    remoteSFIMTMS = byteElement.extractString(offset + remoteSFIMTMSOff, 16);
    long primaryWWNN = byteElement.extractLong(offset + primarySFIWWNNOff);
    long secondaryWWNN = byteElement.extractLong(offset + secondarySFIWWNNOff);

    // Only the machine strings swap sides; the primary WWNN is always read at +4 and the secondary
    // at +28, whichever side was addressed.
    if (primaryVolAddressed) {
      primaryEssID = new NIESSID(localSFIMTMS + "", primaryWWNN);
      remoteEssID = new NIESSID(remoteSFIMTMS + "", secondaryWWNN);
    } else {
      primaryEssID = new NIESSID(remoteSFIMTMS + "", primaryWWNN);
      remoteEssID = new NIESSID(localSFIMTMS + "", secondaryWWNN);
    }

    // Masking with 0xff reads the byte as unsigned, so a byte of 0x90 gives LSS or volume 144
    // rather than -112.
    primaryLssID = new NILSSID(primaryEssID, data[offset + primaryLSSVolNumberOff] & 0xff);
    primaryLSSVolume = new NIVolumeID(primaryLssID, data[offset + primaryVolNumberOff] & 0xff);
    remoteLssID = new NILSSID(remoteEssID, data[offset + remoteLSSVolNumberOff] & 0xff);
    secondaryLSSVolume = new NIVolumeID(remoteLssID, data[offset + remoteVolNumberOff] & 0xff);
    lssVolumePair = new NIResourceIDPair(primaryLSSVolume, secondaryLSSVolume);
    // The raw signed state byte goes to the state object, and the trap and reset checks below read
    // it back through that object.
    NIPPRCState newRemoteCopyState = new NIPPRCStateImpl(data[offset + pprcStateOff], primaryVolAddressed);
    boolean PPRCPathActive = !byteElement.bitIsSet(pprcFlagByte1, 1);

    boolean secRequestRetransmission = byteElement.bitIsSet(pprcFlagByte1, 2);

    boolean criticalWriteState = byteElement.bitIsSet(pprcFlagByte1, 4);
    boolean VPDSet = byteElement.bitIsSet(pprcFlagByte1, 5);
    boolean PPRCConsistencyGroup = byteElement.bitIsSet(pprcFlagByte1, 6);
    boolean CKD = !byteElement.bitIsSet(pprcFlagByte1, 7);

    boolean synchronization = byteElement.bitIsSet(pprcFlagByte2, 0);
    boolean secondaryAllowed = !byteElement.bitIsSet(pprcFlagByte2, 1);
    boolean synchronous = false;
    boolean extendedDistance = false;
    int firstPassState = -1;

    // Bits 3 to 5 of the second flag byte (mask 0x38) select the mode: 0 means synchronous, 1
    // means extended distance and 5 means first pass state 5. Any other value leaves all three at
    // their defaults; for example, byte 0x28 masks to 0x28, and shifting that right by 3 gives 5.
    if ((0x38 & data[pprcFlagByte2]) == 0) {
      synchronous = true;
    } else if (((0x38 & data[pprcFlagByte2]) >> 3) == 1) {
      extendedDistance = true;
    } else if (((0x38 & data[pprcFlagByte2]) >> 3) == 5) {
      firstPassState = 5;
    }

    boolean secondaryReadEnabled = byteElement.bitIsSet(pprcFlagByte2, 5);
    boolean eligibleForAutoUnsuspend = byteElement.bitIsSet(pprcFlagByte3, 0);
    boolean incrementalResyncRunning = byteElement.bitIsSet(pprcFlagByte3, 2);
    boolean hostWritesAllowedOnSecondary = byteElement.bitIsSet(pprcFlagByte3, 3);
    boolean secondaryIsSpaceEfficient = byteElement.bitIsSet(pprcFlagByte3, 4);
    boolean suspendConsistencyGroup = byteElement.bitIsSet(pprcFlagByte4, 0);

    // Each time field holds seconds, and multiplying by 1000L in long arithmetic gives
    // milliseconds without int overflow; 1000 seconds becomes 1,000,000 ms.
    Date creationTime = new Date(byteElement.extractInt(offset + creationTimeOff) * 1000L);
    Date whenSuspended = new Date(byteElement.extractInt(offset + suspensionTimeOff) * 1000L);
    long outOfSyncTracks = byteElement.extractLong(offset + oosTracksOff);

    // a state value of 0 resets all attributes to their defaults
    if (newRemoteCopyState.getStateValue() == 0) {
      // The reset replaces the state with value 0 and suspend reason -1. incrementalResyncRunning,
      // hostWritesAllowedOnSecondary and both dates keep their decoded values. Because the reset
      // runs before the trap checks, its cleared suspendConsistencyGroup means no type-200 trap is
      // added.
      int stateValue = 0;
      int suspendedReason = -1;
      newRemoteCopyState = new NIPPRCStateImpl(stateValue, suspendedReason);
      primaryVolAddressed = false;
      PPRCPathActive = false;
      secRequestRetransmission = false;
      criticalWriteState = false;
      VPDSet = false;
      PPRCConsistencyGroup = false;
      CKD = false;
      synchronization = false;
      secondaryAllowed = false;
      synchronous = false;
      extendedDistance = false;
      firstPassState = -1;
      secondaryReadEnabled = false;
      eligibleForAutoUnsuspend = false;
      suspendConsistencyGroup = false;
      outOfSyncTracks = -1;
      secondaryIsSpaceEfficient = false;
    }

    // The type-200 trap is stamped with the pair's creation time and gives LSS and volume numbers
    // in primary-volume, then secondary-volume order.
    if (suspendConsistencyGroup) {
      NISnmpTrap trap200 = new NISnmpTrap200(creationTime, localSFIMTMS, remoteSFIMTMS, primaryLssID.getLSSNumber(),
          primaryLSSVolume.getVolNumber(), remoteLssID.getLSSNumber(), secondaryLSSVolume.getVolNumber(),
          newRemoteCopyState.getSuspendReason());

      snmpTrapList.add(trap200);
    }

    // suspend reasons 3, 4, 16, 10 and 15 raise no suspension trap
    if (newRemoteCopyState.isSuspended() && newRemoteCopyState.getSuspendReason() != 3
        && newRemoteCopyState.getSuspendReason() != 4
        && newRemoteCopyState.getSuspendReason() != 16
        && newRemoteCopyState.getSuspendReason() != 10
        && newRemoteCopyState.getSuspendReason() != 15) {

      // Unlike the type-200 trap, this one takes both LSS numbers first and then both volume
      // numbers, and it has no timestamp.
      NISnmpTrap trap202 = new NISnmpTrap202(localSFIMTMS, remoteSFIMTMS, primaryLssID.getLSSNumber(),
          remoteLssID.getLSSNumber(), primaryLSSVolume.getVolNumber(), secondaryLSSVolume.getVolNumber(),
          newRemoteCopyState.getSuspendReason());
      snmpTrapList.add(trap202);

    }
    // Every relationship built here is marked valid, with cascadeEnabled fixed at -1, because
    // neither value is decoded from the data.
    boolean isValid = true;
    int cascadeEnabled = -1;
    NIPPRCAttribute PPRCAttribute = new NIPPRCAttributeImpl(newRemoteCopyState, primaryVolAddressed, PPRCPathActive,
        secRequestRetransmission, criticalWriteState, VPDSet, PPRCConsistencyGroup, CKD, synchronization,
        secondaryAllowed, synchronous, extendedDistance, firstPassState, secondaryReadEnabled, eligibleForAutoUnsuspend,
        suspendConsistencyGroup, creationTime, whenSuspended, outOfSyncTracks, isValid, cascadeEnabled,
        incrementalResyncRunning, hostWritesAllowedOnSecondary, secondaryIsSpaceEfficient);
    NIRelationship resource;
    // The relationship joins the volume pair with the attributes; the caller gets any traps
    // separately through snmpTrapList.
    resource = new NIRelationshipImpl(lssVolumePair, PPRCAttribute);

    return resource;
  }

  /**
   * Adds zeros on the left until the string reaches fieldWidth, so "7" with width 3 gives "007". A
   * string already at that width or longer comes back unchanged.
   */
  private String leftPadZeros(String baseNumber, int fieldWidth) {
    StringBuffer strbuff = new StringBuffer();

    if (baseNumber.length() < fieldWidth) {
      int padLength = fieldWidth - baseNumber.length();

      for (int i = 0; i < padLength; i++) {
        strbuff.append("0");
      }
    }
    strbuff.append(baseNumber);
    return strbuff.toString();
  }

}
