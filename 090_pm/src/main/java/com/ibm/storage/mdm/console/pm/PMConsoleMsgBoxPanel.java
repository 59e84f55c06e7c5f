/*
 * Shows console error messages in a message box, with extra handling when the error came from a
 * SOAP call. invoke chooses the path: a PMConsoleException marked as a server exception goes to
 * initPanel(SOAPException), which builds the text from the SOAP fault. Anything else goes to
 * initPanel(), which builds it from the message key and inserts. Both paths fill the panel bean
 * with message, ID and icon, then set up the COMPLETE, CANCEL and HELP buttons, and invoke the
 * task manager last. getMessage strips the ID prefix from server messages before they are shown.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.aui.UserContext;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanelBean;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.soap.SOAPException;

/**
 * Message panel for displaying error messages. It handles special cases when
 * a "SOAPException" has occurred.
 *  
 */
public class PMConsoleMsgBoxPanel extends ConsoleMsgBoxPanel
{

  /**
   * Compared exactly (compareTo == 0) with the SOAP fault code in initPanel(SOAPException) to
   * select the client branch.
   */
  public static String ERROR_CLIENT = "SOAP-ENV:Client";

  /**
   * Selects the server branch, where the fault message is looked up as a key in the PM message
   * bundle.
   */
  public static String ERROR_SERVER = "SOAP-ENV:Server";

  public PMConsoleMsgBoxPanel(MdmPkg pkg, ConsoleException exception,
      UserContext parentUserContext, UserTaskManager parentUtm)
  {
    super(pkg, exception, parentUserContext, parentUtm);
  }

  /**
   * For server exceptions this keeps only the trimmed text after the first " :", e.g. "ABC123E :
   * Device busy" gives "Device busy". If " :" is absent, indexOf gives -1, so substring(1) drops
   * just the first character. All other exceptions use the inherited formatting.
   */
  public String getMessage(String add_msg)
  {
    if (getException() instanceof PMConsoleException)
    {
      PMConsoleException e = (PMConsoleException) getException();
      if (e.isServerException())
      {
        return add_msg.substring(add_msg.indexOf(" :") + 2).trim();
      }
    }
    return super.getMessage(add_msg);
  }

  /**
   * Returns msgID unchanged; the server branch passes the SOAP fault message through it to obtain
   * the bundle key.
   */
  public String getPMMessageID(String msgID)
  {
    return msgID;
  }

  /**
   * Returns the MdmPkg for this panel.
   */
  public MdmPkg getPackage()
  {
    // A new PMPkg is created on every call, so each log ID or string lookup below uses a fresh
    // instance.
    return new PMPkg();
  }

  /**
   * Initalizes the panel to display the correct data.
   * 
   * @param exception
   * @exception ConsoleException
   *                thrown if a problem occurred in initializing the panel
   */
  public void initPanel(SOAPException exception)
      throws ConsoleException
  {
    final String methodName = "initPanel( SOAPException exception )";

    ConsoleLog.logEntry(getPackage().getLogId(), this, methodName);

    try
    {
      // A null fault code throws here and ends up as the CANT_LOAD_PANEL_ERROR ConsoleException
      // from the catch below.
      if (exception.getFaultCode().compareTo(ERROR_CLIENT) == 0)
      {
        // Client faults use the SOAP message as the insert of "pm.client", formatted in the JVM
        // default locale rather than the user's.
        String msg = new PMPkg().getMsgString(Locale.getDefault(), "pm.client",
            new String[]
            { exception.getMessage() });
        String msg_id = getMessageId(msg);
        // super.getMessage is called directly, so this class's server-prefix stripping is
        // bypassed.
        getPanelBean().setMsg(super.getMessage(msg));

        getPanelBean().setMsgId(msg_id);

        int type = getMsgType(msg_id);
        getPanelBean().setIcon(getIcon(type));

      } else if (exception.getFaultCode().compareTo(ERROR_SERVER) == 0)
      {
        // The fault message itself is the resource key; if PmMessages lacks it, getString throws
        // MissingResourceException, which the Throwable catch turns into CANT_LOAD_PANEL_ERROR.
        String msgID = getPMMessageID(exception.getMessage());

        ResourceBundle rb = ResourceBundle.getBundle(
            "com.ibm.storage.storwatch.pmgr.PmMessages", Locale.getDefault());
        String msg = rb.getString(msgID);

        // Unlike the other branches, this calls the overridden getMessage, which strips the ID
        // prefix when the held exception is a server exception.
        getPanelBean().setMsg(getMessage(msg));

        getPanelBean().setMsgId(msgID);

        int type = getMsgType(msgID);
        getPanelBean().setIcon(getIcon(type));
      } else
      {
        ConsoleMsgBoxPanelBean bean = getPanelBean();
        // Unrecognised fault codes fall back to a generic SOAP error message in the user's locale,
        // with the localized exception text as insert.
        String msg = getPackage().getMsgString(getUserContext().getLocale(),
            "SOAP_EXCEPTION_WITH_MSG_ERR",
            new String[]
            { exception.getLocalizedMessage() });
        String msg_id = getMessageId(msg);
        bean.setMsg(super.getMessage(msg));
        bean.setMsgId(msg_id);
        int type = getMsgType(msg_id);
        bean.setIcon(getIcon(type));
      }
      ConsoleLog.logDebug(getPackage().getLogId(), this, methodName,
          "MsgId=[" + getPanelBean().getMsgId() + "]");

      // Show the commit button if one exists
      if (null != getCommitButton())
      {
        // The commit listener is registered only when a commit button exists; otherwise COMPLETE
        // is hidden.
        getUtm().addCommitListener(this);
        String temp = getPackage().getString(getUserContext().getLocale(),
            getCommitButton().getTextKey());
        getUtm().setCaptionText("COMPLETE", temp);
      } else
      // otherwise, the button is hidden
      {
        getUtm().setShown("COMPLETE", false);
      }

      // Show the cancel button if one exists
      if (null != getCancelButton())
      {
        getUtm().addCancelListener(this);
        String temp = getPackage().getString(getUserContext().getLocale(),
            getCancelButton().getTextKey());
        getUtm().setCaptionText("CANCEL", temp);
      } else
      // otherwise, the button is hidden
      {
        getUtm().setShown("CANCEL", false);
      }

      // Help is wired and captioned in every case, unlike commit and cancel.
      getUtm().setTaskHelpListener(this);
      String temp = getPackage().getString(getUserContext().getLocale(),
          "HELP_BUTTON");
      getUtm().setCaptionText("HELP", temp);

      ConsoleLog.logDebug(getPackage().getLogId(), this, "initPanel",
          "before utm.invoke");
      // invoke runs after all bean values, captions and listeners are set, so the panel shows
      // them.
      getUtm().invoke();
    } catch (Throwable e)
    {
      ConsoleLog.logDebug(getPackage().getLogId(), this, "initPanel", e);
      // Any failure, including runtime errors, surfaces as one CANT_LOAD_PANEL_ERROR
      // ConsoleException with the cause attached.
      throw new ConsoleException("CANT_LOAD_PANEL_ERROR", e);
    }
  }

