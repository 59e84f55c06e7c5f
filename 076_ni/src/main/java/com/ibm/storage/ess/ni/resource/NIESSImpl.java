/*
 * Holds an offline, in-memory image of one storage facility's settings behind the NIOfflineESS
 * interface: identity, names, network copy services flags, requested and current state, memory
 * sizes, tier and array switch modes, encryption group data and four attribute arrays. Telescoping
 * constructors each take a longer parameter list, call the next shorter one, then assign only the
 * values they add. All of them end in the 28-parameter base constructor, reached either through a
 * chain with no PKR data or iSeriesSN, or through a chain that carries both. Getters return the
 * stored values, with getIoPriorityManagementMode the one exception. Every setter except setID
 * first passes its own name to the inherited addChangedMethod and then stores the value, and
 * toString renders the whole image as one bracketed string.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIOfflineESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineLicensedFunction;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIESSState;

/**
 * Most fields are protected and visible to subclasses. The encryption group data and the four
 * attribute arrays are private, so outside code reaches them only through the constructors and the
 * getters.
 */
public class NIESSImpl extends NIResourceImpl implements NIOfflineESS {

  /**
   * If instances are serialized through Java serialization, changing this value makes streams
   * written with the old value fail to deserialize into this class.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Typed as NIESSID even though getID exposes it as NIResourceID; setID narrows back with a cast.
   */
  protected NIESSID id;

  /**
   * Stored without checks, so null is accepted both here and in userDescription; changed through
   * setUserName.
   */
  protected String userName;

  protected String userDescription;

  /**
   * The four-argument constructor sets both network copy services flags to false and leaves
   * allowedEssNetCS null.
   */
  protected boolean limitEssNetCS;

  protected boolean essNetCSEnabled;

  /**
   * Volume group identifier returned by getAllowedEssNetCS; null unless a constructor or
   * setAllowedEssNetCS supplies one.
   */
  protected NIVolumeGroupID allowedEssNetCS;

  /**
   * requestedState and state are separate values; the four-argument constructor leaves both null,
   * and neither setter checks what the other holds.
   */
  protected NIESSState requestedState;

  protected NIESSState state;

  /**
   * Assigned only by constructors; the class offers no setter for it.
   */
  protected String model;

  /**
   * Filled only by the chain that carries PKR data, through the 29-parameter constructor, or by
   * setiSeriesSerialNumber; the other chain and the no-argument constructor leave it null.
   */
  protected String iSeriesSN;

  /**
   * The three memory sizes are set only at construction, and the constructors with nine or fewer
   * parameters pass 0 for all of them.
   */
  protected int nvsMemory;

  protected int cacheMemory;

  protected int processorMemory;

  /**
   * Field initializers such as this = 0 run only in the constructors that do not start with
   * this(...), which are the base and no-argument constructors. They equal Java's default for int
   * anyway, so each mode stays 0 until an argument or a setter replaces it.
   */
  protected int smartTierMode = 0;

  protected int smartTierMonitoringMode = 0;

  /**
   * Stored and printed by toString, but its getter does not read it; the 12-parameter constructor
   * passes 1 into it.
   */
  protected int ioPriorityManagementMode = 0;

  protected int tritonMode = 0;

  protected int etMirrorCoordinationMode = 0;

  /**
   * Exposed as getBundleVersion and printed under the label bundleVersion.
   */
  protected String bundle;

  /**
   * The three array switch statuses have getters but no setters, so only constructors change them.
   */
  protected int ssdRaid10ArraySwitchStatus = 0;

  protected int nearlineRaid10ArraySwitchStatus = 0;

  protected int ssdRaid6ArraySwitchStatus = 0;

  /**
   * Set by setSpaceReservationMode or by constructors; the 27-parameter constructor passes 0 here
   * and for allocationOrderMode.
   */
  protected int spaceReservationMode = 0;

  /**
   * The constructors call their matching parameter allocationOrder; the base constructor maps it
   * onto this field.
   */
  protected int allocationOrderMode = 0;

  /**
   * Assigned after delegation by the 31- and 34-parameter constructors; the shorter constructors
   * on each chain leave it 0.
   */
  protected int raid5ArrayLargeCapacitySwitchStatus = 0;

  /**
   * The read and write statuses are assigned only by the 33-parameter constructor and the longer
   * constructors that delegate through it; the chain with PKR data never sets them, so they stay 0
   * there.
   */
  protected int zHyperLinkReadStatus = 0;

  protected int zHyperLinkWriteStatus = 0;

  /**
   * The two enterprise statuses are set by the 35- and 36-parameter constructors and by the longer
   * constructors above them; they have getters but no setters.
   */
  protected int enterpriseRaid5ManufacturingSwitchStatus = 0;

  protected int enterpriseRaid5RpqSwitchStatus = 0;

  /**
   * Set at construction only by the 37- and 38-parameter constructors;
   * setAutoMigrationAcceleration can change it later.
   */
  protected int autoMigrationAcceleration = 0;

  /**
   * No setter exists; only the 37- and 38-parameter constructors assign it.
   */
  protected int fastNodeFailureDetection = 0;

  /**
   * No constructor assigns it, so it stays null until setLicensedFunction is called.
   */
  protected NIOfflineLicensedFunction[] licensedFunctions;

  /**
   * Kept apart from encryptionGroupsStates; nothing in this class compares this count with that
   * array's length.
   */
  private int numEncryptionGroupsSupported;

  /**
   * May be null. toString prints a null array and an empty array the same way, as "{  }".
   */
  private int[] encryptionGroupsStates;

  /**
   * Two-dimensional arrays whose rows may themselves be null. The constructor chain without PKR
   * data passes null for both, so their getters then return null.
   */
  private String[][] encryptionGroupsLastSuccessfulPKR;

  private String[][] encryptionGroupsLastFailedPKR;

  /**
   * The field shares its name with its getter and is assigned only at construction.
   */
  protected boolean isHostPrecheckEnabled;

  /**
   * The four attribute arrays are filled only by the 30- and 33-parameter constructors, directly
   * or through longer ones, and toString prints each one only when it is non-null.
   */
  private String[] mchAttributes;

  private String[] mczsAttributes;

  private String[] mcbcAttributes;

  private String[] mcbcaAttributes;

