package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.List;

/**
 * Wizard step in which the user selects the storage unit and the amount of
 * data to import.
 */
public class ImportEssUnitSelectEssUnitStep extends EssWizardStep {

	private static final String AMOUNT_DATA_RADIO_GRP = "AmountDataRadioButtonGrp";
	private static final String AMOUNT_DATA_RADIO_GRP_LABEL = "AmountDataRadioButtonGrpLabel";
	/**
	 * These indices follow the order of the radio entries. finalize() compares the selected value
	 * with the strings "0" and "1", so these indices and those literals must stay in step.
	 */
	private static final int PHYSICAL_ONLY_INDEX = 0;
	private static final int PHYSICAL_AND_LOGICAL_INDEX = 1;
	private static final int PHYSICAL_LOGICAL_AND_HOST_INDEX = 2;

    /**
     * We define a constant for the name of the listbox. 
     */
	
	private static final String SELECT_STORAGE_UNITS = "SelectStorageUnits";

	String idServerError;
	
	/**
	 * The import can be done with physical data only, with physical and
	 * logical data, or with physical, logical and host data.
	 * 
	 * @return <code> WRadioButtonGroup </code> The radio buttons group with the option to select.
	 */

	
	public WRadioButtonGroup getAmountOfDataRadioButton()
	{
		LogUtilities.logEntry(this,"getAmountOfDataRadioButton()","");
		// Built once and cached, so finalize() reads the selection from the same instance the page
		// shows.
		if( amountOfData == null)
		{
			String[] radioEntries = new String[3];
			radioEntries[PHYSICAL_ONLY_INDEX] = getPage().getString("LAB_AMOUNT_OF_DATA_IMPORT_RADIO_0");
    		radioEntries[PHYSICAL_AND_LOGICAL_INDEX] = getPage().getString("LAB_AMOUNT_OF_DATA_IMPORT_RADIO_1");
            radioEntries[PHYSICAL_LOGICAL_AND_HOST_INDEX] = getPage().getString("LAB_AMOUNT_OF_DATA_IMPORT_RADIO_2");
            amountOfData = PsUtilities.createRadioButtonGroup(AMOUNT_DATA_RADIO_GRP, radioEntries);

            amountOfData.setLabel(getPage().getString("LAB_AMOUNT_OF_DATA_IMPORT_RADIO_LABEL"));
            // The group's own label is hidden because create() adds a separate label component
            // with the same text.
            amountOfData.setLabelVisible(false);
            amountOfData.setLayout("vertical");
            // next line will set the initial radio button check.
            amountOfData.setSelectedIndex(PHYSICAL_LOGICAL_AND_HOST_INDEX);
		}
         LogUtilities.logExit(this,"getAmountOfDataRadioButton()","");
         return amountOfData;
	}
	
	/**
	 * We define a combo box for holding the storage units.
     * 
	 * @return WComboBox - A combo box with data.
     */
	
	public WComboBox getEssUnitsComboBox()throws ConsoleException
	{
		LogUtilities.logEntry(this,"getEssUnitsComboBox()","");
		
                    // Created once and cached, so create() and validate() work on the same combo
                    // box.
                    if( null == storageUnitComboBox)
                    {
                        storageUnitComboBox = PsUtilities.createComboBox( 
                        		SELECT_STORAGE_UNITS,
                                                        null,
                                                        getModel().getEssUnitSelectionModel());
                        
                        storageUnitComboBox.setLabel(getPage().getString("LAB_SELECT_STORAGE_UNITS"));
                    }
                
        LogUtilities.logExit(this,"getEssUnitsComboBox()","");
        return storageUnitComboBox;
	}
		
	/**
	 * Create this panel for the user to select the storage unit and the
	 * amount of data to import.
	 * 
	 * @return the panel.
	 * @exception ConsoleException
	 *                thrown in case of a problem.
	 */
	public WContainer create() throws ConsoleException {
		
		LogUtilities.logEntry(this,"create()","");
        setTitle( getPage().getString( "LAB_ESS_UNITS_IMPORT_SELECT_ESS_TITLE"));
  
        setTabText( getPage().getString( 
                    "LAB_ESS_UNITS_IMPORT_SELECT_ESS_TAB_TITLE"));
         
        setDescription( getPage().getString( 
        			"UAS_ESS_UNITS_IMPORT_SELECT_ESS_DESCRIPTION" ));
            
        WBoxLayout mainLayout = new WBoxLayout( "vertical" );
        mainLayout.setGap(15);
                           
        // Add the storage units 
                            
        WEmbeddedForm form = new WEmbeddedForm();
        // Form validation is turned off, and the selection is checked in validate() instead.
        form.setFormValidation( false );
        form.add( getEssUnitsComboBox());
             
        mainLayout.add(form);
        
        // Add the amount of data to be imported in the UI
        if( null == amountOfDataLabel)
                                
        {
        	// Created once and reused across calls to create().
        	amountOfDataLabel = PsUtilities.createLabel( 
        				AMOUNT_DATA_RADIO_GRP_LABEL, 
        				getPage().getString(
                                "LAB_AMOUNT_OF_DATA_IMPORT_RADIO_LABEL" ));
        }
        
        mainLayout.add(amountOfDataLabel);
       
        mainLayout.add(getAmountOfDataRadioButton());    
                    
        LogUtilities.logExit(this,"create()","");
        
        return mainLayout;
          
	}
	
