package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NINetworkPort;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/** 
 * Binds the page data model to the page form.
 */

public class AddStorageUnitRasModel extends EssPageModel {
	/**
	 * Most object fields are caches filled on first use and cleared by releaseResources.
	 */
	private AddStorageUnitConfigNetStepBean configNetStepBean;
	private AddStorageUnitSUPropStepBean propStepBean;	
	private EssDomainID domainId = null;
	private EssPropertiesTableModel verificationPropertyTableModel = null;
	private Hashtable initParams;
	private NIAuthenticationInfo authenticationInfo = null;
	private NIAuthenticationInfo reefAuthInfo = null;
	private NIESSDomainElement domainElement;
	private NIESSID essImageId;
	private NIServices onlineServices = null;
	private NIServicesInfo serviceInfo = null;
	private boolean newStorageUnit;
	private boolean storageUnitPropStepValidated;
	private int essSN;
	private int ip1UserInputIdentifier;
	private int ip2UserInputIdentifier;
	private int testConnReturnCode;
	
    /**
     * These values are stored through setIp1UserInputIdentifier and setIp2UserInputIdentifier to
     * name which input address clashed with an existing unit.
     */
    private static final int  ASU_IP1_ADDR_IDENTIFIER = 1;
    private static final int  ASU_IP2_ADDR_IDENTIFIER = 2;


	/**
	 * Constructor.
	 * 
	 * @param manager 
	 * 		  the EssDomainManager
	 */

	public AddStorageUnitRasModel(EssDomainManager manager) {
		super(manager);
	}
	
	/**
	 * Get Authentication Info
	 * 
	 * @return NIAuthenticationInfo
	 */

	public NIAuthenticationInfo getAuthenticationInfo() {
		LogUtilities.logEntry(this,"getAuthenticationInfo()", null);
		// Taken from the property step bean on first use and cached until releaseResources.
		if (authenticationInfo == null) {
			authenticationInfo = getPropStepBean().getAuthInfo();			
		}
		LogUtilities.logExit(this,"getAuthenticationInfo()", authenticationInfo+"");
		
		return authenticationInfo;
	}	

	/**
	 * Get the Add Storage Unit Configure Network Step Details Bean
	 * 
	 * @return AddStorageUnitConfigNetStepBean
	 */

	public AddStorageUnitConfigNetStepBean getConfigNetStepBean() {
		if (configNetStepBean == null) {
			configNetStepBean = new AddStorageUnitConfigNetStepBean();
		}
		
		return configNetStepBean;
	}
	
	/**
	 * Set the NIESS Domain Element
	 * 
	 * @param domainElement The NIESS Domain Element
	 */

	public void setDomainElement(NIESSDomainElement domainElement) {
		this.domainElement = domainElement;
	}
	
	/**
	 * Get the NIESS Domain Element
	 * 
	 * @return NIESSDomainElement
	 */

	public NIESSDomainElement getDomainElement() {
		LogUtilities.logEntry(this,"getDomainElement()", null);
		
		// The element is built once from the property step's card addresses and MTS, then cached.
		// Anything that changes those inputs must set the field back to null so it is rebuilt. An
		// address that cannot be resolved is passed in as null.
		if (domainElement == null) {
			domainElement = NIResourceFactory.newESSDomainElement( 
					getEssImageId(),
					getInetAddr(getPropStepBean().getProcessorCard1IP()),
					getInetAddr(getPropStepBean().getProcessorCard2IP()),
					getReefAuthInfo());
		}
		LogUtilities.logExit(this,"getDomainElement()", domainElement+"");
		
		return domainElement;
	}
	
	/**
	 * Set the domain ID (ESS Complex ID)
	 * 
	 * @param domainID The domain ID
	 */

	public void setDomainId (EssDomainID domainID) {
		this.domainId = domainID;
	}
	
	/**
	 * Get the domain ID (ESS Complex ID)
	 * 
	 * @return EssDomainID
	 */

	public EssDomainID getDomainId() {
		return domainId;
	}
	
	/**
	 * Get the ESS ID
	 * 
	 * @param domainResult  The NIESS Domain Result
	 * 
	 * @return NIESSID
	 */

	public NIESSID getEssIdFromDomainResult(NIESSDomainResult domainResult) {
		LogUtilities.logEntry(this, "getEssIdFromDomainResult()", domainResult+"");
		NIESSID essId = null;
		NIESSDomainElement[] domainElements = null;

		domainElements = domainResult.getMembers();
		// Only the first member's ESS is used. The result is null when the result has no members.
		if (domainElements != null && domainElements.length > 0) {
			essId = domainElements[0].getESS();
		}			
		LogUtilities.logExit(this, "getEssIdFromDomainResult()", essId+"");

		return essId;
	}
	
	/**
	 * Set the ESS Image ID
	 * 
	 * @param essImageId The ESS Image ID
	 */

	public void setEssImageId(NIESSID essImageId) {
		this.essImageId = essImageId;
	}
	
	/**
	 * Get the ESS Image ID
	 * 
	 * @return NIESSID
	 */

	public NIESSID getEssImageId() {
		LogUtilities.logEntry(this, "getEssImageId()", null);
		// The ID is built from the MTS on first use and not rebuilt if the MTS changes later,
		// unless the cache is cleared.
		if (essImageId == null) {
			essImageId = new NIESSID(getPropStepBean().getMts());
		}	
		LogUtilities.logExit(this, "getEssImageId()", essImageId+"");
		
		return essImageId;
	}
	
	/**
	 * Get the ESS Serial Number
	 * 
	 * @return ESS Serial Number
	 */
	public int getEssSN() {
		LogUtilities.logEntry(this, "getEssSN()", null);
		NIESSID essId = getEssImageId();
		if (essId != null) {
			essSN = essId.getImageNumber();
		}
        LogUtilities.logExit(this, "getEssSN()", essSN+"");
        
		return essSN;
	}
	
	/**
	 * Returns an InetAddress object for construction from the specified
	 * node.  This method will return null if there is a UnknownHostException
	 * thrown from the InetAddress.getByName method call.
	 * 
	 * @param	node	the node name of the desired InetAddress object
	 * @return			InetAddress object
	 */
	public InetAddress getInetAddr(String node) {
		LogUtilities.logEntry(this, "getInetAddr()", node);
		
		InetAddress na = null;
		try {
			na = InetAddress.getByName(node);
		} catch (UnknownHostException ue) {
			// received unexpected exception - just return null below
		}
		LogUtilities.logExit(this, "getInetAddr()", na+"");

		return na;
	}

	/**
	 * Get the Initial Configuration Service
	 * 
	 * @return NIInitialConfigurationService
	 * @throws ConsoleException
	 */
	public NIInitialConfigurationService getInitConfigService() throws ConsoleException {
        LogUtilities.logEntry(this, "getInitConfigService()", null);
        NIServices onlineServices = null;
        NIInitialConfigurationService initialConfigurationService = null;
        
		onlineServices = getOnlineServices();	
		// Any failure here clears the validated flag, so the property step must be validated again
		// before the wizard goes on.
		if (!onlineServices.checkConnection()) {
			setStorageUnitPropStepValidated(false);
			LogUtilities.throwError(this, "getInitConfigService()",
						 EssUtilities.createConsoleExceptionfromNIServerException(
								 new NIUnavailableServerException()));
		}     
		initialConfigurationService = onlineServices.getInitialConfigurationService();
		if (initialConfigurationService == null) {
			setStorageUnitPropStepValidated(false);
			LogUtilities.throwError(this, "getInitConfigService",
						 new ConsoleException(ConsoleConstants.FATAL_ERROR, "initialConfigurationService null!"));
		}
        LogUtilities.logExit(this, "getInitConfigService()", initialConfigurationService+"");
        
		return initialConfigurationService;
	} 

