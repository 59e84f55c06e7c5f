package com.ibm.storage.mdm.console.cmn;

import com.ibm.aui.UserContext;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskHelpEvent;
import com.ibm.ui.framework.TaskHelpListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.swing.MessageBoxDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Modal message box panel. The text comes either from a message key with inserts or from a
 * ConsoleException's root message. In the buttons array, index 0 is the commit button and index 1
 * is the cancel button.
 */
public class ConsoleMsgBoxPanel extends MdmMultiPanel implements TaskHelpListener, TaskActionListener {

  private static final String PANEL_AUIML =
    "com.ibm.storage.mdm.console.cmn.auiml.ConsoleMsgBoxPanel";
  private static final String PANEL_AUIML_DETAILS =
    "com.ibm.storage.mdm.console.cmn.auiml.ConsoleMsgBoxPanelDetails";
  private static final String PANEL_DATA_GROUP = "ConsoleMsgBoxPanel";
  private static final String PANEL_DETAILS_DATA_GROUP = "ConsoleMsgBoxPanelDetails";
  private static final String DETAILS = "DETAILS";

  private ConsoleException m_exception;
  private ConsoleMsgBoxPanelBean m_bean;
  private ConsoleMsgBoxPanelDetailsBean m_detailsBean;
  private String DECISION_ICON = "com/ibm/ps/uil/nls/messagebox_decision.gif";
  private String ERROR_ICON = "com/ibm/ps/uil/nls/messagebox_error.gif";
  private String INFO_ICON = "com/ibm/ps/uil/nls/messagebox_info.gif";
  private String NOICON_ICON = "com/ibm/ps/uil/nls/messagebox_noicon.gif";
  private String WARNING_ICON = "com/ibm/ps/uil/nls/messagebox_warning.gif";
  private String m_msgKey;

  private ButtonCmdInfo[] m_buttons;

  private Object[] m_msgInserts;

  /** The message box type. */
  private int m_boxType;

  /**
   * ConsoleMsgBoxPanel constructor comment.
   *
   * @param pkg The MdmPkg
   * @param buttons The buttons to display.
   * @param boxType The message box type.
   */
  public ConsoleMsgBoxPanel(MdmPkg pkg, ButtonCmdInfo[] buttons,
      int boxType) {
    // No context or parent task manager is passed, so getUtm builds its own task manager from
    // getUserContext().
    this(pkg, buttons, (UserContext) null, (MdmUserTaskManager) null, boxType);
    ConsoleLog.logEntryExit(getPackage().getLogId(), this, "ConsoleMsgBoxPanel");
  }

  /**
   * ConsoleMsgBoxPanel constructor comment.
   *
   * @param pkg The MdmPkg
   */
  public ConsoleMsgBoxPanel(MdmPkg pkg) {
    this(pkg, null, (UserContext) null, (MdmUserTaskManager) null, 0);
  }

  /**
   * ConsoleMsgBoxPanel constructor comment.
   *
   * @param pkg The MdmPkg
   * @param buttons The buttons to display.
   * @param boxType The message box type.
   * @param parentUserContext The UserContext of the calling Panel.
   * @param parentUtm The UserTaskManager of the calling Panel.
   */
  public ConsoleMsgBoxPanel(MdmPkg pkg, ButtonCmdInfo[] buttons, UserContext parentUserContext,
      UserTaskManager parentUtm, int boxType) {
    setPackage(pkg);
    setButtons(buttons);
    setUserContext(parentUserContext);
    setParentUtm(parentUtm);
    setBoxType(boxType);
    // Modal mode matters in getUtm: only a modal panel can attach to an invoked parent task
    // manager.
    setModal(true);
    ConsoleLog.logEntryExit(getPackage().getLogId(), this, "ConsoleMsgBoxPanel");
  }

