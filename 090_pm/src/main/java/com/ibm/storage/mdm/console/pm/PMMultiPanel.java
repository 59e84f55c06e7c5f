/*
 * Abstract base for multi-bean PM panels. The constructors forward to MdmMultiPanel, and
 * getPackage supplies the PM package, so resources and log settings come from PMPkg. A set of
 * trace helpers forwards to ConsoleLog under PMPkg.LOG_ID. Each helper has an instance form that
 * names this panel as the source and a static form for callers that have only a Class.
 * showErrorMessage shows a keyed message in a box whose commit button runs
 * commitExceptionHandlerContinue.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleDataBean;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionListener;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.TaskActionEvent;

public abstract class PMMultiPanel extends MdmMultiPanel
{
    // -------------------------------------------------------------------------

    public PMMultiPanel(String panelTitle, String iconName, PMPanelBean panelBean)
    {
        // Single-bean form, for a panel that is backed by one PMPanelBean.
        super(panelTitle, iconName, panelBean);
    }

    // -------------------------------------------------------------------------

    public PMMultiPanel(String panelTitle, String iconName, ConsoleDataBean[] panelBeans)
    {
        // Multi-bean form; the array is handed to MdmMultiPanel unchanged.
        super(panelTitle, iconName, panelBeans);
    }

    // -------------------------------------------------------------------------

    public PMMultiPanel()
    {
        super();
    }

    // -------------------------------------------------------------------------

    public MdmPkg getPackage()
    {
        // Creates the PMPkg only on the first call and keeps it in the inherited m_pkg field, so
        // later calls return the same instance.
        if (null == m_pkg)
        {
            m_pkg = new PMPkg();
        }

        return m_pkg;
    }

    public void Debug(  String methodName, String message)
    {
        ConsoleLog.logDebug(PMPkg.LOG_ID, this, methodName, message);
    }


    public void Debug(  String methodName, Exception exception)
    {
        ConsoleLog.logDebug(PMPkg.LOG_ID, this, methodName, exception);
    }


    /**
     * Joins the text and the exception as "msg:exceptionText" into one debug string. The exception
     * must be non-null, since its toString is called here.
     */
    public void Debug(  String methodName, String msg, Exception exception)
    {
        ConsoleLog.logDebug(PMPkg.LOG_ID, this, methodName, msg + ":" + exception.toString());
    }


    /**
     * The static overloads let code with no panel instance trace under the same log id, naming the
     * Class as the source.
     */
    static public void Debug( Class c, String methodName, String message)
    {
        ConsoleLog.logDebug(PMPkg.LOG_ID, c, methodName, message);
    }


    static public void Debug( Class c, String methodName, Exception exception)
    {
        ConsoleLog.logDebug(PMPkg.LOG_ID, c, methodName, exception);
    }


    public void Enter(  String methodName)
    {
        ConsoleLog.logEntry(PMPkg.LOG_ID, this, methodName);
    }


    static public void Enter( Class c, String methodName)
    {
        ConsoleLog.logEntry(PMPkg.LOG_ID, c, methodName);
    }


    public void EnterExit(  String methodName)
    {
        ConsoleLog.logEntryExit(PMPkg.LOG_ID, this, methodName);
    }


    static public void EnterExit( Class c, String methodName)
    {
        ConsoleLog.logEntryExit(PMPkg.LOG_ID, c, methodName);
    }


    public void Exit(  String methodName)
    {
        ConsoleLog.logExit(PMPkg.LOG_ID, this, methodName);
    }


    static public void Exit( Class c, String methodName)
    {
        ConsoleLog.logExit(PMPkg.LOG_ID, c, methodName);
    }

    // -------------------------------------------------------------------------

    public void  showErrorMessage(   String  key  )
    {
      //  create the message box.
      //  create the continue command.
      //
      ConsoleMsgBoxPanel msgBox  =  createMsgBox( new ButtonCmdInfo("COMMIT_BUTTON", new ConsolePanelActionListener(){
        // Runs when the message box's COMMIT_BUTTON is pressed.
        public void actionPerformed ( ConsolePanelActionEvent ae )
        {
          // Hands the button event to the inherited continue handler, which decides what happens
          // after the user dismisses the error.
          commitExceptionHandlerContinue(  ae  );
        }
      }  ));

      //  display the message key;
      //
      msgBox.invoke( key );
    }

    // -------------------------------------------------------------------------

    /**
     * Common handler for actions within the user task manager window.
     * @param ae	the TaskActionEvent representing the action.
     */
    protected void utmActionHandler(TaskActionEvent ae)
    {
    }

    // -------------------------------------------------------------------------

}
