/*
 * Backs the steps of importing a storage unit from an online storage complex into the internal
 * domain of the offline domain manager. The source is reached in one of two ways: the user picks a
 * complex already defined in the online domain manager (populateSourceStorageUnitListByPlexId), or
 * the user enters a console address (connectToStoragePlex). Both paths store the NIServices that
 * later queries use. The unit id selected in the shared selection model drives the machine-type
 * lookup, the verification table (feature keys, ports, adapters and total GB) and the check for
 * active tasks. importStorageUnit rebuilds the source unit under the user's nickname, creates an
 * offline replica, pairs source and target images into transfer beans and runs the configuration
 * transfer, deleting the replica if it throws.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.constants.EssConsoleMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.ess.util.GuiConfigurationTransfer;
import com.ibm.storage.console.ess.util.GuiConfigurationTransferBean;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.resource.NIStorageFacilityImpl;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Page beans, table models, services and the transfer object are kept in fields so that successive
 * calls share them; getEssDomainManager, getConsoleResource and the setLongRunningTask setters
 * used below are inherited.
 */
public class ImportEssUnitModel extends EssPageModel {
    
    /**
     * Ports per adapter for the adapter column of the verification table. The division there is
     * integer, so 5 ESCON ports give 2 adapters and 7 FICON ports give 1.
     */
    final static int ESCON_PORTS_PER_ADAPTER_MM = 2;
    final static int FICON_PORTS_PER_ADAPTER_MM = 4;
    
    /**
     * Domain built by connectToStoragePlex for an address the user typed. getMachineType and
     * importStorageUnit read it when getEnterHMC_IP is set, and no other method in this class
     * assigns it.
     */
    EssDomain domain;
    /**
     * Supplies source domains when the user picks a complex that is already defined. It must be
     * set before populateSourceStorageUnitListByPlexId, getMachineType or importStorageUnit takes
     * that path.
     */
    EssDomainManagerOnline domainManagerOnline;
    /**
     * Latest transfer object. getGuiConfTransferObject releases the old one before replacing it,
     * and releaseResources releases it without clearing the field.
     */
    private GuiConfigurationTransfer configurationTransfer;
    /**
     * Stored by setSecurityRepository and returned by getSecurityRepository; connectToStoragePlex
     * takes its repository as a parameter and does not read this field.
     */
    ISecurityRepository security;
    
    ImportEssUnitGeneralInfoBean generalInfoBean;
    ImportEssUnitIdentifyPlexBean identifyPlexBean;
    ImportEssUnitIdentifySPModel complexComboModel;
    ImportEssUnitRasTableModel verificationTableModel1750;
    ImportEssUnitSelectEssUnitBean selectEssBean;
    ImportEssUnitSelectSUModel essUnitSelectionModel;
    ImportEssUnitTableModel verificationTableModel2107;
    
    /**
     * Written only by setSUListFromMC and read only by getSUListFromMC; the locals of the same
     * name in connectToStoragePlex, populateSourceStorageUnitListByPlexId and getNextSFNickname
     * shadow it.
     */
    List essUnitList;
    /**
     * Services of the source complex, set by connectToStoragePlex or
     * populateSourceStorageUnitListByPlexId. getEssIdsForSU queries through this field, so one of
     * those two methods must run first.
     */
    NIServices services;
    
    /*
     * Whether the SU will be imported directly from an online plex.
     */
    boolean importDirectlyFromSU;
    
    /**
     * Only hands the manager to EssPageModel; every bean and model in this class is created later,
     * on first use.
     */
    public ImportEssUnitModel(EssDomainManager domainManager)  {          
        super(domainManager);
    }

    /**
     * Sets the domain manager online.
     *
     * @param domainOnline The domain manager as an online domain manager
     */
     public void setDomainManagerOnline(EssDomainManagerOnline domainOnline){
         LogUtilities.logEntry(this,"setDomainManagerOnline()", 
             "DomainManagerOnline " + domainOnline);
         
         domainManagerOnline = domainOnline;
         LogUtilities.logExit(this,"setDomainManagerOnline()","");
     
     }

     /**
      * Gets the domain manager online.
      *
      * @return Returns a domain manager online.
      */
      public EssDomainManagerOnline getDomainManagerOnline() {
          
          LogUtilities.log(this,"getDomainManagerOnline()","DomainManagerOnline " +
          domainManagerOnline);
          return domainManagerOnline;
      }      
    
    /**
     * Finds the selected unit in its source domain and writes "type - model" into the general info
     * bean, with the type taken from the id and the model from the facility. For type "T" and
     * model "M" the text is "T - M"; with only a model it is " - M", with only a type "T - ", and
     * with neither an empty string. With no selection or no source domain the bean is left
     * unchanged.
     */
    public void getMachineType() throws ConsoleException {
        LogUtilities.logEntry(this,"getMachineType","");
        
        NIStorageFacilityID srcEssUnitId = getSelectedEssUnitId();
        EssDomain srcDomain = null;
        NIStorageFacility srcEssUnit = null;
        String type_model = ""; //Type-model        
        
        if (srcEssUnitId != null) {
            
            // The source domain is chosen as in importStorageUnit: from the online manager when a
            // defined complex was picked, or from the domain connectToStoragePlex built when an
            // address was entered. If neither flag is set it stays null and nothing is written.
            if (getIdentifyPlexBean().getSelectFromDefinedSP()) {
                srcDomain = getDomainManagerOnline().getDomain(srcEssUnitId);
            }
            else if (getIdentifyPlexBean().getEnterHMC_IP()) {
                srcDomain = getDomainForServices();
            }
            
            if (srcDomain != null ) {
                List sfList =  EssDomainUtilities.getStorageFacilities(srcDomain);
                
                // Linear search by id equality; the first match ends the loop.
                for (int i=0; i<sfList.size(); i++) {
                    NIStorageFacility niSF = (NIStorageFacility)sfList.get(i);
                    NIStorageFacilityID sfId = (NIStorageFacilityID)niSF.getID();
                    
                    if ( sfId.equals(srcEssUnitId) ) {
                        srcEssUnit = niSF;
                        break;
                    }
                }
                
                if ( srcEssUnit != null ) {
                    String type = srcEssUnitId.getType();
                    String model = srcEssUnit.getModel();                    
                    
                    if ((null == type)&&(null != model)) {
                        type_model = " - " + model;
                    } else if ((null != type)&&(null == model)) {
                        type_model = type + " - "+"";
                    } else if ((null == type)&&(null == model)) {
                        type_model = "";
                    } else {
                        type_model = type + " - " + model;
                    }
                }
                else {
                    // A unit missing from the domain is only logged, not thrown, so the bean below
                    // still receives the empty type_model.
                    LogUtilities.logError(this, "getMachineType()",
                    "The id received for storage unit is null",
                    new ConsoleException( EssConsoleMessageConstants.RESOURCE_NOT_FOUND_SERVER_EXCEPTION) );
                }
                                
                getGeneralInfoBean().setMachineType(type_model);
            }
        }
        LogUtilities.logExit(this,"getMachineType","Type-model:" + type_model);
    }
    
