package com.ibm.storage.mdm.console.cmn;

import com.ibm.aui.UserContext;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.StateMachine;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.swing.IllegalUserDataException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;

import javax.swing.ImageIcon;

/**
 * Sub-type of MdmPanel intended to be used as a base class for panels with a
 * tab model. This panel can contain other MdmPanels as sub panels.
 */
public abstract class MdmMultiPanel extends MdmPanel implements TaskNotifyCompleteListener,
        ProgressPanelHandler
{
    /**
     * Set by getCurrentUtm when the UTM cannot be loaded. The listeners added in initPanel read it
     * when each event arrives, not when they are registered.
     */
    public boolean m_hasFatalErrOccurred = false;
    protected UserTaskManager m_exposedUtm;

    private ConsoleProgressPanel m_progressPanel;
    /**
     * Sub-panels keyed by UTM key. Entries are added by getSubPanel and removed by discardPanel
     * when the child commits or cancels.
     */
    private Hashtable m_panels = new Hashtable( 1 ); // table of all child
    // sub-panels
    private Hashtable m_parameters;
    private MdmPanel m_parentPanel; // pointer to parent panel
    private Object m_parent = null;
    // useful if you need to pass in startup properties to the child panel.
    private Properties m_props;
    private String m_dataGroup = null;
    private String m_resourceName = null;
    private String m_title = null;
    private ConsoleDataBean[] m_bean = null; // array of beans associated
    // with panel
    private boolean m_isModal = false;

    /**
     * UTM returned by getCurrentUtm when the real UTM cannot be created. Every method only logs a
     * warning and returns a neutral value, such as an empty string, false or an empty array, so
     * callers keep running without null checks. invoke shows the fatal error box instead of a
     * panel.
     */
    private static class MdmUserTaskManagerErr extends UserTaskManager
    {
        private final MdmMultiPanel owner;

        private MdmUserTaskManagerErr(MdmMultiPanel owner)
        {
            this.owner = owner;
        }

        public void setCaptionImageIcon(String containerName, ImageIcon image)
        {
            errLog();
        }

        public void setCaptionImageSrc(String containerName, String src)
        {
            errLog();
        }

        public void setCaptionImageSrcOpened(String containerName, String src)
        {
            errLog();
        }

        public void setCaptionText(String containerName, String text)
        {
            errLog();
        }

        public String getCaptionText(String containerName)
        {
            errLog();
            return "";
        }

        public Object[] getDataObjects()
        {
            errLog();
            return new DataBean[0];
        }

        public void setEnabled(String aname, boolean state)
        {
            errLog();
        }

        public boolean isEnabled(String aname)
        {
            errLog();
            return false;
        }

        public boolean isInvoked()
        {
            errLog();
            return false;
        }

        public void setRow(String tableName, int rowNum, ItemDescriptor[] row)
        {
            errLog();
        }

        public void setSelected(String aname, boolean selected)
        {
            errLog();
        }

        public boolean isSelected(String aname)
        {
            errLog();
            return false;
        }

        public void setSelectedElementNames(String aname, String[] names)
        {
            errLog();
        }

        public String[] getSelectedElementNames(String aname)
        {
            errLog();
            // Returns one empty string rather than an empty array, so callers that read index 0
            // get "" instead of an exception.
            return new String[] { "" };
        }

        public void setSelectedElements(String aname, AbstractDescriptor[] elements)
        {
            errLog();
        }

        public AbstractDescriptor[] getSelectedElements(String aname)
        {
            errLog();
            return new AbstractDescriptor[0];
        }

        public void setSelectedRows(String aname, int[] rows)
        {
            errLog();
        }

        public int[] getSelectedRows(String aname)
        {
            errLog();
            return new int[0];
        }

        public void setShown(String aname, boolean selected)
        {
            errLog();
        }

        public boolean isShown(String aname)
        {
            errLog();
            return false;
        }

        public Object getUserContext()
        {
            errLog();
            return new UserContext( "null" );
        }

        public void setValue(String aname, String value)
        {
            errLog();
        }

        public String getValue(String aname)
        {
            errLog();
            return "";
        }

        public void addRow(String containerName, int rowNum, ItemDescriptor[] row)
        {
            errLog();
        }

        public void addTaskActionListener(TaskActionListener tal)
        {
            errLog();
        }

        public void addTaskNotifyCompleteListener(TaskNotifyCompleteListener taskNotifyCompleteListener,
                String elementName)
        {
            errLog();
        }

        public void addTaskSelectionListener(TaskSelectionListener taskSelectionListener, String elementName)
        {
            errLog();
        }

        /**
         * Shows the fatal error box instead of a panel.
         */
        public void invoke()
        {
            errLog();
            owner.showErrMsgIfFatalErr();
        }

        public void invoke(String task)
        {
            errLog();
            owner.showErrMsgIfFatalErr();
        }

        public void refreshContainer(String containerName)
        {
            errLog();
        }

        public void refreshElement(String elementNames)
        {
            errLog();
        }

        public void removeRow(String containerName, int rowNum)
        {
            errLog();
        }

        public void storeAllElements()
        {
            errLog();
        }

        public void storeContainer(String aname)
        {
            errLog();
        }

        public void storeElement(String aname)
        {
            errLog();
        }

        /**
         * Logged at debug level only.
         */
        private void errLog()
        {
            ConsoleLog.logDebug( 1L, MdmUserTaskManagerErr.class, "errLog",
                    "Warning: a call to an invalid UTM has been made." );
        }
    }

    /**
     * Create a new MdmMultiPanel with the given arguments
     */
    public MdmMultiPanel()
    {
    }

    /**
     * Create a new MdmMultiPanel with the given arguments
     */
    public MdmMultiPanel(String dmlResourceName, String dataGroup, ConsoleDataBean bean)
    {
        setConstructorParameters( dmlResourceName, dataGroup, bean );
    }

    /**
     * Create a new MdmMultiPanel with the given arguments, supporting mutliple
     * data beans
     */
    public MdmMultiPanel(String dmlResourceName, String dataGroup, ConsoleDataBean[] beans)
    {
        setConstructorParameters( dmlResourceName, dataGroup, beans );
    }

    /**
     * Create a new MdmMultiPanel with the given arguments and panel parent
     * object
     */
    public MdmMultiPanel(String dmlResourceName, String dataGroup, ConsoleDataBean bean, Object parent)
    {
        setConstructorParameters( dmlResourceName, dataGroup, bean );
        m_parent = parent;
    }

    /**
     * Returns the data bean for this MdmMultiPanel
     */
    public ConsoleDataBean getBean()
    {
        // Returns the first bean only. An empty array throws ArrayIndexOutOfBoundsException.
        if (m_bean != null) {
            return m_bean[0];
        }

        return null;
    }

    /**
     * Returns the complete list of data beans for this MdmMultiPanel
     */
    public ConsoleDataBean[] getBeans()
    {
        return m_bean;
    }

    /**
     * Set the constructor parameters for this MdmMultiPanel to be the ones
     * specified.
     * 
     * @param resourceName: the resource name to use for this panel
     * @param dataGroup: the data group to use for this panel
     * @param bean: the bean this panel will use
     * 
     * This method must be invoked before the panel is associated with a
     * container.
     */
    public void setConstructorParameters(String resourceName, String dataGroup, ConsoleDataBean bean)
    {
        m_resourceName = resourceName;
        m_dataGroup = dataGroup;
        // Even a null bean is wrapped in a one-element array, so getBeans is non-null after this
        // call. m_bean stays null only when the no-argument constructor is used and this method is
        // never called.
        m_bean = new ConsoleDataBean[] { bean };
    }

    /**
     * Set the constructor parameters for this MdmMultiPanel to be the ones
     * specified.
     * 
     * @param resourceName: the resource name to use for this panel
     * @param dataGroup: the data group to use for this panel
     * @param beans: the array of beans this panel will use
     * 
     * This method must be invoked before the panel is associated with a
     * container.
     */
    public void setConstructorParameters(String resourceName, String dataGroup, ConsoleDataBean[] beans)
    {
        m_resourceName = resourceName;
        m_dataGroup = dataGroup;
        // The caller's array is kept by reference, not copied.
        m_bean = beans;
    }

    /**
     * Returns the current MdmUserTaskManager for this MdmMultiPanel instance
     */
    public UserTaskManager getCurrentUtm()
    {
        final String methodName = "getCurrentUtm( )";

        // already have a UTM
        if (m_utm != null)
            return m_utm;

        try {
            m_utm = getUtm();
            return m_utm;
        } catch (ConsoleException ex) {
            ConsoleLog.logDebug( 1L, this, methodName, ex );
            ConsoleLog.logDebug( 1L, this, methodName, "Could not get UTM." );
            ConsoleLog.logDebug( 1L, this, methodName, "Setting m_hasFatalErrOccured=[true]." );
            // Nothing in this class resets this flag. From now on every listener registered in
            // initPanel routes its events to the fatal error box instead of the handlers.
            m_hasFatalErrOccurred = true;
            return new MdmUserTaskManagerErr( this );
        }
    }

    /**
     * Returns the name of the frame's icon
     */
    public String getFrameIcon()
    {
        String icon = "";
        try {
            // This uses getUtm, so a failure here does not set the fatal flag. On failure the
            // result is "".
            icon = getUtm().getCaptionImageSrc( m_dataGroup );

            ConsoleLog.logDebug( 1L, this, "getFrameIcon", "Icon: " + icon );

            // Adds a leading slash, so "images/x.gif" becomes "/images/x.gif".
            if (!icon.startsWith( "/" ))
                icon = "/" + icon;

            ConsoleLog.logDebug( 1L, this, "getFrameIcon", "Icon: " + icon );
        } catch (ConsoleException ex) {
            ConsoleLog.logDebug( 1L, this, "getFrameIcon", ex );
        }

        return icon;
    }

    /**
     * Returns the name of the frame's title
     */
    public String getFrameTitle()
    {
        String title = "";
        try {
            title = getUtm().getCaptionText( m_dataGroup );

            ConsoleLog.logDebug( 1L, this, "getFrameTitle", "title: " + title );
        } catch (ConsoleException ex) {
            ConsoleLog.logDebug( 1L, this, "getFrameTitle", ex );
        }

        return title;
    }

    /**
     * Sets if this is a modal panel or not
     * 
     * @param bmodal: true if this is modal, false otherwise
     */
    public void setModal(boolean bmodal)
    {
        m_isModal = bmodal;
    }

    /**
     * Returns if this is a modal panel or not
     */
    public boolean isModal()
    {
        return m_isModal;
    }

    /**
     * Returns the built-in MessageBox panel to be then showed on demand
     */
    public ConsoleMsgBoxPanel getMsgBox()
    {
        // Registering listener for ok button
        ButtonCmdInfo msgBoxActionButton1 = new ButtonCmdInfo( "COMMIT_BUTTON", new ConsolePanelActionListener()
        {
            public void actionPerformed(ConsolePanelActionEvent event)
            {
                // The OK button only logs, and the panel is not closed.
                commitExceptionHandlerContinue( event );
            }
        } );

        return createMsgBox( msgBoxActionButton1 );
    }

    /**
     * @return number of subpanels
     */
    public int getNumberOfSubPanels()
    {
        if (m_panels == null) {
            return 0;
        }
        return m_panels.size();
    }

    /**
     * Set parameters to this instance of MdmMultiPanel.
     * 
     * @param parameters: a Hashtable of parameters to pass to the panel.
     * 
     * This method is called in the event that the caller of the sub-panel wants
     * to pass special parameters to it.
     */
    public void setPanelParameters(Hashtable parameters)
    {
        m_parameters = parameters;
    }

    /**
     * Gets the parameters set to this instance of MdmMultiPanel.
     */
    public Hashtable getPanelParameters()
    {
        return m_parameters;
    }

    /**
     * Retreives the parent panel for this MdmMultiPanel.
     * 
     * @return parent panel instance
     */
    public MdmPanel getParentPanel()
    {
        return m_parentPanel;
    }

    public UserTaskManager getParentUtm()
    {
        ConsoleLog.logEntryExit( getPackage().getLogId(), this, "getParentUtm" );

        // The parent panel's UTM is preferred. If it cannot be retrieved, the default from the
        // superclass is used.
        if (m_parentPanel != null) {
            try {
                return m_parentPanel.getUtm();
            } catch (ConsoleException ex) {
                // ignore, default implementation will work instead
            }
        }

        // Default implementation, used when there is no parent panel set or
        // its UTM could not be retrieved
        return super.getParentUtm();
    }

    /**
     * Sets the progress panel. By default, there is no progress panel exposed
     * here. You must create one and set it using this method.
     * 
     * @param progressPanel progress panel to be used
     */
    public void setProgressPanel(ConsoleProgressPanel progressPanel)
    {
        m_progressPanel = progressPanel;
    }

    /**
     * @return progress panel associated with this class
     */
    public ConsoleProgressPanel getProgressPanel()
    {
        return m_progressPanel;
    }

    /**
     * Set the properties for this panel (and any sub-panels.)
     * 
     * @param properties: properties to set.
     */
    public void setProperties(Properties properties)
    {
        m_props = properties;
    }

    /**
     * This method does not set any properties for the sub-panel. If you want to
     * set new properties, then use
     * {@link #getSubPanel(String, String, String, Class, Object, MdmPanelBean, Properties)}
     * . This version will retrieve the properties for the sub-panel from the
     * existing properties.
     * 
     * @param productName resource name for the sub panel
     * @param id data group for the sub panel
     * @param objetPath key used to look up an existing sub panel
     * @param panelClass class of sub panel to instantiate
     * @param parent the object instantiating this sub panel
     * @param bean container's data bean
     * 
     * @return sub-panel initialized
     */
    public MdmMultiPanel getSubPanel(String productName, String id, String objetPath, Class panelClass, Object parent,
            MdmPanelBean bean)
    {
        return getSubPanel( productName, id, objetPath, panelClass, parent, new MdmPanelBean[]
                { bean } );
    }

    /**
     * This method does not set any properties for the sub-panel. If you want to
     * set new properties, then use
     * {@link #getSubPanel(String, String, String, Class, Object, MdmPanelBean, Properties)}
     * . This version will retrieve the properties for the sub-panel from the
     * existing properties.
     * 
     * @param productName resource name for the sub panel
     * @param id data group for the sub panel
     * @param objetPath key used to look up an existing sub panel
     * @param panelClass class of sub panel to instantiate
     * @param parent the object instantiating this sub panel
     * @param bean container's data bean
     * @param isModal true if this sub-panel is a modal dialog
     * 
     * @return sub-panel initialized
     */
    public MdmMultiPanel getSubPanel(String productName, String id, String objetPath, Class panelClass, Object parent,
            MdmPanelBean bean, boolean isModal)
    {
        return getSubPanel( productName, id, objetPath, panelClass, parent, new MdmPanelBean[]
                { bean }, isModal );
    }

    /**
     * This method is similar to getSubPanel, but it allows you to add multiple
     * beans to the sub-panels.
     * 
     * @param productName resource name for the sub panel
     * @param id data group for the sub panel
     * @param objetPath key used to look up an existing sub panel
     * @param panelClass class of sub panel to instantiate
     * @param parent the object instantiating this sub panel
     * @param beans container's data beans
     * @param isModal if this is a modal sub-panel
     * 
     * @return sub-panel initialized
     */
    public MdmMultiPanel getSubPanel(String productName, String id, String objetPath, Class panelClass,
            Object parent, MdmPanelBean[] beans, boolean isModal)
    {
        // Check to see if the sub-panel exists, if it does, then just return it.
        Object returnVal = getSubPanel( objetPath );
        // An existing sub-panel is returned as it is. The isModal, beans, parent and properties
        // arguments are ignored in that case. The instanceof test also covers a null result.
        if (returnVal != null && returnVal instanceof MdmMultiPanel) {
            return (MdmMultiPanel) returnVal;
        }

        // otherwise, create a new one.
        try {
            // createInstance needs a public constructor whose single parameter type is exactly the
            // runtime class of parent. When parent is null, it needs a public no-argument
            // constructor instead.
            MdmMultiPanel returnPanel = createInstance( panelClass, parent );
            returnPanel.setModal( isModal );

            // a resource id w/ subsystem name (like DML table)
            String subPanelResName = productName;
            // key value to access the resource.
            String subPanelResKey = id;

            // Constructor parameters, modality, parent panel and properties must all be set before
            // getUtm is called below, because the child builds its UTM from the resource name,
            // data group, beans and properties. Its UTM also depends on m_isModal and on
            // getParentUtm, which reads the parent panel.
            returnPanel.setConstructorParameters( subPanelResName, subPanelResKey, beans );
            returnPanel.setParentPanelClass( parent );
            // m_utm may still be null here if this panel has not created its UTM yet.
            returnPanel.setParentUtm( m_utm );
            returnPanel.setParentPanel( this );
            if (m_props != null) {
                // The same Properties object is handed to the child. Changes made through either
                // panel are seen by both.
                returnPanel.setProperties( m_props );
            }
            // Add the new sub panel to the table
            addSubPanel( returnPanel.getUtm().getUTMKey(), returnPanel );
            return returnPanel;
        } catch (Exception e) { // NOPMD
            RuntimeException re = new RuntimeException( "Error - Could not instantiate class: " + e.toString() );
            throw re;
        }
    }

    /**
     * This method is similar to getSubPanel, but it allows you to add multiple
     * beans to the sub-panels. The sub-panel is not modal.
     * 
     * @param productName resource name for the sub panel
     * @param id data group for the sub panel
     * @param objetPath key used to look up an existing sub panel
     * @param panelClass class of sub panel to instantiate
     * @param parent the object instantiating this sub panel
     * @param beans container's data beans
     * 
     * @return sub-panel initialized
     */
    public MdmMultiPanel getSubPanel(String productName, String id, String objetPath, Class panelClass,
            Object parent, MdmPanelBean[] beans)
    {
        return getSubPanel( productName, id, objetPath, panelClass, parent, beans, false );
    }

    /**
     * This method sets the given properties before retrieving the sub-panel.
     * 
     * @param productName resource name for the sub panel
     * @param id data group for the sub panel
     * @param objetPath key used to look up an existing sub panel
     * @param panelClass class of sub panel to instantiate
     * @param parent the object instantiating this sub panel
     * @param bean container's data bean
     * @param props properties for the sub panel
     * 
     * @return sub-panel initialized
     */
    public MdmMultiPanel getSubPanel(String productName, String id, String objetPath, Class panelClass,
            Object parent, MdmPanelBean bean, Properties props)
    {
        // Set the new properties.
        m_props = props;

        return getSubPanel( productName, id, objetPath, panelClass, parent, new MdmPanelBean[]
                { bean } );
    }

    /**
     * This method sets the given properties before retrieving the sub-panel.
     * 
     * @param productName resource name for the sub panel
     * @param id data group for the sub panel
     * @param objetPath key used to look up an existing sub panel
     * @param panelClass class of sub panel to instantiate
     * @param parent the object instantiating this sub panel
     * @param bean container's data bean
     * @param props properties for the sub panel
     * @param isModal indicates is the sub-panel will have modal properties
     * 
     * @return sub-panel initialized
     */
    public MdmMultiPanel getSubPanel(String productName, String id, String objetPath, Class panelClass,
            Object parent, MdmPanelBean bean, Properties props, boolean isModal)
    {
        // Set the new properties.
        m_props = props;

        return getSubPanel( productName, id, objetPath, panelClass, parent, new MdmPanelBean[]
                { bean }, isModal );
    }

    /**
     * Build the ID for the task element.
     * 
     * returns the element name to use for this panel.
     */
    public String getTaskElementID()
    {
        // For resource "Res" and data group "Grp" the ID is "Res.Grp". Unset fields appear as
        // "null".
        String elementID = m_resourceName + "." + m_dataGroup;

        return elementID;
    }

    /**
     * Set the UTM.
     * 
     * @param utm: The UTM to assign.
     */
    public void setUtm(MdmUserTaskManager utm)
    {
        m_utm = utm;
    }

    /**
     * This can be overridden if there's a parent cfg utm
     */
    public MdmUserTaskManager getUtm() throws ConsoleException
    {
        ConsoleLog.logEntry( 1L, this, "getUtm" );

        String text = "utm - " + m_utm;
        ConsoleLog.logDebug( 1L, this, "getUtm", text );
        // Created lazily once. Every failure, of any kind, becomes a ConsoleException with the key
        // CANT_LOAD_PANEL_ERROR and the cause attached.
        if (m_utm == null) {
            try {
                ConsoleLog.logDebug( 1L, this, "getUtm", "before new UserTaskManager" );

                UserTaskManager parentUtm = getParentUtm();
                // The parent UTM is passed only when the panel is modal and the parent is already
                // invoked. A modal panel with an uninvoked parent is built like a non-modal one,
                // from the user context.
                if (m_isModal && parentUtm != null && parentUtm.isInvoked()) {
                    ConsoleLog.logDebug( 1L, this, "getUtm", "Creating modal panel." );
                    m_utm = new MdmUserTaskManager( m_resourceName, m_dataGroup, getBeans(), getUserContext()
                            .getLocale(), parentUtm, m_props );
                } else {
                    m_utm = new MdmUserTaskManager( m_resourceName, m_dataGroup, getBeans(), getUserContext()
                            .getLocale(), getUserContext(), m_props );
                }
            } catch (TaskManagerException ex) {
                ConsoleLog.logDebug( 1L, this, "getUtm", ex );
                throw new ConsoleException( "CANT_LOAD_PANEL_ERROR", ex );
            } catch (MissingResourceException ex) {
                ConsoleLog.logDebug( 1L, this, "getUtm", ex );
                throw new ConsoleException( "CANT_LOAD_PANEL_ERROR", ex );
            } catch (Exception ex) // if an exception occured while creating the
            {
                // UTM
                ConsoleLog.logDebug( 1L, this, "getUtm", ex );
                throw new ConsoleException( "CANT_LOAD_PANEL_ERROR", ex );
            }
        }

        return m_utm;
    }

    /**
     * Exception handler for commit of changes to this MultiPanel. Closes the
     * panel by cancel.
     */
    public void commitExceptionHandlerCancel(ConsolePanelActionEvent event)
    {
        ConsoleLog.logEntryExit( 1L, this, "commitExceptionHandlerCancel" );
        closePanelByCancel();
    }

    /**
     * Exception handler for commit of changes to this MultiPanel. Exception
     * messages will always report as <b>Continue</b>.
     */
    public void commitExceptionHandlerContinue(ConsolePanelActionEvent event)
    {
        ConsoleLog.logEntryExit( 1L, this, "commitExceptionHandlerContinue" );
    }

    /**
     * Hides the progress panel.
     */
    public void hideProgressPanel()
    {
        final String methodName = "hideProgressPanel( )";
        ConsoleLog.logEntry( 1L, this, methodName );

        ConsoleProgressPanel progressPanel = getProgressPanel();
        if (progressPanel != null) {
            ConsoleLog.logDebug( 1L, this, methodName, "Closing progress panel." );
            ConsoleProgressPanel.closeProgressPanel( progressPanel );
        }

        ConsoleLog.logExit( 1L, this, methodName );
    }

    /**
     * Initializes the panel. This method is called to indicate that
     * initialization will occur. The parameter represents the progress panel to
     * be used for the duration of the panel initialization. If a panel is not
     * passed in (null), then the default implementation of showProgressPanel()
     * will be called.
     * 
     * The providing this method, one of the following may occur:
     * <ul>
     * <li>progressPanel is null and showProgressPanel returns null, which means
     * the progress panel will not be shown. In this case, this method is
     * identical to initPanel( ).
     * 
     * <li>progressPanel is null and showProgressPanel returns a progress panel
     * (m_progressPanel is set to this value), which means the
     * ConsoleProgressPanel will be displayed for the duration of the
     * initialization of the panel
     * 
     * <li>progressPanel is not null, which means this specified panel
     * (m_progressPanel is set to this value) will be displayed for the duration
     * of the initialization of the panel.
     * </ul>
     * 
     * @param progressPanel
     * @throws ConsoleException all exceptions are thrown as ConsoleException 
     */
    public void initPanel(ConsoleProgressPanel progressPanel) throws ConsoleException
    {
        final String methodName = "initPanel(ConsoleProgressPanel progressPanel)";
        ConsoleLog.logEntry( getPackage().getLogId(), this, methodName );

        // Annotates the progress panel... 
        ConsoleProgressPanel panelToDisplay;
        // An explicit progress panel wins over showProgressPanel. Either result, including null,
        // replaces m_progressPanel.
        panelToDisplay = (progressPanel != null) ? progressPanel : showProgressPanel();
        setProgressPanel( panelToDisplay );
        // The progress panel stored above is closed inside initPanel before invoke.
        initPanel( );

        ConsoleLog.logExit( getPackage().getLogId(), this, methodName );
    }

    /**
     * Standard method for initializing a MdmPanel.
     * 
     * <p>
     * For all MdmMultiPanels, perform all of the following tasks in order.
     * <ul>
     * <li>Defines the UTM for the panel ({@link #getCurrentUtm()})
     * <li>Loads the current bean values from the console's object store
     * {@link ConsoleDataBean#loadFromStore()}
     * <li>Adds UTM listeners
     * <ul>
     * <li>For all task elements, the {@link #utmActionHandler(TaskActionEvent)}
     * method.
     * <li>For all task elements, the
     * {@link #utmSelectionHandler(TaskSelectionEvent)} method.
     * <li>For all task elements, the
     * {@link #utmNotifyCompleteHandler(TaskNotifyCompleteEvent)} method
     * (default implementation)
     * </ul>
     * <li>Add commit listeners
     * <ul>
     * <li>For the CANCEL button, the {@link #utmCancelHandler(TaskActionEvent)}
     * method (default implementation)
     * <li>For the COMMIT button, the {@link #utmCommitHandler(TaskActionEvent)}
     * method (default implementation)
     * </ul>
     * <li>If the bean values were retrieved correctly, then call the
     * {@link #updatePanelBeforeInvoke()} and invoke. If an exception was thrown
     * while retrieving the bean values, then that exception is rethrown here
     * and the panel is not invoked.
     * <li>If the panel is not modal, then call refreshElement ( ) for all
     * elemements listed by {@link #getListOfElementsToRefresh()}
     * </ul>
     * 
     * @throws ConsoleException all exceptions are thrown as ConsoleException 
     */
    public void initPanel() throws ConsoleException
    {
        ConsoleLog.logEntry( 1L, this, "initPanel" );

        try {
            // Initialize the UTM
            UserTaskManager utm = getCurrentUtm();
            m_exposedUtm = utm;
            // Load element values from the repository
            ConsoleDataBean[] dBeans = getBeans();
            boolean beanException = false;
            ConsoleException ce = null;
            // A null bean array throws here, and the outer catch turns that into a
            // ConsoleException. Loading stops at the first bean that fails, and the remaining
            // beans are not loaded.
            for (int i = 0; i < dBeans.length; i++) {
                try {
                    dBeans[i].loadFromStore();
                } catch (ConsoleException e) {
                    // Don't allow invoke, but will throw exception.
                    beanException = true;
                    ce = e;

                    // this is the same as BREAK
                    i = i + dBeans.length;
                }
            }

            // Sent messages by containers are totally up to the container, but
            // keep in mind that the value for the event notify is totally up
            // to user (Although they must be indicated in UTM)
            String[] cNames = listNotifyCompleteNames();

            // Notify the Container of this instance that it has a state machine.
            if (this instanceof StateMachine) {
                // The state machine is attached before any listener is added and before invoke.
                utm.setStateMachine( (StateMachine) this );
            }

            // Listening for notification events
            for (int i = 0; (cNames != null) && (i < cNames.length); i++) {
                utm.addTaskNotifyCompleteListener( new com.ibm.ui.framework.TaskNotifyCompleteListener()
                {
                    public void taskCompleted(TaskNotifyCompleteEvent event)
                    {
                        if (m_hasFatalErrOccurred) {
                            showErrMsgIfFatalErr();
                        } else {
                            utmNotifyCompleteHandler( event );
                        }
                    } // taskCompleted
                }, cNames[i] );
            }

            // Listening to selection changes from selectable elements
            String[] names = listSelectableNames();
            for (int i = 0; (names != null) && (i < names.length); i++) {
                utm.addTaskSelectionListener( new TaskSelectionListener()
                {
                    public void selectionChanged(TaskSelectionEvent event)
                    {
                        if (m_hasFatalErrOccurred) {
                            showErrMsgIfFatalErr();
                        } else {
                            utmSelectionHandler( event );
                        }
                    }
                }, names[i] );
            }

            // Action handler
            utm.addTaskActionListener( new TaskActionListener()
            {
                public void actionPerformed(TaskActionEvent event)
                {
                    if (m_hasFatalErrOccurred) {
                        showErrMsgIfFatalErr();
                    } else {
                        utmActionHandler( event );
                    }
                }
            } );

            // Handles User action to cancel the dialog
            utm.addCancelListener( new TaskActionListener()
            {
                public void actionPerformed(TaskActionEvent event)
                {
                    if (m_hasFatalErrOccurred) {
                        showErrMsgIfFatalErr();
                    } else {
                        utmCancelHandler( event );
                    }
                }
            } );

            // Handles User action to commit changes and close
            utm.addCommitListener( new TaskActionListener()
            {
                public void actionPerformed(TaskActionEvent event)
                {
                    if (m_hasFatalErrOccurred) {
                        showErrMsgIfFatalErr();
                    } else {
                        utmCommitHandler( event );
                    }
                }
            } );

            // Register handler to be invoked when all of the elements have
            // finished
            // being populated
            utm.addTaskNotifyCompleteListener( this, getTaskElementID() );
            ConsoleLog.logDebug( 1L, this, "initPanel", "before utm.invoke" );

            // The progress panel is closed before the panel is invoked, whether or not the beans
            // loaded.
            hideProgressPanel();

            // On a bean failure the listeners are already registered, but the panel is not
            // invoked. The first bean exception is rethrown instead.
            if (!beanException) {
                try {
                    // An exception from an overridden updatePanelBeforeInvoke prevents invoke and
                    // is reported as CANT_LOAD_PANEL_ERROR.
                    updatePanelBeforeInvoke();
                    utm.invoke();
                } catch (Exception ex) {
                    ConsoleLog.logDebug( 1L, this, "initPanel", ex );
                    throw new ConsoleException( "CANT_LOAD_PANEL_ERROR", ex );
                }
            } else {
                // Re-throw bean exception since it wasn't displayed.
                if (ce != null) {
                    throw ce;
                }
            }

            // Refreshes elements only works for non-modal panels... 
            // Modal panels must be refreshed by the opening caler...
            if (!m_isModal) {// if not modal
                // This uses getUtm, not the local utm. If the error UTM was in use, m_utm is still
                // null, so getUtm retries here. A failure is rethrown through the catch below.
                String[] list = getListOfElementsToRefresh();
                for (int i = 0; (list != null) && (i < list.length); i++) {
                    if (getUtm() != null) {
                        getUtm().refreshElement( list[i] );
                    }
                }
            }
        } // Anything...
        catch (Throwable ex) // PMD:SUPPRESS:JUR don't use Throwable
        {
            ConsoleLog.logDebug( 1L, this, "initPanel", ex );
            hideProgressPanel();
            if (ex instanceof ConsoleException) {
                throw (ConsoleException) ex;
            } else {
                throw new ConsoleException( "CANT_LOAD_PANEL_ERROR", ex );
            }
        }

        ConsoleLog.logExit( 1L, this, "initPanel" );
    }

    /**
     * Notification from a parent that it wishes to shutdown. There may be pieces
     * of outstanding data that the child would have commited to the store when
     * it should have actually closed. 
     * 
     * <b>The sub-panel may choose to leave this operation undone!</b>
     */
    public void requestClose()
    {
        ConsoleLog.logEntryExit( 1L, this, "requestClose" );

        // Passes a null event. utmCancelHandler skips its event logging in that case.
        utmCancelHandler( null );
    }

    /**
     * Displays the progress panel for this panel if it is configured. By
     * default, this is a no-op. If an implementation of this class does not
     * provide its own progress panel, then an optional progress panel will be
     * shown by initPanel( ).
     * 
     * @return progress panel to display (ie. if the panel was not initialized)
     *         or null for no progress panel.
     */
    public ConsoleProgressPanel showProgressPanel()
    {
        // Null means no progress panel is shown during initPanel.
        return null;
    }

    /**
     * Displays a MdmMultiPanel panel. This method is identical to
     * showSubPanel( MdmPanel subPanel, UserTaskManager parentUtm, null );
     * 
     * @param subPanel sub-panel to display
     * @param parentUtm parent UTM
     * 
     */
    public void showSubPanel(MdmPanel subPanel, UserTaskManager parentUtm) throws ConsoleException
    {
        showSubPanel( subPanel, parentUtm, null );
    }

    /**
     * Displays a MdmMultiPanel panel. This method creates a new UserContext for
     * the subPanel, sets the parent info, then invokes the sub-panel. There is
     * no need to call initPanel or do any additional processing/setup
     * for the sub-panel. The sub-panel is initialized with
     * initPanel(ConsoleProgressPanel) using the given progress panel.
     * 
     * @param subPanel sub-panel to display
     * @param parentUtm parent UTM
     * @param progressPanel progress panel to display (null for no panel)
     * 
     * @throws ConsoleException all exceptions are thrown as ConsoleException 
     */
    public void showSubPanel(MdmPanel subPanel, UserTaskManager parentUtm, ConsoleProgressPanel progressPanel) throws ConsoleException
    {
        // UserContext explicitly defined for every panel (must be set before
        // initPanel is called)
        UserContext userContext = new UserContext( getUserContext().getName(), getUserContext().getLocale(), null );
        subPanel.setUserContext( userContext );
        subPanel.setParentUtm( parentUtm );

        // Needed to get notification about subpanel's commit
        subPanel.setCommitListener( new ConsolePanelActionListener()
        {
            public void actionPerformed(ConsolePanelActionEvent event)
            {
                subPanelCommitHandler( event );
            }
        } );

        // Needed to get notification about subpanel's cancel
        subPanel.setCancelListener( new ConsolePanelActionListener()
        {
            public void actionPerformed(ConsolePanelActionEvent event)
            {
                subPanelCancelHandler( event );
            }
        } );

        // With a null progressPanel, the sub-panel's own showProgressPanel decides whether one is
        // shown.
        subPanel.initPanel( progressPanel );
    }

    /**
     * Handler when the cancel button is pressed on the sub-panel
     */
    public void subPanelCancelHandler(ConsolePanelActionEvent event)
    {
        ConsoleLog.logDebug( 1L, this, "secondaryPanelCancelHandler", "Event: " + event.toString() );
        discardPanel( event );
    }

    /**
     * Handler when the commit button is pressed on the sub-panel
     */
    public void subPanelCommitHandler(ConsolePanelActionEvent event)
    {
        ConsoleLog.logDebug( 1L, this, "secondaryPanelCommitHandler", "Event: " + event.toString() );
        discardPanel( event );
    }

    /**
     * Fires when the invoke method is complete
     */
    public void taskCompleted(TaskNotifyCompleteEvent event)
    {
        ConsoleLog.logEntry( 1L, this, "taskCompleted" );

        if (m_hasFatalErrOccurred) {
            showErrMsgIfFatalErr();
        }

        String text = "Element name: " + event.getElementName() + ", Value: " + event.getValue();
        ConsoleLog.logDebug( 1L, this, "TaskNotifyCompleteEvent", text );

        ConsoleLog.logExit( 1L, this, "taskCompleted" );
    }

    /**
     * Handler for when a cancel event occurs for this panel.
     * 
     * @param event UTM action event that caused cancel
     */
    public void utmCancelHandler(TaskActionEvent event)
    {
        ConsoleLog.logEntry( 1L, this, "utmCancelHandler" );

        if (event != null) {
            ConsoleLog.logDebug( 1L, this, "utmCancelHandler", "event " + event.toString() );
        }

        closePanelByCancel();

        ConsoleLog.logExit( 1L, this, "utmCancelHandler" );
    }

    /**
     * Handler for when a commit event occurs for this panel.
     * 
     * @param event UTM action event that caused commit
     */
    public void utmCommitHandler(TaskActionEvent event)
    {
        try {
            ConsoleLog.logEntry( 1L, this, "utmCommitHandler" );
            // The event must not be null here, unlike utmCancelHandler, which checks for null.
            ConsoleLog.logDebug( 1L, this, "utmCommitHandler", "event " + event.toString() );

            ((UserTaskManager) getUtm()).storeAllElements();

            // Calling saveToStore on each bean as well.
            ConsoleDataBean[] dBeans = getBeans();
            for (int i = 0; i < dBeans.length; i++) {
                dBeans[i].saveToStore();
            }

            closePanelByCommit();
        }
        catch (ConsoleException e) {
            ConsoleLog.logDebug( 1L, this, "utmCommitHandler", e );
        } catch (IllegalUserDataException e) {
            // DataBean indicates that there is invalid data; ignored here.
        }
    }

    protected void setParentPanel(MdmPanel parentPanel)
    {
        m_parentPanel = parentPanel;
    }

    protected void setParentPanelClass(Object parent)
    {
        m_parent = parent;
    }

    protected Object getParentPanelClass()
    {
        return m_parent;
    }

    protected UserTaskManager getParentUtmForPanel(String productName)
    {
        // Retreive the panel object from the sub panels table
        Object ob = m_panels.get( productName );
        // If 'ob' is not an instance of MdmPanel return null.
        if (ob != null && ob instanceof MdmPanel) {
            return ((MdmPanel) ob).getParentUtm();
        } else {
            // Returns null for a missing key or a value that is not an MdmPanel.
            return null;
        }
    }

    protected MdmPanel getSubPanel(String productName)
    {
        // Retreive the panel object from the sub panels table
        Object ob = m_panels.get( productName );
        // If 'ob' is an instance of MdmPanel then return it as that type
        // Else return null.
        if (ob instanceof MdmPanel) {
            return (MdmPanel) ob;
        } else {
            return null;
        }
    }

    /**
     * Adds the specified panel as a sub panel.
     * 
     * @param productName: key under which the sub panel is stored
     * @param subPanel: MdmPanel instance of newly created sub panel
     */
    protected void addSubPanel(String productName, MdmPanel subPanel)
    {
        // m_panels starts non-null, so this only rebuilds it if it was cleared.
        if (m_panels == null) {
            m_panels = new Hashtable();
        }

        // Add the new sub panel to the table
        m_panels.put( productName, subPanel );
    }

    protected MdmPanel removeSubPanel(String productName)
    {
        // Retreive the panel object from the sub panels table
        Object ob = m_panels.remove( productName );
        // If 'ob' is not an instance of MdmPanel return null.
        if (ob != null && ob instanceof MdmPanel) {
            return (MdmPanel) ob;
        } else {
            return null;
        }
    }

    /**
     * Updates the GUI (ie. panel) before invoking the panel.
     * 
     * By default, this is a no-op.
     */
    protected void updatePanelBeforeInvoke() throws ConsoleException
    {
        final String methodName = "updatePanelBeforeInvoke()";
        ConsoleLog.logDebug( 1L, this, methodName, "Default implementation for updatePanelBeforeInvoke()." );
    }

    /** Handles action events from the UTM */
    protected abstract void utmActionHandler(TaskActionEvent event);

    /**
     * @return a list of all elements whose notify-complete events are handled
     */
    protected String[] listNotifyCompleteNames()
    {
        // An empty list means no notify-complete listeners are added in initPanel.
        String[] empty = new String[0];
        return empty;
    }

    /**
     * @return a list of all elements that can be selected
     */
    protected String[] listSelectableNames()
    {
        // An empty list means no selection listeners are added in initPanel.
        String[] empty = new String[0];
        return empty;
    }

    /**
     * @see TaskNotifyCompleteListener#taskCompleted(TaskNotifyCompleteEvent)
     */
    protected void utmNotifyCompleteHandler(TaskNotifyCompleteEvent event)
    {
    }

    /**
     * @see TaskSelectionListener#selectionChanged(TaskSelectionEvent)
     */
    protected void utmSelectionHandler(TaskSelectionEvent event)
    {
    }

    // Create instance of MdmMultiPanel Class that would be created dynamically
    private MdmMultiPanel createInstance(Class panelClass, Object parent) throws ClassNotFoundException,
            SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException,
            IllegalAccessException, InvocationTargetException
    {
        Object returnObject;

        // Loads the class by name through this class's loader. panelClass must not be null.
        Class cls = Class.forName( panelClass.getName() );
        Constructor c = null;
        cls.getConstructors();

        if (parent != null) {
            c = cls.getConstructor( new Class[] { parent.getClass() } ); // NOPMD
            returnObject = c.newInstance( new Object[] { parent } ); // NOPMD
        } else {
            c = cls.getConstructor( new Class[0] ); // NOPMD
            returnObject = c.newInstance( new Object[0] ); // NOPMD
        }

        // A class that is not an MdmMultiPanel fails here with ClassCastException, which
        // getSubPanel wraps.
        return (MdmMultiPanel) returnObject;
    }

    private void discardPanel(ConsolePanelActionEvent event)
    {
        ConsoleLog.logDebug( 1L, this, "discardPanel( ConsolePanelActionEvent event )", "Event=["
                + event + "]" );
        MdmPanel needToRemove = event.getPanel();
        try {
            // The key is the child's UTM key, the same key getSubPanel used when it added the
            // child. If getUtm fails, the panel stays in the table.
            if (needToRemove != null && needToRemove.getUtm() instanceof MdmUserTaskManager) {
                MdmUserTaskManager needToRemoveUtm = needToRemove.getUtm();
                removeSubPanel( needToRemoveUtm.getUTMKey() );
            }
        } catch (ConsoleException e) {
            // ignored
        }
    }

    /**
     * Does not test m_hasFatalErrOccurred itself. Callers decide when the box is shown.
     */
    private void showErrMsgIfFatalErr()
    {
        ConsoleLog.logDebug( 1L, this, "methodName", "Displaying error message for fatal error." );
        ConsoleMsgBoxPanel.showFatalExceptionBox();
    }

}