  /**
   * ConsoleMsgBoxPanel constructor comment.
   *
   * @param pkg The MdmPkg
   * @param exception The ConsoleException to display.
   * @param parentUserContext The UserContext of the calling Panel.
   * @param parentUtm The UserTaskManager of the calling Panel.
   */
  public ConsoleMsgBoxPanel(MdmPkg pkg, ConsoleException exception,
      UserContext parentUserContext, UserTaskManager parentUtm) {
    setPackage(pkg);
    setModal(true);
    m_exception = exception;

    // Only a commit entry is supplied, so getCancelButton returns null and the cancel button is
    // hidden.
    ButtonCmdInfo okButton =
      new ButtonCmdInfo("COMMIT_BUTTON", null);
    ButtonCmdInfo[] buttons = {
      okButton
    };
    setButtons(buttons);

    // This is the default key. An exception whose error key is non-empty overrides it.
    setMsgKey("CANT_LOAD_PANEL_ERROR");
    if (exception.getErrorKey() != null && exception.getErrorKey().length() > 0) {
      setMsgKey(exception.getErrorKey());
    }
    if (exception != null) {
      setMsgInserts(exception.m_arguments);
    }
    setUserContext(parentUserContext);
    setParentUtm(parentUtm);
    setBoxType(0);
    ConsoleLog.logEntryExit(getPackage().getLogId(), this, "ConsoleMsgBoxPanel-exception");
  }

  /**
   * @return ConsoleMsgBoxPanelDetailsBean
   */
  public ConsoleMsgBoxPanelDetailsBean getDetailsBean() {
    //Create the bean, if required.
    if (null == m_detailsBean && getException() != null && getException().hasDetails()) {
      m_detailsBean =
        new ConsoleMsgBoxPanelDetailsBean(getException().getDetailMessages());
    }
    return m_detailsBean;
  }

  /**
   * @return The ConsoleException passed to ConsoleMsgBoxPanel constructor.
   */
  public ConsoleException getException() {
    return m_exception;
  }

  /**
   * @return The caption image of the panel data group, or an empty string.
   */
  public String getFrameIcon() {
    ConsoleLog.logEntry(getPackage().getLogId(), this, "getFrameIcon");
    String icon = "";
    try {
      // If the caption cannot be read, the empty string is returned.
      icon = getUtm().getCaptionImageSrc(PANEL_DATA_GROUP);
      ConsoleLog.logDebug(getPackage().getLogId(), this, "getFrameIcon", icon);
    } catch (ConsoleException exception) {
      ConsoleLog.logDebug(getPackage().getLogId(), this, "getFrameIcon", exception);
    }
    ConsoleLog.logExit(getPackage().getLogId(), this, "getFrameIcon");
    return icon;
  }

  /**
   * @return The caption text of the panel data group, or an empty string.
   */
  public String getFrameTitle() {
    ConsoleLog.logEntry(getPackage().getLogId(), this, "getFrameTitle");
    String title = "";
    try {
      title = getUtm().getCaptionText(PANEL_DATA_GROUP);
    } catch (ConsoleException exception) {
      ConsoleLog.logDebug(getPackage().getLogId(), this, "getFrameTitle", exception);
    }
    return title;
  }

  /**
   * @param msg String
   * @return Message textString
   */
  public String getMessage(String msg) {
    return ConsoleUtilities.getMessage(msg);
  }

  /**
   * @param msg String
   * @return Message ID String
   */
  public String getMessageId(String msg) {
    return ConsoleUtilities.getMessageId(msg);
  }

  /**
   * @return MdmPkg
   */
  public MdmPkg getPackage() {
    // A default MdmPkg is created lazily, so the logging calls keep working when the constructor
    // was given null.
    if (null == m_pkg) {
      m_pkg = new MdmPkg();
    }
    return m_pkg;
  }

  /**
   * @return ConsoleMsgBoxPanelBean
   */
  public ConsoleMsgBoxPanelBean getPanelBean() {
    //Create the bean, if required.
    if (null == m_bean) {
      m_bean = new ConsoleMsgBoxPanelBean();
    }
    return m_bean;
  }

