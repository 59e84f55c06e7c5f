package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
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

/** This class implements the step to define the DDM packs of an ESS Unit.
  * The defined DDM packs are held in the step bean's table model and displayed in a table.
  */

public class ModifyEssUnitDefineDDMStep extends EssWizardStep {

   private CrModEssUnitDefineDDMStepBean stepBean;

   private EssTable  definedDDMsTable;
   /**
    * Holds the id of the required-packs message so checkDDMs() can remove it before deciding
    * whether to add it again.
    */
   private String messageId; 
   private WBoxLayout buttonLayout, inputLayout, mainLayout;
   private WButton addButton, removeButton;
   private WComboBox ddmTypeComboBox, quantityComboBox;
   private WGridLayout gridLayout;

   public ModifyEssUnitDefineDDMStep()
   {
      super();
      LogUtilities.log(this, "ModifyEssUnitDefineDDMStep(  )", "In Constructor");
   }

   /**
    * Creates the controls hierarchy for this Step and returns it
    * 
    * * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#create()
    */  
   public WContainer create() 
   {
      LogUtilities.logEntry(this,"create()","Enter");
      
      // the following two lines obtain the locale appropriate labels for the title and tab
      
      setTitle((getPage()).getString("LAB_ESS_UNITS_DEFINE_DDM_STEP_TITLE"));
      setTabText((getPage()).getString("LAB_ESS_UNITS_DEFINE_DDM_STEP_TITLE"));
      setDescription((getPage()).getString("UAS_MODIFY_ESS_UNITS_DEFINE_DDM_STEP_DESCR")); 

      createControls();
                    
      LogUtilities.logExit(this,"create()","Exit");
      
      return getLayout();
   }

   /**
    * Finalizes this Step.
    * 
    * * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#finalize()
    */   
   public void finalize() throws ConsoleException, MultipleConsoleExceptions 
   {
      LogUtilities.logEntry(this,"finalize()","Enter");
      LogUtilities.logExit(this,"finalize()","Exit");      
   }

   /**
    * Validate data fields
    * @param context TriggerContext
    * @return boolean true if successful
    */

   public boolean handleValidate(TriggerContext context) 
   {
      LogUtilities.logEntry(this,"Andi-handleValidate()","Enter");
      boolean valid = true;

      // Stale messages are cleared before validation so only the results of this pass are shown.
      resetMessagesAndControlStatus();  // readies variables for the validation process
      valid = super.handleValidate(context);  //  calls the validate() method in this step to perform local (in-step) validation 

      LogUtilities.logExit(this,"Andi-handleValidate()","Exit, valid = "+valid);
      return valid;
   }
  
   /**
    * Initializes the Step during initial display on the Wizard.
    * 
    * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#initialize()
    */   
   public void initialize() 
   {
      LogUtilities.logEntry(this,"initialize()","Enter");
      
      initControls();
      // initEvents() uses the addButton and removeButton fields directly, so create() must have
      // built them before initialize() runs.
      initEvents();
      initValidators();
      
      LogUtilities.logExit(this,"initialize()","Exit");
   }

   /**
    * Resets the Step to display updated data.
    * 
    * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#refresh()
    */
   public void refresh() throws ConsoleException, MultipleConsoleExceptions 
   {
      LogUtilities.logEntry(this,"refresh()","Enter");
      // Clears every step message, including the required-packs message, and resets messageId to
      // null.
      resetMessagesAndControlStatus();
      
      try
      {
         // A failure here is reported as a step message, and the rest of the refresh still runs so
         // the controls match the table.
         getModel().prepareDDMStep();
      }
      catch (ConsoleException ce)
      {
         addMessage(ce);
      }
      
      // populate the quantity combo based on the currently defined DDM pack quantities
      getStepBean().getQuantityCombo().populate(getStepBean().getDefinedDDMsTableModel().getDDMPackQuantities());
      
      // This may empty the table when the total exceeds the maximum, so it runs after the combo is
      // populated and last in the refresh.
      updateComponents();
      LogUtilities.logExit(this,"refresh()","Exit");
   }

