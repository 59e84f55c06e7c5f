/*
 * Holds the widgets and flags behind a performance definition page: three statistic check boxes,
 * an interval combo box, labels and two titled subheadings. Each widget getter builds its
 * component on the first call and returns that same instance afterwards. This means the tab that
 * lays out the page and the listeners it attaches share one object per widget. Resource strings
 * are read through getConsoleResource() only when a widget is first built. Two sets of boolean
 * flags record, for each statistic kind, whether it is enabled and whether it was applied, and
 * they change only through their setters. populate stores the caller's parameter table so
 * getParams can return it later.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WTitledLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class PerformanceDefineModel extends EssPageModel {

	private ConsoleResource	cs = null;
	/**
	 * Parameter table last handed to populate; null until populate or setParams is called.
	 */
	private Hashtable	    m_params = null;
	private WCheckBox		hostAdapterCheckBox = null;
	private WCheckBox		logicalVolumesCheckBox = null;
	private WCheckBox		raidRankCheckBox = null;
	private WComboBox		intervalComboBox = null;
	private WLabelComponent intervalScaleLabel = null;
	private WLabelComponent selectSamplingLabel = null;
	private WLabelComponent selectStatisticReportLabel = null;
	private WLabelComponent	storageUnitNickname = null;  
	private WTitledLayout	intervalTitledLayout = null;
	private WTitledLayout	selectionTitledLayout = null;
	
	/**
	 * Enable flags for the three statistic kinds. All start false and change only through
	 * enableHBA, enableRaid and enableVolume.
	 */
	private boolean			enableHBA = false;
	private boolean			enableRaid = false;
	private boolean			enableVolume = false;

	/**
	 * Applied flags, separate from the enable flags above. Each starts false and is changed only
	 * by its own setter, so setting one never touches the matching enable flag.
	 */
	private boolean			hbaApplied = false;
	private boolean			raidApplied = false;
	private boolean			volApplied = false;
	
	public WTitledLayout getCheckBoxSelectionTitledLayout() throws ConsoleException{
		LogUtilities.logEntry(this, "getCheckBoxSelectionLayout", "");
		// The heading is built once, so later calls return the object already placed in a layout
		// rather than a fresh copy.
		if (null == selectionTitledLayout){
			selectionTitledLayout = new WTitledLayout();
			selectionTitledLayout.setSubheading(true);
			selectionTitledLayout.setTitle(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_SELECT_STAT_REPORT_TITLE"));
		}
		LogUtilities.logExit(this, "getCheckBoxSelectionLayout", "");
		return selectionTitledLayout;
	}

	public WComboBox getComboBox() throws ConsoleException {
		LogUtilities.logEntry(this, "getComboBox()", null);
		if (intervalComboBox == null) {
			// The choices come from getIntervals, so the list holds twelve entries from "5" to
			// "60" in steps of 5.
			intervalComboBox = PsUtilities.createComboBox("INTERVAL_COMBOBOX", "", getIntervals()); 
			// Index 2 of that list is "15", which becomes the default selection. This runs only
			// when the box is first built, so a later choice made in the box is not reset by
			// further calls.
			intervalComboBox.setSelectedIndex(2);
		}
		LogUtilities.logExit(this, "getComboBox()", null);
		return intervalComboBox;
	}
	
	protected Hashtable getInitParams() throws ConsoleException {
		LogUtilities.logEntry(this, "getInitParams()", "MODE =>>" + getMode());
		LogUtilities.logExit(this, "getInitParams()", "MODE =>>" + getMode());
		// Supplies no initial parameters; callers always receive null.
		return null;
	}

	/**
	 * @param applied The hbaApplied to set.
	 */
	public void setHBAApplied(boolean applied) {
		LogUtilities.logEntry(this, "setHBAApplied()", "MODE =>>" + getMode());
		LogUtilities.logExit(this, "setHBAApplied()", "MODE =>>" + getMode());
		// Only stores the flag; the enable flag for the same statistic is left as it was.
		hbaApplied = applied;
	}
	
	public boolean isHBAApplied(){
		LogUtilities.logEntry(this, "isHBAApplied()", "MODE =>>" + getMode());
		LogUtilities.logExit(this, "isHBAApplied()", "MODE =>>" + getMode());
		return hbaApplied;
	}
	
	/**
	 * @return Returns the enableHBA.
	 */
	public boolean isHBAEnabled() {
		LogUtilities.logEntry(this, "isHBAEnabled()", "MODE =>>" + getMode());
		LogUtilities.logExit(this, "isHBAEnabled()", "MODE =>>" + getMode());
		return enableHBA;
	}
	
	public WCheckBox getHostAdapterCheckBox() throws ConsoleException {
		LogUtilities.logEntry(this, "getHostAdapterCheckbox()", "MODE =>>" + getMode());
		// Created unchecked with a null value argument; the tab checks it after adding it. Because
		// it is built only once, listeners the tab attaches stay on the instance it lays out.
		if (null == hostAdapterCheckBox)
			hostAdapterCheckBox = PsUtilities.createCheckBox("HostAdapterCheckBox", 
							   null, getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_HBA_CHECKBOX_LABEL"), false); 
		LogUtilities.logExit(this, "getHostAdapterCheckbox()", "MODE =>>" + getMode());
		return hostAdapterCheckBox;
	}
	
	public WLabelComponent getIntervalScaleLabel() throws ConsoleException {
		// Uses the PsUtilities label factory, while the other two labels here are built directly
		// with new WLabelComponent and setText.
		if(intervalScaleLabel == null)
			intervalScaleLabel = PsUtilities.createLabel("IntervalScaleLabel", getConsoleResource().getString("RAS_PERFORMANCE_SPINBOX_TIME_SCALE"));
		return intervalScaleLabel;
	}
	
	public WLabelComponent getIntervalSelectLabel() throws ConsoleException{
		LogUtilities.logEntry(this, "getIntervalSelectionLabel", "");
		if (null == selectSamplingLabel){
			selectSamplingLabel = new WLabelComponent();
			// The same resource key titles the interval subheading in
			// getIntervalSelectionTitledLayout, so this label and that heading show identical
			// text.
			selectSamplingLabel.setText(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_SAMPLING_INTERVAL_SPINNER_LABEL"));
		}
		LogUtilities.logExit(this, "getIntervalSelectionLabel", "");
		return selectSamplingLabel;
	}
	
	public WTitledLayout getIntervalSelectionTitledLayout() throws ConsoleException{
		LogUtilities.logEntry(this, "getIntervalSelectionTitledLayout", "");
		if (null == intervalTitledLayout){
			intervalTitledLayout = new WTitledLayout();
			intervalTitledLayout.setSubheading(true);
			intervalTitledLayout.setTitle(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_SAMPLING_INTERVAL_SPINNER_LABEL"));
		}
		LogUtilities.logExit(this, "getIntervalSelectionTitledLayout", "");
		return intervalTitledLayout;
	}
	
	public String[] getIntervals() throws ConsoleException {
		LogUtilities.logEntry(this, "getIntervals()", null);
		// Changing SIZE changes both the entry count and the largest value, which is SIZE times 5.
		int SIZE = 12;
		String[]intervals = new String[SIZE];
		for (int i = 0; i <= (SIZE -1); i++) {
			// Entry i holds (i+1)*5 as a decimal string: i=0 gives "5", i=2 gives "15", i=11 gives
			// "60".
			intervals[i] = new Integer((i+1)*5).toString();
		}
		LogUtilities.logExit(this, "getIntervals()", null);
		return intervals;
	}

	public WCheckBox getLogicalvolumesCheckBox() throws ConsoleException {
		LogUtilities.logEntry(this, "getLogicalVolumesCheckBox", "");
		// Built once, unchecked; the tab's listener and its layout both rely on getting this same
		// instance on every call.
		if (null == logicalVolumesCheckBox)
			logicalVolumesCheckBox = PsUtilities.createCheckBox("LogicalvolumesCheckBox", 
								null, getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_LOGICAL_VOLUME_CHECKBOX_LABEL"), false);
		LogUtilities.logEntry(this, "getLogicalVolumesCheckBox", "");
		return logicalVolumesCheckBox;
	}
	/**
	 * @param applied The raidApplied to set.
	 */
	public void setRaidApplied(boolean applied) {
		// Only stores the flag, with no entry or exit logging, unlike setHBAApplied.
		raidApplied = applied;
	}
	
	public boolean isRaidApplied(){
		LogUtilities.logEntry(this, "isRaidApplied", "MODE =>>" + getMode());
		LogUtilities.logExit(this, "isRaidApplied", "MODE =>>" + getMode());
		return raidApplied;
	}	
	/**
	 * @return Returns the enableRaid.
	 */
	public boolean isRaidEnabled() {
		LogUtilities.logEntry(this, "isRaidEnabled()", "MODE =>>" + getMode());
		LogUtilities.logExit(this, "isRaidEnabled()", "MODE =>>" + getMode());
		return enableRaid;
	}
	
	
	public WCheckBox getRaidRankCheckBox() throws ConsoleException {
		LogUtilities.logEntry(this, "getRaidRankCheckBox", "MODE =>>" + getMode());
		// Lazily built like the other two boxes, so the listener added by the tab and the box
		// shown in the layout are one object.
		if (null == raidRankCheckBox)
			raidRankCheckBox = PsUtilities.createCheckBox("RaidRankCheckBox", null, 
								getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_RAID_CHECKBOX_LABEL"), false);
		LogUtilities.logExit(this, "getRaidRankcheckBox", "MODE =>>" + getMode());
		return raidRankCheckBox;
	}

	public WLabelComponent getStatSelectionLabel() throws ConsoleException{
		LogUtilities.logEntry(this, "getStateSelectionLabel()", "MODE =>>" + getMode());
		if (null == selectStatisticReportLabel) {
			selectStatisticReportLabel = new WLabelComponent();
			// Shares its resource key with the check box subheading title in
			// getCheckBoxSelectionTitledLayout, so both read the same.
			selectStatisticReportLabel.setText(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_DEFINE_TAB_SELECT_STAT_REPORT_TITLE"));
		}
		LogUtilities.logExit(this, "getStateSelectionLabel()", "MODE =>>" + getMode());
		return selectStatisticReportLabel;
		
	}

	/**
	 * @param applied The volApplied to set.
	 */
	public void setVolApplied(boolean applied) {
		 // Only stores the flag; enableVolume is unaffected.
		 volApplied = applied;
	}
	
	public boolean isVolApplied(){
		LogUtilities.logEntry(this, "isVolumeEnabled()", "MODE =>>" + getMode());
		LogUtilities.logExit(this, "isVolumeEnabled()", "MODE =>>" + getMode());
		return volApplied;
	}
	
	/**
	 * @return Returns the enableVolume.
	 */
	public boolean isVolumeEnabled() {
		LogUtilities.logEntry(this, "isVolumeEnabled()", "MODE =>>" + getMode());
		LogUtilities.logExit(this, "isVolumeEnabled()", "MODE =>>" + getMode());
		return enableVolume;
	}
	
	/**
	 * @param enabled The enableHBA to set.
	 */
	public void enableHBA(boolean enabled) {
		LogUtilities.logEntry(this, "hnableHBA()", "MODE =>>" + getMode());
		enableHBA = enabled;
		LogUtilities.logExit(this, "enableHBA()", "MODE =>>" + getMode());
	}
	/**
	 * @param enabled The enableRaid to set.
	 */
	public void enableRaid(boolean enabled) {
		LogUtilities.logEntry(this, "enableRaid()", "MODE =>>" + getMode());
		enableRaid = enabled;
		LogUtilities.logExit(this, "enableRaid()", "MODE =>>" + getMode());
	}
	
	/**
	 * @param enabled The enableVolume to set.
	 */
	public void enableVolume(boolean enabled) {
		LogUtilities.logEntry(this, "enableVolume()", "MODE =>>" + getMode());
		enableVolume = enabled;
		LogUtilities.logExit(this, "enableVolume()", "MODE =>>" + getMode());
	}

	public void populate(Hashtable params) throws ConsoleException {
		LogUtilities.logEntry(this, "populate()", "MODE =>>" + getMode());

		LogUtilities.logExit(this, "populate()", "MODE =>>" + getMode());
		// The exit log is written before the table is stored. Only the reference is kept, so later
		// changes the caller makes to the same Hashtable show through getParams.
		setParams(params);
	}
	
	protected void setParams(Hashtable params) {
		LogUtilities.logEntry(this, "setParams()", "MODE =>>" + getMode());
		LogUtilities.logExit(this, "setParams()", "MODE =>>" + getMode());
		m_params = params;
	}

	protected Hashtable getParams() {
		LogUtilities.logEntry(this, "getParams()", "MODE =>>" + getMode());
		LogUtilities.logExit(this, "getParams()", "MODE =>>" + getMode());
		return m_params;
	}

	
	/**
	 * Releases nothing and only logs; every widget stays cached in its field.
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources()", "MODE =>>" + getMode());
		LogUtilities.logExit(this, "releaseREsources()", "MODE =>>" + getMode());
	}

	/**
	 * Passes the domain manager to EssPageModel. No components are built here, since every widget
	 * is created on its first getter call.
	 */
	public PerformanceDefineModel(EssDomainManager domainManager) {
		super(domainManager);
	}
}
