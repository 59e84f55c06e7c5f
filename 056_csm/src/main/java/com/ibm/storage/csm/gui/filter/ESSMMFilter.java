package com.ibm.storage.csm.gui.filter;

import com.ibm.csm.common.hw.ec.ess.ESSECConstants;

import java.util.Hashtable;

/**
  * This filter inherits from the MMFilter, so for the GUI to be able to use this filter a corresponding *GUI* filter
  * class must be used. This filter is called when the user is creating a new MM connection in the GUI.
  * The HOST1 becomes the ESS Storage Device and because filtering between ESSStorageDevices does not have to
  * be done based on path, only Storage Devices are returned HOST2 and HOST3, and ESS Devices
  */
public class ESSMMFilter extends MMFilter
{
	public ESSMMFilter()
	{
		super();
	}

	/**
	  * overrides the setParameters in the MMFilter so that ESS-specific information can
	  * be put into the filter
	  */
	 public void setParameters(Hashtable inf)
	 {
	 	super.setParameters(inf);
	 	// put the fact that this filter is an ESSMMFilter into the hashtable
	 	information.put("devicetype", ESSECConstants.deviceTypeConstant());
	 }
}
