package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.storwatch.pmgr.PMPerfCollectorBean;
import com.ibm.storage.storwatch.pmgr.PMPurgeTaskResult;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.soap.SOAPException;

/**
 *  This panel displays the status of the last SRM Collection and/or purge task.
 */
public class StatusPanel
    extends PMMultiPanel implements PMConstants, TaskActionListener,
    TaskSelectionListener
{

    //auiml file name
    public static final String PANEL_AUIML =
        "com.ibm.storage.mdm.console.pm.auiml.StatusPanel";
    //data group name
    public static final String PANEL_DATA_GROUP = "StatusPanel";
    //empty string
    public static final String EMPTY_STRING = "";

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.cmn.MdmPanel#getFrameIcon()
     * @aspect PM Console
     * @eventDriven
     * @aui.call getCaptionImageResource GetCaptionImageResource.html
     */
    /**
     * Get the icon for the Frame
     * @return  String icon for the Frame
     */
    public String getFrameIcon()
    {
        // On a ConsoleException the failure is only logged at debug level and an empty icon is
        // returned, so the frame still opens.
        String methodName = "getFrameIcon()";
        Enter(methodName);
        String icon = EMPTY_STRING;

        //get the icon
        try
        {
            icon = getUtm().getCaptionImageSrc(PANEL_DATA_GROUP);
        }
        catch (ConsoleException exception)
        {
            ConsoleLog.logDebug(
                PMPkg.LOG_ID,
                this,
                "getFrameIcon",
                exception);
        }
        Exit(methodName);
        return icon;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.cmn.MdmPanel#getFrameTitle()
     * @aspect PM Console
     * @eventDriven
     * @aui.call getCaptionText GetCaptionText.html
     */
    /**
     * Get the title for the Frame
     * @return  String title for the Frame
     */
    public String getFrameTitle()
    {
        // Same fallback as the icon: a failed lookup yields an empty title.
        String methodName = "getFrameTitle()";
        Enter(methodName);
        String title = EMPTY_STRING;

        //get the title
        try
        {
            title = getUtm().getCaptionText(PANEL_DATA_GROUP);
        }
        catch (ConsoleException exception)
        {
            ConsoleLog.logDebug(
                PMPkg.LOG_ID,
                this,
                "getFrameTitle",
                exception);
        }
        Exit(methodName);
        return title;
    }

    /**
     * Passes no AUIML, data group or bean to the superclass and leaves m_bean null; the
     * two-argument constructor is the one that sets up the bean the handlers use.
     */
    public StatusPanel()
    {
        EnterExit("StatusPanel()");
    }

    /**
     * Constructor for StatusPanel.
     * @param collectionResult Result array from an SRM collection.
     * @param purgeResult Result Bean for a Purge Task.
     */
    public StatusPanel(
        PMPerfCollectorBean[] collectionResult,
        PMPurgeTaskResult purgeResult)
    {
        // The bean is created here and read back through getBean, so m_bean and the superclass
        // refer to the same instance.
        super(PANEL_AUIML, PANEL_DATA_GROUP, new StatusBean());
        String methodName = "StatusPanel(collectionResult, purgeResult)";
        Enter(methodName);
        m_bean = (StatusBean) getBean();
        //needs to be loaded
        m_bean.load(getPackage(), getUserContext().getLocale());
        // Results are given to the bean only after it has been loaded for the user's locale.
        m_bean.setCollectionResult(collectionResult);
        m_bean.setPurgeResult(purgeResult);
        Exit(methodName);
    } //Constructor

    /**
     * A PMConsoleException is shown in its own message box and the panel carries on; any other
     * failure is rethrown as CANNOTDISPLAYPANEL_EXCEPTION.
     */
    public void initPanel() throws ConsoleException
    {
        String methodName = "initPanel()";
        Enter(methodName);
        try
        {
            //Do the standard initiation
            super.initPanel();
            // m_utm is kept for the event handlers, which use it without calling getUtm again.
            m_utm = getUtm();
            //Set the panel's UTM's Action Listener equal to this object
            m_utm.addTaskActionListener(this);
            //Listen for selection changes in both tables
            m_utm.addTaskSelectionListener(this, "TaskTable");
            // Both tables report to selectionChanged, which tells them apart by element name.
            m_utm.addTaskSelectionListener(this, "DeviceStatusTable");
            // RefreshTime starts as the time the panel opened and is replaced on each refresh.
            Calendar cal = Calendar.getInstance();
            String time = getDate(cal.getTime());
            m_utm.setValue("RefreshTime", time);
        }
        catch (PMConsoleException e)
        {
            Debug(methodName, e);
            e.getMsgBox(this).invoke();
        }
        catch (Exception e)
        {
            Debug(methodName, e);
            throw new PMConsoleException(
                "CANNOTDISPLAYPANEL_EXCEPTION");
        } //catch
        Exit(methodName);
    } //initPanel

    /**
     * DateFormat.getInstance gives the SHORT date and time style of the JVM default locale, not
     * the user context locale.
     */
    private String getDate(Date date)
    {
        // Localize date with time format
        DateFormat df = DateFormat.getInstance();
        return df.format(date);
    }

    public void actionPerformed(TaskActionEvent event)
    {
        String methodName = "actionPerformed(event)";
        Enter(methodName);
        // Only RefreshButton is handled; any other element name is ignored.
        String s = event.getElementName();

        ConsoleProgressPanel progressPanel = null;

        try
        {
            if (s.equals("RefreshButton"))
            {
                // Shown before the remote work; the finally block closes it whether or not that
                // work fails.
                progressPanel = ConsoleProgressPanel.showProgressPanel(this);
                //reset the tables
                m_bean.resetStatusTables();
                m_bean.setDeviceStatusEditBox(EMPTY_STRING);
                //refresh the tables
                m_utm.refreshElement("TaskTable");
                m_utm.refreshElement("DeviceStatusTable");
                m_utm.refreshElement("DeviceStatusEditBox");

                //Now update the model and repopulate
                m_bean.refreshStatus();
                // parseData must follow refreshStatus, and the task table is filled only after
                // both succeed.
                m_bean.parseData();
                Calendar cal = Calendar.getInstance();
                String time = m_bean.getDate(cal.getTime());
                m_utm.setValue("RefreshTime", time);
                m_bean.populateTaskStatusTable();

                //rebuild the table
                m_utm.refreshElement("TaskTable");
            } //if
        } //try
        catch (PMConsoleException e)
        {
            Debug(methodName, e);
            if (progressPanel != null)
            {
                ConsoleProgressPanel.closeProgressPanel(progressPanel);
            }
            //if the exception is due to the lack of any status results,
            //close the panel and display a msg dialog.
            if (e.getErrorKey().equalsIgnoreCase("STATUS_UNAVAILABLE"))
            {
                // With no status results at all, the user sees the message and the panel then
                // closes as a cancel.
                ConsoleMsgBoxPanel msgBox =
                    createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
                msgBox.invoke(e.getErrorKey());
                requestClose();
            }
            else if (e.getRootCause() instanceof SOAPException)
            {
                // A SOAP root cause uses the exception's own message box rather than a plain key
                // lookup.
                e.getMsgBox(this).invoke();
            }
            else
            {
                //if the exception is a normal procedural
                ConsoleMsgBoxPanel msgBox =
                    createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
                // Any other error shows its key together with its inserts.
                msgBox.invoke(e.getErrorKey(), e.getInserts());

            }
        }
        finally
        {
            if (progressPanel != null)
            {
                Debug(
                    methodName,
                    "Close the progress panel, even if an exception occured");
                ConsoleProgressPanel.closeProgressPanel(progressPanel);
            }
        }

        Exit(methodName);
    } //actionPerformed 

    /**
     * @see com.ibm.storage.mdm.console.cmn.MdmPanel#requestClose()
     * @aspect PM Console
     * @eventDriven
     */
    /**
     * The other standard close operation, by the "X" icon in the upper left corner,  
	 * will behave the same way as a cancel, so override the 'requestClose' method and make it the same as 'closePanelByCancel'. 
     */
    public void requestClose()
    {
        String methodName = "requestClose()";
        Enter(methodName);
        closePanelByCancel();
        Exit(methodName);
    }

    /* (non-Javadoc)
     * @see com.ibm.ui.framework.TaskSelectionListener#selectionChanged(com.ibm.ui.framework.TaskSelectionEvent)
     */
    /**
     * Determines what the body of StatusPanel does whenever the selection for any table has changed.
     * @invocation StatusPanel.initPanel()
     * @eventDriven
     */
    public void selectionChanged(TaskSelectionEvent taskSelectionEvent)
    {
        String methodName = "selectionChanged(taskSelectionEvent)";
        Enter(methodName);
        String selectedElementName = taskSelectionEvent.getElementName();
        Debug(
            methodName,
            "TaskSelectionEvent.elementName = " + selectedElementName);

        if (selectedElementName.equalsIgnoreCase("TaskTable"))
        {
            int[] selectedRows = m_utm.getSelectedRows("TaskTable");
            // Only the first selected row is used; an empty selection just clears the device
            // table.
            if (selectedRows.length != 0)
            {
                // Column 0 of a task row holds the task name and column 1 its type.
                String taskType =
                    m_bean.getTaskTableRowAt(selectedRows[0])[1].getTitle();
                String taskName =
                    m_bean.getTaskTableRowAt(selectedRows[0])[0].getTitle();
                // The purge label comes from the default locale, so a row is recognised as a purge
                // only if its type title was written from the same localized text.
                ResourceBundle rb = new PMPkg().getBundle(Locale.getDefault());
                String purgeType = rb.getString("STATUS_TASK_TYPE_PURGE");
                //If the user selected a Purge Job, then
                if (taskType.equals(purgeType))
                {
                    //reset the editbox and table
                    String text = EMPTY_STRING;
                    // Purge tasks have no per-device rows; their error text goes into the edit box
                    // instead.
                    m_bean.resetDeviceStatusTable();
                    m_bean.populateDeviceStatusEditBox(
                        m_bean.getPurgeErrorID(taskName));
                }
                else
                {
                    // Collection tasks fill the device table from the selected task row and clear
                    // any purge text.
                    m_bean.populateDeviceStatusTable(selectedRows[0]);
                    m_bean.setDeviceStatusEditBox(EMPTY_STRING);
                } //else
            }
            else
                m_bean.resetDeviceStatusTable();

            // Both elements are redrawn in every TaskTable case so the display matches the bean.
            m_utm.refreshElement("DeviceStatusTable");
            m_utm.refreshElement("DeviceStatusEditBox");
        } //if
        if (selectedElementName.equalsIgnoreCase("DeviceStatusTable"))
        {
            // Selecting a device shows its details; clearing the selection empties the edit box.
            int[] selectedRows = m_utm.getSelectedRows("DeviceStatusTable");
            if (selectedRows.length != 0)
                m_bean.populateDeviceStatusEditBox(selectedRows[0]);
            else
                m_bean.setDeviceStatusEditBox(EMPTY_STRING);
            m_utm.refreshElement("DeviceStatusEditBox");
        }

        Exit(methodName);
    } //selectionChanged 
    private StatusBean m_bean = null;
} //final StatusPanel