	/**
	 * Get the parameters passed to populate.
	 * 
	 * @return	Hashtable with the initialization parameters
	 * 
	 * @throws ConsoleException
	 */
	public Hashtable getInitParams() throws ConsoleException{
		LogUtilities.logEntry(this, "getInitParams()", null);
		
		return initParams;
	}
	
	/**
	 * Set the Internet Protocol address identifier for the first processor card.
	 *
	 * @param ip1UserInputIdentifier 
	 * 		  Internet Protocol address identifier for the first processor card
	 */

	public void setIp1UserInputIdentifier(int ip1UserInputIdentifier) {
		this.ip1UserInputIdentifier = ip1UserInputIdentifier;
	}	
	
	/**
	 * Get the Internet Protocol address identifier for the first processor card.
	 * 
	 * @return Internet Protocol address identifier for the first processor card 
	 */
	
	public int getIp1UserInputIdentifier() {
		return ip1UserInputIdentifier;
	}

	/**
	 * Set the Internet Protocol address identifier for the second processor card.
	 *  
	 * @param ip2UserInputIdentifier 
	 * 		  Internet Protocol address identifier for the second processor card
	 */

	public void setIp2UserInputIdentifier(int ip2UserInputIdentifier) {
		this.ip2UserInputIdentifier = ip2UserInputIdentifier;
	}	

	/**
	 * Get the Internet Protocol address identifier for the second processor card.
	 * 
	 * @return Internet Protocol address identifier for the second processor card
	 */
	
	public int getIp2UserInputIdentifier() {
		return ip2UserInputIdentifier;
	}

	/**
	 * Set the Network Information
	 * 
	 * @param essId the ESS ID
	 * @throws ConsoleException
	 */
	public void setNetworkInfo(NIESSID essId) throws ConsoleException {
		LogUtilities.logEntry(this, "setNetworkInfo(essid)", essId+"");

		NIConfigQueryResult qr = null;
		NIConfigResult configResult1 = null;
		NIConfigResult configResult2 = null;

		try {
			qr = getPhysicalConfigService().getNetworkPorts(essId);
		} catch (NIServerException nise) {
			LogUtilities.throwError(this, "setNetworkInfo -> getNetworkPorts", 
						 EssUtilities.createConsoleExceptionfromNIServerException(nise));
		}
		throwExceptionOnFailedQuery(qr, "setNetworkInfo -> getNetworkPorts", essId.toString());

		List l =qr.getResourceList();
		if (l != null && l.size() > 0){
			LogUtilities.log(this, "setNetworkInfo", "number of network ports =  "+l.size());
			// Only the first two ports are configured. Any further ports in the list are left
			// untouched.
			for (int j = 0; j < l.size(); j++) {
				try {
					Object obj = null;
					if (j == 0) {
						obj = l.get(j);
						if (obj != null) {
							NINetworkPort np1 = (NINetworkPort) obj;
							configureNetworkPort(np1);
							try {
								configResult1 = getPhysicalConfigService().modifyPort(np1);
							} catch (NIServerException se) {
								LogUtilities.throwError(this, "setNetworkInfo -> modifyPort -> 1", 
											 EssUtilities.createConsoleExceptionfromNIServerException(se));
							}
							throwExceptionOnFailedQuery(configResult1, "setNetworkInfo -> modifyPort -> 1", essId.toString());
						}
					}	
					if (j == 1) {
						obj = l.get(j);
						if (obj != null) {
							NINetworkPort np2 = (NINetworkPort) obj;
							configureNetworkPort(np2);
							try {
								configResult2 = getPhysicalConfigService().modifyPort(np2);
							} catch (NIServerException se) {
								LogUtilities.throwError(this, "setNetworkInfo -> modifyPort -> 2", 
											 EssUtilities.createConsoleExceptionfromNIServerException(se));
							}
							throwExceptionOnFailedQuery(configResult2, "setNetworkInfo -> modifyPort -> 2", essId.toString());
						}
					}
				} catch (UnknownHostException uhe) {
					LogUtilities.throwError(this, "setNetworkInfo(essid)", 
								 new ConsoleException(uhe.getMessage()));
				}
			}	
				
		}
		
		LogUtilities.logExit(this, "setNetworkInfo(essid)", null);
	}

	/**
	 * Set if it's a new Storage Unit or not i.e. no existing storage unit matches 
	 * the Processor Card1IP, Processor Card2IP and the Machine Type and Model/S/N (MTS)
	 * 
	 * @param newStorageUnit boolean value for knowing if a new SU is added to the console 
	 */

	public void setNewStorageUnit(boolean newStorageUnit) {
		this.newStorageUnit = newStorageUnit;
	}
	
	/**
	 * Get boolean value indicating if it's a new Storage Unit or not i.e. 
	 * no existing storage unit matches the Processor Card1IP, Processor Card2IP and 
	 * the Machine Type and Model/S/N (MTS)
	 * 
	 * @return newStorageUnit
	 */

	public boolean isNewStorageUnit() {
		return newStorageUnit;
	}

	/**
	 * Retrieves the on-line services
	 * 
	 * @return	on-line services object
	 */
	 public NIServices getOnlineServices() throws ConsoleException {
		LogUtilities.logEntry(this, "getOnlineServices()", null);
		// The services are looked up once and cached until releaseResources. With no domain ID,
		// the local domain is used. With an ID, only a positive ID selects that domain.
		if (onlineServices == null) {
			if (getDomainId() != null) {
				int id = getDomainId().getId();
				LogUtilities.log(this, "getOnlineServices()", "essDomainId.getId() = "+id);
				if (id > 0) {
					EssDomain essDomain = getEssDomainManager().getDomain(getDomainId());
					// The domain cache is invalidated first so that the services reflect the
					// current state of the domain.
					essDomain.invalidateCache();
					onlineServices = essDomain.getNIServices();				
				}
			}  else {
				EssDomain localDomain = getEssDomainManager().getLocalDomain();
				localDomain.invalidateCache();
				onlineServices = localDomain.getNIServices();
				
			}
			if (onlineServices == null) {
				setStorageUnitPropStepValidated(false);
				LogUtilities.throwError(this, "getOnlineServices()",
							 new ConsoleException(ConsoleConstants.FATAL_ERROR, "onlineServices null!"));
			}
			// The outcome of connect is only logged. Callers such as getInitConfigService and
			// getPhysicalConfigService check the connection again and throw if it is still down.
			if (!onlineServices.checkConnection()) {
				try {
					LogUtilities.log(this, "getInitConfigService()", "connecting to storage complex..." + (onlineServices.connect() == 0 ? "Successfull!" : "Failed"));
					LogUtilities.log(this, "getInitConfigService()", "checking connection to storage complex..." + (onlineServices.checkConnection() ? "Successfull!" : "Failed"));
				} catch (NIServerException se) {
					setStorageUnitPropStepValidated(false);
					LogUtilities.throwError(this, "getOnlineServices -> checkConnection", 
								 EssUtilities.createConsoleExceptionfromNIServerException(se));
				}
			}
		}
		
		LogUtilities.logExit(this, "getOnlineServices()", onlineServices+"");

		return onlineServices;
	}	
	