    /**
     * Gets the NI services object.
     * 
     * @return Returns the NIServices object.
     */
    public NIServices getNIServices() {
        return services;
    }

    /**
     * 
     * Initialize, if needed and return the verification table model
     * @return ImportEssUnitRasTableModel
     */
    public ImportEssUnitRasTableModel getRasVerificationTableModel() throws ConsoleException {
        LogUtilities.logEntry(this,"getVerificationTableModel()","");
        
        // Built on the first call and reused, so later calls return the same instance that
        // populateVerificationTable fills for DS6000_APP.
        if ( verificationTableModel1750 == null ) {
            verificationTableModel1750 = new  ImportEssUnitRasTableModel(getEssDomainManager(), getConsoleResource());
        }
        LogUtilities.logExit(this,"getVerificationTableModel()","");
        return verificationTableModel1750;
    }
    
    /**
     * Gets the list of storage units that exists in the management console
     *
     * @return the essUnitList
     */
    public List getSUListFromMC() {
        return essUnitList;
    }
    
    /**
     * Gets the security repository object.
     *
     * @return Returns the security object.
     */
    public ISecurityRepository getSecurityRepository() {
        return (security);
    }
    
    /**
     * Initialize, if needed and return the select ess unit bean
     * @return ImportEssUnitSelectEssUnitBean
     */    
    public ImportEssUnitSelectEssUnitBean getSelectEssUnitBean() throws ConsoleException {
        LogUtilities.logEntry(this,"getSelectEssUnitBean()","");
        
        if ( null == selectEssBean )  {
            selectEssBean = new ImportEssUnitSelectEssUnitBean();
        }
        
        // every time get the bean,put the essUnitSelectionModel
        selectEssBean.setSelectionBoxModel(getEssUnitSelectionModel());
        LogUtilities.logExit(this,"getSelectEssUnitBean()","");
        return selectEssBean;
    }

    /**
     * 
     * Initialize, if needed and return the verification table model
     * @return ImportEssUnitTableModel
     */
    public ImportEssUnitTableModel getVerificationTableModel() throws ConsoleException {
        LogUtilities.logEntry(this,"getVerificationTableModel()","");
        
        // Same lazy pattern as the Ras table model; populateVerificationTable fills this instance
        // for DS8000_APP.
        if ( null == verificationTableModel2107 ) {
            verificationTableModel2107 = new  ImportEssUnitTableModel(getEssDomainManager(), getConsoleResource());
        }
        LogUtilities.logExit(this,"getVerificationTableModel()","");
        return verificationTableModel2107;
    }
    
    /**
     * 
     * @param isr the security repository providing the authentication information
     * @return a list of storage units for the connected domain
     * @throws ConsoleException
     */
    public List connectToStoragePlex( ISecurityRepository isr) throws ConsoleException {
        
        NIDomainService domainServices = null;
        NIServices niServices = null;
        String userName = null;
        String password = null;
        NIStoragePlexID plexId = null;
        // This local shadows the essUnitList field, so the field is not changed here; only the
        // caller receives the list.
        List essUnitList = null;
        LogUtilities.logEntry(this,"connectToStoragePlex()","Security rep " + isr);

        try {
            // The address comes from the identify-plex bean; an unknown host is caught below and
            // raised as UNKNOWN_HOST_EXCEPTION.
            InetAddress address = InetAddress.getByName(getIdentifyPlexBean().getIPConsole());
            LogUtilities.log(this,"connectToStoragePlex()",address.toString());
            NIServicesInfo servicesInfo = new NIServicesInfo(address);
            // Authentication info, fetched with a null argument, is used for these services and
            // again for the domain built below.
            niServices = new NIServices(servicesInfo,isr.getAuthenticationInfo(null));
            
            // Services are stored before connect is tried, so after a failed connect getNIServices
            // still returns this unconnected object.
            setNIServices(niServices);
            
            // Any non-zero return from connect counts as failure and is raised as
            // UNAVAILABLE_SERVER_EXCEPTION.
            if ( niServices.connect() != 0 ) {
                LogUtilities.throwError(this,"connectToStoragePlex()",
                new ConsoleException(CfgMessageConstants.UNAVAILABLE_SERVER_EXCEPTION));
            }                         
            
            // Which connection types are accepted depends on the app type. DS8000_APP needs type
            // 3. DS6000_APP needs type 1, or type 10 when getEssniService() reports online
            // availability. Any other combination raises NOT_SUITABLE_STORAGE_COMPLEX_TYPE. For
            // any other app type no domain is built and null is returned.
            if ( getEssDomainManager().getAppType().equals(EssDomainManager.DS8000_APP) ) {
                               
                if ( niServices.getConnectionType() == 3 ) {
                    // The domain gets id 1 and plex type 1. It is kept through
                    // setDomainForServices so that getMachineType and importStorageUnit can reach
                    // the unit later.
                    EssDomain domain =  new EssDomain(  new EssDomainID(1), address, niServices, 
                    servicesInfo, isr.getAuthenticationInfo(null), 1);
                    
                    setDomainForServices(domain);
                    essUnitList = EssDomainUtilities.get2107StorageFacilities(domain,false);                    
                    
                }
                else {                    
                        LogUtilities.throwError(this,"connectToStoragePlex()",
                        new ConsoleException( CfgMessageConstants.NOT_SUITABLE_STORAGE_COMPLEX_TYPE));
                }
                
            }
            else if (  getEssDomainManager().getAppType().equals(EssDomainManager.DS6000_APP) ){
                  
                if ( ( niServices.getConnectionType() == 1)
                ||   ( ( niServices.getConnectionType() == 10 )
                &&   ( niServices.getEssniService().isOnlineAvailable() )) ) {
                    
                    // Unlike the DS8000_APP branch, the plex type is copied from the offline
                    // manager's internal domain, so the manager must be an EssDomainManagerOffline
                    // or the cast throws ClassCastException.
                    EssDomain domain =  new EssDomain(  new EssDomainID(1), address, niServices, 
                    servicesInfo, isr.getAuthenticationInfo(null),
                    ((EssDomainManagerOffline)getEssDomainManager()).getInternalDomain().getStoragePlexType());
                    
                    setDomainForServices(domain);
                    essUnitList = EssDomainUtilities.get1750StorageFacilities(domain,false);
                }
                else {
                    LogUtilities.throwError(this,"connectToStoragePlex()",
                    new ConsoleException( CfgMessageConstants.NOT_SUITABLE_STORAGE_COMPLEX_TYPE));
                }
                
            }
              
        }
        catch ( UnknownHostException e ) {
          LogUtilities.throwError(this,"connectToStoragePlex()",
          new ConsoleException( CfgMessageConstants.UNKNOWN_HOST_EXCEPTION) );          
        }
        catch ( NIServerException e ) {
          // NI server failures, including those from connect and the facility queries, are
          // converted by EssUtilities into a ConsoleException.
          LogUtilities.throwError(this,"connectToStoragePlex()",
          EssUtilities.createConsoleExceptionfromNIServerException(e));
        }        
        
        LogUtilities.logExit(this,"connectToStoragePlex()","SUsFromDomain " +
        this.domain + " are:" + essUnitList);
        return essUnitList;            
    }
    

