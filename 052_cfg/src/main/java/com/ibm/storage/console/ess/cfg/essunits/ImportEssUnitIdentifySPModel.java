package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.exception.NIServerException;

import java.util.Iterator;
import java.util.List;

/**
 * This model class implements the list model for the storage complex combo box.
 * It holds the storage complexes with a working connection that can be selected.
 */

public class ImportEssUnitIdentifySPModel extends EssListModel{
	
	public ImportEssUnitIdentifySPModel(EssDomainManager domainManager,
			   							ConsoleResource cRes) throws ConsoleException{
	    super(domainManager);
	    setSelectionMode(0); 
	    setConsoleResource(cRes);
	}	
	
    /**
     * The list always starts with a placeholder at index 0, so a null or empty input gives a
     * one-entry list. Only non-null domains whose checkConnection returns true are considered, and
     * they are then filtered by connection type according to the app type. Any other app type adds
     * nothing. Each entry shows the storage plex name and carries the domain id.
     */
    public void populate(List domains) throws ConsoleException {
    	LogUtilities.logEntry(this, "populate()", "Online domain list " + domains);
    	getSelectedIds();
    	removeAllElements();
        addElement(getConsoleResource().getString("LAB_ESS_UNITS_GEN_INFO_SELECT"), null);
        if (null ==domains){
            LogUtilities.log(this, "populate()", "The domains list received is null");
            return;
        }
        
        
        if (null != domains && domains.size() == 0) {
            LogUtilities.log(this, "populate()", "The domains list received is empty");
            return;
        }   
        
        
        
        Iterator domainsIter = domains.iterator();
        
        if(getEssDomainManager().getAppType().equals(EssDomainManager.DS8000_APP))
        {
	        while(domainsIter.hasNext()) {
	        	EssDomain crtDomain = (EssDomain)domainsIter.next();
	
	        	// skip null entries in the domain list
	        	if(crtDomain == null) {
	        		continue;
	        	}
	        	// Filter storage plexes that don't have a working connection
	        	
	        	if (!crtDomain.checkConnection()) {
	        		continue;
	        	}
	        	int connectionType = crtDomain.getConnectionType(); 
	        	// only storage plexes with connection type 3 are listed
	        	if (connectionType == 3){
	        		addElement(EssDomainUtilities.getStoragePlexName(crtDomain), crtDomain.getId());
	        	}
	        }
        }else if (getEssDomainManager().getAppType().equals(EssDomainManager.DS6000_APP))
        {
        	while(domainsIter.hasNext()) {
    	        	EssDomain crtDomain = (EssDomain)domainsIter.next();
    
    	        	if(crtDomain == null) {
    	        		continue;
    	        	}
    	        	// Filter storage plexes that don't have a working connection
    	        	
    	        	if (!crtDomain.checkConnection()) {
    	        		continue;
    	        	}
    	        	int connectionType = crtDomain.getConnectionType(); 
    	        	// An NIServerException from the online-availability check is passed to
    	        	// throwError as a ConsoleException. Entries already added stay in the list.
    	        	try {
    	        		
                	// connection type 1 is always listed, connection type 10 only if online is available
                	if (connectionType == 1) {
    	        		addElement(EssDomainUtilities.getStoragePlexName(crtDomain), crtDomain.getId());	
    	        	}else if ((connectionType == 10) && (crtDomain.getNIServices().getEssniService().isOnlineAvailable()==true)){
    	               addElement(EssDomainUtilities.getStoragePlexName(crtDomain), crtDomain.getId());
    	           }
    	        	
    	        	} catch (NIServerException e) {
    		        	LogUtilities.throwError(
    		        			this,
    		        			"populate()",
    		        			EssUtilities.createConsoleExceptionfromNIServerException(e));
    	        	}
        	}
        
        }
    	LogUtilities.logExit(this, "populate()", "");   	
    }	
}
