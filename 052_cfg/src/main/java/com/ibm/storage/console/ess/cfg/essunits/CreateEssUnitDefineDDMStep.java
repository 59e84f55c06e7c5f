/*
 * Runs a wizard step where the user builds a list of DDM packs from a quantity combo box and a
 * type combo box, shown in a paged table beside Add and Remove buttons. The widgets are built
 * lazily by getters, first from create(), and they read and write one step bean held by the wizard
 * model. Each button press changes the table model and then calls refresh(), which clears the step
 * message, applies the maximum-pack limit and repopulates the quantity choices. validate() demands
 * a pack quantity total of at least two. finalize() turns the packs' total capacity into a default
 * OEL value on the wizard's licensed-function step.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.components.wizard.WWizardStep;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;

/**
 * Wizard step of the Create ESS Unit wizard in which the DDM packs are defined.
 */
public class CreateEssUnitDefineDDMStep extends EssWizardStep
{
	// Constants
	private static final String REMOVE_NAME   = "<Remove";

	private static int NO_DIGITS = 2;
	
	// Conversion Measure
	public static int MESURE = 1024;

	// Fields
	private EssTable definedDDMsTable;
	/**
	 * Id returned by addMessage for the required-packs message, kept so that message can be
	 * removed again; null when none is shown.
	 */
	private String messID;
	private WBoxLayout buttonLayout;
	private WBoxLayout inputLayout;
	private WBoxLayout mainLayout;
	private WButton addButton;
	private WButton removeButton;
	private WComboBox ddmTypeComboBox;
	private WComboBox quantityComboBox;
	private WGridLayout gridLayout;

	/**
	 * Constructor. Creates the wizard step.
	 */
	public CreateEssUnitDefineDDMStep()
	{
		super(  );
		LogUtilities.log( this, "CreateEssUnitDefineDDMStep(  )", "In Constructor" );
	}

	/**
	 * Creates the layout of the wizard step.
	 * 
	 * @throws ConsoleException if a problem is encountered.
	 */
	public WContainer create(  ) throws ConsoleException
	{
		LogUtilities.logEntry( this, "create()", null );

		// The title and the tab text come from the same resource key.
		setTitle( getPage(  ).getString( "LAB_ESS_UNITS_DEFINE_DDM_STEP_TITLE" ) );
		setTabText( getPage(  ).getString( "LAB_ESS_UNITS_DEFINE_DDM_STEP_TITLE" ) );
		setDescription( getPage(  ).getString(
				"UAS_CREATE_ESS_UNITS_DEFINE_DDM_STEP_DESCR" ) );

		inputLayout = new WBoxLayout( "vertical" );
		inputLayout.add( getQuantityComboBox(  ) );
		inputLayout.add( getDDMTypeComboBox(  ) );

		buttonLayout = new WBoxLayout( "vertical" );
		buttonLayout.add( getAddButton(  ) );
		buttonLayout.add( getRemoveButton(  ) );

		// One row of three cells: the two combo boxes, then the two buttons, then the table of
		// defined packs.
		gridLayout = new WGridLayout( 1, 3 );
		gridLayout.add( inputLayout );
		gridLayout.add( buttonLayout );
		gridLayout.add( getDefinedDDMsTable(  ) );

		WEmbeddedForm form = new WEmbeddedForm(  );
		form.setFormValidation( false );
		form.add( gridLayout );
		// The form goes into the lazily built main layout, which is also the container this method
		// returns.
		getLayout(  ).add( form );

		LogUtilities.logExit( this, "create()", null );

		return getLayout(  );
	}
	
