package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;

/**
 * Event handler interface<br>
 * 
 */
public interface IDmTaskActionHandler extends TaskNotifyCompleteListener {
  /**
   * Handles the action event occurred on UserTaskmanager ui elements Example:
   * button click, popup selection, entering text in a form field etc;
   * 
   * @param event
   *          TaskActionEvent which has event details on the action happened on
   *          the action element
   */
  public void utmActionHandler(TaskActionEvent event);

  /**
   * Handles cancel on UserTaskManager elements. The subPanel handlers below take
   * ConsolePanelActionEvent from sub panels rather than TaskActionEvent.
   */
  public void utmCancelHandler(TaskActionEvent event);

  /**
   * Handles commit on UserTaskManager elements.
   */
  public void utmCommitHandler(TaskActionEvent event);

  public void subPanelCommitHandler(ConsolePanelActionEvent event);

  public void subPanelCancelHandler(ConsolePanelActionEvent event);
}
