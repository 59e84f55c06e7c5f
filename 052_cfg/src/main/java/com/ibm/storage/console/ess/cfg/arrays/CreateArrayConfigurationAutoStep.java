package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;

import java.util.Vector;

/**
 * <p>
 * This panel displays capability to create arrays as indicated by DDM packs in the ESS configuration.
 */

public class CreateArrayConfigurationAutoStep extends CreateArrayConfigurationStep 
{

	/**
	 * Replaces the list that getUserSelection reads. Position i must still pair with installed DDM
	 * pack i.
	 */
	public void setQtyComboBoxVector(Vector newQtyComboBoxVector)
	{
		LogUtilities.logEntry(this, "setArrayQuantityTextEntries()", null);
		qtyComboBoxVector = newQtyComboBoxVector;
		LogUtilities.logExit(this, "setArrayQuantityTextEntries " + "()", null);
	}
	
	/** 
	 * Returns the vector of array quantity combo boxes. Each combo box corresponds to a DDM pack and is
	 * used to gather how many arrays of that type the user wants to create on the ESS configuration. 
	 * @return The array quantity combo box vector. 
	 */
	public Vector getQtyComboBoxVector()
	{
		LogUtilities.logEntry(this, "getArrayQuantityTextEntries()", null);
		if (null == qtyComboBoxVector)
		{
			qtyComboBoxVector = new Vector();
		} // end if 
		return qtyComboBoxVector;
	}
	
	/** 
	 * Returns a combo box indicating how many arrays of this type the user wants to create on the 
	 * ESS configuration
	 * @param ddm This is the DDM pack object used to create the combo box
	 * @param model The default extended list model that will be used with the combo box
	 * @return The combo box
	 */
	public WComboBox getQuantityComboBox(NIDDMPack ddm, DefaultExtendedListModel model) 
	{
		LogUtilities.logEntry(this, "getArrayQtyTextEntryForDDMType()", null);
		
		// Capacity and RPM are truncated to whole numbers. They feed both the label and the
		// component id below.
		int capacity = (new Double(ddm.getCapacity())).intValue();
		int rpm = (new Double(ddm.getRPM())).intValue();
		int diskClass = ddm.getDiskClass();
		
		CreateArrayModel model2 = getParentPage().getModel();
		// The RPM is shown in thousands using integer division, so 15000 becomes 15 and 7200
		// becomes 7.
		Object[] args = new Object[]
		{
		ArraysUtilities.convertDDMCapacityMBtoGB(model2.getEssDomainManager(), model2.getCurrentEssID(), capacity),
		new Integer(rpm / 1000),
		EssUnitsUtils.getDiskClassString(diskClass, getPage().getConsoleResource())
		};
	
		String label = ((CreateArrayWizard)getPage()).getString(
				"LAB_CONFIGURATION_QTY_ARRAY", args);
		
		// Builds an id such as "qty73400_15000" from capacity 73400 and RPM 15000. Disk class is
		// not part of the id.
		String id = new StringBuffer().append("qty").append(capacity).append("_").append(rpm).toString();
		WComboBox qtyComboBox = PsUtilities.createComboBox(id, label, model);
		LogUtilities.logExit(this, "getArrayQtyTextEntryForDDMType()", null);
		return qtyComboBox;
	}
	
