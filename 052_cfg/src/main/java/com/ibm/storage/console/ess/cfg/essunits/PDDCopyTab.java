package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.gui.ProgressBar;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Hashtable;

/**
 * Notebook tab for choosing which problem-determination data to copy. Widgets are built lazily by
 * their getters, and the collect task runs only after the user confirms.
 */
public class PDDCopyTab extends EssNotebookTab {
    
    /**
     * Return the content to place in the EditContextForm.  Since this tab
     * is not ESS specific, then return null.
     * 
     * @return Hashtable - returns null.
     */
    public Hashtable getContextForFavorites() {
        return null;
    }


    /**
   * Creates a WButton for use in copying files.
   */
  public WButton getCopyButton() {
    final String methodName = "getCopyButton";
    LogUtilities.logEntry(this, methodName, null);
    // The listener is attached only when the button is first created, so repeated calls never add
    // a second listener.
    if (null == copyButton) {
      copyButton =
          PsUtilities.createButton("copyButton", getPage().getString(
              "RLB_PDD_COPY_BUTTON_LABEL"), false);
      copyButton.addCommandListener(new CopyCommandListener());
    }
    LogUtilities.logExit(this, methodName, null);
    return copyButton;
  }
  
    /**
     * The thread is only stored and returned here; this class never starts or reads it.
     */
    public void setCopyThread(Thread thread) { 
        copyThread = thread;
    }
    
    public Thread getCopyThread() {
        return copyThread;
    }
    
    /**
     * Gets the custInfo
     */
    public WTextEntry getCustomerInformation() {
        if (customerInformation == null) {
            customerInformation = PsUtilities.createTextEntry( "custInfo", 
                    getPage().getString( "RLB_CUSTOMER_INFORMATION_LABEL" ),
                    15, false );
              // The text is seeded from the model on first creation only. Later changes come
              // through refreshPageState.
              customerInformation.setText( getModel().getCustomerInformation() );
        }
        return customerInformation;
    }
    
  /**
   * Creates a WTextArea to configure problem description
   */
  public WTextArea getDescriptionArea() {
    final String methodName = "getDescriptionArea(  )";
    LogUtilities.logEntry(this, methodName, null);
    if (null == descriptionArea) {
      descriptionArea =
          PsUtilities.createTextArea("descriptionArea", getPage().getString(
              "RFU_PDD_DESCRIPTION_AREA_LABEL"), 6, 80);
    }
    LogUtilities.logExit(this, methodName, null);
    return descriptionArea;
  }
  
  /**
   * Creates a WText contains the description for "Problem Description" display field
   */
  public WLabelComponent getDescriptionLabel() {
    String methodName = "getDescriptionLabel";
    LogUtilities.logEntry(this, methodName, null);
    if (null == descriptionText) {
      descriptionText =
          PsUtilities.createLabel("descriptionArea", "Problem description:");
    }
    LogUtilities.logExit(this, methodName, null);
    return descriptionText;
  }
  
  /**
   * Creates a dumpsCheckbox
   */
  public WCheckBox getDumpsCheckbox() {
    String methodName = "getDumpsCheckbox";
    LogUtilities.logEntry(this, methodName, null);
    if (null == dumpsCheckbox) {
      dumpsCheckbox =
          PsUtilities
              .createCheckBox(
                  "dumpsCheckbox",
                  "",
                  getPage().getString("RLB_PROBLEM_DETERMINATION_DUMPS_TITLE"),
                  false);
      // Traces and dumps start disabled. They are enabled once a storage unit is selected or when
      // enableControls runs.
      dumpsCheckbox.setEnabled( false );
    }
    LogUtilities.logExit(this, methodName, null);
    return dumpsCheckbox;
  }
  
  /**
   * Gets the main layout for PDD Copy Files tab.
   */
  public WBoxLayout getMainLayout() {
    final String methodName = "getMainLayout()";
    LogUtilities.logEntry(this, methodName, null);
    if (mainLayout == null) {
      mainLayout = new WBoxLayout();
      // mainLayout is already assigned at this point, so the nested getter calls return it instead
      // of recursing.
      getMainLayout().setGap(10);
      getMainLayout().setOrientation("vertical");
    }
    LogUtilities.logExit(this, methodName, null);
    return mainLayout;
  }
  
  /**
   * Gets the model for PDD tasks
   */
  public PDDModel getModel()
  {
    // Assumes the owning page is a PDDNotebook; any other page type throws ClassCastException.
    return ((PDDNotebook)getPage()).getModel();
  }
  
