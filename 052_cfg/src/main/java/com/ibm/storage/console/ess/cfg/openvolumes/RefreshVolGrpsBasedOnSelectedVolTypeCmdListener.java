package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Vector;

/**
 * This is the command action listener that refreshes the values 
 * in the volume group list. 
 * 
 * The values in this list will only be the volume groups compatible 
 * with the selected volume type. 
 * 
 *
 */
public class RefreshVolGrpsBasedOnSelectedVolTypeCmdListener implements ICommandListener
{
	/**
	 * Constructor. 
	 * @param page
	 * @param stepBean
	 */
	public RefreshVolGrpsBasedOnSelectedVolTypeCmdListener(CrModDefineVolCharacteristicsStep page, CrModDefineVolCharacteristicsStepBean stepBean)
	{
		setPage(page);
		setCrModDefineVolCharacteristicsStepBean(stepBean);
	}
	/**
	 * Sets the bean
	 * @param crModDefineVolCharacteristicsStepBean
	 */
	public void setCrModDefineVolCharacteristicsStepBean(CrModDefineVolCharacteristicsStepBean crModDefineVolCharacteristicsStepBean)
	{
		this.crModDefineVolCharacteristicsStepBean = crModDefineVolCharacteristicsStepBean;
	}
	/**
	 * Gets the bean. 
	 * 
	 * @return CrModDefineVolCharacteristicsStepBean
	 */
	public CrModDefineVolCharacteristicsStepBean getCrModDefineVolCharacteristicsStepBean()
	{
		return crModDefineVolCharacteristicsStepBean;
	}
	/**
	 * Sets the page. 
	 * 
	 * @param page CrModDefineVolCharacteristicsStep
	 */
	public void setPage(CrModDefineVolCharacteristicsStep page)
	{
		this.page = page;
	}
	/**
	 * Gets the page. 
	 * 
	 * @return CrModDefineVolCharacteristicsStep
	 */
	public CrModDefineVolCharacteristicsStep getPage()
	{
		return page;
	}
	/**
	 * This gets the selected volume type and repopulates the volume 
	 * group list with the volume groups compatible with it. 
	 * 
	 * @param arg0 CommandEvent
	 */
	public void commandPerformed(CommandEvent arg0)
	{
		LogUtilities.logEntry("RefreshVolGrpsBasedOnSelectedVolTypeCmdListener", "commandPerformed(CommandEvent arg0)", "");
		try
		{
			int selectedIndex = getPage().getVolumeTypeCombo().getModel().getMinSelectionIndex();
			Comparable volTypes[] = new Comparable[1];
			// The index comes from the page's combo but the ID from the bean's combo model, so
			// both must list volume types in the same order.
			volTypes[0] = getCrModDefineVolCharacteristicsStepBean().getVolTypeComboModel().getIdObjectAt(selectedIndex);
			
			if(null != volTypes && volTypes.length > 0)
			{
				LogUtilities.log("RefreshVolGrpsBasedOnSelectedVolTypeCmdListener", "commandPerformed(CommandEvent arg0)", "Volume type = "+volTypes[0]);
				NIESSID essId = getCrModDefineVolCharacteristicsStepBean().getEssId();
				// The ID objects in the combo model must be VolumeTypeBean instances; any other
				// type throws a ClassCastException, which the catch below does not handle.
				Vector allowedVolGroups = VolumeUtilities.getCompatibleVolumeGroupTypesBasedOnVolumeType((VolumeTypeBean)volTypes[0]);
				// The list is repopulated for the same ESS with only the compatible groups, so
				// groups shown earlier that do not match the new type disappear.
				getCrModDefineVolCharacteristicsStepBean().getVolGrpListModel().populate(essId, allowedVolGroups);				
			}
		}
		catch(ConsoleException cE)
		{
			// A ConsoleException is only logged; the user sees no message and the event returns
			// normally.
			LogUtilities.logError("RefreshVolGrpsBasedOnSelectedCmdTypeCmdListener", "commandPerformed(CommandEvent arg0)", cE);
		}
		
		LogUtilities.logExit("RefreshVolGrpsBasedOnSelectedVolTypeCmdListener", "commandPerformed(CommandEvent arg0)", "");
	}
	private CrModDefineVolCharacteristicsStep page = null;
	private CrModDefineVolCharacteristicsStepBean crModDefineVolCharacteristicsStepBean = null;
}
