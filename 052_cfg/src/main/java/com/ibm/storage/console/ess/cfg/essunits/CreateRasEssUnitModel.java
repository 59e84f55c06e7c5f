/*
 * Backs a multi-step wizard that defines a new offline storage unit, holding one lazily built bean
 * per step: general info, DDM packs and verification. The general info bean must exist and have a
 * selection before any call that reads the selected machine type or storage plex. The DDM step
 * bean must exist before populateDDMStep or validateFutureStorageFacility runs.
 * validateFutureStorageFacility turns the defined DDM pack rows and the I/O adapters into an
 * offline storage facility and stores it as the validated facility, which
 * populateVerificationTable then reads. After creation succeeds, applyLicensedFunctions writes the
 * licensed function values onto the created unit.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIOfflineESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineLicensedFunction;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIIOAdapter;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NILICFeatureBaseCapacity;
import com.ibm.storage.ess.ni.option.config.NILICFeatureFlashCopyCapacity;
import com.ibm.storage.ess.ni.option.config.NILICFeaturePAVCapacity;
import com.ibm.storage.ess.ni.option.config.NILICFeaturePPRCCapacity;
import com.ibm.storage.ess.ni.option.config.NILICFeatureXRCCapacity;
import com.ibm.storage.ess.ni.resource.NIDDMPackImpl;
import com.ibm.storage.ess.ni.resource.NIESCONPortImpl;
import com.ibm.storage.ess.ni.resource.NIFibreChannelPortImpl;
import com.ibm.storage.ess.ni.util.NIPortMaskBitIndexConverter;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The model for the Ess Units Create RAS style wizard.
 */
public class CreateRasEssUnitModel extends CreateEssUnitModel {

  /**
   * Each step bean starts null and is built on first call to its getter. Some methods read these
   * fields directly rather than through the getter, so the getter must have run before them.
   */
  private CrModEssUnitDefineDDMStepBean ddmsStepBean;
  private CrModEssUnitRasGeneralInfoStepBean generalInfoStepBean;
  private CrModEssUnitRasVerificationStepBean verificationStepBean;


  /**
   * Constructs a new CreateRasEssUnitModel.
   * 
   * @param domainManager the EssDomainManager
   */
  public CreateRasEssUnitModel(EssDomainManager domainManager) {
    super(domainManager);
  }


  /**
   * Populates the models of all the steps.
   * <p>
   * Specifically, this method calls the populate method of all the
   * {@link com.ibm.storage.console.table.CTETableModel} or
   * {@link com.ibm.storage.console.combo.CTEComboModel} classes in each step
   * bean so that the combo boxes and tables within each wizard step are
   * populated.
   *
   * @param params
   * @throws ConsoleException
   */
  public void populate(Hashtable params) throws ConsoleException {
    // Fills the general info combos and both resource type models. The machine type combo is given
    // a one-element array, so only that machine type is offered.
    LogUtilities.logEntry(this, "populate()", null);

    /*
     * General Info
     */
    getGeneralInfoStepBean().getMachineTypesCombo().populate(new String[] {"1750"});
    getGeneralInfoStepBean().getStoragePlexesCombo().populate(true);
    getResourceTypesModelFLC1().populate();
    getResourceTypesModelRMC1().populate();

    LogUtilities.logExit(this, "populate()", null);
  }


