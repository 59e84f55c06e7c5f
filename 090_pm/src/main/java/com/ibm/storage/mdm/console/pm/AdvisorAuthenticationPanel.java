package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.CandidateItemsWidgetBean;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.storage.mdm.console.cmn.MdmPanelBean;
import com.ibm.storage.mdm.console.pm.advisor.Advisor;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorConfiguration;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorESS;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The authentication panel is used to gather user name and password
 * for all of the devices used in the configuration access node.
 */
public class AdvisorAuthenticationPanel
    extends PMMultiPanel
    implements PMConstants, TaskSelectionListener, TaskActionListener
{
    /**
     * Identifies the AdvisorAuthenticationPanel as being for creating an advisor
     */
    public static final int TYPE_ADVISOR = 0;
    
    
    /**
     * Identifies the AdvisorAuthenticationPanel as being
     * for creating a profile
     */
    public static final int TYPE_PROFILE = 1;
    
    
    //
    // to be set (for all devices in the configuration access node)
    //
    private AdvisorAuthenticationBean m_adBean;
    
    //
    // set and stored in bean for all devices in the configuration access node
    //
    private ArrayList m_devices;
    
    //
    // set outside, for all devices known by Advisor
    //
    private ArrayList m_allDevices;
    
    private int m_type;
    
    
    /**
     * Constructor
     * 
     * @param The advisor authentication panel bean
     * @param The type of panel (advisor or profile)
     */
    public AdvisorAuthenticationPanel( AdvisorAuthenticationBean bean, int type )
    {
        super( "com.ibm.storage.mdm.console.pm.auiml.AdvisorPanel",
               "VPAESSUserValidationPanel", bean
            );
        
        m_type = type;
    }
    
    
    /**
     * Set the complete list of devices known to Advisor
     *
     * @param The list of all devices
     */
    public void setAllDevices( ArrayList allDevices )
    {
        m_allDevices = allDevices;
    }
    
    
    /**
     * Get the list of devices <em>NOT</em> in the configuration access node.
     * 
     * @return A list (subset) of all known devices.
     */
    public ArrayList getAvailableDevices()
    {
        // When no full device list was supplied, it starts as a copy of the node's own devices, so
        // the result is then empty. m_devices must be set before this call; the "Add" action sets
        // it from the bean just before calling.
        if ( m_allDevices == null )
            m_allDevices = (ArrayList) m_devices.clone();
        
        // Work on a copy so m_allDevices is left unchanged. Matches are removed from the copy
        // while the original is scanned by index.
        ArrayList f = (ArrayList) m_allDevices.clone();
        // Holds minus the number of entries already removed from f. i + index is therefore where
        // the original entry i now sits in f.
        int index = 0;
        
        for ( int i = 0; i < m_allDevices.size(); i++ )
        {
            ESSDevice d1 = (ESSDevice) (m_allDevices.get(i));
            
            for ( int j = 0; j < m_devices.size(); j++ )
            {
                ESSDevice d2 = (ESSDevice) (m_devices.get(j));
                
                if ( d1.getDeviceID().equals( d2.getDeviceID() ) )
                {
                    // Example: all = [A,B,C] and devices = [B,C]. B is removed at 1+0, and index
                    // becomes -1. C is then removed at 2-1 = 1, leaving [A].
                    f.remove( i + index-- );
                    // This pushes j past the end so that only the first match counts. Each entry
                    // of the full list is removed at most once.
                    j += j + m_devices.size();      // short-circuit the for loop
                }
            }
        }
        
        return f;
    }
    
    
    /**
     * Sets the complete list of all devices in the configuration
     * access node.
     *
     * @param Array list of all devices in the configuration access node.
     */
    public void setDevices( ArrayList devices )
    {
        m_devices = devices;
    }
    
    
    /**
     * Get the configuration access panel bean associated with this panel
     *
     * @return The configuration access panel's bean.
     */
    public AdvisorAuthenticationBean getPanelBean()
    {
        // Looked up lazily from the task manager's data objects. If several match, the last one
        // wins. If none matches, null is returned and the lookup is tried again on the next call.
        if ( m_adBean == null )
        {
            Object[] objects = getCurrentUtm().getDataObjects();
            
            for( int i = 0; i < objects.length; i++ )
            {
                if ( objects[i] instanceof AdvisorAuthenticationBean )
                    m_adBean = (AdvisorAuthenticationBean) objects[i];
            }
        }
        
        return m_adBean;
    }
    
    
    /**
     * New CM infrastructure {@link TaskActionListener TaskActionListener} support
     *  called for all task actions on this panel.
     *
     * @param e The task action event.
     * @see #utmActionHandler
     */
    public void actionPerformed( TaskActionEvent e )
    {
        utmActionHandler( e );
    }
    
    
    /**
     * New CM infrastructure {@link TaskSelectionListener TaskSelectionListener} support
     * called for all task selections on this panel.
     *
     * @param e The task selection event.
     * @see #utmSelectionHandler
     */
    public void selectionChanged( TaskSelectionEvent e )
    {
        utmSelectionHandler( e );
    }
    
    
    /**
     * Disable/readonly fields that cannot be used
     * 
     * @see com.ibm.storage.mdm.console.cmn.MdmMultiPanel#updatePanelBeforeInvoke()
     */
    public void updatePanelBeforeInvoke()
    {
        try
        {
            UserTaskManager utm = getUtm();
            
            // No table row is selected when the panel opens, so the detail fields start read-only.
            setPanelStatus( utm, false );
        }
        catch( ConsoleException e )
        {
            e.getMsgBox( this ).invoke();
        }
    }
    
    
    /**
     * 
     * @see com.ibm.storage.mdm.console.cmn.MdmMultiPanel#utmCommitHandler( TaskActionEvent )
     */
    public void utmCommitHandler(TaskActionEvent e)
    {
        final String METHODNAME = "utmCommitHandler( TaskActionEvent )";
        Enter( METHODNAME );

        //save bean and changes to the store
        ConsoleProgressPanel pmp =  ConsoleUtilities.showProgressPanel(this,
            "ADVISOR_PROGRESS_AUTHENTICATING_AND_LOADING");
        try
        {
            // Changes are saved before credentials are validated. If the save fails, the progress
            // panel is closed and nothing else runs.
            getPanelBean().saveToStore();
        }
        catch ( PMConsoleException ex )
        {
            Debug( METHODNAME, ex );
            ConsoleProgressPanel.closeProgressPanel(pmp);
            ex.getMsgBox( this ).invoke();
            return;
        }

        ConsoleLog.logDebug( PMPkg.LOG_ID,
                      this, "utmCommitHandler", "event " + e.toString() );

        // get all devices
        ArrayList devices = getPanelBean().getAllDevices();
        String[] devids = new String[ devices.size() ];

        int index = 0;
        
        for (Iterator i = devices.iterator(); i.hasNext();)
            devids[index++] = ( (AdvisorESS) i.next() ).getDeviceID();

        try
        {
            DevCredData[] status = AdvisorConfiguration.getConfiguration()
                .getDevicesService().validateCredentials( devids );
            
            // A null or empty reply is turned into a generic exception. It is reported as
            // "ADVISOR_CRED_CREATE", like any other non-console failure.
            if ( status == null || status.length < 1 )
                throw new Exception( "No device credentials returned." );
            
            PMUtilities.checkDevCredDataStatus( null, status );
            
            // Any value other than the two TYPE_ constants opens no follow-on panel. The progress
            // panel is still closed in finally.
            switch ( m_type )
            {
                case TYPE_ADVISOR:
                    doAdvisor( devices );
                    break;
                
                case TYPE_PROFILE:
                    doProfile( devices );
                    break;
                
                default:
            }
        }
        catch ( ConsoleException ex )
        {
            Debug( METHODNAME, ex );
            if ( pmp != null )
                ConsoleProgressPanel.closeProgressPanel(pmp);
            
            ex.getMsgBox(this).invoke();
        }
        catch ( Exception ex )
        {
            Debug( METHODNAME, ex );
            if ( pmp != null )
                ConsoleProgressPanel.closeProgressPanel(pmp);
            
            ConsoleException ce = new ConsoleException
                ( "ADVISOR_CRED_CREATE" );
            
            ce.getMsgBox( this ).invoke();
        }
        finally
        {
            // Closes the progress panel on every path, including after doAdvisor or doProfile has
            // run.
            if ( pmp != null )
                ConsoleProgressPanel.closeProgressPanel(pmp);
        }

        Exit( METHODNAME );
    }
    
    
    /**
     * @see MdmMultiPanel#listSelectableNames()
     */
    protected String[] listSelectableNames()
    {
        return new String[] { "DeviceTable" };
    }
    
    
    /**
     * the new Console Utilities infrastructure main "Action" handler
     *
     * @param e the task action event
     */
    protected void utmActionHandler( TaskActionEvent e )
    {
        if ( e == null )
            return;
        
        String action = e.getActionCommand();
        String debugText = "event " + action;
        String m = "utmActionHandler";
        
        ConsoleLog.logDebug( PMPkg.LOG_ID, this, m, debugText );
        
        MdmMultiPanel subPanel = null;
        UserTaskManager parentUtm = null;
        
        try
        {
            parentUtm = getUtm();
            
            if ( action.equals( "Add" ) )
            {
                // Refresh m_devices from the bean so that devices already in the table are left
                // out of the add list.
                m_devices = getPanelBean().getAllDevices();
                
                AddDeviceBean addBean =
                    new AddDeviceBean( getAvailableDevices() );
                
                // The panel class is looked up once and cached in a static field shared by all
                // instances.
                subPanel = getSubPanel(
                    "com.ibm.storage.mdm.console.pm.auiml.AdvisorPanel", "VPAAddDevicePanel", "ADD",
                    AddDevicePanel.class,
                    null, new MdmPanelBean[] { addBean }, true );
                
                parentUtm = getParentUtmForPanel( "ADD" );
                
                if ( subPanel != null )
                    showSubPanel( subPanel, parentUtm );
                
                ConsoleLog.logExit( PMPkg.LOG_ID, this, "utmActionHandler" );
                // Returns early, so the actions below never run for "Add".
                return;
            }
            else if ( action.equals( "COMPLETE" ) )
                utmCommitHandler( e );
            else if ( action.equals( "Set" ) )
            {
                // Copy the four field values from the panel into the bean before they are read.
                parentUtm.storeElement( "UserName" );
                parentUtm.storeElement( "Password" );
                parentUtm.storeElement( "ConfirmPassword" );
                parentUtm.storeElement( "Port" );
                
                AdvisorAuthenticationBean bean = getPanelBean();
                String name = bean.getUserName();
                
                // Names are trimmed before the checks. A blank-only name counts as empty, and the
                // 64-character limit applies to the trimmed value.
                name = (name == null) ? null : name.trim();
                
                if ( (name == null) || (name.length() < 1))
                {
                    PMConsoleException ce = new PMConsoleException
                        ( "ADVISOR_ESS_SETUSER",
                          bean.getSelectedDevice().getDeviceID() );
                    
                    ce.getMsgBox( this ).invoke();
                    
                    ConsoleLog.logExit( PMPkg.LOG_ID, this, "utmActionHandler" );
                    
                    return;
                }
                else if ( name.length() > 64 )
                {
                    PMConsoleException pce = new PMConsoleException
                        ( "ADVISOR_ESS_WRONG_USER_LENGTH",
                          getPanelBean().getSelectedDevice().getDeviceID() );
                    
                    pce.getMsgBox( this ).invoke();
                    ConsoleLog.logExit( PMPkg.LOG_ID, this, "utmActionHandler" );
                    
                    return;
                }
                
                String pass = bean.getPassword();
                
                pass = ( pass == null ) ? null : pass.trim();
                
                String passConfirm = bean.getConfirmPassword();
                
                passConfirm = ( passConfirm == null ) ? null : passConfirm.trim();

                // If both passwords are NOT null, they must be equal.
                if ( pass != null && passConfirm != null )
                {
                    if ( ! pass.equals( passConfirm ) )
                    {
                        PMConsoleException ace = new PMConsoleException(
                            "PASSWORDDIFFERENT_EXCEPTION");
                        
                        ace.getMsgBox( this ).invoke();
                        
                        ConsoleLog.logExit( PMPkg.LOG_ID, this, "utmActionHandler" );
                        
                        return;
                    }
                }
                
                if ( ( pass == null ) || ( pass.length() < 1 ))
                {
                    PMConsoleException ce = new PMConsoleException
                        ( "ADVISOR_ESS_SETPASS",
                          bean.getSelectedDevice().getDeviceID() );
                    
                    ce.getMsgBox( this ).invoke();
                    
                    ConsoleLog.logExit( PMPkg.LOG_ID, this, "utmActionHandler" );
                    
                    return;
                }
                else if ( pass.length() > 64 )
                {
                    PMConsoleException pce = new PMConsoleException
                        ( "ADVISOR_ESS_WRONG_PASSWORD_LENGTH",
                          getPanelBean().getSelectedDevice().getDeviceID() );
                    
                    pce.getMsgBox( this ).invoke();
                    
                    ConsoleLog.logExit( PMPkg.LOG_ID,
                        this, "utmActionHandler" );
                    
                    return;
                }

                String port = bean.getPort();
                
                try
                {
                    // Integer.parseInt throws NumberFormatException on null, empty or non-numeric
                    // input, so these all end in the invalid-port message. Values outside 1 to
                    // 65535 are rejected after parsing.
                    int i = Integer.parseInt( port );
                    
                    if ( i < 1 || i > 65535 )
                        throw new NumberFormatException( "Number must be between 1 and 65535." );
                }
                catch ( NumberFormatException nfe )
                {
                    Debug( m, nfe );
                    PMConsoleException ex = new PMConsoleException( "INVALIDEPORT_EXCEPTION" );
                    ex.getMsgBox( this ).invoke();
                    ConsoleLog.logExit( PMPkg.LOG_ID, this, "utmActionHandler" );
                    
                    return;
                }
                
                // Writes the validated values into the selected row, then redraws the table.
                bean.updateSelection();
                parentUtm.refreshElement( "DeviceTable" );
            }
            else if ( action.equals( "Remove" ) )
            {
                parentUtm.storeElement( "DeviceTable" );
                
                AdvisorAuthenticationBean bean = getPanelBean();
                int[] selection = bean.getDeviceTableSelection();
                
                // Remove acts only when exactly one row is selected. Any other selection does
                // nothing.
                if ( (selection != null) && (selection.length == 1) )
                {
                    ItemDescriptor[] rowData = bean.getDeviceTableRowAt( selection[0] );
                    
                    // Column 0 of the row holds the title that identifies the device to the bean.
                    bean.removeDevice( rowData[0].getTitle() );
                    parentUtm.removeRow( "DeviceTable", selection[0] );
                    // Clear the selection before refreshing, so the table does not point at the
                    // removed row. Then lock and blank the detail fields, as when nothing is
                    // selected.
                    bean.setDeviceTableSelection( new int[0] );
                    parentUtm.refreshElement( "DeviceTable" );
                    setPanelStatus( parentUtm, false );
                    bean.setUserName( "" );
                    bean.setPassword( "" );
                    bean.setConfirmPassword( "" );
                    bean.setPort( "" );
                    refreshPanelElements( parentUtm );
                }
            }
        }
        catch ( ConsoleException ce )
        {
            ConsoleLog.logDebug( PMPkg.LOG_ID, this, "utmActionHandler", ce );
            ce.getMsgBox( this ).invoke();
        }
        
        ConsoleLog.logExit( PMPkg.LOG_ID, this, "utmActionHandler" );
    }
    
    
    /**
     * the new Console Utilities infrastructure main "Selection" handler
     *
     * @param e the task selection event
     */
    protected void utmSelectionHandler( TaskSelectionEvent e )
    {
        final String METHODNAME = "utmSelectionHandler";
        Enter( METHODNAME );

        String elementName = e.getElementName();
        UserTaskManager u = getCurrentUtm();
        AdvisorAuthenticationBean bean;

        // Only selection changes on the device table are handled. Other elements just log entry
        // and exit.
        if ( elementName.equals( "DeviceTable" ) )
        {
            // copy changes to the bean
            u.storeElement( "DeviceTable" );

            bean = getPanelBean();
            int[] selected = bean.getDeviceTableSelection();

            if ( selected != null && selected.length == 1 )
            {
                ItemDescriptor[] selDev;
                selDev = bean.getDeviceTableRowAt( selected[0] );
                // Row columns 2, 3 and 4 hold user name, password and port. The password is copied
                // into the confirm field as well, so pressing Set without editing passes the
                // equality check.
                bean.setUserName( selDev[2].getTitle() );
                bean.setPassword( selDev[3].getTitle() );
                bean.setConfirmPassword( selDev[3].getTitle() );
                bean.setPort( selDev[4].getTitle() );
                setPanelStatus( u, true );
            }
            else
            {
                // With no single row selected, the fields are blanked and made read-only so that
                // Set cannot apply to an unknown row.
                bean.setUserName( "" );
                bean.setPassword( "" );
                bean.setConfirmPassword( "" );
                bean.setPort( "" );
                setPanelStatus( u, false );
            }

            refreshPanelElements( u );
        }
        Exit( METHODNAME );
    }
    
    
    /**
     * This method is used to "enable" or "readonly" the fields of this panel.
     * Except for the Devices table, enable means enable/editable.
     * 
     * @param utm The user task manager currently in use
     * @param enable True for enable, false for readonly
     */
    private void setPanelStatus( UserTaskManager utm, boolean enable )
    {
        final String methodName = "setPanelStatus(utm, enable )";
        Enter( methodName );
        
        // A null task manager is rejected at once, before any element is touched.
        if ( utm == null )
            throw new NullPointerException( "utm is null" );
        
        utm.setEnabled("DataGroup", enable );
        utm.setEnabled("Set", enable );
        utm.setEnabled("Remove", enable );
        utm.setEnabled("UserName", enable );
        utm.setEnabled("Password", enable );
        utm.setEnabled("ConfirmPassword", enable );
        utm.setEnabled("Port", enable );
        
        Exit( methodName );
    }
    
    
    /**
     * 
     * Generate the advisor wizard required for creating
     * a new advisor
     * 
     * @param devices A list of devices from the configuration
     * access panel
     */
    private void doAdvisor( ArrayList devices )
    {
        final String methodName = "doAdvisor( ArrayList )";
        Enter( methodName );
        
        MdmMultiPanel subPanel = null;
        UserTaskManager parentUtm = null;
        
        try
        {
            /*
             * Create the advisor object for the given devices
             */
            Advisor advisor = new Advisor( (ESSDevice[]) devices.toArray(
            		new ESSDevice[0] ) );
            /*
             * Create the advisor wizard bean. This contains and controls
             * the variables used in this wizard.
             */
            AdvisorCreateWizardBean wizardBean = new AdvisorCreateWizardBean
                ( advisor, advisor.getAvailableHostAttachments() );
            
            CandidateItemsWidgetBean widgetBean = new CandidateItemsWidgetBean
                ( "ChooseCandidateLocationsPanel.Candidates",
                  "ChooseCandidateLocationsPanel.SelectedCandidates" );
            
            /*
             * Add the advisor wizard to the existing MDM multi panel.
             */
            subPanel = getSubPanel( "com.ibm.storage.mdm.console.pm.auiml.AdvisorPanel", 
                                    "AdvisorWizard", 
                                    "COMPLETE", 
                                    AdvisorCreateWizard.class, 
                                    null, 
                                    new MdmPanelBean[]{ wizardBean,
                                                        widgetBean },
                                    false
                                );
            /*
             * The parent UTM is used to parent the new panel.
             */
            parentUtm = getParentUtmForPanel( "COMPLETE" );
            
            if(subPanel != null)
              showSubPanel( subPanel, parentUtm );
        }
        catch ( ConsoleException ce )
        {
            Debug( methodName, ce );
            ce.getMsgBox( this ).invoke();
        }
        catch ( TaskDefinitionException te )
        {
            // Logged and reported to the user with the generic creation message.
            Debug( methodName, te );
            new ConsoleException( "ADVISOR_CRED_CREATE" ).getMsgBox( this ).invoke();
        }
        finally
        {
            /*
             * Close this panel, since the advisor panel
             * will eventually be returned to
             */
            closePanelByCommit();
        }
        
        Exit( methodName );
    }
    
    
    /**
     * 
     * Generate the profile wizard required for creating a new
     * profile.
     * 
     * @param devices A list of devices from the configuration access
     * node panel
     */
    private void doProfile( ArrayList devices )
    {
        final String methodName = "doProfile( ArrayList )";
        Enter( methodName );

        WorkloadProfilesListPanel subPanel = null;
        UserTaskManager parentUtm = null;
        WorkloadProfilesListBean listBean = new WorkloadProfilesListBean();
              
        try
        {
            /*
             * Add the workload profiles list panel to the existing MDM multi panel.
             */
            subPanel = (WorkloadProfilesListPanel) getSubPanel(
                "com.ibm.storage.mdm.console.pm.auiml.WorkloadProfilePanel", 
                "ListProfilesPanel", 
                "COMPLETE", 
                WorkloadProfilesListPanel.class,
                null,
                listBean
            );
            
            // Elements must be AdvisorESS for this typed toArray.
            subPanel.setDevices( (AdvisorESS[]) devices.toArray(
            		new AdvisorESS[0] ) );

            /*
             * The parent UTM is used to parent the new panel.
             */
            parentUtm = getParentUtmForPanel( "COMPLETE" );
            
            if ( subPanel != null )
                showSubPanel( subPanel, parentUtm );
        }
        catch ( ConsoleException ce )
        {
            Debug( methodName, ce );
            createMsgBox( ce ).invoke();
        }
        catch ( TaskDefinitionException te )
        {
            Debug( methodName, te );
            createMsgBox( new ConsoleException( "ADVISOR_CRED_CREATE" ) ).invoke();
        }
        finally
        {
            /*
             * Close this panel, since the advisor panel
             * will eventually be returned to
             */
            closePanelByCommit();
        }
    }
    
    
    /**
     * Refresh various element buttons and fields
     * 
     * @param utm  The user task manager currently in use
     */
    private void refreshPanelElements( UserTaskManager utm )
    {
        final String methodName = "refreshPanelElements(utm )";
        Enter( methodName );
        
        if ( utm == null )
            throw new NullPointerException( "utm is null" );
        
        utm.refreshElement( "Set" );
        utm.refreshElement( "Remove" );
        utm.refreshElement( "UserName" );
        utm.refreshElement( "Password" );
        utm.refreshElement( "ConfirmPassword" );
        utm.refreshElement( "Port" );
        Exit( methodName );
    }
    
    
    
}