  /**
   * Gets the ProgressBar object.
   */
  public ProgressBar getProgressBar() {
    if(null == progressBar) {
      progressBar = new ProgressBar(getMainLayout() ,10);
      progressBar.setProgressStatus(1);
    }
    return progressBar;
  }
  
  /**
   * Gets the main layout for ProgressBar.
   */
  public WBoxLayout getProgressBarContainer() {
    final String methodName = "getProgressBarContainer()";
    LogUtilities.logEntry(this, methodName, null);
    if (null == progressBarContainer) {
      progressBarContainer = new WBoxLayout();
      progressBarContainer.setGap(5);
    }
    LogUtilities.logExit(this, methodName, null);
    return progressBarContainer;

  }

  /**
   * Creates a WCheckBox to choose SMC logs
   */
  public WCheckBox getSmcCheckbox() {
    String methodName = "getSmcCheckbox()";
    LogUtilities.logEntry(this, methodName, null);
    if (null == smcCheckbox) {
      smcCheckbox = PsUtilities.createCheckBox("smcCheckbox", "", getPage()
              .getString("RLB_PROBLEM_DETERMINATION_SMC_TITLE"), false);
      // SMC logs are checked by default, and refreshPageState checks them again whenever no
      // storage unit is selected.
      smcCheckbox.setChecked( true );
    }
    LogUtilities.logExit(this, "getSmcCheckbox", null);
    return smcCheckbox;
  }

  /**
   * Creates the StorageUnit ComboBox
   */
  public WComboBox getStorageUnitCombobox() throws ConsoleException {
    LogUtilities.logEntry(this, "getStorageUnitComboBox()", null);
    if (null == storageUnitCombobox) {
      storageUnitCombobox = PsUtilities.createComboBox("createComboBoxForCollect",
              getPage().getString("RLB_PROBLEM_DETERMINATION_SU_LABEL"),
              getModel().getModelSUCollect());
      // Every storage unit change re-runs refreshPageState, which resets the check boxes and the
      // customer field.
      storageUnitCombobox.addCommandListener(new SUListener());
    }
    LogUtilities.logExit(this, "getStorageUnitComboBox()", null);
    return storageUnitCombobox;
  }
  
  /**
   * Creates a tracesCheckbox
   */
  public WCheckBox getTracesCheckbox() {
    String methodName = "getTracesCheckbox";
    LogUtilities.logEntry(this, methodName, null);
    if (null == tracesCheckbox) {
      tracesCheckbox =
          PsUtilities
              .createCheckBox(
                  "tracesCheckbox",
                  "",
                  getPage().getString(
                      "RLB_PROBLEM_DETERMINATION_TRACES_TITLE"), false);
      tracesCheckbox.setEnabled( false );
    }
    LogUtilities.logExit(this, methodName, null);
    return tracesCheckbox;
  }
  
  /**
   * Activates the ProgressBar.
   */
  public void activateProgressBar() {
    String methodName = "activateProgressBar";
    LogUtilities.logEntry( this, methodName, null );
    // The status check keeps repeated activations from adding the bar to its container more than
    // once.
    if( getProgressBar().getProgressStatus() != 2 ) {
      getProgressBar().setProgressStatus( 2 );
      getProgressBar().setVisible( true );
      getProgressBarContainer().add( getProgressBar() );
    }
    LogUtilities.logExit( this, methodName, null );
  }
  
  /**
   * Creates all widgets to add to the main layout for PDD Copy Files tab.
   */
  public WContainer create() throws ConsoleException {
    final String methodName = "create()";
    LogUtilities.logEntry(this, methodName, null);
    setTabText(getPage().getString("RLB_PDD_COPY_TAB_TITLE"));
    setNotebookTabTitle("RLB_PDD_COPY_TAB_TITLE");
    setUserAssistanceText("RFU_PDD_COPY_TAB_UA_INSTRUCTIONS");
    // Widgets stack vertically in the order they are added, so the progress container sits above
    // everything else.
    getMainLayout().add(getProgressBarContainer());

    WRefreshComponent rc =
        PsUtilities.getRefreshComponent(getPage(), "CML_TXT_REFRESH_BUTTON",
            "CML_LABEL_REFRESH_DATETIME");
    getMainLayout().add(rc);
    getMainLayout().add(getStorageUnitCombobox());
    getMainLayout().add( getCustomerInformation() );
    getMainLayout().add(PsUtilities.createLabel( "text1", getPage().getString(
        "RLB_PROBLEM_DETERMINATION_COPYDATA_DATATYPE_RADIOBUTTONS_TITLE")));
    getMainLayout().add(getSmcCheckbox());
    getMainLayout().add(getTracesCheckbox());
    getMainLayout().add(getDumpsCheckbox());
    getMainLayout().add(getDescriptionLabel());
    getMainLayout().add(getDescriptionArea());
    getMainLayout().add(getCopyButton());
    // The model gets its console resource only after all widgets are built, and the log line below
    // reads it back.
    getModel().setConsoleResource( getPage().getConsoleResource() );
    LogUtilities.log( this, "Console resource = ", getModel().getConsoleResource().toString() );
    LogUtilities.logExit(this, methodName, null);
    return getMainLayout();
  }
  
