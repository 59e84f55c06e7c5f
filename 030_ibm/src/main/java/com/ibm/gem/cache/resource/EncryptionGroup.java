/*
 * Caches one encryption group as a resource, built from and refreshed by NIEncryptionGroup
 * snapshots. Nested enums turn raw NI integers and strings into named states, and any value they
 * do not map becomes unknown. updateEncryptionGroup_BaseData is the central path: it drops stale
 * snapshots by timestamp, converts each NI field, compares it with the current value to build a
 * change log, and then overwrites every field. Static helpers compare access dates and decide
 * whether the latest access succeeded or failed.
 */
package com.ibm.gem.cache.resource;

import com.ibm.gem.cache.DSContainer;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;
import com.ibm.storage.ess.ni.application.resource.NIKeyServerProtocol;

import java.util.Calendar;

public class EncryptionGroup extends DSResource implements DSDeepCloneable {

  private static final GemLogger log = GemLogUtilities.getGemLogger();
  private static final String CLASSNAME = EncryptionGroup.class.toString();

  private static final long serialVersionUID = 1L;

  public static final int NO_ENCRYPTION = 0;
  
  /** Default encryption group */
  public static final int ID_DEFAULT = 1;
  
  /** Default label */
  public static final String EMPTY_STRING = "";

  private int id;
  private String label;
  private String secondaryLabel;
  /**
   * Stays not_configured until the first update. The NI constructor always runs that update, so
   * only instances made by the other constructors keep this default.
   */
  private EncryptionGroupState state = EncryptionGroupState.not_configured;
  private int numRanks;
  private int numExtentPools;
  /**
   * The 64 empty slots last only until the first update, which replaces the array with the one NI
   * returns. Its length may differ, and the update compares slot by slot only when the lengths
   * match.
   */
  private Calendar lastFailedPKR[] = new Calendar[64];
  private Calendar lastSuccessfulPKR[] = new Calendar[64];
  private Calendar certExpiredDate;
  private Calendar dkTimestamp;
  private Calendar drkTimestamp;
  /**
   * Null until the first update. The converter never returns null, so
   * certType.equals(this.certType) in the update works even while this field is null.
   */
  private EncryptionGroupCertType certType;
  /**
   * Holds the pending certificate's CN only while the NI install state is 1; any other state
   * stores "".
   */
  private String custCertName;
  private String keyUUID;
  // Derived from the DRK state value of the NI encryption group.
  private DRKState recoveryKeyState = DRKState.not_configured;
  /**
   * Only setGroupProtocol assigns this field; the update method never touches it, but toString
   * prints it.
   */
  private EncryptionKeyManager.KeyServerProtocol groupProtocol = null;
  private NIKeyServerProtocol niGroupProtocol = null;
  private NIEncryptionGroupType groupType = null;
  /**
   * Null until the first update, so the first comparison against it always reports a change.
   */
  private CertificateEndpointCapable endpointCapable = null;

  /**
   * Only the two labels are preset here; keyUUID, custCertName, certType and endpointCapable stay
   * null until an update or a setter fills them.
   */
  public EncryptionGroup() {
    super();
    // Initialize String attributes with "" instead of null to avoid NPE.
    this.label = EMPTY_STRING;
    this.secondaryLabel = EMPTY_STRING;
  }

  public EncryptionGroup(int id) {
    // Chaining to the no-arg constructor presets both labels to "" before the id is stored.
    this();
    this.id = id;
  }

  /**
   * This constructor relies on the updateEncryptionGroup_BaseData method to populate the rest of
   * the instance variable members.
   */
  public EncryptionGroup(NIEncryptionGroup niGroup, DSContainer container, Integer numPools,
      Integer numRanks, long timeStamp) {
    // This constructor does not chain to this(), so the labels are null until the update at the
    // end. That update has newEncryption true, so it skips the timestamp check and all comparisons
    // and assigns every field.
    this.id = niGroup.getEncryptionGroupID();
    this.groupType = niGroup.getEncryptionGroupType();
    this.container = container;
    updateEncryptionGroup_BaseData(niGroup, numPools, numRanks, true, timeStamp);
  }

  @Override
  protected DSReference constructReference() {
    // No reference is built for this resource; constructReference always returns null.
    return null;
  }

  /**
   * Simple utility enum that map system event states pertaining to the DRK state with
   * EncryptionGroup instance DRK state enums.
   *
   */
  public enum DRKStateForNISystemEvent {
    enabled, disabled, used, rekeyed, unknown;