    /**
     * Sets the task name, resource, domain and status first, then imports with mode 3, which goes
     * unchanged to transferConfiguration. The params table is only logged.
     */
    public void importStorageUnitPhysicalAndLogicalConf(Hashtable params) throws ConsoleException {
        
        LogUtilities.logEntry(this, "importStorageUnitPhysicalAndLogical",
        "Params " + params);
        
        setLongRunningTaskValues();         
        importStorageUnit(3); 
        
        LogUtilities.logExit(this, "importStorageUnitPhysicalAndLogical","");
    }
    
    /**
     * Same sequence as the physical-and-logical import but with mode 4; params are only logged.
     */
    public void importStorageUnitPhysicalAndLogicalPlusHostConf(Hashtable params)
    throws ConsoleException {
        
        LogUtilities.logEntry(this, "importStorageUnitPhysicalAndLogicalPlusHosts",
        "Params " + params);
        
        setLongRunningTaskValues();         
        importStorageUnit(4); 
        
        LogUtilities.logExit(this, "importStorageUnitPhysicalAndLogicalPlusHosts","");
        
    }
    
    /**
     * Imports with mode 0 and, unlike the other two imports, does not call
     * setLongRunningTaskValues, so task name, resource and status keep whatever was set before.
     */
    public void importStorageUnitPhysicalConf()  throws ConsoleException {
        LogUtilities.logEntry(this, "importStorageUnitPhysical","");
        
        importStorageUnit(0); 
        
        LogUtilities.logExit(this, "importStorageUnitPhysical","");
    }
    
    public void populate(Hashtable params) throws ConsoleException {
        
    }
    
    /**
     * 
     * @param essList a list containing the ESS unit objects
     * the method makes a list with the storage unit ids.
     * @throws ConsoleException
     */
     
    public void populateSourceStorageUnitListByManagementConsoleIP(List essList)
    throws ConsoleException {
        LogUtilities.logEntry(this, "populateSourceStorageUnitListByManagementConsoleIP()",
        "SUList" + essList);
        // Each element must be an NIStorageFacility; only its id goes into the selection model, in
        // list order. A null list leaves the selection model untouched, while an empty list
        // populates it with no ids.
        List essUnitListId = new Vector();
        if ( essList != null ) {
        	for (int i=0; i< essList.size(); i++) {
        		essUnitListId.add( (NIStorageFacilityID)((NIStorageFacility)essList.get(i)).getID());
        	}

        	getEssUnitSelectionModel().populate(essUnitListId);
        	
        }
        LogUtilities.logExit(this, "populateSourceStorageUnitListByManagementConsoleIP()", "");
    }
        
    /**
     * Gets the list of storage unit ids that exists in a domain and
     * initialize the table where the will exist the available units
     */
    public void populateSourceStorageUnitListByPlexId() throws ConsoleException {
        
        EssDomainID domainId = null;
        EssDomain domain = null;
        NIServices services = null;
        NIDomainService domainServices = null;
        List essUnitList = null;
        List essUnitListId = new Vector();
        
        LogUtilities.logEntry(this, "populateSourceStorageUnitList",    "");
        
        // The source domain comes from the first id selected in the storage complex combo model
        // and is resolved through the online manager, so setDomainManagerOnline must have been
        // called.
        EssDomainManagerOnline domainOnline = getDomainManagerOnline();
        domainId = getSourceDomainId();
        
        // A missing selection, an unknown domain and a null facility list each raise a FATAL_ERROR
        // ConsoleException whose text matches the log line.
        if ( null == domainId ) {
            LogUtilities.throwError(this, "populateSourceStorageUnitListByPlexId()",
            "ERROR: The received domain id is null",
            new ConsoleException(ConsoleConstants.FATAL_ERROR,
            "ERROR: The received domain id is null") );
        }
        
        domain = domainOnline.getDomain(domainId);
        
        if ( null == domain ) {
            LogUtilities.throwError(this, "populateSourceStorageUnitListByPlexId()",
            "ERROR: The received domain is null",
            new ConsoleException(ConsoleConstants.FATAL_ERROR,
            "ERROR: The received domain is null") );
        }
        essUnitList = EssDomainUtilities.getStorageFacilities(domain);
        services = domain.getNIServices();
        
        if ( null == essUnitList ) {
            LogUtilities.throwError(this, "populateSourceStorageUnitListByPlexId()",
            "ERROR: The received storage unit is null",
            new ConsoleException(ConsoleConstants.FATAL_ERROR,
            "ERROR: The received storage unit is null") );
        }
        // Only ids go into the selection model, in the order the domain returned the facilities.
        for (int i=0; i< essUnitList.size(); i++) {
           
            essUnitListId.add((NIStorageFacilityID)((NIStorageFacility)essUnitList.get(i)).getID());
        }
        getEssUnitSelectionModel().populate(essUnitListId);
        // Replaces any services set by connectToStoragePlex, so getEssIdsForSU and callers of
        // getNIServices then query this domain. The domain field is not touched, so
        // getDomainForServices still returns the last connected domain.
        setNIServices(services);
        LogUtilities.logExit(this, "populateSourceStorageUnitList",
        "SUList " + essUnitList);
    }
    
    
    /**
     * Function to load the table with the useful data
     *
     * @param services an NIServices object that represent the connected Domain
     */
    