  /**
   * Deactivates the ProgressBar.
   */
  public void deactivateProgressBar() {
    String methodName = "deactivateProgressBar";
    LogUtilities.logEntry( this, methodName, null );
    getProgressBar().setProgressStatus( 4 );
    getProgressBar().setVisible( false );
    // The refresh markup is removed only if it is present, so deactivating twice does not fail.
    if ( getMainLayout().contains(getProgressBar().getRefreshMarkup()) ) {
      getMainLayout().remove(getProgressBar().getRefreshMarkup());
    }
    getProgressBarContainer().remove( getProgressBar() );
    LogUtilities.logExit( this, methodName, null );
  }
 
  /**
   * Refreshes the page
   */
  public void refresh() {
    final String methodName = "refresh";
    LogUtilities.logEntry(this, methodName, "");
    refreshPageState( );
    LogUtilities.logExit(this, methodName, "");    
  }
  
  /**
   * Releases resources      
   */
  public void releaseResources() {
      String methodName = "releaseResources(  )";
      LogUtilities.logEntry( this, methodName, null );
      // smcCheckbox, storageUnitCombobox and customerInformation are not cleared here, so they
      // keep their instances and state. The cleared widgets are rebuilt by their getters.
      progressBar = null;
      mainLayout = null;
      progressBarContainer = null;
      copyButton = null;
      dumpsCheckbox = null;
      tracesCheckbox = null;
      descriptionArea = null;
      descriptionText = null;
      LogUtilities.logExit( this, methodName, null );
  }
  
  /**
   * Disables controls on this tab
   */
  protected void disableControls() {
    LogUtilities.logEntry(this, "disableControls()", null);
    // Only traces, dumps, description and copy are toggled. The SMC check box and the customer
    // field keep their current state.
    getTracesCheckbox().setEnabled(false);
    getDumpsCheckbox().setEnabled(false);
    getDescriptionArea().setEnabled(false);
    getCopyButton().setEnabled(false);
    LogUtilities.logExit(this, "disableControls()", null);
  }
  
  /**
   * Enables controls on this tab
   */
  protected void enableControls() {
    LogUtilities.logEntry(this, "enableControls()", null);
    getTracesCheckbox().setEnabled(true);
    getDumpsCheckbox().setEnabled(true);
    getDescriptionArea().setEnabled(true);
    getCopyButton().setEnabled(true);
    LogUtilities.logExit(this, "enableControls()", null);
  }
  
