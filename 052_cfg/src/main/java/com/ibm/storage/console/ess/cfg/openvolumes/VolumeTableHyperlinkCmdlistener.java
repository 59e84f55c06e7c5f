/*
 * Handles clicks on hyperlinks in the open-volumes table. Each link sends its own request
 * parameter holding a row key. The model's volume table turns that key into a volume id, and the
 * page launches the matching task in context with a Hashtable of parameters. The constructor
 * stores a non-null page and model. commandPerformed uses the model for lookups and the page for
 * launching tasks and showing errors.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Hashtable;
import java.util.Vector;

public class VolumeTableHyperlinkCmdlistener implements ICommandListener
{
  // Constructor
  public VolumeTableHyperlinkCmdlistener( MainVolumesPage  page, MainVolumesModel model ) throws ConsoleException
  {
    // If either parameter is NULL, then the wrong constructor was called
    if ( ( null == page ) || ( null == model ) )
    {
      // The fields are assigned only in the else branch, so when either argument is null neither
      // page nor model is stored, whatever throwError does with the exception.
      LogUtilities.throwError( this, "VolumeTableHyperlinkCmdlistener( MainVolumesPage  page, MainVolumesModel model )", 
                               new ConsoleException( ConsoleConstants.FATAL_ERROR, "Received NULL parameter" ) );
    }
    else
    {
      setPage( page );
      setModel( model );
    }
  }

  // Accessor methods
  public void setModel( MainVolumesModel model )
  {
    this.model = model;
  }
  public MainVolumesModel getModel()
  {
    return model;
  }
  public void setPage( MainVolumesPage page )
  {
    this.page = page;
  }
  public MainVolumesPage getPage()
  {
    return page;
  }
  
  /**
   * Below is a filled in method for method commandPerformed(
   * ) required by interface ICommandListener.
   */
  public void commandPerformed( CommandEvent cEvent )
  {
    // Each link column puts only its own parameter into the request, so normally just one of the
    // four reads below is non-null; its value is a row key that getIdByKey resolves back to a
    // volume id.
    LogUtilities.logEntry( this, "commandPerformed( CommandEvent cEvent )", "" );
    // Retrieve the value of the parameters identifying the link_table selected.
    String nickParam = cEvent.getTriggerContext().getRequest().getParameter( 
                                                                                     "OSV_NICK_LINK_PARAM" );
    String stateParam = cEvent.getTriggerContext().getRequest().getParameter( 
                                                                                       "OSV_STATE_LINK_PARAM" );
    String volGrpParam = cEvent.getTriggerContext().getRequest().getParameter( 
                                                                                         "OSV_VOL_GRP_LINK_PARAM" );
    String hostAttachParam = cEvent.getTriggerContext().getRequest().getParameter( 
                                                                                            "OSV_HOST_ATTACH_LINK_PARAM" );
    LogUtilities.log( this, "commandPerformed( CommandEvent cEvent )", "nickParam = " + nickParam );
    LogUtilities.log( this, "commandPerformed( CommandEvent cEvent )", "stateParam = " + stateParam );
    LogUtilities.log( this, "commandPerformed( CommandEvent cEvent )", "volGrpParam = " + volGrpParam );
    LogUtilities.log( this, "commandPerformed( CommandEvent cEvent )", "hostAttachParam = " + hostAttachParam );
    // Put the ESS ID and essID value to table for launching chosen adapter.
    Hashtable hTable = new Hashtable();
    Comparable id = null;
    try
    {
      // The ESS ID goes in first because every task launched below receives this same hTable.
      hTable.put( "CURRENT_SELECTIONS_USR.ESSID", getModel().getVolumeTableModel().getEssID() );
      // These are separate ifs, not else-ifs: a request carrying several parameters launches
      // several tasks in turn, and each later put of OSV_VOLUME_ID replaces the earlier one in the
      // shared table.
      if ( null != nickParam )
      {
        id = getModel().getVolumeTableModel().getIdByKey( nickParam );
        hTable.put( "OSV_VOLUME_ID", id );
        getPage().launchTaskInContext( cEvent, "openvolumes.VolumePropsAdapter", hTable );
      }
      if ( null != stateParam )
      {
        id = getModel().getVolumeTableModel().getIdByKey( stateParam );
        hTable.put( "OSV_VOLUME_ID", id );
        getPage().launchTaskInContext( cEvent, "openvolumes.VolumeStatusAdapter", hTable );
      }
      if ( null != volGrpParam )
      {
        id = getModel().getVolumeTableModel().getIdByKey( volGrpParam );
        hTable.put( "OSV_VOLUME_ID", id );
        getPage().launchTaskInContext( cEvent, "volumegroups.MainVolumeGroupsAdapter", hTable );
      }
      if ( null != hostAttachParam )
      {
        // This branch puts no OSV_VOLUME_ID of its own. Instead the id, which must be an
        // NIVolumeID for the cast below, is used to find the volume groups holding the volume, and
        // the hosts task gets that Vector to filter on.
        id = getModel().getVolumeTableModel().getIdByKey( hostAttachParam );
        // Based on the volume id, determine what volume groups the volume is in.
        Vector v = VolumeUtilities.getVolGrpsByVolId( getModel().getEssDomainManager(), getModel().getVolumeTableModel()
          .getEssID(), ( NIVolumeID )id );
        hTable.put( "HOST_PARAMETER_VOL_GRP_LIST_TO_FILTER_ON", v );
        getPage().launchTaskInContext( cEvent, "hosts.MainHostsAdapter", hTable );
      }
    }
    catch( ConsoleException cEx )
    {
      // A ConsoleException from any lookup or launch skips the remaining branches and is shown as
      // a message page instead of propagating, so the exit log below still runs.
      getPage().showMessagePage( cEvent, cEx );
    }
    LogUtilities.logExit( this, "commandPerformed( CommandEvent cEvent )", "" );
  }
  private MainVolumesModel model;
  private MainVolumesPage page;
}
