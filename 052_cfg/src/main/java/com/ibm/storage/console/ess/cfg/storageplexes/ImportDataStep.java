/*
 * A wizard step where the user chooses which parts of a storage complex to import: general
 * settings, physical configuration, logical configuration and host attachments. Each checkbox and
 * the vertical main layout is created on the first getter call and then reused, so create, the
 * listeners, validate and finalize all work on the same instances. Command listeners keep the
 * three storage-unit boxes nested. validate requires a selection and passes the general-settings
 * choice to the ImportStorageComplexModel taken from the wizard page. finalize reduces the
 * storage-unit boxes to one transfer-scope number on that model.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * A wizard step for specifying the data to be imported
 *
 */
public class ImportDataStep extends EssWizardStep
{
	/**
	 * Component names for the checkboxes. Only the host-attachment getter uses its constant; the
	 * other getters pass equal string literals.
	 */
	private static final String CHECKBOX_GSCS = "CHECKBOX_GSCS";
	private static final String CHECKBOX_SUPC = "CHECKBOX_SUPC";
	private static final String CHECKBOX_SULC = "CHECKBOX_SULC";
	private static final String CHECKBOX_HASU = "CHECKBOX_HASU";
	private static final String SELECT_DATA_LABEL = "SELECT_DATA_LABEL" ;
	private final static boolean CHECKBOX_GSCS_INITIAL_VALUE = true;
	private final static boolean CHECKBOX_SUPC_INITIAL_VALUE = true;
	private final static boolean CHECKBOX_SULC_INITIAL_VALUE = true;
	private final static boolean CHECKBOX_HASU_INITIAL_VALUE = true;


	/**
	 * Built lazily by getMainLayout. create adds the grid to it and returns it, and the subclass
	 * does the same.
	 */
	private	 WBoxLayout					mainLayout;

	/**
	 * Id of the message added by a failed selection check, kept so that a later validation can
	 * remove just that message.
	 */
	private String messID;
	
	/**
	 * Constructor
	 */
	public ImportDataStep()
	{
		LogUtilities.log(this, "ImportDataStep(  )", "In Constructor");
	}

	// property getters

	/**
	 * returns	WCheckBox 	checkBoxHostAttachements; the host attachments of the SU
	 */
	public WCheckBox  getCheckHostAttachForSU()
	{
		LogUtilities.logEntry(this, "getcheckBoxHostAttachementsForSU()", null);
		// Created and cached on the first call. That first call reads the label through getPage(),
		// so it needs the page to be available.
		if (null == checkBoxHostAttachements)
		{
			LogUtilities.log(this, "getcheckBoxHostAttachementsForSU() null!", null);
			checkBoxHostAttachements = PsUtilities.createCheckBox(
										CHECKBOX_HASU,
										null,
										getPage().getString("LAB_STORAGE_PLEX_IMPORT_HOST_ATTACHEMENTS"), true);
		}
		LogUtilities.logExit(this, "getcheckBoxHostAttachementsForSU()", null);
		return checkBoxHostAttachements;
	}
		
	/**
	 * returns	WCheckBox 	checkBox_SU_Logical_configurations; the SU's logical configuration settings
	 */
	public WCheckBox getCheckSULogicalConfig()
	{
		LogUtilities.logEntry(this, "getcheckBox_SU_Logical_configurations()", null);

		if (null == checkBoxSULogicalConfigurations)
		{
			LogUtilities.log(this, "getcheckBox_SU_Logical_configurations() null!", null);
			checkBoxSULogicalConfigurations = PsUtilities.createCheckBox(
									"CHECKBOX_SULC",
									null,
									getPage().getString("LAB_STORAGE_PLEX_IMPORT_LOGICAL_CONFIGURATIONS"), true);
		}
		LogUtilities.logExit(this, "getcheckBox_SU_Logical_configurations()", null);
		return checkBoxSULogicalConfigurations;
	}
	
	

	/**
	 * returns	WCheckBox 	checkBox_SU_Physical_configurations; the SU's Physical configuration settings
	 * @return    WCheckBox 	checkBox_SU_Physical_configurations; the SU's Physical configuration settings
	 */
	public WCheckBox getCheckSUPhysConfig()
	{
		LogUtilities.logEntry(this, "getcheckBox_SU_Physical_configurations()", null);

		if (null == checkBoxSUPhysicalConfigurations)
		{
			LogUtilities.log(this, "getcheckBox_SU_Physical_configurations() null!", null);
			checkBoxSUPhysicalConfigurations = PsUtilities.createCheckBox(
        							"CHECKBOX_SUPC",
        							null,
									getPage().getString("LAB_STORAGE_PLEX_IMPORT_PHYSICAL_CONFIGURATIONS"), true);
		}
		LogUtilities.logExit(this, "getcheckBox_SU_Physical_configurations()", null);

		return  checkBoxSUPhysicalConfigurations;
	}