    /**
     * Stores the amount of data selected by the user in the select
     * storage unit bean of the model.
     */
    public void finalize()
    {
    	LogUtilities.logEntry(this,"finalize()","");
    	
    	try
    	{
    	
    		// Radio values are compared as the strings "0" and "1". Any other value, including the
    		// third option, falls to the last branch.
    		if((getAmountOfDataRadioButton().getCurrentValue()).equals(String.valueOf(0)))
    		{
    			LogUtilities.log(this,"finalize()","First choice was selected");
    			// Each branch sets all three flags, so one pass leaves exactly one flag true.
    			getModel().getSelectEssUnitBean().setPhysicalConf(true);
    			getModel().getSelectEssUnitBean().setPhysicalLogicalConf(false);
    			getModel().getSelectEssUnitBean().setPhysicalLogicalHostsConf(false);
    		}
    		else if((getAmountOfDataRadioButton().getCurrentValue()).equals(String.valueOf(1)))
    		{
    			LogUtilities.log(this,"finalize()","Second choice was selected");
    			getModel().getSelectEssUnitBean().setPhysicalConf(false);
    			getModel().getSelectEssUnitBean().setPhysicalLogicalConf(true);
    			getModel().getSelectEssUnitBean().setPhysicalLogicalHostsConf(false);
    		}
    		else
    		{
    			LogUtilities.log(this,"finalize()","Third choice was selected");
    			getModel().getSelectEssUnitBean().setPhysicalConf(false);
    			getModel().getSelectEssUnitBean().setPhysicalLogicalConf(false);
    			getModel().getSelectEssUnitBean().setPhysicalLogicalHostsConf(true);
    		}
    	}catch(ConsoleException e)
    	{
    		// A ConsoleException is logged and not rethrown, so the bean may keep flags from an
    		// earlier pass.
    		LogUtilities.logError(this,"finalize()",new ConsoleException(e.getLocalizedMessage()));
    	}
    	
    	LogUtilities.logExit(this,"finalize()","");
    }
    
	/**
	 * Refresh the panel using the association with the wizard model. 
     * The storage unit list is populated either from the defined storage
     * plex or from the management console.
     * 
	 * @exception ConsoleException
	 *                exception arises due to domain errors or data access objects
	 *                errors
	 */
    public void refresh() throws ConsoleException
    {
	     LogUtilities.logEntry(this, "refresh()","");

        // Old messages are cleared first so that messages from an earlier pass do not linger.
        removeAllMessages();       	
    	  
		// The list's source follows the identify-plex choice, either a defined plex or an HMC
		// address. If neither flag is set, the list is left as it was.
		if ( getModel().getIdentifyPlexBean().getSelectFromDefinedSP())
		{
			getModel().populateSourceStorageUnitListByPlexId();
		}
		else if ( getModel().getIdentifyPlexBean().getEnterHMC_IP())
		{
			List essList = getModel().getSUListFromMC();
		
			// A null list leaves the combo box entries unchanged.
			if ( null != essList )
			{
				LogUtilities.log(this,"refresh()","The connection to the HMC succed");
				getModel().populateSourceStorageUnitListByManagementConsoleIP(essList);
			}
		}
        
        LogUtilities.logExit(this,"refresh()","");
	}

    
    /**
     * Validates that a storage unit has been selected.
     * 
     * @return true If validation success, false otherwise.
     */
    
    public boolean validate()
    {
        final String methodName = "validate()";
        LogUtilities.logEntry(this,methodName,"");
        
    	// If initially there were any invalid components, they have been fixed; 
		// hence, we need to remove them.
		if (null != idMessageSUComboBox)
		{
			// The previous message is removed before checking again, so a corrected selection
			// clears its error.
			removeMessage(idMessageSUComboBox);
		}
   	
		try {
			// Index 0 counts as no selection, matching the dashes placeholder that
			// ImportEssUnitSelectSUModel adds first.
			if ( getEssUnitsComboBox().getSelectedIndex() == 0 )
			{
				idMessageSUComboBox  = addMessage( new ConsoleMessage( 
						CfgMessageConstants.STORAGE_UNIT_SELECTION_REQUIRED));
				
				// invalid status
				getEssUnitsComboBox().setStatus(2);
				LogUtilities.logExit(this,methodName,"false");
				
				return false;
			}
			else
			{
				// valid status
				getEssUnitsComboBox().setStatus(0);
				// Check the selected storage unit against the active long running tasks.
				getModel().verifySelectedSuForActiveEssInLRTs();
			}
			
		} catch (ConsoleException e) {
			
			// Any ConsoleException, including one from the long-running-task check, is shown on
			// the page and fails validation.
			LogUtilities.logError(this,methodName,e);
			idMessageSUComboBox = addMessage(e);
			LogUtilities.logExit(this,methodName,"false");
			
			return false;
		}

		LogUtilities.logExit(this, methodName, "true");
        return true;
    } 
    
    
    // private members in use

	private String idMessageSUComboBox = null;
	// Define the storage units combo box data for the user input.
	private WComboBox storageUnitComboBox = null;

	// Define the radio button group
	private WLabelComponent amountOfDataLabel;
	private WRadioButtonGroup amountOfData = null;
	
    /**
     * Returns the model of the wizard.
     * 
     * @return The model
     */
   
    ImportEssUnitModel getModel()
    {
        // Assumes the page is an ImportEssUnitWizard; otherwise the cast throws
        // ClassCastException.
        return ((ImportEssUnitWizard) getPage()).getModel();
    }
    
}
