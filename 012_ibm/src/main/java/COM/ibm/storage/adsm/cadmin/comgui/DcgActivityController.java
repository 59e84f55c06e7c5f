package COM.ibm.storage.adsm.cadmin.comgui;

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
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import javax.swing.JFrame;

/**
 *  Com gui activity controller
 */
public class DcgActivityController extends DcgBaseController implements GlobalConst, DFcgNLSMsgs {

    /******************************************************************
     *   Instance variables
     *******************************************************************/
    public DcgBaseController parentController; /* Pointer to parent DcgBaseController */
    /**
     * Only destroyed and cleared in cgDestroyActivityWindow.
     */
    private DReportWindow reportWindowP; /* Pointer to Report window */
    private DTaskWindow taskWindowP;   /* Pointer to task window */
    /**
     * Checked on inform 3507 to choose which tree view to redraw.
     */
    private Object originalSupervisorP;
    private DsmOwner originalOwnerP;
    /**
     * Holds DcgTaskHandle entries. Each one ties together a pane, its report, an optional failure
     * view and the task's status block.
     */
    private DFcgLinkedList taskHandleList;   /* Pointer to list of task handles */

    /******************************************************************
     *  Class Constructors
	 ******************************************************************/

    /**
     * Constructor for controller
     * 
     * @param parentController DcgBaseController object
     */
    public DcgActivityController(DcgBaseController parentController) {
        super();

        // Save pointer to parent controller
        this.parentController = parentController;

        // Initialize pointers to sub-views
        taskWindowP = null;

        // The list stays null until cgInitController. Until then lookups return null, and
        // cgAddTask returns null because there is no task window.
        taskHandleList = null;
    } /* end method DcgActivityController */

    /**
     * This method is used to report completion to the activity window
     * 
     * @param statBlock DccStatusBlock object
     * @return short A zero indicates no error and a return code other than zero is an error
     */
    public short cgActionComplete(DccStatusBlock statBlock) {

        /* No error */
        int rc = 0;
        /* inform the command controller that it is done */

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgActivityController (ciActionComplete): Entering");

        // This is always a final update. Its return code is not passed on, so this method returns
        // 0.
        cgUpdateStatus(statBlock, true);

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgActivityController (ciActionComplete): Exiting");

        return ((short) rc);

    } /* end of method cgActionComplete */

    /**
     * This method is used to add a new failed object list to the failed object view window for this task
     * 
     * @param statBlock DccStatusBlock object
     * @param failedObj object which includes FailedObjInfo object
     * @return short A zero indicates no error and a return code indicates a not enough memory error.
     */
    public short cgAddFailure(DccStatusBlock statBlock, FailedObjInfo failedObj) {
        // Function: A new failure occured for a particular task.
        // We must add it to our internal representation, and if the
        // failure view for this object is up, update the view.

        /* Error unless the task is found */
        int rc = 102;

        // check if the given failure belongs to this object
        DcgTaskHandle targetTaskHand = FindTaskHandle(statBlock);
        if (targetTaskHand != null) {
            rc = 0;
            if (targetTaskHand.objFailedList == null) {
                targetTaskHand.objFailedList = new LinkedList_t();
                if (targetTaskHand.objFailedList != null) {
                    rc = 0;
                }
            }
            // create a duplicate FailedObjInfo object
            FailedObjInfo newOfi = new FailedObjInfo();
            newOfi.messageId = new String(failedObj.messageId);
            newOfi.message = new String(failedObj.message);
            newOfi.fullName = new String(failedObj.fullName);

            // Every failure is kept in this list whether or not a view is open, so a failure view
            // opened later can be filled from it in cgDisplayFailedView.
            targetTaskHand.objFailedList.InsertAtBottom(targetTaskHand.objFailedList, newOfi);

            // With no failure view open, the failure only goes into the list.
            if (targetTaskHand.taskFailures != null) {
                targetTaskHand.taskFailures.ciInsertItemToListView(newOfi);
            }
        }
        return ((short) rc);
    } /* end of method cgAddFailure */