  /**
   * Called as part of the preparation for showing the Define DDM Packs step of
   * the wizard, but after the user selects a machine type on the previous step.
   */
  public void populateDDMStep() throws ConsoleException {
    // Needs getDefineDDMStepBean and getGeneralInfoStepBean to have run, because it reads
    // ddmsStepBean directly and needs a machine type already selected.
    LogUtilities.logEntry(this, "populateNextStep()", null);

    /*
     * First, get the maximum number of DDM packs for the selected machine type.
     */
    ddmsStepBean.getQuantityCombo().setMachineType(getSelectedMachineType());
    // The type combo gets the machine type before populate(), so its entries match the selected
    // model.
    ddmsStepBean.getDDMTypeCombo().setMachineType(getSelectedMachineType());
    ddmsStepBean.getDDMTypeCombo().populate();

    int maxDDMPacks = 0;
    try {
      // A NICAException from the query is wrapped into a ConsoleException and passed to
      // LogUtilities.throwError. maxDDMPacks stays 0 unless the query returns.
      maxDDMPacks = getCA().getMaxDDMPacks(getSelectedMachineType().getMachineType(), getSelectedMachineType().getModel());
    } catch (NICAException e) {
      LogUtilities.throwError(this, "populateDDMStep", EssUtilities.createConsoleExceptionfromNICAException(e));
    }

    // Builds one pack of the largest DDM type with quantity maxDDMPacks, which is the largest
    // capacity the machine could hold. That capacity sets the upper bound for the license values.
    NIDDMPack pack = NIResourceFactory.newDDMPack(ddmsStepBean.getDDMTypeCombo().getMaxDDMTypeValue(),
          ddmsStepBean.getDDMTypeCombo().getRpmAsocValue(), maxDDMPacks, ddmsStepBean.getDDMTypeCombo().getDDMClass());

    double valMax = EssUnitsUtils.getTotalGB(getEssDomainManager(), new NIDDMPack[] { pack },
        getSelectedMachineType().getMachineType());
    // Math.ceil rounds the license limit up, so a quotient of 4.2 gives 5 and the limit covers the
    // full capacity.
    maxLicenceValue = (long) Math.ceil(valMax / KMEASURE);

    ddmsStepBean.setMaxDDMPacks(maxDDMPacks);

    LogUtilities.logExit(this, "populateNextStep()", null);
  }


  /**
   * Populates the Verification step table.
   *
   * @throws ConsoleException
   */
  public void populateVerificationTable() throws ConsoleException {
    LogUtilities.logEntry(this, "populateVerificationTable()", null);

    // The base licensed capacity value is shown as the total capacity. Call this only after
    // validateFutureStorageFacility, because the next step reads the validated facility.
    String totalCapacityGB = getValueOel1().toString();

    getVerificationRasStepBean().getVerificationTableModel().setTableData(
        getValidatedStorageFacility().getUserName(),
        getSelectedMachineType().getMachineTypeAndModel(),
        true,
        totalCapacityGB);
    LogUtilities.logExit(this, "populateVerificationTable()", null);
  }


  //
  // Getters.
  //

  /**
   * Gets the CrModEssUnitDefineDDMStepBean to be used with the
   * {@link CrModDefineDDMStep}.
   *
   * @return the CrModEssUnitDefineDDMStepBean
   * @throws ConsoleException
   */
  protected CrModEssUnitDefineDDMStepBean getDefineDDMStepBean() throws ConsoleException {
    LogUtilities.log(this, "getDefineDDMStepBean()", null);
    // Built once. The type combo gets the machine type selected at this moment, and
    // populateDDMStep later updates it with setMachineType.
    if (ddmsStepBean == null){
      ddmsStepBean = new CrModEssUnitDefineDDMStepBean();
      ddmsStepBean.setQuantityCombo(new EssUnitQuantityComboModel(
          getEssDomainManager(),
          getConsoleResource()));
      ddmsStepBean.setDDMTypeCombo(new DDMTypeComboModel(
          getEssDomainManager(),
          getConsoleResource(),
          getCA(), getSelectedMachineType()));
      ddmsStepBean.setDefinedDDMsTableModel(new DefinedDDMsTableModel(
          getEssDomainManager(),
          null,
          getConsoleResource(), getCA()));
    }

    LogUtilities.logExit(this, "getDefineDDMStepBean()", null);
    return ddmsStepBean;
  }


  /**
   * Gets the CrModEssUnitRasGeneralInfoStepBean for the general info step.
   *
   * @return the CrModEssUnitRasGeneralInfoStepBean
   * @throws ConsoleException
   */
  protected CrModEssUnitRasGeneralInfoStepBean getGeneralInfoStepBean() throws ConsoleException {
    LogUtilities.logEntry(this, "getGenInfoStepBean()", null);
    // Built once and reused, so later calls keep the user's entries. The nickname finally stored
    // is the value returned by setNicknameValue.
    if (generalInfoStepBean == null) {
      generalInfoStepBean = new CrModEssUnitRasGeneralInfoStepBean();
      generalInfoStepBean.setMachineTypesCombo(new MachineTypesComboModel(getEssDomainManager(), getConsoleResource()));
      generalInfoStepBean.setEssUnitNickname(getConsoleResource().getString(
            "LAB_ESS_UNITS_GEN_INFO_NNAME"));
      generalInfoStepBean.setEssUnitNickname(setNicknameValue());
      generalInfoStepBean.setStoragePlexesCombo(new StoragePlexesComboModel(getEssDomainManager(), getConsoleResource()));
    }
    LogUtilities.logExit(this, "getGenInfoStepBean()", null);
    return generalInfoStepBean;
  }