  /**
   * @return MdmUserTaskManager
   */
  public MdmUserTaskManager getUtm() throws ConsoleException {
    final String methodName = "getUtm()";
    ConsoleLog.logEntry(getPackage().getLogId(), this, methodName);
    String debugText = "utm - " + m_utm;
    ConsoleLog.logDebug(getPackage().getLogId(), this, methodName, debugText);
    if (null == m_utm) {
      try {
        ArrayList beanList = new java.util.ArrayList();
        beanList.add(getPanelBean());
        MdmPanelBean[] panelBeans = (MdmPanelBean[]) beanList.toArray(new MdmPanelBean[0]);
        debugText = "invoke - utm - " + getParentUtm();
        ConsoleLog.logDebug(getPackage().getLogId(), this, methodName, debugText);
        UserTaskManager parentUtm = getParentUtm();
        // The panel gets its own task manager, under a fresh UserContext with the same name,
        // unless it is modal and the parent task manager exists and is already invoked. In that
        // case the new task manager is a child of the parent.
        if (parentUtm == null || !isModal() || !parentUtm.isInvoked()) {
          UserContext userContext = new UserContext(getUserContext().getName());
          m_utm =
            new MdmUserTaskManager(
              PANEL_AUIML,
              PANEL_DATA_GROUP,
              panelBeans,
              getUserContext().getLocale(),
              userContext);
        } else {
          m_utm =
            new MdmUserTaskManager(
              PANEL_AUIML,
              PANEL_DATA_GROUP,
              panelBeans,
              parentUtm.getLocale(),
              parentUtm,null
              );
        }

      } catch (Exception exception) {
        ConsoleLog.logDebug(getPackage().getLogId(), this, methodName, exception);
      }
    }
    return m_utm;
  }

  /**
   * Handle Events generated by the frame widgets such as buttons.
   *
   * @param event The button action event.
   */
  public void actionPerformed(TaskActionEvent event) {
    ConsoleLog.logEntry(getPackage().getLogId(), this, "actionPerformed");
    String debugText = "Event - " + event.toString();
    ConsoleLog.logDebug(getPackage().getLogId(), this, "actionPerformed", debugText);

    MdmMultiPanel panel;
    String elementForEvent = event.getElementName();
    String commandForEvent = event.getActionCommand();

    // Cancel matches on either the element name or the action command. Complete matches only on
    // the element name.
    if (elementForEvent.equals("CANCEL") || commandForEvent.equals("CANCEL")) {
      closePanelByCancel();
    } else if (elementForEvent.equals("COMPLETE")) {

      closePanelByCommit();
    } else if (elementForEvent.equals(DETAILS)) {
      // Launch the details panel.
      panel = getSubPanel(PANEL_AUIML_DETAILS, PANEL_DETAILS_DATA_GROUP, DETAILS,
        ConsoleMsgBoxPanelDetails.class, null, getDetailsBean(), true);

      try {
        // Change the title bar to indicate the details of which message.
        panel.getUtm().setCaptionText(
          PANEL_DETAILS_DATA_GROUP,
          MessageFormat.format(panel.getUtm().getCaptionText(PANEL_DETAILS_DATA_GROUP),
            new String[] {
              getException().getRootMessage().getMessageID()
            }));

        showSubPanel(panel, getUtm());
      } catch (ConsoleException e) {
        // A failure here is reported in a message box of its own.
        e.getMsgBox(this).invoke();
      }
    }
    ConsoleLog.logExit(getPackage().getLogId(), this, "actionPerformed");
  }

  /**
   * Respond to help requests by displaying help for the current message id.
   *
   * @param event The help event.
   */
  public void helpRequested(TaskHelpEvent event) {
    ConsoleLog.logEntry(getPackage().getLogId(), this, "helpRequested");

    // The help topic is the bean's message ID. For decision messages the ID has been set to "".
    ConsoleHelp.displayMsg(getPanelBean().getMsgId()); // Pass Message ID to Help Engine

    String debugText =
      "helpRequested - " + event.getElementName() + " Type: " + event.getType();
    ConsoleLog.logDebug(getPackage().getLogId(), this, "helpRequested", debugText);
  }