	/** the SU logical configurations checkbox */
	private WCheckBox	checkBoxSULogicalConfigurations;

	/** the SU physical configurations checkbox */
	private WCheckBox	checkBoxSUPhysicalConfigurations;

	/** the host attachments checkbox */
	private WCheckBox	checkBoxHostAttachements;
	
	/** the general settings checkbox */
	private WCheckBox	checkBoxGeneralSettings;
	
	/* (non-Javadoc)
	 * @see com.ibm.psw.wcl.core.IWComponentFactory#create()
	 */
	public WContainer create()
	{
		LogUtilities.logEntry(this, "create() import", null);
		
		setTitle(getPage().getString("LAB_IMPORT_WIZARD_STEP_TITLE_IMPORT_DATA"));
		setTabText(getPage().getString("LAB_IMPORT_WIZARD_STEP_TAB_IMPORT_DATA"));
		setDescription(getPage().getString("UAS_IMPORT_WIZARD_STEP_IMPORT_DATA"));
				
		WBoxLayout layout = getMainLayout();

		WGridLayout	ipLayout = new WGridLayout();

		ipLayout.setColumnCount(2);
		ipLayout.setRowCount(5);
		ipLayout.setGap(20);

		// The label fills cell (0,0), and each checkbox goes in its own cell below it, with first
		// coordinates 1 to 4.
		ipLayout.add(PsUtilities.createLabel(SELECT_DATA_LABEL,
									getPage().getString("LAB_STORAGE_PLEX_IMPORT_LABEL")), new GridLayoutCell(0,0,1,1,"left"));

		// Each box is wrapped in its own WEmbeddedForm with form validation turned off.
		WEmbeddedForm form = new WEmbeddedForm();
		form.setFormValidation(false);
		form.add(getcheckBox_general_sc_settings());
		ipLayout.add(form, new GridLayoutCell(1,0,1,1,"left"));

		WEmbeddedForm form2 = new WEmbeddedForm();
		form2.setFormValidation(false);
		form2.add(getCheckSUPhysConfig());
		ipLayout.add(form2, new GridLayoutCell(2,0,1,1,"left"));

		WEmbeddedForm form3 = new WEmbeddedForm();
		form3.setFormValidation(false);
		form3.add(getCheckSULogicalConfig());
		ipLayout.add(form3, new GridLayoutCell(3,0,1,1,"left"));

		WEmbeddedForm form4 = new WEmbeddedForm();
		form4.setFormValidation(false);
		form4.add(getCheckHostAttachForSU());
		ipLayout.add(form4, new GridLayoutCell(4,0,1,1,"left"));

		// create adds a new listener on every run. The listeners enforce that host attachments
		// needs logical and physical, and that logical needs physical.
		getCheckHostAttachForSU().addCommandListener(new SUHostAttachementsCommandListener());
		getCheckSULogicalConfig().addCommandListener(new SULogicalCommandListener());
		getCheckSUPhysConfig().addCommandListener(new SUPhysicalCommandListener());




		layout.add(ipLayout);
		
		LogUtilities.logExit(this, "create()", null);

		return getMainLayout();
	}

	/* (non-Javadoc)
	 * @see com.ibm.psw.wcl.core.IWComponentFinalizer#finalize()
	 */
	public void finalize() throws ConsoleException
	{
		LogUtilities.logEntry(this, "finalize()", null);
		
		// Set the transfer scope: 2 host attachments, 1 logical config, 0 physical config only
		int transferScope = -1;

		// The host box is tested first, then logical, then physical, so the broadest checked scope
		// wins. For example, with logical and physical checked, the scope is 1. If only general
		// settings is checked, or nothing is, the value stays -1.
		if ( getCheckHostAttachForSU().isChecked() ) {
			transferScope = 2;
		}
		else if (getCheckSULogicalConfig().isChecked()) {
			transferScope = 1;
		}
		else if (getCheckSUPhysConfig().isChecked()) {
			transferScope = 0;
		}

		getModel().setTransferScope(transferScope);
		
		LogUtilities.logExit(this, "finalize()", null);
	}