    /**
     * This method is used to add a new task to the activity log
     * 
     * @param statBlock DccStatusBlock object
     * @return DcgTaskHandle object. Not null indicates a success. To indicate an error it returns null.
     */
    public
    DcgTaskHandle cgAddTask(DccStatusBlock statBlock) {

        DTaskPane taskP = null;
        DReportWindow taskReport;
        DcgTaskHandle newTaskHandle = null;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgActivityController (cgAddTask): Entering. New task pane type = " + statBlock.funcType);

        // Tell the task window to add the task to its list.
        // This will create the task pane.
        if (taskWindowP != null) {
            // With no task window there is no pane, and the method returns null.
            taskP = taskWindowP.ciAddTask(statBlock);
        }

        if (taskP != null) {
            // Create a report window
            switch (statBlock.funcType) {

                // Restore type operations
                case 4:
                case 5:
                case 6:
                case 20:
                case 22:
                case 28:
                case 36:

                    // These function types get a restore report and every other type gets a backup
                    // report. Both are parented on the task window, which is null before
                    // cgInitController.
                    taskReport = DReportRestore.ciCreateReport(cgGetWindowAsSupervisor(), cgGetWindowAsOwner(),
                            statBlock.funcType, statBlock.lanfreeEnabled, statBlock.srvfreeEnabled);
                    break;

                default:
                    taskReport = DReportBackup.ciCreateReport(cgGetWindowAsSupervisor(), cgGetWindowAsOwner(),
                            statBlock.funcType, statBlock.lanfreeEnabled, statBlock.srvfreeEnabled);
                    break;
            }

            if (taskReport != null) {
                // Keep the new report hidden. It is shown by the final status update, or when the
                // user asks for it through cgDisplayReport.
                taskReport.ciHideWindow();

                // Tell the report how to communicate up.
                taskReport.myController = this;

                // Create a task handle to link these objects
                // (plus statBlock).
                newTaskHandle = new DcgTaskHandle(taskP, taskReport, null, statBlock);

                if (newTaskHandle != null) {
                    // taskHandleList is created in cgInitController, which must have run before
                    // any task is added.
                    taskHandleList.InsertAtBottom(newTaskHandle);
                } else {
                    taskWindowP.ciDeleteTask(taskP);
                }

            } else {
                // No report could be created, so drop the task pane again
                if (taskP != null) {
                    // Drop the pane again so the window never lists a task without a handle. The
                    // null return makes cgUpdateStatus report 102.
                    taskWindowP.ciDeleteTask(taskP);
                    taskP = null;
                }
            }

        } // if (taskP != null)

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgActivityController (cgAddTask): Exiting for task pane type = " + statBlock.funcType);
        return newTaskHandle;
    } /* end cgAddTask */

    /**
     * This method is used to delete a task from the activity log
     * 
     * @param task DcgTaskHandle object
     */
    public void cgDeleteTask(DcgTaskHandle task) {
        DFcgAbstractListItem targetListItem = null;
        DFccAbstractCompare compareObject = new DFccAbstractCompare();

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgActivityController (cgDeleteTask): Entering.");

        if (taskWindowP != null) {
            // task must be non-null. Its pane leaves the window even when the handle is not found
            // in the list below.
            taskWindowP.ciDeleteTask(task.taskPane);
        }

        if (taskHandleList != null) {
            targetListItem = taskHandleList.FindItem(task, compareObject);
        }

        // Free the list item from the list
        if (targetListItem != null) {
            taskHandleList.DeleteItem(targetListItem);
        }
        targetListItem = null;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgActivityController (cgDeleteTask): Exiting.");
    } /* end cgDeleteTask */

    /**
     * This method is used to destroy activity task window T if it contains no more tasks and also destroys all REPORT
     * windows of popped up reports.
     * 
     * @return short A zero indicates no error and a return code other than zero is an error.
     */
    public short cgDestroyActivityWindow() {

        /* No error */
        int rc = 0;

        if (reportWindowP != null) {
            reportWindowP.ciDestroyReportWindow();
            // Cleared so that a second call does not destroy the same report window again.
            reportWindowP = null;
        }

        /* dismiss the task window */
        cgDismissActivityWindowIfEmpty();

        return (short) rc;

    } /* end cgDestroyActivityWindow */

