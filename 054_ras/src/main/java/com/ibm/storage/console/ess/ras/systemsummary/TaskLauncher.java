package com.ibm.storage.console.ess.ras.systemsummary;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.essunits.SUnitBean;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is used to launch the tasks from the RAS tab. It uses internally
 * the methods from the EssPage to launh the tasks.
 */
public class TaskLauncher {

    /**
     * Each launch fills a Hashtable of named parameters and hands it to the page together with an
     * adapter name. The keys must match what that adapter reads.
     */
    private EssPage essPage;
    
    /**
     * Constructor
     * @param ep the page to be used in launching the tasks.
     */
    public TaskLauncher(EssPage ep) {
        essPage = ep;
    }
    
    /**
     * Lauch the properties page of a logical resource.
     * @param cEvent the event to which the task launcher will be associated.
     * @param resourceType the type of the resource. It can be:
     * - SystemsSummaryConstants.VOLUMES_FB to be a volume.
     * - SystemsSummaryConstants.VOLUMES_CKD to be a volume.
     * - SystemsSummaryConstants.STORAGE_UNIT to be a storage unit.
     * @param essId the id of the storage image to which the resource belongs. It
     * could be null (e.g., logical storage units).
     * @param resourceId the id of the resource to launch the task for.
     * @throws ConsoleException if the task cannot be launched.
     */
    public void launchLogicalResourceTask(
            CommandEvent cEvent,
            int resourceType,
            NIESSID essId,
            NIResourceID resourceId
    )
    throws ConsoleException {
        Hashtable params = new Hashtable();
        // Types not listed launch nothing and give no error. Hashtable rejects null values, so the
        // volume cases need a non-null essId. STORAGE_UNIT ignores essId.
        switch (resourceType) {
	        // FB and CKD volumes use different id keys (OSV_VOLUME_ID and ZVOL_VOLUME_ID) and
	        // different adapters.
	        case SystemsSummaryConstants.VOLUMES_FB:
	            // Prepare the parameters:
	            params.put("CURRENT_SELECTIONS_USR.ESSID",
	                    essId);
	            params.put("OSV_VOLUME_ID",
	                    resourceId);
	            getEssPage().launchTaskInContext(
	                    cEvent,
	                    "openvolumes.VolumePropsAdapter",
	                    params
	            );
	            break;
	        case SystemsSummaryConstants.VOLUMES_CKD:
	            // Prepare the parameters:
	            params.put("CURRENT_SELECTIONS_USR.ESSID",
	                    essId);
	            params.put("ZVOL_VOLUME_ID",
	                    resourceId);
		        getEssPage().launchTaskInContext(
				        cEvent,
				        "zseriesvolumes.VolumePropsAdapter",
				        params
		        );
		        break;
	        case SystemsSummaryConstants.STORAGE_UNIT:
		        params.put("SF_ID",
		                resourceId);
		        getEssPage().launchTaskInContext(
		                cEvent,
		                "essunits.EssUnitPropsAdapter",
		                params
		        );
		        break;
        }
    
    }
    
    /**
     * Lauch the status page of a logical resource.
     * @param cEvent the event to which the task launcher will be associated.
     * @param resourceType the type of the resource. It can be:
     * - SystemsSummaryConstants.RANKS to be a rank.
     * - SystemsSummaryConstants.VOLUMES_FB to be a volume.
     * - SystemsSummaryConstants.VOLUMES_CKD to be a volume.
     * - SystemsSummaryConstants.ARRAYS to be an array.
     * @param essId the id of the storage image to which the resource belongs. It
     * could be null (e.g., logical storage units).
     * @param resourceId the id of the resource to launch the task for.
     * @throws ConsoleException if the task cannot be launched.
     */
    public void launchLogicalStatusTask(
            CommandEvent cEvent,
            int resourceType,
            NIESSID essId,
            NIResourceID resourceId
    )
    throws ConsoleException {
        Hashtable params = new Hashtable();
        // Types not listed launch nothing. Every case here puts essId, so it must be non-null or
        // Hashtable.put throws NullPointerException.
        switch (resourceType) {
        
        case SystemsSummaryConstants.RANKS:
	        // Prepare the parameters:
	        params.put("CURRENT_SELECTIONS_USR.ESSID",
	                essId);
	        // The rank id alone is wrapped in a one-element Vector, because the RANKID parameter
	        // holds a list of selections.
	        Vector v = new Vector();
	        v.add(resourceId);
	        params.put("CURRENT_SELECTIONS_USR.RANKID",
	                v);
	        getEssPage().launchTaskInContext(
	                cEvent,
	                "ranks.RankStatusAdapter",
	                params
	        );
	        break;
        case SystemsSummaryConstants.VOLUMES_FB:
            // Prepare the parameters:
            params.put("CURRENT_SELECTIONS_USR.ESSID",
                    essId);
            params.put("OSV_VOLUME_ID",
                    resourceId);
                    getEssPage().launchTaskInContext(
                    cEvent,
                    "openvolumes.VolumeStatusAdapter",
                    params
            );
            break;
        case SystemsSummaryConstants.VOLUMES_CKD:
            // Prepare the parameters:
            	params.put("CURRENT_SELECTIONS_USR.ESSID",
	            essId);
            	params.put("ZVOL_VOLUME_ID",
            	resourceId);
            	getEssPage().launchTaskInContext(
                cEvent,
                "zseriesvolumes.VolumeStatusAdapter",
            	params
            	);
        	break;
        case SystemsSummaryConstants.ARRAYS:
            // Prepare the parameters:
        	params.put("CURRENT_SELECTIONS_USR.ESSID",
        	essId);
        	params.put("CURRENT_SELECTIONS_USR.ARRAYID",
        	resourceId);
        	getEssPage().launchTaskInContext(
        	cEvent,
        	"arrays.ArrayStatusAdapter",
        	params
        	);
    	break;
        }
    
    }
    
