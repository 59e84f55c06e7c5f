package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.volumegroups.VolumeGroupsListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeType;

/**
 * This JavaBean provides information about the characteristics volumes may have: 
 *    rank creation parameters and volume parameters
 *    
 * The JavaBean uses the ModelMediator for all communication  
 *  with the Config Portal. 
 * See ICrModModelMediator
 *
 */

public class CrModDefineVolCharacteristicsStepBean {

//  Identifies the ess where the wizard was activated
	private NIESSID		essId		= null;
	
//  True is binary
	private boolean     binary = false;
	
//  True is blocks
	private boolean     blocks = false;
	
//  True is Decimal  
	private boolean     decimal = false;
	
//	An entry can be launched from the Logical Volume page or from the
//	ranks table on a Storage page- only volume information will be shown if the former is the case
	private String 						launchedFrom 		= null;

	/**
	 * RAID type as given by setRaidType; null until then.
	 */
	private String 						raidType 			= null;
	
//  The mediator used to save the collected values
	private ICrModModelMediator			mediator 			= null;	 		
	
//  Indicates that a regular 2107 volume exists in the storage
	private boolean 					reqular2107Vol 		= false;

//  Indicates that at least one volume group was selected
	private boolean 					volGroupsSelected 	= false;

//  The model for the list containing volume groups
	private VolumeGroupsListModel     volGrpListModel   = null;
	
//  The model for the combo containing available volume types
	private VolumeTypeComboModel	volTypeComboModel 		= null;
	