    /**
     * This method is used to close the activity window
     */
    public void cgDismissActivity() {
        /* Dismiss the task window */
        if (taskWindowP != null) {
            taskWindowP.dispose();
        }
    } /* end cgDismissActivity */

    /**
     * This method is used to close the activity window if there are no more tasks
     */
    public void cgDismissActivityWindowIfEmpty() {
        /* Dismiss the task window */
        if (taskHandleList != null && taskHandleList.IsEmpty() && taskWindowP != null) {
            // The window stays open while any handle remains. It also stays open when
            // cgInitController never ran, because the list is then null.
            taskWindowP.dispose();
        }
    } /* end cgDismissActivityWindowIfEmpty */

    /**
     * This method is used to close the failed object view
     * 
     * @param failedView DFailedListView object
     */
    public void cgDismissFailedView(DFailedListView failedView) {
        DcgTaskHandle taskHandle;

        // Find the task handle that goes with the report.
        taskHandle = FindTaskHandle(failedView);

        if (taskHandle != null) {
            // Clearing the reference lets the next cgDisplayFailedView build a new view, and
            // cgAddFailure stops feeding the closed one.
            taskHandle.taskFailures = null;
        }

    } /* end method cgDismissFailedView */

    /**
     * This method is called from the report when it is finished and the proper user-interaction has taken place.
     * <p>
     * Assumption: If a report was passed in, it is contained in a task in the task list.
     * 
     * @param report DReportWindow object
     */
    public void cgDismissReport(DReportWindow report) {

        // Free resources for this task
        DFcgInforms parentRequest = new DFcgInforms(3500);
        DcgTaskHandle taskHandle;

        // Find the task handle that goes with the report.
        taskHandle = FindTaskHandle(report);

        if (taskHandle != null) {
            // If this task is still processing, just hide the window
            // so it can't be seen, otherwise, pass the request up.
            if (!taskHandle.actionComplete) {
                report.ciHideWindow();
            } else {
                // Only a finished task is passed up, and it goes to the parent controller. This
                // class's own cgListenToInforms would route 3500 straight back to this method.
                parentController.cgListenToInforms(parentRequest);
            }
        }

    } /* end method cgDismissReport */

    /**
     * This method is called from the report when user requests to see the failed object view
     * <p>
     * Assumption: If a report was passed in, it is contained in a task in the task list.
     * 
     * @param report DReportWindow object
     */
    public void cgDisplayFailedView(DReportWindow report) {
        DcgTaskHandle taskHandle;
        taskHandle = FindTaskHandle(report);

        if (taskHandle != null) {
            if (taskHandle.taskFailures != null) {
                taskHandle.taskFailures.ciWindowToFront();
            } else {
                // The view built here is replaced by whatever ciCreateListView returns. A null
                // result leaves taskFailures null, so the next request tries again.
                taskHandle.taskFailures = new DFailedListView(report);
                taskHandle.taskFailures = taskHandle.taskFailures.ciCreateListView();

                if (taskHandle.taskFailures != null) {
                    taskHandle.taskFailures.myController = this;
                    if (taskHandle.objFailedList != null) {
                        // Failures collected before the view opened are loaded here; later ones
                        // arrive through cgAddFailure.
                        taskHandle.taskFailures.ciInitListView(taskHandle.objFailedList);
                    }
                }
            }
        }

    } /* end method cgDisplayFailedView */

    /**
     * This method is called from a task when the user indicates that they want to see a report.
     * <p>
     * Assumption: If a taskP was passed in, it is contained in a task in the task list.
     * 
     * @param taskP DTaskPane object
     * @see DTaskPane
     */
    public void cgDisplayReport(DTaskPane taskP) {
        DcgTaskHandle taskHandle;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgActivityController (cgDisplayReport): Entering. Pressed report button!");

        // Find the task handle that goes with the task.
        taskHandle = FindTaskHandle(taskP);

        if (taskHandle != null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf("DcgActivityController (cgDisplayReport): Got a task handle");

            if (taskHandle.taskReport != null) {
                // Show before bringing to front, since cgAddTask or cgDismissReport may have
                // hidden the report.
                taskHandle.taskReport.ciShowWindow();
                taskHandle.taskReport.ciWindowToFront();
            }

        }

    } /* end method cgDisplayReport */

