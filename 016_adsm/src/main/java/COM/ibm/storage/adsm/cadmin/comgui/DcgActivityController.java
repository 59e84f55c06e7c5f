/*
 * Drives the activity window for running client operations: a status block that is not yet known
 * gets a task handle tying together a task pane in the shared task window, a report window and, on
 * demand, a failed-items view. Progress flows in through cgUpdateStatus, or cgActionComplete for
 * the last update, which looks the handle up by status block and builds pane, report and handle on
 * the first update for an unknown block. Window events come back as informs codes through
 * cgListenToInforms, which maps each known code to a handler and passes other codes to the parent
 * controller. The task window and the handle list are shared by all tasks and are built by
 * cgInitController, which must run before any task is added. Handles are removed on the 3507
 * informs, after which the task window is disposed once the list is empty.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplication;
import COM.ibm.storage.adsm.cadmin.clientgui.DReportBackup;
import COM.ibm.storage.adsm.cadmin.clientgui.DReportRestore;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFccAbstractCompare;
import COM.ibm.storage.adsm.framework.ut.DFcgAbstractListItem;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkedList;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkedListIterator;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DFailedListView;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.clientgui.DReportWindow;
import COM.ibm.storage.adsm.shared.clientgui.DTaskPane;
import COM.ibm.storage.adsm.shared.clientgui.DTaskWindow;
import COM.ibm.storage.adsm.shared.clientgui.DsmOwner;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgTaskHandle;
import COM.ibm.storage.adsm.shared.comgui.FailedObjInfo;
import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;
import COM.ibm.storage.adsm.shared.comgui.cancelInfo;

import javax.swing.WindowConstants;

/**
 * Registers itself as myController of the task window, of each report window and of each
 * failed-items view it creates.
 */
public class DcgActivityController extends DcgBaseController {
    /**
     * Receives every informs code this controller does not handle, and the 3500 dismissal that
     * cgDismissReport sends once a task is complete; when it is null, unhandled codes are dropped
     * and 0 is returned.
     */
    public DcgBaseController parentController;
    /**
     * Report window built by the most recent cgAddTask call; it is only assigned there, so it
     * names the newest task's report rather than any particular one, and cgDestroyActivityWindow
     * and cgGetReportWindowAsOwner use it in that sense.
     */
    private DReportWindow reportWindowP = null;
    /**
     * Single task window shared by all tasks; null until cgInitController creates it, and reused
     * on later init calls.
     */
    private DTaskWindow taskWindowP = null;
    /**
     * Supervisor passed to the latest cgInitController call, kept so the 3507 informs can refresh
     * a tree view when it is a restore or retrieve controller.
     */
    private Object originalSupervisorP;
    /**
     * Task handles of all tasks currently known, searched linearly by the FindTaskHandle
     * overloads; null until cgInitController creates it.
     */
    private DFcgLinkedList taskHandleList;

    /**
     * Only records the parent; the task window and handle list stay null until cgInitController is
     * called, so no task can be added before that.
     */
    public DcgActivityController(DcgBaseController parentP) {
        parentController = parentP;
        taskWindowP = null;

        taskHandleList = null;
    }


    /**************************************************************************
    *
    * NAME : cgActionComplete()
    *
    * DESCRIPTION :
    *       Perform the following operations for an action complete request:
    *               1.  cgUpdateStatus with the final status block.
    *
    * PARAMETERS :
    *       statBlockP   - pointer to the status block.
    *
    * RETURNS :
    *       SUCCESS                - always.
    *************************************************************************/

    public short cgActionComplete(DccStatusBlock statBlockP) {
        int returnCode;


        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                "DcgActivityController (ciActionComplete): Entering");

        returnCode = 0;

