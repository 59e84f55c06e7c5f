package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * <p>
 * This panel displays capability to create arrays for array sites specified in the wizard.
 */

public class CreateArrayConfigurationCustomStep extends CreateArrayConfigurationStep 
{

	/** 
	 * Return the Array Site label field.
	 * @return The Array Site label field. 
	 */
	public WLabelComponent getArraySiteLbl() 
	{
		if (null == arraySiteLbl) 
		{
			// Created on first use and stored through setArraySiteTxt, which sets the same field.
			setArraySiteTxt(PsUtilities.createLabel("arraySiteTxt", getParentPage().getString(
					"LAB_ARRAYS_SITE_FOR_ARRAYS")));
		
		} 
		return arraySiteLbl;
	
	} // end getArraySiteLbl 

	
	/** 
	 * Sets the Array Site label field.
	 * @param arraySiteLabel The Array Site label field to set.
	 */
	public void setArraySiteTxt(WLabelComponent arraySiteLabel) 
	{
		arraySiteLbl = arraySiteLabel;
	}

	/**
	 * Sets the Array Sites Table. 
	 * @param newArraySitesTable The Array Sites Table to set.
	 */
	public void setArraySitesTable(EssTable newArraySitesTable) 
	{		
		arraySitesTable = newArraySitesTable;
	} 

	/** 
	 * Returns the Array Sites Table component.
	 * @return The Array Site Table. 
	 */
	public EssTable getArraySitesTable() throws ConsoleException
	{
		if (null == arraySitesTable) 
		{
			int features = 431;
			CreateArrayWizard wizard = (CreateArrayWizard) getPage();
			arraySitesTable = new EssTable(wizard.getModel().getArraySitesTableModel(), 
								features, null, wizard.getLocale(),
								getParentPage().getConsole());
			String arrayNumberLabel = getParentPage().getString("LAB_ARRAY_SITE_NO");
			arraySitesTable.setNumberFromStringComparator(arrayNumberLabel, "S", null);
	
			int viewArrayNumber, colArrayNumber;
			// The model column index is converted to a view index before sorting, because the two
			// can differ.
			colArrayNumber = ((ArraySitesTableModel) arraySitesTable.getModel()).getColumnIndex(arrayNumberLabel);
			viewArrayNumber = arraySitesTable.convertColumnIndexToView(colArrayNumber);
			arraySitesTable.setSortedColumn(viewArrayNumber, true);
			
			arraySitesTable.setRowsPerPage(10);
		} // end if 
		
		return arraySitesTable;
	} // end  getArraySitesTable

	public void setMessID(String newMessID) 
	{
		messID = newMessID;
	} 
	public String getMessID() 
	{
		return messID;
	}
	
	/** 
	 * Sets the tab text and description, then creates the step.
	 * 
	 * @return The step container.
	 */
	public WContainer create() throws ConsoleException 
	{
		setTabText(getParentPage().getString("LAB_ARRAY_CONFIGURATION_CUSTOM"));
		setDescription(getParentPage().getString("UAS_ARRAY_CONFIGURATION_CUSTOM_UA"));
		return super.create();
	}

	
	public void finalize() 
	{
		LogUtilities.logEntry(this, "finalize ()", null);
		super.finalize();
		// If reading the table fails, the quantity stays 0 and is still written to the model.
		int nArrayQuantity = 0;
		try {
			// One array is requested for each selected array site row.
			nArrayQuantity = getArraySitesTable().getSelectedRowCount(); 
			LogUtilities.log(this, "finalize", "ARRAY QUANTITY =>>"+nArrayQuantity);
		} catch (ConsoleException e) {
			e.printStackTrace();
		} 
		CreateArrayModel model = getParentPage().getModel();	
		model.getArrayDataBean().setArrayQuantityCustom(nArrayQuantity);
		LogUtilities.logExit(this, "finalize ()", null);
	}

	/** 
	 * Refresh the page.
	 */
	public void refresh() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "refresh()", null);
		removeAllMessages();
		removeMessage(getMessID());
		setMessID(null);
		getBoxLayout().removeAll();
		// The RAID type form is added before the array site label and table, which fixes their
		// order on the page.
		getEmbeddedForm().add(getRaidTypeComboBox());
		getBoxLayout().add(super.getEmbeddedForm());
		getBoxLayout().add(getArraySiteLbl());
		getBoxLayout().add(getArraySitesTable());
		setTabText(getParentPage().getString("LAB_ARRAY_CONFIGURATION_CUSTOM"));
		LogUtilities.logExit(this, "refresh()", null);
	}
	
	/**
	 * Validates that array sites are available and at least one is selected.
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object obj) 
	{
		LogUtilities.logEntry(this, "validate()", null);
		boolean valid = true;
		
		try
        {
			// An empty table is checked first, so the user sees "no available sites" instead of a
			// request to select one.
			if (getArraySitesTable().getRowCount() == 0)
			{
				valid = false;
				setMessID(addMessage(new ConsoleMessage(
	   					CfgMessageConstants.NO_AVAILABLE_ARRAY_SITES), getMessID()));
			}
			else if (getArraySitesTable().getSelectedRowCount() == 0)
			{
				valid = false;
				setMessID(addMessage(new ConsoleMessage(
	   			CfgMessageConstants.ARRAY_CONFIG_STEP_ARRAYSITE_SELECTION_REQUIRED), getMessID()));
			}
			else
			{
				valid = true;
			}
        }
        catch (ConsoleException f)
        {
        	// On this error, valid remains true. The error goes to the parent page, and the step's
        	// own message is cleared below.
        	getParentPage().addMessage(f);
        }
        
        // The step message is cleared only when validation passes. Otherwise the message just
        // added stays.
        if (true == valid)
		{
			removeMessage(getMessID());
			setMessID(null);
		}
        
		LogUtilities.logExit(this, "validate()", null);
		return valid;
	
	} // end validate
	
	private String messID = null;
	/** 
	 * Field for the Array Site label component.
	 */
	private WLabelComponent arraySiteLbl;	

	/** 
	 * Table which shows the available array sites.
	 */
	private EssTable arraySitesTable;
}
