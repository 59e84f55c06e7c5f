/*
 * Builds and drives a page that shows a table of volume groups for the selected storage image,
 * with a combo box for choosing the image and a refresh control above the table. create must run
 * first: it registers a row selection listener on the table model, adds the create, delete, modify
 * and properties actions, and sets which of them are visible. refresh then re-checks only the
 * create action against the current image selection. The table and combo box are built lazily and
 * cached, and three inner listeners handle table hyperlinks, row selection changes and action
 * buttons, mostly by launching other task adapters.
 */
package com.ibm.storage.console.ess.cfg.volumegroups;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesUtilities;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Hashtable;

/**
 *  This class is the Volume Groups table page.
 */
public class MainVolumeGroupsPage extends EssPage
{
	/**
	 * Built on the first call to getVolumeGroupsTable and reused afterwards, so the actions added
	 * in create stay attached across refreshes.
	 */
	private EssTable         m_table;

	/**
	 * Set once by getEssImagesList; which factory builds it depends on the application type
	 * reported by the domain manager.
	 */
	private WComboBox           m_essImagesList;

	public MainVolumeGroupsPage()
	{
		super();
	}

	public Hashtable getContextForFavorites() 
	{
		return null;
	}
	

	/**
	 *  Create the volume groups page component.
	 *
	 *  @return The component to be displayed.
	 */
	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry( this, "create", "()" );


		// Listen for row selection changes to update the available actions
		getModel().getVolumeGroupsTableModel().addListSelectionListener(
			new TableSelectionListener());


		// Create table operations
		getVolumeGroupsTable().addUserAction( 
			getString( "LAB_OSVG_ACTION_CREATE" ),
			"LAB_OSVG_ACTION_CREATE",
			"WTABLE_ACTION_ITEM", new UserActionCommandListener() );
		
		NIESSID essId = null;
		// Only the first selected id is used, and the cast requires the model to return
		// EssImagesListBean entries.
		Comparable[] selIds = getModel().getSelectedEssIds();
		if( null != selIds && selIds.length > 0 )
		{
			essId = ((EssImagesListBean)selIds[ 0 ]).getEssId();
		}

		// If nothing, is selected re: essId selection, disable the "create action".
		getVolumeGroupsTable().setUserActionVisible( 
			"LAB_OSVG_ACTION_CREATE", essId != null );

		// Delete, modify and properties start hidden, because no rows are selected yet;
		// TableSelectionListener shows them as rows get selected.
		getVolumeGroupsTable().addUserAction( 
			getString( "LAB_OSVG_ACTION_DELETE" ),
			"LAB_OSVG_ACTION_DELETE",
			"WTABLE_ACTION_ITEM", new UserActionCommandListener() );

		getVolumeGroupsTable().setUserActionVisible( 
			"LAB_OSVG_ACTION_DELETE", false );

		getVolumeGroupsTable().addUserAction( 
			getString( "LAB_OSVG_ACTION_MODIFY" ),
			"LAB_OSVG_ACTION_MODIFY",
			"WTABLE_ACTION_ITEM", new UserActionCommandListener() );

		getVolumeGroupsTable().setUserActionVisible( 
			"LAB_OSVG_ACTION_MODIFY", false );

		//add a properties button to the action bar
		getVolumeGroupsTable().addUserAction( 
			getString ("LAB_OSVG_ACTION_PROPERTIES"),
			"LAB_OSVG_ACTION_PROPERTIES",
		 	"WTABLE_ACTION_ITEM", new UserActionCommandListener() );

		//make the properties button disabled at the beginning
		getVolumeGroupsTable().setUserActionVisible( 
	   		"LAB_OSVG_ACTION_PROPERTIES", false );

		// Create a layout to hold everything together.
		WBoxLayout pageLayout = new WBoxLayout( "vertical" );
		pageLayout.setGap(10);
		
		// The refresh component is registered on the page before it is placed in the layout.
		WRefreshComponent rc = PsUtilities.getRefreshComponent( this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
		setRefreshComponent(rc);
		// Add the items to the layout.
		pageLayout.add(getEssImagesList());
		// The add order sets the top-to-bottom order: image combo box, refresh control, then the
		// table.
		pageLayout.add( rc );
		pageLayout.add( getVolumeGroupsTable() );
		
		LogUtilities.logExit( this, "create", "()" );
		return pageLayout;
	}