	/**
	 * returns	WCheckBox 	checkBox_general_sc_settings; the general storage complex settings
	 */
	public WCheckBox  getcheckBox_general_sc_settings()
	{
		LogUtilities.logEntry(this, "getcheckBox_general_sc_settings()", null);
		// Created and cached on the first call, like the other checkbox getters. It controls only
		// the general-field refresh in validate and does not affect the transfer scope.
		if (null == checkBoxGeneralSettings)
		{
			LogUtilities.log(this, "getcheckBox_general_sc_settings() null!", null);
			
			checkBoxGeneralSettings = PsUtilities.createCheckBox(
										"CHECKBOX_GSCS",
										null,
										getPage().getString("LAB_STORAGE_PLEX_IMPORT_GENERAL_SETTINGS"), true);
		}
		LogUtilities.logExit(this, "getcheckBox_general_sc_settings()", null);
		return checkBoxGeneralSettings;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#validate()
	 */
	public boolean validate()
	{
		LogUtilities.logEntry(this, "validate()", null);
		
		// remove any messages
		removeAllMessages();
		// The stored id is cleared because every message was just removed.
		setMessID(null);

		// at least one selection is required
		if ( !getCheckSULogicalConfig().isChecked()
				&& !getCheckSUPhysConfig().isChecked()
				&& !getcheckBox_general_sc_settings().isChecked()
				&& !getCheckHostAttachForSU().isChecked() )
		{
			// All four boxes are unchecked, so the step fails with the selection-required message,
			// and its id is remembered.
			String messIDForSelectionRequired = addMessage(new ConsoleMessage
										 (CfgMessageConstants.STORAGE_CPLX_IMPORT_DATA_SOURCE_SELECTION_REQUIRED));
			setMessID(messIDForSelectionRequired);
			return false;
		}
		
		// The model's general fields are refreshed according to whether general settings is
		// checked. A ConsoleException from the model is shown as a page message and keeps the step
		// from passing.
		try
		{
			// refresh the general field values according to the general settings selection
			getModel().refreshGeneralFieldValues(getcheckBox_general_sc_settings().isChecked());
		}
		catch(ConsoleException ce)
		{
			addMessage(ce);
			return false;
		}
		
		LogUtilities.logExit(this, "validate()", null);
		
		return true;
	}

	/**
	 * returns {@link #mainLayout}
	 */

	protected WBoxLayout getMainLayout()
	{
		LogUtilities.logEntry(this, "getMainLayout()", null);
		// Built once as a vertical box with a 20 gap and reused, so every caller gets the same
		// container.
		if (null == mainLayout)
		{
			mainLayout = new WBoxLayout("vertical");
			mainLayout.setGap(20);
		}
		LogUtilities.logExit(this, "getMainLayout()", null);
		return mainLayout;
	}

	/**
	 * sets the specified      message id
	 * @param newMessID  the specified      message id
	 */
	protected void setMessID(String newMessID)
	{
		messID = newMessID;
	}


	/**
	 * returns     message id <br>
	 *         The       {@link #setMessID(String) previously set}    message
	 */
	protected String getMessID()
	{
	 	return messID;
	}



	/**
	 * returns		ImportStorageComplexModel <br>
	 *         The reference to the model
	 */
	ImportStorageComplexModel getModel()
	{
		// The page is cast to ImportStorageComplexWizard, so any other page type throws a
		// ClassCastException here.
		return ((ImportStorageComplexWizard)getPage()).getModel();
	}

   /**
	 * Listener for the HA selection checkBox.
	 */
	protected class SUHostAttachementsCommandListener implements ICommandListener
	{
		public void commandPerformed(CommandEvent event)
		{
			LogUtilities.logEntry(this, "commandPerformed", "");
			// The box is set to its own current state before the dependent boxes are adjusted.
			getCheckHostAttachForSU().setChecked(getCheckHostAttachForSU().isChecked());

			if (getCheckHostAttachForSU().isChecked())
			{
				// Checking host attachments also checks physical and logical, which it depends on.
				getCheckSUPhysConfig().setChecked(true);
				getCheckSULogicalConfig().setChecked(true);
			}
		LogUtilities.logExit(this, "commandPerformed", "");
		}
	}

   /**
	 * Listener for the SU Logical Conf checkBox.
	 */
	protected class SULogicalCommandListener implements ICommandListener
	{
		public void commandPerformed(CommandEvent event)
		{
			LogUtilities.logEntry(this, "commandPerformed", "");
			LogUtilities.log(this, "aici!!!!!!!!", "");
			// Checking logical also checks physical. Unchecking logical unchecks host attachments,
			// which needs logical.
			if (getCheckSULogicalConfig().isChecked())
				{
					getCheckSUPhysConfig().setChecked(true);
				}
			else
				{
					getCheckHostAttachForSU().setChecked(false);
				}

			LogUtilities.logExit(this, "commandPerformed", "");
		}
	}

   /**
	 * Listener for the SU Physical Conf checkBox.
	 */
	protected class SUPhysicalCommandListener implements ICommandListener
	{
		public void commandPerformed(CommandEvent event)
		{
			LogUtilities.logEntry(this, "commandPerformed", "");

			// Unchecking physical clears logical and host attachments, since both depend on it.
			// Checking physical changes nothing else.
			if (!getCheckSUPhysConfig().isChecked())
				{
					getCheckSULogicalConfig().setChecked(false);
					getCheckHostAttachForSU().setChecked(false);
				}

			LogUtilities.logExit(this, "commandPerformed", "");
		}
	}


}
