/*
 * Holds the models and UI state for one storage image's step: the attach identifiers table, the
 * volume group combo, the storage image ports table, the image itself and the button and radio
 * flags. The beans are only stored and handed back; they are filled elsewhere. The any-port and
 * specific-ports flags are always set as opposites by either setter. Two instances are equal when
 * they refer to equal images, whatever their other fields hold.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIImage;

public class CrModHostEssParamsStepBean
{
	private AttachIdentifiersTableModel attachTableModel;
	private AvailVolumeGroupsComboModel volumeGroupsCombo;
	private NIImage  image;
	private String nickname;
	/**
	 * Filled only by the String overload of setNIImage; getNIImage never returns it.
	 */
	private String dummyImage;
	private StorageImagePortsTableModel storageImagePortsTableModel;

	// is used to allow or disallow the user from selecting an existing volume group
	private boolean allowVolumeGroupSelection = true;
	/**
	 * Both port flags start false and become opposites once either setter is called.
	 */
	private boolean attachToAnyPort;
	private boolean attachToSpecificPorts;
	/**
	 * Both button flags start disabled until a caller enables them.
	 */
	private boolean isInnerOKButtonEnabled = false;
	private boolean isNextButtonEnabled = false;
	private int selectedRadioBtn;
	private boolean viewRecommendedEnabled;
	private boolean specificPortsRadionBtnEnabled;
	private boolean recommended;

	public void setAllowVolumeGroupSelection(boolean allow)
	{
	  this.allowVolumeGroupSelection = allow;	
	}

	public boolean isAllowVolumeGroupSelection()
	{
	  return allowVolumeGroupSelection;	
	}
	public AttachIdentifiersTableModel getAttachIdentifiersTableModel()
	{
		LogUtilities.log(
			this,
			"getAttachIdentifiersTableModel()",
			null);
		return attachTableModel;
	}

	public void setAttachTableModel(AttachIdentifiersTableModel model)
	{
		LogUtilities.log(this, "setAttachTableModel()", null);
		attachTableModel = model;
	}

	/**
	 * Setting any-port to true clears specific-ports, and false sets it, so the two can't both be
	 * true after a setter call.
	 */
	public void setAttachToAnyPort(boolean anyPort)
	{
		attachToAnyPort = anyPort;
		attachToSpecificPorts = !anyPort;
	}

	public boolean isAttachToAnyPort()
	{
		return attachToAnyPort;
	}

	public void setAttachToSpecificPorts(boolean specificPorts)
	{
		attachToSpecificPorts = specificPorts;
		attachToAnyPort = !specificPorts;
	}

	public boolean isAttachToSpecificPorts()
	{
		return attachToSpecificPorts;
	}

	public String getDummyImage()
	{
		return dummyImage;
	}

	public void setInnerOKButtonEnabled(boolean enabled)
	{
		isInnerOKButtonEnabled = enabled;
	}

	public boolean isInnerOKButtonEnabled()
	{
		return isInnerOKButtonEnabled;
	}

	public void setNIImage(NIImage image)
	{
		this.image = image;
	}

	/**
	 * Despite sharing the setNIImage name, this overload stores the name in dummyImage and leaves
	 * image unchanged.
	 */
	public void setNIImage(String imageName)
	{
		dummyImage = imageName;
	}

	public NIImage getNIImage()
	{
		return image;
	}

	public void setNextButtonEnabled(boolean enabled)
	{
		isNextButtonEnabled = enabled;
	}

	public boolean isNextButtonEnabled()
	{
		return isNextButtonEnabled;
	}

	public void setNickname(String name)
	{
		nickname = name;
	}

	public String getNickname()
	{
		return nickname;
	}

	public void setRecommended(boolean isRecommended)
	{
		recommended = isRecommended;
	}

	public boolean isRecommended()
	{
		return recommended;
	}

	public void setSelectedRadioBtn(int radioBtn)
	{
		selectedRadioBtn = radioBtn;
	}

	public int getSelectedRadioBtn()
	{
		return selectedRadioBtn;
	}

	public void setSpecificPortsRadionBtnEnabled(boolean enabled)
	{
		specificPortsRadionBtnEnabled = enabled;
	}

	public boolean isSpecificPortsRadionBtnEnabled()
	{
		return specificPortsRadionBtnEnabled;
	}

	public void setStorageImagePortsTableModel(StorageImagePortsTableModel model)
	{
		storageImagePortsTableModel = model;
	}

	public StorageImagePortsTableModel getStorageImagePortsTableModel()
	{
		return storageImagePortsTableModel;
	}

	public void setViewRecommendedEnabled(boolean enabled)
	{
		viewRecommendedEnabled = enabled;
	}

	public boolean isViewRecommendedEnabled()
	{
		return viewRecommendedEnabled;
	}
	public void setVolumeGroupsCombo( AvailVolumeGroupsComboModel model)
	{
		volumeGroupsCombo = model;
	}

	public AvailVolumeGroupsComboModel getVolumeGroupsCombo()
	{
		return volumeGroupsCombo;
	}


	// compares two CrModHostEssParamsStepBean objects
	// the bean objects are equal only if they refer to the same image
	public boolean equals(Object other)
	{
		// Equality depends only on the image field; models, nickname and flags are ignored.
		CrModHostEssParamsStepBean crModHostEssParamsStepBean = (CrModHostEssParamsStepBean)(other);
	   
		if (image.equals(crModHostEssParamsStepBean.image))
		{
			return true;	
		}
		return false;
	}
}
