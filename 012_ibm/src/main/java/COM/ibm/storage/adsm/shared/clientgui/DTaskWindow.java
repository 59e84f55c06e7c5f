package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFccAbstractCompare;
import COM.ibm.storage.adsm.framework.ut.DFcgAbstractListItem;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkedList;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkedListIterator;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

//**************************************************************************
//Description:  These routines are for displaying a pop-up window
//              containing a list of transfers that have been
//              initiated but not yet completed.
//**************************************************************************

public class DTaskWindow extends DFrame implements ActionListener, dstypes, GlobalConst, RCConst, DFcgNLSMsgs
{
    /**
     * Only ciListenToInforms reads this. While it is null, forwarded informs are dropped and 0 is
     * returned.
     */
    public  DcgSharedBaseController   myController;             // Pointer to our controller

    protected boolean    closeBoxHit;

    // The following contain pointer to various GUI objects
    public JScrollPane  scrollPane;             // Scroll pane for list of Tasks
    public JPanel       taskWindowPanel;

    /**
     * Stays null until the first ciAddTask. Every reader checks for null first, so a window with
     * no tasks behaves like an empty list.
     */
    public DFcgLinkedList    taskList;               // list of Task Panes
    /**
     * Incremented for each added pane and decremented for each deleted pane. New pane names and
     * idNums are seeded from taskSeq instead.
     */
    public int numTasks = 0;

    /**
     * Incremented for each added pane and never decremented, so pane names and idNums stay unique.
     */
    private int taskSeq = 0;

    /**
     * One instance is the layout of both the content pane and taskWindowPanel, so constraints for
     * children of either container live in this one table.
     */
    public GridBagLayout          gridbag;
    /**
     * Reused for every child. GridBagLayout.setConstraints stores a copy, so changing these fields
     * after a call does not alter components already registered.
     */
    public GridBagConstraints     constraints;
    public BorderLayout           borderLayout;

    //----------------------------------------------------------------------
    //                        DTaskWindow constructor
    //----------------------------------------------------------------------

    public DTaskWindow(){}

    /**
     * Builds an empty window: a scroll pane filling the content pane, wrapping taskWindowPanel
     * where task panes are stacked. No task list exists until the first task is added.
     */
    public DTaskWindow
    (
        DFrame parentWindow
    )
    {
        super (parentWindow);
        closeBoxHit = false;
        taskList = null;

        Container cp = getContentPane();

        gridbag = new GridBagLayout();
        constraints = new GridBagConstraints();
        cp.setLayout(gridbag);

        taskWindowPanel = new JPanel();
        taskWindowPanel.setName("DTaskWindowPanel");
        taskWindowPanel.setLayout(gridbag);
        // The task panel stretches only horizontally, so panes keep their preferred height and
        // stay anchored to the top.
        constraints.fill = GridBagConstraints.HORIZONTAL;
        DGuiUtil.ciSetGridBagConstraints(constraints,0,1,1,0,GridBagConstraints.NORTH,new Insets(0,0,0,0));
        gridbag.setConstraints(taskWindowPanel,constraints);

        scrollPane = new JScrollPane(taskWindowPanel);
        // The scroll pane fills both directions, so it follows the window as the window is
        // resized.
        constraints.fill = GridBagConstraints.BOTH;
        DGuiUtil.ciSetGridBagConstraints(constraints,0,0,1,1,GridBagConstraints.NORTH,new Insets(0,0,0,0));
        gridbag.setConstraints(scrollPane,constraints);

        cp.add(scrollPane);
        // Initial size is 450 by 400 pixels.
        setSize(450, 400);
        // The title is set last. A failure to fetch its message is caught inside, so construction
        // still completes.
        ciMakeWindowNLS();
    }

    //----------------------------------------------------------------------
    //                        DTaskWindow.actionPerformed
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: Handle action events; nothing to do here.
    //Input Parms: The action event
    //Output Parms:NONE
    //**********************************************************************

    public void actionPerformed( ActionEvent event )
    {
    }


    //----------------------------------------------------------------------
    //                        DTaskWindow.ciAddTask
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: Add a task and adjust the layout.
    //Input Parms: Ptr to status block
    //Output Parms: Ptr to the added Task pane
    //**********************************************************************

