package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DFailedListView;
import COM.ibm.storage.adsm.cadmin.clientgui.DReportBackup;
import COM.ibm.storage.adsm.cadmin.clientgui.DReportRestore;
import COM.ibm.storage.adsm.cadmin.clientgui.DReportWindow;
import COM.ibm.storage.adsm.cadmin.clientgui.DTaskPane;
import COM.ibm.storage.adsm.cadmin.clientgui.DTaskWindow;
import COM.ibm.storage.adsm.cadmin.clientgui.DsmOwner;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ut.DFccAbstractCompare;
import COM.ibm.storage.adsm.framework.ut.DFcgAbstractListItem;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkedList;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkedListIterator;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmFrame;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgTaskHandle;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/**
 *  This class is the controller for task pane,report window, failedListview window,
 * 
 */

/*****************************************************************************
 *
 * Defines a simple controller for a task pane and associated report and 
 * failure view windows.
 */
public class DcgActivityController extends DcgBaseController implements GlobalConst
{
  /** Generic controller associated with this class. */
  public DcgBaseController parentController;

  /** Report window for a particular task. */
  private DReportWindow reportWindowP;

  /** Entire window with all task panes. */
  private DTaskWindow taskWindowP;

  /** Generic supervisor. */
  private Object originalSupervisorP;

  /**
   * Stored by cgInitController together with the supervisor. Both are passed to
   * DTaskWindow.ciCreateTaskWindow.
   */
  private DsmOwner originalOwnerP;

  /** Function type. */
  private int actualFunctionType;

  /** Linked list of all tasks. */
  private DFcgLinkedList taskHandleList;

  /**************************************************************************
   // Purpose    : This method is the constructor for DcgActivityController.
   // Parameters : In   - DcgBaseController 
   // Returns    : None
   //**************************************************************************/
  public DcgActivityController(DcgBaseController pc)
  {
    // taskWindowP and taskHandleList stay null until cgInitController runs. Every method that
    // adds, finds or updates tasks requires cgInitController to have been called first.
    parentController = pc;
    taskWindowP = null;
    taskHandleList = null;
  }

  /**************************************************************************
  // Purpose    : This method notifies the GUI that the Action has been 
  //completed.
  // Parameters :  In -   status - wrapper to action. 
  // Returns    :  short, always 0
  //**************************************************************************/
  public short cgActionComplete(DccStatusBlock status)
  {
    int rc = 0;
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgActivityController (ciActionComplete): Entering");

    // Passing true makes this the final update. The report gets its final stats and is shown, and
    // the handle is marked actionComplete, which cgDismissReport depends on. The rc of
    // cgUpdateStatus is not used.
    this.cgUpdateStatus(status, true);

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgActivityController (ciActionComplete): Exiting");

    return (short) rc;
  }

  /**************************************************************************
  // Purpose    : This method is used to add a task to the failure list.
  // Parameters :  In - status - wrapper to action.
  //                                                         In - failedObj - Failed object. 
  // Returns    :  short, return code
  //**************************************************************************/
  public short cgAddFailure(DccStatusBlock status, FailedObjInfo failedObj)
  {
    int rc = 102;
    DcgTaskHandle handle;

    // A status block with no task handle is ignored here. Unlike cgUpdateStatus, no task is
    // created.
    handle = this.FindTaskHandle(status);
    if (handle != null)
    {
      rc = 0;
      //Create the failure list if not done.
      if (handle.objFailedList == null)
      {
        handle.objFailedList = new LinkedList_t();
        if (handle.objFailedList != null)
          rc = 0;
      }

      // The list keeps a copy holding text resolved now from the NLS bundle by messageId, not
      // failedObj itself. failedObj.fullName must be non-null, because new String(null) throws.
      FailedObjInfo failedObjCopy = new FailedObjInfo();
      failedObjCopy.messageId = failedObj.messageId;
      failedObjCopy.message = DFcgNLS.rb.getString(failedObj.messageId);
      failedObjCopy.fullName = new String(failedObj.fullName);

      //Add item to the list.
      handle.objFailedList.InsertAtBottom(handle.objFailedList, failedObjCopy);

      //Update the open failure view too.
      if (handle.taskFailures != null)
        handle.taskFailures.ciInsertItemToListView(failedObjCopy);
    }
    return (short) rc;
  }