  /**
   * Offline image of a new storage facility: network copy services off, no states yet.
   */
  public NIESSImpl(NIESSID id, String userName, String userDescription, String model) {
    // Goes through the 9-parameter and then the 12-parameter constructor. The result has memory
    // sizes 0, ioPriorityManagementMode 1 and every other int mode 0.
    this(id, userName, userDescription, false, false, null, null, null, model);
  }

  /**
   * Adds memory sizes of 0 to the given identity, network and state values.
   */
  public NIESSImpl(NIESSID id, String userName, String userDescription,
      boolean limitEssNetCS, boolean essNetCSEnabled,
      NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
      NIESSState state, String model) {
    this(id, userName, userDescription, limitEssNetCS, essNetCSEnabled, allowedEssNetCS,
        requestedState, state, model, 0, 0, 0);
  }

  /**
   * Supplies defaults for every later setting and enters the chain without PKR data through the
   * 31-parameter constructor.
   */
  public NIESSImpl(NIESSID id, String userName, String userDescription,
      boolean limitEssNetCS, boolean essNetCSEnabled,
      NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
      NIESSState state, String model, int nvsMemory, int cacheMemory,
      int processorMemory) {
    // The defaults are: no encryption groups, null group states, host precheck off,
    // ioPriorityManagementMode 1, bundle null, the four attribute arrays null and the
    // large-capacity switch status 0. The 1 sits sixth in the run after processorMemory, where the
    // 31-parameter list expects ioPriorityManagementMode.
    this(id, userName, userDescription, limitEssNetCS, essNetCSEnabled, allowedEssNetCS,
        requestedState, state, model, nvsMemory, cacheMemory, processorMemory, 0, null, false, 0, 0, 1,
        0, 0, null, 0, 0, 0, 0, 0, null, null, null, null, 0);
  }

  /**
   * Root of the chain without PKR data: the base constructor receives null for both PKR arrays, so
   * iSeriesSN also stays null, and then the four attribute arrays are stored.
   */
  public NIESSImpl(NIESSID id, String userName, String userDescription,
      boolean limitEssNetCS, boolean essNetCSEnabled,
      NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
      NIESSState state, String model, int nvsMemory, int cacheMemory,
      int processorMemory, int numEncryptionGroupsSupported, int[] encryptionGroupsStates,
      boolean isHostPrecheckEnabled, int smartTierMode, int smartTierMonitoringMode,
      int ioPriorityManagementMode, int tritonMode, int etMirrorCoordinationMode,
      String bundle, int ssdRaid10ArraySwitchStatus,
      int nearlineRaid10ArraySwitchStatus, int ssdRaid6ArraySwitchStatus,
      int spaceReservationMode, int allocationOrder, String[] pidMch, String[] pidMczs,
      String[] pidMcbc, String[] pidMcbca) {
    // The casts type both nulls as String[][] to line them up with the base constructor's PKR
    // parameters, ahead of spaceReservationMode and allocationOrder.
    this(id, userName, userDescription, limitEssNetCS, essNetCSEnabled, allowedEssNetCS,
        requestedState, state, model, nvsMemory, cacheMemory, processorMemory, numEncryptionGroupsSupported,
        encryptionGroupsStates, isHostPrecheckEnabled, smartTierMode, smartTierMonitoringMode, ioPriorityManagementMode,
        tritonMode, etMirrorCoordinationMode, bundle, ssdRaid10ArraySwitchStatus,
        nearlineRaid10ArraySwitchStatus, ssdRaid6ArraySwitchStatus, (String[][])null, (String[][])null,
        spaceReservationMode, allocationOrder);
    // These assignments follow this(...) because Java requires the delegating call to come first,
    // and the base constructor takes no attribute arrays; the arrays are kept as the same
    // references that were passed in.
    this.mchAttributes = pidMch;
    this.mczsAttributes = pidMczs;
    this.mcbcAttributes = pidMcbc;
    this.mcbcaAttributes = pidMcbca;
  }

  /**
   * Adds the two zHyperLink statuses on top of the 31-parameter constructor, which already handles
   * raid5ArrayLargeCapacitySwitchStatus.
   */
  public NIESSImpl(NIESSID id, String userName, String userDescription,
      boolean limitEssNetCS, boolean essNetCSEnabled,
      NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
      NIESSState state, String model, int nvsMemory, int cacheMemory,
      int processorMemory, int numEncryptionGroupsSupported, int[] encryptionGroupsStates,
      boolean isHostPrecheckEnabled, int smartTierMode, int smartTierMonitoringMode,
      int ioPriorityManagementMode, int tritonMode, int etMirrorCoordinationMode,
      String bundle, int ssdRaid10ArraySwitchStatus,
      int nearlineRaid10ArraySwitchStatus, int ssdRaid6ArraySwitchStatus,
      int spaceReservationMode, int allocationOrder, String[] pidMch, String[] pidMczs,
      String[] pidMcbc, String[] pidMcbca,int raid5ArrayLargeCapacitySwitchStatus, int zHyperLinkReadStatus, int zHyperLinkWriteStatus) {
    this(id, userName, userDescription, limitEssNetCS, essNetCSEnabled, allowedEssNetCS,
        requestedState, state, model, nvsMemory, cacheMemory, processorMemory, numEncryptionGroupsSupported,
        encryptionGroupsStates, isHostPrecheckEnabled, smartTierMode, smartTierMonitoringMode, ioPriorityManagementMode,
        tritonMode, etMirrorCoordinationMode, bundle, ssdRaid10ArraySwitchStatus,
        nearlineRaid10ArraySwitchStatus, ssdRaid6ArraySwitchStatus,spaceReservationMode, allocationOrder, pidMch,
        pidMczs, pidMcbc, pidMcbca, raid5ArrayLargeCapacitySwitchStatus);
        // Set after the delegating call returns, because no shorter constructor on this chain
        // accepts them.
        this.zHyperLinkReadStatus = zHyperLinkReadStatus;
        this.zHyperLinkWriteStatus = zHyperLinkWriteStatus;
  }