    public DTaskPane ciAddTask
    (
        DccStatusBlock  statusBlockPtr      // I - ptr to status block
    )
    {
        // statusBlockPtr must be non-null: its funcType picks the pane type and its procToken
        // becomes the pane's routing key. If the pane can't be created, null is returned, nothing
        // is added and numTasks is unchanged. Panes are appended at the bottom of taskList, so
        // list order equals creation order.
        DTaskPane        newTaskPanePtr = null;
        JSeparator          newSeparator = null;
        GridBagLayout       grid;
        short funcType = statusBlockPtr.funcType;

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            DFcgTrace.trPrintf("DTaskWindow (ciAddTask): Entering for task type = " + funcType);
        }

        //--------------------------------------------------------------
        // If there is currently no list, create an empty task list.
        //--------------------------------------------------------------

        if (taskList == null)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf("DTaskWindow (ciAddTask): Tasklist is null.  Creating new task list");
            }
            taskList = new DFcgLinkedList(false);
            if (taskList == null)
                return(null);
        }

        // Create the new Task.

        newTaskPanePtr = DTaskPane.ciCreateTaskPane(this, this, funcType);
        if (newTaskPanePtr != null)
        {

            // Set Task Pane's name to something unique.

            newTaskPanePtr.setName("DTaskPane " + taskSeq);

            // Update the count of tasks, and assign this Task Pane an
            // unique ID num (which is distinct from the Task Pane's name).
            // Also save the process Id, so that when we see
            // process status blocks traversing to the GUI, we know
            // which Task Pane to route these status blocks to.

            numTasks++;
            taskSeq++;
            // The name uses the sequence before the increment and idNum uses it after. The first
            // pane is named "DTaskPane 0" and gets idNum 1.
            newTaskPanePtr.idNum = taskSeq;
            // Stored so ciIsProcessInTaskList can match later status blocks to this pane by
            // comparing bytes.
            newTaskPanePtr.procToken = statusBlockPtr.procToken;
            newTaskPanePtr.ciAdjustNLS(funcType);
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf("DTaskWindow (ciAddTask): Adding task "
                                   + newTaskPanePtr.getName());
            }

            // These constraints are registered with the window panel's own layout before the add,
            // so the pane is placed as a full-width row anchored to the top.
            constraints.fill = GridBagConstraints.HORIZONTAL;
            DGuiUtil.ciSetGridBagConstraints(constraints,0,1,1,0,GridBagConstraints.NORTH,new Insets(0,0,0,0));

            ((GridBagLayout)taskWindowPanel.getLayout()).setConstraints(newTaskPanePtr.taskPanePanel,constraints);
            taskWindowPanel.add(newTaskPanePtr.taskPanePanel);

            // The separator goes inside the task pane's own panel, under its content. That panel
            // must use a GridBagLayout or this cast fails.
            grid = (GridBagLayout)newTaskPanePtr.taskPanePanel.getLayout();

            newSeparator = new JSeparator();
            constraints.fill = GridBagConstraints.HORIZONTAL;
            DGuiUtil.ciSetGridBagConstraints(constraints,0,1,1,1,GridBagConstraints.WEST,new Insets(0,0,0,0));
            grid.setConstraints(newSeparator,constraints);
            newTaskPanePtr.taskPanePanel.add(newSeparator);

            // The pane is marked stale and then the parent is validated, so the new row and its
            // separator are laid out before the pane enters the list.
            newTaskPanePtr.taskPanePanel.invalidate();

            taskWindowPanel.validate();

            // Add task to task list.

            taskList.InsertAtBottom(newTaskPanePtr);
            // Called after insertion so it sees the new pane. Its body is empty, so the layout
            // relies on the validate above.
            ciRepositionTasks();
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            DFcgTrace.trPrintf("DTaskWindow (ciAddTask): Exiting for task "
                              + (newTaskPanePtr != null ? newTaskPanePtr.getName() : "null"));
        }

        return(newTaskPanePtr);

    } // end of DTaskWindow.ciAddTask


    //----------------------------------------------------------------------
    //                        DTaskWindow.ciCreateTaskWindow()
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: Take care of creating the DTaskWindow.
    //Input Parms: Ptr to parent window, ptr to parent pane
    //Output Parms: Ptr to the created DTaskWindow
    //**********************************************************************

    public static DTaskWindow ciCreateTaskWindow
    (
        Object  parentPanePtr,          // I - NOT USED
        DsmOwner parentWindowPtr         // I - Parent GUI window
    )
    {
        // parentPanePtr is ignored. parentWindowPtr goes to the DFrame constructor, so DsmOwner
        // must be assignable to DFrame.
        DTaskWindow  createdTaskWindowPtr;

        // Create the DTaskWindow.
        createdTaskWindowPtr = new DTaskWindow(parentWindowPtr);
        return (createdTaskWindowPtr);

    } // end of DTaskWindow.ciCreateTaskWindow


    //----------------------------------------------------------------------
    //                        DTaskWindow.ciDeleteTask
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: Delete a task and adjust the layout.
    //Input Parms: Ptr to the Task pane to be removed
    //Output Parms: NONE
    //**********************************************************************

    public void ciDeleteTask
    (
        DTaskPane taskPanePtr           // I - ptr to task pane to delete
    )
    {
        // Nothing happens when the list is missing or the pane isn't found in it; numTasks and the
        // layout are then unchanged. taskPanePtr must be non-null when GUI tracing is on, since
        // its name is traced.
        DFcgAbstractListItem itemPtr = null;
        DFccAbstractCompare compareObj = new DFccAbstractCompare();
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            DFcgTrace.trPrintf("DTaskWindow (ciDeleteTask): Entering for task "
                               + taskPanePtr.getName());
        }

        // If there are any Task Panes, then locate the Task Pane we wish
        // to delete in the list.  If we cannot locate the Task Pane to
        // delete in the list, then alas there is nothing to be done.

        if (taskList != null)
        {
            itemPtr = taskList.FindItem(taskPanePtr, compareObj);
        }
        if (itemPtr != null)
        {

            // Destroy the graphical components of this Task Pane.
            taskPanePtr.ciDestroyTaskPane();

            // taskPanePanel is read here before it is nulled. Nulling it first would make this
            // remove call fail.
            taskWindowPanel.remove(taskPanePtr.taskPanePanel);
            taskPanePtr.taskPanePanel = null;

            // Decrement the number of tasks that we are tracking.
            numTasks--;

            // Finally delete this Task Pane from the Task Pane list.
            taskList.DeleteItem(itemPtr); 
            itemPtr = null;

            // Reposition task panes to adjust for the deleted Task Pane.
            taskWindowPanel.validate();
        }
    } // end of DTaskWindow.ciDeleteTask


    //----------------------------------------------------------------------
    //                        DTaskWindow.ciDestroyTaskWindow
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: Do what is needed to destroy a DTaskWindow
    //Input Parms: Ptr to the DTaskWindow
    //Output Parms: Return code (boolean)
    //**********************************************************************

    public boolean ciDestroyTaskWindow
    (
        DTaskWindow     taskWindowPtr
    )
    {
        // The argument is ignored: this window is always the one disposed and true is always
        // returned. The panes and taskList are left as they are.
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            DFcgTrace.trPrintf("DTaskWindow (ciDestroyTaskWindow): Entering");
        }

        // Close the DTaskWindow window.
        dispose();

        // Tell caller everything went okay.
        return true;
    } // end of DTaskWindow.ciDestroyTaskWindow


    //----------------------------------------------------------------------
    //                        DTaskWindow.ciIsProcessInTaskList
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: The agent sends back that a command may have
    //             initiated a task.  See if this task is displayed already
    //             in this task list.
    //Input Parms: Ptr to the Proc Id for the process
    //Output Parms: Return code (boolean)
    //**********************************************************************

    public boolean ciIsProcessInTaskList
    (
        byte[] procTokenPtr                // I - ptr to proc Id
    )
    {
        // Stays false when the list is missing or empty, so no match is reported. procTokenPtr
        // must be non-null whenever the list has panes, because its length is read.
        boolean tokensAreEqual = false;
        DFcgLinkedListIterator iterator = null;

        if (taskList != null)       // list not empty
        {

            //------------------------------------------------------------------
            // Set up the iterator that we will use to traverse this list.
            //------------------------------------------------------------------

            iterator = new DFcgLinkedListIterator(taskList);

            //------------------------------------------------------------------
            // Simply traverse the Task Pane list until we find the Task Pane
            // for which we are looking.  All DListItems composing the Task list
            // are objects of class DTaskPane --- implying that we can perform
            // a typecast from the DFcgAbstractListItem to a DTaskPane.
            //------------------------------------------------------------------

            iterator.First();
            // Stops at the first pane whose token equals procTokenPtr byte for byte. Panes with a
            // null token or a token of a different length never match.
            while (iterator.IsDone() != true)
            {
                DTaskPane taskPane =
                    (DTaskPane)iterator.GetCurrentDataItem();

                // We found a match if the procToken is the same
                // in both objects.  Compare each byte of the
                // procToken to determine when we've found the
                // same token.
                // Make sure the array bounds of the tokens are the same.
                if (taskPane.procToken != null
                        && taskPane.procToken.length == procTokenPtr.length)
                {
                    tokensAreEqual = true;
                    for (int i=0; i<procTokenPtr.length; i++)
                    {
                        if (taskPane.procToken[i] != procTokenPtr[i])
                        {
                            tokensAreEqual = false;
                            break;
                        }
                    }
                }
                else
                    tokensAreEqual = false;

                if (tokensAreEqual)
                    break;
                else
                    iterator.Next();
            }
            // Released on both the match path and the exhausted path, since break only leaves the
            // loop.
            iterator.DestroyIterator(taskList);
        }
        // List empty, no match possible.

        return(tokensAreEqual);

    } // end of DTaskWindow.ciIsProcessInTaskList


    //----------------------------------------------------------------------
    //                 DTaskWindow.ciListenToInforms()
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: This method passes Informs with message 3506 on to
    //             our controller.
    //Input Parms: Ptr to the received Inform object
    //Output Parms: Return code (type short) -- 0 if Inform not passed on
    //**********************************************************************

    public short ciListenToInforms
    (
        DFcgInforms informPtr        // I - ptr to Inform received
    )
    {
        // Returns 0 for a null inform, for any message other than 3506, or when there is no
        // controller. Otherwise the controller's return code is passed back unchanged.
        short returnCode = 0;
        if (informPtr != null)      // make sure Inform is there
        {
            switch (informPtr.cgGetMessage())
            {
                case 3506:
                    if (myController != null)
                    {
                        returnCode = myController.cgListenToInforms(informPtr);
                    }
                    break;
                default:
                    break;

            } // end switch
        } // end if


        return(returnCode);

    } // end of DTaskWindow.ciListenToInforms


    //----------------------------------------------------------------------
    //                        DTaskWindow.ciMakeWindowNLS
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: Make sure this window's title is up to date.
    //Input Parms: NONE
    //Output Parms:NONE
    //**********************************************************************

    public void ciMakeWindowNLS()
    {
        // A NullPointerException while fetching or setting the title is traced and swallowed,
        // leaving the previous title in place.
        try
        {
            DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DSI_TASK_LIST));
        }
        catch(NullPointerException MrIceMan)
        {
            DFcgTrace.trPrintf("DTaskWindow (ciMakeWindowNLS): could not retrieve message");
        }
    } // end of DTaskWindow.ciMakeWindowNLS


    //----------------------------------------------------------------------
    //                        DTaskWindow.ciRepositionTasks
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: When there has been an addition to or deletion from the
    //             Task list, the Task panes need to be repositioned.
    //Input Parms: NONE
    //Output Parms: NONE
    //**********************************************************************

    public void ciRepositionTasks()
    {
    } // end of DTaskWindow.ciRepositionTasks


    //----------------------------------------------------------------------
    //                        DTaskWindow.ciUpdateStatus
    //----------------------------------------------------------------------

    //**********************************************************************
    //Description: Pass a status block to every task in the window.
    //Input Parms: Ptr to status block
    //Output Parms: 140
    //**********************************************************************

    public short ciUpdateStatus
    (
        DccStatusBlock  statusBlockPtr      // I - ptr to status block
    )
    {
        // Hands the same status block to every pane in creation order. With no list, nothing is
        // done.
        DFcgLinkedListIterator      listIterator = null;
        DTaskPane        taskPanePtr = null;

        // Try to obtain the list iterator that we must use.  However, we
        // are not fully prepared for failure -- the semantics of taskList
        // and the total number of Tasks indicate whether or not we expect
        // to have a non-null iterator.

        if (taskList != null)
        {
            listIterator = new DFcgLinkedListIterator(taskList);
        }
        if ((taskList != null) && (listIterator != null))
        {

            // Traverse the Task Pane list and hand the status block
            // to each Task Pane.

            listIterator.First();
            while (listIterator.IsDone() != true)
            {
                taskPanePtr =
                    (DTaskPane)listIterator.GetCurrentDataItem();

                // Call the appropriate method of the appropriate Task
                // Pane to update the Task Pane status.

                taskPanePtr.ciUpdateStatus(statusBlockPtr);
                listIterator.Next();
            }
        }


        // Clean up and then return to caller.

        if (listIterator != null)
        {
            listIterator.DestroyIterator(taskList);
        }

        // Always 140, whatever the number of panes updated.
        return(140);

    } // end of DTaskWindow.ciUpdateStatus

} // end of class DTaskWindow

// end of DTaskWindow.java