  /**************************************************************************
  // Purpose    : This method adds a task pane to the window.
  // Parameters :  In - status - wrapper that contains result of action.
  // Returns    :  DcgTaskHandle, new task handle or null
  //**************************************************************************/
  public DcgTaskHandle cgAddTask(DccStatusBlock status)
  {
    DcgTaskHandle retHandle;
    DTaskPane newPane;
    DReportWindow newReport = null;

    retHandle = null;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgActivityController (cgAddTask): Entering. New task pane type = " + status.funcType);

    //Add an empty place holder for the action.
    newPane = taskWindowP.ciAddTask(status.funcType);
    // The pane is added before the report is created. Each failure path below removes it again, so
    // the window never keeps a pane without a handle.
    if (newPane != null)
    {
      // funcType 4, 5 and 6 get a restore report. Every other value, including unknown ones, gets
      // a backup report.
      switch (status.funcType)
      {
        case 4 : //fall thru
        case 5 : //fall thru
        case 6 :
          // Reports are parented on the task window. If taskWindowP is null, both owner and
          // supervisor passed here are null.
          newReport = DReportRestore.ciCreateReport(this.cgGetWindowAsSupervisor(), this.cgGetWindowAsOwner());
          break;
        default :
          newReport = DReportBackup.ciCreateReport(this.cgGetWindowAsSupervisor(), this.cgGetWindowAsOwner());
          break;
      }

      if (newReport != null)
      {
        // The report starts hidden. It is shown only by cgDisplayReport or by a final
        // cgUpdateStatus.
        newReport.ciHideWindow();
        newReport.ciAdjustNLS(status.funcType);
        newReport.myController = this;

        // The handle keeps this status block by reference. Later lookups in
        // FindTaskHandle(DccStatusBlock) match on it, so every update for a task must pass the
        // same block.
        retHandle = new DcgTaskHandle(newPane, newReport, null, status);
        if (retHandle != null)
          taskHandleList.InsertAtBottom(retHandle);
        else //remove it back
          taskWindowP.ciDeleteTask(newPane);
      }
      else
      {
        //remove from the tasks pane list.
        taskWindowP.ciDeleteTask(newPane);
        newPane = null;
      } /* endif */
    } /* endif */

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgActivityController (cgAddTask): Exiting for task pane type = " + status.funcType);

    // Null when either the pane or the report could not be created.
    return retHandle;
  }

  /**************************************************************************
  // Purpose    : This method deletes a task from the pane list.
  // Parameters :  In - timeTask - task to delete
  // Returns    :  Nothing
  //**************************************************************************/
  public void cgDeleteTask(DcgTaskHandle timeTask)
  {

    // timeTask must not be null, because its taskPane is dereferenced before the list search.
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgActivityController (cgDeleteTask): Entering.");

    //Delete the pane from the task window
    //and cleanup the task handle list.

    taskWindowP.ciDeleteTask(timeTask.taskPane);

    //Find the item identic to the task to delete. 
    DFcgAbstractListItem compareItem;
    compareItem = taskHandleList.FindItem(timeTask, new DFccAbstractCompare());

    //If a item was found.
    if (compareItem != null)
    {
      // Only the pane and the list entry are removed. The handle's taskReport and taskFailures are
      // left as they are.
      taskHandleList.DeleteItem(compareItem);
      compareItem = null;
    }

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgActivityController (cgDeleteTask): Exiting.");

  } //End cgDeleteTask

  /**************************************************************************
  // Purpose    : This method destoys the report window
  // Parameters : none
  // Returns    : short, return code
  //**************************************************************************/
  public short cgDestroyActivityWindow()
  {
    int rc = 0;
    if (reportWindowP != null)
    {
      reportWindowP.ciDestroyReportWindow();
      // Cleared after destroying, so a second call does nothing.
      reportWindowP = null;
    } /* endif */

    return (short) rc;
  }

  /**************************************************************************
  // Purpose    : This method disposes the task window
  // Parameters : none
  // Returns    : none
  //**************************************************************************/
  public void cgDismissActivity()
  {

    if (taskWindowP != null)
      taskWindowP.dispose();

  }

  /**************************************************************************
  // Purpose    : This method dismisses the failed view
  // Parameters : In - activeView - active view.
  // Returns    : none
  //**************************************************************************/
  public void cgDismissFailedView(DFailedListView activeView)
  {
    DcgTaskHandle timeTask;

    // Only the handle's reference is dropped; the view itself is not closed here. The next
    // cgDisplayFailedView for this task creates a new view.
    timeTask = FindTaskHandle(activeView);
    if (timeTask != null)
    {
      timeTask.taskFailures = null;
    }
  }

