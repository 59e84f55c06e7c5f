package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeAS400SizeBean;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeAS400SizeComboModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIExtentPoolData;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize141GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize17GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize282GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize35GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize72GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize8GB;

import java.util.List;

import javax.swing.ListSelectionModel;

/*
 * This class creates a combo box model used in the the Express Config wizard
 * for the specifying the AS400 volume sizes for an iSeries.  This model 
 * does not support allowing a custom volume size.  
 * 
 */

public class VolumeSizeISeriesComboModel extends VolumeAS400SizeComboModel {

	/**
	 * Entries appear only after a populate method runs. Single selection is set because
	 * isEmptyOptionSelected reads only the first selected id.
	 */
	public VolumeSizeISeriesComboModel(EssDomainManager domainManager,
			ConsoleResource consRes)
			throws ConsoleException {
		super(domainManager);
		setConsoleResource(consRes);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		LogUtilities.log(this, "VolumeSizeISeriesComboModel(EssDomainManager, ConsoleResource)", "");
	}
	
	/**
	 * No selection counts as empty, and so does any custom size, since the only custom size this
	 * model adds is the 0.0 placeholder. This is always false when the placeholder is switched
	 * off.
	 */
	public boolean isEmptyOptionSelected() {
		LogUtilities.logEntry(this, "isEmptyOptionSelected", null);
		Comparable selectedID = null;
		boolean emptySelected = false;

		//if empty option is not used then it shouldn't be selected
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
			// The cast holds for every id this model adds, because each one is a
			// VolumeAS400SizeBean.
			NIAs400VolumeSize volSize = ((VolumeAS400SizeBean)selectedID).getAs400Size();
			emptySelected = volSize instanceof NIAs400VolumeSizeCustom;
		}
		LogUtilities.logEntry(this, "isEmptyOptionSelected", "" + emptySelected);
		return emptySelected;
	}
	
	public void setEmptyOptionUsed(boolean use) {
		emptyOptionUsed = use;
	}

	public boolean isEmptyOptionUsed() {
		return emptyOptionUsed;
	}

	/**
	 * Builds the fixed list of six sizes in ascending order, with the placeholder at index 0 when
	 * it is used, and keeps the previous selection where it still fits.
	 */
	public void populate() {
 		LogUtilities.logEntry(this, "populate(Hashtable)", "");

		// Read the selection before clearing, because removeAllElements drops it.
		Comparable[] selected = getSelectedIds();
		removeAllElements();
		
		// This must equal the number of slots filled below: 7 is the placeholder plus six sizes.
		// Starting the loop at 1 skips the placeholder in slot 0.
		int listSize = 7;

		//This should contain all NIAs400VolumeSize objects in symbolic order (which is numerical order).
		String[] keyList = new String[listSize];
		Comparable[] idList = new VolumeAS400SizeBean[listSize];

        //first selection is always an empty selection
		NIAs400VolumeSize volumeSize = new NIAs400VolumeSizeCustom(0.0);
		idList[0] = new VolumeAS400SizeBean(volumeSize);
		keyList[0] = "RLB_EXP_CFG_WZD_VOLUME_SIZE_UNSPECIFIED";

		//Add supported volume sizes.
		volumeSize = NIAs400VolumeSize8GB.Option;
		idList[1] = new VolumeAS400SizeBean(volumeSize);
		keyList[1] = EssUtilities.getNIOptionLabelKey(volumeSize);
		
		volumeSize = NIAs400VolumeSize17GB.Option;
		idList[2] = new VolumeAS400SizeBean(volumeSize);
		keyList[2] = EssUtilities.getNIOptionLabelKey(volumeSize);
		
		volumeSize = NIAs400VolumeSize35GB.Option;
		idList[3] = new VolumeAS400SizeBean(volumeSize);
		keyList[3] = EssUtilities.getNIOptionLabelKey(volumeSize);

		volumeSize = NIAs400VolumeSize72GB.Option;
		idList[4] = new VolumeAS400SizeBean(volumeSize);
		keyList[4] = EssUtilities.getNIOptionLabelKey(volumeSize);
		
		volumeSize = NIAs400VolumeSize141GB.Option;
		idList[5] = new VolumeAS400SizeBean(volumeSize);
		keyList[5] = EssUtilities.getNIOptionLabelKey(volumeSize);

		volumeSize = NIAs400VolumeSize282GB.Option;
		idList[6] = new VolumeAS400SizeBean(volumeSize);
		keyList[6] = EssUtilities.getNIOptionLabelKey(volumeSize);
		
        String localizedLabel = "";
         
	    int startIndex = isEmptyOptionUsed() ? 0 : 1;
	    		
		//Add volume size options in NIAs400DiskSize numerical order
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

		// If nothing was selected before, the list is left with no selection; no default entry is
		// chosen here.
		LogUtilities.logExit(this, "populate(Hashtable)", "");
	}

	/**
	 * Rebuilds the list from the sizes the advisor allows for these pools, in the advisor's order.
	 * A null or empty pool array returns before clearing, so the old entries and selection stay.
	 */
	public void populate(NIConfigurationAdvisor ca, NIExtentPoolData[] extentPools) 
	throws ConsoleException {
 		LogUtilities.logEntry(this, "populate(NIExtentPoolData[])", ""+ca+", "+(extentPools==null ? "null" : "extentPools = " + extentPools.length));

 		if (extentPools == null || extentPools.length < 1) return;

		Comparable[] selected = getSelectedIds();
		removeAllElements();		

		List volumeSizeList = null;
        
        String localizedLabel = "";

		try {
			// The list is already cleared here, so if the advisor fails it is left without
			// entries. Its exceptions are turned into ConsoleException and passed to
			// LogUtilities.throwError.
			volumeSizeList = ca.getExpressAs400VolumeSizeList(extentPools);
			//Get list of NIAs400DiskSizes that is in eligible selection order
			//and add each corresponding label
			NIAs400VolumeSize volumeSize;			
            String keyForLocalization;
            Comparable id;
			// The placeholder goes first, as in the fixed list, so that selectEmptyOption can rely
			// on index 0.
			if (isEmptyOptionUsed()) {
				volumeSize = new NIAs400VolumeSizeCustom(0.0);
				keyForLocalization = "RLB_EXP_CFG_WZD_VOLUME_SIZE_UNSPECIFIED";
				id = new VolumeAS400SizeBean(volumeSize);
				localizedLabel = getConsoleResource().getString(keyForLocalization);
		        addElement(localizedLabel, id);
                LogUtilities.logEntry(this, "populate()", "add : " + localizedLabel + " - " + id);
			}
			for(int i=0; i<volumeSizeList.size(); i++) {
				volumeSize = (NIAs400VolumeSize)volumeSizeList.get(i);
				keyForLocalization = EssUtilities.getNIOptionLabelKey(volumeSize);
				id = new VolumeAS400SizeBean(volumeSize);
				localizedLabel = getConsoleResource().getString(keyForLocalization);
		        addElement(localizedLabel, id);
                LogUtilities.logEntry(this, "populate()", "add : " + localizedLabel + " - " + id);
			}
		} catch (NIServerException niServerException) {
			LogUtilities.throwError(this, "generateExtentPools", EssUtilities.createConsoleExceptionfromNIServerException(niServerException));
		} catch (NICAException niCAException) {
			LogUtilities.throwError(this, "generateExtentPools", EssUtilities.createConsoleExceptionfromNICAException(niCAException));
		}

		//maintain the current selection (provided it is still a valid option)
		if (selected != null && selected.length > 0) {
			setSelectedIds(selected);
		}

		LogUtilities.logExit(this, "populate(NIExtentPoolData[])", "");
	}

	/**
	 * Sets the combo box selection to the empty selection that is always
	 * at the beginning of the list.
	 */
	public void selectEmptyOption() {
		// Without the placeholder, index 0 is a real size, so nothing is selected.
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
