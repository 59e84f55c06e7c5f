package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionListener;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.Hashtable;
import java.util.MissingResourceException;

import org.apache.soap.SOAPException;

/**
 * This class is the main panel used for the Threshold List
 * taskframe
 */
public class PMThresholdListPanel extends PMPanel
                                  implements PMConstants, 
                                             TaskActionListener, 
                                             TaskSelectionListener
{

    /**
     * Constructs the panel
     * 
     * @param deviceInfo the selected object info
     * @param allDeviceInfo the info of all devices
     */
    public PMThresholdListPanel(String[][] deviceInfo, String[][] allDeviceInfo) throws PMConsoleException
    {
        String methodName = "PMThresholdListPanel<init>";
        E(true, methodName);
        
        // Save the selected object info which will
        // be used to retrieve the data for the table
        m_deviceInfo = deviceInfo;
        m_allDevice = allDeviceInfo;

        // Build the mapping from device type to device id's
        // and retrieve the threshold info for those devices
        Hashtable typeToIDs = PMUtilities.generateTypeToIDMapping(deviceInfo);
        PMThresholdInfoBean[] infoBeans = PMUtilities.retrieveInfoBeans(typeToIDs);

        // Field initializers have already set m_bean to null before this body runs, so a new bean
        // is built and loaded on every construction.
        if (m_bean == null)
        {
            try 
            {
                m_bean = new ThresholdListBean(infoBeans, typeToIDs, PMUtilities.getPMProxy());
            }
            catch (ConsoleException e)
            {
                // The constructor declares only PMConsoleException, so the console error is
                // wrapped.
                PMConsoleException pmce = new PMConsoleException(e);
                throw pmce;
            }
            // Load the bean
            m_bean.load();
        }
        
        
        E(false, methodName);
    }

    /**
     * Get the URI location of the small icon
     * which will appear in the frames title bar
     *
     * @return URI of icon
     */
    public String getFrameIcon()
    {
        String icon = "";
        try 
        {
            // This builds the task manager on first use. A failure is only logged at debug level
            // and the empty title-bar icon is kept.
            icon = getUtm().getCaptionImageSrc(PANEL_DATA_GROUP);
        }
        catch (ConsoleException exception) 
        {
            ConsoleLog.logDebug(PMPkg.LOG_ID, this, "getFrameIcon", exception);
        }            
        return icon;
    }

    /**
     * Get the title of the frame which will appear
     * in the frames title bar
     *
     * @return frame title
     */
    public String getFrameTitle()
    {
        String title = "";
        try 
        {
            // A failure is only logged at debug level and the empty title is kept.
            title = getUtm().getCaptionText(PANEL_DATA_GROUP);
        }
        catch (ConsoleException exception) 
        {
            ConsoleLog.logDebug(PMPkg.LOG_ID, this, "getFrameTitle", exception);
        }            
        return title;
    }

    /**
     * Gets the MdmUserTaskManager instance which will drive the
     * panel
     * 
     * @return MdmUserTaskManager instance
     */
    public MdmUserTaskManager getUtm() throws ConsoleException
    {
        String methodName = "getUtm()";
        E(true, methodName);

        try
        {
            // If it hasn't been loaded create a new one
            if (m_utm == null)
            {
                // The task manager is built once and the listeners are registered only here, so
                // repeated calls never add them twice. m_bean must already exist, because the
                // manager's data bean array holds it.
                m_utm = new MdmUserTaskManager(PANEL_AUIML, PANEL_DATA_GROUP, new DataBean[] { m_bean }, getUserContext().getLocale(), getUserContext());
                // Add as an action listener
                m_utm.addTaskActionListener(this);
                // Add as a selection listener to the table
                m_utm.addTaskSelectionListener(this, "ThresholdsTable");
            }
        }
        catch (TaskManagerException e)
        {
            // Every failure is reported as CANT_LOAD_PANEL_ERROR, and m_utm stays null so the next
            // call tries again.
            D(methodName, e);
            throw new ConsoleException("CANT_LOAD_PANEL_ERROR", e);
        }
        catch (MissingResourceException e)
        {
            D(methodName, e);
            throw new ConsoleException("CANT_LOAD_PANEL_ERROR", e);
        }
        catch (Exception e)
        {
            D(methodName, e);
            throw new ConsoleException("CANT_LOAD_PANEL_ERROR", e);
        }

        // Return it
        E(false, methodName);
        return m_utm;
    }
    /**
     * Processes all the Task Action events
     * 
     * @param event the task action event
     */
    public void actionPerformed(TaskActionEvent event)
    {
        String method = "actionPerformed(TaskActionEvent)";
        E(true, method);
        // Get the action name
        String s = event.getElementName();
        // These buttons are enabled only while a row is selected, and every branch below relies on
        // that selection.
        PMThresholdInfoBean selectedBean = m_bean.getSelectedThresholdBean();
        // The threshold is enabled before the user is asked about its filter. Answering No
        // therefore still leaves the threshold enabled, which is why that answer refreshes the
        // table.
        if (s.equals("EnableButton"))
        {
            // Start it up
            enableThreshold(m_bean);
            // An empty filter ID means the threshold has no filter, so no filter question is
            // asked.
            if (!selectedBean.getFilterID().equals("")){
                final ButtonCmdInfo ok = new ButtonCmdInfo("YES_BUTTON", 
                    new ConsolePanelActionListener()
                    {
                        public void actionPerformed(ConsolePanelActionEvent event){
                            // The field is read when the button is clicked, not when the listener
                            // is built. By then the assignment below has set it to the dialog
                            // showing this button. Greying COMPLETE and CANCEL stops a second
                            // click while the proxy call runs.
                            UserTaskManager utm = m_disableMsgBox.getCurrentUtm();
                            utm.setEnabled("COMPLETE", false);
                            utm.setEnabled("CANCEL", false);
                            enableFilter(m_bean);
                            refreshPanel();
                        }
                    });
                final ButtonCmdInfo cancel = new ButtonCmdInfo("NO_BUTTON",
                    new ConsolePanelActionListener() {
                        public void actionPerformed(ConsolePanelActionEvent event){
                            refreshPanel();
                        }
                     });
                m_disableMsgBox = createMsgBox(ok, cancel);
                m_disableMsgBox.invoke("THRESHOLD_ENABLE_FILTER_LABEL");
            }else
            	refreshPanel();
        }
        else if (s.equals("DisableButton"))
        {
            if (!selectedBean.getFilterID().equals("")){
                String name = PMUtilities.getThresholdName(selectedBean);
                final ButtonCmdInfo ok = new ButtonCmdInfo("YES_BUTTON",
                    new ConsolePanelActionListener(){
                        public void actionPerformed(ConsolePanelActionEvent event){
                            UserTaskManager utm = m_disableMsgBox.getCurrentUtm();
                            utm.setEnabled("COMPLETE", false);
                            utm.setEnabled("CANCEL", false);
                            disableThresholdFilter(m_bean);
                            refreshPanel();
                        }
                    });
                // Nothing has been changed before this question, so declining needs no refresh.
                final ButtonCmdInfo cancel = new ButtonCmdInfo("NO_BUTTON", 
                    new ConsolePanelActionListener(){
                        public void actionPerformed(ConsolePanelActionEvent event){
                        }
                    });
                m_disableMsgBox = createMsgBox(ok, cancel);
                // The name fills both inserts of the message.
                m_disableMsgBox.invoke("THRESHOLD_DISABLEFILTER_TEXT", new String[]{name, name});
            }else{
                // Stop it
                String name = PMUtilities.getThresholdName(selectedBean);
                final ButtonCmdInfo ok = new ButtonCmdInfo("YES_BUTTON",
                    new ConsolePanelActionListener(){
                        public void actionPerformed(ConsolePanelActionEvent event){
                            UserTaskManager utm = m_disableMsgBox.getCurrentUtm();
                            utm.setEnabled("COMPLETE", false);
                            utm.setEnabled("CANCEL", false);
                            disableThreshold(m_bean);
                            refreshPanel();
                        }
                    });
                final ButtonCmdInfo cancel = new ButtonCmdInfo("NO_BUTTON", 
                    new ConsolePanelActionListener(){
                        public void actionPerformed(ConsolePanelActionEvent event){
                        }
                    });
                m_disableMsgBox = createMsgBox(ok, cancel);
                m_disableMsgBox.invoke("THRESHOLD_DISABLE_TEXT",  new String[]{name, name});
            }
        }
        
        else if (s.equals("PropertiesButton"))
        {
            // Show the properties
            PMThresholdInfoBean thBean = m_bean.getSelectedThresholdBean();
            ThresholdPropertiesBean prBean = new ThresholdPropertiesBean(thBean);
            try
            {
                // m_utm is used directly because this event could only arrive through the listener
                // registered on it.
                new ThresholdPropertiesTaskFrame(prBean, m_bean, m_utm);
            }
            catch (ConsoleException e)
            {
                D(method, e);
                e.getMsgBox(this).invoke();
            }
        }
        else if (s.equals("FilterButton"))
        {
            // Show the filter list
            try
            {
                new FilterListTaskFrame(selectedBean);
            }
            catch (ConsoleException e)
            {
                D(method, e);
                e.getMsgBox(this).invoke();
            }
        }
        else if (s.equals("CopyButton"))
        {
            try
            {
                // Built from every device, not just the selection, so the copy can target any
                // device.
                AllDeviceBean deviceBean = new AllDeviceBean(m_allDevice, selectedBean, getPackage(), getUserContext().getLocale());
                new ThresholdCopyTaskFrame(m_bean, deviceBean, m_utm);
            }
            catch (ConsoleException e)
            {
                D(method, e);
                e.getMsgBox(this).invoke();
            }
        }
        E(false, method);
    }

    /**
     * Initializes the panel
     *
     * @exception ConsoleException error initializing
     */
    public void initPanel() throws ConsoleException
    {
        String methodName = "initPanel()";
        E(true, methodName);

        // The first call builds the task manager. A ConsoleException passes through unchanged, and
        // anything else is wrapped as CANT_LOAD_PANEL_ERROR.
        try
        {
            // Just invoke the user task manager
            getUtm().invoke();
        }
        catch (ConsoleException e)
        {
            D(methodName, e);
            throw e;
        }
        catch (Exception e)
        {
            D(methodName, e);
            throw new ConsoleException("CANT_LOAD_PANEL_ERROR", e);
        }

        E(false, methodName);
    }

    /**
     *  Process a request to refresh the panel.
     */

    public void refreshPanel()
    {
        String methodName = "refreshPanel( )";
        E(true, methodName);
        // Buttons stay disabled until selectionChanged sees a new selection, so none can act on a
        // row the refresh may have replaced.
        try {
            m_bean.refresh();
                // all table buttons are disabled at this time
            m_utm.setEnabled("DisableButton", false);
            m_utm.setEnabled("EnableButton", false);
            m_utm.setEnabled("PropertiesButton", false);
            m_utm.setEnabled("CopyButton", false);
            m_utm.setEnabled("FilterButton", false);
                // refresh the panel
            if (m_utm.isInvoked()) { 
                m_utm.refreshElement("ThresholdsTable");
            }
        } catch (PMConsoleException e) {
            D(methodName, e );
            e.getMsgBox(this).invoke();

        }
        E(false, methodName);
    }

    /**
     * Overrides Requests the parent to close
     * canceling all request
     */
    public void requestClose()
    {
        closePanelByCancel();
    }


    /**
     * Handles the selection changes from the table
     *
     * @param event the selection event
     */
    public void selectionChanged(TaskSelectionEvent event)
    {
        // Store the table selection into the bean
        m_utm.storeElement("ThresholdsTable");

        int[] index = m_bean.getThresholdsTableSelection();
            
        // See if any were selected
        if (index.length == 0)
        {
            // nothing was selected
            // so disable all the table buttons
            m_utm.setEnabled("DisableButton", false);
            m_utm.setEnabled("EnableButton", false);
            m_utm.setEnabled("PropertiesButton", false);
            m_utm.setEnabled("CopyButton", false);
            m_utm.setEnabled("FilterButton", false);
        }
        else
        {
            // A row was selected
            m_utm.setEnabled("CopyButton", true);
            m_utm.setEnabled("PropertiesButton", true);
            // Now get the status and set the
            // appropriate button
            String status = m_bean.getSelectedThresholdBean().getStatus();
            // Only "Y" and "N" are recognised. Any other status leaves Enable and Disable as they
            // were.
            if (status.equals("Y"))
            {
                // It is enabled
                m_utm.setEnabled("DisableButton", true);
                m_utm.setEnabled("EnableButton", false);
            }
            else if (status.equals("N"))
            {
                // It is not enabled
                m_utm.setEnabled("EnableButton", true);
                m_utm.setEnabled("DisableButton", false);
            }
            // Now check to see if it has a filter
            String filterID = m_bean.getSelectedThresholdBean().getFilterID();
            // The Filter button is enabled only for a threshold that has a filter.
            if (!filterID.equals(""))
            {
                // It has a filter so make the filter button available
                m_utm.setEnabled("FilterButton", true);
            }
            else
            {
                m_utm.setEnabled("FilterButton", false);
            }
       
        }
    }

    /**
     * Disables the Threshold
     * 
     * @param bean the bean that contains threshold info
     */
    private void disableThreshold(ThresholdListBean bean)
    {
        String method = "disableThreshold(ThresholdListBean, MdmUserTaskManager)";
        E(true, method);
        // Retrieve the bean and grab the needed info
        PMThresholdInfoBean selectedBean = bean.getSelectedThresholdBean();
        // Errors are shown in a message box and never rethrown, so the caller's refreshPanel still
        // runs. A SOAP failure is wrapped, a PMConsoleException keeps its own key and inserts, and
        // anything else becomes COMMON_INTERNAL_ERROR.
        try
        {            
            // Disable it
            PMUtilities.getPMProxy().disableThreshold(selectedBean.getThresholdID(), selectedBean.getDeviceID(), selectedBean.getDeviceType());
                        
        }
        catch (SOAPException ex)
        {
            D(method, ex);
            PMConsoleException pmce = new PMConsoleException(ex);
            pmce.getMsgBox(this).invoke();
        }
        catch (PMConsoleException ex)
        {
            D(method, ex);
            ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
            msgBox.invoke(ex.getErrorKey(), ex.getInserts());
        }
        catch (Exception ex)
        {
            D(method, ex);
            PMConsoleException pmex = new PMConsoleException("COMMON_INTERNAL_ERROR");
            pmex.getMsgBox(this).invoke();
        }
        E(false, method);
    }

    /**
     * Disables the ThresholdFilter
     * 
     * @param bean the bean that contains threshold info
     */
    private void disableThresholdFilter(ThresholdListBean bean)
    {
        String methodName = "disableThresholdFilter(ThresholdListBean, MdmUserTaskManager)";
        E(true, methodName);
        // Retrieve the bean and grab the needed info
        PMThresholdInfoBean selectedBean = bean.getSelectedThresholdBean();
        // The threshold is disabled before its filter. If the second call fails, the threshold
        // stays disabled and the error is shown. The filter is disabled through the same threshold
        // call, using the filter ID.
        try
        {
            // Disable it
            PMUtilities.getPMProxy().disableThreshold(selectedBean.getThresholdID(), selectedBean.getDeviceID(), selectedBean.getDeviceType());

            // Disable Filter
            PMUtilities.getPMProxy().disableThreshold(selectedBean.getFilterID(), selectedBean.getDeviceID(), selectedBean.getDeviceType());
                        
        }
        catch (SOAPException ex)
        {
            D(methodName, ex);
            PMConsoleException pmce = new PMConsoleException(ex);
            pmce.getMsgBox(this).invoke();
        }
        catch (PMConsoleException ex)
        {
            D(methodName, ex);
            ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
            msgBox.invoke(ex.getErrorKey(), ex.getInserts());
        }
        catch (Exception ex)
        {
            D(methodName, ex);
            PMConsoleException pmex = new PMConsoleException("COMMON_INTERNAL_ERROR");
            pmex.getMsgBox(this).invoke();
        }
        E(false, methodName);
    }

    /**
     *  Enable the filter for the selected Threshold
     *
     * @param bean the bean that contains threshold info
     */
    private void enableFilter(ThresholdListBean bean)
    {
        String methodName = "enableFilter(ThresholdListBean, MdmUserTaskManager)";
        E(true, methodName);
        // Retrieve the bean and grab the needed info
        PMThresholdInfoBean selectedBean = bean.getSelectedThresholdBean();
        try {
            // Only the filter is enabled here, because the threshold was enabled before the
            // question was asked.
            PMThresholdInfoBean filterInfoBean = PMUtilities.getPMProxy().enableThreshold(selectedBean.getFilterID(), selectedBean.getDeviceID(), selectedBean.getDeviceType());
            // The enable call answers null on failure. This turns it into CANNOT_ENABLE_FILTER,
            // which the handler below shows.
            if (filterInfoBean == null) {
                D(methodName, "filterInfoBean is null!");
                PMConsoleException ex = new PMConsoleException("CANNOT_ENABLE_FILTER");
                throw ex;
            }

        }
        catch (SOAPException e) 
        {
            D(methodName, e );
            PMConsoleException pmce = new PMConsoleException(e);
            pmce.getMsgBox(this).invoke();
        }  
        catch (PMConsoleException ex)
        {
            D(methodName, ex);
            PMConsoleException pme = ex;
            ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
            msgBox.invoke(pme.getErrorKey(), pme.getInserts());
        }
        catch (Exception ex)
        {
            D(methodName, ex);
            PMConsoleException pmex = new PMConsoleException("COMMON_INTERNAL_ERROR");
            pmex.getMsgBox(this).invoke();
        }
        E(false, methodName);
    }

    /**
     * Enables the Threshold
     * 
     * @param bean the bean that contains threshold info
     */
    private void enableThreshold(ThresholdListBean bean)
    {
        String methodName = "enableThreshold(ThresholdListBean, MdmUserTaskManager)";
        E(true, methodName);
        // Retrieve the bean and grab the needed info
        PMThresholdInfoBean selectedBean = bean.getSelectedThresholdBean();
        try
        {            
            // Enable it
            PMUtilities.getPMProxy().enableThreshold(selectedBean.getThresholdID(), selectedBean.getDeviceID(), selectedBean.getDeviceType());
        }
        catch (SOAPException ex)
        {
            D(methodName, ex);
            PMConsoleException pmce = new PMConsoleException(ex);
            pmce.getMsgBox(this).invoke();
        }
        catch (PMConsoleException ex)
        {
            D(methodName, ex);
            ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
            msgBox.invoke(ex.getErrorKey(), ex.getInserts());
        }
        catch (Exception ex)
        {
            D(methodName, ex);
            PMConsoleException pmex = new PMConsoleException("COMMON_INTERNAL_ERROR");
            pmex.getMsgBox(this).invoke();
        }
        E(false, methodName);
    }

    // The bean associated with the panel 
    private ThresholdListBean m_bean = null;

    // The constants that represent the file and data group
    private final static String PANEL_AUIML = "com.ibm.storage.mdm.console.pm.auiml.ThresholdList";
    /**
     * This is the data group used both to load the AUIML panel and to look up the frame caption
     * and icon.
     */
    private final static String PANEL_DATA_GROUP = "ThresholdListPanel";
    
    // All device list
    private String[][] m_allDevice  =  null;

    // The selected object
    private String[][] m_deviceInfo = null;

    /**
     * This is shared by all confirmation dialogs and always holds the most recently created one.
     */
    ConsoleMsgBoxPanel m_disableMsgBox = null;
}