    /**
     * This method is used to access the window as an owner
     * 
     * @return DFrame object if there is a task window, otherwise return null.
     * @see DFrame
     */
    public DFrame cgGetWindowAsOwner() {
        DTaskWindow returnVal = null;

        if (taskWindowP != null) {
            // Both window accessors return the same task window. It is null before
            // cgInitController, or if that call could not create one.
            returnVal = taskWindowP;
        }
        return returnVal;
    } /* end method cgGetWindowAsOwner */

    /**
     * This method is used to access the window as a supervisor
     * 
     * @return DFrame object if there is a task window, otherwise return null.
     * @see DFrame
     */
    public DFrame cgGetWindowAsSupervisor() {
        DTaskWindow returnVal = null;

        if (taskWindowP != null) {
            returnVal = taskWindowP;
        }

        return (returnVal);
    } /* end method cgGetWindowAsSupervisor */

    /**
     * This method is used to hide the activity window
     * 
     * @return short A zero indicates no error and a non-zero value indicates an error
     */
    public short cgHideActivity() {

        /* No error */
        int rc = 0;

        /* Hide the task window */
        if (taskWindowP != null) {
            taskWindowP.ciHideWindow();
        }

        return ((short) rc);

    } /* end cgHideActivity method */

    /**
     * This method is used to initialize controller with creating state necessary data
     * 
     * @param originalSupervisorP Object used originalSupervisor
     * @param originalOwnerP DsmOwner object used for owner
     * @return short A zero indicates no error and a return code indicates error.
     */
    public short cgInitController(Object originalSupervisorP, DsmOwner originalOwnerP) {

        /* No error */
        int rc = 0;

        // Save the original input fields.
        this.originalSupervisorP = originalSupervisorP;
        // The supervisor is kept so that cleanup of a finished task (inform 3507) can redraw its
        // tree view.
        this.originalOwnerP = originalOwnerP;

        // Create the window.
        taskWindowP = DTaskWindow.ciCreateTaskWindow(originalSupervisorP, originalOwnerP);
        // Created together with the window. If either is missing, rc is 102 and the window is not
        // linked to this controller.
        taskHandleList = new DFcgLinkedList(false);

        if (taskWindowP == null || taskHandleList == null) {
            rc = 102;
        } else {
            // Tell the controller how to talk up the food
            // chain (to the parent controller, that is)
            taskWindowP.myController = this;
        }

        return ((short) rc);
    } /* end cgInitController method */

    /**
     * This method is used to find the given process name in the active or queued task list
     * 
     * @param processName A ASCII string (byte array) contains process name.
     * @return boolean Found process name value
     */
    public boolean cgIsProcessInTaskList(byte[] processName) {

        boolean foundValue = false;

        if (taskWindowP != null) {
            foundValue = taskWindowP.ciIsProcessInTaskList(processName);
        }
        return (foundValue);
    } /* end cgIsProcessInTaskList */