	/**
	 *  Refresh the volume groups page component.
	 */
	public void refresh() throws ConsoleException
	{
		LogUtilities.logEntry( this, "refresh", "()" );

		// Repeats the check from create, so after each refresh the create action follows the
		// current image selection; the other actions are left to the selection listener.
		NIESSID essId = null;
		Comparable[] selIds = getModel().getSelectedEssIds();
		if( selIds != null && selIds.length > 0 )
		{
			essId = ((EssImagesListBean)selIds[ 0 ]).getEssId();
		}

		// If nothing is selected re: essId selection, disable the "create action".
		getVolumeGroupsTable().setUserActionVisible( 
			"LAB_OSVG_ACTION_CREATE", essId != null );

		LogUtilities.logExit( this, "refresh", "()" );
	}


	/**
	 *  Get the model for the page.
	 *
	 *  @return The model for the page.
	 */
	protected MainVolumeGroupsModel getModel()
	{
		// Casts the inherited model, so this page works only when it was given a
		// MainVolumeGroupsModel.
		return ( MainVolumeGroupsModel )m_model;
	}


	/**
	 *  Get the volume groups table.
	 *
	 *  @return The volume groups table, creating it if necessary.
	 */
	protected EssTable getVolumeGroupsTable() throws ConsoleException
	{
		if( null == m_table )
		{
			int nFeatures = 1967;
			m_table = new EssTable( getModel().getVolumeGroupsTableModel(), 
								nFeatures, 
								new HyperlinkCommandListener(),
								getLocale(), getConsole() );
			// The table initially sorts on column index 1 and pages ten rows at a time.
			m_table.setSortedColumn( 1, true );
			m_table.setRowsPerPage( 10 );
			m_table.setSelectionMode( 2 );
		}

		return m_table;
	}

	/**
	 * Get the ess images list
	 *
	 */

	WComboBox getEssImagesList() throws ConsoleException
	{
		if( null == m_essImagesList )
		{
			// DS6000 uses the storage-units list model and DS8000 the storage-images list model;
			// for any other application type the field stays null and the check runs again on the
			// next call.
			if ( getModel().getEssDomainManager().getAppType().equals(EssDomainManager.DS6000_APP) )
			{
				m_essImagesList = EssUnitsUtils.createStorageUnitsListReef(
							"ESS_COMBO_BOX", this, getModel().getStorageUnitsListModel());
			} 
			else if ( getModel().getEssDomainManager().getAppType().equals(EssDomainManager.DS8000_APP) )
			{
				m_essImagesList = EssImagesUtilities.createEssImagesList(
					"ESS_COMBO_BOX", this, getModel().getStorageImagesListModel());
			}
		}
		return m_essImagesList;
	}


	/**
	 *  Implementation of ICommandListener to respond to commands from the
	 *  hyperlinked table elements.
	 */
	private class HyperlinkCommandListener implements ICommandListener
	{
		public void commandPerformed( CommandEvent cEvent )
		{
			LogUtilities.logEntry( this, "commandPerformed", "(cEvent)" );

			// Both values come from the hyperlink request; the column name picks which task to
			// open, and a name matching none of the three labels launches nothing.
			String sVolGroupId = cEvent.getTriggerContext().getRequest().getParameter( "PARAMETER_VOLGROUP_ID" );
			String sCommandName = cEvent.getTriggerContext().getRequest().getParameter( "PARAMETER_COLUMN_NAME" );

			try
			{
				// Turns the request key back into the table model's id object so it can be passed
				// to other tasks.
				Object volGrpId = getModel().getVolumeGroupsTableModel().getIdByKey( sVolGroupId );
				Hashtable hashTable = new Hashtable();
				LogUtilities.log( this, "commandPerformed", "OSVG_DEBUG essID is null? - "+( new Boolean(getModel().getVolumeGroupsTableModel().getEssID() == null).toString() ) );
				// This table is shared by the host attachments and properties branches; the
				// volumes branch builds its own table with selection type VOL_GRP and the group id
				// under OSV_VOL_GRP_ID.
				hashTable.put( "CURRENT_SELECTIONS_USR.ESSID", getModel().getVolumeGroupsTableModel().getEssID() );
				hashTable.put( "PARAMETER_VOLGROUP_ID", volGrpId);
				if( sCommandName.equals( "LAB_OSVG_VOLUMES" ) )
				{

				Hashtable hashTable2 = new Hashtable();
				hashTable2.put( "CURRENT_SELECTIONS_USR.ESSID", getModel().getVolumeGroupsTableModel().getEssID() );
				hashTable2.put( "OSV_SELECTION_ID", "VOL_GRP" );
				hashTable2.put( "OSV_VOL_GRP_ID", volGrpId );
				launchTaskInContext( cEvent, "openvolumes.MainVolumesAdapter", hashTable2 );
				}
				else if( sCommandName.equals( "LAB_OSVG_HOST_ATTACHMENTS" ) )
				{
					launchTaskInContext( cEvent, "hosts.MainHostsAdapter", hashTable );
				}
				else if( sCommandName.equals( "LAB_OSVG_NICKNAME" ) )
				{
					launchTaskInContext( cEvent, "volumegroups.VolumeGroupPropertiesAdapter", hashTable );
				}
		    }
		   	catch( ConsoleException e )
		   	{
		   		// Any ConsoleException from the lookup or launch is shown as a message page
		   		// instead of propagating.
		   		showMessagePage(cEvent, e);
		   	}

			LogUtilities.logExit( this, "commandPerformed", "(cEvent)" );
		}
	}