    /**
     * Matching is exact and case-sensitive, with the literal on the left, so null or "Enabled"
     * both fall through to unknown.
     */
    public static DRKStateForNISystemEvent getRecoveryKeyStateEnum(String recoveryKeyState) {
      DRKStateForNISystemEvent rv = unknown;
      if ("enabled".equals(recoveryKeyState)) {
        rv = DRKStateForNISystemEvent.enabled;
      } else if ("disabled".equals(recoveryKeyState)) {
        rv = DRKStateForNISystemEvent.disabled;
      } else if ("used".equals(recoveryKeyState)) {
        rv = DRKStateForNISystemEvent.used;
      } else if ("rekeyed".equals(recoveryKeyState)) {
        rv = DRKStateForNISystemEvent.rekeyed;
      }
      return rv;
    }
  }
  
  public enum DRKState {
    configured, 
    not_configured, 
    newkey_verification_pending, 
    newkey_authorization_pending, 
    disabled, 
    disabled_authorization_pending, 
    enabled_authorization_pending, 
    rekey_verification_pending, 
    rekey_authorization_pending, 
    recovery_authorization_pending, 
    deconfigure_authorization_pending, 
    unknown;

    /**
     * NI codes come in gaps: 0 to 2 are the base states, and the tens mark pending steps. For
     * example, 11 gives newkey_authorization_pending, while 3 or 12 gives unknown.
     */
    public static DRKState getDRKStateEnum(int niDRKState) {
      DRKState drkState = unknown;
      switch (niDRKState) {
        case 0:
          drkState = configured;
          break;
        case 1:
          drkState = not_configured;
          break;
        case 2:
          drkState = disabled;
          break;
        case 10:
          drkState = newkey_verification_pending;
          break;
        case 11:
          drkState = newkey_authorization_pending;
          break;
        case 20:
          drkState = rekey_verification_pending;
          break;
        case 21:
          drkState = rekey_authorization_pending;
          break;
        case 30:
          drkState = recovery_authorization_pending;
          break;
        case 40:
          drkState = deconfigure_authorization_pending;
          break;
        case 50:
          drkState = disabled_authorization_pending;
          break;
        case 60:
          drkState = enabled_authorization_pending;
          break;
        default:
          break;
      }
      return drkState;
    }
  }

  public enum CertificateEndpointCapable {
    enabled, not_enabled, unsupported, unknown;

    /**
     * Example: -1 gives unsupported, 0 not_enabled, 1 enabled, and 2 or any other value gives
     * unknown.
     */
    public static CertificateEndpointCapable getCertificateEndpointCapable(int endpointSupportValue) {
      CertificateEndpointCapable endpointSupport = CertificateEndpointCapable.unknown;

      switch (endpointSupportValue) {
        case (-1):
          endpointSupport = CertificateEndpointCapable.unsupported;
          break;
        case (0):
          endpointSupport = CertificateEndpointCapable.not_enabled;
          break;
        case (1):
          endpointSupport = CertificateEndpointCapable.enabled;
          break;
        default:
          break;
      }

      return endpointSupport;
    }
  }

  public enum EncryptionGroupState {
    configured_accessible, condigured_inaccessible, configured_accessible_rekeying, not_configured, unknown;

    /**
     * NI numbering does not follow the order of the constants: 1 gives
     * configured_accessible_rekeying and 2 gives condigured_inaccessible. Conversion must go
     * through this switch, not through ordinal().
     */
    public static EncryptionGroupState getEncryptionGroupStateEnum(int niEGState) {
      EncryptionGroupState EGState = unknown;
      switch (niEGState) {
        case 0:
          EGState = configured_accessible;
          break;
        case 1:
          EGState = configured_accessible_rekeying;
          break;
        case 2:
          EGState = condigured_inaccessible;
          break;
        case 3:
          EGState = not_configured;
          break;
        default:
          break;
      }
      return EGState;
    }
  }

  public enum EncryptionGroupCertType {
    gen1, gen2, gen3, customer, gen2Customer, gen3Customer, unknown;

