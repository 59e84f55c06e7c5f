package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.hosts.CreateHostModel;
import com.ibm.storage.console.ess.cfg.storageplexes.EssUnitsListModel;
import com.ibm.storage.console.ess.constants.EssConsoleMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIExtentPoolData;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressConfigModel extends EssPageModel {
    
    /**
     * Get an NIExtentPool for the given ID and return it
     * 
     * @param essId the ESS identifier
     * @param extentPoolID the Extent pool ID
     * @return the extent pool resource for the corresponding extent pool ID
     * @throws ConsoleException if unable to query the logical configuration service using the extent pool ID
     */
    protected NIExtentPool queryExtentPool(NIESSID essId,
        NIExtentPoolID extentPoolID) throws ConsoleException {
        // Returns null, without throwing, for a null ID or for a successful query that finds no
        // pool. Throws only when the query reports failure or the server call fails. The service
        // is looked up before the null check, so a failed lookup can still throw for a null ID.
        LogUtilities
            .logEntry(this, "queryExtentPool", "" + essId + ", " + extentPoolID);

        // Get the logical configuration service
        NILogicalConfigurationService logicalService = this
            .getLogicalConfigurationService(essId);

        // Check if the extent pool ID is null or not
        if (extentPoolID == null) {
            LogUtilities.log(this, "queryExtentPool()",
                "ERROR ! Null extent pool ID !!!");
            return null;
        }

        // Define the extent pool structure
        NIExtentPool extentPool = null;

        // Log the extent pool ID value
        LogUtilities.log(this, "queryExtentPool", "extent pool ID : "
            + extentPoolID);

        // Define the result
        NIConfigQueryResult result = null;

        try {
            // Get the extent pools
            result = logicalService
                .getExtentPools(new NIExtentPoolID[] {extentPoolID});

            if (result.isSuccessful()) {
                // Check if some extent pool is available
                List resourceList = result.getResourceList();
                // A null or empty list only gets logged here, unlike an unsuccessful result, so
                // callers must handle a null pool. When several pools come back, only the first is
                // used.
                if (resourceList != null && resourceList.size() > 0) {
                    // Extract the first extent pool from the query result
                    extentPool = (NIExtentPool) resourceList.get(0);
                } else {
                    // There was an error while querying the extent pool!
                    LogUtilities.log(this, "queryExtentPool()",
                        "ERROR ! Fail to get extent pool = " + extentPoolID);
                }
            } else {
                // There was an error while querying the extent pool!
                LogUtilities.log(this, "queryExtentPool()",
                    "ERROR ! Fail to get extent pool = " + extentPoolID
                        + ", errorCode = " + result.getCode());

                // Now, throw an exception with the NI error translation
                String insert = extentPoolID.toString();
                // The pool ID's text is passed as the message insert, so the translated error
                // names the pool that failed.
                ConsoleException ce = EssUtilities
                    .createConsoleExceptionFromESSNIReturnCode(result.getCode(),
                        insert);
                LogUtilities.throwError(this, "queryExtentPool()", ce);
            }// if( result.isSuccessful() )...else...
        }// try...
        catch (NIServerException niServerException) {
            LogUtilities.throwError(this, "queryExtentPool",
                EssUtilities
                    .createConsoleExceptionfromNIServerException(niServerException));
        }
        LogUtilities.logExit(this, "queryExtentPool", "" + extentPool);
        return extentPool;
    }// queryExtentPool( NIESSID essId, NIExtentPoolID extentPoolID )
    
    
    /**
     * The service always comes from the current getEssID(), not from the IDs passed in. A null
     * array returns null. An unsuccessful result also returns null without throwing or logging,
     * unlike queryExtentPool. A successful empty list gives a zero-length array.
     */
    protected NIVolume[] queryVolumes(NIVolumeID[] volumesIDs)throws ConsoleException {

      LogUtilities.logEntry(this, "queryVolumes", ""
          +(volumesIDs == null ? "null" : ""+volumesIDs.length));
      
      // Get the logical configuration service
      NILogicalConfigurationService logicalService = 
          getLogicalConfigurationService(getEssID());
      
      if (volumesIDs == null) {
          return null;
      }

      // Define the volumes structure
      NIVolume[] volumes = null;

      // Define the result
      NIConfigQueryResult queryResult = null;

      try {
          // Get the volumes
          queryResult = logicalService.getVolumes(volumesIDs);

          if (queryResult.isSuccessful()) {
              // Check if some volume is available
              List resourceList = queryResult.getResourceList();
              
              if(resourceList != null) {
                  // The typed zero-length array makes toArray return an NIVolume[] in list order.
                  // A non-NIVolume element would raise ArrayStoreException.
                  volumes = (NIVolume[]) resourceList.toArray(new NIVolume[0]);
              }
          } 
      }// try...
      catch (NIServerException niServerException) {
          LogUtilities.throwError(this, "queryVolumes", 
              EssUtilities.createConsoleExceptionfromNIServerException(
                      niServerException));
      }

      LogUtilities.logExit(this, "queryVolumes", 
              (volumes == null ? "null" : "size = "+volumes.length));
      
      return volumes;
  }
    /**
     * Retrieve the ESS domain using the current ESS ID
     * 
     * @return the ESS domain object using the current ESS ID
     * @throws ConsoleException if unable to retrieve the ESS domain
     */
    private EssDomain getEssDomain() throws ConsoleException {
        LogUtilities.logEntry(this, "getEssDomain",  null);
        EssDomain essDomain = null;
        EssDomainManager domainManager = getEssDomainManager();
        NIESSID essId = getEssID();
        // A null manager yields null. Otherwise a null ESS ID, or an ID with no registered domain,
        // falls back to the local domain.
        if (domainManager != null) {
        	if (essId != null) {
        		essDomain = domainManager.getDomain(essId);
        	}
        	if (essDomain == null) {
        		essDomain = getEssDomainManager().getLocalDomain();
        	}
        }
        LogUtilities.logEntry(this, "getEssDomain",  ""+essDomain);       
        return essDomain;
    }

    /**
     * Retrieve the map of registered event listeners, creating it if needed
     * 
     * @return the map of event listeners keyed by domain ID
     */
    private Map getEvtMap() {
    	// The map is created lazily on first use. Keys are domain IDs and values are the listener
    	// arrays registered for that domain.
    	if (null == evtMap) {
    		evtMap = new HashMap();
    	}
    	return evtMap;
    }

    
    private void addEventListeners(EssDomain domain)throws ConsoleException {
    	LogUtilities.logEntry(this, "addEventListeners(EssDomain)",  ""+domain);
    	// Connection type 5 and a failed connection check both return quietly, without registering
    	// anything or throwing.
    	if (domain.getConnectionType() == 5)
    		return;
 	    NIServices niServices = domain.getNIServices();
 		if( !niServices.checkConnection() )
 			return;

    	
		try {
			NIEventService evtService = niServices.getEventService( );
		    // Each call replaces the sfListeners field, so the field only ever holds the set from
		    // the most recent call. The map keeps one entry per domain ID.
		    sfListeners = new NIEventListener[3];
		    sfListeners[0]=new SFCreatedEventListener(domain);
		    sfListeners[1]= new SFChangedEventListener(domain);
		    sfListeners[2]= new SFDeletedEventListener();
		    
			// If addListener fails partway, the listeners already added stay registered and the
			// map is not updated.
			for(int i= 0;i<sfListeners.length;i++){
				evtService.addListener( sfListeners[i] );
			}
			getEvtMap().put(domain.getId(),sfListeners);
		} 
		catch( NIServerException ex ) {
			LogUtilities.throwError( this, "addEventListeners(EssDomain)",
					EssUtilities.createConsoleExceptionfromNIServerException( ex )); 
		}
		
    	LogUtilities.logExit(this, "addListeners(EssDomain)", null);
    }

    private String buildExceptionKey(Exception e) {
    	LogUtilities.logEntry(this, "buildExceptionKey",  ""+e);
    	// The key is the ESS prefix plus the class name with its package removed. For example,
    	// java.lang.IllegalStateException gives ESS + "IllegalStateException", and a nested class
    	// keeps its "Outer$Inner" form. split treats the package name as a regex, so each '.'
    	// matches any character. result[1] requires the split to yield at least two parts.
    	String path = e.getClass().getName();
    	String packageName = e.getClass().getPackage().getName() + ".";
    	String[] result = path.split(packageName);
    	String exceptionKey = EssConsoleMessageConstants.ESS + result[1];
    	LogUtilities.logExit(this, "addListeners",  exceptionKey);
    	return exceptionKey;
    }

    private void removeEventListeners(EssDomain domain)throws ConsoleException {
    	LogUtilities.logEntry(this, "removeEventListeners",  ""+domain);
	 	// The same connection-type and connection checks as addEventListeners apply, so a
	 	// disconnected domain keeps its map entries.
	 	if (domain.getConnectionType() == 5)
	 			return;
 	    NIServices niServices = domain.getNIServices();
 		if( !niServices.checkConnection() )
 			return;

    	
		try {
			NIEventService evtService = niServices.getEventService( );
		      
			// Only the listeners from the latest addEventListeners call are removed, whatever
			// domain is passed. The map is then cleared for every domain, not just this one.
			if (sfListeners != null) {
				for(int i= 0; i < sfListeners.length; i++) {
					evtService.removeListener(sfListeners[i]);
				}
			}
		    getEvtMap().clear();
		}

		catch( NIServerException ex ){
			LogUtilities.throwError( this, "removeEventListeners(EssDomain)",
					EssUtilities.createConsoleExceptionfromNIServerException( ex )); 
		}
	    LogUtilities.logExit(this, "removeEventListeners", null);
    }

    public ExpressConfigVolumeTypeListModel volumeTypeListModel = null;
    private CreateHostModel createHostModel;
    private EssUnitsListModel storageUnitListModel = null;
    private ExpressConfigWizardAmountConfigComboModel amountConfigComboModel;
    private ExpressConfigWizardAmountConfigComboModel amountConfigZseriesComboModel;
    private ExpressConfigWizardAvailableLcusComboModel availLcusComboModel;
    private ExpressConfigWizardDefinePortNamesStepBean portNamesStepBean;
    private ExpressConfigWizardGroupVolumesStepBean groupVolumesStepBean;
    private ExpressConfigWizardISeriesVolCreationStepBean iSeriesStepBean;
    private ExpressConfigWizardLCUSSIDCreationStepBean lcuStepBean;
    private ExpressConfigWizardOpenSysVolCreationStepBean openSysVolCreationStepBean;
    private ExpressConfigWizardSetVolumeNameStepBean volumeNameStepBean;
    private ExpressConfigWizardVerificationStepBean verificationStepBean;
    private ExpressConfigWizardVerificationTableModel verificationModelISeriesVolumes;
    private ExpressConfigWizardVerificationTableModel verificationModelOpenSysVolumes;
    private ExpressConfigWizardVerificationTableModel verificationModelZSeriesVolumes;
    private ExpressConfigWizardVolumeTypeComboModel volumeTypeComboModel;
    private ExpressConfigWizardZSeriesVolCreationStepBean zSeriesVolCreationStepBean;
    private Map evtMap;
    private NIConfigurationAdvisor configAdvisor = null;
    private NIESS ess = null;
    private NIESSID prevEssID = null;
    private NILogicalConfigurationService logicalConfigService = null;
    private NIRaidType prevRaidType = null;
    private NIRaidType raidType = null;
    private NIStorageFacilityID prevStorageFacilityID = null;
    private NIStorageFacilityID storageFacilityID = null;
    private NIVolumeGroup futureVolumeGroup = null;
    private NIVolumeGroupID createdVolumeGroup = null;
    private RaidTypeComboModel raidTypeComboModel;
    private RaidTypeComboModel raidTypeZseriesComboModel;
    private NIArrayID[] createdArrays;
    private NIExtentPool[] createdExtentPools;
    private NIRankID[] createdRanks;
    private NIVolumeID[] createdVolumes;
    private NIArray[] futureArrays;
    private NIExtentPool[] futureExtentPools;
    private NIExtentPoolData[] futureExtentPoolsData;
    private NIRank[] futureRanks;
    private NIVolume[] futureVolumes;
    private NIEventListener[] sfListeners;
    private NIExtentPoolData[] updatedExtentPoolsData;
    private NIVolume[] updatedVolumes;
    private boolean attachHostToVolumeGroup = true;
    private boolean currentStorageUnitDeleted = false;
    private boolean defaultSelectionInVolumeGroup = true;
    private boolean defineHost;
    private double totalAvailableStorage = 0.0;
    private int maxVolSize = 0;
    private int prevVolumeTypeID = 0;
    private int totalAvailableVolumes = 0;
    private int volumeTypeID = 0;

    /**
     * Logic implemented when an ESS has been created / added in the console
     */
    private class SFCreatedEventListener implements NIStorageFacilityCreatedEventListener {
        private EssDomain domain;
        
        /**
         * The creating thread's name is captured here so that process() can tag the event thread
         * with it.
         */
        public SFCreatedEventListener(EssDomain domain) {
        	this.domain = domain; 
      	    setParentThreadName( Thread.currentThread().getName() );
      	}
        
        public EssDomain getDomain () {
        	return this.domain;
        }
        
        public void setParentThreadName( String name ) { parentThreadName = name; }
        
        public String getParentThreadName() { return parentThreadName; }
          
        String parentThreadName = null;
        

        public void process(NIEvent event) {
        	// The current name is kept and prefixed with "parent -> ". If the same thread delivers
        	// several events, the prefixes pile up, for example "ui -> ui -> evt".
        	Thread.currentThread().setName( getParentThreadName() + " -> " +
					Thread.currentThread().getName() );
        	
            LogUtilities.logEntry(this, 
                "SFCreatedEventListener-> process(NIEvent event)", 
                ""+event);
            
            try {
            	// The list is refreshed only when it already holds entries, so an empty,
            	// never-filled list stays empty.
            	if ( getStorageUnitsListModel().size() > 0) {
            		getStorageUnitsListModel().populate();
            	}
			} catch (ConsoleException ce) {
				// Errors are logged and not rethrown, so a failure here never reaches the event
				// service.
				LogUtilities.logError( this,
				    "SFCreatedEventListener -> process(NIEvent event)", ce ); 
			}
            LogUtilities.logExit(this, 
                "SFCreatedEventListener-> process(NIEvent event)",
                null);
    	}   
    }  
    
    /**
     * Logic implemented when an ESS is changed
     */   
    private class SFChangedEventListener implements NIStorageFacilityChangedEventListener {
    	private EssDomain domain;
      	    
    	public SFChangedEventListener(EssDomain domain) {
    		this.domain = domain;
      	    setParentThreadName( Thread.currentThread().getName() );
        }
        
        public EssDomain getDomain () {
        	return this.domain;
        }
        
        public void setParentThreadName( String name ) { parentThreadName = name; }
        
        public String getParentThreadName() { return parentThreadName; }
          
        String parentThreadName = null;

        
        /**
         * The change event is only traced, and no model state is updated.
         */
        public void process(NIEvent event) {
        	Thread.currentThread().setName( getParentThreadName() + " -> " +
    				Thread.currentThread().getName() );
        	
            LogUtilities.logEntry(this, 
                "SFChangedEventListener -> process(NIEvent)", 
                ""+event);
            
            LogUtilities.logExit(this, 
                "SFChangedEventListener -> process(NIEvent)",
                null);
    	}   
    }       
    

    private class SFDeletedEventListener implements NIStorageFacilityDeletedEventListener {
    	
    	public SFDeletedEventListener() {
      	    setParentThreadName( Thread.currentThread().getName() );
        }
    	
        public void setParentThreadName( String name ) { parentThreadName = name; }
        
        public String getParentThreadName() { return parentThreadName; }
          
        String parentThreadName = null;

        
        public void process(NIEvent event) {
        	Thread.currentThread().setName( getParentThreadName() + " -> " +
    				Thread.currentThread().getName() );
        	
            LogUtilities.logEntry(this, 
                "SFDeletedEventListener-> process(NIEvent event)", 
                ""+event);
            try {
            	// The list is repopulated before the deleted ID is examined, so the list is
            	// refreshed even when another unit was removed.
            	NIESSID currentEssId = getEssID();
                LogUtilities.log(this, 
                        "SFDeletedEventListener -> process( NIEvent event )", 
                        "currentEssId = " + currentEssId.toString()); 
            	getStorageUnitsListModel().populate();
        		// The cast relies on this listener receiving only storage-facility-deleted events,
        		// and on the resource ID wrapping an NIStorageFacilityID.
        		NIStorageFacilityDeletedEvent sfDeletedEvent = (NIStorageFacilityDeletedEvent) event;
        		NIStorageFacilityID sfid = (NIStorageFacilityID)sfDeletedEvent.getResourceID().getID(); 
        		NIESSID deletedEssId = sfid.getESS();
		        LogUtilities.log(this, 
                    "SFDeletedEventListener -> process( NIEvent event )", 
                    "deletedEssId = " + deletedEssId.toString()); 
            	// IDs are compared by their string form. The flag is set only on a match and never
            	// cleared here, so it stays true until something else resets it.
            	if (deletedEssId.toString().equals(currentEssId.toString())) {
            		setCurrentStorageUnitDeleted(true);
            	}
    		} catch (ConsoleException ce) {
    			LogUtilities.logError( this,
    			    "SFDeletedEventListener -> process(NIEvent event)", ce ); 
			}
				

            LogUtilities.logExit(this, 
                "SFDeletedEventListener-> process(NIEvent event)",
                null);
    	}   
    }       
    

}
