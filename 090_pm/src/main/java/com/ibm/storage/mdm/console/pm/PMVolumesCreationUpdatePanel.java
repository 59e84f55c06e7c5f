/*
 * Turns advisor recommendations into volume creations and host-port assignments, and records each
 * step as an update operation in the shared volumes-update bean shown in "UpdatesTable".
 * doCreateVolumes first checks host types per device, then handles each recommendation. A node in
 * LUN state 2 gets a new volume on its rank, and one in state 1 reuses an existing volume by ID.
 * The volume then goes to doAssignVolumes, which queues AssignHostPortOp entries and makes the
 * bulk assignment. UIESS objects are cached per DM primary key, so recommendations on one device
 * share one instance and its loaded info. The bean calls back through refreshUpdateOps, which
 * redraws the table and details.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.storage.mdm.console.dm.AssignHostPortOp;
import com.ibm.storage.mdm.console.dm.CreateVolumeOp;
import com.ibm.storage.mdm.console.dm.DMConsoleException;
import com.ibm.storage.mdm.console.dm.DmPkg;
import com.ibm.storage.mdm.console.dm.DmVolumesUpdateBean;
import com.ibm.storage.mdm.console.dm.UIDevice;
import com.ibm.storage.mdm.console.dm.UIDiskArray;
import com.ibm.storage.mdm.console.dm.UIESS;
import com.ibm.storage.mdm.console.dm.UIVolume;
import com.ibm.storage.mdm.console.dm.UpdateOpsListener;
import com.ibm.storage.mdm.console.pm.advisor.Advisor;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorRecommendation;
import com.ibm.storage.mdm.console.pm.advisor.UIHostAttachment;
import com.ibm.storage.mdm.pm.data.AdvisorHostPort;
import com.ibm.storage.mdm.pm.data.AdvisorNode;
import com.ibm.storage.mdm.pm.data.AdvisorNodeEss;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskSelectionEvent;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class PMVolumesCreationUpdatePanel extends PMMultiPanel
                      implements PMConstants, UpdateOpsListener
{

  public
  PMVolumesCreationUpdatePanel(  )
  {
    super(  );
  }



  /**
   * Must be set before doCreateVolumes reaches a node in LUN state 2, because that branch calls
   * getRankNode on this advisor.
   */
  public void
  setAdvisor( Advisor advisor )
  {
    m_advisor = advisor;
  }



  /**
   * Does nothing unless the task manager reports the panel as invoked. A ConsoleException is only
   * logged at debug level, so callers such as refreshUpdateOps never see it.
   */
  public void
  attemptTableRefresh()
  {
    final String METHOD_NAME = "attemptTableRefresh";
    ConsoleLog.logEntry( PMPkg.LOG_ID, this, METHOD_NAME );

    try
    {
      MdmUserTaskManager utm = getUtm();
      if ( utm.isInvoked() )
      {
        utm.refreshElement( "UpdatesTable" );
        refreshDetails( utm );
      }
    }
    catch ( ConsoleException cex )
    {
      ConsoleLog.logDebug(
        PMPkg.LOG_ID, this, METHOD_NAME, cex );
    }

    ConsoleLog.logExit( PMPkg.LOG_ID, this, METHOD_NAME );
  }



  /**
   * Each recommendation yields one CreateVolumeOp in the bean, whether creation succeeds, fails,
   * is reused or is skipped. The loop stops at the first reused volume that cannot be found, and
   * ops already queued stay in the bean.
   */
  public void
  doCreateVolumes(
    AdvisorRecommendation[] recommendations,
    UIHostAttachment[] attachments
  ) throws ConsoleException
  {
    final String METHOD_NAME = "doCreateVolumes( AdvisorRecommendation[], UIHostAttachment[] )";
    ConsoleLog.logEntry( PMPkg.LOG_ID, this, METHOD_NAME );

    // Runs before the null check below, on the same arrays, when there are recommendations.
    if ( recommendations != null ) warnOnUnsupportedHostType( recommendations, attachments );

    DmVolumesUpdateBean bean = (DmVolumesUpdateBean)getBean();
    // Registers this panel so that changes to queued ops come back through refreshUpdateOps.
    bean.setUpdateOpsListener( this );

    m_pkg = new DmPkg(  );
    // m_loc is reset on every call and is read by doAssignVolumes to format host-port names, so it
    // must be set before the loop.
    m_loc = getUserContext(  ).getLocale(  );

    if ( recommendations == null )
    {
      ConsoleLog.logDebug( PMPkg.LOG_ID, this, METHOD_NAME, "ERROR recommendations was null" );
      PMConsoleException pmcex = new PMConsoleException( "CANT_LOAD_PANEL_ERROR" );
      pmcex.setRuntimeMessage( "ERROR no advisor recommendations!" );
      throw pmcex;
    }

    UIVolume createdVolume = null;
    UIESS uiess = null;

    for ( int i=0; i < recommendations.length; i++ )
    {
      // only assign the volume of this recommendation
      createdVolume = null;

      AdvisorRecommendation curRecommendation = recommendations[i];
      Device device = curRecommendation.getDevice(  );

      // Goes through the cache, so a device named by several recommendations resolves to the same
      // UIESS.
      uiess = getUIESSDevice( device );

      AdvisorNodeEss node = (AdvisorNodeEss)curRecommendation.getNode(  );
      String volumeId = node.getId( (short) 4 );
      CreateVolumeOp createOp = new CreateVolumeOp( uiess );
      // The op is queued before its outcome is known, so the table lists it even when the volume
      // is later skipped.
      bean.updateOp( createOp );

      if ( node.getLunState(  ) == 2 )
      {
        AdvisorRecommendation recommendation = m_advisor.getRankNode( curRecommendation );

        // If no rank node is found, nothing is created and createdVolume stays null, so no
        // assignment follows and the op gets no success or failure mark.
        if ( recommendation != null )
        {
          AdvisorNode rankNode = recommendation.getNode(  );

          String rankResourceId = ((AdvisorNodeEss)rankNode).getRankResourceName(  );
          try
          {       
        	// Volume-space info is loaded only if missing; the cached UIESS keeps it for later
        	// recommendations on the same device.
        	if (!uiess.isVolumespacesInfoAvailable()) uiess.update( 4 );
            createdVolume = curRecommendation.create( uiess, rankResourceId );
            createOp.setCreationSuccess( createdVolume );
          }
          catch ( DMConsoleException dmcex )
          {
            ConsoleLog.logDebug( PMPkg.LOG_ID, this, METHOD_NAME, dmcex );
            createOp.setCreationFailure( dmcex );
          }
        }
      }
      else if ( node.getLunState(  ) == 1 )
      {
        // retrieve volume from cache
        //
        if (!uiess.isVolumespacesInfoAvailable()) uiess.update( 4 );
        // Both volume-space and volume info must be present before getVolumeByID can find the
        // reused volume.
        if (!uiess.isVolumesInfoAvailable()) uiess.update( 8 );
        createdVolume = uiess.getVolumeByID( volumeId );
        if ( createdVolume == null )
        {
          String runtimeMsg = "Volume ["+volumeId+"] not found. Possible cause: DM and PM Coservers are out of sync!";
          PMConsoleException pmcex = new PMConsoleException( "RUNTIME_EXCEPTION", runtimeMsg );
          pmcex.setRuntimeMessage( runtimeMsg );
          throw pmcex;
        }
        else
          createOp.setCreationReused( createdVolume );
      }
      else
      {
        // unknown state
        //
        ConsoleLog.logDebug(
          PMPkg.LOG_ID, this, METHOD_NAME,
          "Volume with a state other than reuse or new was found: "+node.getLunState(  )
        );
        // Skips the assignment step for this recommendation; its op stays in the table without an
        // outcome.
        continue;
      }

      if ( createdVolume != null )
      {
        doAssignVolumes( bean, attachments, node, uiess, createdVolume );
      }
    }

    ConsoleLog.logExit( PMPkg.LOG_ID, this, METHOD_NAME );
  }



  public void initPanel(  ) throws ConsoleException
  {
    // The superclass runs first; only then is the task manager queried.
    super.initPanel();

    final String METHOD_NAME = "initPanel()";
    ConsoleLog.logEntry( PMPkg.LOG_ID, this, METHOD_NAME );

    try
    {
      MdmUserTaskManager utm = getUtm();
      if ( utm != null && utm.isInvoked() )
      {
        // The details box shows bean messages, so users cannot edit it.
        utm.setReadOnly( "ErrorMessage", true );
      }
    }
    catch ( ConsoleException cex )
    {
      ConsoleLog.logDebug(
        PMPkg.LOG_ID, this, METHOD_NAME, cex );
    }

    ConsoleLog.logExit( PMPkg.LOG_ID, this, METHOD_NAME );
  }



  /**
   * UpdateOpsListener callback from the bean; it simply refreshes the table and details.
   */
  public void refreshUpdateOps()
  {
    attemptTableRefresh(  );
  }



  public void utmActionHandler( TaskActionEvent event )
  {
  }



  /**
   * Devices are collected in a Hashtable keyed by getDeviceID, so each device is checked once
   * however many recommendations name it. Every attachment is compared against every device. The
   * first element of the attachment's CIM host type must be an Integer, and its string form must
   * appear in the device's host-type strings. For example, the code 5 passes only if "5" is
   * listed. Each failing pair adds one localized line, and all lines are shown together in one
   * message box. A recommendation without a device throws DMConsoleException before anything is
   * shown.
   */
  public void
  warnOnUnsupportedHostType(
    AdvisorRecommendation[] recs,
    UIHostAttachment[] attachments )
    throws ConsoleException
  {
    final String METHOD_NAME = "warnOnUnsupportedHostType(AdvisorRecommendation[] recs)";
    ConsoleLog.logEntry( PMPkg.LOG_ID, this, METHOD_NAME );

    Hashtable deviceHash = new Hashtable(  );

    for ( int rec=0; rec < recs.length; rec++ )
    {
      Device device = recs[rec].getDevice(  );
      if ( device == null )
      {
        throw new DMConsoleException(
          "NULL_RETURNED",
          new String[] { METHOD_NAME }
        );
      }
      else
        deviceHash.put( device.getDeviceID(  ), device );
    }

    Enumeration deviceEnum = deviceHash.elements(  );

    StringBuffer messageLines = new StringBuffer(  );
    PMPkg pmPkg = (PMPkg)getPackage();

    while ( deviceEnum.hasMoreElements(  ) )
    {
      Device device = (Device)deviceEnum.nextElement(  );

      // get the supported host types
      HashSet DMsupportedTypes = new HashSet(  );
      String deviceID = UIDevice.getDMPrimaryKey( device.getAttributes(  ) );
      // This instance is made here for the host-type lookup and is not stored in m_uiessdevices.
      UIESS uiEss = (UIESS)UIDiskArray.getInstance(device.getAttributes(), deviceID, 0);
      String[] hostTypes = uiEss.getHostTypes();

      for ( int i=0; i < hostTypes.length; i++ )
      {
        DMsupportedTypes.add( hostTypes[i] );
      }

      // get the host types advisor chose
      for ( int j=0; j < attachments.length; j++ )
      {
        AdvisorHostPort advisorHP = attachments[j].getAdvisorHostPort(  );
        Object[] hostTypeInfo = advisorHP.getCimHostType(  );
        Integer hostType = (Integer)hostTypeInfo[0];
        if ( DMsupportedTypes.contains( hostType.toString(  ) ) )
        {
          // All's well, likely
        }
        else
        {
          // unsupported host type: add a message line
          AdvisorHostPort hostPort = attachments[j].getAdvisorHostPort(  );
          String hostTypeName = hostPort.getHostTypeText(  );
          String nickname = hostPort.getHostId(  );
          String hostName = hostPort.getPortId(  );
          String line =
            pmPkg.getString(
              Locale.getDefault(),
              "ADVISOR_CANT_DEFINE_ON_ESS",
              new Object[] { hostTypeName, nickname, hostName, deviceID } );

          messageLines.append( line );
          messageLines.append( "\n" );
        }
      }
    }

    // No box appears when every attachment matches every device.
    if ( messageLines.length(  ) != 0 )
    {
      // Notify the user what has happened
      messageLines.insert( 0, "\n\n" );
      ButtonCmdInfo ok = new ButtonCmdInfo( "COMMIT_BUTTON", null );
      createMsgBox( ok ).invoke(
        "ADVISOR_UNSUPPORTED_HOST_TYPES",
        new String[] {
          messageLines.toString() } );
    }

    ConsoleLog.logExit( PMPkg.LOG_ID, this, METHOD_NAME );
  }



  /**
   * Only the updates table is reported as selectable.
   */
  protected String[] listSelectableNames(  )
  {
    return
      new String[]
      {
        "UpdatesTable"
      };
  }



  /**
   * Returns early, after logging, when the panel is not up or getUtm fails. Otherwise it copies
   * the table state into the bean and updates the details text for the new selection.
   */
  protected void utmSelectionHandler( TaskSelectionEvent event )
  {
    final String METHOD_NAME = "utmSelectionHandler( TaskSelectionEvent )";
    ConsoleLog.logEntry( PMPkg.LOG_ID, this, METHOD_NAME );

    String selectedElement = event.getElementName();
    ConsoleLog.logDebug(
      PMPkg.LOG_ID, this, METHOD_NAME, "selected element = "+selectedElement
    );

    MdmUserTaskManager utm = null;

    try
    {
      utm = getUtm();
      if ( utm == null || !utm.isInvoked() )
      {
        ConsoleLog.logDebug(
          PMPkg.LOG_ID, this, METHOD_NAME, "WARNING PANEL NOT UP; TERMINATE!" );
        ConsoleLog.logExit( PMPkg.LOG_ID, this, METHOD_NAME );
        return;
      }
    }
    catch ( ConsoleException cex )
    {
      ConsoleLog.logDebug(
        PMPkg.LOG_ID, this, METHOD_NAME, cex );
      ConsoleLog.logExit( PMPkg.LOG_ID, this, METHOD_NAME );
      return;
    }

    // Must come before refreshDetails, which reads the selected rows from the bean.
    utm.storeElement( "UpdatesTable" );

    // Update the common 'Details' post text box
    refreshDetails( utm );

    ConsoleLog.logExit( PMPkg.LOG_ID, this, METHOD_NAME );
  }



  /**
   * Resolves a device to a UIESS by its DM primary key and caches the result. A null device throws
   * NullPointerException, and a missing key throws CANT_COMMUNICATE_WITH_DIRECTOR. On a cache
   * miss, getInstance is called with mode 1 and the result is stored, so the second call for the
   * same key returns the first object.
   */
  private UIESS
  getUIESSDevice( Device recommendationDevice ) throws ConsoleException
  {
    if ( recommendationDevice == null )
      throw new NullPointerException( "Argument [Device recommendationDevice] is null!" );

    String dmDeviceID = UIDevice.getDMPrimaryKey( recommendationDevice.getAttributes(  ) );
    if ( dmDeviceID == null )
    {
      PMConsoleException pmcex = new PMConsoleException( "CANT_COMMUNICATE_WITH_DIRECTOR" );
      pmcex.setRuntimeMessage( "ERROR no DM primary key for device "+recommendationDevice );
      throw pmcex;
    }

    UIESS uiess= (UIESS)m_uiessdevices.get( dmDeviceID );
    if ( uiess == null )
    {
      uiess = (UIESS)UIDiskArray.getInstance(
        recommendationDevice.getAttributes(),
        dmDeviceID,
        1 );

      m_uiessdevices.put( dmDeviceID, uiess );
    }

    return uiess;
  }



  /**
   * Validates its inputs, then queues one AssignHostPortOp per attachment and assigns all host
   * ports in one call. Null volume, device or attachments throw CANT_LOAD_PANEL_ERROR, while an
   * empty array returns without queuing anything. A reused volume that already has any host
   * assignment is left unchanged.
   */
  private void
  doAssignVolumes(
    DmVolumesUpdateBean updateBean,
    UIHostAttachment[] attachments,
    AdvisorNodeEss node,
    UIESS uiess,
    UIVolume volume
  ) 
    throws ConsoleException
  {
    final String METHOD_NAME = "doAssignVolumes( DmVolumesUpdateBean, UIHostAttachment[], AdvisorNodeEss, UIESS, UIVolume)";
    ConsoleLog.logEntry( PMPkg.LOG_ID, this, METHOD_NAME );

    PMConsoleException pmcex = null;
    boolean hasAssignments = false;

    if ( volume == null || uiess == null )
    {
      ConsoleLog.logDebug(
        PMPkg.LOG_ID, this, METHOD_NAME, "ERROR UIVolume volume=["+volume+"]|UIESS uiess=["+uiess+"] was null" );
      pmcex = new PMConsoleException( "CANT_LOAD_PANEL_ERROR" );
      pmcex.setRuntimeMessage( "ERROR No UIVolume or UIESS!" );
      throw pmcex;
    }

    if ( attachments == null )
    {
      ConsoleLog.logDebug(
        PMPkg.LOG_ID, this, METHOD_NAME, "ERROR attachments was null" );
      pmcex = new PMConsoleException( "CANT_LOAD_PANEL_ERROR" );
      pmcex.setRuntimeMessage( "ERROR No attachments!" );
      throw pmcex;
    }

    if ( attachments.length == 0 )
    {
      ConsoleLog.logExit( PMPkg.LOG_ID, this, METHOD_NAME );
      return;
    }

    // check to see there are not already host assignments for the volume
    if ( node.getLunState(  ) == 2 )
    {
      // a new volume cannot have host assignments yet
      hasAssignments = false;
    }
    else  // reused volume
    {
      // Host-port info is loaded only if missing, then the volume's own host ports are refreshed
      // before they are counted.
      if ( !uiess.isHostPortInfoAvailable(  ) ) uiess.update( 16 );
      volume.updateHostPorts(  );
      hasAssignments = (volume.getHostAssignments() > 0 );
    }

    if ( !hasAssignments )
    {
      int numSelections = attachments.length;
      String[] hostNames = new String[numSelections];
      int[] hostTypes = new int[numSelections];
      String[] hostNicknames = new String[numSelections];
      Vector assignOps = new Vector( numSelections );

      for ( int attachNum=0; attachNum < numSelections; attachNum++ )
      {
        AdvisorHostPort hostPort = attachments[attachNum].getAdvisorHostPort(  );
        Object[] hostType = hostPort.getCimHostType(  );
        // The first element of the CIM host type is taken as an Integer host-type code.
        hostTypes[attachNum] = ((Integer) hostType[0]).intValue();

        // Empty strings stand in when the port or host ID is null, so the arrays never hold null.
        String hostName = "";
        String nickname = "";

        if ( hostPort == null )
        {
          ConsoleLog.logDebug( PMPkg.LOG_ID, this, METHOD_NAME, "error: hostPort is null" );
        }
        else
        {
          if ( hostPort.getPortId(  ) == null )
          {
            ConsoleLog.logDebug( PMPkg.LOG_ID, this, METHOD_NAME, "error: hostPort.getPortId(  ) is null" );
          }
          else
            hostName = hostPort.getPortId(  );

          if ( hostPort.getHostId(  ) == null )
          {
            ConsoleLog.logDebug( PMPkg.LOG_ID, this, METHOD_NAME, "error: hostPort.getHostId(  ) is null" );
          }
          else
            nickname = hostPort.getHostId(  );
        }

        hostNames[attachNum] = hostName;
        hostNicknames[attachNum] = nickname;

        // Builds the display name for the op from the port ID and host ID, using the locale stored
        // in doCreateVolumes.
        String compoundName = 
          new DmPkg(  ).getString(
            m_loc,
            "VOLUMES_ESS_HOST_PORT_FORMAT",
            new String[] { hostName, nickname } );

        assignOps.addElement(
          new AssignHostPortOp(
            uiess, volume, getUIESSDevice( attachments[attachNum].getDevice(  ) ), compoundName
          )
        );
      }

      // The ops are queued in the bean, and the same Vector is then handed to assignHostPorts. Its
      // index order matches hostNames, hostTypes and hostNicknames.
      updateBean.updateOps( assignOps );

      // using this bulk version (vs. singular) of this call
      volume.assignHostPorts( hostNames, hostTypes, hostNicknames, assignOps );
    }

    ConsoleLog.logExit( PMPkg.LOG_ID, this, METHOD_NAME );
  }



  /**
   * Shows the message of the first selected row, or clears the text when nothing is selected. For
   * example, a selection of rows {3, 1} shows row 3's message. The ErrorMessage element is redrawn
   * in both cases.
   */
  private void
  refreshDetails( MdmUserTaskManager utm )
  {
    final String METHOD_NAME = "refreshDetails()";
    ConsoleLog.logEntry( PMPkg.LOG_ID, this, METHOD_NAME );

    DmVolumesUpdateBean bean = (DmVolumesUpdateBean)getBean();
    int[] selectedRows = bean.getUpdatesSelection();

    if ( selectedRows != null && selectedRows.length > 0 )
    {
      bean.setErrorMessage( bean.getMessage( selectedRows[0] ) );
    }
    else
    {
      bean.setErrorMessage( "" );
    }

    utm.refreshElement( "ErrorMessage" );

    ConsoleLog.logExit( PMPkg.LOG_ID, this, METHOD_NAME );
  }


  Advisor m_advisor;
  DmPkg m_pkg;
  /**
   * Set by doCreateVolumes and read by doAssignVolumes when formatting host-port names.
   */
  Locale m_loc;
  /**
   * Caches UIESS objects by DM primary key for the panel's lifetime; nothing in this class removes
   * entries.
   */
  private Hashtable m_uiessdevices = new Hashtable( 3 );

}

// End - PMVolumesCreationUpdatePanel