  /**
   * Discover page state
   */
  private void refreshPageState( ) {    
      // Remove messages since user is refreshing
      removeAllMessages();
      // A ConsoleException is held here and shown only after the customer field has been updated.
      ConsoleException cEx = null;
      NIStorageFacilityID selectedId = null; 
      try {
          // A failure to read the selection is logged and shown, and the current tab state is
          // kept.
          selectedId = getModel().getSfSelectedCollect();
      } catch ( ConsoleException ex ) {
          LogUtilities.logError( this, "commandPerformed", ex );
          addMessage( ex );
          return;
      }
      
      // No storage unit: return to the defaults, with only SMC logs checked and an empty customer
      // field.
      if ( selectedId == null ) {
          // ensure smc always checked
          getSmcCheckbox().setChecked( true );
          // all the rest unchecked
          getTracesCheckbox().setChecked( false );
          getTracesCheckbox().setEnabled( false );
          getDumpsCheckbox().setChecked( false );
          getDumpsCheckbox().setEnabled( false );
          // null customer information
          getModel().setCustomerInformation( "" );
          getCustomerInformation().setText( getModel().getCustomerInformation() );
      } else {
          // enable traces and dumps
          getTracesCheckbox().setEnabled( true );
          getDumpsCheckbox().setEnabled( true );
          
          // else pull from the storage complex
          // and set the customer information
          NIStoragePlex sPlex = null; 
          try {
              // Retrieve company name from the storage complex
              sPlex = EssUnitsUtils.getStoragePlex( selectedId , getModel().getEssDomainManager() );
              if ( sPlex != null ) {
                  // The customer field shows the company name from the storage complex contact
                  // information.
                  getModel().setCustomerInformation( sPlex.getContactInformation().getCompanyName() );
              } 
          } catch ( ConsoleException ex ) {
              cEx = ex;
              // On ConsoleException the old customer information is kept and the error is shown.
              LogUtilities.logError( this, "commandPerformed - suListener", ex );
          }
          // else leave customer information as is 
          getCustomerInformation().setText( getModel().getCustomerInformation() );
      }
      // Show the error, if any
      if ( cEx != null ) {
          addMessage( cEx );
      }
  }
  /**
   * Contains the message to confirm when ready to copy files
   */
  protected ConsoleMessage copyFilesConfirmMessage = null;
    /**
     * Contains the ProgressBar object.
     */
    protected ProgressBar progressBar = null;
    /**
     * Contains thread to process files in.
     */
    protected Thread copyThread = null;
    /**
     * Contains the main layout for PDD Copy Files tab.
     */
    protected WBoxLayout mainLayout = null;
    /**
     * Contains the main layout for ProgressBar.
     */
    protected WBoxLayout progressBarContainer = null;    
    /*
     * Contains the button to copy files
     */
    protected WButton copyButton = null;
    /*
     * Contains the checkbox for dumps
     */
    protected WCheckBox dumpsCheckbox = null;
    /**
     * Contains the checkbox for logs
     */
    protected WCheckBox smcCheckbox = null;    
    /**
     * Contains the checkbox for traces
     */
    protected WCheckBox tracesCheckbox = null;
    /**
     * Contains storage unit combo box
     */
    protected WComboBox storageUnitCombobox = null;
    /**
     * Contains the description text in the text area
     */
    protected WLabelComponent descriptionText = null;
    /**
     * Contains the component to store data for the description text.
     */
    protected WTextArea descriptionArea = null;
    /**
     * Contains the EDITABLE customer information input box
     */
    protected WTextEntry customerInformation = null;
 
    
 // Action listener for the create combo box
    public class SUListener implements ICommandListener {
        public void commandPerformed( CommandEvent cEvent ) {
            // Both the selection change and the refresh button use the same state logic.
            refreshPageState();
        }        
    }
    /**
     * protected inner class that handles the button click
     */
    protected class ConfirmCopyListener implements ICommandListener {
        /**
         * This method is invoked when the OK button or Cancel button in the
         * confirmation message is clicked. If the OK button is clicked and at
         * least one data type is selected, the collect task is launched as a
         * long running task. In both cases the message page is closed.
         * 
         * @param cEvent
         * command event
         */
        public void commandPerformed( CommandEvent cEvent ) {
            final String methodName = "commandPerformed( CommandEvent cmdEvent )";
            LogUtilities.logEntry( this, methodName, "" );
            String command = cEvent.getCommandName();
            // The command name matches the id given in addButton. Any other command, including
            // Cancel, only closes the message page.
            if (command.equals("OK_BUTTON")) {
                getPage().closeMessagePage(cEvent);
                LogUtilities.log( this, methodName, "Description is entered" );
                // The collect task is launched only when at least one data type is chosen.
                if(getModel().isCopyTraces() || getModel().isCopyDumps() || getModel().isCopySMCLogs() ) {

                    boolean enableTerminate = false;
                    // Terminate is enabled only when two or more data types are chosen. For
                    // example, SMC logs alone gives false, and SMC logs with traces gives true.
                    if((getModel().isCopyTraces() && getModel().isCopyDumps()) ||
                       (getModel().isCopyTraces() && getModel().isCopySMCLogs()) ||
                       (getModel().isCopySMCLogs() && getModel().isCopyDumps()) ) {
                        enableTerminate = true;
                    }

                        try{
                            ((EssPage)getPage()).launchLongRunningTask( cEvent.getTriggerContext(), 
                                    "collectDataLRT", new Hashtable(), enableTerminate,
                                    true, "essunits.ProblemDeterminationPage", null);
                          } catch (ConsoleException e) {
                            // The message page is already closed at this point, so the error is
                            // added to the tab's page.
                            getPage().addMessage(e);
                          }
                }
            } else {
                getPage().closeMessagePage(cEvent);
            }
        }
    }
    
    
  /**
   * Contains the listener for the copy button
   */
  protected class CopyCommandListener implements ICommandListener {