    /**
     * This method is used to process the given informs
     * 
     * @param inform DFcgInforms object
     * @return short 0 if the inform was successfully processed, otherwise the inform will be passed up to the parent
     *         controller.
     * @see DFcgInforms
     */
    public short cgListenToInforms(DFcgInforms inform) {

        short rc = 0;

        // Information, such as data, that may be sent with the inform message.
        Object informData = inform.cgGetData();
        DcgTaskHandle targetTaskHand = null;

        switch (inform.cgGetMessage()) {

            // Codes handled in this switch return 0 and are not passed to the parent.
            case 3500:
                if (informData instanceof DReportWindow) {
                    cgDismissReport((DReportWindow) informData);
                }
                break;

            case 3501:
                // Find the report and call parent
                // to display the failures view.
                if (informData instanceof DReportWindow) {
                    cgDisplayFailedView((DReportWindow) informData);
                }
                break;

            case 3506:
                // Find the task pane and display its report.
                if (informData instanceof DTaskPane) {
                    cgDisplayReport((DTaskPane) informData);
                }
                break;

            case 3507:
                // Cleanup of a finished operation.
                targetTaskHand = null;

                // informData = statBlock
                if (informData instanceof DccStatusBlock) {
                    // Find the task handle that goes with the report.
                    targetTaskHand = FindTaskHandle((DccStatusBlock) inform.cgGetData());
                }

                // Found it?
                if (targetTaskHand != null) {
                    // Removes both the pane and the handle. The window is then closed only if no
                    // handles remain.
                    cgDeleteTask(targetTaskHand);
                }

                cgDismissActivityWindowIfEmpty();

                // Only a restore or retrieve controller used as supervisor gets its tree view
                // redrawn after a finished task is cleaned up. Any other supervisor is left as is.
                if (originalSupervisorP instanceof DcgRestoreController) {
                    ((DcgRestoreController) originalSupervisorP).redisplayTreeView();
                } else if (originalSupervisorP instanceof DcgRetrieveController) {
                    ((DcgRetrieveController) originalSupervisorP).redisplayTreeView();
                }
                break;

            case 3508:
                // A cancel request failed; tell the user.
                DMessageAlertBox failedCancelMsgAlert;

                cancelInfo informBody;
                DcgTaskHandle currentTaskHandle;
                String reason;
                String msg;

                failedCancelMsgAlert = new DMessageAlertBox(new JFrame());

                if (informData instanceof cancelInfo) {
                    informBody = (cancelInfo) inform.cgGetData();
                } else {
                    informBody = null;
                }

                try {
                    currentTaskHandle = FindTaskHandle(informBody.statusBlock);
                    if (currentTaskHandle != null && currentTaskHandle.taskPane != null) {
                        // Let the pane react to the failed cancel before the alert is shown.
                        currentTaskHandle.taskPane.ciHandleCancelFailed();
                    }

                    // Construct the portion of the message relevant to the
                    // cancel operation, not the message body itself
                    reason = "";
                    // Function types not listed here leave the reason empty, so that part of the
                    // message is blank.
                    switch (informBody.statusBlock.funcType) {
                        case 14:
                            reason = DFcgNLS.nlmessage(DSI_ServerFree_Backup);
                            break;
                        case 18:
                            reason = DFcgNLS.nlmessage(DSI_NASFULL_NASFULL);
                            break;
                        case 19:
                            reason = DFcgNLS.nlmessage(DSI_NASDIFF_NASDIFF);
                            break;
                        case 20:
                            reason = DFcgNLS.nlmessage(DSI_NASRESTORE_NASRESTORE);
                            break;
                        case 22:
                            reason = DFcgNLS.nlmessage(DSI_ServerFree_Restore);
                            break;
                        case 28:
                            reason = "Nas selective restore";
                            break;
                        default:
                            break;
                    }

                    // Return code message
                    msg = DFcgNLS.nlmessage(DcgRCMap.cgMap(informBody.rc));

                    // Third %s is the reason constructed above
                    // Fourth %s is return code message

                    msg = DFcgNLS.nlmessage(GUI_CancelFailed, new Object[]{informBody.statusBlock.nasNodeName,
                            informBody.statusBlock.nasFsName, reason, msg});

                    failedCancelMsgAlert.msgAlertBoxString(new String(msg), 3,
                            DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                } catch (NullPointerException e) {
                }
                break;

            case 3651:
                cgShowActivity();
                break;

            case 3900:
                if (informData instanceof DFailedListView) {
                    cgDismissFailedView((DFailedListView) informData);
                }
                break;

            // Any other code goes to the parent, and the parent's result is returned. Without a
            // parent the inform is dropped with rc 0.
            default:
                if (parentController != null) {
                    rc = parentController.cgListenToInforms(inform);
                }
                break;
        }

        return rc;
    } /* end cgListenToInforms */

    /**
     * This method is used to view the acivity window
     * 
     * @return short a zero indicates no error, and a return code that indicates the error.
     */
    public short cgShowActivity() {

        /* No error */
        int rc = 0;

        if (taskWindowP != null) {
            taskWindowP.ciShowWindow();
        }

        return ((short) rc);

    } /* end method cgShowActivity */

    /**
     * This method is used to update the current status of a task
     * 
     * @param statBlock DccStatusBlock object
     * @param finalUpdate Boolean value
     * @return short a zero indicates no error, and a return code that indicates an error.
     * @see DccStatusBlock
     */
    public short cgUpdateStatus(DccStatusBlock statBlock, boolean finalUpdate) {

        DcgTaskHandle targetTaskHand = null;
        short rc = 0;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgActivityController (cgUpdateStatus): Entering");

        // Find the task handle that goes with the statBlock.
        targetTaskHand = FindTaskHandle(statBlock);

        if (targetTaskHand == null) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf("DcgActivityController (cgUpdateStatus): Task handle not found.  Adding new task.");

            // A status block with no handle yet starts a new task, so the first update for an
            // operation creates its pane and report. If that fails, cgAddTask returns null and rc
            // becomes 102.
            targetTaskHand = cgAddTask(statBlock);
        } // if not found

        if (targetTaskHand == null) {
            rc = 102;
        } else {
            if (finalUpdate) {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    DFcgTrace
                            .trPrintf("DcgActivityController (cgUpdateStatus): Final status update and show report.");

                // Set the final stats in the report.
                targetTaskHand.taskReport.ciSetFinalStats();

                // Journal-based updates never touch the progress bars, neither here nor in the
                // interim path below.
                if (!statBlock.usingJournal) {
                    targetTaskHand.taskPane.ciStopProgressBars();
                }

                // Hide the task window once it holds no tasks, before the report is shown, so only
                // the report stays on screen.
                if (taskWindowP.numTasks == 0) {
                    // Then hide it away.
                    taskWindowP.ciHideWindow();
                }

                // Put the report up!
                targetTaskHand.taskReport.ciShowWindow();
                // From here on, cgDismissReport forwards a dismissal to the parent instead of only
                // hiding the report.
                targetTaskHand.actionComplete = true;

            } else if (targetTaskHand.taskPane != null) {
                // Otherwise, update the task pane.
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                    DFcgTrace.trPrintf("DcgActivityController (cgUpdateStatus): Updating "
                            + targetTaskHand.taskPane.getName());
                if (!statBlock.usingJournal)
                {
                    // Only this path changes rc. A final update returns 0 once a handle exists.
                    rc = targetTaskHand.taskPane.ciUpdateStatus(statBlock);
                }
            }

            // Also, update the report
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                DFcgTrace.trPrintf("DcgActivityController (cgUpdateStatus): Updating report.");

            // Assumption: Report will be visible
            targetTaskHand.taskReport.ciUpdateStatus(statBlock);

        } // Else for if (targetTaskHand == NULL)

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
            DFcgTrace.trPrintf("DcgActivityController (cgUpdateStatus): Exiting");

        return rc;
    } /* end cgUpdateStatus */

