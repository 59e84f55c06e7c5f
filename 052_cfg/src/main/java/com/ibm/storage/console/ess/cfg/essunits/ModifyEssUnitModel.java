package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NICLEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NICLEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIOfflineESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineLicensedFunction;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIIOAdapter;
import com.ibm.storage.ess.ni.cl.api.NICLTransfer;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.option.config.NILICFeature;
import com.ibm.storage.ess.ni.option.config.NILICFeatureBaseCapacity;
import com.ibm.storage.ess.ni.option.config.NILICFeatureFlashCopyCapacity;
import com.ibm.storage.ess.ni.option.config.NILICFeaturePAVCapacity;
import com.ibm.storage.ess.ni.option.config.NILICFeaturePPRCCapacity;
import com.ibm.storage.ess.ni.option.config.NILICFeatureStorage;
import com.ibm.storage.ess.ni.option.config.NILICFeatureXRCCapacity;
import com.ibm.storage.ess.ni.resource.NIDDMPackImpl;
import com.ibm.storage.ess.ni.resource.NIESCONPortImpl;
import com.ibm.storage.ess.ni.resource.NIFibreChannelPortImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.storage.ess.ni.util.NIPortMaskBitIndexConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

/**
 * This model provides the data processing for the "Modify Storage Unit" wizard. It contains the step beans
 * and the operations that apply the changes made in the wizard to the storage unit
 */
public class ModifyEssUnitModel extends EssPageModel {

  // constant used for conversion
  public static int KMEASURE = 1024;                  // the TB and GB conversion factor
  public static int ESCON_PORTS_PER_ADAPTOR = 2;
  public static int FICON_PORTS_PER_ADAPTOR = 4;

  private Hashtable initParams = null;

  private List initiatedTransfers;                    // the list of CL transfers
  private List completedTransferIds;                  // the list of IDS of completed transfers

  Hashtable transferProgress;                         // the progress of each CL transfer, by transfer ID

  CLListener clEventListener;                         // the CL listener to intercept copy progress events

  private CrModEssUnitGeneralInfoStepBean genInfoStepBean;
  private CrModEssUnitDefineLicensedFunctionStepBean defineLicensedStepBean;
  private CrModEssUnitStorageTypeDetailsStepBean storageTypeStepBean;
  private CrModEssUnitDefineDDMStepBean ddmsStepBean;
  private CrModEssUnitSpecifyAdapterStepBean specAdaptStepBean;
  private CrModEssUnitVerificationStepBean verificationStepBean;

  // The list of the final essimages: one or two new images
  private List finalESSs = null;

  // The list of the existing essimages: one or two existing images
  private List initialESSs = null;

  private List initialIoPortsEss1;
  private List initialIoPortsEss2;

  private int initialEsconAdapters;
  private int initialFcLongWaveAdapters;
  private int initialFcShortWaveAdapters;

  private Map evtMap;

  private NIStorageFacilityID newStorageFacilityID = null;
  private NIOfflineStorageFacility storageFacility; // the initial SF
  private NIOfflineStorageFacility validatedStorageFacility; // the SF representing the new values

  private NIDDMPack[] initialDDMPacks = null;
  private NIOfflineLicensedFunction[] initialEss1LICFunction = null;
  private NIOfflineLicensedFunction[] initialEss2LICFunction = null;

  private boolean isPopulated = false;

  private boolean processResourceChanges = false;
  private boolean resourceChanged = false;
  private boolean resourceDeleted = false;
  private boolean isEventsListenersAdded = false;

  private NIConfigurationAdvisor configAdvisor; // internal

  private long maxCapacityTB = 0;
  int allocatedDaPairs = 0;
  int allocatedDdmPacks = 0;
  int allocatedEsconAdapters = 0;
  int allocatedFclAdapters = 0;
  int allocatedFcsAdapters = 0;
  
  String threadName;


  /**
   * Constructor
   */
  public ModifyEssUnitModel( EssDomainManager essDomainManager) {
    super( essDomainManager);
  }

  /**
   * Return the define DDMs StepBean
   * 
   * @return CrModEssUnitDefineDDMStepBean - the bean used for the define DDMs step
   */
  public CrModEssUnitDefineDDMStepBean getDefineDDMStepBean() throws ConsoleException {
    LogUtilities.logEntry( this, "getDefineDDMStepBean()", "");

    if( ddmsStepBean == null) {

      ddmsStepBean = new CrModEssUnitDefineDDMStepBean();

      ddmsStepBean.setQuantityCombo( new EssUnitQuantityComboModel( getEssDomainManager(), getConsoleResource()));
      // The DDM type combo is bound to the machine type selected when the bean is first created.
      // prepareDDMStep sets the current selection again before each use.
      ddmsStepBean.setDDMTypeCombo( new DDMTypeComboModel( getEssDomainManager(), getConsoleResource(), getCA(), getSelectedMachineType()));

      ddmsStepBean.setDefinedDDMsTableModel( new DefinedDDMsTableModel( getEssDomainManager(), null, getConsoleResource(), getCA()));

    }

    LogUtilities.logExit( this, "getDefineDDMStepBean()", "");

    return ddmsStepBean;
  }

  /**
   * Return the bean of the define licensed function step
   * 
   * @return CrModEssUnitDefineLicensedFunctionStepBean - the bean used for the define licensed function step
   */
  public CrModEssUnitDefineLicensedFunctionStepBean getDefineLicensedStepBean() throws ConsoleException {
    LogUtilities.logEntry( this, "getDefineLicensedStepBean()", "");

    if( defineLicensedStepBean == null) {

      defineLicensedStepBean = new CrModEssUnitDefineLicensedFunctionStepBean();
      defineLicensedStepBean.setNumberEssImagesModel( new NumberEssImagesModel( getEssDomainManager(), getConsoleResource()));

    }

    LogUtilities.logExit( this, "getDefineLicensedStepBean()", "");

    return defineLicensedStepBean;
  }

  /**
   * Tells if the event listeners were added
   * 
   * @return boolean - true if the event listeners were added
   */
  public boolean isEventsListenersAdded() {
    return isEventsListenersAdded;
  }

  /**
   * Set the member that says if the change listener were added to the domain selected in the wizard
   * 
   * @param added
   *          - boolean value
   */
  public void setEventsListenersAdded( boolean added) {
    isEventsListenersAdded = added;
  }

  /**
   * Returns the list of the final ESSs, as they were modified in the wizard
   * 
   * @return List - the list of ESS images - 1 or 2, or null if the modify ESS information was not
   *         started
   */

  public List getFinalESSs() {
    return finalESSs;
  }

  /**
   * Gets the FlashCopy and Global Mirror storage types, as they were selected in the wizard for the first ess
   * 
   * @return NILICFeatureStorage[] - array of the selected storage types, null if none is selected
   */
  public NILICFeatureStorage[] getFinalEss1LICFeaturesStorage() throws ConsoleException {
    LogUtilities.logEntry( this, "getFinalEss1LICFeaturesStorage", "");

    NILICFeatureStorage[] featuresStorage = null;
    Vector list = new Vector();
    NILICFeatureStorage featureStorageFLC1 = getStorageTypeStepBean().getLICFeatureStorageModelFLC1().getLICFeatureStorage();
    NILICFeatureStorage featureStorageRMC1 = getStorageTypeStepBean().getLICFeatureStorageModelRMC1().getLICFeatureStorage();

    // The order is FlashCopy, then the RMC type. isLicFeaturesStorageEqual ignores order. The
    // result is null rather than an empty array when neither type is selected, which matches the
    // initial getters.
    if( featureStorageFLC1 != null)
      list.add( featureStorageFLC1);
    if( featureStorageRMC1 != null)
      list.add( featureStorageRMC1);

    if( list.size() > 0) {

      featuresStorage = (NILICFeatureStorage[]) list.toArray( new NILICFeatureStorage[0]);

    }

    LogUtilities.logExit( this, "getFinalEss1LICFeaturesStorage", ""+ (featuresStorage != null ? featuresStorage.length : 0));

    return featuresStorage;

  }

  /**
   * Gets the licensed functions for the first image, as they were defined in the wizard
   * 
   * @return NIOfflineLicensedFunction[] - array of licensed functions
   */
  public NIOfflineLicensedFunction[] getFinalEss1LICFunction() throws ConsoleException {
    LogUtilities.logEntry( this, "getFinalEss1LICFunction", "");

    NIOfflineLicensedFunction[] functionsESS = null;
    Vector list = new Vector();
    NILICFeature feature = null;
    // All five functions are always built, including those with capacity 0, so the result always
    // has 5 entries and is never null. Only the FlashCopy and PPRC entries carry a storage type.
    long oel1 = getDefineLicensedStepBean().getValueOel1();
    feature = NILICFeatureBaseCapacity.Option;
    list.add( NIResourceFactory.newOfflineLicensedFunction( feature, null, oel1));

    long flc1 = getDefineLicensedStepBean().getValueFLC1();
    NILICFeatureStorage featureStorageFLC1 = getStorageTypeStepBean().getLICFeatureStorageModelFLC1().getLICFeatureStorage();
    feature = NILICFeatureFlashCopyCapacity.Option;
    list.add( NIResourceFactory.newOfflineLicensedFunction( feature, featureStorageFLC1, flc1));

    long rmc1 = getDefineLicensedStepBean().getValueRMC1();
    NILICFeatureStorage featureStorageRMC1 = getStorageTypeStepBean().getLICFeatureStorageModelRMC1().getLICFeatureStorage();
    feature = NILICFeaturePPRCCapacity.Option;
    list.add( NIResourceFactory.newOfflineLicensedFunction( feature, featureStorageRMC1, rmc1));

    long pav1 = getDefineLicensedStepBean().getValuePAV1();
    feature = NILICFeaturePAVCapacity.Option;
    list.add( NIResourceFactory.newOfflineLicensedFunction( feature, null, pav1));

    long RMzOS1 = getDefineLicensedStepBean().getValueRMzOS1();
    feature = NILICFeatureXRCCapacity.Option;
    list.add( NIResourceFactory.newOfflineLicensedFunction( feature, null, RMzOS1));

    if( list.size() > 0) {

      functionsESS = (NIOfflineLicensedFunction[]) list.toArray( new NIOfflineLicensedFunction[0]);

    }

    LogUtilities.logExit( this, "getFinalEss1LICFunction", "" + (functionsESS != null ? functionsESS.length : 0));

    return functionsESS;

  }

  /**
   * Gets the FlashCopy and Global Mirror storage types, as they were selected in the wizard for the second ess
   * 
   * @return NILICFeatureStorage[] - array of the selected storage types, null if none is selected
   */
  public NILICFeatureStorage[] getFinalEss2LICFeaturesStorage() throws ConsoleException {
    LogUtilities.logEntry( this, "getFinalEss2LICFeaturesStorage", "");

    NILICFeatureStorage[] featuresStorage = null;
    Vector list = new Vector();
    NILICFeatureStorage featureStorageFLC2 = getStorageTypeStepBean().getLICFeatureStorageModelFLC2().getLICFeatureStorage();
    NILICFeatureStorage featureStorageRMC2 = getStorageTypeStepBean().getLICFeatureStorageModelRMC2().getLICFeatureStorage();

    if( featureStorageFLC2 != null)
      list.add( featureStorageFLC2);
    if( featureStorageRMC2 != null)
      list.add( featureStorageRMC2);

    if( list.size() > 0) {

      featuresStorage = (NILICFeatureStorage[]) list.toArray( new NILICFeatureStorage[0]);

    }

    LogUtilities.logEntry( this, "getFinalEss2LICFeaturesStorage", "" + (featuresStorage != null ? featuresStorage.length : 0));

    return featuresStorage;

  }

  /**
   * Gets the licensed functions for the second image, as they were defined in the wizard
   * 
   * @return NIOfflineLicensedFunction[] - array of licensed functions, null if less than two images are chosen
   */

  public NIOfflineLicensedFunction[] getFinalEss2LICFunction() throws ConsoleException {
    LogUtilities.logEntry( this, "getFinalEss2LICFunction", "");

    NIOfflineLicensedFunction[] functionsESS = null;
    Vector list = new Vector();
    int imagesNumber = getDefineLicensedStepBean().getNumberEssImagesModel().getNumberOfImagesChosen();

    // With fewer than two images nothing is built. A single image therefore compares equal to an
    // initial unit whose second image has no functions.
    if( imagesNumber < 2)
      return null;

    NILICFeature feature = null;
    long oel2 = getDefineLicensedStepBean().getValueOel2();
    feature = NILICFeatureBaseCapacity.Option;
    list.add( NIResourceFactory.newOfflineLicensedFunction( feature, null, oel2));

    long flc2 = getDefineLicensedStepBean().getValueFLC2();
    NILICFeatureStorage featureStorageFLC2 = getStorageTypeStepBean().getLICFeatureStorageModelFLC2().getLICFeatureStorage();
    feature = NILICFeatureFlashCopyCapacity.Option;
    list.add( NIResourceFactory.newOfflineLicensedFunction( feature, featureStorageFLC2, flc2));

    long rmc2 = getDefineLicensedStepBean().getValueRMC2();
    NILICFeatureStorage featureStorageRMC2 = getStorageTypeStepBean().getLICFeatureStorageModelRMC2().getLICFeatureStorage();
    feature = NILICFeaturePPRCCapacity.Option;
    list.add( NIResourceFactory.newOfflineLicensedFunction( feature, featureStorageRMC2, rmc2));

    long pav2 = getDefineLicensedStepBean().getValuePAV2();
    feature = NILICFeaturePAVCapacity.Option;
    list.add( NIResourceFactory.newOfflineLicensedFunction( feature, null, pav2));

    long RMzOS2 = getDefineLicensedStepBean().getValueRMzOS2();
    feature = NILICFeatureXRCCapacity.Option;
    list.add( NIResourceFactory.newOfflineLicensedFunction( feature, null, RMzOS2));

    if( list.size() > 0) {

      functionsESS = (NIOfflineLicensedFunction[]) list.toArray( new NIOfflineLicensedFunction[0]);

    }

    LogUtilities.logEntry( this, "getFinalEss2LICFunction", "" + (functionsESS != null ? functionsESS.length : 0));

    return functionsESS;

  }

  /**
   * Return the General Info StepBean
   * 
   * @return CrModEssUnitGeneralInfoStepBean - the bean used for the general information step
   */
  public CrModEssUnitGeneralInfoStepBean getGenInfoStepBean() throws ConsoleException {
    LogUtilities.logEntry( this, "getGenInfoStepBean()", "");

    if( genInfoStepBean == null) {

      genInfoStepBean = new CrModEssUnitGeneralInfoStepBean();

      genInfoStepBean.setMachineTypesCombo( new MachineTypesComboModel( getEssDomainManager(), getConsoleResource()));
      genInfoStepBean.setStoragePlexesCombo( new StoragePlexesComboModel( getEssDomainManager(), getConsoleResource()));

    }

    LogUtilities.logExit( this, "getGenInfoStepBean()", "");

    return genInfoStepBean;
  }

  /**
   * Obtains the parameters passed by the calling action
   * 
   * @throws ConsoleException -
   *           error obtain the parameters
   * @return Hashtable - the passed parameters
   */
  public Hashtable getInitParams() throws ConsoleException {
    return initParams;
  }

  /**
   * Sets the parameters passed in the initialization method
   * 
   * @param params -
   *          the parameters passed by the calling action
   */
  public void setInitParams( Hashtable params) throws ConsoleException {
    initParams = params;
  }

  /**
   * Returns the initial Image list
   * 
   * @return List - the list of imges, 1 or 2
   */

  public List getInitialESSs() {

    return initialESSs;

  }

  /**
   * Set the initial number of adapters for escon type
   * 
   * @param newEsconAdapters - The number of adapters.
   */
  public void setInitialEsconAdapters( int newEsconAdapters) {

    initialEsconAdapters = newEsconAdapters;

  }

  /**
   * Get the initial number of adapters for escon type
   * 
   * @return int - The number of adapters.
   */
  public int getInitialEsconAdapters() {

    return initialEsconAdapters;

  }

  /**
   * Get the licencesed function for the first image
   * 
   * @return NIOfflineLicensedFunction[] - The licensed functions array.
   */
  public NIOfflineLicensedFunction[] getInitialEss1LICFunction() {

    return initialEss1LICFunction;

  }

  /**
   * Get the licencesed function for the second image
   * 
   * @return NIOfflineLicensedFunction[] - The licensed functions array.
   */
  public NIOfflineLicensedFunction[] getInitialEss2LICFunction() {

    return initialEss2LICFunction;

  }