	/**
	 * Derives a default OEL value from the defined packs and writes it into the licensed-function
	 * step, resetting that step's field statuses and messages.
	 */
	public void finalize() throws ConsoleException, MultipleConsoleExceptions{
		LogUtilities.logEntry(this, "finalize()", null);
		
		CreateEssUnitWizard page = (CreateEssUnitWizard)getPage();

		// Get the licensed function step of the wizard
		WWizardStep licensedFunctionStep = page.getWizard().getStepAt(2);

		double defaultValue = 0.0;
	
		// Reads the packs from the same table model the Add and Remove buttons edit, and passes
		// them with the selected machine type to getTotalGB.
		NIDDMPack[] packs = getModel().getDefineDDMStepBean().getDefinedDDMsTableModel().getDDMPacks();
		String machineType = getModel().getSelectedMachineType().getMachineType();	
		defaultValue = EssUnitsUtils.getTotalGB(getModel().getEssDomainManager(), packs, machineType);
		
		// Divides by MESURE (1024) and rounds down, e.g. 3000 gives 2.93 and then 2.
		double result = Math.floor(defaultValue / CreateEssUnitDefineDDMStep.MESURE);
	  	
		// A result below one is raised to one, e.g. 500 gives 0.49, then 0, then 1, so the field
		// never receives less than 1.
		if (result < 1)
		{
			result = 1;
		}
		
		// The whole number is written as plain decimal text, e.g. "2".
		Integer i = new Integer((int)result);
		String value = String.valueOf(i);
		
		
		
		CreateEssUnitDefineLicensedFunctionStep licensedMMStep = null;
		CreateEssUnitDefineLicensedFunctionReefStep licensedReefStep = null;
		
		// Only the step at index 2 of the wizard is updated, and only if it is one of these two
		// step classes; any other step is left unchanged.
		if(licensedFunctionStep instanceof CreateEssUnitDefineLicensedFunctionStep )
		{
			licensedMMStep = (CreateEssUnitDefineLicensedFunctionStep)licensedFunctionStep;
			// This variant has two fields per function: the first OEL field gets the value, the
			// OEL pair gets status 1 and every other pair gets status 0.
			licensedMMStep.getOelFunction1().setText(value);
			
			// setting the status for OEL
			licensedMMStep.getOelFunction1().setStatus(1);
			licensedMMStep.getOelFunction2().setStatus(1);

			// setting the status for FlashCopy
			licensedMMStep.getFlashCopyFunction1().setStatus(0);
			licensedMMStep.getFlashCopyFunction2().setStatus(0);

			// setting the status for PAV
			licensedMMStep.getPavFunction1().setStatus(0);
			licensedMMStep.getPavFunction2().setStatus(0);

			// setting the status for RemoteMirrorAndCopy
			licensedMMStep.getRemoteMirrorAndCopyFunction1().setStatus(0);
			licensedMMStep.getRemoteMirrorAndCopyFunction2().setStatus(0);

			// setting the status for RemoteMirrorForZOS
			licensedMMStep.getRemoteMirrorForZOSFunction1().setStatus(0);
			licensedMMStep.getRemoteMirrorForZOSFunction2().setStatus(0);
			
			//remove all validation messages
			licensedMMStep.removeAllMessages();



		}
		else if(licensedFunctionStep instanceof CreateEssUnitDefineLicensedFunctionReefStep )
		{
			licensedReefStep = (CreateEssUnitDefineLicensedFunctionReefStep)licensedFunctionStep;
			// This variant has one field per function, handled like the first field of each pair
			// in the branch above.
			licensedReefStep.getOelFunction1().setText(value);
			
			// setting the status for OEL
			licensedReefStep.getOelFunction1().setStatus(1);

			// setting the status for FlashCopy
			licensedReefStep.getFlashCopyFunction1().setStatus(0);

			// setting the status for PAV
			licensedReefStep.getPavFunction1().setStatus(0);

			// setting the status for RemoteMirrorAndCopy
			licensedReefStep.getRemoteMirrorAndCopyFunction1().setStatus(0);

			// setting the status for RemoteMirrorForZOS
			licensedReefStep.getRemoteMirrorForZOSFunction1().setStatus(0);
			
			//remove all validation messages
			licensedReefStep.removeAllMessages();

		}
		
		
		LogUtilities.logExit(this, "finalize()", null);
	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#refresh()
	 */
	public void refresh(  ) throws ConsoleException
	{
		LogUtilities.logEntry( this, "refresh()", null );
		
		// Removes any required-packs message left by an earlier validate() before the controls are
		// updated.
		removeMessage( getMessID(  ) );
		setMessID( null );		
		// updateComponents runs first because it may clear all rows, and the quantity combo must
		// be filled from the total that remains afterwards.
		updateComponents();
		
		// The quantity combo's choices are rebuilt from the current total of defined pack
		// quantities.
		getBean().getQuantityCombo().populate(getBean().getDefinedDDMsTableModel().getDDMPackQuantities());
			
		LogUtilities.logExit( this, "refresh()", null );
	}

	/**
	 * Validates that at least two DDM packs are defined.
	 * @return validity boolean <code>true</code> if values are valid
	 * <code>false</code> otherwise
	 */
	public boolean validate(  )
	{
		LogUtilities.logEntry( this, "validate()", null );
		LogUtilities.log( this, "validate()", "Validate method" );

		// All messages are cleared on each call, so an old required-packs message is not left
		// beside a new result.
		removeAllMessages(  );
		boolean validity = true;
		setMessID( null );
		
		try{
			// check for at least two defined DDM packs	
			if (getBean().getDefinedDDMsTableModel().getDDMPackQuantities() < 2)
			{
				// A total below two, e.g. a single pack of quantity 1, makes the step invalid and
				// shows the required-packs message.
				validity = false;				
				if ( getMessID() == null){
					setMessID( addMessage( new ConsoleMessage( CfgMessageConstants.REQUIRED_DDM_PACKS_MESSAGE) ) );					
				}				
			}
			
			if (validity) {				
				removeMessage(getMessID());
				setMessID( null );
			}
		}
		catch(ConsoleException ce){
			// If reading the quantities throws, the error is only logged and validity keeps its
			// initial value of true.
			LogUtilities.logError( this, "validate(  )", ce );
		}
		
		LogUtilities.logExit( this, "validate()", validity + "" );

		return validity;
	}
	
 	// Private helper methods
	//***************************************************************************
	// Method getAddButton
	//***************************************************************************
	
	private WButton getAddButton(){
		
		LogUtilities.logEntry( this, "getAddButton()", null );
		
		// Created once; both buttons use ButtonActionListener, which tells them apart by comparing
		// the event source.
		if( addButton == null ){		
			addButton = PsUtilities.createButton( getPage().getString("LAB_ESS_UNIT_DEFINE_DDM_ADD_BTN"), getPage().getString("LAB_ESS_UNIT_DEFINE_DDM_ADD_BTN"), false);			
			addButton.addCommandListener( new ButtonActionListener(  ) );
		}			
		
		LogUtilities.logExit( this, "getAddButton()", null );
		
		return addButton;
	}

	// Private helper methods
	//***************************************************************************

	private CrModEssUnitDefineDDMStepBean getBean(  ) throws ConsoleException
	{
		// The step bean comes from the wizard model and holds the combo data, the selections, the
		// maximum and the defined-packs table model.
		return getModel(  ).getDefineDDMStepBean(  );
	}

	// Private helper methods
	//***************************************************************************
	private WComboBox getDDMTypeComboBox()
	throws ConsoleException
	{
		LogUtilities.logEntry( this, "getDDMTypeComboBox()", null );
		
		if( ddmTypeComboBox == null ){
		    ddmTypeComboBox = PsUtilities.createComboBox(
		    		"LAB_DEFINE_DDM_TABLE_COLUMN_DDM_TYPE",
		    		getPage().getString(
		    				"LAB_DEFINE_DDM_TABLE_COLUMN_DDM_TYPE"),
					getBean().getDDMTypeCombo());												    
		    ddmTypeComboBox.setStatus( 1 );
		}
		
		LogUtilities.logExit( this, "getDDMTypeComboBox()", null );
		
		return ddmTypeComboBox;
	}
	
	private EssTable getDefinedDDMsTable()
	throws ConsoleException
	{
		LogUtilities.logEntry( this, "getDefinedDDMsTable()", null );
		
		if( definedDDMsTable == null ){
			// The selection listener is attached to the table model before the table is built; it
			// drives the Remove button as rows are selected.
			getBean(  ).getDefinedDDMsTableModel(  ).addListSelectionListener(
				new TableSelectionListener(  ) );
			definedDDMsTable = new EssTable(
					getBean().getDefinedDDMsTableModel(  ), 40, null,
					( (CreateEssUnitWizard)getPage(  ) ).getLocale(  ),
					getPage(  ).getConsole(  ) );
			// Ten rows are shown per page.
			definedDDMsTable.setRowsPerPage( 10 );
			definedDDMsTable.setSelectionMode( 2 );		
		}		
		LogUtilities.logExit( this, "getDefinedDDMsTable()", null );

		return definedDDMsTable;
	}

	private WBoxLayout getLayout(  )
	{
		LogUtilities.logEntry( this, "getLayout()", null );

		if( mainLayout == null ){
			mainLayout = new WBoxLayout( "vertical" );
			mainLayout.setGap( 20 );
		}
		LogUtilities.logExit( this, "getLayout()", null );

		return mainLayout;
	}
	
	private void setMessID(String newMessID){	
		messID = newMessID;		
	}
	
	private String getMessID(){	
		return messID;		
	}

	private CreateEssUnitModel getModel(  )
	{
		LogUtilities.logEntry( this, "getModel()", null );
		// The page must be a CreateEssUnitWizard, because the model is taken from it through a
		// cast.
		return ( (CreateEssUnitWizard)getPage(  ) ).getModel(  );
	}

	private WComboBox getQuantityComboBox()
	throws ConsoleException
	{
		LogUtilities.logEntry( this, "getQuantityComboBox()", null );
		
		if( quantityComboBox == null ){	    
		    quantityComboBox = PsUtilities.createComboBox(
		    		"LAB_ESS_UNITS_DDM_QUANTITY",
		    		getPage().getString(
		    				"LAB_ESS_UNITS_DDM_QUANTITY"),
					getBean().getQuantityCombo() );
			
		    quantityComboBox.setStatus( 1 );		    
		}
		
		LogUtilities.logExit( this, "getQuantityomboBox()", null );

		return quantityComboBox;
	}
	
	private WButton getRemoveButton(){
		LogUtilities.logEntry( this, "getRemoveButton()", null );
		
		if( removeButton == null ){
			removeButton = PsUtilities.createButton( getPage().getString("LAB_ESS_UNIT_DEFINE_DDM_RMV_BTN"), getPage().getString("LAB_ESS_UNIT_DEFINE_DDM_RMV_BTN"), false);
			// Starts disabled; updateComponents and the selection listener enable it once a row is
			// selected.
			removeButton.setEnabled(false);
			removeButton.addCommandListener( new ButtonActionListener(  ) );
		}
		
		LogUtilities.logExit( this, "getRemoveButton()", null );
		
		return removeButton;
	}
	
	/**
	 * Enables or disables the input components according to the number
	 * of defined DDM packs and the table selection.
	 * 
	 * @throws ConsoleException if a problem is encountered.
	 */
	private void updateComponents() throws ConsoleException
	{
		// Uses the widget fields directly rather than through their getters, so create() must have
		// built the widgets before this runs.
		LogUtilities.logEntry( this, "enableDisableAddButton()", null );
		
		// Over the limit, e.g. 10 packs against a maximum of 8, all rows are dropped and the user
		// starts again from zero.
		if (getBean().getDefinedDDMsTableModel().getDDMPackQuantities() > getBean().getMaxDDMPacks() )
		{
			// the defined ddm packs exceed the maximum allowed number, remove all packs and 
			// force user to enter a valid number
			getBean().getDefinedDDMsTableModel().removeAllRows();
		}
		
		
		int currentQuantities = getBean().getDefinedDDMsTableModel().getDDMPackQuantities();
		int maxQuantities = getBean().getMaxDDMPacks();
		
		// The combo boxes and the Add button stay enabled only below the maximum: at 7 of 8 they
		// are enabled, at 8 of 8 they are disabled.
		quantityComboBox.setEnabled(currentQuantities < maxQuantities);
		ddmTypeComboBox.setEnabled(currentQuantities < maxQuantities);
		addButton.setEnabled(currentQuantities < maxQuantities);
		
		int selected = definedDDMsTable.getSelectedRowCount();
			
		// Remove needs at least one defined pack and at least one selected row.
		removeButton.setEnabled(currentQuantities > 0 && selected > 0);
		
		LogUtilities.logExit( this, "enableDisableAddButton()", null );							
	}

	// Inner Classes
	//***************************************************************************

	/**
	 * The listener for button action events.
	 */
	private class ButtonActionListener implements ICommandListener
	{
		/**
		 * A method to handle the action performed event.
		 * 
		 * @param cEvent The event that triggered the function.
		 */
		public void commandPerformed( CommandEvent cEvent )
		{
			LogUtilities.log( this, "commandPerformed()", cEvent.getCommandName(  ) );
				
			try {
				Object action = cEvent.getSource();
				
				// Events from anything but a WButton are ignored and do not trigger a refresh.
				if( ! (action instanceof WButton))
					return;
				
				if (((WButton) action).equals(getAddButton()) ) {
					
					// The selected quantity text is parsed as an int and stored on the selected
					// type bean before that bean is added as a pack.
					int quantity = Integer.parseInt(getBean().getSelectedQuantity().getQuantity());
					DDMTypeBean ddmType = getBean().getSelectedDDMType();
					
					ddmType.setQuantity(quantity);
					
					getBean().getDefinedDDMsTableModel().addPack(ddmType);									
				
					// Both combo boxes return to their first entry after each add.
					getQuantityComboBox().setSelectedIndex(0);
					getDDMTypeComboBox().setSelectedIndex(0);				
				}
				else if (((WButton) action).equals(getRemoveButton()) ) {
					
					getBean().getDefinedDDMsTableModel().removeSelectedRows();				
				}
				
				// Runs after either button, so the limit, the enabled states and the quantity
				// choices follow the new table contents.
				refresh();
				
			}catch(ConsoleException ce){
				// A ConsoleException from editing or refreshing is logged, and the event handling
				// ends there.
				LogUtilities.logError( this, "commandPerformed( CommandEvent )", ce );
			}
		}
	}

	/**
	 * Table selection listener.
	 * 
	 */
	private class TableSelectionListener
	implements IExtendedListSelectionListener
	{
		
		/**
		 * Enables or disables the Remove button as the table selection changes.
		 * 
		 * @param selEvent The selection event
		 */
		public void valueChanged( ExtendedListSelectionEvent selEvent )
		{
			LogUtilities.logEntry( this, "valueChanged()", null );
			// Unlike updateComponents, this looks only at the selection count and not at the pack
			// total.
			int selected = CreateEssUnitDefineDDMStep.this.definedDDMsTable.getSelectedRowCount();
							
			if (selected > 0 ) {
				// The button's state is changed, and the change logged, only when it differs from
				// what the selection calls for.
				if (! CreateEssUnitDefineDDMStep.this.removeButton.isEnabled()) {
					getRemoveButton().setEnabled(true);
					LogUtilities.log( this, "valueChanged()", "enabled the Remove button");
				}
			}
			else {
				if (CreateEssUnitDefineDDMStep.this.removeButton.isEnabled()) {
					getRemoveButton().setEnabled(false);
					LogUtilities.log( this, "valueChanged()", "disabled the Remove button");
				}				
			}			
				
			LogUtilities.logExit( this, "valueChanged()", null );
		}		
	}
}