    /**
     * Matching is case-sensitive and includes the space in the combined names. "gen2" or null
     * gives unknown.
     */
    public static EncryptionGroupCertType getEncryptionGroupCertTypeEnum(String niGroupCertType) {
      EncryptionGroupCertType certType = unknown;
      if ("GEN1".equals(niGroupCertType)) {
        certType = gen1;
      } else if ("GEN2".equals(niGroupCertType)) {
        certType = gen2;
      } else if ("GEN3".equals(niGroupCertType)) {
        certType = gen3;
      } else if ("CUSTOMER".equals(niGroupCertType)) {
        certType = customer;
      } else if ("GEN2 Customer".equals(niGroupCertType)) {
        certType = gen2Customer;
      } else if ("GEN3 Customer".equals(niGroupCertType)) {
        certType = gen3Customer;
      }
      return certType;
    }

    /**
     * Converts a key type to the cert type value accepted by the NI APIs. For example
     * cachedEncryptionGroup.getCertType().toString() will return "gen2" instead of GEN2 as expected
     * by the NI API.
     * 
     */
    public static String getNIEncryptionGroupCertType(String keyType) {
      // Compares against the lowercase enum names. For example, "gen2" gives "GEN2". Null or ""
      // returns null silently, while gen1, customer and the combined types return null and are
      // logged.
      if (keyType == null || keyType.equals("")) {
        return null;
      } else if (keyType.equals(gen2.toString())) {
        return "GEN2";
      } else if (keyType.equals(gen3.toString())) {
        return "GEN3";
      } else {
        log.log(CLASSNAME, "getEncryptionGroupCertType4Export",
            "Key type '" + keyType + "' is not supported. Returning null");
        return null;
      }
    }

  }
  
	/**
	 * Result of getLastAccessStatus: none when neither date exists, otherwise the outcome of the
	 * newer access.
	 */
	public enum LastAccessStatus {
	  none,
	  failure,
	  success
	}