    /*******************************************************************
     * These are not part of the interface. This method is used to find a task handle based on DFailedListView
     * 
     * @param failedView DFailedListView Object
     * @return DcgTaskHandle Object if failedView matches existing object, otherwise return null.
     *******************************************************************
     */
    private DcgTaskHandle FindTaskHandle(DFailedListView failedView) {
        DcgTaskHandle returnVal = null;
        DcgTaskHandle testTaskHand;
        DFcgLinkedListIterator iter = null;

        // Before cgInitController the list is null, so every lookup returns null.
        if (taskHandleList != null) {
            iter = new DFcgLinkedListIterator(taskHandleList);
        }

        if (iter != null) {
            // Walk the list of task handles, looking for the guy
            // that contains this failed view.
            iter.First();

            // Tasks are matched in list order and the first match wins. A task can match only
            // while its failure view is open.
            while (!iter.IsDone()) {
                testTaskHand = (DcgTaskHandle) iter.GetCurrentDataItem();

                // Tasks without an open failure view have no taskFailures
                if (testTaskHand.taskFailures != null && testTaskHand.taskFailures.equals(failedView)) {
                    returnVal = testTaskHand;
                    break;
                }

                iter.Next();

            } // while not done
            // Also reached after the break, so the iterator is destroyed on both the found and the
            // not-found path.
            iter.DestroyIterator(taskHandleList);
        } // end (iter != null)

        return (returnVal);

    }