    /**
     * Action after copy button is pushed
     */
    public void commandPerformed( CommandEvent ce ) {
        final String methodName = "commandPerformed( CommandEvent ce )";
        LogUtilities.logEntry(this, methodName, null );
        // Remove any messages if any
        removeAllMessages();
        // Prepare data to collect
        getModel().setCopyTraces( getTracesCheckbox().isChecked() );
        getModel().setCopyDumps( getDumpsCheckbox().isChecked() );
        getModel().setCopySMCLogs( getSmcCheckbox().isChecked() );
        getModel().setInitialDescription( getDescriptionArea().getText() );
        // Wrap the customer name before storing it
        getModel().setCustomerInformation( PDDUtils.wrapCustomerName ( getCustomerInformation().getText() ) );
        
        // check if data type not selected
        if (!getModel().isCopyTraces() && !getModel().isCopyDumps() &&
                !getModel().isCopySMCLogs()) {
          addMessage(new ConsoleMessage(
              ReefMessageConstants.PDD_NO_DATA_TYPE));
          LogUtilities.logExit(this, "commandPerformed( CommandEvent cmdEvent )", "Data type not selected");
          return;
        }
        
        //check if description is not entered
        if(getDescriptionArea().getText().trim().equals("")){
            NIStorageFacilityID selCollect = null; 
            try {
                selCollect = getModel().getSfSelectedCollect();
            } catch ( ConsoleException ex ) {
                LogUtilities.logError( this, "commandPerformed", ex );
            }
            String[] inserts = new String[1];
            inserts[0] = "";
            addMessage( new ConsoleMessage(
                    ReefMessageConstants.PDD_NO_DESCRIPTION, inserts ), 
                    ( selCollect == null )? "Storage unit not retrieved" : selCollect.toString() );
            LogUtilities.logExit(this, "commandPerformed( CommandEvent cmdEvent )", "Description not added");
            return;
        }
        
      
        // inserts for parameters
        String[] inserts = new String[2];
        // Both inserts start as empty strings, so the += appends below build on "" and not on
        // null.
        for(int i = 0; i < 2; i++){ 
            inserts[i]="";
        }
        try {
            if (getModel().getSfSelectedCollect() != null) {
                // inserts[1] names the target: the MTS of the selected storage facility, or the
                // local storage complex when none is selected.
                inserts[1] = PDDUtils.getMts( 
                        EssUnitsUtils.findSFForSFID( getModel().getEssDomainManager(), 
                                getModel().getSfSelectedCollect() ) ); 
            } else {
                inserts[1] = "the local storage complex";
            }
            if(getModel().isCopySMCLogs())
                inserts[0] += "storage management console logs, ";
            if(getModel().isCopyTraces())
                inserts[0] += "traces, ";
            if(getModel().isCopyDumps())
                inserts[0] += "dumps, ";
            // Strips the trailing ", ". This relies on the earlier check that at least one type is
            // chosen. For example, SMC logs with dumps gives "storage management console logs,
            // dumps".
            inserts[0] = inserts[0].substring(0, inserts[0].length() - 2);
        } catch (ConsoleException e) {
            // Storage facility and storage facility ID not found
            addMessage( e );
            // When the storage facility lookup fails, no confirmation page is shown.
            LogUtilities.logExit(this, methodName, null);
            return;
        }
   
        // Confirm copy files
        copyFilesConfirmMessage = new ConsoleMessage(
                ReefMessageConstants.PDD_CONFIRM_COLLECT, inserts);
        // One listener serves both OK and Cancel and tells them apart by command name.
        ConfirmCopyListener confirmCopyListener = new ConfirmCopyListener();
        copyFilesConfirmMessage.addButton("OK_BUTTON", "OK_BUTTON",
                confirmCopyListener);
        copyFilesConfirmMessage.addButton("CANCEL_BUTTON", "CANCEL_BUTTON",
                confirmCopyListener);
        copyFilesConfirmMessage.setMsgType("MESSAGE.PAGE_REPLACE");
        getPage().showMessagePage(ce, copyFilesConfirmMessage);
        LogUtilities.logExit(this, methodName, null);
    }
  }

  
}
