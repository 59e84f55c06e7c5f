package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;

import java.util.Vector;

/**
 * <p>
 * This panel adds a check box to the base class panel. It allows the user to create larger eight disk arrays.
 */

public class CreateArrayConfigurationAutoStep1750 extends CreateArrayConfigurationAutoStep 
{

	/**
	 * Sets the eightDiskArrayCheck
	 * @param newEightDiskArrayCheck The newEightDiskArrayCheck to set.
	 */
	public void setEightDiskArrayCheck(WCheckBox newEightDiskArrayCheck) 
	{
		eightDiskArrayCheck = newEightDiskArrayCheck;
	} 
	/** 
	 * Returns the eightDiskArrayCheck
	 * @return The eightDiskArrayCheck. 
	 */
	public WCheckBox getEightDiskArrayCheck() 
	{
		LogUtilities.logEntry(this, "getEightDiskArrayCheck()", null);
		
		if (null == eightDiskArrayCheck) 
		{
			// Created once, on first use. The listener and the validation target are attached only
			// at that point.
			eightDiskArrayCheck = PsUtilities.createCheckBox("eightDiskArrayCheckCustom", null, getPage().getString("RLB_CREATE_EIGHT_DISK_ARRAY"), false);
			eightDiskArrayCheck.addCommandListener(new RadioButtonCommandListener1750());
			eightDiskArrayCheck.setValidationTarget(eightDiskArrayCheck);
		} 
		
		LogUtilities.logExit(this, "getEightDiskArrayCheck()", null);
		return eightDiskArrayCheck;
	} 

	/**
	 * Sets the oldEightDiskArrays
	 * @param bNew The oldEightDiskArrays to set.
	 */
	public void setOldEightDiskArrays(boolean bNew) 
	{
		LogUtilities.logEntry(this, "setOldEightDiskArrays()", "" + bNew);
		oldEightDiskArrays = bNew;
	} 
	/** 
	 * Returns the oldEightDiskArrays
	 * @return The oldEightDiskArrays. 
	 */
	public boolean isOldEightDiskArrays() 
	{
		LogUtilities.logExit(this, "isOldEightDiskArrays()", "" + oldEightDiskArrays);
		return oldEightDiskArrays;
	} 	
	
	public void refresh() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "refresh()", null);
		
		// get the model ojbect
		CreateArrayModel1750 model = (CreateArrayModel1750)getParentPage().getModel();

		// populate the combo boxes if they have to change
		if (model.isEightDiskArrays() != isOldEightDiskArrays())
		{
			refreshCombos();
		}
		
		// The base refresh clears the layout, so the check box and the array site components must
		// be added after it.
		super.refresh();
		
		getBoxLayout().add(getEightDiskArrayCheck());
		// The check box is set from the model rather than kept as its own state, so both agree
		// after every refresh.
		eightDiskArrayCheck.setChecked(model.isEightDiskArrays());
		
		getBoxLayout().add(getUnavailableArraySiteLbl());
		getBoxLayout().add(getUnavailableArraySites());
	
		// The unavailable-sites label and table stay on the page but are hidden while the table
		// has no rows.
		getUnavailableArraySiteLbl().setVisible(true);
		getUnavailableArraySites().setVisible(true);
		if ( 0 >= getUnavailableArraySites().getRowCount())
		{
			getUnavailableArraySiteLbl().setVisible(false);
			getUnavailableArraySites().setVisible(false);
		}		
		
		LogUtilities.logExit(this, "refresh()", null);
	}
	
	public boolean validate(TriggerContext context, WComponent source, Object value) 
	{
		boolean ret = true;
		ret = super.validate(context, source, value);
		
		return ret;
		
	} // end validate
	
	protected void refreshCombos() throws ConsoleException
	{
		CreateArrayModel1750 model = (CreateArrayModel1750)getParentPage().getModel();
		LogUtilities.log(this, "refreshing maxArrays combo boxes", null);
		// The quantity models are repopulated first, so that the combo boxes built below use the
		// new entries.
		model.populateComboBoxes(model.getArrayDataBean().getCrtRaidType(), model.getArraySitesTableModel().getIdObjects());	
		// Records the flag so that a later refresh does not rebuild the combo boxes a second time.
		setOldEightDiskArrays(model.isEightDiskArrays());
		// Cleared before rebuilding, so the vector holds exactly one combo box per installed DDM
		// pack.
		getQtyComboBoxVector().clear();
		
		Vector ddms = getParentPage().getModel().getArrayDataBean().getInstalledDDMPacks();
		for (int i = 0; i < ddms.size(); i++)
		{
			DefaultExtendedListModel qtyModel = (DefaultExtendedListModel) getParentPage().getModel().getArrayQtyModel().get(i);
			
			WComboBox qtyComboBox = getQuantityComboBox((NIDDMPack)ddms.elementAt(i), qtyModel);
			getQtyComboBoxVector().add(qtyComboBox);
			
		} 
		
	}
	
	/** 
	 * Internal class used to process selections of the eight disk check box.
	 */
	protected class RadioButtonCommandListener1750 implements ICommandListener 
	{

		public void commandPerformed(CommandEvent e) 
		{
			LogUtilities.logEntry(this, "commandPerformed () ", null);
			
			LogUtilities.log(this, "getEightDiskArrayCheck().isChecked()= " +
								getEightDiskArrayCheck().isChecked(), null);
			// Every command event inverts the check box before the new state is copied to the
			// model.
			eightDiskArrayCheck.setChecked(!eightDiskArrayCheck.isChecked());
			
			// update the model
			CreateArrayModel1750 model = (CreateArrayModel1750)getParentPage().getModel();
			model.setEightDiskArrays(getEightDiskArrayCheck().isChecked());
			
			// refreshCombos records the new flag, so the refresh that follows sees no change and
			// does not rebuild again.
			try
			{
				// refresh the combo boxes
				refreshCombos();
				// refresh this page
				refresh();
			}
			catch (ConsoleException ex)
			{
				// A failure here is only logged. The page may then be left partly rebuilt.
				LogUtilities.logError(this, "commandPerformed () ", ex);
			}
			
			LogUtilities.logExit(this, "commandPerformed () ", null);
		}
		
	} // End class RadioButtonCommandListener1750
	
	

	/** 
	 * Field for the eight disk arrays box.
	 */	
	private WCheckBox eightDiskArrayCheck;	
	/**
	 * Starts false, so the first refresh rebuilds the combo boxes if the model already requests
	 * eight-disk arrays.
	 */
	protected boolean oldEightDiskArrays = false;
	
}
