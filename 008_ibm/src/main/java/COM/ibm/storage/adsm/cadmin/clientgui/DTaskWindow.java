/*
 * Hosts a scrolling set of task panes inside a frame and passes status updates on to them.
 * ciAddTask creates the task linked list on first use and builds a pane through
 * DTaskPane.ciCreateTaskPane. It then names and numbers the pane, places its panel in
 * taskWindowPanel with a separator, and appends it to the list. ciDeleteTask reverses those steps
 * for a pane found in the list. ciUpdateStatus walks the list in insertion order and hands the
 * same status block to each pane, while ciListenToInforms forwards status informs to myController.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.gjt.Separator;
import COM.ibm.storage.adsm.cadmin.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFccAbstractCompare;
import COM.ibm.storage.adsm.framework.ut.DFcgAbstractListItem;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkedList;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkedListIterator;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DDsmFrame;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DTaskWindow extends DDsmFrame implements ActionListener, dstypes,
    GlobalConst, RCConst {

    /**
     * Receives forwarded status informs from ciListenToInforms; nothing here assigns it, so it
     * must be set before such an inform arrives.
     */
    public DcgBaseController myController;
    protected boolean closeBoxHit;
    public ScrollPane scrollPane;
    public Panel taskWindowPanel;
    /**
     * Null until the first ciAddTask; keeps panes in the order they were added, which is the order
     * ciUpdateStatus visits them.
     */
    public DFcgLinkedList taskList;
    /**
     * Count of panes currently listed: raised on each successful add, lowered on each delete of a
     * pane that was found.
     */
    public int numTasks = 0;
    // Never decremented, so pane names and idNums stay unique after a delete.
    private int taskSeq = 0;
    public GridBagLayout gridbag;
    public GridBagConstraints constraints;
    public BorderLayout borderLayout;

    /**
     * Builds no widgets; every reference field stays null.
     */
    public DTaskWindow() {
    }

    public DTaskWindow(DDsmFrame owningWindow) {
        super(owningWindow);
        closeBoxHit = false;
        taskList = null;
        // One GridBagLayout serves both the frame and taskWindowPanel; it keeps constraints per
        // component, so the two containers don't clash.
        gridbag = new GridBagLayout();
        constraints = new GridBagConstraints();
        setLayout(gridbag);
        scrollPane = new ScrollPane(ScrollPane.SCROLLBARS_ALWAYS);
        constraints.fill = GridBagConstraints.BOTH;
        DGuiUtil.ciSetGridBagConstraints(constraints, 0, 0, 1.0, 1.0,
            GridBagConstraints.NORTH, new Insets(0, 0, 0, 0));
        // setConstraints stores a copy, so later edits to the shared constraints object leave the
        // scroll pane's settings unchanged.
        gridbag.setConstraints(scrollPane, constraints);
        add(scrollPane);
        taskWindowPanel = new Panel();
        taskWindowPanel.setName("DTaskWindowPanel");
        taskWindowPanel.setLayout(gridbag);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0,
            GridBagConstraints.NORTH, new Insets(0, 0, 0, 0));
        gridbag.setConstraints(taskWindowPanel, constraints);
        // A ScrollPane shows a single child, so every task pane goes into taskWindowPanel rather
        // than into the scroll pane itself.
        scrollPane.add(taskWindowPanel);
        setSize(350, 400);
        ciMakeWindowNLS();
    }

    public void actionPerformed(ActionEvent ev) {
    }

    /**
     * Returns the new pane, or null when the factory fails; on failure neither counter changes and
     * nothing is added to the panel or list.
     */
    public DTaskPane ciAddTask(short taskType) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("DTaskWindow (ciAddTask): Entering for task type = "
                    + taskType);
        }

        if (taskList == null) { //first
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                DFcgTrace.trPrintf("DTaskWindow (ciAddTask): Tasklist is null.  "
                        + "Creating new task list");
            }
            taskList = new DFcgLinkedList(false);
            if (taskList == null) {
                return null;
            }
        }

        DTaskPane taskPane = DTaskPane.ciCreateTaskPane(this, this);
        if (taskPane != null) {
            // The name is built before the increment and idNum after it, so the first pane is
            // "DTaskPane 0" with idNum 1.
            taskPane.setName("DTaskPane " + taskSeq);
            numTasks++;
            taskSeq++;
            taskPane.idNum = taskSeq;
            // taskType is used only here, handed to the pane's ciAdjustNLS.
            taskPane.ciAdjustNLS(taskType);

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                DFcgTrace.trPrintf("DTaskWindow (ciAddTask): Adding task "
                        + taskPane.getName());
            }
            constraints.fill = GridBagConstraints.HORIZONTAL;
            DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0,
                GridBagConstraints.NORTH, new Insets(0, 0, 0, 0));
            ((GridBagLayout) taskWindowPanel.getLayout()).setConstraints(
                taskPane.taskPanePanel, constraints);
            // The pane's own panel, not the DTaskPane object, is what appears in the window.
            taskWindowPanel.add(taskPane.taskPanePanel);
            Separator sep = new Separator(2);
            constraints.fill = GridBagConstraints.HORIZONTAL;
            DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 1.0,
                GridBagConstraints.WEST, new Insets(0, 0, 0, 0));
            ((GridBagLayout) taskPane.taskPanePanel.getLayout())
                .setConstraints(sep, constraints);
            // The separator sits inside the pane's panel, so removing that panel in ciDeleteTask
            // takes the separator with it.
            taskPane.taskPanePanel.add(sep);
            // Invalidate the pane's panel, then validate the outer panel so the new row is laid
            // out before the pane is listed.
            taskPane.taskPanePanel.invalidate();
            taskWindowPanel.validate();

            //only add to list if TaskPanel is created OK
            taskList.InsertAtBottom(taskPane);
            // Has an empty body, so layout relies on the validate call above.
            ciRepositionTasks();
        }

        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("DTaskWindow (ciAddTask): Exiting for task "
                    + (taskPane != null ? taskPane.getName() : null));
        }
        return taskPane;
    }

    public static DTaskWindow ciCreateTaskWindow(Object parent,
        DsmOwner owningWindow) {
        DTaskWindow taskWindow = new DTaskWindow(owningWindow);
        return taskWindow;
    }

    /**
     * Disposes this frame and returns true.
     */
    public boolean ciDestroyTaskWindow(DTaskWindow destroyMe) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("DTaskWindow (ciDestroyTaskWindow): Entering");
        }
        this.dispose();
        return true;
    }

    /**
     * Needs taskList to exist, so at least one ciAddTask must have run first; a pane not found in
     * the list is left alone. The pane cleans itself up first, then its panel leaves the window
     * and is nulled, the count drops, and the list node is deleted.
     */
    public void ciDeleteTask(DTaskPane task) {
        DFcgAbstractListItem foundTask = null;
        DFccAbstractCompare testData = new DFccAbstractCompare();
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("DTaskWindow (ciDeleteTask): Entering for task "
                    + task.getName());
        }
        // Matching uses DFccAbstractCompare; the node returned here, not the pane, is what
        // DeleteItem removes.
        foundTask = taskList.FindItem(task, testData);
        if (foundTask != null) {
            task.ciDestroyTaskPane();
            taskWindowPanel.remove(task.taskPanePanel);
            task.taskPanePanel = null;
            numTasks--;
            taskList.DeleteItem(foundTask);
            taskWindowPanel.validate();
        }
    }

    public void ciListenToInforms(DFcgInforms info) {

        info.cgGetData();
        switch (info.cgGetMessage()) {
        case 3506: // status inform
            myController.cgListenToInforms(info);
            break;
        default:
            break;
        }
        return;
    }

    public void ciMakeWindowNLS() {
        // Title text comes from the DFcgNLS resource bundle key DSI_TASK_LIST.
        DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.rb.getString("DSI_TASK_LIST"));
    }

    public void ciRepositionTasks() {

    }

    /**
     * Pushes the same status block to every listed pane in insertion order; with no list yet
     * nothing is pushed. Returns 140 in every case.
     */
    public short ciUpdateStatus(DccStatusBlock agStatusBlock) {
        DFcgLinkedListIterator taskListIterator = new DFcgLinkedListIterator(
            taskList);

        if (taskList != null) {
            taskListIterator.First();
            while (!taskListIterator.IsDone()) {
                ((DTaskPane) taskListIterator.GetCurrentDataItem())
                    .ciUpdateStatus(agStatusBlock);
                taskListIterator.Next();
            }
        }
        // The iterator is released after the walk, even when the list was null.
        taskListIterator.DestroyIterator(taskList);
        return 140;
    }

}
