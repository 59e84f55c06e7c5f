package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * This class represents the model for the main page.
 */
public class MainStorageImagesModel extends EssPageModel {

    // variable declarations
    private StorageImageTableModel storageImageTableModel;

    /**
     * The constructor.
     */
    public MainStorageImagesModel(EssDomainManager domainManager) {
        super(domainManager);
    }

    /**
     * Gets the domain from the domain manager using the essID.
     * @param essID NIESSID
     * @return EssDomain the essdomain.
     */
    public EssDomain getDomain(NIESSID essID) {
        EssDomain domain = getEssDomainManager().getDomain(essID);
        LogUtilities.log(this, "getDomain", "domain=" + domain);
        return domain;
    }

    /**
     * Checks to see if the storage image is configured.
     * @param essId NIESSID
     * @return boolean is storage image configured.
     * @throws ConsoleException
     */
    public boolean isStorageImageConfigured(NIESSID essId) throws ConsoleException {
    	return EssUtilities.isStorageImageConfigure(essId, getEssDomainManager().getDomain(essId));	
    }

    /**
     * Checks to see if there are hosts on the storage image.
     * @param essId NIESSID
     * @return boolean are there hosts on the storage image.
     * @throws ConsoleException
     */
    public boolean areHostsOnStorageImage(NIESSID essId) throws ConsoleException {
        boolean hasHosts = false;
    	hasHosts = EssUtilities.areHostsOnStorageImage(essId, getEssDomainManager().getDomain(essId));	
        return hasHosts;
    }

    /**
     * Sets the storage image table model.
     * @param storageImageTableModel StorageImageTableModel
     */
    public void setStorageImageTableModel(StorageImageTableModel storageImageTableModel) {
        this.storageImageTableModel = storageImageTableModel;
    }

    /**
     * Gets the storage Image Table Model, creating it if needed.
     * @return StorageImageTableModel
     * @throws ConsoleException
     */
    public StorageImageTableModel getStorageImageTableModel() throws ConsoleException {
    	LogUtilities.logEntry(this, "getStorageImageTableModel()", null);
        // Created on first use; setStorageImageTableModel can replace it at any time.
        if(storageImageTableModel == null) {
        	setStorageImageTableModel(new StorageImageTableModel(getEssDomainManager(), true, getConsoleResource()));
        }
        LogUtilities.logExit(this, "getStorageImageTableModel()", null);
        return storageImageTableModel;
    }

    /**
     * Determines if the connection type is task2107
     * @param domain EssDomain
     * @return boolean true or false
     */
    public boolean isTask2107(EssDomain domain) {
		LogUtilities.logEntry(this, "isTask2107", "domain=" + domain);
	    // A null domain is never a task2107 connection; only the three connection type codes
	    // listed here count.
	    if(domain != null &&
	    		(domain.getConnectionType() == 3 ||
	    		 domain.getConnectionType() == 11 ||
	    		 domain.getConnectionType() == 10)
	 	   ) {
	    	LogUtilities.logExit(this, "isTask2107", "true");
	        return true;
	    }
	    LogUtilities.logExit(this, "isTask2107", "false");
	    return false; 
	}

    /**
     * Populates the table model using the domainID found in the params.
     * @param params Hashtable
     * @throws ConsoleException
     */
    public void populate(Hashtable params) throws ConsoleException {
        LogUtilities.logEntry(this, "populate()", null);
        EssDomainID domainID = EssUnitsUtils.getDomainID(params);
        List domains = null;
        // A domain ID in the params limits the table to that single domain; without one, every
        // known domain is shown.
        if (domainID != null){
        	domains = getDomains(domainID);
        	
        } else {
        	domains = getAllDomains();
        }
        getStorageImageTableModel().populate(domains);
        LogUtilities.logExit(this, "populate()", null);
    }

    /**
     * Releases resources used.
     */
    public void releaseResources() {
    	LogUtilities.logEntry(this, "releaseResources()", "");
    	try {
			// The getter is used here, so if no table model exists yet, one is created before its
			// listeners are removed.
			getStorageImageTableModel().removeListeners();
		} catch (ConsoleException ce) {
			// A failure here is only logged, so releasing resources never throws.
			LogUtilities.logError(this, " releaseResources(  ) ", ce);
		}
    	LogUtilities.logExit(this, "releaseResources()", "");
    }
    
	protected Hashtable getInitParams() throws ConsoleException {
		return null;
	}

    /**
     * Gets all domains.
     * @return List all domains.
     * @throws ConsoleException
     */
	private List getAllDomains() throws ConsoleException {
		LogUtilities.logEntry(this, "getAllDomains", "");

		List allDomains = null;		
		
		// The manager's domains are copied into a new Vector, so adding the internal domain below
		// does not change the manager's own collection.
		allDomains = new Vector(getEssDomainManager().getDomains());
				
		// Only an offline manager adds its internal domain, and only once: contains() stops a
		// second copy when the manager already lists it.
		if (getEssDomainManager() instanceof EssDomainManagerOffline) {
			EssDomainManagerOffline offlineDomain = (EssDomainManagerOffline) getEssDomainManager();
			EssDomain internDomain = offlineDomain.getInternalDomain();
			if(!allDomains.contains(internDomain)){
				allDomains.add(internDomain);
			}
		}
		
		LogUtilities.logExit(this, "getAllDomains", "listSize=" + allDomains.size());	
		
		return allDomains;
	}

    /***
     * Gets specific domain using the domainID.
     * @param domainID EssDomainID
     * @return List with a specific domain.
     */
	private List getDomains(EssDomainID domainID) {
		LogUtilities.logEntry(this, "getDomains", "domainID=" + domainID);
		List domains = new Vector();
		if(domainID != null){
			domains.add(getEssDomainManager().getDomain(domainID));
		}	
		LogUtilities.logExit(this, "getDomains", "domains.size()= " + domains.size());
		return domains;
	}
}