   /**
    * Validates the data entered on this step.
    * 
    * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#validate()
    */  
   public boolean validate()
   {
      LogUtilities.logEntry(this,"validate()","Enter");
      LogUtilities.log(this,"validate()","Validate method");
      boolean valid = true;

      valid = checkDDMs( true );  // uses the add error message parm

      LogUtilities.logExit(this,"validate()","Exit, Valid = "+valid);
      return valid;
   }



  /**
   * Creates and returns the Add button.
   * 
   * @return com.ibm.psw.wcl.core.form.WButton
   */
  protected WButton getAddButton()
  {
	 LogUtilities.logEntry(this,"getAddButton()","Enter");
	 
     if (addButton == null)
     {
    	 addButton = PsUtilities.createButton(getPage().getString("LAB_ESS_UNIT_DEFINE_DDM_ADD_BTN"),
    			 getPage().getString("LAB_ESS_UNIT_DEFINE_DDM_ADD_BTN"), false);
     }
     
     LogUtilities.logExit(this,"getAddButton()","Exit");
     
     return addButton;
  }
  
  
  /**
   * Creates and returns the DDM Type combo box.
   * This allows the users to add DDM packs to the table.
   * 
   * @return com.ibm.psw.wcl.core.form.WComboBox
   */
  protected WComboBox getDDMTypeComboBox()
  {
	 LogUtilities.logEntry(this,"getDDMTypeComboBox()","Enter");
	 
     if (ddmTypeComboBox == null)
     {
    	 ddmTypeComboBox = PsUtilities.createComboBox("LAB_DEFINE_DDM_TABLE_COLUMN_DDM_TYPE", 
    			 getPage().getString("LAB_DEFINE_DDM_TABLE_COLUMN_DDM_TYPE"),
    			 getStepBean().getDDMTypeCombo() );

    	 ddmTypeComboBox.setStatus( 1 );
     }
    
     LogUtilities.logExit(this,"getDDMTypeComboBox()","Exit");
     return ddmTypeComboBox;
  }
  
  
  /**
   * Creates and returns the defined DDM table.
   * This displays a table with the list of DDMs defined using the combos and Add button.
   * 
   * @return com.ibm.storage.console.ess.gui.EssTable
   */
  protected EssTable getDefinedDDMsTable()
  {

	  LogUtilities.logEntry(this,"getDefinedDDMsTable()","Enter");
	  
	  if (definedDDMsTable == null)
	  { 
		  definedDDMsTable = new EssTable(
				  getStepBean().getDefinedDDMsTableModel(), 40,
				  null, ((ModifyEssUnitWizard)getPage()).getLocale() , ((ModifyEssUnitWizard)getPage()).getConsole() );

     
		  // Setup the table parameters
		  definedDDMsTable.setRowsPerPage( 10 );
		  definedDDMsTable.setSelectionMode( 2 );
	  
	  }
	  
	  LogUtilities.logExit(this,"getDefinedDDMsTable()","Exit");
	  
     return definedDDMsTable;
  }
  
  
  /**
   * Creates and returns the main layout.
   * 
   * @return com.ibm.psw.wcl.core.layout.WBoxLayout
   */
  protected WBoxLayout getLayout()
  {
	 LogUtilities.logEntry(this,"getLayout()","Enter");
	 
     if (mainLayout == null)
     {
    	 mainLayout = new WBoxLayout( "vertical" );
    	 mainLayout.setGap( 20 );
     }
    
     LogUtilities.logExit(this,"getLayout()","Exit");
     return mainLayout;
  }
  
