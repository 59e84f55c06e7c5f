package com.ibm.gem.essni;

import com.ibm.evo.events.PollingManager;
import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.events.HardwareStatusEvent;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.systemhealth.beans.IOPortBean;
import com.ibm.gem.logic.systemhealth.beans.StorageSystemBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageSystem;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIStorageSystemID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyUnknown;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.List;

/**
 * Adapter component that reads storage system hardware from the NI physical configuration service
 * into the GEM cache and changes IO port topology and security through the same service.
 */
public class ESSNIAdapter_HardwareResource extends ESSNIAdapter_Component
{
    // Log
    private static final GemLogger log = GemLogUtilities.getGemLogger();

    /* The classname variable */
    private static final String CLASSNAME = ESSNIAdapter_HardwareResource.class.toString();
    
    /**
     * Constructor
     */
    public ESSNIAdapter_HardwareResource(final ESSNIAdapter adapter) 
    {
        super(adapter);
    }

    /**
	 * refreshNIHardwareCache Refresh Network Interactions client hardware cache 
	 *         
	 * @param	niServices			- Network Interactions Services object
	 * @param	mie					- MultipleInternalExceptions object to store exceptions, if any
	 *  
	 */
    public void refreshNIHardwareCache(
    	final NIServices niServices,
    	final MultipleInternalExceptions mie)
    {
  		final String method = "refreshNIHardwareCache";
		
		log.logEntry(CLASSNAME, method);
		
		// Refresh Hardware Cache in Network Interaction - Physical Configuration service
		NIPhysicalConfigurationService phyService = niServices.getPhysicalConfigurationService();
		
		// Unsupported and server exceptions are only logged here and never reach mie; mie receives
		// an entry only when the refresh returns an unsuccessful result.
		try
		{			
			// Retrieve hardware resources from HMC
			NIResult queryResult = phyService.refreshHardwareCache();
			
			if (queryResult.isSuccessful())
			{
				log.logCache(CLASSNAME, method, "NI Hardware cache successfully refreshed. " + queryResult.toString());
			}
			else
			{
				handleNIResult(queryResult, 
							   mie, 
							   "An unknown error occurr while try to refresh NI hardware cache.");
			}
		}
		catch (final NIUnsupportedException niue)
		{
			log.logUnexpectedError(CLASSNAME, method, niue);
		}
		catch (final NIServerException ex)
		{
			log.logUnexpectedError(CLASSNAME, method, ex);
			
		}
		
		log.logExit(CLASSNAME, method);
	}			
    
    
    /**
     * queryHardwareResources  - To query hardware resources in a gives ESS.
     * @param essID                    - ESS ID object that represents a physical ESS
     * @param storageImageContainer    - The StorageImageContainer in GEM
     * @param niServices               - NI service.
     * @param mInternalException       - MultipleInternalExceptions object to store exceptions, if any
     * @param cctqhr                   - Total number of cache tasks queued
     * @param mctqhr                   - The highest number of cache tasks queued
     *
     * @return A boolean indicates whether all hardware resources were discovered successfully
     */
    public boolean queryHardwareResources(
    	final NIESSID essID, 
    	final StorageImageContainer storageImageContainer, 
    	final NIServices niServices, 
    	final MultipleInternalExceptions mInternalException, 
    	final int cctqhr, 
    	final int mctqhr)
    {
        // Returns true only when the hardware tree came back successful with at least one resource
        // and the cache was updated.
        final String _METHOD = "queryHardwareResources()";

        log.logEntry(CLASSNAME, _METHOD);

        boolean isSuccessful = false;
        
        try
        {
        	// Taken before the query, so the cache timestamp marks when the fetch started, not
        	// when it finished.
        	long timeStamp = System.currentTimeMillis();

            // Retrieve hardware resources from HMC
        	NIPhysicalConfigurationService phyService = niServices.getPhysicalConfigurationService();
            NIConfigQueryResult queryResult = phyService.getHardwareTree(essID.getStorageFacility());
                        
            ESSNIUtils.checkForNull(queryResult);
            log.logNIConfigQueryResult(CLASSNAME, _METHOD, "Queried hardware resource:", queryResult);
            
            // The size check guards the get(0) below; a successful result with an empty list takes
            // the failure path.
            if (queryResult.isSuccessful() && queryResult.getResourceList().size() != 0)
            {
            	// Update the cache
            	NIStorageSystem niStorageSystem = (NIStorageSystem) queryResult.getResourceList().get(0);
            	// Unlike the single storage system query, this populates the cache initially and
            	// recursively.
            	updateStorageSystemInCache(storageImageContainer, niStorageSystem, timeStamp, true, true);
                    
                isSuccessful = true;
            }
            else
            {
                // Construct the reason why the query has failed
                log.log(CLASSNAME, _METHOD, "Failed to query hardware resource, return code = " + Integer.toHexString(queryResult.getCode()) + "; ResourceList = " + queryResult.getResourceList());
                
                final InternalException cex = ESSNIUtils.createInternalException(queryResult);
                log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
                
                // The failure is always logged, but it is recorded in mInternalException only when
                // cctqhr equals mctqhr.
                if (cctqhr == mctqhr)
                {
                	mInternalException.addException(cex);
                }
            }
        }
        catch (final NIServerException ex)
        {
        	// Same rule as above: a server exception is handled into mInternalException only when
        	// cctqhr equals mctqhr, and otherwise it is dropped without logging.
        	if (cctqhr == mctqhr)
        	{
        		handleNIException(ex, mInternalException);
        	}
        }
        
        log.logExit(CLASSNAME, _METHOD, null);
        
        return isSuccessful;
    }
	
    
	/**
	 * queryStorageSystem Query the operating parameters of the storage system
	 *         with the supplied storage system id in the cached resource
	 *         manager
	 *
	 * @param displayId                - The display id of the storage system
	 * @param storageImageContainer    - The Storage Image container object in GEM
	 * @param niServices               - NI service.
	 * @param mInternalException       - To store exceptions, if any
	 *
	 * @return boolean indicates successful retrieval
	 */
    public boolean queryStorageSystem(
    	final String displayId,
    	final StorageImageContainer storageImageContainer, 
    	final NIServices niServices,
    	final MultipleInternalExceptions mInternalException)
    {
        final String _METHOD = "queryStorageSystem(NIESSID, String, StorageImageContainer, niServices, MultipleInternalExceptions)";

        log.logEntry(CLASSNAME, _METHOD);

        boolean isSuccessful = false;
        
        try
        {
        	// The container's NI resource ID is cast to NIESSID, so the container must hold an ESS
        	// identifier.
        	NIESSID essID = (NIESSID) storageImageContainer.getNIResourceID();
        	
        	long timeStamp = System.currentTimeMillis();

            // Retrieve storage system resources from HMC
        	NIPhysicalConfigurationService phyService = niServices.getPhysicalConfigurationService();
            NIConfigQueryResult queryResult = phyService.getHardwareResourceByID(new NIStorageSystemID(essID.getStorageFacility(), displayId), false);
                        
            ESSNIUtils.checkForNull(queryResult);
            log.logNIConfigQueryResult(CLASSNAME, _METHOD, "Queried storage system:", queryResult);
            
            if (queryResult.isSuccessful() && queryResult.getResourceList().size() != 0)
            {
            	// Update the cache
            	NIStorageSystem niStorageSystem = (NIStorageSystem) queryResult.getResourceList().get(0);
            	// Refreshes an already populated cache entry, so this is neither an initial
            	// population nor recursive.
            	updateStorageSystemInCache(storageImageContainer, niStorageSystem, timeStamp, false, false);
                    
                isSuccessful = true;
            }
            else
            {
                // Construct the reason why the query has failed
                log.log(CLASSNAME, _METHOD, "Failed to query storage system, return code = " + Integer.toHexString(queryResult.getCode()) + "; ResourceList = " + queryResult.getResourceList());
                
                final InternalException cex = ESSNIUtils.createInternalException(queryResult);
                log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
                
                // Every unsuccessful or empty result is recorded here, whatever the caller's queue
                // counts.
                mInternalException.addException(cex);
            }
        }
        catch (final NIUnsupportedException niue)
        {
            log.logUnexpectedError(CLASSNAME, _METHOD, niue);
        }
        catch (final NIServerException ex)
        {
            handleNIException(ex, mInternalException);
        }
        
        log.logExit(CLASSNAME, _METHOD, null);
        
        return isSuccessful;
    }
    