    public void populateVerificationTable(NIServices services) throws ConsoleException {
        // Builds the verification row for the selected unit. For each storage image it counts
        // licensed feature keys, and for DS8000_APP also ESCON and Fibre Channel ports, deriving
        // adapters from the running port totals. Total storage comes from NIConfigurationAdvisor
        // for the whole unit, and the row goes to the table model that matches the app type.
        LogUtilities.logEntry(this," populateVerificationTable()", "NIServices " + services);
        
        String areAdvancedFunction = "";
        NIESS essImage = null;
        NIESSID essImageID = null;
        int adapters = 0;       
        int esconPorts = 0;
        int fibreChanel = 0;
        NIConfigurationAdvisor configAdv =  null;
        String totalStorage = "0";
        String[] advancedFunction = null;        
        NIStorageFacilityID essUnitID = null;
        int advFunction = 0;
        NIQueryLICFeatureKeysResult licFeatureResult = null;
        NILICFeatureKeyDescriptor[] features = null;
        List essImageList = null;
        int esconAdapters = 0;
        int ficonAdapters = 0;
    
        
        essUnitID = getSelectedEssUnitId();
        // Services and the selected id are checked before any query; either being null raises
        // FATAL_ERROR.
        if (null == services ) {
            LogUtilities.throwError(this, "populateVerificationTable()",
                new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "Services:null"));
        }
        if ( null == essUnitID ) {
            LogUtilities.throwError(this, "populateVerificationTable()",
                "ERROR: The received storage unit id is null",
                new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "StorageFacility:null") );
        }
        
        NIDomainService domainServices = services.getDomainService();
        LogUtilities.log(this, "populateVerificationTable()",
            "The services is " + services.toString());
        
        if ( null == domainServices ) {
            LogUtilities.throwError(this, "populateVerificationTable()",
                "ERROR: The domain services is null",
                new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "DomainServices:null") );
        }
       
        try {
            // An unsuccessful query raises an error built from its return code and the unit id.
            NIConfigQueryResult queryEss = domainServices.getESSs(essUnitID);
            if ( null != queryEss ) {
                if ( !queryEss.isSuccessful() ) {
                    LogUtilities.throwError(this, "populateVerificationTable()",
                        "Query the Ess is unsuccesfull",
                        EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryEss.getCode(),
                            essUnitID.toString()));
                }
            }
            essImageList = queryEss.getResourceList();
            if ( null == essImageList ) {
                LogUtilities.throwError(this, "populateVerificationTable()",
                    "ERROR: The NIESS list is null",
                    new ConsoleException(ConsoleConstants.FATAL_ERROR,
                        "StorageImageList:null") );
            }
            // Counters accumulate across images. Each pass recomputes the derived values from the
            // running totals and writes the row again, so the row written on the last image covers
            // the whole unit. With no images, setTableData is never called.
            Iterator essImageIterator = essImageList.iterator();
           
            while ( essImageIterator.hasNext() ) {
                essImage = (NIESS)essImageIterator.next();                
                essImageID = (NIESSID) essImage.getID();
                // An image without an id adds nothing to the counts, but the row is still written
                // for it with the totals so far.
                if ( essImageID != null ) {
                    licFeatureResult =
                        services.getLogicalConfigurationService().queryFeatureKeys(essImageID); //One query for each essID
                    if ( licFeatureResult != null ) {
                        // A failed feature-key query is only logged; any descriptors it returns
                        // are still counted.
                        if ( !licFeatureResult.isSuccessful() ) {
                            LogUtilities.logError(this, "populateVerificationTable",
                                EssUtilities.createConsoleExceptionFromESSNIReturnCode(licFeatureResult.getCode(),
                                    essImageID.toString()));
                        }
                        LogUtilities.log(this,"populateVerificationTable ","LicfeatureResult is succ "  +  licFeatureResult.isSuccessful());
                        features = licFeatureResult.getLICFeatureKeyDescriptors();
                        if ( features != null ) {
                            // advFunction counts keys over all images; a single key anywhere turns
                            // the column to Yes.
                            advFunction += features.length;
                        }
                    }
                    if ( getEssDomainManager().getAppType().equals(EssDomainManager.DS8000_APP) ) {
                        
                        // Port queries run only for DS8000_APP. For DS6000_APP adapters stays 0,
                        // and the Ras table row has no adapter column anyway.
                        NIPhysicalConfigurationService physicalConf =
                            services.getPhysicalConfigurationService();
                              
                        if ( null == physicalConf ) {
                            LogUtilities.logError(this,  "populateVerificationTable()",
                                new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                    "PhysicalConfigurationServices:null"));
                        }
                        // Failed port queries are only logged, and a null resource list is logged
                        // and counted as zero, so one image with a bad answer does not stop the
                        // row.
                        NIConfigQueryResult queryEsconPorts = physicalConf.getESCONPorts(essImageID);// One with each image
                        if ( queryEsconPorts != null ) {
                            if ( !queryEsconPorts.isSuccessful() ) {
                                LogUtilities.logError(this,  "populateVerificationTable()",
                                    EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryEsconPorts.getCode(),
                                        essImageID.toString()));
                            }
                        }
                                    
                        if ( null != queryEsconPorts ) {  
                            List esconPortsList = queryEsconPorts.getResourceList();
                            if ( esconPortsList != null ) {
                                esconPorts += esconPortsList.size();
                            }
                            else {
                                LogUtilities.logError(this, "populateVerificationTable()",
                                    new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                        "EsconPOrtsList:null"));
                            }
                        }
                        NIConfigQueryResult queryFibreChanel = physicalConf.getFibreChannelPorts(essImageID);
                        if ( null != queryFibreChanel ) {
                            if ( !queryFibreChanel.isSuccessful() ) {
                                LogUtilities.logError(this,  "populateVerificationTable()",
                                    EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryFibreChanel.getCode(),
                                    essImageID.toString()));
                            }
                        }
                        if ( null != queryFibreChanel ) {
                            List fibreChanelList = queryFibreChanel.getResourceList();
                            if ( fibreChanelList != null ) {
                                fibreChanel += fibreChanelList.size();
                            }
                            else {
                                LogUtilities.logError(this, "populateVerificationTable()",
                                    new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                        "FibreChanelPortsList:null"));
                            }
                        }
                        // Adapters come from integer division of the running totals. For example,
                        // 6 ESCON ports and 10 Fibre Channel ports give 6/2 = 3 plus 10/4 = 2, so
                        // 5 adapters; leftover ports are dropped.
                        if ( esconPorts != 0 ) {
                            esconAdapters = esconPorts / ESCON_PORTS_PER_ADAPTER_MM;
                        }
                        if ( fibreChanel != 0 ) {
                            ficonAdapters = fibreChanel / FICON_PORTS_PER_ADAPTER_MM;
                        }                    
                        adapters = esconAdapters + ficonAdapters;
                    }
                }
                
                if ( advFunction == 0 ) {
                    areAdvancedFunction = "No";                            
                }
                else {
                    areAdvancedFunction = "Yes";
                }
                // A new advisor is made on every image pass, and total GB is asked for the whole
                // unit id, not per image, so each pass writes the same figure.
                configAdv = new NIConfigurationAdvisor(services);
                
                if ( configAdv != null ) {
                    totalStorage =
                    String.valueOf((configAdv.getTotalStorageGB(essUnitID))); // get the total storage for the storage unit
                    LogUtilities.log(this, "populateVerificationTable()",
                        "Total storage GB " + totalStorage);
                    // The DS8000_APP row has five columns including adapters, and the DS6000_APP
                    // row has four. Nickname and machine type are whatever the general info bean
                    // holds, so the type shown is the one getMachineType last stored.
                    if ( getEssDomainManager().getAppType().equals(EssDomainManager.DS8000_APP) ) {
                        getVerificationTableModel().setTableData(getGeneralInfoBean().getEssUnitNickname() ,
                            getGeneralInfoBean().getMachineType() ,
                            areAdvancedFunction ,
                            totalStorage,
                            String.valueOf(adapters));
                    }
                    else if ( getEssDomainManager().getAppType().equals(EssDomainManager.DS6000_APP) ) {
                        
                        getRasVerificationTableModel().setTableData(getGeneralInfoBean().getEssUnitNickname() ,
                            getGeneralInfoBean().getMachineType() ,
                            areAdvancedFunction ,
                            totalStorage);
                    }                
                }
            }           
        }
        catch (NIServerException e) {
              // NI server and configuration-advisor exceptions are converted by EssUtilities and
              // rethrown as ConsoleException.
              LogUtilities.throwError(this, "populateVerificationTable()",
                EssUtilities.createConsoleExceptionfromNIServerException(e));
        }
        catch (NICAException e) {
             LogUtilities.throwError(this, "populateVerificationTable()",
                EssUtilities.createConsoleExceptionfromNICAException(e));
        }
        LogUtilities.logExit(this," populateVerificationTable()", null);
        
    }
    
    public void releaseResources() {
        LogUtilities.logEntry(this, "releaseResources", "");
        
        // A failure while releasing is logged and not rethrown; the field keeps the released
        // object, and a later release attempt reaches it again.
        if ( null != configurationTransfer ) {
            try {
                configurationTransfer.releaseResources();
            }
            catch (ConsoleException e) {
                LogUtilities.logError(this, "releaseResources", e);
            }
        }
        
        LogUtilities.logExit(this, "releaseResources", "");
    }
    
    
    /**
     * Gets the ess ids of the selected storage unit and verifies
     * if any of them is active in long running tasks.
     */
     
    public void verifySelectedSuForActiveEssInLRTs() throws ConsoleException{
        
        String methodName = "verifySelectedSuForActiveEssInLRTs()";
        LogUtilities.logEntry(this,methodName,"");
        
        // getEssIdsForSU queries through the stored services, so getNIServices must already be
        // set; a null selection makes getEssIdsForSU raise FATAL_ERROR.
        NIStorageFacilityID srcSuId = getSelectedEssUnitId();
        
        //Verify if the source Storage Unit is not active in any long running task               
        List srcEssIds = getEssIdsForSU(srcSuId);
        // If any image of the unit is already in an active task, STORAGE_UNIT_ACTIVE_IN_LRT is
        // raised with the unit id.
        if (LongRunningTaskUtils.isLongRunningTaskActiveForNIESSID(srcEssIds, 1)) {
            LogUtilities.log(this,methodName,"Active LRTs on source ESSs for SU : "
                            +srcSuId);
            LogUtilities.throwError(this,methodName,
                          new ConsoleException(
                              CfgMessageConstants.STORAGE_UNIT_ACTIVE_IN_LRT,
                                            srcSuId));
        }
        
        LogUtilities.logExit(this,methodName,"");
        
    }
    
    /**
     * 
     * @param essList the list of NIESSID objects
     * Set the essIds which will be added to the LRT 
     */ 
    protected void setEssActiveForLRT(List essList) {
         // A null or empty list leaves the task ids that were set before. Otherwise the whole list
         // replaces them as an NIESSID array, so every element must be an NIESSID or the array
         // store throws.
         if ( null != essList && essList.size() > 0 ) {
            NIESSID[] activeEss = (NIESSID[])essList.toArray(new NIESSID[0]);
            this.setLongRunningTaskEssID(activeEss);
        }
        
    }
    
    /**
     * 
     * @param sfId a NIStorageFacilityID object
     * @return a list of NIESSID for the storage unit
     * @throws ConsoleException
     */
    
    protected List getEssIdsForSU(NIStorageFacilityID sfId) throws ConsoleException {
        LogUtilities.logEntry(this,"getEssIdsForSU()","" + sfId);
        if ( null == sfId ) {
            LogUtilities.throwError(this, "getEssIdsForSU()",
                new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "The SU is null"));
        }
        
        // Services come from the field set by connectToStoragePlex or
        // populateSourceStorageUnitListByPlexId.
        NIDomainService domainServ = getNIServices().getDomainService();      
        NIConfigQueryResult essQuery = null;
        try {
            essQuery = domainServ.getESSs(sfId);
        }        catch (NIServerException e) {
          LogUtilities.throwError(this, "getEssIdsForSU",
              EssUtilities.createConsoleExceptionfromNIServerException(e));
        }
        
        if ( null != essQuery) {
            // An unsuccessful query raises an error carrying its return code and the unit id.
            if ( !essQuery.isSuccessful() ) {
                LogUtilities.throwError(this, "getEssIdsForSU",
                    EssUtilities.createConsoleExceptionFromESSNIReturnCode(essQuery.getCode(),
                        sfId.toString()));
            }
        }
        List essList = essQuery.getResourceList();
        
        Iterator essIt = essList.iterator();
        // Ids keep the order of the query's resource list; an empty list yields an empty
        // ArrayList.
        List tgtEssIds = new ArrayList();
        while ( essIt.hasNext() ) {
            
            NIESS niEss = (NIESS)essIt.next();
            tgtEssIds.add((NIESSID) niEss.getID());
        }
        LogUtilities.logExit(this,"getEssIdsForSU()","" + tgtEssIds);
        
        return tgtEssIds;
    }
    
    /*
     * Initialize, if needed and return the ess unit model
     */
     
    protected ImportEssUnitSelectSUModel getEssUnitSelectionModel() throws ConsoleException {
        LogUtilities.logEntry(this,"getEssUnitSelectionModel","");
        
        // Created once with the domain manager. getSelectEssUnitBean, getSelectedEssUnitId and
        // both populate methods share this instance, which is how the user's selection reaches the
        // lookup and import methods.
        if ( null == essUnitSelectionModel ) {
            essUnitSelectionModel = new ImportEssUnitSelectSUModel(getEssDomainManager());
        }
        
        LogUtilities.logExit(this,"getEssUnitSelectionModel","");
        return essUnitSelectionModel;
        
    }
    
    protected ImportEssUnitGeneralInfoBean getGeneralInfoBean() {
        LogUtilities.logEntry(this,"getGeneralInfoBeangetGeneralInfoBean","");
        
        // Shared holder for nickname, description and machine type: getMachineType writes into it,
        // and the import, task and verification code read from it.
        if (null == generalInfoBean ) {
            generalInfoBean = new ImportEssUnitGeneralInfoBean();
        }
        
        LogUtilities.logExit(this,"getGeneralInfoBeangetGeneralInfoBean","");
        return generalInfoBean;
    }
    
    /**
     * Initialize, if needed and return the Identify Plex Bean
     * @return ImportEssUnitIdentifyPlexBean
     */
    protected ImportEssUnitIdentifyPlexBean getIdentifyPlexBean() throws ConsoleException {
        LogUtilities.logEntry(this,"getIdentifyPlexBean ","");
        // Its getSelectFromDefinedSP and getEnterHMC_IP flags choose the source domain in
        // getMachineType and importStorageUnit, and getIPConsole gives the address for
        // connectToStoragePlex.
        if ( null == identifyPlexBean ) {
            identifyPlexBean = new ImportEssUnitIdentifyPlexBean();
        }
        LogUtilities.logExit(this,"getIdentifyPlexBean ","");
        return identifyPlexBean;
    }
    
    /**
     * Gets the Hashtable containing items for initialization
     *
     *
     * @return Hashtable 
     *             
     */
    protected Hashtable getInitParams() throws ConsoleException {                      
        return new Hashtable();
    }
    
    /**
     *Gets the default nickname for the new storage facility
     *The default nickname should contains the default nickname + "any number "
     */
    protected String getNextSFNickname() throws ConsoleException {
        LogUtilities.logEntry(this,"getNextSFNickname()","");
        
        List niSfList = new Vector();
        List usedIndex = new Vector();
        // Nicknames are gathered from every domain of the manager plus the offline internal
        // domain, so the cast below needs an EssDomainManagerOffline.
        List domainList = getEssDomainManager().getDomains();
        
        /*
         * This function will take all Storage facilities from all domains and will
         * build a vector with index number used;
         */
        EssDomain internalDomain = 
        ((EssDomainManagerOffline)getEssDomainManager()).getInternalDomain();
        int index = 0;
        int i;
        
        for (i=0; i < domainList.size(); i++) {
             EssDomain domain = (EssDomain)domainList.get(i);
             List essUnitList = EssDomainUtilities.getStorageFacilities(domain);
             niSfList.addAll(essUnitList);                        
        }   
        
        List internalEssUnitList = EssDomainUtilities.getStorageFacilities(internalDomain);       
        niSfList.addAll(internalEssUnitList);
        // The base label is read from the console resource under
        // LAB_ESS_UNITS_IMPORT_DEFAULT_NICKNAME.
        String suConstant = getConsoleResource().getString("LAB_ESS_UNITS_IMPORT_DEFAULT_NICKNAME");
        
        
        
        LogUtilities.log(this,"getSFNickname()","The storage facility name default is "
                        + suConstant);
        for (i=0; i < niSfList.size(); i++) {
            
             NIStorageFacility sf = (NIStorageFacility)niSfList.get(i);
             String nickname = sf.getUserName();
             // Only nicknames that start with the base label count. The rest after the label,
             // trimmed, is kept as a string: with label "Unit", the name "Unit 3" records "3", and
             // "Unit" alone records an empty string.
             if ( nickname.indexOf(suConstant) == 0 ) {
                 LogUtilities.log(this,"getNextSFNickname","Nickname contain the default nickname");
                 //The nickname contain the default nickname
                 //Get the number that is after the default nickname
                 String suNumber = nickname.substring(suConstant.length()).trim();
                 usedIndex.add(suNumber);
             }               
        }
        
        // Tries 1, 2, and so on up to the number of recorded suffixes, and returns the first that
        // is not recorded. With suffixes "1" and "3" it returns label + " 2"; with "1" and "2" the
        // loop finds none, and the code below returns label + " 3". Matching is on strings, so a
        // suffix such as "01" does not block 1.
        for (i=0; i< usedIndex.size(); i++) {
             index++;
            if ( !usedIndex.contains(String.valueOf(index))){
                return suConstant + " " + index;
            }
        }
        
        //If all index values are in use, the next index should be incremented
        index++;
        // With no matching nicknames the loop does not run and index goes from 0 to 1, giving
        // label + " 1".
        String retVal = suConstant + " " + index;
        LogUtilities.logExit(this,"getNextSFNickname()","TheSU nickname " + retVal);
        return retVal;
    }
    
    /**
     * Sets the list of storage units that exists in the management console
     *
     * @param essUnitList the essUnitList to set
     */
    protected void setSUListFromMC(List essUnitList) {
        this.essUnitList = essUnitList;
    }
    
    
    /**
     * Sets the security repository object.
     * 
     * @param security an ISecurityRepository object which
     *            implements the authentication information associated
     *            with the current user
     */
    protected void setSecurityRepository(ISecurityRepository security) {
                                          
        this.security = security;
    }
    
    /** 
     * Selects the storage unit id selected in the table containing the source SUs
     */
    protected NIStorageFacilityID getSelectedEssUnitId() throws ConsoleException{
        LogUtilities.logEntry(this,"getSelectedEssUnitId()","");
        NIStorageFacilityID retValue = null;
        
        // Only the first selected id is used. An empty selection returns null, which
        // importStorageUnit, populateVerificationTable and getEssIdsForSU raise as FATAL_ERROR and
        // getMachineType skips.
        if ( null != getEssUnitSelectionModel().getSelectedIds().toString() ) {
            if ( getEssUnitSelectionModel().getSelectedIds().length > 0 ) {
                retValue = (NIStorageFacilityID)getEssUnitSelectionModel().getSelectedIds()[0];
            }
        }
        LogUtilities.logExit(this,"getSelectedEssUnitId()","" + retValue);
        return retValue; 
    }
    
    /**
     * Initialize, if needed and return the ImportEssUnitIdentifySPModel for   
     * the available plexes comboBox
     */    
    protected ImportEssUnitIdentifySPModel getStorageComplexComboModel() throws ConsoleException {
        LogUtilities.logEntry(this, "getStorageComplexComboModel()",
            null);
        // Created once with the manager and console resource; getSourceDomainId reads its first
        // selected id.
        if ( null == complexComboModel) {
            complexComboModel =
                new ImportEssUnitIdentifySPModel(getEssDomainManager(), getConsoleResource());
        }
        LogUtilities.logExit(this, "getStorageComplexComboModel()",
            null);
        return complexComboModel;
    }
    
    /**
     * Sets the domain for the connected services in order to be used to get the configuration
     * object transfer 
     * @param domain the domain of the connected services
     */
    private void setDomainForServices( EssDomain domain) {       
        this.domain = domain; 
    }
    
    /**
     * Gets the domain of the connected services
     *
     * @return Returns an EssDomain object.
     */ 
    private EssDomain getDomainForServices() {
        LogUtilities.log(this,"getDomainForServices()",null);
        return domain;
    }
    
    