  /**
   * Initialize the Panel with the details of the exception.
   */
  public void initDetailsPanel() throws ConsoleException {
    ConsoleLog.logEntry(getPackage().getLogId(), this, "initDetailsPanel");
    try {
      // The button captions are translated at runtime below.

      ConsoleException exception = getException();

      // This requires an exception with a root message. Any failure is wrapped below.
      String msgText = exception.getRootMessage().getMessageString();
      getPanelBean().setMsg(msgText);
      getPanelBean().setMsgId(exception.getRootMessage().getMessageID());

      int type = exception.getRootMessage().getType();

      getPanelBean().setIcon(getIcon(type));

      // Add a listener so that the UTM can send any events it doesnt know how to handle back to
      //  the Presenter.
      getUtm().addTaskActionListener(new TaskActionListener() {
        public void actionPerformed(TaskActionEvent event) {
          ConsoleMsgBoxPanel.this.utmActionHandler(event);
        }
      });

      // The DETAILS button is shown only in this path. initPanel never enables it.
      getUtm().setShown(DETAILS, true);

      if (null != getCommitButton()) {
        getUtm().addCommitListener(this);

        // Set caption on Complete command button.
        String button = getPackage().getString(getUserContext().getLocale(),
          getCommitButton().getTextKey());
        getUtm().setCaptionText("COMPLETE", button);
      } else {
        getUtm().setShown("COMPLETE", false);
      }

      if (null != getCancelButton()) {
        getUtm().addCancelListener(this);

        // Set caption on the Cancel command button
        String button = getPackage().getString(getUserContext().getLocale(),
          getCancelButton().getTextKey());
        getUtm().setCaptionText("CANCEL", button);
      } else {
        getUtm().setShown("CANCEL", false);
      }

      getUtm().setTaskHelpListener(this);

      // Type 4 is a decision message. It gets no help button and no help topic.
      if (type == 4) {
        getPanelBean().setMsgId(""); // Decision message has no message id, so remove any help topic.
        getUtm().setShown("HELP", false);
      } else {
        // Set caption on the Help Now button.
        String button = getPackage().getString(getUserContext().getLocale(), "HELP_BUTTON");
        getUtm().setCaptionText("HELP", button);
      }
      ConsoleLog.logDebug(getPackage().getLogId(), this, "initPanel", "before utm.invoke");

      getUtm().invoke();
    } catch (Throwable exception) {
      ConsoleLog.logDebug(getPackage().getLogId(), this, "initPanel", exception);
      throw new ConsoleException("CANT_LOAD_PANEL_ERROR", exception);
    }
  }

  /**
   * Initialize the Panel.
   */
  public void initPanel() throws ConsoleException {
    ConsoleLog.logEntry(getPackage().getLogId(), this, "initPanel");
    try {
      // The button captions are translated at runtime below.

      String msg =
        getPackage().getMsgString(getUserContext().getLocale(), getMsgKey(), getMsgInserts());
      int type;
      String msgText;
      String msgId;
      // The exception's root message, when present, takes precedence over the formatted key
      // message.
      if (getException() != null && getException().getRootMessage() != null) {
        Message message = getException().getRootMessage();
        msgText = message.getMessageString();
        msgId = message.getMessageID();
        type = message.getType();
      } else {
        msgText = getMessage(msg);
        msgId = getMessageId(msg);
        // With no exception, the type is derived from the suffix of the message ID.
        type = getMsgType(msgId);
      }
      // A "[C]" prefix marks a decision message. It is stripped and the help ID is cleared, so
      // "[C]Continue?" shows "Continue?" as type 4.
      if (msgText.startsWith("[C]"))
      {
      msgText = msgText.substring(3);// For No message id no help
      msgId = "";	
      type = 4;
      }

      getPanelBean().setMsg(msgText);
      getPanelBean().setMsgId(msgId);
      getPanelBean().setIcon(getIcon(type));

      // Commit and cancel captions are looked up from the button text keys in the user's locale. A
      // missing button hides its control.
      if (null != getCommitButton()) {
        getUtm().addCommitListener(this);

        // Set caption on Complete command button.
        String button = getPackage().getString(getUserContext().getLocale(),
          getCommitButton().getTextKey());
        getUtm().setCaptionText("COMPLETE", button);
      } else {
        getUtm().setShown("COMPLETE", false);
      }

      if (null != getCancelButton()) {
        getUtm().addCancelListener(this);

        // Set caption on the Cancel command button
        String button = getPackage().getString(getUserContext().getLocale(),
          getCancelButton().getTextKey());
        getUtm().setCaptionText("CANCEL", button);
      } else {
        getUtm().setShown("CANCEL", false);
      }

      getUtm().setTaskHelpListener(this);

      if (type == 4) {
        getPanelBean().setMsgId(""); // Decision message has no message id, so remove any help topic.
        getUtm().setShown("HELP", false);
      } else {
        // Set caption on the Help Now button.
        String button = getPackage().getString(getUserContext().getLocale(), "HELP_BUTTON");
        getUtm().setCaptionText("HELP", button);
      }
      ConsoleLog.logDebug(getPackage().getLogId(), this, "initPanel", "before utm.invoke");

      getUtm().invoke();
    } catch (Throwable exception) {
      ConsoleLog.logDebug(getPackage().getLogId(), this, "initPanel", exception);
      throw new ConsoleException("CANT_LOAD_PANEL_ERROR", exception);
    }
  }

