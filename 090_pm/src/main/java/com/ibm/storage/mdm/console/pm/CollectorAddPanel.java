package com.ibm.storage.mdm.console.pm;

import com.ibm.aui.UserContext;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;

/**
 * The panel for displaying device to be added to a collector group.
 */
public class CollectorAddPanel extends PMPanel
    implements PMConstants, TaskActionListener
{
    /**
     * Constructor.
     *
     * @param   bean    The bean providing the data of the panel.
     * @param   utm     The parent user task manager.
     */
    public CollectorAddPanel( CollectorCreateBean bean,
                             MdmUserTaskManager utm)
    {
        // The panel keeps its own UTM, created on demand by getUtm, apart from m_parentUtm. The
        // parent is only used to pick the UTM constructor and to refresh its device table after
        // OK.
        m_bean = bean;
        m_parentUtm = utm; 
        // Both panel names must be set here, before getUtm runs. They name the AUIML resource and
        // the panel group handed to the UTM, and the caption lookups use the group too.
        PANEL_AUIML = "com.ibm.storage.mdm.console.pm.auiml.CollectorCreate";
        PANEL_DATA_GROUP = "AddDevicePanel"; 
    }

    /**
     * Returns the icon of the frame window.
     * 
     * @return  URI   pointing to the icon image.
     */
    public String getFrameIcon()
    {
        // An empty icon is returned when the UTM cannot be created; the failure is only logged at
        // debug level.
        String icon = "";
        try
        {
            icon = getUtm().getCaptionImageSrc( PANEL_DATA_GROUP );
        }
        catch( ConsoleException exception )
        {
            ConsoleLog.logDebug( PMPkg.LOG_ID, this, "getFrameIcon", exception );
        }
        return icon;
    }

    /**
     * Returns the title of the frame window.
     * 
     * @return  The title of the frame window.
     */
    public String getFrameTitle()
    {
        String title = "";
        try
        {
            title = getUtm().getCaptionText( PANEL_DATA_GROUP );
        }
        catch( ConsoleException exception )
        {
            ConsoleLog.logDebug( PMPkg.LOG_ID, this, "getFrameTitle", exception );
        }
        return title;  
    }
    
    /**
     * Returns the user task manager (UTM) associated with this panel,
     * creating it on first use.
     */
    public MdmUserTaskManager getUtm() throws ConsoleException
    {
        String methodName = "getUtm( )";
        E( true, methodName );
        
        try
        {
            // The UTM is built once and cached, so later calls return the same instance and the
            // listener is registered only once.
            if ( m_utm == null )
            {
            	// When the parent UTM has been invoked, the new UTM is created as its child;
            	// otherwise it is a top-level UTM bound to the user context.
            	if( m_parentUtm != null && m_parentUtm.isInvoked() )
            	{
            		 // CollectorAddPanel is invoked by a UTM
            		UserContext userContext = getUserContext( );
                	m_utm = new MdmUserTaskManager( PANEL_AUIML,
                                                PANEL_DATA_GROUP,
                                                new DataBean[] { m_bean },
                                                userContext.getLocale( ),m_parentUtm, null);
            	}
            	else
            	{
            		// CollectorAddPanel isn't invoked by a UTM
            		UserContext userContext = getUserContext( );
                	m_utm = new MdmUserTaskManager( PANEL_AUIML,
                                                PANEL_DATA_GROUP,
                                                new DataBean[] { m_bean },
                                                userContext.getLocale( ), userContext );
            	}
            	
                m_utm.addTaskActionListener( this );
            }
        }
        catch( TaskManagerException e )
        {
            D( methodName, e );
            // The TaskManagerException is passed only to D; callers see a ConsoleException
            // carrying a message key.
            throw new ConsoleException( "CANNOTDISPLAYPANEL_EXCEPTION" );
        }

        E( false, methodName );
        return( m_utm );
    }
    
    /**
     * Invoked by User Task Manager if action event happens. the action
     * event could come from action buttons.
     *
     * @param   event. The event.
     */
    public void actionPerformed( TaskActionEvent event )
    {
        String methodName = "actionPerformed( TaskActionEvent event )";
        String elementName = event.getElementName( );
               
        if( elementName.equals( "OkButton" ) )
        {
        	
        	try
        	{
        		// Storing the table pushes the user's selection into the bean before addDevices
        		// reads it.
        		getUtm().storeElement( "AddDeviceTable" );
        		
        			//Add devices into the total deviceTable
                	m_bean.addDevices();
                
	                // m_parentUtm is dereferenced here without a null check, so OK relies on a
	                // parent UTM being present.
	                if (m_parentUtm.isInvoked())
	                {
	                   m_parentUtm.refreshElement( "DeviceTable" );
	                }
	                
	                //Initialize the selected devices
	                m_bean.setAddDeviceTableSelection(new int []{});
	                
	                //Close the task
		       		closePanelByCommit( );
             }
             catch( IllegalUserDataException e )
             {
                 D( methodName, e );
                 e.printStackTrace();
             }
             catch( ConsoleException e )
             {
             	// Bean or store failures are shown in a message box, and the panel stays open.
             	e.getMsgBox(this).invoke(); 
             }
                         
        }
        else if( elementName.equals( "CancelButton" ) )
        {
            closePanelByCancel( );
        }
    }
        
    /**
     * Initializes the panel.
     * The UTM is created, invoked and the buttons state are set.
     *
     * @exception   ConsoleException    Thrown if the panel can not be
     *                                  created.
     */
    public void initPanel( )
        throws ConsoleException
    {
        String methodName = "initPanel(  )";
        E( true, methodName );
        
        try
        {
            // getUtm is called for its side effect of creating m_utm, which the next lines use
            // directly.
            getUtm( );
            // OK is disabled when there are no candidate devices to add.
            m_utm.setEnabled( "OkButton",
            				 m_bean.getAddDeviceTableRowCount() > 0
            				 );
			
            m_utm.invoke( );
        }
        catch( TaskManagerException e )
        {
            D( methodName, e );
            throw new ConsoleException( "CANNOTDISPLAYPANEL_EXCEPTION" );
        }

        E( false, methodName );
    }
    
    public void requestClose()
    {
        // Closing the window is treated the same as Cancel.
        closePanelByCancel();
    }

    // instance variables.
    private CollectorCreateBean m_bean = null;
    private MdmUserTaskManager m_parentUtm = null;
    private String PANEL_AUIML = null;
    private String PANEL_DATA_GROUP = null;
}