	/**
	 * Get the Physical Configuration Service
	 * 
	 * @return NIPhysicalConfigurationService
	 * @throws ConsoleException
	 */
	public NIPhysicalConfigurationService getPhysicalConfigService() throws ConsoleException {
		LogUtilities.logEntry(this, "getPhysicalConfigService()", null);

        NIServices onlineServices = null;
        NIPhysicalConfigurationService physicalConfigurationService = null;
        
		onlineServices = getOnlineServices();
		
		// As in getInitConfigService, a lost connection or a missing service clears the validated
		// flag before the error.
		if (!onlineServices.checkConnection()) {
			setStorageUnitPropStepValidated(false);
			LogUtilities.throwError(this, "getPhysicalConfigService()",
						 EssUtilities.createConsoleExceptionfromNIServerException(new NIUnavailableServerException()));
		}
		physicalConfigurationService = onlineServices.getPhysicalConfigurationService();
		if (physicalConfigurationService == null) {
			setStorageUnitPropStepValidated(false);
			LogUtilities.throwError(this, "getPhysicalConfigService",
						 new ConsoleException(ConsoleConstants.FATAL_ERROR, "physicalConfigurationService null!"));
		}
		LogUtilities.logExit(this, "getPhysicalConfigService()", physicalConfigurationService+"");

		return physicalConfigurationService;
	}

	/**
	 * Get the Add Storage Unit Property Step Bean
	 * 
	 * @return AddStorageUnitSUPropStepBean
	 */
	public AddStorageUnitSUPropStepBean getPropStepBean() {
		if (propStepBean == null) {
			propStepBean = new AddStorageUnitSUPropStepBean();
		}
		return propStepBean;
	}

	/**
	 * Get the Reef Authentication Info i.e. the root user name and password
	 * 
	 * @return NIAuthenticationInfo
	 */

	public NIAuthenticationInfo getReefAuthInfo() {
		LogUtilities.logEntry(this, "getReefAuthInfo()", null);
		// Built once and cached. releaseResources clears it.
		if (reefAuthInfo == null) {
			reefAuthInfo = new NIAuthenticationInfo("root", "PASSWORD_PLACEHOLDER");		
		}
		LogUtilities.logExit(this, "getReefAuthInfo()", reefAuthInfo+"");
		
		return reefAuthInfo;
	}

	
	/**
	 * Get the Services Info
	 * 
	 * @return NIServicesInfo
	 */

	public NIServicesInfo getServiceInfo() {
		LogUtilities.logEntry(this, "getServiceInfo()", null);
		// On an unknown local host the error is logged only, and null is returned. The next call
		// tries again.
		if (serviceInfo == null) {
			try {
				InetAddress scInetAddr = InetAddress.getLocalHost();
				serviceInfo = new NIServicesInfo(scInetAddr);
				LogUtilities.log(this, "getServiceInfo()", "localhost = "+ scInetAddr.toString());
			} catch (UnknownHostException uhe) {
				LogUtilities.logError(this, "getServiceInfo()", 
							new ConsoleException(uhe.getMessage()));
			}
		} 
		LogUtilities.logExit(this, "getServiceInfo()", serviceInfo+"");

		return serviceInfo;
	}

	/**
	 * Set boolean indicating if the Storage Unit Property Step in the Add Storage Unit Wizard was validated
	 * 
	 * @param storageUnitPropStepValidated boolean value for storage unit property step validation
	 */

	public void setStorageUnitPropStepValidated(boolean storageUnitPropStepValidated) {
		this.storageUnitPropStepValidated = storageUnitPropStepValidated;
	}


	/**
	 * Determine if the Storage Unit Property Step in the Add Storage Unit Wizard was validated.
	 *  
	 * @return storageUnitPropStepValidated 
	 */

	public boolean isStorageUnitPropStepValidated() {
		return storageUnitPropStepValidated;
	}

	/**
	 * Set int value for test connection return code
	 * 
	 * @param testConnReturnCode Int value for test connection return code
	 */

	public void setTestConnReturnCode(int testConnReturnCode) {
		this.testConnReturnCode = testConnReturnCode;
	}
	
	/**
	 * Get int value for test connection return code
	 * 
	 * @return testConnReturnCode int value for test connection return code
	 */

	public int getTestConnReturnCode() {
		return testConnReturnCode;
	}

	/**
	 * Set the ESS User Name & Description
	 * 
	 * @param essid the ESS ID
	 * @throws ConsoleException
	 */

	public void setUserInfo(NIESSID essid) throws ConsoleException  {
		LogUtilities.logEntry(this, "setUserInfo(essid)", essid+"");

		NIStorageFacilityID sfid = essid.getStorageFacility();
		LogUtilities.log(this, "setUserInfo", "sfid after addEss = "+sfid);

		// Each failure below removes the storage unit, which rolls back the add made earlier in
		// the task.
		NIDomainService domainServ = getOnlineServices().getDomainService();
		NIConfigResult configResult = null;

		if (domainServ == null) {
            removeStorageUnit();
			LogUtilities.throwError(this, "setUserInfo", 
						new ConsoleException(ConsoleConstants.FATAL_ERROR, "domain service null!"));
		}

		NIConfigQueryResult query = null;
		try {
			query = domainServ.getStorageFacility(sfid);
		} catch (NIServerException se) {
            removeStorageUnit();
			LogUtilities.throwError(this, "setUserInfo -> getStorageFacility", 
						 EssUtilities.createConsoleExceptionfromNIServerException(se));
		}
		throwExceptionOnFailedQuery(query, "setUserInfo -> getStorageFacility", getPropStepBean().getStorageUnitNickname());
			
		List resourceList = null;
		resourceList = query.getResourceList();
		LogUtilities.log(this, "setUserInfo", "resourceList.size() = "+resourceList.size());
		if (resourceList.size() < 1) { // mr_storagefacility db table empty
            removeStorageUnit();
			LogUtilities.log(this, "setUserInfo(NIESSID essid)", "storage facility unavailable (ex. mr_storagefacility db table is empty)");
			LogUtilities.throwError(this, "setUserInfo",  
						new ConsoleException (ReefMessageConstants.SC_ASU_SU_UNAVAIL));
		}

		// Only the first storage facility returned for the ID is renamed.
		NIStorageFacility storageFacilty = (NIStorageFacility) resourceList.get(0);
		storageFacilty.setUserName(getPropStepBean().getStorageUnitNickname());
				
		// Set the user description if it is supplied.
		String desc = getPropStepBean().getStorageUnitDescription();
		// A blank or whitespace-only description is not sent, so the facility keeps whatever
		// description it had.
		if (desc != null && desc.trim().length() > 0) {
			storageFacilty.setUserDescription(desc);
		}
				
		try {
			configResult = domainServ.modifyStorageFacility(storageFacilty);	
		} catch (NIServerException se) {
            removeStorageUnit();
			LogUtilities.throwError(this, "setUserInfo -> modifyStorageFacility", 
						 EssUtilities.createConsoleExceptionfromNIServerException(se));
		}
		throwExceptionOnFailedQuery(configResult, "setUserInfo -> modifyStorageFacility", storageFacilty.getUserName());
			
		LogUtilities.logExit(this, "setUserInfo(essid)", null);

	}	