    /*******************************************************************
     * These are not part of the interface. This method is used to find a task handle based on a report handle
     * 
     * @param report DReportWindow object
     * @see DReportWindow
     * @return DcgTaskHandle object if it finds a matching report, otherwise return null.
     *******************************************************************
     */
    private
    DcgTaskHandle FindTaskHandle(DReportWindow report) {
        DcgTaskHandle returnVal = null;
        DcgTaskHandle testTaskHand;
        DFcgLinkedListIterator iter = null;

        if (taskHandleList != null) {
            iter = new DFcgLinkedListIterator(taskHandleList);
        }

        if (iter != null) {
            // Walk the list of task handles, looking for the guy
            // that contains this report.
            iter.First();

            while (!iter.IsDone()) {
                testTaskHand = (DcgTaskHandle) iter.GetCurrentDataItem();

                // Every handle made by cgAddTask has a report, so equals is called without a null
                // check. A match depends on DReportWindow.equals.
                if (testTaskHand.taskReport.equals(report)) {
                    returnVal = testTaskHand;
                    break;
                }

                iter.Next();

            } // while not done
            iter.DestroyIterator(taskHandleList);
        } // end (iter != null)

        return (returnVal);

    }

    /*******************************************************************
     * These are not part of the interface. This method is used to find a task handle based on a pane handle
     * 
     * @param taskPane DTaskPane object
     * @see DTaskPane
     * @return DcgTaskHandle object if it finds a matching taskPane, otherwise return null.
     *******************************************************************
     */
    private
    DcgTaskHandle FindTaskHandle(DTaskPane taskPane) {
        DcgTaskHandle returnVal = null;
        DcgTaskHandle testTaskHand;
        DFcgLinkedListIterator iter = null;

        if (taskHandleList != null) {
            iter = new DFcgLinkedListIterator(taskHandleList);
        }

        if (iter != null) {
            // Walk the list of task handles, looking for the guy
            // that contains this task pane.
            iter.First();

            while (!iter.IsDone()) {
                testTaskHand = (DcgTaskHandle) iter.GetCurrentDataItem();

                // Every handle made by cgAddTask has a pane, so no null check is needed before
                // equals.
                if (testTaskHand.taskPane.equals(taskPane)) {
                    returnVal = testTaskHand;
                    break;
                }

                iter.Next();

            } // while not done
            iter.DestroyIterator(taskHandleList);
        } // end (iter != null)

        return (returnVal);
    }

    /*******************************************************************
     * These are not part of the interface. This method is used to find a task handle based on a status block
     * 
     * @param statBlock DccStatusBlock
     * @return DcgTaskHandle object if it finds a matching status block, otherwise return null.
     * @see DccStatusBlock
     *******************************************************************
     */
    private
    DcgTaskHandle FindTaskHandle(DccStatusBlock statBlock) {
        DcgTaskHandle returnVal = null;
        DcgTaskHandle testTaskHand;
        DFcgLinkedListIterator iter = null;

        if (taskHandleList != null) {
            iter = new DFcgLinkedListIterator(taskHandleList);
        }

        if (iter != null) {
            // Walk the list of task handles, looking for the guy
            // that contains this status block.
            iter.First();

            while (!iter.IsDone()) {
                testTaskHand = (DcgTaskHandle) iter.GetCurrentDataItem();

                // Every handle holds the status block it was created with. A match depends on
                // DccStatusBlock.equals, and the first match wins.
                if (testTaskHand.statBlock.equals(statBlock)) {
                    returnVal = testTaskHand;
                    break;
                }

                iter.Next();

            } // while not done
            iter.DestroyIterator(taskHandleList);
        } // end (if iter != null)

        return (returnVal);
    }

} /* end of class DcgActivityController */
