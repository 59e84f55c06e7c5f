package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIEnterpriseAdvisor;

import java.util.Iterator;
import java.util.Vector;

/**
 * List model of localized host type labels, each paired with its HostTypeBean. Index 0 is always a
 * "Select" entry whose bean holds no host type.
 */
public class HostTypeComboModel extends EssListModel {
    /**
     * Creates the host type combo model.
     * @param domainManager The domain manager to retrieve information from.
     * @throws ConsoleException If the model could not be created.
     */
    public HostTypeComboModel(EssDomainManager domainManager) throws ConsoleException {
        super(domainManager);
    }

    
    /** Populates the combo with the host types, if it is still empty.
     * @param enterpriseAdvisor
     */
    @SuppressWarnings("unchecked")
	public void populate(NIEnterpriseAdvisor enterpriseAdvisor) throws ConsoleException {
    	LogUtilities.logEntry(this, "populate()", null);
    	
    	//Checks if the list contains a content or not.
    	if (getSize() <= 0) {
    		Vector hostTypeBeans = HostUtilities.getAvailHostTypes(enterpriseAdvisor);
    		Vector localizedHostTypes = new Vector();
    		Iterator hostTypeIter = hostTypeBeans.iterator();
    		HostTypeBean crtHostType = null;
    		
    		while (hostTypeIter.hasNext()) {								
    			//Gets the next host type.
    			crtHostType = (HostTypeBean) hostTypeIter.next();

    			// Labels are added in the same order as beans; addElements pairs them by position.
    			localizedHostTypes.add(crtHostType.getLocalizedDescriptionAndAbrv(getConsoleResource()));
    		}
    		
    		//Creates a default "Select" string.
    		String option = "";
    		// Without a console resource the "Select" entry has an empty label.
    		if (getConsoleResource() != null) {
    			option = getConsoleResource().getString(
    				"LAB_LABEL_HOST_TYPE_SELECT");
    		}
    		
			//Sets the new content for the host type combo box.
	    	addElement(option, new HostTypeBean());
	    	addElements(localizedHostTypes, hostTypeBeans);
	    	// Selects the "Select" entry.
	    	setSelectionInterval(0, 0, null);

    	}
 
    	LogUtilities.logExit(this, "populate elements =" + getSize(), null);
    }
    
    /**
     * Populates the combo with the host types.
     * 
     * @param enterpriseAdvisor
     * @param isOpenSystemsFilter Indicates if the filter needs to be for open systems hosts(true) or iSeries hosts(false).
     * @throws ConsoleException
     */
    public void populate(NIEnterpriseAdvisor enterpriseAdvisor, boolean isOpenSystemsFilter) throws ConsoleException {
    	LogUtilities.logEntry(this, "populate()", " isOpenSystemsFilter=" + isOpenSystemsFilter);
    	
    	//Stores the current selected ids.
    	Comparable[] selected = this.getSelectedIds();
    	
   		// Unlike the one-argument populate, this always rebuilds the whole list.
   		this.removeAllElements();
		
		//Creates a default "Select" string.
		String option = "";
		if (getConsoleResource() != null) {
			option = getConsoleResource().getString(
				"LAB_LABEL_HOST_TYPE_SELECT");
		}
		
		//Add the select item to the list.
    	addElement(option, new HostTypeBean());

    	
    	Vector hostTypeBeans = HostUtilities.getAvailHostTypes(enterpriseAdvisor);
   		String localizedHostType = null;
    	Iterator hostTypeIter = hostTypeBeans.iterator();
	    HostTypeBean crtHostType = null;
	    
	    while (hostTypeIter.hasNext()) {								
	    	//Gets the next host type.
	    	crtHostType = (HostTypeBean) hostTypeIter.next();

	    	//Filters the current element and gets it's localized information.
	    	localizedHostType = 
	    		crtHostType.getFilteredLocalizedDescriptionAndAbv(isOpenSystemsFilter, getConsoleResource());
	    
	    	//If filtering succeded add the element to the list.
	    	if (localizedHostType != null) {
	    		// Types the filter rejects are left out of the list.
	    		addElement(localizedHostType, crtHostType);
	    	}
	    } 
	    
	    //Performs the selection as it was previously.
	    if (selected != null && selected.length > 0) {	    	
	    	this.setSelectedIds(selected);
	    } else {
	    	// With nothing previously selected, the "Select" entry is chosen.
	    	setSelectionInterval(0, 0, null);
	    }
	    
    	LogUtilities.logExit(this, "populate elements =" + getSize(), null);
    }
    
}