	/**
	 * queryStorageSystemfromNI Query the operating parameters of the storage system
	 *         with the supplied storage system id via the NI
	 *
	 * @param displayId                - The display id of the storage system
	 * @param storageImageContainer    - The Storage Image container object in GEM
	 * @param niServices               - NI service.
	 * @param mInternalException       - To store exceptions, if any
	 *
	 * @return Storage System object created from the data retrieved via the NI
	 */
    public StorageSystem queryStorageSystemfromNI(
    	final String displayId,
    	final StorageImageContainer storageImageContainer, 
    	final NIServices niServices,
    	final MultipleInternalExceptions mInternalException)
    {
        final String _METHOD = "queryStorageSystemfromNI(NIESSID, String, StorageImageContainer, niServices, MultipleInternalExceptions)";

        log.logEntry(CLASSNAME, _METHOD);

        // Starts empty and is returned on every path, so failure yields an unfilled StorageSystem,
        // never null.
        StorageSystem result = new StorageSystem();
        
        try
        {
        	NIESSID essID = (NIESSID) storageImageContainer.getNIResourceID();
        	
            // Retrieve storage system resources from HMC
        	NIPhysicalConfigurationService phyService = niServices.getPhysicalConfigurationService();
            NIConfigQueryResult queryResult = phyService.getHardwareResourceByID(new NIStorageSystemID(essID.getStorageFacility(), displayId), false);
                        
            ESSNIUtils.checkForNull(queryResult);
            log.logNIConfigQueryResult(CLASSNAME, _METHOD, "Queried storage system:", queryResult);
            
            if (queryResult.isSuccessful() && queryResult.getResourceList().size() != 0)
            {
            	// Fill the result from the NI resource
            	NIStorageSystem niStorageSystem = (NIStorageSystem) queryResult.getResourceList().get(0);
            	// Only fills the returned object; the cache is left untouched, unlike
            	// queryStorageSystem.
            	result.fromNIHardwareResource(niStorageSystem);
            }
            else
            {
                // Construct the reason why the query has failed
                log.log(CLASSNAME, _METHOD, "Failed to query storage system, return code = " + Integer.toHexString(queryResult.getCode()) + "; ResourceList = " + queryResult.getResourceList());
                
                final InternalException cex = ESSNIUtils.createInternalException(queryResult);
                log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
                
                mInternalException.addException(cex);
            }
        }
        catch (final NIUnsupportedException niue)
        {
            log.logUnexpectedError(CLASSNAME, _METHOD, niue);
        }
        catch (final NIServerException ex)
        {
            handleNIException(ex, mInternalException);
        }
        
        log.logExit(CLASSNAME, _METHOD, result.toString());
        
        return result;
    }
    