  /**
   * Sets the message id.
   * 
   * @param newMessID String
   */
  protected void setMessageId( String newMessID )
  {
      messageId = newMessID;
  }
  
  
  /**
   * Returns the message id.
   * 
   * @return String
   */
  protected String getMessageId()
  {
      return messageId;
  }
  
  
  /**
   * Creates and returns the combo box to display number of DDM packs.
   * 
   */
  protected WComboBox getQuantityComboBox()
  {
	 LogUtilities.logEntry(this,"getQuantityComboBox()","Enter");
	 
     if (quantityComboBox == null)
     {
    	 quantityComboBox = PsUtilities.createComboBox( "quantitytyComboBox", 
    			 getPage().getString("LAB_ESS_UNITS_DDM_QUANTITY"), getStepBean().getQuantityCombo() );
    	 quantityComboBox.setStatus( 1 );
     }
     
     LogUtilities.logExit(this,"getQuantityomboBox()","Exit");
     
    return quantityComboBox;
  
  }
  
  
  /**
   * Creates and returns the Remove button.
   * 
   * @return com.ibm.psw.wcl.core.form.WButton
   */
  protected WButton getRemoveButton()
  {
	 LogUtilities.logEntry(this,"getRemoveButton()","Enter");
	 
     if (removeButton == null)
     {
    	 removeButton = PsUtilities.createButton(getPage().getString("LAB_ESS_UNIT_DEFINE_DDM_RMV_BTN"),
    			 getPage().getString("LAB_ESS_UNIT_DEFINE_DDM_RMV_BTN"), false);
    	 
         // Remove starts disabled and becomes enabled only when a table row is selected.
         removeButton.setEnabled( false );
     }
     
     LogUtilities.logExit(this,"getRemoveButton()","Exit");
     
     return removeButton;
  }
  
  
  /**
   * Checks the validity of DDMs.
   * 
   * @param addErrorMessage boolean
   * @return boolean
   */
  protected boolean checkDDMs( boolean addErrorMessage )
  {
     boolean valid = true;

     // determine if valid
     // at least two DDM packs must be defined
     valid = (getStepBean().getDefinedDDMsTableModel().getDDMPackQuantities() >= 2);

     // add error messages if necessary
     if ( addErrorMessage )
     {
         // remove previous error message
         removeMessage( getMessageId() );
         setMessageId( null );

         if ( valid == false )
         {
            ConsoleMessage msg = new ConsoleMessage(
               CfgMessageConstants.REQUIRED_DDM_PACKS_MESSAGE );

            // The id returned by addMessage is kept so the next check can remove exactly this
            // message.
            setMessageId( addMessage( msg, getMessageId() ) );
         }
      }

      return valid;
   }


   /**
    * Creates the controls and puts them into a parent layout.
    * 
    */
  protected void createControls()
  {
	 LogUtilities.logEntry(this,"createControls()","Enter");

     // create the Panel containing the pack quantities
     inputLayout = new WBoxLayout( "vertical" );
     inputLayout.add( getQuantityComboBox() );
     inputLayout.add( getDDMTypeComboBox() );

     // create the Panel containing the buttons
     buttonLayout = new WBoxLayout( "vertical" );
     buttonLayout.add( getAddButton() );
     buttonLayout.add( getRemoveButton() );

     // layout the top level panel
     gridLayout = new WGridLayout( 1, 3 );  // one row and three columns are available
     gridLayout.add( inputLayout );        // the first column is used by inputLayout
     gridLayout.add( buttonLayout );       // the second column is used by buttonLayout
     gridLayout.add( getDefinedDDMsTable() );     // the third column is used by getDefinedDDMsTable()

     // create a WEmbeddedForm and add the required components
     WEmbeddedForm form = new WEmbeddedForm();
     form.setFormValidation( false ); // no form wide validation for this form
     form.add( gridLayout );
     // The form is added to the cached main layout, so calling createControls() more than once
     // would add a second form.
     getLayout().add( form );
          
     LogUtilities.logExit(this,"createControls()","Exit");
  }


   /**
    * Initializes the controls.
    * 
    * 
    */
   protected void initControls() 
   {
      LogUtilities.logEntry(this,"initControls()","Enter");
      LogUtilities.logExit(this,"initControls()","Exit");
   }


   /**
    * Initializes the event listeners.
    * 
    * 
    */
   protected void initEvents () 
   {
      LogUtilities.logEntry(this,"initEvents()","Enter");
                    
     // add the button listener to Add and Remove buttons
     addButton.addCommandListener( new ButtonActionListener() );    
     removeButton.addCommandListener( new ButtonActionListener() );    
    
     // listens to table selection change events
     getStepBean().getDefinedDDMsTableModel().addListSelectionListener( new TableSelectionListener() );
     
     LogUtilities.logExit(this,"initEvents()","Exit");      
   }


   /**
    * Initializes the validators for controls
    * 
    * 
    */
   protected void initValidators()
   {
      LogUtilities.logEntry(this,"initValidators()","Enter");
     
      LogUtilities.logExit(this,"initValidators()","Exit");
   }