  /**
   * Gets the selected machine type.
   * 
   * @return The selected machine type.
   */
  protected MachineTypesBean getSelectedMachineType() {
    LogUtilities.logEntry(this, "getSelectedMachineType()", null);
    MachineTypesBean mb = null;
    // Takes the first selected id of the machine type combo. This needs generalInfoStepBean to be
    // already built and at least one entry selected.
    mb  = (MachineTypesBean) generalInfoStepBean.getMachineTypesCombo().getSelectedIds()[0];
    LogUtilities.logExit(this, "getSelectedMachineType()", "Selected MachineType: " + mb.getMachineTypeAndModel());
    return mb;
  }

  /**
   * Gets the selected storage plex.
   * 
   * @return The selected StoragePlex.
   */
  protected StoragePlexesBean getSelectedStoragePlex() {
    LogUtilities.logEntry(this, "getSelectedStoragePlex()", null);
    StoragePlexesBean sb = null;
    // Same rule as the machine type: the storage plex combo must already exist and have at least
    // one selected id.
    sb  = (StoragePlexesBean) generalInfoStepBean.getStoragePlexesCombo().getSelectedIds()[0];
    LogUtilities.logExit(this, "getSelectedStoragePlex()", "Selected Storage Plex: " + sb.getPlexID());
    return sb;
  }

  /**
   * Gets the CrModEssUnitRasVerificationStepBean for the verification step.
   *
   * @return the CrModEssUnitRasVerificationStepBean
   * @throws ConsoleException
   */
  protected CrModEssUnitRasVerificationStepBean getVerificationRasStepBean() throws ConsoleException {
    LogUtilities.logEntry(this, "getVerificationStepBean()", null);
    // Built once, with an empty table model. populateVerificationTable fills it later.
    if (verificationStepBean == null) {
      verificationStepBean = new CrModEssUnitRasVerificationStepBean();
      verificationStepBean.setVerificationTableModel(new CrModEssUnitRasVerificationTableModel(
          getEssDomainManager(),
          getConsoleResource()));
    }
    LogUtilities.logExit(this, "getVerificationStepBean()", null);
    return verificationStepBean;
  }

  /**
   * Convenience method to apply the licensed function values.
   * @param result
   * @throws ConsoleException
   */
  protected void applyLicensedFunctions(NIConfigCreatedResult result) throws ConsoleException {
    NIServices services = null;
    // A null domain ID means the offline case, so the manager is cast to EssDomainManagerOffline
    // and its internal domain supplies the services. Otherwise the domain is looked up by ID.
    if (getDomainID() == null) {
      services = ((EssDomainManagerOffline) getEssDomainManager()).getInternalDomain().getNIServices();
    } else {
      services = getEssDomainManager().getDomain(getDomainID()).getNIServices();
    }
     
    // Does nothing when result is null or not successful. In that case no licensed functions are
    // written.
    if(result != null && result.isSuccessful()) {
      NIStorageFacilityID createdStorageFacility= (NIStorageFacilityID)result.getResourceID();
      // get the reference to the NI ESS and apply the licensed function values 
      try {
        // Queries the offline domain for the storage images of the new facility, using the
        // resource ID that the create result returned.
        NIConfigQueryResult queryResult = services.getOfflineDomainService().getESSs(createdStorageFacility);
        List offlineESSs = queryResult.getResourceList();
        // there must be at least one (the essunit has been created successfully)
        if(offlineESSs != null) { 
          // default licensed functions
          NIOfflineLicensedFunction licensedFunctions[] = new NIOfflineLicensedFunction[5];
          // Five licensed functions are built. Only the FlashCopy and PPRC entries get a storage
          // type, taken from their resource type models. The others pass null.
          licensedFunctions[0] = NIResourceFactory.newOfflineLicensedFunction(NILICFeatureBaseCapacity.Option, null, getValueOel1());
          licensedFunctions[1] = NIResourceFactory.newOfflineLicensedFunction(NILICFeatureFlashCopyCapacity.Option, getResourceTypesModelFLC1().getLICFeatureStorage(), getValueFLC1());
          licensedFunctions[2] = NIResourceFactory.newOfflineLicensedFunction(NILICFeaturePPRCCapacity.Option, getResourceTypesModelRMC1().getLICFeatureStorage(), getValueRMC1());
          licensedFunctions[3] = NIResourceFactory.newOfflineLicensedFunction(NILICFeaturePAVCapacity.Option, null, getValuePAV1());
          licensedFunctions[4] = NIResourceFactory.newOfflineLicensedFunction(NILICFeatureXRCCapacity.Option, null, getValueRMzOS1());
    
          NIOfflineESS ess = null;
          // The values are set on the first image in the returned list, and modifyESS then writes
          // the changed image back to the offline domain.
          ess = (NIOfflineESS)offlineESSs.get(0);
          ess.setLicensedFunction(licensedFunctions);
            
          services.getOfflineDomainService().modifyESS(ess);
        }
      } catch (NIUnsupportedException ex) {
        // Both NI exception types are wrapped into ConsoleExceptions with matching message
        // constants. The log names EssUnitsUtils and "createEssUnit()".
        LogUtilities.throwError(EssUnitsUtils.class, "createEssUnit()", 
            new ConsoleException(CfgMessageConstants.UNSUPPORTED_EXCEPTION, ex));
      } catch (NIServerException ex) {
        LogUtilities.throwError(EssUnitsUtils.class, "createEssUnit()", 
            new ConsoleException(CfgMessageConstants.SERVER_EXCEPTION, ex));
      }
    }
  }