  /**
   * Adds the two enterprise RAID 5 statuses on top of the 33-parameter constructor.
   */
  public NIESSImpl(NIESSID id, String userName, String userDescription, boolean limitEssNetCS,
          boolean essNetCSEnabled, NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
          NIESSState state, String model, int nvsMemory, int cacheMemory,
          int processorMemory, int numEncryptionGroupsSupported, int[] encryptionGroupsStates,
          boolean isHostPrecheckEnabled, int smartTierMode, int smartTierMonitoringMode,
          int ioPriorityManagementMode, int tritonMode, int etMirrorCoordinationMode,
          String bundle, int ssdRaid10ArraySwitchStatus,
          int nearlineRaid10ArraySwitchStatus, int ssdRaid6ArraySwitchStatus,
          int spaceReservationMode, int allocationOrder, String[] pidMch, String[] pidMczs,
          String[] pidMcbc, String[] pidMcbca,int raid5ArrayLargeCapacitySwitchStatus,
          int zHyperLinkReadStatus, int zHyperLinkWriteStatus, int enterpriseRaid5ManufacturingSwitchStatus,
          int enterpriseRaid5RpqSwitchStatus) {
    this(id, userName, userDescription, limitEssNetCS, essNetCSEnabled, allowedEssNetCS, requestedState,
        state, model, nvsMemory, cacheMemory, processorMemory, numEncryptionGroupsSupported, encryptionGroupsStates,
        isHostPrecheckEnabled, smartTierMode, smartTierMonitoringMode, ioPriorityManagementMode, tritonMode,
        etMirrorCoordinationMode, bundle, ssdRaid10ArraySwitchStatus,
        nearlineRaid10ArraySwitchStatus, ssdRaid6ArraySwitchStatus, spaceReservationMode, allocationOrder,
        pidMch, pidMczs, pidMcbc, pidMcbca, raid5ArrayLargeCapacitySwitchStatus,zHyperLinkReadStatus,zHyperLinkWriteStatus);
          // Run after the whole chain below has assigned the earlier fields.
          this.enterpriseRaid5ManufacturingSwitchStatus = enterpriseRaid5ManufacturingSwitchStatus;
          this.enterpriseRaid5RpqSwitchStatus = enterpriseRaid5RpqSwitchStatus;
  }

  /**
   * Longest constructor on the chain without PKR data: adds autoMigrationAcceleration and
   * fastNodeFailureDetection on top of the 35-parameter constructor.
   */
  public NIESSImpl(NIESSID id, String userName, String userDescription,
                    boolean limitEssNetCS, boolean essNetCSEnabled,
                    NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
                    NIESSState state, String model, int nvsMemory, int cacheMemory,
                    int processorMemory, int numEncryptionGroupsSupported, int[] encryptionGroupsStates,
                    boolean isHostPrecheckEnabled, int smartTierMode, int smartTierMonitoringMode,
                    int ioPriorityManagementMode, int tritonMode, int etMirrorCoordinationMode,
                    String bundle, int ssdRaid10ArraySwitchStatus,
                    int nearlineRaid10ArraySwitchStatus, int ssdRaid6ArraySwitchStatus,
                    int spaceReservationMode, int allocationOrder, String[] pidMch, String[] pidMczs,
                    String[] pidMcbc, String[] pidMcbca,int raid5ArrayLargeCapacitySwitchStatus,
                    int zHyperLinkReadStatus, int zHyperLinkWriteStatus, int enterpriseRaid5ManufacturingSwitchStatus,
                    int enterpriseRaid5RpqSwitchStatus, int autoMigrationAcceleration, int fastNodeFailureDetection) {
        this(id, userName, userDescription, limitEssNetCS, essNetCSEnabled, allowedEssNetCS, requestedState,
                state, model, nvsMemory, cacheMemory, processorMemory, numEncryptionGroupsSupported, encryptionGroupsStates,
                isHostPrecheckEnabled, smartTierMode, smartTierMonitoringMode, ioPriorityManagementMode, tritonMode,
                etMirrorCoordinationMode, bundle, ssdRaid10ArraySwitchStatus,
                nearlineRaid10ArraySwitchStatus, ssdRaid6ArraySwitchStatus, spaceReservationMode, allocationOrder,
                pidMch, pidMczs, pidMcbc, pidMcbca, raid5ArrayLargeCapacitySwitchStatus,zHyperLinkReadStatus,
                zHyperLinkWriteStatus,enterpriseRaid5ManufacturingSwitchStatus,enterpriseRaid5RpqSwitchStatus);
                  // These are the last fields assigned on this chain; licensedFunctions and
                  // iSeriesSN remain unset.
                  this.autoMigrationAcceleration = autoMigrationAcceleration;
                  this.fastNodeFailureDetection = fastNodeFailureDetection;
          }

    /**
     * Adds only raid5ArrayLargeCapacitySwitchStatus to the 30-parameter constructor; the
     * 12-parameter constructor delegates here.
     */
    public NIESSImpl(NIESSID id, String userName, String userDescription,
      boolean limitEssNetCS, boolean essNetCSEnabled,
      NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
      NIESSState state, String model, int nvsMemory, int cacheMemory,
      int processorMemory, int numEncryptionGroupsSupported, int[] encryptionGroupsStates,
      boolean isHostPrecheckEnabled, int smartTierMode, int smartTierMonitoringMode,
      int ioPriorityManagementMode, int tritonMode, int etMirrorCoordinationMode,
      String bundle, int ssdRaid10ArraySwitchStatus,
      int nearlineRaid10ArraySwitchStatus, int ssdRaid6ArraySwitchStatus,
      int spaceReservationMode, int allocationOrder, String[] pidMch, String[] pidMczs,
      String[] pidMcbc, String[] pidMcbca,int raid5ArrayLargeCapacitySwitchStatus) {
    this(id, userName, userDescription, limitEssNetCS, essNetCSEnabled, allowedEssNetCS,
        requestedState, state, model, nvsMemory, cacheMemory, processorMemory, numEncryptionGroupsSupported,
        encryptionGroupsStates, isHostPrecheckEnabled, smartTierMode, smartTierMonitoringMode, ioPriorityManagementMode,
        tritonMode, etMirrorCoordinationMode, bundle, ssdRaid10ArraySwitchStatus,
        nearlineRaid10ArraySwitchStatus, ssdRaid6ArraySwitchStatus, spaceReservationMode, allocationOrder,
        pidMch, pidMczs, pidMcbc, pidMcbca);
      // Assigned last, so on this path the base constructor's field initializers have already run
      // and this value replaces the initial 0.
      this.raid5ArrayLargeCapacitySwitchStatus = raid5ArrayLargeCapacitySwitchStatus;

  }
  