  /**
   * Returns true only when an existing group is refreshed and at least one compared field differs.
   * With newEncryption true it skips the stale check and the comparisons, always returns false,
   * and only assigns and logs the new group.
   */
  public boolean updateEncryptionGroup_BaseData(NIEncryptionGroup niGroup, Integer numExtentPools,
      Integer numRanks, boolean newEncryption, long timeStamp) {
    // Example: stored timestamp 1000 and incoming 900 means the snapshot is discarded and nothing
    // changes. An equal timestamp of 1000 is accepted.
    if (!newEncryption && timeStamp < getNiResource_timeStamp()) {
      log.logCacheDebug(CLASSNAME, "updateEncryptionGroup_BaseData", "Discarding NIEncryptionGroup "
          + getId() + " with older timestamp " + Utils.getFormattedTime(timeStamp));
      return false;
    }
    // The timestamp is recorded before any comparison, so a later snapshot older than this one is
    // rejected even if this one changed nothing.
    setNIResource_timeStamp(timeStamp);
    boolean attributesModified = false;

    // A null count keeps the current value, so callers can refresh the NI fields without supplying
    // counts.
    int newNumRanks = numRanks != null ? numRanks.intValue() : this.numRanks;
    int newNumExtentPools =
        numExtentPools != null ? numExtentPools.intValue() : this.numExtentPools;

    // Each converter returns unknown rather than null for unmapped input, so the equality checks
    // below always have a non-null new value.
    DRKState newRecoveryKeyState = DRKState.getDRKStateEnum(niGroup.getDRKState());
    EncryptionGroupState newState =
        EncryptionGroupState.getEncryptionGroupStateEnum(niGroup.getState());
    EncryptionGroupCertType certType =
        EncryptionGroupCertType.getEncryptionGroupCertTypeEnum(niGroup.getGroupCertificateType());
    CertificateEndpointCapable newEndpointCapable =
        CertificateEndpointCapable.getCertificateEndpointCapable(niGroup.getEndpointCertEnabled());
    NIEncryptionGroupType newEncGroupType = niGroup.getEncryptionGroupType();
    Calendar newLastFailedPKR[] = niGroup.getEncryptionGroupsLastFailedPKR();
    Calendar newLastSuccessfulPKR[] = niGroup.getEncryptionGroupsLastSuccessfulPKR();
    Calendar newCertExpiredDate = niGroup.getCertificateExpirationDate();
    Calendar dkTimestamp = niGroup.getDKTimestamp();
    Calendar drkTimestamp = niGroup.getDRKTimestamp();
    NIKeyServerProtocol newNiGroupProtocol = niGroup.getGroupProtocol();
    String newLabel = niGroup.getKeyLabel();
    // Null NI strings become "" so the equals calls below never run on null and the stored strings
    // stay non-null.
    if (newLabel == null) {
      newLabel = EMPTY_STRING;
    }
    String newSecondaryLabel = niGroup.getSecondaryKeyLabel();
    if (newSecondaryLabel == null) {
      newSecondaryLabel = EMPTY_STRING;
    }
    String newKeyUUID = niGroup.getUUID();
    if (newKeyUUID == null) {
      newKeyUUID = EMPTY_STRING;
    }
    String newCustCertName = EMPTY_STRING;
    // Only install state 1 supplies a name; every other state clears custCertName to "".
    int custCertInstallState = niGroup.getCGCInstallState();
    if (custCertInstallState == 1) {
      newCustCertName = niGroup.getPendingCertDetails().getCN();
    }
    
    StringBuilder updateLog = new StringBuilder();
    // Comparisons run only for an existing group. Each differing field appends "name=value, " to
    // the log and marks the update as modified.
    if (!newEncryption) {
      if (!certType.equals(this.certType)) {
        updateLog.append("certType=" + certType + ", ");
        attributesModified = true;
      }
      if (!newLabel.equals(this.label)) {
        updateLog.append("label=" + newLabel + ", ");
        attributesModified = true;
      }
      if (!newSecondaryLabel.equals(this.secondaryLabel)) {
        updateLog.append("secondaryLabel=" + newSecondaryLabel + ", ");
        attributesModified = true;
      }
      if (!newKeyUUID.equals(this.keyUUID)) {
        updateLog.append("keyUUID=" + newKeyUUID + ", ");
        attributesModified = true;
      }
      if (newState != this.state) {
        updateLog.append("state=" + newState + ", ");
        attributesModified = true;
      }
      if (newEndpointCapable != this.endpointCapable) {
        updateLog.append("endpointCapable=" + newEndpointCapable + ", ");
        attributesModified = true;
      }
      if (newNumRanks != this.numRanks) {
        updateLog.append("numRanks=" + newNumRanks + ", ");
        attributesModified = true;
      }
      if (newNumExtentPools != this.numExtentPools) {
        updateLog.append("numExtentPools=" + newNumExtentPools + ", ");
        attributesModified = true;
      }
      if (newRecoveryKeyState != this.recoveryKeyState) {
        updateLog.append("recoveryKeyState=" + newRecoveryKeyState + ", ");
        attributesModified = true;
      }
      if (!newCustCertName.equals(this.custCertName)) {
        updateLog.append("custCertName=" + newCustCertName + ", ");
        attributesModified = true;
      }
      // Slots are compared only when the old array exists and has the same length. Otherwise no
      // PKR change is reported, but the new array is still stored below. Example: a change in slot
      // 0 logs "lastFailedPKR_KS1=...".
      if (this.lastFailedPKR != null && newLastFailedPKR.length == this.lastFailedPKR.length) {
        for (int i = 0; i < newLastFailedPKR.length; i++) {
          if (hasLastAccessChange(this.lastFailedPKR[i], newLastFailedPKR[i])) {
            updateLog.append("lastFailedPKR_KS" + (i + 1) + "=" + newLastFailedPKR[i] + ", ");
            attributesModified = true;
          }
        }
      }
      if (this.lastSuccessfulPKR != null
          && newLastSuccessfulPKR.length == this.lastSuccessfulPKR.length) {
        for (int i = 0; i < newLastSuccessfulPKR.length; i++) {
          if (hasLastAccessChange(lastSuccessfulPKR[i], newLastSuccessfulPKR[i])) {
            updateLog.append(
                "lastSuccessfulPKR_KS" + (i + 1) + "=" + newLastSuccessfulPKR[i] + ", ");
            attributesModified = true;
          }
        }
      }
      // Uses the null-aware helper, so a date that appears or disappears counts as a change, not
      // only a different date.
      if (hasLastAccessChange(this.certExpiredDate, newCertExpiredDate)) {
        updateLog.append("certExpiredDate=" + newCertExpiredDate + ", ");
        attributesModified = true;
      }
      // Protocol and group type are compared by reference, not with equals.
      if (newNiGroupProtocol != this.niGroupProtocol) {
        updateLog.append("niGroupProtocol=" + newNiGroupProtocol + ",");
        attributesModified = true;
      }
      if (newEncGroupType != this.groupType) {
        updateLog.append("niEncryptionGroupType=" + newEncGroupType);
        attributesModified = true;
      }
    }

    // Assign new values to corresponding instance variables.
    this.label = newLabel;
    // Every field is overwritten whether or not it changed. dkTimestamp and drkTimestamp are
    // stored but never compared, so a change only in those still returns false.
    this.state = newState;
    this.keyUUID = newKeyUUID;
    this.certType = certType;
    this.numRanks = newNumRanks;
    this.numExtentPools = newNumExtentPools;
    this.recoveryKeyState = newRecoveryKeyState;
    this.custCertName = newCustCertName;
    this.secondaryLabel = newSecondaryLabel;
    this.lastFailedPKR = newLastFailedPKR;
    this.lastSuccessfulPKR = newLastSuccessfulPKR;
    this.certExpiredDate = newCertExpiredDate;
    this.niGroupProtocol = newNiGroupProtocol;
    this.groupType = newEncGroupType;
    this.dkTimestamp = dkTimestamp;
    this.drkTimestamp = drkTimestamp;
    this.endpointCapable = newEndpointCapable;

    // Three log outcomes: a new group logs its full toString, a changed group logs only the
    // changed fields, and an unchanged group logs one line.
    if (newEncryption) {
      log.logCache(CLASSNAME, "updateEncryptionGroup_BaseData", "New encryption:" + toString());
    } else if (attributesModified) {
      log.logCache(CLASSNAME, "updateEncryptionGroup_BaseData",
          "Updated encryption" + id + ":" + updateLog.toString());
    } else {
      log.logCache(CLASSNAME, "updateEncryptionGroup_BaseData",
          "Attributes not updated for encryption " + id);
    }

    // Tells the caller whether anything it compared actually differed.
    return attributesModified;
  }

