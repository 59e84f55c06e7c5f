package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.CandidateItemsWidgetBean;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionListener;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.storage.mdm.console.cmn.MdmPanelBean;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorESS;
import com.ibm.storage.mdm.console.pm.advisor.WorkloadProfile;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Panel used to display and manage ESS Workload Profiles
 */
public class WorkloadProfilesListPanel extends PMMultiPanel implements PMConstants,
                                                                       TaskSelectionListener,
                                                                       TaskActionListener
{
  //***************************************************************************************
  // Constructors
  //***************************************************************************************
  /**
   * Requires an array of AdvisorESS's that represent the currently selected devices
   *
   * @param p_devices Array of selected AdvisorESS devices
   */
  public WorkloadProfilesListPanel( AdvisorESS [] p_devices )
  {
    m_devices = p_devices;
  }
  /**
   * If this default constructor is used, remember to call setDevices()
   */
  public WorkloadProfilesListPanel( )
  {
  }

  /**
    * Creates an instance of WorkloadProfilesListPanel
    *
    * @param p_devices Array of selected AdvisorESS devices
    * @param p_bean The bean with the data for the panel
    */
  public WorkloadProfilesListPanel( AdvisorESS [] p_devices, WorkloadProfilesListBean p_bean )
  {
    // The bean must point to our starting panel.
    super( "com.ibm.storage.mdm.console.pm.auiml.WorkloadProfilePanel", "ListProfilesPanel", p_bean );

    m_devices = p_devices;
  }


  //***************************************************************************************
  // Methods
  //***************************************************************************************
  /**
   * Use this if the default constructor was used to instantiate this class
   */
  public void setDevices( AdvisorESS [] p_devices )
  {
    m_devices = p_devices;
  }

  /**
   * provide the icon for the panel header
   *
   * @return src for the header icon
   */
  public String getFrameIcon()
  {
    // If the caption image cannot be read, an empty source is returned and only a debug entry is
    // logged.
    String iconString = "";

    try
    {
      iconString = getUtm().getCaptionImageSrc( "ListProfilesPanel" );
    }
    catch( ConsoleException e )
    {
      // We can't really get at relevant messages here so we just drop it.
      ConsoleLog.logDebug( PMPkg.LOG_ID,
                           this,
                           "getFrameIcon",
                           e );
    }

    return iconString;
  }

  /**
   * provide the title for the panel
   *
   * @return panel title
   */
  public String getFrameTitle()
  {
    // If the caption text cannot be read, an empty title is returned and only a debug entry is
    // logged.
    String frameString = "";

    try
    {
      frameString = getUtm().getCaptionText( "ListProfilesPanel" );
    }
    catch( ConsoleException e )
    {
      // We can't really get at relevant messages here so we just drop it.
      ConsoleLog.logDebug( PMPkg.LOG_ID,
                           this,
                           "getFrameTitle",
                           e );
    }

    return frameString;
  }

  /**
   * Forwards action events to the action handler.
   */
  public void actionPerformed( TaskActionEvent p_event )
  {
    utmActionHandler( p_event );
  }


  /**
   * Creates a properties or create-like panel, with its peak activity data,
   * for a given profile.
   */
  public static WorkloadProfilePropertiesPanel createPropertiesPanel( MdmMultiPanel p_parent,
                                                                      WorkloadProfile p_profile,
                                                                      String p_action )
    throws ConsoleException
  {
    String methodName = "createPropertiesPanel( MdmMultiPanel, WorkloadProfile, String )";
    PMMultiPanel.Enter( WorkloadProfilesListPanel.class, methodName );
    PMMultiPanel.Debug( WorkloadProfilesListPanel.class, methodName, "action=" + p_action );
    MdmMultiPanel panel = null;
    WorkloadProfilePropertiesBean propsBean = null;
    String panelName = null;
    // Any action other than "CreateLike" builds a properties panel, so callers must pass either
    // "CreateLike" or "PROPERTIES". A null p_action throws here.
    if( p_action.equals( "CreateLike" ) )
    {
      // CreateLike passes 1 to the properties bean, and properties pass 0. The sub panel is
      // requested with a true flag for CreateLike and false for properties.
      propsBean = new WorkloadProfilePropertiesBean( p_profile,
                                                     1 );
      PeakActivityBean peakBean = new PeakActivityBean( p_profile,
                                                        "TimePerpetual",
                                                        "TimeStatic",
                                                        0 );
      
      panelName = "ProfilePropertiesPanel";
      panel = p_parent.getSubPanel( "com.ibm.storage.mdm.console.pm.auiml.WorkloadProfilePanel",
                                    panelName,
                                    "CreateLike",
                                    WorkloadProfilePropertiesPanel.class,
                                    null,
                                    new PMPanelBean[] { propsBean, peakBean },
                                    true );
        
    }
    else
    {
      propsBean = new WorkloadProfilePropertiesBean( p_profile,
                                                     0 );
      PeakActivityBean peakBean = new PeakActivityBean( p_profile,
                                                        "TimePerpetual",
                                                        "TimeStatic",
                                                        PeakActivityBean.TYPE_MODIFY );
                                                                                                   
                                                        
      // Set which panel name is returned for the properties
      panelName = p_profile.isDefaultProfile() ? "ProfilePropertiesDefaultPanel"
                                               : "ProfilePropertiesPanel";
      
      panel = p_parent.getSubPanel( "com.ibm.storage.mdm.console.pm.auiml.WorkloadProfilePanel",
                                    panelName,
                                    "PROPERTIES",
                                    WorkloadProfilePropertiesPanel.class,
                                    null,
                                    new PMPanelBean[] { propsBean, peakBean },
                                    false );
    }
    // Now panel exists, set the correct title and the sub panel specifics - this way we have
    // a title relevant to our profile
    if( panel instanceof WorkloadProfilePropertiesPanel && panel != null )
    {
      WorkloadProfilePropertiesPanel ppanel = ( WorkloadProfilePropertiesPanel ) panel;
      String name = p_profile.getName();

      // Now set up title
      String titleKey = "";
      String inst = "";
      if( p_action.equals( "CreateLike" ) )
      {
        titleKey = "WORKLOAD_CREATELIKE_TITLE";
        inst = "WORKLOAD_CREATELIKE_INST";
        // In CreateLike the name must be editable so the copy can be given a new name.
        ppanel.getUtm().setReadOnly( "Name", false );
        ppanel.getUtm().setShown( "InstructionCopy", true );
      }
      else
      {
        titleKey = "WORKLOAD_PROPERTIES_TITLE";
        // Default profiles get a Close caption on the COMPLETE button
        if( p_profile.isDefaultProfile() )
        {
          ResourceBundle reses = new PMPkg().getBundle( Locale.getDefault() );
          ppanel.getUtm().setCaptionText( "COMPLETE",
                                          reses.getString( "CLOSE_BUTTON" ) );
          inst = "WORKLOAD_DEFAULT_PROFILE_PROPERTIES_INST";
        }
        else
        {
          inst = "WORKLOAD_CUSTOM_PROFILE_PROPERTIES_INST";
        }
        
        // Properties instructional field is always shown
        ppanel.getUtm().setShown( "Instruction", true );
        // Name and description fields are never editable in this panel.
        ppanel.getUtm().setReadOnly( "Name", true );
        ppanel.getUtm().setReadOnly( "Description", true );
      }
      // The profile name fills the first placeholder of the title pattern. For example, a pattern
      // "Properties of {0}" with profile "DB1" gives "Properties of DB1".
      String title = MessageFormat.format( p_parent.getPackage().getString( titleKey ),
                                           new String[] { name } );
      ppanel.getUtm().setCaptionText( panelName, title );

      // Set instruction
      if( propsBean != null )
      {
        propsBean.setInstruction( p_parent.getPackage().getString( inst ) );
      }
      
      // The time settings of a default profile cannot be changed from its properties panel.
      // CreateLike keeps them enabled, so the copy can differ.
      if( p_profile.isDefaultProfile() && ! p_action.equals( "CreateLike" ) )
      {
        ppanel.getUtm().setEnabled( "TimeGroup", false );
      }
    }

    PMMultiPanel.Exit( WorkloadProfilesListPanel.class, methodName );
    return ( WorkloadProfilePropertiesPanel ) panel;
  }

  /**
   * Set by the constructors or setDevices. CREATE hands these devices to the new profile, so they
   * must be set before that action runs.
   */
  private AdvisorESS [] m_devices;

  /**
   * The workload profile which might need to be deleted.
   * Since the YES/NO button on a message box event handler don't return
   * anything ala TaskState, this is a bit of a hack.
   */
  private WorkloadProfile m_profileToDelete;

  /**
   * The YES button on the deletion message box calls this handler.
   *
   * @param p_event The YES button press event.
   */
  public void deleteCommitHandler( ConsolePanelActionEvent p_event )
  {
    Enter( "deleteCommitHandler" );
    // The field is set only on the DELETE path. If it is null, the YES button does nothing.
    if( m_profileToDelete != null )
    {
      Debug( "deleteCommitHandler", "Deleting: " + m_profileToDelete.getName() );
      try
      {
          m_profileToDelete.remove();
          // The list is refreshed only after remove() succeeds. If remove() fails, the error is
          // shown and the table is left as it was.
          refreshList();
      }
      catch( PMConsoleException pme )
      {
          Debug( "deleteCommitHandler", pme );
          createMsgBox( pme ).invoke();
      }
    }
    Exit( "deleteCommitHandler" );
  }

  /**
   * The NO button on the deletion message box calls this handler.
   * This handler is here so that the panel can exit cleanly.
   *
   * @param p_event The NO button press event.
   */
  public void deleteCancelHandler( ConsolePanelActionEvent p_event )
  {
    EnterExit( "deleteCancelHandler" );
  }

  /**
   * Fill in general panel data from the property file.
   */
  public void initPanel()
    throws ConsoleException
  {
     String m = "initPanel( )";
     Enter( m );
     try
     {
        // PMConsoleException is caught first, so it is shown to the user and initialization
        // carries on. Any other ConsoleException is logged and rethrown to the caller.
        super.initPanel();
     }
     catch( PMConsoleException pce )
     {
        Debug( m, pce );
        pce.getMsgBox( this ).invoke();
     }
     catch( ConsoleException ce )
     {
        Debug( m, ce );
        throw ce;
     }
     Exit( m );
  }

  /**
   * Refreshes the profile table and, when opened from the advisor create wizard,
   * the wizard's profile table as well.
   */
  public void refreshList()
  {
     String m = "refreshList( )";
     Enter( m );
     // The following will block. Consider threading it?
     try
     {
       // The bean is reloaded first so that the element refreshes below read the new table data.
       // Elements are refreshed only once the task manager has been invoked.
       getListBean().refreshTable();
       boolean inited = getCurrentUtm().isInvoked();
       if( inited )
       {
         getCurrentUtm().refreshAllElements();
       }

       // When this panel was opened from the advisor create wizard, the wizard's profile table is
       // refreshed as well. This way a profile created or deleted here shows up there too.
       if( ( getParentPanel() instanceof AdvisorCreateWizard ) )
       {
         AdvisorCreateWizard parent = ( AdvisorCreateWizard ) getParentPanel();
         if( ( parent != null ) && parent.getCurrentUtm().isInvoked() )
         {
           AdvisorCreateWizardBean parentBean  = ( AdvisorCreateWizardBean ) parent.getBean();
           // refresh the table data of the wizard's bean
           parentBean.refreshTable();

           // Both the wizard's task manager and this panel's parent task manager are refreshed, so
           // the profile table is updated at whichever level it is displayed.
           parent.getCurrentUtm().refreshElement( "ChooseWorkloadProfilePanel.WorkloadProfiles" );
           // refresh our table as well since if we're two levels deep but opened
           // from the first panel, our parent table will need to refresh as well as
           // the bean for our data.
           getParentUtm().refreshElement( "ChooseWorkloadProfilePanel.WorkloadProfiles" );
         }
       }
     }
     catch( PMConsoleException pme )
     {
       Debug( m, pme );
       pme.getMsgBox( this ).invoke();
     }
     Exit( m );
  }


  //***************************************************************************************
  // Override action and selection listener methods
  //***************************************************************************************
   /**
    * Required for TaskSelectionListener
    */
   public void selectionChanged( TaskSelectionEvent p_event )
   {
     utmSelectionHandler( p_event );
   }

  //***************************************************************************************
  // overrides
  //***************************************************************************************
  /**
   * The list of elements for which to handle selection change events.
   * Overrides superclass.
   *
   * @return String[] Array of selectable element identifiers
   */
  protected String [] listSelectableNames()
  {
    // Selection events are handled only for the profiles table.
    return new String[] { "WorkloadProfiles" };
  }


  /************************************************************************************************
   *
   * Basic navigation actions
   *
   ************************************************************************************************/

  /**
   * Handles the panel's actions: create, create like, properties and delete.
   *
   * @param p_event The action event
   */
  protected void utmActionHandler( TaskActionEvent p_event )
  {
    // A null event is ignored without logging.
    if( p_event == null ) return;

    // Lets collect a reference to any progress panel we create so that we can
    // possibly close it in the event of an error.
    ConsoleProgressPanel pPanel = null;

    String action = p_event.getActionCommand();

    // for debugging
    String message = "event " + action;
    String meth = "utmActionHandler";

    ConsoleLog.logDebug( PMPkg.LOG_ID,
                         this,
                         meth,
                         message );
    MdmMultiPanel panel = null;

    UserTaskManager utm = null;
    PeakActivityBean peakBean = null;
    try
    {
      utm = getUtm();
      WorkloadProfilesListBean bean = getListBean();
      if( action.equals( "CREATE" ) )
      {
        // Create the actual panel
        pPanel = ConsoleUtilities.showProgressPanel( this,
                                                     "WORKLOAD_PROGRESS_CREATE_LOADING" );
        WorkloadProfile profile = new WorkloadProfile();
        profile.setDevices( m_devices );

        WorkloadProfileCreateBean cBean = new WorkloadProfileCreateBean( profile );
        // Create a peak activity window for the main workload generation
        peakBean = new PeakActivityBean( profile,
                                         "SpecifyVolumesPanel.TimePerpetual",
                                         "SpecifyVolumesPanel.TimeStatic",
                                         0 );

        CandidateItemsWidgetBean itemsBean = new CandidateItemsWidgetBean( "SpecifyVolumesPanel.AvailableVolumes",
                                                                           "SpecifyVolumesPanel.SelectedVolumes" );

        panel = getSubPanel( "com.ibm.storage.mdm.console.pm.auiml.WorkloadProfilePanel",
                             "ProfileCreateWizard",
                             "CREATE",
                             WorkloadProfileCreate.class,
                             null,
                             new MdmPanelBean[] { cBean, itemsBean, peakBean },
                             true );

        // The returned panel needs devices
        WorkloadProfileCreate create = (WorkloadProfileCreate)panel;
        create.setDevices( profile.getDevices() );

        // Fill the candidate items box from the create panel's groups
        itemsBean.setUtm( create.getUtm() );
        // The first device's ID selects the default group, so profile.getDevices() must hold at
        // least one entry here.
        itemsBean.setGroups( create.getGroups(), profile.getDevices()[0].getDeviceID() );

        ConsoleProgressPanel.closeProgressPanel( pPanel );
        showSubPanel( panel, utm );
        ConsoleLog.logExit( PMPkg.LOG_ID, this, "utmActionHandler" );
        return;
      } // We're creating a new one.

      // The table selection must be stored into the bean before getSelectedProfile is read.
      // Otherwise the profile acted on may not be the row the user selected. CREATE returns above
      // this point because it does not depend on a selection.
      utm.storeElement( "WorkloadProfiles" );

      WorkloadProfile profile = bean.getSelectedProfile();
      if( profile == null )
      {
        // With no selected profile, nothing is shown. The finally block has nothing to close here
        // because no progress panel has been opened yet.
        return;
      }
      if( action.equals( "CreateLike" ) )
      {
        // Create the actual panel
        pPanel = ConsoleUtilities.showProgressPanel( this,
                                                     "WORKLOAD_PROGRESS_CREATING_LIKE" );
        panel = createPropertiesPanel( this,
                                       profile,
                                       "CreateLike" );
      }
      else if( action.equals( "PROPERTIES" ) )
      {
        pPanel = ConsoleUtilities.showProgressPanel( this,
                                                     "WORKLOAD_PROGRESS_DETAILS_LOADING" );
        panel = createPropertiesPanel( this,
                                       profile,
                                       action );
      }
      else if( action.equals( "DELETE" ) )
      {
        pPanel = ConsoleUtilities.showProgressPanel( this,
                                                     "WORKLOAD_PROGRESS_DELETING" );
        Debug( meth, "Asking to delete: "+profile.getName() );
        // A default profile is never deleted. The user gets a message box, and no confirmation is
        // offered.
        if( profile.isDefaultProfile() )
        {
          PMConsoleException pmce = new PMConsoleException( "WORKLOAD_DELETE_DEFAULT",
                                                            profile.getName() );
          pmce.getMsgBox( this ).invoke();
          ConsoleLog.logExit( PMPkg.LOG_ID, this, "utmActionHandler" );
          
          ConsoleProgressPanel.closeProgressPanel( pPanel );
          return;
        }
        // The message box handlers receive no result, so the profile awaiting confirmation is kept
        // in this field for deleteCommitHandler to read.
        m_profileToDelete = profile;
        ButtonCmdInfo yes = new ButtonCmdInfo( "YES_BUTTON",
                                               new ConsolePanelActionListener()
                                               {
                                                 public void actionPerformed(
						 ConsolePanelActionEvent p_event )
                                                 {
                                                   deleteCommitHandler(
						   p_event );
                                                 }
                                                 });
       ButtonCmdInfo no = new ButtonCmdInfo( "NO_BUTTON",
                                               new ConsolePanelActionListener()
                                               {
                                                 public void actionPerformed(
						 ConsolePanelActionEvent p_event )
                                                 {
                                                   deleteCancelHandler(
						   p_event );
                                                 }
                                               });
        // Deletion does not happen here. It happens only if the YES button reaches
        // deleteCommitHandler. NO only logs through deleteCancelHandler.
        createMsgBox( yes, no ).invoke( "manage.workload.delete.profile",
                                        new String[] { profile.getName() } );
        ConsoleLog.logExit( PMPkg.LOG_ID, this, "utmActionHandler" );
        
        ConsoleProgressPanel.closeProgressPanel( pPanel );
        return;
      }

      ConsoleProgressPanel.closeProgressPanel( pPanel );

      // A null panel means the action matched none of CREATE, CreateLike, PROPERTIES or DELETE. It
      // is only logged.
      if( panel != null )
      {
        showSubPanel( panel, utm );
      }
      else
      {
        ConsoleLog.logDebug( PMPkg.LOG_ID,
                             this,
                             meth,
                             "Action not found: "+action );
      }
    }
    catch( ConsoleException ce )
    {
      // The progress panel is closed before the message box is shown, so it does not stay open on
      // top of the error.
      if( pPanel != null )
      {
        ConsoleProgressPanel.closeProgressPanel( pPanel );
      }
      ConsoleLog.logDebug( PMPkg.LOG_ID,
                           this,
                           "utmActionHandler",
                           ce );
      createMsgBox( ce ).invoke();
    }
    catch( TaskDefinitionException te )
    {
      // The specified element does not exist. This is due to a bogus name
      // in a call to setShown,setReadOnly,setMandatory, or setEnabled
      ConsoleLog.logDebug( PMPkg.LOG_ID,
                           this,
                           "utmActionHandler",
                           te );
    }
    finally
    {
      if( pPanel != null )
      {
        ConsoleProgressPanel.closeProgressPanel( pPanel );
      }
    }

    ConsoleLog.logExit( PMPkg.LOG_ID, this, "utmActionHandler" );
  }

  /************************************************************************************************
   *
   * Element event handler
   *
   ************************************************************************************************/

   protected void utmSelectionHandler( TaskSelectionEvent p_event )
   {
     ConsoleLog.logEntry( PMPkg.LOG_ID, this, "utmSelectionHandler" );
     UserTaskManager mgr = getCurrentUtm();
     // The table state is stored into the bean first, so the selection read next reflects what the
     // user currently has selected.
     mgr.storeElement( "WorkloadProfiles" );
     bean = getListBean();
     int [] selections = bean.getWorkloadProfilesSelection();
     // By default it must be disabled.
     boolean disabled_defaultProfile = true;
     if( selections != null )
     {
       // The actions are enabled only when exactly one row is selected. A null selection array, no
       // selection, or several rows all leave them disabled.
       if( selections.length == 1 )
       {
         disabled_defaultProfile = false;
       }
     }
     mgr.setEnabled( "CreateLike", ! disabled_defaultProfile );
     mgr.setEnabled( "PROPERTIES",  ! disabled_defaultProfile );
     mgr.setEnabled( "DELETE", ! disabled_defaultProfile );
     ConsoleLog.logExit( PMPkg.LOG_ID, this, "utmSelectionHandler" );
   }

  /**
   * Private helper method to get the Custom Profile List bean
   */
  private WorkloadProfilesListBean getListBean()
  {
    if( m_listBean == null )
    {
      Object [] dataObjs = getCurrentUtm().getDataObjects();
      for( int i=0; i<dataObjs.length; i++ )
      {
        if( dataObjs[i] instanceof WorkloadProfilesListBean )
        {
          m_listBean = ( WorkloadProfilesListBean ) dataObjs[i];
          // Adding the array length pushes i past the end, so the loop stops at the first
          // WorkloadProfilesListBean found. The result is cached in m_listBean, and null is
          // returned if no data object matches.
          i += dataObjs.length;
        }
      }
    }
    return m_listBean;
  }

  private WorkloadProfilesListBean bean;

  private WorkloadProfilesListBean m_listBean;
}