  /**************************************************************************
  // Purpose    : This method dismisses the report window
  // Parameters :   In  activeWindow - report window.
  // Returns    :  none
  //**************************************************************************/
  public void cgDismissReport(DReportWindow activeWindow)
  {
    DFcgInforms informs;
    DcgTaskHandle timeTask;

    //Do NOT send the inform unless there has been 
    //a complete action.  If it has not been completed, then we can safely
    //hide this window.
    informs = new DFcgInforms(3500);

    // No matching task means nothing happens. An unfinished task only hides its report so it can
    // be reopened. Once actionComplete is set, the 3500 inform goes to parentController rather
    // than to this class's cgListenToInforms, whose 3500 case would call back into this method.
    timeTask = FindTaskHandle(activeWindow);
    if (timeTask != null)
    {
      if (timeTask.actionComplete == false)
      {
        activeWindow.ciHideWindow();
      }
      else
      {
        parentController.cgListenToInforms(informs);
      }
    }
  }

  /**************************************************************************
  // Purpose    : This method causes the failed view to be 
  //          visible and active iconized to de-iconized.
  // Parameters :  In   - activeWindow - report window of the task.
  // Returns    :  none
  //**************************************************************************/
  public void cgDisplayFailedView(DReportWindow activeWindow)
  {
    DcgTaskHandle timeTask;

    timeTask = FindTaskHandle(activeWindow);

    if (timeTask != null)
    {
      //Is the failed view already open?
      if (timeTask.taskFailures != null)
      {
        //Make it the active window.
        timeTask.taskFailures.ciWindowToFront();
      }
      else
      { //Otherwise make it non-modal and activate a new window.
        timeTask.taskFailures = new DFailedListView(activeWindow);
        // The new view is replaced by whatever ciCreateListView returns. A null return leaves
        // taskFailures null, so the next call tries again.
        timeTask.taskFailures = timeTask.taskFailures.ciCreateListView(this.cgGetWindowAsSupervisor(), this
            .cgGetWindowAsOwner());
        if (timeTask.taskFailures != null)
        {
          timeTask.taskFailures.myController = this;

          //Initialize the failure window to contain the current failures.
          if (timeTask.objFailedList != null)
            timeTask.taskFailures.ciInitListView(timeTask.objFailedList);
        }
      } /* endif */
    } /* endif */

  }

