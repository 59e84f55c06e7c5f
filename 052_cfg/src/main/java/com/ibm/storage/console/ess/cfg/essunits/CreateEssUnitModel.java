/*
 * Builds and creates a new offline storage facility from a chain of step beans: general info
 * (machine type, storage plex, nickname), DDM definition, adapter counts and verification, plus
 * two sets of licence capacity values, one per storage image. Each step bean, combo model and the
 * configuration advisor is created lazily on first use and cached in a field. populate fills the
 * selection combos, populateDDMStep derives DDM limits once a machine type is chosen, and
 * validateFutureStorageFacility spreads DDM packs and adapter ports over the images and stores the
 * result. populateVerificationTable summarises that stored facility, and createEssUnit creates it,
 * then writes the licensed functions onto the created images. Several methods read the bean fields
 * directly, so the matching getters must have run first.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainID;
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
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIIOAdapter;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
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
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class CreateEssUnitModel extends EssPageModel {
	
	/**
	 * Divisor that turns the gigabyte total from EssUnitsUtils.getTotalGB into the unit used for
	 * maxLicenceValue, for example 2048 GB becomes 2.
	 */
	public static int KMEASURE = 1024;

    /**
     * Adapter count used for each adapter kind when the adapter step bean is first created, and
     * for the two Fibre Channel kinds in getIoAdapters before that bean exists.
     */
    private static int DEFAULT_NUM_OF_IO_ADAPTERS = 2;

    /**
     * Created by getDefineDDMStepBean; populateDDMStep and validateFutureStorageFacility read this
     * field directly and fail with a NullPointerException if it is still null.
     */
    private CrModEssUnitDefineDDMStepBean ddmsStepBean;

    private CrModEssUnitGeneralInfoStepBean genInfoStepBean;

    private CrModEssUnitSpecifyAdapterStepBean specAdaptStepBean;

    private CrModEssUnitVerificationStepBean verificationStepBean;
    
    /**
     * Four lazily created storage-type combos: FLC1 and RMC1 feed the first image's licensed
     * functions in applyLicensedFunctions, and FLC2 and RMC2 feed the second image's.
     */
    private LICFeatureStorageComboModel resourceTypesModelFLC1;

    private LICFeatureStorageComboModel resourceTypesModelFLC2;

    private LICFeatureStorageComboModel resourceTypesModelRMC1;

    private LICFeatureStorageComboModel resourceTypesModelRMC2;

    /**
     * Licence capacity values in pairs, the 1 value for the first storage image and the 2 value
     * for every later image; all start at zero and are read both when building the future facility
     * and when licensing the created one.
     */
    private Long valueFLC1 = new Long(0);

    private Long valueFLC2 = new Long(0);

    private Long valueOel1 = new Long(0);

    private Long valueOel2 = new Long(0);

    private Long valuePAV1 = new Long(0);

    private Long valuePAV2 = new Long(0);

    private Long valueRMC1 = new Long(0);

    private Long valueRMC2 = new Long(0);

    private Long valueRMzOS1 = new Long(0);

    private Long valueRMzOS2 = new Long(0);

    private MachineTypesBean machineTypeBean;

    /**
     * Fetched once from the local domain by getCA and reused for every advisor query.
     */
    private NIConfigurationAdvisor configAdvisor;


    /**
     * Set by validateFutureStorageFacility and read by populateVerificationTable and
     * createEssUnit, so validation must happen before either of them.
     */
    private NIOfflineStorageFacility validatedStorageFacility;

    private NumberEssImagesModel numberEssImagesModel;

    private StoragePlexesBean storagePlexBean;

	/**
	 * Ceiling of the largest possible DDM capacity divided by KMEASURE; stays 0 until
	 * populateDDMStep runs.
	 */
	protected long maxLicenceValue = 0;

    /**
     * Constructor
     */
    public CreateEssUnitModel(EssDomainManager domainManager) {
        super(domainManager);
    }
    
	public long getMaxLicenceValue(){
		return maxLicenceValue;	
	}

    /**
     * Each of these four getters builds its combo on first call from the domain manager and
     * console resource and returns the same instance afterwards; populate and
     * applyLicensedFunctions rely on that instance keeping the user's selection.
     */
    public LICFeatureStorageComboModel getResourceTypesModelFLC1() throws ConsoleException{
        if(null == resourceTypesModelFLC1) {
            resourceTypesModelFLC1 = new LICFeatureStorageComboModel(getEssDomainManager(), getConsoleResource());
        }
        return resourceTypesModelFLC1;
    }
    
    public LICFeatureStorageComboModel getResourceTypesModelFLC2() throws ConsoleException{
        if(null == resourceTypesModelFLC2) {
            resourceTypesModelFLC2 = new LICFeatureStorageComboModel(getEssDomainManager(), getConsoleResource());
        }
        return resourceTypesModelFLC2;
    }
    
    public LICFeatureStorageComboModel getResourceTypesModelRMC1() throws ConsoleException{
        if(null == resourceTypesModelRMC1) {
            resourceTypesModelRMC1 = new LICFeatureStorageComboModel(getEssDomainManager(), getConsoleResource());
        }
        return resourceTypesModelRMC1;
    }
    
    public LICFeatureStorageComboModel getResourceTypesModelRMC2() throws ConsoleException{
        if(null == resourceTypesModelRMC2) {
            resourceTypesModelRMC2 = new LICFeatureStorageComboModel(getEssDomainManager(), getConsoleResource());
        }
        return resourceTypesModelRMC2;
    }
    
    /**
     * Setters store the reference as given, so a null here makes the longValue() calls in
     * validateFutureStorageFacility throw.
     */
    public void setValueFLC1(Long value){
        this.valueFLC1 = value;
    }
    
    public Long getValueFLC1() {
        return valueFLC1;
    }
    
    public void setValueFLC2(Long value) {
        this.valueFLC2 = value;
    }
    
    public Long getValueFLC2() {
        return valueFLC2;
    }
    
    public void setValueOel1(Long value){
        this.valueOel1 = value;
    }
    
    public Long getValueOel1() {
        return valueOel1;
    }
    
    public void setValueOel2(Long value) {
        this.valueOel2 = value;
    }
    
    public Long getValueOel2() {
        return valueOel2;
    }
    
    public void setValuePAV1(Long value){
        this.valuePAV1 = value;
    }
    
    public Long getValuePAV1() {
        return valuePAV1;
    }
    
    public void setValuePAV2(Long value) {
        this.valuePAV2 = value;
    }
    
    public Long getValuePAV2() {
        return valuePAV2;
    }
    
    public void setValueRMC1(Long value){
        this.valueRMC1 = value;
    }
   
    public Long getValueRMC1() {
        return valueRMC1;
    }
    
    public void setValueRMC2(Long value) {
        this.valueRMC2 = value;
    }
    
    public Long getValueRMC2() {
        return valueRMC2;
    }
    
    public void setValueRMzOS1(Long value){
        this.valueRMzOS1 = value;
    }
    
    public Long getValueRMzOS1() {
        return valueRMzOS1;
    }
    
    public void setValueRMzOS2(Long value) {
        this.valueRMzOS2 = value;
    }
    
    public Long getValueRMzOS2() {
        return valueRMzOS2;
    }
    /**
     * Delegates to this model individual wizard step beans
     * in order to get them prepared for display.
     */
    public void populate(Hashtable params) throws ConsoleException {
        LogUtilities.logEntry(this, "populate()", null);
        // The machine type combo is offered one fixed machine type, and getGenInfoStepBean runs
        // first here, so genInfoStepBean exists for later direct field reads.
        getGenInfoStepBean().getMachineTypesCombo().populate(new String [] {"2107"});
        getGenInfoStepBean().getStoragePlexesCombo().populate(false);
        getNumberEssImagesModel().populate();
        getResourceTypesModelFLC1().populate();
        getResourceTypesModelFLC2().populate();
        getResourceTypesModelRMC1().populate();
        getResourceTypesModelRMC2().populate();
        LogUtilities.logExit(this, "populate()", null);
    }

    
    /**
     * Must run after getDefineDDMStepBean and after a machine type is selected, since it uses
     * ddmsStepBean directly and re-applies the current machine type to both combos before querying
     * limits.
     */
    public void populateDDMStep() throws ConsoleException {
        LogUtilities.logEntry(this, "populateNextStep()", null);

        ddmsStepBean.getQuantityCombo().setMachineType(
            getSelectedMachineType() );
        ddmsStepBean.getDDMTypeCombo().setMachineType( getSelectedMachineType());
        ddmsStepBean.getDDMTypeCombo().populate();
         // Stays 0 if the advisor call fails and LogUtilities.throwError returns rather than
         // throwing.
         int maxDDMPacks=0;
		try {
			maxDDMPacks = getCA().getMaxDDMPacks(getSelectedMachineType().getMachineType(), 
					 getSelectedMachineType().getModel());
		} catch (NICAException e) {
			LogUtilities.throwError(this, "populateDDMStep", EssUtilities.createConsoleExceptionfromNICAException(e));
		}
        // A single hypothetical pack holding the maximum number of DDMs of the largest DDM type
        // offered, used only to size the licence ceiling.
        NIDDMPack pack= NIResourceFactory.newDDMPack(
				ddmsStepBean.getDDMTypeCombo().getMaxDDMTypeValue(), 
				ddmsStepBean.getDDMTypeCombo().getRpmAsocValue(),
				maxDDMPacks,ddmsStepBean.getDDMTypeCombo().getDDMClass() );
		// Total gigabytes that pack would provide for the selected machine type.
		double valMax = EssUnitsUtils.getTotalGB(getEssDomainManager(),new NIDDMPack[]{pack},
				getSelectedMachineType().getMachineType());

		// Rounded up so a partial unit still counts; for example 2500 GB gives 2500 / 1024 = 2.44,
		// stored as 3.
		maxLicenceValue= (long) Math.ceil(valMax/KMEASURE);
		ddmsStepBean.setMaxDDMPacks(maxDDMPacks);
        LogUtilities.logExit( this, "populateNextStep()", null);
    }

    public void releaseResources() {
    }

    /**
     * Gets the configuration advisor
     */
    protected NIConfigurationAdvisor getCA() {
        LogUtilities.logEntry(this, "getCA()", null);

        // Lazily resolved and cached; every advisor query in this model goes through here, so it
        // requires the domain manager to have a local domain.
        if ( configAdvisor == null ) {
            //get the advisor
            configAdvisor = getEssDomainManager().getLocalDomain().getConfigurationAdvisor();
        }
        LogUtilities.logExit(this, "getCA()", null);
        return configAdvisor;
    }

    /**
     * Creates the DDM step bean once with a quantity combo, a DDM type combo bound to the machine
     * type selected at that moment, and an empty defined-DDMs table; later machine type changes
     * reach the combos only through populateDDMStep.
     */
    protected CrModEssUnitDefineDDMStepBean getDefineDDMStepBean()
            throws ConsoleException {

        LogUtilities.log(this, "getDefineDDMStepBean()", null);

        if( ddmsStepBean == null) {
            ddmsStepBean = new CrModEssUnitDefineDDMStepBean();
            ddmsStepBean.setQuantityCombo(
                  new EssUnitQuantityComboModel(getEssDomainManager(), getConsoleResource() ) );
            ddmsStepBean.setDDMTypeCombo(
                  new DDMTypeComboModel(getEssDomainManager(), getConsoleResource(), 
                          getCA(),getSelectedMachineType()));

            ddmsStepBean.setDefinedDDMsTableModel(
                new DefinedDDMsTableModel(getEssDomainManager(), null, getConsoleResource(), getCA()));

        }

        LogUtilities.logExit( this, "getDefineDDMStepBean()", null);
        return ddmsStepBean;
    }


    protected EssDomainID getDomainID() throws ConsoleException {

        LogUtilities.logEntry(this, "getDomainID()", null);
        // Resolves the selected plex under the offline manager's enterprise id; the casts mean
        // this only works with an EssDomainManagerOffline domain manager, and a null result tells
        // callers to use the internal domain instead.
        EssDomainID domainID = null;
        NIStoragePlex selectedPlex = null;
        //get selected storage plex
        selectedPlex = EssUnitsUtils.getStoragePlex(getEssDomainManager(),  getSelectedStoragePlexID(), 
        		((EssDomainManagerOffline) getEssDomainManager()).getEnterpriseId());
        //domain ID stays null for the internal storage plex
        if(!selectedPlex.getUserName().equals("internal_storage_plex")) {
             domainID = ((EssDomainManagerOffline)getEssDomainManager()).getDomain(getSelectedStoragePlexID()).getId();
        }
        LogUtilities.logExit(this, "getDomainID()", null);
        return domainID;

    }

    /**
     * The nickname proposal is computed once, when the bean is first created, from the storage
     * facilities that exist at that moment.
     */
    protected CrModEssUnitGeneralInfoStepBean getGenInfoStepBean()
            throws ConsoleException {

        LogUtilities.logEntry(this, "getGenInfoStepBean()", null);

        if(genInfoStepBean == null ) {
            genInfoStepBean = new CrModEssUnitGeneralInfoStepBean();
            genInfoStepBean.setMachineTypesCombo(
                new MachineTypesComboModel(getEssDomainManager(), getConsoleResource()) );
            genInfoStepBean.setEssUnitNickname(setNicknameValue());
        
            genInfoStepBean.setStoragePlexesCombo(
                new StoragePlexesComboModel(getEssDomainManager(),getConsoleResource()));

        }

        LogUtilities.logExit( this, "getGenInfoStepBean()", null);
        return genInfoStepBean;
    }



    protected Hashtable getInitParams() throws ConsoleException {
        return null;
    }

    /**
     * Asks the advisor for the adapter limit of the selected machine type and model; returns 0 if
     * the advisor fails and throwError returns.
     */
    protected int getMaxAdapters() throws ConsoleException {

        LogUtilities.logEntry(this, "getMaxAdapters()", null);

        int maxAdaptersAllowed = 0;

        try {
            maxAdaptersAllowed =
                getCA().getMaxAdapters(getSelectedMachineType().getMachineType(), getSelectedMachineType().getModel());
        }
        catch ( NICAException e ) {
            LogUtilities.throwError( this, "getMaxAdapters", EssUtilities.createConsoleExceptionfromNICAException( e ) );
        }

        LogUtilities.logExit( this, "getMaxAdapters()", null);

        return maxAdaptersAllowed;
    }
    
    
    /**
     *  
     * return nickname value proposed by Console
     * 
     */
    protected String setNicknameValue() {
    	// Uses the nickname label minus its last character as the prefix to which a number is
    	// appended.
    	String comp = getConsoleResource().getString("LAB_ESS_UNITS_GEN_INFO_NNAME").substring(0, getConsoleResource().getString(
            "LAB_ESS_UNITS_GEN_INFO_NNAME").length()-1 );
		List essList=null;
		try {
			// Collects facilities from the domain manager and, unless all are already present,
			// from the internal domain; any failure is only printed, so a failure in the first
			// call leaves essList null and a failure in the second keeps just the first list.
			essList =  getEssDomainManager().getStorageFacilities();
			List internalSfList = ((EssDomainManagerOffline)getEssDomainManager()).getInternalDomain().getNIServices().getDomainService().getStorageFacilities().getResourceList();
			if (!essList.containsAll(internalSfList)) {
			    essList.addAll(internalSfList);
			}
		} catch (NIUnavailableServerException e) {
			e.printStackTrace();
		} catch (NIUnsupportedException e) {
			e.printStackTrace();
		} catch (NIUnauthorizedServerException e) {
			e.printStackTrace();
		} catch (NIServerException e) {
			e.printStackTrace();
		} catch (ConsoleException e) {
			e.printStackTrace();
		}
		int index=0;
		
		// Map of the text after the prefix in each matching existing name, used only as a set of
		// taken suffixes.
		HashMap hIndex = new HashMap();
		if (essList != null) {
			Iterator it = essList.iterator();
			while (it.hasNext()) {
				NIStorageFacility essUnit = (NIStorageFacility)it.next();
				// A name matches if it contains the trimmed prefix anywhere, and its suffix is
				// taken from the prefix length onward.
				if (essUnit.getUserName().indexOf(comp.trim()) >= 0) {
					 String ind = essUnit.getUserName().substring((comp.length()), essUnit.getUserName().length());
					 hIndex.put(ind, ind);
				}
		
			}
			// Tries 1, 2, 3 and so on and returns the prefix with the first number not already
			// used; for example with taken suffixes "1" and "3" the map holds 2 entries, index 1
			// is skipped and 2 is returned.
			for (int i=0;i<=(hIndex.size()+1);i++) {
				index++;
				if (hIndex.containsValue(Integer.toString(index)) ) {
					continue;
				}
				else {
					return comp + index;
				}
			} 
		}
		else {
			// With no facility list at all, the full, unnumbered label is proposed.
			return getConsoleResource().getString("LAB_ESS_UNITS_GEN_INFO_NNAME");
        }
        return getConsoleResource().getString("LAB_ESS_UNITS_GEN_INFO_NNAME");
    }

    /**
     * Lazily created; getNumImages and populate share this instance, so the chosen image count
     * survives between steps.
     */
    protected NumberEssImagesModel getNumberEssImagesModel() throws ConsoleException {
        if(null == numberEssImagesModel) {
            numberEssImagesModel = new NumberEssImagesModel(getEssDomainManager(), getConsoleResource());
        }
        return numberEssImagesModel;
    }

    protected MachineTypesBean getSelectedMachineType() {
        LogUtilities.logEntry(this, "getSelectedMachineType()", null);

        // Requires genInfoStepBean to exist and the machine type combo to have at least one
        // selection; only the first selected id is used.
        MachineTypesBean mb = (MachineTypesBean)
                genInfoStepBean.getMachineTypesCombo().getSelectedIds()[0];

        LogUtilities.logExit(this, "getSelectedMachineType()",
            new StringBuffer().append("Selected MachineType: ")
                .append( mb.getMachineTypeAndModel() ).toString() );

        return mb;
    }

    protected StoragePlexesBean getSelectedStoragePlex() {

        LogUtilities.logEntry(this, "getSelectedStoragePlex()", null);


        // Same preconditions as getSelectedMachineType, applied to the storage plexes combo.
        StoragePlexesBean sb = (StoragePlexesBean)genInfoStepBean.getStoragePlexesCombo().getSelectedIds()[0];

        LogUtilities.logExit(this, "getSelectedStoragePlex()",
            new StringBuffer().append("Selected Storage Plex: ").append( sb.getPlexID() ).toString());

        return sb;

    }

    protected NIStoragePlexID getSelectedStoragePlexID() {
        LogUtilities.logEntry(this, "getSelectedStoragePlexID()", null);

        NIStoragePlexID plexID = getSelectedStoragePlex().getPlexID();

        LogUtilities.logExit(this, "getSelectedStoragePlexID()", null);

        return plexID;
    }

    protected CrModEssUnitSpecifyAdapterStepBean getSpecifyAdapterStepBean() {

        LogUtilities.logEntry(this, "getSpecifyAdapterStepBean()", null);

        // A new bean starts with two adapters of each of the three kinds.
        if(specAdaptStepBean == null ) {
            specAdaptStepBean = new CrModEssUnitSpecifyAdapterStepBean();
            specAdaptStepBean.setEsconAdapters(DEFAULT_NUM_OF_IO_ADAPTERS);
            specAdaptStepBean.setFcLongWaveAdapters(DEFAULT_NUM_OF_IO_ADAPTERS);
            specAdaptStepBean.setFcShortWaveAdapters(DEFAULT_NUM_OF_IO_ADAPTERS);
        }

        LogUtilities.logExit( this, "getSpecifyAdapterStepBean()", null);

        return specAdaptStepBean;
    }

    /**
     * Replaces any facility validated earlier; the value is not checked for null.
     */
    protected void setValidatedStorageFacility( NIOfflineStorageFacility validatedSF ) {

        LogUtilities.logEntry(this, "setValidatedStorageFacility()", null);
        validatedStorageFacility = validatedSF;

        LogUtilities.logExit(this, "setValidatatedStorageFacility()", null);
        return;
    }

    protected NIOfflineStorageFacility getValidatedStorageFacility() {

        LogUtilities.logEntry(this, "getValidatedStorageFacility()", null);
        LogUtilities.logExit(this, "getValidatedStorageFacility()", null);
        return validatedStorageFacility;
    }

    protected CrModEssUnitVerificationStepBean getVerificationStepBean()
            throws ConsoleException {

        LogUtilities.logEntry(this, "getVerificationStepBean()", null);

        // Creates the bean with its table model once; populateVerificationTable uses the field
        // directly, so this must have been called before it.
        if(verificationStepBean == null ) {
            verificationStepBean = new CrModEssUnitVerificationStepBean();
            verificationStepBean.setVerificationTableModel(
                new CrModEssUnitVerificationTableModel(getEssDomainManager(),getConsoleResource() ));
        }

        LogUtilities.logExit( this, "getVerificationStepBean()", null);
        return verificationStepBean;
    }

    /**
     * Runs after the facility is created: picks the internal domain's services when getDomainID
     * gives null, otherwise the plex domain's services, then sets five licensed functions on each
     * created image.
     */
    protected void applyLicensedFunctions(NIConfigCreatedResult result ) throws ConsoleException {
    	NIServices services = null;
    	if (getDomainID() == null) {
    		services=((EssDomainManagerOffline) getEssDomainManager()).getInternalDomain().getNIServices();
    	} else {
    		services = getEssDomainManager().getDomain(getDomainID()).getNIServices(); 
    	}
    	
        // Nothing is licensed when creation failed or no result came back.
        if (result != null && result.isSuccessful()){
            NIStorageFacilityID createdStorageFacility=(NIStorageFacilityID)result.getResourceID();
            try {
                //set LF on the first image, and on the second only if there are 2 images
                
                NIConfigQueryResult queryResult = services.getOfflineDomainService().getESSs(createdStorageFacility);
                // Offline images of the newly created facility, queried by its resource id.
                List offlineESSs = queryResult.getResourceList();
                if (offlineESSs != null){
                    NIOfflineLicensedFunction functionsESS1[] = new NIOfflineLicensedFunction[5];
                    NIOfflineLicensedFunction functionsESS2[] = new NIOfflineLicensedFunction[5];
                    // Fixed order for each image: base capacity, FlashCopy with the storage type
                    // from its combo, PPRC with the storage type from its combo, PAV, then XRC;
                    // base, PAV and XRC carry no storage type.
                    functionsESS1[0] = (NIResourceFactory.newOfflineLicensedFunction(
                            NILICFeatureBaseCapacity.Option,null, getValueOel1()));
                    functionsESS1[1] = (NIResourceFactory.newOfflineLicensedFunction(
                            NILICFeatureFlashCopyCapacity.Option,getResourceTypesModelFLC1().getLICFeatureStorage(), getValueFLC1()));
                    functionsESS1[2] = (NIResourceFactory.newOfflineLicensedFunction(
                           NILICFeaturePPRCCapacity.Option, getResourceTypesModelRMC1().getLICFeatureStorage(), getValueRMC1()));
                    functionsESS1[3] = (NIResourceFactory.newOfflineLicensedFunction(
                            NILICFeaturePAVCapacity.Option,null, getValuePAV1()));
                    functionsESS1[4] = (NIResourceFactory.newOfflineLicensedFunction(
                            NILICFeatureXRCCapacity.Option,null, getValueRMzOS1()));
                    NIOfflineESS ess = null;
                    ess=(NIOfflineESS) offlineESSs.get(0);
                    ess.setLicensedFunction(functionsESS1);
                    services.getOfflineDomainService().modifyESS(ess);
                        
                    // The second set is applied only when exactly two images came back.
                    if (offlineESSs.size() == 2) { 
                        functionsESS2[0] = (NIResourceFactory.newOfflineLicensedFunction(
                                NILICFeatureBaseCapacity.Option,null, getValueOel2()));
                        functionsESS2[1] = (NIResourceFactory.newOfflineLicensedFunction(
                                NILICFeatureFlashCopyCapacity.Option,getResourceTypesModelFLC2().getLICFeatureStorage(), getValueFLC2()));
                        functionsESS2[2] = (NIResourceFactory.newOfflineLicensedFunction(
                                NILICFeaturePPRCCapacity.Option, getResourceTypesModelRMC2().getLICFeatureStorage(), getValueRMC2()));
                        functionsESS2[3] = (NIResourceFactory.newOfflineLicensedFunction(
                                NILICFeaturePAVCapacity.Option,null, getValuePAV2()));
                        functionsESS2[4] = (NIResourceFactory.newOfflineLicensedFunction(
                                NILICFeatureXRCCapacity.Option,null, getValueRMzOS2()));
                        ess=(NIOfflineESS) offlineESSs.get(1);
                        ess.setLicensedFunction(functionsESS2);
                        services.getOfflineDomainService().modifyESS(ess);
                    }
                }
            } catch (NIUnsupportedException ex) {
                // Server failures are wrapped as ConsoleException with the matching message
                // constant and passed to LogUtilities.throwError.
                LogUtilities.throwError(EssUnitsUtils.class, "createEssUnit()",
                        new ConsoleException(CfgMessageConstants.UNSUPPORTED_EXCEPTION, ex));
            }catch (NIServerException ex) {
                LogUtilities.throwError(EssUnitsUtils.class, "createEssUnit()",
                        new ConsoleException(CfgMessageConstants.SERVER_EXCEPTION, ex));
            }
        }       
    }
    
    /**
     * Creates the facility built by validateFutureStorageFacility in the domain chosen by
     * getDomainID, then licenses the created images from the result.
     */
    protected void createEssUnit() throws ConsoleException {
        LogUtilities.logEntry(this, "createEssUnit():", null);
        //create the Storage Facility
        NIConfigCreatedResult result = EssUnitsUtils.createEssUnit(getEssDomainManager(),
                getValidatedStorageFacility(), getDomainID());
        applyLicensedFunctions(result);
        LogUtilities.logExit(this, "createEssUnit():", null);
    }

    
    protected void populateVerificationTable() throws ConsoleException {
    	LogUtilities.logEntry(this, "populateVerificationTable()", null);
        // getTotalGB of the defined DDM packs divided by 1024.0 and shown as a decimal string; for
        // example 3072 becomes "3.0".
        String totalCapacityGB = String.valueOf(EssUnitsUtils.getTotalGB(getEssDomainManager(),getDefineDDMStepBean().getDefinedDDMsTableModel().getDDMPacks()
                ,getSelectedMachineType().getMachineType())/1024.0);
         // Sum of the three adapter counts on the adapter step bean, for example 2 + 2 + 2 = 6
         // with the defaults.
         int numAdapters = getSpecifyAdapterStepBean().getFcLongWaveAdapters() +
            getSpecifyAdapterStepBean().getFcShortWaveAdapters() +
            getSpecifyAdapterStepBean().getEsconAdapters();

        // Needs verificationStepBean and a validated facility already present; the displayed name
        // comes from the validated facility, not from the step bean.
        verificationStepBean.getVerificationTableModel().setTableData ( getValidatedStorageFacility().getUserName(),
            getSelectedMachineType().getMachineTypeAndModel(),
            true,
            totalCapacityGB,
            Integer.toString(numAdapters) );
        LogUtilities.logExit(this, "populateVerificationTable()", null);
    }

    /**
     * Builds an offline storage facility that splits the defined DDM packs and the advisor's
     * adapters across the chosen number of images, gives each image its ports and licensed
     * functions, and stores it through setValidatedStorageFacility; reads ddmsStepBean,
     * specAdaptStepBean and genInfoStepBean directly, so all must exist.
     */
    protected void validateFutureStorageFacility() throws ConsoleException {
    	LogUtilities.logEntry(this, "validateFutureStorageFacility()", null);
        String sfModel = getSelectedMachineType().getModel();
        String sfType = getSelectedMachineType().getMachineType();
        specAdaptStepBean.getFcShortWaveAdapters();
        specAdaptStepBean.getFcLongWaveAdapters();
        specAdaptStepBean.getEsconAdapters();

        int numImages = getNumImages();
        NIOfflineESS storageImages[] = new NIOfflineESS[numImages];

        //Expand the defined DDM packs into single packs
        NIDDMPack sfDdmPacks[] = ddmsStepBean
            .getDefinedDDMsTableModel().getDDMPacks();

        // Each table row of quantity q becomes q packs of quantity 1 with the same capacity, RPM
        // and class; for example rows of 3 and 5 give 8 single packs.
        List allDddmPacksList = new ArrayList();
        for(int i=0;i<sfDdmPacks.length;i++) {
            for(int j=0;j<sfDdmPacks[i].getQuantity();j++) {
                allDddmPacksList.add( NIResourceFactory.newDDMPack(
                    sfDdmPacks[i].getCapacity(),
                    sfDdmPacks[i].getRPM(),
                    1,
                    sfDdmPacks[i].getDiskClass() ) );
            }
        }
        NIDDMPack allDdmPacks[] = (NIDDMPack[])(allDddmPacksList.toArray(
                    new NIDDMPackImpl[0]));

        int allocatedDdmPacks = 0;


        NIIOAdapter ioAdapters[] = getIoAdapters();

        List fclAdaptersList = new ArrayList();
        List fcsAdaptersList = new ArrayList();
        List esconAdaptersList = new ArrayList();
        // Adapter type codes are sorted as the log below labels them: 20 FC long wave, 21 FC short
        // wave, 10 ESCON; any other code is dropped.
        for ( int i=0; i<ioAdapters.length; i++ ) {
            switch ( ioAdapters[i].getAdapterType() ) {
                case 20:
                    fclAdaptersList.add( ioAdapters[i] );
                    break;
                case 21:
                    fcsAdaptersList.add( ioAdapters[i] );
                    break;
                case 10:
                    esconAdaptersList.add( ioAdapters[i] );
                    break;
            }
        }

        NIIOAdapter fclAdapters[] = (NIIOAdapter[])(
            fclAdaptersList.toArray( new NIIOAdapter[0] ) );
        NIIOAdapter fcsAdapters[] = (NIIOAdapter[])(
            fcsAdaptersList.toArray( new NIIOAdapter[0] ) );
        NIIOAdapter esconAdapters[] = (NIIOAdapter[])(
            esconAdaptersList.toArray( new NIIOAdapter[0] ) );


        int allocatedFclAdapters = 0;
        int allocatedFcsAdapters = 0;
        int allocatedEsconAdapters = 0;

        LogUtilities.log(this, "validateFutureStorageFacility()", new StringBuffer()
        	.append("Total DDM packs : ").append(allDdmPacks.length)
        	.append(", esconAdapters : ").append(esconAdapters.length )
        	.append(", FC longwave Adapters : ").append(fclAdapters.length )
        	.append(", FC shortwave Adapters : ").append(fcsAdapters.length).toString() );

        // Packs are handed out in groups of four, and leftover packs that do not fill a group go
        // to the last image.
        int numDaPairs = allDdmPacks.length / 4;
        int allocatedDaPairs = 0;
        for ( int i=0; i < numImages; i++ ) {

        	LogUtilities.log(this, "validateFutureStorageFacility()", new StringBuffer()
        		.append("ESS number : ").append( i ).toString() );

            //even division
            int sfiDaPairs = (numDaPairs - allocatedDaPairs) / (numImages - i);
            // Each image takes the remaining groups divided by the remaining images, rounded up;
            // for example 7 groups over 2 images gives 4 then 3.
            if ( sfiDaPairs * (numImages - i ) < (numDaPairs - allocatedDaPairs) )
                sfiDaPairs++;
            allocatedDaPairs += sfiDaPairs;

            int sfiDdmPacks = sfiDaPairs * 4;
            // An image with no full group, or the last image, takes all packs still unassigned;
            // for example 3 packs over 2 images gives 0 groups, so the first image takes all 3 and
            // the second gets none, while 10 packs over 2 images gives 4 then 6.
            if ( sfiDaPairs == 0 || i == numImages-1 )
                sfiDdmPacks = allDdmPacks.length - allocatedDdmPacks;

            LogUtilities.log(this, "validateFutureStorageFacility()", new StringBuffer()
            	.append("ESS DA pairs : ").append( sfiDaPairs )
            	.append(", DDM packs : ").append( sfiDdmPacks ).toString() );


            // Copies the next slice of the expanded packs in order, so the images get consecutive
            // runs of packs.
            NIDDMPack ddmPacks[] = new NIDDMPack[sfiDdmPacks];
            for ( int j=0; j<sfiDdmPacks; j++ ) {
                ddmPacks[j] = allDdmPacks[j + allocatedDdmPacks];
            }
            allocatedDdmPacks += sfiDdmPacks;

            //initialize adapters
            //first FC-LW adapters
            int numFclAdapters = (fclAdapters.length - allocatedFclAdapters) / (numImages - i);
            // Same rounding up as for packs: 3 long wave adapters over 2 images give 2 then 1.
            if ( ((fclAdapters.length - allocatedFclAdapters) % (numImages - i)) != 0 )
                numFclAdapters++;
            // Four ports per Fibre Channel adapter and two per ESCON adapter; port numbers restart
            // at 0 for each image.
            NIIOPort ioFclPorts[] = new NIIOPort[numFclAdapters*4];
            for ( int j=0; j<ioFclPorts.length; j++ ){
                //translate logical PortID to physical
                int portNumber = j;
                // The interface id is derived from the machine type and the port number, while the
                // port id is the port number plus one and the port name is the port number as
                // text.
                int interfaceID = NIPortMaskBitIndexConverter.getInterfaceID(sfType, portNumber);
                ioFclPorts[j] = new NIFibreChannelPortImpl(new NIIOPortID( null, portNumber + 1 ),
                    Integer.toString(portNumber), 20,
                    0,0, 0,0,
                    null, portNumber, null,interfaceID);
            }
            allocatedFclAdapters += numFclAdapters;

            //now FC-SW adapters
            int numFcsAdapters = (fcsAdapters.length - allocatedFcsAdapters) / (numImages - i);
            if ( ((fcsAdapters.length - allocatedFcsAdapters) % (numImages - i)) != 0 )
                numFcsAdapters++;
            NIIOPort ioFcsPorts[] = new NIIOPort[numFcsAdapters*4];
            for ( int j=0; j<ioFcsPorts.length; j++ ){
                //translate PortID to physical
                int portNumber = j+ioFclPorts.length;
                // Short wave port numbers continue after the long wave ports; for example with 2
                // long wave adapters they start at 8.
                int interfaceID = NIPortMaskBitIndexConverter.getInterfaceID(sfType, portNumber);
                ioFcsPorts[j] = new NIFibreChannelPortImpl(
                	new NIIOPortID( null, portNumber + 1 ),
                    Integer.toString(portNumber), 21,
                    0, 0, 0,
                    0, null, portNumber, null,interfaceID);
            }
            allocatedFcsAdapters += numFcsAdapters;

            //now ESCON adapters
            int numEsconAdapters = (esconAdapters.length - allocatedEsconAdapters) / (numImages - i);
            if ( ((esconAdapters.length - allocatedEsconAdapters) % (numImages - i)) != 0 )
                numEsconAdapters++;
            NIIOPort ioEsconPorts[] = new NIIOPort[numEsconAdapters*2];

            for ( int j=0; j<ioEsconPorts.length; j++ ){
                //translate PortID to physical
                int portNumber = j+ioFclPorts.length + ioFcsPorts.length;
                // ESCON port numbers follow both Fibre Channel ranges; with 2 long wave and 1
                // short wave adapters they start at 12.
                int interfaceID = NIPortMaskBitIndexConverter.getInterfaceID(sfType, portNumber);
                ioEsconPorts[j] = new NIESCONPortImpl( new NIIOPortID( null, portNumber + 1 ),
                    Integer.toString(portNumber), 10,
                    0, 0, null, null,
                    interfaceID,0);
            }
            allocatedEsconAdapters += numEsconAdapters;

            // Ports are concatenated long wave, then short wave, then ESCON, matching the
            // numbering above.
            NIIOPort ioPorts[] = new NIIOPort[ioFclPorts.length +
                ioFcsPorts.length + ioEsconPorts.length ];

            for( int j=0; j<ioFclPorts.length; j++ )
                ioPorts[j] = ioFclPorts[j];
            for (int j=0; j<ioFcsPorts.length; j++)
                ioPorts[j+ioFclPorts.length] = ioFcsPorts[j];
            for (int j=0; j<ioEsconPorts.length; j++)
                ioPorts[j+ioFclPorts.length + ioFcsPorts.length] = ioEsconPorts[j];

            LogUtilities.log(this, "validateFutureStorageFacility()", new StringBuffer()
            	.append("ESS Escon Adapters : ").append(numEsconAdapters)
            	.append(", FC longwave Adapters : ").append(numFclAdapters )
            	.append(", FC shortwave Adapters : ").append(numFcsAdapters ).toString() );

            //Licensed Functions
            List licFunctionsList = new ArrayList();
            // Same five features and order as applyLicensedFunctions, but every storage type is
            // null here; image 0 takes the 1 values and every other image the 2 values.
            licFunctionsList.add(
                NIResourceFactory.newOfflineLicensedFunction(
                    NILICFeatureBaseCapacity.Option, null, (i==0? getValueOel1().longValue():getValueOel2().longValue() )) );
            licFunctionsList.add(
                NIResourceFactory.newOfflineLicensedFunction(
                    NILICFeatureFlashCopyCapacity.Option, null, (i==0?getValueFLC1().longValue():getValueFLC2().longValue()) ));
            licFunctionsList.add(
                NIResourceFactory.newOfflineLicensedFunction(
                    NILICFeaturePPRCCapacity.Option, null, (i==0? getValueRMC1().longValue():getValueRMC2().longValue())) );
            licFunctionsList.add(
                NIResourceFactory.newOfflineLicensedFunction(
                    NILICFeaturePAVCapacity.Option, null, (i==0? getValuePAV1().longValue():getValuePAV2().longValue())) );
            licFunctionsList.add(
                NIResourceFactory.newOfflineLicensedFunction(
                    NILICFeatureXRCCapacity.Option, null, (i==0? getValueRMzOS1().longValue():getValueRMzOS2().longValue())) );
            NIOfflineLicensedFunction licFunctions[] = (NIOfflineLicensedFunction[])
                licFunctionsList.toArray( new NIOfflineLicensedFunction[0] );

            //populate a storage image object
            storageImages[i] = NIResourceFactory.newOfflineESS(sfModel, ddmPacks, ioPorts,
                licFunctions);
        }

        // The facility joins the selected plex with the nickname and description from the general
        // info step.
        NIOfflineStorageFacility futureSF = NIResourceFactory.newOfflineStorageFacility(
            getSelectedStoragePlexID(),
            genInfoStepBean.getEssUnitNickname(), sfType, sfModel, genInfoStepBean.getEssUnitDescription(),
            storageImages );

        setValidatedStorageFacility(futureSF);
        LogUtilities.logExit(this, "validateFutureStorageFacility()", null);

    }

    /**
     * Defaults to one image when nothing is selected; otherwise the first selected id is cast to
     * Integer, so that model's ids must be Integer.
     */
    protected int getNumImages() throws ConsoleException {
        int numImages = 1;
        if(getNumberEssImagesModel().getSelectedIds().length > 0 ) {
            numImages = ((Integer) getNumberEssImagesModel().getSelectedIds()[0]).intValue();
        }
        return numImages;
    }

    /**
     * Get the list of the adapters as it would be returned by
     * the configuration advisor
     */
    protected NIIOAdapter[] getIoAdapters() throws ConsoleException {

        LogUtilities.logEntry( this, "getIoAdapters()", "" );
        String sfModel = getSelectedMachineType().getModel();
        String sfType = getSelectedMachineType().getMachineType();
        // Before the adapter bean exists this asks for two of each Fibre Channel kind and no
        // ESCON; afterwards the bean's counts are used.
        int numFcSw = specAdaptStepBean != null ?
            specAdaptStepBean.getFcShortWaveAdapters() : DEFAULT_NUM_OF_IO_ADAPTERS;
        int numFcLw = specAdaptStepBean != null ?
            specAdaptStepBean.getFcLongWaveAdapters() : DEFAULT_NUM_OF_IO_ADAPTERS;
        int numEscon = specAdaptStepBean != null ? specAdaptStepBean.getEsconAdapters() : 0;


        NIConfigurationAdvisor ca = getCA();
        NIIOAdapter ioAdapters[] = null;

        // The advisor returns the default adapter list for the type, model, image count and the
        // three counts; on failure the array stays null after LogUtilities.throwError.
        try {
            ioAdapters = ca.getDefaultIOAdapters( sfType, sfModel, getNumImages(),
                                                  numFcSw, numFcLw, numEscon );
        } catch ( NICAException e ) {
            LogUtilities.throwError( this, "getIoAdapters()", EssUtilities.createConsoleExceptionfromNICAException( e ) );
        }

        LogUtilities.logExit( this, "getIoAdapters()",
            new StringBuffer().append("returning: ").append( ioAdapters != null ? ioAdapters.length : 0 ).toString() );

        return ioAdapters;
    }
}
