/*
 * Page model for the RAID performance tab. It holds the selected filter, the combo box labels, and
 * lazily created table, list and utility objects. populate first obtains the table model. It then
 * gathers the RAID list for the current filter and passes that list, the filter and the caller's
 * parameters into the table model. Filter 0 requests a summed total and filter 1 a list of ranks;
 * any other filter value yields no RAID data.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class PerformanceRaidModel extends EssPageModel {

    /**
     * Constructor
     * @param domainManager the domain manager
     */
    public PerformanceRaidModel(EssDomainManager domainManager) {
        super(domainManager);
    }



	/**
	 * Builds a fresh vector each call, with the total label first and the rank label second, so
	 * their positions 0 and 1 line up with the cases in getRAID.
	 */
	public void setComboBoxData()throws ConsoleException{
		LogUtilities.logEntry(this, "getComboBox()", null);
		comboBoxData = new Vector();
		comboBoxData.add(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_COMBOBOX_TOTAL"));
		comboBoxData.add(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_COMBOBOX_RANK"));
		LogUtilities.logExit(this, "getComboBox()", null);
	}
    
	
	public Vector getComboBoxData() throws ConsoleException {
		LogUtilities.logEntry(this, "getComboBoxData()", null);
		if (comboBoxData == null){
			setComboBoxData();
		}
		LogUtilities.logExit(this, "getComboBoxData()", null);
		return comboBoxData;
	}

	/**
	 * Uses FULL date and time styles in a fixed US locale, whatever the user's locale, joined by a
	 * single space.
	 */
	public String getDateTime() {

		Date refreshTime = new Date();

		DateFormat df = DateFormat
				.getDateInstance(DateFormat.FULL, Locale.US);
		String formatedDate = df.format(refreshTime);

		DateFormat tf = DateFormat
				.getTimeInstance(DateFormat.FULL, Locale.US);
		String formatedTime = tf.format(refreshTime);

		String dateTime = formatedDate + " " + formatedTime;

		return dateTime;

	}
	
	/**
	 * Returns the summed result for filter 0 and the rank list for filter 1; any other filter, or
	 * a ConsoleException from the filter or utility calls, yields null, so callers must handle
	 * null.
	 */
	public Vector getRAID(){
		LogUtilities.logEntry(this, "getHBA()", null);
		Vector raidNames;
		LogUtilities.logExit(this, "getHBA()", null);
		try {
			switch (getSelectedFilter()){
				case 0: //Total
					return PerformanceUtilities.getRaidSum();
				case 1: //Rank
					raidNames = PerformanceUtilities.getRankList();
					break;
				default: return null;
			}
		} catch (ConsoleException e) {
			return null;
		}
		return raidNames;
	}
	public PerformanceTabListModel getRaidComboModel()throws ConsoleException {
		if (raidComboModel == null){
			raidComboModel = new PerformanceTabListModel(
					getEssDomainManager());		
		}
		return raidComboModel;		
	}
	
	/**
	 * No range check is made; values other than 0 and 1 make getRAID return null.
	 */
	public void setSelectedFilter(int resource)throws ConsoleException {
		LogUtilities.logEntry(this, "setSelectedFilter()", null);
		selectedFilter = resource;
		LogUtilities.logExit(this, "setSelectedFilter()", null);
	}
	public int getSelectedFilter()throws ConsoleException {
		LogUtilities.logEntry(this, "getSelectedFilter()", null);
		LogUtilities.logExit(this, "getSelectedFilter()", null);
		return selectedFilter;
	}
	/**
	* @return PerformanceRaidTableModel
	*/
	public PerformanceRaidTableModel getTableModel() throws ConsoleException {
		// The realtime flag (mode equal to 1) is fixed when the table model is first built; later
		// mode changes do not rebuild it.
		LogUtilities.logEntry(this, "getTableModel()", "MODE =>>"+getMode());
		if (null == performanceRaidTableModel) {
			performanceRaidTableModel = new PerformanceRaidTableModel(getEssDomainManager(), getConsoleResource(),(1 == getMode()));
		}
		LogUtilities.logExit(this, "getTableModel()", null);
		return performanceRaidTableModel;
	}
	public PerformanceUtilities getUtility() throws ConsoleException {
		LogUtilities.logEntry(this, "getUtility()", null);
		if (utilities == null){
			utilities = new PerformanceUtilities();
		}
		LogUtilities.logExit(this, "getUtility()", null);
		return utilities;
	}
	public void populate(Hashtable params) throws ConsoleException {
			// Arguments are evaluated left to right after getTableModel, so the table model exists
			// before the RAID list is fetched, and a null list from getRAID is passed on
			// unchanged.
			getTableModel().
					populate(params,getRAID(),getSelectedFilter());
		
	}

	public void releaseResources() {
		
	}


	protected Hashtable getInitParams() throws ConsoleException {
		return null;
	}
	
	private PerformanceRaidTableModel performanceRaidTableModel = null;
	private PerformanceTabListModel raidComboModel = null;
	private PerformanceUtilities utilities = null;
	private Vector comboBoxData = null;
	private WRefreshComponent refreshComponent	= null;
	private int selectedFilter;

}