	/**
	 *  Implementation of IExtendedListSelectionListener used to listen for
	 *  valueChanged events.
	 */
	private class TableSelectionListener implements IExtendedListSelectionListener
	{
		/**
		 *  Responds to a change in a table row's selection state.  Determines
		 *  which actions should be enabled.
		 */
		public void valueChanged( ExtendedListSelectionEvent selEvent )
		{
			LogUtilities.logEntry( this, "valueChanged", "(selEvent)" );

			// Worked cases: 0 selected rows hides modify, properties and delete; 1 shows all
			// three; 3 hides modify and properties but shows delete.
			int nSelectedRowsCount = 0;
			try 
        	{
				nSelectedRowsCount = getVolumeGroupsTable().getSelectedRowCount();

				// Make the modify action available only if one and only one row
				// is selected.
				if( 1 != nSelectedRowsCount )
				{
					getVolumeGroupsTable().setUserActionVisible( 
						"LAB_OSVG_ACTION_MODIFY", false );
					getVolumeGroupsTable().setUserActionVisible( 
						"LAB_OSVG_ACTION_PROPERTIES", false );
				}
				else
				{
					getVolumeGroupsTable().setUserActionVisible( 
						"LAB_OSVG_ACTION_MODIFY", true );
					getVolumeGroupsTable().setUserActionVisible( 
						"LAB_OSVG_ACTION_PROPERTIES", true );
				}

				// Make the delete action available regardless of whether
				// one or many rows are selected.
				if( 0 == nSelectedRowsCount )
				{
					getVolumeGroupsTable().setUserActionVisible( 
						"LAB_OSVG_ACTION_DELETE", false );
				}
				else
				{
					getVolumeGroupsTable().setUserActionVisible( 
						"LAB_OSVG_ACTION_DELETE", true );
				}
			}
			catch( ConsoleException e )
			{
				// A failure is only logged, so action visibility stays as it was before the event.
				e.printStackTrace();
				LogUtilities.logError( this, "listSelectionChanged", e );
			}

			LogUtilities.logExit( this, "valueChanged", "(selEvent)" );
		}
	}