  public String getLabel() {
    return this.label;
  }

  /**
   * Setters store values as given, without the null-to-"" step, and the next accepted update
   * overwrites them.
   */
  public void setLabel(String label) {
    this.label = label;
  }

  public String getKeyUUID() {
    return this.keyUUID;
  }

  public void setKeyUUID(String keyUUID) {
    this.keyUUID = keyUUID;
  }



  public int getId() {
    return this.id;
  }

  public EncryptionGroupState getState() {
    return this.state;
  }

  public void setState(EncryptionGroupState state) {
    this.state = state;
  }

  public DRKState getRecoveryKeyState() {
    return this.recoveryKeyState;
  }

  public void setRecoveryKeyState(DRKState recoveryKeyState) {
    this.recoveryKeyState = recoveryKeyState;
  }

  public EncryptionKeyManager.KeyServerProtocol getGroupProtocol() {
    return groupProtocol;
  }

  public void setGroupProtocol(EncryptionKeyManager.KeyServerProtocol keyServerProtocol) {
    this.groupProtocol = keyServerProtocol;
  }

  public NIKeyServerProtocol getNiGroupProtocol() {
    return niGroupProtocol;
  }

  public void setNiGroupProtocol(NIKeyServerProtocol niGroupProtocol) {
    this.niGroupProtocol = niGroupProtocol;
  }

  public String getSecondaryLabel() {
    return this.secondaryLabel;
  }

  public void setSecondaryLabel(String secondaryLabel) {
    this.secondaryLabel = secondaryLabel;
  }

  public int getNumRanks() {
    return this.numRanks;
  }

  public void setNumRanks(int numRanks) {
    this.numRanks = numRanks;
  }

  public int getNumExtentPools() {
    return this.numExtentPools;
  }

  public void setNumExtentPools(int numExtentPools) {
    this.numExtentPools = numExtentPools;
  }

  public void setId(int id) {
    this.id = id;
  }


  /**
   * Returns the stored array itself, so a caller that edits it changes this group's cached state.
   */
  public Calendar[] getLastFailedPKR() {
    return this.lastFailedPKR;
  }

  public Calendar[] getLastSuccessfulPKR() {
    return this.lastSuccessfulPKR;
  }

  public Calendar getCertExpiredDate() {
    return this.certExpiredDate;
  }

  public Calendar getDKTimestamp() {
    return this.dkTimestamp;
  }

  public Calendar getDRKTimestamp() {
    return this.drkTimestamp;
  }

  public EncryptionGroupCertType getCertType() {
    return certType;
  }