  /**
   * Initalizes the panel to display the correct data.
   * 
   * @exception ConsoleException
   *                thrown if a problem occurred in initializing the panel
   */
  public void initPanel() throws ConsoleException
  {
    ConsoleLog.logEntry(getPackage().getLogId(), this, "initPanel");

    try
    {
      // The text comes from the inherited key and inserts in the user's locale; getMessage then
      // applies this class's prefix handling.
      String msg = getPackage().getMsgString(getUserContext().getLocale(),
          getMsgKey(), getMsgInserts());
      String temp = getMessage(msg);
      getPanelBean().setMsg(temp);

      String temp2 = getMessageId(msg);
      getPanelBean().setMsgId(temp2);

      int type = getMsgType(temp2);
      getPanelBean().setIcon(getIcon(type));

      // Show the commit button if one exists
      if (null != getCommitButton())
      {
        getUtm().addCommitListener(this);
        temp = getPackage().getString(getUserContext().getLocale(),
            getCommitButton().getTextKey());
        getUtm().setCaptionText("COMPLETE", temp);
      } else
      // otherwise, the button is hidden
      {
        getUtm().setShown("COMPLETE", false);
      }

      // Show the cancel button if one exists
      if (null != getCancelButton())
      {
        getUtm().addCancelListener(this);
        temp = getPackage().getString(getUserContext().getLocale(),
            getCancelButton().getTextKey());
        getUtm().setCaptionText("CANCEL", temp);
      } else
      // otherwise, the button is hidden
      {
        getUtm().setShown("CANCEL", false);
      }

      getUtm().setTaskHelpListener(this);
      temp = getPackage().getString(getUserContext().getLocale(),
          "HELP_BUTTON");
      getUtm().setCaptionText("HELP", temp);

      ConsoleLog.logDebug(getPackage().getLogId(), this, "initPanel",
          "before utm.invoke");
      getUtm().invoke();

    } catch (Throwable e)
    {
      ConsoleLog.logDebug(getPackage().getLogId(), this, "initPanel", e);
      throw new ConsoleException("CANT_LOAD_PANEL_ERROR", e);
    }
  }

  public void invoke()
  {
    ConsoleLog.logEntry(getPackage().getLogId(), this, "invoke");

    try
    {
      // The server path needs the underlying SOAPException, which getSOAPException supplies.
      if (getException() instanceof PMConsoleException
          && ((PMConsoleException) getException()).isServerException())
      {
        PMConsoleException pme = (PMConsoleException) getException();
        SOAPException soape = pme.getSOAPException();
        initPanel(soape);
      } else
      {
        initPanel();
      }
    } catch (Exception e)
    {
      ConsoleLog.logDebug(getPackage().getLogId(), this, "invoke", e);
      // A failure in either initPanel is not rethrown; the fatal exception box is shown instead,
      // and the exit log below still runs.
      ConsoleMsgBoxPanel
          .showFatalExceptionBox();
    }
    ConsoleLog.logExit(getPackage().getLogId(), this, "invoke");
  }
}