	/**
	 * Get the EssPropertiesTableModel that contains all the information 
	 * from the Add Storage Unit Property and Configure Network steps.
	 * 
	 * @return verificationPropertyTableModel EssPropertiesTableModel
	 * @throws ConsoleException
	 */

	public EssPropertiesTableModel getVerificationPropertyTableModel() throws ConsoleException {
		// The table and its labels are built on the first call. Later calls only replace the
		// column values.
		if (verificationPropertyTableModel == null) {
			verificationPropertyTableModel = new EssPropertiesTableModel(getEssDomainManager(),createAttributesCellsForVerificationTable(), getConsoleResource());
		}
		return 	verificationPropertyTableModel;
	}

	/**
	 * Add the Storage Unit to the storage complex
	 * 
	 * @throws ConsoleException
	 */
	public void addStorageUnit() throws ConsoleException {
		LogUtilities.logEntry(this, "addStorageUnit()", null);
		NIESSDomainResult result = null;
		try {
			// A thrown server error and a failed or missing result both remove the unit. This name
			// does not start with "setNetworkInfo".
			result = getInitConfigService().addESS(getDomainElement());
		} catch (NIServerException nise) {
			removeStorageUnit();
			LogUtilities.throwError(this, "addStorageUnit -> addESS", 
						 EssUtilities.createConsoleExceptionfromNIServerException(nise));
		}
		throwExceptionOnFailedQuery(result, "addStorageUnit -> addESS", getDomainElement()+"");

		LogUtilities.log(this, "addStorageUnit -> addESS", "addEss(DomainElement) = "+result.isSuccessful());
		
		LogUtilities.logExit(this, "addStorageUnit()", null);
	}

	/**
	 * Assign the Storage Unit domain and network information to the ESS
	 * 
	 * @param ht task parameters
	 * @return true
	 * @throws ConsoleException
	 * @throws MultipleConsoleExceptions
	 * @throws LongRunningTaskException
	 */
	public boolean assignStorageUnitLrt( Hashtable ht )  
    	throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException {
		LogUtilities.logEntry(this, "assignStorageUnitLrt", ht+"");
		boolean returnValue = true;
		
		setLongRunningTaskName(
			getConsoleResource().getString( 
				"RLB_ADD_STORAGE_UNIT_TASK_NAME_LRT"));
		
		LogUtilities.log(this,"assignStorageUnitLrt()","isNewStorageUnit = "+isNewStorageUnit());
		
		if (isNewStorageUnit()) {
			setLongRunningTaskStatus(
				getConsoleResource().getString(
					"RLB_ADD_STORAGE_UNIT_ADD_SU_LRT" ));
			addStorageUnit();
		} else {
			// For an existing unit the task resource is its current nickname, and an empty string
			// is used when no nickname is found.
			NIESSID essID = getEssImageId();
			setLongRunningTaskEssID(essID);
			String essUserName = "";
		
			Vector essIds = new Vector();
			essIds.addElement(essID);
			Vector essNicks = new Vector(EssUtilities.getEssNicknames(getEssDomainManager(), essIds));
			if (essNicks.size() > 0) {
				essUserName = (String) essNicks.elementAt(0);
			}
			setLongRunningTaskResource(essUserName);
			
		}
		// Without a domain ID, the task is recorded against the local domain, the same one
		// getOnlineServices falls back to.
		if (getDomainId() != null)  {
			setLongRunningTaskEssDomainID(getDomainId());
		}
		else {
			setLongRunningTaskEssDomainID(getEssDomainManager().getLocalDomain().getId());
		}		

		// Termination is checked between steps, so a stopped task does not go on to the next
		// server call.
		isTerminated();
		
		setLongRunningTaskStatus(
			getConsoleResource().getString(
				"RLB_ADD_STORAGE_UNIT_SET_SU_NAME_AND_DESC_LRT")); 
		// The connection is tested only after the add. A new unit has then already been
		// registered, and the test uses the cached domain element.
		boolean suState = testConnectionToReef();
		if (suState) {
			// test connection to reef succeeded 
			NIESSID essID = getEssImageId();
			// The nickname and description are written before the network ports. A failure here
			// removes the unit, while a failure in setNetworkInfo does not.
			setUserInfo(essID);
			setLongRunningTaskEssID(essID);
			setLongRunningTaskResource(getPropStepBean().getStorageUnitNickname());

			isTerminated();
			
			setLongRunningTaskStatus(
				getConsoleResource().getString(
					"RLB_ADD_STORAGE_UNIT_SET_NET_INFO_LRT"));
			setNetworkInfo(essID);

			if (isNewStorageUnit()) {
				setLongRunningTaskStatus(
					getConsoleResource().getString(
						"RLB_ADD_STORAGE_UNIT_ASSIGN_SU_SUCCESS_LRT"));
			} else {
				setLongRunningTaskStatus(
					getConsoleResource().getString(
						"RLB_ADD_STORAGE_UNIT_MODIFY_SU_SUCCESS_LRT"));
			}	
		} else {
			// test connection to reef failed 
			removeStorageUnit();
			// domainElement is set at this point because testConnectionToReef built it through
			// getDomainElement.
			MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
			mce.addConsoleException( new ConsoleException(ReefMessageConstants.SC_ASU_CONN_FAILD));
			mce.addConsoleException(  
				EssUtilities.createConsoleExceptionFromESSNIReturnCode(getTestConnReturnCode(),
				domainElement.toString()));
			LogUtilities.throwError(this, "assignStorageUnitLrt", "test connection to reef failed", mce);
		}
		
		LogUtilities.logExit(this, "assignStorageUnitLrt", returnValue+"");
		// Every failure leaves by an exception, so this always returns true.
		return returnValue;
	}

	/**
	 * Check the Add Storage Unit input parameters for matching ESS's
	 * 
	 * @throws ConsoleException
	 * @throws MultipleConsoleExceptions
	 */

