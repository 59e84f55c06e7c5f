package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIESSState;
import com.ibm.storage.ess.ni.option.config.NINvsMemoryOption;

/**
 * Identifies the ESS device of the NIStorageFacility.
 */
public interface NIESS extends NIResource
{
	/**
	 * ESS Model constant for model 921
	 */
	public static final String MODEL_921 = "921";
	
	/**
	 * ESS Model constant for model 922
	 */
	public static final String MODEL_922 = "922";
	
	/**
	 * ESS Model constant for model 931
	 */
	public static final String MODEL_931 = "931";
	
	/**
	 * ESS Model constant for model 932
	 */
	public static final String MODEL_932 = "932";
	
	/**
	 * ESS Model constant for model 934
	 */
	public static final String MODEL_934 = "934";
	
	/**
	 * ESS Model constant for model 936
	 */
	public static final String MODEL_936 = "936";
	
	/**
	 * ESS Model constant for model 92E
	 */
	public static final String MODEL_92E = "92E";
	
	/**
	 * ESS Model constant for model 93E
	 */
	public static final String MODEL_93E = "93E";
	
	/**
	 * ESS Model constant for model 9A2
	 */
	public static final String MODEL_9A2 = "9A2";
	
	/**
	 * ESS Model constant for model 9AE
	 */
	public static final String MODEL_9AE = "9AE";
	
	/**
	 * ESS Model constant for model 511
	 */
	public static final String MODEL_511 = "511";

	/**
	 * ESS Model constant for model EX3
	 */
	public static final String MODEL_EX3 = "EX3";
	
	/**
	 * ESS Model constant for model 800
	 */	
	public static final String MODEL_800 = "800";
	
	/**
	 * ESS Model constant for model F20
	 */
	public static final String MODEL_F20 = "F20";
    
    /**
     * ESS Model constant for model E20
     */
    public static final String MODEL_E20 = "E20";
	
	/**
	 * ESS Model constant for an unknown model
	 */
	public static final String MODEL_UNKNOWN = "Unknown";

	/**
	 * Gets the ID of the NIESS device.
	 *
	 * @return The NIESS ID.
	 */
	public NIResourceID getID();
	
	/**
	 * Gets the user name of the NIESS device.
	 *
	 * @return The NIESS user name.
	 */
	public String getUserName();

	/**
	 * Gets the user description of the NIESS device.
	 *
	 * @return The NIESS description.
	 */
	public String getUserDescription();

	/**
	 * Returns true if ESSNet CS is enabled on the NIESS device and false if it isn't.
	 *
	 * @return The ESSNet copy service enabled state of the NIESS device.
	 */
	public boolean isEssNetCSEnabled();

	/**
	 * Returns true if ESSNet CS is limited to the allowed devices and false if it is not.
	 *
	 * @return The ESSNet copy service limit state of the NIESS device.
	 */
	public boolean isLimitEssNetCS();

	/**
	 * Gets the devices allowed for ESSNet CS.
	 *
	 * @return The ESSNet copy service allowed devices of the NIESS device.
	 */
	public NIVolumeGroupID getAllowedEssNetCS();
	
	/**
	 * Gets the state that has been requested externally
	 * for this NIESS device.
	 *
	 * @return The externally requested NIESS state.
	 */
	public NIESSState getRequestedState();
	
	/**
	 * Gets the current state of the NIESS device.
	 *
	 * @return The state of NIESS.
	 */
	public NIESSState getState();
	
	/**
	 * Gets the nvs memory option of this ESS.
	 *
	 * @return the nvs memory option.
	 */
	public NINvsMemoryOption getNvsMemoryOption();

	/**
	 * Sets the user name of the NIESS device.
	 *
	 * @param userName The NIESS user name.
	 */
	public void setUserName(String userName);

	/**
	 * Sets the user description of the NIESS device.
	 *
	 * @param userDescription The NIESS description.
	 */
	public void setUserDescription(String userDescription);

	/**
	 * Sets the ESSNet CS enabled state of the NIESS device.
	 *
	 * @param essNetCSEnabled The enabled state of the NIESS device.
	 */
	public void setEssNetCSEnabled(boolean essNetCSEnabled);

	/**
	 * Sets whether ESSNet CS is limited to the devices given by <i>allowedEssNetCS</i>.
	 *
	 * @param limitEssNetCS - true to limit ESSNet CS to the allowed devices.
	 */
	public void setLimitEssNetCS(boolean limitEssNetCS);
	
	/**
	 * Sets the devices allowed for ESSNet copy services.
	 *
	 * @param allowedEssNetCS - devices to be enabled to ESSNet.
	 */
	public void setAllowedEssNetCS(NIVolumeGroupID allowedEssNetCS);
	
	/**
	 * Sets the state that has been requested externally
	 * for this NIESS device.
	 *
	 * @param state The updated requested state for this NIESS device.
	 */
	public void setRequestedState(NIESSState state);
	
	/**
	 * Sets the nvs memory option of this ESS.
	 *
	 * @param memoryOption the new nvs memory option.
	 */
	public void setNvsMemoryOption(NINvsMemoryOption memoryOption);
	
	/**
	 * Gets the model of the NIESS device, one of the MODEL_ constants.
	 *
	 * @return The NIESS model.
	 */
	public String getModel();	
}
