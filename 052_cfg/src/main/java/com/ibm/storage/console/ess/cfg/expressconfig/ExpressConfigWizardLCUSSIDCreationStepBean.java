/*
 * Holds the settings of a wizard step that creates LCUs and their SSID. Two list models supply the
 * selected LCU type and starting LCU. Plain fields keep the SSID and starting-LCU text, the alias,
 * PAV and volume-distribution flags, and the LCU counts. The getters for the type and the starting
 * LCU read the first selected id of their model and cast it to the expected bean type. Those
 * models must be set through their setters before either getter is called.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ess.cfg.zserieslcus.AvailableLcuTypeListModel;
import com.ibm.storage.console.ess.cfg.zserieslcus.LcuTypeBean;
import com.ibm.storage.console.ess.cfg.zseriesvolumes.AvailableLcuBean;
import com.ibm.storage.console.util.LogUtilities;

public class ExpressConfigWizardLCUSSIDCreationStepBean {
	protected AvailableLcuTypeListModel			lcuTypeModel;
    protected ExpressConfigWizardAvailableLcusComboModel    availableLcuModel;
	protected String                            ssid;
    /**
     * This text is stored apart from the selection that getStartingLcu reads from
     * availableLcuModel, and nothing in this class keeps the two in step.
     */
    protected String                            startingLcuText;
	protected boolean                           defineAliasesPerBase;
    protected boolean                           pavEnabled;
    

	public ExpressConfigWizardLCUSSIDCreationStepBean()
	{
		LogUtilities.log( this, "ExpressConfigWizardLCUSSIDCreationStepBean()", null);
	}
    
	/**
	 * @param aliases the aliasesPerBase to set
	 */
	public void setAliasesPerBase( int aliases ) {
		// Any int is stored unchecked, including negatives such as the initial -1.
		this.aliasesPerBase = aliases;	
		LogUtilities.log( this, "setAliasesPerBase(double)", "aliasesPerBase : "+aliases );
	}

	/**
	 * @return the aliasesPerBase
	 */
	public int getAliasesPerBase( ) {
		return aliasesPerBase;
	}

	/**
	 * @param model the availableLcuModel to set
	 */
	public void setAvailableLcuModel( ExpressConfigWizardAvailableLcusComboModel model ) {
		this.availableLcuModel = model;
		LogUtilities.log( this, "setAvailableLcuModel()", null);
	}

	/**
	 * @return the availableLcuModel
	 */
	public ExpressConfigWizardAvailableLcusComboModel getAvailableLcuModel( ) {
		return availableLcuModel;
	}

	public void setDefineAliasesPerBaseSelected( boolean selected ) {
		defineAliasesPerBase = selected;
	}

	/**
	 * @return the defineAliasesPerBase
	 */
	public boolean isDefineAliasesPerBaseSelected( ) {
		return defineAliasesPerBase;
	}

	/**
	 * @param lcuNumber the lcuToCreate to set
	 */
	public void setLcuToCreate( int lcuNumber ) {
		// Stored without any check against totalLcuToCreate or the available LCU model.
		this.lcuToCreate = lcuNumber;
	}

	/**
	 * @return the lcuToCreate
	 */
	public int getLcuToCreate( ) {
		return lcuToCreate;
	}

	/**
	 * @return the lcuType
	 */
	public LcuTypeBean getLcuType() {
		LogUtilities.logEntry( this, "getLcuType()",null);
		
		LcuTypeBean type = null;
		// The LCU type model must be set first. The first selected id is cast to LcuTypeBean, so
		// the model's ids must be of that type.
		Comparable[] selectedIDs = getLcuTypeModel().getSelectedIds();
		// The logged size falls back to 0 when the model returns null ids, so logging never
		// dereferences a null array.
		LogUtilities.log( this, "getLcuType()","selectedID size = "+(selectedIDs == null ? 0 : selectedIDs.length));
		if( selectedIDs != null && selectedIDs.length > 0){
			type = (LcuTypeBean)selectedIDs[0];
			LogUtilities.log( this, "getLcuType()","type = "+type);
		}

		LogUtilities.logExit( this, "getLcuType()",null);
		return type;
	}

	/**
	 * @param model the lcuTypeModel to set
	 */
	public void setLcuTypeModel( AvailableLcuTypeListModel model ) {
		this.lcuTypeModel = model;
	}

	/**
	 * @return the lcuTypeModel
	 */
	public AvailableLcuTypeListModel getLcuTypeModel( ) {
		return lcuTypeModel;
	}

	/**
	 * @param enabled the pavEnabled to set
	 */
	public void setPavEnabled( boolean enabled ) {
		this.pavEnabled = enabled;
	}

	/**
	 * @return the pavEnabled
	 */
	public boolean isPavEnabled( ) {
		return pavEnabled;
	}

	public void setSpreadVolumesEquallyAcrossLcuSelected( boolean selected ) {
		this.spreadVolumesEquallyAcrossLcu = selected;
	}

	/**
	 * @return the spreadVolumesEquallyAcrossLcu
	 */
	public boolean isSpreadVolumesEquallyAcrossLcuSelected() {
		return spreadVolumesEquallyAcrossLcu;
	}

	/**
	 * @param string the ssid to set
	 */
	public void setSsid( String string ) {
		this.ssid = string;
	}

	/**
	 * @return the ssid
	 */
	public String getSsid( ) {
		return ssid;
	}

	/**
	 * @return the startingLcu
	 */
	public AvailableLcuBean getStartingLcu() {
		LogUtilities.logEntry( this, "getStartingLcu()",null);
		
		AvailableLcuBean lcu = null;
		// This follows the same pattern as getLcuType for the available-LCU model. The first id is
		// cast to AvailableLcuBean, and null is returned when nothing is selected.
		Comparable[] selectedIDs = getAvailableLcuModel().getSelectedIds();
		LogUtilities.log( this, "getStartingLcu()","selectedID size = "+(selectedIDs == null ? 0 : selectedIDs.length));
		if( selectedIDs != null && selectedIDs.length > 0){
			lcu = (AvailableLcuBean)selectedIDs[0];
			LogUtilities.log( this, "getStartingLcu()","type = "+lcu);
		}

		LogUtilities.logExit( this, "getStartingLcu()",null);
		return lcu;
	}

	/**
	 * @param string the startingLcuText to set
	 */
	public void setStartingLcuText( String string ) {
		this.startingLcuText = string;
	}

	/**
	 * @return the startingLcuText
	 */
	public String getStartingLcuText( ) {
		return startingLcuText;
	}

	/**
	 * @param totalLcu the totalLcuToCreate to set
	 */
	public void setTotalLcuToCreate( int totalLcu) {
		// Stored as given. No field here is derived from this count or compared with it.
		this.totalLcuToCreate = totalLcu;
	}

	/**
	 * @return the totalLcuToCreate
	 */
	public int getTotalLcuToCreate( ) {
		return totalLcuToCreate;
	}

	public void setUseAllAddressesOnEachLcuSelected( boolean selected ) {
		this.useAllAddressesOnEachLcu = selected;
	}

	/**
	 * @return the useAllAddressesOnEachLcu
	 */
	public boolean isUseAllAddressesOnEachLcuSelected() {
		return useAllAddressesOnEachLcu;
	}

	/**
	 * These fields are declared after the methods but initialised at construction. Both flags
	 * start false, aliasesPerBase and lcuToCreate start at -1 until their setters run, and
	 * totalLcuToCreate starts at the int default of 0.
	 */
	protected boolean spreadVolumesEquallyAcrossLcu = false;
	protected boolean useAllAddressesOnEachLcu = false;
	protected int aliasesPerBase = -1;
	protected int lcuToCreate = -1;
    protected int totalLcuToCreate;
	
}
