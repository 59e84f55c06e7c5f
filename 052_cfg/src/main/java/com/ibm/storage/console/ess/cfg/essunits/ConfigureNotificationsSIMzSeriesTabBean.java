/*
 * Keeps the notification settings shown on a tab as selections in list and combo models, for three
 * categories: DASD, Media and StorageFacility. Each category has two models, a severity-level
 * model and a max-times-sent model, and the caller supplies all six through the setModel methods.
 * The typed getters and setters convert between plain values and each model's array of selected
 * IDs: counts go in as a one-element Integer array, and levels are wrapped in a SIMLevelBean. All
 * six models must be set before any value accessor or resetValues runs, because none of these
 * methods checks for a null model.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.NISIMLevel;
import com.ibm.storage.ess.ni.option.NISIMLevelAcute;
import com.ibm.storage.ess.ni.option.NISIMLevelNone;

public class ConfigureNotificationsSIMzSeriesTabBean {
    
    /**
     * Defaults that resetValues applies. They are public and not final, so changing one changes
     * what every instance resets to.
     */
    public static NISIMLevel DEFAULT_severityLevelDASD = NISIMLevelNone.Option;
    public static int DEFAULT_maxTimesSentDASD = 5;
    public static NISIMLevel DEFAULT_severityLevelMedia = NISIMLevelAcute.Option;
    public static int DEFAULT_maxTimesSentMedia = 3;
    public static NISIMLevel DEFAULT_severityLevelStorageFacility = NISIMLevelAcute.Option;
    public static int DEFAULT_maxTimesSentStorageFacility = 1;    

	/**
	 * Each severity model is read through EssListModel, so it must hold SIMLevelBean entries for
	 * the casts in the level getters to succeed.
	 */
	private ConfigureNotificationsSIMComboModel severityLevelDASD;
	
	private ConfigureNotificationsSIMComboModel severityLevelMedia;
	
	private ConfigureNotificationsSIMComboModel severityLevelStorageFacility;

	/**
	 * Selected IDs in the max-times-sent models are Integer counts, which the getters unbox.
	 */
	private GenericComboModel maxTimesSentDASD;
	
	private GenericComboModel maxTimesSentMedia;
	
	private GenericComboModel maxTimesSentStorageFacility;
	
	
	public ConfigureNotificationsSIMzSeriesTabBean(){
		LogUtilities.log(this, "ConfigureNotificationsSIMzSeriesTabBean()", "");
	}

	/**
	 * Selects the entry whose ID equals maxTimes by wrapping the value in a one-element array, and
	 * returns the boolean from the model's setSelectedIds unchanged. For example, 5 becomes {5}.
	 */
	public boolean setMaxTimesSentDASD(int maxTimes){
		LogUtilities.logEntry(this, "setMaxTimesSentDASD()", null);
		GenericComboModel model = getMaxTimesSentDASDModel();
		Integer[] selectedIDs = new Integer[1];
		selectedIDs[0] = new Integer(maxTimes);
		
		boolean found = model.setSelectedIds(selectedIDs);
		LogUtilities.logExit(this, "setMaxTimesSentDASD()", null);
		return found;
	}
	
	/**
	 * Returns the first selected ID as an int, or 0 when nothing is selected. The caller cannot
	 * tell a selected 0 from an empty selection. For example, a selection of {3} returns 3 and an
	 * empty array returns 0. Any ID that is not an Integer causes a ClassCastException.
	 */
	public int getMaxTimesSentDASD(){
		LogUtilities.logEntry(this, "getMaxTimesSentDASD()", null);
		int times = 0;
		Integer ID = null;
		GenericComboModel model = getMaxTimesSentDASDModel();
		Comparable[] selectedIDs = model.getSelectedIds();
		LogUtilities.log(this, "getMaxTimesSentDASD()", "selectedID size = " + selectedIDs.length);
		// Only the first ID counts, so extra selected entries are ignored.
		if (selectedIDs != null && selectedIDs.length > 0){
			ID = (Integer)selectedIDs[0];
		}
		if (ID != null){
			times = ID.intValue();
		}
		
		LogUtilities.log(this, "getMaxTimesSentDASD()", "times = " + times);
		LogUtilities.logExit(this, "getMaxTimesSentDASD()", null);
		return times;
	}
		
	/**
	 * Takes the model the other methods read and write. It must be called before
	 * setMaxTimesSentDASD, getMaxTimesSentDASD or resetValues.
	 */
	public void setMaxTimesSentDASDModel(GenericComboModel model){
		this.maxTimesSentDASD = model;
		LogUtilities.logExit(this, "setMaxTimesSentDASDModel()", null);
	}
	
	public GenericComboModel getMaxTimesSentDASDModel(){
		LogUtilities.logExit(this, "getMaxTimesSentDASDModel()", null);
		return maxTimesSentDASD;
	}

	/**
	 * Works like setMaxTimesSentDASD, but on the Media model.
	 */
	public boolean setMaxTimesSentMedia(int maxTimes){
		LogUtilities.logEntry(this, "setMaxTimesSentDASD()", null);
		GenericComboModel model = getMaxTimesSentMediaModel();
		Integer[] selectedIDs = new Integer[1];
		selectedIDs[0] = new Integer(maxTimes);
		
		boolean found = model.setSelectedIds(selectedIDs);
		LogUtilities.logExit(this, "setMaxTimesSentMedia()", null);
		return found;
	}
	
	/**
	 * Works like getMaxTimesSentDASD, but on the Media model. It returns 0 when there is no
	 * selection.
	 */
	public int getMaxTimesSentMedia(){
		LogUtilities.logEntry(this, "getMaxTimesSentMedia()", null);
		int times = 0;
		Integer ID = null;
		GenericComboModel model = getMaxTimesSentMediaModel();
		Comparable[] selectedIDs = model.getSelectedIds();
		if (selectedIDs != null && selectedIDs.length > 0){
			ID = (Integer)selectedIDs[0];
		}
		if (ID != null){
			times = ID.intValue();
		}
		
		LogUtilities.log(this, "getMaxTimesSentMedia()", "times = " + times);
		LogUtilities.logExit(this, "getMaxTimesSentMedia()", null);
		return times;
	}
		
	public void setMaxTimesSentMediaModel(GenericComboModel model){
		this.maxTimesSentMedia = model;
		LogUtilities.logExit(this, "setMaxTimesSentMediaModel()", null);
	}
	
	public GenericComboModel getMaxTimesSentMediaModel(){
		LogUtilities.logExit(this, "getMaxTimesSentMediaModel()", null);
		return maxTimesSentMedia;
	}

	/**
	 * Works like setMaxTimesSentDASD, but on the StorageFacility model.
	 */
	public boolean setMaxTimesSentStorageFacility(int maxTimes){
		LogUtilities.logEntry(this, "setMaxTimesSentStorageFacility()", null);
		GenericComboModel model = getMaxTimesSentStorageFacilityModel();
		Integer[] selectedIDs = new Integer[1];
		selectedIDs[0] = new Integer(maxTimes);
		
		boolean found = model.setSelectedIds(selectedIDs);
		LogUtilities.logExit(this, "setMaxTimesSentStorageFacility()", null);
		return found;
	}
	
	/**
	 * Returns the first selected StorageFacility count, or 0 when nothing is selected.
	 */
	public int getMaxTimesSentStorageFacility(){
		LogUtilities.logEntry(this, "getMaxTimesSentStorageFacility()", null);
		int times = 0;
		Integer ID = null;
		GenericComboModel model = getMaxTimesSentStorageFacilityModel();
		Comparable[] selectedIDs = model.getSelectedIds();
		if (selectedIDs != null && selectedIDs.length > 0){
			ID = (Integer)selectedIDs[0];
		}
		if (ID != null){
			times = ID.intValue();
		}
		
		LogUtilities.log(this, "getMaxTimesSentStorageFacility()", "times = " + times);
		LogUtilities.logExit(this, "getMaxTimesSentStorageFacility()", null);
		return times;
	}
		
	public void setMaxTimesSentStorageFacilityModel(GenericComboModel model){
		this.maxTimesSentStorageFacility = model;
		LogUtilities.logExit(this, "setMaxTimesSentStorageFacilityModel()", null);
	}
	
	public GenericComboModel getMaxTimesSentStorageFacilityModel(){
		LogUtilities.logExit(this, "getMaxTimesSentStorageFacilityModel()", null);
		return maxTimesSentStorageFacility;
	}

	/**
	 * A null level returns false before the model is touched, so the current selection stays.
	 * Otherwise the level is wrapped in a new SIMLevelBean, and the model's result is returned.
	 * Whether that fresh bean matches an existing entry depends on how the model compares IDs.
	 */
	public boolean setSeverityLevelDASH(NISIMLevel level){
		LogUtilities.logEntry(this, "setSeverityLevelDASH()", null);
		if (level == null) return false;
		EssListModel model = getSeverityLevelDASHModel();
		SIMLevelBean[] selectedIDs = new SIMLevelBean[1];
		SIMLevelBean levelBean = new SIMLevelBean(level);
		selectedIDs[0] = levelBean;
		
		boolean found = model.setSelectedIds(selectedIDs);
		LogUtilities.logExit(this, "setSeverityLevelDASH()", null);
		return found;
	}
	
	/**
	 * Unwraps the first selected SIMLevelBean. It returns null when the selection is empty, and
	 * callers must handle that case.
	 */
	public NISIMLevel getSeverityLevelDASH(){
		LogUtilities.logEntry(this, "getSeverityLevelDASH()", null);
		NISIMLevel level = null;
		EssListModel model = getSeverityLevelDASHModel();
		Object[] selectedIDs = model.getSelectedIds();
		LogUtilities.log(this, "getSeverityLevelDASH()", "selectedID size = " + selectedIDs.length);
		if (selectedIDs != null && selectedIDs.length > 0){
			level = ((SIMLevelBean)selectedIDs[0]).getSimLevel();
			LogUtilities.log(this, "getSeverityLevelDASH()", "level = " + level);
		}
		
		LogUtilities.logExit(this, "getSeverityLevelDASH()", null);
		return level;
	}
	
	/**
	 * Stores the model in the severityLevelDASD field, which backs both getSeverityLevelDASH and
	 * getSeverityLevelNameDASH.
	 */
	public void setSeverityLevelDASHModel(ConfigureNotificationsSIMComboModel model){
		this.severityLevelDASD = model;
		LogUtilities.logExit(this, "setSeverityLevelDASHModel()", null);
	}
	
	public ConfigureNotificationsSIMComboModel getSeverityLevelDASHModel(){
		LogUtilities.logExit(this, "getSeverityLevelDASHModel()", null);
		return severityLevelDASD;
	}

	/**
	 * Works like setSeverityLevelDASH, but on the Media model. Null returns false and leaves the
	 * selection unchanged.
	 */
	public boolean setSeverityLevelMedia(NISIMLevel level){
		LogUtilities.logEntry(this, "setSeverityLevelMedia()", null);
		if (level == null) return false;
		EssListModel model = getSeverityLevelMediaModel();
		SIMLevelBean[] selectedIDs = new SIMLevelBean[1];
		SIMLevelBean levelBean = new SIMLevelBean(level);
		selectedIDs[0] = levelBean;
		
		boolean found = model.setSelectedIds(selectedIDs);
		LogUtilities.logExit(this, "setSeverityLevelMedia()", null);
		return found;
	}
	
	/**
	 * Returns the selected Media level, or null when nothing is selected.
	 */
	public NISIMLevel getSeverityLevelMedia(){
		LogUtilities.logEntry(this, "getSeverityLevelMedia()", null);
		NISIMLevel level = null;
		EssListModel model = getSeverityLevelMediaModel();
		Object[] selectedIDs = model.getSelectedIds();
		if (selectedIDs != null && selectedIDs.length > 0){
			level = ((SIMLevelBean)selectedIDs[0]).getSimLevel();
			LogUtilities.log(this, "getSeverityLevelMedia()", "level = " + level);
		}
		
		LogUtilities.logExit(this, "getSeverityLevelMedia()", null);
		return level;
	}
	
	public void setSeverityLevelMediaModel(ConfigureNotificationsSIMComboModel model){
		this.severityLevelMedia = model;
		LogUtilities.logExit(this, "setSeverityLevelMediaModel()", null);
	}
	
	public ConfigureNotificationsSIMComboModel getSeverityLevelMediaModel(){
		LogUtilities.logExit(this, "getSeverityLevelMediaModel()", null);
		return severityLevelMedia;
	}
	
	/**
	 * Returns the display text of the selected entry, built with toString. It gives a label rather
	 * than the NISIMLevel object.
	 */
	public String getSeverityLevelNameDASH(){
	    LogUtilities.logEntry(this, "getSeverityLevelDASH()", null);
	    String level = "";
	    int index = 0;
	    EssListModel model = getSeverityLevelDASHModel();
	    // A negative index means nothing is selected, and the method then returns the empty
	    // string. When several rows are selected, the lowest index wins.
	    index = model.getMinSelectionIndex();
	    LogUtilities.log(this, "getSeverityLevelDASH()", "index = " + index);
	    if (index >= 0){
		level = model.get(index).toString();
	    }
	    LogUtilities.log(this, "getSeverityLevelDASH()", "level = " + level);
	    LogUtilities.logExit(this, "getSeverityLevelDASH()", null);
	    return level;
	}

	/**
	 * Works like getSeverityLevelNameDASH, but on the Media model. It returns "" when nothing is
	 * selected.
	 */
	public String getSeverityLevelNameMedia(){
		LogUtilities.logEntry(this, "getSeverityLevelNameMedia()", null);
		String level = "";
		int index = 0;
		EssListModel model = getSeverityLevelMediaModel();
		index = model.getMinSelectionIndex();
		LogUtilities.log(this, "getSeverityLevelNameMedia()", "index = " + index);
		if (index >= 0){
			level = model.get(index).toString();
		}
		LogUtilities.log(this, "getSeverityLevelNameMedia()", "level = " + level);
		LogUtilities.logExit(this, "getSeverityLevelNameMedia()", null);
	    return level;
	}

	/**
	 * Works like getSeverityLevelNameDASH, but on the StorageFacility model.
	 */
	public String getSeverityLevelNameStorageFacility(){
		LogUtilities.logEntry(this, "getSeverityLevelNameStorageFacility()", null);
		String level = "";
		int index = 0;
		EssListModel model = getSeverityLevelStorageFacilityModel();
		index = model.getMinSelectionIndex();
		LogUtilities.log(this, "getSeverityLevelNameStorageFacility()", "index = " + index);
		if (index >= 0){
			level = model.get(index).toString();
		}
		LogUtilities.log(this, "getSeverityLevelNameStorageFacility()", "level = " + level);
		LogUtilities.logExit(this, "getSeverityLevelNameStorageFacility()", null);
	    return level;
	}

	/**
	 * Works like setSeverityLevelDASH, but on the StorageFacility model.
	 */
	public boolean setSeverityLevelStorageFacility(NISIMLevel level){
		LogUtilities.logEntry(this, "setSeverityLevelStorageFacility()", null);
		if (level == null) return false;
		EssListModel model = getSeverityLevelStorageFacilityModel();
		SIMLevelBean[] selectedIDs = new SIMLevelBean[1];
		SIMLevelBean levelBean = new SIMLevelBean(level);
		selectedIDs[0] = levelBean;
		
		boolean found = model.setSelectedIds(selectedIDs);
		LogUtilities.logExit(this, "setSeverityLevelStorageFacility()", null);
		return found;
	}
	
	/**
	 * Returns the selected StorageFacility level, or null when the selection is empty.
	 */
	public NISIMLevel getSeverityLevelStorageFacility(){
		LogUtilities.logEntry(this, "getSeverityLevelStorageFacility()", null);
		NISIMLevel level = null;
		EssListModel model = getSeverityLevelStorageFacilityModel();
		Object[] selectedIDs = model.getSelectedIds();
		if (selectedIDs != null && selectedIDs.length > 0){
			level = ((SIMLevelBean)selectedIDs[0]).getSimLevel();
			LogUtilities.log(this, "getSeverityLevelStorageFacility()", "level = " + level);
		}
		
		LogUtilities.logExit(this, "getSeverityLevelStorageFacility()", null);
		return level;
	}
	
	public void setSeverityLevelStorageFacilityModel(ConfigureNotificationsSIMComboModel model){
		this.severityLevelStorageFacility = model;
		LogUtilities.logExit(this, "setSeverityLevelStorageFacilityModel()", null);
	}
	
	public ConfigureNotificationsSIMComboModel getSeverityLevelStorageFacilityModel(){
		LogUtilities.logExit(this, "getSeverityLevelStorageFacilityModel()", null);
		return severityLevelStorageFacility;
	}
	
	/**
	 * Pushes the six static defaults into the models, category by category. With the initial
	 * values, this selects None and 5 for DASD, Acute and 3 for Media, and Acute and 1 for
	 * StorageFacility. The setters' boolean results are discarded, so a default that matches no
	 * model entry goes unreported. Every model must already be set, or a NullPointerException is
	 * thrown at the first unset one.
	 */
	public void resetValues(){
		LogUtilities.logEntry(this, "resetValues()", "Enter");
		setSeverityLevelDASH (DEFAULT_severityLevelDASD             );
		setMaxTimesSentDASD(DEFAULT_maxTimesSentDASD                );
		setSeverityLevelMedia(DEFAULT_severityLevelMedia            );
		setMaxTimesSentMedia(DEFAULT_maxTimesSentMedia              );
		setSeverityLevelStorageFacility(DEFAULT_severityLevelStorageFacility);       
		setMaxTimesSentStorageFacility(DEFAULT_maxTimesSentStorageFacility  );
		LogUtilities.logExit(this, "resetValues()", "Exit");
	}
	
}
