/*
 * Routes actions chosen on the open-volumes page's volume table to the matching task.
 * commandPerformed ignores events from other components. For the table, it builds a Hashtable of
 * context: the first selected storage unit id and, when exactly one row is selected, that volume
 * id. It then clears any warning posted by the previous action and picks a handler by command
 * name. Handlers either ask the page to launch a named adapter in context with that table, or hand
 * the selected ids to the page for deletion. The two message-key fields hold what page.addMessage
 * returned, so a shown warning can be removed on the next action.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Hashtable;
import java.util.Vector;

public class MainVolumeTableActionsCmdListener implements ICommandListener
{
	private MainVolumesModel	model 							= null; // the model

	private MainVolumesPage	page 							= null; // the page

	private ConsoleMessage 		consoleMessage 					= null; // console message

	/**
	 * Key returned by page.addMessage for the "must have volume groups" warning; null means it is
	 * not currently shown.
	 */
	private String				noVolumeGroups					= null; // the no volume group message
	
	/**
	 * Key returned by page.addMessage for the "volumes must have the same type" warning; null
	 * means it is not currently shown.
	 */
	private String				selectedVolumesNotTheSameType	= null; // volumes must have same type message
	
	/**
	 * Table Actions command listener.
	 * 
	 * @param page MainVolumesPage
	 * @param model MainVolumesModel
	 */
	public MainVolumeTableActionsCmdListener( MainVolumesPage  page, MainVolumesModel model ) throws ConsoleException
	{
		// A null page or model is reported through LogUtilities.throwError with a fatal
		// ConsoleException instead of being stored.
		if (  null == page || null == model )
		{
			LogUtilities.throwError( this, "MainVolumeTableActionsCmdListener( MainVolumesPage  page, MainVolumesModel model )",
										new ConsoleException( ConsoleConstants.FATAL_ERROR, "Received NULL parameter" ) );	
		}
		else
		{
			setPage( page );
			setModel( model );
		}
	}
	
	public void setModel( MainVolumesModel model )
	{
		this.model = model;
	}
	public MainVolumesModel getModel()
	{
		return model;
	}	
	
	public void setNoVolumeGroups( String noVolumeGroups )
	{
		this.noVolumeGroups = noVolumeGroups;
	}
	public String getNoVolumeGroups()
	{
		return noVolumeGroups;
	}	
	
	public void setPage( MainVolumesPage page )
	{
		this.page = page;
	}
	public MainVolumesPage getPage()
	{
		return page;
	}
	
	public void setSelectedVolumesNotTheSameType( String selectedVolumesNotTheSameType )
	{
		this.selectedVolumesNotTheSameType = selectedVolumesNotTheSameType;
	}
	public String getSelectedVolumesNotTheSameType()
	{
		return selectedVolumesNotTheSameType;
	}	
	
    /**
     * Called by the PSW framework after a user action.
     * Finds the selected action from the volume table and calls the appropriate
	 * action handler method.
     * @param cEvent wcl event.
     */
    public void commandPerformed( CommandEvent cEvent )
    {
		LogUtilities.logEntry( this, "commandPerformed( CommandEvent cEvent )", "");

        Object source = cEvent.getSource();

		try
		{
			// Events from any other component fall through with only the entry and exit logging.
			if ( source.equals( getPage().getVolumeTable() ) ) // on the volume table?
			{

				LogUtilities.log( this, "commandPerformed( CommandEvent cEvent )", "source = volume table" );
				// Trimmed before the case-insensitive comparisons below, so surrounding whitespace
				// does not stop a match.
				String commandName = cEvent.getCommandName().trim();
				LogUtilities.log( this, "commandPerformed( CommandEvent cEvent )", "commandName = " + commandName );

				Hashtable	hTable 	= new Hashtable();
				// May be null, so every branch below checks for null before using it.
				Comparable[] ids   	= getModel().getVolumeTableModel().returnSelectedIDs();
				
				// use the first selected ess id
				if( 0 != getModel().getEssComboModel().getSelectedIds().length )
				{
					// Only the first selected storage unit is used, and the cast requires the
					// combo's ids to be EssImagesListBean.
					NIESSID essId = ((EssImagesListBean)getModel().getEssComboModel().getSelectedIds()[0]).getEssId();
					if ( null != essId ) hTable.put( "CURRENT_SELECTIONS_USR.ESSID",  essId );
				}
				
				// if the table is empty or we have more than 1 'selected' value don't use it
				if ( null != ids && 1 == ids.length  ) 
					hTable.put( "OSV_VOLUME_ID", ids[0] );
				
				// remove the messages..
				getPage().removeMessage( getSelectedVolumesNotTheSameType() );
				// Clearing the key after removal lets a handler post the same warning again;
				// without it, the null checks in launchAddVolumeToVolGrpTask would skip re-adding
				// a warning that is no longer on the page.
				setSelectedVolumesNotTheSameType( null  );
				
				getPage().removeMessage( getNoVolumeGroups() );
				setNoVolumeGroups( null );

				//-- figure out what type of action has been selected by the user								
				
				if( commandName.equalsIgnoreCase("OSV_ACTION_CREATE_VOL_KEY"))
				{
					// Create runs whatever the selection, including none.
					launchCreateVolumesTask( cEvent, hTable );
				}
				else if( commandName.equalsIgnoreCase("OSV_ACTION_MODIFY_VOL_KEY" ))
				{
					// Modify, status, advanced operations and properties each need exactly one
					// selected row; with zero or several, nothing happens.
					if ( null != ids && 1 == ids.length  ) launchModifyVolumeTask(cEvent, hTable );									
				}
				else if( commandName.equalsIgnoreCase("OSV_ACTION_DELETE_VOL_KEY" ))
				{
					// Delete accepts any non-empty selection, for example three rows pass all
					// three ids.
					if ( null != ids && 0 != ids.length  ) launchDeleteVolumesTask( cEvent, hTable, ids );
				}
				else if( commandName.equalsIgnoreCase("OSV_ACTION_STATE_STATUS_KEY"))
				{
					if ( null != ids && 1 == ids.length  ) launchVolumeStatusTask( cEvent, hTable );
				}
				else if( commandName.equalsIgnoreCase("OSV_ACTION_ADV_OPS_KEY"))
				{
					if ( null != ids && 1 == ids.length  ) launchVolumeAdvOpsTask( cEvent, hTable );
				}
				else if( commandName.equalsIgnoreCase("OSV_ACTION_ADD_TO_VOL_GRP_KEY"))
				{
					// Only null is rejected here; the same-type check and the group count in the
					// handler decide what follows.
					if ( null != ids ) launchAddVolumeToVolGrpTask ( cEvent, hTable, ids );
				}
				else if( commandName.equalsIgnoreCase("OSV_ACTION_PROPERTIES_KEY" ))
				{
					if ( null != ids && 1 == ids.length  ) launchVolumePropsTask( cEvent, hTable );
				}
			}
		}
		catch( ConsoleException e )
		{
			// A ConsoleException from any handler is shown on a message page and logged rather
			// than propagated to the framework.
			getPage().showMessagePage( cEvent, e );
			LogUtilities.logError( "TableActionsCommandListener", "commandPerformed( CommandEvent cEvent )", e );
		}
		LogUtilities.logExit( "TableActionsCommandListener", "commandPerformed( CommandEvent cEvent )", "" );
    }
 
	public void launchAddVolumeToVolGrpTask( CommandEvent cEvent, Hashtable hTable, Comparable[] ids )
		throws ConsoleException
	{	
		LogUtilities.log( this, "commandPerformed", "OSV_ADD_TASK" );

		// The ids are copied into a Vector, the form passed both to the same-type check and to the
		// adapter under OSV_VOLUME_ID_VECTOR.
		Vector volIds = new Vector();

		// collect the selected volume ids
		for ( int index=0; index<ids.length; index++ ) volIds.addElement( ids[index] );																
		 
		// Volumes of mixed types lead to the same-type warning instead of the task.
		if ( VolumeUtilities.areVolumesTheSameType( volIds, getModel().getEssDomainManager(), getModel().getVolumeTableModel().getEssID() ) )
		{
			// if the list is empty populate
			if ( 0 == getModel().getVolGrpComboModel().getSize() ) getModel().getVolGrpComboModel().populate( getModel().getVolumeTableModel().getEssID() );
							
			// More than one entry is required: a size of 1 posts the no-volume-groups warning,
			// while a size of 2 launches the task.
			if ( getModel().getVolGrpComboModel().getSize() > 1 )
			{
				hTable.put( "OSV_VOLUME_ID_VECTOR", volIds );
				getPage().launchTaskInContext( cEvent, "openvolumes.AddToVolGrpAdapter", hTable );
			}
			else
			{
				consoleMessage = new ConsoleMessage( CfgMessageConstants.OSV_MAIN_PAGE_MUST_HAVE_VOL_GRPS );
				// The returned key is kept so that the next action can remove this warning.
				if ( null == getNoVolumeGroups() ) setNoVolumeGroups( getPage().addMessage( consoleMessage ) );
			}
		}
		else
		{
			consoleMessage = new ConsoleMessage( CfgMessageConstants.OSV_MAIN_PAGE_SELECTED_VOLUMES_MUST_HAVE_SAME_TYPE );
			if ( null == getSelectedVolumesNotTheSameType() ) 
				setSelectedVolumesNotTheSameType( getPage().addMessage( consoleMessage ) );
		}
	}

	
	public void launchCreateVolumesTask( CommandEvent cEvent, Hashtable hTable )
		throws ConsoleException
	{
		// Create does not act on a selected volume, so a single-row id is dropped while the
		// storage unit id stays.
		hTable.remove( "OSV_VOLUME_ID" );
		getPage().launchTaskInContext( cEvent, "openvolumes.CreateVolumeAdapter", hTable );

		LogUtilities.log( this, "commandPerformed", "OSV_CREATE_TASK" );
	}	
	
	public void launchDeleteVolumesTask( CommandEvent cEvent, Hashtable hTable, Comparable[] ids )
		 throws ConsoleException
	{
		LogUtilities.log( this, "commandPerformed( CommandEvent cEvent )", "ACTION_DELETE_VOL" );
		// The Hashtable is not passed on; the page deletes using the raw selected ids.
		getPage().deleteSelectedVolumes( cEvent, ids );
	}
	
	public void launchModifyVolumeTask( CommandEvent cEvent, Hashtable hTable )
		throws ConsoleException
	{
		LogUtilities.log( this, "commandPerformed( CommandEvent cEvent )", "OSV_MODIFY_TASK" );
		// The caller guarantees that hTable carries the single selected volume id.
		getPage().launchTaskInContext( cEvent, "openvolumes.ModifyVolumeAdapter", hTable );
	}
	
	public void launchVolumeAdvOpsTask( CommandEvent cEvent, Hashtable hTable )
		throws ConsoleException
	{
		LogUtilities.log( this, "commandPerformed( CommandEvent cEvent )", "OSV_ADV_OPS_TASK" );		
		getPage().launchTaskInContext( cEvent, "openvolumes.AdvOpsAdapter", hTable );
	}

	public void launchVolumePropsTask( CommandEvent cEvent, Hashtable hTable )
		throws ConsoleException
	{
		LogUtilities.log( this, "commandPerformed( CommandEvent cEvent )", "OSV_PROPS_TASK" );		
		getPage().launchTaskInContext( cEvent, "openvolumes.VolumePropsAdapter", hTable );
	}
	
	public void launchVolumeStatusTask( CommandEvent cEvent, Hashtable hTable )
		throws ConsoleException
	{
		LogUtilities.log( this, "commandPerformed( CommandEvent cEvent )", "ACTION_STATE_STATUS" );
		getPage().launchTaskInContext( cEvent, "openvolumes.VolumeStatusAdapter", hTable );
	}

}
