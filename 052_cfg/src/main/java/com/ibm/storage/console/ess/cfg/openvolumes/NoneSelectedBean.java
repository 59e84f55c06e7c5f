package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

/**
 * This bean represents no selection.
 * This comparable is used so that we have something to display to the user
 * and that there is no actual selection.
 * 
 *  
 */
public class NoneSelectedBean implements Comparable
{
	public NoneSelectedBean(ConsoleResource cResource, NIESSID essId)throws ConsoleException
	{
		this.essId = essId;
		// Both IDs use -1 so they name no real LSS or volume group, while callers asking this bean
		// for IDs still receive non-null objects.
		lssId = new NILSSID(essId,-1);
		volGrpId = new NIVolumeGroupID(essId, -1);
		setCResource(cResource);
		// The text is resolved once from the default key; a later setDisplayKey does not change
		// the shown text unless setDisplayString is also called.
		setDisplayString(getCResource().getString(getDisplayKey()));
	}		
	/**
	 * Sets the resource bundle
	 * 
	 * @param cResource ConsoleResource
	 */
	public void setCResource(ConsoleResource cResource)
	{
		this.cResource = cResource;
	}
	/**
	 * Gets the resource bundle
	 * 
	 * @return ConsoleResource
	 */
	public ConsoleResource getCResource()
	{
		return cResource;
	}
	/**
	 * @param string
	 */
	public void setDisplayKey(String string)
	{
		displayKey = string;
	}
	
	/**
	 * @return String
	 */
	public String getDisplayKey()
	{
		return displayKey;
	}
	
	/**
	 * @param string
	 */
	public void setDisplayString(String string)
	{
		displayString = string;
	}
	
	/**
	 * @return String
	 */
	public String getDisplayString()
	{
		return displayString;
	}

	/**
	 * @return NILSSID
	 */
	public NILSSID getLssId()
	{
		return lssId;
	}
	/**
	 * @return NIVolumeGroupID
	 */	
	public NIVolumeGroupID getVolGrpId()
	{
		return volGrpId;
	}
	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object element)
	{
		// This bean equals only another NoneSelectedBean; against anything else, null included, it
		// returns -1, so it sorts ahead of real entries.
		if(null == element)
		{
			return -1;
		}
		else if(element instanceof NoneSelectedBean)
		{
			return 0;
		}
		else
		{
			return -1;
		}
	}
	public String toString()
	{
		// Returns the resolved text, not the resource key.
		return getDisplayString();
	}
	private ConsoleResource cResource = null;
	private NIESSID essId = null;
	private NILSSID lssId = null;
	private NIVolumeGroupID volGrpId = null;
	private String displayKey = "LAB_OSV_NONE_SELECTED"; //$NON-NLS-1$
	private String displayString = ""; //$NON-NLS-1$
}
