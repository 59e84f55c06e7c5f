package com.ibm.storage.console.ess.ras.properties;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

/**
 * This is the combo model specifically for the <code>Resources<code> listbox 
 * of the RAS Properties filter data model for combo boxes
 * <p>
 */
public class ResourceComboModel extends EssListModel {
	
	/**
	 * Defines a new Resource model 
	 * @param domainManager the domain manager
	 */
	public ResourceComboModel(EssDomainManager domainManager)throws ConsoleException {
		super (domainManager);
		LogUtilities.log(this,"EssImagesListModel", null);
	}
		
	/**
	 * Populate the list based on the given context
	 * @param domainID is the domain to search within
	 * @throws ConsoleException _ex problem populating the list
	 */
	public void populate( NIResourceID curResourceID, EssDomainID domainId, NIStorageFacilityID unitId, int enclNumber ) throws ConsoleException {
		LogUtilities.logEntry( this, "populate", null);
 		NIESS ess = null;
		NIESSID essID = null;
		NIResourceID resID = null;
		boolean currentExists = false;
		NIResourceID[] selResourceIDs = new NIResourceID[1];
		// The selection is captured before the list is cleared, so it can be restored after
		// repopulation.
		Comparable[] selectedIDs = this.getSelectedIds();
		
		// clear existing list
		this.removeAllElements();
		
		//Add "----" at start of the list.
		ResourceBean rBean = new ResourceBean(null);
		// The "----" entry with a null resource is always first, even when the context is
		// incomplete.
		addElement("----",rBean);
		
		// -1 means no enclosure. Unless the domain, the unit and the enclosure are all given, the
		// list holds only "----" and the selection is not restored.
		if ( domainId != null && unitId != null && enclNumber != -1 ) {
			
			//Add in BBU_NODE_NAME for enclosure 0 (if applicable)
			if(enclNumber==0){
				// The BBU entry is added only for enclosure 0. Each bean holds the same key that
				// is used to look up its display string.
				rBean = new ResourceBean("RAS_PROPERTIES_MAINTENANCE_BBU_NAME");
    			this.addElement(getConsoleResource().getString("RAS_PROPERTIES_MAINTENANCE_BBU_NAME"),rBean);
			}
			
			//Add in constant resource names
			rBean = new ResourceBean("RAS_PROPERTIES_MAINTENANCE_DDM_NAME");
    		this.addElement(getConsoleResource().getString("RAS_PROPERTIES_MAINTENANCE_DDM_NAME"),rBean);
			rBean = new ResourceBean("RAS_PROPERTIES_MAINTENANCE_PC_NAME");
    		this.addElement(getConsoleResource().getString("RAS_PROPERTIES_MAINTENANCE_PC_NAME"),rBean);
			rBean = new ResourceBean("RAS_PROPERTIES_MAINTENANCE_PSF_NAME");
    		this.addElement(getConsoleResource().getString("RAS_PROPERTIES_MAINTENANCE_PSF_NAME"),rBean);
			rBean = new ResourceBean("RAS_PROPERTIES_MAINTENANCE_RDP_NAME");
    		this.addElement(getConsoleResource().getString("RAS_PROPERTIES_MAINTENANCE_RDP_NAME"),rBean);
			rBean = new ResourceBean("RAS_PROPERTIES_MAINTENANCE_FDP_NAME");
    		this.addElement(getConsoleResource().getString("RAS_PROPERTIES_MAINTENANCE_FDP_NAME"),rBean);
			
			if (selectedIDs.length == 0) {
				// A fresh bean with a null resource compares equal to the "----" entry under
				// compareTo.
				this.setSelectedIds( new Comparable[]{ new ResourceBean( null ) } );
			} else {
				this.setSelectedIds(selectedIDs);
			}
		}
		LogUtilities.logExit (this, "populate", null);
	}	
}