    /*
     * Update the storage system in local cache.
     */
    private void updateStorageSystemInCache(final StorageImageContainer storageImageContainer, final NIStorageSystem niStorageSystem, final long timeStamp, final boolean initialPopulate, final boolean recursive)
    {
    	// Keep necessary hardware information that is now stored in the cache object.
    	String sfiName;
		// The nickname and power control mode are read before the cache update and applied again
		// afterwards, because the update rebuilds the storage system from NI data. Reading them
		// after the update would return the refreshed values instead.
		synchronized (storageImageContainer.getHardwareResourceLock()) {
	    	sfiName = storageImageContainer.getStorageImage().getActualNickname();
	    	if (sfiName == null || "".equals(sfiName))
	    	{
	    		// With no nickname, null or empty, the NI resource ID string becomes the name.
	    		sfiName = storageImageContainer.getNIResourceID().toString();
	    	}
		}
    	
    	// This uses the storage facility lock, not the hardware resource lock; no lock is held
    	// while CacheUpdater runs.
    	StorageSystem.PowerControlMode sfiPCMode;
		synchronized (storageImageContainer.getStorageFacilityLock()) {
	    	sfiPCMode = storageImageContainer.getStorageFacility().getPowerControlMode();
		}

    	// Update the cache
        CacheUpdater.updateHardware(storageImageContainer, niStorageSystem, timeStamp, initialPopulate, recursive);

        // Re-applies the saved name, power control mode and timestamp to the storage system the
        // update just produced.
        final StorageSystemBean bean;
        synchronized (storageImageContainer.getHardwareResourceLock()) {
	        final List<StorageSystem> hrs = storageImageContainer.getHardwareResourceManager().getHardwareResourceByType(StorageSystem.class);
	        // Assumes the update left at least one StorageSystem in the manager; only the first
	        // one is changed.
	        final StorageSystem storagesystem = hrs.get(0);
	        storagesystem.setName(sfiName);
	        storagesystem.setPowerControlMode(sfiPCMode);
	        storagesystem.setNIResource_timeStamp(timeStamp);
	        // The bean is captured under the lock so the event below carries the values just set.
	        bean = storagesystem.getBean();
		}
        
        // The event is posted after the lock is released, using the bean copied inside it.
        PollingManager.addEvent(new HardwareStatusEvent(storageImageContainer.getStorageImage().getStorageImageKey(), 
        		bean, HardwareStatusEvent.EventType.MODIFIED));
    }
    