  /**
   * The PKR chain without spaceReservationMode and allocationOrder, which stay 0.
   */
  public NIESSImpl(NIESSID id, String userName, String userDescription,
      boolean limitEssNetCS, boolean essNetCSEnabled,
      NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
      NIESSState state, String model, int nvsMemory, int cacheMemory,
      int processorMemory, int numEncryptionGroupsSupported, int[] encryptionGroupsStates,
      boolean isHostPrecheckEnabled, int smartTierMode, int smartTierMonitoringMode,
      int ioPriorityManagementMode, int tritonMode, int etMirrorCoordinationMode,
      String bundle, int ssdRaid10ArraySwitchStatus,
      int nearlineRaid10ArraySwitchStatus, int ssdRaid6ArraySwitchStatus,
      String[][] encryptionGroupsLastSuccessfulPKR, String[][] encryptionGroupsLastFailedPKR,
      String iSeriesSN) {
    // Delegates to the 29-parameter constructor, which stores iSeriesSN after the base constructor
    // returns.
    this(id, userName, userDescription, limitEssNetCS, essNetCSEnabled, allowedEssNetCS,
      requestedState, state, model, nvsMemory, cacheMemory, processorMemory, numEncryptionGroupsSupported,
      encryptionGroupsStates, isHostPrecheckEnabled, smartTierMode, smartTierMonitoringMode, ioPriorityManagementMode,
      tritonMode, etMirrorCoordinationMode, bundle, ssdRaid10ArraySwitchStatus, nearlineRaid10ArraySwitchStatus,
      ssdRaid6ArraySwitchStatus, encryptionGroupsLastSuccessfulPKR, encryptionGroupsLastFailedPKR, iSeriesSN, 0, 0);
  }

  /**
   * Root of the chain that carries PKR data: the base constructor receives both PKR arrays
   * together with spaceReservationMode and allocationOrder.
   */
  public NIESSImpl(NIESSID id, String userName, String userDescription,
      boolean limitEssNetCS, boolean essNetCSEnabled,
      NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
      NIESSState state, String model, int nvsMemory, int cacheMemory,
      int processorMemory, int numEncryptionGroupsSupported, int[] encryptionGroupsStates,
      boolean isHostPrecheckEnabled, int smartTierMode, int smartTierMonitoringMode,
      int ioPriorityManagementMode, int tritonMode, int etMirrorCoordinationMode,
      String bundle, int ssdRaid10ArraySwitchStatus,
      int nearlineRaid10ArraySwitchStatus, int ssdRaid6ArraySwitchStatus,
      String[][] encryptionGroupsLastSuccessfulPKR, String[][] encryptionGroupsLastFailedPKR,
      String iSeriesSN, int spaceReservationMode, int allocationOrder) {
    this(id, userName, userDescription, limitEssNetCS, essNetCSEnabled, allowedEssNetCS,
      requestedState, state, model, nvsMemory, cacheMemory, processorMemory, numEncryptionGroupsSupported,
      encryptionGroupsStates, isHostPrecheckEnabled, smartTierMode, smartTierMonitoringMode, ioPriorityManagementMode,
      tritonMode, etMirrorCoordinationMode, bundle, ssdRaid10ArraySwitchStatus, nearlineRaid10ArraySwitchStatus,
      ssdRaid6ArraySwitchStatus, encryptionGroupsLastSuccessfulPKR, encryptionGroupsLastFailedPKR, spaceReservationMode, allocationOrder);
    // The base constructor has no iSeriesSN parameter, so it is assigned here after the delegating
    // call.
    this.iSeriesSN = iSeriesSN;
  }
  /**
   * Adds the four attribute arrays on top of the 29-parameter constructor, mirroring what the
   * 30-parameter constructor does on the other chain.
   */
  public NIESSImpl(NIESSID id, String userName, String userDescription,
      boolean limitEssNetCS, boolean essNetCSEnabled,
      NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
      NIESSState state, String model, int nvsMemory, int cacheMemory,
      int processorMemory, int numEncryptionGroupsSupported, int[] encryptionGroupsStates,
      boolean isHostPrecheckEnabled, int smartTierMode, int smartTierMonitoringMode,
      int ioPriorityManagementMode, int tritonMode, int etMirrorCoordinationMode,
      String bundle, int ssdRaid10ArraySwitchStatus,
      int nearlineRaid10ArraySwitchStatus, int ssdRaid6ArraySwitchStatus,
      String[][] encryptionGroupsLastSuccessfulPKR, String[][] encryptionGroupsLastFailedPKR,
      String iSeriesSN, int spaceReservationMode, int allocationOrder,
      String[] mchAttrValues, String[] mczsAttrValues, String[] mcbcAttrValues,
      String[] mcbcaAttrValues) {
    this(id, userName, userDescription, limitEssNetCS, essNetCSEnabled, allowedEssNetCS,
      requestedState, state, model, nvsMemory, cacheMemory, processorMemory, numEncryptionGroupsSupported, 
      encryptionGroupsStates, isHostPrecheckEnabled, smartTierMode, smartTierMonitoringMode, ioPriorityManagementMode,
      tritonMode, etMirrorCoordinationMode, bundle, ssdRaid10ArraySwitchStatus, nearlineRaid10ArraySwitchStatus,
      ssdRaid6ArraySwitchStatus, encryptionGroupsLastSuccessfulPKR, encryptionGroupsLastFailedPKR, iSeriesSN,
      spaceReservationMode, allocationOrder);
    // Stored by reference, just like the arrays on the other chain.
    this.mchAttributes = mchAttrValues;
    this.mczsAttributes = mczsAttrValues;
    this.mcbcAttributes = mcbcAttrValues;
    this.mcbcaAttributes = mcbcaAttrValues;
  }