  /**
   * Returns the licensed function instance corresponding to the licFeature parameter, if exists in the licFunctions
   * array, or null if not found
   * 
   * @param licFunctions
   *          - the array of licensed functions
   * @param licFeature
   *          - the licfeature requested
   * @return NIOfflineLicensedFunction the LICensed function, or null if not found in the licFunctions array or if the
   *         arguments are null
   */
  static public NIOfflineLicensedFunction getLICFunctionByFeature(
                                                                   NIOfflineLicensedFunction[] licFunctions,
                                                                   NILICFeature licFeature) {

    NIOfflineLicensedFunction function = null;

    if( licFunctions == null)
      return null;
    if( licFeature == null)
      return null;

    // The loop does not stop at the first match, so when a feature appears twice the last one is
    // returned.
    for( int i = 0; i < licFunctions.length; i++) {
      NILICFeature crtFeature = licFunctions[i].getLICFeatureCapacityType();
      if( isLicFeatureEqual( crtFeature, licFeature)) {
        function = licFunctions[i];
      }
    }
    return function;
  }

  /**
   * Returns the capacity of the licensed function corresponding to the licFeature parameter
   * 
   * @param licFunctions
   *          - the array of licensed functions
   * @param licFeature
   *          - the licfeature requested
   * @return long - the capacity, or 0 if the function is not found in the licFunctions array or if the arguments are
   *         null
   */
  static public long getLICFunctionCapacityByFeature(
                                                      NIOfflineLicensedFunction[] licFunctions,
                                                      NILICFeature licFeature) {

    NIOfflineLicensedFunction function = null;
    long capacity = 0;

    function = getLICFunctionByFeature( licFunctions, licFeature);
    capacity = function != null ? function.getCapacity() : 0;
    return capacity;
  }

  /**
   * Returns the feature storage type of the licensed function corresponding to the licFeature parameter
   * 
   * @param licFunctions
   *          - the array of licensed functions
   * @param licFeature
   *          - the licfeature requested
   * @return NILICFeatureStorage the storage type, or null if the function is not found in the licFunctions array or if
   *         the arguments are null
   */
  static public NILICFeatureStorage getLICFunctionStorageByFeature(
                                                                    NIOfflineLicensedFunction[] licFunctions,
                                                                    NILICFeature licFeature) {

    NIOfflineLicensedFunction function = null;
    NILICFeatureStorage feature = null;

    function = getLICFunctionByFeature( licFunctions, licFeature);
    feature = function != null ? function.getLICFeatureStorageType() : null;
    return feature;
  }

  /**
   * Set the initial number of adapters for fc long wave type
   * 
   */
  public void setInitialFcLongWaveAdapters( int newFcLongWaveAdapters) {

    initialFcLongWaveAdapters = newFcLongWaveAdapters;

  }

  /**
   * Get the initial number of adapters for fc long wave type
   * 
   */
  public int getInitialFcLongWaveAdapters() {

    return initialFcLongWaveAdapters;

  }

  /**
   * Set the initial number of adapters for fc short wave type
   * 
   */
  public void setInitialFcShortWaveAdapters( int newFcShortWaveAdapters) {

    initialFcShortWaveAdapters = newFcShortWaveAdapters;

  }

  /**
   * Get the initial number of adapters for fc short wave type
   * 
   */
  public int getInitialFcShortWaveAdapters() {

    return initialFcShortWaveAdapters;

  }

  public List getInitialIoPortsEss1() {
    // Created lazily so populate can append to it without a null check.
    if( initialIoPortsEss1 == null)
      initialIoPortsEss1 = new ArrayList();
    return initialIoPortsEss1;
  }

  public List getInitialIoPortsEss2() {
    if( initialIoPortsEss2 == null)
      initialIoPortsEss2 = new ArrayList();
    return initialIoPortsEss2;
  }

  /**
   * Returns the max capacity value for a DDM pack, retrived from CA
   * 
   * @return long - the value of the max DDM pack capacity in TB
   */
  public long getMaxCapacityTB() {
    return maxCapacityTB;
  }

  /**
   * Sets the max capacity value for a DDM pack, retrieved from CA
   * 
   * @param max -
   *          the value of the max DDM pack capacity in TB
   */
  public void setMaxCapacityTB( long max) {
    maxCapacityTB = max;
  }

  /**
   * Gets the ID of the storage facility created by the modify operation
   * 
   * @return NIStorageFacilityID - the new NIStorageFacility id object, or null if none was created
   */
  public NIStorageFacilityID getNewStorageFacilityID() {
    return newStorageFacilityID;
  }

  /**
   * Tells if the domain changes are to be processed or not
   * 
   * @return boolean
   */
  public boolean isProcessResourceChanges() {
    return this.processResourceChanges;
  }

  /**
   * Sets the flag that says if the domain changes are to be processed
   * 
   * @param processChanges -
   *          boolean
   */
  public void setProcessResourceChanges( boolean processChanges) {
    this.processResourceChanges = processChanges;
  }

  /**
   * Tells if the current ESS unit resource was changed
   * 
   * @return boolean
   */
  public boolean isResourceChanged() {
    return this.resourceChanged;
  }

  /**
   * Sets the flag that says if the current resource was changed
   * 
   * @param changed -
   *          boolean
   */
  public void setResourceChanged( boolean changed) {
    this.resourceChanged = changed;
  }

  /**
   * Tells if the current ESS unit resource was deleted
   * 
   * @return boolean
   */
  public boolean isResourceDeleted() {
    return this.resourceDeleted;
  }

  /**
   * Sets the flag that says if the current resource was deleted
   * 
   * @param deleted -
   *          boolean
   */
  public void setResourceDeleted( boolean deleted) {
    this.resourceDeleted = deleted;
  }

  /**
   * Return the Specify Adapters StepBean
   * 
   * @return CrModEssUnitSpecifyAdapterStepBean - the bean used for the specify adapters step
   */
  public CrModEssUnitSpecifyAdapterStepBean getSpecifyAdapterStepBean() {
    LogUtilities.logEntry( this, "getSpecAdaptStepBean()", "");

    if( specAdaptStepBean == null) {

      specAdaptStepBean = new CrModEssUnitSpecifyAdapterStepBean();

    }

    LogUtilities.logExit( this, "getSpecAdaptStepBean()", "");

    return specAdaptStepBean;
  }

  public String getThreadName() {
    return this.threadName;
  }

  /**
   * Returns the total capacity corresponding to LIC functions defined for the modify ESS unit
   * 
   * @return long - the capacity, not rounded
   */

  public long getTotalCapacity() throws ConsoleException {

    long totalCapacity = 0;

    CrModEssUnitDefineLicensedFunctionStepBean bean = getDefineLicensedStepBean();

    // All ten values are summed, including the second image's values when only one image is
    // chosen.
    totalCapacity += bean.getValueOel1();
    totalCapacity += bean.getValueOel2();
    totalCapacity += bean.getValueFLC1();
    totalCapacity += bean.getValueFLC2();
    totalCapacity += bean.getValueRMC1();
    totalCapacity += bean.getValueRMC2();
    totalCapacity += bean.getValuePAV1();
    totalCapacity += bean.getValuePAV2();
    totalCapacity += bean.getValueRMzOS1();
    totalCapacity += bean.getValueRMzOS2();

    return totalCapacity;
  }

  /**
   * Gets the total capacity value in GB for the DDM packs added in the storage facility
   * 
   * @return double - value in GB
   */
  public double getTotalRowCapacityGBStorageFacility( boolean roundValue, int decimals, int roundMode) throws ConsoleException {

    double rowCapacity = 0.0;

    NIDDMPack[] packs = getDefineDDMStepBean().getDefinedDDMsTableModel().getDDMPacks();

    String machineType = getSelectedMachineType().getMachineType();
    rowCapacity = EssUnitsUtils.getTotalGB( getEssDomainManager(), packs, machineType);

    if( roundValue) {
      rowCapacity = getRoundedValue( rowCapacity, decimals, roundMode);
    }

    return rowCapacity;
  }

  /**
   * Gets the total capacity value in TB for the DDM packs added in the storage facility
   * 
   * @return double - value in TB
   */
  public double getTotalRowCapacityTBStorageFacility( boolean roundValue, int decimals, int roundMode) throws ConsoleException {

    double totalRowCapacityGB = getTotalRowCapacityGBStorageFacility( false, roundMode, decimals);
    // GB are divided by 1024, so 2048 GB give 2.0 TB. The GB total is requested unrounded, so
    // rounding happens only once, on the TB value.
    double totalRowCapacityTB = totalRowCapacityGB / KMEASURE;

    if( roundValue) {
      totalRowCapacityTB = getRoundedValue( totalRowCapacityTB, decimals, roundMode);
    }

    return totalRowCapacityTB;
  }

  /**
   * Return the Verification StepBean
   * 
   * @return CrModEssUnitVerificationStepBean - the bean used for the verification step
   */
  public CrModEssUnitVerificationStepBean getVerificationStepBean() throws ConsoleException {
    LogUtilities.logEntry( this, "getVerificationStepBean()", "");

    if( verificationStepBean == null) {

      verificationStepBean = new CrModEssUnitVerificationStepBean();
      verificationStepBean.setVerificationTableModel( new CrModEssUnitVerificationTableModel( getEssDomainManager(), getConsoleResource()));
    }

    LogUtilities.logExit( this, "getVerificationStepBean()", "");

    return verificationStepBean;
  }

  static public boolean containsLICStorageFeature(
                                                   NILICFeatureStorage[] licFeatures,
                                                   NILICFeatureStorage featureStorage) {

    // A null featureStorage matches a null element of the array.
    boolean contains = false;

    if( licFeatures == null)
      return false;
    for( int i = 0; i < licFeatures.length; i++) {
      NILICFeatureStorage crtFeature = licFeatures[i];
      if( isLicFeatureStorageEqual( crtFeature, featureStorage)) {
        contains = true;
        break;
      }
    }
    return contains;
  }

  /**
   * Tells if the modify operation runs as a long running task: the storage plex changed and there is no hardware
   * change
   * 
   * @return the boolean value, true if it is running as LRT, false otherwise
   */
  public boolean isRunningAsLongTask()
                                      throws ConsoleException {

    boolean storagePlexChanged = false;
    boolean nameOrDescriptionChanged = false;
    boolean recreateObject = true;

    boolean licenseChanged = false;
    boolean storageTypeChanged = false;
    boolean hardwareChanged = false;

    NIConfigCreatedResult createResult = null;
    boolean modifyResult = true;
    boolean modifyLicensedResult = true;
    boolean transferConfigResult = true;
    boolean operationResult = true;

    // These checks run with false, so nothing is copied into the storage facility. A long running
    // task is used exactly when the configuration transfer runs: the plex changed and the hardware
    // did not.
    nameOrDescriptionChanged = checkNameOrDescriptionChanged( false);
    storagePlexChanged = checkStoragePlexChanged();

    licenseChanged = checkLicensedChanged();
    storageTypeChanged = checkStorageTypeChanged();
    hardwareChanged = checkMachineTypeChanged() || checkESSsNumberChanged() || licenseChanged || storageTypeChanged || checkDDMsChanged( false)
                      || checkAdaptorsChanged( false);

    return storagePlexChanged && !hardwareChanged;

  }

  /**
   * Logs the changes of the current resource signalled by the change or deletion events
   * 
   * @throws ConsoleException
   * @throws MultipleConsoleExceptions
   */
  public void currentResourceChangedOrDeleted()
                                               throws ConsoleException, MultipleConsoleExceptions {
    LogUtilities.logEntry( this, "processUpdatesCurrentResource()", "");

    boolean updates = false;
    String msgCode = "";

    // This method only logs. modifyEssUnit clears the flags before it changes anything.
    updates = isResourceChanged() || isResourceDeleted();

    if( !updates)
      return;

    if( isResourceChanged()) { // the resource changed
      LogUtilities.log( this, "processUpdatesCurrentResource()", "SF changed, Nickname : " + getStorageFacility().getUserName());
    }
    if( isResourceDeleted()) { // the resource was deleted
      LogUtilities.log( this, "processUpdatesCurrentResource()", "SF deleted, Nickname : " + getStorageFacility().getUserName());
    }
    LogUtilities.log( this, "processUpdatesCurrentResource()", "Updates : " + updates);

    LogUtilities.logExit( this, "processUpdatesCurrentResource()", "");
  }

  /**
   * Modifies the values of existing ESS
   * 
   * @param params -
   *          the parameter table passed from action (not used)
   * @return boolean - true if success, false otherwise
   */
  public boolean modifyEssUnit( Hashtable params)
                                                 throws ConsoleException,
                                                 LongRunningTaskException {

    LogUtilities.logEntry( this, "modifyEssUnit()", "");

    boolean storagePlexChanged = false;
    boolean nameOrDescriptionChanged = false;
    boolean recreateObject = true;

    boolean licenseChanged = false;
    boolean storageTypeChanged = false;
    boolean hardwareChanged = false;

    NIConfigCreatedResult createResult = null;
    boolean modifyResult = true;
    boolean modifyLicensedResult = true;
    boolean transferConfigResult = true;
    boolean operationResult = true;

    boolean isLRT = false;

    // Passing true copies the changed name, description, DDM packs and adapter counts into the
    // initial storage facility object. Every later check of these items, including those inside
    // isRunningAsLongTask below, then compares the saved values with themselves.
    nameOrDescriptionChanged = checkNameOrDescriptionChanged( true);
    storagePlexChanged = checkStoragePlexChanged();

    licenseChanged = checkLicensedChanged();
    storageTypeChanged = checkStorageTypeChanged();
    hardwareChanged = checkMachineTypeChanged() || checkESSsNumberChanged() || licenseChanged || storageTypeChanged || checkDDMsChanged( true)
                      || checkAdaptorsChanged( true);

    // This returns before the listeners are touched, so when nothing changed they stay registered.
    if( !nameOrDescriptionChanged && !storagePlexChanged && !hardwareChanged) {

      return true; // nothing changed
    }
    final String lrtName = getConsoleResource().getString( "LAB_MODIFY_ESS_UNITS_LRT_TASK_NAME");
    String lrtCreateNewSU = getConsoleResource().getString( "LAB_MODIFY_ESS_UNITS_LRT_CREATE_NEW_SU");
    String lrtModifySU = getConsoleResource().getString( "LAB_MODIFY_ESS_UNITS_LRT_MODIFY_SU");
    String lrtModifyLicensedInfo = getConsoleResource().getString( "LAB_MODIFY_ESS_UNITS_LRT_MODIFY_LICENSEDINFO");
    String lrtTransferSUConfig = getConsoleResource().getString( "LAB_MODIFY_ESS_UNITS_LRT_TRANSFER_SU_CONFIG");
    String lrtDeleteOldSU = getConsoleResource().getString( "LAB_MODIFY_ESS_UNITS_LRT_DELETE_OLD_SU");
    String lrtSuccess = getConsoleResource().getString( "LAB_MODIFY_ESS_UNITS_LRT_SUCCESS");

    // A hardware or storage plex change is applied by creating a new unit and deleting the old
    // one. A change of name or description alone edits the unit in place.
    recreateObject = hardwareChanged || storagePlexChanged;

    // verify LongRunningTasks
    isLRT = isRunningAsLongTask();

    if( isLRT) {
      setLongRunningTaskName( lrtName);
      setLongRunningTaskResource( getStorageFacilityID().toString());
      EssDomainID domainID = getEssDomainManager().getDomain( getStorageFacilityID()).getId();
      setLongRunningTaskEssDomainID( domainID);
    }

    modifyResult = false; // the modify resource (name and description) operation was not started or finished
    // The listeners are removed and the flags cleared before any change is made, so the creation
    // and deletion below are not recorded as outside changes to the current unit.
    removeEventListeners();
    setResourceChanged( false);
    setResourceDeleted( false);

    if( recreateObject) { // create the new storage unit

      if( isLRT) {
        setLongRunningTaskStatus( lrtCreateNewSU);
      }
      createResult = EssUnitsUtils.createEssUnit( getEssDomainManager(), getValidatedStorageFacility(), getFinalDomainID()); // domain services
      modifyResult = createResult.isSuccessful();
      // From here on getFinalStorageFacilityID returns the new unit, which makes it the target of
      // the configuration transfer below.
      setNewStorageFacilityID( (NIStorageFacilityID) createResult.getResourceID());

      // isTerminated is checked after each step only when the operation runs as a long running
      // task.
      if( isLRT)
        isTerminated();
    }

    if( nameOrDescriptionChanged && !recreateObject) { // just modify the existing one

      if( isLRT) {
        setLongRunningTaskStatus( lrtModifySU);
      }

      LogUtilities.log( this, "modifyEssUnit", "Before calling modifyStorageFacility: " + getStorageFacility());

      EssUnitsUtils.modifyEssUnit( getEssDomainManager(), getStorageFacility(), getFinalDomainID()); // domain services
      if( isLRT)
        isTerminated();
    }

    // These results are reset to true here, so only the transfer result can make the operation
    // report failure.
    modifyResult = true;
    modifyLicensedResult = true;
    transferConfigResult = true;

    // only the storage plex changed: transfer the configuration
    if( storagePlexChanged && !hardwareChanged) {
      if( isLRT) {
        setLongRunningTaskStatus( lrtTransferSUConfig);
      }
      // The transfer must run after the new unit is created and before the old one is deleted,
      // because the old unit is the source and the new one is the target.
      transferConfigResult = transferEssUnitConfiguration(); // long running task
      if( isLRT)
        isTerminated();
    }

    if( recreateObject) {
      if( isLRT) {
        setLongRunningTaskStatus( lrtDeleteOldSU); // delete the old SU
      }

      // The old unit is deleted last, after its configuration has been transferred.
      EssUnitsUtils.deleteEssUnit( getEssDomainManager(), (NIStorageFacilityID) getStorageFacility().getID());
      if( isLRT)
        isTerminated();
    }

    if( isLRT) {
      setLongRunningTaskStatus( lrtSuccess);
    }

    // return the result - true if all the operations were successful
    operationResult = modifyResult && modifyLicensedResult && transferConfigResult;

    LogUtilities.logExit( this, "modifyEssUnit()", "operationResult = " + operationResult);

    return operationResult;
  }

