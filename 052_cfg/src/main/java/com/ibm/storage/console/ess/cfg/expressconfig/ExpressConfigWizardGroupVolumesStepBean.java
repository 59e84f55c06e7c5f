package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolume;

/**
 * Model for the Group Volumes Wizard step. This class will be used to hold the
 * selections made and provide easy access to objects created all along the way.
 */
public class ExpressConfigWizardGroupVolumesStepBean {

	/**
	 * Constructor for ExpressConfigWizardGroupVolumesStepBean.
	 */
	public ExpressConfigWizardGroupVolumesStepBean() {
		super();
		LogUtilities.log(this,"ExpressConfigWizardGroupVolumesStepBean","");
	}
	
	/*********************************************************
	 * volumeTableModel volume table model for the custom
	 * volume configure
	 ********************************************************/
	protected ExpressConfigWizardGroupVolumesTableModel volumesTableModel;

	/*********************************************************
	 * access method for the selected volumes in the volume table
	 * 
	 * @return NIVolume[]
	 ********************************************************/
	public NIVolume[] getSelectedVolumes() {
		// Requires setVolumesTableModel to have been called first; a null table model makes this
		// throw.
		return getVolumesTableModel().getSelectedVolumes();
	}

	/**
	 * Variable that represents the name of the volume group.
	 */
	protected String volumeGroupName;

	/**
	 * setter method for volumeGroupName.
	 */
	public void setVolumeGroupName(String a_name) {

		volumeGroupName = a_name;
	}

	/**
	 * getter method for volumeGroupName.
	 */
	public String getVolumeGroupName() {
		return volumeGroupName;
	}

	/*********************************************************
	 * Set the volumes model for the model.
	 * 
	 * @param volumesTableModel
	 ********************************************************/
	public void setVolumesTableModel(
			ExpressConfigWizardGroupVolumesTableModel volumesTableModel) {
		this.volumesTableModel = volumesTableModel;
	}

	/*********************************************************
	 * Obtain the volumes model from model.
	 * 
	 * @return volumesTableModel
	 ********************************************************/
	public ExpressConfigWizardGroupVolumesTableModel getVolumesTableModel() {
		return volumesTableModel;
	}

	/**
	 * Default value for volume group.
	 */
	public static String DEFAULT_VolumeGroupName = "";

	/**
	 * Create a new volume group only if volumes are selected.
	 */
	public boolean createVolumeGroupWithVolumes() {
		LogUtilities.logEntry(this, "createVolumeGroupWithVolumes", null);
		int selectedVolumes = 0;
		// The table model must be set here as well. Zero selected rows gives false; one or more
		// gives true.
		selectedVolumes = getVolumesTableModel().getSelectedRowCount();
		boolean create = (selectedVolumes > 0) ? true : false;
		LogUtilities.logExit(this, "createVolumeGroupWithVolumes",("" + create));
		return create;
	}

	/**
	 * Reset the values to default.
	 * 
	 */
	public void resetValues() {
		LogUtilities.logEntry(this, "resetValues()", null);
		// Resets only the name; the table model and its selection are left as they are.
		setVolumeGroupName(DEFAULT_VolumeGroupName);
		LogUtilities.logExit(this, "resetValues()", null);
	}

}