    /**
     * Launch the MainLogsAdapter in a supplied task launch event.
     * @param cEvent the event to associate the launcher with.
     * @param domainId the domain id to pass to the launched task. It could be null.
     * @param sfId the storage facility id to pass to the launched task. It could be null.
     * @throws ConsoleException if the task cannot be launched.
     */
    public void launchMainLogsTask(
            CommandEvent cEvent, 
            EssDomainID domainId, 
            NIStorageFacilityID sfId
    ) 
    throws ConsoleException {
	    	
        Hashtable params = new Hashtable();
        // The null checks leave the key out, because Hashtable cannot hold a null value.
        if (domainId != null)
        {
        params.put("STORAGECOMPLEXES",
                domainId);
        }           
        if (sfId != null) 
	    {
        params.put("STORAGEUNIT",
                sfId);
	    }     
	    getEssPage().launchTaskInContext(
	            cEvent,
	            "logs.MainLogsAdapter",
	            params
	    );         	    
    }
    
    /**
     * Launch the properties page of a physical resource.
     * @param cEvent the event to which the task launcher will be associated.
     * @param domainManager the domain manager to access the storage facility.
     * @param consoleResource the resource for getting the labels and messages.
     * @param domain the domain to which the resource belongs.
     * @param storageUnitId the id of the storage unit to which the resource belongs.
     * @param essId the id of the storage image to which the resource belongs.
     * @param resourceType the type of the resource.
     * @param enclosureID the id of the enclosure to launch the task for.
     * @throws ConsoleException if the task cannot be launched.
     */
    public void launchPhysicalResourceTask(
            CommandEvent cEvent,
            EssDomainManager domainManager,
            ConsoleResource consoleResource,
            EssDomain domain,
            NIStorageFacilityID storageUnitId,
            NIESSID essId,
            int resourceType,
            NIResourceID enclosureID
    )
    throws ConsoleException {
        // The domain, storage unit and enclosure must all be available, since there are no null
        // checks and Hashtable rejects null values.
        Hashtable params = new Hashtable();
        // Prepare the parameters:
        // 1. Domain
        params.put(
                "STORAGECOMPLEXES",
                domain.getId()
        );               	
        // 2. Storage Unit 
        params.put(
                "STORAGEUNIT",
                new SUnitBean(storageUnitId, false)
        );    
        
        // 3. Enclosure
        params.put(
                "ENCLOSURE",
                SystemSummaryUtilities.getEnclosureBean(
                        domainManager,
                        essId, 
                        enclosureID
                )
        );    
        
        // 4. Resource type
        params.put(
                "RESOURCE",
                SystemSummaryUtilities.getResourceBean(resourceType)
        ); 
        
        // The tab is passed as the string "1", not as an integer.
        params.put("NOTEBOOK_TAB",
                "1");
        getEssPage().launchTaskInContext(
                cEvent,
                "properties.PropertiesNotebookAdapter",
                params
        );
    }
    