	public void checkInputStorageUnitParams() throws ConsoleException, MultipleConsoleExceptions{	
		LogUtilities.logEntry(this, "checkInputStorageUnitParams", null);

		NIESSDomainResult dr = null;
		
		try {
			dr = getInitConfigService().getESSs();
		} catch (NIServerException se) {
			LogUtilities.throwError(this, "checkInputStorageUnitParams", 
						 EssUtilities.createConsoleExceptionfromNIServerException(se));
		}
		List list = dr.getResourceList();
		
		ListIterator ls = list.listIterator();

		// the values entered by the user
		String inputIpAddr1 = getPropStepBean().getProcessorCard1IP();
		String inputIpAddr2 = getPropStepBean().getProcessorCard2IP();
		String inputMts = getPropStepBean().getMts();

		// Reset the values that are taken over from a matching storage unit.
		setNewStorageUnit(true);	
		getConfigNetStepBean().setGateway1("");
		getConfigNetStepBean().setMask1("");
		getConfigNetStepBean().setPrDnsIp("");
		getConfigNetStepBean().setAltDnsIp("");
		getConfigNetStepBean().setMaxTransUnit(1500);

		// The loop stops at the first element that shares any address or the MTS without a full
		// match. An exact match later in the list is then never reached.
		while ( ls.hasNext() ) {
			NIESSDomainElement domainElement = (NIESSDomainElement) ls.next();
			if (domainElement == null) {
				LogUtilities.throwError(this, "checkInputStorageUnitParams", 
							new ConsoleException(ConsoleConstants.FATAL_ERROR, "domain element is null!"));				
			}
			String leftIpAddr = processString(domainElement.getLeftNode().getHostAddress());
			String rightIpAddr = processString(domainElement.getRightNode().getHostAddress());
			String mts = domainElement.getESS().toString();
		
			
			// An existing unit matches when both addresses agree in either order and the MTS
			// agrees. Every comparison ignores case.
			if (	((leftIpAddr.compareToIgnoreCase(inputIpAddr1)==0 && rightIpAddr.compareToIgnoreCase(inputIpAddr2) == 0) 
					|| ( leftIpAddr.compareToIgnoreCase(inputIpAddr2) == 0 && rightIpAddr.compareToIgnoreCase(inputIpAddr1) ==0))
					&& mts.compareToIgnoreCase(inputMts) == 0) {

				// The addresses were entered in reverse order, so swap them in the bean so that
				// card 1 lines up with the left node, as the stored unit has it.
				if (leftIpAddr.compareToIgnoreCase(inputIpAddr2) == 0 && rightIpAddr.compareToIgnoreCase(inputIpAddr1) == 0) {
					getPropStepBean().setProcessorCard1IP(inputIpAddr2);
					getPropStepBean().setProcessorCard2IP(inputIpAddr1);
				}			
				
				// it's an old storage unit
				setNewStorageUnit(false);
				retrieveNetworkInfo();
				return;
			} else {
				// it's a new storage unit
				// check for errors
				
				MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
				// The identifier records which input field, card 1 or card 2, clashed with the
				// element's left node. The wizard can then point at that field.
				if (leftIpAddr.compareToIgnoreCase(inputIpAddr1) == 0) {
					mce.addConsoleException(new ConsoleException(ReefMessageConstants.SC_ASU_IP1_ALREADY_EXISTS));
					setIp1UserInputIdentifier(ASU_IP1_ADDR_IDENTIFIER);
					setStorageUnitPropStepValidated(false);
				} else if (leftIpAddr.compareToIgnoreCase(inputIpAddr2) == 0) {
					mce.addConsoleException(new ConsoleException(ReefMessageConstants.SC_ASU_IP1_ALREADY_EXISTS));
					setIp1UserInputIdentifier(ASU_IP2_ADDR_IDENTIFIER);
					setStorageUnitPropStepValidated(false);
				}
							
				if (rightIpAddr.compareToIgnoreCase(inputIpAddr2) == 0) {
					mce.addConsoleException(new ConsoleException(ReefMessageConstants.SC_ASU_IP2_ALREADY_EXISTS));
					setIp2UserInputIdentifier(ASU_IP2_ADDR_IDENTIFIER);
					setStorageUnitPropStepValidated(false);
				} else if (rightIpAddr.compareToIgnoreCase(inputIpAddr1) == 0) {
					mce.addConsoleException(new ConsoleException(ReefMessageConstants.SC_ASU_IP2_ALREADY_EXISTS));
					setIp2UserInputIdentifier(ASU_IP1_ADDR_IDENTIFIER);
					setStorageUnitPropStepValidated(false);
				}

				if (mts.compareToIgnoreCase(inputMts) == 0) {
					mce.addConsoleException(new ConsoleException(ReefMessageConstants.SC_ASU_MTS_ALREADY_EXISTS));
					setStorageUnitPropStepValidated(false);
				}
				
				if (mce.getSize()>0) {
					LogUtilities.throwError(this, "checkInputStorageUnitParams", "incompatible storage unit parameters", mce);
				}
			}	

		}

		LogUtilities.logExit(this, "checkInputStorageUnitParams", null);
	}

	/**
	 * Check the Storage Units Identifiers to see if they match the Storage Units in the list.
	 * 
	 * @param mts machinetype-model-serialnumber
	 * @param leftIp IP address of the first processor card
	 * @param rightIp IP address of the second processor card
	 * @throws ConsoleException
	 * @throws MultipleConsoleExceptions
	 */

	public void checkStorageUnitIdentifiers(String mts, String leftIp, String rightIp) throws ConsoleException, MultipleConsoleExceptions{	
		LogUtilities.logEntry(this, "checkStorageUnitIdentifiers", "mts = "+mts+", leftIp = "+leftIp+", rightIp = "+rightIp);

		NIESSDomainElement domainElement = NIResourceFactory.newESSDomainElement(getInetAddr(leftIp), getInetAddr(rightIp));

		NIESSDomainResult domainResult = null;

		try {
			domainResult = getInitConfigService().getMachineInfo( domainElement );
		} catch (NIServerException se) {
			setStorageUnitPropStepValidated(false);
			LogUtilities.throwError(this, "checkStorageUnitIdentifiers", 
						 EssUtilities.createConsoleExceptionfromNIServerException(se));
		}
		
		// A missing or failed machine-info result returns quietly. The identifiers are then
		// accepted without a check, and the validated flag is left as it is.
		if ( null == domainResult) {

			LogUtilities.log(this, "checkStorageUnitIdentifiers", "getMachineInfo( domainElement )=null & "+ domainElement.toString()+ " -- Can't identify the reef's serial");

			return;		
		}
		int returnCode = domainResult.getCode();
		LogUtilities.log(this, "checkStorageUnitIdentifiers", "getMachineInfo( domainElement ).getCode="+returnCode);
		
		if (!domainResult.isSuccessful()) {
			LogUtilities.log(this, "checkStorageUnitIdentifiers", domainElement.toString()+ " -- Can't identify the reef's serial");
			return;
		}
			
		NIESSDomainElement[] domainElementArray = domainResult.getMembers();
		String[][] suElements = new String[domainElementArray.length][3];

		for ( int i=0;i<domainElementArray.length;i++) {
			if (domainElementArray[i] != null) {
				suElements[i][0]=domainElementArray[i].getESS().toString();				
				suElements[i][1]=processString(domainElementArray[i].getLeftNode().getHostAddress());
				suElements[i][2]=processString(domainElementArray[i].getRightNode().getHostAddress());
				
				// The machine reports the nodes the other way round from the input, so the bean's
				// addresses are swapped to the reported order.
				if (suElements[i][1].compareToIgnoreCase(rightIp) == 0 && suElements[i][2].compareToIgnoreCase(leftIp) == 0) {
					getPropStepBean().setProcessorCard1IP(suElements[i][1]);
					getPropStepBean().setProcessorCard2IP(suElements[i][2]);
					// the cached domain element is rebuilt from the swapped addresses
					this.domainElement = null;
				}
			}
		}
		
		LogUtilities.log(this, "checkStorageUnitIdentifiers", "suElements = "+ suElements);
		
		// The cross-check runs only when exactly two members come back. A difference in their
		// addresses is only logged. A difference in MTS between the members, or from the input,
		// fails validation.
		if( suElements.length == 2 ){

			if ( suElements[0][1].compareToIgnoreCase(suElements[1][1]) !=0 || 
				 suElements[0][2].compareToIgnoreCase(suElements[1][2]) != 0) {
				 LogUtilities.log(this, "checkStorageUnitIdentifiers", "Warning: Konas' IP address mismatch ");
			}
			if ( suElements[0][0].compareToIgnoreCase(suElements[1][0]) !=0 || mts.compareToIgnoreCase(suElements[0][0]) != 0) {
				 String[] inserts={leftIp,rightIp,mts};
				 setStorageUnitPropStepValidated(false);
				 LogUtilities.throwError(this, "checkStorageUnitIdentifiers", 
						new ConsoleException(ReefMessageConstants.SC_ASU_CHECK_SU_IDENTIFIERS, inserts));
			}
		}
		
		LogUtilities.logExit(this, "checkStorageUnitIdentifiers", null);
	}

