/*
 * Shows a non-modal Swing dialog that lists server activities from a linked list of
 * imRemoteOpQryRespRet records in a DActivitiesTable, with a status bar and three buttons. The
 * constructor lays out the button row, the scrolling table and the status bar in one GridBagLayout
 * that shares a single constraints object. It then fills the table, sorts it and shows the window.
 * Begin walks the same list and, for each selected record, either shows an activity already in the
 * task list or sends a new begin record to the controller. Refresh closes the dialog and asks the
 * activity controller for a new query.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgQryActivitiesController;
import COM.ibm.storage.adsm.cadmin.comgui.imRemoteOpBeginRespRet;
import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkItem;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkedList;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkedListIterator;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeTextField;
import COM.ibm.storage.adsm.shared.comgui.imRemoteOpQryRespRet;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Encapsulates the dialog in which the user views or monitors
 * currently running TSM Activities. Method:
 *	 windowClosing
 *   actionPerformed
 *
 */
public class DQryActivitiesDialog extends DDialog
                                  implements ActionListener,
                                             RCConst, dstypes, GlobalConst, DFcgNLSMsgs
{
  // local variables
  private DcgQryActivitiesController myController = null;
  private JPanel  buttonPanel = null;
  private JButton beginButton = null;
  private JButton helpButton = null;
  private JButton refreshButton = null;
  private DActivitiesTable activitiesTable = null;

  private DUnicodeTextField statusBar = null;

  ImageIcon emptydir, checkdir;
  int columnClicked = 0;             ///< marks the column that is clicked/ currently sorted
  /**
   * The same list feeds both the table rows and HandleBeginMonitoringButton, so the selected flags
   * read at begin time are the ones set on these record objects.
   */
  private DFcgLinkedList activitiesList = null;
  /**
   * Public and not changed in this class; ciDisEnableFunction and ciUpdateStatusBar turn its value
   * into the begin button state and the status text.
   */
  public int numActsSelected = 0;

  /**
   * The DQryActivitiesDialog constructor
   *  Here we initialize the box.
   *  We create the table of activities
   *  and fill it with information about currently active processes
   */
  public DQryActivitiesDialog(JFrame parent, DcgQryActivitiesController inController, DFcgLinkedList inActivitiesList)
  {
    // The superclass is built modal, and the setModal(false) call below overrides it, so the
    // constructor's setVisible returns at once and the parent stays usable.
    super(parent, "", true);
    Container c = getContentPane();

    this.setName("Monitor TSM Activities Selecttion Window ");
    this.setModal(false);

    this.setSize(750, 250);

    myController = inController;
    activitiesList = inActivitiesList;
      // Ten headers: a blank first column followed by nine localized titles, in the order the
      // table fills its columns.
      Object[] columns = {" ",
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVITY),
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_STATUS),
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_CLASS),
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NODE_NAME),
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_OBJINFO_TYPE_VOLUME),
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ADMIN_ID),
                          DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_MB_MOVED),
                          DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_PCT_SIGN),
                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DATE_STARTED)};
    activitiesTable = new DActivitiesTable(columns, this);

    activitiesTable.setName("ActivitiesList");
    activitiesTable.setFont(defaultDialogFont);
      // Row height follows the dialog font's line height so rows fit the text set on the table.
      int h = getFontMetrics(this.defaultDialogFont).getHeight();
    activitiesTable.setRowHeight(h);
    activitiesTable.getTableHeader().setFont(defaultDialogFont);

    // This one constraints object is reused for every component, so each section must reset the
    // fields it depends on before calling setConstraints.
    GridBagConstraints constraint = new GridBagConstraints();
    GridBagLayout manager = new GridBagLayout();
    c.setLayout(manager);

    // Called before the table is added so the three buttons take grid row 0 at the top of the
    // dialog.
    getButtonPanel(manager, constraint);

    // create the JScrollPane to hold the activitiesList
    JScrollPane scrollPane = new JScrollPane(activitiesTable);
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

    // With auto-resize off, columns keep their own widths, and the always-on horizontal scrollbar
    // lets all ten columns be reached in a 750 pixel window.
    activitiesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    //Check Windows

    boolean isWin = false;
    Color bkgCol = Color.white;
    Color txtCol = Color.black;

    // Windows desktop properties may return null, so each colour falls back to white background or
    // black text.
    if (System.getProperty("os.name").startsWith("Win"))
    {
      isWin = true;
      bkgCol = (Color) Toolkit.getDefaultToolkit().getDesktopProperty("win.frame.backgroundColor");
      txtCol = (Color) Toolkit.getDefaultToolkit().getDesktopProperty("win.frame.textColor");
      if(bkgCol == null)
      {
        bkgCol = Color.white;
      }
      if(txtCol == null)
      {
        txtCol = Color.black;
      }
    }

      if(isWin)
      {
        scrollPane.getViewport().setBackground(bkgCol);
        scrollPane.getViewport().setForeground(txtCol);
      }
      else
      {
        // Other platforms get only a white background; the text colour is left at its default.
        scrollPane.getViewport().setBackground(Color.white);
      }
      constraint.anchor = GridBagConstraints.NORTH;
      constraint.gridwidth = GridBagConstraints.REMAINDER;
      constraint.fill = GridBagConstraints.BOTH;
      constraint.insets = new Insets(0, 0, 0, 0);
      // Weights of 1.0 give the table all extra space when the dialog is resized.
      constraint.weightx = 1.0;
      constraint.weighty = 1.0;
      manager.setConstraints(scrollPane, constraint);
      c.add(scrollPane);

    // The initial "0" text matches numActsSelected starting at zero, before any ciUpdateStatusBar
    // call.
    statusBar = new DUnicodeTextField("");
    DFciGuiUtil.ciSetEditFieldText(statusBar,
                                   "0 " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVITIES_SELECTED));
    statusBar.setEditable(false);

    constraint.anchor = GridBagConstraints.SOUTH;
    constraint.gridwidth = GridBagConstraints.REMAINDER;
    constraint.fill = GridBagConstraints.HORIZONTAL;
    constraint.insets = new Insets(0, 0, 0, 0);
    // Zero weights keep the status bar at its natural height along the bottom.
    constraint.weightx = 0.0;
    constraint.weighty = 0.0;
    manager.setConstraints(statusBar, constraint);
    c.add(statusBar);


    // Rows are added only after the table is in the layout, and each add goes through the table's
    // own fill method.
    addTsmActivities(activitiesList);

    // Passing this as the listener is what routes the close button to windowClosing below.
    this.addWindowListener(this);     // make the box respond to the "closing" event
    this.setResizable(true);
    // Must run after getButtonPanel, because it writes text into the three button fields, which
    // are null until then.
    ciMakeWindowNLS();
    this.setVisible(true);
  }


  /**
   * implementation of the action performed,
   *1. begin monitoring button is pressed  => begin monitoring the
   * selected activities
   * 2. help button is pressed => display help
   */

    public void actionPerformed(ActionEvent e)
  {
    // Only button events are handled; any other source is ignored.
    if(e.getSource() instanceof JButton)
    {
      JButton pressedButton = (JButton) e.getSource();
      if (pressedButton == beginButton)         // Begin monitoring selected activities
      {
        // Disabling first stops a second click from firing another begin while the list is walked,
        // and the dialog is disposed afterwards.
        beginButton.setEnabled(false);
          HandleBeginMonitoringButton();
        dispose();
        return;
      }
      if (pressedButton == refreshButton)         // refresh active list
      {
        // The window closes before the refresh request goes out; HandleRefreshButton also calls
        // dispose itself.
        dispose();
          HandleRefreshButton();
        return;
      }
      if (pressedButton == helpButton)
      {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
              DFcgTrace.trPrintf("Help button pressed");
          DFcgHelp.displayHelp("HIDC_MONITORACTIVITIES_HELP_PB", this);
      }

    }
  }

  /**
   * Walks the list from First until IsDone, casting each data item to imRemoteOpQryRespRet; an
   * item of any other type throws ClassCastException. An empty list adds no rows but still runs
   * the sort. The iterator is destroyed once the loop ends.
   */
  private void addTsmActivities(DFcgLinkedList inList)
  {
    DFcgLinkedListIterator listIterator = new DFcgLinkedListIterator(inList);
    listIterator.First();
    imRemoteOpQryRespRet activity = null;

    while (!listIterator.IsDone())
    {
    activity = (imRemoteOpQryRespRet) listIterator.GetCurrentDataItem();
      activitiesTable.fillColumnsWithActivityInfo(activity);
    listIterator.Next();
    }
  listIterator.DestroyIterator(inList);

    // Default sort uses column index 4; counted from zero in the header array, that is the node
    // name title.
    activitiesTable.ciSetColumnClicked(4);
    activitiesTable.sortByColumn();
  }


  /**
   * This function disables or enables the begin monitoring push button
   */
  public void ciDisEnableFunction()
  {
    // Any count above zero enables begin; zero or a negative count disables it, e.g. 2 selected
    // enables, 0 disables.
    if (numActsSelected > 0)
      {
      DFciGuiUtil.ciDisEnableButton(beginButton, true);
      }
    else
      {
      DFciGuiUtil.ciDisEnableButton(beginButton, false);
      }
  }


    /**
     * Internationalize the dialog.
     */
  public void ciMakeWindowNLS()
  {
    // Sets the title and the three button captions from the message catalog, so captions are empty
    // until this runs.
    DFciGuiUtil.ciSetDialogTitle(this,
                                 DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_TSM_ACTIVITIES));
    DFciGuiUtil.ciSetButtonText(helpButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON));
    DFciGuiUtil.ciSetButtonText(beginButton, DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_SHOW_IN_TASK_WINDOW));
    DFciGuiUtil.ciSetButtonText(refreshButton, DFcgNLS.nlmessage(DFcgNLSMsgs.GUI_REFRESH_BUTTON));
  }

  /**
   * Update the Status bar that says how many activities are selected
   */
  public void ciUpdateStatusBar()
  {
    // If statusBar is still null, for example when called before the constructor creates it, the
    // NullPointerException is caught and only traced, and the text is left unchanged.
    try {
      // For numActsSelected = 3 the text becomes "3 " followed by the localized
      // selected-activities message.
      String statusString = new String("" + numActsSelected + " "
                             + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVITIES_SELECTED));
      statusBar.setText(statusString);
    }
    catch (NullPointerException e) {
      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("DQryActivitiesDialog::ciUpdateStatusBar: caught NullPointerException");
    }
  }


    /**
     * Initializes the buttons and arranges them in the content pane.
     *
     * @return the buttonPanel field (never assigned, so null).
     */
  private JPanel getButtonPanel( GridBagLayout manager, GridBagConstraints constraint)
  {
    // The buttons go straight into the content pane, not into a separate panel, in columns 0, 1
    // and 2 of row 0.
    Container c = getContentPane();

    beginButton = new JButton();      // show the selected activities in the task window
    // Begin starts disabled and is enabled only through ciDisEnableFunction once something is
    // selected.
    beginButton.setEnabled(false);
    refreshButton = new JButton();     // refresh the activities list
    helpButton = new JButton();       // HELP

    beginButton.setFont(defaultDialogFont);
    refreshButton.setFont(defaultDialogFont);
    helpButton.setFont(defaultDialogFont);

    beginButton.addActionListener(this);
    refreshButton.addActionListener(this);
    helpButton.addActionListener(this);

    constraint.anchor = GridBagConstraints.WEST;
    constraint.gridx = 0;
    constraint.gridy = 0;
    constraint.fill = GridBagConstraints.NONE;
    // Insets of 5 on top, left and bottom and 2 on the right space the buttons apart.
    constraint.insets = new Insets(5, 5, 5, 2);
    constraint.weightx = 0.0;
    constraint.weighty = 0.0;
    manager.setConstraints(beginButton, constraint);
    c.add(beginButton);

    constraint.gridx = 1;
    manager.setConstraints(refreshButton, constraint);
    c.add(refreshButton);

    constraint.gridx = 2;
    // REMAINDER on help ends row 0, so the next component starts a new row.
    constraint.gridwidth = GridBagConstraints.REMAINDER;
    manager.setConstraints(helpButton, constraint);
    c.add(helpButton);

    // Resetting to RELATIVE lets the scroll pane and status bar flow into the rows after the
    // buttons instead of landing at 0,0.
    constraint.gridx = GridBagConstraints.RELATIVE;
    constraint.gridy = GridBagConstraints.RELATIVE;
    return buttonPanel;
  }


    /**
     * Actually Begin Monitoring the chosen activities
     */
  public void HandleBeginMonitoringButton()
  {
   imRemoteOpQryRespRet activity = null;
    DFcgInforms inform = null;
    imRemoteOpBeginRespRet localActivity = null;

    // With a null list nothing is sent, yet actionPerformed still disposes the dialog afterwards.
    if (activitiesList != null)   //check if the list is not null
      {
      DFcgLinkedListIterator listIterator = new DFcgLinkedListIterator(activitiesList);
      listIterator.First();
      while (!listIterator.IsDone())     {
      // Reads each record's selected flag; the controller is reached through
      // myController.activityCont for the task-list check.
      activity = (imRemoteOpQryRespRet )((DFcgLinkItem) listIterator.GetCurrentItem()).dataItem;

        // see if the activity is selected
        if (activity.selected)
        {

          // see if the process is already active in taskList
          // if so, call cgShowActivity
          if (myController.activityCont.cgIsProcessInTaskList(activity.procToken))
          {
            // Called once for every selected record already in the task list, with no argument
            // naming that record.
            myController.activityCont.cgShowActivity();
          }
          else
          {
            // A fresh begin record is built for each selected record not yet in the task list,
            // copying the query fields across.
            localActivity = new imRemoteOpBeginRespRet();
            // The array reference is assigned, so both records share the same token bytes.
            localActivity.procToken = (byte[]) activity.procToken;
            localActivity.operationType = activity.operationType;
            localActivity.remoteMoverType = activity.remoteMoverType;
            localActivity.nodeName = activity.nodeName;
            localActivity.sourceFsName = activity.sourceFsName;
            localActivity.totalBytes = activity.totalBytes;
            localActivity.valuesToIgnore = activity.valuesToIgnore;
            // Only status 5003 sets cancelPending here; any other status leaves the field as
            // construction left it.
            if( activity.status == 5003 )      //cancel is pending for this process
            {
              localActivity.cancelPending = true;
            }
            // call cgListenToInforms
            inform = new DFcgInforms(3654, localActivity);
            // One inform with id 3654 goes to the dialog controller for each such record, carrying
            // the new begin record.
            myController.cgListenToInforms(inform);      // Send activities to the dialog controller
          }
        }

        listIterator.Next();
      }
      listIterator.DestroyIterator(activitiesList);
      }
    else
      {
      // Traced only when list debugging is on; otherwise the null list passes silently.
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST))
            DFcgTrace.trPrintf("DQryActivitiesDialog::HandleBeginMonitoringButton: activitiesList is null");
      }
  }

    /**
     * Refresh the active activities list
     */
  public void HandleRefreshButton()
  {
    dispose();
    // The refresh inform has id 3653 and no data, and goes to activityCont rather than to
    // myController itself.
    DFcgInforms inform = new DFcgInforms(3653);
    myController.activityCont.cgListenToInforms(inform);      // Request a refresh from the activity controller
  }

  /**
   * Events: WINDOW_CLOSING
   * Destroy this object
   * @param we WindowEvent object that was triggered
   * The call to this function happens automatically when the
   * "X" or "close" button is clicked on the dialog window
   */
  public void windowClosing(WindowEvent we)
  {
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("at start of DQryActivitiesDialog.windowClosing()");

    // Closing is delegated to DDialog, with trace lines around it when GUI debugging is on.
    super.windowClosing(we);

      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        DFcgTrace.trPrintf("at end of DQryActivitiesDialog.windowClosing()");
  }
  } // end of DQryActivitiesDialog class