  /**
   * Populates the model with the data of the storage facility identified in the parameters: DDM packs, adapters,
   * images and licensed functions, and loads the wizard steps with them. If already populated, only the storage plexes
   * model is refreshed
   * 
   * @throws ConsoleException -
   *           problems populating model
   */
  public void populate( Hashtable params)
                                         throws ConsoleException {
    LogUtilities.logEntry( this, "populate( hastable )", "");
    setThreadName();

    // A repeated call, for example when the user goes back in the wizard, only refreshes the plex
    // list and keeps the user's entries.
    if( isPopulated()) { // already populated
      populateStoragePlexesModel();
      return;
    }

    setInitParams( params); // for case of back

    // The flag is set before loading, so if a later step throws, the next call still takes the
    // early return above.
    setPopulated( true); // prevent multiple population

    List sfList = null;

    NIStorageFacilityID sfID = EssUnitsUtils.getSFID( params);
    storageFacility = (NIOfflineStorageFacility) EssUnitsUtils.findSFForSFID( getEssDomainManager(), sfID);

    LogUtilities.log( this, "populate( hashtable )", "initial SF: " + storageFacility);

    NIPhysicalConfigurationService srcPyhsicalService = getInitialServices().getPhysicalConfigurationService();
    EssDomain srcDomain = getInitialDomain();
    NIConfigQueryResult resQuery = null; // result obtained from NI calls

    Vector ddmPacksVector = new Vector();
    int ficonSwAdapters = 0;
    int ficonLwAdapters = 0;
    int ethernetAdapters = 0;
    int esconAdapters = 0;
    int srcImagesCount = 0;

    try {
      resQuery = getInitialServices().getDomainService().getESSs( getStorageFacilityID());

      if( !resQuery.isSuccessful() || resQuery.getResourceList().isEmpty()) {
        // With no images the unit cannot be loaded, so this is treated as fatal.
        LogUtilities.throwError( this, "populate", new ConsoleException( ConsoleConstants.FATAL_ERROR, "Source Storage Images not obtained"));
      }

      // get image count and DDM packs
      ListIterator iter = resQuery.getResourceList().listIterator();
      List initialIoPorts = null;
      while( iter.hasNext()) {
        NIESSID srcEssId = (NIESSID) ((NIESS) iter.next()).getID();
        srcImagesCount++;
        LogUtilities.log( this, "populate()", "ESS number : " + srcImagesCount);
        NIConfigQueryResult res = null;
        res = srcPyhsicalService.getDDMPacks( srcEssId);
        if( res.isSuccessful()) {
          ddmPacksVector.addAll( res.getResourceList());
        }
        LogUtilities.log( this, "populate()", "ESS DDM packs : " + res.getResourceList());

        // Load io ports
        initialIoPorts = srcImagesCount == 1 ? getInitialIoPortsEss1() : getInitialIoPortsEss2();
        // IOPorts
        if( srcPyhsicalService != null) {
          // Addd Escon ports - only for DS8000
          if( getEssDomainManager().getAppType().equals( EssDomainManager.DS8000_APP)) {

            NIConfigQueryResult queryEsconPorts = srcPyhsicalService.getESCONPorts( srcEssId);
            if( queryEsconPorts != null && queryEsconPorts.isSuccessful()) {
              List esconPortsList = queryEsconPorts.getResourceList(); // NIIPort object
              initialIoPorts.addAll( esconPortsList);
              // Adapter counts come from port counts by integer division and are summed over all
              // images. With 2 ports per adapter, 5 ESCON ports give 2 adapters and 3 ports give
              // 1.
              esconAdapters += esconPortsList.size() / ESCON_PORTS_PER_ADAPTOR;
            }
            else
              LogUtilities.logError( this, "populate()", new ConsoleException( ConsoleConstants.FATAL_ERROR, "Query Escon Ports unsuccessful"));
          }

          // Add Fibre Channel ports
          NIConfigQueryResult queryFibreChanel = srcPyhsicalService.getFibreChannelPorts( srcEssId);
          if( queryFibreChanel != null && queryFibreChanel.isSuccessful()) {

            List fibreChanelList = queryFibreChanel.getResourceList();
            initialIoPorts.addAll( fibreChanelList);

            Iterator iteratorFibreChannel = fibreChanelList.iterator();
            int ficonSwPorts = 0;
            int ficonLwPorts = 0;
            if( fibreChanelList != null) {
              while( iteratorFibreChannel.hasNext()) {

                NIFibreChannelPort fcPort = (NIFibreChannelPort) iteratorFibreChannel.next();

                if( fcPort.getPortType() == 21) { // ficon short wave
                  ficonSwPorts++;
                }
                if( fcPort.getPortType() == 20) { // ficon long wave
                  ficonLwPorts++;
                }
              }

              // With 4 ports per adapter, 9 short wave ports give 2 adapters. Fibre Channel ports
              // of other types are not counted.
              ficonLwAdapters += ficonLwPorts / FICON_PORTS_PER_ADAPTOR;
              ficonSwAdapters += ficonSwPorts / FICON_PORTS_PER_ADAPTOR;
              LogUtilities.log( this, "populate()", "ESS Escon Adapters : " + esconAdapters + ", FC longwave Adapters : " + ficonLwAdapters
                                                    + ", FC shortwave Adapters : " + ficonSwAdapters);
            }
          }
          else
            LogUtilities.logError( this, "populate()", new ConsoleException( ConsoleConstants.FATAL_ERROR, "Query Fibre Chanel Ports unsuccessful"));
        }
        else
          LogUtilities.logError( this, "populate()", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                                                                          "The niPhysicalConfigurationServices is null"));

      }
    }
    catch( NIServerException e) {
      LogUtilities.throwError( this, "populate", EssUtilities.createConsoleExceptionfromNIServerException( e));
    }

    // update SF ddm packs
    NIDDMPack[] ddmPacks = new NIDDMPack[ddmPacksVector.size()];
    for( int i = 0; i < ddmPacks.length; i++) {
      ddmPacks[i] = (NIDDMPack) ddmPacksVector.get( i);
    }
    getStorageFacility().setDDMPacks( ddmPacks);

    // update SF adapters numbers
    getStorageFacility().setNumEscon( esconAdapters);
    // No Ethernet ports are queried, so this count is always 0.
    getStorageFacility().setNumEthernet( ethernetAdapters);
    getStorageFacility().setNumFibreChannelLongWave( ficonLwAdapters);
    getStorageFacility().setNumFibreChannelShortWave( ficonSwAdapters);

    // The step loaders below read initialESSs and the initial licensed functions, so this must run
    // first.
    loadInitialESSsAndLicensedFunctions();

    // populate the steps from the General step :
    populateGeneralStepBean();
    loadGeneralStepInfo();

    populateDefineLicensedStepBean();
    loadDefineLicensedStepInfo();

    populateStorageTypeStepBean();
    loadStorageTypeStepInfo();

    populateDefineDDMsStepBean();

    populateSpecifyAdaptorsStepBean();

    LogUtilities.log( this, "populate( hashtable )", "Nickname : " + getStorageFacility().getUserName());

    // The listeners are added last, after the storage facility is known, because they compare
    // event IDs with its ID.
    addEventListeners();