	/**
	 * Configure the NI Network Port from the values set in the Configure Network step. 
	 * 
	 * @param networkPort NINetworkPort The network port
	 * 
	 * @throws UnknownHostException
	 */
	public void configureNetworkPort(NINetworkPort networkPort) throws UnknownHostException {
		LogUtilities.logEntry(this, "configureNetworkPort", networkPort+"");
		
		// The shift binds tighter than the mask, so this reads bits 8 to 12 of the interface
		// identifier. For example, identifier 0x0312 >> 8 gives 0x03, and 0x03 & 0x1f gives 3. Any
		// nonzero enclosure takes the second address, and only enclosure 0 takes the first.
		int enclosure = ((NIIOPortID)networkPort.getID()).getInterfaceIdentifier() >> 8 & 0x1f;
		LogUtilities.log(this, "configureNetworkPort", "enclosure = "+enclosure);
		if (enclosure == 0) {
			networkPort.setIPAddress(InetAddress.getByName(getConfigNetStepBean().getIp1()));
		}
		else {
			networkPort.setIPAddress(InetAddress.getByName(getConfigNetStepBean().getIp2()));
		}
		networkPort.setGateway(InetAddress.getByName(getConfigNetStepBean().getGateway1()));
		networkPort.setNetMask(InetAddress.getByName(getConfigNetStepBean().getMask1()));
		
		//Array of DNS Servers

		Vector dnssVector = new Vector();
		// Empty DNS entries are skipped, and the order is primary then alternate. When both are
		// empty, setDNSServers is not called and the port keeps its current servers.
		if (getConfigNetStepBean().getPrDnsIp()!= null && getConfigNetStepBean().getPrDnsIp().length() >0 ) {
			dnssVector.add(InetAddress.getByName(getConfigNetStepBean().getPrDnsIp()));
		}
		if (getConfigNetStepBean().getAltDnsIp() != null && getConfigNetStepBean().getAltDnsIp().length() > 0 ) {
			dnssVector.add(InetAddress.getByName(getConfigNetStepBean().getAltDnsIp()));
		}
		if (dnssVector.size() > 0) {
			InetAddress[] dnss = (InetAddress[]) dnssVector.toArray(new InetAddress[0]);
			networkPort.setDNSServers(dnss);
		}
		int mtu = getConfigNetStepBean().getMaxTransUnit();
		// An MTU of 0 means "not given", so the port's MTU is left as it is.
		if (mtu != 0) {
			networkPort.setMTU(mtu);
		}
		LogUtilities.logExit(this, "configureNetworkPort", null);
	}

	/**
	 * Create the Attributes Cells For Verification Table to contain information from the Add Storage Unit Wizard
	 * 
	 * @return Vector object for Attributes Cells For Verification Table
	 */

