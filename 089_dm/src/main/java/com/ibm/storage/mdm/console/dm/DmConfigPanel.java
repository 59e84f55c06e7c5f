package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmPanelBean;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;

import java.util.MissingResourceException;

/**
 * 
 * @see com.ibm.storage.mdm.console.cmn.MdmUserTaskManager
 * @see com.ibm.storage.mdm.console.cmn.MdmPanelBean
 * 
 * This class is used to show configuration table settings.
 * 
 */

public class DmConfigPanel extends DmPanel
					 implements TaskNotifyCompleteListener
{

//auiml file name
private static final String PANEL_AUIML = "com.ibm.storage.mdm.console.dm.auiml.DmConfigPanel";

// groupDict name
private static final String PANEL_DATA_GROUP = "DmConfigPanel";    

//name of the commit button of utm
private static final String CONFIRM_BUTTON = "COMMIT_BUTTON";

/**
 * These are message keys for error texts. Several names share one key: DB2_USER_NAME_MISS_ERROR
 * and USER_NAME_MISS_ERROR both give "USER_NAME_MISSING".
 */
protected static final String CONFIRM_PASSW_INCORRECT_ERROR =
"MDM_CONFIRM_PASSWORD_INCORRECT";

protected static final String PASSW_MISS_ERROR = "PASSWORD_MISSING";
protected static final String TSANM_PASSW_FORMAT_ERROR =
	"TSANM_PASSWORD_FORMAT_ERROR";
protected static final String DB2_PASSW_FORMAT_ERROR = "DB2_PASSWORD_FORMAT_ERROR";
protected static final String MDM_PASSW_FORMAT_ERROR = "MDM_PASSWORD_FORMAT_ERROR";

protected static final String USER_NAME_MISS_ERROR = "USER_NAME_MISSING";

protected static final String DB2_CONFIRM_PASSW_INCORRECT_ERROR =
"DB2_CONFIRM_PASSWORD_INCORRECT";

protected static final String DB2_USER_NAME_MISS_ERROR = "USER_NAME_MISSING";
protected static final String DB2_PASSW_MISS_ERROR = "PASSWORD_MISSING";

protected static final String TSANM_HOST_FORMAT_ERROR = "TSANM_HOST_FORMAT_ERROR";
protected static final String DB2_HOST_FORMAT_ERROR = "DB2_HOST_FORMAT_ERROR";
protected static final String DB2_PORT_FORMAT_ERROR = "DM_DB2_INVALID_PORT";

protected static final String TSANM_HOST_MISSING_ERROR = "TSANM_HOST_MISSING_ERROR";

protected static final String TSANM_PORT_MISS_ERROR = "TSANM_PORT_MISS_ERROR";
protected static final String TSANM_PORT_FORMAT_ERROR =
"TSANM_PORT_FORMAT_ERROR";

/**
 * This gives the same "PASSWORD_MISSING" key as PASSW_MISS_ERROR and DB2_PASSW_MISS_ERROR.
 */
protected static final String TSANM_PASSW_MISS_ERROR = "PASSWORD_MISSING";
protected static final String TSANM_CONFIRM_PASSW_INCORRECT_ERROR =
"TSANM_CONFIRM_PASSWORD_INCORRECT"; 

protected static final String USER_NAME_FORMAT_ERROR =  "USER_NAME_FORMAT_ERROR";
protected static final String PROXY_CREATION_ERROR = "PROXY_CREATION_ERROR";
protected static final String MDM_CONFIG_SAVE_FAILED = "MDM_CONFIG_SAVE_FAILED";

protected static final String TSANM_INVALID_PORT = "DM_TSANM_INVALID_PORT";

//constants that store the name of the UI elements of the panel
private static final String DB2_USERNAME = "DB2UserName";

/**
 * These are element names passed to setEnabled() in initPanel(). They must match the panel
 * definition.
 */
private static final String DB2_PASSWORD = "DB2Password";

private static final String DB2_CONFIRM_PASS = "DB2ConfirmPassword";

private static final String TSANM_PORT = "TSANMPort";

private static final String TSANM_HOST = "TSANMHost";

private static final String TSANM_PASS = "TSANMPassword";

private static final String TSANM_CONFIRM_PASS = "TSANMConfirmPassword";

/**
 * Stores the instance of the Bean used by this UI Panel object.
 */
private DmConfigPanelBean m_bean;

/**
 * Constructs the panel.
 *  
 */
public DmConfigPanel ()
{
	ConsoleLog.logEntryExit( DmPkg.LOG_ID, this, "DmConfigPanel");
}

/**
 * Gets the JavaBean for this panel.
 * @return The JavaBean for this panel.
 */
public DmConfigPanelBean getBean ()
{
	// The bean is created on the first call. getUtm() hands this same instance to the task
	// manager, so both always share it.
	if (null == m_bean)
	    m_bean = new DmConfigPanelBean();
	return m_bean;
} // getBean()

/**
 * Gets the caption icon for this panel.
 * @return The String of the icon.
 */
public String getFrameIcon ()
{
	// If the caption cannot be read, "" is returned and the error is only logged at debug level.
	String icon = "";
	try
	{
	    icon = getUtm().getCaptionImageSrc( PANEL_DATA_GROUP);
	} catch( ConsoleException ce)
	{
	    ConsoleLog.logDebug( DmPkg.LOG_ID, this, "getFrameIcon", ce);
	}
	return icon;
} // getFrameIcon()

/**
 * Gets the title text of the frame window.
 * @return The String of the title text.
 */
public String getFrameTitle ()
{
	String title = "";
	try
	{
	    title = getUtm().getCaptionText( PANEL_DATA_GROUP);
	} catch( ConsoleException ce)
	{
	    ConsoleLog.logDebug( DmPkg.LOG_ID, this, "getFrameTitle", ce);
	}
	return title;
} // getFrameTitle()

/**
 * Gets the UserTaskManager for this panel.
 * @return The UserTaskManager object for this panel.
 * @throws ConsoleException  This exception is wrapped from any exception thrown if the UserTaskManager cannot be created.
 */
public MdmUserTaskManager getUtm ()
throws ConsoleException
{
	ConsoleLog.logEntry(
		DmPkg.LOG_ID,
		this,
		"getUtm");

	// Before the first creation this logs "utm - null".
	String debugText = "utm - " + m_utm;

	ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getUtm", debugText);

	if (null == m_utm)
	{

		try
		{
		    ConsoleLog.logDebug(
			    DmPkg.LOG_ID,
			    this,
			    "getUtm",
			    "before new UserTaskManager");
		    // The manager is created once and reused. getBean() here creates the bean if it does
		    // not exist yet.
		    m_utm =
			    new MdmUserTaskManager(
				    PANEL_AUIML,
				    PANEL_DATA_GROUP,
				    new MdmPanelBean[] { getBean()},
				    getUserContext().getLocale(),
				    getUserContext());
		    
		} catch (TaskManagerException tme)
		{
		    throw new ConsoleException(
			    "CANT_LOAD_PANEL_ERROR",
			    tme);
		} catch (MissingResourceException mre)
		{
		    throw new ConsoleException(
			    "CANT_LOAD_PANEL_ERROR",
			    mre);
		} catch (Exception e)
		{
		    throw new ConsoleException(
			    "CANT_LOAD_PANEL_ERROR",
			    e);
		}//try

	} //if

	return m_utm;
} // getUtm()

/**
 * Exception handler invoked if the cancel button is clicked on the
 * commitExceptionPanel.
 * @param cpae The action event.
 */
public void commitExceptionHandlerCancel (ConsolePanelActionEvent cpae )
{

	ConsoleLog.logEntryExit(
		DmPkg.LOG_ID,
		this,
		"commitExceptionHandlerCancel");

	closePanelByCancel();

}

/**
 * Exception handler invoked if the continue button is clicked on the
 * commitExceptionPanel.
 * @param cpae The action event.
 */
public void commitExceptionHandlerContinue (ConsolePanelActionEvent cpae )
{

	ConsoleLog.logEntryExit(
		DmPkg.LOG_ID,
		this,
		"commitExceptionHandlerContinue");

}

/**
 * Initializes the Panel.
 * @throws ConsoleException  This exception is wrapped from any exception thrown while initializing the panel.
 */
public void initPanel ()
throws ConsoleException
{
	ConsoleLog.logEntry(
		DmPkg.LOG_ID,
		this,
		"initPanel");

	try
	{

	    //get the bean ready to go
	    getBean().load( getPackage(),getUserContext().getLocale());

	    //load the current values
	    getBean().loadFromStore();

	    // Both listeners are added before invoke(), so the buttons work as soon as the panel is
	    // shown.
	    getUtm().addCancelListener(new TaskActionListener() {
		    public void actionPerformed(TaskActionEvent e) {
		        utmCancelHandler(e);
		    }
	    });

	    getUtm().addCommitListener(new TaskActionListener() {
		    public void actionPerformed(TaskActionEvent e) {
		        utmCommitHandler(e);
		    }
	    });
	    
	    getUtm().invoke();

	    // The DB2 and TSANM input fields are disabled, the startup progress panel is closed, and
	    // the error is shown. The panel stays open.
	    if (getBean().isWASSoapError())
        {
	        getUtm().setEnabled(DB2_USERNAME, false);
	        getUtm().setEnabled(DB2_PASSWORD, false);
	        getUtm().setEnabled(DB2_CONFIRM_PASS, false);
	        getUtm().setEnabled(TSANM_PORT, false);
	        getUtm().setEnabled(TSANM_HOST, false);
	        getUtm().setEnabled(TSANM_PASS, false);
	        getUtm().setEnabled(TSANM_CONFIRM_PASS, false);

	        //close progress panel
	        if( null != getInitProgressPanel())
		        ConsoleProgressPanel.closeProgressPanel(getInitProgressPanel());

	        //display error
	        new DMConsoleException("WAS_NOT_RUNNING_OR_COSERVERSOAPPROXY_ERROR")
	            .getMsgBox(this).invoke();        
	    }
	    
	    ConsoleLog.logDebug(DmPkg.LOG_ID,this,"initPanel",
	            "before utm.invoke");
		
	} catch (Exception e) {
		
		// Every failure during initialization is reported as PROXY_CREATION_ERROR, with the
		// original exception as the cause.
		ConsoleLog.logDebug(DmPkg.LOG_ID,this,"initPanel", e);
		throw new ConsoleException(PROXY_CREATION_ERROR,e);	
		
	} //try

	ConsoleLog.logExit(
		DmPkg.LOG_ID,
		this,
		"initPanel");
}

/**
 * Everything to do if a panel is to be closed by x on its window.
 * Performs the same thing as for cancel.
 */
public void requestClose ()
{

	// A null event is passed to utmCancelHandler(), which never reads its argument.
	ConsoleLog.logEntryExit(
		DmPkg.LOG_ID,
		this,
		"requestClose");

	//perform the same thing as for cancel
	utmCancelHandler(null);
		
}

public void taskCompleted (TaskNotifyCompleteEvent tnce)
{

	// This only logs the element name and value; it changes nothing.
	ConsoleLog.logEntry(
		DmPkg.LOG_ID,
		this,
		"taskCompleted");

	String debugText =
		"Element name: "
			+ tnce.getElementName()
			+ ", Value: "
			+ tnce.getValue(); 

	ConsoleLog.logDebug(
		DmPkg.LOG_ID,
		this,
		"TaskNotifyCompleteEvent",
		debugText);

	ConsoleLog.logExit(
		DmPkg.LOG_ID,
		this,
		"taskCompleted");

}

/**
 * Handles the cancel button.
 * @param event The calling events.
 */
public void utmCancelHandler (TaskActionEvent event)
{
	ConsoleLog.logEntry(
		DmPkg.LOG_ID,
		this,
		"utmCancelHandler");

	closePanelByCancel();

	ConsoleLog.logExit(
		DmPkg.LOG_ID,
		this,
		"utmCancelHandler");

}

/**
 * Handles the commit button.
 * @param event The calling events.
 */
public void utmCommitHandler (TaskActionEvent event)
{
    final String methodName = "utmCommitHandler( TaskActionEvent )";
	ConsoleLog.logEntry(
		DmPkg.LOG_ID,
		this,
		"utmActionHandler");

	//show a progress panel
	ConsoleProgressPanel progressPanel = null;
	// The finally block closes this on every path.
	progressPanel =
		ConsoleUtilities.showProgressPanel(this, "CONFIGURATION_PROGRESS_STORING");
	
	try
	{

		//store the elements into the bean and save them
		getUtm().storeAllElements();
		getBean().saveToStore();
        // The panel closes only after the save succeeds. Otherwise it stays open behind the error
        // box.
        closePanelByCommit();

	} catch (ConsoleException dmce ) {
        DMDefaultLogger.logDebug( this, methodName, dmce);
		// The progress panel is closed before the message box so it does not cover it. The finally
		// block closes it again.
		ConsoleProgressPanel.closeProgressPanel(progressPanel);
		dmce.getMsgBox(this).invoke();
	} finally {
		ConsoleProgressPanel.closeProgressPanel(progressPanel);
	} //try

	ConsoleLog.logExit(
		DmPkg.LOG_ID,
		this,
		"utmActionHandler");

}
} //MDM config panel