    LogUtilities.logExit( this, "populate( hashtable )", "");
  }

  public void populateStoragePlexesModel()
                                          throws ConsoleException {

    getGenInfoStepBean().getStoragePlexesCombo().populate( false);

  }

  /**
   * Populates the verification table bean, just before to be dispaly in the verification step.
   * 
   * @throws ConsoleException -
   *           error in population
   */
  public void populateVerificationTable()
                                         throws ConsoleException {
    LogUtilities.logEntry( this, "populateVerificationTable()", "");

    NIOfflineLicensedFunction[] functionsESS1 = null;
    NIOfflineLicensedFunction[] functionsESS2 = null;

    functionsESS1 = getFinalEss1LICFunction();
    functionsESS2 = getFinalEss2LICFunction();

    // getFinalEss1LICFunction always returns five entries, so this is always true.
    boolean configLicensed = (functionsESS1 != null && functionsESS1.length > 0) || (functionsESS2 != null && functionsESS2.length > 0);

    // Rounded up to 3 decimals, so 1.2341 TB is shown as 1.235.
    double totalCapacity = getTotalRowCapacityTBStorageFacility( true, 3, BigDecimal.ROUND_UP);
    int totalAdaptors = getSpecifyAdapterStepBean().getEsconAdapters() + getSpecifyAdapterStepBean().getFcLongWaveAdapters()
                        + getSpecifyAdapterStepBean().getFcShortWaveAdapters();

    CrModEssUnitVerificationTableModel bean = getVerificationStepBean().getVerificationTableModel();

    bean.setTableData( getValidatedStorageFacility().getUserName(), getSelectedMachineType().getMachineTypeAndModel(), configLicensed,
                       String.valueOf( totalCapacity), String.valueOf( totalAdaptors));

    LogUtilities.logExit( this, "populateVerificationTable()", "");
  }

  /**
   * 
   * Populates the quantityComboModel and DDM catalog -
   * 
   * @throws ConsoleException -
   *           error in population
   */

  public void prepareDDMStep()
                              throws ConsoleException {
    LogUtilities.logEntry( this, "populateNextStep()", "");
    // set the machine type selected in the General step on the DDM combos and populate them
    getDefineDDMStepBean().getQuantityCombo().setMachineType( getSelectedMachineType());

    getDefineDDMStepBean().getDDMTypeCombo().setMachineType( getSelectedMachineType());

    getDefineDDMStepBean().getDDMTypeCombo().populate();

    // populate the max capacity per DDM pack
    int maxDDMPacks = 0;

    try {
      maxDDMPacks = getCA().getMaxDDMPacks( getSelectedMachineType().getMachineType(), getSelectedMachineType().getModel());
    }
    catch( NICAException e) {
      LogUtilities.throwError( this, "prepDDMStep", EssUtilities.createConsoleExceptionfromNICAException( e));
    }

    getDefineDDMStepBean().setMaxDDMPacks( maxDDMPacks);

    // A single pack of the largest DDM type with the maximum pack count gives the largest capacity
    // the selected model can hold. ddmsStepBean is read directly because the getter calls above
    // have created it.
    NIDDMPack pack = NIResourceFactory.newDDMPack( ddmsStepBean.getDDMTypeCombo().getMaxDDMTypeValue(), ddmsStepBean.getDDMTypeCombo()
                                                                                                                     .getRpmAsocValue(),
                                                   maxDDMPacks, ddmsStepBean.getDDMTypeCombo().getDDMClass());

    double valMax = EssUnitsUtils.getTotalGB( getEssDomainManager(), new NIDDMPack[]{ pack}, getSelectedMachineType().getMachineType());

    // Rounded up to whole TB. Example: 5000 GB / 1024 = 4.88, which gives 5.
    this.setMaxCapacityTB( (long) Math.ceil( valMax / (double) ModifyEssUnitModel.KMEASURE));

    LogUtilities.logExit( this, "populateNextStep()", "");
  }

  /**
   * Restores the Define DDMs step bean to the initial DDM packs of the storage facility
   * 
   * @throws ConsoleException -
   *           problems restoring the bean with the initial values of the storage facility
   * @see #populateDefineDDMsStepBean()
   */
  public void rejectHardwareChangesDefineDDMStep()
                                                  throws ConsoleException {
    populateDefineDDMsStepBean();
  }

  /**
   * Restores the Define Licensed Step bean to the initial values
   */
  public void rejectHardwareChangesDefineLicensedStep()
                                                       throws ConsoleException {
    loadDefineLicensedStepInfo();
  }

  /**
   * Restores the machine type and model of the General step to the initial values of the storage facility
   * 
   * @throws ConsoleException -
   *           problems restoring the bean with the initial values of the storage facility
   */
  public void rejectHardwareChangesGeneralStep()
                                                throws ConsoleException {
    getGenInfoStepBean().getMachineTypesCombo().setSelectedIds( new Comparable[]{ getInitialMachineTypeAndModel()});
  }

  /**
   * Resets the bean to the previous values. Used in case of Back
   */
  public void rejectHardwareChangesSpecifyAdaptersStep()
                                                        throws ConsoleException {
    populateSpecifyAdaptorsStepBean();
  }

  /**
   * Resets the bean to the previous values. Used in case of Back
   */
  public void rejectHardwareChangesStorageTypeStep()
                                                    throws ConsoleException {
    loadStorageTypeStepInfo();
  }

  /**
   * Releases all the resources allocated in the life of this model
   */
  public void releaseResources() {
    try {
      // Errors are logged, not thrown, so releasing resources never fails the caller.
      removeEventListeners();
    }
    catch( ConsoleException e) {
      LogUtilities.logError( this, "releaseResources", e);
    }
  }

  /**
   * Compares an initial DDM catalog with that one after modifying
   * 
   * @param originalDDM -
   *          the initial catalog
   * @param newDDM -
   *          the DDM catalog after modification
   * @return boolean - true if equals false in other case
   */
  static protected boolean isDDMEqual( NIDDMPack[] originalDDM, NIDDMPack[] newDDM) {
    LogUtilities.logEntry( "ModifyEssUnitModel", "isDDMEqual()", "");

    // Both arrays must be non-null. Order does not matter and the disk class is not compared. Each
    // original pack only needs some matching pack in the new array, so with equal lengths [A, A,
    // B] and [A, B, B] compare equal.
    int cntOriginal = originalDDM.length;
    int cntNewPack = newDDM.length;

    if( cntOriginal != cntNewPack)
      return false;

    for( int index_1 = 0; index_1 < cntOriginal; index_1++) {

      boolean same = false;

      for( int index_2 = 0; index_2 < cntNewPack; index_2++) {

        if( originalDDM[index_1].getQuantity() == newDDM[index_2].getQuantity() && originalDDM[index_1].getCapacity() == newDDM[index_2].getCapacity()
            && originalDDM[index_1].getRPM() == newDDM[index_2].getRPM()) {
          same = true;
          break;
        }
      }
      if( !same) {
        return false;
      }
    }

    LogUtilities.logExit( "ModifyEssUnitModel", "isDDMEqual()", "");

    return true;
  }

  /**
   * Return the current registered cl listener
   * 
   * @return CLListener - the listener
   */
  protected CLListener getClListener() {
    return clEventListener;
  }

  protected String getCommonPart( String s1, String s2) {
    // Returns the longest shared prefix of the two strings. It returns an empty string when they
    // differ at the first character, and also when one is a prefix of the other, because then no
    // mismatch index is found. Example: "Worker-3" and "Worker-7" give "Worker-", while "ab" and
    // "abc" give "".
    String result = null;
    if( s1 == null || s2 == null)
      return null;

    char[] charsS1 = s1.toCharArray();
    char[] charsS2 = s2.toCharArray();
    int maxIndex = charsS1.length <= charsS2.length ? charsS1.length : charsS2.length;
    int unmatchIndex = -1;
    for( int i = 0; i < maxIndex; i++) {
      if( !(new Character( charsS1[i]).equals( new Character( charsS2[i])))) {
        unmatchIndex = i;
        break;
      }
    }
    if( unmatchIndex > 0) {
      result = s1.substring( 0, unmatchIndex);
    }
    else
      result = "";
    return result;
  }

  /**
   * Sets the list that holds the references to completed transfer IDs
   * 
   * @param newList -
   *          a list of String objects representing completed transfers
   */
  protected void setCompletedTransferIds( List newList) {
    completedTransferIds = newList;
  }

  /**
   * Return the list of completed transfers ID
   * 
   * @return List - a list of String objects
   */
  protected List getCompletedTransferIds() {

    if( null == completedTransferIds) {
      setCompletedTransferIds( new ArrayList());
    }
    return completedTransferIds;
  }

  protected NIDDMPack[] getDDMsImage( int image, NIDDMPack[] allDdmPacks, int numDaPairs)
                                                                                         throws ConsoleException {

    String method = "getDDMsImage(int, NIDDMPack[], int)";
    LogUtilities.logEntry( this, method, null);

    // DDM packs are equally disstributed to each ESS image
    // DA pairs are equally divided to each ESS image, reminder is distributed starting with first image
    // number of DDM packs for each image is 4 times number of DA pairs

    int numImages = getNumImages();

    int sfiDaPairs = 0;
    int sfiDdmPacks = 0;
    NIDDMPack[] ddmPacks;
    int j;

    LogUtilities.log( this, method, "ESS number : " + image + ", all DDM packs : " + allDdmPacks + ", num DA pairs : " + numDaPairs);
    LogUtilities.log( this, method, "Before. Allocated DA pairs : " + allocatedDaPairs + "/" + numDaPairs + ", DDM packs : " + allocatedDdmPacks + "/"
                                    + allDdmPacks.length);

    // Share of DA pairs for this image: the pairs not yet allocated divided by the images still to
    // fill, rounded up, so any remainder goes to the earlier images. Example with 3 pairs and 2
    // images: image 0 gets 2 and image 1 gets the last 1. The running totals must be zeroed before
    // image 0, and the images must be requested in order 0, 1, and so on.
    sfiDaPairs = (numDaPairs - allocatedDaPairs) / (numImages - image);
    if( sfiDaPairs * (numImages - image) < (numDaPairs - allocatedDaPairs)) {
      sfiDaPairs += 1;
    }
    allocatedDaPairs += sfiDaPairs;

    // Each DA pair carries 4 DDM packs. The last image, and any image that gets no DA pair, takes
    // all the packs still unallocated. Example: 10 packs give 2 pairs, so image 0 takes 4 packs
    // and image 1 takes the other 6. With 3 packs there is no pair, so image 0 takes all 3 and
    // image 1 gets an empty array.
    sfiDdmPacks = sfiDaPairs * 4;
    if( sfiDaPairs == 0 || image == numImages - 1) {
      sfiDdmPacks = allDdmPacks.length - allocatedDdmPacks;
    }
    ddmPacks = new NIDDMPack[sfiDdmPacks];
    // The packs are a contiguous slice that starts right after the packs given to earlier images.
    for( j = 0; j < sfiDdmPacks; j++) {
      ddmPacks[j] = allDdmPacks[j + allocatedDdmPacks];
    }
    allocatedDdmPacks += sfiDdmPacks;

    LogUtilities.log( this, method, "ESS DA pairs : " + sfiDaPairs + ", DDM packs : " + sfiDdmPacks);
    LogUtilities.log( this, method, "After. Allocated DA pairs : " + allocatedDaPairs + "/" + numDaPairs + ", DDM packs : " + allocatedDdmPacks + "/"
                                    + allDdmPacks.length);

    LogUtilities.logExit( this, method, "ESS DDM packs : " + ddmPacks);

    return ddmPacks;
  }

  /**
   * Gets the EssDomainID for the selected plex for the future storage facility, as it should be if the user continue
   * the wizard and if it is not the internal domain
   * 
   * @return EssDomainID
   */
  protected EssDomainID getFinalDomainID()
                                          throws ConsoleException {

    LogUtilities.logEntry( this, "getFinalDomainID()", "");

    EssDomainID domainID = null;
    NIStoragePlex selectedPlex = null;
    selectedPlex = EssUnitsUtils.getStoragePlex( getEssDomainManager(), getSelectedStoragePlexID(), ((EssDomainManagerOffline) getEssDomainManager()).getEnterpriseId());
    // The internal storage plex has no domain ID of its own. null stands for it, and
    // getFinalServices then uses the internal domain.
    if( !selectedPlex.getUserName().equals( "internal_storage_plex")) {

      domainID = ((EssDomainManagerOffline) getEssDomainManager()).getDomain( getSelectedStoragePlexID()).getId();

    }
    LogUtilities.logExit( this, "getFinalDomainID()", "");

    return domainID;
  }

  /**
   * Sets the list of final resulting images
   * 
   * @param list -
   *          the list of the resulting ESS images
   */
  protected void setFinalESSs( List list) {
    finalESSs = list;
  }

  /**
   * Gets the future storage facility ID: the newly created one, or the initial one if none was created
   * 
   * @return NIStorageFacilityID
   */
  protected NIStorageFacilityID getFinalStorageFacilityID(){

    NIStorageFacilityID sfID = getNewStorageFacilityID();
    if( sfID == null) // no new SU was created yet
      sfID = getStorageFacilityID();
    return sfID;
  }

  /**
   * Gets the EssDomainID for the selected plex for the initial storage facility
   * 
   * @return EssDomainID
   */
  protected EssDomainID getInitialDomainID()
                                            throws ConsoleException {
    LogUtilities.logEntry( this, "getInitialDomainID()", "");
    EssDomainID domainID = null;
    NIStoragePlexID initialPlexID = null;
    NIStoragePlex initialPlex = null;
    initialPlexID = getInitialStoragePlex().getPlexID();
    initialPlex = EssUnitsUtils.getStoragePlex( getEssDomainManager(), initialPlexID, ((EssDomainManagerOffline) getEssDomainManager()).getEnterpriseId());

    // Same rule as getFinalDomainID: null stands for the internal plex, and getInitialServices
    // then uses the internal domain.
    if( !initialPlex.getUserName().equals( "internal_storage_plex")) {

      domainID = ((EssDomainManagerOffline) getEssDomainManager()).getDomain( initialPlexID).getId();

    }
    LogUtilities.logExit( this, "getInitialDomainID()", "");

    return domainID;
  }

  /**
   * Sets the list of initial resulting images
   * 
   * @param list -
   *          the list of the initial ESS images
   */
  protected void setInitialESSs( List list) {
    initialESSs = list;
  }

  /**
   * Gets the FlashCopy and Global Mirror storage types for the first image, as they were at the beginning of the
   * wizard
   * 
   * @return NILICFeatureStorage[] - array of the storage types, null if none is defined
   */
  protected NILICFeatureStorage[] getInitialEss1LICFeaturesStorage() {

    LogUtilities.logEntry( this, "getInitialEss1LICFeaturesStorage()", "");

    NILICFeatureStorage[] featuresStorage = null;
    Vector list = new Vector();
    NILICFeature feature = null;
    NILICFeatureStorage featureStorageFLC1 = null;
    NILICFeatureStorage featureStorageRMC1 = null;

    // initialESSs must already be loaded by populate; a null list fails here.
    int initialEssNumber = initialESSs.size();

    if( initialEssNumber >= 1 && initialEss1LICFunction != null) {

      feature = NILICFeatureFlashCopyCapacity.Option;
      featureStorageFLC1 = getLICFunctionStorageByFeature( initialEss1LICFunction, feature);

      feature = NILICFeaturePPRCCapacity.Option;
      featureStorageRMC1 = getLICFunctionStorageByFeature( initialEss1LICFunction, feature);

    }

    if( featureStorageFLC1 != null)
      list.add( featureStorageFLC1);
    if( featureStorageRMC1 != null)
      list.add( featureStorageRMC1);

    if( list.size() > 0) {
      featuresStorage = (NILICFeatureStorage[]) list.toArray( new NILICFeatureStorage[0]);
    }

    LogUtilities.logExit( this, "getInitialEss1LICFeaturesStorage()", "" + (featuresStorage != null ? featuresStorage.length : 0));

    return featuresStorage;

  }

  /**
   * Sets the licensed functions for the first image
   * 
   * @param licensedFunctions-
   *          the array of instances
   */
  protected void setInitialEss1LICFunction( NIOfflineLicensedFunction[] licensedFunctions) {
    initialEss1LICFunction = licensedFunctions;
  }

  /**
   * Gets the FlashCopy and Global Mirror storage types for the second image, as they were at the beginning of the
   * wizard
   * 
   * @return NILICFeatureStorage[] - array of the storage types, null if none is defined
   */
  protected NILICFeatureStorage[] getInitialEss2LICFeaturesStorage() {

    LogUtilities.logEntry( this, "getInitialEss2LICFeaturesStorage()", "");

    NILICFeatureStorage[] featuresStorage = null;
    Vector list = new Vector();
    NILICFeature feature = null;
    NILICFeatureStorage featureStorageFLC2 = null;
    NILICFeatureStorage featureStorageRMC2 = null;

    int initialEssNumber = initialESSs.size();

    if( initialEssNumber >= 2 && initialEss2LICFunction != null) {

      feature = NILICFeatureFlashCopyCapacity.Option;
      featureStorageFLC2 = getLICFunctionStorageByFeature( initialEss2LICFunction, feature);

      feature = NILICFeaturePPRCCapacity.Option;
      featureStorageRMC2 = getLICFunctionStorageByFeature( initialEss2LICFunction, feature);

    }

    if( featureStorageFLC2 != null)
      list.add( featureStorageFLC2);
    if( featureStorageRMC2 != null)
      list.add( featureStorageRMC2);

    if( list.size() > 0) {
      featuresStorage = (NILICFeatureStorage[]) list.toArray( new NILICFeatureStorage[0]);
    }

    LogUtilities.logExit( this, "getInitialEss2LICFeaturesStorage()", "" + (featuresStorage != null ? featuresStorage.length : 0));

    return featuresStorage;

  }

  /**
   * Sets the licensed functions for the second image
   * 
   * @param licensedFunctions-
   *          the array of instances
   */
  protected void setInitialEss2LICFunction( NIOfflineLicensedFunction[] licensedFunctions) {
    initialEss2LICFunction = licensedFunctions;
  }

  /**
   * Tells if the current plex selection is the internal plex of the enterprise
   * 
   * @return boolean
   */
  protected boolean isInternalDomain()
                                      throws ConsoleException {

    LogUtilities.logEntry( this, "isInternalDomain()", "");

    EssDomainID domainID = null;
    NIStoragePlex selectedPlex = null;
    boolean internal = false;

    selectedPlex = EssUnitsUtils.getStoragePlex( getEssDomainManager(), getSelectedStoragePlexID(), ((EssDomainManagerOffline) getEssDomainManager()).getEnterpriseId());
    // The internal plex is recognised only by this user name, the same test used by
    // getFinalDomainID and getInitialDomainID.
    if( selectedPlex.getUserName().equals( "internal_storage_plex")) {

      internal = true;

    }
    else
      internal = false;

    LogUtilities.logExit( this, "isInternalDomain()", "" + internal);

    return internal;
  }

  /**
   * Return the IO adapters for future storage facility
   * 
   * @return NIIOAdapter[] - the list of adapters
   */
  protected NIIOAdapter[] getIoAdapters()
                                         throws ConsoleException {
    LogUtilities.logExit( this, "getIoAdapters()", "");
    String sfModel = getSelectedMachineType().getModel();
    String sfType = getSelectedMachineType().getMachineType();
    int numFcSw = specAdaptStepBean.getFcShortWaveAdapters();
    int numFcLw = specAdaptStepBean.getFcLongWaveAdapters();
    int numEscon = specAdaptStepBean.getEsconAdapters();
    NIConfigurationAdvisor ca = getCA();

    NIIOAdapter[] ioAdapters = null;

    try {
      // The counts passed here are totals for the whole unit. getIoPortsImage later splits the
      // returned adapters between the images.
      ioAdapters = ca.getDefaultIOAdapters( sfType, sfModel, getNumImages(), numFcSw, numFcLw, numEscon);
    }
    catch( NICAException e) {
      LogUtilities.throwError( this, "validateFutureStorageFacility", EssUtilities.createConsoleExceptionfromNICAException( e));
    }

    LogUtilities.logExit( this, "", "returning: " + (ioAdapters != null ? ioAdapters.length : 0));

    return ioAdapters;
  }

  /**
   * Tells if the licenced functions are equal as the function (the feature) are neglecting the capacity and the feature
   * storage type
   * 
   * @param originalLIC
   *          first parameter
   * @param newLIC
   *          second parameter
   * @return boolean true if the two parameter are equal as features, not consider capacity or feature storage
   */
  static protected boolean isLicFeatureEqual( NILICFeature originalLIC, NILICFeature newLIC) {

    LogUtilities.logEntry( EssUnitsUtils.class, "isLicensedFunctionsEqual()", "");

    // Two nulls are equal. One null and one non-null value differ.
    if( (originalLIC == null && newLIC != null) ||
        (originalLIC != null && newLIC == null)) {
      return false;
    }
    if( originalLIC == null && newLIC == null) { // both are null
      return true;
    }
    boolean same = originalLIC.equals( newLIC);
    LogUtilities.logExit( EssUnitsUtils.class, "isLicFeatureEqual()", "" + same);
    return same;

  }

  /**
   * Tells if the feature storage types are equal
   * 
   * @param originalLIC
   *          - first parameter
   * @param newLIC
   *          - second parameter
   * @return boolean true if the two parameters are equal, or both null
   */
  static protected boolean isLicFeatureStorageEqual( NILICFeatureStorage originalLIC, NILICFeatureStorage newLIC) {

    LogUtilities.logEntry( EssUnitsUtils.class, "isLicensedFunctionsEqual()", "");

    if( (originalLIC == null && newLIC != null) ||
        (originalLIC != null && newLIC == null)) {
      return false;
    }
    if( originalLIC == null && newLIC == null) { // both are null
      return true;
    }
    boolean same = originalLIC.equals( newLIC);
    LogUtilities.logExit( EssUnitsUtils.class, "isLicFeatureEqual()", "" + same);
    return same;
  }

  /**
   * Tells if both arrays of feature storage types contain the same storage types
   * 
   * @param originalLIC
   *          first parameter
   * @param newLIC
   *          second parameter
   * @return boolean true if the two arrays have the same length and the same storage types, or both are null
   */
  static protected boolean isLicFeaturesStorageEqual(
                                                      NILICFeatureStorage[] originalLIC,
                                                      NILICFeatureStorage[] newLIC) {
    LogUtilities.logEntry( EssUnitsUtils.class, "isLicFeaturesStorageEqual()", "");
    if( (originalLIC == null && newLIC != null) ||
        (originalLIC != null && newLIC == null)) {
      return false;
    }
    if( originalLIC == null && newLIC == null) { // both are null
      return true;
    }

    int cntOriginal = originalLIC.length;
    int cntNew = newLIC.length;

    if( cntOriginal != cntNew)
      return false;

    boolean different = false;

    // Equal length plus every original type being found in the new array counts as equal.
    // Duplicates are not counted, so [X, X] equals [X, Y].
    for( int i = 0; i < cntOriginal; i++) {

      if( !containsLICStorageFeature( newLIC, originalLIC[i])) {
        different = true;
        break;
      }
    }

    LogUtilities.logExit( EssUnitsUtils.class, "isLicFeaturesStorageEqual()", "" + (!different));

    return !different;
  }

  /**
   * Tells if the licenced functions are equal as the function (the feature) are and also are the capacity, the feature
   * storage
   * 
   * @param originalLIC
   *          - array of first parameters
   * @param newLIC
   *          - array of second parameters
   * @param compareFeatureStorage boolean - if true the function will aslo check for the same storage feature; if false it will not check this for each feature
   * @return boolean true if the two parameter have the same features and the same capacities for each one
   */
  static protected boolean isLicensedFunctionsEqual(
                                                     NIOfflineLicensedFunction[] originalLIC,
                                                     NIOfflineLicensedFunction[] newLIC, boolean compareFeatureStorage) {

    LogUtilities.logEntry( EssUnitsUtils.class, "isLicensedFunctionsEqual()", "");

    if( (originalLIC == null && newLIC != null) ||
        (originalLIC != null && newLIC == null)) {
      return false;
    }
    if( originalLIC == null && newLIC == null) { // both are null
      return true;
    }

    int cntOriginal = originalLIC.length;
    int cntNew = newLIC.length;

    NILICFeature feature = null;
    NIOfflineLicensedFunction originalFunction = null;
    NIOfflineLicensedFunction newFunction = null;
    NILICFeatureStorage originalFeatureStorage = null;
    NILICFeatureStorage newFeatureStorage = null;
    long originalCapacity = 0;
    long newCapacity = 0;

    boolean different = false;

    // Both directions are checked because a feature may appear in only one of the arrays. A
    // feature missing on one side equals the same feature with capacity 0 on the other side; for
    // example, a PAV entry of 0 matches no PAV entry at all.
    for( int i = 0; i < cntOriginal; i++) {

      feature = originalLIC[i].getLICFeatureCapacityType();
      originalFeatureStorage = originalLIC[i].getLICFeatureStorageType();
      originalCapacity = originalLIC[i].getCapacity();

      newFunction = getLICFunctionByFeature( newLIC, feature);

      if( originalCapacity == 0 && newFunction == null)
        continue;

      if( newFunction == null) {
        different = true;
        break;
      }
      newFeatureStorage = newFunction.getLICFeatureStorageType();
      newCapacity = newFunction.getCapacity();

      // With compareFeatureStorage false only capacities are compared. checkLicensedChanged passes
      // false and leaves the storage types to checkStorageTypeChanged.
      if( compareFeatureStorage) {
        if( !isLicFeatureStorageEqual( originalFeatureStorage, newFeatureStorage) || originalCapacity != newCapacity) {
          different = true;
          break;
        }
      }
      else if( originalCapacity != newCapacity) {
        different = true;
        break;
      }

    }
    if( different)
      return !different;

    for( int i = 0; i < cntNew; i++) {

      feature = newLIC[i].getLICFeatureCapacityType();
      newFeatureStorage = newLIC[i].getLICFeatureStorageType();
      newCapacity = newLIC[i].getCapacity();

      originalFunction = getLICFunctionByFeature( originalLIC, feature);

      if( newCapacity == 0 && originalFunction == null)
        continue;

      if( originalFunction == null) {
        different = true;
        break;
      }

      originalFeatureStorage = originalFunction.getLICFeatureStorageType();
      originalCapacity = originalFunction.getCapacity();

      if( compareFeatureStorage) {
        if( !isLicFeatureStorageEqual( originalFeatureStorage, newFeatureStorage) || originalCapacity != newCapacity) {
          different = true;
          break;
        }
      }
      else if( originalCapacity != newCapacity) {
        different = true;
        break;
      }

    }

    LogUtilities.logExit( EssUnitsUtils.class, "isLicensedFunctionsEqual()", "" + (!different));

    return !different;

  }

  /**
   * Returns the Configuration Advisor instance of the local domain
   * 
   * @return NIConfigurationAdvisor - the CA
   */
  protected NIConfigurationAdvisor getCA() {
    LogUtilities.logEntry( this, "getCA()", "");

    // The advisor is cached, and it always comes from the local domain, whatever plex is selected.
    if( configAdvisor == null) {

      configAdvisor = getEssDomainManager().getLocalDomain().getConfigurationAdvisor();

    }

    LogUtilities.logExit( this, "getCA()", "");

    return configAdvisor;
  }

  /**
   * Sets the CL listener used to track the configuration transfers
   * 
   * @param clListener -
   *          the new CL listener
   */
  protected void setClListener( CLListener clListener) {
    LogUtilities.logEntry( this, "setClListener", "null event listener?" + (null == clListener));
    clEventListener = clListener;

  }

  /**
   * Retuurns the EssDomain selected in the first step of the wizard. If the current plex is the internal storage plex,
   * it return null
   * 
   * @return EssDomain
   */

  protected EssDomain getFinalDomain()
                                      throws ConsoleException {

    EssDomain domain = null;

    EssDomainID domainId = getFinalDomainID();
    if( domainId != null) {
      domain = getEssDomainManager().getDomain( domainId);
    }

    return domain;
  }

  /**
   * Gets an NIServces instance for the selected plex in the wizard, as is should be if the user continues the wizard
   * 
   * @return NIServices
   */
  protected NIServices getFinalServices() throws ConsoleException {
    NIServices services = null;
    EssDomainID domainId = getFinalDomainID();
    if( domainId == null) {
      services = ((EssDomainManagerOffline) getEssDomainManager()).getInternalDomain().getNIServices();
    }
    else {
      services = getEssDomainManager().getDomain( domainId).getNIServices();
    }
    return services;
  }

  /**
   * Returns the domain in which the initial SU is found
   * 
   * @return EssDomain
   */
  protected EssDomain getInitialDomain()
                                        throws ConsoleException {

    EssDomain domain = null;
    EssDomainID domainId = getInitialDomainID();

    if( domainId != null) {
      domain = getEssDomainManager().getDomain( domainId);
    }

    return domain;
  }

  /**
   * Return the initial machine type and model of the storage facility
   * 
   * @return MachineTypeBean- the MachineType object for specify type and model
   */
  protected MachineTypesBean getInitialMachineTypeAndModel() {

    LogUtilities.logEntry( this, "getInitialMachineTypeAndModel()", "");
    MachineTypesBean machineTypesBean = null;

    // The type comes from the storage facility ID and the model from the storage facility object.
    String model = getStorageFacility().getModel();
    String type = getStorageFacilityID().getType();
    machineTypesBean = new MachineTypesBean( type, model);
    LogUtilities.logEntry( this, "getInitialMachineTypeAndModel()", model + ", " + type);

    return machineTypesBean;
  }

  /**
   * Get the NIServices instance (EssDomain) for the initial plex which stores the SU that is going to be modified
   */
  protected NIServices getInitialServices() throws ConsoleException {
    NIServices services = null;
    EssDomainID domainId = getInitialDomainID();
    if( domainId == null) {
      services = ((EssDomainManagerOffline) getEssDomainManager()).getInternalDomain().getNIServices();
    }
    else {
      services = getEssDomainManager().getDomain( domainId).getNIServices();
    }
    return services;
  }

  /**
   * Gets the storadge plex for the SU that is going to be modified
   */
  protected StoragePlexesBean getInitialStoragePlex() {
    LogUtilities.logEntry( this, "getInitialStoragePlex()", "");
    NIStoragePlexID spID;

    spID = ((NIStorageFacilityID) storageFacility.getID()).getStoragePlex();
    LogUtilities.logExit( this, "getInitialStoragePlex()", "" + spID);
    return new StoragePlexesBean( spID);
  }

  /**
   * Sets the list of CL transfer IDs representing the recently initiated transfers
   * 
   * @param clTrIds
   */
  protected void setInitiatedCLTransfers( List clTrIds) {
    initiatedTransfers = clTrIds;
  }

  /**
   * gets the list of CL transfer IDs representing the recently initiated transfers
   * 
   * @return List - the list of IDs
   */
  protected List getInitiatedCLTransfers() {
    return initiatedTransfers;
  }

  /**
   * Return the IO ports for future storage facility
   * 
   * @param image -
   *          the image for which io ports will be defined
   * @param fclAdapters -
   *          all the avaiabile Fibre Channel long wave adapters from CA
   * @param fcsAdapters -
   *          all the avaiabile Fibre Channel short wave adapters from CA
   * @param esconAdapters -
   *          all the avaiabile Escon adapters from CA
   * @return NIIOPort[] - the list ogf ports
   */
  protected NIIOPort[] getIoPortsImage( int image, NIIOAdapter[] fclAdapters, NIIOAdapter[] fcsAdapters, NIIOAdapter[] esconAdapters)
                                                                                                                                       throws ConsoleException {

    String method = "getIoPortsImage(int, NIIOAdapter[], NIIOAdapter[], NIIOAdapter[] )";
    LogUtilities.logEntry( this, method, null);
    String sfType = getSelectedMachineType().getMachineType();
    int numImages = getNumImages();

    NIIOPort[] ioEsconPorts; // 2 per adapter
    NIIOPort[] ioFclPorts; // 4 per adapter
    NIIOPort[] ioFcsPorts; // 4 per adapter
    NIIOPort[] ioPorts;
    int j;

    LogUtilities.log( this, method, "ESS number : " + image + ", Escon Adapters : " + esconAdapters.length + ", FC longwave Adapters : "
                                    + fclAdapters.length + ", FC shortwave Adapters : " + fcsAdapters.length);
    LogUtilities.log( this, method, "Before. Allocated Escon Adapters : " + allocatedEsconAdapters + "/" + esconAdapters.length + ", FC longwave Adapters : "
                                    + allocatedFclAdapters + "/" + fclAdapters.length + ", FC shortwave Adapters : " + allocatedFcsAdapters + "/"
                                    + fcsAdapters.length);

    // FC long wave
    int numFclAdapters = ( fclAdapters.length - allocatedFclAdapters) / ( numImages - image);
    if( ( fclAdapters.length - allocatedFclAdapters) % ( numImages - image) != 0) {
      numFclAdapters++;
    }
    ioFclPorts = new NIIOPort[numFclAdapters * 4];
    for( j = 0; j < ioFclPorts.length; j++) {
      // Port numbers restart at 0 for each image and run on across the three types: long wave
      // first, then short wave, then ESCON. Example with 2 long wave, 1 short wave and 1 ESCON
      // adapter: ports 0-7, 8-11 and 12-13. The port ID is the port number plus one.
      int portNumber = j;
      int interfaceID = NIPortMaskBitIndexConverter.getInterfaceID( sfType, portNumber);
      ioFclPorts[j] = new NIFibreChannelPortImpl( new NIIOPortID( null, portNumber + 1), Integer.toString( portNumber),
                                                  20, 0, 0L, 0, 0, null, portNumber, null, interfaceID);
    }
    allocatedFclAdapters += numFclAdapters;

    // FC short wave
    int numFcsAdapters = ( fcsAdapters.length - allocatedFcsAdapters) / ( numImages - image);
    if( ( fcsAdapters.length - allocatedFcsAdapters) % ( numImages - image) != 0) {
      numFcsAdapters++;
    }
    ioFcsPorts = new NIIOPort[numFcsAdapters * 4];
    for( j = 0; j < ioFcsPorts.length; j++) {
      int portNumber = j + ioFclPorts.length;
      int interfaceID = NIPortMaskBitIndexConverter.getInterfaceID( sfType, portNumber);
      ioFcsPorts[j] = new NIFibreChannelPortImpl( new NIIOPortID( null, portNumber + 1), Integer.toString( portNumber),
                                                  21, 0, 0L, 0, 0, null, portNumber, null, interfaceID);
    }
    allocatedFcsAdapters += numFcsAdapters;

    // Escon
    int numEsconAdapters = ( esconAdapters.length - allocatedEsconAdapters) / ( numImages - image);
    if( ( esconAdapters.length - allocatedEsconAdapters) % ( numImages - image) != 0) {
      numEsconAdapters++;
    }
    ioEsconPorts = new NIIOPort[numEsconAdapters * 2];
    for( j = 0; j < ioEsconPorts.length; j++) {
      int portNumber = j + ioFclPorts.length + ioFcsPorts.length;
      int interfaceID = NIPortMaskBitIndexConverter.getInterfaceID( sfType, portNumber);
      ioEsconPorts[j] = new NIESCONPortImpl( new NIIOPortID( null, portNumber + 1), Integer.toString( portNumber), 10, 0, 0, null,
                                             null, interfaceID, 0);
    }
    allocatedEsconAdapters += numEsconAdapters;

    // merge all 3 types of adapters
    ioPorts = new NIIOPort[ioFclPorts.length + ioFcsPorts.length + ioEsconPorts.length];
    for( j = 0; j < ioFclPorts.length; j++) {
      ioPorts[j] = ioFclPorts[j];
    }
    for( j = 0; j < ioFcsPorts.length; j++) {
      ioPorts[j + ioFclPorts.length] = ioFcsPorts[j];
    }
    for( j = 0; j < ioEsconPorts.length; j++) {
      ioPorts[j + ioFclPorts.length + ioFcsPorts.length] = ioEsconPorts[j];
    }

    LogUtilities.log( this, method, "ESS Escon Adapters : " + numEsconAdapters + ", FC longwave Adapters : " + numFclAdapters + ", FC shortwave Adapters : "
                                    + numFcsAdapters);
    LogUtilities.log( this, method, "After. Allocated Escon Adapters : " + allocatedEsconAdapters + "/" + esconAdapters.length + ", FC longwave Adapters : "
                                    + allocatedFclAdapters + "/" + fclAdapters.length + ", FC shortwave Adapters : " + allocatedFcsAdapters + "/"
                                    + fcsAdapters.length);
    LogUtilities.log( this, method, "ESS Escon IO ports : " + ioEsconPorts.length + ", FC longwave IO ports : " + ioFclPorts.length
                                    + ", FC shortwave IO ports : " + ioFcsPorts.length);

    LogUtilities.logExit( this, method, "ESS IO ports : " + ioPorts + ", number : " + ioPorts.length);

    return ioPorts;
  }

  /**
   * Return the licensed function for the given image
   * 
   * @param image
   *          - index of image = 0 or 1
   * @return NIOfflineLicensedFunction[] - list
   */
  protected NIOfflineLicensedFunction[] getLicensedFunctionsImage( int image)
                                                                             throws ConsoleException {

    NIOfflineLicensedFunction[] licFunctions = image == 0 ? getFinalEss1LICFunction() : getFinalEss2LICFunction();

    return licFunctions;
  }

  /**
   * Obtains the maximum adapters allowed for selected machine type and model, as returned by CA; the value is
   * corrected for the models 921 (16), 922 (32) and 9A2 (16 per image)
   * 
   * @return int - the number of adapters supported
   */
  protected int getMaxAdapters()
                                throws ConsoleException {

    LogUtilities.logEntry( this, "getMaxAdapters()", "");

    int maxAdaptersAllowed = 0;
    String machineType = getSelectedMachineType().getMachineType();
    String machineModel = getSelectedMachineType().getModel();

    try {
      maxAdaptersAllowed = getCA().getMaxAdapters( machineType, machineModel);
    }
    catch( NICAException e) {
      LogUtilities.throwError( this, "getMaxAdapters", EssUtilities.createConsoleExceptionfromNICAException( e));
    }
    int imagesNumber = getDefineLicensedStepBean().getNumberEssImagesModel().getNumberOfImagesChosen();

    if( machineModel.equals( "921")) {
      if( maxAdaptersAllowed != 16) {
        maxAdaptersAllowed = 16;
      }
    }
    else if( machineModel.equals( "922")) {
      if( maxAdaptersAllowed != 32) {
        maxAdaptersAllowed = 32;
      }
    }
    else if( machineModel.equals( "9A2")) {
      // For 9A2 the limit scales with the number of images chosen, so 2 images give 32.
      if( maxAdaptersAllowed != 16 * imagesNumber) {
        maxAdaptersAllowed = 16 * imagesNumber;
      }
    }
    LogUtilities.logExit( this, "getMaxAdapters()", "" + maxAdaptersAllowed);

    return maxAdaptersAllowed;
  }

  /**
   * Sets the ID of the storage facility created by the modify operation
   */
  protected void setNewStorageFacilityID( NIStorageFacilityID facilityID) {
    newStorageFacilityID = facilityID;
  }

  /**
   * return the number of ESS images existing on machine
   * 
   * @return int (according to the number of images selected in the define license step)
   */
  protected int getNumImages()
                              throws ConsoleException {

    // The divisions in getDDMsImage and getIoPortsImage require this to be at least 1.
    int imagesNumber = getDefineLicensedStepBean().getNumberEssImagesModel().getNumberOfImagesChosen();

    return imagesNumber;
  }

  /**
   * Sets the populated flag
   * 
   * @param populated -
   *          the value use to set the flag
   */
  protected void setPopulated( boolean populated) {
    isPopulated = populated;
  }

  /**
   * Obtains the value of populated flag
   * 
   * @return boolean - the value of populated flag
   */
  protected boolean isPopulated() {
    return isPopulated;
  }

  /**
   * Sets the selected machine type on the quantity combo model
   * 
   * @throws ConsoleException -
   *           error in population
   */

  protected void setQuantityCombo()
                                   throws ConsoleException {
    LogUtilities.log( this, "setQuantityCombo()", null);
    getDefineDDMStepBean().getQuantityCombo().setMachineType( getSelectedMachineType());
  }

  /**
   * Returns the value rounded according to the parameters values
   * 
   * @param val -
   *          the value to be rounded
   * @param decimals -
   *          the number of decimals
   * @param roundMode -
   *          the round mode
   * @return double
   */
  protected double getRoundedValue( double val, int decimals, int roundMode) {

    double roundedVal = val;
    // new BigDecimal(double) keeps the exact binary value, so ROUND_UP can raise values that look
    // exact. With 3 decimals, 0.1 becomes 0.101 while 2.5 stays 2.5.
    BigDecimal decimalValue = new BigDecimal( val);
    decimalValue = decimalValue.setScale( decimals, roundMode);
    roundedVal = decimalValue.doubleValue();
    return roundedVal;

  }

  /**
   * Returns the selected item in the Machine Types combo
   * 
   * @return MachineTypeBean
   */
  protected MachineTypesBean getSelectedMachineType()
                                                     throws ConsoleException {
    MachineTypesBean machineBean = null;
    // null when nothing is selected. Callers in this class use the result without a check, so a
    // selection must exist.
    Comparable[] IDs = getGenInfoStepBean().getMachineTypesCombo().getSelectedIds();
    if( IDs != null && IDs.length > 0)
      machineBean = (MachineTypesBean) IDs[0];
    return machineBean;
  }

  /**
   * Returns the selected item in the Storage Plexes combo
   * 
   * @return StoragePlexesBean
   */

  protected StoragePlexesBean getSelectedStoragePlex()
                                                      throws ConsoleException {
    StoragePlexesBean plexBean = null;
    Comparable[] IDs = getGenInfoStepBean().getStoragePlexesCombo().getSelectedIds();
    if( IDs != null && IDs.length > 0)
      plexBean = (StoragePlexesBean) IDs[0];
    return plexBean;
  }

  /**
   * Returns the ID of the selected item in the Storage Plexes combo
   * 
   * @return NIStoragePlexID
   */
  protected NIStoragePlexID getSelectedStoragePlexID()
                                                      throws ConsoleException {
    LogUtilities.log( this, "getSelectedStoragePlexID()", null);

    StoragePlexesBean plexBean = getSelectedStoragePlex();
    if( plexBean == null)
      return null;
    return plexBean.getPlexID();
  }

  /**
   * Sets the selected existing ESSUnit
   * 
   * @param essUnit - the storage facility
   */
  protected void setStorageFacility( NIOfflineStorageFacility essUnit) {
    storageFacility = essUnit;
  }

  /**
   * Obtains the selectedESS Unit
   * 
   * @return NIOfflineStorageFacility
   */
  protected NIOfflineStorageFacility getStorageFacility() {
    return storageFacility;
  }

  /**
   * Obtains the NIStorageFacilityID for the currently edited ESS unit
   * 
   * @return NIStorageFacilityID
   */
  protected NIStorageFacilityID getStorageFacilityID() {
    NIStorageFacilityID id = (NIStorageFacilityID) getStorageFacility().getID();
    return id;
  }

  /**
   * Return the StorageTypeDetails StepBean
   * 
   * @return CrModEssUnitStorageTypeDetailsStepBean - the bean used for the storage type step
   */
  protected CrModEssUnitStorageTypeDetailsStepBean getStorageTypeStepBean()
                                                                           throws ConsoleException {
    LogUtilities.logEntry( this, "getStorageTypeStepBean()", "");

    if( storageTypeStepBean == null) {

      storageTypeStepBean = new CrModEssUnitStorageTypeDetailsStepBean();
      // Each of the four combos gets its own model instance, so their selections stay independent.
      LICFeatureStorageComboModel model = new LICFeatureStorageComboModel( getEssDomainManager(), getConsoleResource());
      storageTypeStepBean.setLICFeatureStorageModelFLC1( model);
      model = new LICFeatureStorageComboModel( getEssDomainManager(), getConsoleResource());
      storageTypeStepBean.setLICFeatureStorageModelFLC2( model);
      model = new LICFeatureStorageComboModel( getEssDomainManager(), getConsoleResource());
      storageTypeStepBean.setLICFeatureStorageModelRMC1( model);
      model = new LICFeatureStorageComboModel( getEssDomainManager(), getConsoleResource());
      storageTypeStepBean.setLICFeatureStorageModelRMC2( model);
    }

    LogUtilities.logExit( this, "getStorageTypeStepBean()", "");

    return storageTypeStepBean;
  }

  /**
   * Set all the information to the user prompted flag
   * 
   * @param prompted
   * @throws ConsoleException -
   *           if a problem occured until reaching the model for context
   */
  protected void setUserPromptedInSteps( boolean prompted)
                                                          throws ConsoleException {

    // for the data on steps

    if( getGenInfoStepBean() != null)
      getGenInfoStepBean().setUserPrompted( prompted);

    if( getDefineLicensedStepBean() != null)
      getDefineLicensedStepBean().setUserPrompted( prompted);

    if( getStorageTypeStepBean() != null)
      getStorageTypeStepBean().setUserPrompted( prompted);

    if( getDefineDDMStepBean() != null)
      getDefineDDMStepBean().setUserPrompted( prompted);

    if( getSpecifyAdapterStepBean() != null)
      getSpecifyAdapterStepBean().setUserPrompted( prompted);

  }

  /**
   * Sets the validated storage facility to the parameter value; this is the SF built from the wizard values
   * 
   * @param validatedSF -
   *          the SF to be validated
   */
  protected void setValidatedStorageFacility( NIOfflineStorageFacility validatedSF) {
    validatedStorageFacility = validatedSF;
  }

  /**
   * Returns the validated storage facility - the one built from the wizard values
   * 
   * @return NIOfflineStorageFacility
   */
  protected NIOfflineStorageFacility getValidatedStorageFacility() {
    return validatedStorageFacility;
  }

  /**
   * Add the given ID to the list of completed CL transfers
   * 
   * @param transferId
   */
  protected void addCompletedTransferId( String transferId) {
    LogUtilities.logEntry( this, "addCompletedTransferId", "ID = " + transferId);
    // Each ID is recorded only once, so repeated completion events for one transfer add no
    // duplicates.
    ListIterator complTrIdsIter = getCompletedTransferIds().listIterator();
    boolean trIdFound = false;
    while( complTrIdsIter.hasNext()) {
      if( transferId.equals( (String) complTrIdsIter.next())) {
        trIdFound = true;
        break;
      }
    }
    if( !trIdFound) {
      List newList = getCompletedTransferIds();
      newList.add( transferId);
      setCompletedTransferIds( newList);
    }
    LogUtilities.logExit( this, "addCompletedTransferId", "ID = " + transferId);

  }

  /**
   * Adds the storage facility changed and deleted listeners to the domain of the initial storage facility, if the
   * resource changes are to be processed and the listeners were not added yet. Updates the internal value that says
   * that the change listeners were added
   * 
   * @throws ConsoleException -
   *           problems getting the domain or its services
   */
  protected void addEventListeners()
                                     throws ConsoleException {

    String methodName = "addEventListeners()";

    LogUtilities.logEntry( this, methodName, null);

    // Without processResourceChanges no listeners are added, and the changed and deleted flags
    // stay false.
    if( !isProcessResourceChanges())
      return;

    EssDomainID domainID = getInitialDomainID(); // null if the internal domain
    EssDomain domain = null;

    if( domainID != null) {
      domain = getEssDomainManager().getDomain( domainID);
    }
    // A null domain ID stands for the internal plex, which is fetched from the offline manager
    // instead.
    if( domain == null && isInternalDomain()) // domain is null, but internal domain can be found
      domain = ((EssDomainManagerOffline) getEssDomainManager()).getInternalDomain();

    if( isEventsListenersAdded())
      return;
    // Domains with connection type 5 get no listeners. The added flag stays false, so every call
    // checks again.
    if( domain.getConnectionType() == 5)
      return;
    try {
      NIEventService evtService = domain.getNIServices().getEventService();
      NIEventListener[] listeners = new NIEventListener[2];

      listeners[0] = new SFChangedEventListener( domain);
      listeners[1] = new SFDeletedEventListener();

      for( int i = 0; i < listeners.length; i++)
        evtService.addListener( listeners[i]);

      // The listeners are stored per domain so removeEventListeners can remove exactly these
      // instances.
      getEvtMap().put( domain, listeners);

      setEventsListenersAdded( true);

    }
    catch( NIServerException ex) {

      LogUtilities.throwError( this, methodName, EssUtilities.createConsoleExceptionfromNIServerException( ex));

    }

    LogUtilities.logExit( this, methodName, null);

  }

  /**
   * Checks if the number of adaptors changed and optionally sets the new values for adaptors in the storage facility
   * 
   * @param saveChanges -
   *          true if the final values must take effect, false otherwise
   * @see NIOfflineStorageFacility
   * @see CrModEssUnitSpecifyAdapterStepBean
   */
  protected boolean checkAdaptorsChanged( boolean saveChanges)
                                                              throws ConsoleException {
    LogUtilities.logEntry( this, "checkAdaptorsChanged()", "" + saveChanges);

    boolean adaptorsChanged = false;

    if( getSpecifyAdapterStepBean().getFcLongWaveAdapters() != getStorageFacility().getNumFibreChannelLongWave()) {
      adaptorsChanged = true;
    }

    if( getSpecifyAdapterStepBean().getFcShortWaveAdapters() != getStorageFacility().getNumFibreChannelShortWave()) {
      adaptorsChanged = true;
    }

    if( getSpecifyAdapterStepBean().getEsconAdapters() != getStorageFacility().getNumEscon()) {
      adaptorsChanged = true;
    }

    if( saveChanges && adaptorsChanged) {

      getStorageFacility().setNumFibreChannelLongWave( getSpecifyAdapterStepBean().getFcLongWaveAdapters());
      getStorageFacility().setNumFibreChannelShortWave( getSpecifyAdapterStepBean().getFcShortWaveAdapters());
      getStorageFacility().setNumEscon( getSpecifyAdapterStepBean().getEsconAdapters());
    }

    LogUtilities.logExit( this, "checkAdaptorsChanged()", "adapters changed = " + adaptorsChanged);

    return adaptorsChanged;
  }

  /**
   * Checks if the DDMs changed (as number or capacity or rpm) and if the parameter saveChanges is true, set the
   * new values for DDMs
   * 
   * @param saveChanges -
   *          true if the values of the field must populate the resource, false otherwise
   * @see NIDDMPack
   * @see CrModEssUnitDefineDDMStepBean
   */
  protected boolean checkDDMsChanged( boolean saveChanges)
                                                          throws ConsoleException {
    LogUtilities.logEntry( this, "checkDDMsChanged()", "" + saveChanges);

    boolean DDMsChanged = false;

    if( !isDDMEqual( getStorageFacility().getDDMPacks(), getDefineDDMStepBean().getDefinedDDMsTableModel().getDDMPacks())) {
      DDMsChanged = true;
    }

    if( saveChanges && DDMsChanged) {
      getStorageFacility().setDDMPacks( getDefineDDMStepBean().getDefinedDDMsTableModel().getDDMPacks());
    }

    LogUtilities.logExit( this, "checkDDMsChanged()", "DDMs changed = " + DDMsChanged);

    return DDMsChanged;
  }

  /**
   * Checks if the number of images chosen in the wizard differs from the initial number of images
   * 
   * @see NumberEssImagesModel
   */
  protected boolean checkESSsNumberChanged()
                                            throws ConsoleException {

    LogUtilities.logEntry( this, "checkESSsNumberChanged()", "");

    boolean essNumberChanged = false;

    // initialESSs must already be loaded by populate.
    int initialNumber = initialESSs.size();
    int finalNumber = getDefineLicensedStepBean().getNumberEssImagesModel().getNumberOfImagesChosen();

    essNumberChanged = initialNumber != finalNumber;

    LogUtilities.logExit( this, "checkESSsNumberChanged()", "ess number changed = " + essNumberChanged);

    return essNumberChanged;
  }

  /**
   * Checks the licensed functions for both existing and final ESS for changes
   */
  protected boolean checkLicensedChanged()
                                          throws ConsoleException {

    LogUtilities.logEntry( this, "checkLicensedChanged()", "");

    boolean licensedChanged = false;
    NIOfflineLicensedFunction[] functionsESS1 = null;
    NIOfflineLicensedFunction[] functionsESS2 = null;

    functionsESS1 = getFinalEss1LICFunction();
    functionsESS2 = getFinalEss2LICFunction();

    licensedChanged = !isLicensedFunctionsEqual( initialEss1LICFunction, functionsESS1, false) || !isLicensedFunctionsEqual( initialEss2LICFunction, functionsESS2, false);

    LogUtilities.logExit( this, "checkLicensedChanged()", "licensed changed = " + licensedChanged);

    return licensedChanged;
  }

  /**
   * Checks if the unit model or machine type changed
   * 
   * @see MachineTypesBean
   */
  protected boolean checkMachineTypeChanged()
                                             throws ConsoleException {

    LogUtilities.logEntry( this, "checkMachineTypeChanged()", "");

    boolean machineTypeChanged = false;
    MachineTypesBean initialMachineTypesBean = getInitialMachineTypeAndModel();
    String initialModel = initialMachineTypesBean.getModel();
    String initialType = initialMachineTypesBean.getMachineType();

    MachineTypesBean finalMachineTypesBean = getSelectedMachineType();
    String finalModel = finalMachineTypesBean.getModel();
    String finalType = finalMachineTypesBean.getMachineType();

    machineTypeChanged = !initialModel.equals( finalModel) || !initialType.equals( finalType);

    LogUtilities.logExit( this, "checkMachineTypeChanged()", "machine type changed = " + machineTypeChanged);

    return machineTypeChanged;
  }

  /**
   * Checks if the storage facility name or description was changed in the wizard
   * 
   * @param saveChanges -
   *          true if the values of the field must populate the resource, false otherwise
   * @throws ConsoleException
   */
  protected boolean checkNameOrDescriptionChanged( boolean saveChanges)
                                                                       throws ConsoleException {

    LogUtilities.logEntry( this, "checkNameOrDescriptionChanged()", "");

    boolean nameOrDescriptionChanged = false;

    // The nickname and description in the step bean must be non-null. A null value on the storage
    // facility side counts as a change.
    if( !getGenInfoStepBean().getEssUnitNickname().equals( getStorageFacility().getUserName())) {
      nameOrDescriptionChanged = true;
    }

    if( !getGenInfoStepBean().getEssUnitDescription().equals( getStorageFacility().getUserDescription())) {
      nameOrDescriptionChanged = true;
    }

    if( saveChanges && nameOrDescriptionChanged) {
      getStorageFacility().setUserName( getGenInfoStepBean().getEssUnitNickname());
      getStorageFacility().setUserDescription( getGenInfoStepBean().getEssUnitDescription());
    }

    LogUtilities.logExit( this, "checkNameOrDescriptionChanged()", "name Or description changed = " + nameOrDescriptionChanged);

    return nameOrDescriptionChanged;
  }

  /**
   * Checks if the storage plex is changed
   * 
   * @throws ConsoleException
   */
  protected boolean checkStoragePlexChanged()
                                             throws ConsoleException {

    LogUtilities.logEntry( this, "checkStoragePlexChanged()", "");

    boolean storagePlexChanged = false;

    // getInitialStoragePlex builds a new bean on every call, so this relies on
    // StoragePlexesBean.equals comparing content.
    if( !getInitialStoragePlex().equals( getSelectedStoragePlex())) {
      storagePlexChanged = true;
    }

    LogUtilities.logExit( this, "checkStoragePlexChanged()", "storage plex changed = " + storagePlexChanged);

    return storagePlexChanged;
  }

  /**
   * Checks the feature storage types of both images for changes
   */
  protected boolean checkStorageTypeChanged()
                                             throws ConsoleException {

    LogUtilities.logEntry( this, "checkStorageTypeChanged()", "");

    boolean storageTypeChanged = false;

    NILICFeatureStorage[] initialFeaturesStorageEss1 = null;
    NILICFeatureStorage[] initialFeaturesStorageEss2 = null;

    NILICFeatureStorage[] finalFeaturesStorageEss1 = null;
    NILICFeatureStorage[] finalFeaturesStorageEss2 = null;

    initialFeaturesStorageEss1 = getInitialEss1LICFeaturesStorage();
    initialFeaturesStorageEss2 = getInitialEss2LICFeaturesStorage();

    finalFeaturesStorageEss1 = getFinalEss1LICFeaturesStorage();
    finalFeaturesStorageEss2 = getFinalEss2LICFeaturesStorage();

    storageTypeChanged = !isLicFeaturesStorageEqual( initialFeaturesStorageEss1, finalFeaturesStorageEss1) || !isLicFeaturesStorageEqual( initialFeaturesStorageEss2, finalFeaturesStorageEss2);

    LogUtilities.logExit( this, "checkStorageTypeChanged()", "storage type changed = " + storageTypeChanged);

    return storageTypeChanged;
  }

  /**
   * Loads the Define Licensed step bean with the number of initial images and the capacities of the initial licensed
   * functions of each image (one or two)
   */
  protected void loadDefineLicensedStepInfo()
                                             throws ConsoleException {

    LogUtilities.logEntry( this, "loadDefineLicensedStepInfo()", "");

    int initialEssNumber = initialESSs.size();
    getDefineLicensedStepBean().getNumberEssImagesModel().setNumberOfImages( initialEssNumber);

    NILICFeature feature = null;
    long capacity = 0;

    // With a single image the second image's values are left as they are, not reset to 0.
    if( initialEssNumber >= 1 && initialEss1LICFunction != null) {

      feature = NILICFeatureBaseCapacity.Option;
      capacity = getLICFunctionCapacityByFeature( initialEss1LICFunction, feature);
      getDefineLicensedStepBean().setValueOel1( new Long( capacity));

      feature = NILICFeatureFlashCopyCapacity.Option;
      capacity = getLICFunctionCapacityByFeature( initialEss1LICFunction, feature);
      getDefineLicensedStepBean().setValueFLC1( new Long( capacity));

      feature = NILICFeaturePPRCCapacity.Option;
      capacity = getLICFunctionCapacityByFeature( initialEss1LICFunction, feature);
      getDefineLicensedStepBean().setValueRMC1( new Long( capacity));

      feature = NILICFeaturePAVCapacity.Option;
      capacity = getLICFunctionCapacityByFeature( initialEss1LICFunction, feature);
      getDefineLicensedStepBean().setValuePAV1( new Long( capacity));

      feature = NILICFeatureXRCCapacity.Option;
      capacity = getLICFunctionCapacityByFeature( initialEss1LICFunction, feature);
      getDefineLicensedStepBean().setValueRMzOS1( new Long( capacity));
    }

    if( initialEssNumber >= 2 && initialEss2LICFunction != null) {

      feature = NILICFeatureBaseCapacity.Option;
      capacity = getLICFunctionCapacityByFeature( initialEss2LICFunction, feature);
      getDefineLicensedStepBean().setValueOel2( new Long( capacity));

      feature = NILICFeatureFlashCopyCapacity.Option;
      capacity = getLICFunctionCapacityByFeature( initialEss2LICFunction, feature);
      getDefineLicensedStepBean().setValueFLC2( new Long( capacity));

      feature = NILICFeaturePPRCCapacity.Option;
      capacity = getLICFunctionCapacityByFeature( initialEss2LICFunction, feature);
      getDefineLicensedStepBean().setValueRMC2( new Long( capacity));

      feature = NILICFeaturePAVCapacity.Option;
      capacity = getLICFunctionCapacityByFeature( initialEss2LICFunction, feature);
      getDefineLicensedStepBean().setValuePAV2( new Long( capacity));

      feature = NILICFeatureXRCCapacity.Option;
      capacity = getLICFunctionCapacityByFeature( initialEss2LICFunction, feature);
      getDefineLicensedStepBean().setValueRMzOS2( new Long( capacity));

    }

    LogUtilities.logExit( this, "loadDefineLicensedStepInfo()", "");

  }

  /**
   * loads the GenInfo bean with the initial values for edited SU : machine type and model, name, description and plex
   */
  protected void loadGeneralStepInfo()
                                      throws ConsoleException {

    LogUtilities.logEntry( this, "loadGeneralStepInfo()", "");

    getGenInfoStepBean().getMachineTypesCombo().setSelectedIds( new Comparable[]{ getInitialMachineTypeAndModel()});
    getGenInfoStepBean().setEssUnitNickname( storageFacility.getUserName());
    getGenInfoStepBean().setEssUnitDescription( storageFacility.getUserDescription());
    getGenInfoStepBean().getStoragePlexesCombo().setSelectedIds( new Comparable[]{ getInitialStoragePlex()});

    LogUtilities.logExit( this, "loadGeneralStepInfo()", "");

  }

  /**
   * retrives the initial ESS images from the resource domain, as well as the LIC functions, and saves them into type members
   */
  protected void loadInitialESSsAndLicensedFunctions()
                                                      throws ConsoleException {

    NIOfflineESS ess = null;

    initialESSs = EssUnitsUtils.getESSs( getStorageFacilityID(), getEssDomainManager());

    if( initialESSs != null) {

      if( initialESSs.size() >= 1) {
        ess = (NIOfflineESS) initialESSs.get( 0);
        initialEss1LICFunction = ess.getLicensedFunction();
      }
      if( initialESSs.size() >= 2) {
        ess = (NIOfflineESS) initialESSs.get( 1);
        initialEss2LICFunction = ess.getLicensedFunction();
      }
    }

  }

  /**
   * Loads the storage facility object for the given ID from the domain services of its domain, if the domain is
   * connected
   * 
   * @param storageFacilityID -
   *          the id obj
   * @throws ConsoleException
   */
  protected void loadStorageFacilityData( NIStorageFacilityID storageFacilityID)
                                                                                throws ConsoleException {

    LogUtilities.logEntry( this, "loadStorageFacilityData()", "" + storageFacilityID);
    // The domain is found from the current unit's ID, while the query uses the parameter. On
    // success the storageFacility field is replaced by the returned object. Unknown connection
    // types and unexpected exceptions are only logged, and the field is left unchanged.
    EssDomain essDomain = getEssDomainManager().getDomain( getStorageFacilityID());
    if( essDomain != null && essDomain.checkConnection()) {
      NIDomainService domainService = essDomain.getNIServices().getDomainService();
      if( domainService == null) {
        LogUtilities.throwError( this, "loadStorageFacilityData()", "Null NIDomainService!", new ConsoleException( ConsoleConstants.FATAL_ERROR,
                                                                                                                  "Null NIDomainService!"));
      }
      int connectionType = essDomain.getConnectionType();
      NIConfigQueryResult queryResult = null;
      List storageFacilities = null;
      try {
        switch( connectionType) {
            case 3:
            case 10:
            case 11:
              queryResult = domainService.getStorageFacilities( new NIStorageFacilityID[]{ storageFacilityID});
              break;
            case 1:
              queryResult = domainService.getStorageFacility( storageFacilityID);
              break;
            default:
              LogUtilities.logEntry( this, "loadStorageFacilityData()", "UNKOWN CONNECTION TYPE for domain=" + essDomain.getId());
              break;
        }
      }
      catch( NIServerException e) {
        LogUtilities.throwError( this, "loadStorageFacilityData()", EssUtilities.createConsoleExceptionfromNIServerException( e));
      }
      catch( Exception unknownException) {
        LogUtilities.log( this, "loadStorageFacilityData()", unknownException.toString());
      }
      if( queryResult != null && queryResult.isSuccessful()) {

        LogUtilities.log( this, "loadStorageFacilityData()", "The getStorageFacilities() returned a valid result");
        storageFacilities = queryResult.getResourceList();
        if( storageFacilities != null && storageFacilities.size() > 0) { // success

          storageFacility = (NIOfflineStorageFacility) storageFacilities.get( 0);

        }
        else {
          LogUtilities.log( this, "loadStorageFacilityData()", ":Error! Cannot find storage facility in online domain services");
        }
      }
      else {

        LogUtilities.log( this, "loadStorageFacilityData()", "The getStorageFacilities() returned a non-valid query!");
      }
      LogUtilities.logExit( this, "loadStorageFacilityData()", "");
    }
    else
      LogUtilities.log( this, "loadStorageFacilityData()", " Can not find domain or unconnected");

  }

  /**
   * Loads the Storage Type step bean with the initial FlashCopy and Global Mirror storage types of each image
   * 
   * @see NIOfflineLicensedFunction
   */
  protected void loadStorageTypeStepInfo()
                                          throws ConsoleException {

    LogUtilities.logEntry( this, "loadStorageTypeStepInfo(Hashtable)", "");

    int initialEssNumber = initialESSs.size();

    NILICFeature feature = null;
    NILICFeatureStorage featureStorage = null;

    if( initialEssNumber >= 1 && initialEss1LICFunction != null) {

      feature = NILICFeatureFlashCopyCapacity.Option;
      featureStorage = getLICFunctionStorageByFeature( initialEss1LICFunction, feature);
      getStorageTypeStepBean().getLICFeatureStorageModelFLC1().setLICFeatureStorage( featureStorage);

      feature = NILICFeaturePPRCCapacity.Option;
      featureStorage = getLICFunctionStorageByFeature( initialEss1LICFunction, feature);
      getStorageTypeStepBean().getLICFeatureStorageModelRMC1().setLICFeatureStorage( featureStorage);

    }

    if( initialEssNumber >= 2 && initialEss2LICFunction != null) {

      feature = NILICFeatureFlashCopyCapacity.Option;
      featureStorage = getLICFunctionStorageByFeature( initialEss2LICFunction, feature);
      getStorageTypeStepBean().getLICFeatureStorageModelFLC2().setLICFeatureStorage( featureStorage);

      feature = NILICFeaturePPRCCapacity.Option;
      featureStorage = getLICFunctionStorageByFeature( initialEss2LICFunction, feature);
      getStorageTypeStepBean().getLICFeatureStorageModelRMC2().setLICFeatureStorage( featureStorage);

    }

    LogUtilities.logExit( this, "loadStorageTypeStepInfo(Hashtable)", "");

  }

  /**
   * Sets the licensed functions defined in the wizard on the images of the final storage facility
   * 
   * @return boolean - true if success, false otherwise
   */
  protected boolean modifyEssUnitLicensedInfo()
                                               throws ConsoleException {

    LogUtilities.logEntry( this, "modifyEssUnitLicensedInfo()", "");

    NIConfigResult cfgResult = null;
    boolean successful = true;

    try {
      NIServices services = getFinalServices();
      // Reads the images of the new unit if one was created, otherwise those of the initial unit,
      // and keeps them in finalESSs.
      finalESSs = EssUnitsUtils.getESSs( getFinalStorageFacilityID(), getEssDomainManager());

      if( finalESSs != null && finalESSs.size() >= 1) {

        NIOfflineLicensedFunction[] functionsESS1 = null;
        NIOfflineLicensedFunction[] functionsESS2 = null;

        functionsESS1 = getFinalEss1LICFunction();
        functionsESS2 = getFinalEss2LICFunction();

        // modify first image
        NIOfflineESS ess = null;
        ess = (NIOfflineESS) finalESSs.get( 0);
        ess.setLicensedFunction( functionsESS1);
        cfgResult = services.getOfflineDomainService().modifyESS( ess);
        successful = cfgResult.isSuccessful();

        // modify two images
        if( finalESSs.size() == 2) {
          ess = (NIOfflineESS) finalESSs.get( 1);
          ess.setLicensedFunction( functionsESS2);
          cfgResult = services.getOfflineDomainService().modifyESS( ess);
          // successful stays true only if every modifyESS call succeeded.
          successful &= cfgResult.isSuccessful();
        }
      }
    }
    catch( NIServerException ex) {
      LogUtilities.throwError( this, "modifyEssUnitLicensedInfo", EssUtilities.createConsoleExceptionfromNIServerException( ex));
    }

    LogUtilities.logExit( this, "modifyEssUnitLicensedInfo()", "" + successful);
    return successful;
  }

  /**
   * The token to keep track of CL Transfers progress and synchronize the main method and the CL listener
   * 
   * @param transferId -
   *          the id of the transfer that is incremented to reach the percentage "progress"
   * @param progress -
   *          the percentage of copy synchronization, 100 is the max value for a group of transfers
   */
  protected synchronized void notifyTransferProgress( String transferId, int progress) {
    LogUtilities.logEntry( this, "notifyTransferProgress(transferId, progress)", transferId + ", " + progress);
    // update the increments slot in the hashtable
    transferProgress.put( transferId, new Integer( progress));
    ListIterator iter = getInitiatedCLTransfers().listIterator();
    int noOfTransfers = 0;
    int sumOfPercentages = 0;
    while( iter.hasNext()) {
      NICLTransfer clTransfer = (NICLTransfer) iter.next();
      int percent = ((Integer) transferProgress.get( clTransfer.getTransferID())).intValue();
      if( percent >= 0) {
        noOfTransfers++;
        sumOfPercentages += percent;
      }
    }
    // All counted transfers are complete when the sum reaches 100 per transfer. Example: two
    // transfers at 100 give 200 == 2 * 100. If no transfer is counted, both sides are 0, which
    // also counts as complete. notifyAll wakes transferEssUnitConfiguration, which waits on this
    // same monitor.
    if( sumOfPercentages == noOfTransfers * 100) {
      // send a notifyAll to synchronized methods that listen on this object
      LogUtilities.log( this, "notifyTransferProgress(transferId, progress)", "COMPLETE!");
      NIServices srv = getEssDomainManager().getLocalDomain().getNIServices();
      NIAuthenticationInfo authInfo = getEssDomainManager().getLocalDomain().getAuthenticationInfo();
      NIUserAccount userAccount = NIResourceFactory.newUserAccount( authInfo.getUsername(), authInfo.getPassword());
      srv.getCLService().clearAllCompletedTransfers( userAccount);
      LogUtilities.log( this, "notifyTransferProgress(transferId, progress)", "CL Transfers cleared");
      notifyAll();
    }
    LogUtilities.logExit( this, "notifyTransferProgress(transferId, progress)", transferId + ", " + progress);
  }

  protected void populateDefineDDMsStepBean()
                                             throws ConsoleException {
    LogUtilities.logEntry( this, "populateDefineDDMsStepBean()", "");
    // set the list of packages - for current SU storage type
    getDefineDDMStepBean().getDefinedDDMsTableModel().populate( getStorageFacility(), getStorageFacility().getDDMPacks());
    LogUtilities.logExit( this, "populateDefineDDMsStepBean()", "");
  }

  /**
   * Populates the Define Licensed function step bean: it populates the image number model
   */
  protected void populateDefineLicensedStepBean()
                                                 throws ConsoleException {
    LogUtilities.logEntry( this, "populateDefineLicensedStepBean()", "");
    getDefineLicensedStepBean().getNumberEssImagesModel().populate();
    LogUtilities.logExit( this, "populateDefineLicensedStepBean()", "");
  }

  /**
   * Populates the general step bean: the machine types combo, without the empty option, with the machine type
   * "2107", and the storage plexes combo
   */
  protected void populateGeneralStepBean()
                                           throws ConsoleException {
    LogUtilities.logEntry( this, "populateGeneralStepBean()", "");

    String[] machineTypes = new String[]{ "2107"};
    getGenInfoStepBean().getMachineTypesCombo().setEmptyOptionUsed( false);
    getGenInfoStepBean().getMachineTypesCombo().populate( machineTypes);

    populateStoragePlexesModel();

    LogUtilities.logExit( this, "populateGeneralStepBean()", "");
  }

  /**
   * Populates the Specify Adaptors step bean It sets the defined number of existing adaptors - initial values
   */
  protected void populateSpecifyAdaptorsStepBean()
                                                  {
    LogUtilities.logEntry( this, "populateSpecifyAdaptorsStepBean()", "");
    this.getSpecifyAdapterStepBean().setFcShortWaveAdapters( storageFacility.getNumFibreChannelShortWave());
    this.getSpecifyAdapterStepBean().setFcLongWaveAdapters( storageFacility.getNumFibreChannelLongWave());
    this.getSpecifyAdapterStepBean().setEsconAdapters( storageFacility.getNumEscon());

    LogUtilities.logExit( this, "populateSpecifyAdaptorsStepBean()", "");
  }

  /**
   * Populates the Storage Type Step Bean: the FlashCopy and Global Mirror storage type models of both images
   */
  protected void populateStorageTypeStepBean()
                                               throws ConsoleException {
    LogUtilities.logEntry( this, "populateStorageTypeStepBean()", "");
    getStorageTypeStepBean().getLICFeatureStorageModelFLC1().populate();
    getStorageTypeStepBean().getLICFeatureStorageModelFLC2().populate();
    getStorageTypeStepBean().getLICFeatureStorageModelRMC1().populate();
    getStorageTypeStepBean().getLICFeatureStorageModelRMC2().populate();
    LogUtilities.logExit( this, "populateStorageTypeStepBean()", "");
  }

  /**
   * registers a CL listener to the target storage domain, if no CL listener is registered yet
   * 
   * @param targetDomain -
   *          the target storage domain
   */
  protected void registerClListener( EssDomain targetDomain)
                                                            throws ConsoleException {
    LogUtilities.log( this, "registerClListener", null);
    // Only one CL listener is kept. Later calls reuse it and do not register it with another
    // domain.
    if( null == getClListener()) {
      setClListener( new CLListener());
      try {
        targetDomain.getNIServices().getEventService().addListener( getClListener());
      }
      catch( NIServerException e) {
        e.printStackTrace();
        LogUtilities.throwError( this, "registerClListener", EssUtilities.createConsoleExceptionfromNIServerException( e));
      }
    }
  }

  /**
   * Removes all the event listeners recorded in the event listener map from their domains
   */
  protected void removeEventListeners()
                                       throws ConsoleException {

    String methodName = "removeEventListeners()";

    LogUtilities.logEntry( this, methodName, null);

    NIEventListener[] eventListeners;
    Object domainObj = null;
    EssDomain domain = null;

    NIEventService evtService = null;

    try {
      Iterator allDomains = getEvtMap().keySet().iterator();
      while( allDomains.hasNext()) {

        domainObj = allDomains.next();
        domain = (EssDomain) domainObj;

        eventListeners = (NIEventListener[]) getEvtMap().get( domain);

        evtService = domain.getNIServices().getEventService();

        for( int i = 0; i < eventListeners.length; i++)
          evtService.removeListener( eventListeners[i]);

        // The added flag is not reset here, so once it has been set a later addEventListeners call
        // does nothing.
        getEvtMap().remove( domain);
      }

    }
    catch( NIServerException ex) {

      LogUtilities.throwError( this, methodName, EssUtilities.createConsoleExceptionfromNIServerException( ex));

    }

    LogUtilities.logExit( this, methodName, null);

  }

  /**
   * Transfers the configuration of the initial storage unit to the final one, if the initial one is configured, and
   * waits until the CL transfers are completed or the task is terminated
   * 
   * @return boolean - true if transfers were initiated
   */
  protected synchronized boolean transferEssUnitConfiguration()
                                                               throws ConsoleException {

    LogUtilities.logEntry( this, "transferEssUnitConfiguration()", "");
    NIConfigCreatedResult result = null;
    NIStorageFacilityID srcEssUnitId = getStorageFacilityID();
    EssDomain srcDomain = getEssDomainManager().getDomain( srcEssUnitId);
    NIStorageFacilityID tgtEssUnitId = getFinalStorageFacilityID();
    EssDomain tgtDomain = getEssDomainManager().getDomain( tgtEssUnitId);
    int overwriteOption = 1;
    int transferScope = 4;
    int transferPath = 0;
    boolean tgtOffline = true;
    List newTransferIds = null;
    boolean sfIsConfigured = EssUtilities.isStorageUnitConfigure( srcEssUnitId, srcDomain);
    if( sfIsConfigured) {
      LogUtilities.log( this, "assignSelectedStorageUnits", "CL transfer Needed");
      // The listener is registered before the transfers start, so completion events sent while
      // they start are caught.
      registerClListener( tgtDomain);
      newTransferIds = EssUtilities.transferEssUnitConfiguration( srcDomain, srcEssUnitId, tgtDomain, tgtEssUnitId, overwriteOption, transferScope,
                                                                 transferPath, tgtOffline);
      // New transfer IDs are appended to the list kept from any earlier call, so trasfersPending
      // also waits for those earlier transfers.
      if( null != getInitiatedCLTransfers()) {
        List transfIds = getInitiatedCLTransfers();
        ListIterator iterNewTrIds = newTransferIds.listIterator();
        while( iterNewTrIds.hasNext()) {
          transfIds.add( iterNewTrIds.next());
        }
        setInitiatedCLTransfers( transfIds);
      }
      else {
        setInitiatedCLTransfers( newTransferIds);
      }
    }
    if( sfIsConfigured) {
      while( true) {
        try {
          // wait releases this model's monitor, so the synchronized notifyTransferProgress can run
          // in the meantime. The timeout makes the loop recheck every second even without a
          // notification. An interrupt is only logged and the loop goes on.
          wait( 1000);
        }
        catch( InterruptedException e) {
          LogUtilities.log( this, "assignSelectedStorageUnits", "no more waiting for CL");
          e.printStackTrace();
        }
        // The loop ends only when every initiated transfer has been recorded as complete by the CL
        // listener, or when the task is terminated. The CL listener is then removed from the
        // target domain.
        if( !trasfersPending() || getTerminated()) {
          // unregister CL event listeners
          unregisterCLListener( tgtDomain);
          break;
        }
      }

    }

    // This is false when the source unit is not configured, because then no transfer is started.
    // modifyEssUnit then reports the whole operation as failed.
    boolean retVal = null != newTransferIds && newTransferIds.size() > 0;
    LogUtilities.logExit( this, "transferEssUnitConfiguration()", "" + retVal);

    return retVal;
  }

  /**
   * Tells if there are any CL transfers that are reported as not completed
   * 
   * @return boolean
   */
  protected boolean trasfersPending() {
    LogUtilities.logEntry( this, "trasfersPending", "");
    boolean transfersPending = false;
    // The initiated list holds NICLTransfer objects and the completed list holds String IDs, so
    // they are matched through getTransferID. Call this only after transfers were initiated,
    // because the initiated list is null before that.
    ListIterator initTransfersIter = getInitiatedCLTransfers().listIterator();
    while( initTransfersIter.hasNext()) {
      String initTrId = ((NICLTransfer) initTransfersIter.next()).getTransferID();
      boolean transferFinished = false;
      ListIterator completedTrIter = getCompletedTransferIds().listIterator();
      while( completedTrIter.hasNext()) {
        if( initTrId.equals( (String) completedTrIter.next())) {
          transferFinished = true;
          break;
        }
      }
      if( !transferFinished) {
        transfersPending = true;
        break;
      }
    }
    LogUtilities.logEntry( this, "trasfersPending", "returns: " + transfersPending);
    return transfersPending;
  }

  /**
   * removes the CL listener from a storage domain
   * 
   * @param targetDomain -
   *          the storage domain
   */
  protected void unregisterCLListener( EssDomain targetDomain)
                                                              throws ConsoleException {
    try {
      targetDomain.getNIServices().getEventService().removeListener( getClListener());
    }
    catch( NIServerException e) {
      e.printStackTrace();
      LogUtilities.throwError( this, "unregisterCLListener", EssUtilities.createConsoleExceptionfromNIServerException( e));
    }
  }

  /**
   * Builds the validated storage facility: a future NIOfflineStorageFacility made from the values defined in the
   * wizard, with the DDM packs, IO ports and licensed functions distributed to the images
   */
  protected void validateFutureStorageFacility()
                                                 throws ConsoleException {

    String method = "validateFutureStorageFacility()";
    LogUtilities.logEntry( this, method, null);

    String sfModel = getSelectedMachineType().getModel();
    String sfType = getSelectedMachineType().getMachineType();
    int numImages = getNumImages();

    NIOfflineESS[] storageImages = new NIOfflineESS[numImages];
    NIDDMPack[] ddmPacks;
    NIIOPort[] ioPorts;
    NIOfflineLicensedFunction[] licFunctions;

    // rebuild all the DDMs in discrete units
    NIDDMPack[] sfDdmPacks = ddmsStepBean.getDefinedDDMsTableModel().getDDMPacks();
    java.util.List allDddmPacksList = new java.util.ArrayList();
    for( int i = 0; i < sfDdmPacks.length; i++) {
      for( int j = 0; j < sfDdmPacks[i].getQuantity(); j++) {
        // Each table row carries a quantity and is expanded into single packs, so a row of
        // quantity 3 becomes three packs of quantity 1 and the packs can be split between images.
        allDddmPacksList.add( NIResourceFactory.newDDMPack( sfDdmPacks[i].getCapacity(), sfDdmPacks[i].getRPM(), 1, sfDdmPacks[i].getDiskClass()));
      }
    }

    NIDDMPack[] allDdmPacks = (NIDDMPack[]) allDddmPacksList.toArray( new NIDDMPackImpl[0]);
    // Integer division: 10 packs give 2 DA pairs, and the 2 leftover packs go to the last image in
    // getDDMsImage.
    int numDaPairs = allDdmPacks.length / 4;
    NIIOAdapter[] ioAdapters = getIoAdapters();
    java.util.List fclAdaptersList = new java.util.ArrayList();
    java.util.List fcsAdaptersList = new java.util.ArrayList();
    java.util.List esconAdaptersList = new java.util.ArrayList();
    for( int i = 0; i < ioAdapters.length; i++) {
      switch( ioAdapters[i].getAdapterType()) {
          case 10: // escon
            esconAdaptersList.add( ioAdapters[i]);
            break;
          case 20: // fibre channel long wave
            fclAdaptersList.add( ioAdapters[i]);
            break;
          case 21: // fibre channel short wave
            fcsAdaptersList.add( ioAdapters[i]);
            break;
          // Adapters of any other type are dropped and get no ports.
          default:
            break;
      }
    }
    NIIOAdapter[] fclAdapters = (NIIOAdapter[]) fclAdaptersList.toArray( new NIIOAdapter[0]);
    NIIOAdapter[] fcsAdapters = (NIIOAdapter[]) fcsAdaptersList.toArray( new NIIOAdapter[0]);
    NIIOAdapter[] esconAdapters = (NIIOAdapter[]) esconAdaptersList.toArray( new NIIOAdapter[0]);

    LogUtilities.log( this, method, "Total DDM packs : " + allDdmPacks.length + ", esconAdapters : " + esconAdapters.length + ", FC longwave Adapters : "
                                    + fclAdapters.length + ", FC shortwave Adapters : " + fcsAdapters.length);

    // getDDMsImage and getIoPortsImage keep running totals in these fields, so the fields must be
    // zeroed before image 0 on every validation.
    allocatedDaPairs = 0;
    allocatedDdmPacks = 0;
    allocatedFclAdapters = 0;
    allocatedFcsAdapters = 0;
    allocatedEsconAdapters = 0;

    // Images must be processed in index order because each getDDMsImage call continues where the
    // previous call stopped.
    for( int i = 0; i < numImages; i++) {
      LogUtilities.log( this, method, "ESS number : " + i);
      ddmPacks = getDDMsImage( i, allDdmPacks, numDaPairs);
      ioPorts = getIoPortsImage( i, fclAdapters, fcsAdapters, esconAdapters);
      licFunctions = getLicensedFunctionsImage( i);
      storageImages[i] = NIResourceFactory.newOfflineESS( sfModel, ddmPacks, ioPorts, licFunctions);
      LogUtilities.log( this, method, "ESS " + i + " : " + storageImages[i]);
    }

    NIOfflineStorageFacility futureSF = NIResourceFactory.newOfflineStorageFacility( getSelectedStoragePlexID(), genInfoStepBean.getEssUnitNickname(),
                                                                                    sfType, sfModel, genInfoStepBean.getEssUnitDescription(),
                                                                                    storageImages);

    setValidatedStorageFacility( futureSF);

    LogUtilities.logExit( this, method, "Future SF : " + futureSF);

  }

  protected void validateFutureStorageFacility_old()
                                                     throws ConsoleException {
  }

  /**
   * 
   * throws ConsoleException in case when the SU specified is active in a LRTs
   */
  protected void verifyStorageUnitForActiveEssInLRTs()
                                                      throws ConsoleException {

    final String methodName = "verifyStorageUnitForActiveEssInLRTs( )";
    LogUtilities.logEntry( this, methodName, "");

    List suActiveInLRTs = new ArrayList();

    // initialESSs must already be loaded by populate. All image IDs are checked together, so a
    // single image in an active task blocks the whole unit.
    List essList = getInitialESSs();

    Iterator essListIter = essList.iterator();
    List essListIds = new ArrayList();

    while( essListIter.hasNext()) {
      NIESS selESS = (NIESS) essListIter.next();

      essListIds.add( (NIESSID) selESS.getID());
    }

    if( LongRunningTaskUtils.isLongRunningTaskActiveForNIESSID( essListIds, 2)) {
      suActiveInLRTs.add( getStorageFacilityID());
    }
    LogUtilities.log( this, methodName, "SU with active ESSs in LRTs : " + suActiveInLRTs);
    if( null != suActiveInLRTs && suActiveInLRTs.size() > 0) {
      LogUtilities.throwError( this, methodName, new ConsoleException( CfgMessageConstants.STORAGE_UNIT_ACTIVE_IN_LRT, suActiveInLRTs));
    }

    LogUtilities.logExit( this, methodName, "");
  }

  private Map getEvtMap() {
    if( null == evtMap) {
      evtMap = new HashMap();
    }
    return evtMap;
  }

  private void setThreadName() {
    this.threadName = Thread.currentThread().getName();
  }

  /**
   * The event listener for the SF changed
   * 
   */
  private class SFChangedEventListener implements NIStorageFacilityChangedEventListener {

    private EssDomain domain;

    public SFChangedEventListener(
                                   EssDomain domain) {
      this.domain = domain;
    }

    public EssDomain getDomain() {
      return domain;
    }

    public void process( com.ibm.storage.ess.ni.application.event.NIEvent event) {

      final String methodName = "process(NIEvent)";
      LogUtilities.logEntry( this, methodName, null);

      // change thread name if necessary
      String originalThreadName = Thread.currentThread().getName();
      // Prefixes the event thread's name with the name of the thread that populated the model, so
      // the listener's log lines can be matched with the wizard's. Example: with "Worker-3" as the
      // model thread and "Worker-7" as the event thread, the event thread is renamed "Worker-3 -
      // 7". populate must have set the thread name first; a null name fails here.
      if( !originalThreadName.startsWith( getThreadName())) {
        String common = getCommonPart( originalThreadName, getThreadName());
        String restOrig = originalThreadName.replaceFirst( common, "");
        Thread.currentThread().setName( getThreadName() + " - " + restOrig);
      }

      NIStorageFacilityChangedEvent sfChangedEvent = (NIStorageFacilityChangedEvent) event;

      NIStorageFacility oldSf = sfChangedEvent.getOldResource();
      NIStorageFacility newSf = sfChangedEvent.getNewResource();

      NIStorageFacilityID oldSfId = (NIStorageFacilityID) oldSf.getID();
      NIStorageFacilityID newSfId = (NIStorageFacilityID) newSf.getID();

      LogUtilities.logEntry( this, methodName, "Old SF : " + oldSf);
      LogUtilities.logEntry( this, methodName, "New SF : " + newSf);

      LogUtilities.logEntry( this, methodName, "Old SFID : " + oldSfId);
      LogUtilities.logEntry( this, methodName, "New SFID : " + newSfId);

      int connectionType = this.getDomain().getNIServices().getConnectionType();
      // Only changes to the unit being edited set the flag. The flag is only recorded here;
      // currentResourceChangedOrDeleted logs it.
      if( oldSfId.equals( getStorageFacilityID())) { // current one chanded
        LogUtilities.logEntry( this, methodName, "Current SF has changed!");
        setResourceChanged( true); // the old resource changed
      }

      LogUtilities.logExit( this, methodName, null);

    }

  }

  /**
   * The event listener for the SF deleted
   * 
   */
  private class SFDeletedEventListener implements NIStorageFacilityDeletedEventListener {

    public void process( com.ibm.storage.ess.ni.application.event.NIEvent event) {
      final String methodName = "process(NIEvent)";

      LogUtilities.logEntry( this, methodName, null);

      // change thread name if necessary
      String originalThreadName = Thread.currentThread().getName();
      // Same renaming as in SFChangedEventListener.
      if( !originalThreadName.startsWith( getThreadName())) {
        String common = getCommonPart( originalThreadName, getThreadName());
        String restOrig = originalThreadName.replaceFirst( common, "");
        Thread.currentThread().setName( getThreadName() + " - " + restOrig);
      }

      NIStorageFacilityDeletedEvent sfDeletedEvent = (NIStorageFacilityDeletedEvent) event;

      NIStorageFacilityID sfid = (NIStorageFacilityID) sfDeletedEvent.getResourceID().getID();
      LogUtilities.logEntry( this, methodName, "delete SFID : " + sfid);

      // Only the deletion of the unit being edited sets the flag.
      if( sfid.equals( getStorageFacilityID())) {

        LogUtilities.logEntry( this, methodName, "delete current SF!");

        setResourceDeleted( true);

      }
      LogUtilities.logExit( this, methodName, null);
    }
  }

  /**
   * CL listener that records the completed transfer sessions
   */
  protected class CLListener implements NICLEventListener {

    public void process( NIEvent ev) {
      // only CL events are processed
      if( !(ev instanceof NICLEvent))
        return;

      LogUtilities.logEntry( this, "process( ev )", "");
      // change thread name if necessary
      String originalThreadName = Thread.currentThread().getName();
      // Same renaming as in SFChangedEventListener.
      if( !originalThreadName.startsWith( getThreadName())) {
        String common = getCommonPart( originalThreadName, getThreadName());
        String restOrig = originalThreadName.replaceFirst( common, "");
        Thread.currentThread().setName( getThreadName() + " - " + restOrig);
      }

      final NICLEvent clEvent = (NICLEvent) ev;
      LogUtilities.log( this, "process( ev )", "RC=" + clEvent.getRc() + " Stage=" + clEvent.getStage() + " Progress=" + clEvent.getProgress());
      // A transfer is recorded as complete only by an event with return code 0, stage 5 and
      // progress 100. A transfer that never reaches that state keeps the wait in
      // transferEssUnitConfiguration going until the task is terminated.
      if( clEvent.getRc() == 0 && clEvent.getStage() == 5 && clEvent.getProgress() == 100) {
        addCompletedTransferId( clEvent.getTransferId());
      }
      LogUtilities.logExit( this, "process( ev )", "");
    }
  } // inner class CLListener
}
