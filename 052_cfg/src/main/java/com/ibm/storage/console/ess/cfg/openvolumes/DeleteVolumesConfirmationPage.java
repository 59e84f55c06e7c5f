/*
 * Builds a confirmation form for deleting the selected volumes and handles its buttons. create()
 * stacks inline message boxes, an empty global layout and OK and Cancel buttons, and wires both
 * buttons and the form to one shared listener. The message box buttons repopulate the shared
 * volume table model, either with all selected volumes or with those in volume groups, then put
 * the matching heading and the table into the global layout. Cancel sends the model's saved
 * selections back to a volume list page, and OK starts a long-running delete task. Listeners,
 * headings, the layout and the table are created on first use and then reused by this page
 * instance.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.components.message.WMessageBox;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public class DeleteVolumesConfirmationPage extends EssPage
{
	/**
	 * Built once by getVolumeTable over the model's volume table model; the two view listeners
	 * change what it shows by repopulating that model, not by replacing the table.
	 */
	private EssTable volumeTable;
	private ICommandListener btnsListener;
	/**
	 * These names are also the request parameter names that ECommandListener looks up to tell
	 * which button was pressed, so the button and the lookup must use the same string.
	 */
	protected static final String BTN_OK_NAME = "OK_BTN";
	protected static final String BTN_CANCEL_NAME = "CANCEL_BTN";
	private ViewSelectedVolumesCommandListener viewSelectedVolumesListener;
	private ViewVolumesInGroupsCommandListener viewVolumesInGroupsListener;
    /**
     * Receives a heading and the volume table when a view button is pressed; configGlobalLayout
     * empties it each time the form is created.
     */
    private WBoxLayout globalLayout;
    private WTextComponent allVolumesTableLabelTextComp;
    private WTextComponent vgVolumesTableLabelTextComp;

	/**
	 * Heading for the table when all selected volumes are listed; the volumes-in-groups listener
	 * removes it before adding its own heading, so only one heading shows at a time.
	 */
	public WTextComponent getAllVolumesTableLabelTextComp()
	{
		if( null == allVolumesTableLabelTextComp )
	    {
	      String label = getString( "LAB_OSV_ALL_SELECTED_VOLUMES" );
	      allVolumesTableLabelTextComp = PsUtilities.createTextComponent( label );

	      allVolumesTableLabelTextComp.getStyleInfo().setStyleValue( "txt", "font-size", "12pt" );
	    }

		return allVolumesTableLabelTextComp;
	}

	/**
	 * A single ECommandListener is shared by the OK button, the Cancel button and the form, so
	 * every command from this form reaches the same handler.
	 */
	public ICommandListener getBtnsListener()
	{
		if( null == btnsListener )
		{
			btnsListener = new ECommandListener();
		}
		return btnsListener;
	}

	/**
	 * Get the context for this page.
	 * Use to determine favorite.
	 *		
	 * @return a hashtable of context items.
	 */
	public Hashtable getContextForFavorites()
	{
		return null;
	}

	public WBoxLayout getGlobalLayout()
	{
		if( null == globalLayout )
	    {
		  globalLayout = new WBoxLayout();
	    }

	    return globalLayout;
	}

	/**
	 * Casts the inherited model field, so the page only works when given a
	 * DeleteVolumesConfirmationModel; any other model type fails here with ClassCastException.
	 */
	public DeleteVolumesConfirmationModel getModel()
	{
		return ( DeleteVolumesConfirmationModel ) m_model;
	}

	public WTextComponent getVgVolumesTableLabelTextComp()
	{
		if( null == vgVolumesTableLabelTextComp )
	    {
		  String label = getString( "LAB_OSV_SELECTED_VOLUMES_ASSIGNED_TO_VG" );
	      vgVolumesTableLabelTextComp = PsUtilities.createTextComponent( label );

	      vgVolumesTableLabelTextComp.getStyleInfo().setStyleValue( "txt", "font-size", "12pt" );
	    }

		return vgVolumesTableLabelTextComp;
	}

	public ViewSelectedVolumesCommandListener getViewSelectedVolumesListener()
	{
		if( null == viewSelectedVolumesListener )
	    {
		  viewSelectedVolumesListener = new ViewSelectedVolumesCommandListener();
	    }

	    return viewSelectedVolumesListener;
	}

	public ViewVolumesInGroupsCommandListener getViewVolumesInGroupsListener()
	{
		if( null == viewVolumesInGroupsListener )
	    {
		  viewVolumesInGroupsListener = new ViewVolumesInGroupsCommandListener();
	    }

	    return viewVolumesInGroupsListener;
	}

	/**
	 * The table is built only on the first call, but the column hiding below runs on every call.
	 * It only ever sets columns invisible and never makes them visible again.
	 */
	public EssTable getVolumeTable()
			throws ConsoleException
		{
		  if( null == volumeTable )
		  {
			  int tableFeatures = 1551;

			  volumeTable = 
				  new EssTable( 
						  getModel().getVolumeTableModel(), tableFeatures, null, getLocale(), getConsole() );
			  volumeTable.setSelectionMode( -1 );		
		  }


		  // For base Open volumes ( i.e., not Server Attached ) hide all LCU related columns
		  if( getModel().isOpenVolumes() )
		  {
			  // Hide any of the LCU related columns if they exist
			  volumeTable.getColumn(
					  getConsoleResource().getString("LAB_ZVOL_MAIN_COLUMN_BASE_ALIAS")).setVisible(false);
			  volumeTable.getColumn(
					  getConsoleResource().getString("LAB_ZVOL_MAIN_COLUMN_VOL_TYPE")).setVisible(false);
			  volumeTable.getColumn(
					  getConsoleResource().getString("LAB_OSV_MAIN_COLUMN_BASE_VOL_NO")).setVisible(false);
			  volumeTable.getColumn(
					  getConsoleResource().getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_CYLINDERS")).setVisible(false);
		  }


		  // Hide the Volume State column for simulated mode
		  if (2 == getMode())
		  {
			  volumeTable.getColumn(
					  getConsoleResource().getString("LAB_OSV_MAIN_COLUMN_VOL_STATE")).setVisible(false);
		  }

		  return volumeTable;
		}

	/**
	 * Adds up to two inline message boxes to boxLayout and may also queue a warning. For example,
	 * if 3 of 10 selected volumes are in groups, the group message gets the inserts "3" and "10",
	 * and the confirmation message then gets "10". getSelectedIds() must not be null, because its
	 * length is read.
	 */
	public void addMessages( WBoxLayout boxLayout )
	{
		//	display the message box once there is volumes in one or more groups. 
		if( null != getModel().getVolumesInGroups() && 
			getModel().getVolumesInGroups().intValue() != 0)
		{			
			// Volumes in Groups Message Box
			ConsoleMessage volumesInGroupsMessage;
			// Insert order matters: the volumes-in-groups count goes first and the total selected
			// count second, matching the message's placeholders.
			String[] inserts = new String[2];
			inserts[0] = getModel().getVolumesInGroups() + "";
			inserts[1] = getModel().getSelectedIds().length + "";
			volumesInGroupsMessage = 
				new ConsoleMessage( CfgMessageConstants.OSV_DELETE_VOLUMES_FROM_VG_CONFIRM, inserts );
			volumesInGroupsMessage.setMsgType( "MESSAGE.INLINE" );		
			// The View button reaches ViewVolumesInGroupsCommandListener, which fills the table
			// with the volumes that are in groups.
			volumesInGroupsMessage.addButton("VIEW_VOLUMES_IN_GROUPS", "VIEW_BUTTON", getViewVolumesInGroupsListener());
			
			WMessageBox volumesInGroupsBox = new WMessageBox();
			volumesInGroupsBox.setCloseLinkVisible( false );
			volumesInGroupsBox.addMessage( buildMessageInfo( volumesInGroupsMessage ) );
						
			boxLayout.add( volumesInGroupsBox );
		}	
 	
		// Confirmation Message Box
		ConsoleMessage message;
			
		String [] insertsByName = new String[1];
		// Determine the message and add the button to view all the volumes
		insertsByName[0] = getModel().getSelectedIds().length + "";
		message = 
			new ConsoleMessage( CfgMessageConstants.ZVOL_DELETE_VOLUMES_CONFIRM, insertsByName );
		message.setMsgType( "MESSAGE.INLINE" );
		// This View button reaches ViewSelectedVolumesCommandListener, which lists every selected
		// volume.
		message.addButton("VIEW_SELECTED_VOLUMES", "VIEW_BUTTON", getViewSelectedVolumesListener());			
						
		WMessageBox box = new WMessageBox();
		box.setCloseLinkVisible( false );
		box.addMessage( buildMessageInfo( message ) );
		boxLayout.add( box );

		// This warning is not added to boxLayout; it goes through the inherited addMessage, so it
		// is placed by the page rather than in the stacked boxes.
		if( getModel().isRemoveFromMapVgWarning() )
		{
			message =
				new ConsoleMessage( CfgMessageConstants.OSV_DELETE_VOL_FROM_MAP_VG_WARNING );
			addMessage( message );
		}		
	}

    /**
     * Clearing first stops a rebuilt form from showing a heading or table left over from an
     * earlier view action.
     */
    public void configGlobalLayout()
    {
      getGlobalLayout().removeAll();
      getGlobalLayout().setGap( 20 );    	
    }	
	
	/**
	 * The order of the adds sets the order on screen, top to bottom: message boxes, the table
	 * area, then the buttons. The whole layout is wrapped in one form, which is returned as the
	 * page content.
	 */
	public WContainer create()
		throws ConsoleException
	{
		LogUtilities.logEntry( this, "create(  )", "" );
		
		setUserAssistanceText("UAS_OSV_VOLUME_DELETE_CONFIRM_UA");
		WForm form = new WForm( "form" );			

		WBoxLayout boxLayout = new WBoxLayout( "vertical" );
		boxLayout.setGap( 20 );

		addMessages( boxLayout );		
		
		// Add the layout that holds the volume table
		configGlobalLayout();
		boxLayout.add( getGlobalLayout() );
		
		// layout the buttons
		WBoxLayout btnBoxLayout = new WBoxLayout( "horizontal" );
		btnBoxLayout.setGap( 5 );
		btnBoxLayout.setWidth( "" );			

		// OK Button
		WButton btn = new WButton( BTN_OK_NAME, getString( "CML_TEXT_OK" ) );
		btn.addCommandListener( getBtnsListener() );
		
		// Cancel button
		WButton btnCancel = new WButton( BTN_CANCEL_NAME, getString( "CML_TEXT_CANCEL" ) );
		btnCancel.addCommandListener( getBtnsListener() );
		btnCancel.setValidationTarget( btnCancel ); //no validation on cancel

		// Only OK is a submit button; Cancel is exempt from validation, so leaving the page never
		// fails on form checks.
		btn.setSubmit( true );		
		btnBoxLayout.add( btn );		
		btnBoxLayout.add( btnCancel );

		boxLayout.add( btnBoxLayout );
		form.add( boxLayout );
		// The form is registered as well. The handler only decides what to do from the request
		// parameters, so an event that carries neither button name does nothing.
		form.addCommandListener( getBtnsListener() );
		LogUtilities.logExit( this, "create(  )", "" );
		return form;
	}

    /**
     * Checks for Cancel first and returns as soon as it is handled, so if both button parameters
     * are present Cancel wins and no delete is started.
     */
    private class ECommandListener implements ICommandListener
	{

		/**
		 * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(CommandEvent)
		 */
		public void commandPerformed( CommandEvent cEvent )
		{
			LogUtilities.logEntry( this, "commandPerformed(CommandEvent cEvent)", null );
			TriggerContext tc = cEvent.getTriggerContext();
			HttpServletRequest request = tc.getRequest();
			String webkeyValue = request.getParameter( BTN_CANCEL_NAME );
		
			//	process Cancel: return to the volumes page
			if ( webkeyValue != null )
			{
				LogUtilities.log( this, "commandPerformed() - cancel was pressed", null );
				
				try 
				{
					// Each optional key is stored only when the model value is non-null, because
					// Hashtable.put throws NullPointerException on a null value. The volume list
					// page then gets back only the selections it had.
					Hashtable volumePanelParams = new Hashtable();
					//	Set the ESS ID
					volumePanelParams.put( "CURRENT_SELECTIONS_USR.ESSID", getModel().getEssId() );
										
					// The selection Id
					if( null != getModel().getFilterSelection() )
					{
						volumePanelParams.put( "OSV_SELECTION_ID", 
											   getModel().getFilterSelection() );
					}
					
					// The selected VG
					if( null != getModel().getSelectedVolumeGroup() )
					{
						volumePanelParams.put( "OSV_VOL_GRP_ID",
											   getModel().getSelectedVolumeGroup() );
					}

					// The selected Host
					if( null != getModel().getSelectedHost() )
					{
						volumePanelParams.put( "OSV_HOST_ATTACH",
											   getModel().getSelectedHost() );
					}

					// The selected LSS
					if( null != getModel().getSelectedLSS() )
					{
						volumePanelParams.put( "OSV_LSS_ID",
											   getModel().getSelectedLSS() );
					}

					// The previously selected Volumes
					if( null != getModel().getSelectedIds() )
					{
						volumePanelParams.put(	"VOLUME_IDS_ARRAY",
												getModel().getSelectedIds() );
					}

					// The previously selected LCU
					if( null != getModel().getSelectedLCU() )
					{
										  volumePanelParams.put("ZVOL_LSS_ID",
																getModel().getSelectedLCU() );
					}
					 
					// Mode 1 selects the realtime page classes and any other mode selects the
					// simulated ones; isOpenVolumes then picks the open or zseries volume list
					// inside each group.
					if ( getMode() == 1 ) 
					{
						if( getModel().isOpenVolumes() )
						{
							switchPage( "com.ibm.storage.ess.console.realtime.openvolumes.MainVolumes", 
										cEvent.getTriggerContext(), 
										volumePanelParams );
						}
						else
						{
							switchPage( "com.ibm.storage.ess.console.realtime.zseriesvolumes.MainVolumes", 
										cEvent.getTriggerContext(), 
										volumePanelParams );
						}
					}
					else
					{
						if( getModel().isOpenVolumes() )
						{
							switchPage( "com.ibm.storage.ess.console.simulated.openvolumes.MainVolumes", 
										cEvent.getTriggerContext(), 
										volumePanelParams );
						}
						else
						{
							switchPage( "com.ibm.storage.ess.console.simulated.zseriesvolumes.MainVolumes", 
										cEvent.getTriggerContext(), 
										volumePanelParams );
						}
					}
				}
				catch ( ConsoleException e ) 
				{
					// On failure the error is shown with showMessagePage, and the method still
					// logs its exit and returns without trying OK.
					showMessagePage( cEvent, e );
				}
				LogUtilities.logExit( this, "commandPerformed(CommandEvent cEvent)", null );
				return;
			}
			
			//	process OK
			webkeyValue = request.getParameter( BTN_OK_NAME );		
			
			if ( webkeyValue != null )
			{
				LogUtilities.log( this, "commandPerformed() - ok was pressed", null );
				try
				{
					cEvent.getCommandName();		
					// The task is started by its name with an empty parameter Hashtable, so
					// nothing from this request is passed to it here.
					launchLongRunningTask( cEvent.getTriggerContext(), 
										   "deleteSelectedVolumesLRT", 
										   new Hashtable() );				
				}				
				catch( ConsoleException ce )
				{
					showMessagePage( cEvent, ce );
				}

				LogUtilities.logExit( this, "commandPerformed(CommandEvent cEvent)", null );				
				return;				
			}			
		}

	}
	
    /**
     * Fills the table model with every selected id through populate, swaps the group heading out
     * for the all-volumes heading, then adds the table. If populate throws, the layout is left
     * unchanged and the error is added to the page.
     */
    private class ViewSelectedVolumesCommandListener
			implements ICommandListener
	{
		public void commandPerformed( CommandEvent cEvent )
		{
			LogUtilities.logEntry( this, "commandPerformed(CommandEvent cEvent)", null );

		    try
		    {
		    	getModel().getVolumeTableModel().populate(
		    			getModel().getEssId(),
		    			getModel().getSelectedIds());

		    	if( null != getVgVolumesTableLabelTextComp() )
		    	{
		    		// Removes the other heading so the two view buttons can be pressed in turn
		    		// without both headings showing.
		    		getGlobalLayout().remove( getVgVolumesTableLabelTextComp() );
		    	}
		    	getGlobalLayout().add( getAllVolumesTableLabelTextComp() );
		    	getGlobalLayout().add( getVolumeTable() );

		    }
			catch ( ConsoleException ce )
			{
				String comment = "commandPerformed( CommandEvent cEvent )";
				LogUtilities.logError( "ViewSelectedVolumesCommandListener", comment, ce  );
				addMessage( ce );    		
			}

		    LogUtilities.logExit( this, "commandPerformed(CommandEvent cEvent)", null );
		}
	}

    /**
     * Mirror of the selected-volumes listener: populateVG keeps only the selected volumes that are
     * in groups, and the group heading replaces the all-volumes heading.
     */
    private class ViewVolumesInGroupsCommandListener
			implements ICommandListener
	{
		public void commandPerformed( CommandEvent cEvent )
		{
			LogUtilities.logEntry( this, "commandPerformed(CommandEvent cEvent)", null );

		    try
		    {
		    	getModel().getVolumeTableModel().populateVG(
		    			getModel().getEssId(),
		    			getModel().getSelectedIds());

		    	if( null != getAllVolumesTableLabelTextComp() )
		    	{
		    		getGlobalLayout().remove( getAllVolumesTableLabelTextComp() );
		    	}
		    	getGlobalLayout().add( getVgVolumesTableLabelTextComp() );
		    	getGlobalLayout().add( getVolumeTable() );
		    }
			catch ( ConsoleException e )
			{
				String comment = "commandPerformed( CommandEvent cEvent )";
				LogUtilities.logError( "ViewVolumesInGroupsCommandListener", comment, e  );
				// A ConsoleException here is logged and added to the page, and the handler still
				// logs its exit.
				addMessage( e );
			}

		    LogUtilities.logExit( this, "commandPerformed(CommandEvent cEvent)", null );
		}
	}
}