  /**************************************************************************
  // Purpose    : This method causes the report window to be 
  //          visible and active, iconized to de-iconized.
  // Parameters :   In  desiredPane - activate pane.
  // Returns    :  none
  //**************************************************************************/
  public void cgDisplayReport(DTaskPane desiredPane)
  {
    DcgTaskHandle timeTask;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgActivityController (cgDisplayReport): Entering. Pressed report button!");

    timeTask = FindTaskHandle(desiredPane);
    if (timeTask != null)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        DFcgTrace.trPrintf("DcgActivityController (cgDisplayReport): Got a task handle");

      // A task without a report is ignored. ciShowWindow runs before ciWindowToFront, so a hidden
      // report is first made visible.
      if (timeTask.taskReport != null)
      {
        //Display the window if not already showing.
        timeTask.taskReport.ciShowWindow();
        timeTask.taskReport.ciWindowToFront();
      }
    }
  }

  /**************************************************************************
  // Purpose    : This method causes a pointer to the activity controller 
  //          window. 
  // Parameters :  none.
  // Returns    :  DDsmFrame, pointer to window.
  //**************************************************************************/
  public DDsmFrame cgGetWindowAsOwner()
  {
    // Owner and supervisor are the same task window. Both are null before cgInitController or when
    // the window could not be created.
    DTaskWindow retFrame;

    retFrame = null;
    if (taskWindowP != null)
      retFrame = taskWindowP;

    return retFrame;
  }

  /**************************************************************************
  // Purpose    : This method causes a pointer to the activity controller 
  //          window. 
  // Parameters :  none.
  // Returns    :  DDsmFrame, pointer to window.
  //**************************************************************************/
  public DDsmFrame cgGetWindowAsSupervisor()
  {
    DTaskWindow retFrame;

    retFrame = null;
    if (taskWindowP != null)
      retFrame = taskWindowP;

    return retFrame;
  }

  /**************************************************************************
  // Purpose    : This method hides the activity window
  // Parameters : none
  // Returns    : short, return code
  //**************************************************************************/
  public short cgHideActivity()
  {
    short rc = 0;

    //Test if window created.
    if (taskWindowP != null)
      taskWindowP.ciHideWindow();

    return rc;
  }

  /**************************************************************************
  // Purpose    : This method initializes the controller.
  // Parameters :  Object originalSupervisor - original supervisor.
  //           DsmOwner originalOwner - original owner.
  // Returns    :  short, return code
  //**************************************************************************/
  public short cgInitController(Object originalSupervisor, DsmOwner originalOwner)
  {
    int rc = 0;

    originalSupervisorP = originalSupervisor;
    originalOwnerP = originalOwner;

    // Only the task window is parented on the original supervisor and owner. Report and failure
    // windows are parented on the task window.
    taskWindowP = DTaskWindow.ciCreateTaskWindow(originalSupervisor, originalOwner);

    taskHandleList = new DFcgLinkedList(false);

    // A constructed list is never null, so rc 102 here means the task window was not created. In
    // that case myController is not set, but taskHandleList is still assigned.
    if ((taskWindowP == null) || (taskHandleList == null))
      rc = 102;
    else
      taskWindowP.myController = this;

    return (short) rc;
  }

  /**************************************************************************
  // Purpose    : This method responds to informs.
  // Parameters :   In   - informs - current Inform object. 
  // Returns    :  short, return code
  //**************************************************************************/
  public short cgListenToInforms(DFcgInforms informs)
  {
    short rc = 0;

    Object data;
    int message;

    // Each case casts data to the type its handler expects. An inform carrying another type throws
    // ClassCastException.
    data = informs.cgGetData();
    message = informs.cgGetMessage();

    switch (message)
    {
      case 3500 :
        this.cgDismissReport((DReportWindow) data);
        break;

      case 3501 :
        this.cgDisplayFailedView((DReportWindow) data);
        break;

      case 3506 :
        this.cgDisplayReport((DTaskPane) data);
        break;

      case 3507 :
        // 3507 carries the status block, not a window. After that task is removed, the whole task
        // window is disposed, not just hidden.
        DcgTaskHandle handle = this.FindTaskHandle((DccStatusBlock) informs.cgGetData());
        this.cgDeleteTask(handle);
        this.cgDismissActivity();
        break;

      case 3651 :
        this.cgShowActivity();
        break;

      case 3900 :
        cgDismissFailedView((DFailedListView) data);
        break;

      default :
        // Unhandled ids go to the parent and its rc is returned. parentController must therefore
        // be non-null for any id not listed above.
        rc = parentController.cgListenToInforms(informs);
        break;
    }
    return rc;
  }

  /**************************************************************************
  // Purpose    : This method shows the activity window
  // Parameters : none
  // Returns    : short, return code
  //**************************************************************************/
  public short cgShowActivity()
  {
    int rc = 0;

    //Test if window created.
    if (taskWindowP != null)
      taskWindowP.ciShowWindow();

    return (short) rc;
  }

  /**************************************************************************
  // Purpose    : This method updates any outstanding task list views.
  // Parameters :   In   - status  - current status object. 
  //                                                         In    - finalUpdate. Is this final.
  // Returns    :  short, return code
  //**************************************************************************/
  public short cgUpdateStatus(DccStatusBlock status, boolean finalUpdate)
  {
    short rc = 0;
    DcgTaskHandle handle;

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgActivityController (cgUpdateStatus): Entering");

    // The first update for an unknown status block creates the task, so callers need no separate
    // add step.
    handle = this.FindTaskHandle(status);
    if (handle == null)
    {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        DFcgTrace.trPrintf("DcgActivityController (cgUpdateStatus): Task handle not found.  Adding new task.");

      handle = this.cgAddTask(status);
    } /* endif */

    // 102 only when the task could not be created. No pane or report is touched in that case.
    if (handle == null)
      rc = 102;
    else
    {
      //If final update then lock in stats and prevent changes.
      if (finalUpdate)
      {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
          DFcgTrace.trPrintf("DcgActivityController (cgUpdateStatus): Final status update and show report.");

        // taskReport is never null here, because cgAddTask only creates a handle once its report
        // exists.
        handle.taskReport.ciSetFinalStats();

        //Check if we need to hide the entire window, since no
        //tasks exist.
        if (taskWindowP.numTasks == 0)
          taskWindowP.ciHideWindow();

        // Shown after the task window may have been hidden, so a finished report stays visible
        // even when no panes remain.
        handle.taskReport.ciShowWindow();
        // From now on cgDismissReport forwards a dismissal to the parent instead of hiding the
        // report.
        handle.actionComplete = true;
      } /* endif */
      else
      { //Otherwise just a temp update.
        // A final update skips the pane. On an intermediate update rc is the pane's result; the
        // report's result is never used.
        if (handle.taskPane != null)
        {
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgActivityController (cgUpdateStatus): Updating "
                + handle.taskPane.getName());

          rc = handle.taskPane.ciUpdateStatus(status);
        } /* endif */
      } /* endif */

      //Always update the individual report.
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
        DFcgTrace.trPrintf("DcgActivityController (cgUpdateStatus): Updating report.");

      // Runs for both final and intermediate updates, after ciSetFinalStats on the final one.
      handle.taskReport.ciUpdateStatus(status);
    } /* endif */

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
      DFcgTrace.trPrintf("DcgActivityController (cgUpdateStatus): Exiting");

    return rc;
  }

  /**************************************************************************
  // Purpose    : This method finds the task handle of a failed view
  // Parameters :   In   - activeView - current failed view. 
  // Returns    :  DcgTaskHandle, matching task handle
  //**************************************************************************/
  private DcgTaskHandle FindTaskHandle(DFailedListView activeView)
  {
    DcgTaskHandle retHandle;
    DcgTaskHandle findHandle;
    DFcgLinkedListIterator listIter;

    retHandle = null;
    // Each lookup makes its own iterator over taskHandleList and destroys it before returning,
    // including after a break. The search is linear in the number of tasks.
    listIter = new DFcgLinkedListIterator(taskHandleList);
    listIter.First();

    while (!listIter.IsDone())
    {

      //Get current object and compare; tasks without an open failed view are skipped.
      findHandle = (DcgTaskHandle) listIter.GetCurrentDataItem();

      if (findHandle.taskFailures != null && findHandle.taskFailures.equals(activeView))
      {
        retHandle = findHandle;
        break;
      }

      listIter.Next();
    } /* endwhile */

    listIter.DestroyIterator(taskHandleList);

    return retHandle;
  }

  /**************************************************************************
  // Purpose    : This method finds the task handle of a report window
  // Parameters :   In   - activeView - current window object. 
  // Returns    :  DcgTaskHandle, matching task handle
  //**************************************************************************/
  private DcgTaskHandle FindTaskHandle(DReportWindow activeView)
  {
    DcgTaskHandle retHandle;
    DcgTaskHandle findHandle;
    DFcgLinkedListIterator listIter;

    retHandle = null;
    listIter = new DFcgLinkedListIterator(taskHandleList);
    listIter.First();

    while (!listIter.IsDone())
    {

      //Get current object and compare.
      findHandle = (DcgTaskHandle) listIter.GetCurrentDataItem();

      // No null check is needed, unlike taskFailures above, because every handle from cgAddTask
      // has a report.
      if (findHandle.taskReport.equals(activeView))
      {
        retHandle = findHandle;
        break;
      }

      listIter.Next();
    }

    listIter.DestroyIterator(taskHandleList);

    return retHandle;
  }

  /**************************************************************************
  // Purpose    : This method finds the task handle of a task pane
  // Parameters :   In   - activePane - current task pane. 
  // Returns    :  DcgTaskHandle, matching task handle
  //**************************************************************************/
  private DcgTaskHandle FindTaskHandle(DTaskPane activePane)
  {
    DcgTaskHandle retHandle;
    DcgTaskHandle findHandle;
    DFcgLinkedListIterator listIter;

    retHandle = null;
    listIter = new DFcgLinkedListIterator(taskHandleList);
    listIter.First();

    while (!listIter.IsDone())
    {

      //Get current object and compare.
      findHandle = (DcgTaskHandle) listIter.GetCurrentDataItem();

      // Every handle from cgAddTask also has a non-null pane, so this is safe to dereference.
      if (findHandle.taskPane.equals(activePane))
      {
        retHandle = findHandle;
        break;
      }

      listIter.Next();
    } /* endwhile */

    listIter.DestroyIterator(taskHandleList);

    return retHandle;
  }

  /**************************************************************************
  // Purpose    : This method finds the task handle of a status block
  // Parameters :   statBlock    - current status object. 
  // Returns    :  DcgTaskHandle, matching task handle
  //**************************************************************************/
  private DcgTaskHandle FindTaskHandle(DccStatusBlock statBlock)
  {
    DcgTaskHandle retHandle;
    DcgTaskHandle findHandle;
    DFcgLinkedListIterator listIter;

    retHandle = null;
    listIter = new DFcgLinkedListIterator(taskHandleList);
    listIter.First();

    while (!listIter.IsDone())
    {

      //Get current object and compare.
      findHandle = (DcgTaskHandle) listIter.GetCurrentDataItem();

      // DccStatusBlock does not override equals, so this is an identity match. A copied or rebuilt
      // block with the same values will not find its task.
      if (findHandle.statBlock.equals(statBlock))
      {
        retHandle = findHandle;
        break;
      }

      listIter.Next();
    } /* endwhile */

    listIter.DestroyIterator(taskHandleList);

    return retHandle;
  }
}
