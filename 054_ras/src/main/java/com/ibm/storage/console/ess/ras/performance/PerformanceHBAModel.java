package com.ibm.storage.console.ess.ras.performance;

import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class PerformanceHBAModel extends EssPageModel {

	public PerformanceHBAModel(EssDomainManager domainManager) {

		super(domainManager);
	}
	
	/**
	 * 
	 * @return a WBoxLayout
	 */
	public WBoxLayout getBoxLayout() {
		LogUtilities.logEntry(this, "getBoxLayout()", null);
		if (boxLayout == null) {
			boxLayout = new WBoxLayout("vertical");
		}
		LogUtilities.logExit(this, "getBoxLayout()", null);
		return boxLayout;
	}
	
	/**
	 * Mutator for the data in the dropdown list boxes
     * @throws ConsoleException
	 */
	public void setComboBoxData() throws ConsoleException {		
		LogUtilities.logEntry(this, "getComboBox()", null);

		String item;
		
		// The position of each entry is the filter index that getHBA switches on: 0 select, 1
		// total, 2 ECKD, 3 SCSI, 4 PPRC, 5 all. Reordering these entries means reordering the
		// switch cases too.
		comboBoxData = new Vector();
		item = getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_COMBOBOX_SELECT");
		comboBoxData.add(item);
		item = getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_COMBOBOX_TOTAL");
		comboBoxData.add(item);
		item = getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_COMBOBOX_ECKD");
		comboBoxData.add(item);
		item = getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_COMBOBOX_SCSI");
		comboBoxData.add(item);
		item = getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_COMBOBOX_PPRC");	
		comboBoxData.add(item);
		item = getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_COMBOBOX_ALL");	
		comboBoxData.add(item);
		LogUtilities.logExit(this, "getComboBox()", null);
	}
	
	
	
	/**
	 * Accessor for the data in the dropdown list boxes   
	 * @return a Vector containing the combo boxes data
	 * @throws ConsoleException if the data cannot be loaded
	 */
	public Vector getComboBoxData() throws ConsoleException {
		LogUtilities.logEntry(this, "getComboBoxData()", null);
		// The list is built once per model; later calls return the same Vector.
		if (comboBoxData== null){ 
			// If comboBoxData is null, set them up 
			setComboBoxData();
		}
		LogUtilities.logExit(this, "getComboBoxData()", null);
		return comboBoxData;
	}
	
	
	
	public PerformanceTabListModel getHBAComboModel() throws ConsoleException {
		if (hbaComboModel == null) {
			hbaComboModel = new PerformanceTabListModel(
					getEssDomainManager());
		}
		return hbaComboModel;
	}

	private PerformanceTabListModel hbaComboModel = null;
	
	
	
	public Vector getHBA() throws ConsoleException {
		LogUtilities.logEntry(this, "getHBA()", null);
		LogUtilities.logExit(this, "getHBA()", null);
		try {
			// Index 0 yields an empty list, so nothing is shown until a real filter is chosen. Any
			// index outside 0 to 5 returns null.
			switch(getSelectedFilter()){
			case 0: //Select a Filter
				return new Vector();
			case 1: //TOTAL
				return PerformanceUtilities.getAdapterSum();
			case 2: //ECKD
				return PerformanceUtilities.getECKDList();  
			case 3: //SCSI
				return PerformanceUtilities.getSCSIList();
			case 4: // PPRC
				return PerformanceUtilities.getPPRCList();
			case 5: //All
				return PerformanceUtilities.getAdapterAll();
			default:
				return null;
		}		
		} catch (ConsoleException ce) {
			LogUtilities.logError(this, "getHBA(  )", ce);
			// The compiler requires a return after throwError, because it is not declared to
			// always throw.
			LogUtilities.throwError(this, "getHBA(  )", ce);
			return null;
		}	
	}
	
	
	
	/**
	 * Returns the date and time of when the page 
	 * was last refreshed
	 * 
	 * @return dateTime
	 */
	public String getDateTime(){
		
		Date refreshTime = new Date();
				
        // Both parts use FULL style and the US locale whatever the user's locale is. The date
        // comes first, then a space, then the time.
        DateFormat df = DateFormat.getDateInstance(DateFormat.FULL, Locale.US);
        String formatedDate = df.format(refreshTime);  
        
        DateFormat tf = DateFormat.getTimeInstance(DateFormat.FULL, Locale.US);
        String formatedTime = tf.format(refreshTime);
        
        String dateTime = formatedDate + " " + formatedTime;	
		
		return dateTime;
	}
	
	
	
	/**
	 * Mutator function for the combo box filter selection
	 * @param resource
	 */
	public void setSelectedFilter(int resource) throws ConsoleException {
		LogUtilities.logEntry(this, "getSelectedFilter()", null);
		selectedFilter = resource;
		LogUtilities.logExit(this, "getSelectedFilter()", null);
	}

	
	/**
	 * accessor function for the combo box filter selection
	 * @return the index of the row of the combo box selected by the user
	 */
	public int getSelectedFilter() throws ConsoleException {
		LogUtilities.logEntry(this, "getSelectedFilter()", null);		
		    
		LogUtilities.logExit(this, "getSelectedFilter()", null);
	 
		return selectedFilter;
	}

	
	/**
	 * Accessor function for the table model.  Does lazy initialization of the table model.
	 * @return HBA table model.
	 * @throws ConsoleException 
	 */
	public PerformanceHBATableModel getTableModel() throws ConsoleException {
		LogUtilities.logEntry(this, "getTableModel()",
				"MODE =>>" + getMode());
		

		if (null == performanceHBATableModel) {
			// The realtime flag (mode 1) is evaluated only when the model is first created. A
			// later mode change does not affect the existing table model.
			performanceHBATableModel = new PerformanceHBATableModel(getEssDomainManager(),
					getConsoleResource(), 1 == getMode());
		}
		LogUtilities.logExit(this, "getTableModel()", null);
		return performanceHBATableModel;
	}

	
	
	/**
	 * Accessor for the PerformanceUtilities class
	 * @return utilities
	 */
	public PerformanceUtilities getUtility() throws ConsoleException {
		LogUtilities.logEntry(this, "getCo()", null);
		if (utilities == null) { // If utilities is null, then create it 
			utilities = new PerformanceUtilities();
		}
		LogUtilities.logExit(this, "getComboBoxData()", null);
		return utilities;
	}

	
	
	/**
	 * Populate the table model with the content.
	 * 
	 * @throws ConsoleException
	 */
	public void populate(Hashtable params) throws ConsoleException {
		// Java evaluates the arguments left to right. If getHBA throws ConsoleException, the table
		// model is created but left unpopulated.
		getTableModel().populate(params, getHBA(), getSelectedFilter());
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.console.ess.adaptor.EssPageModel#releaseResources()
	 */
	public void releaseResources() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.storage.console.ess.adaptor.EssPageModel#getInitParams()
	 */
	protected Hashtable getInitParams() throws ConsoleException {
		return null;
	}

	
    // ==================== PRIVATE MEMBERS ====================
	
	private PerformanceHBATableModel performanceHBATableModel = null;
	private PerformanceUtilities utilities = null;
	private Vector comboBoxData = null;

	private WBoxLayout boxLayout = null;
	private WButton refreshButton = null;
	private WComboBox hbaComboBox;
	
	
	/**
	 * Refresh time text label
	 */
	private WLabelComponent refreshLabel = null;
	
	/**
	 * This defaults to 0, the "select" entry, so getHBA returns an empty list until
	 * setSelectedFilter is called.
	 */
	private int selectedFilter;


}
