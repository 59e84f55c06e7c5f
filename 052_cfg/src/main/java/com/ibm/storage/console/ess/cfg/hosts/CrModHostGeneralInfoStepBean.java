/*
 * Holds the general values entered for a host: current and last host type, description, nickname,
 * a new-host flag and the host types combo model. getSelectedHostType reads the choice straight
 * from the combo rather than from the stored current type.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.util.LogUtilities;

/**
 * 
 *  This class represents the general panel bean of the createHost wizard
 */
  public class CrModHostGeneralInfoStepBean {
	private HostTypeBean crtHostType;
	private HostTypeBean lastHostType;
	private HostTypeComboModel hostTypesCombo;
	
	private String hostDescription;
	private String hostNickname;
	private boolean newHost;

	public CrModHostGeneralInfoStepBean()
	{
		// Starts the nickname as null explicitly.
		setHostNickname(null);
	}	
	public void  setCrtHostType(HostTypeBean hostType)
	{
		crtHostType = hostType;
	}

	public HostTypeBean getCrtHostType()
	{
		return crtHostType;
	}

	public void  setHostDescription(String description)
	{
		hostDescription = description;
	}

	public String getHostDescription()
	{
		return hostDescription;
	}

	public void  setHostNickname(String newNickname)
	{
		hostNickname = newNickname;
	}

	public String getHostNickname()
	{
		return  hostNickname;
	}

	public void setHostTypesCombo(HostTypeComboModel hostTypesCombo)
	{
		this.hostTypesCombo = hostTypesCombo;
	}

	public HostTypeComboModel getHostTypesCombo()
	{
		return this.hostTypesCombo ;
	}

	public void  setLastHostType(HostTypeBean hostType)
	{
		lastHostType = hostType;
	}

	public  HostTypeBean getLastHostType()
	{
		return lastHostType;
	}
	public void setNewHost(boolean newHost)
	{
		// Logs the new value on entry before storing it.
		LogUtilities.logEntry(this, "setNewHost("+newHost+")", null);
		this.newHost = newHost;
	}
	public boolean isNewHost()
	{
		return newHost;
	}

	public HostTypeBean getSelectedHostType()
	{
		// Returns the first selected id of the combo, so it needs the combo to be set and at least
		// one entry to be selected.
		return (HostTypeBean)getHostTypesCombo().getSelectedIds()[0];
	}
}
