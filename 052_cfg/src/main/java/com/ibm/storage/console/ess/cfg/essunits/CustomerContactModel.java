package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIContactInformation;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NIDomainService;

import java.util.Hashtable;

/**
 * Data layer to access ESSNI to persist customer contact information changes.
 * 
 * Implementation specifics for initialization are in the populate method.
 *
 */
public class CustomerContactModel extends EssPageModel {    

    public CustomerContactModel(EssDomainManager domainManager)
    {
        super(domainManager);
        LogUtilities.logEntry(this, "constructor", "(domainManager)");
        LogUtilities.logExit(this, "constructor", "(domainManager)");
    }
    
    /**
     * @return Returns the page bean.
     */
    public CustomerContactBean getBean() {
        LogUtilities.logEntry(this, "getBean(  )", null);
        // Created empty on first request, so this never returns null. After releaseResources the
        // next call makes a fresh, empty bean.
        if (null == m_bean) 
        {
            m_bean = new CustomerContactBean();
        }
        LogUtilities.logExit(this, "getBean(  )", null);
        return m_bean;
    }

    /**
     * Copies the values from modified page into the storage plex object.
     * 
     * <p> Calls another method to copy values out of the page bean into 
     * the NIContactInformation object. Calls API to apply the StoragePlex.
     * 
     * @throws ConsoleException
     */
    public void setChangesForStoragePlex() throws ConsoleException 
    {
        LogUtilities.logEntry(this, "setChangesForStoragePlex(  )", "");

        // The order matters. Bean values go into the contact information first, that object is
        // attached to the plex, and then the plex is sent. populate must have found a plex and
        // contact information, because both getters return null otherwise.
        setValuesForContactInformation();
        getStoragePlex().setContactInformation(getContactInformation());
        try {
            LogUtilities.log(this, "setChangesForStoragePlex(  )", "call modifyStoragePlex(splex)" );
            NIConfigResult cfgRes = getDomainService().modifyStoragePlex(getStoragePlex());
            LogUtilities.log(this, "setChangesForStoragePlex(  )", "return modifyStoragePlex(splex): result:"
                    + (null == cfgRes ? "null" : "" + cfgRes.isSuccessful() + " " + cfgRes.getCode()));
            // A result that is not successful is turned into a ConsoleException built from the
            // returned code and the plex user name.
            if (!cfgRes.isSuccessful())
            {
                LogUtilities.throwError(this, "setChangesForStoragePlex()", 
        EssUtilities.createConsoleExceptionFromESSNIReturnCode(cfgRes.getCode(), getStoragePlex().getUserName()));
            }
            LogUtilities.log(this, "setChangesForStoragePlex", "Applying the storage unit's contact information " );
        }
        catch (NIServerException servEx) {
            // A server exception is turned into a ConsoleException and passed to the caller.
            LogUtilities.throwError(this, " setValuesForContactInformation(  ) ", EssUtilities.createConsoleExceptionfromNIServerException(servEx));
        }
        
        LogUtilities.logExit(this, "setChangesForStoragePlex(  )", "");
    }
    
    /**
     * Sets the internal NIContactInformation object.
     * 
     * @param contactInf
     */
    public void setContactInf(NIContactInformation contactInf) 
    {
        LogUtilities.logEntry(this, "setContactInf( NIContactInformation contactInf )", "" + contactInf ); 
        m_contactInf = contactInf;
        LogUtilities.logExit(this, "setContactInf( NIContactInformation contactInf )", null);
    }
    
    /**
     * Gets the internal contact information model object.
     * 
     * @return the internal NIContactInformation object
     */
    public NIContactInformation getContactInformation( ) 
    {
        // Null until populate has run with a storage plex, and null again after releaseResources.
        LogUtilities.logEntry(this, "getContactInformation(  )", "" + m_contactInf);
        return m_contactInf;
    }    