        // Passing true sends cgUpdateStatus down its final-status path, which marks the handle
        // complete so a later report dismissal is forwarded to the parent; a block with no handle
        // yet gets one created first.
        cgUpdateStatus(statBlockP, true);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                "DcgActivityController (ciActionComplete): Exiting");

        // The result of cgUpdateStatus is not passed on; 0 is returned even when no handle could
        // be found or created.
        return((short) returnCode);

    }


    /**************************************************************************
    *
    * NAME : cgAddFailure()
    *
    * DESCRIPTION :
    *       This function adds a failure to the failed object list.
    *
    * PARAMETERS :
    *       statBlockP    - pointer to the status block.
    *       failP         - pointer to the failed item  struct
    *
    * RETURNS :
    *       SUCCESS       - object added to the failed object list
    *       102           - task handle not found.
    *************************************************************************/

    public short cgAddFailure(DccStatusBlock statBlockP, FailedObjInfo failP) {
        int returnCode;
        DcgTaskHandle taskHandleP;
        FailedObjInfo failItemP;

        // Starts at 102 so that, when no handle matches the status block, nothing is recorded and
        // the caller gets 102.
        returnCode   = 102;
        failItemP    = (FailedObjInfo) null;

        /*********************
        * Find task handle.  *
        **********************/
        if ((taskHandleP = FindTaskHandle(statBlockP)) != null) {
            returnCode = 0;

            /************************
            * Check for the linked  *
            * list and create it.   *
            *************************/
            if (taskHandleP.objFailedList == null) {
                // The list is created lazily on the first failure.
                taskHandleP.objFailedList = new LinkedList_t();
                if (taskHandleP.objFailedList != null) {
                    returnCode = 0;
                }
            }

            /****************************
            * Add failure to task list. *
            *****************************/
            failItemP = new FailedObjInfo();
            // The three strings are copied into a fresh FailedObjInfo; failP and each of these
            // fields must be non-null, since new String(null) throws NullPointerException.
            failItemP.messageId = new String(failP.messageId);
            failItemP.message = new String(failP.message);
            failItemP.fullName = new String(failP.fullName);

            // Failures are appended in arrival order, which is the order cgDisplayFailedView later
            // hands to a newly opened view.
            taskHandleP.objFailedList.InsertAtBottom(taskHandleP.objFailedList, failItemP);
            // When a failed-items view is already open, the item is also pushed into it directly,
            // because cgDisplayFailedView fills a view from objFailedList only when it creates it.
            if (taskHandleP.taskFailures != null) {
                taskHandleP.taskFailures.ciInsertItemToListView(failItemP);
            }
        }
        return((short) returnCode);
    }


    /**************************************************************************
    *
    * NAME : cgAddTask()
    *
    * DESCRIPTION :
    *       Adds an item to the taskpane list.
    *
    * PARAMETERS :
    *       statBlockP      - Pointer to the updated statistics block.
    *
    * RETURNS :
    *       DcgTaskHandle struct on success, otherwise null
    *************************************************************************/
    public DcgTaskHandle cgAddTask(DccStatusBlock statBlockP) {
        DTaskPane taskPaneP;
        DcgTaskHandle taskHandleP;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                "DcgActivityController (cgAddTask): Entering. New task pane type = "
                + statBlockP.funcType);

        taskHandleP = (DcgTaskHandle) null;
        taskPaneP = (DTaskPane) null;

        // With no task window, because cgInitController was not called or window creation failed,
        // no pane is made and null is returned, which cgUpdateStatus turns into 102.
        if (taskWindowP != null) {
            /*******************
            * Add a task.      *
            ********************/
            taskPaneP = taskWindowP.ciAddTask(statBlockP);
        }

        if (taskPaneP != null) {

            /**************************
            * Get the correct report. *
            ***************************/
            switch(statBlockP.funcType) {
            // These function types get a report from DReportRestore built from the whole status
            // block; every other type falls to the default and gets a DReportBackup report built
            // from the function type and two flags of the block. For example funcType 20 takes
            // this branch and funcType 18 the default.
            case 4:
            case 5:
            case 6:
            case 20:
            case 22:
            case 28:
            case 35:
            case 36:
            case 100:
            case 101:
            case 102:
                reportWindowP = DReportRestore.ciCreateReport(cgGetWindowAsSupervisor(),
                        cgGetWindowAsOwner(),
                        statBlockP);
                break;
            default:
                reportWindowP = DReportBackup.ciCreateReport(cgGetWindowAsSupervisor(),
                        cgGetWindowAsOwner(),
                        statBlockP.funcType, statBlockP.lanfreeEnabled, statBlockP.distDeduplication);
            }


            // Only a non-null report yields a handle; if report creation failed, the new pane is
            // removed from the task window again so no pane is left without a handle.
            if (reportWindowP != null) {
                // The report starts hidden; cgDisplayReport or the final status update shows it
                // later.
                reportWindowP.ciHideWindow();
                reportWindowP.myController = this;

                // The handle keeps the status block itself, and FindTaskHandle(DccStatusBlock)
                // later matches on it with equals, so later updates must pass a block equal to
                // this one to reach this task.
                taskHandleP = new DcgTaskHandle(taskPaneP,
                        reportWindowP,
                        null,
                        statBlockP);

                // Insertion requires taskHandleList to exist, so cgInitController must have run
                // before the first task is added.
                if (taskHandleP != null) {

                    /*******************************
                    * Insert entry into list.      *
                    ********************************/
                    taskHandleList.InsertAtBottom(taskHandleP);
                } else {

                    /*****************
                    * cleanup. . .   *
                    ******************/
                    taskWindowP.ciDeleteTask(taskPaneP);
                } // End taskHandleP != null
            } else if (taskPaneP != null) {
                /*********************
                * cleanup. . .       *
                **********************/
                taskWindowP.ciDeleteTask(taskPaneP);
                taskPaneP = (DTaskPane) null;
            }
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                "DcgActivityController (cgAddTask): Exiting for task pane type = "
                + statBlockP.funcType);

        // Null whenever the window, pane or report could not be made; the new handle otherwise.
        return(taskHandleP);

    }


    /**************************************************************************
    *
    * NAME : cgDeleteTask()
    *
    * DESCRIPTION :
    *       Delete a task and delete the task handle in the list.
    * PARAMETERS :
    *       taskHandleP  - Task entry to delete.
    *
    * RETURNS :
    *       N/A.
    *
    *************************************************************************/
    public void cgDeleteTask(DcgTaskHandle taskHandleP) {

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                "DcgActivityController (cgDeleteTask): Entering.");

        // The pane is removed from the window before the handle leaves the list; taskHandleP must
        // be non-null, as its taskPane is read here.
        if (taskWindowP != null) {
            taskWindowP.ciDeleteTask(taskHandleP.taskPane);
        }

        DFcgAbstractListItem itemP = null;
        // FindItem searches the list with this comparator for the entry holding taskHandleP; if
        // none is found the list is left unchanged, though the pane has already been removed
        // above.
        DFccAbstractCompare compareP = new DFccAbstractCompare();
        if (taskHandleList != null) {
            itemP = taskHandleList.FindItem(taskHandleP, compareP);
        }

        if (itemP != null) {
            // Removing the entry is what lets cgDismissActivityWindowIfEmpty find an empty list
            // and dispose the task window.
            taskHandleList.DeleteItem(itemP);
            taskHandleP = (DcgTaskHandle) null;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                "DcgActivityController (cgDeleteTask): Exiting.");

    }


    /**************************************************************************
    *
    * NAME : cgDestroyActivityWindow()
    *
    * DESCRIPTION :
    *       Destroys the activity window.
    *
    * PARAMETERS :
    *       N/A
    *
    * RETURNS :
    *       SUCCESS            - all operations completed successfully.
    *************************************************************************/
    public short cgDestroyActivityWindow() {
        int returnCode;
        DFcgInforms informP;

        returnCode = 0;

        // Before any task was created there is no report window and nothing to delete; only the
        // empty-window check below runs.
        if (reportWindowP != null) {
            /*****************************************
            * Delete the task entry in task window.  *
            ******************************************/
            informP = new DFcgInforms(3507);
            // The newest report's current status block becomes the informs data, so the task
            // removed is the one whose stored status block equals it.
            informP.cgSetData(reportWindowP.getCurrentStatBlock());
            // Routing through cgListenToInforms reuses the whole 3507 handling: the task is
            // deleted, the window disposed if the list is now empty, and a restore or retrieve
            // tree view refreshed.
            cgListenToInforms(informP);
        }

        /*****************************************
        * Hide the task window if list is empty. *
        ******************************************/
        cgDismissActivityWindowIfEmpty();

        // Always 0.
        return((short) returnCode);

    }


    /**************************************************************************
    *
    * NAME : cgDisposeReportWindow()
    *
    * DESCRIPTION :
    *       Disposes of the report window of the task for the status block.
    *
    * PARAMETERS :
    *       statBlockP  - pointer to the status block.
    *
    * RETURNS :
    *       N/A
    *************************************************************************/
    public void cgDisposeReportWindow(DccStatusBlock statBlockP) {
        DcgTaskHandle taskHandleP;

        taskHandleP = (DcgTaskHandle) null;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                "DcgActivityController (cgDisposeReportWindow): Entering");

        // A block without a handle only produces a trace line.
        taskHandleP = FindTaskHandle(statBlockP);
        if (taskHandleP == null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                    "DcgActivityController (cgDisposeReportWindow): Task handle not found.");
        } else {

            // Only the report window is disposed; the handle stays in the list with its pane, so
            // later lookups by status block still find it.
            taskHandleP.taskReport.dispose();
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                "DcgActivityController (cgDisposeReportWindow): Exiting");

    } // End DisposeReportWindow



    /**************************************************************************
    *
    * NAME : cgDismissActivity()
    *
    * DESCRIPTION :
    *       Destroys the activity window.
    *
    * PARAMETERS :
    *       N/A
    *
    * RETURNS :
    *       N/A.
    *************************************************************************/
    public void cgDismissActivity() {
        if (taskWindowP != null) {
            // Disposes regardless of remaining tasks, unlike cgDismissActivityWindowIfEmpty; the
            // handle list is left as it is.
            taskWindowP.dispose();
        }
    }


    /**************************************************************************
    *
    * NAME : cgDismissActivityWindowIfEmpty()
    *
    * DESCRIPTION :
    *       Disposes of the activity window if the task handle list is empty.
    *
    * PARAMETERS :
    *       N/A
    *
    * RETURNS :
    *       N/A.
    *************************************************************************/
    public void cgDismissActivityWindowIfEmpty() {
        // All three must hold: the list exists, it is empty, and there is a window to dispose;
        // while any task is still listed the window stays.
        if ((taskHandleList != null) && (taskHandleList.IsEmpty() == true) && (taskWindowP != null)) {
            taskWindowP.dispose();
        }
    }

    /**************************************************************************
    *                                                                                                                                                                 *
    * NAME : cgDismissFailedView()                                                                                                  *
    *                                                                                                                                                                 *
    * DESCRIPTION :                                                                                                                                         *
    *       Dismiss the failed view window. Called from listen to informs.                              *
    *                                                                                                                                                 *
    * PARAMETERS :                                                                                                                          *
    *       viewP    - Pointer to failed view window.                                                                            *
    *                                                                                                                                                               *
    * RETURNS :                                                                                                                                     *
    *       None.                                                                                                                                 *
    *                                                                                                                                                                 *
    *******************************************************************/
    public void cgDismissFailedView(DFailedListView viewP) {
        DcgTaskHandle taskHandleP = null;

        taskHandleP = FindTaskHandle(viewP);
        if (taskHandleP != null) {
            // Clearing the reference stops cgAddFailure from feeding the closed view and makes the
            // next cgDisplayFailedView build a new one; the failures themselves stay in
            // objFailedList.
            taskHandleP.taskFailures = null;
        }
    }


    /**************************************************************************
    *
    * NAME : cgDismissReport()
    *
    * DESCRIPTION :
    *       Prepares to dismiss the report activity window and sends an informs
    *       if  the task that launched the window is complete.
    *
    * PARAMETERS :
    *       reportWindow    - pointer to the report window.
    *
    * RETURNS :
    *       N/A.
    *************************************************************************/
    public void cgDismissReport(DReportWindow reportWindow) {
        DcgTaskHandle taskHandleP;

        taskHandleP = (DcgTaskHandle) null;

        // Created without data, so the parent receives only the code 3500.
        DFcgInforms informP = new DFcgInforms(3500);

        taskHandleP = FindTaskHandle(reportWindow);
        // A report that no handle owns is ignored.
        if (taskHandleP != null) {
            // While the task is still running the report is only hidden and can be reopened from
            // its pane; once cgUpdateStatus has marked the action complete, dismissal is handed to
            // the parent controller instead.
            if (taskHandleP.actionComplete == false) {
                reportWindow.ciHideWindow();
            } else {
                parentController.cgListenToInforms(informP);
            }
        }

    } // End cgDismissReport


    /**************************************************************************
    *
    * NAME : cgDisplayFailedView()                                                                                                  *
    *                                                                                                                                               *
    * DESCRIPTION :                                                                                                                                         *
    *       First checks to see if the Failed view window already exists. If                    *
    *       it does, bring it to front. Otherwise create the window.                                    *
    *                                                                                                                                        *
    * PARAMETERS :                                                                                                                          *
    *       reportWindow- Pointer to the report window.                                                                         *
    *                                                                                                                                               *
    * RETURNS :                                                                                                                                     *
    *       None.                                                                                                                                 *
    *                                                                                                                                               *
    *************************************************************************/
    public void cgDisplayFailedView(DReportWindow reportWindow) {
        DcgTaskHandle taskHandleP = null;

        /*****************************
        * Find task handle entry.     *
        ******************************/
        taskHandleP = FindTaskHandle(reportWindow);
        if (taskHandleP != null) {
            /*****************************
            * Redisplay Failed Items.     *
            *****************************/
            if (taskHandleP.taskFailures != null) {
                // An open view is reused and raised rather than creating a second one.
                taskHandleP.taskFailures.ciWindowToFront();
            } else {
            /*****************************
            * Create Failed Items         *
            ******************************/
                taskHandleP.taskFailures = new DFailedListView(reportWindow);
                // The field takes the result of ciCreateListView, so if that returns null the
                // field stays null and the next call tries again.
                taskHandleP.taskFailures = taskHandleP.taskFailures.ciCreateListView();
                if (taskHandleP.taskFailures != null) {
                    taskHandleP.taskFailures.myController = this;
                    if (taskHandleP.objFailedList != null) {
                        // Fills the new view with every failure recorded so far; failures arriving
                        // afterwards are added by cgAddFailure.
                        taskHandleP.taskFailures.ciInitListView(taskHandleP.objFailedList);
                    }
                }
            } // End Display Failed Items
        }
    }


    /**************************************************************************
    *
    * NAME : cgDisplayReport()
    *
    * DESCRIPTION :
    *       Displays or redisplays a report window based on the task pane passed
    *       in the input parameter.
    *
    * PARAMETERS :
    *       taskPaneP   - task pane.
    *
    * RETURNS :
    *       N/A
    *************************************************************************/

    public void cgDisplayReport(DTaskPane taskPaneP) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                "DcgActivityController (cgDisplayReport): Entering. Pressed report button!");

        // Maps the pane whose report was requested back to its handle; a pane without a handle is
        // ignored.
        DcgTaskHandle taskHandleP = FindTaskHandle(taskPaneP);

        if (taskHandleP != null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                    "DcgActivityController (cgDisplayReport): Got a task handle");

            // Shows a report that cgAddTask or cgDismissReport left hidden and brings it to the
            // front.
            if (taskHandleP.taskReport != null) {
                taskHandleP.taskReport.ciShowWindow();
                taskHandleP.taskReport.ciWindowToFront();
            }
        }

    } // End cgDisplayReport



    /**************************************************************************
    *
    * NAME : cgGetWindowAsOwner()
    *
    * DESCRIPTION :
    *       Return the window handle that will be the owner of the next popup
    *       window created.
    *
    * PARAMETERS :
    *       N/A
    *
    * RETURNS :
    *       A DFrame handle if one is found, otherwise null.
    *************************************************************************/

    public DFrame cgGetWindowAsOwner() {
        DFrame ownerP;

        ownerP = null;

        if (taskWindowP != null) {
            // This and cgGetWindowAsSupervisor both return the task window, so the reports built
            // in cgAddTask get it as both owner and supervisor; null before cgInitController.
            ownerP = (DFrame) taskWindowP;
        }
        return ownerP;

    } // End cgGetWindowAsOwner


    /**************************************************************************
    *
    * NAME : cgGetWindowAsSupervisor()
    *
    * DESCRIPTION :
    *       Return the window handle that will supervise the next popup
    *       window created.
    *
    * PARAMETERS :
    *       N/A
    *
    * RETURNS :
    *       A DFrame handle if one is found, otherwise null.
    *************************************************************************/

    public DFrame cgGetWindowAsSupervisor() {
        DFrame supervisorP;

        supervisorP = null;

        if (taskWindowP != null) {
            supervisorP = (DFrame) taskWindowP;
        }

        return supervisorP;

    } // End cgGetWindowAsSupervisor



    /**************************************************************************
    *
    * NAME : cgHideActivity()
    *
    * DESCRIPTION :
    *       Hide the activity window.
    *
    * PARAMETERS :
    *       N/A
    *
    * RETURNS :
    *       SUCCESS            - all operations completed successfully.
    *************************************************************************/
    public short cgHideActivity() {
        int returnCode;

        returnCode = 0;

        if (taskWindowP != null) {
            // Only hides the window; tasks and handles stay, and cgShowActivity brings it back.
            taskWindowP.ciHideWindow();
        }

        // Always 0.
        return((short) returnCode);

    }


    /**************************************************************************
    *
    * NAME : cgInitController()
    *
    * DESCRIPTION :
    *       Creates the task window and the task handle list if they do not
    *       exist yet.
    *
    * PARAMETERS :
    *       supervisorP - Pointer to program that spawn the activity window.
    *       ownerP      - Pointer to program that is the owner of the activity
    *                     window.
    *
    * RETURNS :
    *       SUCCESS         - all operations completed successfully.
    *       102             - Could not create the task window or the list.
    *************************************************************************/
    public short cgInitController(Object supervisorP, DsmOwner ownerP) {
        int returnCode;

        // Stored on every call, even when the window already exists, so the last caller's
        // supervisor decides which tree view the 3507 informs refreshes.
        originalSupervisorP = supervisorP;
        returnCode = 0;

        /****************************
        * Create interface window.  *
        *****************************/
        if (taskWindowP == null) {
            taskWindowP = DTaskWindow.ciCreateTaskWindow(supervisorP, ownerP);
        }

        // Window and list are each created only once; repeated calls keep existing tasks.
        if (taskHandleList == null) {
            taskHandleList = new DFcgLinkedList(false);
        }

        // 102 is returned only when the task window factory returned null; the controller is
        // registered only on a window that exists.
        if ((taskWindowP != null) && (taskHandleList != null)) {
            taskWindowP.myController = this;
        } else {
            returnCode = 102;
        }
        return((short) returnCode);
    }


    /**************************************************************************
    *
    * NAME : cgIsProcessInTaskList()
    *
    * DESCRIPTION :
    *     This method calls the DTaskWindow to determine if any of the
    *     running tasks have the same Signature, and if so returns true.
    *
    * PARAMETERS :
    *       processSignature - The process signature.
    *
    * RETURNS :
    *       true, if a task with the signature is running.  false otherwise.
    *************************************************************************/
    public boolean cgIsProcessInTaskList(byte[] processSignature) {
        boolean isProcessInTaskList = false;

        // Without a task window no task is listed, so false is returned.
        if (taskWindowP != null) {
            isProcessInTaskList = taskWindowP.ciIsProcessInTaskList(processSignature);
        }

        return isProcessInTaskList;
    }


    /**************************************************************************
    *
    * NAME : cgListenToInforms()
    *
    * DESCRIPTION :
    *       Performs the given request based on the informs passed in.
    *
    * PARAMETERS :
    *       informs     - code to indicate what to do.
    *
    * RETURNS :
    *       SUCCESS         - all requests proccessed successfully.
    *       (0 < value)     - informs not processed.
    *************************************************************************/
    @Override
    public short cgListenToInforms(DFcgInforms informsP) {
        int returnCode = 0;
        DcgTaskHandle taskHandleP;
        // The data object is read once; most cases check its type with instanceof before casting,
        // so data of the wrong type is ignored there.
        Object resultP = informsP.cgGetData();
        taskHandleP = null;
        DReportWindow reportP = null;
        DFailedListView viewP = null;
        cancelInfo ciCancelErrorP = null;
        String fsGuiName = "";
        String fsOptionName = "";

        // Codes 3500, 3501, 3506, 3507, 3508, 3900 and 3651 are handled here; any other code goes
        // to the parent controller.
        switch(informsP.cgGetMessage()) {
        // Dismissal of a report window, handled by cgDismissReport.
        case 3500:
            if (resultP instanceof DReportWindow) {
                reportP = (DReportWindow) resultP;
                cgDismissReport(reportP);
            }
            break;

        // A report window asks for its failed-items view.
        case 3501:
            if (resultP instanceof DReportWindow) {
                reportP = (DReportWindow) resultP;
                cgDisplayFailedView(reportP);
            }
            break;

        // A task pane asks for its report.
        case 3506:
            if (resultP instanceof DTaskPane) {
                DTaskPane taskPaneP = (DTaskPane) resultP;
                cgDisplayReport(taskPaneP);
            }
            break;

        // Deletes the task whose stored status block equals the data; cgDestroyActivityWindow
        // sends this code.
        case 3507:
            if (resultP instanceof DccStatusBlock) {
                taskHandleP = FindTaskHandle((DccStatusBlock) informsP.cgGetData());
            }

            if (taskHandleP != null) {
                // If no handle matches, nothing is deleted, but the empty-window check and the
                // tree refresh below still run.
                cgDeleteTask(taskHandleP);
            }
            /*************************************************
            * Destroy the window if there was no task.  And  *
            * only one exists.                               *
            **************************************************/
            cgDismissActivityWindowIfEmpty();

            // Refresh the restore or retrieve tree view.
            if (originalSupervisorP instanceof DcgRestoreController) {
                ((DcgRestoreController)originalSupervisorP).redisplayTreeView();
            } else if (originalSupervisorP instanceof DcgRetrieveController) {
                ((DcgRetrieveController)originalSupervisorP).redisplayTreeView();
            }
            break;
        case 3508:
            // The alert box is owned by the application frame, not by the task window.
            DMessageAlertBox alertBoxP = new DMessageAlertBox(DDsmApplication.getApplicationFrame());

            // If the data is not a cancelInfo, ciCancelErrorP stays null, the next dereference
            // throws NullPointerException and the catch ends the case without an alert.
            if (resultP instanceof cancelInfo) {
                ciCancelErrorP = (cancelInfo) informsP.cgGetData();
            }
            try {
                taskHandleP = FindTaskHandle(ciCancelErrorP.statusBlock);
                // The pane is told the cancel failed before the alert is shown.
                if ((taskHandleP != null) && (taskHandleP.taskPane != null)) {
                    taskHandleP.taskPane.ciHandleCancelFailed();
                }

                // The function type picks the option name placed in the message: types 18, 19 and
                // 20 use NLS texts, 28 a fixed English text and any other type an empty string.
                switch(ciCancelErrorP.statusBlock.funcType) {
                case 18:
                    fsOptionName = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NASFULL_NASFULL);
                    break;

                case 19:
                    fsOptionName = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NASDIFF_NASDIFF);
                    break;

                case 20:
                    fsOptionName = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NASRESTORE_NASRESTORE);
                    break;

                case 28:
                    fsOptionName = "Nas selective restore";
                    break;

                default:
                    fsOptionName = "";
                }

                // The return code is first mapped by DcgRCMap to a message id, which is then
                // resolved to text.
                fsGuiName = DFcgNLS.nlmessage(DcgRCMap.cgMap(ciCancelErrorP.rc));
                // Message inserts are node name, file space name, option name and return-code
                // text, in that order.
                alertBoxP.msgAlertBoxString(new String(DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_CancelFailed,
                        new Object[]{
                        ciCancelErrorP.statusBlock.nasNodeName,
                        ciCancelErrorP.statusBlock.nasFsName,
                        fsOptionName, fsGuiName})),
                        3,
                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
            } catch(NullPointerException ne) {
                ;
            }

            break;
        // A failed-items view was closed; its handle drops the reference.
        case 3900:
            if (resultP instanceof DFailedListView) {
                viewP = (DFailedListView) resultP;
                cgDismissFailedView(viewP);
            }
            break;
        case 3651:
            // cgShowActivity sets DO_NOTHING_ON_CLOSE, so the check below must run after it: with
            // null data the window switches to DISPOSE_ON_CLOSE, otherwise its close control stays
            // inactive.
            cgShowActivity();
            if (resultP == null) {
                taskWindowP.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            }
            break;
        default:
            // With no parent the unknown code is dropped and 0 returned; otherwise the parent's
            // result is returned.
            if (parentController != null) {
                returnCode = parentController.cgListenToInforms(informsP);
            }
        }
        return (short) returnCode;
    }


    /**************************************************************************
    *
    * NAME : cgShowActivity()
    *
    * DESCRIPTION :
    *       Sizes and displays the activity window.
    *
    * PARAMETERS :
    *       N/A
    *
    * RETURNS :
    *       SUCCESS            - all operations completed successfully.
    *************************************************************************/
    public short cgShowActivity() {
        int returnCode;

        returnCode = 0;

        // The fixed size of 450 by 160 is applied on every show, replacing any size set before.
        if (taskWindowP != null) {
            /*******************************************
            * Set the size of the task pane dialog.    *
            ********************************************/
            taskWindowP.setSize(450, 160);

            /******************************************
            * Display the task window.                *
            *******************************************/
            taskWindowP.ciShowWindow();
            // DO_NOTHING_ON_CLOSE makes the window's close control leave it open; the 3651 informs
            // with null data switches this back.
            taskWindowP.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        }

        return((short) returnCode);

    }


    /**************************************************************************
    *
    * NAME : cgUpdateStatus()
    *
    * DESCRIPTION :
    *       Update the status of all objects, including the
    *               process status, task pane, and final button.
    *
    * PARAMETERS :
    *       statBlockP     - Pointer to the updated statistics block.
    *               finalStatus    - Is this the final status update?
    *
    * RETURNS :
    *       SUCCESS         -- all operations completed successfully.
    *       102             -- no task handle could be found or added.
    *       otherwise the result of the task pane status update.
    *************************************************************************/
    public short cgUpdateStatus(DccStatusBlock statBlockP, boolean finalStatus) {
        int returnCode;
        DcgTaskHandle taskHandleP;

        returnCode = 0;
        taskHandleP = (DcgTaskHandle) null;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                "DcgActivityController (cgUpdateStatus): Entering");

        // Looks up by status block with equals; an unknown block means the first update of a new
        // task.
        taskHandleP = FindTaskHandle(statBlockP);

        if (taskHandleP == null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                    "DcgActivityController (cgUpdateStatus): Task handle not found.  " +
                    "Adding new task.");

            // The first update for a block builds its pane, report and handle; if that fails, 102
            // is returned below and nothing is updated.
            taskHandleP = cgAddTask(statBlockP);
        }

        if (taskHandleP != null) {
            if (finalStatus == true) {

                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                        "DcgActivityController (cgUpdateStatus): Final status update " +
                        "and show report.");

                // For funcType 103 the final path skips final stats, progress bars, window hiding
                // and report display, and only marks the handle complete before the report update
                // below.
                if (statBlockP.funcType != 103) {
                    taskHandleP.taskReport.ciSetFinalStats();

                    // With usingJournal true, progress bars are left alone here, and the regular
                    // path below does not update the pane at all.
                    if (statBlockP.usingJournal == false) {
                        taskHandleP.taskPane.ciStopProgressBars();
                    }

                    // numTasks is read from the task window; when it is 0 the window is hidden
                    // before the report is shown.
                    if (taskWindowP.numTasks == 0) {
                        taskWindowP.ciHideWindow();
                    }

                    // funcType 104 gets final stats but no report display. Example: a final update
                    // with funcType 104 and usingJournal false sets final stats, stops the bars,
                    // hides the window if numTasks is 0, skips the show and marks the handle
                    // complete.
                    if (statBlockP.funcType != 104) {
                        taskHandleP.taskReport.ciShowWindow();
                    }
                }
                // actionComplete decides in cgDismissReport whether closing the report is handed
                // to the parent or only hides it.
                taskHandleP.actionComplete = true;
            } else {

                if (taskHandleP.taskPane != null) {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                            "DcgActivityController (cgUpdateStatus): Updating " +
                            taskHandleP.taskPane.getName());

                    if (statBlockP.usingJournal == false) {
                        // Only this call can make the result non-zero; with usingJournal true the
                        // pane is skipped and the result stays 0.
                        returnCode = taskHandleP.taskPane.ciUpdateStatus(statBlockP);
                    }
                }
            }

            // The report receives every update, final or not and for any function type, after the
            // pane handling above.
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                    "DcgActivityController (cgUpdateStatus): Updating report.");

            /**************************
            * Update report now..     *
            ***************************/
            taskHandleP.taskReport.ciUpdateStatus(statBlockP);
        } else {
            // No handle existed and none could be added.
            returnCode = 102;
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                "DcgActivityController (cgUpdateStatus): Exiting");

        return((short) returnCode);

    } // End cgUpdateStatus


    /**************************************************************************
    *
    * NAME : FindTaskHandle()                                                                                                                               *
    *                                                                                                                                                                 *
    * DESCRIPTION :                                                                                                                                         *
    *               Find the TaskHandle given the FailedListView.                                                                   *
    *                                                                                                                                                                 *
    * PARAMETERS :                                                                                                                          *
    *           viewP               - Pointer to find Handle                                                                                *
    * RETURNS :                                                                                                                                     *
    *           NULL                - if no handle is found                                                                             *
    *               otherwise a TaskHandle                                                                                                    *
    *************************************************************************/

    private DcgTaskHandle FindTaskHandle(DFailedListView viewP) {
        DcgTaskHandle itemP;

        /*******************
        * Initialization.  *
        ********************/
        itemP = null;
        DFcgLinkedListIterator iteratorP = null;

        if (taskHandleList != null) {
            iteratorP = new DFcgLinkedListIterator(taskHandleList);
        }

        // No list means cgInitController has not run, and null is returned.
        if (iteratorP != null) {
            /*******************************************
            ** Iterate thru the handle list search by **
            ** taskFailures. Handles without a failed **
            ** view are skipped.                      **
            *******************************************/
            for (iteratorP.First(); !iteratorP.IsDone(); iteratorP.Next()) {
                itemP = (DcgTaskHandle) iteratorP.GetCurrentDataItem();
                // A handle without an open view is skipped, so a null viewP never matches.
                if (((DcgTaskHandle) itemP).taskFailures != null
                        && ((DcgTaskHandle) itemP).taskFailures.equals(viewP)) {
                    break;
                } else {
                    // Resetting to null on a mismatch is what makes an exhausted loop return null
                    // instead of the last handle visited.
                    itemP = null;
                }
            }
            // The iterator is released whether or not a handle was found.
            iteratorP.DestroyIterator(taskHandleList);
            iteratorP = null;
        }
        return(DcgTaskHandle) itemP;
    }


    /**************************************************************************
    *
    * NAME : FindTaskHandle()                                                                                                                               *
    *                                                                                                                                                                 *
    * DESCRIPTION :                                                                                                                                         *
    *               Find the TaskHandle given the ReportWindow.                                                                             *
    *                                                                                                                                                                 *
    * PARAMETERS :                                                                                                                          *
    *           viewP               - Pointer to find Handle                                                                                *
    * RETURNS :                                                                                                                                     *
    *           NULL                - if no handle is found                                                                             *
    *               otherwise a TaskHandle                                                                                                    *
    *************************************************************************/

    private DcgTaskHandle FindTaskHandle(DReportWindow viewP) {
        DcgTaskHandle itemP;

        /*******************
        * Initialization.  *
        ********************/
        itemP = null;
        DFcgLinkedListIterator iteratorP = null;

        if (taskHandleList != null) {
            iteratorP = new DFcgLinkedListIterator(taskHandleList);
        }

        if (iteratorP != null) {
            /*******************************************
            ** Iterate thru the handle list search by **
            ** taskReport.				  **
            *******************************************/
            for (iteratorP.First(); !iteratorP.IsDone(); iteratorP.Next()) {
                itemP = (DcgTaskHandle) iteratorP.GetCurrentDataItem();
                // Calls equals on each handle's report, so it relies on every listed handle having
                // one; cgAddTask only inserts handles built with a non-null report.
                if (((DcgTaskHandle) itemP).taskReport.equals(viewP)) {
                    break;
                } else {
                    // Same reset as in the other lookups, so no match yields null.
                    itemP = null;
                }
            }
            iteratorP.DestroyIterator(taskHandleList);
            iteratorP = null;
        }
        return(DcgTaskHandle) itemP;
    } // End find TaskHandle

    /**
     * Returns the report made by the latest cgAddTask as a DFrame, or null before any task was
     * added; it is not tied to a particular task.
     */
    public DFrame cgGetReportWindowAsOwner() {
        DFrame ownerP;

        ownerP = null;

        if (reportWindowP != null) {
            ownerP = (DFrame) reportWindowP;
        }
        return ownerP;
    }


    /**************************************************************************
    *
    * NAME : FindTaskHandle()                                                                                                                               *
    *                                                                                                                                                                 *
    * DESCRIPTION :                                                                                                                                         *
    *               Find the TaskHandle given the DTaskPane.                                                                                *
    *                                                                                                                                                                 *
    * PARAMETERS :                                                                                                                          *
    *           viewP               - TaskPane to find Handle                                                                               *
    * RETURNS :                                                                                                                                     *
    *           NULL                - if no handle is found                                                                             *
    *               otherwise a TaskHandle                                                                                                    *
    *************************************************************************/

    private DcgTaskHandle FindTaskHandle(DTaskPane taskPaneP) {
        DcgTaskHandle itemP;

        /*******************
        * Initialization.  *
        ********************/
        itemP = null;
        DFcgLinkedListIterator iteratorP = null;

        if (taskHandleList != null) {
            iteratorP = new DFcgLinkedListIterator(taskHandleList);
        }

        if (iteratorP != null) {
            /*******************************************
            ** Iterate thru the handle list search by **
            ** taskPane. 				  **
            *******************************************/
            for (iteratorP.First(); !iteratorP.IsDone(); iteratorP.Next()) {
                itemP = (DcgTaskHandle) iteratorP.GetCurrentDataItem();
                // Matches by equals on the pane; cgDisplayReport uses this to turn a pane's report
                // request into its handle.
                if (((DcgTaskHandle) itemP).taskPane.equals(taskPaneP)) {
                    break;
                } else {
                    itemP = null;
                }
            }
            // Released after the search, as in the other overloads.
            iteratorP.DestroyIterator(taskHandleList);
            iteratorP = null;
        }

        return(DcgTaskHandle) itemP;
    } // End find TaskHandle


    /**************************************************************************
    *
    * NAME : FindTaskHandle()                                                                                                                               *
    *                                                                                                                                                                 *
    * DESCRIPTION :                                                                                                                                         *
    *               Find the TaskHandle given the status block.                                                                             *
    *                                                                                                                                                                 *
    * PARAMETERS :                                                                                                                          *
    *           statBlockP      - Pointer to find Handle                                                                                *
    * RETURNS :                                                                                                                                     *
    *           NULL                - if no handle is found                                                                             *
    *               otherwise a TaskHandle                                                                                                    *
    *************************************************************************/

    private DcgTaskHandle FindTaskHandle(DccStatusBlock statBlockP) {
        DcgTaskHandle itemP;

        /*******************
        * Initialization.  *
        ********************/
        itemP = null;
        DFcgLinkedListIterator iteratorP = null;

        if (taskHandleList != null) {
            iteratorP = new DFcgLinkedListIterator(taskHandleList);
        }

        if (iteratorP != null) {
            /*******************************************
            ** Iterate thru the handle list search by **
            ** statBlockP.				  **
            *******************************************/
            for (iteratorP.First(); !iteratorP.IsDone(); iteratorP.Next()) {
                itemP = (DcgTaskHandle) iteratorP.GetCurrentDataItem();
                // This is the lookup behind cgUpdateStatus, cgAddFailure, cgDisposeReportWindow,
                // cgUpdateStatusMsg and the 3507 and 3508 informs; a block matches when equals on
                // the stored block returns true.
                if (((DcgTaskHandle) itemP).statBlock.equals(statBlockP)) {
                    break;
                } else {
                    itemP = null;
                }
            }

            iteratorP.DestroyIterator(taskHandleList);
            iteratorP = null;
        }
        return(DcgTaskHandle) itemP;
    }

    /**
     * Sends a text message to the task's pane only; unlike cgUpdateStatus it never creates a task,
     * so a message for an unknown block, or for a handle without a pane, is dropped.
     */
    public void cgUpdateStatusMsg(DccStatusBlock statBlockP, String message_P) {

        DcgTaskHandle taskHandleP = null;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                "DcgActivityController (cgUpdateStatusMsg): Entering...");

        taskHandleP = FindTaskHandle(statBlockP);
        if ((taskHandleP != null) && (taskHandleP.taskPane != null)) {
            taskHandleP.taskPane.ciUpdateStatusMsg(statBlockP, message_P);
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI)) DFcgTrace.trPrintf(
                "DcgActivityController (cgUpdateStatusMsg): Exiting...");

        return;
    }
}
