/*
 * Shows a confirmation panel for purging one scheduled task. When OK is chosen, it asks the
 * performance manager proxy to delete the task's data and, if that succeeds, removes the task from
 * the remote task manager. The task name comes from the activator at construction and is used both
 * in the panel title and in the delete request. getUtm() builds the task manager lazily, and
 * initPanel(), getFrameTitle() and getFrameIcon() all go through it. Button events come back to
 * actionPerformed().
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.aui.UserContext;
import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.storage.storwatch.pmgr.PMIntegerResult;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.syrerio.twg.engine.TWGRemoteTaskManager;
import com.syrerio.twg.engine.TWGTaskActivator;
import com.syrerio.twg.libs.ServiceNode;

import java.text.MessageFormat;

import org.apache.soap.SOAPException;

public class DBPurgeDeletePanel extends PMPanel implements PMConstants, TaskActionListener {

    /**
     * Constructor
     */
    public DBPurgeDeletePanel(ServiceNode sn, TWGTaskActivator ta) {
        m_sn = sn;
        m_ta = ta;
        // The name is taken once here, and both the title and the purge request use it.
        m_taskName = m_ta.getTask().getName();

        PANEL_AUIML = "com.ibm.storage.mdm.console.pm.auiml.DBPurgeDelete";
        PANEL_DATA_GROUP = "DBPurgeDeletePanel";
    }
    
    /**
      * This method is invoked by WorkPane to build the main frame title with an icon
      */
    public String getFrameIcon(){
        String icon = "";
        try {
            icon = getUtm().getCaptionImageSrc(PANEL_DATA_GROUP);
        } catch( ConsoleException exception ){
            ConsoleLog.logDebug(PMPkg.LOG_ID, this, "getFrameIcon", exception );
        }
        return icon;
    }
    
    /**
     * This method is invoked by WorkPane to build the main frame title with an text
     */
    public String getFrameTitle(){
        String title = "";
        try {
            title = getUtm().getCaptionText(PANEL_DATA_GROUP);
        } catch (ConsoleException exception) {
            ConsoleLog.logDebug(PMPkg.LOG_ID, this, "getFrameTitle", exception);
        }
        return title;
    }

    /**
     * gets the UserTaskManager for this panel
      */
    public MdmUserTaskManager getUtm() throws ConsoleException {
        try {
            // Created on first use only. Registering this panel as listener sends the OK and
            // Cancel events to actionPerformed(). The title text is treated as a MessageFormat
            // pattern, with {0} replaced by the task name.
            if (m_utm == null) {
                UserContext userContext = getUserContext();
                m_utm = new MdmUserTaskManager(PANEL_AUIML, PANEL_DATA_GROUP, null, userContext.getLocale(), userContext);
                m_utm.addTaskActionListener(this);
                String title = m_utm.getValue(PANEL_TITLE);
                String titleResult = MessageFormat.format(title, new String[] { m_taskName });
                m_utm.setValue(PANEL_TITLE, titleResult);
            }
        } catch (TaskManagerException e) {
            D("initPanel()", e);
            throw new ConsoleException("CANT_LOAD_PANEL_ERROR", e);
        }
        return m_utm;
    }

    /**
     *        Invoked when TaskActionEvent occurs
     */
    public void actionPerformed(TaskActionEvent event) {

        final String methodName = "actionPerformed( TaskActionEvent )";
        E(true, methodName);

        String s = event.getElementName();
        if (s.equals("OkButton")) {
            try {
                //1. purge the selected task from database
                PMIntegerResult result = PMPanel.getProxy().deleteTask(m_taskName, "PURGE");
                // A return value of 1 means the purge succeeded, and only then is the task itself
                // deleted from the service node. Any other value shows the purge error message and
                // leaves the task in place.
                if (result.getReturnVal() == 1) {
                    TWGRemoteTaskManager.deleteTask(m_sn, m_ta.getTask().getID());
                }
                else {
                    ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
                    msgBox.invoke("PURGETASKDELETEERROR");
                }
            } catch (SOAPException e) {
                D(methodName, e);
                PMConsoleException pmce = new PMConsoleException(e);
                pmce.getMsgBox(this).invoke();
            } catch (PMConsoleException pme) {
                D(methodName, pme);
                ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
                msgBox.invoke(pme.getErrorKey(), pme.getInserts());
            } catch (Exception e) {
                D(methodName, e);
                PMConsoleException pmex = new PMConsoleException("COMMON_INTERNAL_ERROR");
                pmex.getMsgBox(this).invoke();
            }
            //2. close panel
            closePanelByCommit();
        } else if (s.equals("CancelButton")) {
            //3. close panel
            closePanelByCancel();
        }

        E(false, methodName);
    }

    /**
     * initializes the panel by loading the Utm
     */
    public void initPanel() throws ConsoleException {
        final String methodName = "initPanel( )";
        E(true, methodName);
        try {
            // getUtm() sets m_utm, which must be non-null before invoke() is called.
            getUtm();
            m_utm.invoke();
        } catch (TaskManagerException e) {
            D(methodName, e);
            throw new ConsoleException("CANT_LOAD_PANEL_ERROR", e);
        }
        E(false, methodName);
    }
    
    /**
     * close current panel
     */
    public void requestClose() {
        // An external close request is treated like Cancel, so nothing is purged.
        closePanelByCancel();
    }

    private ServiceNode m_sn = null;

    private String PANEL_AUIML = null;
    private String PANEL_DATA_GROUP = null;
    /**
     * This is the key of the title value in the panel data, and its text is used as the
     * MessageFormat pattern.
     */
    private String PANEL_TITLE = "PanelTitle";

    private String m_taskName = null;
    private TWGTaskActivator m_ta = null;

}