/**
 * A new transfer object is built from the arguments on every call, after the previous one is
 * released. releaseResources works on the latest instance.
 */
private GuiConfigurationTransfer getGuiConfTransferObject(
                        EssDomain srcDomain, 
                        NIStorageFacility srcUnit,
                        EssDomain tgtDomain, 
                        NIStorageFacility tgtUnit) throws ConsoleException {
   
   LogUtilities.logEntry(this,"getGuiConfTransferObject()","SrcDomain "+ srcDomain + " SrcUnit "+
   srcUnit + "TgtDomain "+ tgtDomain +" TgtUnit "+ tgtUnit);
        
        if ( null != configurationTransfer ) {
            releaseResources();
        }
        // The beans pair each source image with its target image, and this model is passed to the
        // transfer object along with them.
        configurationTransfer = new GuiConfigurationTransfer(
        getTransfersBean(srcDomain,srcUnit,tgtDomain,tgtUnit),this);                        
   LogUtilities.logExit(this,"getGuiConfTransferObject()","ConfigTransferObject " + configurationTransfer);
        return configurationTransfer;
   }
   
   /*
    * Set the long running task values
    */
    private void setLongRunningTaskValues() throws ConsoleException {
        // Ties the task to the internal offline domain and names its resource after the nickname
        // in the general info bean at call time. The status is the create-state label followed by
        // that nickname.
        LogUtilities.logEntry(this,"setLongRunningTaskValues()","");
        //Create an LRT task
        String essNickname = getGeneralInfoBean().getEssUnitNickname();
        
        setLongRunningTaskName(getConsoleResource().getString("LAB_IMPORT_SU_LRT_NAME"));
        EssDomain tgtDomain = 
            ((EssDomainManagerOffline)getEssDomainManager()).getInternalDomain();
        setLongRunningTaskResource(essNickname);
        setLongRunningTaskEssDomainID(tgtDomain.getId());
        setLongRunningTaskStatus(getConsoleResource().getString("LAB_IMPORT_SU_FROM_FILE_LRT_CREATE_STATE") 
        + " " + essNickname);
        LogUtilities.logExit(this,"setLongRunningTaskValues()","");
        
    }

   /**
     * Sets the NI services object.
     * 
     * @param services an NIServices object
     */
    private void setNIServices(NIServices services) {
        this.services = services;
    }
    
    private EssDomainID getSourceDomainId() throws ConsoleException {
        EssDomainID retValue = null;
        LogUtilities.logEntry(this,"getSourceDomainId", null);
        // Same first-selection rule as getSelectedEssUnitId, applied to the storage complex combo;
        // no selection yields null.
        if ( null != getStorageComplexComboModel().getSelectedIds() ) {
            if ( getStorageComplexComboModel().getSelectedIds().length > 0 ) {
                retValue = (EssDomainID)getStorageComplexComboModel().getSelectedIds()[0];    
            }
        }
        LogUtilities.logExit(this,"getSourceDomainId",
        "" + (null == retValue ? null : retValue.getId()));
        return retValue;
    }
    
    /**
     * Return an array of GuiConfigurationTansferBena needed 
     * for configuration transfer object
     */
    private GuiConfigurationTransferBean[] getTransfersBean (
    EssDomain srcDomain, NIStorageFacility srcUnit,
    EssDomain tgtDomain, NIStorageFacility tgtUnit) throws ConsoleException {
        
    LogUtilities.logEntry(this, "getTransfersBean()","SrcDomain " + srcDomain +
    " SrcUnit " + srcUnit + "TgtDomain " + tgtDomain + " TgtUnit " + tgtUnit);
        
    List configurationTransferBeanList = new ArrayList();
    int srcImageNo = 0;
    int tgtImageNo = 0;
    int imageNo = 0;   
    List srcImageListId = new ArrayList();
    List tgtImageListId = new ArrayList();
    List essInUse = new ArrayList(); // the Ess List which will be added at the LRT
    
    /*
     * Iterate the services for source image and get the image id
     */
    NIServices srcServices = srcDomain.getNIServices();
    // Missing source services or a missing source domain service raise FATAL_ERROR before any
    // image is read.
    if ( null == srcServices ) {
        LogUtilities.throwError(this, "importStorageUnit()",
            new ConsoleException(ConsoleConstants.FATAL_ERROR,
                "SourceServices:null"));
    }
    NIDomainService srcDomainServices = srcServices.getDomainService();
    if ( null == srcDomainServices ) {
        LogUtilities.throwError(this, "importStorageUnit()",
            new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "SourceDomainServices:null"));
    }
   
    // Images of each unit come back sorted from getSortedSfis, so the beans pair source and target
    // images by position after sorting.
    List srcImageList =
        EssUtilities.getSortedSfis(srcDomainServices,(NIStorageFacilityID)srcUnit.getID());
     
    LogUtilities.log(this,"importStorageUnit()","The Ess for source SU are :" + srcImageList);
    Iterator srcImageIter = srcImageList.iterator();
    
    while ( srcImageIter.hasNext() ) {
       
        NIESS srcImage = (NIESS)srcImageIter.next();
        NIESSID srcImageId = (NIESSID) srcImage.getID();
        srcImageListId.add(srcImageId);
        // Every source id also goes into essInUse, which later gets the target ids too.
        essInUse.add(srcImageId);
        srcImageNo++;
    }
    
    /*
     * Set the SU source image in the LRT
     */
    setEssActiveForLRT(essInUse);
    
    /*
     * Iterate the services for target image and get the image id
     */
    NIServices tgtServices = tgtDomain.getNIServices();
    // Missing target services or a missing target domain service raise FATAL_ERROR the same way as
    // on the source side.
    if ( null == tgtServices ) {
        LogUtilities.throwError(this, "importStorageUnit()",
            new ConsoleException(ConsoleConstants.FATAL_ERROR,
                "TargetServices:null"));
    }
    
    NIDomainService tgtDomainServices = tgtServices.getDomainService();
    if ( null == tgtDomainServices ) {
        LogUtilities.throwError(this, "importStorageUnit()",
            new ConsoleException(ConsoleConstants.FATAL_ERROR,
                "TargetDomainServices:null"));
    }
   
    List tgtImageList =
         
         EssUtilities.getSortedSfis(tgtDomainServices,(NIStorageFacilityID)tgtUnit.getID());
    
     Iterator tgtImageIter = tgtImageList.iterator();
    LogUtilities.log(this,"importStorageUnit()","The Ess for target SU are :" + tgtImageList);
    while ( tgtImageIter.hasNext() ) {
        NIESS tgtImage = (NIESS)tgtImageIter.next();
        NIESSID tgtImageId = (NIESSID) tgtImage.getID();
        tgtImageListId.add(tgtImageId);
        essInUse.add(tgtImageId);
        tgtImageNo++;
    }
    // Task ids are set a second time with source and target ids together, replacing the
    // source-only array set earlier; with two images on each side the array holds four ids,
    // sources first.
    setEssActiveForLRT(essInUse);
    
    imageNo = tgtImageNo; // both images must be the same no.
    
    // The loop runs over the target count and reads source ids at the same index, so the source
    // must have at least as many images as the target or List.get throws
    // IndexOutOfBoundsException; extra source images are left out. Source [a, b] and target [c, d]
    // give beans a to c and b to d.
    for (int i = 0; i < imageNo; i+=1) {
        GuiConfigurationTransferBean transferBean = 
          new GuiConfigurationTransferBean(srcDomain, (NIESSID)srcImageListId.get(i),
                                            tgtDomain, (NIESSID)tgtImageListId.get(i));
        
        configurationTransferBeanList.add(transferBean);
    }            

    // An empty target list gives an empty bean array.
    GuiConfigurationTransferBean[] configurationTransferBeans = 
        (GuiConfigurationTransferBean[])configurationTransferBeanList.toArray(new GuiConfigurationTransferBean[0]); 
    LogUtilities.logExit(this, "getTransfersBean()","The configuration transfers beans " +
    configurationTransferBeans);
    
    return configurationTransferBeans;
    
}

    /**
     * Imports the selected unit into the internal domain of the offline manager; mode is handed
     * unchanged to transferConfiguration. A ConsoleException from the transfer step sets the
     * failed status, deletes the offline replica through EssUnitsUtils and is rethrown.
     */
    private void importStorageUnit(int mode) throws ConsoleException {
        LogUtilities.logEntry(this, "importStorageUnit()","");
        
        EssDomain srcDomain = null;
        EssDomain tgtDomain = null;
        NIStorageFacility srcEssUnit = null;
        
        
        // The cast requires the manager to be an EssDomainManagerOffline; its internal domain is
        // the target.
        EssDomainManagerOffline domainManagerOffline = 
            (EssDomainManagerOffline)getEssDomainManager();
        tgtDomain = domainManagerOffline.getInternalDomain();
        
        NIStorageFacilityID srcEssUnitId = getSelectedEssUnitId();
        if ( null == srcEssUnitId ) {
            LogUtilities.throwError(this, "importStorageUnit()",
                new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "The received source storage unit id is null"));
        }            
        
        // The source domain is chosen as in getMachineType: from the online manager for a defined
        // complex, or from the connected domain for an entered address.
        if ( getIdentifyPlexBean().getSelectFromDefinedSP() ) {
            srcDomain = getDomainManagerOnline().getDomain(srcEssUnitId);
        }
        else if ( getIdentifyPlexBean().getEnterHMC_IP() ) {
            srcDomain = getDomainForServices();
        }
        
        List sfList = EssDomainUtilities.getStorageFacilities(srcDomain);
        // Unlike getMachineType, the search does not stop at a match, so if ids repeat, the last
        // matching facility is used.
        for (int i=0; i < sfList.size(); i++) {
            NIStorageFacility niSF = (NIStorageFacility)sfList.get(i);
            NIStorageFacilityID sfId = (NIStorageFacilityID)niSF.getID();
            
            if ( sfId.equals(srcEssUnitId) ) {
                srcEssUnit = niSF;
            }
        }
        NIStoragePlexID tgtPlexId = tgtDomain.getStoragePlexId();
        // Nickname and description are read from the general info bean at import time, not when
        // setLongRunningTaskValues ran.
        String essNickname = getGeneralInfoBean().getEssUnitNickname();
        String essDescription = getGeneralInfoBean().getUserDescription();
        LogUtilities.log(this, "importStorageUnit()","The SU is " + srcEssUnit);
        
        // The source unit is rebuilt with the user's nickname and description and an empty image
        // array. The offline replica gets its name from the user's input while keeping the online
        // model and order machine type.
        srcEssUnit = new NIStorageFacilityImpl(srcEssUnitId, srcEssUnit.getModel(),
            essNickname, essDescription, new NIOfflineESS[0], srcEssUnit.getOrderMachineType());
        
        //Create offline SU repica for the online SU
        NIOfflineStorageFacility offlineSF = 
        EssUtilities.createOfflineStorageFacilityReplica(srcEssUnit,srcDomain,tgtPlexId,tgtDomain);
        
        LogUtilities.log(this, "importStorageUnit()",
            "Create the offline SU replica " + offlineSF +
                " for online SU " + srcEssUnit);
    
        //Import Storage Unit configuration    
        try { 
            // Building the transfer object also records the source and target image ids as the
            // task's ids through getTransfersBean, and releases any earlier transfer object.
            GuiConfigurationTransfer cfgTransfer = getGuiConfTransferObject(srcDomain,
                srcEssUnit, tgtDomain, offlineSF);
            cfgTransfer.transferConfiguration(2,
                mode,
                2);
            
            // The success status is set only when the transfer reports success. A transfer that
            // fails without throwing keeps the earlier status and keeps the replica.
            if ( cfgTransfer.isSuccessful() ) {
                setLongRunningTaskStatus(getConsoleResource().getString("LAB_STORAGE_UNIT_IMPORT_LRT_SUCCEEDED"));
            }
            
        } catch (ConsoleException e) {
            // Order matters here: the status is marked failed, then the replica is deleted, then
            // the original exception is rethrown. Exceptions raised before the try, such as during
            // replica creation, are not caught here, so no deletion happens for them.
            setLongRunningTaskStatus(getConsoleResource().getString("LAB_STORAGE_UNIT_IMPORT_LRT_FAILED"));
            LogUtilities.log(this, "importStorageUnit()", "Before deleting the target SU");
            EssUnitsUtils.deleteEssUnit(getEssDomainManager(), (NIStorageFacilityID)offlineSF.getID());
            LogUtilities.log(this, "importStorageUnit()", "After deleting the target SU");
            LogUtilities.throwError(this, "importStorageUnit()", e);
        }
      
        
    LogUtilities.logExit(this, "importStorageUnit()","");
}
    
}