   /** Reset messages */
   protected void resetErrorMessages() 
   {
      LogUtilities.logEntry(this,"resetErrorMessages","Enter");
      removeAllMessages();
      setMessageId( null );
      LogUtilities.logExit(this,"resetErrorMessages","Exit");
   }

   
   /** Reset control status */
   protected void resetErrorStatusControls()
   {
      LogUtilities.logEntry(this,"resetErrorStatusControls","Enter");
      LogUtilities.logExit(this,"resetErrorStatusControls","Exit");
   }

   
   /** Reset both messages and control's error status */
   protected void resetMessagesAndControlStatus() 
   {
      LogUtilities.logEntry(this,"resetMessagesAndControlStatus","Enter");
      resetErrorMessages();
      resetErrorStatusControls();
      LogUtilities.logExit(this,"resetMessagesAndControlStatus","Exit");
   }  

  
   /**
    * Enables/Disables the add controls and the Remove button.
    * The add controls are disabled once the number of defined packs reaches the maximum number of DDM packs.
    *
    **/ 
   protected void updateComponents() 
   {
      // Reads the combo, button and table fields directly, so createControls() must have run first
      // or these calls fail on null fields.
      LogUtilities.logEntry(this,"enableDisableAddButton()","Enter");


      // there is a maximum number of DDM packs
      // if there are more than this then we clear the table to guarantee that we don't
      // exceed it
      if (getStepBean().getDefinedDDMsTableModel().getDDMPackQuantities() > getStepBean().getMaxDDMPacks())
      {
         // Every row is cleared, not just the excess. A single Add can trigger this: with a
         // maximum of 8, 6 packs defined and a quantity of 4 added, the total of 10 empties the
         // table on the refresh that follows.
         getStepBean().getDefinedDDMsTableModel().removeAllRows();
      }
      
      // Recounted after the possible clear so the enable rules below see the current total.
      int currentQuantities                     = getStepBean().getDefinedDDMsTableModel().getDDMPackQuantities();
      int maxQuantities                         = getStepBean().getMaxDDMPacks();
      
      // enable or disable add controls based on current table values 
      quantityComboBox.setEnabled(currentQuantities < maxQuantities);
      ddmTypeComboBox.setEnabled(currentQuantities < maxQuantities);
      addButton.setEnabled(currentQuantities < maxQuantities);
      
      // enable or disable remove button
      int selectedRows = definedDDMsTable.getSelectedRowCount();
      // Remove is enabled only when packs exist and at least one row is selected.
      removeButton.setEnabled( (currentQuantities > 0) && (selectedRows>0));
      LogUtilities.logExit(this,"enableDisableAddButton()","Exit");
   }

   // private getters
   private ModifyEssUnitModel getModel() 
   {
      LogUtilities.logEntry(this,"getModel()","Enter");
      
      return getWizard().getModel();
   }


   /**
    * Fetched from the model once and cached. If the model throws, the error is shown as a step
    * message, null is returned, and the next call tries again.
    */
   private CrModEssUnitDefineDDMStepBean getStepBean() 
   {

      if (stepBean == null) 
      { // only get step bean from model one time and keep a reference to it
         LogUtilities.logEntry(this,"getStepBean()","Enter");
         try {
            stepBean = getModel().getDefineDDMStepBean();
         }
         catch ( ConsoleException e ) 
         {
            addMessage( e );
            LogUtilities.log( this, "getStepBean()", "Caught a console exception "+e.getLocalizedMessage() );  // log info
         }
         LogUtilities.logExit(this,"getStepBean()","Exit");
      }
      
      return stepBean;
   }




   private ModifyEssUnitWizard getWizard() 
   {
      LogUtilities.logEntry(this,"getWizard()","Enter");
      // The step must be hosted by a ModifyEssUnitWizard; any other page type fails this cast, as
      // does the cast in getDefinedDDMsTable().
      return (ModifyEssUnitWizard)getPage();
   }