  /**
   * Load the Panel. Initialize and open the Panel synchronously. If the panel cannot be shown,
   * a fatal exception box is displayed instead.
   */
  public void invoke() {
    try {
      // The details layout is used only when the exception carries details.
      if (getException() != null && getException().hasDetails()) {
        initDetailsPanel();
      } else {
        initPanel();
      }
    } catch (ConsoleException exception) {
      ConsoleLog.logDebug(getPackage().getLogId(), this, "invoke", exception);
      showFatalExceptionBox();
    }
  }

  /**
   * Load the Panel. Initialize and open the Panel synchronously.
   *
   * @param msgKey    The ConsoleResource key for the message to be displayed.
   */
  public void invoke(String msgKey) {
    invoke(msgKey, null);
  }

  /**
   * Load the Panel. Initialize and open the Panel synchronously.
   *
   * @param msgKey    The ConsoleResource key for the message.
   * @param msgInserts    Parms that will determine message.
   */
  public void invoke(String msgKey, Object[] msgInserts) {
    // These values replace any key and inserts set by the constructor.
    setMsgKey(msgKey);
    setMsgInserts(msgInserts);

    try {
      initPanel();
    } catch (Exception e) {
      ConsoleLog.logDebug(getPackage().getLogId(), this, "invoke", e);

      showFatalExceptionBox();
    }
  }

  /**
   * requestClose - only logs the request.
   */
  public void requestClose() {
    ConsoleLog.logEntry(getPackage().getLogId(), this, "requestClose");
  }

  /**
   * @param buttons ButtonCmdInfo[]
   */
  protected void setButtons(ButtonCmdInfo[] buttons) {
    // Listeners are copied from the buttons at set time. Later changes to the array's entries are
    // not picked up.
    m_buttons = buttons;
    if (null != getCancelButton()) {
      setCancelListener(getCancelButton().getActionListener());
    }
    if (null != getCommitButton()) {
      setCommitListener(getCommitButton().getActionListener());
    }
  }

  /**
   * @return ButtonCmdInfo[]
   */
  protected ButtonCmdInfo[] getButtons() {
    return m_buttons;
  }

  /**
   * @return ButtonCmdInfo
   */
  protected ButtonCmdInfo getCancelButton() {
    // A cancel button exists only when the array has at least two entries.
    if (getButtons() != null && 1 < getButtons().length) {
      return getButtons()[1];
    }

    return null;
  }

  /**
   * @return ButtonCmdInfo
   */
  protected ButtonCmdInfo getCommitButton() {
    // A commit button exists only when the array has at least one entry.
    if (getButtons() != null && 0 < getButtons().length) {
      return getButtons()[0];
    }

    return null;
  }

  /**
   * Returns the icon path for the given message type.
   */
  protected String getIcon(int type) {
    // Type codes: 1 is error, 2 is info, 3 is warning and 4 is decision. Any other value,
    // including 0 and 5, gets no icon.
    String icon;
    switch (type) {
      case 4:
        icon = DECISION_ICON;
        break;

      case 1:
        icon = ERROR_ICON;
        break;

      case 2:
        icon = INFO_ICON;
        break;

      case 3:
        icon = WARNING_ICON;
        break;

      default:
        icon = NOICON_ICON;
        break;
    }
    return icon;
  }