	/**
	 * modifyIOPortProtocols updates the protocols for a specified IO port.
	 *         
	 * @param   task               - task object to report status of the request
	 * @param   plexContainer      - storage complex where the storage system is located
	 * @param   niportid           - NI IO port identifier
	 * @param   topo               - new protocols which need to be set
	 @exception MultipleInternalExceptions 
	 @exception TaskCancelledException 
	 * 
     * @return	Whether this task is successful
	 */
    public boolean modifyIOPortProtocols(
    	final BaseTask task,
    	final StorageComplexContainer plexContainer,
        final NIIOPortID niportid,
        final NIFabricTopology topo) throws MultipleInternalExceptions, TaskCancelledException
    {
    	boolean ret = true;
        final String _METHOD = "modifyIOPortProtocols";
        
        final MultipleInternalExceptions mce = new MultipleInternalExceptions();
        
        log.logEntry(CLASSNAME, _METHOD, "Modify IOPorts protocols to" + topo);
        
        // Set long running task status as modifying IO port protocols
        String[] inserts = new String[2];
        // inserts[0] is the interface ID text and inserts[1] the NLS text of the requested
        // topology; the same pair feeds the status message and both detail messages.
        inserts[0] = IOPort.getInterfaceIDText(niportid.getInterfaceIdentifier());
        IOPort.IOPortTopology topology = IOPort.IOPortTopology.fromNITopology(topo);
        inserts[1] = IOPort.getIOPortTopologyNLSText(topology);

        // Status is set before any NI call, so it shows even when the query or modify fails.
        task.setLongRunningTaskStatus(GemBundles.Tasks,
                "modify_io_port_protocol_status.modifying",
                inserts);

        // Retrieve the port to modify
    	NIIOPortID[] niportids = {niportid};
    	List<NIFibreChannelPort> ports = null;
    	NIFibreChannelPort port = null;
    	NIConfigQueryResult result1 = null;
    	try {
    		NIPhysicalConfigurationService physicalService = getServices().getPhysicalConfigurationService();
    		
    		result1 = physicalService.getPorts(niportids);
    		ports = result1.getResourceList();
    		if(!result1.isSuccessful()) 
    		{
    			log.log(CLASSNAME, _METHOD, "Failed to change the protocols to " + topo + ", return code = " + Integer.toHexString(result1.getCode()));

    			handleNIResult(result1, mce, "protocols=" + topo);

                ret = false;
                log.throwError(CLASSNAME, _METHOD, "when changing the protocols exception: ", mce);
                return ret;
    		}
    		else
    		{
    			log.log(CLASSNAME, _METHOD, "Successfully query the port");
    		}
    		
    		port = ports.get(0);
    		// force is computed before setTopology, so it reflects the port's current topology:
    		// true unless that is the unknown option.
    		boolean force = port.getTopology() != NIFabricTopologyUnknown.Option;
    		port.setTopology(topo);
    		
    		// The port object from the query is modified in place and sent back, so any fields not
    		// set here keep their queried values.
    		NIConfigResult result2 = physicalService.modifyPort(port, force);

    		if(!result2.isSuccessful()) 
    		{
    			task.setLongRunningTaskDetail(GemBundles.Tasks,
                        "modify_io_port_protocol_status.modify_failed",
                        inserts);
		        
    			log.log(CLASSNAME, _METHOD, "Failed to change the protocols to " + topo + ", return code = " + Integer.toHexString(result2.getCode()));

    			handleNIResult(result2, mce, "protocols=" + topo);

                ret = false;
    		}
    		else
    		{
    			task.setLongRunningTaskDetail(GemBundles.Tasks,
                        "modify_io_port_protocol_status.modified",
                        inserts);
    	           
    			log.log(CLASSNAME, _METHOD, "Successfully change the protocols");
    		}
    	}
        catch (final NIUnsupportedException exc)
    	{
    		log.log(CLASSNAME, _METHOD, "NIUnsupportedException when changing the protocols");

    		handleNIException(exc, mce);
    	}
        catch (final NIServerException exc)
    	{
    		log.log(CLASSNAME, _METHOD, "NIServerException when changing the protocols");

    		handleNIException(exc, mce);
    	}
        
        // Anything collected from an unsuccessful result or an NI exception is passed to
        // log.throwError together as one MultipleInternalExceptions.
        if (mce.getSize() > 0)
        {
       	 // Can not thrown Array List as an exception
       	 log.throwError(CLASSNAME, _METHOD, "when changing the protocols exception: ", mce);
        }

        // ret is false when either the query or the modify reported failure.
        log.logExit(CLASSNAME, _METHOD, "Success=" + ret);
        
        return ret;
    }    
    