  /**
   * Adds raid5ArrayLargeCapacitySwitchStatus on top of the 33-parameter constructor with PKR data.
   */
  public NIESSImpl(NIESSID id, String userName, String userDescription,
                  boolean limitEssNetCS, boolean essNetCSEnabled,
                  NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
                  NIESSState state, String model, int nvsMemory, int cacheMemory,
                  int processorMemory, int numEncryptionGroupsSupported, int[] encryptionGroupsStates,
                  boolean isHostPrecheckEnabled, int smartTierMode, int smartTierMonitoringMode,
                  int ioPriorityManagementMode, int tritonMode, int etMirrorCoordinationMode,
                  String bundle, int ssdRaid10ArraySwitchStatus,
                  int nearlineRaid10ArraySwitchStatus, int ssdRaid6ArraySwitchStatus,
                  String[][] encryptionGroupsLastSuccessfulPKR, String[][] encryptionGroupsLastFailedPKR,
                  String iSeriesSN, int spaceReservationMode, int allocationOrder,
                  String[] mchAttrValues, String[] mczsAttrValues, String[] mcbcAttrValues,
                  String[] mcbcaAttrValues, int raid5ArrayLargeCapacitySwitchStatus) {
          // Passes the attribute arrays straight through, so they are assigned before the
          // large-capacity status below.
          this(id, userName, userDescription, limitEssNetCS, essNetCSEnabled, allowedEssNetCS,
                  requestedState, state, model, nvsMemory, cacheMemory, processorMemory, numEncryptionGroupsSupported,
                  encryptionGroupsStates, isHostPrecheckEnabled, smartTierMode, smartTierMonitoringMode, ioPriorityManagementMode,
                  tritonMode, etMirrorCoordinationMode, bundle, ssdRaid10ArraySwitchStatus, nearlineRaid10ArraySwitchStatus,
                  ssdRaid6ArraySwitchStatus, encryptionGroupsLastSuccessfulPKR, encryptionGroupsLastFailedPKR, iSeriesSN,
                  spaceReservationMode, allocationOrder,mchAttrValues, mczsAttrValues,
                  mcbcAttrValues,mcbcaAttrValues);
          this.raid5ArrayLargeCapacitySwitchStatus = raid5ArrayLargeCapacitySwitchStatus;
  }
  /**
   * Adds the two enterprise RAID 5 statuses on top of the 34-parameter constructor.
   */
  public NIESSImpl(NIESSID id, String userName, String userDescription,
                  boolean limitEssNetCS, boolean essNetCSEnabled,
                  NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
                  NIESSState state, String model, int nvsMemory, int cacheMemory,
                  int processorMemory, int numEncryptionGroupsSupported, int[] encryptionGroupsStates,
                  boolean isHostPrecheckEnabled, int smartTierMode, int smartTierMonitoringMode,
                  int ioPriorityManagementMode, int tritonMode, int etMirrorCoordinationMode,
                  String bundle, int ssdRaid10ArraySwitchStatus,
                  int nearlineRaid10ArraySwitchStatus, int ssdRaid6ArraySwitchStatus,
                  String[][] encryptionGroupsLastSuccessfulPKR, String[][] encryptionGroupsLastFailedPKR,
                  String iSeriesSN, int spaceReservationMode, int allocationOrder,
                  String[] mchAttrValues, String[] mczsAttrValues, String[] mcbcAttrValues,
                  String[] mcbcaAttrValues, int raid5ArrayLargeCapacitySwitchStatus, int enterpriseRaid5ManufacturingSwitchStatus, int enterpriseRaid5RpqSwitchStatus) {
    this(id, userName, userDescription, limitEssNetCS, essNetCSEnabled, allowedEssNetCS,
            requestedState, state, model, nvsMemory, cacheMemory, processorMemory, numEncryptionGroupsSupported,
        	encryptionGroupsStates, isHostPrecheckEnabled, smartTierMode, smartTierMonitoringMode, ioPriorityManagementMode, 
	        tritonMode, etMirrorCoordinationMode, bundle, ssdRaid10ArraySwitchStatus, nearlineRaid10ArraySwitchStatus,
                ssdRaid6ArraySwitchStatus, encryptionGroupsLastSuccessfulPKR, encryptionGroupsLastFailedPKR, iSeriesSN,
        		spaceReservationMode, allocationOrder,mchAttrValues, mczsAttrValues,
        		mcbcAttrValues,mcbcaAttrValues,raid5ArrayLargeCapacitySwitchStatus);
      this.enterpriseRaid5ManufacturingSwitchStatus = enterpriseRaid5ManufacturingSwitchStatus;
      this.enterpriseRaid5RpqSwitchStatus = enterpriseRaid5RpqSwitchStatus;
  }

  /**
   * Longest constructor on the chain with PKR data. It adds autoMigrationAcceleration and
   * fastNodeFailureDetection, but no constructor with PKR data sets the zHyperLink statuses, so
   * they stay 0 here.
   */
  public NIESSImpl(NIESSID id, String userName, String userDescription,
                    boolean limitEssNetCS, boolean essNetCSEnabled,
                    NIVolumeGroupID allowedEssNetCS, NIESSState requestedState,
                    NIESSState state, String model, int nvsMemory, int cacheMemory,
                    int processorMemory, int numEncryptionGroupsSupported, int[] encryptionGroupsStates,
                    boolean isHostPrecheckEnabled, int smartTierMode, int smartTierMonitoringMode,
                    int ioPriorityManagementMode, int tritonMode, int etMirrorCoordinationMode,
                    String bundle, int ssdRaid10ArraySwitchStatus,
                    int nearlineRaid10ArraySwitchStatus, int ssdRaid6ArraySwitchStatus,
                    String[][] encryptionGroupsLastSuccessfulPKR, String[][] encryptionGroupsLastFailedPKR,
                    String iSeriesSN, int spaceReservationMode, int allocationOrder,
                    String[] mchAttrValues, String[] mczsAttrValues, String[] mcbcAttrValues,
                    String[] mcbcaAttrValues, int raid5ArrayLargeCapacitySwitchStatus,
                    int enterpriseRaid5ManufacturingSwitchStatus, int enterpriseRaid5RpqSwitchStatus,
                    int autoMigrationAcceleration, int fastNodeFailureDetection) {
        this(id, userName, userDescription, limitEssNetCS, essNetCSEnabled, allowedEssNetCS,
                requestedState, state, model, nvsMemory, cacheMemory, processorMemory, numEncryptionGroupsSupported,
                encryptionGroupsStates, isHostPrecheckEnabled, smartTierMode, smartTierMonitoringMode, ioPriorityManagementMode,
                tritonMode, etMirrorCoordinationMode, bundle, ssdRaid10ArraySwitchStatus, nearlineRaid10ArraySwitchStatus,
                ssdRaid6ArraySwitchStatus, encryptionGroupsLastSuccessfulPKR, encryptionGroupsLastFailedPKR, iSeriesSN,
                spaceReservationMode, allocationOrder,mchAttrValues, mczsAttrValues,
                mcbcAttrValues,mcbcaAttrValues,raid5ArrayLargeCapacitySwitchStatus,
                enterpriseRaid5ManufacturingSwitchStatus,enterpriseRaid5RpqSwitchStatus );
        // Assigned last, after every shorter constructor on this chain has run.
        this.autoMigrationAcceleration = autoMigrationAcceleration;
        this.fastNodeFailureDetection = fastNodeFailureDetection;
    }