	public Vector createAttributesCellsForVerificationTable() {
		LogUtilities.logEntry(this, "createAttributesCellsForVerificationTable()", "");
		Vector cells = new Vector();
		EssTableStringCellInfo stringCell = null;
	
		// The label order here sets the row order that fillCreateVerificationTableModel must
		// follow.
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
			"RLB_ADD_STORAGE_UNIT_SU_PROP_NICK"));
		cells.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
			"RLB_ADD_STORAGE_UNIT_SU_PROP_DESC_TEXT"));
		cells.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
			"RLB_ADD_STORAGE_UNIT_CONFIG_NET_IP_ADDR1"));
		cells.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
			"RLB_ADD_STORAGE_UNIT_CONFIG_NET_IP_ADDR2"));
		cells.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
			"RLB_ADD_STORAGE_UNIT_CONFIG_NET_GATEWAY_ADDR1"));
		cells.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
			"RLB_ADD_STORAGE_UNIT_CONFIG_NET_MASK_ADDR1"));
		cells.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
			"RLB_ADD_STORAGE_UNIT_CONFIG_NET_PR_DNS")+"   "+getConsoleResource().getString(
				"RLB_ADD_STORAGE_UNIT_CONFIG_NET_DNS_IP"));
		cells.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
			"RLB_ADD_STORAGE_UNIT_CONFIG_NET_ALT_DNS")+"   "+getConsoleResource().getString(
				"RLB_ADD_STORAGE_UNIT_CONFIG_NET_DNS_IP"));
		cells.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(getConsoleResource().getString(
			"RLB_ADD_STORAGE_UNIT_CONFIG_NET_MAX_TRANS"));
		cells.addElement(stringCell);
		
		LogUtilities.logExit(this, "createAttributesCellsForVerificationTable()", cells+"");
		return cells;
	}


	/**
	 * Fill the Create Verification Table Model with information from the Add Storage Unit Wizard
	 * 
	 * @throws ConsoleException
	 */
	public void fillCreateVerificationTableModel() throws ConsoleException {
		LogUtilities.logEntry(this, "fillCreateVerificationTableModel()", null);
		Vector propValues = new Vector();
		EssTableStringCellInfo stringCell = null;
		String stringValue = null;
		
		// The values must be added in the same order as the nine labels in
		// createAttributesCellsForVerificationTable, because each value lines up with the label at
		// the same position.
		stringCell = new EssTableStringCellInfo(getPropStepBean().getStorageUnitNickname());
		propValues.addElement(stringCell);

		//Get the set value or set it to receive undefined 					
		stringValue = getPropStepBean().getStorageUnitDescription();
		// Empty optional values show the "undefined" text instead of a blank cell.
		if (stringValue == null || stringValue.length() <1) {
			stringValue = getConsoleResource().getString( "RLB_ADD_STORAGE_UNIT_VERIFICATION_UNDEFINED" );
		}	
		stringCell = new EssTableStringCellInfo(stringValue);
		propValues.addElement(stringCell);
					
		stringCell = new EssTableStringCellInfo(getConfigNetStepBean().getIp1());
		propValues.addElement(stringCell);
				
		stringCell = new EssTableStringCellInfo(getConfigNetStepBean().getIp2());
		propValues.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(getConfigNetStepBean().getGateway1());
		propValues.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(getConfigNetStepBean().getMask1());
		propValues.addElement(stringCell);

		// Get the set value or set it to receive undefined 					
		stringValue = getConfigNetStepBean().getPrDnsIp();
		if (stringValue == null || stringValue.length() <1) {
			stringValue = getConsoleResource().getString( "RLB_ADD_STORAGE_UNIT_VERIFICATION_UNDEFINED" );
		}	
		stringCell = new EssTableStringCellInfo(stringValue);
		propValues.addElement(stringCell);

		// Get the set value or set it to receive undefined 					
		stringValue = getConfigNetStepBean().getAltDnsIp();
		if (stringValue == null || stringValue.length() <1) {
			stringValue = getConsoleResource().getString( "RLB_ADD_STORAGE_UNIT_VERIFICATION_UNDEFINED" );
		}	
		stringCell = new EssTableStringCellInfo(stringValue);
		propValues.addElement(stringCell);

		//Get the set value or set it to receive undefined 					
		if (getConfigNetStepBean().getMaxTransUnit() != 0) {
			stringValue = Integer.toString(getConfigNetStepBean().getMaxTransUnit());
		} else {
			stringValue = getConsoleResource().getString( "RLB_ADD_STORAGE_UNIT_VERIFICATION_UNDEFINED" );
		}	
		stringCell = new EssTableStringCellInfo(stringValue);
		propValues.addElement(stringCell);
	
		getVerificationPropertyTableModel().setColumnValues(propValues);

		LogUtilities.logExit(this, "fillCreateVerificationTableModel()", null);
	}

	/**
	 * Initialize the model from the given parameters and set the default storage unit properties
	 * 
	 * @param params Hashtable that may hold the domain ID under the key ESS_DOMAIN_ID
	 * @throws ConsoleException
	 */

	public void populate(Hashtable params) 
		throws ConsoleException{
		LogUtilities.logEntry(this, "populate", params+"");	
			
		// The table is kept as given, so null is stored when no parameters are passed. Only the
		// ESS_DOMAIN_ID entry is read.
		initParams = params;
		EssDomainID did = null;

		if (params != null) {
			did = (EssDomainID)params.get("ESS_DOMAIN_ID");		
			setDomainId(did);
		}	
					
		// Set the default nickname, description and machine type
		getPropStepBean().setStorageUnitNickname(
			getConsoleResource().getString("RLB_ADD_STORAGE_UNIT_SU_PROP_SU")+ " "+getStorageUnitNumber());
		getPropStepBean().setStorageUnitDescription("");
		getPropStepBean().setMachineType(
			getConsoleResource().getString(
				"RLB_ADD_STORAGE_UNIT_SU_PROP_APP_NAME"));
		// This default MTU is the same value that checkInputStorageUnitParams resets to.
		getConfigNetStepBean().setMaxTransUnit(1500);

		LogUtilities.logExit(this, "populate", null);
	}

	/**
	 * Release resources.
	 */	
	public void releaseResources() {
		// Only cached objects are cleared. Flags, the stored identifiers, the serial number, the
		// return code and initParams keep their values.
		LogUtilities.logEntry(this, "releaseResources", null);
		this.configNetStepBean = null;
		this.propStepBean = null;
		this.domainId = null;
		this.verificationPropertyTableModel = null;
		this.authenticationInfo = null;
		this.reefAuthInfo = null;
		domainElement = null;
		essImageId = null;
		onlineServices = null;
		serviceInfo = null;
		LogUtilities.logExit(this, "releaseResources", null);
	}

	/**
	 * Remove the Storage Unit from the associated Domain
	 * 
	 * @throws ConsoleException
	 */
	public void removeStorageUnit() throws ConsoleException {
		LogUtilities.logEntry(this, "removeStorageUnit()", null);
		NIESSDomainResult essDomainResult = null;
		try {
			essDomainResult = getInitConfigService().removeESS(getDomainElement());
		} catch (NIServerException nise) {
			LogUtilities.throwError(this, "removeStorageUnit()", 
						 EssUtilities.createConsoleExceptionfromNIServerException(nise));
		}

		// A missing result is reported with return code 1, as in testConnectionToReef and
		// throwExceptionOnFailedQuery.
		if (null == essDomainResult) {
			LogUtilities.throwError(this, "removeStorageUnit", 
						EssUtilities.createConsoleExceptionFromESSNIReturnCode(
							1, domainElement.toString()));
		}
		
		int returnCode = essDomainResult.getCode();
		LogUtilities.log(this, "removeStorageUnit", "return code = "+returnCode);
		if (!essDomainResult.isSuccessful()) {
			LogUtilities.throwError(this, "removeStorageUnit", 
						EssUtilities.createConsoleExceptionFromESSNIReturnCode(
							returnCode, getDomainElement()+""));
		}
		LogUtilities.logExit(this, "removeStorageUnit()", null);
	}

	/**
	 * Retrieve Network Information
	 * 
	 * @throws ConsoleException
	 */
	public void retrieveNetworkInfo() throws ConsoleException {
		LogUtilities.logEntry(this, "retrieveNetworkInfo()", null);

		NIConfigQueryResult qr = null;
		try {
			qr = getPhysicalConfigService().getNetworkPorts(getDomainElement().getESS());
		} catch (NIServerException nise) {
			setStorageUnitPropStepValidated(false);
			LogUtilities.throwError(this, "retrieveNetworkInfo -> getNetworkPorts", 
						 EssUtilities.createConsoleExceptionfromNIServerException(nise));
		}
		throwExceptionOnFailedQuery(qr, "retrieveNetworkInfo -> getNetworkPorts", domainElement.toString());

		List l =qr.getResourceList();
		LogUtilities.log(this, "retrieveNetworkInfo()", "number of network ports = "+(l != null ? l.size() : 0));

		if (l != null && l.size() > 0){
			// Only the first port's settings are read back, and they fill the single gateway,
			// mask, DNS and MTU fields.
			for (int j = 0; j < 1; j++) {
				NINetworkPort np = (NINetworkPort) l.get(j);
	
				InetAddress ip = np.getIPAddress();
				String ipText = ip.toString().substring(1);
				LogUtilities.log(this, "retrieveNetworkInfo()", "ip = "+ipText);
	
				InetAddress gateway = np.getGateway();
				String gatewayText = gateway.toString().substring(1);
				getConfigNetStepBean().setGateway1(gatewayText);		
				LogUtilities.log(this, "retrieveNetworkInfo()", "gateway = "+gatewayText);
	
				InetAddress netmask = np.getNetMask();
				String netmaskText = netmask.toString().substring(1);
				getConfigNetStepBean().setMask1(netmaskText);		
				LogUtilities.log(this, "retrieveNetworkInfo()", "mask = "+netmaskText);
	
				InetAddress[] dnss = np.getDNSServers();
				// DNS fields are taken only when at least one server is listed. With none, they
				// keep the empty values set in checkInputStorageUnitParams.
				if (dnss != null && dnss.length >= 1) {
					LogUtilities.log(this, "retrieveNetworkInfo()", "preConfigDns.length = "+dnss.length);

					InetAddress prDns = null;
					InetAddress altDns = null;
	
					for (int k = 0; k < dnss.length; k++) {
						if (k == 0) {
							prDns = dnss[k];
							LogUtilities.log(this, "retrieveNetworkInfo()", "preConfigPrDns = "+prDns.toString());
							String prDnsText = prDns.toString().substring(1);
							getConfigNetStepBean().setPrDnsIp(prDnsText);
							LogUtilities.log(this, "retrieveNetworkInfo()", "primary dns = "+prDnsText);
						}
						if (k == 1) {
							altDns = dnss[k];			
							LogUtilities.log(this, "retrieveNetworkInfo()", "preConfigAltDns = "+altDns.toString());
							String altDnsText = altDns.toString().substring(1);
							getConfigNetStepBean().setAltDnsIp(altDnsText);
							LogUtilities.log(this, "retrieveNetworkInfo()", "alternate dns = "+altDnsText);
						}
					}		
				}
				int mtu =  np.getMTU();
				// The MTU is copied as reported, even 0. The verification table then shows it as
				// undefined, and configureNetworkPort leaves it unchanged.
				getConfigNetStepBean().setMaxTransUnit(mtu);	
				LogUtilities.log(this, "retrieveNetworkInfo()", "mtu = "+mtu);
			}	
		}
		LogUtilities.logExit(this, "retrieveNetworkInfo()", null);
	}

	
	/**
	 * Show future Storage Unit Information in the Create Verification Table 
	 * 
	 * @throws ConsoleException
	 */

	public void showFutureASUInformation() throws ConsoleException {
		LogUtilities.logEntry(this, "showFutureASUInformation()", null);

		// create a verification table
		fillCreateVerificationTableModel();
		
		LogUtilities.logExit(this, "showFutureASUInformation()", null);

	}

	/**
	 * 	Test the connection to the Reef
	 * 
	 * @return	true, if the test connection returned code 0, otherwise false
	 * 
	 * @throws ConsoleException
	 */
	public boolean testConnectionToReef() throws ConsoleException {
		LogUtilities.logEntry(this, "testConnectionToReef()", null);
		NIESSDomainElement domainElement = getDomainElement();	
		NIESSDomainResult domainResult = null;
		try {
			domainResult = getInitConfigService().testConnection( domainElement );
		} catch (NIServerException nise) {
			setStorageUnitPropStepValidated(false);
			LogUtilities.throwError(this, "testConnectionToReef()", 
						 EssUtilities.createConsoleExceptionfromNIServerException(nise));		
		}
		
		// A missing result clears the validated flag and is reported with return code 1.
		if (null == domainResult) {
			// an unlikely scenario where no exception or result is returned
			setStorageUnitPropStepValidated(false);
			LogUtilities.throwError(this, "testConnectionToReef()", 
						EssUtilities.createConsoleExceptionFromESSNIReturnCode(
									1, domainElement.toString()));		
		}
	
		int code = domainResult.getCode();
		// The code is kept so that assignStorageUnitLrt can report it when the test fails. Only 0
		// counts as a working connection.
		setTestConnReturnCode(code);
		LogUtilities.log(this, "testConnectionToReef()", "test connection -> getCode() = "+code);
		LogUtilities.log(this, "testConnectionToReef()", "test connection -> toString = " + domainResult.toString());
		boolean suState;
		if (code == 0) {
			suState = true;
		} else {
			suState = false;
		}
		LogUtilities.logExit(this, "testConnectionToReef()", suState+"");

		return suState;
	}

	/**
	 * Throw Console Exception for Failed Query
	 * 
	 * @param queryResult NIResult
	 * @param methodName String
	 * @param resource String
	 * @throws ConsoleException
	 */
	public void throwExceptionOnFailedQuery(NIResult queryResult, String methodName, String resource) throws ConsoleException{
		LogUtilities.logEntry(this, "throwExceptionOnFailedQuery", queryResult+", "+methodName+", "+resource);

		// Any method name that begins with "setNetworkInfo" (exactly 14 characters) keeps the
		// storage unit when a query fails. Every other name, including names shorter than 14
		// characters, removes the unit first. A failed network setup therefore leaves an added
		// unit in place, while failures in addStorageUnit or setUserInfo undo the add.
		if (null == queryResult) {
			// an unlikely scenario where no exception or result is returned
			if (methodName.length() >= 14) {
				if (!methodName.substring(0,14).equals("setNetworkInfo")) {
					removeStorageUnit();			
				}
			} else {
				removeStorageUnit();			
			}
			setStorageUnitPropStepValidated(false);
			LogUtilities.throwError(this, methodName, 
						EssUtilities.createConsoleExceptionFromESSNIReturnCode(
									1, resource));		
		}
	
		if (!queryResult.isSuccessful()) {
			if (methodName.length() >= 14) {
				if (!methodName.substring(0,14).equals("setNetworkInfo")) {
					removeStorageUnit();			
				}
			} else {
				removeStorageUnit();			
			}
			setStorageUnitPropStepValidated(false);
			int returnCode = queryResult.getCode();			
			LogUtilities.log(this, "throwExceptionOnFailedQuery", "return code = "+returnCode);		
			LogUtilities.throwError(this, methodName, 
						EssUtilities.createConsoleExceptionFromESSNIReturnCode(
									returnCode, resource));		
		}
		LogUtilities.logExit(this, "throwExceptionOnFailedQuery", null);
	}
	
	/**
	 * Get the Number appended to default ESS NickName
	 * 
	 * @return Number appended to default ESS NickName
	 * @throws ConsoleException
	 */

	private int getStorageUnitNumber() throws ConsoleException {
		LogUtilities.logEntry(this, "getStorageUnitNumber()", null);
		
		List essDomains = getEssDomainManager().getConnectedDomains();
		int cnt = 1;
		for (int i = 0; i < essDomains.size(); i++) {
			EssDomain essDomain = (EssDomain) essDomains.get(i);

			// Only domains whose connection status and connection type both equal 1 count toward
			// the numbering.
			if (essDomain.getConnectionStatus() == 1 && essDomain.getConnectionType() == 1) { 
				NIStorageFacility storageFacility;
				List list = null;
				list = EssDomainUtilities.get1750StorageFacilities(essDomain, false);

				if (list != null && list.size() > 0) {
					for (int j = 0; j < list.size(); j++) {
						storageFacility = (NIStorageFacility) list.get(j);
						String userName = storageFacility.getUserName();
						// This compares only the first 12 characters of the nickname with the
						// whole resource string. A match therefore needs that string to be exactly
						// 12 characters, and the text after it must parse as an integer.
						if (userName!= null && userName.length()>= 12 && userName.substring(0,12).equals(
								getConsoleResource().getString("RLB_ADD_STORAGE_UNIT_SU_PROP_SU")) ) {
							int noSU = 0;
							try {
								noSU = Integer.parseInt(userName.substring(12).trim());
								// The counter only grows when the next number seen equals it, so
								// the result depends on list order. Nicknames ending 1 then 2 give
								// 3. Nicknames ending 2 then 1 give 2, because 2 is skipped before
								// 1 bumps the counter.
								if (noSU == cnt) {
									cnt++;
								}
							} catch (NumberFormatException nfe) {
								// not a numbered default nickname
							}
						}
					}
				}
			}
		}
		LogUtilities.logExit(this, "getStorageUnitNumber()", cnt+"");

		return cnt;
	}

	/** 
	 * Process the string e.g.
	 * convert the string to a char array then back to a string
	 * 
	 * @param inputString The input string
	 * 
	 * @return Processed string
	 */

	private String processString(String inputString) {
		LogUtilities.logEntry(this, "processString", inputString+"");
		// The result is a new String with the same characters as the input. A null input throws
		// NullPointerException.
		char[] charArray = inputString.toCharArray();
		String str = String.copyValueOf(charArray);
		LogUtilities.logExit(this, "processString", str+"");

		return str;
	}
	

}
