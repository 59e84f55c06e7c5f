package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeTypeBean;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeTypeComboModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeTypeAS400Protected;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeTypeAS400Unprotected;

import javax.swing.ListSelectionModel;

/*
   This class creates a combo box model used in the the Express config wizard
   for specifying the AS400 volume types for an iSeries.
*/

public class VolumeTypeISeriesComboModel extends VolumeTypeComboModel {

	public static String PROTECTED = "Protected";
	public static String UNPROTECTED = "Unprotected";
	
	/**
	 * Single selection is set because isEmptyOptionSelected reads only the first selected id.
	 */
	public VolumeTypeISeriesComboModel(EssDomainManager domainManager,
			ConsoleResource consRes)
			throws ConsoleException {
		super(domainManager);
		setConsoleResource(consRes);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		LogUtilities.log(this, "VolumeTypeISeriesComboModel(EssDomainManager, ConsoleResource)", "");
	}

	/**
	 * No selection counts as empty, and so does the Unknown type, which this model uses only for
	 * the placeholder. This is always false when the placeholder is switched off.
	 */
	public boolean isEmptyOptionSelected() {
		LogUtilities.logEntry(this, "isEmptyOptionSelected()", "");
		Comparable selectedID = null;
		boolean emptySelected = false;

		// if the empty option is not used then it shouldn't be selected
		if (!isEmptyOptionUsed()) {
			return false;
		}
		
		Comparable[] selectedIDs = getSelectedIds();
		if (selectedIDs != null && selectedIDs.length > 0) {
			selectedID = selectedIDs[0];
		}
		LogUtilities.log(this, "isEmptyOptionSelected()", "selectedID = " + selectedID);

		if (selectedID == null) {
			emptySelected = true;
		} else {
			NIFBVolumeType volType = ((VolumeTypeBean)selectedID).getVolType();
			emptySelected = volType instanceof NIFBVolumeTypeUnknown;
		}
		LogUtilities.logExit(this, "isEmptyOptionSelected()", "" + emptySelected);
		return emptySelected;
	}
	
	public void setEmptyOptionUsed(boolean use) {
		emptyOptionUsed = use;
	}

	public boolean isEmptyOptionUsed() {
		return emptyOptionUsed;
	}

	/**
	 * Lists Unknown, Protected and Unprotected in that order, and skips Unknown when the
	 * placeholder is off.
	 */
	public void populate() throws ConsoleException {
		LogUtilities.logEntry(this, "populate(Hashtable)", "");

		// Read the selection before clearing, because removeAllElements drops it.
		Comparable[] selected = getSelectedIds();
		removeAllElements();
				
		// This must equal the number of slots filled below: the placeholder plus two types.
		int listSize = 3;

		//This should contain all NIFBVolumeTypes in correct order.
		String[] keyList = new String[listSize];
		Comparable[] idList = new VolumeTypeBean[listSize];

        //first selection is always an empty selection
		NIFBVolumeType volumeType = NIFBVolumeTypeUnknown.Option;
		idList[0] = new VolumeTypeBean(volumeType);
		keyList[0] = "RLB_EXP_CFG_WZD_VOLUME_TYPE_UNSPECIFIED";
		
		//Add supported volume types.				
		volumeType = NIFBVolumeTypeAS400Protected.Option;
		idList[1] = new VolumeTypeBean(volumeType);
		keyList[1] = "RLB_EXP_CFG_WZD_ISERIESSTEP_VOLUME_TYPE_PROTECTED";
		
		volumeType = NIFBVolumeTypeAS400Unprotected.Option;
		idList[2] = new VolumeTypeBean(volumeType);
		keyList[2] = "RLB_EXP_CFG_WZD_ISERIESSTEP_VOLUME_TYPE_UNPROTECTED";
		
        String localizedLabel = "";

		//Add volume type options in given order
		//If the empty option is used, then begin listing options at the beginning of the list
		int startIndex = isEmptyOptionUsed() ? 0 : 1;
		
		for (int i=startIndex; i < listSize; i++) {
			String keyForLocalization = keyList[i];
			Comparable id = idList[i];
			localizedLabel = getConsoleResource().getString(keyForLocalization);
	        addElement(localizedLabel, id);
            LogUtilities.logEntry(this, "populate()", "add : " + localizedLabel + " - " + id);
		}

		//maintain the current selection (provided it is still a valid option)
		if (selected != null && selected.length > 0) {
			setSelectedIds(selected);
		}
		//if there was no selection, choose the first entry
		if ((selected == null || selected.length == 0)
			&& getSize() > 0) {
			// With the placeholder in use this selects it; otherwise it selects Protected.
			setSelectionInterval(0, 0, null);
		}

		LogUtilities.logExit(this, "populate(Hashtable)", "");
	}

	/**
	 * Sets the combo box selection to the empty selection that is always
	 * at the beginning of the list.
	 */
	public void selectEmptyOption() {
		if (!isEmptyOptionUsed()) {
			return;
		}
		
		//set the beginning of the list as the selected index  
		setSelectionInterval(0, 0, null);
	}
	
	/**
	 * This is on by default. Changing it does not rebuild the list; populate must run again to add
	 * or drop the placeholder.
	 */
	protected boolean emptyOptionUsed = true;
}