  /**
   * Shared base of both chains: an implicit super() call, then the field initializers, then a
   * one-to-one copy of the arguments. It leaves iSeriesSN, the attribute arrays, the
   * large-capacity, zHyperLink and enterprise statuses, autoMigrationAcceleration,
   * fastNodeFailureDetection and licensedFunctions at their defaults for callers to fill.
   */
  public NIESSImpl(NIESSID id, String userName, String userDescription,
			boolean limitEssNetCS, boolean essNetCSEnabled,
			NIVolumeGroupID allowedEssNetCS,
			NIESSState requestedState, NIESSState state, 
			String model, int nvsMemory, int cacheMemory, int processorMemory, int numEncryptionGroupsSupported,
			int[] encryptionGroupsStates, boolean isHostPrecheckEnabled, int smartTierMode,
			int smartTierMonitoringMode, int ioPriorityManagementMode, int tritonMode,
			int etMirrorCoordinationMode, String bundle, int ssdRaid10ArraySwitchStatus,
			int nearlineRaid10ArraySwitchStatus, int ssdRaid6ArraySwitchStatus,
			String[][] encryptionGroupsLastSuccessfulPKR, String[][] encryptionGroupsLastFailedPKR,
      int spaceReservationMode, int allocationOrder) {
		// No argument is checked, so null identifiers, states and arrays are accepted, and arrays
		// are stored by reference.
		this.id = id;
		this.userName = userName;
		this.userDescription = userDescription;
		this.limitEssNetCS = limitEssNetCS;
		this.essNetCSEnabled = essNetCSEnabled;
		this.allowedEssNetCS = allowedEssNetCS;
		this.requestedState = requestedState;
		this.state = state;
		this.model = model;
		this.nvsMemory = nvsMemory;
		this.cacheMemory = cacheMemory;
		this.processorMemory = processorMemory;
    this.numEncryptionGroupsSupported = numEncryptionGroupsSupported;
    this.encryptionGroupsStates = encryptionGroupsStates;
		this.isHostPrecheckEnabled = isHostPrecheckEnabled;
		this.smartTierMode = smartTierMode;
		this.smartTierMonitoringMode = smartTierMonitoringMode;
		this.ioPriorityManagementMode = ioPriorityManagementMode;
		this.tritonMode = tritonMode;
		this.etMirrorCoordinationMode = etMirrorCoordinationMode;
		this.bundle = bundle;
		this.ssdRaid10ArraySwitchStatus = ssdRaid10ArraySwitchStatus;
		this.nearlineRaid10ArraySwitchStatus = nearlineRaid10ArraySwitchStatus;
		this.ssdRaid6ArraySwitchStatus = ssdRaid6ArraySwitchStatus;
		this.encryptionGroupsLastSuccessfulPKR = encryptionGroupsLastSuccessfulPKR;
		this.encryptionGroupsLastFailedPKR = encryptionGroupsLastFailedPKR;
		this.spaceReservationMode = spaceReservationMode;
		// The allocationOrder parameter lands in allocationOrderMode, the field that
		// getAllocationOrderMode reads.
		this.allocationOrderMode = allocationOrder;
	}
  
  /**
   * Leaves every field at null, false or 0, including ioPriorityManagementMode; values can then
   * come only from setID and the other setters, so fields without setters, such as model and the
   * memory sizes, stay at their defaults.
   */
  public NIESSImpl() {
  }

  /**
   * Returns the stored NIESSID widened to NIResourceID; callers that need the narrower type must
   * cast it.
   */
  @Override
  public NIResourceID getID() {
    return this.id;
  }

  @Override
  public String getUserName() {
    return userName;
  }

  @Override
  public String getUserDescription() {
    return userDescription;
  }

  @Override
  public boolean isEssNetCSEnabled() {
    return essNetCSEnabled;
  }

  @Override
  public boolean isLimitEssNetCS() {
    return this.limitEssNetCS;
  }

  @Override
  public NIVolumeGroupID getAllowedEssNetCS() {
    return allowedEssNetCS;
  }

  @Override
  public NIESSState getRequestedState() {
    return requestedState;
  }

  @Override
  public NIESSState getState() {
    return state;
  }

  /**
   * The cast throws ClassCastException for any NIResourceID that is not an NIESSID, while null
   * passes through. This is the one setter that does not call addChangedMethod.
   */
  public void setID(NIResourceID id) {
    this.id = (NIESSID) id;
  }

  @Override
  public void setUserName(String userName) {
    // The recorded string matches the method name, so renaming the method without updating the
    // literal makes the two disagree; every other recording setter follows the same pattern.
    this.addChangedMethod("setUserName");
    this.userName = userName;
  }

  @Override
  public void setUserDescription(String userDesc) {
    this.addChangedMethod("setUserDescription");
    this.userDescription = userDesc;
  }

  @Override
  public void setEssNetCSEnabled(boolean enabled) {
    this.addChangedMethod("setEssNetCSEnabled");
    // Changing this flag does not touch limitEssNetCS or allowedEssNetCS; each of the three is
    // recorded and stored on its own.
    this.essNetCSEnabled = enabled;
  }

  @Override
  public void setLimitEssNetCS(boolean limited) {
    this.addChangedMethod("setLimitEssNetCS");
    this.limitEssNetCS = limited;
  }

  @Override
  public void setAllowedEssNetCS(NIVolumeGroupID group) {
    this.addChangedMethod("setAllowedEssNetCS");
    this.allowedEssNetCS = group;
  }

  @Override
  public void setRequestedState(NIESSState requestedState) {
    // Changes only the requested state; state keeps its value until setState is called.
    this.addChangedMethod("setRequestedState");
    this.requestedState = requestedState;
  }

  /**
   * Not an interface override, unlike setRequestedState, but it records its change the same way.
   */
  public void setState(NIESSState state) {
    this.addChangedMethod("setState");
    this.state = state;
  }
  
  @Override
  public void setSmartTierMode(int mode) {
    this.addChangedMethod("setSmartTierMode");
    this.smartTierMode = mode;
  }

  @Override
  public void setSmartTierMonitoringMode(int mode) {
    this.addChangedMethod("setSmartTierMonitoringMode");
    this.smartTierMonitoringMode = mode;
  }