  /**
   * Validates a future Storage Facility configuration.
   * 
   * @throws ConsoleException
   */
  protected void validateFutureStorageFacility() throws ConsoleException {
    LogUtilities.logEntry(this, "validateFutureStorageFacility()", null);

    String sfModel = getSelectedMachineType().getModel();
    String sfType = getSelectedMachineType().getMachineType();
    
    int numFcSw = 2;
    int numFcLw = 2;
    int numEscon = 0;
    int numImages = 1;

    NIOfflineESS[] storageImages = new NIOfflineESS[numImages];
    // Reads the DDM step bean field directly, so getDefineDDMStepBean must have run before this.
    NIDDMPack[] sfDdmPacks = ddmsStepBean.getDefinedDDMsTableModel().getDDMPacks();

    // expand each defined DDM pack row into single packs
    List allDddmPacksList = new ArrayList();
    // Each table row holds a quantity. It is expanded into that many quantity-1 packs with the
    // same capacity, RPM and class. For example, rows with quantities 3 and 2 give 5 packs.
    for (int i = 0; i < sfDdmPacks.length; i++) {
      for (int j = 0; j < sfDdmPacks[i].getQuantity(); j++) {
        allDddmPacksList.add(NIResourceFactory.newDDMPack(
            sfDdmPacks[i].getCapacity(), 
            sfDdmPacks[i].getRPM(), 
            1, 
            sfDdmPacks[i].getDiskClass()
            ));
        }
    }
    NIDDMPack[] allDdmPacks = (NIDDMPack[]) allDddmPacksList.toArray(new NIDDMPackImpl[0]);
    int allocatedDdmPacks = 0;
    
    NIIOAdapter[] ioAdapters = getIoAdapters(); 
    List fclAdaptersList = new ArrayList();
    List fcsAdaptersList = new ArrayList();
    List esconAdaptersList = new ArrayList();
    // 10 = ESCON, 20 = FC longwave, 21 = FC shortwave
    for (int i = 0; i < ioAdapters.length; i++) {
      // Adapters are sorted by type code. Any type other than 10, 20 or 21 is left out of all
      // three lists and gets no ports.
      switch (ioAdapters[i].getAdapterType()){
      case 10:
        esconAdaptersList.add(ioAdapters[i]);
        break;
      case 20:
        fclAdaptersList.add(ioAdapters[i]);
        break;
      case 21:
        fcsAdaptersList.add(ioAdapters[i]);
        break;
      }
    }
    NIIOAdapter[] fclAdapters = (NIIOAdapter[]) fclAdaptersList.toArray(new NIIOAdapter[0]);
    NIIOAdapter[] fcsAdapters = (NIIOAdapter[]) fcsAdaptersList.toArray(new NIIOAdapter[0]);
    NIIOAdapter[] esconAdapters = (NIIOAdapter[]) esconAdaptersList.toArray(new NIIOAdapter[0]);
    int allocatedFclAdapters = 0;
    int allocatedFcsAdapters = 0;
    int allocatedEsconAdapters = 0;
    
    LogUtilities.log(this, "validateFutureStorageFacility()", "Total DDM packs : " + allDdmPacks.length + 
        ", esconAdapters : " + esconAdapters.length +
        ", FC longwave Adapters : " + fclAdapters.length +
        ", FC shortwave Adapters : " + fcsAdapters.length);
        
    // Integer division counts only full groups of four packs. With 5 packs, numDaPairs is 1.
    int numDaPairs = allDdmPacks.length / 4;
    int allocatedDaPairs = 0;
    for (int i = 0; i < numImages; i++) {

      LogUtilities.log(this, "validateFutureStorageFacility()", "ESS number : " + i);
      
      // This is a ceiling division of the pairs still unassigned over the images still left. With
      // 1 pair and 1 image left it gives 1.
      int sfiDaPairs = (numDaPairs - allocatedDaPairs) / (numImages - i);
      if (sfiDaPairs * (numImages - i) < numDaPairs - allocatedDaPairs) {
        ++sfiDaPairs;
      }
      allocatedDaPairs += sfiDaPairs;

      int sfiDdmPacks = sfiDaPairs * 4;
      // The last image, or any image with no pairs, takes all remaining packs instead of pairs×4.
      // With 5 packs, sfiDaPairs=1 would give 4, but the single image takes all 5.
      if (sfiDaPairs == 0 || i == numImages - 1) {
        sfiDdmPacks = allDdmPacks.length - allocatedDdmPacks;
      }

      LogUtilities.log(this, "validateFutureStorageFacility()", "ESS DA pairs : " + sfiDaPairs +
          ", DDM packs : " + sfiDdmPacks);
     
      
      NIDDMPack[] ddmPacks = new NIDDMPack[sfiDdmPacks];
      // Packs are taken in order from the flat array, starting at the count already given to
      // earlier images.
      for (int j = 0; j < sfiDdmPacks; j++) {
        ddmPacks[j] = allDdmPacks[j + allocatedDdmPacks];
      }
      allocatedDdmPacks += sfiDdmPacks;

      // four ports per fibre channel adapter, two per ESCON adapter
      int numFclAdapters = (fclAdapters.length - allocatedFclAdapters) / (numImages - i) + ((fclAdapters.length - allocatedFclAdapters) % (numImages - i) != 0 ? 1 : 0);
      NIIOPort ioFclPorts[] = new NIIOPort[numFclAdapters * 4];

      for (int j = 0; j < ioFclPorts.length; j++) {
        int portNumber = j;
        // Port numbers are zero-based and contiguous within an image. Each port's ID is
        // portNumber+1, and its interface ID is mapped from the machine type and port number.
        int interfaceID = NIPortMaskBitIndexConverter.getInterfaceID(sfType, portNumber);
        ioFclPorts[j] = new NIFibreChannelPortImpl(new NIIOPortID(null, portNumber + 1), Integer.toString(portNumber), 20, 0, 0L, 0, 0, null,
            portNumber, null, interfaceID);            
      }
      
      allocatedFclAdapters += numFclAdapters;
      
      int numFcsAdapters = (fcsAdapters.length - allocatedFcsAdapters) / (numImages - i) + ((fcsAdapters.length - allocatedFcsAdapters) % (numImages - i) != 0 ? 1 : 0);
      NIIOPort ioFcsPorts[] = new NIIOPort[numFcsAdapters * 4];

      for (int j = 0; j < ioFcsPorts.length; j++) {
        // Shortwave port numbers continue after the longwave ports. With 2 longwave adapters
        // (ports 0–7) and 1 shortwave adapter, the shortwave ports are 8–11 with IDs 9–12.
        int portNumber = j + ioFclPorts.length;
        int interfaceID = NIPortMaskBitIndexConverter.getInterfaceID(sfType, portNumber);
        ioFcsPorts[j] = new NIFibreChannelPortImpl(new NIIOPortID(null,portNumber + 1), Integer.toString(portNumber), 21, 0, 0L, 0, 0, null,
            portNumber, null, interfaceID);
      }
      
      allocatedFcsAdapters += numFcsAdapters;
      
      int numEsconAdapters = (esconAdapters.length - allocatedEsconAdapters) / (numImages - i) + ((esconAdapters.length - allocatedEsconAdapters) % (numImages - i) != 0 ? 1 : 0);
      NIIOPort ioEsconPorts[] = new NIIOPort[numEsconAdapters * 2];

      for (int j = 0; j < ioEsconPorts.length; j++) {
        // ESCON ports are numbered after both fibre channel groups, and there are two per adapter
        // instead of four.
        int portNumber = j + ioFclPorts.length + ioFcsPorts.length;
        int interfaceID = NIPortMaskBitIndexConverter.getInterfaceID(sfType, portNumber);
        ioEsconPorts[j] = new NIESCONPortImpl(new NIIOPortID(null,portNumber + 1), Integer.toString(portNumber), 10, 0, 0, null, null, interfaceID,
            0);
      }
            
      allocatedEsconAdapters += numEsconAdapters;
      
     
      // Ports are joined in the same order as their numbers (longwave, shortwave, then ESCON), so
      // each array index equals its port number.
      NIIOPort[] ioPorts = new NIIOPort[ioFclPorts.length + ioFcsPorts.length + ioEsconPorts.length];
      for (int j = 0; j < ioFclPorts.length; j++) {
        ioPorts[j] = ioFclPorts[j];
      }
      for (int j = 0; j < ioFcsPorts.length; j++) {
        ioPorts[j + ioFclPorts.length] = ioFcsPorts[j];
      }
      for (int j = 0; j < ioEsconPorts.length; j++) {
        ioPorts[j + ioFclPorts.length + ioFcsPorts.length] = ioEsconPorts[j];
      }

      LogUtilities.log(this, "validateFutureStorageFacility()", "ESS Escon Adapters : " + numEsconAdapters+
          ", FC longwave Adapters : " + numFclAdapters +
          ", FC shortwave Adapters : " + numFcsAdapters);

      List licFunctionsList = new ArrayList();

      // For i == 0 each entry reads its first-image value. Any later image would read the second
      // set.
      licFunctionsList.add(NIResourceFactory.newOfflineLicensedFunction(NILICFeatureBaseCapacity.Option, null, i == 0 ? getValueOel1().longValue() : getValueOel2().longValue()));
      licFunctionsList.add(NIResourceFactory.newOfflineLicensedFunction(NILICFeatureFlashCopyCapacity.Option, null, i == 0 ? getValueFLC1().longValue() : getValueFLC1().longValue()));
      licFunctionsList.add(NIResourceFactory.newOfflineLicensedFunction(NILICFeaturePPRCCapacity.Option, null, i == 0 ? getValueRMC1().longValue() : getValueRMC2().longValue()));
      licFunctionsList.add(NIResourceFactory.newOfflineLicensedFunction(NILICFeaturePAVCapacity.Option, null, i == 0 ? getValuePAV1().longValue() : getValuePAV2().longValue()));
      licFunctionsList.add(NIResourceFactory.newOfflineLicensedFunction(NILICFeatureXRCCapacity.Option, null, i == 0 ? getValueRMzOS1().longValue() : getValueRMzOS2().longValue()));
      
      NIOfflineLicensedFunction[] licFunctions = (NIOfflineLicensedFunction[]) licFunctionsList.toArray(new NIOfflineLicensedFunction[0]);
      
      // Each image gets the facility model, its share of packs, its ports and its licensed
      // functions.
      storageImages[i] = NIResourceFactory.newOfflineESS(sfModel, ddmPacks, ioPorts, licFunctions);



    }
   
    // The facility is built from the plex ID, the nickname and description from the general info
    // step, the type, the model and the images. It is stored as the validated facility, which
    // later verification and creation read.
    NIOfflineStorageFacility futureSF = 
      NIResourceFactory.newOfflineStorageFacility(
          getSelectedStoragePlexID(),
          getGeneralInfoStepBean().getEssUnitNickname(), 
          sfType,
          sfModel,               
          getGeneralInfoStepBean().getEssUnitDescription(),
          storageImages);


    setValidatedStorageFacility(futureSF);

    LogUtilities.logExit(this, "validateFutureStorageFacility()", null);
  }


  /**
   * Checks whether the adapter configuration changed.
   * 
   * @return <code>true</code> if the adapters changed.
   * @throws ConsoleException
   */
  protected boolean checkAdaptorsChanged() throws ConsoleException {
    LogUtilities.logEntry(this, "checkAdaptorsChanged()", null);

    // The flag is set to false and never changed, so every call returns false.
    boolean adaptorsChanged = false;

    LogUtilities.logExit(this, "checkAdaptorsChanged()",
        "adapters changed = " + adaptorsChanged);
    return adaptorsChanged;
  }
}
