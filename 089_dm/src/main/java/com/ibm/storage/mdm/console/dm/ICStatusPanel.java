package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.UserTaskManager;

/**
 * The Panel used to show the status of collection tasks<br>
 * 
 */
public class ICStatusPanel extends DmMultiPanel {

  private static final String PANEL_AUIML = "com.ibm.storage.mdm.console.dm.auiml.ICStatusPanel"; //$NON-NLS-1$
  private static final String PANEL_DATA_GROUP = "ICStatusPanel"; //$NON-NLS-1$

  //Constant actions
  private static final String ACTION_REFRESH = "RefreshButton";//$NON-NLS-1$
  //Constant UI elements
  private static final String TASK_STATUS_TABLE = "TaskTable";//$NON-NLS-1$
  private static final String REFRESH_TIME_ELEMENT = "RefreshTime";//$NON-NLS-1$

  // Labels
  private static final String LABEL_KEY_REFRESHING = "ICSTATUS_REFRESHING_PANEL"; //$NON-NLS-1$

  /**
   * The bean gets the package and locale here, before any loadFromStore call. loadFromStore builds
   * its resource bundle from that locale, so this order must stay.
   */
  public ICStatusPanel() {
    super(PANEL_AUIML, PANEL_DATA_GROUP, new ICStatusPanelBean());
    ICStatusPanelBean l_panelBean = (ICStatusPanelBean) getBean();
    l_panelBean.load(getPackage(), getUserContext().getLocale());
  }

  /**
   * Sets the refresh-time label before the panel is shown, so it shows the time the first data was
   * loaded rather than staying blank.
   */
  public void updatePanelBeforeInvoke() throws ConsoleException {
    // Obtain object handles.
    UserTaskManager utm = getUtm();
    ICStatusPanelBean l_panelBean = (ICStatusPanelBean) getBean();
    String refreshTimeLabel = l_panelBean.getCurrentTimestamp();
    utm.setValue(REFRESH_TIME_ELEMENT, refreshTimeLabel);
    
  }

  /**
   * Handles the action event occurred on UserTaskmanager ui elements Example:
   * button click, popup selection, entering text in a form field etc;
   * 
   * @param event
   *          TaskActionEvent which has event details on the action happened on
   *          the action element
   */
  protected void utmActionHandler(TaskActionEvent event) {
    String methodName = "utmActionHandler(event )"; //$NON-NLS-1$
    DMDefaultLogger.logEntry(this, methodName);
    String l_strAction = event.getActionCommand();
    String l_strDebugMessage = "event " + l_strAction; //$NON-NLS-1$
    DMDefaultLogger.logDebug(this, methodName, l_strDebugMessage);
    ConsoleProgressPanel progressPanel = null;
    try {

      // *********** REFRESH ***************
      if (l_strAction.equals(ACTION_REFRESH)) {
        progressPanel = ConsoleUtilities.showProgressPanel(this, LABEL_KEY_REFRESHING);
        // refresh table on pressing "Refresh" button
        ICStatusPanelBean panelBean = (ICStatusPanelBean) getBean();
        UserTaskManager utm = getUtm();
        // The table is emptied and redrawn before the new fetch. If the fetch fails, the user sees
        // an empty table, not stale statuses.
        panelBean.resetTable();
        utm.refreshElement(TASK_STATUS_TABLE);
        panelBean.updateTaskStatusData();
        // A second redraw is needed to show the rows that were just fetched.
        utm.refreshElement(TASK_STATUS_TABLE);
        utm.setValue(REFRESH_TIME_ELEMENT,panelBean.getCurrentTimestamp());
        
      }
    } catch (ConsoleException ex) {
      DMDefaultLogger.logDebug(this, methodName, ex);
      
      // The progress panel is closed before the error dialog opens. The finally block closes it
      // again, so on this path it is closed twice.
      ConsoleProgressPanel.closeProgressPanel(progressPanel);
     
      ex.getMsgBox(this).invoke();
      
    }finally 
    {
      ConsoleProgressPanel.closeProgressPanel(progressPanel);
    }
    DMDefaultLogger.logExit(this, methodName);

  }

}