  public void setCertType(EncryptionGroupCertType certType) {
    this.certType = certType;
  }

  public String getCustCertName() {
    return custCertName;
  }

  public CertificateEndpointCapable getEndpointCapable() {
    return this.endpointCapable;
  }

  /**
   * Sets endpointCapable despite the method's name; pairs with getEndpointCapable.
   */
  public void setEndpointEnabled(CertificateEndpointCapable endpointCapable) {
    this.endpointCapable = endpointCapable;
  }

  public NIEncryptionGroupType getGroupType() {
    return this.groupType;
  }

  public void setGroupType(NIEncryptionGroupType groupType) {
    this.groupType = groupType;
  }

  /**
   * Example: null gives " - "; any other label, including "", is returned unchanged.
   */
  public static String convertEGLabelForNull(String keyLabel) {
    if (keyLabel == null) {
      return " - ";
    } else {
      return keyLabel;
    }
  }

  /**
   * True when exactly one date is null or both exist and differ. Example: null and a date gives
   * true, two nulls give false, and two equal dates give false.
   */
  public static boolean hasLastAccessChange(Calendar oldDate, Calendar newDate) {
    boolean hasChange = false;

    if (oldDate == null ^ newDate == null) {
      hasChange = true;
    } else if (oldDate != null && newDate != null
        && !newDate.equals(oldDate)) {
      hasChange = true;
    }

    return hasChange;
  }

	/**
	 * When both dates exist, success requires the successful date to be strictly later, so equal
	 * dates give failure. Example: success at 10:00 and failure at 09:00 gives success.
	 */
	public static LastAccessStatus getLastAccessStatus(Calendar lastSuccessfulAccessDate,
	    Calendar lastFailedAccessDate) {
	  LastAccessStatus status = LastAccessStatus.none;
	  if (lastSuccessfulAccessDate != null && lastFailedAccessDate == null) {
	    status = LastAccessStatus.success;
	  } else if (lastSuccessfulAccessDate == null && lastFailedAccessDate != null) {
	    status = LastAccessStatus.failure;
	  } else if (lastSuccessfulAccessDate != null && lastFailedAccessDate != null) {
	    if (lastSuccessfulAccessDate.after(lastFailedAccessDate)) {
	      status = LastAccessStatus.success;
	    } else {
	      status = LastAccessStatus.failure;
	    }
	  }
	  return status;
	}

  @Override
  public String toString() {
    // Slots in the PKR arrays are printed back to back with no separator, and each null slot shows
    // as "[]".
    StringBuilder sb = new StringBuilder();
    sb.append("[");
    sb.append("id:" + id + ",");
    sb.append("label:" + label + ",");
    sb.append("secondaryLabel:" + secondaryLabel + ",");
    sb.append("state:" + state + ",");
    sb.append("certType:" + certType + ",");
    sb.append("endpointCapable:" + endpointCapable + ",");
    sb.append("groupProtocol:" + groupProtocol + ",");
    sb.append("niGroupProtocol:" + niGroupProtocol + ",");
    sb.append("recoveryKeyState:" + recoveryKeyState + ",");
    sb.append("numRanks:" + numRanks + ",");
    sb.append("numExtentPools:" + numExtentPools + ",");
    sb.append("dkTimestamp:" + dkTimestamp + ",");
    sb.append("drkTimestamp:" + drkTimestamp + ",");
    sb.append("lastFailedPKR:[");
    for (Calendar calendar : lastFailedPKR) {
      if (calendar != null) {
        sb.append(calendar.toString());
      } else {
        sb.append("[]");
      }
    }
    sb.append("],");
    sb.append("lastSuccessfulPKR:[");
    for (Calendar calendar : lastSuccessfulPKR) {
      if (calendar != null) {
        sb.append(calendar.toString());
      } else {
        sb.append("[]");
      }
    }
    sb.append("],");
    sb.append("certExpiredDate:" + certExpiredDate + ",");
    sb.append("custCertName:" + custCertName);
    sb.append("]");
    return sb.toString();
  }

  @Override
  public synchronized Object clone() {
    EncryptionGroup objectClone = null;
    try {
      objectClone = (EncryptionGroup) super.clone();
    } catch (CloneNotSupportedException cnse) {
      log.throwUnexpectedError(CLASSNAME, "clone()", "Error in cloning EncryptionGroup object",
          cnse);
    }
    return objectClone;
  }
}