	//class for tracking user actions
	private class UserActionCommandListener implements ICommandListener
	{
		public void commandPerformed( CommandEvent cEvent )
		{
			LogUtilities.logEntry( this, "commandPerformed", "(cEvent)" );

			try
			{
				// Names are trimmed before comparison; each check is a separate if, but the four
				// names differ, so a command triggers at most one branch.
				if( cEvent.getCommandName().trim().equals( "LAB_OSVG_ACTION_CREATE" ) )
				{
					// Launch the create volume groups task adapter.
					Hashtable hashTable = new Hashtable();
					Object essId = getModel().getVolumeGroupsTableModel().getEssID();
					// The create task is launched even without an ESS id; the key is simply left
					// out of the parameters.
					if( null != essId )
					{
						hashTable.put( "CURRENT_SELECTIONS_USR.ESSID", essId );
					}
					launchTaskInContext( cEvent, "volumegroups.CreateVolumeGroupsAdapter", hashTable );
				}

				// Modify and properties also require exactly one selected model row at click time;
				// otherwise the click does nothing.
				if( cEvent.getCommandName().trim().equals( "LAB_OSVG_ACTION_MODIFY") &&
					getModel().getVolumeGroupsTableModel().getSelectedModelRowCount() == 1 )
				{
					int nRow = getModel().getVolumeGroupsTableModel().getSelectedModelRows()[ 0 ];
					// Modify and properties both use the parameters built by getParamsForModify
					// for the first selected row.
					Hashtable hashTable = getModel().getParamsForModify( nRow );
					launchTaskInContext( cEvent, "volumegroups.ModifyVolumeGroupsAdapter", hashTable );
				}

				if( cEvent.getCommandName().trim().equals( "LAB_OSVG_ACTION_PROPERTIES" ) &&
					getModel().getVolumeGroupsTableModel().getSelectedModelRowCount() == 1 )
				{
					int nRow = getModel().getVolumeGroupsTableModel().getSelectedModelRows()[ 0 ];
					Hashtable hashTable = getModel().getParamsForModify( nRow );
					launchTaskInContext( cEvent, "volumegroups.VolumeGroupPropertiesAdapter", hashTable );
					// Only the properties branch marks the page dirty after launching its task.
					setDirty(cEvent.getTriggerContext());
				}

				if( cEvent.getCommandName().trim().equals( "LAB_OSVG_ACTION_DELETE" ) )
				{
					// The confirmation text receives the selected row count as a string, for
					// example "3" when three rows are selected.
					ConsoleMessage consoleMessage = new ConsoleMessage( CfgMessageConstants.OSVG_CONFIRM_DELETION, new String[]
						{
							""+getModel().getVolumeGroupsTableModel().getSelectedModelRowCount()
						} );
					// One anonymous listener serves both buttons; any command other than BTN_OK is
					// treated as cancel.
					ICommandListener browseCmdListener = new ICommandListener()
					{
						public void commandPerformed( CommandEvent cEvent )
						{
							String sCmd = cEvent.getCommandName();
							if( sCmd.equals( "BTN_OK" ) )
							{
								try
								{
									// A single ConsoleException shows a message page, while
									// MultipleConsoleExceptions are added as page messages; either
									// way the page is then marked dirty and the dialog closed.
									getModel().deleteSelectedVolumeGroups();
								}
								catch( ConsoleException e )
								{
									e.printStackTrace();
									LogUtilities.logError( this, "commandPaerformed", e );
									showMessagePage(cEvent, e);
								}
								catch( MultipleConsoleExceptions mce ) 
								{
									addMessage( mce );
								}

								setDirty(cEvent.getTriggerContext());

								closeMessagePage( cEvent );

								// The selection may have changed after deletion, so visibility is
								// recomputed with the same rules as TableSelectionListener, using
								// the model's selected row count.
								try 
								{
								
									// If any rows are selected, then enable the delete action; properties and modify need exactly one row
									getVolumeGroupsTable().setUserActionVisible( 
										"LAB_OSVG_ACTION_DELETE", 
										getModel().getVolumeGroupsTableModel().getSelectedRowCount() > 0 );
									getVolumeGroupsTable().setUserActionVisible( 
									"LAB_OSVG_ACTION_PROPERTIES", 
									getModel().getVolumeGroupsTableModel().getSelectedRowCount() == 1 );
									getVolumeGroupsTable().setUserActionVisible( 
											"LAB_OSVG_ACTION_MODIFY", 
											getModel().getVolumeGroupsTableModel().getSelectedRowCount() == 1 );
						
								}
								catch( ConsoleException exC )
								{
									LogUtilities.logError( "entepriseServices.getEnterprises( userName )",
														   "",
														   exC );
								}
							}
							else // cancel. Handle the cancel here
							{
								// Cancel deletes nothing; it only closes the dialog and marks the
								// page dirty.
								closeMessagePage( cEvent );
								setDirty(cEvent.getTriggerContext());
							}
						}
					};
					consoleMessage.addButton( "BTN_OK","OK_BUTTON",browseCmdListener );
					consoleMessage.addButton( "BTN_CANCEL","CANCEL_BUTTON",browseCmdListener );
					// This only shows the confirmation; deletion happens later, when the OK
					// button's listener runs.
					showMessagePage(cEvent, consoleMessage);
				}
			}
			catch( ConsoleException cEx )
			{
				cEx.printStackTrace();
				// Errors from any action branch are shown as a message page, and the exit is
				// logged afterwards.
				showMessagePage(cEvent, cEx);
			}

			LogUtilities.logExit( this, "commandPerformed", "(cEvent)" );
		}
	}
}