  /**
   * @return  Object[] - the message inserts; a single String[] insert is unwrapped.
   */
  protected Object[] getMsgInserts() {
    // A lone String[] insert is unwrapped. For example, {new String[]{"a","b"}} is returned as
    // {"a","b"}, so each string fills its own placeholder.
    if (m_msgInserts != null && m_msgInserts.length == 1 && m_msgInserts[0] instanceof String[]) {
      return (Object[])m_msgInserts[0];
    }
    return m_msgInserts;

  }

  /**
   * @return  m_msgKey - The message key of the message to display.
   */
  protected String getMsgKey() {
    return m_msgKey;
  }

  /**
   * @param  msgId The message id to analyze.
   * @return An int representing the type of the message.
   */
  protected int getMsgType(String msgId) {
    // Only the last character is checked, so "ABC0001E" gives 1. An empty ID or an unknown suffix
    // gives 5. msgId must not be null.
    if (msgId.endsWith("C")) {
      return 4;
    } else if (msgId.endsWith("E")) {
      return 1;
    } else if (msgId.endsWith("W")) {
      return 3;
    } else if (msgId.endsWith("I")) {
      return 2;
    }

    return 5;
  }

  /**
   * This is static, so it works without a usable panel instance. It uses the default locale and
   * falls back to built-in English text and title.
   */
  public static void showFatalExceptionBox() {
    // In the event the localized MessageBoxDialog cannot be displayed,
    // fall back to an English message box.

    String msg;
    String title;
    Locale locale = Locale.getDefault();

    try {
      msg =
        new MdmPkg().getMdmResourceMsgBundle().getString(
          "CANT_SHOW_CONSOLE_MESSAGE_BOX_PANEL");
    } catch (MissingResourceException exc) {
      // With no instance available, log ID 1 and the cached panelClass are used.
      ConsoleLog.logDebug(
        1L,
        ConsoleMsgBoxPanel.class,
        "showFatalExceptionBox",
        exc);
      msg =
        "Application encountered an exception and cannot display a message box.  Enable the trace log, restart the program, and perform the action again.  If the problem continues, contact IBM Support.";
    }

    try {
      title =
        ResourceBundle.getBundle(new MdmPkg().getBundleName(), locale).getString("ERROR_TITLE");
    } catch (MissingResourceException exc2) {
      ConsoleLog.logDebug(
        1L,
        ConsoleMsgBoxPanel.class,
        "showFatalExceptionBox",
        exc2);
      title = "Error";
    }

    MessageBoxDialog.showMessageDialog(null, msg, title, JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Forward events fired by the UTM to actionPerformed.
   *
   * @param event a value of type TaskActionEvent
   */
  protected void utmActionHandler(TaskActionEvent event) {
    actionPerformed(event);
  }

  /**
   * @param inserts
   */
  private void setMsgInserts(Object[] inserts) {
    m_msgInserts = inserts;
  }

  /**
   * @param msgKey
   */
  private void setMsgKey(String msgKey) {
    m_msgKey = msgKey;
  }

  /**
   * Dispose the task manager of this panel.
   */
  public void close() {
    final String methodName = "close( )";
    ConsoleLog.logEntry(1L, this, methodName);

    try {
      // getUtm creates a task manager if none exists yet, so closing an uninvoked panel builds one
      // and then disposes it.
      UserTaskManager utm = getUtm();
      if (utm != null) {
        utm.dispose();
      }
    } catch (ConsoleException cex) {
      ConsoleLog.logDebug(1L, this, methodName, cex);
    }
    ConsoleLog.logExit(1L, this, methodName);
  }

  private void setBoxType(int boxType) {
    m_boxType = boxType;
  }

  private int getBoxType() {
    return m_boxType;
  }

  private void setPackage(MdmPkg pkg) {
    m_pkg = pkg;
  }

}
