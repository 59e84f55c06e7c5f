package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic;

import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionDataController;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.TsmSetupUtils;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.DcwvWizardButtonBar;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.view.DcwvWizardDialog;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.csv.IMBase;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class DcwlWizardController
{

  class NextButtonListener
    implements ActionListener
  {

    public void actionPerformed(ActionEvent e)
    {
     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
       DFcgTrace.trPrintf(ENTERING + "NextButtonListener.actionPerformed()");
     /* current task panel could prohibit the next button ... */
     if (! ((DcwlWizardController.this).commitAndUpdatePreviousTask())) return;
      /* this can take some time */
      p_WizardDialog.getWizardDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // Tasks are regenerated and optional tasks set before advancing, so next() moves through the
      // updated list.
      generateTasks();
      setOptionalTasks(p_WizardModel.getWizardTaskList().getCurrentTask(), p_WizardModel.getSelection());
      
      // With an option file present, the XML IM is fetched over the login TCP port only when no
      // agent process is running.
      if (p_ApplicationController.isOptionFilePresent()) {
        if (p_ApplicationController.getLoginData().getAgentProcess() == null) {
          p_OptionDataController.getXMLIM(p_ApplicationController,p_ApplicationController.getLoginData().getTcpPort());
        }
        checkForServices();
        loadData();
      }else if (System.getProperty("os.name").startsWith("Win")){
        if((p_WizardModel.getWizardTaskList().getCurrentTask().getTaskType() == 103)
            &&(p_WizardModel.getWizardTaskList().getPreviousMainTask().getSelection() == 0)) {
          getFilespaceOptionData();
        }
      }
      
      // isImport is set before importOptionData runs.
      if ((p_WizardModel.getWizardTaskList().getCurrentTask().getTaskType() == 1)
          &&(p_WizardModel.getWizardTaskList().getPreviousMainTask().getSelection() == 2)){
        isImport = true;
        importOptionData();
      }
      
      // When loading failed, the task list does not advance and the flag is cleared, so the
      // failure holds the user on the current task for this click only.
      if (!p_bErrorLoadingData) {
        p_WizardModel.getWizardTaskList().next();
      }
      else {
        p_bErrorLoadingData = false;
      }


      if (p_WizardModel.getWizardTaskList().getCurrentTask().isApplyTask())
        createSummary();
      // Reaching a main task clears the collected option data and the apply success state.
      if (!p_WizardModel.getWizardTaskList().getCurrentTask().isSubTask()) {
        p_WizardModel.getOptionDataMap().clear();
        p_bApplyThreadSuccessfull = false;
      }

      /* set the collapse / expand flag on main tasks */
      collapseMainTaskOnContext();

      /* Show FDA of new task panel if set */
      p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel().showFDA(p_bShowFDA);

      /* set the correct icon for the current task */
      changeTaskStatus(p_WizardModel.getWizardTaskList().getCurrentTask(), 0);

      /* enable / disable buttons on context */
      enableButtonsOnContext();
      // The wait cursor is set only after the commit check, so an early return leaves the cursor
      // as it was.
      p_WizardDialog.getWizardDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /* loads the option data with a temporary option file if none exists yet */
    private void getFilespaceOptionData(){
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        DFcgTrace.trPrintf(ENTERING + "NextButtonListener.importBareData()");
      
      // The option file path is chosen in this order: the DSM_CONFIG property, then the login
      // data, then user.dir plus "dsm.opt". A null or relative ("."-prefixed) login value falls
      // through, e.g. user.dir C:\tsm gives C:\tsm\dsm.opt.
      p_sDefaultOptionFileName = System.getProperty("DSM_CONFIG");
      if (p_sDefaultOptionFileName == null) {
        p_sDefaultOptionFileName = p_ApplicationController.getLoginData().getDsmConfig();
        if (p_sDefaultOptionFileName == null || p_sDefaultOptionFileName.startsWith(".")) {
          p_sDefaultOptionFileName = System.getProperty("user.dir");
          if (System.getProperty("os.name").startsWith("Win")) {
            p_sDefaultOptionFileName += "\\";
          }
          else  {
            p_sDefaultOptionFileName += "/";
          }
          p_sDefaultOptionFileName += "dsm.opt";
        }
      }
      
      // An empty file is created when none exists; it is removed again at the end of this method
      // once the bare option data is loaded.
      File optFile = new File(p_sDefaultOptionFileName);
      try {
        if (!optFile.exists()) {
          optFile.createNewFile();
        }
      }
      catch (IOException e) {
        // A failed create is only traced; loading continues against the same path.
        traceException(e);
      }
      
      p_OptionDataController.getXMLIM(p_ApplicationController, p_ApplicationController.getLoginData().getTcpPort());
      // Local backup mode is set before the first check session and cleared again only when the
      // agent library was loaded.
      p_ApplicationController.setLocalBackupSet(true);
      p_OptionDataController.doFirstCheckSession();
      p_WizardModel.setOptionDataToBeLoaded(true);
      
      loadBareOptionData();
      isNewOpt = true;
      p_OptionDataController.resetPrefOptionsTree();
      // With the agent library loaded, the XML IM is reset and the agent process stopped, so the
      // next real option file load starts fresh.
      if(p_ApplicationController.getLoginData().isAgentLibLoaded()){
        p_OptionDataController.resetXmlIm();
        p_ApplicationController.stopAgentProcess();
        p_ApplicationController.setLocalBackupSet(false);
      }
      if (optFile.exists()) {
        optFile.delete();
      }
    }
  }

  class FinishButtonListener
    implements ActionListener
  {

    public void actionPerformed(ActionEvent e)
    {
     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
       DFcgTrace.trPrintf(ENTERING + "FinishButtonListener.actionPerformed()");
     // Without a server connection, the wizard result is recorded as a local option file before
     // the dialog closes.
     if (!p_bServerConnection) {
       p_ApplicationController.setLocalBackupSet(true);
       p_ApplicationController.setOptionFilePresent(true);
       p_ApplicationController.getLoginData().setConfWizardOptions(null);
     }
     p_WizardDialog.getWizardDialog().dispose();
    }

  }

  /**
   * <code>FDAButtonListener</code> shows / hides the FDAs of all task panels
   * used inside the task panel stack. 
   */
  class FDAButtonListener
    implements ActionListener
  {

    public void actionPerformed(ActionEvent e)
    {
     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
       DFcgTrace.trPrintf(ENTERING + "FDAButtonListener.actionPerformed()");
     p_bShowFDA = !p_bShowFDA;
     p_WizardDialog.getCurrentTaskPanel().showFDA(p_bShowFDA);
     // The tooltip follows the panel's actual FDA visibility rather than the toggled flag.
     p_WizardDialog.getToolbar().setFDAtooltip(!p_WizardDialog.getCurrentTaskPanel().isFDAvisible());
    }

  }

  private DcwlWizardModel p_WizardModel;

  private DcwvWizardDialog p_WizardDialog;

  private DcgApplicationController p_ApplicationController;

  private OptionDataController p_OptionDataController;

  private TsmSetupUtils p_SetupUtils = null;

  private boolean p_bServerConnection = true;

  private boolean p_bShowFDA = true;

  private Thread p_ApplyThread = null;

  private boolean p_bApplyThreadRunning = false;

  private boolean p_bApplyThreadSuccessfull = false;

  private boolean p_bErrorLoadingData = false;

  private boolean p_bFastBackListenersInitialized = false;

  private byte[] dsmOptFile = null;

  private boolean isImport = false;

  private boolean isNewOpt = false;

  private String p_sDefaultOptionFileName = null;

  public boolean isLoginError = false;

  public static final boolean doValidation = true;

  public static final boolean noValidation = false;

  public static final String EMPTY_STRING = "";

  /**
   * Takes the simple name of the runtime class, so subclasses trace under their own name. With no
   * dot, lastIndexOf gives -1 and the full name is kept.
   */
  protected String p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);

  protected String ENTERING = "Entering " + p_sClassName + ".";

  protected String EXITING = "Exiting " + p_sClassName + ".";

  protected String INSIDE = "" + p_sClassName + ".";

  /**
   * <code>DcwlWizardController</code> is the main controller class for 
   * the wizard dialog. 
   * 
   * @param p_WizardModel The wizard model 
   * @param p_WizardDialog The wizard dialog
   * @param p_ApplicationController The application controller
   */
  public DcwlWizardController(DcwlWizardModel p_WizardModel, DcwvWizardDialog p_WizardDialog, DcgApplicationController p_ApplicationController)
  {
   if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
     DFcgTrace.trPrintf(ENTERING + "DcwcWizardController()");
    this.p_WizardModel = p_WizardModel;
    this.p_WizardDialog = p_WizardDialog;
    this.p_ApplicationController = p_ApplicationController;

    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
      DFcgTrace.trPrintf(ENTERING + "DcwcWizardController() -> " +
                         "Creating OptionDataController... OptionFilePresent=" + p_ApplicationController.isOptionFilePresent());
    // Without an option file the controller is built without a TCP port.
    if (!p_ApplicationController.isOptionFilePresent()) {
      p_OptionDataController = new OptionDataController(this.p_ApplicationController); 
    }else {
      p_OptionDataController = new OptionDataController(this.p_ApplicationController,this.p_ApplicationController.getLoginData().getTcpPort()); 
    }    
    // On an init error no listeners are attached and p_SetupUtils stays null. Callers must check
    // isLoginError before showing the dialog.
    if (p_OptionDataController.isInitError()) 
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
        DFcgTrace.trPrintf(ENTERING + "DcwcWizardController() -> " +
                           "User abort condition or wrong login password!"); 
      isLoginError = true;
    } 
    else {
      // create utilities for TSM settings 
      p_SetupUtils = new TsmSetupUtils(this.p_WizardModel);

      // add listeners to buttons and toolbar buttons
      this.p_WizardDialog.getButtonbar().addBackButtonListener(new BackButtonListener());
      this.p_WizardDialog.getButtonbar().addNextButtonListener(new NextButtonListener());
      this.p_WizardDialog.getButtonbar().addApplyButtonListener(new ApplyButtonListener());
      this.p_WizardDialog.getButtonbar().addCancelButtonListener(new CancelButtonListener());
      this.p_WizardDialog.getButtonbar().addFinishButtonListener(new FinishButtonListener());
      this.p_WizardDialog.getToolbar().addFDAButtonListener(new DcwlWizardController.FDAButtonListener());
      this.p_WizardDialog.getToolbar().addHelpButtonListener(new DcwlWizardController.HelpButtonListener());

      // make the next button the default button
      this.p_WizardDialog.getWizardDialog().getRootPane().setDefaultButton(this.p_WizardDialog.getButtonbar().getNextButton());
    }
  }


  /**
   * Invoke this method to check if the apply thread is running.
   * 
   * @return <code>true</code> if the thread is running, <code>false</code> 
   * if the apply thread is unavailable. 
   */
  public boolean isApplyThreadRunning()
  {
   if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
     DFcgTrace.trPrintf(ENTERING + "isApplyThreadRunning()");
    // This reports the flag kept by this controller, not the live state of the thread.
    return p_bApplyThreadRunning;
  }


  /**
   * Invoke this method to stop the apply thread.
   */
  public void stopApplyThread()
  {
   if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
     DFcgTrace.trPrintf(ENTERING + "stopApplyThread()");
    // The stop flag is raised before the interrupt so the worker sees it when it wakes.
    // p_ApplyThread starts null, so this must only run after the apply thread has been created.
    IMBase.stopProcessing(true);
    p_ApplyThread.interrupt();
  }


  /**
   * <code>BackButtonListener</code> not only shows the previous task panel,
   * it also updates the task status icons. Furthermore, each time  
   * the user goes back from a main task, this class ensures that the subtasks
   * following it are no longer visible.
   */
  class BackButtonListener implements ActionListener
  {

    public void actionPerformed(ActionEvent e)
    {
     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
       DFcgTrace.trPrintf(ENTERING + "BackButtonListener.actionPerformed()");
      p_WizardDialog.getWizardDialog().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      updateTaskStatus();
      
      // Leaving a main task moves back inside collapseMainTasks; a subtask only needs a single
      // step back.
      if (!p_WizardModel.getWizardTaskList().getCurrentTask().isSubTask())
      {
        collapseMainTasks();
      }
      else {
        p_WizardModel.getWizardTaskList().prev();
      }
      if (!p_WizardModel.getWizardTaskList().getCurrentTask().isSubTask())
           p_WizardModel.getOptionDataMap().clear();
      
      // After a successful apply, Back returns to the first subtask of the current main task.
      if (p_bApplyThreadSuccessfull)
      {
        backToFirstTask();
      }
      
      /* Show FDA of new task panel if set */
      p_WizardModel.getWizardTaskList().getCurrentTask().getWizardTaskPanel().showFDA(p_bShowFDA);
      
      changeTaskStatus(p_WizardModel.getWizardTaskList().getCurrentTask(), 
        0);
      
      enableButtonsOnContext();
      
      // The success flag is cleared only after enableButtonsOnContext has read it, so the Finish
      // and Cancel state after a successful apply is applied once on the way back.
      p_bApplyThreadSuccessfull = false;
      p_WizardDialog.getWizardDialog().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }


    /**
     * Invoke this method to restore the status icon of the current task 
     * before leaving it.
     */
    private void updateTaskStatus()
    {
     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
       DFcgTrace.trPrintf(ENTERING + "BackButtonListener.updatePreviousTask()");
      DcwlWizardTask currentTask = p_WizardModel.getWizardTaskList().getCurrentTask();
      int iStatus = currentTask.getPreviousTaskStatus();
      // A main task still at status 0 is set to 1 instead of restoring its previous status.
      if (!currentTask.isSubTask() && currentTask.getTaskStatus() == 0) {
        iStatus = 1;
      }
      changeTaskStatus(currentTask, iStatus);
    } 


    /**
     * Invoke this method to hide the subtasks located after the 
     * current task and to show the subtasks before it. 
     */
    private void collapseMainTasks()
    {
     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
       DFcgTrace.trPrintf(ENTERING + "BackButtonListener.collapseMainTasks()");
      DcwlWizardTaskList taskList = p_WizardModel.getWizardTaskList();
      Vector vTaskList = taskList.getTaskList();

      // Scanning starts one past the current task; the size checks keep the index inside the
      // vector.
      int iPos = taskList.getCurrentPos();
      iPos++;
      if (iPos < vTaskList.size())
      {
        DcwlWizardTask task = (DcwlWizardTask) vTaskList.get(iPos);
        while (iPos < vTaskList.size() && task.isSubTask()) {
          task = (DcwlWizardTask) vTaskList.get(iPos);          
          p_WizardDialog.getStepPanel().setSubtaskVisible(task, 
            false);
          iPos++;
        }
      }
      
      // Stepping back first keeps the current task out of the loop; the walk re-shows earlier
      // subtasks and stops on the preceding main task, which becomes current.
      taskList.prev(); //not to consider current task for setSubTaskVisible(taskName) 
      while (taskList.getCurrentTask().isSubTask()) {
        p_WizardDialog.getStepPanel().setSubtaskVisible(taskList.getCurrentTask(), 
        true);
        taskList.prev();
      }

    } 
    
    /**
     * Invoke this method to step back to the first subtask of the current
     * main task, marking the passed tasks as done.
     */
    private void backToFirstTask()
    {
     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
       DFcgTrace.trPrintf(ENTERING + "BackButtonListener.updatePreviousTask()");
    DcwlWizardTaskList taskList = p_WizardModel.getWizardTaskList();
    
    // This marks each passed subtask with status 1 and stops on the first subtask that follows a
    // main task.
    while (taskList.getPreviousTask().isSubTask()) {     
      changeTaskStatus(taskList.getCurrentTask(), 1);      
      taskList.prev(); 
    }
    
    // For a main task of type 700 the option data map is kept.
    if(p_WizardModel.getWizardTaskList().getCurrentMainTask().getTaskType()!=700){
      p_WizardModel.getOptionDataMap().clear();
    }
    
    } 
    
    /**
     * Invoke this method to enable or disable the navigation buttons on the button bar
     * contextual. This means that the back button will be disabled, if the first 
     * task is selected; the apply button replaces the next button on an apply task. 
     */
    private void enableButtonsOnContext()
    {
     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
       DFcgTrace.trPrintf(ENTERING + "BackButtonListener.updateButtonState()");
      DcwlWizardTaskList taskList = p_WizardModel.getWizardTaskList();
      DcwvWizardButtonBar buttonBar = p_WizardDialog.getButtonbar();
      // disable the finish button after a successfull apply process. 
      if (p_bApplyThreadSuccessfull)
      {
        buttonBar.setFinishButtonEnabled(false);
        buttonBar.setCancelButtonEnabled(true);
      }


      // check if apply button should be enabled on context or next
      if (taskList.getCurrentTask().isApplyTask())
      {
        buttonBar.setApplyButtonEnabled(true);
        buttonBar.setNextButtonEnabled(false);
        buttonBar.setFinishButtonEnabled(false);
        buttonBar.setCancelButtonEnabled(true);
        p_WizardDialog.getWizardDialog().getRootPane().setDefaultButton(p_WizardDialog.getButtonbar().getApplyButton());
      }
      else
      {
        buttonBar.setApplyButtonEnabled(false);
        buttonBar.setNextButtonEnabled(true);
        p_WizardDialog.getWizardDialog().getRootPane().setDefaultButton(buttonBar.getNextButton());
      }

      // check if back button should be disabled
      if (taskList.getCurrentPos() == 0)
        buttonBar.setBackButtonEnabled(false);
    }
  }
}