    /**
     * Gets reference to CustomerCountryComboModel object, instantiates it if needed.
     * 
     * @return The country code model
     * @throws ConsoleException
     */
    public CustomerCountryComboModel getCountryComboModel() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getCountryComboModel(  )", null);
        
        if (null == m_countryComboModel) {
            m_countryComboModel = new CustomerCountryComboModel(getEssDomainManager());
            }
        LogUtilities.logExit(this, "getCountryComboModel(  )", null);
        return m_countryComboModel;
    }    

    /**
     * Gets reference to CustomerStateComboModel object, instantiates it if needed.
     * 
     * @return The state code model
     * @throws ConsoleException
     */
    public CustomerStateComboModel getStateComboModel() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getStateComboModel(  )", null);
        
        if (null == m_stateComboModel) {
            m_stateComboModel = new CustomerStateComboModel(getEssDomainManager());
            }
        LogUtilities.logExit(this, "getStateComboModel(  )", null);
        return m_stateComboModel;
    }    

    /**
     * Copy the values from the page bean into the model
     * 
     * @throws ConsoleException
     */
    public void setValuesForContactInformation( ) throws ConsoleException 
    { 
        LogUtilities.logEntry(this, "setValuesForContactInformation(  )", 
            "Contact information values (from user) ready to apply: ");
        LogUtilities.log(this,  " setValuesForContactInformation", getBean().getLogsForContactInfoValues() );
        
        getContactInformation().setAltAreaCode(getBean().getAltAreaCode());
        getContactInformation().setAltCountryCode(getBean().getAltCountryCode());
        getContactInformation().setAltTeleExt(getBean().getAltExt());
        getContactInformation().setAltTeleNum(getBean().getAltTeleNum());
        getContactInformation().setAreaCode(getBean().getAreaCode());
        // The account number is stored on the storage plex, not on the contact information object.
        getStoragePlex().setAccount(getBean().getAccountNum());
        getContactInformation().setBuildingLocation(getBean().getBfrLocation());
        getContactInformation().setCity(getBean().getCity());
        getContactInformation().setCompanyName(getBean().getCompanyName());
        getContactInformation().setCompanyAddress(getBean().getCompanyAddress());
        getContactInformation().setContactEmailAddr(getBean().getContactEmail());
        getContactInformation().setContactName(getBean().getContactName());
        getContactInformation().setCountry(getBean().getCountry());
        getContactInformation().setCountryCode(getBean().getCountryCode());
        getContactInformation().setPostalCode(getBean().getZipCode());
        getContactInformation().setPriAreaCode(getBean().getPrimAreaCode());
        getContactInformation().setPriCountryCode(getBean().getPrimCountryCode());
        getContactInformation().setPriTeleExt(getBean().getPrimExt());
        getContactInformation().setPriTeleNum(getBean().getPrimTeleNum());
        getContactInformation().setStateProvince(getBean().getState());
        getContactInformation().setTeleExt(getBean().getExtension());
        getContactInformation().setTeleNum(getBean().getTeleNum());

        LogUtilities.logExit(this, "setValuesForContactInformation(  )", null);
    }

    /**
     * Releases the references held by this model.
     */
    public void releaseResources() 
    {
        LogUtilities.logEntry(this, "releaseResources()", null);
        
        // After this the model holds no plex or domain service. populate must run again before
        // setChangesForStoragePlex.
        m_bean = null;
        m_countryComboModel = null;
        m_stateComboModel = null;
        m_contactInf = null;
        m_domainService = null;
        m_sp = null;
        
        LogUtilities.logExit(this,"releaseResources()", null);
    }

    
    /**
     * Method to initialize the EssPageModel from the super class.
     * 
     * This model has no init parameters.
     * 
     */
    protected Hashtable getInitParams() throws ConsoleException 
    {
        return null;
    }
    
    /**
     * Loads the storage plex and its contact information for the
     * storage facility given in the parameters.
     *
     * @param params Hashtable of parameters
     * @throws ConsoleException
     */
    public void populate(Hashtable params) throws ConsoleException {

        LogUtilities.logEntry(this, "populate", "( params )");

        // params must map SF_ID to an NIStorageFacilityID. The ESS id is read from it before the
        // domain is checked, so a missing SF_ID fails even when no domain would be found.
        NIStorageFacilityID    sfID     = (NIStorageFacilityID) params.get("SF_ID");
        EssDomain              domain   = getDomain (sfID);

        NIDomainService        domainService = null;
        NIStoragePlex          sPlex = null;
        NIConfigQueryResult    result = null;
        NIContactInformation   contactInfo = null;
       
        NIESSID essID = sfID.getESS();

        if (null != domain) {

            domainService = domain.getNIServices().getDomainService();
            setDomainService( domainService );

            if (domainService != null) {

                // Connection types 10 and 11 read the simulated storage plex
                if ( (domain.getConnectionType() == 10) ||
                     (domain.getConnectionType() == 11) ){
                    sPlex = getSimulatedPlex( domainService );
                }
                else if (domain.getConnectionType() == 1) {
                    sPlex = get1750StoragePlex(domainService, essID);
                }
                
                if (null != sPlex) {
                    // The plex is saved before its contact information is checked, so
                    // setChangesForStoragePlex can send it back in either branch.
                    setStoragePlex(sPlex); // Save the storage plex so it can be updated later.
                    contactInfo = sPlex.getContactInformation();
                    
                    if (contactInfo == null) {
                        // With no contact information on the plex, a blank object is used and the
                        // bean is not filled from it. The page then shows the bean's existing
                        // values, and this blank object is what gets filled and attached on save.
                        contactInfo = getNewContactInfoObj();
                        setContactInf(contactInfo);
                        LogUtilities.log(this, "populate()", "Contact information null - create new contact info object - offline");
                    }
                    else {
                        setContactInf(contactInfo);
                        setInitialValues(); // Copy values from machine into the page bean
                        LogUtilities.log(this, "populate()", "Contact information not null - online");
                    }                    
                    // Both combo models are filled from the bean in either branch. The state list
                    // is keyed on the first selected country id, so the country model must have at
                    // least one selection after its populate.
                    getCountryComboModel().populate(getBean().getCountry(), getConsoleResource());
                    getStateComboModel().populate(getBean().getState(), (String) getCountryComboModel().getSelectedIds()[0], getConsoleResource());
                }
                else
                {
                    LogUtilities.log(this,  "populate(  )", "sPlex is null");
                }
            } 
        } else {
            LogUtilities.log(this,  "populate(  )", "domain is null!!");
        }

        LogUtilities.logExit(this, "populate(  )", null);
    }

    /**
      * Gets the EssDomain associated with the requested storage facility id, or null if not found.
      * @param sfID  NIStorageFacilityId identifier for the domain
      * @return EssDomain
      * @throws ConsoleException
      */
     private EssDomain getDomain (NIStorageFacilityID sfID)throws ConsoleException {
        
         LogUtilities.logEntry(this, "getDomain( " + sfID +  " )", null );
         EssDomain domain = getEssDomainManager().getDomain (sfID);

         // When the lookup fails and the manager is an offline one, its internal domain is used
         // instead of returning null.
         if ((domain == null) && (getEssDomainManager() instanceof EssDomainManagerOffline)) {
            EssDomainManagerOffline offlineDomain = (EssDomainManagerOffline) getEssDomainManager();
            domain = offlineDomain.getInternalDomain();
         }

         LogUtilities.logExit(this, "getDomain( " + sfID +  " )", null );
         return domain;
     }
    
    /**
     * Saves a reference to the domain service in this model.
     * Will be set to null if no service is available
     * 
     * @param domainServ
     */
    private void setDomainService( NIDomainService domainServ ) {
        LogUtilities.logEntry(this, "setDomainService( NIDomainService domainServ )", null );
        m_domainService = domainServ;
        LogUtilities.logExit(this, "setDomainService( NIDomainService domainServ )", null);
    }
    
    /**
     * Gets a reference to the domain service if the user 
     * is connected to a machine.
     * 
     * @return NIDomainService, null if not connected to a machine
     */
    private NIDomainService getDomainService() {
        // Null until populate has found a domain, and null again after releaseResources.
        LogUtilities.logEntry(this, "getDomainService(  )", null );
        return m_domainService;
    }

    /**
     * Copies the values from machine to local page variables.
     * 
     * <p> Copies values out of the NIContactInformation 
     * object into the page bean.
     * 
     * @throws ConsoleException
     */
    private void setInitialValues() throws ConsoleException
    {
        LogUtilities.logEntry( this, "setInitialValues()", null );
        
        LogUtilities.log(this, "Contact information (from machine) ready to display to user: ", "");
        
        {
            getBean().setCountry(getContactInformation().getCountry());
            getBean().setCompanyName(getContactInformation().getCompanyName());
            getBean().setAccountNum(getStoragePlex().getAccount());
            getBean().setCountryCode(getContactInformation().getCountryCode());
            getBean().setAreaCode(getContactInformation().getAreaCode());
            getBean().setTeleNum(getContactInformation().getTeleNum());
            getBean().setExtension(getContactInformation().getTeleExt());
            getBean().setBfrLocation(getContactInformation().getBuildingLocation());
            getBean().setCompanyAddress(getContactInformation().getCompanyAddress());
            // Fills both mail address fields of the bean from the same company address stored just
            // above.
            splitAddresses(getContactInformation().getCompanyAddress() );
            getBean().setCity(getContactInformation().getCity());
            getContactInformation().getStateProvince();
                 getBean().setState(getContactInformation().getStateProvince());
            getBean().setZipCode(getContactInformation().getPostalCode());
            getBean().setBfrLocation(getContactInformation().getBuildingLocation());
            getBean().setContactName(getContactInformation().getContactName());
            getBean().setPrimCountryCode(getContactInformation().getPriCountryCode());
            getBean().setPrimAreaCode(getContactInformation().getPriAreaCode());
            getBean().setPrimTeleNum(getContactInformation().getPriTeleNum());
            getBean().setPrimExt(getContactInformation().getPriTeleExt());
            getBean().setAltCountryCode(getContactInformation().getAltCountryCode());
            getBean().setAltAreaCode(getContactInformation().getAltAreaCode());
            getBean().setAltTeleNum(getContactInformation().getAltTeleNum());
            getBean().setAltExt(getContactInformation().getAltTeleExt());
            getBean().setContactEmail(getContactInformation().getContactEmailAddr());

            LogUtilities.log(this, "setInitialValues", getBean().getLogsForContactInfoValues()  );
        }
        LogUtilities.logExit(this, "setInitialValues()", null);
    }

    /**
     * @return an empty contact information object
     */
    private NIContactInformation getNewContactInfoObj() {
        LogUtilities.logEntry(this, "getNewContactInfoObj(  )", null );        
        // Every text value starts as an empty string. setValuesForContactInformation later
        // overwrites each one from the bean.
        return NIResourceFactory.newContactInformation(
                "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "",
                null );
    }

    /**
     * Gets the storage plex of a simulated unit.
     * 
     * @param domainService the NIDomainService for the simulated unit
     * @return an NIStoragePlex object for the simulated unit.
     * @throws ConsoleException
     */
    private NIStoragePlex getSimulatedPlex(NIDomainService domainService) throws ConsoleException {
        LogUtilities.logEntry(this, "getSimulatedPlex", "domainService = " + domainService);
        NIStoragePlex  sPlex = null; 
        NIConfigQueryResult result = null;
        try {
            result = domainService.getStoragePlex();
            // Only the first resource in the list is used. An unsuccessful or empty result gives
            // null rather than an exception; only a server exception goes to throwError.
            if (result.isSuccessful() && result.getResourceList().size() > 0) {
                sPlex = (NIStoragePlex) result.getResourceList().get(0);
            }
        }catch (NIServerException serverEx) {
            LogUtilities.throwError(this, "getSimulatedPlex(domainService)",EssUtilities.createConsoleExceptionfromNIServerException (serverEx));
        }
        LogUtilities.logExit(this, "getSimulatedPlex", "sPlex= " + sPlex)   ;          

        return sPlex;
    }
    
    /**
     * Set up the storage plex object.
     * @param sp the storage plex to be saved
     */
    private void setStoragePlex(NIStoragePlex sp) {
        LogUtilities.logEntry(this, "setStoragePlex( NIStoragePlex sp )", "sPlex= " + sp);
        m_sp = sp;
        LogUtilities.logExit(this, "setStoragePlex( NIStoragePlex sp )", null);
    }

    /**
     * Return the storage plex object.
     * @return the storage plex obj of the selected unit.  
     */
    private NIStoragePlex getStoragePlex() {
        LogUtilities.logEntry(this, "getStoragePlex(  )", "sPlex= " + m_sp);   
        return m_sp;
    }

    /**
     * Gets the specific storage plex identified by provided essID
     * 
     * @param essID  NIESSID for the unit of interest
     * 
     * @return  The storage plex or null if none found.
     */
    private NIStoragePlex get1750StoragePlex(NIDomainService domainService, NIESSID essID) throws ConsoleException {
        LogUtilities.logEntry(this, "get1750StoragePlex", "domainService= " + domainService + "essID= " + essID );
        
        NIConfigQueryResult result     = null;
        NIStoragePlex  sPlex = null; 
        
        try {
            result = domainService.getStoragePlex(essID);            
            // Same rule as the simulated case, but the query is limited to the given ESS id.
            if (result.isSuccessful() && result.getResourceList().size() > 0) {
                sPlex = (NIStoragePlex) result.getResourceList().get(0);
            }
        }catch (NIServerException serverEx) {
            LogUtilities.throwError(this, " get1750StoragePlex ",EssUtilities.createConsoleExceptionfromNIServerException (serverEx));
        }
        LogUtilities.logEntry(this, "get1750StoragePlex",  "sPlex= " + sPlex)   ;          
        
        return sPlex;
    }
    
    /**
     * Splits the concatenated address and stores the info in the page bean.
     * 
     * @param concAddr Concatenated addresses
     */
    private void splitAddresses(String concAddr) {
        LogUtilities.logEntry(this, "splitAddresses", "concAddr=" + concAddr);
        
        if ( null == concAddr ) {
            concAddr = "";
        }
        
        // Addresses longer than 164 characters are split at that point. For example, a
        // 200-character address puts 164 characters in mail address 1 and the remaining 36 in mail
        // address 2. An address of exactly 164 characters stays whole in mail address 1 with an
        // empty second line, and null is treated as empty.
        if (concAddr.length() > 164 ) {
            getBean().setMailAddr1(concAddr.substring(0,164));
            getBean().setMailAddr2(concAddr.substring(164));
        } else {
            getBean().setMailAddr1(concAddr);
            getBean().setMailAddr2("");
        }
        
        LogUtilities.logExit(this, "splitAddresses", "");
    }    

    /**
     * The page bean.
     */
    private CustomerContactBean m_bean = null;

    /**
     * The country combo model.
     */
    private CustomerCountryComboModel m_countryComboModel = null;

    /**
     * The state combo model.
     */
    private CustomerStateComboModel m_stateComboModel = null;

    /**
     * The contact information of the storage plex.
     */
    private NIContactInformation m_contactInf = null;

    /**
     * Cache of the domain service to minimize need to expose it externally
     */
    private NIDomainService m_domainService = null;

    /**
     * The storage plex for which this page represents information
     */
    private NIStoragePlex m_sp = null;
    
}