	public WContainer create() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "create " + "()", null);
		setTabText(getParentPage().getString("LAB_ARRAY_CONFIGURATION_AUTO"));
		setDescription(getParentPage().getString("UAS_ARRAY_CONFIGURATION_AUTO_UA"));
		
		// call super to get the RAID type combo box and embedded form
		WContainer topContainer = super.create();
		
		// Quantity models are matched to DDM packs by position. getArrayQtyModel must hold at
		// least as many entries as there are installed packs.
		Vector ddms = getParentPage().getModel().getArrayDataBean().getInstalledDDMPacks();

		for (int i = 0; i < ddms.size(); i++)
		{
			DefaultExtendedListModel qtyModel = (DefaultExtendedListModel) getParentPage().getModel().getArrayQtyModel().get(i);
			
			WComboBox qtyComboBox = getQuantityComboBox((NIDDMPack)ddms.elementAt(i), qtyModel);
			// Combo boxes are appended in DDM pack order, and getUserSelection returns quantities
			// in that same order.
			getQtyComboBoxVector().add(qtyComboBox);
			
		} 

		LogUtilities.logExit(this, "create " + "()", null);
		return topContainer;
	} 
	
	public void finalize() 
	{
		LogUtilities.logEntry(this, "finalize " + "()", null);
		super.finalize();
		CreateArrayModel model = getParentPage().getModel();	
		// Stores one Integer per combo box, in DDM pack order, with 0 where nothing is selected.
		model.getArrayDataBean().setRequestedArraysPerDDMType(getUserSelection());
		LogUtilities.logExit(this, "finalize " + "()", null);
	}
	
	public void refresh() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "refresh", null);
		
		// The layout is rebuilt from scratch on every refresh, so every component must be added
		// again below.
		getBoxLayout().removeAll();
	
		if (null != getQtyComboBoxVector()) 
		{
			for (int i = 0; i < getQtyComboBoxVector().size(); i++)
			{
				WComboBox qtyComboBox = (WComboBox) getQtyComboBoxVector().get(i);
				
				// A combo box with a single entry is left off the page. It stays in the vector, so
				// its selected value still counts in getUserSelection and validate.
				if(qtyComboBox.getModel().getSize() > 1) //with only one entry there is no choice
				{
					getBoxLayout().add(qtyComboBox);
				}
			}
		} 
		
		getEmbeddedForm().add(getRaidTypeComboBox());
		getBoxLayout().add(getEmbeddedForm());
		
		setTabText(getParentPage().getString("LAB_ARRAY_CONFIGURATION_AUTO"));
		// get all panel level error messages and remove them.
		removeAllMessages();
		// Also clears the message this step tracks itself, so validate can add it again later.
		removeMessage(getMessID());
		setMessID(null);
		LogUtilities.logExit(this, "refresh", null);
	} 
	
	public boolean validate(TriggerContext context, WComponent source, Object value) 
	{
		LogUtilities.logEntry(this, "validate()", null);
		boolean valid = true;
		
		Vector qtys = getUserSelection();

		int numArrays = 0;
		for (int i = 0; i < qtys.size(); i++)
		{
			numArrays += ((Integer)qtys.get(i)).intValue();
		}
		
		// Also fails when there are no combo boxes at all, because the sum is then 0.
		if (0 == numArrays) 
		{
			valid = false;

			// add an error message for the missing selection. 
			if (getMessID() == null) 
			{
				setMessID(addMessage(new ConsoleMessage(CfgMessageConstants.ARRAY_CONFIG_STEP_AUTO_SELECTION_REQUIRED), getMessID()));
			}
		} 
		else 
		{
				removeMessage(getMessID());
				setMessID(null);
		}
		LogUtilities.logExit(this, "validate " , "");
		return valid;
	} // end validate
	

	
	/**
	 * Create a vector of arrays the user has indicated they want to create for each DDM type
	 */
	private Vector getUserSelection()
	{
		LogUtilities.logEntry(this, "getUserSelection", "'");

		Vector qtys = new Vector();
		
		for(int i = 0; i < getQtyComboBoxVector().size(); i++)
		{
			int arrayQty = 0;
			WComboBox qtyComboBox = (WComboBox)getQtyComboBoxVector().get(i);
			// A null selection counts as 0. Any other entry must be a decimal integer string, or
			// the Integer constructor throws NumberFormatException.
			String qty = (String)qtyComboBox.getSelectedObject();
			if(null != qty)
			{
				arrayQty = new Integer(qty).intValue();
			}
			qtys.add(new Integer(arrayQty));
		}

		LogUtilities.logExit(this, "getUserSelection", "'");
		return qtys;
	}
	
	public void setMessID(String newMessID) 
	{
		messID = newMessID;
	} 
	
	public String getMessID() {
		return messID;
	} 

	private String messID = null;
	
	private Vector qtyComboBoxVector; 
	
	
}