	/**
	 * False until setVolTypeComboModelEnabled is called.
	 */
	private boolean                 volTypeComboModelEnabled;
	
//  The volume size type, saved through the mediator
	private NIVolumeSizeType volumeSizeType = null;
	
/**
 * Default and only CrModDefineVolCharacteristicsStepBean constructor.
 * 
 * @param mediator A class which provides visibility to config model and proxy 
 * @throws ConsoleException
 */
public CrModDefineVolCharacteristicsStepBean(ICrModModelMediator mediator)throws ConsoleException{

	LogUtilities.logEntry(this,"CrModDefineVolCharacteristicsStepBean( ICrModModelMediator mediator )", "");
	
	if(null == mediator){
		// A null mediator is reported through LogUtilities.throwError as a FATAL_ERROR
		// ConsoleException. The mediator field is set only on the non-null path.
		LogUtilities.throwError(this,
				"CrModDefineVolCharacteristicsStepBean( ICrModModelMediator mediator )",
				new ConsoleException(ConsoleConstants.FATAL_ERROR,
						"Mediator is NULL")
			);
	}else{
		setMediator(mediator);
	}
	
	LogUtilities.logExit(this,"CrModDefineVolCharacteristicsStepBean( ICrModModelMediator mediator )", "");
}

/**
 * Store true if capacity unit is binary
 * 
 * @param binary - true if binary
 */
public void setBinary(boolean binary) {
	this.binary = binary;
}
/**
 * Get true if capacity unit is binary
 * 
 * @return binary - true if binary
 */
public boolean isBinary() {
	return binary;
}
/**
 * Store true if capacity unit is Block
 * 
 * @param blocks
 */
public void setBlocks(boolean blocks) {
	this.blocks = blocks;
}
/**
 * Get true if capacity unit is Block
 * 
 * @return blocks - true if blocks
 */
public boolean isBlocks() {
	return blocks;
}
/**
 *  Store true if capacity unit is Decimal
 * @param decimal
 */
public void setDecimal(boolean decimal) {
	this.decimal = decimal;
}
/**
 * Get true if capacity unit is Decimal
 * @return decimal - true if decimal
 */
public boolean isDecimal() {
	return decimal;
}

/**
 * Store the ESS ID in the model
 * 
 * @param essId the the ESS ID from the concrete model object.
 */
public void setEssId(NIESSID essId) {
	this.essId = essId;
}

/**
 * Return the ESS ID from the concrete model object.
 * 
 * @return the ESS ID
 */
public NIESSID getEssId() {
	return essId;
}

/**
 * Store the launch point name in the model
 * 
 * @param launchedFrom launch point name from the concrete model object.
 */
public void setLaunchedFrom(String launchedFrom) {
	this.launchedFrom = launchedFrom;
}
/**
 * Return the launch point name from the concrete model
 * 
 * @return return the launch point name
 */
public String getLaunchedFrom() {
	return launchedFrom;
}
/**
 * Set up the mediator class.  Filters access to config model.
 * 
 * @param mediator  access class to some resources in config portal
 */
public void setMediator(ICrModModelMediator mediator) {
	// Unlike the constructor, this setter does not check for null, and every save method below
	// calls the mediator directly.
	this.mediator = mediator;
}
/**
 * Get the mediator class
 * 
 * @return mediator which filters access to config model.
 */
public ICrModModelMediator getMediator() {
	return mediator;
}

/**
 * Store the raid type from the concete model object.
 * @param raidType
 */
public void setRaidType(String raidType) {
	this.raidType = raidType;
}

/**
 * Return the raid type stored in the model.
 * @return the RAID type
 */
public String getRaidType() {
	return raidType;
}
/**
 * Set flag to true if a regular 2107 volume exists in the storage
 * @param reqular2107Vol
 */
public void setReqular2107Vol(boolean reqular2107Vol) {
	this.reqular2107Vol = reqular2107Vol;
}

/**
 * Return flag from the model. 
 * 
 * @return  true if a regular 2107 volume exists in the storage
 */
public boolean isReqular2107Vol() {
	return reqular2107Vol;
}

/**
 * Set true if a volume group has been selected. This flag can be used
 *  to filter the wizard pages processing between the entry from 
 * a ranks table or from a groups table. Based on this, some pages will be skipped.
 * @param volGroupsSelected - true if a volume group has been selected
 */
public void setVolGroupsSelected(boolean volGroupsSelected) {
	this.volGroupsSelected = volGroupsSelected;
}

/**
 * @return volGroupsSelected true if a volume group is selected
 */
public boolean isVolGroupsSelected() {
	return volGroupsSelected;
}

/**
 * Set the volume group list model in the bean
 * @param volGrpListModel
 */
public void setVolGrpListModel(VolumeGroupsListModel volGrpListModel) {
	this.volGrpListModel = volGrpListModel;
}
/**
 * Retrieve the volume group list model from the bean
 * @return the volGrpListModel
 */
public VolumeGroupsListModel getVolGrpListModel() {
	return volGrpListModel;
}

/**
 * @param volTypeComboModel the volTypeComboModel to set
 */
public void setVolTypeComboModel(VolumeTypeComboModel volTypeComboModel) {
	this.volTypeComboModel 			= volTypeComboModel;
}

/**
 * @return the volTypeComboModel
 */
public VolumeTypeComboModel getVolTypeComboModel() {
	return volTypeComboModel;
}

/**
 * @param volTypeComboModelEnabled the volTypeComboModelEnabled to set
 */
public void setVolTypeComboModelEnabled(boolean volTypeComboModelEnabled) {
	this.volTypeComboModelEnabled = volTypeComboModelEnabled;
}

/**
 * @return the volTypeComboModelEnabled
 */
public boolean isVolTypeComboModelEnabled() {
	return volTypeComboModelEnabled;
}

/**
 * Set the volume size type
 * @param volumeSizeType - NIVolumeSizeType
 */
public void setVolumeSizeType(NIVolumeSizeType volumeSizeType) {
	this.volumeSizeType = volumeSizeType;
}

/**
 * Get the volume size type
 * @return the volumeSizeType
 */
public NIVolumeSizeType getVolumeSizeType() {
	return volumeSizeType;
}

/**
 * Save the capacity unit 
 * @throws ConsoleException 
 */
public void saveCapacityUnit() throws ConsoleException {
	// The mediator takes the flags in the order binary, decimal, blocks, which is not the order
	// they are declared in here. Nothing in this bean keeps the three flags exclusive, so all
	// three are passed as they stand.
	getMediator().saveCapacityUnit(isBinary(), isDecimal(), isBlocks());
	
}

/**
 * Save the regular 2107 volume flag
 * @throws ConsoleException
 */
public void saveIsRegular2107Volume() throws ConsoleException {
	// No argument is passed, so the reqular2107Vol flag held by this bean takes no part in this
	// call.
	getMediator().saveIsRegular2107Volume();
	
}

/**
 * Save the volume size type
 * @throws ConsoleException
 */
public void saveVolumeSizeType() throws ConsoleException {
	// Passes the current size type, which stays null until setVolumeSizeType has been called.
	getMediator().saveVolumeSizeType(getVolumeSizeType());
	
}	

}
