/*
 * Connects a storage complex combo box and a storage unit combo box to a filter page. Each create
 * method builds its box and registers this object as the box's listener. Each layout setter adds
 * the box the create method stored, so create must be called first. In commandPerformed, choosing
 * a complex clears the unit selection, refills the unit list for that complex and refreshes the
 * page with 0. Choosing a unit refreshes the page with 1. Errors from the latest event are kept
 * for getMultipleConsoleExceptions.
 */
package com.ibm.storage.console.ess.ras.physicalsummary;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.ras.properties.IPropertiesComboFilter;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * This Class handles processing when items from the WCombo box are selected 
 */
public class PSComboMediator implements ICommandListener
{
	public PSComboMediator ( IPropertiesComboFilter filterPage, PSComboMediatorModel generalModel )
	{
		this.filterPage = filterPage;
		this.generalModel = generalModel;
	}
	public WComboBox getSPlexComboBox ( )
	{
		return ( sPlexComboBox );
	}
	
	public void setSPlexComboBoxLayout ( WBoxLayout layout )
	{
		this.sPlexComboBoxLayout = layout;
		this.sPlexComboBoxLayout.add ( sPlexComboBox );
	}
	
	public WComboBox getSUnitComboBox ( )
	{
		return ( sUnitComboBox );
	}
	
	public void setSUnitComboBoxLayout ( WBoxLayout layout )
	{
		this.sUnitComboBoxLayout = layout;
		this.sUnitComboBoxLayout.add ( sUnitComboBox );
	}
	
	/**
	 * 
	 * commandPerformed
	 * 
	 *  Processes events from the storage complex and storage unit combo boxes
	 *  
	 *  @param cEvent The command event
	 */
	public void commandPerformed( CommandEvent cEvent )
	{
		LogUtilities.logEntry ( this, "commandPerformed", null );
		
		Object source = cEvent.getSource ( );
		Comparable[] ids = new Comparable[ 0 ];
		
		// Made fresh on each event, so it holds only the errors from the current event.
		mEx = new MultipleConsoleExceptions ( );
		
		try
		{
			if ( source.equals ( sPlexComboBox ) )
			{

				Comparable idPlex = null;

				idPlex = generalModel.getSelectedStorageComplex();

				// The old unit may not belong to the newly chosen complex, so its selection is
				// cleared before the list is refilled.
				sUnitComboBox.clearSelection ( );

				// With no unit model, the unit list is left as it is, but the page is still
				// refreshed.
				if ( generalModel.getStorageUnitComboModel ( ) != null )
				{
					generalModel.getStorageUnitComboModel ( ).populate ( null, ( EssDomainID ) idPlex );
				}
				
				// The first argument tells the filter page which box changed: 0 here for the
				// complex, 1 below for the unit.
				filterPage.refreshData( 0, cEvent );
			}

			if ( source.equals ( sUnitComboBox ) )
			{
				filterPage.refreshData( 1, cEvent );
			}
		} 
		catch ( ConsoleException e )
		{
			LogUtilities.logError ( this, "commandPerformed", e );
			// A single ConsoleException is added to mEx. A MultipleConsoleExceptions is
			// logged and kept as mEx.
			mEx.addConsoleException ( e );
		} 
		catch ( MultipleConsoleExceptions e )
		{
			LogUtilities.logError ( this, "commandPerformed", "commandPerformed", e );
			// This replaces the collection made at the start of the event rather than adding to
			// it.
			mEx = e;
		}
		
		LogUtilities.logExit( this, "commandPerformed", null );
	}
		
	/**
	 * Creates the storage complex combo box with the given model
	 * @param listModel Model for Combo list of Storage Plex
	 */
	public void createSPlexComboBox( String id, String label, StorageComplexComboModel listModel ) throws ConsoleException
	{
		LogUtilities.logEntry ( this, "createSPlexComboBox", null );
		
		sPlexComboBox = PsUtilities.createComboBox ( id, label, listModel );
		sPlexComboBox.addCommandListener( this );
		
		LogUtilities.logExit ( this, "createSPlexComboBox", null );
	}	
	
	public void createSUnitComboBox( String id, String label, StorageUnitComboModel listModel ) throws ConsoleException
	{
		LogUtilities.logEntry ( this, "createSUnitComboBox", null );
		
		sUnitComboBox = PsUtilities.createComboBox ( id, label, listModel );
		sUnitComboBox.addCommandListener( this );
		
		LogUtilities.logExit ( this, "createSUnitComboBox", null );
	}
	
	public void releaseResources ( )
	{
		filterPage = null;
		generalModel.releaseResources ( );
		generalModel = null;
		sPlexComboBoxLayout = null;
		sUnitComboBoxLayout = null;
		sPlexComboBox = null;
		sUnitComboBox = null;
	}
	
	/**
	 * Returns null until the first event has been handled; after that it returns the errors of the
	 * latest event, which may be an empty collection.
	 */
	protected MultipleConsoleExceptions getMultipleConsoleExceptions ( )
	 {
	 	return ( mEx );
	}

	//=====================================================================
	// Data Members
	//=====================================================================
	private IPropertiesComboFilter filterPage;
	private PSComboMediatorModel generalModel;
	private WComboBox sPlexComboBox = null;
	private WComboBox sUnitComboBox = null;
	private WBoxLayout sPlexComboBoxLayout;
	private WBoxLayout sUnitComboBoxLayout;
	private MultipleConsoleExceptions mEx = null;
	
}