    /**
     * Launch the status page of a physical resource.
     * @param cEvent the event to which the task launcher will be associated.
     * @param domainManager the domain manager to access the storage facility.
     * @param consoleResource the resource for getting the labels and messages.
     * @param domain the domain to which the resource belongs.
     * @param storageUnitId the id of the storage unit to which the resource belongs.
     * @param essId the id of the storage image to which the resource belongs.
     * @param resourceType the type of the resource.
     * @param resourceId the id of the resource to launch the task for.
     * @throws ConsoleException if the task cannot be launched.
     */
    public void launchPhysicalStatusTask(
            CommandEvent cEvent,
            EssDomainManager domainManager,
            ConsoleResource consoleResource,
            EssDomain domain,
            NIStorageFacilityID storageUnitId,
            NIESSID essId,
            int resourceType,
            NIResourceID resourceId
    )
    throws ConsoleException {
        // The status task opens the same properties notebook as the resource task, with resourceId
        // passed in the enclosure position.
        launchPhysicalResourceTask(
                cEvent,
                domainManager,
                consoleResource,
                domain,
                storageUnitId,
                essId,
                resourceType,
                resourceId
        );
    }
    
    /**
     * Launch the main physical summary page.
     * @param cEvent the event to associate the launcher with.
     * @param domainId the domain id to pass to the launched task.
     * @param sfId the storage facility id to pass to the launched task.
     * @throws ConsoleException if the launch fails.
     */
    public void launchPhysicalSummaryTask(
            CommandEvent cEvent, 
            EssDomainID domainId, 
            NIStorageFacilityID sfId
    ) 
    throws ConsoleException {
        // Unlike the logs launchers, this one has no null checks, so both ids are required.
        Hashtable params = new Hashtable();
        // Prepare the parameters:
        // 1. Domain
        params.put(
                "STORAGECOMPLEXES",
                domainId
        );               	
        // 2. Storage Unit 
        params.put(
                "STORAGEUNIT",
                sfId
        );
        getEssPage().launchTaskInContext(
                cEvent,
                "physicalsummary.MainPhysicalSummaryAdapter",
                params
        );         	    
    }
    
    
    /**
     * Launch the resourceLogs page.
     * @param cEvent the event to associate the launcher with.
     * @param domainId the domain id to pass to the launched task.
     * @param sfId the storage facility id to pass to the launched task.
     * @param resourceId the resource id to pass to the launched task.
     * @throws ConsoleException if the launch fails.
     */
    public void launchResourceLogsTask(
            CommandEvent cEvent, 
            EssDomainID domainId, 
            NIStorageFacilityID sfId,
            NIResourceID resourceId
    ) 
    throws ConsoleException {
        
        Hashtable params = new Hashtable();
        if (domainId != null)
        {
        params.put("STORAGECOMPLEXES",
                domainId);
        }           
        if (sfId != null) 
	    {
        params.put("STORAGEUNIT",
                sfId);
	    }     
        // Same adapter as launchMainLogsTask, plus an optional resource id to narrow the view.
        if ( null != resourceId ) {
            params.put("PARAM_RESOURCE_ID", 
                    resourceId);
        }
        getEssPage().launchTaskInContext(
                cEvent,
                "logs.MainLogsAdapter",
                params
        );         	    
        
        
    }
    
    
    /**
     * Launch the Storage Image Page.
     * @param cEvent the event to associate the launcher with.
     * @param sfi the id of the storage image to show.
     * 
     * @throws ConsoleException if the launch fails.
     */
    public void launchStorageImageTask(
            CommandEvent cEvent,
            NIESSID sfi
    )
    throws ConsoleException {  
     
        Hashtable params = new Hashtable();
        // sfi must be non-null, since Hashtable rejects null values.
        params.put("PARAMETER_ESS_ID", sfi);
        getEssPage().launchTaskInContext(
                cEvent,
                "storageimages.StorageImagePropsAdapter",
                params
        );
        
      
    }
    
    /**
     * Launch the page of the Storage Unit.
     * @param cEvent the event to associate the launcher with.
     * @param sfId the storage facility id to pass to the launched task.
     * @throws ConsoleException if the launch fails.
     */
    public void launchStorageUnitTask(
            CommandEvent cEvent,
            NIStorageFacilityID sfId
    )
    throws ConsoleException {
        
        Hashtable params = new Hashtable();
        // Same adapter and key as the STORAGE_UNIT case of launchLogicalResourceTask, but this one
        // also selects a notebook tab.
        params.put(
                "SF_ID",
                sfId
        );
        
        params.put("NOTEBOOK_TAB",
                "1");
        getEssPage().launchTaskInContext(
                cEvent,
                "essunits.EssUnitPropsAdapter",
                params
        );
        
        
        
    }
    
    
    /**
     * Gets the ESSPage associated to the task launcher, i.e., the
     * one to be used in launching the tasks.
     * @return the ESSPage associated to the task launcher.
     */
    private EssPage getEssPage() {
        return essPage;
    }
}