  @Override
  public void setIoPriorityManagementMode(int mode) {
    this.addChangedMethod("setIoPriorityManagementMode");
    // The value is recorded and stored, yet getIoPriorityManagementMode does not return it.
    this.ioPriorityManagementMode = mode;
  }
  
  @Override
  public void setTritonMode(int mode) {
    this.addChangedMethod("setTritonMode");
    this.tritonMode = mode;
  }

  @Override
  public void setMirrorCoordinationMode(int mode) {
    this.addChangedMethod("setMirrorCoordinationMode");
    // The interface name says MirrorCoordination, while the field and toString label use
    // etMirrorCoordinationMode.
    this.etMirrorCoordinationMode = mode;
  }

  @Override
  public void setSpaceReservationMode(int mode) {
    this.addChangedMethod("setSpaceReservationMode");
    this.spaceReservationMode = mode;
  }

  @Override
  public void setAllocationOrderMode(int mode) {
    this.addChangedMethod("setAllocationOrderMode");
    // Writes allocationOrderMode, the same field that the constructors' allocationOrder parameter
    // fills.
    this.allocationOrderMode = mode;
  }

  public String getModel() {
    return model;
  }

  public String getiSeriesSerialNumber() {
    return iSeriesSN;
  }

  /**
   * Lets instances built by the chain without PKR data, or by the no-argument constructor, receive
   * a serial number after construction.
   */
  public void setiSeriesSerialNumber(String iSeriesSN) {
    this.addChangedMethod("setiSeriesSerialNumber");
    this.iSeriesSN = iSeriesSN;
  }

  public int getNVSMemory() {
    return nvsMemory;
  }

  public int getCacheMemory() {
    return cacheMemory;
  }

  public int getProcessorMemory() {
    return processorMemory;
  }

  public int getNumberOfEncryptionGroupsSupported() {
    return numEncryptionGroupsSupported;
  }

  /**
   * Returns the stored array itself, not a copy, so a caller's writes to its elements change this
   * object without any change being recorded; the same holds for the PKR and attribute array
   * getters.
   */
  public int[] getEncryptionGroupStates() {
    return encryptionGroupsStates;
  }

  public String[][] getEncryptionGroupsLastSuccessfulPKR() {
    return encryptionGroupsLastSuccessfulPKR;
  }

  public String[][] getEncryptionGroupsLastFailedPKR() {
    return encryptionGroupsLastFailedPKR;
  }

  public boolean isHostPrecheckEnabled() {
    return isHostPrecheckEnabled;
  }
  
  @Override
  public int getSmartTierMode() {
   return this.smartTierMode;
  }  

  @Override
  public int getSmartTierMonitoringMode() { 
   return this.smartTierMonitoringMode;
  } 

  @Override
  public int getIoPriorityManagementMode() { 
    // The stored mode is not reported; a fixed value is returned
    return 1;
  }
  
  @Override
  public int getTritonMode() {
    return this.tritonMode;
  }

  @Override
  public int getMirrorCoordinationMode() { 
   return this.etMirrorCoordinationMode;
  }
  
  /**
   * Returns the bundle field, which can be null for instances built through the 12-parameter
   * constructor or shorter.
   */
  @Override
  public String getBundleVersion() {
    return bundle;
  }

  @Override
  public int getSSDRaid10ArraySwitchStatus() {
    return this.ssdRaid10ArraySwitchStatus;
  }

  @Override
  public int getNearlineRaid10ArraySwitchStatus() {
    return this.nearlineRaid10ArraySwitchStatus;
  }

  @Override
  public int getSSDRaid6ArraySwitchStatus() {
    return this.ssdRaid6ArraySwitchStatus;
  }

  @Override
  public int getSpaceReservationMode() {
    return spaceReservationMode;
  }

  @Override
  public int getAllocationOrderMode() {
    return allocationOrderMode;
  }
  