   /**
     * This class implements a command listener for the Add and Remove buttons
     * 
     * 
     */
   protected class ButtonActionListener implements ICommandListener 
   {

      
     public void commandPerformed( CommandEvent cEvent )
      {

         // check for updates upon this resource
         // by calling currentResourceChangedOrDeleted() ==> throws if the resource was changed or deleted
         boolean updates = false;	
         
         LogUtilities.log(this,"commandPerformed()",cEvent.getCommandName());
	        
         // Before any add or remove, the model is checked for changes to or deletion of the
         // current resource. Either exception type hands the event to the wizard and skips the
         // action.
         try {
            getModel().currentResourceChangedOrDeleted();   // check to see if the resource has been changed or deleted
         }
         catch ( ConsoleException e )
         {
            updates = true;
            getWizard().processUpdatesCurrentResource(cEvent, e);
         }
         catch (MultipleConsoleExceptions e )
         {
            updates = true;
            getWizard().processUpdatesCurrentResource(cEvent, e);
         }

         if(updates)
         {   // the resource was changed or deleted and the wizard has processed the update
            return;
         }
         
         Object action = cEvent.getSource();
         
         if( action instanceof WButton )
         {
            performAddRemoveAction(action);
            // Runs after every button action, even when performAddRemoveAction logged and
            // swallowed an exception.
            getWizard().checkChangesCurrentStep( cEvent );
         }
      }


      private void performAddRemoveAction(Object action)
      {
    	  LogUtilities.logEntry(this,"peformAddAction()","Enter");
   
    	  try
    	  {
    		  // The getters return the cached instances, so this identifies which button fired the
    		  // event.
    		  if( ((WButton)action).equals( getAddButton() ) )
    		  {
          
    			  // The selected quantity is a string that must parse as an int. A
    			  // NumberFormatException is not caught by this method's handlers.
    			  int quantity = Integer.parseInt( getStepBean().getSelectedQuantity().getQuantity() );
          
    			  DDMTypeBean ddmType = getStepBean().getSelectedDDMType();
    			  // The quantity is set on the selected type bean itself before that bean is
    			  // passed to addPack.
    			  ddmType.setQuantity(quantity);

    			  // add a pack to the table
    			  getStepBean().getDefinedDDMsTableModel().addPack(ddmType);

    			  // select the first entry by default
    			  getQuantityComboBox().setSelectedIndex(0);
    			  // Both combos return to their first entry after each add.
    			  getDDMTypeComboBox().setSelectedIndex(0);
          
    		  }
    		  else 
    		  {
    			  // remove the selected rows from the table if any exist
    			  if( ((WButton)action).equals( getRemoveButton() ) )
    			  {
    				  getStepBean().getDefinedDDMsTableModel().removeSelectedRows();
    			  }
    		  }

    		  // Re-derives the quantity combo and the enabled states after either action.
    		  // Exceptions from it are only logged, never shown as step messages.
    		  refresh();
    	  }
    	  catch (ConsoleException ce)
    	  {
    		  ce.printStackTrace();
    		  LogUtilities.logError(this,"commandPerformed( CommandEvent )",ce);
    	  }
    	  catch (MultipleConsoleExceptions ce)
    	  {
    		  ce.printStackTrace();
    		  LogUtilities.logError(this,"commandPerformed( CommandEvent )","",ce);
    	  }
     
    	  LogUtilities.logExit(this,"performAddAction()","Exit");
      }
   }


   /**
     * This class implements a selection listener for the table (i.e., table selection events)
     * 
     * 
     */
  protected class TableSelectionListener implements IExtendedListSelectionListener 
  {


     public void valueChanged(  ExtendedListSelectionEvent selEvent )
     {
        LogUtilities.logEntry(this,"valueChanged()","Enter");
         // enable Remove button if a row is selected or disable if none are selected        

         int selected = definedDDMsTable.getSelectedRowCount();

         // check to see if any rows are selected
         if (selected > 0) 
         {   // at least one row is selected       
            // The enabled state is changed only when it differs from the current one. The
            // defined-pack total is not considered here, unlike in updateComponents().
            if( removeButton.isEnabled() == false )
            {
               // enable Remove Button
               getRemoveButton().setEnabled( true );
            } 
         }
         else // nothing is selected
         {
            if( removeButton.isEnabled() == true )
            {
               // disable Remove Button
               getRemoveButton().setEnabled( false );
            }
         }
         LogUtilities.logExit(this,"valueChanged()","Exit");
      }
   }
}