	/**
	 * modifyIOPortSecurity updates the security for a specified IO port's attached endpoint.
	 *         
	 * @param   task               - task object to report status of the request
	 * @param   plexContainer      - storage complex where the storage system is located
	 * @param   sic                - storage image container of the IO port
	 * @param   niportid           - NI IO port identifier
	 * @param   security           - new authorization + re-authentication settings which need to be set
	 @exception MultipleInternalExceptions 
	 @exception TaskCancelledException 
	 * 
     * @return	Whether this task is successful
	 */
    public boolean modifyIOPortSecurity(
    	final BaseTask task,
    	final StorageComplexContainer plexContainer,
    	final StorageImageContainer sic,
         final NIIOPortID niportid,
        final int security) throws MultipleInternalExceptions, TaskCancelledException
    {
    	boolean ret = true;
        final String _METHOD = "modifyIOPortSecurity";
        
        final MultipleInternalExceptions mce = new MultipleInternalExceptions();
        
        log.logEntry(CLASSNAME, _METHOD, "Modify IOPorts endpoint security to" + security);
        
        // Set long running task status as modifying IO port security
        String[] inserts = new String[2];
        // inserts[1] holds the NLS text of the security value converted to IOPort.IOPortSecurity;
        // the raw int is what is sent to the port.
        inserts[0] = IOPort.getInterfaceIDText(niportid.getInterfaceIdentifier());
        IOPort.IOPortSecurity sec = IOPort.IOPortSecurity.fromNISecurity(security);
        inserts[1] = IOPort.getIOPortSecurityNLSText(sec);

        task.setLongRunningTaskStatus(GemBundles.Tasks,
                "modify_io_port_security_status.modifying",
                inserts);

        // Retrieve the port to modify
    	NIIOPortID[] niportids = {niportid};
    	List<NIFibreChannelPort> ports = null;
    	NIFibreChannelPort port = null;
    	NIConfigQueryResult result1 = null;
    	try {
    		NIPhysicalConfigurationService physicalService = getServices().getPhysicalConfigurationService();
    		
    		result1 = physicalService.getPorts(niportids);
    		ports = result1.getResourceList();
    		if(!result1.isSuccessful()) 
    		{
    			log.log(CLASSNAME, _METHOD, "Failed to change the endpoint security to " + sec + ", return code = " + Integer.toHexString(result1.getCode()));

    			handleNIResult(result1, mce, "security=" + sec);
    			// Returns before the port is touched, the task detail is set, or the mce check at
    			// the end runs.
    			return false;

    		}
    		else
    		{
    			log.log(CLASSNAME, _METHOD, "Successfully query the port");
    		}
    		
    		port = ports.get(0);
    		// The requested value is set on the queried port, which is then sent to
    		// modifyPortSecurity.
    		port.setPortSecurityLinkAuth(security);
    		
    		NIConfigResult result2 = physicalService.modifyPortSecurity(port);

    		if(!result2.isSuccessful()) 
    		{
    			task.setLongRunningTaskDetail(GemBundles.Tasks,
                        "modify_io_port_security_status.modify_failed",
                        inserts);
		        
    			log.log(CLASSNAME, _METHOD, "Failed to change the endpoint security to " + sec + ", return code = " + Integer.toHexString(result2.getCode()));

    			handleNIResult(result2, mce, "security=" + sec);

                ret = false;
    		}
    		else
    		{
    			// After a successful change the port state is read again through the host adapter,
    			// so the MODIFIED event carries the port as refreshed rather than as sent.
    			final ESSNIAdapter_Host adapter = BaseLogic.getAdapter(sic).getHost();
    			final IOPort ioport = adapter.refreshIOPortStates(niportid.getInterfaceIdentifier());
    			PollingManager.addEvent(new HardwareStatusEvent(sic.getStorageImage().getStorageImageKey(),
    					new IOPortBean(ioport), HardwareStatusEvent.EventType.MODIFIED));
    			
    			task.setLongRunningTaskDetail(GemBundles.Tasks,
                        "modify_io_port_security_status.modified",
                        inserts);
    	           
    			log.log(CLASSNAME, _METHOD, "Successfully change the endpoint security port: " + niportid.getInterfaceIdentifier() );
    		}
    	}
        catch (final NIUnsupportedException exc)
    	{
        	// NI exceptions are converted, logged and added to mce, so they reach the throwError
        	// check below and ret becomes false.
        	final InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
    		log.logError(CLASSNAME, _METHOD, cex);
    		mce.addException(cex);
    		ret = false;
    	}
        catch (final NIServerException exc)
    	{
        	final InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
    		log.logError(CLASSNAME, _METHOD, cex);
    		mce.addException(cex);
    		ret = false;
    	}
        
        if (mce.getSize() > 0)
        {
       	 // Can not thrown Array List as an exception
       	 log.throwError(CLASSNAME, _METHOD, "when changing the endpoint security: ", mce);
        }

        log.logExit(CLASSNAME, _METHOD, "Success=" + ret);
        
        return ret;
    }    
    