  /**
   * Builds a single bracketed string with the scalar fields first, then any non-null attribute
   * arrays, then the encryption group data and the later statuses. StringBuffer is used
   * throughout, and null references print as "null".
   */
  @Override
  public String toString() {
    
    StringBuffer buffer = new StringBuffer("NIESS: [");
    buffer.append("id = " + id + ", ");
    buffer.append("userName = " + userName + ", ");
    buffer.append("userDescription = " + userDescription + ", " );
    buffer.append("essNetCSEnabled = " + essNetCSEnabled + ", ");
    buffer.append("limitEssNetCS = " + limitEssNetCS + ", ");
    buffer.append("allowedEssNetCS = " + allowedEssNetCS + ", ");
    buffer.append("requestedState = " + requestedState + ", ");
    buffer.append("state = " + state + ", ");
    buffer.append("model = " + model + ", ");
    buffer.append("iSeriesSN = " + iSeriesSN + ", ");
    buffer.append("nvsMemory = " + nvsMemory + ", ");
    buffer.append("cacheMemory = " + cacheMemory + ", ");
    buffer.append("processorMemory = " + processorMemory + ", ");
    buffer.append("isHostPrecheckEnabled = " + isHostPrecheckEnabled + ", ");
    buffer.append("bundleVersion = " + bundle + ", ");
    buffer.append("smartTierMode = " + smartTierMode + ", "); 
    buffer.append("smartTierMonitoringMode = " + smartTierMonitoringMode + ", ");
    buffer.append("ioPriorityManagementMode = " + ioPriorityManagementMode + ", ");
    buffer.append("tritonMode = " + tritonMode + ", ");
    buffer.append("etMirrorCoordinationMode = " + etMirrorCoordinationMode + ", ");
    buffer.append("ssdRaid10ArraySwitchStatus = " + ssdRaid10ArraySwitchStatus + ", ");
    buffer.append("nearlineRaid10ArraySwitchStatus = " + nearlineRaid10ArraySwitchStatus + ", ");
    buffer.append("ssdRaid6ArraySwitchStatus = " + ssdRaid6ArraySwitchStatus + ", ");
    buffer.append("numEncryptionGroupsSupported = " + numEncryptionGroupsSupported + ", ");
    buffer.append("spaceReservationMode = " + spaceReservationMode + ", ");
    buffer.append("allocationOrderMode = " + allocationOrderMode + ", ");
    buffer.append("autoMigrationAcceleration = " + autoMigrationAcceleration + ", ");
    buffer.append("fastNodeFailureDetection = " + fastNodeFailureDetection + ", ");
    // Each non-null attribute array is printed with a comma after every element, including the
    // last; for example {"a","b"} becomes "pidMCH = {a,b,}", and the next block follows right
    // after the brace.
    if (mchAttributes != null) {
      buffer.append("pidMCH = {");
      for (int i = 0; i < mchAttributes.length; i++) {
        buffer.append(mchAttributes[i]).append(",");
      }
      buffer.append("}");
    }
    if (mczsAttributes != null) {
      buffer.append("pidMCZS = {");
      for (int i = 0; i < mczsAttributes.length; i++) {
        buffer.append(mczsAttributes[i]).append(",");
      }
      buffer.append("}");
    }
    if (mcbcAttributes != null) {
      buffer.append("pidMCBC = {");
      for (int i = 0; i < mcbcAttributes.length; i++) {
        buffer.append(mcbcAttributes[i]).append(",");
      }
      buffer.append("}");
    }
    if (mcbcaAttributes != null) {
      buffer.append("pidMCBCA = {");
      for (int i = 0; i < mcbcaAttributes.length; i++) {
        buffer.append(mcbcaAttributes[i]).append(",");
      }
      buffer.append("}");
    }
    // Joins the states with ", " and omits the separator after the last element; {1, 2, 3} prints
    // as "encryptionGroupsStates = { 1, 2, 3 }, ", while null or empty prints "{  }".
    StringBuffer egStates = new StringBuffer();
    if (encryptionGroupsStates != null) {
      for (int i = 0; i < encryptionGroupsStates.length; i++) {
        egStates.append(encryptionGroupsStates[i]);
        if (i != encryptionGroupsStates.length - 1)
          egStates.append(", ");
      }
    }
    buffer.append("encryptionGroupsStates = { " + egStates.toString() + " }, ");
    // Both PKR arrays go through the private two-dimensional helper below.
    buffer.append("encryptionGroupsLastSuccessfulPKR = { " + this.toString(encryptionGroupsLastSuccessfulPKR) + " }, ");
    buffer.append("encryptionGroupsLastFailedPKR = { " + this.toString(encryptionGroupsLastFailedPKR) + " }, ");
    buffer.append("raid5ArrayLargeCapacitySwitchStatus = " + raid5ArrayLargeCapacitySwitchStatus + ", ");
    buffer.append("zHyperLinkReadStatus = " + this.zHyperLinkReadStatus + ", ");
    buffer.append("zHyperLinkWriteStatus = " + this.zHyperLinkWriteStatus + ", ");
    buffer.append("enterpriseRaid5ManufacturingSwitchStatus = " + this.enterpriseRaid5ManufacturingSwitchStatus + ", ");
    // This is the only entry that ends with " ] " instead of ", ", which closes the bracket opened
    // by "NIESS: [".
    buffer.append("enterpriseRaid5RpqSwitchStatus = " + this.enterpriseRaid5RpqSwitchStatus + " ] ");
    
    return buffer.toString();
  }
  
  /**
   * Renders each row as "{ ... }" and joins rows with ", ". For example {{"a", null}, null}
   * becomes "{ a, null }, { null }", and a null outer array gives an empty string.
   */
  private String toString(Object[][] obj) {
    StringBuffer sb = new StringBuffer();
    if (obj != null) {
      for (int i = 0; i < obj.length; i++) {
        sb.append("{ ");
        if (obj[i] != null) {
          for (int j = 0; j < obj[i].length; j++) {
            if (obj[i][j] == null) {
              // The cast selects StringBuffer.append(String), which writes the text "null" for a
              // null element instead of calling toString on it.
              sb.append((String)obj[i][j]);
            } else {
              sb.append(obj[i][j].toString());
            }
            // Separators go only between elements, so a row of length one prints with no trailing
            // comma.
            if (j != obj[i].length -1)
              sb.append(", ");
          }
        } else {
          sb.append("null");
        }
        sb.append(" }");
        if (i != obj.length - 1) {
          sb.append(", ");
        }
      }
    }
    return sb.toString();
  }

  /**
   * The four attribute getters return null unless the instance was built by a constructor that
   * takes attribute arrays.
   */
  public String[] getMCHAttributes() {
    return this.mchAttributes;
  }

  public String[] getMCZSAttributes() {
    return this.mczsAttributes;
  }

  public String[] getMCBCAttributes() {
    return this.mcbcAttributes;
  }

  public String[] getMCBCAAttributes() {
    return this.mcbcaAttributes;
  }

  /**
   * Returns 0 unless one of the constructors that take this status assigned it, because no setter
   * exists.
   */
  @Override
  public int getRaid5ArrayLargeCapacitySwitchStatus() {
    return raid5ArrayLargeCapacitySwitchStatus;
  }

  @Override
  public int getZHyperLinkReadStatus() {
    return zHyperLinkReadStatus;
  }

  @Override
  public int getZHyperLinkWriteStatus() {
    return zHyperLinkWriteStatus;
  }

  /**
   * The enterprise RAID 5 getters return what the 35- or 36-parameter constructors, or longer
   * ones, stored, and 0 otherwise.
   */
  @Override
  public int getEnterpriseRaid5ManufacturingSwitchStatus() {
    return enterpriseRaid5ManufacturingSwitchStatus;
  }

  @Override
  public int getEnterpriseRaid5RPQSwitchStatus() {
    return enterpriseRaid5RpqSwitchStatus;
  }

  /**
   * The only way to change this value after construction; the change is recorded like the other
   * setters.
   */
  @Override
  public void setAutoMigrationAcceleration(int mode) {
    this.addChangedMethod("setAutoMigrationAcceleration");
    this.autoMigrationAcceleration = mode;

  }
  @Override
  public int getAutoMigrationAcceleration() {
    return autoMigrationAcceleration;
  }

  /**
   * Returns 0 unless the 37- or 38-parameter constructor supplied a value, because no setter
   * exists for it.
   */
  @Override
  public int getfastNodeFailureDetection() {
    return fastNodeFailureDetection;
  }

  /**
   * Returns the stored array reference, which is null until setLicensedFunction has been called.
   */
  @Override
  public NIOfflineLicensedFunction[] getLicensedFunction() {
    return licensedFunctions;
  }

  /**
   * Records the change and then stores the array reference as given; no constructor fills this
   * field.
   */
  @Override
  public void setLicensedFunction(NIOfflineLicensedFunction[] licensedFunctions) {
    this.addChangedMethod("setLicensedFunction");
    this.licensedFunctions = licensedFunctions;
  }
}