	/**
	 * refreshIOPortSecurity refreshes the security on a specified IO port's attached endpoint.
	 *         
	 * @param   task               - task object to report status of the request
	 * @param   plexContainer      - storage complex where the storage system is located
	 * @param   niportid           - NI IO port identifier
	 @exception MultipleInternalExceptions 
	 @exception TaskCancelledException 
	 * 
     * @return	Whether this task is successful
	 */
    public boolean refreshIOPortSecurity(
    	final BaseTask task,
    	final StorageComplexContainer plexContainer,
        final NIIOPortID niportid) throws MultipleInternalExceptions, TaskCancelledException
    {
    	boolean ret = true;
        final String _METHOD = "refreshIOPortSecurity";
        
        final MultipleInternalExceptions mce = new MultipleInternalExceptions();
        
        log.logEntry(CLASSNAME, _METHOD, "Refresh IOPort security. IO Port='" + niportid.getInterfaceIdentifier() + "'.");
        
        // Set long running task status as refreshing IO port security
        String[] inserts = new String[1];
        // Only the interface ID is inserted, so this task's messages take a single insert.
        inserts[0] = IOPort.getInterfaceIDText(niportid.getInterfaceIdentifier());

        task.setLongRunningTaskStatus(GemBundles.Tasks,
                "refresh_io_port_security_status.modifying",
                inserts);

        // Retrieve the port to refresh
    	NIIOPortID[] niportids = {niportid};
    	List<NIFibreChannelPort> ports = null;
    	NIFibreChannelPort port = null;
    	NIConfigQueryResult result1 = null;
    	try {
    		NIPhysicalConfigurationService physicalService = getServices().getPhysicalConfigurationService();
    		
    		result1 = physicalService.getPorts(niportids);
    		ports = result1.getResourceList();
    		if(!result1.isSuccessful()) 
    		{
    			log.log(CLASSNAME, _METHOD, "Failed to get ports from NIPhysicalConfigurationService, return code = " + Integer.toHexString(result1.getCode()));

    			handleNIResult(result1, mce, "refresh port security failed.");
    			// Returns before reauthentication is attempted and before the mce check at the
    			// end.
    			return false;

    		}
    		else
    		{
    			log.log(CLASSNAME, _METHOD, "Successfully query the ports");
    		}
    		
    		port = ports.get(0);
    		
    		port.setPortSecurityLinkAuth(9);
    		
    		// Sends the queried port with its link auth set above to the reauthentication refresh.
    		NIConfigResult result2 = physicalService.refreshPortSecurityReauthentication(port);

    		if(!result2.isSuccessful()) 
    		{
    			task.setLongRunningTaskDetail(GemBundles.Tasks,
                        "refresh_io_port_security_status.modify_failed",
                        inserts);
		        
    			log.log(CLASSNAME, _METHOD, "Failed to refresh security on IO Port " + port.getInterfaceId() + ", return code = " + Integer.toHexString(result2.getCode()));

    			handleNIResult(result2, mce, "refresh port security failed.");

                ret = false;
    		}
    		else
    		{
    			task.setLongRunningTaskDetail(GemBundles.Tasks,
                        "refresh_io_port_security_status.modified",
                        inserts);
    	           
    			log.log(CLASSNAME, _METHOD, "Successfully change the endpoint security port: " + niportid.getInterfaceIdentifier() );
    		}
    	}
        catch (final NIUnsupportedException exc)
    	{
        	// As in modifyIOPortSecurity, exceptions are logged and added to mce.
        	final InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
    		log.logError(CLASSNAME, _METHOD, cex);
    		mce.addException(cex);
    		ret = false;
    	}
        catch (final NIServerException exc)
    	{
        	final InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
    		log.logError(CLASSNAME, _METHOD, cex);
    		mce.addException(cex);
    		ret = false;
    	}
        
        if (mce.getSize() > 0)
        {
       	 // Can not thrown Array List as an exception
       	 log.throwError(CLASSNAME, _METHOD, "Failed while refreshing security on IO port '" + niportid.getInterfaceIdentifier() + "'.", mce);
        }

        log.logExit(CLASSNAME, _METHOD, "Success=" + ret);
        
        return ret;
    }    
}
